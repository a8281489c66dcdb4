// Stand-in for the host's HTTP response: the parsed response bean.
package ctrip.android.httpv2;

public class CTHTTPResponse<T> {
    public int statusCode = 200;
    public T responseBean;
}
