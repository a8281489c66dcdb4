/*
 * Forms the request for service code 95007402: a serviceVersion, an optional cityID and an
 * optional CoordinateModel. GetMyTravelTagsResponse uses the same code. clone() hands off to an
 * ASMUtils interface when one is found. Otherwise it copies the object and also clones coordModel
 * if it is set.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.CoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetMyTravelTagsRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * serviceVersion
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * cityID
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "Int32", type = SerializeType.Int10)
	public int cityID = 0;
	
	/**
	 * coordModel
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "Coordinate", type = SerializeType.NullableClass)
	public CoordinateModel coordModel = new CoordinateModel();
	
	public GetMyTravelTagsRequest() {
		this.realServiceCode = "95007402";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyTravelTagsRequest clone() {
		if (ASMUtils.getInterface("d801ad008c1f9cefe88373278cebe204", 1) != null) {
			return (GetMyTravelTagsRequest) ASMUtils.getInterface("d801ad008c1f9cefe88373278cebe204", 1).accessFunc(1, new Object[0], this);
		}
		GetMyTravelTagsRequest tmp = null;
		try {
			tmp = (GetMyTravelTagsRequest) super.clone();
			// coordModel is NullableClass and may be null, so it is cloned only when present.
			// cityID and serviceVersion are primitives and need nothing more.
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
