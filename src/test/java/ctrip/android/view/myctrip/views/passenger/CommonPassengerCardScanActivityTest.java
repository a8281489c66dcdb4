/*
 * Runs the camera scan screen for an ID card through one preview frame and checks what it hands
 * back to the passenger editor. Setup mounts external storage and registers a back-facing camera
 * under id 0 so the screen can open a camera. serveOneFrame then pushes a frame by hand through
 * the shadow camera into the card.io scanner held by the screen. The scan library is primed with
 * the number the recogniser should report, so one frame is enough to finish the screen.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import ctrip.android.view.scan.CardScanLibrary;
import io.card.payment.CardIOActivity;
import io.card.payment.CardScanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImageJpeg.class)
public class CommonPassengerCardScanActivityTest {

    static final String ID_NUMBER = "11010519491231002X";

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The camera serves one grey NV21 frame to the scanner of the screen. */
    static void serveOneFrame(CardIOActivity activity) throws Exception {
        // Neither the scanner nor its camera is exposed, so both are read from their private
        // fields by reflection.
        Field scannerField = CardIOActivity.class.getDeclaredField("mCardScanner");
        scannerField.setAccessible(true);
        CardScanner scanner = (CardScanner) scannerField.get(activity);
        Field cameraField = CardScanner.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(scanner);
        // An NV21 frame holds a full luma plane plus half as many bytes of interleaved chroma, so
        // it is width times height times 3/2; a 640 by 480 preview needs 460800 bytes.
        byte[] frame = new byte[scanner.mPreviewWidth * scanner.mPreviewHeight * 3 / 2];
        // 128 gives mid-grey luma and neutral chroma.
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        // Results that the scanner posts to the main thread only run once its looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIdCardInFrontOfTheCameraIsHandedBackToThePassengerEditor() throws Exception {
        // the recogniser these screens were built for reports the bare number
        CardScanLibrary.showIdCard(ID_NUMBER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPassengerCardScanActivity.class);
        intent.putExtra("CardType", 0);
        intent.putExtra("PassengerID", 7);
        CommonPassengerCardScanActivity activity = Robolectric.buildActivity(CommonPassengerCardScanActivity.class, intent).setup().get();
        serveOneFrame(activity);

        ShadowActivity screen = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        Intent result = screen.getResultIntent();
        assertEquals(ID_NUMBER, result.getStringExtra("IDCardNo"));
        // The birthdate is taken from digits 7 to 14 of the number, 19491231.
        assertEquals("19491231", result.getStringExtra("Birthdate"));
        assertTrue(result.getBooleanExtra("IsFromScan", false));
        assertEquals(1, result.getStringArrayListExtra("ImageList").size());
        // the confirm screen finds the number picture by this name
        assertTrue(result.getStringArrayListExtra("ImageList").get(0).endsWith("idcard_no.jpg"));
    }
}
