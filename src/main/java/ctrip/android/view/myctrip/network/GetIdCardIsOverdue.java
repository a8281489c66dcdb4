/*
 * Pairs a request carrying a user id and one fixed BizType parameter with a response holding a
 * single integer flag.
 */
package ctrip.android.view.myctrip.network;

import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetIdCardIsOverdue {

    public static class GetIdCardIsOverdueRequest extends BaseHTTPRequest {
        public List<HashMap<String, String>> parameterList;
        public String uid;

        public GetIdCardIsOverdueRequest(String uid) {
            this.uid = uid;
            this.parameterList = new ArrayList();
            // Each parameter is a map with "Key" and "Value" entries, so the list starts with
            // exactly one pair.
            HashMap<String, String> map = new HashMap();
            map.put("Key", "BizType");
            map.put("Value", "BBZ");
            this.parameterList.add(map);
        }

        /**
         * Service path, without a host.
         */
        public String getPath() {
            return "11676/json/getIdCardIsOverdueByUID";
        }
    }

    public static class GetIdCardIsOverdueResponse extends BaseHTTPResponse {
        /**
         * Stays 0 unless set.
         */
        public int idCardIsOverdue;
    }
}
