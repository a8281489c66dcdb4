// Stand-in for the host's address rules: -1 when an address may be used, else the string id of the first fault.
package ctrip.android.personinfo.address;

import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.view.myctrip.R;

public class AddressVarify {
    /** Recipient, (phone,) area and detail address; with checkPostCode a postcode, if given, of 6 digits. */
    public static int isAddressDataValidate(CustomerAddressItemModel model, boolean checkPhone, boolean checkPostCode) {
        if (empty(model.recipient)) {
            return R.string.address_recipient_empty;
        }
        if (checkPhone) {
            if (empty(model.mobilephone)) {
                return R.string.address_phone_empty;
            }
            boolean domestic = empty(model.countryCode) || "86".equals(model.countryCode);
            if (domestic ? !model.mobilephone.matches("1\\d{10}") : !model.mobilephone.matches("\\d{4,15}")) {
                return R.string.address_phone_error;
            }
        }
        if (model.provinceID <= 0 || model.cityID <= 0) {
            return R.string.address_area_empty;
        }
        if (empty(model.address)) {
            return R.string.address_detail_empty;
        }
        if (checkPostCode && !empty(model.postCode) && !model.postCode.matches("\\d{6}")) {
            return R.string.address_postcode_error;
        }
        return -1;
    }

    public static int isAddressDataValidateNoPhone(CustomerAddressItemModel model, boolean checkPhone, boolean checkPostCode) {
        return isAddressDataValidate(model, false, checkPostCode);
    }

    public static int canThisAddressBeSelectedForCompatible(CustomerAddressItemModel model) {
        return isAddressDataValidate(model, true, false);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
