// Stand-in for the host's permission dispatcher: as CTPermissionHelper, every asked permission is granted at once; a system answer goes to the listener as it came.
package ctrip.android.basebusiness.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

/**
 * Checks grant at once with a zeroed array (PERMISSION_GRANTED per entry); requests do nothing;
 * one non-granted system answer makes the whole result denied.
 */
public class PermissionsDispatcher {
    public static void checkPermissionsByFragment(Fragment fragment, int requestCode, PermissionListener listener, String... permissions) {
        listener.onPermissionsGranted(requestCode, new int[permissions.length], permissions);
    }

    public static void checkPermissions(android.app.Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        listener.onPermissionsGranted(requestCode, new int[permissions.length], permissions);
    }

    public static void requestPermissions(android.app.Activity activity, int requestCode, String... permissions) {
    }

    public static void requestPermissionsByFragment(Fragment fragment, int requestCode, String... permissions) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionsDenied(requestCode, grantResults, permissions);
                return;
            }
        }
        listener.onPermissionsGranted(requestCode, grantResults, permissions);
    }
}
