/*
 * Checks the badge of CtripMessageInfoBarV2: it finds the badge once by its text, then watches
 * that same TextView as a count, the sign and a negative count are set.
 */
package ctrip.android.view.myctrip.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CtripMessageInfoBarV2Test {

    /**
     * Searches depth-first for the first TextView whose text equals the given string, and returns
     * null when none matches.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBarBadgeShowsCountsAndSignsAndHidesBelowZero() {
        CtripMessageInfoBarV2 bar = new CtripMessageInfoBarV2(RuntimeEnvironment.getApplication());
        bar.setMessageCount(7);
        TextView badge = findText(bar, "7");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Counts above 99 show as 99+, so 150 becomes 99+ in the badge that was found while it
        // read 7.
        bar.setMessageCount(150);
        assertEquals("99+", badge.getText().toString());
        bar.setMessageSign();
        assertEquals("!", badge.getText().toString());
        // A negative count hides the badge instead of showing a number.
        bar.setMessageCount(-1);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
