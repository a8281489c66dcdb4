/*
 * An ImageView that can paint one colour over the opaque pixels of any drawable it shows. The
 * colour is stored by setTintColor and applied inside setImageDrawable, which setImageResource and
 * setTintColor both call, so each way of setting an image gets the same tint.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

public class TintColorImageView extends ImageView {

    /**
     * -1 means no tint; until setTintColor is called, drawables are shown as given.
     */
    private int tintColor = -1;

    public TintColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int tintColor) {
        if (ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 1) != null) {
            ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 1).accessFunc(1, new Object[]{tintColor}, this);
            return;
        }
        this.tintColor = tintColor;
        // Passes the current drawable through setImageDrawable again so the new colour is applied
        // at once.
        setImageDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 2) != null) {
            ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 2).accessFunc(2, new Object[]{drawable}, this);
            return;
        }
        if (tintColor != -1 && drawable != null) {
            // mutate gives this view its own drawable state, so the colour filter does not reach
            // other users of the same resource.
            drawable = drawable.mutate();
            // SRC_ATOP draws the colour only where the drawable is opaque, keeping its shape and
            // alpha.
            drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
            super.setImageDrawable(drawable);
        } else {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 3) != null) {
            ASMUtils.getInterface("a0ae458f25883eab0c0a6c4ad18b0316", 3).accessFunc(3, new Object[]{resId}, this);
            return;
        }
        // Resource id 0 clears the image; any other id goes through setImageDrawable so it is
        // tinted too.
        setImageDrawable(resId == 0 ? null : getResources().getDrawable(resId));
    }
}
