/*
 * Models a passport OCR call in the same shape as the card call. A caller fills RequestParamModel,
 * and DoOCRPassportRequest copies it into private fields and gives its path through getPath.
 * DoOCRPassportResponse returns the passport's fields (type, country code, issue and expiry dates,
 * places, card number, names in two scripts, sex, birth day, nationality and authority) with a
 * ResultInfo for the outcome.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class DoOCRPassport {

    /**
     * Unlike the card model it has no double position box; the letter position travels as a single
     * string, and fullCardNo replaces cardNo.
     */
    public static class RequestParamModel {
        public String image;
        public ArrayList<ParameterItem> parameterList;
        public String letterPosition;
        public String uuid;
        public String fullCardNo;
        public int cardY;
        public int cardX;
        public int cardWidth;
        public int cardHeight;
        public int width;
        public int height;
    }

    public static class ResultInfo {
        public String resultCode;
        public String errMessage;
    }

    /**
     * This ParameterItem and the ResultInfo above are separate types from DoOCR's classes of the
     * same names, so a list built for one request type cannot be passed to the other.
     */
    public static class ParameterItem {
        public String key;
        public String value;
    }

    @ProguardKeep
    public static class DoOCRPassportResponse {
        public String uuid;
        public ResultInfo result;
        public String type;
        public String countryCode;
        public String issueDate;
        public String issuePlace;
        public String birthPlace;
        public String cardNo;
        public String sex;
        public String expiryDate;
        public String cnLastName;
        public String cnFirstName;
        public String enLastName;
        public String enFirstName;
        public String birthDay;
        public String nationality;
        public String authority;
    }

    @ProguardKeep
    public static class DoOCRPassportRequest {
        private String fullCardNo;
        private String letterPosition;
        private String uuid;
        private String image;
        private ArrayList<ParameterItem> parameterList;
        private int cardX;
        private int cardY;
        private int cardWidth;
        private int cardHeight;
        private int width;
        private int height;

        /**
         * Copies each model field once, so a null model throws NullPointerException. The shared
         * parameterList reference means later additions to the model's list still appear in the
         * request.
         */
        public DoOCRPassportRequest(RequestParamModel model) {
            this.uuid = model.uuid;
            this.image = model.image;
            this.fullCardNo = model.fullCardNo;
            this.cardX = model.cardX;
            this.cardY = model.cardY;
            this.cardWidth = model.cardWidth;
            this.cardHeight = model.cardHeight;
            this.width = model.width;
            this.height = model.height;
            this.letterPosition = model.letterPosition;
            this.parameterList = model.parameterList;
        }


        public String getPath() {
            // A non-null handler from ASMUtils.getInterface decides the path through accessFunc,
            // and the fixed string is used only when none is found.
            if (ASMUtils.getInterface("3683f7f88262d75750c654927fcc5909", 1) != null) {
                return (String) ASMUtils.getInterface("3683f7f88262d75750c654927fcc5909", 1).accessFunc(1, new Object[0], this);
            }
            return "14227/doOCRPassport.json";
        }
    }
}
