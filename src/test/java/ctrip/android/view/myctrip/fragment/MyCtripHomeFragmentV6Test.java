/*
 * Runs the inherited home tests on the B arm, filling the base class's assertion hooks with the
 * views of the V6 layout. It adds tests of its own for the favourite and history counters and for
 * the expired-card reminder. That reminder is built from travellers saved in TravellerStore and
 * reaches the home through the member's remindGroups. The tests cover its look, the editor its
 * card opens, a recreated editor keeping the home's listener, the mapping from row to traveller,
 * and rows that cannot be built.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.host.HostActivity;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CommonInfoEditActivity;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.TravellerStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home on the B arm: MyCtripHomeFragmentV6 on fragment_myctrip_home_v6. */
public class MyCtripHomeFragmentV6Test extends MyCtripHomeFragmentTest {
    @Override
    protected String arm() {
        // Returns B, the arm whose home this class checks.
        return "B";
    }

    @Override
    protected void assertSimpleTip(String title) {
        // On V6 the simple order tip is a ViewFlipper; its first child is a SimpleOrderItemViewV5
        // whose order carries the title.
        ViewFlipper flipper = (ViewFlipper) v(R.id.simpleorder_flipper);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(title, ((SimpleOrderItemViewV5) flipper.getChildAt(0)).getOrder().title);
    }

    @Override
    protected void assertCounters(String points, String coupons) {
        // Points are shown in tv_user_experience and coupons in tv_coupon_counts.
        assertEquals(points, text(R.id.tv_user_experience));
        assertEquals(coupons, text(R.id.tv_coupon_counts));
    }

    @Test
    public void theHostShowsV6WithTheStoredFavoriteAndHistoryCounts() throws Exception {
        // Two favourite entries must show as 2, while the history counter shows the value 7 of the
        // App entry rather than a count of entries.
        member.list("favorites").add(json("bizType", "Hotel", "name", "西湖酒店"));
        member.list("favorites").add(json("bizType", "Piao", "name", "灵隐寺"));
        member.list("browseHistory").add(json("key", "App", "value", "7"));
        CtripLoginManager.login("M7", "pw7");
        show();
        // The host must have put a V6 fragment under the my-tab tag.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(HostActivity.MY_TAB_TAG) instanceof MyCtripHomeFragmentV6);
        assertEquals("2", text(R.id.tv_collect_counts));
        assertEquals("7", text(R.id.tv_browsehistory_counts));
    }

    private static String stored(String name) {
        CtripPassengerModel traveller = new CtripPassengerModel();
        traveller.nameCN = name;
        // The inforID of the saved traveller becomes the pid a reminder row points at.
        return String.valueOf(TravellerStore.getInstance().savePassenger(traveller, true).inforID);
    }

    private static JSONObject cardRow(String pid) {
        // Every row has the same texts and differs only in its pid; cardtype 2 sits beside the pid
        // in extData.
        return json("title", "护照", "subTitle", "Alice", "summary", "已过期", "extData", json("pid", pid, "cardtype", "2"));
    }

    /** M7 signed in, with an expired-card reminder for a stored traveller of each name, on the shown home. */
    private void showCardReminder(String... names) throws InterruptedException {
        // Sign-in comes first, so the travellers are saved for M7, and all rows go into one
        // CardExpired group under one headline.
        CtripLoginManager.login("M7", "pw7");
        Object[] rows = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            rows[i] = cardRow(stored(names[i]));
        }
        member.list("remindGroups").add(json("biztype", "CardExpired", "remindInfos", list(
                json("headLine", "证件提醒", "details", list(rows)))));
        show();
    }

    /** Taps the card in the given row and returns the editor it starts. */
    private Intent tapCard(int row) throws InterruptedException {
        tap(((LinearLayout) v(R.id.ll_common_container)).getChildAt(row));
        // getNextStartedActivity takes the next started intent off the shadow's queue and returns
        // null if the tap started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anExpiredCardReminderShowsAndIgnoringItRemovesIt() throws Exception {
        showCardReminder("张三");
        assertEquals(View.VISIBLE, v(R.id.rl_common_layout).getVisibility());
        assertEquals(View.GONE, v(R.id.cl_emptyRemindLayout).getVisibility());
        assertEquals("证件提醒", text(R.id.tv_common_title));
        LinearLayout rows = (LinearLayout) v(R.id.ll_common_container);
        assertEquals(1, rows.getChildCount());
        TextView summary = rows.getChildAt(0).findViewById(R.id.tv_summary);
        // The expired summary is shown in the red #F5190A.
        assertEquals(Color.parseColor("#F5190A"), summary.getCurrentTextColor());

        // the card opens its traveller in the editor
        Intent edit = tapCard(0);
        assertEquals(CommonInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the stored traveller that the row's pid names, with its name intact.
        assertEquals("张三", ((CtripPassengerModel) edit.getSerializableExtra("PassengerModel")).nameCN);

        // Removing the only row hides the whole card and shows the empty-reminder layout.
        tap(rows.getChildAt(0).findViewById(R.id.rl_btn_remove));
        assertEquals(View.GONE, v(R.id.rl_common_layout).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.cl_emptyRemindLayout).getVisibility());
    }

    @Test
    public void theCardsEditorTurnedWithTheScreenStillReportsToTheHome() throws Exception {
        showCardReminder("张三");
        Intent edit = tapCard(0);
        ActivityController<CommonInfoEditActivity> editor = Robolectric.buildActivity(CommonInfoEditActivity.class, edit).setup();
        // operateListener is static. The editor set up from the home's intent must hold a non-null
        // listener, and after recreate it must still hold that same object.
        Object homeListener = CommonInfoEditActivity.operateListener;
        assertNotNull(homeListener);
        editor.recreate();
        assertSame(homeListener, CommonInfoEditActivity.operateListener);
        editor.pause().stop().destroy();
    }

    @Test
    public void theSecondTravellersCardOpensTheSecondTraveller() throws Exception {
        // Both rows carry the same texts, so opening 李四 from row 1 shows that each row resolves
        // its own pid.
        showCardReminder("张三", "李四");
        Intent edit = tapCard(1);
        assertEquals("李四", ((CtripPassengerModel) edit.getSerializableExtra("PassengerModel")).nameCN);
    }

    @Test
    public void aReminderWhoseRowsCannotBeBuiltShowsNoEmptyCard() throws Exception {
        // This row has no extData and so no pid; no row is built from it, and the group is hidden
        // rather than shown as an empty card.
        member.list("remindGroups").add(json("biztype", "CardExpired", "remindInfos", list(
                json("headLine", "证件提醒", "details", list(json("title", "护照", "summary", "已过期"))))));
        CtripLoginManager.login("M7", "pw7");
        show();
        assertEquals(0, ((LinearLayout) v(R.id.ll_common_container)).getChildCount());
        assertEquals(View.GONE, v(R.id.rl_common_layout).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.cl_emptyRemindLayout).getVisibility());
    }
}
