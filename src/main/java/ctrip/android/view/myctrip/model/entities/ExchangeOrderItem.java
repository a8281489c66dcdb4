/*
 * Currency-exchange order item: the branch address, currency, amount and number kept as strings on
 * top of BaseOrderItem. Equality and hashing cover the base state plus all four strings, and any
 * of them may be null.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 外币兑换产品信息
 */
public class ExchangeOrderItem extends BaseOrderItem {
    public String branchAddresss;
    public String currency;
    public String amount;
    public String number;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so subclasses never compare equal, and requires equal base
        // fields.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        ExchangeOrderItem that = (ExchangeOrderItem) o;
        return Objects.equals(branchAddresss, that.branchAddresss)
                && Objects.equals(currency, that.currency)
                && Objects.equals(amount, that.amount)
                && Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        // Any field added to equals must be added here too, or equal items could hash differently.
        return 31 * super.hashCode() + Objects.hash(branchAddresss, currency, amount, number);
    }
}
