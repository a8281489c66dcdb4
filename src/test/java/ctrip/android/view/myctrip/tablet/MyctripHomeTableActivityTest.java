/*
 * Exercises the tablet home activity: its embedded H5 home page and the account page opened by
 * intent. The activity is built through setup (created, started, resumed) in field initialisers.
 * Because JUnit makes a fresh instance per test, every test gets its own activity and home
 * fragment. The home fragment records each URL it loads, and the tests count those loads to detect
 * reloads on resume, on the reload broadcast and on return from the account page.
 */
package ctrip.android.view.myctrip.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.view.myctrip.fragment.UserInfoFragmentV2;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyctripHomeTableActivityTest {
    private final ActivityController<MyctripHomeTableActivity> controller =
            Robolectric.buildActivity(MyctripHomeTableActivity.class).setup();
    private final MyctripHomeTableActivity activity = controller.get();
    /**
     * Found by the fragment's own TAG; if the activity added it under another tag, this is null
     * and the tests fail.
     */
    private final MyctripHomeTabletFragment home = (MyctripHomeTabletFragment)
            activity.getSupportFragmentManager().findFragmentByTag(MyctripHomeTabletFragment.TAG);

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    @Test
    public void showsTheH5HomeAndReloadsOnResumeAndBroadcast() {
        String url = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_HomePage.ordinal());
        // The first load is the H5 URL for the home-page type.
        assertEquals(url, shadowOf((WebView) home.getView()).getLastLoadedUrl());
        int loads = home.getLoadedURLs().size();

        // One pause and resume reloads the page once.
        controller.pause().resume();
        assertEquals(loads + 1, home.getLoadedURLs().size());
        activity.sendBroadcast(new Intent("myctrip.home.reload"));
        // The broadcast is handled through the main looper, so the looper must be idled before
        // counting.
        shadowOf(getMainLooper()).idle();
        assertEquals(loads + 2, home.getLoadedURLs().size());
        // The reload uses the same home URL.
        assertEquals(url, home.getLoadedURLs().get(loads + 1));
    }

    /**
     * Builds the intent the activity treats as an account request: a page exchange model with
     * grade-up view data under the "CtripBaseExchangeModel" extra, plus the "from" marker.
     */
    private Intent accountIntent() {
        CtripPageExchangeModel model = new CtripPageExchangeModel();
        model.setViewData(new MemberGradeUpCacheBean());
        Bundle extras = new Bundle();
        extras.putParcelable("CtripBaseExchangeModel", model);
        return new Intent(activity, MyctripHomeTableActivity.class).putExtras(extras).putExtra("from", "myctriphome");
    }

    @Test
    public void accountIntentOpensTheProfileForAMemberOnly() {
        FragmentManager fm = activity.getSupportFragmentManager();
        controller.newIntent(accountIntent());
        fm.executePendingTransactions();
        // A guest gets no account page.
        assertNull(fm.findFragmentByTag("my_account_tablet"));

        MemberServer.get().addMember("T1", "pw12345678");
        CtripLoginManager.login("T1", "pw12345678");
        controller.newIntent(accountIntent());
        fm.executePendingTransactions();
        // Once signed in, the account fragment opens with the "from" value passed on as an
        // argument, and the home is hidden.
        UserInfoFragmentV2 account = (UserInfoFragmentV2) fm.findFragmentByTag("my_account_tablet");
        assertEquals("myctriphome", account.getArguments().getString("from"));
        assertTrue(home.isHidden());

        int loads = home.getLoadedURLs().size();
        fm.popBackStackImmediate();
        // Popping the account page off the back stack reloads the home once.
        assertEquals(loads + 1, home.getLoadedURLs().size());
    }
}
