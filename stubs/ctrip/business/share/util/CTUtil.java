// Stand-in for the host's share-file helper: saves a bitmap as a JPEG and keeps a share folder from growing (drops files older than a day).
package ctrip.business.share.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CTUtil {
    public static void saveMyBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(jpeg.toByteArray());
        } catch (IOException e) {
            // not saved
        }
    }

    public static void trimShareFile(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        long dayAgo = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < dayAgo) {
                file.delete();
            }
        }
    }
}
