// Stand-in for the host's synchronous service call: hands the request to the in-process member server (ctrip.localserver.MemberServer).
package ctrip.business.sotp;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.localserver.MemberServer;

public class CtripBusiness {
    public static BusinessResponseEntity sendServer(BusinessRequestEntity request, Class<?> responseClass) {
        return MemberServer.get().serve(request, responseClass);
    }
}
