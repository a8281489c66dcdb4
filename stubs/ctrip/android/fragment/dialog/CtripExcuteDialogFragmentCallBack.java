// Stand-in for the host's older two-button dialog callback: the same callback as ctrip.base.component.dialog.CtripHandleDialogFragmentEvent.
package ctrip.android.fragment.dialog;

import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;

public interface CtripExcuteDialogFragmentCallBack extends CtripHandleDialogFragmentEvent {
}
