/*
 * Runs on the decode thread's looper. A decode message carries one preview frame; the handler
 * crops it to the framing rect in preview coordinates, runs the multi-format reader on it and
 * posts a succeeded or failed message to the handler the fragment returns. A quit message stops
 * the looper, which ends the decode thread.
 */
package ctrip.android.view.myctrip.QRCode.decoding;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.camera.CameraManager;
import ctrip.android.view.myctrip.QRCode.fragment.QRScanFragment;

import java.util.Hashtable;

/**
 * Runs on the decode thread: decodes the framing rect of one preview frame and tells the scan
 * handler (on the main thread) whether it succeeded.
 */
final class DecodeHandler extends Handler {

    private final QRScanFragment fragment;
    /**
     * Created once with the hints and reused for every frame.
     */
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(QRScanFragment fragment, Hashtable<DecodeHintType, Object> hints) {
        this.fragment = fragment;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            // The frame's width and height come in arg1 and arg2, in the form sent by
            // CameraManager's preview callback.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        Rect rect = CameraManager.get().getFramingRectInPreview();
        // With no frame data, or before the camera has a framing rect, the decode is skipped and
        // the result is reported as failed.
        if (data != null && rect != null) {
            // Only the framing rect's area of the frame is read; the last argument false means the
            // image is not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // The reader is reset after every attempt, whether or not it succeeded, so that no
                // state carries over to the next frame.
                multiFormatReader.reset();
            }
        }
        Handler handler = fragment.getDecodeHandler();
        // If the fragment has no handler, for example after the scan has stopped, the result is
        // dropped.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
