// Stand-in for the host's identity card of a traveller: type, number, name of the type, edit state.
package ctrip.android.personinfo.idcard;

import java.io.Serializable;

public class IDCardChildModel implements Serializable, Cloneable {
    public int iDCardType;
    public String iDCardNo = "";
    public String idCardName = "";
    public String iDCardTimelimit = "";
    /** 0 unchanged, 1 added, 2 deleted, 4 a deleted card chosen again. */
    public int operateType;
    public int flag;

    public IDCardChildModel() {
    }

    public IDCardChildModel(int iDCardType, String idCardName) {
        this.iDCardType = iDCardType;
        this.idCardName = idCardName;
    }

    @Override
    public IDCardChildModel clone() {
        try {
            return (IDCardChildModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
