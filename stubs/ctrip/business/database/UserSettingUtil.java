// Stand-in for the host's user settings: each setting is kept as "T"/"F" (or any text) under its key in SharedPreferences.
package ctrip.business.database;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

public class UserSettingUtil {
    public static final String OPTION_PUSH_OPEN = "OPTION_PUSH_OPEN";
    public static final String OPTION_IS_DISPLAY_HOTEL_PIC = "OPTION_IS_DISPLAY_HOTEL_PIC";
    public static final String OPTION_ENABLE_HOTEL_SHAKE = "OPTION_ENABLE_HOTEL_SHAKE";
    public static final String OPTION_IS_FIRST_SHOWBOARD_ATTEND = "OPTION_IS_FIRST_SHOWBOARD_ATTEND";
    private static final String PERSON_RECOMMEND = "USER_SETTING_PERSON_RECOMMEND";
    private static final String PERSON_RECOMMEND_CLOSE_TIME = "USER_SETTING_PERSON_RECOMMEND_CLOSE_TIME";

    private static SharedPreferences prefs() {
        return FoundationContextHolder.getContext().getApplicationContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE);
    }

    /** The stored value, "" when the setting was never stored. */
    public static String getUserSetting(String key) {
        return prefs().getString(key, "");
    }

    public static void setUserSetting(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /** Personal recommendations are on unless they were switched off. */
    public static boolean isPersonRecommendOpen() {
        return !"F".equals(getUserSetting(PERSON_RECOMMEND));
    }

    /** When the recommendations were switched off (ms), -1 when they are not off. */
    public static long getPersonRecommendCloseTime() {
        return prefs().getLong(PERSON_RECOMMEND_CLOSE_TIME, -1);
    }

    public static void setPersonRecommendStatus(boolean open) {
        setUserSetting(PERSON_RECOMMEND, open ? "T" : "F");
        if (open) {
            prefs().edit().remove(PERSON_RECOMMEND_CLOSE_TIME).commit();
        } else {
            prefs().edit().putLong(PERSON_RECOMMEND_CLOSE_TIME, System.currentTimeMillis()).commit();
        }
    }
}
