/*
 * Fills an activity order's title and usage date into the base order row. The base constructor
 * calls contentView to inflate the activity layout and keep its two text views. After the base
 * constructor returns, this constructor writes the order's title and date into those views,
 * showing the base placeholder when a value is empty.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.ActivityOrderItem;

public class ActivityDetailOrderItem extends BaseDetailOrderItem {
    private ActivityOrderItem orderItem;
    /**
     * contentView assigns titleView and dateView while the base constructor is still running. Java
     * keeps those values only because the fields have no initializers; adding one, such as = null,
     * would wipe them before createActionButton reads them.
     */
    private TextView titleView;
    private TextView dateView;

    public ActivityDetailOrderItem(Context context, ActivityOrderItem orderItem) {
        super(context, orderItem);
        // orderItem is set only after super returns, so contentView, which runs inside super, must
        // not read it.
        this.orderItem = orderItem;
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("5c062d438351915f016ca4628f369716", 1) != null) {
            return (View) ASMUtils.getInterface("5c062d438351915f016ca4628f369716", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.activity_detail_order_layout, null);
        titleView = (TextView) view.findViewById(R.id.activity_title);
        dateView = (TextView) view.findViewById(R.id.begin_and_end_time);
        return view;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("5c062d438351915f016ca4628f369716", 2) != null) {
            ASMUtils.getInterface("5c062d438351915f016ca4628f369716", 2).accessFunc(2, new Object[0], this);
            return;
        }
        titleView.setText(getSafeString(orderItem.orderTitle));
        // The usage date is passed as the format argument of the begin_and_end_travel_date string
        // resource.
        dateView.setText(getResources().getString(R.string.begin_and_end_travel_date, getSafeString(orderItem.usageDate)));
    }
}
