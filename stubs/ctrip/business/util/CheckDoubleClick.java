// Stand-in for the host's double-tap guard: true when called again within 500 ms of the last call.
package ctrip.business.util;

import android.os.SystemClock;

public class CheckDoubleClick {
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
