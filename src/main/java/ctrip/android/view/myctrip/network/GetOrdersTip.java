/*
 * Requests order tips near a place. GetDetailOrderTipRequest takes a place name and coordinates
 * and fixes the channel and tip count, and getPath names the endpoint. GetDetailOrderTipResponse
 * holds two tip lists and a Result, and it compares and hashes by those three fields so equal
 * content gives equal hash codes.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.http.Result;
import ctrip.android.view.myctrip.model.entities.NewTipOrderEntity;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.foundation.ProguardKeep;

import java.util.List;

public class GetOrdersTip {

    @ProguardKeep
    public static class GetDetailOrderTipRequest {
        private String channel = "App";
        private String poiName;
        private String clientVersion;
        private String uid;
        private double longitude;
        private double latitude;
        /**
         * Defaults to 5. The constructor leaves clientVersion, uid and bizTypes null, and nothing
         * in this class sets them afterwards.
         */
        private int needTipsCount = 5;
        private List<String> bizTypes;

        public GetDetailOrderTipRequest(String poiName, double longitude, double latitude) {
            this.poiName = poiName;
            this.longitude = longitude;
            this.latitude = latitude;
        }


        public String getPath() {
            // A handler found by ASMUtils.getInterface supplies the path in place of the constant.
            if (ASMUtils.getInterface("a0aebd2ea31032f73ec3461f43678158", 1) != null) {
                return (String) ASMUtils.getInterface("a0aebd2ea31032f73ec3461f43678158", 1).accessFunc(1, new Object[0], this);
            }
            return "11312/GetOrdersTip.json";
        }
    }

    @ProguardKeep
    public static class GetDetailOrderTipResponse {
        public List<TipOrderEntity> tipOrders;
        public List<NewTipOrderEntity> tipOrdersNew;
        public Result result;

        @Override
        public boolean equals(Object obj) {
            boolean equals;
            // The same key is used for hashCode with index 2, so a handler registered under it
            // takes over both methods.
            if (ASMUtils.getInterface("096239b768dde1024f7389f3405a3ddd", 1) != null) {
                return ((Boolean) ASMUtils.getInterface("096239b768dde1024f7389f3405a3ddd", 1).accessFunc(1, new Object[]{obj}, this)).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            // The getClass test means an instance of a subclass never equals an instance of this
            // class, even with identical fields.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            GetDetailOrderTipResponse response = (GetDetailOrderTipResponse) obj;
            // Compares result, then tipOrdersNew, then tipOrders, treating two nulls as equal at
            // each step. For example, two responses with every field null are equal, and any
            // single mismatch returns false.
            if (this.result != null ? this.result.equals(response.result) : response.result == null) {
                if (this.tipOrdersNew != null ? this.tipOrdersNew.equals(response.tipOrdersNew) : response.tipOrdersNew == null) {
                    if (this.tipOrders != null) {
                        equals = this.tipOrders.equals(response.tipOrders);
                    } else {
                        equals = response.tipOrders != null ? false : true;
                    }
                    return equals;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (ASMUtils.getInterface("096239b768dde1024f7389f3405a3ddd", 2) != null) {
                return ((Integer) ASMUtils.getInterface("096239b768dde1024f7389f3405a3ddd", 2).accessFunc(2, new Object[0], this)).intValue();
            }
            // Combines the same three fields as equals, with a null counting as 0. If result
            // hashes to 1 and both lists are null, the value is ((1*31)+0)*31+0 = 961; with all
            // three null it is 0.
            return ((((this.result != null ? this.result.hashCode() : 0) * 31) + (this.tipOrdersNew != null ? this.tipOrdersNew.hashCode() : 0)) * 31) + (this.tipOrders != null ? this.tipOrders.hashCode() : 0);
        }
    }

}
