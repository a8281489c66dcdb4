/*
 * Converts a MyCtripOrderEntityModel into the list-item view model for non-travel orders.
 * setModelByMyCtripOrderEntityModel fills the basic fields through the nested
 * MyCtripNonTravelOrderViewModel and lets addOrderItems pick the one sub-order list that matches
 * the order type. It then shortens the passenger text for display and copies the contact, location
 * and action data. All lists start empty and are only ever appended to, so each entity should be
 * applied to a fresh instance.
 */
package ctrip.android.view.myctrip.viewcache.orderInfo.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.system.model.CustomerActionModel;
import ctrip.business.system.model.MyCtripCarOrderItemModel;
import ctrip.business.system.model.MyCtripFlightOrderItemModel;
import ctrip.business.system.model.MyCtripHotelOrderItemModel;
import ctrip.business.system.model.MyCtripOrderEntityModel;
import ctrip.business.system.model.MyCtripPiaoOrderItemModel;
import ctrip.business.system.model.MyCtripTrainOrderItemModel;
import ctrip.business.system.model.MyCtripVacationOrderItemModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class MyCtripNonTravelOrderItemViewModel extends ViewModel {
	
	/**
	 * 订单基本信息
	 */
	public MyCtripNonTravelOrderViewModel myCtripOrderModel = new MyCtripNonTravelOrderViewModel();
	
	/**
	 * 酒店订单信息
	 */
	public ArrayList<MyCtripHotelOrderItemModel> myCtripHotelOrderItemList = new ArrayList<MyCtripHotelOrderItemModel>();

	/**
	 * 火车票订单信息
	 */
	public ArrayList<MyCtripTrainOrderItemModel> myCtripTrainOrderItemList = new ArrayList<MyCtripTrainOrderItemModel>();
	
	/**
	 * 度假订单信息
	 */
	public ArrayList<MyCtripVacationOrderItemModel> myCtripVacationOrderItemList = new ArrayList<MyCtripVacationOrderItemModel>();

	/**
	 * 门票订单信息
	 */
	public ArrayList<MyCtripPiaoOrderItemModel> myCtripPiaoOrderItemList = new ArrayList<MyCtripPiaoOrderItemModel>();
	
	/**
	 * Flight订单信息
	 */
	public ArrayList<MyCtripFlightOrderItemModel> myCtripFlightOrderItemList = new ArrayList<MyCtripFlightOrderItemModel>();
	
	/**
	 * Car订单信息
	 */
	public ArrayList<MyCtripCarOrderItemModel> myCtripCarOrderItemList = new ArrayList<MyCtripCarOrderItemModel>();

	/** 出游人 */
	public String passengers = "";

	/** 联系人姓名 */
	public String contactName = "";

	/** 联系人手机号 */
	public String contactMobile = "";

	/** 经度 */
	public String longitude = "";

	/** 纬度 */
	public String latitude = "";

	/**
	 * 订单操作列表
	 */
	public ArrayList<CustomerActionModel> myCtripActionList = new ArrayList<CustomerActionModel>();

	public void setModelByMyCtripOrderEntityModel(MyCtripOrderEntityModel myCtripOrderEntityModel) {
		this.myCtripOrderModel.setModelByMyCtripOrderEntityModel(myCtripOrderEntityModel);
		addOrderItems(myCtripOrderEntityModel);

		// 根据出游人信息进行瘦身
		boolean hasComma = (myCtripOrderEntityModel.passengers.indexOf(",") != -1);

		int maxLen = 15;// 最大字符数
		String[] arrPass;
		String nameShow = null;
		// For example, "Zhang San,Li Si" becomes "Zhang San...", while ",Li" gives just "..."
		// because the first split part is empty.
		if (hasComma) { // 如果有逗号，那么出游人只显示第一个人的名字
			arrPass = myCtripOrderEntityModel.passengers.split(",");
			nameShow = arrPass[0];
			nameShow += "...";
		} else { // 没有逗号，只能是一个人，如果太长就加省略号
			nameShow = myCtripOrderEntityModel.passengers;
			if (StringUtil.strlen(nameShow) > maxLen) {
				nameShow += "...";
			}
		}
		this.passengers = nameShow;

		this.contactName = myCtripOrderEntityModel.contactName;
		this.contactMobile = myCtripOrderEntityModel.contactMobile;
		this.longitude = myCtripOrderEntityModel.longitude;
		this.latitude = myCtripOrderEntityModel.latitude;

		// Each action is added as its clone() instead of by reference, after any entries already
		// in the list.
		for (CustomerActionModel item : myCtripOrderEntityModel.myCtripActionList) {
			myCtripActionList.add(item.clone());
		}
	}

	/**
	 * 按订单类型复制对应的子单列表
	 * @param model
	 */
	private void addOrderItems(MyCtripOrderEntityModel model) {
		// Each case is one exact value. 1 and 2 fill the flight list, 4, 16 and 32 the hotel list,
		// 8 the train list, 64 vacation, 128 tickets and 256 car. Any other value, such as 5,
		// copies nothing.
		switch (model.orderType) {
		case 1:// 机票
		case 2:// 国际机票
			// ArrayList.clone is shallow: the list is new, but its item objects are shared with
			// the entity model.
			myCtripFlightOrderItemList.addAll((ArrayList<MyCtripFlightOrderItemModel>) model.myCtripFlightOrderItemList.clone());
			break;
		case 4:// 酒店
		case 16:
		case 32:
			myCtripHotelOrderItemList.addAll((ArrayList<MyCtripHotelOrderItemModel>) model.myCtripHotelOrderItemList.clone());
			break;
		case 8:// 火车票
			myCtripTrainOrderItemList.addAll((ArrayList<MyCtripTrainOrderItemModel>) model.myCtripTrainOrderItemList.clone());
			break;
		case 64:// 度假
			myCtripVacationOrderItemList.addAll((ArrayList<MyCtripVacationOrderItemModel>) model.myCtripVacationOrderItemList.clone());
			break;
		case 128:// 门票
			myCtripPiaoOrderItemList.addAll((ArrayList<MyCtripPiaoOrderItemModel>) model.myCtripPiaoOrderItemList.clone());
			break;
		case 256:// 用车
			myCtripCarOrderItemList.addAll((ArrayList<MyCtripCarOrderItemModel>) model.myCtripCarOrderItemList.clone());
			break;
		default:
			break;
		}
	}
}
