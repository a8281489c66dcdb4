/*
 * Exercises MyCtripAccountManager's requests against a signed-in MemberServer member and catches
 * the results it posts on CtripEventBus. signIn registers this instance after login, and signOut
 * unregisters it before logout. Each onEvent overload appends to the shared events list under its
 * lock, because some results are posted off the main thread. The avatar test reads the list after
 * a single looper idle, while the order, tip and wallet tests wait through awaitEvent. Each test
 * shapes the server state through the member's stores and lists, and sets local prefs to the times
 * the manager compares against.
 */
package ctrip.android.view.myctrip.manager;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.util.MyCtripPrefs;
import ctrip.android.view.myctrip.util.OrderDatePrefs;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCtripAccountManagerTest {
    /**
     * Results in arrival order, filled by the bus handlers and read by the tests; the handlers and
     * awaitEvent lock on the list itself.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * There is one overload per result type because the bus dispatches by parameter type; all of
     * them feed the same list.
     */
    @Subscribe
    public void onEvent(ModelResults.MessageResult event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Subscribe
    public void onEvent(ModelResults.ErrorMessageResult event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Subscribe
    public void onEvent(ModelResults.MemberOrderStatResult event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Subscribe
    public void onEvent(ModelResults.RemindTipResult event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Subscribe
    public void onEvent(ModelResults.WalletAuthResult event) {
        synchronized (events) {
            events.add(event);
        }
    }

    /** The first event of type, waiting for the background poster. */
    private <T> T awaitEvent(Class<T> type) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round so results posted there are delivered too.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            synchronized (events) {
                for (Object event : events) {
                    if (type.isInstance(event)) {
                        return type.cast(event);
                    }
                }
            }
            Thread.sleep(50);
        }
        // Fails the test when no event of the wanted type arrives within the polling window.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Before
    public void signIn() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "pass1234");
        CtripLoginManager.login("u1", "pass1234");
        // Makes this instance's @Subscribe methods receive results; unregistering in signOut stops
        // earlier test instances from collecting later tests' events.
        CtripEventBus.register(this);
    }

    @After
    public void signOut() {
        CtripEventBus.unregister(this);
        CtripLoginManager.logout();
    }

    @Test
    public void uploadedAvatarIsSavedAsTheMembersAvatar() throws Exception {
        // A three-byte file in the cache directory serves as the photo to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        MyCtripAccountManager.getInstance().uploadAvatar(photo.getPath());
        shadowOf(getMainLooper()).idle();

        // The upload result is expected first and the result of saving the avatar second, and both
        // must succeed.
        ModelResults.MessageResult uploaded = (ModelResults.MessageResult) events.get(0);
        ModelResults.ErrorMessageResult saved = (ModelResults.ErrorMessageResult) events.get(1);
        assertTrue(uploaded.success && saved.success);
        assertTrue(uploaded.message.startsWith("/headphoto/"));
        // The returned path, minus its leading slash, must name a file under the uploader's root.
        assertTrue(new File(CtripFileUploader.getUploadRoot(), uploaded.message.substring(1)).isFile());
        // The uploaded path becomes the first entry of the member's icon list.
        assertEquals(uploaded.message, MemberServer.get().member("u1").profile.userIconList.get(0).itemValue);
    }

    @Test
    public void orderCountsStartAtTheMembersBadgeTimes() throws Exception {
        // Two AwaitPay orders, one booked before the stored unpaid badge time and one after it,
        // plus one NotTravel order whose stored time is empty.
        addOrder("AwaitPay", "20260101080000");
        addOrder("AwaitPay", "20260301080000");
        addOrder("NotTravel", "20260301080000");
        OrderDatePrefs.getInstance().setUnpayOrderDatetime("20260201000000");
        OrderDatePrefs.getInstance().setNogoOutOrderDatetime("");

        // Expected counts: AwaitPay 1, since only the order booked after the badge time counts;
        // NotTravel 1, since with an empty time the single order counts.
        MyCtripAccountManager.getInstance().requestMemberOrderStatistics();

        ModelResults.MemberOrderStatResult result = awaitEvent(ModelResults.MemberOrderStatResult.class);
        assertTrue(result.success);
        for (GetMemberSummaryInfo.OrderStatistics group : result.orderStatistics) {
            // Groups with no orders must report 0.
            int expected = "AwaitPay".equals(group.groupName) || "NotTravel".equals(group.groupName) ? 1 : 0;
            assertEquals(group.groupName, expected, group.count);
        }
    }

    @Test
    public void tipsAreMarkedUntilTheirCodeIsVisitedAfterTheChange() throws Exception {
        // Both tips changed at the same moment; "cash" was visited after that change and "credit"
        // never was.
        addTip("cash", "2026-03-01 10:00:00");
        addTip("credit", "2026-03-01 10:00:00");
        MyCtripPrefs.putString("redCode", "cash");
        MyCtripPrefs.putString("redLastTime", "2026-03-02 09:00:00");

        MyCtripAccountManager.getInstance().requestTips();

        ModelResults.RemindTipResult result = awaitEvent(ModelResults.RemindTipResult.class);
        // Tips keep the server's order, and "cash" is not marked because it was visited after its
        // change.
        assertEquals("cash", result.tipItems.get(0).code);
        assertFalse(result.tipItems.get(0).isTip);
        // "credit" has no visit recorded, so it stays marked.
        assertTrue(result.tipItems.get(1).isTip);
    }

    @Test
    public void walletVerificationFollowsTheMembersRealNameStatus() throws Exception {
        // The wallet store's fields make up the server's reply to the verify request.
        JSONObject wallet = MemberServer.get().member("u1").store("wallet");
        wallet.put("RealNameStatus", 1);
        wallet.put("Url", "https://pay.example/verify");
        wallet.put("ButtonTxt", "go");
        wallet.put("PromptStatus", 1);

        MyCtripAccountManager.getInstance().requestFinanceUserVerify();

        ModelResults.WalletAuthResult result = awaitEvent(ModelResults.WalletAuthResult.class);
        assertTrue(result.success);
        assertEquals(1, result.response.promptStatus);
        // A RealNameStatus of 1 is expected to map to VERIFY_APPLY, and the stored Url is returned
        // by getVerifyUrl.
        assertEquals(MyCtripAccountManager.VerifyStatus.VERIFY_APPLY, MyCtripAccountManager.getInstance().getVerifyStatus());
        assertEquals("https://pay.example/verify", MyCtripAccountManager.getInstance().getVerifyUrl());
    }

    /**
     * Appends a tip with its code and change time to the member's "tips" list.
     */
    private void addTip(String code, String changed) {
        JSONObject tip = new JSONObject();
        tip.put("code", code);
        tip.put("changed", changed);
        MemberServer.get().member("u1").list("tips").add(tip);
    }

    /**
     * Adds a Hotel order; only the status and the booking time vary between calls.
     */
    private void addOrder(String status, String bookingDate) {
        JSONObject order = new JSONObject();
        order.put("bizType", "Hotel");
        order.put("status", status);
        order.put("bookingDate", bookingDate);
        MemberServer.get().addOrder("u1", order);
    }
}
