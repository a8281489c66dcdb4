/*
 * Fills a bus order row from a bus order entity using the v5 layout. contentView inflates that
 * layout and caches its text views. The constructor casts the order, and createActionButton writes
 * the date, pickup code, departure time, station, arrival city and bus number. Every method first
 * checks the dispatcher for a replacement under this class key and its method index; if one is
 * returned, it runs that and skips the local body.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.BusOrderItem;
import ctrip.foundation.util.StringUtil;

public class BusDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    /**
     * These view fields carry no initializers. If contentView sets them inside the superclass
     * constructor, as createActionButton requires, a Java initializer would run afterwards and
     * overwrite them with null.
     */
    TextView dateView;
    TextView fetcherCodeView;
    TextView departureTimeView;
    TextView departureStationView;
    TextView arrivalCityView;
    TextView busNumberView;
    BusOrderItem busOrderItem;

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 1) != null) {
            return (View) ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_bus_order_item_v5, null);
        this.dateView = (TextView) view.findViewById(R.id.begin_date);
        this.fetcherCodeView = (TextView) view.findViewById(R.id.order_fetcher_code);
        this.departureTimeView = (TextView) view.findViewById(R.id.order_departure_time);
        this.departureStationView = (TextView) view.findViewById(R.id.order_departure_station);
        this.arrivalCityView = (TextView) view.findViewById(R.id.order_arrival_city);
        this.busNumberView = (TextView) view.findViewById(R.id.order_bus_number);
        return view;
    }

    public BusDetailOrderItemV5(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        // The order must be cast and stored before createActionButton reads it. A non-bus order
        // throws ClassCastException here.
        this.busOrderItem = (BusOrderItem) baseOrderItem;
        createActionButton();
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 2) != null) {
            ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 2).accessFunc(2, new Object[0], this);
            return;
        }
        this.dateView.setText(getResources().getString(R.string.begin_date, monthDayByDateTimeStr(this.busOrderItem.dateDescription)));
        // An empty or null pickup code clears the view rather than showing the label alone.
        this.fetcherCodeView.setText(StringUtil.isEmpty(this.busOrderItem.fetcherCode) ? "" : "取票码：" + this.busOrderItem.fetcherCode);
        this.departureTimeView.setText(formatDepartureTime(this.busOrderItem.departureTimeStr));
        this.departureStationView.setText(abbreviateName(this.busOrderItem.departureStation));
        this.arrivalCityView.setText(abbreviateName(this.busOrderItem.arrivalCity));
        this.busNumberView.setText(this.busOrderItem.busNumber);
    }

    /**
     * Removes the first 11 characters, so "yyyy-MM-dd HH:mm" (16 characters) becomes "HH:mm".
     * Strings of 11 characters or fewer are returned unchanged, and null or empty yields "".
     */
    private String formatDepartureTime(String dateTime) {
        if (ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 3) != null) {
            return (String) ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 3).accessFunc(3, new Object[]{dateTime}, this);
        }
        if (!TextUtils.isEmpty(dateTime)) {
            if (dateTime.length() > 11) {
                dateTime = dateTime.substring(11);
            }
        } else {
            dateTime = "";
        }
        return dateTime;
    }

    private String abbreviateName(String name) {
        if (ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 4) != null) {
            return (String) ASMUtils.getInterface("8c8794f670e5eeb249fce4a0d92f7fa6", 4).accessFunc(4, new Object[]{name}, this);
        }
        // More than 8 characters become the first 8 plus "...", so 12 characters turn into 11.
        // Null and short names are returned untouched.
        if (!TextUtils.isEmpty(name) && name.length() > 8) {
            return name.substring(0, 8) + "...";
        }
        return name;
    }
}
