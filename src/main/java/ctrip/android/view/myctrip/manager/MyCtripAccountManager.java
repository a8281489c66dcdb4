/*
 * Gathers the account page's data and navigation. Static helpers read the logged-in user model and
 * remote config to build avatar, banner and header URLs, open H5 pages chosen by URL type or
 * network environment, and work out MMdd date relations. The request methods send HTTP calls and
 * report outcomes only by posting result objects on CtripEventBus, never by return value. Most
 * methods first ask ASMUtils.getInterface for an object under a fixed key and index; when one
 * exists, the call is forwarded to its accessFunc and the rest of the body is skipped. The
 * singleton from getInstance holds the wallet verification status, URL and button text, which
 * requestFinanceUserVerify resets and fills and the getters read. saveFavoriteNotifyTime stores
 * the timestamp that requestBenefitInfo later sends, and updateUserAvatar rewrites the sized icon
 * URLs that getUserAvatarUrl reads.
 */
package ctrip.android.view.myctrip.manager;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.text.TextUtils;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.personinfo.passenger.network.GetCommonPassenger;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.MyCtripEvents;
import ctrip.android.view.myctrip.model.event.ExpiredDocumentsEvent;
import ctrip.android.view.myctrip.model.event.InterestRightsEvent;
import ctrip.android.view.myctrip.network.GetBlackCar;
import ctrip.android.view.myctrip.network.GetExpiredDocuments;
import ctrip.android.view.myctrip.network.GetFavoriteNotify;
import ctrip.android.view.myctrip.network.GetOuterRightsInterestInfo;
import ctrip.business.messagecenter.GetNewMsgCount;
import ctrip.android.view.myctrip.network.GetBrowseHistoryCount;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.network.GetWalletAccountAuth;
import ctrip.android.view.myctrip.network.MyFavoriteStat;
import ctrip.android.view.myctrip.network.SaveAvatarInfo;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static members work without an instance. The instance methods read or write the verification
 * fields, so getVerifyStatus, getVerifyUrl and getVerifyText only see results stored on the same
 * object, the one getInstance returns.
 */
public class MyCtripAccountManager {

    /**
     * Written only by requestFinanceUserVerify. VERIFY_APPLY is set only when the server reports
     * the user verified and also returns a non-empty Url. NONE means there has been no successful
     * result since the last request started.
     */
    public enum VerifyStatus {
        NONE,                   //默认状态
        NOT_VERIFY,             //未认证
        VERIFIED,               //已认证
        VERIFY_APPLY
    }

    /**
     * Created on the first getInstance call that is not forwarded, and then reused for every later
     * call.
     */
    private static MyCtripAccountManager instance = null;
    /**
     * Reset to NONE when a request starts and again on error, so callers read NONE before any
     * result, while a request is pending, and after a failure.
     */
    private VerifyStatus verifyStatus = VerifyStatus.NONE;
    /**
     * Assigned only when the status becomes VERIFY_APPLY. In every other outcome it keeps what it
     * held before, which starts as the empty string.
     */
    private String verifyUrl = "";
    /**
     * Follows the same rule as verifyUrl: it is written together with it and only in the
     * VERIFY_APPLY case.
     */
    private String verifyButtonText = "";

    /**
     * Lazy singleton. When the delegate answers, its returned object is used and the instance
     * field is neither read nor created.
     */
    public static MyCtripAccountManager getInstance() {
        // This check repeats at the top of most methods. If getInterface yields an object for this
        // key and index, accessFunc receives the arguments packed in an array (plus this, or null
        // for static methods), and its result replaces the whole body.
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 1) != null) {
            return (MyCtripAccountManager)ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 1).accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            instance = new MyCtripAccountManager();
        }
        return instance;
    }

    /**
     * 获取头像地址
     */
    public static String getUserAvatarUrl() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 2) != null) {
            return (String) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 2).accessFunc(2, new Object[0], null);
        }
        // The user model and its userIconList are dereferenced without checks, so both must exist
        // when this runs.
        UserInfoViewModel user = CtripLoginManager.getUserModel();
        ArrayList<BasicItemSettingModel> modelList = user.userIconList;
        // Only the first item of type 4 decides the result; all other types are skipped.
        // updateUserAvatar stores the 180 by 180 variant under type 4, so that is the size
        // returned here.
        for (BasicItemSettingModel itemSetting : modelList) {
            if (itemSetting.itemType != 4) {
                continue;
            }
            if (StringUtil.isEmpty(itemSetting.itemValue)) {
                // A type-4 item with an empty value still counts as found, so the default resource
                // URI is returned at once instead of looking further.
                return "drawable://" + getDefaultAvatarResId();
            } else {
                return itemSetting.itemValue;
            }
        }
        return "drawable://" + getDefaultAvatarResId();
    }

    /**
     * 获取我的顶部banner对应的链接地址
     */
    public static String getBannerUrl() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 5) != null) {
            return (String) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 5).accessFunc(5, new Object[0], null);
        }
        // Stays empty when the MyCtripBanner config is missing or blank, or when its content is
        // not valid JSON.
        String ret = "";
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("MyCtripBanner");
        if (configModel != null && !StringUtil.emptyOrNull(configModel.configContent)) {
            try {
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                // Valid JSON without a bannerURL key yields the literal "defaultImage", not an
                // empty string. openMyRightPage falls back only on an empty result, so in that
                // case it opens this text.
                ret = jsonObject.optString("bannerURL", "defaultImage");
            } catch (Exception e) {
                // The parse failure is only logged, and the method still returns the empty ret.
                LogUtil.e("error in json", e);
            }
        }
        return ret;
    }

    /**
     * 判断字符串是否是有效日期
     */
    public static boolean isValidDate(String date) {

        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 6) != null) {
            return (Boolean) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 6).accessFunc(6, new Object[]{date}, null);
        }
        // Null or empty strings are invalid, and so is any string that begins with either fixed
        // prefix, whatever follows it. Every other non-empty string counts as valid, without any
        // format check.
        return !TextUtils.isEmpty(date)
                && (!date.startsWith("00010101") && !date.startsWith("19000101"));
    }

    /**
     * 更新头像图标地址
     */
    public static void updateUserAvatar(String newUrl) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 7) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 7).accessFunc(7, new Object[]{newUrl}, null);
            return;
        }
        // A dot is required because each sized name is cut at the first '.'. Without one, indexOf
        // returns -1 and subSequence would throw, so such input changes nothing.
        if (StringUtil.isEmpty(newUrl) || !newUrl.contains(".")) {
            return;
        }
        // A single trailing '2' is dropped first, so '/p/x.jpg2' becomes '/p/x.jpg'. Only one
        // character is removed, even if more '2's follow.
        if (newUrl.endsWith("2")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        UserInfoViewModel userBaseInfo = CtripLoginManager.getUserModel();
        // Every icon item is rewritten from the same trimmed newUrl, never from its own earlier
        // value, so calling this again with the same input gives the same result.
        for (BasicItemSettingModel itemSetting : userBaseInfo.userIconList) {
            // 每个尺寸都基于原始地址加后缀
            String sizedUrl = newUrl;
            // The size suffix goes before the first dot: '/p/x.jpg' becomes '/p/x_C_180_180.jpg'
            // for type 4 and '/p/x_C_30_30.jpg' for type 1. A dot earlier in the path, such as in
            // a directory name, would take the suffix there instead.
            if(itemSetting.itemType == 4){
                //180*180
                sizedUrl = newUrl.subSequence(0, newUrl.indexOf(".")) + "_C_180_180" + newUrl.subSequence(newUrl.indexOf("."), newUrl.length());
            }else if(itemSetting.itemType == 3){
                //100*100
                sizedUrl = newUrl.subSequence(0, newUrl.indexOf(".")) + "_C_100_100" + newUrl.subSequence(newUrl.indexOf("."), newUrl.length());
            }else if(itemSetting.itemType == 2){
                //50*50
                sizedUrl = newUrl.subSequence(0, newUrl.indexOf(".")) + "_C_50_50" + newUrl.subSequence(newUrl.indexOf("."), newUrl.length());
            }else if(itemSetting.itemType == 1){
                //30*30
                sizedUrl = newUrl.subSequence(0, newUrl.indexOf(".")) + "_C_30_30" + newUrl.subSequence(newUrl.indexOf("."), newUrl.length());
            }
            // Every item gets the environment's upload base prepended, including types outside 1
            // to 4, which keep the unsuffixed path. For example, type 2 ends up as
            // getUploadBaseUrl() + '/p/x_C_50_50.jpg'.
            itemSetting .itemValue = getUploadBaseUrl() + sizedUrl;
        }
        // The items are written on the model object in hand. That model is passed to
        // updateUserModel only while a member is logged in.
        if (CtripLoginManager.isMemberLogin()) {
           CtripLoginManager.updateUserModel(userBaseInfo);
        }
    }

    /**
     * 默认头像图片资源
     */
    public static int getDefaultAvatarResId() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 8) != null) {
            return (int) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 8).accessFunc(8, new Object[0], null);
        }
        return R.drawable.myctrip_default_avatar;
    }

    /**
     * 请求证件是否过期
     */
    public static void requestIdCardOverdue() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 11) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 11).accessFunc(11, new Object[0], null);
            return;
        }
        // The body holds the uid plus a parameterList of Key/Value maps rather than plain fields.
        // Only the BizType entry is included.
        Map<String, Object> requestMap = new HashMap<>();

        List<Map<String, String>> parameterList = new ArrayList<>();
        Map<String, String> bizTypeParam = new HashMap<>();
        bizTypeParam.put("Key","BizType");
        bizTypeParam.put("Value","BBZ");
        parameterList.add(bizTypeParam);

        requestMap.put("uid", User.getUserID());
        requestMap.put("parameterList",parameterList);

        // Parsed into a fastjson JSONObject, so onResponse reads fields by name instead of through
        // a typed model.
        CTHTTPRequest<com.alibaba.fastjson.JSONObject> requestModel = CTHTTPRequest.buildHTTPRequest(
                "11676/json/getIdCardIsOverdueByUID", requestMap, com.alibaba.fastjson.JSONObject.class);

        CTHTTPClient.getInstance().sendRequest(requestModel, new CTHTTPCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<com.alibaba.fastjson.JSONObject> response) {
                if (ASMUtils.getInterface("a57635902ea7937445de5dbc18df0243", 1) != null) {
                    ASMUtils.getInterface("a57635902ea7937445de5dbc18df0243", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // Defaults to 0 when the field is absent: getInteger then returns null and
                // unboxing throws. A null responseBean also throws. The catch handles both, so 0
                // is posted.
                int idCardIsOverdue = 0;
                try{
                    idCardIsOverdue = response.responseBean.getInteger("idCardIsOverdue");
                }catch (Exception e){
                    e.printStackTrace();
                }
                CtripEventBus.post(new ModelResults.CountResult(idCardIsOverdue));
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("a57635902ea7937445de5dbc18df0243", 2) != null) {
                    ASMUtils.getInterface("a57635902ea7937445de5dbc18df0243", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // An error also posts a CountResult of 0, so subscribers get one result either way
                // and see a failure the same as a zero count.
                CtripEventBus.post(new ModelResults.CountResult(0));
            }
        });

    }

    /**
     * 记录收藏通知的时间
     */
    public static void saveFavoriteNotifyTime() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 14) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 14).accessFunc(14, new Object[0], null);
            return;
        }
        // Stored in milliseconds under "sp_get_favorite_notify". requestBenefitInfo sends this
        // value, or 0 if it was never saved.
        SharedPreferenceUtil.putLong(
                "sp_get_favorite_notify", System.currentTimeMillis());
    }

    /**
     * Asks for the wallet real-name status and stores it in the instance fields. It also posts a
     * WalletAuthResult on success with code 0 and on failure, but not for a non-zero code.
     */
    public void requestFinanceUserVerify() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 15) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 15).accessFunc(15, new Object[0], this);
            return;
        }
        // With no member logged in, nothing is sent and nothing is posted, and verifyStatus keeps
        // its previous value because the reset below is skipped.
        if (!CtripLoginManager.isMemberLogin()) {
            return;
        }

        //网络请求请求钱包认证信息之前，恢复默认状态
        //请求成功后，再依据返回的网络结果修改状态
        verifyStatus = VerifyStatus.NONE;

        // Built as a fastjson JSONObject and sent with buildHTTPRequestForJson, so the response
        // bean is a raw JSONObject read by key names.
        com.alibaba.fastjson.JSONObject requestMap = new com.alibaba.fastjson.JSONObject();
        requestMap.put("uid", User.getUserID());
        CTHTTPRequest<com.alibaba.fastjson.JSONObject> requestModel = CTHTTPRequest.buildHTTPRequestForJson("10098/GetFinanceUserVerify.json", requestMap);
        CTHTTPClient.getInstance().sendRequest(requestModel, new CTHTTPCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<com.alibaba.fastjson.JSONObject> response) {
                if (ASMUtils.getInterface("faf998be8e5b633b8c0fb4ec88e9f531", 1) != null) {
                    ASMUtils.getInterface("faf998be8e5b633b8c0fb4ec88e9f531", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // A null bean is handed to onError(null), which resets the status and posts a
                // failed WalletAuthResult.
                if (response.responseBean == null) {
                    onError(null);
                    return;
                }
                // fastjson getIntValue yields 0 for an absent key, so a response without
                // ResultCode is handled as success. Any non-zero code skips the block: nothing is
                // posted and verifyStatus stays NONE.
                int resultCode = response.responseBean.getIntValue("ResultCode");
                if (resultCode == 0) {
                    Map<String, String> variables = new HashMap<>();
                    variables.put("responseObject", response.responseBean.toJSONString());
                    // The whole response JSON is logged under this code before any field is used.
                    CtripActionLogUtil.logCode("c_getfinanceuserverifyResult", variables);
                    int realNameStatus = response.responseBean.getIntValue("RealNameStatus");
                    // Only RealNameStatus 1 counts as verified. A missing field reads as 0, and 0
                    // or any other value gives NOT_VERIFY.
                    verifyStatus = realNameStatus == 1 ? VerifyStatus.VERIFIED : VerifyStatus.NOT_VERIFY;
                    String url = response.responseBean.getString("Url");
                    String buttonTxt = response.responseBean.getString("ButtonTxt");
                    // For example, RealNameStatus 1 with a non-empty Url gives VERIFY_APPLY and
                    // stores Url and ButtonTxt. RealNameStatus 1 with no Url stays VERIFIED.
                    // RealNameStatus 0 with a Url stays NOT_VERIFY and stores nothing.
                    if (verifyStatus == VerifyStatus.VERIFIED && !StringUtil.emptyOrNull(url)) {
                        verifyStatus = VerifyStatus.VERIFY_APPLY;
                        verifyUrl = url;
                        verifyButtonText = buttonTxt;
                    }

                    GetWalletAccountAuth.GetFinanceUserVerifyResponse responseModel = new GetWalletAccountAuth.GetFinanceUserVerifyResponse();
                    responseModel.resultCode = resultCode;
                    responseModel.realNameStatus = realNameStatus;
                    // Taken from the fields rather than from the local url and buttonTxt. Unless
                    // this response set VERIFY_APPLY, they carry an earlier response's values or
                    // the initial empty strings.
                    responseModel.buttonTxt = verifyButtonText;
                    responseModel.url = verifyUrl;
                    Integer promptStatus = response.responseBean.getInteger("PromptStatus");
                    // getInteger returns null for an absent key, which is mapped to 0 here instead
                    // of being unboxed.
                    responseModel.promptStatus = promptStatus == null ? 0 : promptStatus;
                    // resultCode is 0 on this path, so the event's success flag is true.
                    CtripEventBus.post(new ModelResults.WalletAuthResult(responseModel.resultCode == 0 ? true : false, responseModel));
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("faf998be8e5b633b8c0fb4ec88e9f531", 2) != null) {
                    ASMUtils.getInterface("faf998be8e5b633b8c0fb4ec88e9f531", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // Also reached with a null error from onResponse when the bean is null.
                verifyStatus = VerifyStatus.NONE;
                CtripEventBus.post(new ModelResults.WalletAuthResult(false, null));
                // Logged with the code only, without the response variables used on the success
                // path.
                CtripActionLogUtil.logCode("c_getfinanceuserverifyResult");
            }
        });
    }

    /**
     * 跳转钱包H5通用页面
     */
    public static void openWalletH5(Context activity, String urlExtra) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 16) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 16).accessFunc(16, new Object[]{activity, urlExtra}, null);
            return;
        }
        // urlExtra is appended with no separator, so it must supply its own path or query text. A
        // null urlExtra appends the text "null" through string concatenation.
        String originUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5ModuleName_Wallet.ordinal());
        CtripH5Manager.goToH5Container(activity, originUrl + urlExtra, null);
    }

    /**
     * 跳转信用卡页面
     */
    public static void openCreditCardPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 18) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 18).accessFunc(18, new Object[]{activity}, null);
            return;
        }
        String url  = "";
        // The URL is chosen by network environment type. Any type other than FAT, UAT or PRD
        // leaves url empty, and that empty string is still passed to openUrl below.
        switch (Env.getNetworkEnvType()){
            case FAT:
                url = "https://m.fat611.qa.internal.example/webapp/cc/index?bid=8&cid=2&pid=6";
                break;
            case UAT:
                url = "https://m.uat.qa.internal.example/webapp/cc/index?bid=8&cid=2&pid=6";
                break;
            case PRD:
                url = "https://m.travel.example/webapp/cc/index?bid=8&cid=2&pid=6";
                break;
            default:
                    break;
        }
        CtripH5Manager.openUrl(activity, url, null);
    }

    /**
     * 跳转到我的钱包-我的现金页面
     */
    public static void openCashPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 19) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 19).accessFunc(19, new Object[]{activity}, null);
            return;
        }
        String url  = "";
        // FAT and UAT share the same test address with its subEnv parameter. Only PRD drops
        // subEnv. Other types leave url empty.
        switch (Env.getNetworkEnvType()){
            case FAT:
                url ="https://m.fat874.qa.internal.example/webapp/cash/index?subEnv=fws1&isHideNavBar=YES&navBarStyle=white&mktype=myctrip";
                break;
            case UAT:
                url = "https://m.fat874.qa.internal.example/webapp/cash/index?subEnv=fws1&isHideNavBar=YES&navBarStyle=white&mktype=myctrip";
                break;
            case PRD:
                url = "https://m.travel.example/webapp/cash/index?isHideNavBar=YES&navBarStyle=white&mktype=myctrip";
                break;
            default:
                break;
        }
        CtripH5Manager.openUrl(activity, url, null);
    }

    /**
     * 跳转钱包页面
     */
    public static void openWalletPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 20) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 20).accessFunc(20, new Object[]{activity}, null);
            return;
        }
        // Uses the H5MyCtripURLType_Wallet type, not the H5ModuleName_Wallet base that
        // openWalletH5 extends. Both pass the enum's ordinal to getUrlByType.
        String walletUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Wallet.ordinal());
        CtripH5Manager.goToH5Container(activity, walletUrl, null);
    }

    /**
     * 跳转我的权益页面
     */
    public static void openMyRightPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 22) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 22).accessFunc(22, new Object[]{activity}, null);
            return;
        }
        // A banner URL from remote config takes priority. The built-in rights page is used only
        // when getBannerUrl returns an empty string.
        String bannerUrl = getBannerUrl();
        if (StringUtil.isEmpty(bannerUrl)) {
            String myRightUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_My_Right.ordinal());
            CtripH5Manager.goToH5Container(activity, myRightUrl, null);
        } else {
            // Opened with openUrl and an empty second argument, unlike the fallback, which goes
            // through goToH5Container.
            CtripH5Manager.openUrl(activity, bannerUrl, "");
        }
    }

    /**
     * Opens the favourites H5 page from its URL type's ordinal, with no environment switch here.
     */
    public static void openFavoritePage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 24) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 24).accessFunc(24, new Object[]{activity}, null);
            return;
        }
        String url = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_My_Favorite.ordinal());
        CtripH5Manager.goToH5Container(activity, url, null);
    }

    /**
     * 跳转积分页面
     */
    public static void openRewardsPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 25) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 25).accessFunc(25, new Object[]{activity}, null);
            return;
        }
        // A fixed app-scheme address is handed to openUrl instead of goToH5Container, so it does
        // not vary by environment.
        String URL = "travelapp://wireless/h5?path=rewards&page=index.html#mypoint&from_native_page=1";
        CtripH5Manager.openUrl(activity, URL, "");
    }

    /**
     * Opens the unpaid-orders H5 page from its URL type; nothing is checked about the user first.
     */
    public static void openUnpayPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 26) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 26).accessFunc(26, new Object[]{activity}, null);
            return;
        }
        String url = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unpay.ordinal());
        CtripH5Manager.goToH5Container(activity, url, null);
    }

    /**
     * Opens the coupon H5 page from its URL type through the H5 container.
     */
    public static void openCouponPage(Context activity) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 29) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 29).accessFunc(29, new Object[]{activity}, null);
            return;
        }
        String myCouponUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MyCoupon.ordinal());
        CtripH5Manager.goToH5Container(activity, myCouponUrl, null);
    }

    /**
     * 根据输入的月日(MMdd)得到与今天的时间关系：当天为0，即将到来为1，否则为-1
     */
    public static int getDateRelation(String input) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 32) != null) {
            return (int) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 32).accessFunc(32, new Object[]{input}, null);
        }
        try {
            // "MMdd" carries no year, so every parsed value falls in the same default year.
            // Differences between them are plain day-of-year gaps.
            SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
            Date curDate = new Date();
            String now = sdf.format(curDate);
            // The case-insensitive match on the formatted string returns 0 before any parsing. A
            // null input fails this match and then throws in parse, which the catch turns into -1.
            if (now.equalsIgnoreCase(input)) {
                return 0;
            }
            // Day offsets are measured from "0101" of that same default year, so nodiff is the
            // input's offset and ninediff is today's.
            long basestamp = sdf.parse("0101").getTime();
            long inputstamp = sdf.parse(input).getTime();
            long nowstamp = sdf.parse(now).getTime();
            long oneday = 1000L * 60 * 60 * 24;
            long nodiff = (inputstamp - basestamp) / oneday;
            long ninediff = (nowstamp - basestamp) / oneday;
            // An input three days after today gives a gap of 3 and returns 1. Ten days after gives
            // 10, and one day before gives -1, and both fall to -1 unless the second test holds.
            // That test accepts large negative gaps, as when today is late in the year and the
            // input is early in it, by comparing with CommonUtil.isLeapYear() - 360.
            if ((nodiff - ninediff > 0 && nodiff - ninediff <= 5) || nodiff - ninediff < CommonUtil.isLeapYear() - 360) {
                return 1;
            }
        } catch (Exception e) {
        }
        // Reached for gaps outside both ranges and for any parse failure, because the catch is
        // empty and falls through to here.
        return -1;
    }

    /**
     * 根据输入的月日(MMdd)得到对应的年份，无法确定时返回空串
     */
    public static String getYearForDate(String input) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 33) != null) {
            return (String) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 33).accessFunc(33, new Object[]{input}, null);
        }
        // Runs the same day-gap computation as getDateRelation, but maps each case to a year
        // string instead of a code.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
            SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy");
            Date curDate = new Date();
            String now = sdf.format(curDate);
            if (now.equalsIgnoreCase(input)) {
                // Same-day input returns the current year, which matches getDateRelation's 0.
                return yearSdf.format(curDate);
            }
            long basestamp = sdf.parse("0101").getTime();
            long inputstamp = sdf.parse(input).getTime();
            long nowstamp = sdf.parse(now).getTime();
            long oneday = 1000L * 60 * 60 * 24;
            long nodiff = (inputstamp - basestamp) / oneday;
            long ninediff = (nowstamp - basestamp) / oneday;
            // The same one-to-five-day window as getDateRelation: the date is still ahead in the
            // current year.
            if (nodiff - ninediff > 0 && nodiff - ninediff <= 5) {
                return yearSdf.format(curDate);
            }
            if (nodiff - ninediff < CommonUtil.isLeapYear() - 360) {
                // The wrap-around case belongs to next year, so the current "yyyy" string is
                // parsed and one is added.
                return String.valueOf(Integer.valueOf(yearSdf.format(curDate)) + 1);
            }
        } catch (Exception e) {
        }
        // Empty for past days, gaps over five days, and failures. For the same input on the same
        // day, this is non-empty exactly when getDateRelation returns 0 or 1.
        return "";

    }

    /**
     * 上传头像
     */
    public void uploadAvatar(final String filePath) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 34) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 34).accessFunc(34, new Object[]{filePath}, this);
            return;
        }

        // A single option on the "headphoto" channel, marked public and pointing at the local
        // filePath.
        CtripFileUploader.ImageUploadOption option = new CtripFileUploader.ImageUploadOption();
        option.channel = "headphoto";
        option.isPublic = true;
        option.filePath = filePath;
        List<CtripFileUploader.ImageUploadOption> uploadOptions = Arrays.asList(option);
        CtripFileUploader uploader = new CtripFileUploader();
        // The second argument is null, and process does nothing beyond its delegate check, so only
        // complete reacts to the upload.
        uploader.uploadImageFileList(
                uploadOptions,
                null,
                new CtripFileUploader.UploadFileListCallBack() {
                    @Override
                    public void process(CtripFileUploader.UploadResultInfo item) {
                        if (ASMUtils.getInterface("6649bd477846a395531da5b8fbe3b716", 1) != null) {
                            ASMUtils.getInterface("6649bd477846a395531da5b8fbe3b716", 1).accessFunc(1, new Object[]{item}, this);
                        }
                    }

                    @Override
                    public void complete(ArrayList<CtripFileUploader.UploadResultInfo> items) {
                        if (ASMUtils.getInterface("6649bd477846a395531da5b8fbe3b716", 2) != null) {
                            ASMUtils.getInterface("6649bd477846a395531da5b8fbe3b716", 2).accessFunc(2, new Object[]{items}, this);
                            return;
                        }
                        // A null or empty result list posts nothing, so subscribers get no
                        // upload MessageResult in that case.
                        if (items == null || items.size() <= 0) return;
                        // Only the first result is read, which matches the one option sent.
                        CtripFileUploader.UploadResultInfo item = items.get(0);
                        if (item.uploadResult) {
                            // The same "/"-prefixed path is saved and posted. The success event is
                            // posted without waiting for saveAvatarInfo, which posts its own
                            // save ErrorMessageResult later.
                            saveAvatarInfo("/" + item.remoteFileName);
                            CtripEventBus.post(new ModelResults.MessageResult(true, "/" + item.remoteFileName));
                        } else {
                            // On failure the event carries the local filePath given to
                            // uploadAvatar, not a remote name, and saveAvatarInfo is not called.
                            CtripEventBus.post(new ModelResults.MessageResult(false, filePath));
                        }
                    }
                });
    }

    /**
     * 保存头像
     */
    public void saveAvatarInfo(final String filePath) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 35) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 35).accessFunc(35, new Object[]{filePath}, this);
            return;
        }
        // The uid is read when the request is built, so it belongs to whoever is logged in at that
        // moment.
        String uid = User.getUserID();

        SaveAvatarInfo.SaveAvatarInfoRequest requestModel = new SaveAvatarInfo.SaveAvatarInfoRequest(uid, filePath);
        CTHTTPRequest<SaveAvatarInfo.SaveAvatarInfoResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, SaveAvatarInfo.SaveAvatarInfoResponse.class);

        CTHTTPClient.getInstance().sendRequest(request,
                new CTHTTPCallback<SaveAvatarInfo.SaveAvatarInfoResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<SaveAvatarInfo.SaveAvatarInfoResponse> response) {
                        if (ASMUtils.getInterface("9f9445329a5b30f2b4494f056850a16f", 1) != null) {
                            ASMUtils.getInterface("9f9445329a5b30f2b4494f056850a16f", 1).accessFunc(1, new Object[]{response}, this);
                            return;
                        } else {

                            // Success means result.resultCode is 0. responseBean and its result
                            // are dereferenced without checks. The posted path is the one passed
                            // in, which is the "/"-prefixed remote name when uploadAvatar calls
                            // this.
                            CtripEventBus.post(new ModelResults.ErrorMessageResult(response.responseBean.result.resultCode == 0, filePath));
                        }
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        if (ASMUtils.getInterface("9f9445329a5b30f2b4494f056850a16f", 2) != null) {
                            ASMUtils.getInterface("9f9445329a5b30f2b4494f056850a16f", 2).accessFunc(2, new Object[]{error}, this);
                        } else {
                            // A network failure posts false with the same path, so callers can
                            // match the event to the path they saved.
                            CtripEventBus.post(new ModelResults.ErrorMessageResult(false, filePath));
                        }
                    }
                });
    }


    /**
     * version is passed straight into the request model; the passenger list is delivered as a
     * PassengerResult event.
     */
    public void requestCommonPassengers(String version) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 38) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 38).accessFunc(38, new Object[]{version}, this);
            return;
        }

        GetCommonPassenger.GetCommonPassengerRequest requestModel = new GetCommonPassenger.GetCommonPassengerRequest(version);
        CTHTTPRequest<GetCommonPassenger.GetCommonPassengerResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetCommonPassenger.GetCommonPassengerResponse.class);

        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetCommonPassenger.GetCommonPassengerResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetCommonPassenger.GetCommonPassengerResponse> response) {
                if (ASMUtils.getInterface("1f87762b1783c7ab4afd1832e79fc52f", 1) != null) {
                    ASMUtils.getInterface("1f87762b1783c7ab4afd1832e79fc52f", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                } else {
                    // The event is built and posted from a task handed to TaskController instead
                    // of inside the network callback.
                    TaskController.get().executeRunnableOnThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("e85b1ef132b7df08eccb8018250f590e", 1) != null) {
                                ASMUtils.getInterface("e85b1ef132b7df08eccb8018250f590e", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            // A null bean posts failure. A non-null bean posts success even if
                            // CommonPassengers itself is null.
                            if (response.responseBean != null) {
                                ModelResults.PassengerResult result = new ModelResults.PassengerResult(true);
                                result.passengers = response.responseBean.CommonPassengers;
                                CtripEventBus.post(result);
                            } else {
                                CtripEventBus.post(new ModelResults.PassengerResult(false));
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("1f87762b1783c7ab4afd1832e79fc52f", 2) != null) {
                    ASMUtils.getInterface("1f87762b1783c7ab4afd1832e79fc52f", 2).accessFunc(2, new Object[]{error}, this);
                } else {
                    // A network error here still posts a failed PassengerResult, unlike the
                    // reminder and statistics requests that follow.
                    CtripEventBus.post(new ModelResults.PassengerResult(false));
                }
            }
        });
    }

    /**
     * Fetches reminders and posts a RemindInfoResult from a TaskController task once a response
     * arrives.
     */
    public void requestRemindInfo() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 39) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 39).accessFunc(39, new Object[0], this);
            return;
        }
        GetRemindInfo.GetRemindInfoRequest requestModel = new GetRemindInfo.GetRemindInfoRequest();
        CTHTTPRequest<GetRemindInfo.GetRemindInfoResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetRemindInfo.GetRemindInfoResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetRemindInfo.GetRemindInfoResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetRemindInfo.GetRemindInfoResponse> response) {
                if (ASMUtils.getInterface("a8dafe90f57f197763b6aef04e925f5c", 1) != null) {
                    ASMUtils.getInterface("a8dafe90f57f197763b6aef04e925f5c", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("79c836551eb88142e2d4f174b36c865a", 1) != null) {
                            ASMUtils.getInterface("79c836551eb88142e2d4f174b36c865a", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // Success depends only on a non-null bean; remindInfos is copied as is and
                        // may be null.
                        if (response.responseBean != null) {
                            ModelResults.RemindInfoResult result = new ModelResults.RemindInfoResult(true);
                            result.remindInfos = response.responseBean.remindInfos;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.RemindInfoResult(false));
                        }
                    }
                });
            }

            // Errors post nothing, so a subscriber waiting for RemindInfoResult gets no event when
            // the request fails.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("a8dafe90f57f197763b6aef04e925f5c", 2) != null) {
                    ASMUtils.getInterface("a8dafe90f57f197763b6aef04e925f5c", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });

    }


    /**
     * Fetches reminder groups; the response field remindGroupInfos ends up in result.remindGroups.
     */
    public void requestRemindGroups() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 40) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 40).accessFunc(40, new Object[0], this);
            return;
        }
        GetRemindInfo.GetRemindGroupRequest requestModel = new GetRemindInfo.GetRemindGroupRequest();
        CTHTTPRequest<GetRemindInfo.GetRemindGroupResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetRemindInfo.GetRemindGroupResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetRemindInfo.GetRemindGroupResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetRemindInfo.GetRemindGroupResponse> response) {
                if (ASMUtils.getInterface("dc321c88cef9a1191257e9e13577c437", 1) != null) {
                    ASMUtils.getInterface("dc321c88cef9a1191257e9e13577c437", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("9d736faecd3689918b8283e7189abaf3", 1) != null) {
                            ASMUtils.getInterface("9d736faecd3689918b8283e7189abaf3", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // A non-null bean posts success whatever its list holds; a null bean posts
                        // failure.
                        if (response.responseBean != null) {
                            ModelResults.RemindGroupResult result = new ModelResults.RemindGroupResult(true);
                            result.remindGroups = response.responseBean.remindGroupInfos;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.RemindGroupResult(false));
                        }
                    }
                });

            }

            // No RemindGroupResult is posted on a network error.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("dc321c88cef9a1191257e9e13577c437", 2) != null) {
                    ASMUtils.getInterface("dc321c88cef9a1191257e9e13577c437", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });

    }

    /**
     * Fetches per-channel browse-history counts and posts a BrowseHistoryResult from a
     * TaskController task.
     */
    public void requestBrowseHistoryCount() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 41) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 41).accessFunc(41, new Object[0], this);
            return;
        }

        GetBrowseHistoryCount.GetBrowseHistoryCountResquest requestModel = new GetBrowseHistoryCount.GetBrowseHistoryCountResquest();
        CTHTTPRequest<GetBrowseHistoryCount.GetBrowseHistoryCountResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetBrowseHistoryCount.GetBrowseHistoryCountResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetBrowseHistoryCount.GetBrowseHistoryCountResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetBrowseHistoryCount.GetBrowseHistoryCountResponse> response) {
                if (ASMUtils.getInterface("fc876e95ab4d87ade94d9069a13207de", 1) != null) {
                    ASMUtils.getInterface("fc876e95ab4d87ade94d9069a13207de", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("0bbe053daf12ba4773a25764d8140bf3", 1) != null) {
                            ASMUtils.getInterface("0bbe053daf12ba4773a25764d8140bf3", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        if (response.responseBean != null) {
                            ModelResults.BrowseHistoryResult result = new ModelResults.BrowseHistoryResult(true);
                            // channelHistoryCountInfos is handed over without checks and may be
                            // null inside a successful result.
                            result.channelHistoryCounts = response.responseBean.channelHistoryCountInfos;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.BrowseHistoryResult(false));
                        }
                    }
                });
            }

            // A failed request ends silently, with no BrowseHistoryResult posted.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("fc876e95ab4d87ade94d9069a13207de", 2) != null) {
                    ASMUtils.getInterface("fc876e95ab4d87ade94d9069a13207de", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });

    }

    /**
     * Fetches favourite statistics; StatList from the response becomes result.statLists.
     */
    public void requestFavoriteStat() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 42) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 42).accessFunc(42, new Object[0], this);
            return;
        }

        MyFavoriteStat.MyFavoriteStatResquest requestModel = new MyFavoriteStat.MyFavoriteStatResquest();
        CTHTTPRequest<MyFavoriteStat.MyFavoriteStatResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, MyFavoriteStat.MyFavoriteStatResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<MyFavoriteStat.MyFavoriteStatResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<MyFavoriteStat.MyFavoriteStatResponse> response) {
                if (ASMUtils.getInterface("730d7c68aaa677938c4913f981e1f11e", 1) != null) {
                    ASMUtils.getInterface("730d7c68aaa677938c4913f981e1f11e", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("3c1f3e396c6a577bd8886ba12f1e6df8", 1) != null) {
                            ASMUtils.getInterface("3c1f3e396c6a577bd8886ba12f1e6df8", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // Success requires only a non-null bean.
                        if (response.responseBean != null) {
                            ModelResults.FavoriteStatResult result = new ModelResults.FavoriteStatResult(true);
                            result.statLists = response.responseBean.StatList;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.FavoriteStatResult(false));
                        }
                    }
                });

            }

            // Network errors post no FavoriteStatResult.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("730d7c68aaa677938c4913f981e1f11e", 2) != null) {
                    ASMUtils.getInterface("730d7c68aaa677938c4913f981e1f11e", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });

    }

    /**
     * Fetches tips; tipList from the response becomes result.tipItems in a RemindTipResult.
     */
    public void requestTips() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 43) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 43).accessFunc(43, new Object[0], this);
            return;
        }

        GetRemindInfo.GetTipsRequest requestModel = new GetRemindInfo.GetTipsRequest();
        CTHTTPRequest<GetRemindInfo.GetTipsResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetRemindInfo.GetTipsResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetRemindInfo.GetTipsResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetRemindInfo.GetTipsResponse> response) {
                if (ASMUtils.getInterface("5020351f42fddf7a2942fa546466212d", 1) != null) {
                    ASMUtils.getInterface("5020351f42fddf7a2942fa546466212d", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("c6a7e7540d53eb99eef3c6bf9a8b2c10", 1) != null) {
                            ASMUtils.getInterface("c6a7e7540d53eb99eef3c6bf9a8b2c10", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // A null bean posts failure; otherwise the list is passed through as is.
                        if (response.responseBean != null) {
                            ModelResults.RemindTipResult result = new ModelResults.RemindTipResult(true);
                            result.tipItems = response.responseBean.tipList;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.RemindTipResult(false));
                        }
                    }
                });
            }

            // Nothing is posted on error, so the tip area gets no failure event.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("5020351f42fddf7a2942fa546466212d", 2) != null) {
                    ASMUtils.getInterface("5020351f42fddf7a2942fa546466212d", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });

    }


    /**
     * Sends cardType and cardNo to ignore that card's reminder. cardType is boxed into an Integer
     * only for the delegate call.
     */
    public void ignoreCardRemind(int cardType, String cardNo) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 44) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 44).accessFunc(44, new Object[]{new Integer(cardType), cardNo}, this);
            return;
        }

        GetRemindInfo.IgnoreCardRemindRequest requestModel = new GetRemindInfo.IgnoreCardRemindRequest(cardType, cardNo);
        CTHTTPRequest<GetRemindInfo.IgnoreCardRemindResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetRemindInfo.IgnoreCardRemindResponse.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetRemindInfo.IgnoreCardRemindResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetRemindInfo.IgnoreCardRemindResponse> response) {
                if (ASMUtils.getInterface("0b9a8c9e3949ca6b74f301cd9470ff80", 1) != null) {
                    ASMUtils.getInterface("0b9a8c9e3949ca6b74f301cd9470ff80", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // Posted straight from the callback, not through TaskController. Success requires
                // only a non-null bean, not any code inside it.
                if (response.responseBean != null) {
                    CtripEventBus.post(new ModelResults.ActionResult(true));
                } else {
                    CtripEventBus.post(new ModelResults.ActionResult(false));
                }
            }

            // A network error posts no ActionResult.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("0b9a8c9e3949ca6b74f301cd9470ff80", 2) != null) {
                    ASMUtils.getInterface("0b9a8c9e3949ca6b74f301cd9470ff80", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });
    }


    /**
     * Sends the whole configs list in one request; the outcome arrives as a StatusResult.
     */
    public void saveRemindConfig(ArrayList<GetRemindInfo.RemindConfig> configs) {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 46) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 46).accessFunc(46, new Object[]{configs}, this);
            return;
        }


        GetRemindInfo.SaveRemindConfigRequest requestModel = new GetRemindInfo.SaveRemindConfigRequest(configs);
        CTHTTPRequest<GetRemindInfo.SaveRemindConfigResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetRemindInfo.SaveRemindConfigResponse.class);

        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetRemindInfo.SaveRemindConfigResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetRemindInfo.SaveRemindConfigResponse> response) {
                if (ASMUtils.getInterface("92ce5ce1006d65e6505ebd8bb674a27c", 1) != null) {
                    ASMUtils.getInterface("92ce5ce1006d65e6505ebd8bb674a27c", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("6517a7b7287983a343b2edadc632f041", 1) != null) {
                            ASMUtils.getInterface("6517a7b7287983a343b2edadc632f041", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // A non-null bean counts as saved, with no result code checked.
                        if (response.responseBean != null) {
                            CtripEventBus.post(new ModelResults.StatusResult(true));
                        } else {
                            CtripEventBus.post(new ModelResults.StatusResult(false));
                        }
                    }
                });
            }

            // Errors post no StatusResult, so a caller waiting on it sees nothing when the save
            // fails.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("92ce5ce1006d65e6505ebd8bb674a27c", 2) != null) {
                    ASMUtils.getInterface("92ce5ce1006d65e6505ebd8bb674a27c", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });
    }

    /**
     * Fetches the member's asset summaries and posts an AssetSummaryResult from a TaskController
     * task.
     */
    public void requestMemberSummary() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 47) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 47).accessFunc(47, new Object[0], this);
            return;
        }


        GetMemberSummaryInfo.GetMemberSummaryInfoRequest requestModel = new GetMemberSummaryInfo.GetMemberSummaryInfoRequest();
        CTHTTPRequest<GetMemberSummaryInfo.GetMemberSummaryInfoResponse> request =
                CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetMemberSummaryInfo.GetMemberSummaryInfoResponse.class);

        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetMemberSummaryInfo.GetMemberSummaryInfoResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetMemberSummaryInfo.GetMemberSummaryInfoResponse> response) {
                if (ASMUtils.getInterface("f442e9aa51a2c68f37b26e1b1d4646a2", 1) != null) {
                    ASMUtils.getInterface("f442e9aa51a2c68f37b26e1b1d4646a2", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("517cbdbaf512797d3779cfe7f643b7e9", 1) != null) {
                            ASMUtils.getInterface("517cbdbaf512797d3779cfe7f643b7e9", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        if (response.responseBean != null) {
                            ModelResults.AssetSummaryResult result = new ModelResults.AssetSummaryResult(true);
                            // hasMore takes the SVIP field of the response as is, next to the
                            // summary list.
                            result.hasMore = response.responseBean.SVIP;
                            result.assetSummaries = response.responseBean.MemberAssetSummaries;
                            CtripEventBus.post(result);
                        } else {
                            CtripEventBus.post(new ModelResults.AssetSummaryResult(false));
                        }
                    }
                });
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("f442e9aa51a2c68f37b26e1b1d4646a2", 2) != null) {
                    ASMUtils.getInterface("f442e9aa51a2c68f37b26e1b1d4646a2", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // A network error posts a failed AssetSummaryResult, so this request always
                // answers its subscribers unless it is delegated.
                CtripEventBus.post(new ModelResults.AssetSummaryResult(false));
            }
        });

    }

    /**
     * Fetches order statistics groups and posts a MemberOrderStatResult from a TaskController
     * task.
     */
    public void requestMemberOrderStatistics() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 48) != null) {
            ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 48).accessFunc(48, new Object[0], this);
            return;
        }

        GetMemberSummaryInfo.GetMemberOrderStatisticsRequest requestModel =
                new GetMemberSummaryInfo.GetMemberOrderStatisticsRequest();
        CTHTTPRequest<GetMemberSummaryInfo.GetMemberOrderStatisticsResponse> request
                = CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel,
                GetMemberSummaryInfo.GetMemberOrderStatisticsResponse.class);

        CTHTTPClient.getInstance().sendRequest(request,
                new CTHTTPCallback<GetMemberSummaryInfo.GetMemberOrderStatisticsResponse>() {
                    @Override
                    public void onResponse(final CTHTTPResponse<GetMemberSummaryInfo.GetMemberOrderStatisticsResponse> response) {
                        if (ASMUtils.getInterface("d87bdb3c9d433aa2e85a5877d62d1c72", 1) != null) {
                            ASMUtils.getInterface("d87bdb3c9d433aa2e85a5877d62d1c72", 1).accessFunc(1, new Object[]{response}, this);
                            return;
                        }
                        TaskController.get().executeRunnableOnThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("bd09680eea1ca6ba17cce595fef2114d", 1) != null) {
                                    ASMUtils.getInterface("bd09680eea1ca6ba17cce595fef2114d", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }
                                if (response.responseBean != null) {
                                    ModelResults.MemberOrderStatResult result = new ModelResults.MemberOrderStatResult(true);
                                    // orderStatisticsGroupList is passed through without checks.
                                    result.orderStatistics = response.responseBean.orderStatisticsGroupList;
                                    CtripEventBus.post(result);
                                } else {
                                    CtripEventBus.post(new ModelResults.MemberOrderStatResult(false));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        if (ASMUtils.getInterface("d87bdb3c9d433aa2e85a5877d62d1c72", 2) != null) {
                            ASMUtils.getInterface("d87bdb3c9d433aa2e85a5877d62d1c72", 2).accessFunc(2, new Object[]{error}, this);
                            return;
                        }
                        // Errors post a failed MemberOrderStatResult, in the same way as the
                        // member summary request.
                        CtripEventBus.post(new ModelResults.MemberOrderStatResult(false));
                    }
                });

    }

    public static String getUploadBaseUrl(){
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 49) != null) {
            return (String) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 49).accessFunc(49, new Object[0], null);
        }
        // Only UAT and FAT get test hosts; PRD and any other type use the default.
        // updateUserAvatar prefixes this to each sized path, which starts with "/" when it comes
        // from uploadAvatar.
        switch (Env.getNetworkEnvType()) {
            case UAT:
                return "https://uploadimg.uat.qa.internal.example/upload/target";
            case FAT:
                return "https://uploadimg.fws.qa.internal.example/upload/target";
            default:
                return "https://dimg04.images.example/images";
        }
    }

    /**
     * Returns NONE until a request succeeds, and NONE again from the start of each new request or
     * after any failure.
     */
    public VerifyStatus getVerifyStatus() {
        if (ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 50) != null) {
            return (VerifyStatus) ASMUtils.getInterface("79b0836c9f57cccf46bfca343f38309e", 50).accessFunc(50, new Object[0], this);
        }
        return verifyStatus;
    }

    /**
     * 头部背景图: "image_750" of the "CTMyCtripHomeTopImg" config (as MyCtripHomeFragment
     * shows it), or "" when there is none.
     */
    public static String getHeaderBackgroundUrl() {
        // Unlike the methods above, this and the methods below run their bodies directly, with no
        // delegate check.
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTMyCtripHomeTopImg");
        if (configModel != null && !StringUtil.emptyOrNull(configModel.configContent)) {
            try {
                // A missing "image_750" key yields an empty string. A parse failure is logged and
                // also ends in the empty string below.
                return new JSONObject(configModel.configContent).optString("image_750", "");
            } catch (Exception e) {
                LogUtil.e("error in json", e);
            }
        }
        return "";
    }

    /**
     * 黑卡: opens the card page named by "cardLink" of the "MyCtripSuperCardInfo" config (as the
     * super-card tap of MyCtripHomeFragmentV4); nothing opens without one.
     */
    public static void gotoBlackCard(Context activity) {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripSuperCardInfo");
        if (configModel != null && !StringUtil.emptyOrNull(configModel.configContent)) {
            try {
                // org.json getString throws when "cardLink" is absent. That lands in the catch, so
                // only a log line is written and no page opens.
                CtripH5Manager.openUrl(activity, new JSONObject(configModel.configContent).getString("cardLink"), null);
            } catch (Exception e) {
                LogUtil.e("error in json", e);
            }
        }
    }

    /**
     * Meaningful after getVerifyStatus reports VERIFY_APPLY. In other states it may hold an
     * earlier response's value or the initial empty string.
     */
    public String getVerifyUrl() {
        return verifyUrl;
    }

    /**
     * Same lifetime as getVerifyUrl: set only together with VERIFY_APPLY.
     */
    public String getVerifyText() {
        return verifyButtonText;
    }

    /**
     * 刷新账户数据: the reminders (RemindInfoResult) and the passengers' expired documents
     * (ExpiredDocumentsEvent).
     */
    public void refreshAccountData() {
        // Sent first, but the two requests run independently, so their events may arrive in either
        // order. A failed remind request posts nothing at all.
        requestRemindInfo();
        GetExpiredDocuments.GetExpiredDocumentsRequest requestModel = new GetExpiredDocuments.GetExpiredDocumentsRequest();
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetExpiredDocuments.GetExpiredDocumentsResponse.class),
                new CTHTTPCallback<GetExpiredDocuments.GetExpiredDocumentsResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetExpiredDocuments.GetExpiredDocumentsResponse> response) {
                        // Success means a non-null bean. data stays unset when the bean is null.
                        ExpiredDocumentsEvent event = new ExpiredDocumentsEvent(response.responseBean != null);
                        if (response.responseBean != null) {
                            event.data = response.responseBean.expiredDocuments;
                        }
                        CtripEventBus.post(event);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        // A network error still posts a failed ExpiredDocumentsEvent, so this half
                        // always answers.
                        CtripEventBus.post(new ExpiredDocumentsEvent(false));
                    }
                });
    }

    /**
     * 记录刷新时间: asks for the member's outer rights; the InterestRightsEvent carries refreshTime
     * back as its requestTime.
     */
    public void saveRefreshTime(final long refreshTime) {
        // Nothing is stored. The final refreshTime is captured by both callbacks, so the success
        // and failure events both carry it.
        GetOuterRightsInterestInfo.GetOuterRightsInterestInfoRequest requestModel = new GetOuterRightsInterestInfo.GetOuterRightsInterestInfoRequest();
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetOuterRightsInterestInfo.GetOuterRightsInterestInfoResponse.class),
                new CTHTTPCallback<GetOuterRightsInterestInfo.GetOuterRightsInterestInfoResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetOuterRightsInterestInfo.GetOuterRightsInterestInfoResponse> response) {
                        // Success means a non-null bean; data is filled only in that case.
                        InterestRightsEvent event = new InterestRightsEvent(refreshTime, response.responseBean != null);
                        if (response.responseBean != null) {
                            event.data = response.responseBean.userViewOuterRightsInfoList;
                        }
                        CtripEventBus.post(event);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        CtripEventBus.post(new InterestRightsEvent(refreshTime, false));
                    }
                });
    }

    /**
     * 超级会员卡: reads the member's card profile (key/value pairs named as CardProfile's fields) and
     * posts it as a CardProfileHolder; a missing profile counts as not super.
     */
    public static void requestPrivilegeInfo() {
        // The uid is read when the request is built. The answer arrives as a CardProfileHolder
        // event, not a return value.
        GetBlackCar.GetBlackCarRequest requestModel = new GetBlackCar.GetBlackCarRequest(User.getUserID());
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetBlackCar.GetBlackCarResponse.class),
                new CTHTTPCallback<GetBlackCar.GetBlackCarResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetBlackCar.GetBlackCarResponse> response) {
                        ModelResults.CardProfileHolder holder = new ModelResults.CardProfileHolder();
                        // cardProfile stays null when the bean or its profileList is missing, yet
                        // the holder is still posted.
                        if (response.responseBean != null && response.responseBean.profileList != null) {
                            holder.cardProfile = new GetBlackCar.CardProfile();
                            // Keys are matched without regard to case. Unknown keys are ignored,
                            // and a repeated key keeps its last value.
                            for (GetNewMsgCount.KeyPair pair : response.responseBean.profileList) {
                                if ("cardStatus".equalsIgnoreCase(pair.key)) {
                                    holder.cardProfile.cardStatus = StringUtil.toInt(pair.value);
                                } else if ("cardType".equalsIgnoreCase(pair.key)) {
                                    holder.cardProfile.cardType = StringUtil.toInt(pair.value);
                                }
                            }
                        }
                        CtripEventBus.post(holder);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                    }
                });
    }

    /**
     * 收藏提醒: asks whether the favourites changed since saveFavoriteNotifyTime and posts the
     * notify type as a FavoriteRedEvent.
     */
    public static void requestBenefitInfo() {
        // The stored milliseconds are sent as a decimal string, or "0" when saveFavoriteNotifyTime
        // has never run.
        GetFavoriteNotify.GetFavoriteNotifyRequest requestModel = new GetFavoriteNotify.GetFavoriteNotifyRequest(User.getUserID(),
                String.valueOf(SharedPreferenceUtil.getLong("sp_get_favorite_notify", 0L)));
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(requestModel.getPath(), requestModel, GetFavoriteNotify.GetFavoriteNotifyResponse.class),
                new CTHTTPCallback<GetFavoriteNotify.GetFavoriteNotifyResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetFavoriteNotify.GetFavoriteNotifyResponse> response) {
                        // Only a non-null bean posts a FavoriteRedEvent, carrying notifyType
                        // unchanged.
                        if (response.responseBean != null) {
                            CtripEventBus.post(new MyCtripEvents.FavoriteRedEvent(response.responseBean.notifyType));
                        }
                    }

                    // Errors are dropped without any event.
                    @Override
                    public void onError(CTHTTPError error) {
                    }
                });
    }
}
