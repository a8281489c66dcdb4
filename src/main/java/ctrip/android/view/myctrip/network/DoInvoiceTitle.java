/*
 * Declares request and response holders for invoice-title calls. The two requests extend
 * BaseHTTPRequest and carry an id and a title string; the save request also carries the tax and
 * bank fields. The response types extend BaseHTTPResponse and carry an InvoiceTitleResult status;
 * the save and check responses also carry a list of InvoiceTitleDetailData. Each request reports
 * its endpoint through getPath, and the response classes have no behavior of their own.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.core.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;

import java.util.ArrayList;

public class DoInvoiceTitle {
    public static class SaveInvoiceRequest extends BaseHTTPRequest {
        private int inId;
        private String intle;
        public String invoiceTitleType;
        public String taxpayerNumber;
        public String companyAddress;
        public String companyTelephone;
        public String bankName;
        public String bankAccount;
        private String uid;

        /**
         * Copies each field from the given detail object, storing its tle as intle; the argument
         * must be non-null because its fields are read directly.
         */
        public SaveInvoiceRequest(InvoiceTitleDetailData mInvoiceTitleDetailData) {
            this.inId = mInvoiceTitleDetailData.inId;
            this.intle = mInvoiceTitleDetailData.tle;
            this.invoiceTitleType = mInvoiceTitleDetailData.invoiceTitleType;
            this.taxpayerNumber = mInvoiceTitleDetailData.taxpayerNumber;
            this.companyAddress = mInvoiceTitleDetailData.companyAddress;
            this.companyTelephone = mInvoiceTitleDetailData.companyTelephone;
            this.bankName = mInvoiceTitleDetailData.bankName;
            this.bankAccount = mInvoiceTitleDetailData.bankAccount;
        }

        @Override
        public String getPath() {
            // When ASMUtils.getInterface returns an object for this key and index 1, the String
            // from its accessFunc replaces the built-in path; otherwise the fixed relative path
            // below is returned.
            if (ASMUtils.getInterface("5d1b7ea3f9c01aa1154e720c2106ff28", 1) != null) {
                return (String) ASMUtils.getInterface("5d1b7ea3f9c01aa1154e720c2106ff28", 1).accessFunc(1, new Object[0], this);
            }
            return "10091/mutateInvoiceTitle.json";
        }

    }


    public static class CheckInvoiceTitleRequest extends BaseHTTPRequest {
        private int inId;
        private String intle;
        private String uid;

        public CheckInvoiceTitleRequest(int inId, String intle) {
            this.inId = inId;
            this.intle = intle;
        }

        @Override
        public String getPath() {
            // Same lookup as the save request but under its own key; with no object found, the
            // check endpoint path is used.
            if (ASMUtils.getInterface("e8e65d11e73b967fd92ed6cae39da4ae", 1) != null) {
                return (String) ASMUtils.getInterface("e8e65d11e73b967fd92ed6cae39da4ae", 1).accessFunc(1, new Object[0], this);
            }
            return "10091/CheckInvoiceTitle.json";
        }

    }

    public static class SaveInvoiceResponse extends BaseHTTPResponse {
        public int inId;
        public InvoiceTitleResult result;
        public ArrayList<InvoiceTitleDetailData> resultData;
    }

    public static class CheckInvoiceTitleResponse extends BaseHTTPResponse {
        public int inId;
        public InvoiceTitleResult result;
        public ArrayList<InvoiceTitleDetailData> resultData;
    }

    /**
     * Used by the save request's constructor and by both list-bearing responses; its tle field
     * becomes intle in the requests.
     */
    public static class InvoiceTitleDetailData {
        public int inId;
        public String tle;
        public String invoiceTitleType;
        public String taxpayerNumber;
        public String companyAddress;
        public String companyTelephone;
        public String bankName;
        public String bankAccount;
    }

    public static class GetInvoiceTitleListResponse extends BaseHTTPResponse {
        public InvoiceTitleResult result;
    }

    public static class DeleteInvoiceTitleListResponse extends BaseHTTPResponse {
        public InvoiceTitleResult result;
    }

    /**
     * Each of the four response types holds one of these; unset fields keep Java's defaults of
     * zero and null.
     */
    public static class InvoiceTitleResult {
        public int resultCode;
        public String resultMsg;
    }

}
