/*
 * Runs the card-picture recognition screen for a passport on a plain light-grey picture and
 * follows its failure path to manual entry. The picture is written as CardScan/card.jpg under the
 * app's files directory before the screen starts. The read finishes asynchronously, so the test
 * polls for the error dialog, checks its message and presses its positive button. It then expects
 * the common-info screen to be started with the same card type.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonPassengerScanScsActivityTest {

    @Test
    public void aCardPictureTheServerCannotReadLeadsToManualEntry() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CardScan");
        // mkdirs creates the folder so the picture can be written even into a fresh files
        // directory.
        dir.mkdirs();
        Bitmap card = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.LTGRAY);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.jpg"))) {
            out.write(jpeg.toByteArray());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPassengerScanScsActivity.class);
        // Card type 1 is the passport, as in the other scan tests.
        intent.putExtra("CardType", 1);
        CommonPassengerScanScsActivity activity = Robolectric.buildActivity(CommonPassengerScanScsActivity.class, intent).setup().get();

        CtripBaseDialogFragmentV2 error = null;
        // Polls up to 300 rounds of 10 ms, draining the main looper each time, until the error
        // dialog is in the fragment manager.
        for (int i = 0; i < 300 && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            error = (CtripBaseDialogFragmentV2) activity.getSupportFragmentManager().findFragmentByTag("");
        }
        assertNotNull(error);
        // The expected text is the recognition-failed message that asks for a clear, glare-free
        // document.
        assertEquals("抱歉，识别失败\n请确保证件清晰无反光", error.mContentTxt);
        error.getView().findViewWithTag("positive").performClick();

        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonInfoActivity.class.getName(), manual.getComponent().getClassName());
        // The manual-entry screen receives the card type the scan was opened with, 1.
        assertEquals(1, manual.getIntExtra("CardType", -1));
    }
}
