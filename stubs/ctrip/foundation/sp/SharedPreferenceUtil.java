// Stand-in for the host's preference helper: hands on to the application's SharedPreferences file "ctrip_sp".
package ctrip.foundation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.foundation.FoundationContextHolder;

public class SharedPreferenceUtil {
    private static final String NAME = "ctrip_sp";

    private static SharedPreferences sp(Context context) {
        Context c = context != null ? context : FoundationContextHolder.getContext();
        return c.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return sp(null).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sp(null).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp(null).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp(null).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return sp(null).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        sp(null).edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return sp(null).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        sp(null).edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp(null).edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return sp(null).contains(key);
    }

    /** Stores a String, Boolean, Integer, Long or Float under key. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The value under key, of the default's type. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences p = sp(context);
        if (!p.contains(key)) {
            return defaultValue;
        }
        Object v;
        if (defaultValue instanceof Boolean) {
            v = p.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            v = p.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            v = p.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            v = p.getFloat(key, (Float) defaultValue);
        } else {
            v = p.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) v;
    }
}
