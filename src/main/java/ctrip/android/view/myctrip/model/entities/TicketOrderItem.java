/*
 * Adds a departure date, a quantity, an address and a tag type to BaseOrderItem, with equality and
 * hashing built on top of BaseOrderItem's own.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 门票子订单模型
 */
public class TicketOrderItem extends BaseOrderItem {
    public String departureDate;
    public int quantity;
    public String address;
    public String tipType;

    @Override
    public boolean equals(Object o) {
        if (ASMUtils.getInterface("53f599aaf4d48651da17b52ad42f0f65", 1) != null) {
            return (boolean) ASMUtils.getInterface("53f599aaf4d48651da17b52ad42f0f65", 1).accessFunc(1, new Object[]{o},
                    this);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TicketOrderItem that = (TicketOrderItem) o;

        // quantity is compared first as a primitive int. dateDescription is not declared in this
        // class, so it is inherited, and it is compared here in addition to the super.equals
        // check.
        if (quantity != that.quantity) return false;
        if (departureDate != null ? !departureDate.equals(that.departureDate) : that.departureDate != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (dateDescription != null ? !dateDescription.equals(that.dateDescription) : that.dateDescription != null)
            return false;
        return tipType != null ? tipType.equals(that.tipType) : that.tipType == null;

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("53f599aaf4d48651da17b52ad42f0f65", 2) != null) {
            return (int) ASMUtils.getInterface("53f599aaf4d48651da17b52ad42f0f65", 2).accessFunc(2, new Object[0], this);
        }
        // Starts from BaseOrderItem's hash, matching the super.equals call in equals, then folds
        // in the same five fields that equals compares.
        int result = super.hashCode();
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        // The int quantity is added without a hash call: quantity 3 adds 3 to 31 * result.
        result = 31 * result + quantity;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (dateDescription != null ? dateDescription.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        return result;
    }
}
