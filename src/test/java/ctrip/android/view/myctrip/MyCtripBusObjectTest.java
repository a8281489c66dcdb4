/*
 * Drives every name of MyCtripBusObject through Bus.callData or Bus.asyncCallData, with
 * HostActivity as the caller and MemberServer as the back end. Each test starts from a reset
 * server holding member M9 and a fresh host, and tearDown signs out, because the sign-in state
 * lives in static CtripLoginManager calls shared by all tests. The tests cover four kinds of
 * check: requests sent through ExecCommand, checked by their response state and by what changed on
 * the server; screens opened, checked through the next started intent; values returned directly;
 * and asynchronous picks, where the test taps the opened list and reads what the listener
 * received.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.host.HostActivity;
import ctrip.android.host.HostGuideActivity;
import ctrip.android.host.HostLoginBusObject;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.fragment.MyCtripHomeFragmentV5;
import ctrip.android.view.myctrip.fragment.MyCtripHomeFragmentV6;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.model.GetMyCtripNonOrderStatisticsRequest;
import ctrip.android.view.myctrip.model.GetMyCtripNonOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.GetMyCtripOrderStatisticsRequest;
import ctrip.android.view.myctrip.model.GetMyCtripOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.GetMyTravelTagsRequest;
import ctrip.android.view.myctrip.model.GetMyTravelTagsResponse;
import ctrip.android.view.myctrip.model.GetRecommendsRequest;
import ctrip.android.view.myctrip.model.GetRecommendsResponse;
import ctrip.android.view.myctrip.model.GetUserAssetSummaryInfoRequest;
import ctrip.android.view.myctrip.model.GetUserAssetSummaryInfoResponse;
import ctrip.android.view.myctrip.model.OtherPasswordChangeRequest;
import ctrip.android.view.myctrip.model.OtherUserModifyRequest;
import ctrip.android.view.myctrip.sender.SenderManager;
import ctrip.android.view.myctrip.tablet.MyctripHomeTableActivity;
import ctrip.android.view.myctrip.tablet.MyctripHomeTabletFragment;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.android.view.myctrip.views.address.CommonAddressSelectFragment;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleListBaseFragment;
import ctrip.android.view.myctrip.views.passenger.CardScanLocalSelActivity;
import ctrip.android.view.myctrip.views.passenger.pinyin.ChineseTranslateActivity;
import ctrip.android.view.myctrip.views.passenger.scan.activity.ScanNoFrameActivity;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.notification.CtripLocalNotifyManager;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.EncryptUtil;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every bus name of MyCtripBusObject, called through the Bus as the host calls it. */
@RunWith(RobolectricTestRunner.class)
public class MyCtripBusObjectTest {
    private HostActivity host;

    @Before
    public void setUp() {
        // Resetting the server drops members and changes made by earlier tests, so M9 always
        // starts with password abc12345 and nickname "nine".
        MemberServer.reset();
        MemberServer.get().addMember("M9", "abc12345").profile.nickName = "nine";
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    /**
     * The response class passed is always null, so the tests below show the bus choosing the
     * response type from the request on its own.
     */
    private static BusinessResponseEntity exec(CtripBusinessBean bean, Class<?> responseClass) {
        return (BusinessResponseEntity) Bus.callData(null, "myctrip/ExecCommand",
                BusinessRequestEntity.getInstance(bean, CommEncodingType.None, responseClass));
    }

    @Test
    public void execCommandHandsEachServiceCodeToTheBackEnd() throws Exception {
        // The profile change and the password change apply to the signed-in member, so M9 signs in
        // first.
        CtripLoginManager.login("M9", "abc12345");
        OtherUserModifyRequest modify = new OtherUserModifyRequest();
        modify.nickname = "traveller";
        modify.email = "m9@example.com";
        BusinessResponseEntity response = exec(modify, null);
        assertEquals("0", response.getResponseState());
        assertEquals("traveller", MemberServer.get().member("M9").profile.nickName);

        OtherPasswordChangeRequest change = new OtherPasswordChangeRequest();
        // Both passwords are sent through EncryptUtil.encrypt, yet the server then reports the new
        // password in plain form, so the handler turns them back before storing.
        change.oldPassword = EncryptUtil.encrypt("abc12345");
        change.passwordNew = EncryptUtil.encrypt("newpass99");
        assertEquals("0", exec(change, null).getResponseState());
        assertEquals("newpass99", MemberServer.get().member("M9").getPassword());

        // Each row pairs a statistics request with the response class expected back; the class's
        // toString serves as the failure message, naming the row that failed.
        Object[][] calls = {
                {new GetMyCtripOrderStatisticsRequest(), GetMyCtripOrderStatisticsResponse.class},
                {new GetMyCtripNonOrderStatisticsRequest(), GetMyCtripNonOrderStatisticsResponse.class},
                {new GetMyTravelTagsRequest(), GetMyTravelTagsResponse.class},
                {new GetRecommendsRequest(), GetRecommendsResponse.class},
                {new GetUserAssetSummaryInfoRequest(), GetUserAssetSummaryInfoResponse.class},
        };
        for (Object[] call : calls) {
            response = exec((CtripBusinessBean) call[0], null);
            assertEquals(call[1].toString(), "0", response.getResponseState());
            assertSame(call[1], response.getResponseBean().getClass());
        }
    }

    @Test
    public void execCommandRefusesAnUnknownCodeAndATakenNickname() {
        CtripBusinessBean unknown = new CtripBusinessBean();
        unknown.setRealServiceCode("95009999");
        BusinessResponseEntity response = exec(unknown, null);
        // An unknown service code is answered with state "1" and the given error code rather than
        // an exception.
        assertEquals("1", response.getResponseState());
        assertEquals(91002, response.getErrorCode());

        // A second member already holds the nickname; the change is refused with its own code and
        // message, and M9 keeps "nine" from setUp.
        MemberServer.get().addMember("M10", "x").profile.nickName = "taken";
        CtripLoginManager.login("M9", "abc12345");
        OtherUserModifyRequest modify = new OtherUserModifyRequest();
        modify.nickname = "taken";
        response = exec(modify, null);
        assertEquals("1", response.getResponseState());
        assertEquals(-103, response.getErrorCode());
        assertEquals("此昵称已被使用，请另选一个", response.getErrorInfo());
        assertEquals("nine", MemberServer.get().member("M9").profile.nickName);
    }

    @Test
    public void fragmentClassesForTheHost() {
        assertSame(MyCtripHomeFragmentV5.class, Bus.callData(null, "myctrip/getMyCtripHomeFragmentV2Class"));
        // The same name returns V6 only while the experiment version is "B"; the finally block
        // clears it, so later tests see the default V5 again.
        CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", "B");
        try {
            assertSame(MyCtripHomeFragmentV6.class, Bus.callData(null, "myctrip/getMyCtripHomeFragmentV2Class"));
        } finally {
            CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", null);
        }
        assertSame(MyctripHomeTabletFragment.class, Bus.callData(null, "myctrip/getMyctripHomeTabletFragmentClass"));
        // The notification manager handed out is the same singleton the code can reach directly.
        assertSame(CtripLocalNotifyManager.getInstance(), Bus.callData(host, "myctrip/getLocalNotifyManager"));
        assertSame(ScanNoFrameActivity.class, Bus.callData(null, "myctrip/getActivityFromCamera"));
        assertSame(CardScanLocalSelActivity.class, Bus.callData(null, "myctrip/getActivityFromLibrary"));
    }

    private Intent next() {
        // Each call removes the intent it returns, so successive calls walk through the started
        // activities in order.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void screensOpenedByName() {
        // Each row holds a bus name, the activity it must start, and the expected "CurrentItem"
        // extra; -1 is the getIntExtra default, so it means the extra is absent.
        Object[][] names = {
                {"myctrip/gotoMyCtrip", MyctripHomeTableActivity.class, -1},
                {"myctrip/showWelcomePage", HostGuideActivity.class, -1},
                {"myctrip/startSettingsActivity", SettingActivity.class, -1},
                {"myctrip/goToPassengerList", CommonInfoActivity.class, -1},
                {"myctrip/goToAddressList", CommonInfoActivity.class, 1},
                {"myctrip/goToInvoiceList", CommonInfoActivity.class, 3},
                {"myctrip/gotoVisaList", CommonInfoActivity.class, 4},
        };
        for (Object[] name : names) {
            // These names only start a screen and return null; the next started intent is then
            // checked for its class and tab extra.
            assertNull(Bus.callData(host, (String) name[0]));
            Intent intent = next();
            assertEquals((String) name[0], ((Class<?>) name[1]).getName(), intent.getComponent().getClassName());
            assertEquals((String) name[0], name[2], intent.getIntExtra("CurrentItem", -1));
        }
    }

    @Test
    public void faqKeepsTheLastUrlGiven() {
        // The first call, made from the activity, supplies the URL; the second, from the
        // Application with no URL, still opens the page.
        Bus.callData(host, "myctrip/gotoFAQActivity", "https://m.example.com/faq");
        assertEquals(FAQListActivity.class.getName(), next().getComponent().getClassName());
        Bus.callData(RuntimeEnvironment.getApplication(), "myctrip/gotoFAQActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FAQListActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the
        // handler adds for the Application caller.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // helpUrl is static and the second call passed no URL, so the URL from the first call is
        // still kept.
        assertEquals("https://m.example.com/faq", FAQListActivity.helpUrl);
    }

    @Test
    public void prestrainStatusAndItsReset() throws Exception {
        JSONObject status = (JSONObject) Bus.callData(null, "myctrip/preStrainOrderList");
        // Before any order load the status is INIT with timestamp 0.
        assertEquals("INIT", status.getString("status"));
        assertEquals(0L, status.getLong("timestamp"));

        CtripLoginManager.login("M9", "abc12345");
        ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender.getInstance().loadOrders();
        // The load posts its result to the main looper, so idling is needed before the status
        // reads SUCCESS with a positive timestamp.
        shadowOf(getMainLooper()).idle();
        status = (JSONObject) Bus.callData(null, "myctrip/preStrainOrderList");
        assertEquals("SUCCESS", status.getString("status"));
        assertTrue(status.getLong("timestamp") > 0);

        Bus.callData(null, "myctrip/cleanPrestrainOrderStatus");
        // The clean call brings back exactly the starting values, INIT and 0.
        status = (JSONObject) Bus.callData(null, "myctrip/preStrainOrderList");
        assertEquals("INIT", status.getString("status"));
        assertEquals(0L, status.getLong("timestamp"));
    }

    @Test
    public void webPagesAndUrls() {
        Bus.callData(host, "myctrip/goToEditPwd");
        // CtripH5Manager records the last URL opened, which is how these web-page names are
        // checked without a real browser.
        assertTrue(CtripH5Manager.getLastOpenedUrl().contains("initialPage=ModifyPwdByOldPwd"));
        Bus.callData(host, "myctrip/gotoUncommentsList");
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Can_Comment_Hotel_Order_List.ordinal()),
                CtripH5Manager.getLastOpenedUrl());

        int home = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_HomePage.ordinal();
        // With no extra parameters, h5_makeUrl returns the same URL as getUrlByType for that type.
        assertEquals(H5MyCtripURL.getUrlByType(home), Bus.callData(null, "myctrip/h5_makeUrl", home));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("MobileNum", "13800000009");
        String register = (String) Bus.callData(null, "myctrip/h5_makeUrl",
                H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Register.ordinal(), params);
        // The MobileNum parameter comes out as phone= at the end of the register URL.
        assertTrue(register, register.endsWith("phone=13800000009"));
    }

    @Test
    public void userInfoLoadingStateAndLogout() {
        SenderManager senders = SenderManager.getInstance();
        // Update stores the given loading state, and Read with null returns it; logout_action
        // brings the shared SenderManager state back to init.
        Bus.callData(null, "myctrip/user_info_loading_state", OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        assertEquals(DownloaderStateEnum.isLoading, Bus.callData(null, "myctrip/user_info_loading_state", OperateStateEnum.Read, null));
        Bus.callData(null, "myctrip/logout_action");
        assertEquals(DownloaderStateEnum.init, senders.accessState(OperateStateEnum.Read, null));
    }

    @Test
    public void changePasswordKeepsTheRulesAndReportsToLogin() {
        CtripLoginManager.login("M9", "abc12345");
        // too short: refused before sending
        Bus.callData(host, "myctrip/changePassword", "abc12345", "a1b2", null, host, "");
        shadowOf(getMainLooper()).idle();
        // A null answer shows the too-short password never reached the server, so nothing was
        // reported to the login side.
        assertNull(HostLoginBusObject.getPasswordChangeAnswer());
        assertEquals("abc12345", MemberServer.get().member("M9").getPassword());

        Bus.callData(host, "myctrip/changePassword", "wrong123", "newpass99", null, host, "");
        shadowOf(getMainLooper()).idle();
        // A wrong old password is reported as FALSE, and the toast shows the server's error text.
        assertEquals(Boolean.FALSE, HostLoginBusObject.getPasswordChangeAnswer());
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        Bus.callData(host, "myctrip/changePassword", "abc12345", "newpass99", null, host, "");
        shadowOf(getMainLooper()).idle();
        // Only a correct old password with a valid new one gives TRUE, the success toast and a
        // changed password on the server.
        assertEquals(Boolean.TRUE, HostLoginBusObject.getPasswordChangeAnswer());
        assertEquals(host.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass99", MemberServer.get().member("M9").getPassword());
    }

    @Test
    public void chineseTranslateOpensFromAnActivityOnly() {
        Bus.callData(RuntimeEnvironment.getApplication(), "myctrip/chineseTranslate", "zhang san", null);
        // Called with the Application as context, nothing is started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Bus.callData(host, "myctrip/chineseTranslate", "zhang san",
                new ctrip.android.basebusiness.pinyin.ChineseTranslateCallback() {
                    @Override
                    public void onTransResult(int code, String familyName, String givenName) {
                    }
                });
        Intent intent = next();
        assertEquals(ChineseTranslateActivity.class.getName(), intent.getComponent().getClassName());
        // From an activity, the translation screen opens with the name passed as the "name" extra.
        assertEquals("zhang san", intent.getStringExtra("name"));
    }

    /**
     * Searches depth-first and returns the first ListView found, or null if the subtree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void chooseInvoiceTitleHandsBackThePickedTitle() throws Exception {
        CtripLoginManager.login("M9", "abc12345");
        com.alibaba.fastjson.JSONObject title = new com.alibaba.fastjson.JSONObject();
        // The key "intle" is passed as written; the server stores this record as a title for the
        // signed-in M9.
        title.put("intle", "Example Trading Co.");
        MemberServer.get().call("10091/mutateInvoiceTitle", title);
        // Results go into an array because the anonymous listener can only capture effectively
        // final locals.
        final Object[] picked = new Object[2];
        Bus.asyncCallData(host, "myctrip/choose_invoice_title", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String code, Object... data) {
                picked[0] = code;
                picked[1] = data[0];
            }
        }, "");
        shadowOf(getMainLooper()).idle();
        ListView list = null;
        // The invoice fragment is found among the host's fragments, and its list is the one whose
        // first row is tapped.
        for (android.support.v4.app.Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceTitleListBaseFragment) {
                list = findList(fragment.getView());
            }
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(getMainLooper()).idle();
        // A pick is reported with an empty code and the title record as the first data item, and
        // the fragment is removed afterwards.
        assertEquals("", picked[0]);
        assertTrue(String.valueOf(picked[1]), String.valueOf(picked[1]).contains("Example Trading Co."));
        assertNull(host.getSupportFragmentManager().findFragmentByTag(InvoiceTitleListBaseFragment.class.getName()));
    }

    @Test
    public void chooseRegionHandsBackThePickedDistrict() {
        final Object[][] picked = new Object[1][];
        Bus.asyncCallData(host, "myctrip/choose_region", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String code, Object... data) {
                assertEquals("success", code);
                picked[0] = data;
            }
        });
        // Pending transactions are run so the region fragment's list exists before findViewById
        // looks for it.
        host.getSupportFragmentManager().executePendingTransactions();
        ListView list = (ListView) host.findViewById(R.id.address_list_view);
        // Each tap on row 0 moves down one level; the loop stops once the listener has fired, or
        // after three levels.
        for (int level = 0; level < 3 && picked[0] == null; level++) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(picked[0]);
        // 北京, then its first city, which has no districts: the district comes back empty
        assertEquals("北京|东城区|", picked[0][1] + "|" + picked[0][3] + "|" + picked[0][5]);
        // After the pick, the region fragment is no longer attached under its class-name tag.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(CommonAddressSelectFragment.class.getName()));
    }
}
