/*
 * Request and response shapes for the equity card service. The request sends the last recorded
 * show time from MyCtripPrefs plus a level code the caller sets. The response carries level,
 * discount and count values as strings, plus a list of titled equity entries. The response and its
 * entries are Serializable, so they can be placed in Intent extras or Bundles.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.util.MyCtripPrefs;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

public class GetEquityCard {

    @ProguardKeep
    public static class GetEquityCardResponse implements Serializable {
        /**
         * String fields start as empty strings rather than null, but equityTitles has no default
         * and may be null.
         */
        public String isShow = "";
        public String avatar = "";
        public String nickname = "";
        public String curLevelCode = "";
        public String curLevelName = "";
        public String nextLevelDescription = "";
        public String hotelDiscount = "";
        public String couponCount = "";
        public String pointsFactor = "";
        public String levelUpPercent = "";
        public String equityCount = "";
        public ArrayList<EquityTitle> equityTitles;
    }

    public static class EquityTitle implements Serializable {
        public String icon = "";
        public String description = "";
    }


    @ProguardKeep
    public static class GetEquityCardRequest {
        /**
         * Read from preferences at construction time and defaults to an empty string when the key
         * has never been stored.
         */
        public String lastShowTime = MyCtripPrefs.getString("equityCardLastShowTime", "");
        /**
         * Left null here, so the caller must assign it before the request is sent.
         */
        public String curLevelCode;

        public String getPath() {
            if (ASMUtils.getInterface("fef5ec15bfda7101984f1b09a4b64ad2", 1) != null) {
                return (String) ASMUtils.getInterface("fef5ec15bfda7101984f1b09a4b64ad2", 1).accessFunc(1, new Object[0], this);
            }
            return "11838/GetEquityCard.json";
        }
    }
}
