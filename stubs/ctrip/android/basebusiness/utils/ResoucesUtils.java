// Stand-in for the host's resource/view helper: null-safe visibility setter.
package ctrip.android.basebusiness.utils;

import android.view.View;

public class ResoucesUtils {
    public static int getPixelFromDip(android.content.Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's string resource id, formatted with args when given. */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static String getString(int id, Object... args) {
        android.content.res.Resources res = ctrip.foundation.FoundationContextHolder.getContext().getResources();
        return args.length == 0 ? res.getString(id) : res.getString(id, args);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
