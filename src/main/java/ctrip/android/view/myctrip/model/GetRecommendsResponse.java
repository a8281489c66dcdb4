/*
 * Holds the reply for service code 95007403: a resultCode, a resultMessage, a totalCount and a
 * list of ProductInfoModel items. The format of resultCode gives 0 as success and any other value
 * as failure. clone() lets an ASMUtils interface supply the copy when one exists. Otherwise it
 * copies the object and reassigns productsList from BusinessListUtil.cloneList.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.ProductInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GetRecommendsResponse extends CtripBusinessBean implements Cloneable{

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
	 * totalCount
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "Int32", type = SerializeType.Int10)
	public int totalCount = 0;
	
	/**
	 * productsList
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "ProductInfo", type = SerializeType.List)
	public ArrayList<ProductInfoModel> productsList = new ArrayList<ProductInfoModel>();
	
	/**
	 * Same code as GetRecommendsRequest.
	 */
	public GetRecommendsResponse() {
		this.realServiceCode = "95007403";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetRecommendsResponse clone() {
		// A non-null interface for this key replaces the whole method body with its accessFunc
		// result.
		if (ASMUtils.getInterface("1fd51bbef8964bb2ca7d6c52f0ae3e37", 1) != null) {
			return (GetRecommendsResponse) ASMUtils.getInterface("1fd51bbef8964bb2ca7d6c52f0ae3e37", 1).accessFunc(1, new Object[0], this);
		}
		GetRecommendsResponse tmp = null;
		try {
			tmp = (GetRecommendsResponse) super.clone();
			// Only productsList is reassigned: totalCount and resultCode are primitives and
			// resultMessage is an immutable String. On any exception the trace is printed and tmp
			// is returned, which is null if super.clone() threw.
			tmp.productsList = (ArrayList<ProductInfoModel>)BusinessListUtil.cloneList(this.productsList);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
