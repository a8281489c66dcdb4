/*
 * Runs the local-picture scan screen on a picture with no readable card and follows its failure
 * path. A blank grey JPEG is written to the cache directory, the scan library is told to report no
 * ID number, and the screen is built with that file as its image. Confirming starts the read, the
 * fail dialog appears, and its right button asks for another picture.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.scan.CardScanLibrary;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanLocalSelActivityTest {

    @Test
    public void aPictureWithoutAReadableCardOffersToPickAnother() throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg.toByteArray());
        }
        // A null number makes the recogniser report nothing for this picture.
        CardScanLibrary.showIdCard(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardScanLocalSelActivity.class);
        // Card type 0 is the ID card, as in the other scan tests.
        intent.putExtra("CardType", 0);
        intent.putExtra("ImagePath", file.getAbsolutePath());
        CardScanLocalSelActivity activity = Robolectric.buildActivity(CardScanLocalSelActivity.class, intent).setup().get();

        activity.findViewById(R.id.cp_local_sel_confirm).performClick();
        Fragment failDialog = null;
        // The result arrives asynchronously, so the test polls for the fail dialog for up to 300
        // rounds of 10 ms, about three seconds, and drains the main looper each round so posted
        // work can run.
        for (int i = 0; i < 300 && failDialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            failDialog = activity.getSupportFragmentManager().findFragmentByTag("scan_fail_dialog");
        }
        assertNotNull(failDialog);
        // A failed read keeps the screen open rather than finishing it.
        assertFalse(activity.isFinishing());

        failDialog.getView().findViewById(R.id.info_right_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The right button starts the system picker for a result under request code 100.
        assertEquals(100, pick.requestCode);
    }
}
