// Stand-in for the host's delivery address of the member.
package ctrip.android.personinfo.address.model;

import java.io.Serializable;

public class CustomerAddressItemModel implements Serializable, Cloneable {
    public int inforID;
    public String recipient = "";
    public String mobilephone = "";
    public String countryCode = "";
    public int provinceID;
    public String provinceName = "";
    public int cityID;
    public String cityName = "";
    public int cantonID;
    public String cantonName = "";
    public String address = "";
    public String postCode = "";
    public boolean isDefault;

    @Override
    public CustomerAddressItemModel clone() {
        try {
            return (CustomerAddressItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
