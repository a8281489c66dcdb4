/*
 * V5 variant of the DIY order card, built on BaseDetailOrderItemV5: it inflates the v5 layout in
 * contentView, keeps the title and date views, and the constructor fills them from the order's
 * title and usage dates.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.DIYOrderItem;

public class DiyDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    private TextView titleView;
    private TextView dateView;

    /**
     * The views are set only in contentView, so they are usable here only if it has run before
     * super returns; adding field initializers would reset them after super.
     */
    public DiyDetailOrderItemV5(Context context, DIYOrderItem order) {
        super(context, order);
        titleView.setText(getSafeString(order.orderTitle));
        dateView.setText(getResources().getString(
                R.string.myctrip_string_live_order_date_tv,
                getSafeString(order.beginUsageDate),
                getSafeString(order.endUsageDate)));
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("18e01d6801777d913744b2d5c07987be", 1) != null) {
            return (View) ASMUtils
                    .getInterface("18e01d6801777d913744b2d5c07987be", 1)
                    .accessFunc(1, new Object[]{}, this);
        }

        // The lint suppression covers inflating with a null parent.
        @SuppressLint("InflateParams")
        View v = inflate(getContext(),
                R.layout.myctrip_diy_order_item_v5_layout, null);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        dateView = (TextView) v.findViewById(R.id.tv_date);
        return v;
    }
}
