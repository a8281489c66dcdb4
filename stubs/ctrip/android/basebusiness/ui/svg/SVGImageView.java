// Stand-in for the host's SVG icon view: shows the given drawable tinted with the paint colour.
package ctrip.android.basebusiness.ui.svg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGImageView extends ImageView {
    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSvgPaintColor(int color) {
        setColorFilter(color);
    }

    public void setSvgSrc(int resId, Context context) {
        setImageResource(resId);
    }
}
