/*
 * Builds the food-order card for the V5 order list from a GsFoodOrderItem. contentView inflates
 * myctrip_food_order_item_v5 and keeps references to its title, date, time/count, address and
 * container views. createActionButton, run from the constructor, then writes the item's text into
 * those views. Every method first asks ASMUtils for a handler under its own key and index; when
 * one exists, the call is handed over and the local body is skipped.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.GsFoodOrderItem;
import ctrip.foundation.util.StringUtil;

public class FoodDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    /**
     * The item whose fields are shown; it is set in the constructor before createActionButton
     * reads it.
     */
    private GsFoodOrderItem orderItem;
    private TextView titleView;
    private TextView dateView;
    private TextView timeCountView;
    private View containerView;
    private TextView addressView;

    /**
     * The item is stored before createActionButton runs, because that method reads orderItem as
     * well as the view fields that contentView assigns.
     */
    public FoodDetailOrderItemV5(Context context, GsFoodOrderItem item) {
        super(context, item);
        this.orderItem = item;

        createActionButton();
    }


    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("529a808eec67ec37d6650e4ec6233028", 1) != null) {
            return (View) ASMUtils.getInterface("529a808eec67ec37d6650e4ec6233028", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_food_order_item_v5, null);
        titleView = (TextView) view.findViewById(R.id.food_title);
        dateView = (TextView) view.findViewById(R.id.begin_date);
        timeCountView = (TextView) view.findViewById(R.id.food_time_count);
        containerView = view.findViewById(R.id.myctrip_order_container);
        addressView = (TextView) view.findViewById(R.id.order_address);
        // A tap on the container is forwarded to the ASMUtils handler only when one is registered
        // for this listener's key.
        containerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("c29986b7456b49088562904fcfad6c78", 1) != null) {
                    ASMUtils.getInterface("c29986b7456b49088562904fcfad6c78", 1).accessFunc(1, new Object[]{v}, this);

                }
            }
        });
        return view;
    }

    /**
     * Fills the views found in contentView, so it needs those fields to be non-null when it runs;
     * otherwise setText throws a NullPointerException.
     */
    private void createActionButton() {

        if (ASMUtils.getInterface("529a808eec67ec37d6650e4ec6233028", 2) != null) {
            ASMUtils.getInterface("529a808eec67ec37d6650e4ec6233028", 2).accessFunc(2, new Object[0], this);
            return;
        }

        // getSafeString guards the title. The usage date goes through monthDayByDateTimeStr into
        // the begin_date_use_time template, and usageTime and userCount fill the two slots of
        // flight_info_use_time.
        titleView.setText(getSafeString(this.orderItem.orderTitle));

        dateView.setText(getResources().getString(R.string.begin_date_use_time,
                monthDayByDateTimeStr(orderItem.usageDate)));
        timeCountView.setText(getResources().getString(R.string.flight_info_use_time,
                getSafeString(orderItem.usageTime), getSafeString(orderItem.userCount)));

        // A null or empty address is replaced by a fixed placeholder text, so the row is never
        // left blank.
        addressView.setText(StringUtil.isEmpty(orderItem.address) ? "\u6682\u65e0\u5730\u5740" : orderItem.address);

    }

}
