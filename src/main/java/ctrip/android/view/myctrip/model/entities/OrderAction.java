/*
 * Describes one action offered on an order as four strings: a code, a display name, a target URL
 * and a metric code. equals and hashCode both use all four fields null-safely, so two actions with
 * the same values match in sets and maps.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class OrderAction {

    public String actionCode;

    public String actionName;

    public String actionURL;

    public String metricCode;

    @Override
    public boolean equals(Object o) {
        // When ASMUtils.getInterface returns a handler for index 1, its result is returned and the
        // comparison below is skipped; index 2 does the same for hashCode.
        if (ASMUtils.getInterface("f599fcaba8222fc9a2fdc8547dcf1212", 1) != null) {
            return (boolean) ASMUtils.getInterface("f599fcaba8222fc9a2fdc8547dcf1212", 1).accessFunc(1, new Object[]{o},
                    this);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderAction that = (OrderAction) o;

        if (actionCode != null ? !actionCode.equals(that.actionCode) : that.actionCode != null) return false;
        if (actionName != null ? !actionName.equals(that.actionName) : that.actionName != null) return false;
        if (actionURL != null ? !actionURL.equals(that.actionURL) : that.actionURL != null) return false;
        return metricCode != null ? metricCode.equals(that.metricCode) : that.metricCode == null;

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("f599fcaba8222fc9a2fdc8547dcf1212", 2) != null) {
            return (int) ASMUtils.getInterface("f599fcaba8222fc9a2fdc8547dcf1212", 2).accessFunc(2, new Object[0], this);
        }
        // Example: with only actionCode set, each later step multiplies by 31 and adds 0, giving
        // actionCode.hashCode() * 29791, with int overflow wrapping.
        int result = actionCode != null ? actionCode.hashCode() : 0;
        result = 31 * result + (actionName != null ? actionName.hashCode() : 0);
        result = 31 * result + (actionURL != null ? actionURL.hashCode() : 0);
        result = 31 * result + (metricCode != null ? metricCode.hashCode() : 0);
        return result;
    }
}
