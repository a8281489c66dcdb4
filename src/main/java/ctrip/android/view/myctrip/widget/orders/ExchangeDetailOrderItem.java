/*
 * Card for an exchange order: contentView inflates the layout and keeps five TextViews, then the
 * constructor casts the order, hides the action area and writes all the texts through
 * createActionButton.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.ExchangeOrderItem;

public class ExchangeDetailOrderItem extends BaseDetailOrderItem {
    TextView titleView;
    TextView dateView;
    TextView amountView;
    TextView numberView;
    TextView addressView;

    ExchangeOrderItem orderItem;

    /**
     * The cast throws ClassCastException for any other BaseOrderItem subclass; orderItem must be
     * set before createActionButton reads it, and the views must already exist from contentView.
     */
    public ExchangeDetailOrderItem(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        orderItem = (ExchangeOrderItem) baseOrderItem;
        hideActionLayout();
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("6dd8aee33dd2349398a1127a27a33a61", 1) != null) {
            return (View) ASMUtils.getInterface("6dd8aee33dd2349398a1127a27a33a61", 1).accessFunc(1, new Object[]{}, this);
        }

        View v = inflate(getContext(), R.layout.myctrip_exchange_order_item, null);
        titleView = (TextView) v.findViewById(R.id.myctrip_order_title_text);
        dateView = (TextView) v.findViewById(R.id.tv_date);
        amountView = (TextView) v.findViewById(R.id.tv_amount);
        numberView = (TextView) v.findViewById(R.id.tv_available_number);
        addressView = (TextView) v.findViewById(R.id.tv_address);
        return v;
    }

    /**
     * Fills the title, address, date, number and amount texts; it creates no button.
     */
    private void createActionButton() {
        if (ASMUtils.getInterface("6dd8aee33dd2349398a1127a27a33a61", 2) != null) {
            ASMUtils.getInterface("6dd8aee33dd2349398a1127a27a33a61", 2).accessFunc(2, new Object[]{}, this);
            return;
        }

        titleView.setText(orderItem.orderTitle);
        addressView.setText(orderItem.branchAddresss);
        // dateDescription goes through monthDayByDateTimeStr before being formatted into the
        // effective-date string.
        dateView.setText(getResources().getString(R.string.myctrip_string_order_effective_date, monthDayByDateTimeStr(
                orderItem.dateDescription)));
        numberView.setText(orderItem.number);
        // The amount is turned into a string by concatenating with "", then formatted together
        // with the currency.
        amountView.setText(getResources().getString(R.string.myctrip_string_order_exchange_amount, "" + orderItem.amount,
                orderItem.currency));
    }
}
