/*
 * Request bean for changing a user's basic profile: its public fields are the values sent. Each
 * @SerializeField gives a field's index (0 to 8) and its type for the CtripBusinessBean
 * serialization. Strings default to empty and ints to 0, so a field that is never set holds an
 * empty or zero value rather than null. The constructor fixes the service code, and clone returns
 * a copy of the bean.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 修改个人基本信息
 */
public class OtherUserModifyRequest extends CtripBusinessBean implements Cloneable{
    /**
     * The index values run 0 to 8 without gaps and order the fields; renumbering one changes its
     * position among the serialized fields.
     */
    @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    
    @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String userName = "";
    // 手机
    @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String mobilephone="";
    /**
     * Per its format attribute, 0 is female, 1 male and 2 unknown. Unlike the Dynamic string
     * fields, it is typed Default with serverType Int32 and length 1.
     */
    @SerializeField(index = 3, format = "0 = 女;1 = 男;2 = 未知", length = 1, require = true, serverType = "Int32", type = SerializeType.Default)
	public int gender = 0;
    //地址
    @SerializeField(index = 4, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String address = "";
 
	//邮编
    @SerializeField(index = 5, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String postCode = "";
	
    //生日
    @SerializeField(index = 6, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String birthday = "";
	
    //邮箱
    @SerializeField(index = 7, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String email = "";

    //昵称
    @SerializeField(index = 8, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String nickname = "";
	

    public OtherUserModifyRequest() {
        // Every instance carries this service code from construction, the same as the response bean.
        super.realServiceCode = "95003201";
    }

    /**
     * If ASMUtils.getInterface returns an object for this key and index 1, that object's
     * accessFunc makes the copy and the body below is skipped.
     */
    @Override
    public OtherUserModifyRequest clone() {
    	if (ASMUtils.getInterface("e8ed5b85b5603ce8c8050a701c427928", 1) != null) {
			return (OtherUserModifyRequest) ASMUtils.getInterface("e8ed5b85b5603ce8c8050a701c427928", 1)
					.accessFunc(1, new Object[0], this);
		}

		// super.clone copies the bean; the fields declared here are ints and immutable Strings, so
		// copies share nothing changeable among them. If super.clone throws, the stack trace is
		// printed and null is returned, so callers must handle a null copy.
		OtherUserModifyRequest cloneObject = null;
        try {
            cloneObject = (OtherUserModifyRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObject;
    }
}
