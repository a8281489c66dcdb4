/*
 * Builds a car order row in the v5 layouts, choosing the layout and text by the order's
 * sub-channel code. contentView casts the order, stores its channel codes, and inflates the driver
 * layout for "17" and "18" or the address layout for any other code. createActionButton, called by
 * the constructor afterwards, fills the views in branches keyed by that code. onClick dials the
 * driver or opens the detail page. Each method first runs the dispatcher's replacement for this
 * class and method index when one exists.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.CarOrderItem;
import ctrip.foundation.util.StringUtil;

public class CarDetailOrderItemV5 extends BaseDetailOrderItemV5 implements View.OnClickListener {
    /**
     * Only the views of the inflated layout are assigned. The driver fields belong to "17" and
     * "18", addressView to every other code, and the unused ones stay null.
     */
    TextView addressView;
    TextView callButton;
    CarOrderItem carOrderItem;
    TextView carInfoView;
    TextView carNoView;
    TextView dateView;
    TextView detailView;
    TextView driverNameView;
    TextView titleView;
    private String channelId;
    /**
     * carOrderItem and the channel codes are set in contentView. If that runs during the
     * superclass constructor, giving these fields initializers would clear them before
     * createActionButton runs.
     */
    private String subChannelId;

    public CarDetailOrderItemV5(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        // Depends on contentView having cast the order and set subChannelId and the views; nothing
        // here stores the order.
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 1) != null) {
            return (View) ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 1).accessFunc(1, new Object[0], this);
        }
        View view;
        // A BaseOrderItem that is not a CarOrderItem throws ClassCastException here, while the
        // view is built.
        this.carOrderItem = (CarOrderItem) this.baseOrderItem;
        this.channelId = this.carOrderItem.channelID;
        this.subChannelId = this.carOrderItem.subChannelID;
        // The literal-first equalsIgnoreCase accepts a null code, which then takes the address
        // layout.
        if ("17".equalsIgnoreCase(this.subChannelId) || "18".equalsIgnoreCase(this.subChannelId)) {
            view = inflate(getContext(), R.layout.myctrip_car_order_driver_item_v5, null);
            this.carInfoView = (TextView) view.findViewById(R.id.order_car_info);
            this.carNoView = (TextView) view.findViewById(R.id.order_car_no);
            this.driverNameView = (TextView) view.findViewById(R.id.order_driver_name);
            this.callButton = (TextView) view.findViewById(R.id.order_call_button);
            LinearLayout callRow = (LinearLayout) view.findViewById(R.id.order_call_row);
            // The call button is hidden when no mobile number exists.
            ResoucesUtils.setVisibility(this.callButton, TextUtils.isEmpty(this.carOrderItem.mobile) ? View.GONE : View.VISIBLE);
            // Button and row share this listener, and onClick separates them by id.
            this.callButton.setOnClickListener(this);
            callRow.setOnClickListener(this);
        } else {
            view = inflate(getContext(), R.layout.myctrip_car_order_address_item_v5, null);
            this.addressView = (TextView) view.findViewById(R.id.order_address);
        }
        // The date, title and detail views are in both layouts, so they are found after the
        // branch.
        this.dateView = (TextView) view.findViewById(R.id.begin_date);
        this.titleView = (TextView) view.findViewById(R.id.order_car_title);
        this.detailView = (TextView) view.findViewById(R.id.order_car_detail);
        return view;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 2) != null) {
            ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Each branch must agree with contentView's layout choice: "17" and "18" write the driver
        // views, and the others write addressView. Any unmatched code keeps the address layout's
        // inflated text. Both "17" and "18" show the plain order title.
        if ("17".equalsIgnoreCase(this.subChannelId) || "18".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            if ("17".equalsIgnoreCase(this.subChannelId)) {
                this.titleView.setText(this.carOrderItem.orderTitle);
            } else {
                this.titleView.setText(this.carOrderItem.orderTitle);
            }
            String carBrand = StringUtil.isEmpty(this.carOrderItem.carBrand) ? "" : getSafeString(this.carOrderItem.carBrand);
            // With no start time the detail is the flight number or empty. Otherwise the time and
            // a fixed suffix are added: "AB123" and "09:00" give "AB123  09:00用车".
            if (StringUtil.isEmpty(this.carOrderItem.startTimeStr)) {
                this.detailView.setText(StringUtil.isEmpty(this.carOrderItem.flightNO) ? "" : this.carOrderItem.flightNO);
            } else {
                this.detailView.setText(StringUtil.isEmpty(this.carOrderItem.flightNO) ? this.carOrderItem.startTimeStr + "用车" : this.carOrderItem.flightNO + "  " + this.carOrderItem.startTimeStr + "用车");
            }
            this.carInfoView.setText(getSafeString(carBrand + this.carOrderItem.carLevel));
            this.carNoView.setText(getSafeString(this.carOrderItem.carNo));
            this.driverNameView.setText(getSafeString(this.carOrderItem.driverName));
            this.callButton.setVisibility(StringUtil.isEmpty(this.carOrderItem.mobile) ? View.GONE : View.VISIBLE);
        } else if ("23".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText(this.carOrderItem.orderTitle);
            this.detailView.setText(this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("66".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText(this.carOrderItem.orderTitle);
            this.detailView.setText(this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("82".equalsIgnoreCase(this.subChannelId)) {
            // Here startDateStr goes into the date string unformatted, unlike every other branch.
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, this.carOrderItem.startDateStr));
            this.titleView.setText("自驾取车（" + this.carOrderItem.orderTitle + "）");
            String carBrand = StringUtil.isEmpty(this.carOrderItem.carBrand) ? "" : getSafeString(this.carOrderItem.carBrand);
            this.detailView.setText(getSafeString(this.carOrderItem.providerName) + " " + carBrand + " " + getSafeString(this.carOrderItem.carLevel));
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("83".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText("自驾还车（" + this.carOrderItem.orderTitle + "）");
            // "83" uses getSafeEmptyString for its detail and shows toAddress instead of
            // fromAddress.
            this.detailView.setText(getSafeEmptyString(this.carOrderItem.providerName) + " " + getSafeEmptyString(this.carOrderItem.carBrand) + " " + getSafeEmptyString(this.carOrderItem.carLevel));
            this.addressView.setText(getSafeString(this.carOrderItem.toAddress));
        } else if ("55".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText(this.carOrderItem.orderTitle);
            this.detailView.setText(this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("88".equalsIgnoreCase(this.subChannelId)) {
            // Shows one formatted date when startDateStr is empty or equal to endDateStr, and the
            // range string only for two different dates.
            if (StringUtil.isEmpty(this.carOrderItem.startDateStr) || this.carOrderItem.startDateStr.equals(this.carOrderItem.endDateStr)) {
                this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            } else {
                this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date_range, getSafeString(this.carOrderItem.startDateStr), getSafeString(this.carOrderItem.endDateStr)));
            }
            this.titleView.setText(this.carOrderItem.orderTitle);
            // A start time of "00:00" blanks the detail line.
            this.detailView.setText("00:00".equals(this.carOrderItem.startTimeStr) ? "" : this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeUndeterminedString(this.carOrderItem.fromAddress));
        }
    }

    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 3) != null) {
            ASMUtils.getInterface("d8c5503600677646184a16cc0b037048", 3).accessFunc(3, new Object[]{view}, this);
        } else if (view.getId() == R.id.order_call_button) {
            // An empty mobile number at tap time means no call intent is built.
            if (!StringUtil.isEmpty(this.carOrderItem.mobile)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + this.carOrderItem.mobile));
                // Dials only with CALL_PHONE granted. Otherwise nothing happens and no
                // permission is requested.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getContext().startActivity(intent);
                }
            }
        } else if (view.getId() == R.id.order_call_row) {
            // Tapping the call row opens the order detail via the inherited gotoDetailPage.
            gotoDetailPage();
        }
    }
}
