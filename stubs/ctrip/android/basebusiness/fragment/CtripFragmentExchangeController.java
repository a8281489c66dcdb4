// Stand-in for the host's fragment switcher: adds, shows and removes fragments by tag on a support FragmentManager.
package ctrip.android.basebusiness.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class CtripFragmentExchangeController {

    /** Puts the first fragment of a screen into the activity's content, without a back-stack entry. */
    public static void initFragment(FragmentManager fm, Fragment fragment, String tag) {
        if (fm == null || fragment == null) {
            return;
        }
        fm.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    /** Adds a fragment over the activity's content, on the back stack under its tag. */
    public static void addFragment(FragmentManager fm, Fragment fragment, String tag) {
        addFragment(fm, fragment, android.R.id.content, tag);
    }

    /** Adds a fragment into the given container, on the back stack under its tag. */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        if (fm == null || fragment == null) {
            return;
        }
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        // the page underneath is hidden (it hears onHiddenChanged) and shown again when this one is popped
        java.util.List<Fragment> shown = fm.getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Fragment current = shown.get(i);
            if (current != null && current.isAdded() && !current.isHidden() && !(current instanceof DialogFragment)) {
                ft.hide(current);
                break;
            }
        }
        ft.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Takes the fragment shown under this tag off (a dialog is dismissed). */
    public static void removeFragment(FragmentManager fm, String tag) {
        if (fm == null || tag == null) {
            return;
        }
        fm.executePendingTransactions();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
