// Stand-in for the host's invoice title of the member: title, type P/B/G, taxpayer number, company details.
package ctrip.business.userinfo;

import java.io.Serializable;

public class CustomerUserInvoiceModel implements Serializable, Cloneable {
    public long inforID;
    public String title = "";
    /** "P" person, "B" company, "G" other organisation. */
    public String titleType = "P";
    public String taxpayerNumber = "";
    public String companyAddress = "";
    public String companyTelephone = "";
    public String bankName = "";
    public String bankAccount = "";

    @Override
    public CustomerUserInvoiceModel clone() {
        try {
            return (CustomerUserInvoiceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
