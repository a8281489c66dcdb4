// Stand-in for the host's legacy traveller model: names, nationality, gender, birthday and the chosen ID card.
package ctrip.business.viewmodel;

import java.io.Serializable;

import ctrip.android.personinfo.idcard.IDCardChildModel;

public class PersonModel implements Serializable {
    public String nameCN = "";
    public String nameEN = "";
    public String nationality = "";
    public int gender = -1;
    public String birthday = "";
    public IDCardChildModel idCardChildModel = new IDCardChildModel();
}
