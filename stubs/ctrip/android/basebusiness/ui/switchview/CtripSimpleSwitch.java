// Stand-in for the host's simple switch: a plain CompoundButton switch with a colour choice.
package ctrip.android.basebusiness.ui.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CtripSimpleSwitch extends Switch {
    public enum SwitchColor {
        Blue, Green
    }

    public CtripSimpleSwitch(Context context) {
        super(context);
    }

    public CtripSimpleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
