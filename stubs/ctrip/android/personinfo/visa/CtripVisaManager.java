// Stand-in for the host's visa client: hands list, save and delete to the in-memory member service.
package ctrip.android.personinfo.visa;

import ctrip.localserver.TravellerStore;

import java.io.Serializable;
import java.util.ArrayList;

public class CtripVisaManager {
    private static final CtripVisaManager INSTANCE = new CtripVisaManager();

    public static CtripVisaManager getInstance() {
        return INSTANCE;
    }

    public static class CtripVisaModel implements Serializable, Cloneable {
        public int infoID;
        public String surName = "";
        public String givenName = "";
        public String passportNumber = "";
        public String destination = "";
        public String nationality = "";
        /** Dates as yyyy-MM-dd. */
        public String expiryDate = "";
        public String birthday = "";
        public String issueDate = "";
        public String effectiveDate = "";
        /** "M", "F" or "U". */
        public String sex = "U";
        /** "S" single, "R" repeated, "-1" unknown. */
        public String entries = "-1";
        /** "1" out of date, "2" runs out soon, else "". */
        public String isOverdue = "";

        @Override
        public CtripVisaModel clone() {
            try {
                return (CtripVisaModel) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class ResultModel implements Serializable {
        public int resultCode;
        public String resultMsg = "";
    }

    public static class CtripVisaResponse implements Serializable {
        public ResultModel result = new ResultModel();
        public ArrayList<CtripVisaModel> visaItemList = new ArrayList<CtripVisaModel>();
    }

    public static class SaveVisaResponse implements Serializable {
        public ResultModel result = new ResultModel();
        /** The id of the saved visa. */
        public String transactionID = "";
    }

    public static class DeleteVisaResponse implements Serializable {
        public ResultModel result = new ResultModel();
    }

    public interface CtripVisaCallBack {
        void visaReqFinish(CtripVisaResponse response);
    }

    public interface SaveVisaCallBack {
        void visaReqFinish(SaveVisaResponse response);
    }

    public interface DeleteVisaCallBack {
        void visaReqFinish(DeleteVisaResponse response);
    }

    public void fetchVisaWithBizType(String bizType, CtripVisaCallBack callBack) {
        callBack.visaReqFinish(TravellerStore.getInstance().listVisas());
    }

    public void saveVisaWithBizType(String bizType, boolean isAdd, CtripVisaModel model, SaveVisaCallBack callBack) {
        callBack.visaReqFinish(TravellerStore.getInstance().saveVisa(isAdd, model));
    }

    public void deleteVisaWithBizType(String bizType, CtripVisaModel model, DeleteVisaCallBack callBack) {
        callBack.visaReqFinish(TravellerStore.getInstance().deleteVisa(model));
    }
}
