// Stand-in for the host's sign-in module on the bus ("login"): the jump to sign-in goes to the sign-in stand-in, logOut signs the member out, the password-change answer is kept, and the country-code page is a list dialog of a few calling codes.
package ctrip.android.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ctrip.android.bus.BusObject;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.login.GetCountryCode;

public class HostLoginBusObject extends BusObject {
    private static final int[] COUNTRY_CODES = {86, 852, 853, 886, 1, 44, 81};
    private static final String[] COUNTRY_NAMES = {"中国", "中国香港", "中国澳门", "中国台湾", "美国", "英国", "日本"};
    private static Boolean passwordChangeAnswer;

    public HostLoginBusObject(String host) {
        super(host);
        passwordChangeAnswer = null;
    }

    /** The last answer that the module gave on "login/chagnePasswordResponse" (true: changed), null before any. */
    public static Boolean getPasswordChangeAnswer() {
        return passwordChangeAnswer;
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... data) {
        if ("login/logOut".equals(bizName)) {
            CtripLoginManager.logout();
        } else if ("login/chagnePasswordResponse".equals(bizName)) {
            passwordChangeAnswer = (Boolean) data[0];
        } else if ("login/selectCountryCode".equals(bizName)) {
            selectCountryCode(context, (CtripLoginManager.CountryCodeSelCallBack) data[1]);
        }
        return null;
    }

    /** "login/selectCountryCode" [model, callback]: the tapped row goes to the callback. */
    private static void selectCountryCode(Context context, final CtripLoginManager.CountryCodeSelCallBack callBack) {
        String[] rows = new String[COUNTRY_CODES.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "+" + COUNTRY_CODES[i] + " " + COUNTRY_NAMES[i];
        }
        new AlertDialog.Builder(context).setItems(rows, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GetCountryCode.CountryCodeInfoModel picked = new GetCountryCode.CountryCodeInfoModel();
                picked.code = COUNTRY_CODES[which];
                picked.cn = COUNTRY_NAMES[which];
                callBack.onItemClick(picked);
            }
        }).show();
    }

    /** "login/jumpToMemberLoginWithBlock" [activity, show member or not, login type]: opens the sign-in page. */
    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... data) {
        if ("login/jumpToMemberLoginWithBlock".equals(bizName)) {
            CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder((Integer) data[2], "action_login");
            builder.setShowMemberOrNot((Boolean) data[1]);
            CtripLoginManager.goLogin(builder.creat(), (Activity) data[0]);
        }
    }
}
