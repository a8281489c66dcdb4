// Stand-in for the host's one-button dialog callback: told that the button of the dialog with this tag was pressed.
package ctrip.base.component.dialog;

public interface CtripSingleDialogFragmentCallBack {
    void onSingleBtnClick(String tag);
}
