/*
 * Request and response shapes for the entrance info service call. The request carries the current
 * user id and its service path, and the response holds display text, a picture, a button and a
 * city id as plain strings.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.login.User;
import ctrip.foundation.ProguardKeep;

public class GetEntranceInfo {

    @ProguardKeep
    public static class GetEntranceInfoRequest {
        /**
         * The user id is read once, when the request is constructed, so a request built before
         * login or a user change keeps the old value.
         */
        public String uid = User.getUserID();

        public String getPath() {
            if (ASMUtils.getInterface("3e8d3ec212b1bc40e1961ba912800cc4", 1) != null) {
                return (String) ASMUtils.getInterface("3e8d3ec212b1bc40e1961ba912800cc4", 1).accessFunc(1, new Object[0], this);
            }
            // Relative service path, returned only when no ASMUtils handler overrides it.
            return "21024/getEntranceInfo.json";
        }

    }

    @ProguardKeep
    public static class GetEntranceInfoResponse {
        public String title;
        public String subTitle;
        public String picUrl;
        public String buttonName;
        public String buttonUrl;
        public String cityId;
    }
}
