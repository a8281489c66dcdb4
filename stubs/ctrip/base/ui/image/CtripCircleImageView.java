// Stand-in for the host's round avatar view: a plain ImageView that layouts can name; the border alpha and visibility are only kept.
package ctrip.base.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CtripCircleImageView extends ImageView {
    public CtripCircleImageView(Context context) {
        super(context);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float borderAlpha = 1f;
    private boolean borderVisible;

    public void setBoderAlpha(float alpha) {
        borderAlpha = alpha;
        invalidate();
    }

    public void setBorderVisbility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }
}
