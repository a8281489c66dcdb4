// Stand-in for the host's service client: hands each request to the in-process member server (ctrip.localserver.MemberServer), answers on the main thread.
package ctrip.business.comm;

import android.os.Handler;
import android.os.Looper;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.localserver.MemberServer;

public class SOTPClient {
    private static final SOTPClient instance = new SOTPClient();
    private static int nextToken = 1;

    public static SOTPClient getInstance() {
        return instance;
    }

    public interface SOTPCallback {
        void onResponse(BusinessResponseEntity response, SOTPError error);
    }

    public static class SOTPError {
        public int errorCode;
        public String errorInfo;

        public SOTPError(int errorCode, String errorInfo) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }
    }

    /** Returns the request's token (a new one when it has none); the callback hears the answer on the main thread. */
    public String sendSOTPRequest(BusinessRequestEntity request, final SOTPCallback callback) {
        String token = request.getToken();
        if (token == null || token.length() == 0) {
            synchronized (SOTPClient.class) {
                token = "sotp_" + nextToken++;
            }
            request.setToken(token);
        }
        final BusinessResponseEntity response = MemberServer.get().serve(request, request.getResponseClass());
        response.setToken(token);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(response.getResponseState())) {
                        callback.onResponse(response, null);
                    } else {
                        callback.onResponse(response, new SOTPError(response.getErrorCode(), response.getErrorInfo()));
                    }
                }
            });
        }
        return token;
    }

    public void cancelRequest(String token) {
    }
}
