/*
 * Fetches the list of card types. The request carries no fields, only a path from getPath. The
 * response returns a ResultInfo and a list of CardTypeEntity records with Chinese and English
 * names, a code, nationality, rule, scene and sort key.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.List;

public class GetCardTypeList {

    @ProguardKeep
    public static class GetCardTypeListRequest {

        public String getPath() {
            // Because the request has no fields, the path is the only thing a registered handler
            // can vary here.
            if (ASMUtils.getInterface("c77caf6b46f6bbfa56a1ceb53da7f605", 1) != null) {
                return (String) ASMUtils.getInterface("c77caf6b46f6bbfa56a1ceb53da7f605", 1).accessFunc(1, new Object[0], this);
            }
            return "13867/getCardTypeList.json";
        }
    }

    @ProguardKeep
    public static class GetCardTypeListResponse {
        public ResultInfo result;
        public List<CardTypeEntity> cardTypeList;
    }

    public static class CardTypeEntity {
        public String cNName;
        public String cardTypeCode;
        public String eNName;
        public String nationality;
        public String rule;
        public String scene;
        /**
         * sort is a String, so ordering on it directly compares text, and "10" sorts before "9"
         * unless the value is parsed first.
         */
        public String sort;
    }

    /**
     * This ResultInfo names its status field result, not resultCode as in the OCR classes.
     */
    public static class ResultInfo {
        public String result;
        public String errMessage;
    }
}
