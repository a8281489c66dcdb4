/*
 * Routes named bus requests for this module to screens, classes and services. doDataJob compares
 * pBizName with the MyCtripConstants names or with inline literals, and the first branch that
 * matches runs: it starts an activity, returns a class or singleton, or starts work, and an
 * unknown name gives null. doAsyncDataJob handles the two picker flows, each adding a fragment to
 * the caller's activity and reporting the user's choice later through the AsyncCallResultListener.
 * The password branch shares currentProgressFragment with showLoading and hideLoading, which keeps
 * the progress dialog alive between sending the request and receiving the response. Every method
 * except the constructor first asks ASMUtils.getInterface for a handler at its own index, and if
 * one exists it hands the call over and skips its own body.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pinyin.ChineseTranslateCallback;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.fragment.MyCtripHomeFragmentV5;
import ctrip.android.view.myctrip.fragment.MyCtripHomeFragmentV6;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.AbTestFlags;
import ctrip.android.view.myctrip.manager.MyCtripNavigator;
import ctrip.android.view.myctrip.model.OtherPasswordChangeResponse;
import ctrip.android.view.myctrip.plugin.CRNVisaListPlugin;
import ctrip.android.view.myctrip.callback.RequestCallback;
import ctrip.android.view.myctrip.sender.SenderManager;
import ctrip.android.view.myctrip.sender.UserInfoSender;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.android.view.myctrip.tablet.MyctripHomeTableActivity;
import ctrip.android.view.myctrip.tablet.MyctripHomeTabletFragment;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.android.view.myctrip.views.address.CommonAddressSelectFragment;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleListBaseFragment;
import ctrip.android.view.myctrip.views.passenger.CardScanLocalSelActivity;
import ctrip.android.view.myctrip.views.passenger.pinyin.ChineseTranslateActivity;
import ctrip.android.view.myctrip.views.passenger.scan.activity.ScanNoFrameActivity;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;
import ctrip.business.comm.SOTPClient;
import ctrip.business.notification.CtripLocalNotifyManager;
import ctrip.business.userinfo.CustomerUserInvoiceModel;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的总线，总线接口
 */
public class MyCtripBusObject extends BusObject {

    /**
     * Passes the bus id to BusObject unchanged.
     */
    public MyCtripBusObject(String busId) {
        super(busId);
    }

    //公用进度条dialog
    private CtripBaseDialogFragmentV2 currentProgressFragment;

    /**
     * Registers CRNVisaListPlugin with the shared CRNPluginManager when the bundle is created;
     * this is skipped if a handler exists for index 1.
     */
    @Override
    public void onBundleCreate() {
        // If a handler is found under this class key at index 1, it gets this instance and no
        // arguments, and the registration below does not run.
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 1) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 1).accessFunc(1, new Object[]{}, this);
            return;
        }

        //注册CRN插件
        CRNPluginManager.get().registFunctions(Arrays.asList(new CRNPlugin[]{
                new CRNVisaListPlugin()
        }));
    }

    /**
     * Answers a bus request synchronously and returns the value produced by the matching branch: a
     * class, a singleton, a JSONObject, a URL string, a Boolean or a request result.
     * Navigation-only branches return null. Items in pData are read by position and cast directly
     * in most branches, so callers must pass the count and types that the named branch expects.
     */
    @Override
    public Object doDataJob(Context pContext, String pBizName, Object... pData) {
        // A handler at index 2 receives the context, the name and the raw pData array, and its
        // return value replaces the normal result.
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 2) != null) {
            return ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 2).accessFunc(2, new Object[]{pContext, pBizName, pData}, this);
        }

        Object result = null;
        // This is the only name matched without regard to case; the other branches use exact
        // equals.
        if (MyCtripConstants.BIZNAME_EXEC_COMMAND.equalsIgnoreCase(pBizName)) {
            BusinessRequestEntity requestEntity = null;
            // Only the first data item is used. With no data, null is passed on to
            // dispatchRequest.
            if (pData != null && pData.length > 0) {
                requestEntity = (BusinessRequestEntity) pData[0];
            }
            result = MyCtripBusinessRequester.getInstance().dispatchRequest(
                    requestEntity
            );
        } else if (MyCtripConstants.BIZNAME_GET_MyCtripHomeFragmentV2_CLASS.equals(pBizName)) {
            //我的携程FragmentV2
            result = AbTestFlags.isMyHomeExp190610B() ? MyCtripHomeFragmentV6.class : MyCtripHomeFragmentV5.class;
        } else if (MyCtripConstants.BIZNAME_GET_MyctripHomeTabletFragment_CLASS.equals(pBizName)) {
            result = MyctripHomeTabletFragment.class;
        } else if (MyCtripConstants.BIZNAME_GOTO_MY_CTRIP.equals(pBizName)) {
            // 转到我的携程主界面
            if (pContext != null) {
                // No FLAG_ACTIVITY_NEW_TASK is added here, unlike the FAQ branch, so pContext is
                // expected to be an Activity.
                Intent gotoIntent = new Intent(pContext, MyctripHomeTableActivity.class);
                pContext.startActivity(gotoIntent);
            }
        } else if (MyCtripConstants.BIZNAME_START_SETTINGS_ACTIVITY.equals(pBizName)) {
            if (pContext != null) {
                Intent intent = new Intent(pContext, SettingActivity.class);
                pContext.startActivity(intent);
            }
        } else if (MyCtripConstants.BIZNAME_SHOW_WELCOME_PAGE.equals(pBizName)) {
            // 显示新手引导页面
            if (pContext != null) {
                // The guide-page activity class is fetched from the home module over the bus each
                // time, and the Intent is built from whatever class that call returns.
                Class<?> cls = (Class<?>) Bus.callData(null, "home/NEW_GUIDE_PAGE");
                Intent intent = new Intent(pContext, cls);
                pContext.startActivity(intent);
            }
        } else if (MyCtripConstants.BIZNAME_GOTO_FAQ_ACTIVITY.equals(pBizName)) {
            if (pContext != null) {
                // A non-empty String in pData[0] overwrites the static FAQListActivity.helpUrl.
                // Without one, the value already held in that static field stays in effect for
                // this launch.
                if (pData != null && pData.length > 0 && pData[0] instanceof String) {
                    if (!StringUtil.emptyOrNull((String) pData[0])) {
                        FAQListActivity.helpUrl = (String) pData[0];
                    }
                }
                Intent faqIntent = new Intent(pContext, FAQListActivity.class);
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context, such as the application context, so the flag is set only in that case.
                if (!(pContext instanceof Activity)) {
                    faqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                pContext.startActivity(faqIntent);
            }
        } else if (MyCtripConstants.BIZNAME_GET_LOCAL_NOTIFY_MANAGER.equals(pBizName)) {
            if (pContext != null) {
                // Although the manager is a singleton, it is returned only when a context is
                // given; with a null context the result stays null.
                result = CtripLocalNotifyManager.getInstance();
            }
        } else if (pBizName.equals("myctrip/goToAddressList")) {
            // 转到收货地址列表
            if (pContext != null) {
                Intent intent = new Intent(pContext, CommonInfoActivity.class);
                // CurrentItem picks the starting tab of CommonInfoActivity: 1 for addresses, 3 for
                // invoices and 4 for visas.
                intent.putExtra("CurrentItem", 1);
                pContext.startActivity(intent);
            }
        } else if (pBizName.equals("myctrip/goToPassengerList")) {
            // 转到乘机人列表
            if (pContext != null) {
                Intent intent = new Intent(pContext, CommonInfoActivity.class);
                // No CurrentItem extra is added, so the activity opens on the tab it shows by
                // default.
                pContext.startActivity(intent);
            }
        } else if (pBizName.equals("myctrip/goToInvoiceList")) {
            // 转到发票列表
            if (pContext != null) {
                Intent intent = new Intent(pContext, CommonInfoActivity.class);
                intent.putExtra("CurrentItem", 3);
                pContext.startActivity(intent);
            }
        } else if (MyCtripConstants.BIZNAME_GOTO_VISA_LIST.equals(pBizName)) {
            // 转到签证列表
            if (pContext != null) {
                Intent intent = new Intent(pContext, CommonInfoActivity.class);
                intent.putExtra("CurrentItem", 4);
                pContext.startActivity(intent);
            }
        } else if ("myctrip/preStrainOrderList".equals(pBizName)) {
            // 取预载订单状态
            JSONObject jsonObject = new JSONObject();
            try {
                // Returns a snapshot of MyCtripOrderSender's preload status name and last load
                // time. If put throws, the exception is swallowed and the result stays null.
                jsonObject.put("status", MyCtripOrderSender.getInstance().getStateName());
                jsonObject.put("timestamp", MyCtripOrderSender.getInstance().getLastLoadTime());
                result = jsonObject;
            } catch (JSONException e) {
            }
        } else if ("myctrip/cleanPrestrainOrderStatus".equals(pBizName)) {
            // 清除预载订单状态
            MyCtripOrderSender.getInstance().reset();
        } else if ("myctrip/goToEditPwd".equals(pBizName)) {
            // 转到修改密码界面
            if (pContext != null) {
                // This relative path is opened through CtripH5Manager, and the query selects the
                // CRN module and its initial page.
                String url = "/rn_accountsafecenter/_crn_config?CRNModuleName=LoginHistoryRN&initialPage=ModifyPwdByOldPwd&CRNType=1";
                CtripH5Manager.openUrl(pContext, url, null);
            }
        } else if ("myctrip/h5_makeUrl".equals(pBizName)) {
            // 我的携程，H5 url相关
            String url = "";
            // The number of data items picks the form. One item means an Integer URL id, so (5)
            // calls getUrlByType(5). Two items add a HashMap of parameters, so (5, map) calls
            // getUrlWithParams(5, map). Any other count returns the empty string.
            if (pData.length == 1) {
                int urlIdNum = 0;
                urlIdNum = ((Integer) pData[0]).intValue();
                url = H5MyCtripURL.getUrlByType(urlIdNum);
            } else if (pData.length == 2) {
                HashMap<String, Object> urlParams = (HashMap<String, Object>) pData[1];
                int urlIdNum = 0;
                urlIdNum = ((Integer) pData[0]).intValue();
                url = H5MyCtripURL.getUrlWithParams(urlIdNum, urlParams);
            }
            result = url;
        } else if ("myctrip/handleURL".equals(pBizName)) {
            // 携程URLSchema处理
            if (pData.length >= 1 && pData[0] instanceof Uri) {
                // Returns the Boolean result of MyCtripSchemaRouter.route. If the first item is
                // not a Uri, it returns false without routing.
                result = Boolean.valueOf(MyCtripSchemaRouter.route(pContext, (Uri) pData[0]));
            } else {
                result = Boolean.valueOf(false);
            }
        } else if ("myctrip/logout_action".equals(pBizName)) {
            //清空用户信息
            SenderManager.getInstance().accessState(OperateStateEnum.Update, DownloaderStateEnum.init);
            SenderManager.getInstance().reset();
        } else if ("myctrip/user_info_loading_state".equals(pBizName)) {
            // pData[0] must be an OperateStateEnum and pData[1] a DownloaderStateEnum; whatever
            // accessState returns is handed back to the caller.
            result = SenderManager.getInstance().accessState((OperateStateEnum) pData[0], (DownloaderStateEnum) pData[1]);
        } else if (MyCtripConstants.BIZNAME_CHANGE_PASSWORD.equals(pBizName)) {
            // Five items are read by position: old password, new password, a CtripBaseFragment, a
            // CtripBaseActivity and a verify code.
            final String oldPassword = (String) pData[0];
            final String newPassword = (String) pData[1];
            CtripBaseFragment pFragment = (CtripBaseFragment) pData[2];
            CtripBaseActivity pAcitvity = (CtripBaseActivity) pData[3];
            final String verifyCode = (String) pData[4];
            // The request is sent only if validatePassword accepts the pair; otherwise no dialog
            // is shown, nothing is sent and the result stays null.
            if (UserInfoSender.validatePassword(oldPassword, newPassword, null, null, 8)) {
                // This tag names the progress dialog, which stays up until the callback calls
                // hideLoading.
                showLoading("提交修改中...", "sendPasswordChange");
                UserInfoSender.getInstance().sendPasswordChange(oldPassword, newPassword, verifyCode, new RequestCallback() {
                    @Override
                    public void onResponse(BusinessResponseEntity businessResponseEntity,
                                           SOTPClient.SOTPError error) {
                        // A handler at index 1 of the callback's own key takes over the response,
                        // including dismissing the dialog.
                        if (ASMUtils.getInterface("795a4266c8d68e07a1b47fa47b2a68bc", 1) != null) {
                            ASMUtils.getInterface("795a4266c8d68e07a1b47fa47b2a68bc", 1).accessFunc(1, new Object[]{businessResponseEntity, error}, this);
                            return;
                        }

                        hideLoading();
                        // Success requires all three: no SOTP error, a response bean, and a result
                        // code of 0.
                        OtherPasswordChangeResponse response = (OtherPasswordChangeResponse) businessResponseEntity.getResponseBean();
                        boolean success = (error == null && response != null && response.result == 0);
                        if (success) {
                            CommonUtil.showToast(ResoucesUtils.getString(R.string.modify_success));
                            // Both outcomes show a toast first and then report true or false to
                            // the login module over the bus.
                            Bus.callData(null, "login/chagnePasswordResponse", true);
                        } else {
                            // On failure the server's resultMessage is preferred, and the SOTP
                            // error text is used only when there is no response bean.
                            CommonUtil.showToast(response != null ? response.resultMessage : error.errorInfo);
                            Bus.callData(null, "login/chagnePasswordResponse", false);
                        }
                    }
                });
            }
        } else if ("myctrip/getActivityFromCamera".equals(pBizName)) {
            // These two branches return the scan activity classes at once, without going through
            // result.
            return ScanNoFrameActivity.class;
        } else if ("myctrip/getActivityFromLibrary".equals(pBizName)) {
            return CardScanLocalSelActivity.class;
        } else if ("myctrip/gotoUncommentsList".equals(pBizName)) {
            if (pContext != null) {
                // Hands navigation to MyCtripNavigator, which opens the hotel orders that can
                // still be reviewed.
                MyCtripNavigator.goToCanCommentHotelOrders(pContext);
            }
        } else if ("myctrip/chineseTranslate".equals(pBizName)) {
            // Runs only from a CtripBaseActivity, because ChineseTranslateActivity.start needs an
            // Activity. pData[0] is the pinyin text and pData[1] must be the callback, or nothing
            // happens.
            if (pContext != null && pContext instanceof CtripBaseActivity) {
                if (pData[1] instanceof ChineseTranslateCallback) {
                    String pinyin = (String) pData[0];
                    ChineseTranslateCallback callback = (ChineseTranslateCallback) pData[1];
                    ChineseTranslateActivity.start((Activity) pContext, pinyin, callback);
                }
            }
        }
        // Branches that only navigate or reset state leave result as null.
        return result;
    }

    /**
     * Handles only the invoice-title and region pickers. Each returns as soon as its fragment is
     * added, and the listener fires later when the user picks something. Any other name is
     * ignored, and its listener is never called.
     */
    @Override
    public void doAsyncDataJob(Context pContext, String pBizName, BusObject.AsyncCallResultListener pListener, Object... pData) {
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 3) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 3).accessFunc(3, new Object[]{pContext, pBizName, pListener, pData}, this);
            return;
        }

        // pData is passed through, and its first item must be the title data string.
        if ("myctrip/choose_invoice_title".equals(pBizName)) {
            asyncSelectInviceFragment(pContext, pListener, pData);
        } else if ("myctrip/choose_region".equals(pBizName)) {

            asyncSelectRegion(pContext, pListener);
        }
    }

    /**
     * Returns null unless a handler exists at index 4, in which case that handler's value is
     * returned.
     */
    @Override
    public Object doURLJob(Context pContext, String pBizName) {
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 4) != null) {
            return ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 4).accessFunc(4, new Object[]{pContext, pBizName}, this);
        }

        return null;
    }

    /**
     * Does nothing, and never calls the listener, unless a handler exists at index 5.
     */
    @Override
    public void doAsyncURLJob(Context pContext, String pBizName, BusObject.AsyncCallResultListener pListener) {
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 5) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 5).accessFunc(5, new Object[]{pContext, pBizName, pListener}, this);
            return;
        }

    }

    /**
     * Opens InvoiceTitleListBaseFragment in select mode on the caller's activity. When a title is
     * chosen, the listener gets an empty status string and the chosen model as JSON. If pContext
     * is not a CtripBaseActivity, nothing is shown and the listener is never called.
     */
    public void asyncSelectInviceFragment(final Context pContext, final BusObject.AsyncCallResultListener listener,Object ...pData){
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 6) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 6).accessFunc(6, new Object[]{pContext, listener, pData}, this);
            return;
        }

        if (pContext != null && pContext instanceof CtripBaseActivity) {
            CtripBaseActivity pActivity = (CtripBaseActivity) pContext;
            InvoiceTitleListBaseFragment.InvoiceTitleSelectInterface selectInterface = new InvoiceTitleListBaseFragment.InvoiceTitleSelectInterface() {
                @Override
                public void onTitleSelected(CustomerUserInvoiceModel selectInvoiceTitle) {
                    if (ASMUtils.getInterface("5d756732b221d5caf43518022dc4086e", 1) != null) {
                        ASMUtils.getInterface("5d756732b221d5caf43518022dc4086e", 1).accessFunc(1, new Object[]{selectInvoiceTitle}, this);
                        return;
                    }

                    if (listener != null) {
                        // The listener may be null, in which case the choice is simply dropped.
                        listener.asyncCallResult("", JsonUtils.toJson(selectInvoiceTitle));
                    }
                }
            };
            String titleData = (String) pData[0];
            Bundle bundle = new Bundle();
            // The show type is stored as its ordinal int, so the fragment must map it back through
            // the same enum order.
            bundle.putInt(InvoiceTitleListBaseFragment.KEY_OF_SHOW_TYPE, InvoiceTitleListBaseFragment.ShowType.SELECT.ordinal());
            bundle.putString(InvoiceTitleListBaseFragment.KEY_OF_TITLE_DATA, titleData);
            InvoiceTitleListBaseFragment fragment = InvoiceTitleListBaseFragment.getNewInstance(bundle);
            fragment.setInvoiceTitleSelectInterface(selectInterface);
            // The select interface is attached before the fragment is added, so it is in place
            // before any selection can happen.
            CtripFragmentExchangeController.addFragment(pActivity.getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    /**
     * Opens CommonAddressSelectFragment with an empty Bundle and reports the chosen province, city
     * and canton. pContext must be a CtripBaseActivity and listener must be non-null, because both
     * are used without a check.
     */
    public void asyncSelectRegion(Context pContext, final BusObject.AsyncCallResultListener listener){
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 7) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 7).accessFunc(7, new Object[]{pContext, listener}, this);
            return;
        }

        CommonAddressSelectFragment fragment = CommonAddressSelectFragment.getNewInstance(new Bundle());
        fragment.setOnDropdownItemClickListener(new CommonAddressSelectFragment.OnDropdownItemClickListener() {
            @Override
            public void onAddressSelected(ProvinceModel pProvinceModel,
                                          ProvinceCityModel pProvinceCityModel,
                                          CityCantonModel pCityCantonModel) {

                if (ASMUtils.getInterface("55108569c82406294bbb0acd3ada91ac", 1) != null) {
                    ASMUtils.getInterface("55108569c82406294bbb0acd3ada91ac", 1).accessFunc(1, new Object[]{pProvinceModel, pProvinceCityModel, pCityCantonModel}, this);
                    return;
                }

                // Any missing level is replaced with an empty model, so the result array always
                // has six entries, filled with that model's default values.
                if (pProvinceModel == null) {
                    pProvinceModel = new ProvinceModel();
                }
                if (pProvinceCityModel == null) {
                    pProvinceCityModel = new ProvinceCityModel();
                }
                if (pCityCantonModel == null) {
                    pCityCantonModel = new CityCantonModel();
                }

                // The order is province id, province name, city id, city name, canton, canton
                // name, all under the status "success".
                listener.asyncCallResult("success", new Object[]{
                        pProvinceModel.getId(),
                        pProvinceModel.getName(),
                        pProvinceCityModel.getCityId(),
                        pProvinceCityModel.getCityName(),
                        pCityCantonModel.getCanton(),
                        pCityCantonModel.getCantonName()
                });
            }
        });
        // The fragment is added only after its click listener is set, so the first selection is
        // reported.
        CtripFragmentExchangeController.addFragment(((CtripBaseActivity)pContext).getSupportFragmentManager(), fragment, fragment.getTagName());
    }

    /**
     * 显示loading弹窗
     */
    public void showLoading(String message, String tag) {
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 8) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 8).accessFunc(8, new Object[]{message, tag}, this);
            return;
        }

        // Builds a PROGRESS dialog with backable and spaceable off and the message as its text. It
        // is shown on CtripBaseApplication's current activity rather than on a passed context. The
        // dialog is stored in currentProgressFragment; a second call overwrites that reference, so
        // hideLoading dismisses only the latest dialog.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, tag);
        builder.setBackable(false).setSpaceable(false).setDialogContext(message);
        currentProgressFragment = CtripDialogManager.showDialogFragment(CtripBaseApplication.getInstance().getCurrentActivity().getSupportFragmentManager(),
                builder.creat(), null, CtripBaseApplication.getInstance().getCurrentActivity());
    }


    /**
     * 隐藏进度对话框
     */
    public void hideLoading() {
        if (ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 9) != null) {
            ASMUtils.getInterface("038ed8f84d76de10dded5b76e0dad536", 9).accessFunc(9, new Object[]{}, this);
            return;
        }

        // Does nothing if showLoading has never run. The reference is kept after dismissing, so a
        // later call targets the same dialog again.
        if (currentProgressFragment != null) {
            currentProgressFragment.dismissSelf();
        }
    }
}
