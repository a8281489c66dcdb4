// Stand-in for the host's sign-in module on the bus ("login"): the jump to sign-in goes to the sign-in stand-in, logOut signs the member out, and the password-change answer is kept.
package ctrip.android.host;

import android.app.Activity;
import android.content.Context;

import ctrip.android.bus.BusObject;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;

public class HostLoginBusObject extends BusObject {
    private static Boolean passwordChangeAnswer;

    public HostLoginBusObject(String host) {
        super(host);
        passwordChangeAnswer = null;
    }

    /** The last answer that the module gave on "login/chagnePasswordResponse" (true: changed), null before any. */
    public static Boolean getPasswordChangeAnswer() {
        return passwordChangeAnswer;
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... data) {
        if ("login/logOut".equals(bizName)) {
            CtripLoginManager.logout();
        } else if ("login/chagnePasswordResponse".equals(bizName)) {
            passwordChangeAnswer = (Boolean) data[0];
        }
        return null;
    }

    /** "login/jumpToMemberLoginWithBlock" [activity, show member or not, login type]: opens the sign-in page. */
    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... data) {
        if ("login/jumpToMemberLoginWithBlock".equals(bizName)) {
            CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder((Integer) data[2], "action_login");
            builder.setShowMemberOrNot((Boolean) data[1]);
            CtripLoginManager.goLogin(builder.creat(), (Activity) data[0]);
        }
    }
}
