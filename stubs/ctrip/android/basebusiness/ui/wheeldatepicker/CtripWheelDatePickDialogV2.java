// Stand-in for the host's date wheel dialog: a DatePicker starting at the given date and an OK button that reports year, month (1-12) and day.
package ctrip.android.basebusiness.ui.wheeldatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CtripWheelDatePickDialogV2 extends Dialog {
    public interface OnDateChangedListener {
        void birthDateChanged(int year, int month, int day);
    }

    /** As above, with the dates the picker lets the user choose limited to minDate..maxDate. */
    public CtripWheelDatePickDialogV2(Context context, Calendar calendar, Calendar minDate, Calendar maxDate, OnDateChangedListener listener) {
        this(context, calendar, listener);
        View content = findViewById(android.R.id.content);
        DatePicker picker = content == null ? null : (DatePicker) content.findViewWithTag("picker");
        if (picker != null && minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (picker != null && maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
    }

    public CtripWheelDatePickDialogV2(Context context, Calendar calendar, final OnDateChangedListener listener) {
        super(context);
        Calendar start = calendar != null ? calendar : Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        picker.setTag("picker");
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setTag("ok");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.birthDateChanged(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                }
            }
        });
        root.addView(picker);
        root.addView(ok);
        setContentView(root);
    }
}
