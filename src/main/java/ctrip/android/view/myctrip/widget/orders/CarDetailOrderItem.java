/*
 * Builds a car order row whose layout and text depend on the order's sub-channel code. contentView
 * casts the order and stores its channel codes. It inflates a driver layout for "17" and "18",
 * with car, plate, driver, call button and a clickable row, and an address layout for every other
 * code. createActionButton, run from the constructor afterwards, fills those views branch by
 * branch from the same code. onClick handles the driver layout's taps, dialling or opening the
 * detail page. Each method defers to the dispatcher when it returns a replacement for this class
 * and method index.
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

import ctrip.android.basebusiness.iconfont.CtripIconFont;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.CarOrderItem;
import ctrip.foundation.util.StringUtil;

public class CarDetailOrderItem extends BaseDetailOrderItem implements View.OnClickListener {
    /**
     * Which views get set depends on the layout contentView picks. carInfoView, carNoView,
     * driverNameView and callButton are set only for "17" and "18", addressView only otherwise,
     * and the rest stay null.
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
    /**
     * carOrderItem and both channel codes are assigned in contentView, not the constructor. If
     * that runs inside the superclass constructor, an initializer here would reset them before
     * createActionButton reads them.
     */
    private String channelId;
    private String subChannelId;

    public CarDetailOrderItem(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
        // Relies on contentView having set carOrderItem, subChannelId and the views; the
        // constructor itself never casts or stores the order.
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 1) != null) {
            return (View) ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 1).accessFunc(1, new Object[0], this);
        }
        View view;
        // The cast happens here, so a BaseOrderItem that is not a CarOrderItem fails while the
        // view is being built.
        this.carOrderItem = (CarOrderItem) this.baseOrderItem;
        this.channelId = this.carOrderItem.channelID;
        this.subChannelId = this.carOrderItem.subChannelID;
        // Calling equalsIgnoreCase on the literal tolerates a null subChannelId, which falls
        // through to the address layout.
        if ("17".equalsIgnoreCase(this.subChannelId) || "18".equalsIgnoreCase(this.subChannelId)) {
            view = inflate(getContext(), R.layout.myctrip_car_order_driver_item, null);
            this.carInfoView = (TextView) view.findViewById(R.id.order_car_info);
            this.carNoView = (TextView) view.findViewById(R.id.order_car_no);
            this.driverNameView = (TextView) view.findViewById(R.id.order_driver_name);
            this.callButton = (TextView) view.findViewById(R.id.order_call_button);
            // Only this layout's call button draws its label with the icon font named by
            // myctrip_order_iconfont.
            this.callButton.setTypeface(CtripIconFont.instance().findTypeFace(getContext(), R.string.myctrip_order_iconfont));
            LinearLayout callRow = (LinearLayout) view.findViewById(R.id.order_call_row);
            // The call button is hidden when there is no mobile number.
            ResoucesUtils.setVisibility(this.callButton, TextUtils.isEmpty(this.carOrderItem.mobile) ? View.GONE : View.VISIBLE);
            // Both the button and the row report to onClick, which tells them apart by view id.
            this.callButton.setOnClickListener(this);
            callRow.setOnClickListener(this);
        } else {
            view = inflate(getContext(), R.layout.myctrip_car_order_address_item, null);
            this.addressView = (TextView) view.findViewById(R.id.order_address);
        }
        // These three views exist in both layouts, so they are looked up after the branch.
        this.dateView = (TextView) view.findViewById(R.id.begin_date);
        this.titleView = (TextView) view.findViewById(R.id.order_car_title);
        this.detailView = (TextView) view.findViewById(R.id.order_car_detail);
        return view;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 2) != null) {
            ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // The branches must match the layout choice in contentView: only "17" and "18" touch the
        // driver views, and the rest write addressView. A code matched by no branch gets the
        // address layout with its inflated text left as is.
        if ("17".equalsIgnoreCase(this.subChannelId) || "18".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            if ("17".equalsIgnoreCase(this.subChannelId)) {
                // "17" and "18" differ only in the fixed prefix wrapped around the order title.
                this.titleView.setText("接-(" + this.carOrderItem.orderTitle + ")");
            } else {
                this.titleView.setText("送-(" + this.carOrderItem.orderTitle + ")");
            }
            String carBrand = StringUtil.isEmpty(this.carOrderItem.carBrand) ? "" : getSafeString(this.carOrderItem.carBrand);
            // Without a start time the detail shows only the flight number, or nothing. With one,
            // it appends the time and a fixed suffix: flight "AB123" at "09:00" gives "AB123
            // 09:00用车", with two spaces between.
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
            // Unlike the other branches, "82" puts startDateStr into the date string as it is,
            // without monthDayByDateTimeStr.
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, this.carOrderItem.startDateStr));
            this.titleView.setText("自驾取车（" + this.carOrderItem.orderTitle + "）");
            String carBrand = StringUtil.isEmpty(this.carOrderItem.carBrand) ? "" : getSafeString(this.carOrderItem.carBrand);
            this.detailView.setText(getSafeString(this.carOrderItem.providerName) + " " + carBrand + " " + getSafeString(this.carOrderItem.carLevel));
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("83".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText("自驾还车（" + this.carOrderItem.orderTitle + "）");
            // "83" builds its detail with getSafeEmptyString and shows toAddress, where "82" uses
            // getSafeString and fromAddress.
            this.detailView.setText(getSafeEmptyString(this.carOrderItem.providerName) + " " + getSafeEmptyString(this.carOrderItem.carBrand) + " " + getSafeEmptyString(this.carOrderItem.carLevel));
            this.addressView.setText(getSafeString(this.carOrderItem.toAddress));
        } else if ("55".equalsIgnoreCase(this.subChannelId)) {
            this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            this.titleView.setText(this.carOrderItem.orderTitle);
            this.detailView.setText(this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeString(this.carOrderItem.fromAddress));
        } else if ("88".equalsIgnoreCase(this.subChannelId)) {
            // A single formatted date is shown when startDateStr is empty or equals endDateStr.
            // Only two different dates use the range string.
            if (StringUtil.isEmpty(this.carOrderItem.startDateStr) || this.carOrderItem.startDateStr.equals(this.carOrderItem.endDateStr)) {
                this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date, monthDayByDateTimeStr(this.carOrderItem.dateDescription)));
            } else {
                this.dateView.setText(getResources().getString(R.string.myctrip_order_car_date_range, getSafeString(this.carOrderItem.startDateStr), getSafeString(this.carOrderItem.endDateStr)));
            }
            this.titleView.setText(this.carOrderItem.orderTitle);
            // A start time of exactly "00:00" leaves the detail empty instead of showing a
            // midnight boarding time.
            this.detailView.setText("00:00".equals(this.carOrderItem.startTimeStr) ? "" : this.carOrderItem.startTimeStr + " 上车");
            this.addressView.setText(getSafeUndeterminedString(this.carOrderItem.fromAddress));
        }
    }

    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 3) != null) {
            ASMUtils.getInterface("6faa74d7d7dd671df327249367a64a8e", 3).accessFunc(3, new Object[]{view}, this);
        } else if (view.getId() == R.id.order_call_button) {
            // The number is checked again at tap time, and an empty number builds no intent.
            if (!StringUtil.isEmpty(this.carOrderItem.mobile)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + this.carOrderItem.mobile));
                // Without CALL_PHONE the tap does nothing, and no permission request is made.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getContext().startActivity(intent);
                }
            }
        } else if (view.getId() == R.id.order_call_row) {
            // A tap on the call row opens the order detail through the inherited gotoDetailPage.
            gotoDetailPage();
        }
    }
}
