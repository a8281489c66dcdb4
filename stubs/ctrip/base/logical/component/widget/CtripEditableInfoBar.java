// Stand-in for the host's older editable info row: the newer row plus its weight and title style setters.
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CtripEditableInfoBar extends ctrip.android.basebusiness.ui.CtripEditableInfoBar {
    public CtripEditableInfoBar(Context context) {
        super(context);
    }

    public CtripEditableInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Title and edit box share the row by these weights. */
    public void setLayoutParams(float titleWeight, float editWeight) {
        getTitleTextView().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, titleWeight));
        getEditText().setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, editWeight));
    }

    public void setTitleStyle(int style) {
        getTitleTextView().setTextAppearance(style);
    }
}
