/*
 * Builds the request for service code 95007403: a required tagID, an optional cityID and
 * CoordinateModel, and required pageIndex and pageSize values. GetRecommendsResponse answers under
 * the same code. pageIndex and pageSize default to 0, and nothing in this class sets them
 * otherwise. clone() either returns an ASMUtils interface's result or copies the object, cloning
 * coordModel when it is not null.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.CoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetRecommendsRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * serviceVersion
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * tagID
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String tagID = "";
	
	/**
	 * cityID
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "Int32", type = SerializeType.Int10)
	public int cityID = 0;
	
	/**
	 * coordModel
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "Coordinate", type = SerializeType.NullableClass)
	public CoordinateModel coordModel = new CoordinateModel();
	
	/**
	 * pageIndex
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "Int32", type = SerializeType.Int10)
	public int pageIndex = 0;
	
	/**
	 * pageSize
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "Int32", type = SerializeType.Int10)
	public int pageSize = 0;
	
	/**
	 * Shares realServiceCode with GetRecommendsResponse.
	 */
	public GetRecommendsRequest() {
		this.realServiceCode = "95007403";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetRecommendsRequest clone() {
		// When ASMUtils has an interface for this key, its accessFunc result is the clone and the
		// copy below is skipped.
		if (ASMUtils.getInterface("f718d45cd08db0ed1fb21a0ba720b813", 1) != null) {
			return (GetRecommendsRequest) ASMUtils.getInterface("f718d45cd08db0ed1fb21a0ba720b813", 1).accessFunc(1, new Object[0], this);
		}
		GetRecommendsRequest tmp = null;
		try {
			tmp = (GetRecommendsRequest) super.clone();
			// coordModel is the only object that clone() replaces. tagID is an immutable String
			// and the rest are ints, so they can stay shared as super.clone() leaves them. A null
			// coordModel is left as is instead of throwing.
			if (this.coordModel != null) {
				tmp.coordModel = this.coordModel.clone();
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
