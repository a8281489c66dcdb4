// Stand-in for the host's session cache: the signed-in member's profile, from the sign-in stand-in (CtripLoginManager).
package ctrip.business.cache;

import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;

public class SessionCache {
    private static final SessionCache instance = new SessionCache();

    public static SessionCache getInstance() {
        return instance;
    }

    public UserInfoViewModel getUserInfoViewModel() {
        return CtripLoginManager.getUserModel();
    }
}
