// Stand-in for the host's newer date wheel dialog: the same DatePicker dialog as CtripWheelDatePickDialog.
package ctrip.android.basebusiness.ui.wheeldatepicker;

import android.content.Context;

import java.util.Calendar;

public class CtripWheelDatePickDialogV2 extends CtripWheelDatePickDialog {

    public CtripWheelDatePickDialogV2(Context context, Calendar calendar, OnDateChangedListener listener) {
        super(context, calendar, listener);
    }

    /** As above, with the dates the picker lets the user choose limited to minDate..maxDate. */
    public CtripWheelDatePickDialogV2(Context context, Calendar calendar, Calendar minDate, Calendar maxDate, OnDateChangedListener listener) {
        super(context, calendar, minDate, maxDate, listener);
    }
}
