// Stand-in for the host's setting row with a switch: a label (android:text of the layout) and a CtripSimpleSwitch whose changes go to the listener.
package ctrip.android.basebusiness.ui.switchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ctrip.android.basebusiness.ui.text.CtripTextView;

/**
 * The label takes the layout's android:text and the width by weight 1, and the switch keeps its
 * own width; setLabelText ignores its flag, and setSwitchColor does nothing.
 */
public class CtripSettingSwitchBar extends LinearLayout {
    private final CtripTextView mLabelText;
    private final CtripSimpleSwitch mSwitch;

    public CtripSettingSwitchBar(Context context) {
        this(context, null);
    }

    public CtripSettingSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLabelText = new CtripTextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLabelText.setText(a.getText(0));
        a.recycle();
        mSwitch = new CtripSimpleSwitch(context);
        addView(mLabelText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CtripTextView getmLabelText() {
        return mLabelText;
    }

    public CtripSimpleSwitch getSwitch() {
        return mSwitch;
    }

    public void setLabelText(CharSequence text, boolean unused) {
        mLabelText.setText(text);
    }

    public boolean isSwitchChecked() {
        return mSwitch.isChecked();
    }

    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setSwitchColor(CtripSimpleSwitch.SwitchColor color) {
    }

    public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
