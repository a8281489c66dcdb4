/*
 * Sets unread counts on CtripMessageInfoView through the MessageInfoClickable interface and reads
 * back the badge, which it takes to be the view's second child.
 */
package ctrip.android.view.myctrip.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CtripMessageInfoViewTest {

    private static String badge(View view) {
        TextView badge = (TextView) ((CtripMessageInfoView) view).getChildAt(1);
        // Puts visible text in brackets so that an empty but visible badge reads [] and stays
        // distinct from a hidden one.
        return badge.getVisibility() == View.VISIBLE ? "[" + badge.getText() + "]" : "hidden";
    }

    @Test
    public void theOrderBadgeShowsTheUnreadCountThroughTheHomeScreensSetter() {
        View view = new CtripMessageInfoView(RuntimeEnvironment.getApplication());
        MessageInfoClickable setter = (MessageInfoClickable) view;
        assertEquals("hidden", badge(view));
        setter.setMessageCount(3);
        assertEquals("[3]", badge(view));
        setter.setMessageCount(42);
        assertEquals("[42]", badge(view));
        setter.setMessageCount(120);
        assertEquals("[99+]", badge(view));
        // Zero keeps the badge visible with no text; only the negative count hides it.
        setter.setMessageCount(0);
        assertEquals("[]", badge(view));
        setter.setMessageCount(-1);
        assertEquals("hidden", badge(view));
    }
}
