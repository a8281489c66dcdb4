// Stand-in for the host's JSON service request base: a request names its service path.
package ctrip.android.http;

public class BaseHTTPRequest {
    public String getPath() {
        return "";
    }
}
