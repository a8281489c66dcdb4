/*
 * Builds a cruise order row showing the order title and a departure-to-arrival date range.
 * contentView casts the order and caches the two text views. createActionButton, called from the
 * constructor, then fills them. Both methods defer to the dispatcher when it returns a replacement
 * for this class and method index.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.CruiseOrderItem;

public class CruiseDetailOrderItem extends BaseDetailOrderItem {
    /**
     * These fields are assigned in contentView, not the constructor. If that runs inside the
     * superclass constructor, an initializer here would run later and clear them.
     */
    private CruiseOrderItem cruiseOrderItem;
    private TextView dateRangeView;
    private TextView titleView;

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("411c29cf8daf440c279972e4b6bfb8fe", 1) != null) {
            return (View) ASMUtils.getInterface("411c29cf8daf440c279972e4b6bfb8fe", 1).accessFunc(1, new Object[0], this);
        }
        this.cruiseOrderItem = (CruiseOrderItem) this.baseOrderItem;
        View view = inflate(getContext(), R.layout.myctrip_cruise_order_item, null);
        this.titleView = (TextView) view.findViewById(R.id.order_title);
        this.dateRangeView = (TextView) view.findViewById(R.id.begin_date);
        return view;
    }

    public CruiseDetailOrderItem(Context context, CruiseOrderItem cruiseOrderItem) {
        super(context, cruiseOrderItem);
        createActionButton();
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("411c29cf8daf440c279972e4b6bfb8fe", 2) != null) {
            ASMUtils.getInterface("411c29cf8daf440c279972e4b6bfb8fe", 2).accessFunc(2, new Object[0], this);
            return;
        }
        this.titleView.setText(getSafeString(this.cruiseOrderItem.orderTitle));
        // Both date strings pass through getSafeString into the two placeholders of
        // myctrip_order_cruise_date, departure first.
        this.dateRangeView.setText(getResources().getString(R.string.myctrip_order_cruise_date, getSafeString(this.cruiseOrderItem.departureDateTimeStr), getSafeString(this.cruiseOrderItem.arrivalDateTimeStr)));
    }
}
