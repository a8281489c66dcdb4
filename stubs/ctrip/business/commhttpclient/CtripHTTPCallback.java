// Stand-in for the host's legacy HTTP callback (okhttp 2 types).
package ctrip.business.commhttpclient;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public interface CtripHTTPCallback {
    void onFailure(Request request, IOException exception);

    void onResponse(Response response) throws IOException;
}
