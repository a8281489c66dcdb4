// Stand-in for the host's dialog manager: shows a dialog fragment under the model's tag on the given fragment manager.
package ctrip.base.component.dialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class CtripDialogManager {
    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fm, CtripDialogExchangeModel model, Fragment fragment, Activity activity) {
        if (fm == null || model == null) {
            return null;
        }
        CtripBaseDialogFragmentV2 dialog = new CtripBaseDialogFragmentV2();
        dialog.setModel(model);
        dialog.callbackFragment = fragment;
        dialog.callbackActivity = activity;
        fm.beginTransaction().add(dialog, model.getTag()).commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // already inside a transaction: it runs when that one ends
        }
        return dialog;
    }
}
