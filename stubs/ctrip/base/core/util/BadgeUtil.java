// Stand-in for the host's launcher badge helper: keeps the number the app icon would show.
package ctrip.base.core.util;

import android.content.Context;

public class BadgeUtil {
    private static int appBadge;

    public static void clearAppBadge(Context context) {
        appBadge = 0;
    }

    public static void setAppBadge(Context context, int count, boolean show) {
        appBadge = show ? count : 0;
    }

    public static int getAppBadge() {
        return appBadge;
    }
}
