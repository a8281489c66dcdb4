/*
 * Shared helpers for the traveller screen tests, all driving Robolectric's paused main looper.
 * signIn resets the server with member U1 and clears the double-tap guard. tap and touch first
 * advance the looper clock by a second so the guard accepts the click, then act, then idle so
 * posted work and fragment transactions settle. The remaining helpers read what the screens built:
 * fragments by tag, dialog buttons by view tag, adapter rows and data row counts.
 */
package ctrip.android.view.myctrip.views;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the traveller screen tests share: a signed-in member, taps, typing, dialogs. */
public class TravellerScreens {
    public static void signIn() {
        MemberServer.reset();
        MemberServer.get().addMember("U1", "pw123456");
        CtripLoginManager.login("U1", "pw123456");
        // each test's clock starts anew: the double-tap guard must forget the last test's taps
        try {
            // The field is a static long, so it is set on null; a renamed field shows up as an
            // AssertionError instead of being skipped silently.
            java.lang.reflect.Field last = ctrip.business.util.CheckDoubleClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** A tap a second after the last one (the pages drop double taps). */
    public static void tap(View view) {
        // Advancing the clock also runs any tasks that fall due within that second before the
        // click happens.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** A finger's tap at the middle of the view as drawn: it goes to whatever view is on top there. */
    public static void touch(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (10, 20) sized 100 by 40 is touched at (60, 40).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Dispatched from the root rather than the view, so a view drawn above it gets the event
        // first.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap rather
        // than a drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Only works for CtripEditableInfoBar fields; any other view fails the cast.
     */
    public static void type(View root, int barId, String text) {
        ((CtripEditableInfoBar) root.findViewById(barId)).setEditorText(text);
    }

    public static Fragment fragment(FragmentActivity activity, String tag) {
        // Idles first so pending fragment transactions are committed before the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses a button ("positive", "negative", "single") of the dialog shown under tag. */
    public static void pressDialog(FragmentActivity activity, String tag, String button) {
        DialogFragment dialog = (DialogFragment) fragment(activity, tag);
        // The button is found by its view tag inside the dialog's own view.
        tap(dialog.getView().findViewWithTag(button));
    }

    /** The row view of one list position, as the list's adapter builds it. */
    public static View row(ListView list, int position) {
        // No recycled view is passed, so each call builds a fresh row.
        return list.getAdapter().getView(position, null, list);
    }

    /** The first view of this class under root (depth first), null when none. */
    public static <T extends View> T first(View root, Class<T> type) {
        // The root itself counts, so a matching root is returned without searching its children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int rows(ListView list) {
        // Counts data rows only: an adapter of 5 with one header and one footer gives 3.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
