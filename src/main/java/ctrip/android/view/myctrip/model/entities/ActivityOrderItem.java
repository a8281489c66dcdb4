/*
 * Order item that adds a usageDate string to the BaseOrderItem fields. equals and hashCode extend
 * the base versions: two items match only if they are of the same class, agree on the base fields
 * and have equal usageDate, with null equal to null.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class ActivityOrderItem extends BaseOrderItem {
    public String usageDate;

    @Override
    public boolean equals(Object o) {
    	if (ASMUtils.getInterface("b5644085b41cc8e6834b5972d7a42991", 1) != null) {
			return (Boolean) ASMUtils.getInterface("b5644085b41cc8e6834b5972d7a42991", 1)
					.accessFunc(1, new Object[] { o }, this);
		}

		if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Checking super first keeps the base fields in the comparison; hashCode mirrors this by
        // starting from super.hashCode.
        if (!super.equals(o)) return false;

        ActivityOrderItem that = (ActivityOrderItem) o;

        return usageDate != null ? usageDate.equals(that.usageDate) : that.usageDate == null;
    }

    @Override
    public int hashCode() {
    	if (ASMUtils.getInterface("b5644085b41cc8e6834b5972d7a42991", 2) != null) {
			return (Integer) ASMUtils.getInterface("b5644085b41cc8e6834b5972d7a42991", 2)
					.accessFunc(2, new Object[0], this);
		}

		int result = super.hashCode();
        result = 31 * result + (usageDate != null ? usageDate.hashCode() : 0);
        return result;
    }
}
