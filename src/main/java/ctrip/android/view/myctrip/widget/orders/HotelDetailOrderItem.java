/*
 * Builds the hotel-order card for the older order list from a HotelOrderItem. contentView inflates
 * myctrip_hotel_order_item and keeps its text views and container. createActionButton, called from
 * the constructor, then fills the title, the check-in/check-out range, the nights/rooms line and
 * the address. A tap on the container opens a hotel map URL through CtripH5Manager and logs
 * "hotel_map". Each method defers to an ASMUtils handler for its key and index when one is
 * present.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.entities.HotelOrderItem;
import ctrip.foundation.util.StringUtil;

public class HotelDetailOrderItem extends BaseDetailOrderItem {

    private HotelOrderItem hotelOrderItem;

    /**
     * hotelOrderItem is assigned before createActionButton, which reads it together with the view
     * fields set in contentView.
     */
    public HotelDetailOrderItem(Context context, HotelOrderItem item) {
        super(context, item);
        this.hotelOrderItem = item;

        createActionButton();
    }


    /**
     * These view fields have no initializers. If contentView runs inside the super constructor, an
     * initializer here would overwrite its assignments once super returns.
     */
    private TextView titleView;
    private TextView dateRangeView;
    private TextView nightRoomView;
    private View containerView;
    private TextView addressView;

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("f85636db7923b05736e840e823f9d381", 1) != null) {
            return (View) ASMUtils.getInterface("f85636db7923b05736e840e823f9d381", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_hotel_order_item, null);
        titleView = (TextView) view.findViewById(R.id.order_hotel_title);
        dateRangeView = (TextView) view.findViewById(R.id.begin_date);
        nightRoomView = (TextView) view.findViewById(R.id.order_night_room);
        containerView = view.findViewById(R.id.myctrip_order_container);
        addressView = (TextView) view.findViewById(R.id.order_address);
        containerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map opens only when no ASMUtils handler exists, the item is non-null, the
                // context is a CtripBaseActivity, and neither coordinate equals -999.
                if (ASMUtils.getInterface("a2c9f80306a68040d7f82baec10dcaba", 1) != null) {
                    ASMUtils.getInterface("a2c9f80306a68040d7f82baec10dcaba", 1).accessFunc(1, new Object[]{v}, this);

                } else if (hotelOrderItem != null && getContext() instanceof CtripBaseActivity
                        && !(hotelOrderItem.longitude == -999 || hotelOrderItem.latitude == -999)) {

                    //打开地图
                    String url = "ctrip://wireless/hotel_inland_detailmap?c1=" + hotelOrderItem.orderTitle +
                            "&c2=" + hotelOrderItem.latitude + "&c3=" + hotelOrderItem.longitude + "&c9=MyCtrip";
                    // For latitude 31.2 and longitude 121.4, the URL ends in
                    // "&c2=31.2&c3=121.4&c9=MyCtrip", with the order title placed as c1 exactly as
                    // it is.
                    CtripH5Manager.openUrl(getContext(), url, "");

                    // The action is logged after the URL is handed to CtripH5Manager, so a tap
                    // that fails the condition above is never logged.
                    logAction("hotel_map", "");
                }
            }
        });
        return view;
    }

    /**
     * Writes into views that contentView must already have found; otherwise setText throws a
     * NullPointerException.
     */
    private void createActionButton() {

        if (ASMUtils.getInterface("f85636db7923b05736e840e823f9d381", 2) != null) {
            ASMUtils.getInterface("f85636db7923b05736e840e823f9d381", 2).accessFunc(2, new Object[0], this);
            return;
        }

        titleView.setText(getSafeString(this.hotelOrderItem.orderTitle));

        // The check-in and check-out strings fill the two slots of myctrip_order_hotel_date, each
        // passed through getSafeString.
        dateRangeView.setText(getResources().getString(R.string.myctrip_order_hotel_date,
                getSafeString(hotelOrderItem.checkInDateStr), getSafeString(hotelOrderItem.checkOutDateStr)));
        // Concatenating with "" turns each amount into text first: a nightAmount of 2 becomes "2"
        // before it fills the template.
        nightRoomView.setText(getResources().getString(R.string.myctrip_order_hotel_night_room,
                getSafeString("" + hotelOrderItem.nightAmount), getSafeString("" + hotelOrderItem.roomAmount)));
        // A null or empty hotel address shows a fixed placeholder text instead.
        addressView.setText(StringUtil.isEmpty(hotelOrderItem.hotelAddress) ? "\u6682\u65e0\u5730\u5740" : hotelOrderItem.hotelAddress);

    }


}
