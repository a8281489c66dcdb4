/*
 * Sends the signed-in user's profile edits and password changes over SOTPClient, and checks a
 * proposed new password before it is sent, showing any problem as a dialog or toast.
 * sendUserModify copies the edits into an OtherUserModifyRequest; on an accepted reply it also
 * copies them into CtripLoginManager's user model and reports the outcome through sticky
 * CtripEventBus posts. sendPasswordChange builds an encrypted JSON request through
 * buildPasswordRequest and passes the raw reply to the caller's RequestCallback. validatePassword
 * runs its checks in a fixed order, stops at the first failure and shows the message through
 * showMessageDialog or showDialog. Every method except the constructor first asks
 * ASMUtils.getInterface for a handler under its own index and hands the call to its accessFunc
 * when one exists.
 */
package ctrip.android.view.myctrip.sender;

import ctrip.android.view.myctrip.R;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.myctrip.callback.RequestCallback;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.OtherPasswordChangeResponse;
import ctrip.android.view.myctrip.model.OtherUserModifyRequest;
import ctrip.android.view.myctrip.model.OtherUserModifyResponse;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UserInfoSender {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserInfoSender() {

    }

    private static UserInfoSender instance;

    public static UserInfoSender getInstance() {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 1) != null) {
            return (UserInfoSender) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 1).accessFunc(1, new Object[0], null);
        }
        // Created on the first call that finds no handler.
        if (instance == null) {
            instance = new UserInfoSender();
        }

        return instance;
    }

    /**
     * Returns the token from sendSOTPRequest. The outcome is posted on CtripEventBus as a sticky
     * ModelResults.SotpErrorResult, true on success and false otherwise.
     */
    public String sendUserModify(final UserInfoViewModel userViewModel) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 2) != null) {
            return (String) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 2).accessFunc(2, new Object[]{userViewModel}, this);
        }
        // Eight profile fields are copied one by one; any other field of UserInfoViewModel is not
        // sent.
        OtherUserModifyRequest request = new OtherUserModifyRequest();
        request.userName = userViewModel.userName;
        request.mobilephone = userViewModel.mobilephone;
        request.gender = userViewModel.gender;
        request.address = userViewModel.address;
        request.postCode = userViewModel.postCode;
        request.birthday = userViewModel.birthday;
        request.email = userViewModel.email;
        request.nickname = userViewModel.nickName;
        BusinessRequestEntity pbrequest = BusinessRequestEntity.getInstance(request, CommEncodingType.None, OtherUserModifyResponse.class);
        pbrequest.setRequestBean(request);
        // The request is tagged with a fixed prefix plus System.nanoTime, so calls made one after
        // another carry different tokens.
        pbrequest.setToken("sendUserModifyV2_" + System.nanoTime());
        return SOTPClient.getInstance().sendSOTPRequest(pbrequest, new SOTPClient.SOTPCallback() {
            @Override
            public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
                if (ASMUtils.getInterface("34c1d40e34524910d88568cc4560f927", 1) != null) {
                    ASMUtils.getInterface("34c1d40e34524910d88568cc4560f927", 1).accessFunc(1, new Object[]{response, error}, this);
                    return;
                }
                // The result starts as false and is posted unchanged for a null response bean, or
                // with an error attached for a transport error or a refusal; only the accepted
                // case posts a separate true result.
                ModelResults.SotpErrorResult result = new ModelResults.SotpErrorResult(false);
                OtherUserModifyResponse pbresponse = null;
                // 失败
                if (error != null) {
                    result.error = error;
                    CtripEventBus.postSticky(result);
                } else {
                    // 成功
                    pbresponse = (OtherUserModifyResponse) response.getResponseBean();
                    if (pbresponse != null) {
                        if (pbresponse.result) {
                            // The signed-in model changes only after the server reports result
                            // true, and getUserModel must return non-null here.
                            UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
                            userInfoViewModel.userName = userViewModel.userName;
                            userInfoViewModel.mobilephone = userViewModel.mobilephone;
                            userInfoViewModel.gender = userViewModel.gender;
                            userInfoViewModel.address = userViewModel.address;
                            userInfoViewModel.postCode = userViewModel.postCode;
                            userInfoViewModel.birthday = userViewModel.birthday;
                            userInfoViewModel.email = userViewModel.email;
                            userInfoViewModel.nickName = userViewModel.nickName;
                            CtripEventBus.postSticky(new ModelResults.SotpErrorResult(true));
                        } else {
                            // A server refusal becomes an SOTPError built from resultCode and
                            // resultMessage, so subscribers can handle it like a transport error.
                            result.error = new SOTPClient.SOTPError(pbresponse.resultCode, pbresponse.resultMessage);
                            CtripEventBus.postSticky(result);
                        }
                    } else {
                        CtripEventBus.postSticky(result);
                    }
                }
            }
        });

    }

    private BusinessRequestEntity buildPasswordRequest(String oldPwd, String newPwd, String mobile) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 3) != null) {
            return (BusinessRequestEntity) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 3).accessFunc(3, new Object[]{oldPwd, newPwd, mobile}, this);
        }
        // The puts come after both encrypt calls, so if either call throws, the map stays empty
        // and the body sent is "{}".
        HashMap<String, String> map = new HashMap<String, String>();
        String encodeOldPwd;
        String encodeNewPwd;
        try {
            encodeOldPwd = EncryptUtil.encrypt(oldPwd);
            encodeNewPwd = EncryptUtil.encrypt(newPwd);
            map.put("oldPassword", encodeOldPwd);
            map.put("newPassword", encodeNewPwd);
            map.put("mobilephone", mobile);
        } catch (Exception e) {
            LogUtil.d("登录加密UID和密码出错", e);
        }

        String body = JSON.toJSONString(map);
        CtripBusinessBean bean = new CtripBusinessBean();
        bean.setRealServiceCode("95003301"); // 密码修改的任务号
        bean.setJsonBody(body);
        // The reply is parsed as OtherPasswordChangeResponse. The entity has no token until
        // sendPasswordChange sets one.
        return BusinessRequestEntity.getInstance(bean, CommEncodingType.JsonPB, OtherPasswordChangeResponse.class);
    }

    public String sendPasswordChange(final String oldPwd,
                                     final String newPwd, String mobile,
                                     final RequestCallback requestCallback) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 4) != null) {
            return (String) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 4).accessFunc(4, new Object[]{oldPwd, newPwd, mobile, requestCallback}, this);
        }
        BusinessRequestEntity requestEntity = buildPasswordRequest(oldPwd, newPwd, mobile);
        requestEntity.setToken("sendPasswordChange" + System.nanoTime());
        String resultToken =
                SOTPClient.getInstance().sendSOTPRequest(
                        requestEntity, new SOTPClient.SOTPCallback() {
                            public void onResponse(
                                    BusinessResponseEntity response,
                                    SOTPClient.SOTPError error) {
                                if (ASMUtils.getInterface("80df185ab5b35dd30e91327cef9e0e0a", 1) != null) {
                                    ASMUtils.getInterface("80df185ab5b35dd30e91327cef9e0e0a", 1).accessFunc(1, new Object[]{response, error}, this);
                                    return;
                                }
                                // The saved session password is replaced with the encrypted new
                                // one only when error is null and the IS_AUTO_LOGIN session value
                                // is "T"; the response body is not examined for this.
                                if (error == null && "T".equals(CtripLoginManager
                                        .getLoginSessionForKey("IS_AUTO_LOGIN"))) {
                                    try {
                                        CtripLoginManager
                                                .updateLoginSession(
                                                        "USER_PWD",
                                                        EncryptUtil
                                                                .encrypt(newPwd));

                                    } catch (Exception e) {
                                        LogUtil.d("登录加密UID和密码出错", e);
                                    }
                                }
                                // Runs in every case, after any session update, with the raw
                                // response and error, so callers decide success themselves;
                                // requestCallback must be non-null.
                                requestCallback.onResponse(response, error);
                            }
                        });

        return resultToken;
    }

    /**
     * emptyMsgID serves as the minimum length of the new password and fills in the too-short
     * message. With 8, "abc123" fails; "abcdefghij" passes if it differs from the old password.
     */
    public static boolean validatePassword(String oldPassword, String newPassword1, Fragment fragment, CtripBaseActivity activity, int emptyMsgID) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 5) != null) {
            return (boolean) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 5).accessFunc(5, new Object[]{oldPassword, newPassword1, fragment, activity, emptyMsgID}, null);
        }
        boolean result = true;
        // Both passwords must be non-null, since length() is called on them directly. The checks
        // run in this order and stop at the first failure, so at most one message is shown: empty
        // old password, too short, over 20 characters, same as old, then bad characters or a
        // space.
        if (oldPassword.length() < 1) {
            showMessageDialog(ResoucesUtils.getString(R.string.myctrip_password_old_empty), fragment, activity);
            result = false;
        } else if (newPassword1.length() < emptyMsgID) {
            // Only the too-short message uses the "error1_dialog" tag; every other message goes
            // through showMessageDialog with "common_dialog".
            showDialog(ResoucesUtils.getString(R.string.myctrip_password_min_length, emptyMsgID), "error1_dialog", fragment, activity);
            result = false;
        } else if (newPassword1.length() > 20) {
            showMessageDialog(ResoucesUtils.getString(R.string.myctrip_password_too_long), fragment, activity);
            result = false;

        } else if (StringUtil.equals(oldPassword, newPassword1)) {
            showMessageDialog("新密码不能与旧密码相同。", fragment, activity);
            result = false;

        } else if (!isValidPassword(newPassword1)
                || newPassword1.contains(" ")) {
            showMessageDialog(ResoucesUtils.getString(R.string.myctrip_password_format_error), fragment, activity);
            result = false;
        }

        return result;
    }

    public static boolean validatePasswordDefault(String oldPassword, String newPassword1, Fragment fragment, CtripBaseActivity activity) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 6) != null) {
            return (boolean) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 6).accessFunc(6, new Object[]{oldPassword, newPassword1, fragment, activity}, null);
        }
        // Applies a minimum new-password length of 8.
        return UserInfoSender.validatePassword(oldPassword, newPassword1, fragment, activity, 8);
    }


    public static void showMessageDialog(String message, Fragment fragment, CtripBaseActivity activity) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 7) != null) {
            ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 7).accessFunc(7, new Object[]{message, fragment, activity}, null);
            return;
        }
        showDialog(message, "common_dialog", fragment, activity);
    }

    public static void showDialog(String text, String tag, Fragment fragment, CtripBaseActivity activity) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 8) != null) {
            ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 8).accessFunc(8, new Object[]{text, tag, fragment, activity}, null);
            return;
        }
        // With no fragment or no activity, the text goes straight to a toast, so the empty-text
        // default below is never applied there.
        if (fragment == null || activity == null) {
            //某些页面没有fragment，通过toast出错误提示
            CommonUtil.showToast(text);
            return;
        }
        Resources resource = CtripBaseApplication.getInstance().getResources();
        // If the application's resources are unavailable, nothing is shown.
        if (resource == null) return;
        // Null or empty text is replaced by the default dialog string.
        if (StringUtil.emptyOrNull(text)) {
            text = resource.getString(R.string.myctrip_dialog_default_text);
        }
        CtripDialogType dialogType = CtripDialogType.SINGLE;
        String positiveString = resource.getString(R.string.myctrip_dialog_ok);
        String title = resource.getString(R.string.myctrip_error_title);
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
        builder.setSingleText(positiveString).setDialogContext(text);
        builder.setDialogTitle(title).setBackable(false).setSpaceable(false);
        if (activity == null || !(activity instanceof CtripBaseActivity))
            return;
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A fragment without a FragmentManager, as when it is not attached, shows nothing.
        if (fragmentManager == null) return;
        CtripDialogManager.showDialogFragment(fragmentManager, builder.creat(), fragment, activity);
    }

    public static boolean isValidPassword(String password) {
        if (ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 9) != null) {
            return (boolean) ASMUtils.getInterface("df8bf04a514d92420f5c34d1b3b30584", 9).accessFunc(9, new Object[]{password}, null);
        }
        //密码只能由字母、数字或符号组成，最多30位
        Pattern pattern = Pattern.compile("[A-Za-z0-9\\!\\#\\@\\$\\%\\^\\&\\*\\.\\~\\`\\(\\)\\-\\_\\+\\=\\[\\]\\{\\}\\|\\;\\:\\'\\,\\.\\<\\>\\?\\/]{0,30}$");
        return pattern.matcher(password).matches();
    }
}
