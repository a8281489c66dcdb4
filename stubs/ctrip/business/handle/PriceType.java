// Stand-in for the host's money amount: a value in cents (1/100 yuan) that prints in yuan.
package ctrip.business.handle;

import java.math.BigDecimal;

public class PriceType implements java.io.Serializable {
    public long priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The amount in yuan without trailing zeros: 1250 gives "12.5", 1200 gives "12". */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
