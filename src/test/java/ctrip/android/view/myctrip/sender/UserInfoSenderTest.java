/*
 * Drives the profile and password senders against the in-process member server and checks both the
 * server and the client afterwards. Before each test the server is reset with two members, the
 * first is signed in, and the test instance joins the event bus. After each test it leaves the bus
 * and signs out. Profile edits are sent on a clone of the signed-in model, and their outcome
 * arrives as a SotpErrorResult event collected in results. The main looper has to be idled before
 * any check because replies are delivered there. Password changes answer through a direct
 * callback, and the local password rules are exercised on their own through the toasts they show.
 */
package ctrip.android.view.myctrip.sender;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.view.myctrip.callback.RequestCallback;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.OtherPasswordChangeResponse;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoSenderTest {
    /**
     * Filled only by onEvent. JUnit builds a new instance per test, so the list starts empty and
     * index 0 is the reply to that test's send.
     */
    private final List<ModelResults.SotpErrorResult> results = new ArrayList<>();

    @Subscribe
    public void onEvent(ModelResults.SotpErrorResult result) {
        results.add(result);
    }

    @Before
    public void signIn() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "oldpass1").profile.nickName = "first";
        // The second member's nickname is the one aNicknameOfAnotherMemberIsRefused tries to take.
        MemberServer.get().addMember("u2", "secret22").profile.nickName = "taken";
        assertTrue(CtripLoginManager.login("u1", "oldpass1"));
        CtripEventBus.register(this);
    }

    @After
    public void signOut() {
        CtripEventBus.unregister(this);
        CtripLoginManager.logout();
    }

    private UserInfoViewModel edit(String nickName, String email) {
        // Cloned so the edit does not touch the model the login manager holds; the client model
        // only changes once the server accepts.
        UserInfoViewModel model = CtripLoginManager.getUserModel().clone();
        model.nickName = nickName;
        model.email = email;
        return model;
    }

    @Test
    public void modifyingTheProfileChangesTheMemberOnServerAndClient() {
        UserInfoSender.getInstance().sendUserModify(edit("second", "a@b.cn"));
        // Delivers the queued reply; without this step results would still be empty.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, results.size());
        assertTrue(results.get(0).success);
        assertEquals("a@b.cn", CtripLoginManager.getUserModel().email);
        assertEquals("second", MemberServer.get().member("u1").profile.nickName);
        assertEquals("a@b.cn", MemberServer.get().member("u1").profile.email);
    }

    @Test
    public void anAcceptedNicknameIsKeptOnTheClient() {
        UserInfoSender.getInstance().sendUserModify(edit("second", ""));
        shadowOf(getMainLooper()).idle();

        assertTrue(results.get(0).success);
        assertEquals("second", CtripLoginManager.getUserModel().nickName);
    }

    @Test
    public void aNicknameOfAnotherMemberIsRefused() {
        UserInfoSender.getInstance().sendUserModify(edit("taken", "x@y.cn"));
        shadowOf(getMainLooper()).idle();

        assertFalse(results.get(0).success);
        assertEquals(-103, results.get(0).error.errorCode);
        assertEquals("first", MemberServer.get().member("u1").profile.nickName);
        // A refused edit leaves the client model as it was, so the email sent with it is not
        // applied.
        assertEquals("", CtripLoginManager.getUserModel().email);
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        final List<Object[]> answers = new ArrayList<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
                answers.add(new Object[]{response, error});
            }
        };
        // Both requests are queued before the looper runs, and the checks read answers by index,
        // so they rely on replies arriving in send order.
        UserInfoSender.getInstance().sendPasswordChange("wrongpass", "newpass99", "", callback);
        UserInfoSender.getInstance().sendPasswordChange("oldpass1", "newpass99", "", callback);
        shadowOf(getMainLooper()).idle();

        // A wrong old password comes back as a normal reply whose result is 1, not as an
        // SOTPError.
        assertEquals(1, ((OtherPasswordChangeResponse) ((BusinessResponseEntity) answers.get(0)[0]).getResponseBean()).result);
        assertNull(answers.get(1)[1]);
        assertEquals(0, ((OtherPasswordChangeResponse) ((BusinessResponseEntity) answers.get(1)[0]).getResponseBean()).result);
        // Signing in again shows that the server now accepts only the new password.
        CtripLoginManager.logout();
        assertFalse(CtripLoginManager.login("u1", "oldpass1"));
        assertTrue(CtripLoginManager.login("u1", "newpass99"));
    }

    @Test
    public void passwordRulesReportTheFirstFailure() {
        // Each call shows a toast for the first rule it breaks; the two null arguments pass in
        // every case here.
        assertFalse(UserInfoSender.validatePasswordDefault("", "abc12345", null, null));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // Seven characters is one short of the minimum.
        assertFalse(UserInfoSender.validatePasswordDefault("old", "abc1234", null, null));
        assertEquals("新密码不能少于8位", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters is refused as well.
        assertFalse(UserInfoSender.validatePasswordDefault("old", "abcdefghij0123456789x", null, null));
        assertFalse(UserInfoSender.validatePasswordDefault("abc12345", "abc12345", null, null));
        assertEquals("新密码不能与旧密码相同。", ShadowToast.getTextOfLatestToast());
        // A space or a non-ASCII character is refused, while underscores and punctuation pass.
        assertFalse(UserInfoSender.validatePasswordDefault("old", "abc 12345", null, null));
        assertFalse(UserInfoSender.validatePasswordDefault("old", "abc12345中", null, null));
        assertTrue(UserInfoSender.validatePasswordDefault("old", "abc_12345!", null, null));
    }
}
