// Stand-in for the host's request listener: told when a request handed to CtripServerManager starts, succeeds, fails or is cancelled.
package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.sender.SenderResultModel;

public interface BaseServerInterface {
    void bussinessStar(SenderResultModel senderResultModel);

    void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache);

    void bussinessCancel(String token, ResponseModel responseModel);
}
