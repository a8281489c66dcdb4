// Stand-in for the host's contact client: hands list, save and delete to the in-memory member service.
package ctrip.android.personinfo.contact;

import ctrip.localserver.TravellerStore;

import java.io.Serializable;
import java.util.ArrayList;

public class CtripContactManager {
    private static final CtripContactManager INSTANCE = new CtripContactManager();

    public static CtripContactManager getInstance() {
        return INSTANCE;
    }

    public static class CtripContactCommonModel implements Serializable, Cloneable {
        public int inforID;
        public String cNName = "";
        public String mobilePhone = "";
        public String countryCode = "";
        public String mobilePhoneForeign = "";
        public String overseasCountryCode = "";
        public String contactEmail = "";
        /** "1" the default contact, "0" not. */
        public String isDefault = "0";

        @Override
        public CtripContactCommonModel clone() {
            try {
                return (CtripContactCommonModel) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class ResultModel implements Serializable {
        public int resultCode;
        public String resultMsg = "";
    }

    public static class CtripCommonContactResponse implements Serializable {
        public ResultModel result = new ResultModel();
        public ArrayList<CtripContactCommonModel> commonContacts = new ArrayList<CtripContactCommonModel>();
    }

    public interface CtripComonContactCallBack {
        void comonContactReqFinish(CtripCommonContactResponse response);
    }

    public void fetchContactsWithBizType(String bizType, CtripComonContactCallBack callBack) {
        callBack.comonContactReqFinish(TravellerStore.getInstance().listContacts());
    }

    public void saveContactsWithBizType(String bizType, CtripContactCommonModel model, CtripComonContactCallBack callBack) {
        callBack.comonContactReqFinish(TravellerStore.getInstance().saveContact(model));
    }

    public void deleteContactsWithBizType(String bizType, CtripContactCommonModel model, CtripComonContactCallBack callBack) {
        callBack.comonContactReqFinish(TravellerStore.getInstance().deleteContact(model));
    }
}
