// Stand-in for the host's service fragment: the base fragment that pages sending requests extend.
package ctrip.base.component;

public class CtripServiceFragment extends CtripBaseFragment {

    /** Cancels the other running request of a session; the local back-end answers at once, so nothing is left running. */
    public void cancelOtherSession(String session, String token) {
    }
}
