/*
 * Shows a bottom-anchored dialog where the signed-in user confirms their bound mobile number with
 * an SMS code. onCreateView inflates the layout, stores the views in fields, fills the disabled
 * phone field from the user model, wires the listeners and then creates the resend timer, which
 * later click handlers and async callbacks rely on. Sending a code calls one Bus route and, on
 * success, starts a 60-second countdown on the send button. Submitting passes the typed code to a
 * second route; on success it saves a cache entry, calls onMaskClosed on a CommonInfoActivity host
 * and dismisses the dialog.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import android.support.v4.app.DialogFragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripSpannableUtil;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.myctrip.cache.MyCtripCache;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.User;
import ctrip.business.util.MaskHelper;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * Handles clicks from the close, send-code and submit views itself. The views it uses are looked
 * up in onCreateView and are null before then.
 */
public class CTCloseMaskDialog extends DialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private CtripEditText phoneEditText;
    private CtripEditText codeEditText;
    private TextView sendCodeButton;
    private RelativeLayout submitButton;
    private TextView submitText;
    private LayoutInflater inflater;
    /**
     * Assigned only in onCreateView. The success callback of sendValidateCode starts it, so the
     * view must already have been created when that callback runs.
     */
    private SendCodeTimer codeTimer;
    /**
     * Appended after the masked number in a second text style, so the phone field shows the
     * formatted number followed by this note.
     */
    private String bindingHint = " （账号绑定手机号）" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hotfix patch dispatch: a loaded patch replaces this method body
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 1) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 2) != null) {
            return (View) ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 2)
                    .accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        this.inflater = inflater;
        // Inflated with a null parent, so the root's layout params are not applied; onStart sets
        // the window's width, height and position instead.
        View view = inflater.inflate(R.layout.ct_close_mask_dialog, null);
        // Must run before the dialog's content is set. DialogFragment sets the content only after
        // onCreateView returns, so calling it here is early enough.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initViewID must run before setupContent, which dereferences every view field that
        // initViewID fills.
        initViewID(view);
        setupContent();
        // 60000 ms total with a 1000 ms interval gives about one onTick per second, then onFinish
        // after a minute.
        codeTimer = new SendCodeTimer(60000,1000);

        return view;
    }

    protected void initViewID(View view) {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 3) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 3).accessFunc(3, new Object[]{view}, this);
            return;
        }
        // findView's return type is inferred from the assignment target, so the other lines need
        // no cast. The explicit cast here is redundant.
        closeButton = (ImageView) findView(view, R.id.cp_dialog_close_button);
        phoneEditText = findView(view, R.id.close_mask_phone);
        codeEditText = findView(view, R.id.close_mask_code);
        sendCodeButton = findView(view, R.id.close_mask_send_code);
        submitButton  = findView(view, R.id.close_mask_submit);
        submitText = findView(view, R.id.close_mask_submit_text);
    }
    public <T extends View> T findView(View view, @IdRes int id) {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 4) != null) {
            return (T) ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 4)
                    .accessFunc(4, new Object[]{view, Integer.valueOf(id)}, this);
        }
        // The cast is unchecked. If the id refers to a different view type, the ClassCastException
        // is raised where the caller assigns the result, not here.
        return (T) view.findViewById(id);
    }

    private void setupContent() {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 5) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // Nothing is written into the phone field when the user has no bound number, but the field
        // is still disabled below.
        String bindedMobilePhone = User.getUserModel().bindedMobilePhone;
        if (!StringUtil.emptyOrNull(bindedMobilePhone)) {
            LogUtil.e("MaskDialog","bindedMobilePhone=" + bindedMobilePhone);
            // Stored as "<area code>-<number>"; mainland China when no area code is present
            String areaPrefix = "86";
            // The area code is the text before the first '-' and the number is the text after it.
            // For example "852-91234567" gives prefix "852" and number "91234567", while
            // "13800000000" keeps the default "86".
            if (bindedMobilePhone.contains("-")) {
                String[] splits = bindedMobilePhone.split("-");
                areaPrefix = splits[0];
                bindedMobilePhone = splits[1];
            }
            // Only the local part is masked. The prefix is shown in full, for example "+852 "
            // followed by MaskHelper's masked form of "91234567".
            bindedMobilePhone = "+" + areaPrefix + " " + MaskHelper.maskMobile(bindedMobilePhone);
            // The formatted number and bindingHint are joined into one spannable, with each part
            // in its own text style.
            SpannableStringBuilder bindingText = new CtripSpannableUtil(getContext()).getSpannableString(
                    bindedMobilePhone, bindingHint, R.style.close_mask_phone_text, R.style.close_mask_hint_text);
            phoneEditText.setEditorText(bindingText);
        }

        // Both the wrapper and its inner EditText are disabled, so the number cannot be focused or
        // edited. It is for display only.
        phoneEditText.setEnabled(false);
        phoneEditText.getmEditText().setEnabled(false);

        closeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // This initial disabled look matches the watcher's else branch, so the button looks the
        // same before any typing as it does with a short code.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.close_mask_submit_disabled);
        submitText.setTextColor(Color.parseColor("#999999"));

        codeEditText.setEditorWatchListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 1) != null) {
                    ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 1)
                            .accessFunc(1, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}, this);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 2) != null) {
                    ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 2)
                            .accessFunc(2, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this);
                    return;
                }
                // The submit button is only enabled for a full six-digit code
                if(s.length() == 6){
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.close_mask_submit_enabled);
                    submitText.setTextColor(Color.WHITE);
                }else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.close_mask_submit_disabled);
                    submitText.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 3) != null) {
                    ASMUtils.getInterface("a4c074de4c3519d1d5db676fc0f37814", 3)
                            .accessFunc(3, new Object[]{s}, this);
                }
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 6) != null) {
            return (Dialog) ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 6)
                    .accessFunc(6, new Object[]{savedInstanceState}, this);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 7) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 7).accessFunc(7, new Object[0], this);
            return;
        }
        super.onStart();
        Window window = getDialog().getWindow();
        // A fully transparent window background lets the layout's own drawable decide the visible
        // shape, without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet is pinned to the bottom at full screen width and only as tall as its content,
        // and it uses the bottom animation style when shown and hidden.
        params.windowAnimations = R.style.cp_dialog_bottom_anim;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 8) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 8).accessFunc(8, new Object[]{v}, this);
            return;
        }
        // Only these three ids are registered in setupContent. Any other view id falls through the
        // switch without doing anything.
        switch (v.getId()){
            case R.id.close_mask_send_code:
                sendValidateCode();
                break;
            case R.id.close_mask_submit:
                sendCheckValidateCode();
                break;
            case R.id.cp_dialog_close_button:
                dismiss();
                break;
        }
    }

    public void sendValidateCode(){
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 9) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // This route is called with no extra arguments. The result string is compared ignoring
        // case, so "SUCCESS" also counts.
        Bus.asyncCallData(getActivity(), "login/sendValidateCode", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String result, Object... objeArr) {
                if (ASMUtils.getInterface("8527756680bd18652adb0c9871597731", 1) != null) {
                    ASMUtils.getInterface("8527756680bd18652adb0c9871597731", 1)
                            .accessFunc(1, new Object[]{result, objeArr}, this);
                    return;
                }
                if ("success".equalsIgnoreCase(result)) {
                    CommonUtil.showToast("验证码发送成功");
                    // Starting the timer runs onTick immediately, which disables the send button
                    // until onFinish enables it again.
                    codeTimer.start();
                } else if (objeArr != null && objeArr.length > 0 && objeArr[0] instanceof String) {
                    CommonUtil.showToast((String) objeArr[0]);
                } else {
                    CommonUtil.showToast("请检查网络");
                }
            }
        });
    }

    public void sendCheckValidateCode(){
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 10) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 10).accessFunc(10, new Object[0], this);
            return;
        }
        // The submit button is enabled only at exactly six characters, yet this empty check still
        // guards any direct call to the method.
        final String code = codeEditText.getEditorText();
        if (StringUtil.emptyOrNull(code)) {
            CommonUtil.showToast("请输入验证码");
            return;
        }
        // The code is passed as a trailing vararg after the listener, and the route receives it as
        // its argument.
        Bus.asyncCallData(getActivity(), "login/checkValidateCode", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String result, Object... objeArr) {
                if (ASMUtils.getInterface("9cbf4f2b2f0b600e47438ebe8a4d76cb", 1) != null) {
                    ASMUtils.getInterface("9cbf4f2b2f0b600e47438ebe8a4d76cb", 1)
                            .accessFunc(1, new Object[]{result, objeArr}, this);
                    return;
                }
                if ("success".equalsIgnoreCase(result)) {
                    // The cache write and the host notification happen only when the host is a
                    // CommonInfoActivity. Any other host just sees the dialog dismissed.
                    if (getActivity() instanceof CommonInfoActivity) {
                        final CommonInfoActivity activity = (CommonInfoActivity) getActivity();
                        // The stored value is the user ID and the client ID joined with no
                        // separator, under a fixed key.
                        MyCtripCache.saveString("CACHE_UID_WITH_CLIENTID", User.getUserID() + ClientID.getClientID());
                        // runOnUiThread runs the Runnable at once if it is already on the UI
                        // thread, and posts it to the UI thread otherwise. Either way onMaskClosed
                        // runs on the UI thread, whichever thread delivered the Bus result.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("048c8670dc019a29e6ae26a2fe43815d", 1) != null) {
                                    ASMUtils.getInterface("048c8670dc019a29e6ae26a2fe43815d", 1)
                                            .accessFunc(1, new Object[0], this);
                                    return;
                                }
                                activity.onMaskClosed();
                            }
                        });
                    }
                    // Dismisses after a successful check whatever the host type is. Failed checks
                    // keep the dialog open so the user can retry.
                    dismiss();
                } else if (objeArr != null && objeArr.length > 0 && objeArr[0] instanceof String) {
                    CommonUtil.showToast((String) objeArr[0]);
                } else {
                    CommonUtil.showToast("请检查网络");
                }
            }
        }, code);
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 11) != null) {
            ASMUtils.getInterface("bdd3f1cb043657c88195bbc9577ec2c3", 11).accessFunc(11, new Object[0], this);
            return;
        }
        super.onResume();

    }

    /**
     * An inner, non-static class, so it reaches sendCodeButton through the enclosing dialog
     * instance.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (ASMUtils.getInterface("5de1d10afa935ef7ed467b36d03882f4", 1) != null) {
                ASMUtils.getInterface("5de1d10afa935ef7ed467b36d03882f4", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // Restores the button as a blue "resend" action and enables it again, so the user can
            // request another code.
            sendCodeButton.setText("重发动态码");
            sendCodeButton.setTextColor(Color.parseColor("#0086f6"));
            sendCodeButton.setBackgroundResource(R.drawable.close_mask_send_code_disabled);
            sendCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ASMUtils.getInterface("5de1d10afa935ef7ed467b36d03882f4", 2) != null) {
                ASMUtils.getInterface("5de1d10afa935ef7ed467b36d03882f4", 2)
                        .accessFunc(2, new Object[]{Long.valueOf(millisUntilFinished)}, this);
                return;
            }
            // Integer division truncates the remaining time. For example 45500 ms shows "  45s"
            // and 999 ms shows "  0s". The two leading spaces are part of the label.
            sendCodeButton.setText("  " + millisUntilFinished / 1000 + "s");
            sendCodeButton.setBackgroundResource(R.drawable.close_mask_send_code_enabled);
            sendCodeButton.setTextColor(Color.parseColor("#999999"));
            // Re-disabled on every tick, so the button stays unclickable for the whole countdown
            // even if something else enables it in between.
            sendCodeButton.setEnabled(false);
        }
    }
}
