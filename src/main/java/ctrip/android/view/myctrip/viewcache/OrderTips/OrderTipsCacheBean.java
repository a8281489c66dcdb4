/*
 * Page cache bean holding a public list of order models, created empty at construction.
 */
package ctrip.android.view.myctrip.viewcache.OrderTips;

import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class OrderTipsCacheBean extends PageCacheBean {


	public ArrayList<OrderModel> orderList = new ArrayList<OrderModel>();


}
