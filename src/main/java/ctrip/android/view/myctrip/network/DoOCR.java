/*
 * Models a card OCR call. The caller fills a mutable RequestParamModel with the image, a uuid, the
 * card and image sizes, a position box and extra key/value parameters. The DoOCRRequest
 * constructor copies that model into private fields, and getPath supplies the path the request
 * goes to. DoOCRResponse carries the recognised name, sex, card number, birth and name position,
 * plus a ResultInfo holding a result code and error message.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class DoOCR {

    @ProguardKeep
    public static class DoOCRRequest {
        private String cardNo;
        private int cardX;
        private int cardY;
        private int cardWidth;
        /**
         * The card rectangle and the image size are ints, while the ID position box further down
         * uses doubles, and the constructor copies each without conversion.
         */
        private int cardHeight;
        private int width;
        private int height;
        private double positionIdX;
        private double positionIdY;
        private double positionIdWidth;
        private double positionIdHeight;
        private String uuid;
        private String image;
        private ArrayList<ParameterItem> parameterList;

        /**
         * Reads every field of the model, so a null model throws NullPointerException. Later edits
         * to the model's strings and numbers don't reach the request, but parameterList is the
         * same list object, so changes to that list still show.
         */
        public DoOCRRequest(RequestParamModel model) {
            this.uuid = model.uuid;
            this.image = model.image;
            this.cardNo = model.cardNo;
            this.cardX = model.cardX;
            this.cardY = model.cardY;
            this.cardWidth = model.cardWidth;
            this.cardHeight = model.cardHeight;
            this.width = model.width;
            this.height = model.height;
            this.positionIdX = model.positionIdX;
            this.positionIdY = model.positionIdY;
            this.positionIdWidth = model.positionIdWidth;
            this.positionIdHeight = model.positionIdHeight;
            this.parameterList = model.parameterList;
        }

        public String getPath() {
            // If ASMUtils.getInterface yields a handler for this key, its accessFunc supplies the
            // path and the constant below is skipped.
            if (ASMUtils.getInterface("fb0d819373c2f66d86bf03653881e057", 1) != null) {
                return (String) ASMUtils.getInterface("fb0d819373c2f66d86bf03653881e057", 1).accessFunc(1, new Object[0], this);
            }
            // The default path is a constant that no field of the request affects.
            return "14227/doOCR.json";
        }
    }

    @ProguardKeep
    public static class DoOCRResponse {
        public String uuid;
        public ResultInfo result;
        public String name;
        public String sex;
        public String idCardNo;
        public String birth;
        public String namePosition;
    }

    public static class ResultInfo {
        public String resultCode;
        public String errMessage;
    }

    public static class ParameterItem {
        public String key;
        public String value;
    }

    /**
     * The caller fills this before passing it to the DoOCRRequest constructor; unset fields stay
     * null or zero and are copied as they are.
     */
    public static class RequestParamModel {
        public ArrayList<ParameterItem> parameterList;
        public String cardNo;
        public String image;
        public int width;
        public int height;
        public int cardX;
        public int cardY;
        public int cardWidth;
        public int cardHeight;
        public double positionIdWidth;
        public double positionIdHeight;
        public double positionIdX;
        public double positionIdY;
        public String uuid;
    }
}
