/*
 * Lets a signed-in user change their password using three password bars, a show-password checkbox
 * and a title button that submits. Submitting validates the entries; then requestPasswordChange
 * shows a blocking progress dialog and sends the old and new passwords, together with the user's
 * mobile phone, through UserInfoSender, and the callback hides the dialog and handles success or
 * failure. Failures are counted in a field and in shared preferences under "ModifyPswCount", which
 * onResume reloads. When the remote config switch is on, too many failures or a recent lockout
 * start stored under "ModifyPswStart" block further tries for 24 hours. Every method body first
 * asks ASMUtils for a handler under its own key and index; when one is returned, the method passes
 * its arguments to it and skips the rest of its body.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.myctrip.callback.RequestCallback;
import ctrip.android.view.myctrip.model.OtherPasswordChangeResponse;
import ctrip.android.view.myctrip.sender.UserInfoSender;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 修改个人密码Fragment
 */
public class ModifyPswFragment extends CtripServiceFragment implements CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

	/**
	 * Returned by getTagName as this fragment's tag.
	 */
	public static final String TAG = "ModifyPswFragment";

	/**
	 * Implemented by the host to learn of a successful change; it is set through
	 * setFinishModifyPassword and called from the response callback.
	 */
	public interface PasswordChangeListener {
		public void onPasswordChangeFinished();
	}

	private CtripTitleView titleView;
	private CtripEditableInfoBar oldPasswordBar;
	private CtripEditableInfoBar newPasswordBar;
	private CtripEditableInfoBar confirmPasswordBar;
	/**
	 * True while the show-password checkbox is checked; submit then skips the confirmation
	 * comparison because the confirmation bar is hidden.
	 */
	private boolean passwordVisible = false;
	/**
	 * Progress dialog created by showLoading and dismissed by hideLoading when the response
	 * arrives.
	 */
	private CtripBaseDialogFragmentV2 loadingDialog;
	/**
	 * May stay null; the success path checks it before calling.
	 */
	private PasswordChangeListener finishListener;
	//错误次数
	private long failCount;

	/**
	 * Only the dialog tagged "error dialog with call" acts on its positive button: it asks the Bus
	 * for a number via "call/getChannelNumber" and hands it, with the activity, to "call/goCall".
	 * Nothing happens when the fragment has no activity.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 1) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 1).accessFunc(1, new Object[] { tag }, this);
			return;
		}
		if(!StringUtil.emptyOrNull(tag)){
			if (tag.equalsIgnoreCase("error dialog with call") && getActivity()!=null) {
				Bus.callData(getActivity(), "call/goCall", new Object[]{getActivity(), Bus.callData(FoundationContextHolder.context, "call/getChannelNumber", new Object[0]), null, null});
			}
		}
	}

	/**
	 * The negative button needs no handling beyond the delegation check.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 2) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 2).accessFunc(2, new Object[] { tag }, this);
		}
	}

	/**
	 * Clears fields after error dialogs: "error1_dialog" empties the new and confirmation bars,
	 * while "error2_dialog", which submit shows when the two entries differ, empties only the
	 * confirmation bar so the user retypes it.
	 */
	@Override
	public void onSingleBtnClick(String tag) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 3) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 3).accessFunc(3, new Object[] { tag }, this);
			return;
		}
		if(!StringUtil.emptyOrNull(tag)){
			if(tag.equalsIgnoreCase("error1_dialog")){
				newPasswordBar.setEditorText("");
				confirmPasswordBar.setEditorText("");
			}
			if(tag.equalsIgnoreCase("error2_dialog")){
				confirmPasswordBar.setEditorText("");
			}
		}
	}

	/**
	 * Tapping the title does nothing; tapping the logo logs "c_back" and hides the keyboard
	 * attached to the old-password bar; the title button submits.
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onTitleClick(View view) {
			if (ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 1) != null) {
				ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 1).accessFunc(1, new Object[] { view }, this);
				return;
			}

		}

		@Override
		public void onLogoClick(View view) {
			if (ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 2) != null) {
				ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 2).accessFunc(2, new Object[] { view }, this);
				return;
			}
			// Fast repeated taps are ignored, so one gesture logs and hides the keyboard once.
			if (!CheckDoubleClick.isFastDoubleClick()) {
				CtripActionLogUtil.logCode("c_back");
				CtripInputMethodManager.hideSoftInput(oldPasswordBar.getmEditText());
			}
		}

		@Override
		public void onButtonClick(View view) {
			if (ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 3) != null) {
				ASMUtils.getInterface("13fd3450dfd3034fccb19e239e4c1ba0", 3).accessFunc(3, new Object[] { view }, this);
				return;
			}
			// 防重复点击
			if (!CheckDoubleClick.isFastDoubleClick()) {
				// Only a tap that passes the fast-double-click check reaches here, so a quick
				// second tap does not start another submit.
				CtripActionLogUtil.logCode("c_finish");
				submit();
			}
		}
	};

	
	// 设置可见/不可见功能
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Showing passwords hides the confirmation bar and switches the old and new bars to
		// visible-password input. Hiding them restores masked text input on all three bars and
		// shows the confirmation bar again. Focus is cleared on all three bars afterwards in both
		// cases.
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (ASMUtils.getInterface("7d963d0727ab623ce4c7e91fb292f79e", 1) != null) {
				ASMUtils.getInterface("7d963d0727ab623ce4c7e91fb292f79e", 1).accessFunc(1, new Object[] { buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0) }, this);
				return;
			}
			if (isChecked) {
				CtripActionLogUtil.logCode("c_view_password");
				passwordVisible = true;
				confirmPasswordBar.setVisibility(View.GONE);
				oldPasswordBar.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				newPasswordBar.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				passwordVisible = false;
				confirmPasswordBar.setVisibility(View.VISIBLE);
				oldPasswordBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				confirmPasswordBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			oldPasswordBar.clearFocus();
			newPasswordBar.clearFocus();
			confirmPasswordBar.clearFocus();
		}

	};

	/**
	 * Sets the inherited PageCode, inflates the layout without attaching it to the container, and
	 * wires the title, the three bars and the checkbox; each bar's click listener only logs its
	 * own action code.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 4) != null) {
			return (View) ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 4).accessFunc(4, new Object[] {
					inflater, container, savedInstanceState }, this);
		}
		PageCode = "myctrip_amendpwd";
		View v = inflater.inflate(R.layout.myctrip_modify_password_layout, null);

		titleView = (CtripTitleView) v.findViewById(R.id.modify_psw_title);
		titleView.setOnTitleClickListener(titleClickListener);
		titleView.setTitleButtonEnable(true);
		oldPasswordBar = (CtripEditableInfoBar) v.findViewById(R.id.modify_psw_old);
		oldPasswordBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ASMUtils.getInterface("a95b8eb15330c343620cd0bd9fd2b7ea", 1) != null) {
					ASMUtils.getInterface("a95b8eb15330c343620cd0bd9fd2b7ea", 1).accessFunc(1, new Object[] { v }, this);
					return;
				}
				CtripActionLogUtil.logCode("c_current_password");
			}
		});
		newPasswordBar = (CtripEditableInfoBar) v.findViewById(R.id.modify_psw_new);
		newPasswordBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ASMUtils.getInterface("aeed27cec0668c3d7dea949328757cf5", 1) != null) {
					ASMUtils.getInterface("aeed27cec0668c3d7dea949328757cf5", 1).accessFunc(1, new Object[] { v }, this);
					return;
				}
				CtripActionLogUtil.logCode("c_new_password");
			}
		});
		confirmPasswordBar = (CtripEditableInfoBar) v.findViewById(R.id.modify_psw_confirm);
		confirmPasswordBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ASMUtils.getInterface("8dd0227118666792edaa357c3b343cd0", 1) != null) {
					ASMUtils.getInterface("8dd0227118666792edaa357c3b343cd0", 1).accessFunc(1, new Object[] { v }, this);
					return;
				}
				CtripActionLogUtil.logCode("c_confirm_password");
			}
		});
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.modify_psw_show);
		checkBox.setOnCheckedChangeListener(checkedChangeListener);
		return v;
	}

	@Override
	public String getTagName() {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 5) != null) {
			return (String) ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 5).accessFunc(5, new Object[] {}, this);
		}
		return TAG;
	}

	private void submit() {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 6) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 6).accessFunc(6, new Object[] {}, this);
			return;
		}
		
		// The shared validator checks the old and new passwords first, and a false result stops
		// the submit here.
		if (!UserInfoSender.validatePasswordDefault(oldPasswordBar.getEditorText(), newPasswordBar.getEditorText(), this, (CtripBaseActivity) getActivity())) {
			return;
		}
		Resources res = CtripBaseApplication.getInstance().getResources();
		// Without application resources the mismatch message cannot be built, so nothing is sent.
		if (res == null) return;
		// The confirmation has to equal the new password only while passwords are masked; when
		// they are visible the confirmation bar is hidden and ignored.
		if (!passwordVisible && !newPasswordBar.getEditorText().equals(confirmPasswordBar.getEditorText())) {
			showErrorDialog(res.getString(R.string.myctrip_password_not_same), "error2_dialog");
			return;
		}

		requestPasswordChange();
	}

	private void showErrorDialog(String errorMsg, String dialogTag) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 8) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 8).accessFunc(8, new Object[] { errorMsg, dialogTag }, this);
			return;
		}
		// Passes this fragment along with the tag, so the tag can later be matched in the button
		// callbacks above.
		UserInfoSender.showDialog(errorMsg, dialogTag, this, (CtripBaseActivity) getActivity());
	}

	private String getResourceString(int id) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 9) != null) {
			return (String) ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 9).accessFunc(9, new Object[] { Integer.valueOf(id)}, this);
		}
		// Returns an empty string instead of a resource lookup when resources are missing or the
		// id is negative.
		Resources res = getResources();
		if (res != null && id >= 0) {
			return res.getString(id);
		}
		return "";
	}

	@Override
	public void onResume(){
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 10) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 10).accessFunc(10, new Object[] {  }, this);
			return;
		}
		super.onResume();
		// Reloads the persisted failure count on every resume, so the count outlives leaving the
		// page; it is 0 when nothing was stored.
		failCount = SharedPreferenceUtil.getLong("ModifyPswCount", 0);
	}

	/**
	 * 从mobileconfig获取是否需要验证密码
	 * @return false 不校验
	 */
	public static boolean getCheckPswConfig(){
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 11) != null) {
			return (Boolean) ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 11).accessFunc(11, new Object[] {  }, null);
		}
		// Defaults to false: a missing config, empty content, a missing "CheckPwdSwitch" key or a
		// JSON error all leave the lockout check off.
		boolean result = false;
		CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripSwitch");
		if(model != null && !StringUtil.emptyOrNull(model.configContent)){
			try{
				result = model.configJSON().getBoolean("CheckPwdSwitch");
			}catch(Exception e){
				LogUtil.e("error in json", e);
			}
		}
		return result;
	}
	
	/**
	 * 提交密码修改请求
	 */
	private void requestPasswordChange() {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 12) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 12).accessFunc(12, new Object[] {  }, this);
			return;
		}
		String content = "提交修改中...";
		// Shows a progress dialog tagged "sendPasswordChange" before the request goes out.
		showLoading(content, "sendPasswordChange");
		// The mobile phone comes from the current login user model, so this path relies on a
		// signed-in user.
		UserInfoSender.getInstance().sendPasswordChange(oldPasswordBar.getEditorText().toString(), newPasswordBar
				.getEditorText().toString(), CtripLoginManager.getUserModel().mobilephone,
				new RequestCallback() {
					@Override
					public void onResponse(BusinessResponseEntity response, SOTPClient.SOTPError error) {
						if (ASMUtils.getInterface("4c2ccb7e30e96d6dc3af8b9b1de8462b", 1) != null) {
							ASMUtils.getInterface("4c2ccb7e30e96d6dc3af8b9b1de8462b", 1).accessFunc(1, new Object[] {
									response, error }, this);
							return;
						}
						// The dialog is hidden first, so it goes away on every outcome.
						hideLoading();
						// Success needs no transport error, a response bean and result 0; anything
						// else counts as a failure.
						OtherPasswordChangeResponse responseBean = response != null ? (OtherPasswordChangeResponse) response.getResponseBean() : null;
						if( error == null && responseBean != null && responseBean.result == 0) {
							if( finishListener != null ) {
								finishListener.onPasswordChangeFinished();
							}
							// When the fragment is detached, hidden or without resources, the
							// toast, the preference reset and the dismissal are skipped, even
							// though the listener has already been told.
							if (getActivity() == null || !isVisible() || getResources() == null) {
								return;
							}
							CommonUtil.showToast(getResourceString(R.string.modify_success));
							// Success clears both the lockout start time and the stored failure
							// count.
							SharedPreferenceUtil.remove("ModifyPswStart");
							SharedPreferenceUtil.putLong("ModifyPswCount", 0);
							dismissSelf();
						} else {
							failCount++;
							// Persisting the count right away keeps it across pages, since
							// onResume reads it back.
							SharedPreferenceUtil.putLong("ModifyPswCount", failCount);
							if(getCheckPswConfig()){
								// Lockout applies when the switch is on and either this is the
								// seventh or later failure or a lockout began less than 86,400,000
								// ms (24 h) ago. Example: onResume loads 6, the next failure makes
								// 7 > 6, so the toast shows, the start time becomes now and the
								// count returns to 0. Within an active window, each further
								// failure restarts the window from now.
								if(failCount > 6 || (SharedPreferenceUtil.getLong("ModifyPswStart", 0) > 0 && CtripTime.getCurrentCalendar().getTimeInMillis() -SharedPreferenceUtil.getLong("ModifyPswStart", 0) < 3600 * 24 * 1000)){
									CommonUtil.showToast("原密码错误次数过多，请24小时后再试");
									SharedPreferenceUtil.putLong("ModifyPswStart", CtripTime.getCurrentCalendar().getTimeInMillis());
									SharedPreferenceUtil.putLong("ModifyPswCount", 0);
									failCount = 0;
									return;
								}
							}
							// Otherwise the server's message is shown, or the transport error's
							// text when there is no bean.
							CommonUtil.showToast(responseBean != null ? responseBean.resultMessage :(error.errorInfo));
						}
					}
				});
	}

	public void setFinishModifyPassword(PasswordChangeListener finishListener) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 13) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 13).accessFunc(13, new Object[] { finishListener }, this);
			return;
		}
		// Replaces any earlier listener.
		this.finishListener = finishListener;
	}

	public void showLoading(String loading, String from) {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 14) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 14).accessFunc(14, new Object[] { loading, from }, this);
			return;
		}
		// Builds a progress dialog that neither the back key nor outside taps close, tags it with
		// from, and keeps it so hideLoading can dismiss it.
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.PROGRESS, from);
		builder.setBackable(false)
				.setSpaceable(false)
				.setDialogContext(loading);
		loadingDialog = CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
	}

	public void hideLoading() {
		if (ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 15) != null) {
			ASMUtils.getInterface("26e697c0254e95a5c9a85402c641e7e8", 15).accessFunc(15, new Object[] {  }, this);
			return;
		}
		// Null until showLoading first runs, so hiding before any request does nothing.
		if (loadingDialog != null) {
			loadingDialog.dismissSelf();
		}
	}
}
