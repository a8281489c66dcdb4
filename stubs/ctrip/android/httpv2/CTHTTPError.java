// Stand-in for the host's HTTP error: a code and a message from the member server (ctrip.localserver).
package ctrip.android.httpv2;

public class CTHTTPError {
    public int statusCode;
    public int errorCode;
    public String errorInfo;
    public Exception exception;

    public CTHTTPError(int errorCode, String errorInfo) {
        this.statusCode = errorCode;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.exception = new Exception(errorInfo);
    }
}
