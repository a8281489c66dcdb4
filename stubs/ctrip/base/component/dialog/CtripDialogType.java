// Stand-in for the host's dialog kinds: one button, two buttons, a custom view, or a progress message.
package ctrip.base.component.dialog;

public enum CtripDialogType {
    SINGLE, EXCUTE, CUSTOMER, PROGRESS
}
