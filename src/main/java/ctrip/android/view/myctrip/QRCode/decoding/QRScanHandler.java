/*
 * Drives the scan loop on the UI thread as a small state machine that works with a DecodeThread.
 * Construction starts the thread and the camera preview, hands one preview frame to the decoder
 * and starts auto focus. A failed decode asks for the next frame. A successful one pauses the loop
 * and passes the result to the fragment until a restart_preview message resumes it.
 * quitSynchronously ends the loop and waits for the decode thread to finish.
 */
package ctrip.android.view.myctrip.QRCode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.camera.CameraManager;
import ctrip.android.view.myctrip.QRCode.fragment.QRScanFragment;
import ctrip.android.view.myctrip.QRCode.widget.ScanOverlayView;
import ctrip.foundation.util.LogUtil;

import java.util.Vector;

public final class QRScanHandler extends Handler {

    private static final String TAG = QRScanHandler.class.getSimpleName();

    /**
     * PREVIEW means a frame is out for decoding, SUCCESS means the loop is paused on a result, and
     * DONE means the handler is shutting down.
     */
    enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRScanFragment fragment;
    private final DecodeThread decodeThread;
    private State state;

    public QRScanHandler(QRScanFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, decodeFormats, characterSet, new ScanOverlayView(fragment.getFinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewIfReady call below pass its check and request
        // the first frame.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        CameraManager.get().startPreview();
        restartPreviewIfReady();
    }

    @Override
    public void handleMessage(Message message) {
        int messageId = message.what;
        if (messageId == R.id.auto_focus) {
            // When one auto focus pass finishes, start another.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (messageId == R.id.restart_preview) {
            LogUtil.d(TAG, "Got restart preview message");
            restartPreviewIfReady();
        } else if (messageId == R.id.decode_succeeded) {
            LogUtil.d(TAG, "Got decode succeeded message");
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            // The bitmap is optional; when the message carries no data bundle, the fragment gets
            // null.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
            fragment.handleDecodeResult((Result) message.obj, barcode);
        } else if (messageId == R.id.decode_failed) {
            // When one decode fails, start another.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        } else if (messageId == R.id.return_scan_result) {
            LogUtil.d(TAG, "Got return scan result message");
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * The SUCCESS guard makes repeated restart requests harmless: only the first one switches to
     * PREVIEW and requests a frame.
     */
    private void restartPreviewIfReady() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            fragment.refreshFinder();
        }
    }
}
