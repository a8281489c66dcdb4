/*
 * Tests the nickname editor against its length and character rules and against a refusal from the
 * server. setUp seeds U1 with a nickname and a second member U2 with "旅行者ab", so when U1 submits
 * that value it collides. The submit helper types the value, waits, clicks the tagged button and
 * drains the looper. Rule failures appear as toasts, while a server refusal appears as an "error
 * dialog" fragment that carries the server's message. In every case U1's stored nickname is left
 * unchanged.
 */
package ctrip.android.view.myctrip.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The nickname rules (4-30 units of letters, digits, "-", "_", CJK counting 2) and a nickname the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditNicknameFragmentTest {
    private MemberServer.Member member;
    /**
     * Kept so the in-use test can look up the progress and error-dialog fragments after
     * submitting.
     */
    private FragmentManager fm;
    private View page;

    @Before
    public void setUp() {
        MemberServer.reset();
        member = MemberServer.get().addMember("U1", "oldpass123");
        member.profile.nickName = "旅行家";
        // U2 owns the nickname that nicknameInUseShowsTheServerAnswer submits for U1.
        MemberServer.get().addMember("U2", "otherpass1").profile.nickName = "旅行者ab";
        CtripLoginManager.login("U1", "oldpass123");
        fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, UserInfoEditNicknameFragment.newInstance(null), "nickname");
        fm.executePendingTransactions();
        page = fm.findFragmentByTag("nickname").getView();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    /**
     * Runs one full attempt: set the text, wait a second so the click is not treated as a repeat,
     * click, then drain the reply.
     */
    private void submit(String nickname) {
        ((CtripEditableInfoBar) page.findViewById(R.id.editable_bar)).setEditorText(nickname);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewWithTag("button").performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void refusesNicknamesAgainstTheRules() {
        // Three units, one below the minimum of 4.
        submit("abc");
        assertEquals("请输入4-30个字符", ShadowToast.getTextOfLatestToast());
        // The space is not among the allowed characters (letters, digits, "-", "_" and CJK).
        submit("旅行者 1");
        assertEquals("可输入中文和英文字母或数字", ShadowToast.getTextOfLatestToast());
        // Sixteen CJK characters at 2 units each make 32 units, over the maximum of 30.
        submit("一二三四五六七八九十一二三四五六");
        assertEquals("请输入4-30个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("旅行家", member.profile.nickName);
    }

    @Test
    public void nicknameInUseShowsTheServerAnswer() {
        submit("旅行者ab");
        // The progress fragment is expected to be gone once the server's reply has been handled.
        assertNull(fm.findFragmentByTag("UserModifyProgress"));
        // The server's text is read from the view tagged "content" inside the error dialog.
        TextView answer = fm.findFragmentByTag("error dialog").getView().findViewWithTag("content");
        assertEquals("nickname in use", answer.getText().toString());
        assertEquals("旅行家", member.profile.nickName);
    }
}
