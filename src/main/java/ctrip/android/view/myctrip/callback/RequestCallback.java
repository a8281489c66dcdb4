/*
 * Declares the one callback that receives a business response with any SOTP error.
 */
package ctrip.android.view.myctrip.callback;

import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;

public interface RequestCallback {

    /**
     * 请求完成
     */
    void onResponse(BusinessResponseEntity response,SOTPClient.SOTPError sotpError);
}
