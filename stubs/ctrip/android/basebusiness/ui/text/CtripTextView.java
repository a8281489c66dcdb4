// Stand-in for the host's text view: a TextView that can place one drawable of a given size on a given side (0 left, 1 top, 2 right, 3 bottom).
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtripTextView extends TextView {
    public CtripTextView(Context context) {
        super(context);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCompoundDrawable(Drawable drawable, int position, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(position == 0 ? drawable : null, position == 1 ? drawable : null,
                position == 2 ? drawable : null, position == 3 ? drawable : null);
    }
}
