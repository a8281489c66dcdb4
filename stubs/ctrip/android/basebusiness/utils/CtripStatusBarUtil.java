// Stand-in for the host's status bar helper: transparent status bars are not used here.
package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.content.Context;

public class CtripStatusBarUtil {
    public static boolean isTransparentStatusBarSupported() {
        return false;
    }

    public static void setTransparentForWindow(Activity activity) {
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
    }

    public static int getStatusBarHeight(Context context) {
        return 0;
    }
}
