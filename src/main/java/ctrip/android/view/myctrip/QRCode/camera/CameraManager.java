/*
 * Owns the single back camera used by the QR scanner. The expected call order is init, then get,
 * then openDriver on the preview surface, then startPreview. After that, requestPreviewFrame and
 * requestAutoFocus are called repeatedly, and stopPreview and closeDriver tear it down. Each
 * request registers a one-shot camera callback that sends one message to the caller's handler and
 * then clears that handler, so the caller has to ask again for every frame or focus pass. The
 * framing rect is computed from the screen size, then mapped into preview coordinates for the
 * decoder. Both are cached after the first computation.
 */
package ctrip.android.view.myctrip.QRCode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the QR scanner: opens it on the preview surface, hands single preview frames
 * and auto-focus passes to handlers, and knows the framing rect on screen and in the preview.
 */
public final class CameraManager {

    /**
     * Process-wide instance. It stays null until init has run, so get() returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    /**
     * The handler is copied to a local and then cleared after one delivery, so each request yields
     * at most one frame message. The message carries the preview width in arg1, the height in arg2
     * and the raw frame bytes in obj.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (cameraResolution != null && handler != null) {
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // Holds the focus result back by 1.5 seconds before passing it on. The obj is the
                // success flag.
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), 1500L);
                autoFocusHandler = null;
            }
        }
    };

    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeps the application context, so the singleton holds no activity. Later calls to
            // init are ignored.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Runs only the first time while no camera is open. The preview size is chosen and set before
     * any preview starts.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // the device has none. That null case becomes an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenResolution = new Point(dm.widthPixels, dm.heightPixels);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findPreviewSize(parameters, screenResolution);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            // Turns the landscape preview by 90 degrees so it shows upright in a portrait screen.
            camera.setDisplayOrientation(90);
        }
    }

    private static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Point best = null;
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            // the preview is landscape: compare with the screen turned sideways
            int wantW = Math.max(screen.x, screen.y);
            int wantH = Math.min(screen.x, screen.y);
            for (Camera.Size size : sizes) {
                // The score is the sum of the width and height differences. Example: for a
                // 1080x1920 screen the target is 1920x1080, so a 1920x1080 size scores 0 and a
                // 1280x720 size scores 1000. On equal scores the first size listed wins.
                long diff = Math.abs(size.width - wantW) + Math.abs(size.height - wantH);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        // With no supported sizes reported, it falls back to the screen size turned sideways.
        return best != null ? best : new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
    }

    public void closeDriver() {
        if (camera != null) {
            // Releasing the camera also ends any preview. That is why previewing is reset here
            // without calling stopPreview.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback and both handlers are cleared, so no frame or focus
            // message arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless a preview is running.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * The square on screen the user aims at: 3/5 of the screen width, centred, a little above the
     * middle. Null until the camera has been opened once.
     */
    public Rect getFramingRect() {
        if (framingRect == null && screenResolution != null) {
            // Example: on a 1080x1920 screen, side = 648, left = 216 and top = (1920 - 648) / 3 =
            // 424, which gives the rect (216, 424, 864, 1072). The rect is cached, so it keeps its
            // first size even after the camera is reopened.
            int side = screenResolution.x * 3 / 5;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rect in preview-frame coordinates. The preview is landscape and shown turned by
     * 90 degrees, so screen x runs along the preview's y and screen y along its x.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            Rect rect = new Rect();
            // Screen y is scaled onto the preview's x range and screen x onto its y range. With a
            // 1920x1080 preview on a 1080x1920 screen, the rect above maps to left 424, right
            // 1072, top 216 and bottom 864.
            rect.left = frame.top * cameraResolution.x / screenResolution.y;
            rect.right = frame.bottom * cameraResolution.x / screenResolution.y;
            rect.top = frame.left * cameraResolution.y / screenResolution.x;
            rect.bottom = frame.right * cameraResolution.y / screenResolution.x;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Does nothing when no camera is open. A flash mode the camera does not support is passed on
     * unchecked.
     */
    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
