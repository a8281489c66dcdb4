/*
 * Tests the name editor opened on top of MyCtripMoreActivity for a signed-in member of the local
 * MemberServer. setUp resets the server, adds U1 named 张三, signs in and adds the editor fragment
 * under the tag "name". One test checks that a name with a digit is refused with a toast and that
 * a valid one reaches both the server profile and the login model. The other checks that a reply
 * arriving while the activity is stopped is handled on return: the progress and the editor are
 * gone and the success toast shows.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The name-only editor: a bad name is refused, a good one saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditNameFragmentTest {
    private MemberServer.Member member;
    private ActivityController<MyCtripMoreActivity> controller;
    private FragmentManager fm;
    private View page;

    /** U1, named 张三, signed in with the name editor open. */
    @Before
    public void setUp() {
        // The server is reset first, so members from earlier tests are gone before U1 is added.
        MemberServer.reset();
        member = MemberServer.get().addMember("U1", "oldpass123");
        member.profile.userName = "张三";
        CtripLoginManager.login("U1", "oldpass123");
        controller = Robolectric.buildActivity(MyCtripMoreActivity.class).setup();
        fm = controller.get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, UserInfoEditNameFragment.newInstance(null), "name");
        // The add is committed at once, so the fragment's view exists when it is looked up.
        fm.executePendingTransactions();
        page = fm.findFragmentByTag("name").getView();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    @Test
    public void refusesABadNameAndSavesAGoodOne() {
        CtripEditableInfoBar bar = page.findViewById(R.id.editable_bar);
        assertEquals("张三", bar.getEditorText());

        bar.setEditorText("王5");
        // The clock is run one second after each edit so that delayed work set off by the edit
        // runs before the save tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewWithTag("button").performClick();
        // A digit is outside the allowed letters, spaces and /-_, so 王5 is refused with this
        // toast.
        assertEquals("姓名只能包含中文、英文字母、空格及/-_", ShadowToast.getTextOfLatestToast());
        bar.setEditorText("王五");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewWithTag("button").performClick();
        shadowOf(getMainLooper()).idle();
        // The save must update both the server's profile and the signed-in user model.
        assertEquals("王五", member.profile.userName);
        assertEquals("王五", CtripLoginManager.getUserModel().userName);
    }

    @Test
    public void aReplyThatArrivesWhileTheAppIsAwayClosesTheProgressOnReturn() {
        ((CtripEditableInfoBar) page.findViewById(R.id.editable_bar)).setEditorText("王五");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewWithTag("button").performClick();
        // The save tap shows a progress fragment under the tag UserModifyProgress while the
        // request runs.
        assertNotNull(fm.findFragmentByTag("UserModifyProgress"));

        // The activity is stopped and the looper idled, so the reply arrives while the app is
        // away.
        controller.pause().stop();
        shadowOf(getMainLooper()).idle();
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
        // On return, both the progress and the editor are removed, and the saved toast is the
        // latest one.
        assertNull(fm.findFragmentByTag("UserModifyProgress"));
        assertNull(fm.findFragmentByTag("name"));
        assertEquals(controller.get().getString(R.string.myctrip_tip_save_ok), ShadowToast.getTextOfLatestToast());
    }
}
