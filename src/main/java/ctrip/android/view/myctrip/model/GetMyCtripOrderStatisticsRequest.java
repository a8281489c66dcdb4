/*
 * Describes the request for service code 95007101, which sends a serviceVersion and a list of
 * MyCtripOrderGroupItemModel entries. The reply type, GetMyCtripOrderStatisticsResponse, uses the
 * same code. clone() delegates to an ASMUtils interface when one exists. Otherwise it copies the
 * object and replaces the list with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.MyCtripOrderGroupItemModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetMyCtripOrderStatisticsRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * serviceVersion
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * myCtripOrderGroupList
	 * 入参信息：列表
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "MyCtripOrderGroupItem", type = SerializeType.List)
	public ArrayList<MyCtripOrderGroupItemModel> myCtripOrderGroupList = new ArrayList<MyCtripOrderGroupItemModel>();
	
	/**
	 * Sets the service code shared with GetMyCtripOrderStatisticsResponse.
	 */
	public GetMyCtripOrderStatisticsRequest() {
		this.realServiceCode = "95007101";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyCtripOrderStatisticsRequest clone() {
		// If getInterface yields an object for this key, its accessFunc output is the clone and
		// the local copy is never built.
		if (ASMUtils.getInterface("1126c81921b10887db7e2f8e53f90808", 1) != null) {
			return (GetMyCtripOrderStatisticsRequest) ASMUtils.getInterface("1126c81921b10887db7e2f8e53f90808", 1).accessFunc(1, new Object[0], this);
		}
		GetMyCtripOrderStatisticsRequest tmp = null;
		try {
			tmp = (GetMyCtripOrderStatisticsRequest) super.clone();
			// serviceVersion is a primitive and needs no extra step. Only the list field is
			// reassigned, with whatever BusinessListUtil.cloneList returns for this object's list.
			tmp.myCtripOrderGroupList = (ArrayList<MyCtripOrderGroupItemModel>)BusinessListUtil.cloneList(this.myCtripOrderGroupList);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
