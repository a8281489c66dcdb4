/*
 * Calls MyCtripNavigator.openCommonInfo from a bare CtripBaseActivity and reads the intent that
 * Robolectric recorded. The test expects that intent to target CommonInfoActivity and to carry no
 * CurrentItem extra.
 */
package ctrip.android.view.myctrip.manager;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.myctrip.views.CommonInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home page's "common info" entry opens the common-info screen on its first tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCtripNavigatorTest {
    @Test
    public void openCommonInfoStartsTheCommonInfoScreen() {
        CtripBaseActivity home = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        MyCtripNavigator.openCommonInfo(home);
        // Robolectric records started intents rather than launching them; a missing intent here
        // would fail the test at the next line.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonInfoActivity.class.getName(), started.getComponent().getClassName());
        // With no CurrentItem extra the screen opens on its first tab; the visa plugin, by
        // contrast, passes 4.
        assertFalse(started.hasExtra("CurrentItem"));
    }
}
