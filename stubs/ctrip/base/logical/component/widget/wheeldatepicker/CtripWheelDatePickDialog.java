// Stand-in for the host's older date wheel dialog: the same dialog as CtripWheelDatePickDialogV2.
package ctrip.base.logical.component.widget.wheeldatepicker;

import android.content.Context;

import java.util.Calendar;

import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialogV2;

public class CtripWheelDatePickDialog extends CtripWheelDatePickDialogV2 {
    public CtripWheelDatePickDialog(Context context, Calendar calendar, OnDateChangedListener listener) {
        super(context, calendar, listener);
    }
}
