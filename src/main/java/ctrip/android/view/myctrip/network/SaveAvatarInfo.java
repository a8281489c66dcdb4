/*
 * Describes the call that saves an avatar URL for a uid. The request sets channelType to "MAIN"
 * and takes uid and avatarUrl from its constructor, and the response holds a single resultCode.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

public class SaveAvatarInfo {
    @ProguardKeep
    public static class SaveAvatarInfoRequest {
        private String uid;
        /**
         * Every request sends "MAIN" here, because no constructor or setter changes this field.
         */
        private String channelType = "MAIN";
        private String avatarUrl;

        public SaveAvatarInfoRequest(String uid, String avatarUrl) {
            this.uid = uid;
            this.avatarUrl = avatarUrl;
        }

        public String getPath() {
            if (ASMUtils.getInterface("65f31eee696278a86d764dacd96d4ea0", 1) != null) {
                return (String) ASMUtils.getInterface("65f31eee696278a86d764dacd96d4ea0", 1).accessFunc(1, new Object[0], this);
            } else {
                // This call shares the 10090 prefix with the GetUserInfo call.
                return "10090/SaveAvatarName.json";
            }
        }
    }

    @ProguardKeep
    public static class SaveAvatarInfoResponse {
        public Result result;
    }

    public static class Result {
        public int resultCode;
    }
}
