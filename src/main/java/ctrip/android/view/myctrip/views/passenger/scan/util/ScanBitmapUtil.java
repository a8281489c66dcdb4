/*
 * Three independent helpers for the scanner's pictures: decodePreviewFrame turns raw camera bytes
 * into a colour Bitmap, toScanBitmap makes the grey copy used for reading, and cropAndSave clips a
 * region to the bitmap and writes it into the CardScan folder of the app's files directory.
 */
package ctrip.android.view.myctrip.views.passenger.scan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import ctrip.business.share.util.CTUtil;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;

/**
 * Pictures of the card scanner: a preview frame as a Bitmap, the grey scan image of the read
 * strip, and crops saved under CardScan in the app's private files directory.
 */
public class ScanBitmapUtil {

    /** An NV21 preview frame as an ARGB Bitmap. */
    public static Bitmap decodePreviewFrame(byte[] data, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int y = 0; y < height; y++) {
            // In NV21 the luma plane of width*height bytes is followed by interleaved V and U
            // bytes at half resolution. Two rows therefore share one chroma row, and x&~1 picks
            // the pair shared by two columns.
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int lum = (data[y * width + x] & 0xff) - 16;
                if (lum < 0) {
                    lum = 0;
                }
                int uvIndex = uvRow + (x & ~1);
                // If the buffer is too short, missing chroma bytes count as zero, which gives
                // grey.
                int v = uvIndex < data.length ? (data[uvIndex] & 0xff) - 128 : 0;
                int u = uvIndex + 1 < data.length ? (data[uvIndex + 1] & 0xff) - 128 : 0;
                // The maths is fixed-point scaled by 1024 and clamped to 18 bits, and the shifts
                // take bits 10 to 17 of each channel. Example: lum byte 235 with no chroma gives
                // 219*1192 = 261048, and 261048>>10 = 254 for red, green and blue.
                int y1192 = 1192 * lum;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[y * width + x] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : value > 262143 ? 262143 : value;
    }

    /** The grey image the reader works on; for an ID card (0) scaled to 407x100. */
    public static Bitmap toScanBitmap(int cardType, Bitmap source) {
        // Only an ID card (type 0) is rescaled, to a fixed 407x100; other types keep their size.
        // Saturation 0 turns colour into grey, and the bitmap filter smooths the scaling.
        int width = cardType == 0 ? 407 : source.getWidth();
        int height = cardType == 0 ? 100 : source.getHeight();
        Bitmap grey = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grey);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, null, new android.graphics.Rect(0, 0, width, height), paint);
        return grey;
    }

    /** Saves the part (clipped to the bitmap) as CardScan/name; the path, or null. */
    public static String cropAndSave(Bitmap bitmap, String name, int x, int y, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Example on a 100x50 bitmap: x -10, y 40, width 200 and height 30 become left 0, top 40,
        // w 100 and h 10, so the crop always lies inside the bitmap and is at least 1x1.
        int left = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        int top = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        int w = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        int h = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        Bitmap part = Bitmap.createBitmap(bitmap, left, top, w, h);
        File dir = new File(FoundationContextHolder.getContext().getFilesDir(), "CardScan");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = new File(dir, name).getAbsolutePath();
        CTUtil.saveMyBitmap(path, part);
        return path;
    }
}
