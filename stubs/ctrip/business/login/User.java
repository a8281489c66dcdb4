// Stand-in for the host's signed-in user shortcut: reads CtripLoginManager.
package ctrip.business.login;

public class User {
    public static boolean isMemberLogin() {
        return CtripLoginManager.isMemberLogin();
    }

    public static String getUserID() {
        return CtripLoginManager.getUserID();
    }

    public static UserInfoViewModel getUserModel() {
        return CtripLoginManager.getUserModel();
    }
}
