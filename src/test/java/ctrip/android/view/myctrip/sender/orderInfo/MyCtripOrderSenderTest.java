/*
 * Checks the order sender's preload state machine and its order statistics against one member on
 * the in-process server. Each test starts from a reset server holding member u1 with one
 * not-travelled train order. The sender is a shared singleton, so it is also reset, otherwise its
 * state would carry over between tests. Any saved order page file is deleted. Preloading moves the
 * sender from INIT to LOADING at once, and to SUCCESS or FAIL only after the main looper runs.
 * Statistics are computed and written into the badge cache in one synchronous call.
 */
package ctrip.android.view.myctrip.sender.orderInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import ctrip.android.view.myctrip.model.model.MyCtripOrderGroupItemModel;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripOrderStatisticsCacheBean;

import ctrip.business.login.CtripLoginManager;
import ctrip.business.util.FileUtil;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCtripOrderSenderTest {
    private final MyCtripOrderSender sender = MyCtripOrderSender.getInstance();
    /**
     * Where a successful preload writes the first order page; deleted in setUp so a stale copy
     * cannot satisfy the check.
     */
    private final File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "webapp_data/myctrip/myctrip_offlineorder.txt");

    @Before
    public void setUp() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "pass1234");
        JSONObject order = new JSONObject();
        order.put("bizType", "Train");
        order.put("orderTitle", "G1 Beijing-Shanghai");
        order.put("status", "NotTravel");
        MemberServer.get().addOrder("u1", order);
        sender.reset();
        saved.delete();
    }

    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void preloadSavesTheFirstOrderPageUntilReset() {
        CtripLoginManager.login("u1", "pass1234");
        sender.loadOrders();
        // Still LOADING because the reply waits on the main looper.
        assertEquals("LOADING", sender.getStateName());

        shadowOf(getMainLooper()).idle();
        assertEquals("SUCCESS", sender.getStateName());
        // A success stamps the load time, which reset must clear back to 0.
        assertTrue(sender.getLastLoadTime() > 0);
        JSONObject page = JSON.parseObject(FileUtil.file2String(saved));
        // "OrderEnities" is the key exactly as the saved page spells it.
        assertEquals("G1 Beijing-Shanghai", page.getJSONArray("OrderEnities").getJSONObject(0).getString("orderTitle"));

        sender.reset();
        assertEquals("INIT", sender.getStateName());
        assertEquals(0, sender.getLastLoadTime());
    }

    @Test
    public void orderStatisticsCountEachGroupSinceItsBeginTimeIntoTheBadges() {
        CtripLoginManager.login("u1", "pass1234");
        // The two AwaitPay orders fall on either side of the type-2 group's begin time.
        addOrder("AwaitPay", "20260101080000");
        addOrder("AwaitPay", "20260301080000");
        addOrder("AwaitReview", "20260301080000");
        ArrayList<MyCtripOrderGroupItemModel> groups = new ArrayList<>();
        groups.add(group(2, "20260201000000"));
        // Groups with an empty begin time get no cut-off.
        groups.add(group(4, ""));
        groups.add(group(8, ""));
        MyCtripOrderStatisticsCacheBean holder = new MyCtripOrderStatisticsCacheBean();

        // Answers at once with no looper idling; isCanSender is true here while a member is signed
        // in.
        assertTrue(sender.sendOrderStatistics(holder, groups).isCanSender());
        MyctripInfoCacheModel badges = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
        // Only the AwaitPay order booked after the begin time counts, so the result is 1 of 2. The
        // train order from setUp and the AwaitReview order give 1 each.
        assertEquals(1, holder.countUnpayOrderCountGroupList());
        assertEquals(1, badges.awaitPayCount);
        assertEquals(1, badges.notTravelCount);
        assertEquals(1, badges.awaitReviewCount);

        CtripLoginManager.logout();
        // Once signed out, the same call is refused.
        assertFalse(sender.sendOrderStatistics(holder, groups).isCanSender());
    }

    /**
     * Builds a group carrying only the type and begin booking time that the statistics read.
     */
    private static MyCtripOrderGroupItemModel group(int type, String begin) {
        MyCtripOrderGroupItemModel group = new MyCtripOrderGroupItemModel();
        group.orderGroupType = type;
        group.beginBookingDatetime = begin;
        return group;
    }

    /**
     * Adds a hotel order for u1 with the given status and a booking time in the server's digit
     * format.
     */
    private static void addOrder(String status, String bookingDate) {
        JSONObject order = new JSONObject();
        order.put("bizType", "Hotel");
        order.put("status", status);
        order.put("bookingDate", bookingDate);
        MemberServer.get().addOrder("u1", order);
    }

    @Test
    public void preloadFailsForAGuest() {
        sender.loadOrders();
        shadowOf(getMainLooper()).idle();
        assertEquals("FAIL", sender.getStateName());
        // No member is signed in, so the preload fails and no load time is stamped.
        assertEquals(0, sender.getLastLoadTime());
    }
}
