/*
 * Seeds a member with a newMedals count of 3 and a medals store that holds a JumpUrl. The test
 * opens MyCtripUserInfoActivity with from=myctriphome, waits for the count to arrive, and checks
 * that the medal row shows the count and that a click opens the stored URL.
 */
package ctrip.android.view.myctrip.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripUserInfoActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.SettingActivityTest;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile page shows the member's new medals and opens the medal page the count names. */
@RunWith(RobolectricTestRunner.class)
public class MedalCountManagerTest {
    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void profileShowsTheMedalCountAndOpensItsPage() throws Exception {
        SettingActivityTest.resetDoubleClickGuard();
        MemberServer.reset();
        MemberServer.Member member = MemberServer.get().addMember("U1", "oldpass123");
        // A count of 3 is expected to render as "已获3枚", with the number placed inside the text.
        member.count("newMedals", 3);
        member.store("medals").put("JumpUrl", "https://m.example.com/medals/U1");
        CtripLoginManager.login("U1", "oldpass123");

        Bundle args = new Bundle();
        args.putString("from", "myctriphome");
        // The arguments travel as a Bundle under the myctrip_user_info extra, not as top-level
        // extras.
        MyCtripUserInfoActivity activity = Robolectric.buildActivity(MyCtripUserInfoActivity.class,
                new Intent().putExtra("myctrip_user_info", args)).setup().get();
        // A second of looper time lets the medal count reply arrive and be shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The profile fragment is found under the tag "my_account".
        View page = activity.getSupportFragmentManager().findFragmentByTag("my_account").getView();

        assertEquals("已获3枚", ((TextView) page.findViewById(R.id.userinfo_medal_value)).getText().toString());
        page.findViewById(R.id.userinfo_medal_layout).performClick();
        // The opened URL comes from the member's medals store, not from a fixed link.
        assertEquals("https://m.example.com/medals/U1", CtripH5Manager.getLastOpenedUrl());
    }
}
