/*
 * Builds a vertical, centred pair of an ImageView and a TextView in code, sized by the style
 * number passed to the constructor; callers fill both views through the two getters.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One travel-gene tag: a round picture with its name. Style 2 puts the name above a big
 * picture, style 1 puts it below a small one.
 */
public class TagItemView extends LinearLayout {
    private TextView textView;
    private ImageView imageView;

    public TagItemView(Context context, int style) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Any style other than 2 gets the small size: at density 2.0 the picture is 120 px square
        // for style 2 and 88 px for the others.
        int size = (int) ((style == 2 ? 60 : 44) * density);
        textView = new TextView(context);
        // Text size is set in sp, so it follows the user's font scale, while the picture's
        // dp-based size does not.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style == 2 ? 14 : 12);
        textView.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new LayoutParams(size, size);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (style == 2) {
            addView(textView, textParams);
            addView(imageView, imageParams);
        } else {
            addView(imageView, imageParams);
            addView(textView, textParams);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
