/*
 * Builds the ship-order card for the V5 order list from a ShipOrderItem, using
 * myctrip_ship_order_item_v5. contentView finds the date, departure, arrival and ship-name views.
 * createActionButton, run from the constructor, fills them and shortens long port names through
 * shortenText. Each method hands its work to an ASMUtils handler for its key and index when one is
 * registered.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.ShipOrderItem;

public class ShipDetailOrderItemV5 extends BaseDetailOrderItemV5 {

    ShipOrderItem shipOrderItem;

    public ShipDetailOrderItemV5(Context context, BaseOrderItem item) {
        super(context, item);
        // The cast requires a ShipOrderItem; any other BaseOrderItem throws a ClassCastException.
        this.shipOrderItem = (ShipOrderItem) item;
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 1) != null) {
            return (View) ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_ship_order_item_v5, null);
        // Although named titleView, this field holds the begin_date view, which shows the
        // formatted start date.
        titleView = (TextView) view.findViewById(R.id.begin_date);
        departTimeView = (TextView) view.findViewById(R.id.order_departure_time);
        departPortView = (TextView) view.findViewById(R.id.order_departure_port);
        arriveTimeView = (TextView) view.findViewById(R.id.order_arrival_time);
        arrivePortView = (TextView) view.findViewById(R.id.order_arrival_port);
        shipNameView = (TextView) view.findViewById(R.id.order_ship_name);

        return view;
    }


    TextView titleView;
    TextView departTimeView;
    TextView departPortView;
    TextView arriveTimeView;
    TextView arrivePortView;
    TextView shipNameView;

    /**
     * Relies on contentView having found every view field; a null field makes setText throw.
     */
    private void createActionButton() {

        if (ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 2) != null) {
            ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // The date description is reduced by monthDayByDateTimeStr and fills the begin_date
        // template.
        titleView.setText(getResources().getString(R.string.begin_date, monthDayByDateTimeStr(shipOrderItem.dateDescription)));

        // A departure time of exactly "00:00" is shown as a fixed placeholder text. Any other
        // value, including null, is set unchanged.
        departTimeView.setText("00:00".equals(shipOrderItem.departureTimeStr) ? "\u5f85\u5b9a" : shipOrderItem.departureTimeStr);
        // Ports longer than eight characters are shortened by shortenText.
        departPortView.setText(shortenText(this.shipOrderItem.departurePort));


        arriveTimeView.setText(getSafeString(shipOrderItem.arrivalTimeStr));
        arrivePortView.setText(shortenText(shipOrderItem.arrivalPort));
        // The ship name is set without getSafeString.
        shipNameView.setText(shipOrderItem.shipName);


    }

    /**
     * A string over eight characters keeps its first eight plus "...": "ABCDEFGHIJ" gives
     * "ABCDEFGH...". Null, empty and shorter strings come back as they are.
     */
    private String shortenText(String shortStr) {
        if (ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 3) != null) {
            return (String) ASMUtils.getInterface("4bf3fcfdd945fb5bb45052802aa50bc8", 3).accessFunc(3, new Object[]{shortStr}, this);
        }
        if (!TextUtils.isEmpty(shortStr) && shortStr.length() > 8) {
            return shortStr.substring(0, 8) + "...";
        }
        return shortStr;
    }


}
