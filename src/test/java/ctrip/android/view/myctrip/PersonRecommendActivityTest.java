/*
 * Builds PersonRecommendActivity, flips its switch, and checks that UserSettingUtil holds the new
 * state and that a newly built activity reads it back.
 */
package ctrip.android.view.myctrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.business.database.UserSettingUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The personal recommendation switch: stored, and read back on reopening. */
@RunWith(RobolectricTestRunner.class)
public class PersonRecommendActivityTest {
    private CtripSettingSwitchBar open() {
        return Robolectric.buildActivity(PersonRecommendActivity.class).setup().get().findViewById(R.id.recommend_switch_view);
    }

    @Test
    public void switchIsStoredAndReadBack() {
        CtripSettingSwitchBar bar = open();
        // A new activity shows the switch checked by default.
        assertTrue(bar.isSwitchChecked());
        bar.getSwitch().performClick();
        assertFalse(UserSettingUtil.isPersonRecommendOpen());
        // A second activity is built from scratch, so the unchecked state here comes from the
        // stored setting and not from the first view.
        assertFalse(open().isSwitchChecked());
    }
}
