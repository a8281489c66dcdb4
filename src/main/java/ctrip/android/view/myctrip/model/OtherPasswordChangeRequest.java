/*
 * Request bean for changing a password by another method, carrying a service version, the
 * collected dynamic password, the new password and a mobile number. Each field's SerializeField
 * annotation gives its wire order (index 0 to 3), server type and length, and the constructor sets
 * the service code the request goes out under.
 */
package ctrip.android.view.myctrip.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 其它方式密码修改
 */
public class OtherPasswordChangeRequest extends CtripBusinessBean implements
		Cloneable {

	/**
	 * 接口版本号
	 */
	@SerializeField(format = "", index = 0, length = 4, require = true, serverType = "Int32", type = SerializeType.Default)
	public int serviceVersion = 0;
	
	/**
	 * 采集后的动态密码
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String oldPassword = "";
	
	/**
	 * 用户新密码
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String passwordNew = "";
	
	/**
	 * 手机号
	 */
	@SerializeField(format = "", index = 3, length = 16, require = true, serverType = "String", type = SerializeType.Default)
	public String mobilephone = "";
	
	@Override
	public OtherPasswordChangeRequest clone() {
		// Copies through the superclass clone; if that throws, the trace is printed and null is
		// returned, so callers must handle a null copy.
		OtherPasswordChangeRequest ret = null;

		try {
			ret = (OtherPasswordChangeRequest) super.clone();

		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}

		return ret;
	}

	public OtherPasswordChangeRequest() {
		this.realServiceCode = "95003301";
	}
}
