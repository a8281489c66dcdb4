/*
 * Fills an activity order's title and usage date into the V5 order row. The V5 base constructor
 * calls contentView, which inflates the V5 activity layout and keeps its title and date views.
 * Once that constructor returns, this constructor writes the order's values into those views, with
 * empty values shown as the base placeholder.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.ActivityOrderItem;

public class ActivityDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    private ActivityOrderItem orderItem;
    /**
     * Both views are set by contentView during the base constructor and survive only because they
     * have no field initializers; an initializer such as = null would reset them before
     * createActionButton uses them.
     */
    private TextView titleView;
    private TextView dateView;

    public ActivityDetailOrderItemV5(Context context, ActivityOrderItem orderItem) {
        super(context, orderItem);
        // orderItem exists only from here on, so contentView cannot read it.
        this.orderItem = orderItem;
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("24a2b048f27ce09ff5b4de5ba4c6eabc", 1) != null) {
            return (View) ASMUtils.getInterface("24a2b048f27ce09ff5b4de5ba4c6eabc", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_activity_detail_order_layout_v5, null);
        titleView = (TextView) view.findViewById(R.id.activity_title);
        dateView = (TextView) view.findViewById(R.id.begin_and_end_time);
        return view;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("24a2b048f27ce09ff5b4de5ba4c6eabc", 2) != null) {
            ASMUtils.getInterface("24a2b048f27ce09ff5b4de5ba4c6eabc", 2).accessFunc(2, new Object[0], this);
            return;
        }
        titleView.setText(getSafeString(orderItem.orderTitle));
        // The usage date fills the format argument of begin_and_end_travel_date.
        dateView.setText(getResources().getString(R.string.begin_and_end_travel_date, getSafeString(orderItem.usageDate)));
    }
}
