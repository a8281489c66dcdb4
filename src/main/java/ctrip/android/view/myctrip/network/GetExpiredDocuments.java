/*
 * Requests expired documents. The request constructor seeds its parameter list with a single
 * BizType entry, and getPath names the endpoint. The response holds a list of ExpiredDocument
 * records (card type, passenger ID and name, expiry date and type) and a ResultInfo with the
 * outcome. QueryCondition pairs a string key with an int value.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class GetExpiredDocuments {

    @ProguardKeep
    public static class GetExpiredDocumentsRequest {
        /**
         * Package-private with no accessor, so code outside this package cannot add parameters
         * after construction.
         */
        ArrayList<ParameterItem> parameterList;

        /**
         * Each new request starts with exactly one item, key "BizType" and value "BBZ", in a fresh
         * list not shared with other instances.
         */
        public GetExpiredDocumentsRequest() {
            this.parameterList = new ArrayList<>();
            ParameterItem item = new ParameterItem();
            item.key = "BizType";
            item.value = "BBZ";
            this.parameterList.add(item);
        }


        public String getPath() {
            // A handler registered under this key takes over the path through accessFunc.
            if (ASMUtils.getInterface("d7edc4b2d8ccbdb80d8b49313f48d433", 1) != null) {
                return (String) ASMUtils.getInterface("d7edc4b2d8ccbdb80d8b49313f48d433", 1).accessFunc(1, new Object[0], this);
            }
            return "11676/getExpiredDocumentsByUID.json";
        }
    }

    public static class ParameterItem {
        public String key;
        public String value;
    }

    @ProguardKeep
    public static class GetExpiredDocumentsResponse {
        public ArrayList<ExpiredDocument> expiredDocuments;
        public ResultInfo resultInfo;
    }

    public static class QueryCondition {
        public String key;
        /**
         * value is an int here, whereas ParameterItem carries its value as a String.
         */
        public int value;
    }

    public static class ResultInfo {
        public String result;
        public String errMessage;
    }

    public static class ExpiredDocument {
        public String cardType;
        public String passengerID;
        /**
         * The expiry date is kept as a String, so comparing dates needs parsing first.
         */
        public String expiredDate;
        public String expiredType;
        public String passengerName;
    }
}
