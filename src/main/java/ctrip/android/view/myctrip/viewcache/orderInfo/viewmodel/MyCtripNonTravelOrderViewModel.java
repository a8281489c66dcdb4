/*
 * Holds the summary fields of one order list item, copied one by one from a
 * MyCtripOrderEntityModel by setModelByMyCtripOrderEntityModel.
 */
package ctrip.android.view.myctrip.viewcache.orderInfo.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.system.model.MyCtripOrderEntityModel;

/**
 * 订单列表项基本信息
 */
public class MyCtripNonTravelOrderViewModel extends ViewModel {

	/**
	 * 订单类型
	 */
	public int orderType = 0;

	/**
	 * 订单Id
	 */
	public long orderId = 0l;

	/**
	 * 订单标题
	 */
	public String orderTitle = "";

	/**
	 * 用车订单标题
	 */
	public String orderTitleForCar = "";	
	
	/**
	 * 订单状态名称
	 */
	public String orderStatusName = "";

	/**
	 * 订单总价
	 */
	public String orderTotalAmount = "";

	/**
	 * 预订日期
	 */
	public String bookingDate = "";

	/**
	 * The strings are taken by reference, so a null field in the entity replaces the "" default
	 * here.
	 */
	public void setModelByMyCtripOrderEntityModel(MyCtripOrderEntityModel myCtripOrderEntityModel) {
		this.orderType = myCtripOrderEntityModel.orderType;
		this.orderId = myCtripOrderEntityModel.orderId;
		this.orderTitle = myCtripOrderEntityModel.orderTitle;
		this.orderTitleForCar = myCtripOrderEntityModel.orderTitleForCar;
		this.orderStatusName = myCtripOrderEntityModel.orderStatusName;
		// The amount is stored already formatted by getPriceValueForDisplay, so this model keeps
		// no numeric price. A null orderTotalAmount throws here.
		this.orderTotalAmount = myCtripOrderEntityModel.orderTotalAmount.getPriceValueForDisplay();
		this.bookingDate = myCtripOrderEntityModel.bookingDate;
	}
}
