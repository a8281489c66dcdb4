// Stand-in for the host's HTTP client: hands each request to the in-process member server (ctrip.localserver.MemberServer), answers on the main thread.
package ctrip.android.httpv2;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.localserver.MemberServer;

public class CTHTTPClient {
    private static final CTHTTPClient instance = new CTHTTPClient();

    public static CTHTTPClient getInstance() {
        return instance;
    }

    public <T> void sendRequest(final CTHTTPRequest<T> request, final CTHTTPCallback<T> callback) {
        T bean = null;
        CTHTTPError error = null;
        try {
            JSONObject answer = MemberServer.get().call(request.getPath(), request.getBody());
            Class<T> type = request.getResponseClass();
            bean = type == null || type == JSONObject.class || type == Object.class
                    ? (T) answer : JSON.toJavaObject(answer, type);
        } catch (MemberServer.Fault fault) {
            error = new CTHTTPError(fault.code, fault.getMessage());
        }
        if (callback == null) {
            return;
        }
        final T responseBean = bean;
        final CTHTTPError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    CTHTTPResponse<T> response = new CTHTTPResponse<>();
                    response.responseBean = responseBean;
                    callback.onResponse(response);
                }
            }
        });
    }

    public void cancelRequest(CTHTTPRequest<?> request) {
    }
}
