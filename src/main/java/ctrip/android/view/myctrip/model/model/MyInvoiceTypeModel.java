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

public class MyInvoiceTypeModel extends CtripBusinessBean implements Cloneable {
    /**
     * 总条数，（这个字段可能值为0）
     */

    @SerializeField(type = SerializeType.Int10, serverType = "Int32", require = true, index = 0, length = 0, format = "")
    public int totalCount = 0;

    public MyInvoiceTypeModel() {
        super();
        super.realServiceCode = "95007301";
    }

    @Override
    public MyInvoiceTypeModel clone() {
        // A registered ASMUtils handler at index 1 supplies the copy in place of super.clone.
        if (ASMUtils.getInterface("7208b4fb9f096f49d371b0cc4f4ae156", 1) != null)
            return (MyInvoiceTypeModel) ASMUtils.getInterface("7208b4fb9f096f49d371b0cc4f4ae156", 1).accessFunc(1,
                    new Object[0], this);
        MyInvoiceTypeModel o = null;
        try {
            o = (MyInvoiceTypeModel) super.clone();
        } catch (Exception e) {
            // A failure is only printed, so null reaches the caller.
            e.printStackTrace();
        }
        return o;
    }
}
