/*
 * Describes the call that returns senateUrl. The request has no fields, and its getPath returns
 * the dispatcher's result when ASMUtils.getInterface gives one, or 12112/getSenateUrl.json
 * otherwise. The response carries resultCode, resultMsg and senateUrl.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

/**
 * 高端会员地址
 */
public class GetSenateUrl {
    @ProguardKeep
    public static class GetSenateResquest {
        public GetSenateResquest() {
        }

        public String getPath() {
            if (ASMUtils.getInterface("c4db2074ba283fc5b4a74ec3a447cbb4", 1) != null) {
                return (String) ASMUtils.getInterface("c4db2074ba283fc5b4a74ec3a447cbb4", 1).accessFunc(1, new Object[0], this);
            } else {
                return "12112/getSenateUrl.json";
            }
        }
    }

    @ProguardKeep
    public static class GetSenateResponse {
        public int resultCode;
        public String resultMsg;
        public String senateUrl;
    }
}
