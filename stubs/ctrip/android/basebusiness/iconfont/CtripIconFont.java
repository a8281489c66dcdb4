// Stand-in for the host's icon font provider: there is no icon font file, so every lookup answers the default typeface.
package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.graphics.Typeface;

public class CtripIconFont {
    private static final CtripIconFont INSTANCE = new CtripIconFont();

    public static CtripIconFont instance() {
        return INSTANCE;
    }

    public Typeface findTypeFace(Context context, int fontResId) {
        return Typeface.DEFAULT;
    }
}
