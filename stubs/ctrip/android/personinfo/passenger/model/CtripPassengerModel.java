// Stand-in for the host's traveller record: names, cards, phone, nationality, gender, birthday and flags.
package ctrip.android.personinfo.passenger.model;

import ctrip.android.personinfo.idcard.IDCardChildModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CtripPassengerModel implements Serializable, Cloneable {
    public int inforID;
    public String nameCN = "";
    public String nameEN = "";
    public String lastName = "";
    public String firstName = "";
    public String middleName = "";
    /** Section key of the list, "A".."Z" or "#". */
    public String firstLetter = "#";
    public ArrayList<IDCardChildModel> iDCardOperateItemList = new ArrayList<IDCardChildModel>();
    /** The card chosen for a booking. */
    public IDCardChildModel idCardChildModel = new IDCardChildModel();
    public String mobilephone = "";
    public String mobilePhoneForeign = "";
    public String overseasCountryCode = "";
    public String nationality = "";
    public String nationalityName = "";
    /** 0 female, 1 male, -1 unknown. */
    public int gender = -1;
    /** yyyyMMdd. */
    public String birthday = "";
    /** "A" adult, "B" child. */
    public String passengerType = "A";
    public boolean isSelf;
    public String enNameWrongType = "";
    /** "1" a card is out of date, "2" one runs out soon. */
    public String isOverdue = "";

    public static String getFirstNameFromPassengerModel(CtripPassengerModel model) {
        return model == null || model.firstName == null ? "" : model.firstName;
    }

    public static String getMiddleNameFromPassengerModel(CtripPassengerModel model) {
        return model == null || model.middleName == null ? "" : model.middleName;
    }

    @Override
    public CtripPassengerModel clone() {
        try {
            CtripPassengerModel copy = (CtripPassengerModel) super.clone();
            if (iDCardOperateItemList != null) {
                copy.iDCardOperateItemList = new ArrayList<IDCardChildModel>();
                for (IDCardChildModel card : iDCardOperateItemList) {
                    copy.iDCardOperateItemList.add(card.clone());
                }
            }
            if (idCardChildModel != null) {
                copy.idCardChildModel = idCardChildModel.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
