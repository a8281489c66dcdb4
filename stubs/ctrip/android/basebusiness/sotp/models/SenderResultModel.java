// Stand-in for the host's sender result: the token of a request that may be sent.
package ctrip.android.basebusiness.sotp.models;

public class SenderResultModel {
    private String token = "";
    private boolean canSender = true;
    private boolean unSync = true;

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

    public boolean isUnSync() {
        return unSync;
    }
}
