/*
 * Calls startModal from a HostActivity and rebuilds MyCtripOrderModalActivity from the recorded
 * intent. The test checks that the activity hosts an H5Fragment loading orderListUrl with its nav
 * bar hidden, that the Container is sized to the given fraction of the screen height, and that a
 * click on the Mask finishes the activity.
 */
package ctrip.android.view.myctrip.orderbiz;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.host.HostActivity;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.myctrip.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCtripOrderModalActivityTest {
    @Test
    public void opensItsUrlInTheSheetAndTheMaskClosesIt() {
        HostActivity caller = Robolectric.buildActivity(HostActivity.class).setup().get();
        MyCtripOrderModalActivity.startModal(caller, MyCtripOrderModalActivity.orderListUrl, 0.5);
        // Robolectric does not launch the started activity, so the test replays the intent into a
        // fresh activity.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        MyCtripOrderModalActivity modal = Robolectric.buildActivity(MyCtripOrderModalActivity.class, intent).setup().get();
        H5Fragment h5 = (H5Fragment) modal.getSupportFragmentManager().findFragmentByTag(H5Fragment.class.getName());
        assertEquals(MyCtripOrderModalActivity.orderListUrl, shadowOf((WebView) h5.getView()).getLastLoadedUrl());
        assertTrue(h5.getArguments().getBoolean("hide nav bar flag"));
        int screenHeight = modal.getResources().getDisplayMetrics().heightPixels;
        // The fraction 0.5 of heightPixels is compared using integer division; a height of 1920
        // gives 960.
        assertEquals(screenHeight / 2, modal.findViewById(R.id.Container).getLayoutParams().height);

        modal.findViewById(R.id.Mask).performClick();
        // A click on the mask outside the sheet finishes the activity.
        assertTrue(modal.isFinishing());
    }
}
