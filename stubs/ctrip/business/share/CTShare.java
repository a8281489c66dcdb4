// Stand-in for the host's share service: no third-party share app is installed here, and a share answers
// "failed" with the reason.
package ctrip.business.share;

import android.content.Context;

public class CTShare {
    public enum CTShareType {
        CTShareTypeWeixinFriend, CTShareTypeWeixinCircle
    }

    public enum CTShareResult {
        CTShareResultSuccess, CTShareResultCancel, CTShareResultFail
    }

    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult result, CTShareType type, String errorMessage);
    }

    public CTShare(Context context, String source) {
    }

    public boolean isThirdAppInstallWithShareType(CTShareType type) {
        return false;
    }

    public void doOneShare(CTShareModel model, CTShareType type, CTShareResultListener listener) {
        if (listener != null) {
            listener.onShareResultBlock(CTShareResult.CTShareResultFail, type, "未安装分享应用");
        }
    }
}
