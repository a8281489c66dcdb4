/*
 * Request model for fetching orders by group. It carries a required booking start time, an
 * optional booking end time and a required group type, serialized at indexes 0 to 2. Its group
 * type format adds 0 for all groups to the values that MyCtripOrderCountGroupItemModel lists, and
 * the two models share a realServiceCode. clone gives a shallow copy unless an ASMUtils handler
 * supplies one.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MyCtrip订单分组请求Model
 */

public class MyCtripOrderGroupItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * 查询起始时间
     */
    @SerializeField(serverType = "DateTime", length = 0, type = SerializeType.DateTime, index = 0, require = true, format = "")
    public String beginBookingDatetime = "";

    /**
     * 查询结束时间
     */
    @SerializeField(serverType = "DateTime", length = 0, type = SerializeType.DateTime, index = 1, require = false, format = "")
    public String endBookingDatetime = "";

    /**
     * 订单分组类型
     */
    @SerializeField(serverType = "Int32", index = 2, length = 0, type = SerializeType.Int10, require = true, format = "0:所有分组;1:未读消息;2:待支付订单;4:未出行订单;8:待点评订单;16：全部订单")
    public int orderGroupType = 0;

    public MyCtripOrderGroupItemModel() {
        super();
        // Set after super() so it overrides the base value. The count model uses the same code.
        super.realServiceCode = "95007101";
    }


    @Override
    public MyCtripOrderGroupItemModel clone() {
        if (ASMUtils.getInterface("a237d0636f1079204c475650dd76da71", 1) != null)
            return (MyCtripOrderGroupItemModel) ASMUtils.getInterface("a237d0636f1079204c475650dd76da71", 1).accessFunc(1,
                    new Object[]{}, this);
        MyCtripOrderGroupItemModel o = null;
        try {
            o = (MyCtripOrderGroupItemModel) super.clone();
        } catch (Exception e) {
            // If copying throws, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return o;
    }


}
