/*
 * Drives the More screen under Robolectric: setUp seeds one member with a mobile number in the
 * member server, each test builds the activity and finds the fragment tagged "more_fragment". It
 * then clicks rows and reads the URL that CtripH5Manager last opened. The first test checks the
 * tool bar hop and the signed-out state, and the second signs the member in first. tearDown logs
 * out so login state does not carry into the next test.
 */
package ctrip.android.view.myctrip;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More screen: opened from the tool bar, each tool row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCtripMoreActivityTest {
    @Before
    public void setUp() throws Exception {
        // The guard is reset before the server so each test starts with both cleared.
        SettingActivityTest.resetDoubleClickGuard();
        MemberServer.reset();
        MemberServer.Member member = MemberServer.get().addMember("U1", "oldpass123");
        // The mobile number is the only profile field set. The signed-in test expects the unicom
        // row visible for this member, and the signed-out test expects it gone.
        member.profile.mobilephone = "18612345678";
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private static void click(View view) {
        // Idling a second of looper time before the click places clicks in a row a second apart on
        // the looper clock; the idle after it runs whatever the click posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void toolBarOpensTheMoreScreenWhoseRowsOpenTheirPages() {
        MyCtripMoreActivity from = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get();
        // The activity passed in is only the starting context; the test reads the Intent it
        // started.
        ToolBarManager.openMoreActivity(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyCtripMoreActivity.class.getName(), started.getComponent().getClassName());

        // The screen is rebuilt from the captured Intent, so whatever the tool bar put in it
        // reaches the new activity.
        MyCtripMoreActivity more = Robolectric.buildActivity(MyCtripMoreActivity.class, started).setup().get();
        View page = more.getSupportFragmentManager().findFragmentByTag("more_fragment").getView();
        click(page.findViewById(R.id.bar_flightstate));
        // Only the suffix is compared, and the message prints the actual URL if it fails.
        assertTrue(CtripH5Manager.getLastOpenedUrl(), CtripH5Manager.getLastOpenedUrl().endsWith("/webapp/flight/schedule/detail.html?origin=08"));
        click(page.findViewById(R.id.bar_translate));
        assertEquals("ctrip://wireless/home_more_translate_tool?pagesign=myctrip_toolkit", CtripH5Manager.getLastOpenedUrl());
        // No member is signed in here, so the unicom row stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.bar_unicom).getVisibility());
    }

    @Test
    public void subscriptionRowsOpenForAMemberAndUnicomShowsForItsNumbers() {
        // Signing in before the activity is built lets its first layout see the member.
        CtripLoginManager.login("U1", "oldpass123");
        MyCtripMoreActivity more = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get();
        View page = more.getSupportFragmentManager().findFragmentByTag("more_fragment").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.bar_unicom).getVisibility());
        click(page.findViewById(R.id.bar_mail_subscribe));
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub.ordinal()), CtripH5Manager.getLastOpenedUrl());
        click(page.findViewById(R.id.bar_tour_subscribe));
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST.ordinal()), CtripH5Manager.getLastOpenedUrl());
    }
}
