// Stand-in for the host's request listener base: a BaseServerInterface that ignores the start and the cancel of a request.
package ctrip.android.activity.interfaces;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.sender.SenderResultModel;

public abstract class CtripServerInterfaceNormal implements BaseServerInterface {
    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
    }
}
