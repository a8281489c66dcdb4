/*
 * Tests the password change fragment against the local member server. setUp signs in U1 with
 * "oldpass123" and adds the fragment to MyCtripMoreActivity with a listener that sets finished.
 * submit fills the old, new and confirm fields, idles, taps the view tagged "button" and idles
 * again. dialogText reads an error dialog and dismisses it, so the next submit starts with no
 * dialog showing. The tests cover success, the rules checked before sending, counting wrong old
 * passwords, the lock when the config switch is on, and a signed-out request.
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
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.SettingActivityTest;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password: the rules checked before sending, and the answers of the member server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPswFragmentTest {
    /**
     * Kept so tests can read the password the server now holds.
     */
    private MemberServer.Member member;
    private FragmentManager fm;
    private View page;
    /**
     * Set only by the listener, so it shows that the finish callback ran.
     */
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        // Tests tap the submit button right away, so the guard's last tap time is cleared first.
        SettingActivityTest.resetDoubleClickGuard();
        MemberServer.reset();
        member = MemberServer.get().addMember("U1", "oldpass123");
        CtripLoginManager.login("U1", "oldpass123");
        fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        ModifyPswFragment fragment = new ModifyPswFragment();
        fragment.setFinishModifyPassword(new ModifyPswFragment.PasswordChangeListener() {
            @Override
            public void onPasswordChangeFinished() {
                finished = true;
            }
        });
        CtripFragmentExchangeController.addFragment(fm, fragment, ModifyPswFragment.TAG);
        fm.executePendingTransactions();
        page = fragment.getView();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private void submit(String oldPassword, String newPassword, String confirm) {
        ((CtripEditableInfoBar) page.findViewById(R.id.modify_psw_old)).setEditorText(oldPassword);
        ((CtripEditableInfoBar) page.findViewById(R.id.modify_psw_new)).setEditorText(newPassword);
        ((CtripEditableInfoBar) page.findViewById(R.id.modify_psw_confirm)).setEditorText(confirm);
        // Gives posted work from the text changes a second to run before the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewWithTag("button").performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String dialogText(String tag) {
        String text = ((TextView) fm.findFragmentByTag(tag).getView().findViewWithTag("content")).getText().toString();
        ((ctrip.base.component.dialog.CtripBaseDialogFragmentV2) fm.findFragmentByTag(tag)).dismissSelf();
        return text;
    }

    @Test
    public void changesThePassword() {
        submit("oldpass123", "newpass456", "newpass456");
        // On success the server holds the new password, a toast shows, the listener runs and the
        // fragment is removed.
        assertEquals("newpass456", member.getPassword());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(finished);
        assertNull(fm.findFragmentByTag(ModifyPswFragment.TAG));
    }

    @Test
    public void refusesPasswordsAgainstTheRules() {
        // The rules are tried in turn: an empty old password, a 5-character new one (fewer than
        // 8), a new password equal to the old one, and a confirm that differs. Each produces its
        // own dialog, and the stored password stays unchanged.
        submit("", "newpass456", "newpass456");
        assertEquals("请输入原密码", dialogText("common_dialog"));
        submit("oldpass123", "new45", "new45");
        assertEquals("新密码不能少于8位", dialogText("error1_dialog"));
        submit("oldpass123", "oldpass123", "oldpass123");
        assertEquals("新密码不能与旧密码相同。", dialogText("common_dialog"));
        submit("oldpass123", "newpass456", "newpass789");
        assertEquals(getString(R.string.myctrip_password_not_same), dialogText("error2_dialog"));
        assertEquals("oldpass123", member.getPassword());
    }

    @Test
    public void wrongOldPasswordShowsTheAnswerAndCounts() {
        submit("notmine123", "newpass456", "newpass456");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // One wrong old password is counted as 1 under "ModifyPswCount".
        assertEquals(1, SharedPreferenceUtil.getLong("ModifyPswCount", 0));
        assertEquals("oldpass123", member.getPassword());
    }

    @Test
    public void tooManyWrongPasswordsLockTheChangeWhenTheSwitchIsOn() {
        // The config switch turns the lock on; finally sets it back to null so later tests run
        // without it.
        CtripMobileConfigManager.setConfig("MyCtripSwitch", "{\"CheckPwdSwitch\":true}");
        try {
            // After seven wrong tries the lock message shows, the count goes back to 0 and a start
            // time above 0 is stored. The -1 default tells a stored 0 apart from a missing key.
            for (int i = 0; i < 7; i++) {
                submit("notmine123", "newpass456", "newpass456");
            }
            assertEquals("原密码错误次数过多，请24小时后再试", ShadowToast.getTextOfLatestToast());
            assertEquals(0, SharedPreferenceUtil.getLong("ModifyPswCount", -1));
            assertTrue(SharedPreferenceUtil.getLong("ModifyPswStart", 0) > 0);
        } finally {
            CtripMobileConfigManager.setConfig("MyCtripSwitch", null);
        }
    }

    @Test
    public void failedRequestShowsItsError() {
        // Signing out after the page is open makes the request itself fail, and its error text is
        // shown as a toast.
        CtripLoginManager.logout();
        submit("oldpass123", "newpass456", "newpass456");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private String getString(int id) {
        return page.getResources().getString(id);
    }
}
