// Stand-in for the host's legacy HTTP client: a JSON POST goes to the in-process member server (ctrip.localserver.MemberServer, by the URL's service path), never to the network.
package ctrip.business.commhttpclient;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.json.JSONObject;

import java.io.IOException;

import ctrip.localserver.MemberServer;

public class CtripHTTPClient {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static CtripHTTPClient getNewClient() {
        return new CtripHTTPClient();
    }

    /** The request head of the JSON services (client id, language). */
    public static JSONObject buildRequestHead(Object extension) {
        JSONObject head = new JSONObject();
        try {
            head.put("cid", "");
            head.put("lang", "01");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return head;
    }

    public void asyncPost(final String url, String body, final CtripHTTPCallback callback) {
        final Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, body)).build();
        String answer = null;
        IOException failure = null;
        try {
            String path = Request.class.cast(request).httpUrl().encodedPath();
            answer = MemberServer.get().call(path, body).toJSONString();
        } catch (MemberServer.Fault fault) {
            failure = new IOException(fault.code + " " + fault.getMessage());
        }
        final String text = answer;
        final IOException error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailure(request, error);
                    return;
                }
                Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(JSON_TYPE, text)).build();
                try {
                    callback.onResponse(response);
                } catch (IOException e) {
                    callback.onFailure(request, e);
                }
            }
        });
    }
}
