/*
 * The A arm: it reports "A" to the shared tests, checks the one-view order tip and the V5
 * counters, and adds V5-only checks for the senate banner, the credit-score pill and the birthday
 * card at different distances from today.
 */
package ctrip.android.view.myctrip.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import ctrip.android.host.HostActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.login.CtripLoginManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home on the A arm: MyCtripHomeFragmentV5 on myctrip_home. */
public class MyCtripHomeFragmentV5Test extends MyCtripHomeFragmentTest {
    @Override
    protected String arm() {
        return "A";
    }

    @Override
    protected void assertSimpleTip(String title) {
        // On this arm the tip is the single view female_order_go, and its order's title is
        // compared.
        SimpleOrderItemViewV5 tip = (SimpleOrderItemViewV5) v(R.id.female_order_go);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(title, tip.getOrder().title);
    }

    @Override
    protected void assertCounters(String points, String coupons) {
        // Points and coupons are read from the V5 header's own text views.
        assertEquals(points, text(R.id.tv_my_points_value));
        assertEquals(coupons, text(R.id.tv_my_coupon_value));
    }

    @Test
    public void theHostShowsV5AndTheSenateBannerOpensTheStoredUrl() throws Exception {
        // The banner's URL is stored before sign-in and show(), so the banner is visible when the
        // home first draws.
        member.store("senate").put("senateUrl", "https://club.example/senate");
        CtripLoginManager.login("M7", "pw7");
        show();
        // The fragment under the host's My-tab tag being V5 confirms that arm A picks this home.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(HostActivity.MY_TAB_TAG) instanceof MyCtripHomeFragmentV5);
        assertEquals(View.VISIBLE, v(R.id.rl_senate).getVisibility());
        tap(R.id.rl_senate);
        assertEquals("https://club.example/senate", lastUrl());
    }

    @Test
    public void theCreditScorePillShowsTheMembersScore() throws Exception {
        // Balance 650 of a CreditScore summary becomes the pill's label; the next test shows that
        // without this summary the pill is gone.
        member.list("assetSummaries").add(json("AssetType", "CreditScore", "Balance", 650, "Url", "https://credit.example/score"));
        CtripLoginManager.login("M7", "pw7");
        show();
        assertEquals("程信分650", text(R.id.tv_my_community));
        assertEquals(View.VISIBLE, v(R.id.ll_my_community).getVisibility());
    }

    @Test
    public void withoutACreditScoreThePillIsHidden() throws Exception {
        CtripLoginManager.login("M7", "pw7");
        show();
        assertEquals(View.GONE, v(R.id.ll_my_community).getVisibility());
    }

    @Test
    public void aBirthdayInThreeDaysShowsTheComingBirthdayCard() throws Exception {
        // Three days ahead gives the upcoming-birthday text.
        assertEquals("您的生日就要到了，生日礼遇已为您备好，快去看看吧", birthdayCard(3));
    }

    @Test
    public void aBirthdayFortyDaysPastShowsNoCard() throws Exception {
        // Forty days past gives no card, so birthdayCard returns null.
        assertNull(birthdayCard(-40));
    }

    /** The birthday card's text for a member whose birthday is days from today; null when no card shows. */
    private String birthdayCard(int days) throws Exception {
        // Today plus days, keeping only month and day behind the fixed year 1990, e.g. days 3
        // gives a birthday three days after the test runs; Calendar.add handles month and year
        // ends.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.DATE, days);
        member.profile.birthday = "1990" + new SimpleDateFormat("MMdd", Locale.US).format(birthday.getTime());
        CtripLoginManager.login("M7", "pw7");
        show();
        // The card appears after a delay, so the looper is moved 1.1 s on before the lookup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Fragment card = host.getSupportFragmentManager().findFragmentByTag(BirthdayFragment.TAG);
        // Null when no fragment carries the birthday tag, otherwise the card's description text.
        return card == null ? null : ((TextView) card.getView().findViewById(R.id.birth_desc)).getText().toString();
    }
}
