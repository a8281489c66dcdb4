/*
 * Fetches outer rights-and-interest offers. The request sets a fixed platform, channel ID, product
 * line and a type list seeded with 1, and getPath names the endpoint. The response lists
 * UserViewOuterRightsInfo entries, each with text, an image, an ID, counts, type, name, grant
 * content, end time and an optional action link.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class GetOuterRightsInterestInfo {

    @ProguardKeep
    public static class GetOuterRightsInterestInfoRequest {
        public String platform = "app";
        /**
         * The platform, channel ID and product line start at the same fixed values for every
         * request and are public, so they can be changed before sending.
         */
        public int channelID = 1001;
        public int productLineID = 0;
        public ArrayList rightsInterestTypeList = new ArrayList();

        public GetOuterRightsInterestInfoRequest() {
            // The raw list receives an Integer autoboxed from 1, so each new request starts with
            // that single entry.
            this.rightsInterestTypeList.add(1);
        }


        public String getPath() {
            // If a handler is registered under this key, its accessFunc result becomes the path.
            if (ASMUtils.getInterface("7216129e341452245a4632ca13f76d68", 1) != null) {
                return (String) ASMUtils.getInterface("7216129e341452245a4632ca13f76d68", 1).accessFunc(1, new Object[0], this);
            }
            return "13052/json/getOuterRightsInterestInfo";
        }
    }

    @ProguardKeep
    public static class GetOuterRightsInterestInfoResponse {
        public ArrayList<UserViewOuterRightsInfo> userViewOuterRightsInfoList;
    }

    public static class ViewUserRightsInterestAction {
        public String actioinDesc;
        public String actioinHref;
        public String actioinName;
    }

    public static class UserViewOuterRightsInfo {
        public String description;
        public String imageUrl;
        /**
         * The ID is a long, while both receive counts and the type are ints.
         */
        public long rightsInterestID;
        public int receiveUserNumber;
        public int userReceiveNumber;
        public int rightsInterestType;
        public String rightsInterestName;
        public String grantContent;
        /**
         * The end time is a String and must be parsed before any date comparison.
         */
        public String endDateTime;
        public ViewUserRightsInterestAction viewUserRightsInterestAction;
    }
}
