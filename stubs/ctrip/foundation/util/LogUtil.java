// Stand-in for the host's logger: writes to android.util.Log.
package ctrip.foundation.util;

import android.util.Log;

public class LogUtil {
    private static boolean xlgEnabled = false;

    public static void d(String msg) {
        Log.d("LogUtil", String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void d(String msg, Throwable t) {
        Log.d("LogUtil", String.valueOf(msg), t);
    }

    public static void e(String msg) {
        Log.e("LogUtil", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void e(String msg, Throwable t) {
        Log.e("LogUtil", String.valueOf(msg), t);
    }

    public static boolean xlgEnabled() {
        return xlgEnabled;
    }

    public static void setxlgEnable(boolean enable) {
        xlgEnabled = enable;
    }
}
