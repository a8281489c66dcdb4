// Stand-in for the host's legacy order entity: one order with its product lines and actions.
package ctrip.business.system.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

public class MyCtripOrderEntityModel extends CtripBusinessBean {
    public int orderType = 0;
    public long orderId = 0;
    public String orderTitle = "";
    public String orderTitleForCar = "";
    public String orderStatusName = "";
    public PriceType orderTotalAmount = new PriceType();
    public String bookingDate = "";
    public String passengers = "";
    public String contactName = "";
    public String contactMobile = "";
    public String longitude = "";
    public String latitude = "";
    public ArrayList<MyCtripFlightOrderItemModel> myCtripFlightOrderItemList = new ArrayList<>();
    public ArrayList<MyCtripHotelOrderItemModel> myCtripHotelOrderItemList = new ArrayList<>();
    public ArrayList<MyCtripTrainOrderItemModel> myCtripTrainOrderItemList = new ArrayList<>();
    public ArrayList<MyCtripVacationOrderItemModel> myCtripVacationOrderItemList = new ArrayList<>();
    public ArrayList<MyCtripPiaoOrderItemModel> myCtripPiaoOrderItemList = new ArrayList<>();
    public ArrayList<MyCtripCarOrderItemModel> myCtripCarOrderItemList = new ArrayList<>();
    public ArrayList<CustomerActionModel> myCtripActionList = new ArrayList<>();
}
