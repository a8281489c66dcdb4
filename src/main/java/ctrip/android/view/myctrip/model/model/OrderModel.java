/*
 * One order entry with seven string fields, serialized in index order 0 to 6 as Dynamic server
 * strings: business type, status, departure date and time, title, link URL and tip type. Departure
 * date and time are the only optional fields, and the rest are marked required. Every field
 * defaults to an empty string, so an unfilled instance holds no nulls. The constructor sets a
 * realServiceCode that no other model here uses, and clone returns a shallow copy, or null if
 * copying throws.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 订单数据实体
 */

public class OrderModel extends CtripBusinessBean implements Cloneable {

    /**
     * 订单总类
     */
    @SerializeField(serverType = "String", index = 0, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String bizType = "";
    /**
     * 订单状态
     */
    @SerializeField(serverType = "String", index = 1, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String status = "";
    /**
     * 事件时间
     */
    @SerializeField(serverType = "String", index = 2, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String departDate = "";
    /**
     * 事件发生时间
     */
    @SerializeField(serverType = "String", index = 3, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String departTime = "";
    /**
     * 订单标题
     */
    @SerializeField(serverType = "String", index = 4, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String title = "";
    /**
     * 跳转U卡链接
     */
    @SerializeField(serverType = "String", index = 5, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String url = "";
    /**
     * 订单类型
     */
    @SerializeField(serverType = "String", index = 6, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String tipType = "";

    public OrderModel() {
        super();
        // Set after super() so this value replaces the one the base constructor leaves.
        super.realServiceCode = "95007405";
    }

    @Override
    public OrderModel clone() {
        // When a handler is registered under index 1, its result is returned and the shallow copy
        // below is skipped.
        if (ASMUtils.getInterface("89985b4007011622d035fe248794f8b7", 1) != null)
            return (OrderModel) ASMUtils.getInterface("89985b4007011622d035fe248794f8b7", 1).accessFunc(1, new Object[0],
                    this);
        OrderModel o = null;
        try {
            // The copy shares the original's String instances.
            o = (OrderModel) super.clone();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the method returns null.
            e.printStackTrace();
        }
        return o;
    }
}
