/*
 * Robolectric tests of the settings screen, whose fragment is found by the tag
 * "SettingFragmentV2s". Each test resets the double-click guard and the local member server, adds
 * member U1, and signs out afterward. Taps go through click(), which drains the main looper for a
 * second before and after, so posted work and dialog fragments are in place before lookups. The
 * tests check stored switch values, the push notice switch and its send, cache cleaning, the about
 * page, and rows that need sign-in.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.pushsdkv2.PushClient;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.fragment.SettingPushNoticeFragmentV2;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.LoadSender;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page: switches, push notices, cache, about, and the rows that need sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Reassigned on each open(), so page() and dialog() always refer to the newest activity.
     */
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        // Without the reset, a tap near the start of the test clock could be taken as a double
        // click and ignored.
        resetDoubleClickGuard();
        MemberServer.reset();
        MemberServer.get().addMember("U1", "oldpass123");
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    /**
     * Each call builds a new activity, so a second call reads settings back from storage rather
     * than from the old view.
     */
    private View open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return page();
    }

    private View page() {
        return activity.getSupportFragmentManager().findFragmentByTag("SettingFragmentV2s").getView();
    }

    private static void idle() {
        // Advances the fake clock by a second, running everything posted on the main looper up to
        // then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    private static CtripSettingSwitchBar bar(View page, int id) {
        return page.findViewById(id);
    }

    private View dialog(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void switchesAreStoredAsTOrFAndReadBack() {
        View page = open();
        // The assertions expect T for all three switches after one click each, so all three start
        // off.
        click(bar(page, R.id.myctrip_setting_travel_mode).getSwitch());
        click(bar(page, R.id.myctrip_setting_mail_mode).getSwitch());
        click(bar(page, R.id.setting_push_mode).getSwitch());
        assertEquals("T", UserSettingUtil.getUserSetting("USER_SETTING_SAVE_FLOW_IS_OPEN"));
        assertEquals("T", UserSettingUtil.getUserSetting("USER_SETTIN_ZERO_DELIVERY_IS_OPEN"));
        assertEquals("T", UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN));
        // The push sub-options row is shown only while push is on.
        assertEquals(View.VISIBLE, page.findViewById(R.id.setting_push_mode_switch_linearlayout).getVisibility());

        // Turning push off stores F, closes the push client and hides the sub-options row.
        click(bar(page, R.id.setting_push_mode).getSwitch());
        assertEquals("F", UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN));
        assertFalse(PushClient.Instance.isOpen());
        assertEquals(View.GONE, page.findViewById(R.id.setting_push_mode_switch_linearlayout).getVisibility());

        // The new activity must show the stored values: the two mode switches on, push off.
        View reopened = open();
        assertTrue(bar(reopened, R.id.myctrip_setting_travel_mode).isSwitchChecked());
        assertTrue(bar(reopened, R.id.myctrip_setting_mail_mode).isSwitchChecked());
        assertFalse(bar(reopened, R.id.setting_push_mode).isSwitchChecked());
    }

    @Test
    public void pushNoticeSwitchIsStoredAndSent() {
        View page = open();
        // The send count is taken first, because the check is relative to it.
        int sends = LoadSender.getInstance().getDeviceInfoSends();
        click(page.findViewById(R.id.myctrip_setting_push_notice));
        Fragment notice = activity.getSupportFragmentManager().findFragmentByTag(SettingPushNoticeFragmentV2.TAG);
        click(bar(notice.getView(), R.id.setting_push_notice_switch).getSwitch());

        assertEquals("T", UserSettingUtil.getUserSetting("USER_SETTING_MARKET_IS_OPEN"));
        assertEquals(sends + 1, LoadSender.getInstance().getDeviceInfoSends());
        // Popping the notice page and opening it again makes the switch state be read back, not
        // kept from the old view.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(page.findViewById(R.id.myctrip_setting_push_notice));
        notice = activity.getSupportFragmentManager().findFragmentByTag(SettingPushNoticeFragmentV2.TAG);
        assertTrue(bar(notice.getView(), R.id.setting_push_notice_switch).isSwitchChecked());
    }

    @Test
    public void cleanCacheAsksThenDeletesTheCache() throws Exception {
        // A 1 MiB file of zeros is written into the cache directory that the page measures before
        // the page opens.
        File cache = new File(Environment.getExternalStorageDirectory().getPath() + "/Ctrip/cache/page.bin");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[1024 * 1024]);
        }
        View page = open();
        TextView cacheText = page.findViewById(R.id.myctrip_clean_cache);
        assertEquals("清除缓存 1.01MB", cacheText.getText().toString());

        click(cacheText);
        assertEquals("确定清除1.01MB缓存吗？", ((TextView) dialog("clean_cache").findViewWithTag("content")).getText().toString());
        click(dialog("clean_cache").findViewWithTag("positive"));
        // Polls up to 100 times, sleeping 20 ms and idling each time, until the done toast shows.
        // Real sleeps are needed because idling the looper alone does not finish the delete.
        for (int i = 0; i < 100 && !"缓存已清除".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(cache.exists());
        assertEquals("清除缓存 0MB", cacheText.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheAboutPage() {
        View page = open();
        click(page.findViewById(R.id.myctrip_about_ctrip));
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_About_Ctrip.ordinal()), CtripH5Manager.getLastOpenedUrl());
    }

    @Test
    public void subscriptionChosenBeforeSignInOpensAfterSignIn() {
        View page = open();
        // The user is not signed in yet, so choosing the flight row starts a login request with
        // source "action_login".
        click(page.findViewById(R.id.myctrip_subscription));
        click(dialog("subscription_list").findViewById(R.id.subscription_flight));
        assertEquals("action_login", CtripLoginManager.getLastLoginRequest().source);
        String before = CtripH5Manager.getLastOpenedUrl();

        // Sign-in is simulated by logging in and passing the activity result with the request code
        // and extras that the page checks to resume the chosen row.
        CtripLoginManager.login("U1", "oldpass123");
        Intent result = new Intent().putExtra("login callback tag", 1).putExtra("login fragment tag", "action_login");
        activity.onActivityResult(16385, Activity.RESULT_OK, result);
        String mail = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub.ordinal());
        assertEquals(mail, CtripH5Manager.getLastOpenedUrl());
        // The mail subscription URL must be a new open after sign-in, not one already opened
        // before.
        assertFalse(mail.equals(before));
    }

    @Test
    public void commonInfoRowsOpenTheirPages() {
        // Signed in first, so the rows open their pages without a login request.
        CtripLoginManager.login("U1", "oldpass123");
        View page = open();
        click(page.findViewById(R.id.myctrip_common_info));
        click(dialog("common_info_list").findViewById(R.id.invoice_linearlayout));
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Invoice.ordinal()), CtripH5Manager.getLastOpenedUrl());

        click(page.findViewById(R.id.myctrip_common_info));
        click(dialog("common_info_list").findViewById(R.id.common_address_linearlayout));
        // The address list must be the newest fragment on the stack.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1)
                instanceof ctrip.android.view.myctrip.views.address.AddressListForUserInfo);

        click(page.findViewById(R.id.myctrip_subscription));
        click(dialog("subscription_list").findViewById(R.id.subscription_train));
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST.ordinal()), CtripH5Manager.getLastOpenedUrl());

        // The count is taken first because only one more open is checked, not which URL.
        int opened = CtripH5Manager.getOpenedUrls().size();
        click(page.findViewById(R.id.myctrip_subscription));
        click(dialog("subscription_list").findViewById(R.id.subscription_hotel)); // 低价订阅: the flight module's page (its URL is that module's)
        assertEquals(opened + 1, CtripH5Manager.getOpenedUrls().size());
    }

    /** The guard's last tap time outlives a test, and each test's clock starts at the same time. */
    public static void resetDoubleClickGuard() throws Exception {
        java.lang.reflect.Field last = ctrip.business.util.CheckDoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
