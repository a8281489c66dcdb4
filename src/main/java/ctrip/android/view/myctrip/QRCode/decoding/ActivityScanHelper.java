/*
 * Closes a scan screen after five minutes without a scan. A single finish task is posted on the
 * main looper, and every onActivity, reset or onResume call removes it and posts it again, so only
 * one countdown is ever pending. onPause and shutdown remove the task, and the owner must call
 * shutdown when the screen goes away or finish could still fire later.
 */
package ctrip.android.view.myctrip.QRCode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Inactivity timer of the scan screens: finishes the activity when nothing has been scanned for
 * five minutes. Each scan (onActivity/reset) starts the wait again; paused screens don't count down.
 */
public final class ActivityScanHelper {

    /**
     * That is 300,000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    /**
     * Bound to the main looper, so activity.finish() runs on the main thread whichever thread
     * calls onActivity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public ActivityScanHelper(Activity activity) {
        this.activity = activity;
        // The countdown starts as soon as the helper is built.
        onActivity();
    }

    public void onActivity() {
        // Removing the task before posting it again keeps two timers from piling up.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void reset() {
        onActivity();
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        // Has the same effect as onPause. It is kept separate for teardown.
        handler.removeCallbacks(finishTask);
    }
}
