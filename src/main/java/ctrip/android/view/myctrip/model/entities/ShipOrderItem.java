/*
 * Adds departure and arrival times, cities, ports, a ship name and a tag type to the fields of
 * BaseOrderItem. equals first requires the exact same class and BaseOrderItem's own equality, then
 * compares all twelve fields declared here. hashCode starts from BaseOrderItem's hash and folds in
 * the same twelve fields, so the two stay consistent. Both methods yield to a handler from
 * ASMUtils.getInterface when one is registered.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 船票子订单模型
 */
public class ShipOrderItem extends BaseOrderItem{

    /**
     * 出发时间
     */
    public String departureDateTimeStr;
    /**
     * 到达时间
     */
    public String arrivalDateTimeStr;
    /**
     * 出发城市
     */
    public String departureCity;
    /**
     * 到达城市
     */
    public String arrivalCity;
    /**
     * 出发港口
     */
    public String departurePort;
    /**
     * 到达港口
     */
    public String arrivalPort;
    /**
     * 船名
     */
    public String shipName;
    /**
     * This class only compares and hashes this value; it is not read in any other way here.
     */
    public String tipType;
    /**
     * These separate date and time strings sit alongside the combined departureDateTimeStr and
     * arrivalDateTimeStr. Nothing here keeps them in sync, and each one takes part in equality on
     * its own.
     */
    public String departureDateStr;//出发日期
    public String departureTimeStr;//出发时间
    public String arrivalDateStr;//到达日期
    public String arrivalTimeStr;//到达时间

    @Override
    public boolean equals(Object o) {
        // A registered handler at index 1 replaces the whole comparison.
        if (ASMUtils.getInterface("1b685247c0f7c8f937adbf10b4620eb0", 1) != null) {
            return (boolean) ASMUtils.getInterface("1b685247c0f7c8f937adbf10b4620eb0", 1).accessFunc(1, new Object[]{o},
                    this);
        }
        if (this == o) return true;
        // The class check must come before the cast below. super.equals runs before any field
        // declared here is read, so the inherited fields decide first.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ShipOrderItem that = (ShipOrderItem) o;

        // A pair of strings counts as equal when both are null or both hold equal text; one null
        // and one non-null is a mismatch.
        if (departureDateTimeStr != null ? !departureDateTimeStr.equals(that.departureDateTimeStr) : that.departureDateTimeStr != null)
            return false;
        if (arrivalDateTimeStr != null ? !arrivalDateTimeStr.equals(that.arrivalDateTimeStr) : that.arrivalDateTimeStr != null)
            return false;
        if (departureCity != null ? !departureCity.equals(that.departureCity) : that.departureCity != null)
            return false;
        if (arrivalCity != null ? !arrivalCity.equals(that.arrivalCity) : that.arrivalCity != null) return false;
        if (departurePort != null ? !departurePort.equals(that.departurePort) : that.departurePort != null)
            return false;
        if (arrivalPort != null ? !arrivalPort.equals(that.arrivalPort) : that.arrivalPort != null) return false;
        if (shipName != null ? !shipName.equals(that.shipName) : that.shipName != null) return false;
        if (tipType != null ? !tipType.equals(that.tipType) : that.tipType != null) return false;
        if (departureDateStr != null ? !departureDateStr.equals(that.departureDateStr) : that.departureDateStr != null)
            return false;
        if (departureTimeStr != null ? !departureTimeStr.equals(that.departureTimeStr) : that.departureTimeStr != null)
            return false;
        if (arrivalDateStr != null ? !arrivalDateStr.equals(that.arrivalDateStr) : that.arrivalDateStr != null)
            return false;
        return arrivalTimeStr != null ? arrivalTimeStr.equals(that.arrivalTimeStr) : that.arrivalTimeStr == null;

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("1b685247c0f7c8f937adbf10b4620eb0", 2) != null) {
            return (int) ASMUtils.getInterface("1b685247c0f7c8f937adbf10b4620eb0", 2).accessFunc(2, new Object[0], this);
        }
        // Seeding with super.hashCode keeps the hash consistent with equals, which also defers to
        // BaseOrderItem. Each field then sets the running total to total times 31 plus the field's
        // hash, with null counting as 0.
        int result = super.hashCode();
        result = 31 * result + (departureDateTimeStr != null ? departureDateTimeStr.hashCode() : 0);
        result = 31 * result + (arrivalDateTimeStr != null ? arrivalDateTimeStr.hashCode() : 0);
        result = 31 * result + (departureCity != null ? departureCity.hashCode() : 0);
        result = 31 * result + (arrivalCity != null ? arrivalCity.hashCode() : 0);
        result = 31 * result + (departurePort != null ? departurePort.hashCode() : 0);
        result = 31 * result + (arrivalPort != null ? arrivalPort.hashCode() : 0);
        result = 31 * result + (shipName != null ? shipName.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        result = 31 * result + (departureDateStr != null ? departureDateStr.hashCode() : 0);
        result = 31 * result + (departureTimeStr != null ? departureTimeStr.hashCode() : 0);
        result = 31 * result + (arrivalDateStr != null ? arrivalDateStr.hashCode() : 0);
        result = 31 * result + (arrivalTimeStr != null ? arrivalTimeStr.hashCode() : 0);
        return result;
    }
}
