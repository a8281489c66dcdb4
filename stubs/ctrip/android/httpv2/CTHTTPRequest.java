// Stand-in for the host's HTTP request: a service path ("10098/GetOrderWithBM.json"), a body and the response type.
package ctrip.android.httpv2;

import com.alibaba.fastjson.JSONObject;

public class CTHTTPRequest<T> {
    private final String path;
    private final Object body;
    private final Class<T> responseClass;
    private long timeout = 15000;

    private CTHTTPRequest(String path, Object body, Class<T> responseClass) {
        this.path = path;
        this.body = body;
        this.responseClass = responseClass;
    }

    public static <T> CTHTTPRequest<T> buildHTTPRequest(String path, Object body, Class<T> responseClass) {
        return new CTHTTPRequest<>(path, body, responseClass);
    }

    public static CTHTTPRequest<JSONObject> buildHTTPRequestForJson(String path, JSONObject body) {
        return new CTHTTPRequest<>(path, body, JSONObject.class);
    }

    public String getPath() {
        return path;
    }

    public Object getBody() {
        return body;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public CTHTTPRequest<T> timeout(long millis) {
        this.timeout = millis;
        return this;
    }
}
