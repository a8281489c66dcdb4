// Stand-in for the host's album picker: hands back the picture it was given (givePicture), else reports cancel.
package ctrip.base.logical.picupload;

import android.app.Activity;

import java.util.ArrayList;

public class ImagePicker {
    private static String givenPicture;

    public static class ImageInfo {
        public String originImagePath;
    }

    /** The picture the next pick hands back (as a file path); null: the user cancels. */
    public static void givePicture(String path) {
        givenPicture = path;
    }

    public ImagePicker(Activity activity) {
    }

    public void openImagePicker(int maxCount, int maxSize, boolean needEdit, boolean needCamera, String title,
                                ImagePickerCallback callback) {
        String path = givenPicture;
        givenPicture = null;
        if (path == null) {
            callback.onPickCancel();
            return;
        }
        ArrayList<ImageInfo> infos = new ArrayList<ImageInfo>();
        ImageInfo info = new ImageInfo();
        info.originImagePath = path;
        infos.add(info);
        callback.onPickSuccess(infos);
    }

    public void cleanUp() {
    }
}
