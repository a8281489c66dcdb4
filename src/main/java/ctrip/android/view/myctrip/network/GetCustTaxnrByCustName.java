/*
 * Looks up customer tax details by name. The request sends an int query mode and a list of
 * CustNameInfo names. The response returns an int code, a message and one ResultInfo per group,
 * each with a requestCustName and a list of CustInfo records holding account, address, name, bank,
 * phone and the tax number.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class GetCustTaxnrByCustName {

    @ProguardKeep
    public static class GetCustTaxnrByCustNameRequest {
        public int queryMode;
        public ArrayList<CustNameInfo> custNameList;

        /**
         * Keeps the caller's list itself rather than a copy, so names added to it before sending
         * go out with the request.
         */
        public GetCustTaxnrByCustNameRequest(int queryMode, ArrayList<CustNameInfo> custNameList) {
            this.queryMode = queryMode;
            this.custNameList = custNameList;
        }


        public String getPath() {
            // If ASMUtils.getInterface finds a handler, its accessFunc supplies the path instead
            // of the constant.
            if (ASMUtils.getInterface("4ee339aa5efbe4b474f1b3d06699945c", 1) != null) {
                return (String) ASMUtils.getInterface("4ee339aa5efbe4b474f1b3d06699945c", 1).accessFunc(1, new Object[0], this);
            }
            return "12251/getCustTaxnrByCustName.json";
        }
    }

    public static class CustNameInfo {
        public String custName;
    }

    @ProguardKeep
    public static class GetCustTaxnrByCustNameResponse {
        public int resultCode;
        public ArrayList<ResultInfo> resultList;
        public String resultMsg;
    }

    /**
     * One requestCustName string can carry several CustInfo entries, since custInfoList is a list.
     */
    public static class ResultInfo {
        public ArrayList<CustInfo> custInfoList;
        public String requestCustName;
    }

    public static class CustInfo {
        public String custAcct;
        public String custAddr;
        public String custName;
        public String custBank;
        public String custTel;
        public String custTaxNr;
    }
}
