/*
 * Sends two kinds of user requests through the shared Sender pipeline: a profile update built from
 * a UserInfoViewModel, and a password change. Each method first gets a SenderResultModel through a
 * named validator. It builds a request bean only when that model allows sending, then registers a
 * callback whose success branch applies the change locally. For a profile update the callback
 * copies the profile fields into the session's user model; for a password change it stores the new
 * encrypted password in user settings when auto-login is on. Both methods return the result model
 * whether or not a send was started.
 */
package ctrip.android.view.myctrip.sender;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.OtherDBUtil;
import ctrip.android.view.myctrip.model.OtherPasswordChangeRequest;
import ctrip.android.view.myctrip.model.OtherUserModifyRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * 底层通信，目前指将Sender与Request，Sender与Response进行交互操作<br>
 * 一个类所有发出的通信请求都应该写在此类中。外接不应该直接调用Sender<br>
 **/
public class UserSender extends Sender
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserSender instance;

    /***
     * 单例
     */
    private UserSender()
    {
    }

    /***
     * 获取单例
     */
    public static UserSender getInstance()
    {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null)
        {
            instance = new UserSender();
        }
        return instance;
    }

    public SenderResultModel sendUserInfo(final UserInfoViewModel userInfo)
    {
        // This validator accepts every input, so sendUserModify is gated only by the result model
        // the base class returns.
        SenderResultModel senderResult = checkValueAndGetSenderResul(new Sender.CheckValueInterface()
        {

            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder)
            {
                // 后面补充检查逻辑
                return true;
            }
        }, "sendUserModify");

        if (senderResult.isCanSender())
        {
            BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
            // The bean is attached to the entity before its fields are filled in. The entity holds
            // a reference to the same object, so the assignments below still reach the request.
            OtherUserModifyRequest otherUserModifyRequest = new OtherUserModifyRequest();
            businessRequestEntity.setRequestBean(otherUserModifyRequest);
            otherUserModifyRequest.userName = userInfo.userName;
            otherUserModifyRequest.mobilephone = userInfo.mobilephone;
            otherUserModifyRequest.gender = userInfo.gender;
            otherUserModifyRequest.address = userInfo.address;
            otherUserModifyRequest.postCode = userInfo.postCode;
            otherUserModifyRequest.birthday = userInfo.birthday;
            otherUserModifyRequest.email = userInfo.email;
            otherUserModifyRequest.nickname = userInfo.nickName;//昵称
            senderService(senderResult, new SenderCallBack()
            {

                @Override
                public boolean senderSuccess(SenderTask senderTask, int resultIndex)
                {
                    // The session's user model changes only on success, so a failed request leaves
                    // the cached profile as it was. The values come from the userInfo argument,
                    // not from the response.
                    SessionCache.getInstance().getUserInfoViewModel().userName = userInfo.userName;
                    SessionCache.getInstance().getUserInfoViewModel().mobilephone = userInfo.mobilephone;
                    SessionCache.getInstance().getUserInfoViewModel().gender = userInfo.gender;
                    SessionCache.getInstance().getUserInfoViewModel().address = userInfo.address;
                    SessionCache.getInstance().getUserInfoViewModel().postCode = userInfo.postCode;
                    SessionCache.getInstance().getUserInfoViewModel().birthday = userInfo.birthday;
                    SessionCache.getInstance().getUserInfoViewModel().email = userInfo.email;
                    SessionCache.getInstance().getUserInfoViewModel().nickName = userInfo.nickName;//昵称
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int resultIndex)
                {
                    return false;
                }
            }, businessRequestEntity);
        }
        return senderResult;
    }

    /**
     * 功能描述：密码修改发送
     * 
     * @param oldPassword
     *            旧密码
     * @param newPassword
     *            新密码
     * @param mobilephone
     *            手机号
     */
    public SenderResultModel sendPasswordChange(final String oldPassword, final String newPassword,
            final String mobilephone)
    {
        SenderResultModel senderResult = checkValueAndGetSenderResul(new Sender.CheckValueInterface()
        {

            // Each pair holds a value and the label used to report it, and both pairs go to
            // StringUtil.checkEmptyOrNull along with the message builder. The mobile phone number
            // is not among the checked values.
            String[][] pairs = new String[][] {
                    { oldPassword, "OldPassword" }, { newPassword, "NewPassword" } };

            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder)
            {
                return StringUtil.checkEmptyOrNull(pairs, stringBuilder);
            }
        }, "sendPasswordChange");

        if (senderResult.isCanSender())
        {
            BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
            OtherPasswordChangeRequest passwordChangeRequest = new OtherPasswordChangeRequest();
            businessRequestEntity.setRequestBean(passwordChangeRequest);
            try
            {
                // Both passwords are encrypted before they go into the request. If encryption
                // throws, the exception is only logged and sending still goes ahead.
                passwordChangeRequest.oldPassword = EncryptUtil.encrypt(oldPassword);
                passwordChangeRequest.passwordNew = EncryptUtil.encrypt(newPassword);
            }
            catch (Exception e)
            {
                LogUtil.d("登录加密UID和密码出错", e);
            }

            // The phone number is sent as given, without encryption.
            passwordChangeRequest.mobilephone = mobilephone;

            senderService(senderResult, new SenderCallBack()
            {

                @Override
                public boolean senderSuccess(SenderTask senderTask, int resultIndex)
                {
                    // The password is read back from the sent request using resultIndex, so the
                    // stored value is the encrypted form, not the plain newPassword argument.
                    OtherPasswordChangeRequest request = (OtherPasswordChangeRequest) senderTask
                            .getRequestEntityArr()[resultIndex].getRequestBean();
                    String isAutoLogin = OtherDBUtil.getUserSetting(OtherDBUtil.OPTION_IS_AUTO_LOGIN);
                    // Only the exact value "T" triggers the overwrite. Any other value, including
                    // null, skips it, because equals is called on the literal.
                    if ("T".equals(isAutoLogin))// 这里不用删除密码选项 只是密码修改了
                    {
                        OtherDBUtil.setUserSetting(OtherDBUtil.OPTION_USER_PWD, request.passwordNew);
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int resultIndex)
                {
                    return false;
                }
            }, businessRequestEntity);
        }
        return senderResult;
    }
}
