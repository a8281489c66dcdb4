// Stand-in for the host's legacy sender result: whether the request may be sent (its values passed the check) and its token.
package ctrip.sender;

public class SenderResultModel {
    private String token;
    private boolean canSender;
    private String errorInfo = "";

    public SenderResultModel() {
        this("", true);
    }

    public SenderResultModel(String token, boolean canSender) {
        this.token = token;
        this.canSender = canSender;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCanSender() {
        return canSender;
    }

    public void setCanSender(boolean canSender) {
        this.canSender = canSender;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    private ctrip.business.BusinessResponseEntity responseEntity;

    /** The last answer the sender got for this token (null before it is sent). */
    public ctrip.business.BusinessResponseEntity getResponseEntity() {
        return responseEntity;
    }

    public void setResponseEntity(ctrip.business.BusinessResponseEntity responseEntity) {
        this.responseEntity = responseEntity;
    }

    /** Requests are sent at once, never from a cache. */
    public boolean isUnSync() {
        return true;
    }
}
