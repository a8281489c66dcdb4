// Stand-in for the host's older app controller: the auto sign-in state (from CtripLoginManager) and whether the new-version entry was opened.
package ctrip.base.logical.component.controler;

import ctrip.business.login.AutoLoginChangeListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.sp.SharedPreferenceUtil;

public class CtripAppController {
    public static boolean isAUTO_LOGIN_FINISH() {
        return CtripLoginManager.isAutoLoginFinish();
    }

    public static void registerAutoLoginChangeListener(AutoLoginChangeListener listener) {
        CtripLoginManager.registerAutoLoginChangeListener(listener);
    }

    public static void unregisterAutoLoginChangeListener(AutoLoginChangeListener listener) {
        CtripLoginManager.unregisterAutoLoginChangeListener(listener);
    }

    public static boolean isHaveClickNewVersion() {
        return SharedPreferenceUtil.getBoolean("have_click_new_version", false);
    }
}
