/*
 * Holds the request for service code 95007301: a serviceVersion and a list of
 * MyCtripNonOrderReqModel entries, at SerializeField index 0 and 1. The constructor sets
 * realServiceCode, which GetMyCtripNonOrderStatisticsResponse sets to the same value. clone()
 * either hands the work to an ASMUtils interface or builds the copy itself.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.MyCtripNonOrderReqModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetMyCtripNonOrderStatisticsRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * serviceVersion
	 * 服务版本号，默认为0
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * myCtripNonOrderReq
	 * 抽象类集合，包括类型和最后一次查看时间
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "MyCtripNonOrderReq", type = SerializeType.List)
	public ArrayList<MyCtripNonOrderReqModel> myCtripNonOrderReqList = new ArrayList<MyCtripNonOrderReqModel>();
	
	/**
	 * Every instance starts with the same realServiceCode as GetMyCtripNonOrderStatisticsResponse,
	 * so a request and its reply carry one code.
	 */
	public GetMyCtripNonOrderStatisticsRequest() {
		this.realServiceCode = "95007301";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyCtripNonOrderStatisticsRequest clone() {
		// When ASMUtils.getInterface returns an object for this key, its accessFunc result is
		// returned as the clone and none of the code below runs. getInterface is called twice,
		// once to test and once to use.
		if (ASMUtils.getInterface("9aab58f5eede2778863e78b9fc9c3b91", 1) != null) {
			return (GetMyCtripNonOrderStatisticsRequest) ASMUtils.getInterface("9aab58f5eede2778863e78b9fc9c3b91", 1).accessFunc(1, new Object[0], this);
		}
		GetMyCtripNonOrderStatisticsRequest tmp = null;
		try {
			tmp = (GetMyCtripNonOrderStatisticsRequest) super.clone();
			// The list field is reassigned after super.clone(), so the copy holds
			// BusinessListUtil.cloneList's result instead of this object's list reference. If any
			// step throws, the trace is printed and tmp is returned as it stands, which is null if
			// super.clone() failed.
			tmp.myCtripNonOrderReqList = (ArrayList<MyCtripNonOrderReqModel>)BusinessListUtil.cloneList(this.myCtripNonOrderReqList);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
