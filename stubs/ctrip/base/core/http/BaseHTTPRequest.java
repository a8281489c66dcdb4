// Stand-in for the host's SOA request base: the service path a request goes to and its time-out.
package ctrip.base.core.http;

public class BaseHTTPRequest {
    private int timeout = 15000;

    /** The service path, by default the request's class name without "Request". */
    public String getPath() {
        return getClass().getSimpleName().replace("Request", "");
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
