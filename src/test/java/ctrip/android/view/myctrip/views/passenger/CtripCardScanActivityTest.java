/*
 * Runs CtripCardScanActivity, the scan screen reached through the host's CTScanner, for a passport
 * and for an ID card, each through one camera frame. scanOneFrame creates a CTScanner whose
 * listener collects results, passes its ScanManagerID in the intent, serves one grey frame using
 * the helper from CommonPassengerCardScanActivityTest, and tears the screen down fully. The scan
 * library is primed beforehand with what the recogniser should report. Setup mounts external
 * storage and registers a back camera, as the camera screen needs.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.android.view.scan.CardScanLibrary;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImageJpeg.class)
public class CtripCardScanActivityTest {

    /**
     * Two 44-character passport lines. The first holds the type, the issuing country and the
     * names, split by < fillers. The second holds the number, its check digit, nationality, birth
     * date, sex and expiry.
     */
    static final String MRZ = "P<CHNZHANG<<SAN<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"
            + "E123456782CHN9001011M3001019<<<<<<<<<<<<<<02";

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void aPassportInFrontOfTheCameraIsHandedToTheHostScanner() throws Exception {
        // the recogniser this screen was built for reports the bare lines
        CardScanLibrary.showPassport(MRZ, "");
        CTScanPassportResultModel result = (CTScanPassportResultModel) scanOneFrame(1);
        // The surname and the given name are split at the double filler in the first line.
        assertEquals("ZHANG", result.getSurname());
        assertEquals("SAN", result.getGivenname());
        assertEquals("E12345678", result.getPassportNO());
        assertEquals("CHN", result.getCountry3Code());
        assertEquals("ZHANG", result.getOriginalSN());
        assertEquals("SAN", result.getOriginalGN());
    }

    @Test
    public void anIdCardReadToTheEdgeOfTheStripIsHandedToTheHostScanner() throws Exception {
        // the number runs to the right end of the read strip, so the padded crop reaches its edge
        CardScanLibrary.showIdCard(CommonPassengerCardScanActivityTest.ID_NUMBER);
        CTScanIDCardResultModel result = (CTScanIDCardResultModel) scanOneFrame(0);
        // The full 18-character number is handed on unchanged.
        assertEquals(CommonPassengerCardScanActivityTest.ID_NUMBER, result.getIdCardNo());
        // The number crop is the last picture in the list.
        assertTrue(result.getBmpPathList().get(result.getBmpPathList().size() - 1).endsWith("idcard_no.jpg"));
    }

    /** Opens the scan screen for the host's scanner on the given card type, serves it one frame and answers what it handed on. */
    private static CTScanResultModel scanOneFrame(int defaultCardType) throws Exception {
        final List<CTScanResultModel> results = new ArrayList<>();
        CTScanner scanner = new CTScanner(new CTScanner.CTScannerListener() {
            @Override
            public void onScanComplete(CTScanResultModel result) {
                results.add(result);
            }

            @Override
            public void onScanCancel() {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripCardScanActivity.class);
        // The scanner's id goes in the intent, tying the screen to this scanner and its listener.
        intent.putExtra("ScanManagerID", scanner.getScanManagerID());
        // Callers pass 0 for an ID card and 1 for a passport.
        intent.putExtra("DefaultCardType", defaultCardType);
        intent.putExtra("ScannerUI", "DEFAULT");
        ActivityController<CtripCardScanActivity> controller = Robolectric.buildActivity(CtripCardScanActivity.class, intent).setup();
        CommonPassengerCardScanActivityTest.serveOneFrame(controller.get());
        // One frame is enough for a read, after which the screen finishes itself.
        assertTrue(controller.get().isFinishing());
        // The screen goes through pause, stop and destroy before the results are counted, and
        // exactly one result must have arrived.
        controller.pause().stop().destroy();

        assertEquals(1, results.size());
        return results.get(0);
    }
}
