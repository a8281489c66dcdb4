// Stand-in for the host's SOA request head: the client id, sync time and any extra head fields.
package ctrip.android.http;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class SOABodyHeadHelper {
    public static JSONObject buildRequestHeadForFastjson(Map<String, String> extension) {
        JSONObject head = new JSONObject();
        head.put("cid", "local");
        head.put("syscode", "32");
        if (extension != null) {
            head.putAll(extension);
        }
        return head;
    }
}
