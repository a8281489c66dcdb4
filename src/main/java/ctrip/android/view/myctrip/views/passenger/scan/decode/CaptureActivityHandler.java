/*
 * Runs the scan loop across two threads: this handler lives on the main thread, while a
 * HandlerThread receives frames from CameraManager and calls activity.scanFromData on them. Each
 * read posts decode_succeeded with its result, or decode_failed, back here. A failure requests the
 * next frame, while a success goes to activity.onScanResult and pauses the loop until a
 * restart_preview message arrives. quit stops the loop for good.
 */
package ctrip.android.view.myctrip.views.passenger.scan.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import ctrip.android.view.R;
import ctrip.android.view.myctrip.views.passenger.scan.activity.CaptureActivity;
import ctrip.android.view.myctrip.views.passenger.scan.camera.CameraManager;
import ctrip.android.view.scan.CTScanResultModel;

/**
 * The card scan loop: asks the camera for a frame, reads it on a decode thread
 * (activity.scanFromData) and hands a result to the activity, or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("CardScanDecode");
        decodeThread.start();
        // Frames arrive as R.id.decode, with the width in arg1, the height in arg2 and the frame
        // bytes in obj, as CameraManager sends them.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        CTScanResultModel result = null;
        try {
            result = activity.scanFromData(data, width, height);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result != null) {
            Message.obtain(this, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Messages still queued, or posted by the decode thread after quit, are dropped here.
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview || message.what == R.id.decode_failed) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            activity.onScanResult((CTScanResultModel) message.obj);
        }
    }

    private void restartPreviewAndDecode() {
        // The preview must be running for the frame request to be accepted, so startPreview comes
        // first.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        cameraManager.requestAutoFocus();
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // The decode thread may have posted just before it stopped, so those messages are removed
        // here; the running flag covers any that slip through.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
