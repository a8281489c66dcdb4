/*
 * Request bean for one business service, carrying a single serialized int version field and
 * setting a fixed service code in its constructor; clone returns the copy from the superclass, or
 * null after printing the stack trace if copying throws.
 */
package ctrip.android.view.myctrip.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetOrderTipRequest extends CtripBusinessBean implements
		Cloneable {

	@SerializeField(type = SerializeType.Int4,require = true,index = 0,format="",length = 0,serverType="")
	public int serviceVersion = 0x0;
	
	public GetOrderTipRequest(){
		super.realServiceCode = "95007405";
	}
	@Override
	public GetOrderTipRequest clone()
	{
		GetOrderTipRequest ret = null;
		try {
			ret = (GetOrderTipRequest) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
