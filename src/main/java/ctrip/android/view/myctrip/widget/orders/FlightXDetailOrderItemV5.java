/*
 * Renders one add-on item of a flight order as a V5 detail card. contentView casts the held item
 * to FlightXOrderItem, keeps it and its orderType in fields, and binds the date, title, quantity
 * and address views. createActionButton, called from the constructor, then fills them: types 4 and
 * 9 branch on tipTag into take and return, and types 5 and 19 use the start date and pick-up
 * address. addActionsButtons turns actions into buttons after trimming a long list. Each method
 * defers to a handler whenever ASMUtils supplies one for its key and index.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.FlightXOrderItem;
import ctrip.android.view.myctrip.model.entities.OrderAction;

import java.util.List;

public class FlightXDetailOrderItemV5 extends BaseDetailOrderItemV5 {
	TextView dateView;
	TextView titleView;
	TextView quantityView;
	TextView addressView;
	FlightXOrderItem orderItem;
	String orderType;
	/**
	 * The fill step depends on orderItem and orderType, which are set only in contentView, so
	 * contentView has to run before createActionButton.
	 */
	public FlightXDetailOrderItemV5(Context context, BaseOrderItem orderItem) {
		super(context, orderItem);
		
		createActionButton();
	}
	
	@Override
	protected View contentView() {
		if (ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 1) != null) {
			return (View) ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 1).accessFunc(1, new Object[0], this);
		} else {
			// A held item of any other type makes this cast throw ClassCastException.
			orderItem = (FlightXOrderItem)baseOrderItem;
			orderType = orderItem.orderType;
			View view = inflate(getContext(), R.layout.flight_detail_item_x_v5, null);
			addressView = (TextView)view.findViewById(R.id.flight_info_address);
			dateView = (TextView)view.findViewById(R.id.begin_date);
			titleView = (TextView)view.findViewById(R.id.flight_info_x_detail_title);
			quantityView = (TextView)view.findViewById(R.id.flight_info_x_detail_quantity);
			return view;
		}
	}

	private void createActionButton() {

		if (ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 2) != null) {
			ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 2).accessFunc(2, new Object[0], this);
		} else {
			// Unlisted order types, and type 4 or 9 with a tipTag that is neither Take nor Return,
			// set no text at all.
			if("4".equalsIgnoreCase(orderType)){
				if("Take".equalsIgnoreCase(orderItem.tipTag)){
					dateView.setText(getResources().getString(R.string.begin_date_take,orderItem.startDateStr));
					titleView.setText(orderItem.orderTitle);
					// getSafeEmpty0String decides whether a unit is shown: a result of "3" becomes
					// "3台", and an empty result leaves the view blank.
					quantityView.setText("".equals(getSafeEmpty0String(orderItem.quantity ))?"":getSafeEmpty0String(orderItem.quantity )+"台");
					addressView.setText(getSafeString(orderItem.address));
				}else if("Return".equalsIgnoreCase(orderItem.tipTag)){
					dateView.setText(getResources().getString(R.string.begin_date_return,orderItem.endDateStr));
					titleView.setText(orderItem.orderTitle);
					quantityView.setText("".equals(getSafeEmpty0String(orderItem.quantity ))?"":getSafeEmpty0String(orderItem.quantity )+"台");
					addressView.setText(getSafeString(orderItem.toAddress));
				}
			}else if("5".equals(orderType)){
				dateView.setText(getResources().getString(R.string.begin_date_take_station,orderItem.startDateStr));
				titleView.setText(orderItem.orderTitle);
				quantityView.setText("".equals(getSafeEmpty0String(orderItem.quantity ))?"":getSafeEmpty0String(orderItem.quantity )+"张");
				addressView.setText(getSafeString(orderItem.address));
			}else if("9".equals(orderType)){
				if("Take".equalsIgnoreCase(orderItem.tipTag)){
					dateView.setText(getResources().getString(R.string.begin_date_take_station,orderItem.startDateStr));
					titleView.setText(orderItem.orderTitle);
					// Instead of a count, type 9 shows a use time from startTimeStr on take and
					// from endTimeStr on return.
					quantityView.setText(getResources().getString(R.string.begin_date_take_used,orderItem.startTimeStr));
					addressView.setText(getSafeString(orderItem.address));
				}else if("Return".equalsIgnoreCase(orderItem.tipTag)){
					dateView.setText(getResources().getString(R.string.begin_date_take_station,orderItem.endDateStr));
					titleView.setText(orderItem.orderTitle);
					quantityView.setText(getResources().getString(R.string.begin_date_return_used,orderItem.endTimeStr));
					addressView.setText(getSafeString(orderItem.toAddress));
				}
			}else if("19".equals(orderType)){
				dateView.setText(getResources().getString(R.string.begin_date_take_station,orderItem.startDateStr));
				titleView.setText(orderItem.orderTitle);
				quantityView.setText("".equals(getSafeEmpty0String(orderItem.quantity ))?"":getSafeEmpty0String(orderItem.quantity )+"张");
				addressView.setText(getSafeString(orderItem.address));
			}
		}
	}
	
	@Override
	protected void addActionsButtons(List<OrderAction> list) {
		if (ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 3) != null) {
			ASMUtils.getInterface("27ac10482cf235e86edc056db3b8573c", 3).accessFunc(3, new Object[]{list}, this);
			return;
		}

		if (list != null) {
			// 超过三个操作时去掉第一个
			if(list.size()>3){
				list.remove(0);
			}
			for(OrderAction oa : list){
				addActionButton(oa);
			}
			
		}
	}
}
