// Stand-in for the host's permission helper: every asked permission is granted at once.
package ctrip.android.basebusiness.permission;

import android.support.v4.app.Fragment;

/**
 * Grants synchronously: one result of 0 per permission, activity and showDialog ignored,
 * onPermissionsError never called; a null callback throws.
 */
public class CTPermissionHelper {
    public static class PermissionResult {
        public int grantResult;

        public PermissionResult(int grantResult) {
            this.grantResult = grantResult;
        }
    }

    public interface CTPermissionCallback {
        void onPermissionCallback(String[] permissions, PermissionResult[] results);

        void onPermissionsError(String errorCode, String[] permissions, PermissionResult[] results);
    }

    public static void requestPermissions(android.app.Activity activity, String[] permissions, boolean showDialog, CTPermissionCallback callback) {
        requestPermissionsByFragment(null, permissions, showDialog, callback);
    }

    public static void requestPermissionsByFragment(Fragment fragment, String[] permissions, boolean showDialog, CTPermissionCallback callback) {
        PermissionResult[] results = new PermissionResult[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = new PermissionResult(0);
        }
        callback.onPermissionCallback(permissions, results);
    }
}
