/*
 * Carries the reply for service code 95007402: a resultCode, a resultMessage and a list of
 * TagInfoModel tags. The SerializeField format of resultCode marks 0 as success and any other
 * value as failure. clone() uses an ASMUtils interface when one is available. Otherwise it copies
 * through super.clone() and replaces tagsList with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.TagInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetMyTravelTagsResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * resultCode
	 * 结果码
	 */
	@SerializeField(format = "0:成功;其他:失败;", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int10)
	public int resultCode = 0;
	
	/**
	 * resultMessage
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String resultMessage = "";
	
	/**
	 * tagsList
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "TagInfo", type = SerializeType.List)
	public ArrayList<TagInfoModel> tagsList = new ArrayList<TagInfoModel>();
	
	/**
	 * Same realServiceCode as GetMyTravelTagsRequest.
	 */
	public GetMyTravelTagsResponse() {
		this.realServiceCode = "95007402";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyTravelTagsResponse clone() {
		if (ASMUtils.getInterface("26652370b6a75583bcfef705639abcad", 1) != null) {
			return (GetMyTravelTagsResponse) ASMUtils.getInterface("26652370b6a75583bcfef705639abcad", 1).accessFunc(1, new Object[0], this);
		}
		GetMyTravelTagsResponse tmp = null;
		try {
			tmp = (GetMyTravelTagsResponse) super.clone();
			// resultCode and resultMessage need no step here. The int is a primitive and String is
			// immutable, so sharing them between copies cannot carry changes from one to the
			// other.
			tmp.tagsList = (ArrayList<TagInfoModel>)BusinessListUtil.cloneList(this.tagsList);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
