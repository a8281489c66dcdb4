// Stand-in for the host's application cache: the sign-in state, read from the sign-in stand-in (CtripLoginManager).
package ctrip.business.cache;

import ctrip.business.login.CtripLoginManager;

public class ApplicationCache {
    public enum LoginStatusEnum {
        NotLogin, MemberLogin, NonMemberLogin
    }

    private static final ApplicationCache instance = new ApplicationCache();
    private final BootServiceDataModel bootServiceDataModel = new BootServiceDataModel();

    /** What the app's start-up service said about updates: none waits in this build. */
    public static class BootServiceDataModel {
        public boolean isNeedUpdate;
        public String serverVersion = "";
        public int grayReleaseNum;
    }

    public BootServiceDataModel getBootServiceDataModel() {
        return bootServiceDataModel;
    }

    public static ApplicationCache getInstance() {
        return instance;
    }

    public LoginStatusEnum getLoginStatus() {
        if (CtripLoginManager.isMemberLogin()) {
            return LoginStatusEnum.MemberLogin;
        }
        return CtripLoginManager.isNonMemberLogin() ? LoginStatusEnum.NonMemberLogin : LoginStatusEnum.NotLogin;
    }
}
