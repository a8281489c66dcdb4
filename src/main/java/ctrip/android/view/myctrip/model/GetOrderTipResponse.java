/*
 * Response bean tied to the same service code as the request, holding a serialized result code,
 * result message and list of order models. clone first copies the bean through the superclass and
 * then gives the copy a list built by the list helper; if any step throws, the trace is printed
 * and whatever ret holds at that point is returned.
 */
package ctrip.android.view.myctrip.model;

import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetOrderTipResponse extends CtripBusinessBean implements
		Cloneable {

	@SerializeField(type = SerializeType.Int10,require = true,index = 0,format="0:成功;其他:失败;",length = 0,serverType="Int32")
	public int resultCode = 0x0;
	@SerializeField(type = SerializeType.Dynamic,require = true,index = 1,format="",length = 0,serverType="String")
	public String resultMessage = "";
	
	@SerializeField(type = SerializeType.List,require = true,index = 2,format="",length = 0,serverType="Order")
	public ArrayList<OrderModel> ordersList = new ArrayList<OrderModel>();
	
	public GetOrderTipResponse(){
		super.realServiceCode = "95007405";
	}
	@Override
	public GetOrderTipResponse clone()
	{
		GetOrderTipResponse ret = null;
		try {
			ret = (GetOrderTipResponse) super.clone();
			// Replaces the reference copied by super.clone with a list from the helper. If
			// super.clone throws, ret stays null. If only this call throws, the already cloned
			// bean is still returned with the original's list reference.
			ret.ordersList = BusinessListUtil.cloneList(ordersList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
