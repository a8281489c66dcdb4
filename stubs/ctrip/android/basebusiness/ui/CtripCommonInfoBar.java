// Stand-in for the host's common info row: an info row with a label and a value.
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.util.AttributeSet;

public class CtripCommonInfoBar extends CtripInfoBar {
    public CtripCommonInfoBar(Context context) {
        super(context);
    }

    public CtripCommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
