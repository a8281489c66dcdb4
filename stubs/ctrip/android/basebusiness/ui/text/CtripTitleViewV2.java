// Stand-in for the host's newer title bar: a back icon and the title (android:text of the layout).
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtripTitleViewV2 extends LinearLayout {
    private final TextView leftIcon;
    private final TextView titleText;

    public CtripTitleViewV2(Context context) {
        this(context, null);
    }

    public CtripTitleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        leftIcon = new TextView(context);
        leftIcon.setText("<");
        titleText = new TextView(context);
        titleText.setText(title);
        addView(leftIcon);
        addView(titleText);
    }

    public void setLeftIconfontTextColor(int color) {
        leftIcon.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }
}
