// Stand-in for the host's older info row: the newer row plus its weight and value style setters.
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CtripInfoBar extends ctrip.android.basebusiness.ui.CtripInfoBar {
    public CtripInfoBar(Context context) {
        super(context);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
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
