// Stand-in for the host's base fragment: a support Fragment that can take itself off the screen.
package ctrip.base.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class CtripBaseFragment extends Fragment {
    public String PageCode = "";

    /** The tag this fragment is added under: its class name. */
    public String getTagName() {
        return getClass().getName();
    }

    /** Shows a dialog whose buttons this fragment hears. */
    public void showDialogFragment(ctrip.base.component.dialog.CtripDialogExchangeModel model) {
        ctrip.base.component.dialog.CtripDialogManager.showDialogFragment(getFragmentManager(), model, this, getActivity());
    }

    /** Takes this fragment off: pops its back-stack entry (named by its tag) or removes it; a screen's first page
     *  (put in by initFragment, the activity's content with nothing on the back stack) stays. */
    public void dismissSelf() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = getTag();
        for (int i = 0; tag != null && i < fm.getBackStackEntryCount(); i++) {
            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        if (getId() == android.R.id.content && fm.getBackStackEntryCount() == 0) {
            return;
        }
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
