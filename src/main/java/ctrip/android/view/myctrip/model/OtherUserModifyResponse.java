/*
 * Response bean for the profile change: result, resultMessage and resultCode carry the outcome.
 * Each field is annotated for both @SerializeField and protobuf, and the protobuf tag is always
 * the serialize index plus one. Defaults are false, empty and 0, so a bean that is never filled
 * reads as failure with no message. The constructor fixes the service code, and clone copies the
 * bean.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**
 * 修改个人基本信息response
 */
public class OtherUserModifyResponse extends CtripBusinessBean implements Cloneable{
  @SerializeField(index = 0, format = "", length = 0, require = true, serverType = "", type = SerializeType.Boolean)
  @ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 1, type = ProtoBufferField.Datatype.BOOL)
  public boolean result = false;

  @SerializeField(index = 1, format = "", length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
  @ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 2, type = ProtoBufferField.Datatype.STRING)
  public String resultMessage = "";

  /**
   * Serialized as Int10 here, while the request's serviceVersion uses Int4; the protobuf side
   * treats it as INT32.
   */
  @SerializeField(index = 2, format = "", length = 0, require = true, serverType = "", type = SerializeType.Int10)
  @ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 3, type = ProtoBufferField.Datatype.INT32)
  public int resultCode = 0;
  
  
  public OtherUserModifyResponse() {
      // The same code (95003201) as the request's, set on every instance.
      super.realServiceCode = "95003201";
  }

  @Override
  public OtherUserModifyResponse clone() {
	  if (ASMUtils.getInterface("8ea3e2c28e5c0e686e088f2cc8839437", 1) != null) {
			return (OtherUserModifyResponse) ASMUtils.getInterface("8ea3e2c28e5c0e686e088f2cc8839437", 1)
					.accessFunc(1, new Object[0], this);
		}

	  // If super.clone throws, the stack trace is printed and null is returned instead of a copy.
	  OtherUserModifyResponse cloneObject = null;
      try {
          cloneObject = (OtherUserModifyResponse) super.clone();
      } catch (Exception e) {
          e.printStackTrace();
      }
      return cloneObject;
  }
}
