/*
 * Builds the detail card for a ticket order. contentView inflates the ticket layout and caches its
 * text views in fields, and createActionButton, called from the constructor, fills those views
 * from the TicketOrderItem. When ASMUtils.getInterface returns a handler for a method's index,
 * that method passes its work to the handler's accessFunc and skips its own body.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.TicketOrderItem;
import ctrip.foundation.util.StringUtil;

public class TicketsDetailOrderItem extends BaseDetailOrderItem {
    private TicketOrderItem ticketOrderItem;
    /**
     * These view fields have no initializers. If contentView assigns them while the super
     * constructor runs, the values survive; an initializer would run after super and reset them to
     * null.
     */
    private TextView titleView;
    private TextView dateView;
    private View divider;
    private TextView addressView;
    private View bottomDivider;
    private TextView quantityView;


    public TicketsDetailOrderItem(Context context, TicketOrderItem ticketOrderItem) {
        super(context, ticketOrderItem);
        this.ticketOrderItem = ticketOrderItem;
        // Must come after the assignment above, because createActionButton reads ticketOrderItem
        // and would throw a NullPointerException without it.
        createActionButton();
    }

    @Override
    protected View contentView() {
        // Index 1 selects this method in the handler; a non-null handler builds the view instead
        // of the local code.
        if (ASMUtils.getInterface("196cda3c38744c6875263083965e7e1c", 1) != null) {
            return (View) ASMUtils.getInterface("196cda3c38744c6875263083965e7e1c", 1).accessFunc(1, new Object[0], this);
        } else {
            View v = inflate(getContext(), R.layout.myctrip_tickets_order_item, null);
            titleView = (TextView) v.findViewById(R.id.order_ticket_title);
            dateView = (TextView) v.findViewById(R.id.begin_date);
            divider = v.findViewById(R.id.myctrip_order_container);
            addressView = (TextView) v.findViewById(R.id.order_address);
            bottomDivider = v.findViewById(R.id.order_ticket_bottom_divider);
            quantityView = (TextView) v.findViewById(R.id.order_ticket_quantity);
            return v;
        }
    }


    private void createActionButton() {
        if (ASMUtils.getInterface("196cda3c38744c6875263083965e7e1c", 2) != null) {
            ASMUtils.getInterface("196cda3c38744c6875263083965e7e1c", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Relies on contentView having already assigned titleView, dateView, addressView and
        // quantityView.
        titleView.setText(getSafeString(ticketOrderItem.orderTitle));
        dateView.setText(getResources().getString(R.string.begin_date_use_time, monthDayByDateTimeStr(ticketOrderItem.dateDescription)));
        // A null or empty address shows a fixed placeholder text instead of a blank line.
        addressView.setText(StringUtil.isEmpty(ticketOrderItem.address) ? "暂无地址" : ticketOrderItem.address);
        // A quantity of 0 or below hides the row. For 3, quantity + "" gives "3", which is
        // formatted into the quantity string.
        if (ticketOrderItem.quantity < 1) {
            quantityView.setVisibility(View.GONE);
        } else {
            quantityView.setText(getResources().getString(R.string.myctrip_order_ticket_quantity, getSafeString(ticketOrderItem.quantity + "")));
        }
    }

}
