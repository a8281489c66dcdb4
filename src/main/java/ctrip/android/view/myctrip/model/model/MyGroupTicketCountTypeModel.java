/*
 * Holds one required Int32 total count, which may be 0 and defaults to 0. The constructor sets the
 * realServiceCode shared with MyCtripNonOrderReqModel and the other count models, and clone
 * returns a shallow copy, or null if copying throws.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class MyGroupTicketCountTypeModel extends CtripBusinessBean implements Cloneable {

    /**
     * 总条数，（这个字段可能值为0）
     */
    @SerializeField(serverType = "Int32", length = 0, type = SerializeType.Int10, index = 0, require = true, format = "")
    public int totalCount = 0;

    public MyGroupTicketCountTypeModel() {
        super();
        super.realServiceCode = "95007301";
    }

    @Override
    public MyGroupTicketCountTypeModel clone() {
        // A registered ASMUtils handler at index 1 supplies the copy in place of super.clone.
        if (ASMUtils.getInterface("8ae346216c5c13b04151beca8fb13804", 1) != null)
            return (MyGroupTicketCountTypeModel) ASMUtils.getInterface("8ae346216c5c13b04151beca8fb13804", 1)
                    .accessFunc(1, new Object[0], this);
        MyGroupTicketCountTypeModel o = null;
        try {
            o = (MyGroupTicketCountTypeModel) super.clone();
        } catch (Exception e) {
            // A failure is only printed, so null reaches the caller.
            e.printStackTrace();
        }
        return o;
    }
}
