// Stand-in for the host's auto-sign-in listener: told when the automatic sign-in at start has finished.
package ctrip.business.login;

public interface AutoLoginChangeListener {
    void autoLoginFinish(boolean success);
}
