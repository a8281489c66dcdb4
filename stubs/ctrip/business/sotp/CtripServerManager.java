// Stand-in for the host's server manager: keeps the tokens of the requests it was asked to send; the request was already answered when its sender ran, so each listener hears that outcome now (the member server's answer, or, for a request with no answer here such as a badge clear, whether it could be sent).
package ctrip.business.sotp;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

public class CtripServerManager {
    public static final ArrayList<String> sentTokens = new ArrayList<String>();

    public static void getTargetNow(CtripBussinessExchangeModel model, Fragment fragment, Activity activity) {
        if (model == null || model.getSenderResultModel() == null) {
            return;
        }
        SenderResultModel result = model.getSenderResultModel();
        sentTokens.add(result.getToken());
        BusinessResponseEntity response = result.getResponseEntity();
        ResponseModel responseModel = new ResponseModel();
        for (BaseServerInterface listener : model.getServerInterfaces()) {
            listener.bussinessStar(result);
        }
        boolean success = response != null ? "0".equals(response.getResponseState()) : result.isCanSender();
        if (!success) {
            responseModel.setErrorCode(response == null ? 0 : response.getErrorCode());
            responseModel.setErrorInfo(response == null ? result.getErrorInfo() : response.getErrorInfo());
        }
        for (BaseServerInterface listener : model.getServerInterfaces()) {
            if (success) {
                listener.bussinessSuccess(result.getToken(), responseModel, false);
            } else {
                listener.bussinessFail(result.getToken(), responseModel, false);
            }
        }
    }
}
