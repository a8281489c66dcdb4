// Stand-in for the host's switch control: a plain CompoundButton switch.
package ctrip.android.basebusiness.ui.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CtripSwitch extends Switch {
    public CtripSwitch(Context context) {
        super(context);
    }

    public CtripSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
