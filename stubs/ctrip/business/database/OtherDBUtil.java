// Stand-in for the host's user-settings table: named settings kept in the app's SharedPreferences ("user_setting").
package ctrip.business.database;

import android.content.Context;

import ctrip.foundation.FoundationContextHolder;

public class OtherDBUtil {
    public static final String OPTION_IS_AUTO_LOGIN = "IS_AUTO_LOGIN";
    public static final String OPTION_USER_PWD = "USER_PWD";

    private static android.content.SharedPreferences sp() {
        return FoundationContextHolder.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE);
    }

    public static String getUserSetting(String option) {
        return sp().getString(option, "");
    }

    public static void setUserSetting(String option, String value) {
        sp().edit().putString(option, value).apply();
    }
}
