// Stand-in for the host's date wheel dialog with optional bounds: a titled DatePicker and an OK button that
// reports year, month (1-12) and day.
package ctrip.android.basebusiness.ui.wheeldatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class CtripWheelDatePickDialog extends Dialog {
    public interface OnDateChangedListener {
        void birthDateChanged(int year, int month, int day);
    }

    public CtripWheelDatePickDialog(Context context, Calendar calendar, OnDateChangedListener listener) {
        this(context, calendar, null, null, listener);
    }

    public CtripWheelDatePickDialog(Context context, Calendar calendar, Calendar min, Calendar max, final OnDateChangedListener listener) {
        super(context);
        Calendar start = calendar != null ? calendar : Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        if (min != null) {
            picker.setMinDate(min.getTimeInMillis());
        }
        if (max != null) {
            picker.setMaxDate(max.getTimeInMillis());
        }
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
