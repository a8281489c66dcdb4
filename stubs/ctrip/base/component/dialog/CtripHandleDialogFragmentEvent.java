// Stand-in for the host's two-button dialog callback: told which button of the dialog with this tag was pressed.
package ctrip.base.component.dialog;

public interface CtripHandleDialogFragmentEvent {
    void onPositiveBtnClick(String tag);

    void onNegtiveBtnClick(String tag);
}
