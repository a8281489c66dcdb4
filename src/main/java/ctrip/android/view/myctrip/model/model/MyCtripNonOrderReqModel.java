/*
 * Request fields for a query that is not about orders. They are a required type flag, whose format
 * string lists 1 for favorites and 2 for invoices, a required start time and an optional end time,
 * serialized in index order. The constructor sets the realServiceCode also used by the four
 * single-count models, and clone returns a shallow copy, or null if copying throws.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class MyCtripNonOrderReqModel extends CtripBusinessBean implements Cloneable {

    /**
     * 请求类型
     */
    @SerializeField(serverType = "Int32", index = 0, length = 0, require = true, type = SerializeType.Int10, format = "1:我的收藏;2:我的发票")
    public int flag = 0;

    /**
     * 开始时间
     */
    @SerializeField(serverType = "DateTime", index = 1, length = 0, require = true, type = SerializeType.DateTime, format = "")
    public String startTime = "";

    /**
     * 结束时间
     */
    @SerializeField(serverType = "DateTime", index = 2, length = 0, require = false, type = SerializeType.DateTime, format = "")
    public String endTime = "";

    public MyCtripNonOrderReqModel() {
        super();
        // Assigned after super() so this code replaces the base value. flag starts at 0, which the
        // format string does not list.
        super.realServiceCode = "95007301";
    }

    @Override
    public MyCtripNonOrderReqModel clone() {
        // When a handler is registered under index 1, it supplies the clone and super.clone is not
        // called.
        if (ASMUtils.getInterface("9f1978beb9b14d6ea72aa6e4dccac3ef", 1) != null)
            return (MyCtripNonOrderReqModel) ASMUtils.getInterface("9f1978beb9b14d6ea72aa6e4dccac3ef", 1).accessFunc(1,
                    new Object[]{}, this);
        MyCtripNonOrderReqModel o = null;
        try {
            o = (MyCtripNonOrderReqModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

}
