/*
 * Holds the reply for service code 95007101 as a single required list of
 * MyCtripOrderCountGroupItemModel entries, at SerializeField index 0. The constructor sets the
 * code shared with GetMyCtripOrderStatisticsRequest. clone() defers to an ASMUtils interface when
 * one is present. Otherwise it copies through super.clone() and reassigns the list through
 * BusinessListUtil.cloneList.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.MyCtripOrderCountGroupItemModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetMyCtripOrderStatisticsResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * myCtripOrderCountGroupList
	 * 出参信息：列表
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "MyCtripOrderCountGroupItem", type = SerializeType.List)
	public ArrayList<MyCtripOrderCountGroupItemModel> myCtripOrderCountGroupList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	
	public GetMyCtripOrderStatisticsResponse() {
		this.realServiceCode = "95007101";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyCtripOrderStatisticsResponse clone() {
		// A non-null interface for this key ends the method early with its accessFunc result.
		if (ASMUtils.getInterface("244179af09213205cb5752d5ed7c96cc", 1) != null) {
			return (GetMyCtripOrderStatisticsResponse) ASMUtils.getInterface("244179af09213205cb5752d5ed7c96cc", 1).accessFunc(1, new Object[0], this);
		}
		GetMyCtripOrderStatisticsResponse tmp = null;
		try {
			tmp = (GetMyCtripOrderStatisticsResponse) super.clone();
			tmp.myCtripOrderCountGroupList = (ArrayList<MyCtripOrderCountGroupItemModel>)BusinessListUtil.cloneList(this.myCtripOrderCountGroupList);
		} 
		catch (Exception e) {
			// Exceptions are printed and swallowed, so callers receive null when super.clone()
			// fails.
			e.printStackTrace();
		}
		return tmp;
	}
}
