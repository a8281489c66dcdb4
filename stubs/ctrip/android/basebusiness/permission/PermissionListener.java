// Stand-in for the host's permission listener: told which asked permissions were granted or denied.
package ctrip.android.basebusiness.permission;

public interface PermissionListener {
    void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions);

    void onShowRequestPermissionRationale(int requestCode, boolean dialogShown, String... permissions);

    void onPermissionsError(int requestCode, int[] grantResults, String message, String... permissions);
}
