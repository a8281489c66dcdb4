/*
 * Two tests of the avatar chooser: the member picks either an album picture, which is uploaded, or
 * one of the built-in avatars, presses upload, and the saved icon path is checked on the member
 * server, along with the chooser having removed itself.
 */
package ctrip.android.view.myctrip.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar chooser: an album picture is uploaded and saved, or a built-in avatar is saved; the chooser then closes. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarSelectFragmentTest {
    private MemberServer.Member member;
    private FragmentManager fm;
    private View page;

    @Before
    public void setUp() {
        MemberServer.reset();
        // A fresh member server and a signed-in member give each test an empty icon list, so entry
        // 0 is the one just saved.
        member = MemberServer.get().addMember("U1", "oldpass123");
        CtripLoginManager.login("U1", "oldpass123");
        fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, UserInfoAvatarSelectFragment.newInstance(new Bundle()), UserInfoAvatarSelectFragment.TAG);
        // Runs the add at once so the chooser's view can be read in setUp.
        fm.executePendingTransactions();
        page = fm.findFragmentByTag(UserInfoAvatarSelectFragment.TAG).getView();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private static void click(View view) {
        // One second before the click gets past the tap guard; one second after lets the delayed
        // work of the click run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void uploadsAnAlbumPictureAndSavesIt() {
        // The avatar opens a choice sheet; its album entry picks a picture, and upload saves it.
        click(page.findViewById(R.id.my_ctrip_avatar_select_avatar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.text_choose_album));
        click(page.findViewById(R.id.my_ctrip_avatar_select_upload));

        // The saved value is a /headphoto/ JPEG path, so the album picture was uploaded before
        // saving.
        assertTrue(member.profile.userIconList.get(0).itemValue.matches("/headphoto/.+\\.jpg"));
        // After saving, the chooser is no longer in the fragment manager.
        assertNull(fm.findFragmentByTag(UserInfoAvatarSelectFragment.TAG));
    }

    @Test
    public void savesABuiltInAvatar() {
        GridLayout grid = page.findViewById(R.id.my_ctrip_avatar_select_grid);
        // The grid offers eight built-in avatars; the second one is picked.
        assertEquals(8, grid.getChildCount());
        click(grid.getChildAt(1));
        click(page.findViewById(R.id.my_ctrip_avatar_select_upload));

        // The saved value is the second built-in avatar's path exactly as the chooser stores it.
        assertEquals("/zc0a170000011f8t5F2C8.png", member.profile.userIconList.get(0).itemValue);
        assertNull(fm.findFragmentByTag(UserInfoAvatarSelectFragment.TAG));
    }
}
