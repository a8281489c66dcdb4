/*
 * Flat order record holding an id, title, status, business type, tag, departure date and time, and
 * a detail URL. trainsToOrderModel converts one record into an OrderModel, while equals and
 * hashCode cover all eight fields. Each method first defers to a handler from
 * ASMUtils.getInterface when one is registered.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.OrderModel;

public class TipOrderEntity {

    public long orderID;
    public String orderTitle;
    public String orderStatusName;
    public String bizType;
    /**
     * 订单标签
     */
    public String tipType;
    public String departureDate;
    public String departureTime;
    public String orderDetailURL;

    /**
     * Copies seven fields under new names: departureDate to departDate, departureTime to
     * departTime, orderStatusName to status, orderTitle to title and orderDetailURL to url, while
     * bizType and tipType keep their names. orderID is not carried over. A null argument yields a
     * freshly constructed OrderModel with none of these fields set, and the method never returns
     * null.
     */
    public static OrderModel trainsToOrderModel(TipOrderEntity trainOrder) {
        // The method is static, so the handler is invoked with null in place of this.
        if (ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 1) != null) {
            return (OrderModel) ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 1).accessFunc(1, new Object[]{trainOrder},
                    null);
        }
        OrderModel buildOrder = new OrderModel();
        if (null != trainOrder) {
            buildOrder.bizType = trainOrder.bizType;
            buildOrder.departDate = trainOrder.departureDate;
            buildOrder.departTime = trainOrder.departureTime;
            buildOrder.status = trainOrder.orderStatusName;
            buildOrder.tipType = trainOrder.tipType;
            buildOrder.title = trainOrder.orderTitle;
            buildOrder.url = trainOrder.orderDetailURL;
        }
        return buildOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 2) != null) {
            return (boolean) ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 2).accessFunc(2, new Object[]{o},
                    this);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TipOrderEntity that = (TipOrderEntity) o;

        // All eight fields are compared, orderID first as a primitive and each string null-safely.
        if (orderID != that.orderID) return false;
        if (bizType != null ? !bizType.equals(that.bizType) : that.bizType != null) return false;
        if (orderTitle != null ? !orderTitle.equals(that.orderTitle) : that.orderTitle != null) return false;
        if (orderStatusName != null ? !orderStatusName.equals(that.orderStatusName) : that.orderStatusName != null)
            return false;
        if (tipType != null ? !tipType.equals(that.tipType) : that.tipType != null) return false;
        if (departureDate != null ? !departureDate.equals(that.departureDate) : that.departureDate != null)
            return false;
        if (departureTime != null ? !departureTime.equals(that.departureTime) : that.departureTime != null)
            return false;
        return orderDetailURL != null ? orderDetailURL.equals(that.orderDetailURL) : that.orderDetailURL == null;

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 3) != null) {
            return (int) ASMUtils.getInterface("b27e698bd141fb7df2fa319f57ab4db5", 3).accessFunc(3, new Object[0], this);
        }
        int result = bizType != null ? bizType.hashCode() : 0;
        // orderID folds its high 32 bits into the low ones by XOR, so a non-negative id below 2^31
        // hashes to itself: 12345 gives 12345.
        result = 31 * result + (int) (orderID ^ (orderID >>> 32));
        result = 31 * result + (orderTitle != null ? orderTitle.hashCode() : 0);
        result = 31 * result + (orderStatusName != null ? orderStatusName.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (orderDetailURL != null ? orderDetailURL.hashCode() : 0);
        return result;
    }
}
