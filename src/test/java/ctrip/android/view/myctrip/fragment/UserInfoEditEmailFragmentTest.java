/*
 * One test of the e-mail editor: with a stored address, a value without a domain ending is typed,
 * save is pressed, and the test checks the refusal toast and that the stored address did not
 * change.
 */
package ctrip.android.view.myctrip.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import static org.robolectric.Shadows.shadowOf;

/** A malformed e-mail address is refused with the code's message and not sent. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditEmailFragmentTest {
    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    @Test
    public void refusesAMalformedAddress() {
        MemberServer.reset();
        MemberServer.Member member = MemberServer.get().addMember("U1", "oldpass123");
        // The stored address is the one that must still be there at the end.
        member.profile.email = "zs@mail.cn";
        CtripLoginManager.login("U1", "oldpass123");
        FragmentManager fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, UserInfoEditEmailFragment.newInstance(null), "email");
        fm.executePendingTransactions();
        View page = fm.findFragmentByTag("email").getView();
        ((CtripEditableInfoBar) page.findViewById(R.id.editable_bar)).setEditorText("zs@mail");
        // The text is set directly on the editable bar; the looper is moved a second on so the tap
        // below is not taken as a double tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The save button is found by its "button" tag, not by an id.
        page.findViewWithTag("button").performClick();
        // The looper is drained so the refusal toast is shown before it is read.
        shadowOf(getMainLooper()).idle();

        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        // The member's address is unchanged, so nothing was saved to the member server.
        assertEquals("zs@mail.cn", member.profile.email);
    }
}
