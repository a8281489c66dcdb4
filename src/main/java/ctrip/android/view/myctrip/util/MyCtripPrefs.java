/*
 * Static pass-throughs to SharedPreferenceUtil. Keys and defaults go through unchanged, with no
 * prefix, so any code using the same key reads the same value. Strings can be read and written,
 * but booleans can only be read here.
 */
package ctrip.android.view.myctrip.util;

import ctrip.foundation.sp.SharedPreferenceUtil;

/**
 * 我的偏好: the My tab's flags and visit times. They live in the shared preferences of
 * SharedPreferenceUtil, where other readers (e.g. GetRemindInfo.GetTipsRequest) find them.
 */
public class MyCtripPrefs {

    public static String getString(String key, String defaultValue) {
        return SharedPreferenceUtil.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferenceUtil.putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SharedPreferenceUtil.getBoolean(key, defaultValue);
    }
}
