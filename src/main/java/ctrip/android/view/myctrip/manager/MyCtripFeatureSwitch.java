/*
 * Reads boolean feature switches from the "MyCtripSwitch" mobile config. Each public method checks
 * one key through isOn, which fetches the config every time it is called, so a config update takes
 * effect on the next check without caching.
 */
package ctrip.android.view.myctrip.manager;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * Feature switches of the older home screens, read from the "MyCtripSwitch" mobile config (as
 * ModifyPswFragment reads "CheckPwdSwitch"). A missing config or key is off.
 */
public class MyCtripFeatureSwitch {

    public static boolean isMemberGradeEnabled() {
        return isOn("MemberGradeEnabled");
    }

    public static boolean isMyRightsEnabled() {
        return isOn("MyRightsEnabled");
    }

    public static boolean isLoginCardB() {
        return isOn("LoginCardB");
    }

    public static boolean isOrderTipEnabled() {
        return isOn("OrderTipEnabled");
    }

    private static boolean isOn(String key) {
        // A null model or empty content skips parsing and gives false.
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripSwitch");
        if (model != null && !StringUtil.emptyOrNull(model.configContent)) {
            try {
                // A key that is missing or not a boolean gives false.
                return model.configJSON().optBoolean(key, false);
            } catch (Exception e) {
                // A parse error is logged, and the switch then reads as off.
                LogUtil.e("error in json", e);
            }
        }
        return false;
    }
}
