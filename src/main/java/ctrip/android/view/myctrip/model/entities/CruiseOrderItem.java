/*
 * Cruise order item that adds departure and arrival time strings to BaseOrderItem. Equality and
 * hashing cover the base state plus both strings, and Objects.equals lets either string be null.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 邮轮产品信息
 */
public class CruiseOrderItem extends BaseOrderItem {
    public String departureDateTimeStr;
    public String arrivalDateTimeStr;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the exact same class, not instanceof, so a subclass instance never equals a
        // CruiseOrderItem. The base fields must also match.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        CruiseOrderItem that = (CruiseOrderItem) o;
        return Objects.equals(departureDateTimeStr, that.departureDateTimeStr)
                && Objects.equals(arrivalDateTimeStr, that.arrivalDateTimeStr);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hash(departureDateTimeStr, arrivalDateTimeStr);
    }
}
