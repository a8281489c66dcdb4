// Stand-in for the host's info row: a label (android:text of the layout) and a value text, optionally with an arrow.
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.text.CtripTextView;

/**
 * Built in code: a CtripTextView label from the layout's android:text and a plain TextView value
 * taking the rest by weight 1; the row is clickable. hasArrow is stored but drawn nowhere, and
 * setWeight swaps both to zero-width weighted params.
 */
public class CtripInfoBar extends LinearLayout {
    protected final CtripTextView mLabelText;
    protected final TextView mValueText;
    private boolean hasArrow = true;

    public CtripInfoBar(Context context) {
        this(context, null);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLabelText = new CtripTextView(context);
        mValueText = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLabelText.setText(a.getText(0));
        a.recycle();
        addView(mLabelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mValueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setClickable(true);
    }

    public CtripTextView getmLabelText() {
        return mLabelText;
    }

    public TextView getmValueText() {
        return mValueText;
    }

    public void setLabelText(CharSequence text) {
        mLabelText.setText(text);
    }

    public void setValueSingleLine(boolean singleLine) {
        getmValueText().setSingleLine(singleLine);
    }

    public void setValueText(CharSequence text) {
        mValueText.setText(text);
    }

    public void setValueHintText(CharSequence hint) {
        mValueText.setHint(hint);
    }

    public void setValueTextSize(float size) {
        mValueText.setTextSize(size);
    }

    public void setLabelWidth(int width) {
        mLabelText.getLayoutParams().width = width;
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
    }

    public void setValueTextGravityAndPadding(int gravity, int padding) {
        mValueText.setGravity(gravity);
        mValueText.setPadding(0, 0, padding, 0);
    }

    /** Label and value share the row by these weights. */
    public void setWeight(float labelWeight, float valueWeight) {
        getmLabelText().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, labelWeight));
        getmValueText().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, valueWeight));
    }

    public void setValueStyle(int style) {
        getmValueText().setTextAppearance(style);
    }
}
