// Stand-in for the host's thread helpers: posts to the main thread (optionally delayed) or runs on a background thread.
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnUiThread(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnBackgroundThread(Runnable r) {
        new Thread(r, "ThreadUtils-background").start();
    }
}
