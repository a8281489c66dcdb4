/*
 * Food product order item: address, usage date, usage time and user count, all kept as text on top
 * of BaseOrderItem. equals and hashCode include the base state plus these four, and any may be
 * null.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 美食产品信息
 */
public class GsFoodOrderItem extends BaseOrderItem {
    public String address;
    public String usageDate;
    public String usageTime;
    public String userCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class and equal base fields first.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        GsFoodOrderItem that = (GsFoodOrderItem) o;
        return Objects.equals(address, that.address)
                && Objects.equals(usageDate, that.usageDate)
                && Objects.equals(usageTime, that.usageTime)
                && Objects.equals(userCount, that.userCount);
    }

    @Override
    public int hashCode() {
        // Keeps the same fields as equals, so equal items hash alike.
        return 31 * super.hashCode() + Objects.hash(address, usageDate, usageTime, userCount);
    }
}
