/*
 * Builds the hotel-order card for the V5 order list from a HotelOrderItem. The layout is
 * myctrip_hotel_order_item_v5 and the parent is BaseDetailOrderItemV5. contentView finds the
 * title, date range, nights/rooms, address and container views. createActionButton, called from
 * the constructor, fills them. A container tap opens a hotel map URL and logs "hotel_map". Each
 * method hands its work to an ASMUtils handler for its key and index when one is registered.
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

public class HotelDetailOrderItemV5 extends BaseDetailOrderItemV5 {

    private HotelOrderItem hotelOrderItem;

    /**
     * The item is stored first because createActionButton reads hotelOrderItem along with the view
     * fields that contentView sets.
     */
    public HotelDetailOrderItemV5(Context context, HotelOrderItem item) {
        super(context, item);
        this.hotelOrderItem = item;

        createActionButton();
    }


    /**
     * No initializers here. If contentView runs during the super constructor, initializers would
     * reset its assignments after super returns.
     */
    private TextView titleView;
    private TextView dateRangeView;
    private TextView nightRoomView;
    private View containerView;
    private TextView addressView;

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("cdb9726a6ee8507468b6431cb2827fd7", 1) != null) {
            return (View) ASMUtils.getInterface("cdb9726a6ee8507468b6431cb2827fd7", 1).accessFunc(1, new Object[0], this);
        }
        View view = inflate(getContext(), R.layout.myctrip_hotel_order_item_v5, null);
        titleView = (TextView) view.findViewById(R.id.order_hotel_title);
        dateRangeView = (TextView) view.findViewById(R.id.begin_date);
        nightRoomView = (TextView) view.findViewById(R.id.order_night_room);
        containerView = view.findViewById(R.id.myctrip_order_container);
        addressView = (TextView) view.findViewById(R.id.order_address);
        containerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no ASMUtils handler, the map opens only for a non-null item, a
                // CtripBaseActivity context, and coordinates where neither value is -999.
                if (ASMUtils.getInterface("08294ed257e2095600da7166e35a463c", 1) != null) {
                    ASMUtils.getInterface("08294ed257e2095600da7166e35a463c", 1).accessFunc(1, new Object[]{v}, this);

                } else if (hotelOrderItem != null && getContext() instanceof CtripBaseActivity
                        && !(hotelOrderItem.longitude == -999 || hotelOrderItem.latitude == -999)) {

                    //打开地图
                    String url = "ctrip://wireless/hotel_inland_detailmap?c1=" + hotelOrderItem.orderTitle +
                            "&c2=" + hotelOrderItem.latitude + "&c3=" + hotelOrderItem.longitude + "&c9=MyCtrip";
                    // The URL carries the title as c1, latitude as c2 and longitude as c3. For
                    // example, 31.2 and 121.4 give "&c2=31.2&c3=121.4&c9=MyCtrip".
                    CtripH5Manager.openUrl(getContext(), url, "");

                    // The "hotel_map" action is logged only on the path that opened the URL.
                    logAction("hotel_map", "");
                }
            }
        });
        return view;
    }

    /**
     * Needs the view fields from contentView to be non-null; otherwise setText throws a
     * NullPointerException.
     */
    private void createActionButton() {

        if (ASMUtils.getInterface("cdb9726a6ee8507468b6431cb2827fd7", 2) != null) {
            ASMUtils.getInterface("cdb9726a6ee8507468b6431cb2827fd7", 2).accessFunc(2, new Object[0], this);
            return;
        }

        titleView.setText(getSafeString(this.hotelOrderItem.orderTitle));

        // Check-in and check-out strings, each through getSafeString, fill the two slots of
        // myctrip_order_hotel_date.
        dateRangeView.setText(getResources().getString(R.string.myctrip_order_hotel_date,
                getSafeString(hotelOrderItem.checkInDateStr), getSafeString(hotelOrderItem.checkOutDateStr)));
        // The "" + amount concatenation makes text of each count, e.g. a roomAmount of 1 becomes
        // "1", before getSafeString and the template.
        nightRoomView.setText(getResources().getString(R.string.myctrip_order_hotel_night_room,
                getSafeString("" + hotelOrderItem.nightAmount), getSafeString("" + hotelOrderItem.roomAmount)));
        // A null or empty address is replaced by a fixed placeholder text.
        addressView.setText(StringUtil.isEmpty(hotelOrderItem.hotelAddress) ? "\u6682\u65e0\u5730\u5740" : hotelOrderItem.hotelAddress);

    }


}
