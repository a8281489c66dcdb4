// Stand-in for the host's numbered-service callback of the traveller pages.
package ctrip.android.personinfo.interfaces;

import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;

public interface ICommonInfoSotpCallback {
    void onResponse(String requestTag, BusinessResponseEntity entity, SOTPClient.SOTPError error);
}
