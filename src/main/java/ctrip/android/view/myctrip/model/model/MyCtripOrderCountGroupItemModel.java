/*
 * One entry of an order count breakdown: a group type and the number of orders in it, both
 * required Int32 fields that default to 0. The group type format lists 1, 2, 4, 8 and 16 for
 * unread messages, pending payment, not yet travelled, pending review and all orders. It shares
 * its realServiceCode with MyCtripOrderGroupItemModel.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 订单类型统计信息
 */

public class MyCtripOrderCountGroupItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * 订单分组类型
     */
    @SerializeField(serverType = "Int32", index = 0, length = 0, type = SerializeType.Int10, require = true, format = "1:未读消息;2:待支付订单;4:未出行订单;8:待点评订单;16：全部订单")
    public int orderGroupType = 0;

    /**
     * 某订单类型下的订单数量
     */
    @SerializeField(serverType = "Int32", index = 1, length = 0, type = SerializeType.Int10, require = true, format = "")
    public int orderCount = 0;


    public MyCtripOrderCountGroupItemModel() {
        super();
        // Same service code as MyCtripOrderGroupItemModel, set after super() so the base value is
        // replaced.
        super.realServiceCode = "95007101";
    }


    @Override
    public MyCtripOrderCountGroupItemModel clone() {
        if (ASMUtils.getInterface("eaa9b10d5957ee3c48d0d7812ccd025a", 1) != null)
            return (MyCtripOrderCountGroupItemModel) ASMUtils.getInterface("eaa9b10d5957ee3c48d0d7812ccd025a", 1)
                    .accessFunc(1, new Object[]{}, this);
        MyCtripOrderCountGroupItemModel o = null;
        try {
            o = (MyCtripOrderCountGroupItemModel) super.clone();
        } catch (Exception e) {
            // A failed copy is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return o;
    }


}
