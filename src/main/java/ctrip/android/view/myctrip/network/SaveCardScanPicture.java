/*
 * Defines the request and response types for uploading an ID-card scan picture. The caller fills a
 * RequestParamModel and passes it to SaveCardScanPictureRequest, which copies each field and sends
 * to the saveIdCardScanPicture.json path. The response type adds nothing to BaseHTTPResponse.
 */
package ctrip.android.view.myctrip.network;

import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;

/**
 * 上传证件扫描照片
 */
public class SaveCardScanPicture {

    /**
     * Plain holder the caller fills before building a request; the constructor reads it only once,
     * so later edits to it do not reach an existing request.
     */
    public static class RequestParamModel {
        public String base64;
        public String cardNo;
        public int cardX;
        public int cardY;
        public int cardWidth;
        public int cardHeight;
        public int width;
        public int height;
    }

    /**
     * 上传证件扫描照片请求
     */
    public static class SaveCardScanPictureRequest extends BaseHTTPRequest {

        private String base64;
        private String cardNo;
        private int cardX;
        private int cardY;
        private int cardWidth;
        private int cardHeight;
        private int width;
        private int height;

        /**
         * paramModel must be non-null, since its first field read would otherwise throw a
         * NullPointerException.
         */
        public SaveCardScanPictureRequest(RequestParamModel paramModel) {
            this.base64 = paramModel.base64;
            this.cardNo = paramModel.cardNo;
            this.cardX = paramModel.cardX;
            this.cardY = paramModel.cardY;
            this.cardWidth = paramModel.cardWidth;
            this.cardHeight = paramModel.cardHeight;
            this.width = paramModel.width;
            this.height = paramModel.height;
        }

        @Override
        public String getPath() {
            // The same fixed path is returned for every request, whatever its field values.
            return "10846/saveIdCardScanPicture.json";
        }
    }

    /**
     * 上传证件扫描照片返回
     */
    public static class SaveCardScanPictureResponse extends BaseHTTPResponse {
    }
}
