// Stand-in for card.io's Util: dip conversion, the torch and camera checks of the device, and the manifest check.
package io.card.payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Util {
    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    /** The scanning needs nothing of the processor here (the recogniser is not native): any device with a camera does. */
    public static boolean hardwareSupported() {
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean deviceSupportsTorch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /** card.io asks for configChanges on its activity; the scan screens here need none: never an error (null). */
    public static String manifestHasConfigChange(ResolveInfo resolveInfo, Class<?> activityClass) {
        return null;
    }
}
