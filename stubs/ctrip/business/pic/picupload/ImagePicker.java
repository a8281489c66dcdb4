// Stand-in for the host's image picker: there is no album here, so a pick serves the picture it was given (givePicture), else one still image (a 300x300 picture written to the cache folder).
package ctrip.business.pic.picupload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePicker {
    public static class ImageInfo {
        public String originImagePath;
    }

    private static String givenPicture;

    private final Activity activity;

    /** The picture the next pick hands back (as a file path), instead of the still image. */
    public static void givePicture(String path) {
        givenPicture = path;
    }

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** Writes the still image and returns its path (null when it cannot be written). */
    public static String writeStillImage(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(70, 130, 180));
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public void openImagePicker(int maxCount, int maxSize, boolean canEdit, boolean canTakePhoto, String title, ImagePickerCallback callback) {
        String path = givenPicture != null ? givenPicture : writeStillImage(activity);
        givenPicture = null;
        if (path == null) {
            callback.onPickCancel();
            return;
        }
        ImageInfo info = new ImageInfo();
        info.originImagePath = path;
        ArrayList<ImageInfo> items = new ArrayList<ImageInfo>();
        items.add(info);
        callback.onPickSuccess(items);
    }

    public void cleanUp() {
    }
}
