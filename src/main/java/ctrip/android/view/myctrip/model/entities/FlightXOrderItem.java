/*
 * Add-on product order item for flights: order type, tip tag, two addresses, start and end date
 * and time strings, and a quantity string, on top of BaseOrderItem. Dates and times are split into
 * separate text fields and compared as text. equals and hashCode cover the base state and all nine
 * fields.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 机票增值产品信息
 */
public class FlightXOrderItem extends BaseOrderItem {
    public String orderType;
    public String tipTag;
    public String address;
    public String toAddress;
    public String startDateStr;
    public String startTimeStr;
    public String endDateStr;
    public String endTimeStr;
    public String quantity;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class and equal base fields, so an add-on item never equals a plain
        // flight item.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        FlightXOrderItem that = (FlightXOrderItem) o;
        return Objects.equals(orderType, that.orderType)
                && Objects.equals(tipTag, that.tipTag)
                && Objects.equals(address, that.address)
                && Objects.equals(toAddress, that.toAddress)
                && Objects.equals(startDateStr, that.startDateStr)
                && Objects.equals(startTimeStr, that.startTimeStr)
                && Objects.equals(endDateStr, that.endDateStr)
                && Objects.equals(endTimeStr, that.endTimeStr)
                && Objects.equals(quantity, that.quantity);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal items always share a hash.
        return 31 * super.hashCode() + Objects.hash(orderType, tipTag, address, toAddress, startDateStr, startTimeStr, endDateStr, endTimeStr, quantity);
    }
}
