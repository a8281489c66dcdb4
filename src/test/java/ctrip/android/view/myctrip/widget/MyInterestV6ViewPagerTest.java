/*
 * Gives three reminders to MyInterestV6ViewPager and lays it out at 1000 by 400. It checks that
 * two reminders go on each page and what index a tap reports. It also checks the damped overscroll
 * when dragging past the last page and the spring-back on release.
 */
package ctrip.android.view.myctrip.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.network.GetRemindInfo;

@RunWith(RobolectricTestRunner.class)
public class MyInterestV6ViewPagerTest {

    private static GetRemindInfo.RemindNewDetails remind(String title) {
        GetRemindInfo.RemindNewDetails details = new GetRemindInfo.RemindNewDetails();
        details.title = title;
        details.subTitle = title + " 详情";
        return details;
    }

    private static MotionEvent event(int action, float x) {
        // Every event has a fixed y of 50, so only x matters to the pager.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50, 0);
    }

    @Test
    public void remindersShowTwoToAPageAndPullingPastTheLastPageSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyInterestV6ViewPager pager = new MyInterestV6ViewPager(activity);
        activity.setContentView(pager);
        final List<Integer> tapped = new ArrayList<>();
        pager.setOnItemClickListener(new MyInterestV6ViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                tapped.add(index);
            }
        });
        List<GetRemindInfo.RemindNewDetails> reminds = new ArrayList<>();
        reminds.add(remind("酒店"));
        reminds.add(remind("机票"));
        reminds.add(remind("火车"));
        pager.setMyInterestItemList(reminds);
        // Three reminders at two per page round up to two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 400);

        // Jumps to the last page without animation so the drag below starts there.
        pager.setCurrentItem(1, false);
        View lastPage = null;
        // Pages are found among the children by content. The last page is the one whose right slot
        // is INVISIBLE, the empty half left by the odd third reminder.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View right = pager.getChildAt(i).findViewById(R.id.wo_show_right_item);
            if (right.getVisibility() == View.INVISIBLE) {
                lastPage = pager.getChildAt(i);
            }
        }
        View left = lastPage.findViewById(R.id.wo_show_left_item);
        assertEquals("火车", ((TextView) left.findViewById(R.id.wo_show_item_img_title)).getText().toString());
        left.performClick();
        // The left slot of page 1 reports index 2, which is the page times two plus the slot,
        // counted across all reminders.
        assertEquals("[2]", tapped.toString());

        int start = pager.getScrollX();
        // DOWN goes through dispatchTouchEvent, while MOVE and UP go straight to onTouchEvent, so
        // the drag reaches the pager itself rather than its cells.
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 600));
        pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 400));
        // The 200px move from x 600 to 400 scrolls only 100px past the last page, half the
        // finger's travel.
        assertEquals(start + 100, pager.getScrollX());
        pager.onTouchEvent(event(MotionEvent.ACTION_UP, 400));
        // One second of main-looper time lets the spring-back run until the scroll is back at its
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(start, pager.getScrollX());
    }
}
