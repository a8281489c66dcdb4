/*
 * Builds the ship-order card for the older order list. contentView inflates
 * myctrip_ship_order_item and finds the date, departure, arrival and ship-name views.
 * createActionButton, run from the constructor, fills them from the ShipOrderItem, and shortenText
 * trims long port names. Each method defers to an ASMUtils handler for its key and index when one
 * exists.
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

public class ShipDetailOrderItem extends BaseDetailOrderItem {

    ShipOrderItem shipOrderItem;

    public ShipDetailOrderItem(Context context, BaseOrderItem item) {
        super(context, item);
        // The BaseOrderItem is cast to ShipOrderItem; any other subtype throws a
        // ClassCastException here.
        this.shipOrderItem = (ShipOrderItem) item;
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 1) != null) {
            return (View) ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_ship_order_item, null);
        // titleView is bound to the begin_date view and shows the formatted start date.
        titleView = (TextView) view.findViewById(R.id.begin_date);
        departTimeView = (TextView) view.findViewById(R.id.order_departure_time);
        departPortView = (TextView) view.findViewById(R.id.order_departure_port);
        arriveTimeView = (TextView) view.findViewById(R.id.order_arrival_time);
        arrivePortView = (TextView) view.findViewById(R.id.order_arrival_port);
        shipNameView = (TextView) view.findViewById(R.id.order_ship_name);

        return view;
    }


    /**
     * These fields have no initializers. If contentView assigns them while the super constructor
     * runs, the values survive.
     */
    TextView titleView;
    TextView departTimeView;
    TextView departPortView;
    TextView arriveTimeView;
    TextView arrivePortView;
    TextView shipNameView;

    private void createActionButton() {

        if (ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 2) != null) {
            ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // dateDescription goes through monthDayByDateTimeStr and fills the begin_date template.
        titleView.setText(getResources().getString(R.string.begin_date, monthDayByDateTimeStr(shipOrderItem.dateDescription)));

        departTimeView.setText(getSafeString(this.shipOrderItem.departureTimeStr));
        // Port names pass through shortenText, so they are cut to eight characters plus "...".
        departPortView.setText(shortenText(this.shipOrderItem.departurePort));


        arriveTimeView.setText(getSafeString(shipOrderItem.arrivalTimeStr));
        arrivePortView.setText(shortenText(shipOrderItem.arrivalPort));
        // The ship name is set as is, without getSafeString.
        shipNameView.setText(shipOrderItem.shipName);


    }

    /**
     * Strings longer than eight characters keep their first eight and gain "...": "ABCDEFGHIJ"
     * becomes "ABCDEFGH...". Strings of eight or fewer characters, empty strings and null are
     * returned unchanged.
     */
    private String shortenText(String shortStr) {
        if (ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 3) != null) {
            return (String) ASMUtils.getInterface("41009a066cc77f111007ed2863383fd2", 3).accessFunc(3, new Object[]{shortStr}, this);
        }
        if (!TextUtils.isEmpty(shortStr) && shortStr.length() > 8) {
            return shortStr.substring(0, 8) + "...";
        }
        return shortStr;
    }


}
