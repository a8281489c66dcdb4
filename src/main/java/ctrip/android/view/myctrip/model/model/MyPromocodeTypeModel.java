/*
 * Holds one required Int32 total count, which may be 0 and defaults to 0. The constructor sets the
 * realServiceCode shared with MyCtripNonOrderReqModel, and clone returns a shallow copy, or null
 * if copying throws.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class MyPromocodeTypeModel extends CtripBusinessBean implements Cloneable {

    /**
     * 总条数，（这个字段可能值为0）
     */
    @SerializeField(serverType = "Int32",length = 0,type= SerializeType.Int10, index = 0,require = true, format = "")
    public int totalCount = 0;

    public MyPromocodeTypeModel() {
        super();
        super.realServiceCode = "95007301";
    }

    @Override
    public MyPromocodeTypeModel clone() {
        // A registered ASMUtils handler at index 1 supplies the copy in place of super.clone.
        if (ASMUtils.getInterface("cb10a099a870a7e2408fd847dbb11b4b", 1) != null)
            return (MyPromocodeTypeModel) ASMUtils.getInterface("cb10a099a870a7e2408fd847dbb11b4b", 1).accessFunc(
                    1, new Object[0], this);
        MyPromocodeTypeModel o = null;
        try {
            o = (MyPromocodeTypeModel) super.clone();
        } catch (Exception e) {
            // A failure is only printed, so null reaches the caller.
            e.printStackTrace();
        }
        return o;
    }
}
