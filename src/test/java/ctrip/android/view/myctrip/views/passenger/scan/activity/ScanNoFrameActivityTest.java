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
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.R;
import ctrip.android.view.myctrip.views.passenger.scan.camera.CameraManager;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.scan.CardScanLibrary;

@RunWith(RobolectricTestRunner.class)
public class ScanNoFrameActivityTest {

    static final String ID_NUMBER = "11010519491231002X";
    static final String MRZ = "P<CHNZHANG<<SAN<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"
            + "E123456782CHN9001011M3001019<<<<<<<<<<<<<<02";

    private final List<CTScanResultModel> results = new ArrayList<>();
    private int cancels;
    private CTScanner scanner;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanner = new CTScanner(new CTScanner.CTScannerListener() {
            @Override
            public void onScanComplete(CTScanResultModel result) {
                results.add(result);
            }

            @Override
            public void onScanCancel() {
                cancels++;
            }
        });
    }

    private ScanNoFrameActivity open(int cardType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanNoFrameActivity.class);
        intent.putExtra("ScanManagerID", scanner.getScanManagerID());
        intent.putExtra("DefaultCardType", cardType);
        intent.putExtra("ScannerUI", "DEFAULT");
        intent.putExtra("BusinessCode", "test");
        return Robolectric.buildActivity(ScanNoFrameActivity.class, intent).setup().get();
    }

    /** The device makes the preview surface; the camera opens 100 ms later and serves one frame. */
    private void serveOneFrame(ScanNoFrameActivity activity) throws Exception {
        SurfaceView surfaceView = activity.findViewById(R.id.preview_view);
        SurfaceHolder holder = ((ShadowSurfaceView) shadowOf(surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(activity.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        for (int i = 0; i < 200 && results.isEmpty() && cancels == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anIdCardInFrontOfTheCameraIsReadAndHandedToTheCaller() throws Exception {
        CardScanLibrary.showIdCard("2\t" + ID_NUMBER);
        ScanNoFrameActivity activity = open(0);
        serveOneFrame(activity);

        assertEquals(1, results.size());
        CTScanIDCardResultModel result = (CTScanIDCardResultModel) results.get(0);
        assertEquals(ID_NUMBER, result.getIdCardNo());
        assertEquals("19491231", result.getBirthday());
        assertEquals("2", result.getResultCode());
        assertNotNull(result.getBase64FromPath("idcard_no.jpg"));
        assertNotNull(result.getBase64FromPath("original.jpg"));
        assertTrue(activity.isFinishing());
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
        assertEquals("1", result.getGender());
        assertEquals("300101", result.getInvalidDay());
        assertEquals("ZHANG", result.getOriginalSN());
        assertNotNull(result.getBase64FromPath("surname.jpg"));
        assertTrue(activity.isFinishing());
    }
}
