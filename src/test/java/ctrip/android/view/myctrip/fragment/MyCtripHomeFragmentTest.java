/*
 * Shared checks for the My-tab home, run once per A/B arm: each subclass only says which arm the
 * A/B service reports and how its layout shows the order tip and the points and coupon counters.
 * setUp clears the member server, signs out, sets the arm, registers the module's bus object and
 * seeds one member. A test then adds data to that member, optionally signs in, calls show(), taps
 * views and checks visibility, texts or lastUrl(). tearDown destroys the activity and undoes the
 * sign-in, the order loading and the arm, so tests start from nothing.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.android.bus.Bus;
import ctrip.android.host.HostActivity;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripBusObject;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.MyCtripUserInfoActivity;
import ctrip.android.view.myctrip.QRCode.QRScanActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.messagecenter.CtripMessageCenterManager;
import ctrip.business.util.CheckDoubleClick;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the My-tab home as the host shows it (HostActivity asks the bus for the class), run on each arm of
 * the "190610_myc_mhome" test by MyCtripHomeFragmentV5Test (A) and MyCtripHomeFragmentV6Test (B).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MyCtripHomeFragmentTest {
    /**
     * Stored as the member's icon in setUp and expected back as the portrait's view tag once
     * signed in.
     */
    protected static final String AVATAR = "https://img.example/alice_180.jpg";
    /**
     * Null until show() runs, which is why tearDown checks it before destroying the activity.
     */
    protected ActivityController<HostActivity> controller;
    protected HostActivity host;
    /**
     * Seeded in setUp; tests add profile fields, lists and orders to it before signing in and
     * calling show().
     */
    protected MemberServer.Member member;

    /** "A" or "B": the arm the host's A/B service gives. */
    protected abstract String arm();

    @Before
    public void setUp() {
        MemberServer.reset();
        CtripLoginManager.logout();
        // The arm has to be set before show() builds the host activity, because the host's A/B
        // lookup decides which home class it shows; tearDown sets it back to null.
        CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", arm());
        // Registered under "myctrip" so the host can reach the module through the bus when it
        // builds the My tab.
        Bus.register(new MyCtripBusObject("myctrip"));
        member = MemberServer.get().addMember("M7", "pw7");
        member.profile.userName = "Alice";
        member.profile.vipGrade = 10;
        member.profile.userIconList.add(new BasicItemSettingModel(4, AVATAR));
        CheckDoubleClick.isFastDoubleClick(); // the tap guard starts from this test's clock
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        CtripLoginManager.logout();
        MyCtripOrderSender.getInstance().reset(); // the home loaded the orders: back to not loaded
        CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", null);
    }

    protected void show() throws InterruptedException {
        // setup() drives the activity through create, start and resume, so the home is attached
        // before settle() lets its loading finish.
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = controller.get();
        settle();
    }

    /** Lets the back end's answers (main thread and task threads) and the posted UI work run. */
    protected static void settle() throws InterruptedException {
        // Each of the 25 passes drains the main looper and then sleeps 10 ms of real time, so
        // replies computed on worker threads get posted and run; about 250 ms in all, and work
        // that takes longer needs another settle().
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected View v(int id) {
        // Returns null for an id that is not in the current host view tree, so callers fail with a
        // NullPointerException rather than an assertion.
        return host.findViewById(id);
    }

    protected String text(int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) v(id)).getText().toString();
    }

    /** A tap, past the double-tap guard. */
    protected void tap(View view) throws InterruptedException {
        // Moves the main looper's clock 600 ms forward first, so the previous tap is far enough
        // back that the double-tap guard lets this one through.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        settle();
    }

    protected void tap(int id) throws InterruptedException {
        tap(v(id));
    }

    protected static String lastUrl() {
        // Holds the URL from the most recent open, even from an earlier tap, so tests check it
        // straight after each tap.
        return CtripH5Manager.getLastOpenedUrl();
    }

    protected static String h5(H5MyCtripURL.eH5MyCtripURLType type) {
        // The expected URL comes from the module's own table by the enum's ordinal, so tests
        // follow that table instead of hard-coding URLs.
        return H5MyCtripURL.getUrlByType(type.ordinal());
    }

    protected static JSONObject json(Object... keyValues) {
        // Builds an ordered object from alternating keys and values, e.g. json("a", 1, "b", 2)
        // gives {"a":1,"b":2}; an odd count throws ArrayIndexOutOfBoundsException and a key that
        // is not a String throws ClassCastException.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    protected static JSONArray list(Object... items) {
        // Wraps the items, in order, into a JSONArray for nested lists such as order items or
        // reminder rows.
        JSONArray a = new JSONArray();
        java.util.Collections.addAll(a, items);
        return a;
    }

    @Test
    public void signedOutShowsSignInAndRunsTheParkedEntryAfterSignIn() throws Exception {
        show();
        // Signed out, the sign-out layout is the visible one and the signed-in layout is gone.
        assertEquals(View.VISIBLE, v(R.id.sv_logout).getVisibility());
        assertEquals(View.GONE, v(R.id.sv_login).getVisibility());
        assertTrue(v(R.id.tv_login).isShown());

        // Compared by identity after the tap: a new request object proves a sign-in was asked for.
        CtripLoginModel before = CtripLoginManager.getLastLoginRequest();
        tap(R.id.ll_favorite);
        assertNotSame(before, CtripLoginManager.getLastLoginRequest()); // the host's sign-in page was asked for
        String favorites = h5(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_My_Favorite);
        // The favourites page is not opened yet; the entry waits until sign-in succeeds.
        assertNotEquals(favorites, lastUrl());

        // the host's login module signs the member in and calls back
        assertTrue(CtripLoginManager.login("M7", "pw7"));
        // Imitates the login module's callback; type 1 with flag "action_login" is what makes the
        // home run the waiting entry, which then opens favourites.
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("MYCTRIP_LOGIN_CALLBACK").putExtra("type", 1).putExtra("flag", "action_login"));
        settle();
        assertEquals(favorites, lastUrl());
    }

    @Test
    public void signedInShowsTheMembersHeaderAndTheAvatarOpensTheAccountPage() throws Exception {
        CtripLoginManager.login("M7", "pw7");
        show();
        assertEquals(View.VISIBLE, v(R.id.sv_login).getVisibility());
        assertEquals("Alice", text(R.id.tv_nickname));
        // The VIP label text follows from vipGrade 10 set in setUp.
        assertEquals("领黄金福利", text(R.id.tv_vip));
        assertEquals(AVATAR, v(R.id.iv_portrait).getTag());

        tap(R.id.iv_portrait);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCtripUserInfoActivity.class.getName(), started.getComponent().getClassName());
        // The account page receives a bundle under "myctrip_user_info" whose "from" names the home
        // as the caller.
        assertEquals("myctriphome", started.getBundleExtra("myctrip_user_info").getString("from"));
    }

    @Test
    public void orderCountsAreCountedFromTheStoredOrdersAndOpenTheirPages() throws Exception {
        // Orders are stored before sign-in and show(): one with status AwaitPay and one with
        // NotTravel, so the pay and not-yet-travelled badges show while the comment badge stays
        // gone.
        MemberServer.get().addOrder("M7", json("bizType", "Hotel", "orderTitle", "西湖酒店", "orderStatusName", "待付款", "status", "AwaitPay"));
        MemberServer.get().addOrder("M7", json("bizType", "Train", "orderTitle", "G1 北京-上海", "orderStatusName", "未出行",
                "status", "NotTravel", "trainOrderItems", list(json("trainNumber", "G1"))));
        CtripLoginManager.login("M7", "pw7");
        show();
        assertEquals(View.VISIBLE, v(R.id.ll_awaitpay_badge).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.ll_awaitoutgoing_badge).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_awaitcomment_badge).getVisibility());

        tap(R.id.rl_awaitpay);
        assertEquals(h5(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unpay), lastUrl());
        // Opening the pay list also clears its badge.
        assertEquals(View.GONE, v(R.id.ll_awaitpay_badge).getVisibility());
        tap(R.id.rl_awaitoutgoing);
        assertEquals(h5(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unused_Order_List), lastUrl());
        tap(R.id.rl_awaitcomment);
        assertEquals(h5(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Can_Comment_Hotel_Order_List), lastUrl());

        // the live order tips come from a timer 0.8 s after the home shows
        for (int i = 0; i < 40 && v(R.id.myctrip_ll_order).getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        // Each pass of the loop above is one settle() of about 250 ms, up to 40 passes, stopping
        // early once the order strip is visible; if it never becomes visible this assert fails.
        assertEquals(View.VISIBLE, v(R.id.myctrip_ll_order).getVisibility());
        // The train order's title is expected in the tip; each arm checks its own tip view.
        assertSimpleTip("G1 北京-上海");
    }

    /** The one-line order tip shows the title (V5: one view, V6: a flipper). */
    protected abstract void assertSimpleTip(String title);

    @Test
    public void financeRowMemberEntriesAndToolGridShowTheStoredDataAndOpenTheirPages() throws Exception {
        // The "ious" tip feeds the finance row's text, red point and link; the asset summaries
        // give 3 coupons and 1200 points.
        member.list("tips").add(json("code", "ious", "title", "拿去花 免息", "link", "https://pay.example/ious"));
        member.list("assetSummaries").add(json("AssetType", "Promocode", "Balance", 3));
        member.list("assetSummaries").add(json("AssetType", "Point", "Balance", 1200));
        CtripLoginManager.login("M7", "pw7");
        show();
        // Moves the looper 300 ms on so delayed header updates are drawn before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("拿去花 免息", text(R.id.tv_naquhua));
        assertEquals(View.VISIBLE, v(R.id.v_naquhua_redpoint).getVisibility());
        // The arguments are points first, then coupons, matching Point 1200 and Promocode 3 above.
        assertCounters("1200", "3");

        tap(R.id.rl_naquhua);
        assertEquals("https://pay.example/ious", lastUrl());
        // Tapping the finance row hides its red point.
        assertEquals(View.GONE, v(R.id.v_naquhua_redpoint).getVisibility());

        tap(R.id.tv_vip);
        assertTrue(lastUrl().contains("/webapp/membercenter/"));

        // The tool container's first child is the grid; its first cell must open the first default
        // toolbar item's link and its last cell is the "more" entry.
        ViewGroup grid = (ViewGroup) ((ViewGroup) v(R.id.mymctripv5_tool)).getChildAt(0);
        tap(grid.getChildAt(0));
        assertEquals(ToolBarManager.getDefaultToolBarItems().get(0).getLinkUrl(), lastUrl());
        tap(grid.getChildAt(grid.getChildCount() - 1)); // 更多: the host hands the module's own URL to its router
        assertEquals(MyCtripMoreActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashAndGiftBalancesKeepTheirCents() throws Exception {
        // Balances are stored as doubles; the user model must keep them as two-decimal strings,
        // 1.13 and 0.29, not rounded to whole units.
        member.list("assetSummaries").add(json("AssetType", "Cash", "Balance", 1.13));
        member.list("assetSummaries").add(json("AssetType", "Gift", "Balance", 0.29));
        CtripLoginManager.login("M7", "pw7");
        show();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // strCachAmount is the user model's field name as it stands.
        assertEquals("1.13", CtripLoginManager.getUserModel().strCachAmount);
        assertEquals("0.29", CtripLoginManager.getUserModel().strTravelmoneyAmount);
    }

    /** Points and coupons as the arm shows them. */
    protected abstract void assertCounters(String points, String coupons);

    @Test
    public void messagesFavoritesAndScanEntriesOpenTheirPages() throws Exception {
        CtripLoginManager.login("M7", "pw7");
        show();
        // Snapshot of the message center's open counter; one tap must raise it by exactly one.
        int opened = CtripMessageCenterManager.getInstance().openedCount;
        tap(R.id.siv_message_info);
        assertEquals(opened + 1, CtripMessageCenterManager.getInstance().openedCount);

        tap(R.id.ll_collect);
        assertEquals(h5(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_My_Favorite), lastUrl());

        tap(R.id.iv_scanicon); // the scanner is the one the "qrcode" bus object answers
        assertEquals(QRScanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void birthdayGreetingShowsOnTheMembersBirthday() throws Exception {
        // The birthday is "1990" followed by today's month and day, formatted with Locale.US so
        // the digits are ASCII, which puts the member's birthday on the day the test runs.
        member.profile.birthday = "1990" + new SimpleDateFormat("MMdd", Locale.US).format(new Date());
        CtripLoginManager.login("M7", "pw7");
        show();
        // The greeting appears after a delay, so the looper is moved 1.1 s on before looking the
        // card up by its tag.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(BirthdayFragment.TAG));
    }
}
