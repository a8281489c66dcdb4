/*
 * Wraps the legacy android.hardware.Camera for the scanner. openDriver must run first: it binds
 * the camera to the surface, picks the preview size closest to the screen's aspect ratio, and
 * hands that size to CardRectHelper. startPreview, requestPreviewFrame and requestAutoFocus act
 * only while the camera is open, and the latter two only while it is previewing; otherwise they
 * silently do nothing. Each frame request is one-shot and arrives as a Handler message, so a
 * decode loop must ask again after every frame.
 */
package ctrip.android.view.myctrip.views.passenger.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ctrip.android.view.myctrip.views.passenger.CardRectHelper;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the card scanner: opens it on the preview surface, serves single preview
 * frames, focus, torch and still pictures, and knows the guide frame and read strip on screen.
 */
public final class CameraManager {

    private final Context context;
    private final CardRectHelper cardRectHelper = new CardRectHelper();
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set by openDriver and left in place by closeDriver; frames are sent only while it is
     * non-null.
     */
    private Point cameraResolution;
    private boolean previewing;
    /**
     * Target of the single pending frame request; null means no frame is wanted.
     */
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The handler is taken and cleared before sending, so each request yields at most one
            // message. arg1 and arg2 carry the preview width and height.
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                previewHandler = null;
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        cardRectHelper.setDisplaySize(new Point(dm.widthPixels, dm.heightPixels));
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open is ignored, keeping the first holder and preview
        // size.
        if (camera != null) {
            return;
        }
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("no camera");
        }
        // If any step below throws, the finally block releases the camera so it is not left held.
        boolean opened = false;
        try {
            theCamera.setPreviewDisplay(holder);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Camera.Parameters parameters = theCamera.getParameters();
            cameraResolution = findPreviewSize(parameters.getSupportedPreviewSizes(), dm.widthPixels, dm.heightPixels);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            theCamera.setParameters(parameters);
            cardRectHelper.setCameraResolution(cameraResolution);
            // camera is assigned only after every setting has succeeded, so isOpen never reports a
            // half-configured camera.
            camera = theCamera;
            opened = true;
        } finally {
            if (!opened) {
                theCamera.release();
            }
        }
    }

    private static Point findPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        Point best = null;
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares aspect ratios by cross-multiplying in long, which avoids int overflow.
                // Example on a 1920x1080 screen: 640x480 gives |691200-921600| = 230400, while
                // 1280x720 gives 0 and wins; an equally exact 1920x1080 would then replace it as
                // the wider size. With no sizes, the screen size itself is used.
                long diff = Math.abs((long) size.width * screenHeight - (long) size.height * screenWidth);
                if (diff < bestDiff || (diff == bestDiff && best != null && size.width > best.x)) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        return best != null ? best : new Point(screenWidth, screenHeight);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            previewHandler = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is removed first so no frame arrives after the stop. The
            // pending handler is cleared even when nothing was previewing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /** The next preview frame goes to the handler as message (what, width, height, NV21 data). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless the camera is previewing; a newer request replaces an older one that has
        // not yet been served.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void requestAutoFocus() {
        if (camera != null && previewing) {
            // No focus callback is passed, so the outcome of focusing is not reported.
            camera.autoFocus(null);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public synchronized void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }

    /** The guide frame on screen: widthRatio of the screen wide, heightRatio of its width high. */
    public Rect getFramingRect(float widthRatio, float heightRatio) {
        return cardRectHelper.getGuideRect(widthRatio, heightRatio);
    }

    /** The strip of the guide frame that is read, on screen. */
    public Rect getScanRect(int cardType) {
        return cardRectHelper.getScanAreaRect(cardType);
    }

    public CardRectHelper getCardRectHelper() {
        return cardRectHelper;
    }
}
