// Stand-in for the host's span helper: two texts one after the other, each in its own text appearance.
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

public class CtripSpannableUtil {
    private final Context context;

    public CtripSpannableUtil(Context context) {
        this.context = context;
    }

    public SpannableStringBuilder getSpannableString(String first, String second, int firstStyle, int secondStyle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        builder.append(a);
        builder.setSpan(new TextAppearanceSpan(context, firstStyle), 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(b);
        builder.setSpan(new TextAppearanceSpan(context, secondStyle), a.length(), a.length() + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
