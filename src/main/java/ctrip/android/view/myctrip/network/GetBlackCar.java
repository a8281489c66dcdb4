/*
 * Builds a profile lookup for one user. GetBlackCarRequest pairs the given uid with a fixed
 * business list, and getPath names the endpoint. GetBlackCarResponse receives profileList as
 * GetNewMsgCount.KeyPair entries. CardProfile holds a card status and type as ints.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.messagecenter.GetNewMsgCount;
import ctrip.foundation.ProguardKeep;

import java.util.Arrays;
import java.util.List;

public class GetBlackCar {

    @ProguardKeep
    public static class GetBlackCarRequest {
        private String uid;
        /**
         * Arrays.asList gives a fixed-size list with the single entry "MKT", so add or remove on
         * it throws UnsupportedOperationException.
         */
        private List<String> buList = Arrays.asList(new String[]{"MKT"});

        public GetBlackCarRequest(String uid) {
            this.uid = uid;
        }


        public String getPath() {
            // When a handler is registered under this key, its accessFunc result is returned as
            // the path.
            if (ASMUtils.getInterface("9b44d9ccc31de11f70cd634bc69352c5", 1) != null) {
                return (String) ASMUtils.getInterface("9b44d9ccc31de11f70cd634bc69352c5", 1).accessFunc(1, new Object[0], this);
            }
            return "10778/GetUserProfile.json";
        }
    }

    @ProguardKeep
    public static class GetBlackCarResponse {
        public List<GetNewMsgCount.KeyPair> profileList;
    }

    public static class CardProfile {
        public int cardStatus;
        public int cardType;
    }

}
