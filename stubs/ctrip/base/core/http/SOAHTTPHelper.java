// Stand-in for the host's SOA client: hands each request to the in-process member server (ctrip.localserver.MemberServer) on a worker thread; the answer or the failure goes to the callback there.
package ctrip.base.core.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.localserver.MemberServer;

public class SOAHTTPHelper {
    public interface HttpCallback<T> {
        void onSuccess(Object response);

        void onFailed(BaseHTTPRequest request, Exception e);
    }

    private static final SOAHTTPHelper instance = new SOAHTTPHelper();

    public static SOAHTTPHelper getInstance() {
        return instance;
    }

    public <T> void sendRequest(final BaseHTTPRequest request, final Class<T> responseClass, final HttpCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object response;
                try {
                    JSONObject answer = MemberServer.get().call(request.getPath(), request);
                    response = JSON.toJavaObject(answer, responseClass);
                } catch (MemberServer.Fault fault) {
                    if (callback != null) {
                        callback.onFailed(request, fault);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, "SOAHTTPHelper").start();
    }
}
