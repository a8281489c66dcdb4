/*
 * Free-travel order item that adds two usage-date strings to BaseOrderItem. equals and hashCode
 * include the base state and both dates, and either date may be null.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 自由行产品信息
 */
public class DIYOrderItem extends BaseOrderItem {
    public String beginUsageDate;
    public String endUsageDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class and equal base fields before the two dates are compared.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        DIYOrderItem that = (DIYOrderItem) o;
        return Objects.equals(beginUsageDate, that.beginUsageDate)
                && Objects.equals(endUsageDate, that.endUsageDate);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with both dates, so items that are equal by equals hash alike.
        return 31 * super.hashCode() + Objects.hash(beginUsageDate, endUsageDate);
    }
}
