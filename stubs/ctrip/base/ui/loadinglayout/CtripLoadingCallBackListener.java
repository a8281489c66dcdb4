// Stand-in for the host's loading-panel callback: told when a load the panel was handed succeeded or failed.
package ctrip.base.ui.loadinglayout;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

public interface CtripLoadingCallBackListener {
    void businessSuccess(String requestTag, ResponseModel responseModel, boolean isModelOperate);

    void businessFail(String requestTag, ResponseModel responseModel, boolean isModelOperate);

    void businessCancel(String requestTag, ResponseModel responseModel);
}
