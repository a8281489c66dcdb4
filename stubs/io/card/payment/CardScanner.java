// Stand-in for card.io's CardScanner: owns the back camera, starts and pauses its preview, hands each preview frame to the scan screen's callback (first frame: onFirstFrame), focus, torch and still pictures.
package io.card.payment;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CardScanner implements Camera.PreviewCallback {
    public int mPreviewWidth = 640;
    public int mPreviewHeight = 480;
    public Bitmap detectedBitmap;

    private final CardIOActivity activity;
    private final int frameOrientation;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private boolean firstFrame = true;
    private boolean scanning;

    public CardScanner(CardIOActivity activity, int frameOrientation) {
        this.activity = activity;
        this.frameOrientation = frameOrientation;
    }

    public void setScreenResolution(Point screenResolution) {
    }

    /** Opens the camera and picks the preview size nearest to 640x480. */
    public void prepareScanner() {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            throw new CameraUnavailableException("no camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - 640) + Math.abs(size.height - 480) < Math.abs(best.width - 640) + Math.abs(best.height - 480)) {
                    best = size;
                }
            }
            mPreviewWidth = best.width;
            mPreviewHeight = best.height;
        }
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        camera.setParameters(parameters);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public Point getCameraResolution() {
        return new Point(mPreviewWidth, mPreviewHeight);
    }

    /** Shows the preview on the holder and scans its frames; false when there is no camera. */
    public boolean resumeScanning(SurfaceHolder holder) {
        if (camera == null) {
            prepareScanner();
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            return false;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        scanning = true;
        return true;
    }

    public void pauseScanning() {
        if (camera != null && scanning) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        scanning = false;
    }

    public void endScanning() {
        pauseScanning();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * No recognition runs on the frames here: each one is only handed on, so onEdgeUpdate and
     * onCardDetected are never called and detectedBitmap stays null, unlike card.io, whose scanner
     * reads every frame in native code and calls those hooks on the activity.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning) {
            return;
        }
        if (firstFrame) {
            firstFrame = false;
            activity.onFirstFrame(frameOrientation);
        }
        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data, camera);
        }
    }

    /**
     * isManual is ignored and no focus callback is passed, so nothing learns when focusing ends,
     * unlike card.io, whose scanner passes itself as the callback to track the focus.
     */
    public void triggerAutoFocus(boolean isManual) {
        if (camera != null && scanning) {
            camera.autoFocus(null);
        }
    }

    public boolean setFlashOn(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return true;
    }

    public void doTakePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null) {
            camera.takePicture(shutter, raw, jpeg);
        }
    }
}
