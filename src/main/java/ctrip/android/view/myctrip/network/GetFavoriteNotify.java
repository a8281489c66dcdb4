/*
 * Sends a uid and timestamp to ask about favourite notifications and receives a single int
 * notifyType in return.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

public class GetFavoriteNotify {

    @ProguardKeep
    public static class GetFavoriteNotifyRequest {
        public String uid;
        public String timestamp;

        /**
         * The dateTime argument is stored unchanged as timestamp, with no parsing or formatting.
         */
        public GetFavoriteNotifyRequest(String uid, String dateTime) {
            this.uid = uid;
            this.timestamp = dateTime;
        }


        public String getPath() {
            // A non-null handler from ASMUtils.getInterface supplies the path instead.
            if (ASMUtils.getInterface("e6bb6bee1975511bc43a438ca049ee7c", 1) != null) {
                return (String) ASMUtils.getInterface("e6bb6bee1975511bc43a438ca049ee7c", 1).accessFunc(1, new Object[0], this);
            }
            return "10279/json/GetFavoriteNotify";
        }
    }

    @ProguardKeep
    public static class GetFavoriteNotifyResponse {
        public int notifyType;
    }
}
