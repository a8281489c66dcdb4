/*
 * Checks URL routing by calling the bus name "myctrip/handleURL" with a parsed Uri from a built
 * HostActivity, then reading the next Intent that the host started. route() first asserts that the
 * bus answered TRUE, so a path that is claimed but starts nothing comes back as null. Simple pages
 * are checked from a table of path, expected screen and "CurrentItem" extra. The myaccount route
 * is checked separately because its result changes with query flags and screen size.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.host.HostActivity;
import ctrip.android.view.myctrip.tablet.MyctripHomeTableActivity;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.userinfo.MemberGradeUpCacheBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyCtripSchemaRouter's pages, reached as the host reaches them: the bus name "myctrip/handleURL". */
@RunWith(RobolectricTestRunner.class)
public class MyCtripSchemaRouterTest {
    private Activity host;

    @Before
    public void setUp() {
        // Every route starts from this host, and its shadow records the Intents it starts.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private Intent route(String url) {
        assertEquals(Boolean.TRUE, Bus.callData(host, "myctrip/handleURL", Uri.parse(url)));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachPageOpensItsScreen() {
        // Each row holds the path, the expected screen class and the expected "CurrentItem". A -1
        // matches an intent without that extra, because the read below defaults to -1. For
        // example, widget_address_main must open CommonInfoActivity with CurrentItem 1, while
        // widget_person_main opens the same screen with no extra.
        Object[][] pages = {
                {"myctrip_myaccount_nomyctriphome", MyCtripUserInfoActivity.class, -1},
                {"myctrip_setconfig", SettingActivity.class, -1},
                {"myctrip_commoninfo", CommonInfoActivity.class, -1},
                {"widget_person_main", CommonInfoActivity.class, -1},
                {"widget_address_main", CommonInfoActivity.class, 1},
                {"widget_invoice_main", CommonInfoActivity.class, 3},
                {"widget_visa_main", CommonInfoActivity.class, 4},
                {"myctrip_more", MyCtripMoreActivity.class, -1},
        };
        for (Object[] page : pages) {
            Intent intent = route("ctrip://wireless/" + page[0]);
            // The path is used as the assertion message, so a failing row names itself.
            assertEquals((String) page[0], ((Class<?>) page[1]).getName(), intent.getComponent().getClassName());
            assertEquals((String) page[0], page[2], intent.getIntExtra("CurrentItem", -1));
        }

        Intent home = route("ctrip://wireless/myctrip_home");
        assertEquals(HostActivity.class.getName(), home.getComponent().getClassName());
        // The home route starts the host activity itself with HOME_PAGE_INDEX 3. A missing extra
        // would read as the default 0 and fail.
        assertEquals(3, home.getIntExtra("HOME_PAGE_INDEX", 0));

        // This path is claimed (route asserts TRUE), yet no activity is started.
        assertNull(route("ctrip://wireless/myctrip_viewhistory"));
    }

    @Test
    public void unknownPageAndNonUriAnswerFalse() {
        assertEquals(Boolean.FALSE, Bus.callData(host, "myctrip/handleURL", Uri.parse("ctrip://wireless/hotel_detail")));
        // A plain String is answered with FALSE even for a path that routes when given as a Uri.
        assertEquals(Boolean.FALSE, Bus.callData(host, "myctrip/handleURL", "ctrip://wireless/myctrip_setconfig"));
        // Neither refused call starts an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void myAccountBackFromOpensTheProfileWithTheGradeUpModel() {
        Intent intent = route("ctrip://wireless/myctrip_myaccount?backFrom=t&needLoginOut=T");
        assertEquals(MyCtripUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // With backFrom present, the profile screen opens directly, with "from" set to
        // "myctriphome" inside the "myctrip_user_info" bundle.
        assertEquals("myctriphome", intent.getBundleExtra("myctrip_user_info").getString("from"));
        CtripPageExchangeModel model = intent.getParcelableExtra("CtripBaseExchangeModel");
        // The flag needLoginOut=T arrives as true on the grade-up bean carried as the exchange
        // model's view data.
        assertTrue(((MemberGradeUpCacheBean) model.getViewData()).needLoginOut);
    }

    @Test
    public void myAccountOnAPhoneOpensTheHomeWithFrom() {
        Intent intent = route("ctrip://wireless/myctrip_myaccount?from=push");
        assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("push", intent.getStringExtra("from"));
        CtripPageExchangeModel model = intent.getParcelableExtra("CtripBaseExchangeModel");
        // needLoginOut comes out true here although the query has no such flag, whereas the tablet
        // route with no query yields false.
        assertTrue(((MemberGradeUpCacheBean) model.getViewData()).needLoginOut);
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void myAccountOnATabletOpensTheTabletHome() {
        Intent intent = route("ctrip://wireless/myctrip_myaccount");
        assertEquals(MyctripHomeTableActivity.class.getName(), intent.getComponent().getClassName());
        CtripPageExchangeModel model = intent.getParcelableExtra("CtripBaseExchangeModel");
        assertFalse(((MemberGradeUpCacheBean) model.getViewData()).needLoginOut);
    }
}
