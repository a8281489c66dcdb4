// Stand-in for the host's common-passenger list service: the request (the id of the passenger asked for, as its version), the response and one passenger as the service sends it.
package ctrip.android.personinfo.passenger.network;

import java.util.ArrayList;

public class GetCommonPassenger {
    public static class GetCommonPassengerRequest {
        public String version;

        public GetCommonPassengerRequest(String version) {
            this.version = version;
        }

        public String getPath() {
            return "GetCommonPassenger.json";
        }
    }

    public static class GetCommonPassengerResponse {
        public ArrayList<CommonPassengerInfo> CommonPassengers;
    }

    public static class CommonPassengerInfo {
        public int PassengerID;
        public String CNName;
        public String ENName;
        public int Gender;
        public String Birthday;
        public String Nationality;
        public String MobilePhone;
    }
}
