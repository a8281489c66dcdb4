/*
 * Stands in for YuvImage.compressToJpeg under Robolectric. It copies the luminance of the
 * requested rectangle into a grey ARGB bitmap and lets Bitmap.compress write that bitmap to the
 * stream as a JPEG at the given quality, returning compress's result.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The device's JPEG encoder for camera frames, which Robolectric lacks (YuvImage.compressToJpeg is
 * native there): converts the NV21 frame to pixels and compresses them as a JPEG.
 */
@Implements(YuvImage.class)
public class ShadowYuvImageJpeg {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] data = real.getYuvData();
        int width = real.getWidth();
        int height = real.getHeight();
        int[] argb = new int[rectangle.width() * rectangle.height()];
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                // Only the Y plane, the first width*height bytes of NV21, is read, and the chroma
                // is ignored, so the output is always grey.
                int lum = data[y * width + x] & 0xff;
                // The byte fills red, green and blue under full alpha, so 128 becomes 0xff808080.
                argb[(y - rectangle.top) * rectangle.width() + x - rectangle.left] = 0xff000000 | lum << 16 | lum << 8 | lum;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
