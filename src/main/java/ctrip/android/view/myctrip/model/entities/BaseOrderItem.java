/*
 * Common order-list entry holding a business type, a list of OrderAction entries, a date
 * description and a title. Its two action helpers split orderActions on the actionCode
 * "OrderDetail": getDetailAction picks the first matching action, and getBtnOrderActions returns
 * all the others in their original order. equals and hashCode use orderActions, dateDescription
 * and orderTitle; bizType takes part in neither.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseOrderItem {
    public String bizType;
    public List<OrderAction> orderActions;
    public String dateDescription;
    public String orderTitle;

    public List<OrderAction> getBtnOrderActions() {
    	if (ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 1) != null) {
			return (List<OrderAction>) ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 1)
					.accessFunc(1, new Object[0], this);
		}

		// A new list is returned on each call and never null, so callers may change it without
		// touching orderActions; 5 is only the initial capacity. Every element must be non-null,
		// because its actionCode is read.
		List<OrderAction> btnActions = new ArrayList<OrderAction>(5);
        if (orderActions == null || orderActions.isEmpty()) {
            return btnActions;
        }

        for (OrderAction orderAction : orderActions) {
            if (!StringUtil.equals(orderAction.actionCode, "OrderDetail")) {
                btnActions.add(orderAction);
            }
        }
        return btnActions;
    }

    /**
     * Returns the first action whose actionCode is "OrderDetail", or null if the list is null,
     * empty or has no such action. For actions [Pay, OrderDetail, Cancel], this gives OrderDetail,
     * while getBtnOrderActions gives [Pay, Cancel].
     */
    public OrderAction getDetailAction() {
    	if (ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 2) != null) {
			return (OrderAction) ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 2)
					.accessFunc(2, new Object[0], this);
		}

		if (orderActions == null || orderActions.isEmpty()) {
            return null;
        }

        for (OrderAction orderAction : orderActions) {
            if (StringUtil.equals(orderAction.actionCode, "OrderDetail")) {
                return orderAction;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
    	if (ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 3) != null) {
			return (Boolean) ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 3)
					.accessFunc(3, new Object[] { o }, this);
		}

		if (this == o) return true;
        // Using getClass rather than instanceof means a subclass item never equals a plain
        // BaseOrderItem, even when the compared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseOrderItem that = (BaseOrderItem) o;

        if (orderActions != null ? !orderActions.equals(that.orderActions) : that.orderActions != null) return false;
        if (dateDescription != null ? !dateDescription.equals(that.dateDescription) : that.dateDescription != null)
            return false;
        return orderTitle != null ? orderTitle.equals(that.orderTitle) : that.orderTitle == null;
    }

    @Override
    public int hashCode() {
    	if (ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 4) != null) {
			return (Integer) ASMUtils.getInterface("df2feeef273cbff651194d2febaaaa7e", 4)
					.accessFunc(4, new Object[0], this);
		}

		// Hashes the same three fields that equals compares, so equal items hash alike; with all
		// three null the result is 0.
		int result = orderActions != null ? orderActions.hashCode() : 0;
        result = 31 * result + (dateDescription != null ? dateDescription.hashCode() : 0);
        result = 31 * result + (orderTitle != null ? orderTitle.hashCode() : 0);
        return result;
    }
}
