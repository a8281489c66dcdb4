/*
 * Checks the order of the profile editor's validation rules. Each saveWithName call types a name,
 * waits, clicks save and returns the latest toast, so the checks can be read one at a time: empty
 * name, characters that are not allowed, too long, then gender, then birthday once a gender tab is
 * picked. The member is seeded with gender 2 and no birthday so that those later checks are
 * reached. The seeded name is unchanged at the end, so no refused value was sent.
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

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.SettingActivityTest;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The name, gender and birthday rules of the profile editor; a refused value is not sent. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditFragmentV2Test {
    /**
     * Seeded member, shared by setUp and the test so the stored name can be checked after the
     * attempts.
     */
    private MemberServer.Member member;
    /**
     * The editor's view; setUp fills it, and the helper and the test read it.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        SettingActivityTest.resetDoubleClickGuard();
        MemberServer.reset();
        member = MemberServer.get().addMember("U1", "oldpass123");
        member.profile.userName = "张三";
        member.profile.gender = 2;
        CtripLoginManager.login("U1", "oldpass123");
        FragmentManager fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        // Created with no arguments and added under its own TAG, so the lookup on the next lines
        // can find it.
        CtripFragmentExchangeController.addFragment(fm, UserInfoEditFragmentV2.newInstance(null), UserInfoEditFragmentV2.TAG);
        fm.executePendingTransactions();
        page = fm.findFragmentByTag(UserInfoEditFragmentV2.TAG).getView();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    /**
     * Returns the latest toast after one save attempt. The one-second idle before the click and
     * the full idle after it let each attempt's message settle before it is read.
     */
    private String saveWithName(String name) {
        ((CtripEditableInfoBar) page.findViewById(R.id.my_account_baseinfo_nickname)).setEditorText(name);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.personalinfo_save_btn).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesBadValues() {
        assertEquals("请填写姓名", saveWithName(""));
        assertEquals("姓名只能包含中文、英文字母、空格及/-_", saveWithName("张3"));
        // Eleven CJK characters, one more than the ten the message allows.
        assertEquals("姓名不能超过10个汉字或20个英文字符", saveWithName("一二三四五六七八九十一"));
        // "Li Si" passes the name rules (letters and a space), so the next check fires; the seeded
        // gender 2 still counts as not chosen.
        assertEquals("请选择性别", saveWithName("Li Si"));
        // After the first gender tab is picked, only the birthday check is left to fail.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ctrip.base.ui.tab.CtripTabGroupButton) page.findViewById(R.id.my_account_gender_tab)).getTabs().get(0).performClick();
        assertEquals("生日不能为空", saveWithName("Li Si"));
        // The stored name is still the seeded one, so none of the refused attempts reached the
        // server.
        assertEquals("张三", member.profile.userName);
    }
}
