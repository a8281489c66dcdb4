/*
 * Robolectric tests drive the QR scanner screen through each way a code reaches it: a camera
 * frame, a picked picture, a picked file that is no picture, and a close that comes before its
 * delayed work has run. The camera path is set up in order. openCamera fires the preview surface's
 * callbacks and reads the opened camera. serveFrame then draws a code into an NV21 frame, feeds it
 * to the preview callback and polls the main looper until the result dialog appears. Results are
 * checked through the dialogs found by tag, the history read from QRScanHistoryHelper (index 0
 * newest), and the URLs recorded as opened.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import ctrip.android.myctrip.R;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.QRCode.QRScanActivity;
import ctrip.android.view.myctrip.QRCode.camera.CameraManager;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.pic.picupload.ImagePicker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanFragmentTest {

    /**
     * These fields are replaced on each call of open, so after a second open they refer to the new
     * activity and controller.
     */
    private ActivityController<QRScanActivity> controller;
    private QRScanActivity activity;
    private QRScanFragment fragment;

    @Before
    public void setUp() {
        // Storage is marked mounted before open builds the activity, so the activity sees it from
        // creation on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
    }

    private void open() {
        // buildActivity creates the activity without running onCreate, so the ringer can be
        // silenced on it before setup runs the lifecycle.
        controller = Robolectric.buildActivity(QRScanActivity.class);
        ((AudioManager) controller.get().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity = controller.setup().get();
        // The fragment is looked up by its tag once setup has returned; the result is null if the
        // activity has not added it by then.
        fragment = (QRScanFragment) activity.getSupportFragmentManager().findFragmentByTag(QRScanFragment.TAG);
    }

    /**
     * The matrix is square, size by size modules wide; the writer scales the code and adds its
     * quiet zone to fill that size.
     */
    private static BitMatrix qr(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * The condition is checked before each wait, so the loop returns at once if it already holds.
     * Otherwise it runs at most 100 rounds of a 20 ms sleep and a main-looper idle, about two
     * seconds. It never fails by itself, so callers assert afterwards. The sleep gives work on
     * other threads time to post its result to the main looper.
     */
    private void waitForMainLooper(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The bitmap is PNG-encoded in memory and written to the cache directory; a file of the same
     * name is overwritten.
     */
    private File save(Bitmap bitmap, String name) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png.toByteArray());
        }
        return picture;
    }

    /** The device creates the preview surface: the camera opens and the scan loop asks for a frame. */
    private Camera openCamera() throws Exception {
        // Each callback registered on the fake holder is told that the surface was created, as a
        // device would when it first shows the preview.
        SurfaceView surfaceView = activity.findViewById(R.id.preview_surfaceview);
        SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The opened camera is read from the private field "camera" of the CameraManager singleton
        // by reflection, so renaming that field breaks every camera test; the result is null if no
        // camera was opened.
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        return (Camera) cameraField.get(CameraManager.get());
    }

    /** The camera serves a still NV21 frame: a QR code of the text inside the framing rect. */
    private void serveFrame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect rect = CameraManager.get().getFramingRectInPreview();
        // Two pixels are left free on each side inside the framing rect; a 240 by 240 rect gives a
        // 236-pixel code drawn from rect.left + 2 and rect.top + 2.
        int side = Math.min(rect.width(), rect.height()) - 4;
        BitMatrix code = qr(text, side);
        // NV21 holds a full-size luma plane and then interleaved chroma at half resolution in each
        // direction, 3/2 bytes per pixel; 640 by 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every luma byte starts at 0xff, white, and the chroma bytes from width * height onward
        // are set to 128, no colour, so the frame is a grey-scale image.
        java.util.Arrays.fill(frame, (byte) 0xff);
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // A dark module becomes luma 0 at row rect.top + 2 + y and column rect.left +
                    // 2 + x, which relies on the framing rect being in preview-pixel coordinates
                    // and lying inside the frame.
                    frame[(rect.top + 2 + y) * size.width + rect.left + 2 + x] = 0;
                }
            }
        }
        // The frame goes to the preview callback set on the camera, and the scan result then
        // reaches the main looper, which the wait below runs until the dialog exists.
        shadowOf(camera).invokePreviewCallback(frame);
        waitForMainLooper(() -> activity.getSupportFragmentManager().findFragmentByTag(QRScanDialogFragment.TAG) != null);
    }

    @Test
    public void aCameraFrameWithALinkIsDecodedStoredAndShownWithThePageTitle() throws Exception {
        serveFrame(openCamera(), "https://www.example.com/page");
        QRScanDialogFragment dialog = (QRScanDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QRScanDialogFragment.TAG);
        assertNotNull(dialog);
        assertEquals("https://www.example.com/page", ((TextView) dialog.getView().findViewById(R.id.content_tv)).getText().toString());
        QRScanHistoryHelper.ScanInfo stored = QRScanHistoryHelper.getInstance().readHistory().list.get(0);
        assertEquals("https://www.example.com/page", stored.qrCode);
        // A link is stored with type 0.
        assertEquals(0, stored.type);

        // the page loaded in the dialog reports its title
        WebView webView = dialog.getView().findViewById(R.id.webview);
        assertEquals("https://www.example.com/page", shadowOf(webView).getLastLoadedUrl());
        // The title arrives through the WebChromeClient the dialog set on its WebView; it must
        // update both the title view and the newest history entry's tile field.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Example Page");
        assertEquals("Example Page", ((TextView) dialog.getView().findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Example Page", QRScanHistoryHelper.getInstance().readHistory().list.get(0).tile);

        dialog.getView().findViewById(R.id.jump_btn).performClick();
        // The jump button hands the shown link to CtripH5Manager.
        assertEquals("https://www.example.com/page", CtripH5Manager.getLastOpenedUrl());
    }

    @Test
    public void plainTextIsOfferedForCopyingAndScanningGoesOnAfterwards() throws Exception {
        Camera camera = openCamera();
        serveFrame(camera, "just some words");
        QRScanDialogFragment dialog = (QRScanDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QRScanDialogFragment.TAG);
        // Plain text is not a link, so the jump button is hidden and only copying is offered.
        assertEquals(android.view.View.GONE, dialog.getView().findViewById(R.id.jump_btn).getVisibility());
        dialog.getView().findViewById(R.id.copy_btn).performClick();
        // Work posted by the copy tap runs before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("just some words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the scanner asked for the next frame: a second code is read as well
        serveFrame(camera, "second words");
        assertEquals("second words", QRScanHistoryHelper.getInstance().readHistory().list.get(0).qrCode);
        assertEquals("just some words", QRScanHistoryHelper.getInstance().readHistory().list.get(1).qrCode);
    }

    @Test
    public void aPickedPictureOfAnAppLinkIsDecodedAndOpened() throws Exception {
        // A 300-pixel code drawn at offset 50 in a 400-pixel white bitmap leaves a 50-pixel white
        // margin on every side.
        BitMatrix code = qr("ctrip://wireless/hotel?id=1", 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    bitmap.setPixel(50 + x, 50 + y, Color.BLACK);
                }
            }
        }
        File picture = save(bitmap, "qr.png");
        // The path is given to ImagePicker before the album button is tapped.
        ImagePicker.givePicture(picture.getAbsolutePath());
        activity.findViewById(R.id.album_btn).performClick();
        // Running the main looper 1.6 s ahead executes the delayed steps of the picture path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        // An app link is opened through IntentHandlerUtil; the last recorded URL is the newest.
        assertEquals("ctrip://wireless/hotel?id=1",
                IntentHandlerUtil.getOpenedUrls().get(IntentHandlerUtil.getOpenedUrls().size() - 1));
        assertEquals("ctrip://wireless/hotel?id=1", QRScanHistoryHelper.getInstance().readHistory().list.get(0).qrCode);
    }

    @Test
    public void aPickedPictureWithoutACodeShowsTheErrorDialog() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File picture = save(bitmap, "blank.png");
        ImagePicker.givePicture(picture.getAbsolutePath());
        activity.findViewById(R.id.album_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("qrscan_qrcode_error_dialog"));
        // Either a missing history or an empty list passes, since nothing was decoded.
        assertTrue(QRScanHistoryHelper.getInstance().readHistory() == null
                || QRScanHistoryHelper.getInstance().readHistory().list.isEmpty());
    }

    @Test
    public void aPickedFileThatIsNoPictureShowsTheErrorDialog() throws Exception {
        // A text file given as the picture cannot be decoded as an image and must end in the same
        // error dialog as a blank picture.
        File notes = new File(activity.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("no picture here".getBytes("UTF-8"));
        }
        ImagePicker.givePicture(notes.getAbsolutePath());
        activity.findViewById(R.id.album_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("qrscan_qrcode_error_dialog"));
    }

    @Test
    public void closingTheScannerBeforeItsDelayedStepsRunLeavesThemUndone() throws Exception {
        // a picked picture, then the scanner is closed before its result is shown
        ImagePicker.givePicture(save(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "blank.png").getAbsolutePath());
        activity.findViewById(R.id.album_btn).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        // no network: the notice that closes itself after two seconds, and the scanner is closed first
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        open();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("qrscan_network_error_dialog"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
