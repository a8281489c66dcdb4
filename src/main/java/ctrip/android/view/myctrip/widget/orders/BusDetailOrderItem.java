/*
 * Fills a bus order row from a bus order entity. contentView inflates the layout and keeps its
 * text views in fields. The constructor then casts the order, and createActionButton writes the
 * date, pickup code, departure time, station, arrival city and bus number into those views. Each
 * method first asks the dispatcher for a replacement keyed by this class and a method index; if
 * one exists, it runs that instead of its own body.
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

public class BusDetailOrderItem extends BaseDetailOrderItem {
    /**
     * These view fields have no initializers. contentView assigns them, and createActionButton
     * needs that to happen during the superclass constructor; an initializer here would run
     * afterwards and reset them to null.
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
        if (ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 1) != null) {
            return (View) ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_bus_order_item, null);
        this.dateView = (TextView) view.findViewById(R.id.begin_date);
        this.fetcherCodeView = (TextView) view.findViewById(R.id.order_fetcher_code);
        this.departureTimeView = (TextView) view.findViewById(R.id.order_departure_time);
        this.departureStationView = (TextView) view.findViewById(R.id.order_departure_station);
        this.arrivalCityView = (TextView) view.findViewById(R.id.order_arrival_city);
        this.busNumberView = (TextView) view.findViewById(R.id.order_bus_number);
        return view;
    }

    public BusDetailOrderItem(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        // This cast must come before createActionButton, which reads the bus order. Any other
        // order type fails here with ClassCastException.
        this.busOrderItem = (BusOrderItem) baseOrderItem;
        createActionButton();
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 2) != null) {
            ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 2).accessFunc(2, new Object[0], this);
            return;
        }
        this.dateView.setText(getResources().getString(R.string.begin_date, monthDayByDateTimeStr(this.busOrderItem.dateDescription)));
        // An empty pickup code leaves the view blank instead of showing the label with nothing
        // after it.
        this.fetcherCodeView.setText(StringUtil.isEmpty(this.busOrderItem.fetcherCode) ? "" : "取票码：" + this.busOrderItem.fetcherCode);
        this.departureTimeView.setText(formatDepartureTime(this.busOrderItem.departureTimeStr));
        this.departureStationView.setText(abbreviateName(this.busOrderItem.departureStation));
        this.arrivalCityView.setText(abbreviateName(this.busOrderItem.arrivalCity));
        this.busNumberView.setText(this.busOrderItem.busNumber);
    }

    /**
     * Drops the first 11 characters, so a 16-character "yyyy-MM-dd HH:mm" value keeps only
     * "HH:mm". A value of 11 characters or fewer passes through unchanged, and null or empty
     * becomes "".
     */
    private String formatDepartureTime(String dateTime) {
        if (ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 3) != null) {
            return (String) ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 3).accessFunc(3, new Object[]{dateTime}, this);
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
        if (ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 4) != null) {
            return (String) ASMUtils.getInterface("00e19d72f72a1b2e3b31c1f57ed1f9e6", 4).accessFunc(4, new Object[]{name}, this);
        }
        // A name over 8 characters keeps its first 8 plus "...", so a 12-character name shows as
        // 11. Null, empty and short names come back as they are.
        if (!TextUtils.isEmpty(name) && name.length() > 8) {
            return name.substring(0, 8) + "...";
        }
        return name;
    }
}
