// Stand-in for the host's service response envelope: state "0" success / "1" failure, the response bean, an error code and text.
package ctrip.business;

public class BusinessResponseEntity {
    private String responseState = "0";
    private CtripBusinessBean responseBean;
    private int errorCode;
    private String errorInfo = "";
    private String token = "";

    public static BusinessResponseEntity getInstance() {
        return new BusinessResponseEntity();
    }

    public String getResponseState() {
        return responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(CtripBusinessBean responseBean) {
        this.responseBean = responseBean;
    }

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
