// Stand-in for the host's base activity: a support FragmentActivity with the page code and the shown dialog tags.
package ctrip.android.basebusiness.activity;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class CtripBaseActivity extends FragmentActivity {
    public String PageCode = "";
    private final ArrayList<String> dialogFragmentTags = new ArrayList<String>();

    public ArrayList<String> getDialogFragmentTags() {
        return dialogFragmentTags;
    }

    private boolean ignoreDefaultAnim;

    /** true: the caller sets its own transition, the host's default page animation is left out. */
    public void ignoreDefaultAnim(boolean ignore) {
        ignoreDefaultAnim = ignore;
    }

    public void finishCurrentActivity() {
        finish();
    }

    /** The host's home page is not part of this module: going home closes this page. */
    public void goHome(int index) {
        finish();
    }
}
