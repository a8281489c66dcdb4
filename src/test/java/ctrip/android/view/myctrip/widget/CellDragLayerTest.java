/*
 * Builds a CellDragLayer in code with the header, member area and card container it finds by id,
 * and logs a member in. It then drags the cards upward with raw touch events and drives the settle
 * by calling computeScroll itself. Each touch is followed by a 16ms main-looper idle so that
 * posted work runs between events.
 */
package ctrip.android.view.myctrip.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.view.myctrip.R;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.localserver.MemberServer;

@RunWith(RobolectricTestRunner.class)
public class CellDragLayerTest {

    /**
     * Sets the id and attaches the child with FrameLayout.LayoutParams at full parent width and
     * the given height in px (or WRAP_CONTENT). It returns the child so callers can keep or
     * configure it.
     */
    private static <T extends View> T add(ViewGroup parent, T child, int id, int height) {
        child.setId(id);
        parent.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return child;
    }

    /**
     * Sends one event at x 100 straight to the view, then recycles it because obtain takes it from
     * the shared pool; the idle afterwards lets about one frame of posted work run.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @After
    public void tearDown() {
        // Logs out after each test so that this test's member does not carry into other tests.
        CtripLoginManager.logout();
    }

    @Test
    public void aMemberPushingTheCardsHalfwayUpCollapsesTheHeaderOverThem() {
        MemberServer.reset();
        MemberServer.get().addMember("M200", "secret8x");
        CtripLoginManager.login("M200", "secret8x");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // header (50px) and the member's head area (170px) over the cards, as the home layout nests them
        CellDragLayer layer = new CellDragLayer(activity, null);
        // The top container wraps its children, and as a FrameLayout it stacks the 170px member
        // area and the 50px header, so it is 170px tall and the cards start below it.
        FrameLayout top = add(layer, new FrameLayout(activity), View.NO_ID, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout userLayout = add(top, new FrameLayout(activity), R.id.login_user_layout, 170);
        add(top, new FrameLayout(activity), R.id.my_ctrip_top_header_layout, 50);
        FrameLayout userInfo = add(userLayout, new FrameLayout(activity), R.id.userinfo_layout, 170);
        add(userLayout, new FrameLayout(activity), R.id.userinfo_banner_layout, 170);
        add(userLayout, new View(activity), R.id.myctrip_home_banner_blur, 170);
        FrameLayout account = add(userInfo, new FrameLayout(activity), R.id.account_info_view, 60);
        add(account, new TextView(activity), R.id.userinfo_account, 30).setText("会员");
        add(userInfo, new CtripCircleImageView(activity), R.id.user_avatar_imageview, 40);
        add(userInfo, new View(activity), R.id.user_avatar_imageview_bg, 40);
        add(userInfo, new View(activity), R.id.user_level_icon, 20);
        add(userInfo, new View(activity), R.id.infobar_my_community, 20);
        LinearLayout cards = add(layer, new LinearLayout(activity), R.id.cell_drag_content, 2000);
        // Called by hand because the layer is built in code and no inflater calls it.
        layer.onFinishInflate();
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(layer);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(170, cards.getTop());

        CtripActionLogUtil.getLoggedCodes().clear();
        touch(layer, MotionEvent.ACTION_DOWN, 300);
        // Eight moves of 10px each, from 290 to 220, make 80px up in all. That is part of the
        // 120px between the cards' start at 170 and the header's bottom at 50.
        for (int y = 290; y >= 220; y -= 10) {
            touch(layer, MotionEvent.ACTION_MOVE, y);
        }
        assertTrue(cards.getTop() < 170);
        assertTrue(CtripActionLogUtil.getLoggedCodes().contains("c_myctrip_drag_up"));
        touch(layer, MotionEvent.ACTION_UP, 220);
        // Sixty computeScroll steps with a 16ms idle each add up to about one second, which gives
        // the settle time to finish.
        for (int i = 0; i < 60; i++) {
            layer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The cards come to rest at 50, right under the header, so the member area ends up
        // covered.
        assertEquals(50, cards.getTop());
    }
}
