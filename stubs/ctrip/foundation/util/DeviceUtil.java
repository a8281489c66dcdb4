// Stand-in for the host's device helper: dp to pixels with the system display density.
package ctrip.foundation.util;

import android.content.res.Resources;

public class DeviceUtil {
    public static int getWindowHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getPixelFromDip(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
