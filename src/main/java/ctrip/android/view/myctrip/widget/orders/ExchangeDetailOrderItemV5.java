/*
 * Shows an exchange order as a detail row. contentView inflates the exchange layout and binds five
 * TextViews. The constructor then hides the action layout and fills those views from the
 * ExchangeOrderItem. Filling depends on the views already being bound, so createActionButton has
 * to run after the base constructor has returned.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.ExchangeOrderItem;

public class ExchangeDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    TextView titleView;
    TextView dateView;
    TextView amountView;
    TextView numberView;
    TextView addressView;

    ExchangeOrderItem exchangeOrder;

    public ExchangeDetailOrderItemV5(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        // The cast throws ClassCastException for any other BaseOrderItem subtype. exchangeOrder
        // must be assigned before createActionButton reads it.
        exchangeOrder = (ExchangeOrderItem) baseOrderItem;
        hideActionLayout();
        createActionButton();
    }

    @Override
    protected View contentView() {
        // When ASMUtils returns a handler for this key and index, that handler's accessFunc
        // supplies the view and the local inflation below is skipped.
        if (ASMUtils.getInterface("f21170a9edfbcb66f6239e7167eae31a", 1) != null) {
            return (View) ASMUtils.getInterface("f21170a9edfbcb66f6239e7167eae31a", 1)
                    .accessFunc(1, new Object[0], this);
        }
        View myView = inflate(getContext(), R.layout.myctrip_exchange_order_item_v5, null);
        titleView = (TextView) myView.findViewById(R.id.myctrip_order_title_text);
        dateView = (TextView) myView.findViewById(R.id.begin_date);
        amountView = (TextView) myView.findViewById(R.id.order_amount);
        numberView = (TextView) myView.findViewById(R.id.myctrip_order_number_text);
        addressView = (TextView) myView.findViewById(R.id.order_address);
        return myView;
    }

    /**
     * 填充兑换订单的展示内容
     */
    private void createActionButton() {
        if (ASMUtils.getInterface("f21170a9edfbcb66f6239e7167eae31a", 2) != null) {
            ASMUtils.getInterface("f21170a9edfbcb66f6239e7167eae31a", 2).accessFunc(2, new Object[0], this);
            return;
        }
        titleView.setText(exchangeOrder.orderTitle);
        addressView.setText(exchangeOrder.branchAddresss);
        // dateDescription goes through the inherited monthDayByDateTimeStr before it is formatted
        // into the effective-date resource string.
        dateView.setText(getResources().getString(R.string.myctrip_string_order_effective_date,
                monthDayByDateTimeStr(exchangeOrder.dateDescription)));
        numberView.setText(exchangeOrder.number);
        // amount + "" turns the number into text, so an amount of 100 in CNY fills the pattern's
        // two arguments with "100" and "CNY".
        amountView.setText(getResources().getString(R.string.myctrip_string_order_exchange_amount,
                exchangeOrder.amount + "", exchangeOrder.currency));
    }
}
