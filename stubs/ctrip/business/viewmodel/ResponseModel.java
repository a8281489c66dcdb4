// Stand-in for the host's older response outcome: error code and error text of a request.
package ctrip.business.viewmodel;

public class ResponseModel {
    private int errorCode;
    private String errorInfo = "";

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
