// Stand-in for the host's legacy sender task: the requests of one send and their responses, by index.
package ctrip.business.util;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

public class SenderTask {
    private final String token;
    private final BusinessRequestEntity[] requestEntityArr;
    private final BusinessResponseEntity[] responseEntityArr;

    public SenderTask(String token, BusinessRequestEntity... requests) {
        this.token = token;
        this.requestEntityArr = requests;
        this.responseEntityArr = new BusinessResponseEntity[requests.length];
    }

    public String getToken() {
        return token;
    }

    public BusinessRequestEntity[] getRequestEntityArr() {
        return requestEntityArr;
    }

    public BusinessResponseEntity[] getResponseEntityArr() {
        return responseEntityArr;
    }
}
