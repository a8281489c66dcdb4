// Stand-in for the host's main-thread handler: posts runnables to the main looper.
package ctrip.foundation.util.threadUtils;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
