/*
 * Describes the user info call: the request sends uids and bizType "Self" and offers both a path
 * and a full URL. The response holds a result code and a list of nickname and avatar entries. Each
 * method checks ASMUtils.getInterface first, using index 2 in getPath and index 1 in getUrl.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.business.login.User;
import ctrip.foundation.ProguardKeep;

import java.util.List;

public class GetUserInfo {


    @ProguardKeep
    public static class GetUserInfoRequest {
        /**
         * The id is read once, when the request object is built, so a later change of user does
         * not update a request that already exists.
         */
        public String uids = User.getUserID();
        public String bizType = "Self";

        public String getPath() {
            if (ASMUtils.getInterface("b347ca559284bfc3efea6cccd17ff3f6", 2) != null) {
                return (String) ASMUtils.getInterface("b347ca559284bfc3efea6cccd17ff3f6", 2).accessFunc(2, new Object[0], this);
            } else {
                return "10090/GetUserInfo.json";
            }
        }

        public String getUrl() {
            if (ASMUtils.getInterface("b347ca559284bfc3efea6cccd17ff3f6", 1) != null) {
                return (String) ASMUtils.getInterface("b347ca559284bfc3efea6cccd17ff3f6", 1).accessFunc(1, new Object[0], this);
            } else {
                // FAT and UAT each map to their own plain-http endpoint. Any other environment
                // type gets the https endpoint, which ends in the same 10090/GetUserInfo.json that
                // getPath returns.
                switch (Env.getNetworkEnvType()) {
                    case FAT:
                        return "http://ws.members.fws.qa.corp.example/Customer-User-CommonInfo/json/GetUserInfo";
                    case UAT:
                        return "http://ws.members.uat.qa.corp.example/Customer-User-CommonInfo/json/GetUserInfo";
                    default:
                        return "https://m.service.example/restapi/soa2/10090/GetUserInfo.json";
                }
            }
        }
    }

    @ProguardKeep
    public static class GetUserInfoResponse {
        public ResultEntity result;
        public List<UserInfoEntity> userInfos;
    }

    public static class UserInfoEntity {
        public String nickName;
        public String avatarUrl;
    }

    public static class ResultEntity {
        public int resultCode;
    }


}
