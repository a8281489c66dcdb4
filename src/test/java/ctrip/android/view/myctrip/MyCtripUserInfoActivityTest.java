/*
 * Exercises the profile screen MyCtripUserInfoActivity against the in-process member server. setUp
 * seeds a full profile for member U1 and signs in, and open() builds the activity with a "from"
 * bundle and returns the view of the fragment tagged "my_account". Tests drive the page through
 * click(), which spaces clicks a second apart on the looper clock. After each edit they check
 * three places: the server's stored profile, the signed-in user model where it applies, and the
 * text the page shows.
 */
package ctrip.android.view.myctrip;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.view.myctrip.fragment.UserInfoEditEmailFragment;
import ctrip.android.view.myctrip.fragment.UserInfoEditFragmentV2;
import ctrip.android.view.myctrip.fragment.UserInfoEditNicknameFragment;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.base.ui.tab.CtripTabGroupButton;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberGradeStore;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile page as the member opens it, and the edits started from it. */
@RunWith(RobolectricTestRunner.class)
public class MyCtripUserInfoActivityTest {
    /**
     * The seeded member; tests read member.profile to see what an edit actually stored on the
     * server.
     */
    private MemberServer.Member member;
    private MyCtripUserInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The guard is reset before the server and before login, so no state carries over from an
        // earlier test.
        SettingActivityTest.resetDoubleClickGuard();
        MemberServer.reset();
        member = MemberServer.get().addMember("U1", "oldpass123");
        member.profile.userName = "张三";
        member.profile.nickName = "旅行家";
        member.profile.gender = 1;
        // This 1985 date is shown as the decade label "85后", and gender 1 is shown as "男".
        member.profile.birthday = "19850612";
        member.profile.email = "zhangsan@mail.cn";
        member.profile.bindedMobilePhone = "13812345678";
        // Grade 20 is shown in the level row as "铂金贵宾", not as this remark text.
        member.profile.vipGrade = 20;
        member.profile.vipGradeRemark = "铂金会员";
        CtripLoginManager.login("U1", "oldpass123");
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private View open() {
        Bundle args = new Bundle();
        args.putString("from", "myctriphome");
        Intent intent = new Intent().putExtra("myctrip_user_info", args);
        // This bundle, with from=myctriphome, matches what the schema router sends when it opens
        // this screen directly.
        activity = Robolectric.buildActivity(MyCtripUserInfoActivity.class, intent).setup().get();
        // Idling lets posted work finish before the profile fragment's view is read.
        idle();
        return profile().getView();
    }

    private Fragment profile() {
        return activity.getSupportFragmentManager().findFragmentByTag("my_account");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /**
     * Searches depth first for the first view of the given type, checking the root itself first,
     * and returns null when none matches. Here it reaches the DatePicker inside the dialog's decor
     * view.
     */
    static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInMembersProfile() {
        View page = open();
        assertEquals("张三", text(page, R.id.userinfo_name));
        assertEquals("男", text(page, R.id.userinfo_gender));
        assertEquals("85后", text(page, R.id.userinfo_birthday));
        assertEquals("旅行家", text(page, R.id.userinfo_nickname));
        assertEquals("铂金贵宾", text(page, R.id.userinfo_level_value));
        assertEquals("zh****@mail.cn", ((CtripCommonInfoBar) page.findViewById(R.id.userinfo_email)).getmValueText().getText().toString());
        // The bound phone keeps the first three and last four digits, so 13812345678 shows as
        // 138****5678.
        assertEquals("138****5678", ((CtripCommonInfoBar) page.findViewById(R.id.userinfo_bind_phone)).getmValueText().getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.userinfo_logout).getVisibility());
    }

    @Test
    public void editsNameGenderAndBirthday() {
        View page = open();
        click(page.findViewById(R.id.userinfo_name_layout));
        FragmentManager fm = activity.getSupportFragmentManager();
        View edit = fm.findFragmentByTag(UserInfoEditFragmentV2.TAG).getView();
        // The editor hides the profile fragment instead of removing it, so the same page view is
        // read again after saving.
        assertTrue(profile().isHidden());

        ((CtripEditableInfoBar) edit.findViewById(R.id.my_account_baseinfo_nickname)).setEditorText("李四");
        // Tab index 1 of the gender group saves gender 0 and shows "女", the opposite of the seeded
        // gender 1.
        click(((CtripTabGroupButton) edit.findViewById(R.id.my_account_gender_tab)).getTabs().get(1));
        click(edit.findViewById(R.id.my_account_baseinfo_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        View dialogRoot = picker.getWindow().getDecorView();
        // DatePicker months are zero-based, so (1990, 0, 2) is 2 January 1990 and is saved as
        // 19900102.
        firstOf(dialogRoot, DatePicker.class).updateDate(1990, 0, 2);
        // The date dialog's confirm button is found by its tag "ok", not by an id.
        click(dialogRoot.findViewWithTag("ok"));
        click(edit.findViewById(R.id.personalinfo_save_btn));

        assertEquals("李四", member.profile.userName);
        assertEquals(0, member.profile.gender);
        assertEquals("19900102", member.profile.birthday);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After saving, the editor fragment is removed from the manager, not just hidden.
        assertNull(fm.findFragmentByTag(UserInfoEditFragmentV2.TAG));
        assertEquals("李四", text(page, R.id.userinfo_name));
        assertEquals("女", text(page, R.id.userinfo_gender));
        // The new birthday moves the label into the 1990s bucket, "90后".
        assertEquals("90后", text(page, R.id.userinfo_birthday));
    }

    @Test
    public void editsTheNickname() {
        View page = open();
        click(page.findViewById(R.id.userinfo_nickname_layout));
        // The nickname editor is tagged with its class name and opens with the current nickname
        // filled in.
        View edit = activity.getSupportFragmentManager().findFragmentByTag(UserInfoEditNicknameFragment.class.getName()).getView();
        CtripEditableInfoBar bar = edit.findViewById(R.id.editable_bar);
        assertEquals("旅行家", bar.getEditorText());
        bar.setEditorText("旅行者ab");
        click(edit.findViewWithTag("button"));

        assertEquals("旅行者ab", member.profile.nickName);
        // The new nickname must reach the server profile, the signed-in user model and the page.
        assertEquals("旅行者ab", CtripLoginManager.getUserModel().nickName);
        assertEquals("旅行者ab", text(page, R.id.userinfo_nickname));
    }

    @Test
    public void editsTheEmail() {
        View page = open();
        // The email editor is added straight over the profile's container with the tag "email",
        // bypassing any click; newInstance(null) is enough to build it.
        CtripFragmentExchangeController.addFragment(activity.getSupportFragmentManager(), UserInfoEditEmailFragment.newInstance(null), profile().getId(), "email");
        idle();
        View edit = activity.getSupportFragmentManager().findFragmentByTag("email").getView();
        ((CtripEditableInfoBar) edit.findViewById(R.id.editable_bar)).setEditorText("lisi@mail.example");
        click(edit.findViewWithTag("button"));

        assertEquals("lisi@mail.example", member.profile.email);
        // The mask follows the new address: "lisi" keeps "li" plus the same four stars.
        assertEquals("li****@mail.example", ((CtripCommonInfoBar) page.findViewById(R.id.userinfo_email)).getmValueText().getText().toString());
    }

    @Test
    public void uploadsAndShowsANewAvatar() {
        View page = open();
        // Tapping the avatar runs the pick-and-upload flow within the click's idling. The stored
        // path must then have the form /headphoto/<name>.jpg.
        click(page.findViewById(R.id.userinfo_avatar));

        String saved = member.profile.userIconList.get(0).itemValue;
        assertTrue(saved, saved.matches("/headphoto/.+\\.jpg"));
        // The "upload_image_process" progress fragment is gone once the upload ends.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("upload_image_process"));
        String icon = ctrip.android.view.myctrip.manager.MyCtripAccountManager.getUserAvatarUrl();
        // The avatar URL names a 180 by 180 variant, made by replacing .jpg in the stored path
        // with _C_180_180.jpg. The bitmap shown is 180 pixels wide to match.
        assertTrue(icon, icon.endsWith(saved.replace(".jpg", "_C_180_180.jpg")));
        ImageView avatar = page.findViewById(R.id.userinfo_avatar);
        assertEquals(180, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void offersAndMakesTheGradeUpgrade() {
        // An eligibleGrade of 30 in the member's grade store makes the page offer the upgrade. It
        // is written before open() so that the first load sees it.
        member.store(MemberGradeStore.STORE).put("eligibleGrade", 30);
        View page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.userinfo_upgrade_layout).getVisibility());
        assertTrue(text(page, R.id.userinfo_upgrade_hint).endsWith("钻石会员的条件"));

        click(page.findViewById(R.id.userinfo_upgrade_layout));
        // One tap writes grade 30 to the server and the signed-in model, relabels the level, hides
        // the offer and adds the "upgrade_success" fragment.
        assertEquals(30, member.profile.vipGrade);
        assertEquals(30, CtripLoginManager.getUserModel().vipGrade);
        assertEquals("钻石贵宾", text(page, R.id.userinfo_level_value));
        assertEquals(View.GONE, page.findViewById(R.id.userinfo_upgrade_layout).getVisibility());
        View success = activity.getSupportFragmentManager().findFragmentByTag("upgrade_success").getView();
        assertEquals("钻石会员", text(success, R.id.upgrade_success_remark));
    }

    @Test
    public void genderSheetSavesTheGender() {
        View page = open();
        click(page.findViewById(R.id.userinfo_gender_row));
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("gender_select").getView();
        // The female option in the "gender_select" sheet saves gender 0.
        click(sheet.findViewById(R.id.gender_select_female));

        assertEquals(0, member.profile.gender);
        assertEquals(0, CtripLoginManager.getUserModel().gender);
        // The sheet saves in place: the profile fragment is still there afterwards.
        assertNotNull(profile());
        assertEquals("女", text(page, R.id.userinfo_gender));
    }

    @Test
    public void logoutAsksThenSignsOutThroughTheLoginModule() {
        View page = open();
        click(page.findViewById(R.id.userinfo_logout));
        View confirm = activity.getSupportFragmentManager().findFragmentByTag("myctrip_login_out").getView();
        // The confirm fragment's button is found by tag "positive". Confirming signs the member
        // out and finishes the activity.
        click(confirm.findViewWithTag("positive"));

        assertFalse(CtripLoginManager.isMemberLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nicknameUnderReviewCannotBeEdited() {
        // A nickname ending in the "[审核中]" marker is shown without the marker and with the
        // reviewing badge visible.
        member.profile.nickName = "新昵称[审核中]";
        View page = open();
        assertEquals("新昵称", text(page, R.id.userinfo_nickname));
        assertEquals(View.VISIBLE, page.findViewById(R.id.userinfo_nickname_reviewing).getVisibility());
        click(page.findViewById(R.id.userinfo_nickname_layout));
        // Tapping a nickname under review shows this toast, and the editor is never added.
        assertEquals("昵称审核中，不可修改", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(UserInfoEditNicknameFragment.class.getName()));
    }
}
