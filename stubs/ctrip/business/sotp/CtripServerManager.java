// Stand-in for the host's server manager: keeps the tokens of the requests it was asked to send and tells their listeners the outcome (a badge clear has no data to change here).
package ctrip.business.sotp;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;

import java.util.ArrayList;

public class CtripServerManager {
    public static final ArrayList<String> sentTokens = new ArrayList<String>();

    public static void getTargetNow(CtripBussinessExchangeModel model, Fragment fragment, Activity activity) {
        if (model != null && model.getSenderResultModel() != null) {
            sentTokens.add(model.getSenderResultModel().getToken());
            // The senders here answer at once: a request that could be sent has succeeded.
            for (BaseServerInterface serverInterface : model.getServerInterfaces()) {
                serverInterface.bussinessStar(model.getSenderResultModel());
                if (model.getSenderResultModel().isCanSender()) {
                    serverInterface.bussinessSuccess(model.getSenderResultModel().getToken(), null, false);
                } else {
                    serverInterface.bussinessFail(model.getSenderResultModel().getToken(), new ResponseModel(), false);
                }
            }
        }
    }
}
