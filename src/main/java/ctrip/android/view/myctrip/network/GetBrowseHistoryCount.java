/*
 * Asks for browse-history counts. The request has no constructor arguments and sends only a
 * channel field. The response pairs a ResultStatus (message and int code) with a list of
 * ChannelHistoryCountInfo entries.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class GetBrowseHistoryCount {

    @ProguardKeep
    public static class GetBrowseHistoryCountResquest {
        /**
         * Defaults to "App" for every new request; it is public, so a caller can change it before
         * sending.
         */
        public String channel = "App";

        public String getPath() {
            // A handler found by ASMUtils.getInterface overrides the returned path.
            if (ASMUtils.getInterface("8e2ca47b30161b56d82a78c3f7ade48a", 1) != null) {
                return (String) ASMUtils.getInterface("8e2ca47b30161b56d82a78c3f7ade48a", 1).accessFunc(1, new Object[0], this);
            }
            return "11298/getBrowseHistoryCount.json";
        }
    }

    @ProguardKeep
    public static class GetBrowseHistoryCountResponse {
        public ResultStatus result;
        /**
         * Each entry is a key and value both typed String, so a count arrives as text and must be
         * parsed before any arithmetic.
         */
        public ArrayList<ChannelHistoryCountInfo> channelHistoryCountInfos;
    }

    public static class ChannelHistoryCountInfo {
        public String key;
        public String value;
    }

    public static class ResultStatus {
        public String resultMsg;
        public int resultCode;
    }
}
