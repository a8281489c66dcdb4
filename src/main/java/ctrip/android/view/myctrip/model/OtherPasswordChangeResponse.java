/*
 * Holds the reply for service code 95003301: an int result and a resultMessage string. Each field
 * carries both ProtoBufferField and SerializeField metadata, and both fields are optional in each.
 * For both fields the protobuf tag is the SerializeField index plus one (index 0 to tag 1, index 1
 * to tag 2). result also declares length = 4, matching the four bytes of an Int32. clone() uses an
 * ASMUtils interface when one exists, else super.clone().
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**
 *修改密码
 */
public class OtherPasswordChangeResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * result
	 */
	@ProtoBufferField(type = ProtoBufferField.Datatype.INT32, tag = 1, label = ProtoBufferField.Label.OPTIONAL)
	@SerializeField(format = "", index = 0, length = 4, require = false, serverType = "Int32", type = SerializeType.Default)
	public int result = 0;
	
	/**
	 * resultMessage
	 */
	@ProtoBufferField(type = ProtoBufferField.Datatype.STRING, tag = 2, label = ProtoBufferField.Label.OPTIONAL)
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
	public String resultMessage = "";
	
	/**
	 * Sets the realServiceCode for this response, the only code any class here gives it.
	 */
	public OtherPasswordChangeResponse() {
		this.realServiceCode = "95003301";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public OtherPasswordChangeResponse clone() {
		// If ASMUtils returns an interface for this key, its accessFunc result becomes the clone.
		if (ASMUtils.getInterface("313596d92cae6fa71a680bbb676b581e", 1) != null) {
			return (OtherPasswordChangeResponse) ASMUtils.getInterface("313596d92cae6fa71a680bbb676b581e", 1).accessFunc(1, new Object[0], this);
		}
		OtherPasswordChangeResponse tmp = null;
		try {
			// The fields are an int and an immutable String, so super.clone() alone is enough. An
			// exception is printed and null is returned.
			tmp = (OtherPasswordChangeResponse) super.clone();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
