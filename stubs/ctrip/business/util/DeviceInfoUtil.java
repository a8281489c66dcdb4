// Stand-in for the host's device-info helper: screen size and whether the device is a tablet (smallest width 600dp or more).
package ctrip.business.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceInfoUtil {
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getPixelFromDip(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int[] getScreenSize(DisplayMetrics metrics) {
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return (int) (dip * metrics.density + 0.5f);
    }

    public static boolean isIntentAvailable(android.content.Context context, android.content.Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
