package ctrip.android.view.myctrip.fragment;

import android.view.View;

import org.junit.Test;

import ctrip.android.host.HostActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.login.CtripLoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home on the A arm: MyCtripHomeFragmentV5 on myctrip_home. */
public class MyCtripHomeFragmentV5Test extends MyCtripHomeFragmentTest {
    @Override
    protected String arm() {
        return "A";
    }

    @Override
    protected void assertSimpleTip(String title) {
        SimpleOrderItemViewV5 tip = (SimpleOrderItemViewV5) v(R.id.female_order_go);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(title, tip.getOrder().title);
    }

    @Override
    protected void assertCounters(String points, String coupons) {
        assertEquals(points, text(R.id.tv_my_points_value));
        assertEquals(coupons, text(R.id.tv_my_coupon_value));
    }

    @Test
    public void theHostShowsV5AndTheSenateBannerOpensTheStoredUrl() throws Exception {
        member.store("senate").put("senateUrl", "https://club.example/senate");
        CtripLoginManager.login("M7", "pw7");
        show();
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(HostActivity.MY_TAB_TAG) instanceof MyCtripHomeFragmentV5);
        assertEquals(View.VISIBLE, v(R.id.rl_senate).getVisibility());
        tap(R.id.rl_senate);
        assertEquals("https://club.example/senate", lastUrl());
    }
}
