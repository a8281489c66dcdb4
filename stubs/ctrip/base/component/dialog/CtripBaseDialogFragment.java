// Stand-in for the host's plain dialog fragment base: a support DialogFragment pages fill with their own view.
package ctrip.base.component.dialog;

import android.support.v4.app.DialogFragment;

public class CtripBaseDialogFragment extends DialogFragment {
}
