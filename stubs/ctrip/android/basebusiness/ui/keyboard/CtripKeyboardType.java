// Stand-in for the host's in-app keyboard kinds (ID-card digits with X, plain digits); the stand-in editors use the system keyboard.
package ctrip.android.basebusiness.ui.keyboard;

public enum CtripKeyboardType {
    IDCARD, NUMBER
}
