/*
 * Tests the older full profile editor inside a plain CtripBaseActivityV2 against the local
 * MemberServer. The test seeds a member, signs in, adds the fragment and looks up its view. It
 * then edits fields and clicks the finish button, and checks the latest toast and the stored
 * profile after each click. The double-click guard is reset before the test and the login is
 * cleared after it, because both live in shared static state that would otherwise carry into other
 * test classes.
 */
package ctrip.android.view.myctrip.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.SettingActivityTest;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older full profile editor: a bad e-mail is refused; good values are saved through the older sender. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditFragmentTest {
    @Before
    public void setUp() throws Exception {
        // Reset here so the first finish click is not taken as a repeat of a click made in an
        // earlier test.
        SettingActivityTest.resetDoubleClickGuard();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    @Test
    public void refusesABadEmailAndSavesGoodValues() {
        MemberServer.reset();
        MemberServer.Member member = MemberServer.get().addMember("U1", "oldpass123");
        member.profile.userName = "张三";
        member.profile.gender = 1;
        member.profile.birthday = "19850612";
        CtripLoginManager.login("U1", "oldpass123");
        FragmentManager fm = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, new UserInfoEditFragment(), "edit");
        // Runs the add transaction now, so getView below returns the fragment's view rather than
        // null.
        fm.executePendingTransactions();
        View page = fm.findFragmentByTag("edit").getView();
        CtripEditableInfoBar email = page.findViewById(R.id.edit_useremail_bar_bar);

        email.setEditorText("zs@mail");
        // Lets a second of main-looper time pass, so pending posts run and the next click is not
        // treated as a rapid repeat.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.finish_btn).performClick();
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        ((CtripEditableInfoBar) page.findViewById(R.id.edit_username_bar)).setEditorText("王五");
        email.setEditorText("ww@mail.cn");
        // Switches the gender from the seeded 1 to the value 0 that is asserted below.
        page.findViewById(R.id.femalebutton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.finish_btn).performClick();
        // Drains the save reply, so the stored profile and the success toast are in place before
        // the asserts.
        shadowOf(getMainLooper()).idle();

        assertEquals("王五", member.profile.userName);
        assertEquals("ww@mail.cn", member.profile.email);
        assertEquals(0, member.profile.gender);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the editor is expected to be removed from the fragment manager.
        assertNull(fm.findFragmentByTag("edit"));
    }
}
