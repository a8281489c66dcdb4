// Stand-in for the host's network diagnosis: counts the user-started diagnoses; diagnosis is off.
package ctrip.android.net.diagnose;

public class NetDiagnoseManager {
    private static final NetDiagnoseManager INSTANCE = new NetDiagnoseManager();
    private int started;

    public static NetDiagnoseManager getInstance() {
        return INSTANCE;
    }

    public void startUserLaunchNetDiagnose() {
        started++;
    }

    public boolean getEnableDiagnose() {
        return false;
    }
}
