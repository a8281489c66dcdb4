/*
 * Runs the card-scanning screen end to end under Robolectric. A CTScanner registers the test's
 * listener, and the screen opens with that scanner's ID in its intent. Before a frame is served, a
 * photo is picked or a timeout passes, CardScanLibrary is given the text to report. Each test then
 * checks what reached the listener, the pictures kept with the result, and that the screen
 * finished. serveOneFrame must run after open, because it needs the preview surface and the camera
 * the screen set up, and native graphics mode makes the bitmaps and JPEGs real.
 */
package ctrip.android.view.myctrip.views.passenger.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.view.R;
import ctrip.android.view.myctrip.views.passenger.CardScanLocalSelActivity;
import ctrip.android.view.myctrip.views.passenger.scan.camera.CameraManager;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.scan.CardScanLibrary;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanNoFrameActivityTest {

    /**
     * This is the number the passenger rules accept, and its seventh to fourteenth digits,
     * 19491231, are the birthday the ID card tests expect.
     */
    static final String ID_NUMBER = "11010519491231002X";
    /**
     * These are two 44-character lines of a passport's machine-readable zone. From them the tests
     * expect surname ZHANG, given name SAN, number E12345678, birth 900101 as 19900101, sex M as
     * gender 1 and expiry 300101 as 20300101.
     */
    static final String MRZ = "P<CHNZHANG<<SAN<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"
            + "E123456782CHN9001011M3001019<<<<<<<<<<<<<<02";

    /**
     * The listener fills this list, and tests that expect a single read assert exactly one entry,
     * so a second delivery fails them.
     */
    private final List<CTScanResultModel> results = new ArrayList<>();
    /**
     * Counts onScanCancel calls; the back button should cause exactly one.
     */
    private int cancels;
    /**
     * Each test gets a fresh scanner, whose ID is how the screen finds the listener; once a result
     * is delivered, it can no longer be found.
     */
    private CTScanner scanner;

    @Before
    public void setUp() {
        // Storage is marked mounted and camera and storage permission are granted before any
        // screen opens, so no permission prompt gets in the way.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanner = new CTScanner(caller);
    }

    /** The caller (the passenger editor) that started the scan. */
    private final CTScanner.CTScannerListener caller = new CTScanner.CTScannerListener() {
        @Override
        public void onScanComplete(CTScanResultModel result) {
            results.add(result);
        }

        @Override
        public void onScanCancel() {
            cancels++;
        }
    };

    /**
     * Defaults to no confirm screen and the DEFAULT UI.
     */
    private ScanNoFrameActivity open(int cardType) {
        return open(cardType, false);
    }

    private ScanNoFrameActivity open(int cardType, boolean confirm) {
        return open(cardType, confirm, "DEFAULT");
    }

    private ScanNoFrameActivity open(int cardType, boolean confirm, String ui) {
        // These are the extras the scan screen is given: the scanner ID, the card type (0 for the
        // ID card and 1 for the passport in these tests), the UI mode, a business code and whether
        // to show the confirm screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanNoFrameActivity.class);
        intent.putExtra("ScanManagerID", scanner.getScanManagerID());
        intent.putExtra("DefaultCardType", cardType);
        intent.putExtra("ScannerUI", ui);
        intent.putExtra("BusinessCode", "test");
        intent.putExtra("ShouldShowConfirmView", confirm);
        return Robolectric.buildActivity(ScanNoFrameActivity.class, intent).setup().get();
    }

    /** The device makes the preview surface; the camera opens 100 ms later and serves one frame. */
    private void serveOneFrame(ScanNoFrameActivity activity) throws Exception {
        SurfaceView surfaceView = activity.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks while it
        // runs can't disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The 150 ms cover the 100 ms delay before the camera opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The camera is private to CameraManager, so it is read by reflection to get its preview
        // size and to feed it a frame.
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(activity.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full Y plane plus interleaved V and U at a quarter size each, so
        // 640x480 needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 in every byte gives a mid-grey picture with neutral colour.
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        // Polls for up to two seconds (200 x 10 ms) and stops at a result, a cancel or the screen
        // finishing. The sleep gives other threads time, and idle runs what they post to the main
        // looper.
        for (int i = 0; i < 200 && results.isEmpty() && cancels == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anIdCardInFrontOfTheCameraIsReadAndHandedToTheCaller() throws Exception {
        // The text before the tab comes back as the result code, and the number after it comes
        // back as the card number.
        CardScanLibrary.showIdCard("2\t" + ID_NUMBER);
        ScanNoFrameActivity activity = open(0);
        serveOneFrame(activity);

        assertEquals(1, results.size());
        CTScanIDCardResultModel result = (CTScanIDCardResultModel) results.get(0);
        assertEquals(ID_NUMBER, result.getIdCardNo());
        assertEquals("19491231", result.getBirthday());
        assertEquals("2", result.getResultCode());
        // Along with the read, the number crop and the whole frame are kept as pictures the caller
        // can fetch in Base64.
        assertNotNull(result.getBase64FromPath("idcard_no.jpg"));
        assertNotNull(result.getBase64FromPath("original.jpg"));
        assertTrue(activity.isFinishing());
        // After delivery the scanner can no longer be found by its ID.
        assertNull(CTScanner.findInstance(scanner.getScanManagerID()));
    }

    @Test
    public void aPassportInFrontOfTheCameraIsReadIntoItsFields() throws Exception {
        CardScanLibrary.showPassport("2\t" + MRZ, "");
        ScanNoFrameActivity activity = open(1);
        serveOneFrame(activity);

        assertEquals(1, results.size());
        CTScanPassportResultModel result = (CTScanPassportResultModel) results.get(0);
        assertEquals("ZHANG", result.getSurname());
        assertEquals("SAN", result.getGivenname());
        assertEquals("E12345678", result.getPassportNO());
        assertEquals("19900101", result.getBirthday());
        // Gender 1 stands for the M in the zone, and both dates come back with the century added.
        assertEquals("1", result.getGender());
        assertEquals("20300101", result.getInvalidDay());
        // originalSN holds the surname as it was read, while confirmSN, in the confirm test,
        // carries the user's edit.
        assertEquals("ZHANG", result.getOriginalSN());
        assertNotNull(result.getBase64FromPath("surname.jpg"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIdCardPictureFromTheAlbumIsReadAndHandedToTheCaller() throws Exception {
        // a photo of a card: a light card with a dark number line
        Bitmap photo = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // This is a 320x470 picture: a dark background, a white card from (30,150) to (290,320),
        // and a black bar near its bottom for the number line.
        photo.eraseColor(Color.DKGRAY);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(30, 150, 290, 320, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(120, 290, 280, 305, paint);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // The picture is written as a real JPEG file in the cache directory, because the pick
        // result only carries its file URI.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg.toByteArray());
        }
        CardScanLibrary.showIdCard("2\t" + ID_NUMBER);

        ScanNoFrameActivity activity = open(0);
        // The album button asks for a picture with ACTION_PICK for a result, and the test answers
        // with the file's URI the way a picker would.
        activity.findViewById(R.id.album_button).performClick();
        ShadowActivity scanScreen = shadowOf(activity);
        Intent pick = scanScreen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        scanScreen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // the picture is shown under the guide frame; the user confirms it
        Intent select = scanScreen.getNextStartedActivityForResult().intent;
        // The chosen file goes on to CardScanLocalSelActivity by its path.
        assertEquals(CardScanLocalSelActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), select.getStringExtra("ImagePath"));
        ActivityController<CardScanLocalSelActivity> selController = Robolectric.buildActivity(CardScanLocalSelActivity.class, select).setup();
        CardScanLocalSelActivity selScreen = selController.get();
        selScreen.findViewById(ctrip.android.view.myctrip.R.id.cp_local_sel_confirm).performClick();
        // Allows up to three seconds for the selection screen to read the picture and finish.
        for (int i = 0; i < 300 && !selScreen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity selShadow = shadowOf(selScreen);
        assertEquals(Activity.RESULT_OK, selShadow.getResultCode());
        // The selection screen hands back only the number it read, under ResultStr.
        assertEquals(ID_NUMBER, selShadow.getResultIntent().getStringExtra("ResultStr"));

        // Handing that result back to the scan screen is what produces the caller's result, marked
        // as coming from a picture.
        scanScreen.receiveResult(select, Activity.RESULT_OK, selShadow.getResultIntent());
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        CTScanIDCardResultModel result = (CTScanIDCardResultModel) results.get(0);
        assertEquals(ID_NUMBER, result.getIdCardNo());
        assertEquals("fromPic", result.getScanSource());
        assertEquals("19491231", result.getBirthday());
    }

    @Test
    public void aReadPassportIsCorrectedOnTheConfirmScreenBeforeItIsHandedOn() throws Exception {
        CardScanLibrary.showPassport("2\t" + MRZ, "");
        // With the confirm screen on, the read goes to ScanConfirmActivity and the listener
        // receives nothing yet.
        ScanNoFrameActivity activity = open(1, true);
        serveOneFrame(activity);
        assertTrue(results.isEmpty());
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        ActivityController<ScanConfirmActivity> controller = Robolectric.buildActivity(ScanConfirmActivity.class, confirm).setup();
        ScanConfirmActivity screen = controller.get();
        ctrip.android.basebusiness.ui.CtripEditableInfoBar surname = screen.findViewById(
                ctrip.android.view.myctrip.R.id.scan_confirm_passportsn_bar);
        assertEquals("ZHANG", surname.getEditorText());
        ctrip.android.basebusiness.ui.CtripInfoBar expiry = screen.findViewById(ctrip.android.view.myctrip.R.id.scan_confirm_expiry_date);
        // The expiry read as 20300101 is shown with hyphens.
        assertEquals("2030-01-01", expiry.getmValueText().getText().toString());
        // The edited surname is the one the add button passes on.
        surname.setEditorText("CHANG");
        screen.findViewById(ctrip.android.view.myctrip.R.id.scan_confirm_add_button).performClick();
        assertTrue(screen.isFinishing());
        // The results are checked only after the confirm screen is destroyed.
        controller.destroy();

        assertEquals(1, results.size());
        CTScanPassportResultModel result = (CTScanPassportResultModel) results.get(0);
        // The edit lands in confirmSN, while the number, gender and expiry keep the values read
        // from the zone.
        assertEquals("CHANG", result.getConfirmSN());
        assertEquals("E12345678", result.getConfirmPNo());
        assertEquals("1", result.getGender());
        assertEquals("20300101", result.getInvalidDay());
    }

    @Test
    public void aNumberReadForCheckingByHandSkipsTheOcrAndTheBackButtonCancels() throws Exception {
        // Code 3 reaches the caller straight from the frame, and no full name comes with it.
        CardScanLibrary.showIdCard("3\t" + ID_NUMBER);
        ScanNoFrameActivity activity = open(0);
        serveOneFrame(activity);
        assertEquals("3", results.get(0).getResultCode());
        assertNull(((CTScanIDCardResultModel) results.get(0)).getFullName());

        // The first scanner can no longer be found after its result, so a new one is made before
        // the screen opens again.
        scanner = new CTScanner(caller);
        ScanNoFrameActivity again = open(0);
        // top_image is the back button: pressing it calls onScanCancel once and finishes the
        // screen.
        again.findViewById(R.id.top_image).performClick();
        assertEquals(1, cancels);
        assertTrue(again.isFinishing());
    }

    /** The camera's still picture: a JPEG of a grey page. */
    @Implements(Camera.class)
    public static class ShadowStillCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap still = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            still.eraseColor(Color.GRAY);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            still.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = ShadowStillCamera.class)
    public void theCruiseScanOffersAPhotoAfterThirtySecondsWithoutAReadAndHandsItOn() throws Exception {
        // With no read text the frame yields nothing, so the timeout path is the only way forward.
        CardScanLibrary.showPassport(null, "");
        // FOR_CRUISE is the UI mode that offers a photo after the timeout.
        ScanNoFrameActivity activity = open(1, false, "FOR_CRUISE");
        serveOneFrame(activity);
        // 31 seconds of looper time pass the thirty-second limit, and the dialog tagged
        // timeout_dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("timeout_dialog");
        // The dialog's right button closes it and shows cruise_image.
        dialog.getView().findViewById(R.id.info_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("timeout_dialog"));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.cruise_image).getVisibility());

        // Tapping cruise_image takes the still through ShadowStillCamera and hands the saved file
        // to the caller in the result's picture list.
        activity.findViewById(R.id.cruise_image).performClick();
        assertEquals(1, results.size());
        String photo = results.get(0).getBmpPathList().get(0);
        assertTrue(photo.endsWith("originalCard.jpg") && new File(photo).length() > 0);
        assertTrue(activity.isFinishing());
    }
}
