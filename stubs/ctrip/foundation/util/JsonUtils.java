// Stand-in for the host's JSON helper: parses JSON text into a class with fastjson (null when it is no JSON).
package ctrip.foundation.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static <T> T parse(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }
}
