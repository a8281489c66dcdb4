// Stand-in for the host's visa entry of the member's profile: id, destination, entries, dates and the out-of-date mark.
package ctrip.android.personinfo.userinfo.model;

import java.io.Serializable;

public class MemberUserVisaGetItemModel implements Serializable, Cloneable {
    public int infoID;
    public String destination = "";
    /** "S" single, "R" repeated, "-1" unknown. */
    public String entries = "-1";
    /** Dates as yyyy-MM-dd. */
    public String expiryDate = "";
    public String effectiveDate = "";
    public String issueDate = "";
    /** "1" out of date, "2" runs out soon, else "". */
    public String isOverdue = "";

    @Override
    public MemberUserVisaGetItemModel clone() {
        try {
            return (MemberUserVisaGetItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
