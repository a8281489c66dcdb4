// Stand-in for the host's older server manager: the request was already answered by the member server when its sender ran, so each listener hears that outcome now.
package ctrip.android.activity.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

public class CtripServerManager {
    public static void getTargetNow(CtripBussinessExchangeModel model, Fragment fragment, Activity activity) {
        SenderResultModel result = model.getSenderResultModel();
        BusinessResponseEntity response = result.getResponseEntity();
        ResponseModel responseModel = new ResponseModel();
        for (BaseServerInterface listener : model.getServerInterfaces()) {
            listener.bussinessStar(result);
        }
        boolean success = response != null && "0".equals(response.getResponseState());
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
