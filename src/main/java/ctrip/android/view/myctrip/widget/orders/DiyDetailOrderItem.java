/*
 * Order card for a DIY order: contentView inflates the layout and keeps the title and date views,
 * and the constructor fills in the title and a date range built from the begin and end usage
 * dates.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.DIYOrderItem;

public class DiyDetailOrderItem extends BaseDetailOrderItem {
    private TextView titleView;
    private TextView dateView;

    /**
     * titleView and dateView are assigned only in contentView, so they are non-null here only if
     * contentView has run by the time super returns; they must stay without field initializers,
     * because Java runs those after super and would overwrite them.
     */
    public DiyDetailOrderItem(Context context, DIYOrderItem order) {
        super(context, order);
        titleView.setText(getSafeString(order.orderTitle));
        // Both dates pass through getSafeString before being formatted into the date resource
        // string.
        dateView.setText(getResources().getString(R.string.myctrip_string_live_order_date_tv, getSafeString(order.beginUsageDate),
                getSafeString(order.endUsageDate)));
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("ef86012218ec922625ee75ef2978c3c6", 1) != null) {
            return (View) ASMUtils.getInterface("ef86012218ec922625ee75ef2978c3c6", 1).accessFunc(1, new Object[]{}, this);
        }

        View v = inflate(getContext(), R.layout.myctrip_diy_order_item, null);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        dateView = (TextView) v.findViewById(R.id.tv_date);
        return v;
    }
}
