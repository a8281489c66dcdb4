/*
 * Edits the signed-in user's profile (name, gender, birthday, email) and shows the mobile-number
 * binding state, reading the starting values from the user model in SessionCache.
 * onActivityCreated fills the form and onResume rebuilds the mobile row, so changes made in the
 * bind page show on return. A save click runs checkInputs, which highlights bad fields, then
 * validateInput, which either toasts the first problem or calls saveUserInfo to send the request.
 * serverCallback reports the outcome, and the leave and call dialogs come back through
 * onPositiveBtnClick and onNegtiveBtnClick by tag. The fields gender, birthday, mobilePhone and
 * mobileStatusText carry state between these steps.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.business.sotp.CtripServerManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.android.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.sender.UserSender;
import ctrip.android.view.myctrip.util.EditTextBracketFilter;
import ctrip.base.core.util.CallUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialog;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.ChannelManageUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.android.personinfo.passenger.PersonUtil;

import java.util.Calendar;

/*
 * 修改个人信息界面Controller 
 */
public class UserInfoEditFragment extends CtripServiceFragment
		implements CtripCustomerFragmentCallBack, CtripExcuteDialogFragmentCallBack {
	CtripInfoBar birthdayBar;
	private CtripInfoBar mobileBar;
	CtripEditableInfoBar nameBar;
	private CtripEditableInfoBar emailBar;

	private RadioGroup genderGroup;
	RadioButton maleButton;
	RadioButton femaleButton;

	private View sexView;

	/**
	 * Gender code shared by the radio listener, the load step and the save: 1 for male, 0 for
	 * female, -1 when nothing is chosen, which fails validation.
	 */
	int gender = -1;
	private int flag = 0;

	/**
	 * Birthday in the compact digit form that the session model uses; an empty string means no
	 * birthday and passes the future-date check.
	 */
	String birthday = "";
	String mobilePhone = "";
	/**
	 * Set by refreshMobileInfo to one of two resource strings; the bind-row click compares against
	 * the bound string to pick its flow.
	 */
	String mobileStatusText = "";

	/*
	 * 监听保存、生日、返回及绑定手机号的点击事件
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			/**
			 * 避免点击过快
			 */
			if(CheckDoubleClick.isFastDoubleClick()){
				return;
			}
			// The same listener serves the save button, back button, birthday row and mobile row,
			// so the view id picks the action.
			int id = v.getId();
			if (id == R.id.finish_btn) {
				CtripActionLogUtil.logCode("c_save");
				checkInputs();
			} else if (id == R.id.edit_userbirthday_bar) {
				CtripActionLogUtil.logCode("c_birthday");
				showBirthdayPicker();
			} else if (id == R.id.back_btn) {
				CtripActionLogUtil.logCode("c_back");
				CtripInputMethodManager.hideSoftInput(nameBar.getmEditText());
				showExecuteDialog(getResString(R.string.myctrip_tip_not_save), "leave_dialog");
			} else if (id == R.id.edit_usermobilenumber_bar) {
				CtripActionLogUtil.logCode("c_bind_phone");
				/*如果绑定过手机，置空mobilephone；反之，置mobilephone为原来的值 */
				H5JumpModelBuilder builder = new H5JumpModelBuilder();
				builder.type = "myctrip";
				builder.modelType = 5;
				builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_bind_mobilephone;
				H5JumpModel model = builder.creator();
				// The static fields on H5MyCtripURL must be set before goToH5Container, since the
				// H5 page is opened from the model alone; the bound state is known only by
				// comparing the displayed status text with the bound resource string.
				if (mobileStatusText.equals(getResources().getString(R.string.mobilephone_binded))) {
					//可修改
					H5MyCtripURL.phoneNumber = "";
					H5MyCtripURL.flowPrefix = "modify";
				} else {
					//可绑定
					H5MyCtripURL.phoneNumber = mobilePhone;
					H5MyCtripURL.flowPrefix = "set";
				}
				CtripH5Manager.goToH5Container(getActivity(), model);
			}
		}
	};
	
	/*网络交互接口*/
	private BaseServerInterface serverCallback = new BaseServerInterface() {

		@Override
		public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isFromCache) {
			// The reply can arrive after the user has left, so the toast and dismissSelf run only
			// while the fragment still has an activity and is visible.
			if(getActivity() !=null && isVisible() && getResources()!=null){
				showToast(getResString(R.string.myctrip_tip_save_ok));
				dismissSelf();	
			}		
		}

		@Override
		public void bussinessStar(SenderResultModel senderResultModel) {
		}

		@Override
		public void bussinessFail(String tag, ResponseModel responseModel, boolean isFromCache) {
			// Error code 90001 gets a two-button dialog whose positive button places a call (see
			// onPositiveBtnClick); other errors with server text show that text; anything else
			// falls back to the generic save-failed dialog.
			if (responseModel != null && responseModel.getErrorCode() == 90001) {
				if(getActivity()!=null){
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "UserInfoEditFragment_NetWork_Unconnect");
				builder.setDialogTitle(getResources().getString(R.string.NetWork_Unconnect))
						.setNegativeText(getResources().getString(R.string.myctrip_known))
						.setPostiveText(getResources().getString(R.string.call))
						.setDialogContext(getResources().getString(R.string.NetWork_Unconnect_Txt)).setBackable(false)
						.setSpaceable(false);
				if (getFragmentManager() != null) {
					CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(),
							UserInfoEditFragment.this, null);
				}
				}
			} else if (responseModel != null && !StringUtil.emptyOrNull(responseModel.getErrorInfo())) {
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "error dialog");
				builder.setBackable(false).setSpaceable(false).setDialogContext(responseModel.getErrorInfo())
						.setDialogTitle(getResString(R.string.myctrip_error_title))
						.setSingleText(getResString(R.string.myctrip_known));
				if (getFragmentManager() != null) {
					CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), UserInfoEditFragment.this,
							null);
				}
			} else {
				// The fallback path also covers a null responseModel.
				showSingleDialog(getResString(R.string.myctrip_tip_save_fail));
			}
		}

		@Override
		public void bussinessCancel(String tag, ResponseModel responseModel) {
		}
	};

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			Bundle savedInstanceState) {
		// Page code used for this screen's action logging; set before inflation so it is in place
		// for the rest of the lifecycle.
		PageCode = "myctrip_editaccount";
		View view = inflater.inflate(R.layout.myctrip_fragment_myctrip_userinfo_edit, null);
		//设置edit_username_bar 显示姓名信息
		nameBar = (CtripEditableInfoBar) view.findViewById(R.id.edit_username_bar);
		nameBar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CtripActionLogUtil.logCode("c_name");

			}
		});
		nameBar.setLayoutParams(1.0f, 2.0f);

		//设置edit_userbirthday_bar
		birthdayBar = (CtripInfoBar) view.findViewById(R.id.edit_userbirthday_bar);
		birthdayBar.setOnClickListener(clickListener);
		birthdayBar.setWeight(1.0f, 2.0f);

		//设置edit_usermobilenumber_bar
		mobileBar = (CtripInfoBar) view.findViewById(R.id.edit_usermobilenumber_bar);
		mobileBar.setOnClickListener(clickListener);
		mobileBar.setWeight(1.0f, 2.0f);

		//设置edit_useremail_bar_bar 显示用户邮箱
		emailBar = (CtripEditableInfoBar) view.findViewById(R.id.edit_useremail_bar_bar);
		emailBar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CtripActionLogUtil.logCode("c_email");

			}
		});
		// Kept to one line so an address cannot wrap into several lines.
		emailBar.getmEditText().setSingleLine(true);
		emailBar.setLayoutParams(1.0f, 2.0f);

		//设置性别
		genderGroup = (RadioGroup) view.findViewById(R.id.usersex);
		maleButton = (RadioButton) view.findViewById(R.id.malebutton);
		femaleButton = (RadioButton) view.findViewById(R.id.femalebutton);

		genderGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked radio id onto the gender code; a cleared group reports an id
				// matching neither button and leaves gender as it was.
				if (checkedId == maleButton.getId()) {
					CtripActionLogUtil.logCode("c_male");
					gender = 1;
				}
				if (checkedId == femaleButton.getId()) {
					CtripActionLogUtil.logCode("c_female");
					gender = 0;
				}
			}
		});

		nameBar.setTitleStyle(R.style.myctrip_userinfo_edit_text);
		birthdayBar.setValueStyle(R.style.myctrip_userinfo_edit_text);
		mobileBar.setValueStyle(R.style.myctrip_userinfo_edit_text);
		emailBar.setTitleStyle(R.style.myctrip_userinfo_edit_text);

		Button finishButton = (Button) view.findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(clickListener);

		//对返回按钮的单击监听
		TextView backButton = (TextView) view.findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		ScrollView scrollView = (ScrollView) view.findViewById(R.id.edit_main_Scrollview);

		scrollView.setOnTouchListener(new android.view.View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any press or drag on the scroll area hides the soft keyboard so it does not
				// cover the form while scrolling.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					hideKeyboard();
					break;
				}
				// Returning false leaves the event unconsumed, so the ScrollView still scrolls.
				return false;
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		emailBar.getEditText().setmActionCode("MY0310");
		nameBar.getEditText().setmActionCode("MY0303");
		UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
		nameBar.setEditorText(userInfoViewModel.userName);

		// Restores the stored gender into both the field and the radio group; any value other than
		// 0 or 1 clears the selection and sets -1, which blocks saving until a choice is made.
		switch (userInfoViewModel.gender) {
		case 1:
			gender = 1;
			maleButton.setChecked(true);
			break;
		case 0:
			gender = 0;
			femaleButton.setChecked(true);
			break;
		default:
			gender = -1;
			genderGroup.clearCheck();
		}
		birthday = userInfoViewModel.birthday;
		// The two fixed dates are treated the same as no birthday: the field becomes empty and the
		// row shows nothing instead of that date.
		if (StringUtil.emptyOrNull(birthday) || "00010101".equals(birthday) || "19000101".equals(birthday)) {
			birthday = "";
			birthdayBar.setValueText("");
		} else {
			birthdayBar.setValueText(DateUtil.parseDate(birthday));
		}

		emailBar.setEditorText(userInfoViewModel.email);
		EditText mEditText = nameBar.getEditText().getmEditText();
		// The bracket filters are attached after the stored name and email are set, so they only
		// see text typed afterwards.
		EditTextBracketFilter xssWather1 = new EditTextBracketFilter(mEditText);
		mEditText.addTextChangedListener(xssWather1);

		EditText emailEdit = emailBar.getEditText().getmEditText();
		EditTextBracketFilter xssWather2 = new EditTextBracketFilter(emailEdit);
		emailEdit.addTextChangedListener(xssWather2);
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Runs on every resume, not only at creation, so a number bound or changed in the H5 page
		// appears as soon as the user comes back.
		refreshMobileInfo();
		super.onResume();
	}

	/*刷新手机号信息*/
	private void refreshMobileInfo() {
		UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
		int startIndex, endIndex = 0;
		if (userInfoViewModel != null) {
			// A bound number wins over an unbound one; with both empty, mobileStatusText keeps its
			// previous value and the hint branch runs only if it is still empty.
			if (!userInfoViewModel.bindedMobilePhone.equals("")) {
				startIndex = 0;
				mobilePhone = userInfoViewModel.bindedMobilePhone;
				endIndex = startIndex + userInfoViewModel.bindedMobilePhone.length();
				mobileStatusText = getResources().getString(R.string.mobilephone_binded);
			} else if (!userInfoViewModel.mobilephone.equals("")) {
				startIndex = 0;
				mobilePhone = userInfoViewModel.mobilephone;
				endIndex = startIndex + userInfoViewModel.mobilephone.length();
				mobileStatusText = getResources().getString(R.string.mobilephone_unbinded);
			}
			if (!mobileStatusText.equals("")) {
				int padding = DeviceInfoUtil.getPixelFromDip(5.0f);
				mobileBar.setPadding(mobileBar.getPaddingLeft(), padding, mobileBar.getPaddingRight(), padding);

				// Shows the number over its status; for an 11-digit number endIndex is 11, the
				// newline sits at 11, and the spans cover characters 12 to 14, the first three of
				// the status text, in gray at 40 pixels.
				SpannableStringBuilder spannable = new SpannableStringBuilder(mobilePhone + "\n" + mobileStatusText);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
				spannable.setSpan(colorSpan, endIndex + 1, endIndex + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				AbsoluteSizeSpan ass = new AbsoluteSizeSpan(40);
				spannable.setSpan(ass, endIndex + 1, endIndex + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				mobileBar.setValueText(spannable);
			} else {
				// No number at all: the row shows a prompt hint to bind one.
				mobileBar.setValueHintText(getResources().getString(R.string.bind_mobilephone));
			}
		}

	}

	/*隐藏键盘*/
	protected void hideKeyboard() {
		if (nameBar != null) {
			CtripInputMethodManager.hideSoftInput(nameBar.getmEditText());
		}
		if (emailBar != null) {
			CtripInputMethodManager.hideSoftInput(emailBar.getmEditText());
		}
	}

	/*显示信息框*/
	private void showSingleDialog(String sContext) {
		// An empty message is replaced by the save-failed text so the dialog never opens blank.
		if (StringUtil.emptyOrNull(sContext)) {
			sContext = CtripBaseApplication.getInstance().getString(R.string.myctrip_tip_save_fail);
		}
		String singleBtnText = CtripBaseApplication.getInstance().getString(R.string.myctrip_dialog_ok);
		String title = CtripBaseApplication.getInstance().getString(R.string.myctrip_dialog_title_hint);
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
		builder.setSingleText(singleBtnText).setDialogContext(sContext); 
		// 设置dialog的参数如果想自己设置的话,还可以setBackable(),setSpaceable()等等
		builder.setDialogTitle(title).setBackable(false).setSpaceable(false);
		// The dialog needs a CtripBaseActivityV2 host and a fragment manager; without either the
		// call does nothing.
		if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2 && getFragmentManager() != null) {
			CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this,
					(CtripBaseActivityV2) getActivity());
		}

	}
	
	/*显示选择框*/
	final void showExecuteDialog(String sContext, String tag) {
		// Shares the empty-message fallback with showSingleDialog; the tag passed in comes back to
		// onPositiveBtnClick and onNegtiveBtnClick to tell dialogs apart.
		if (StringUtil.emptyOrNull(sContext)) {
			sContext = CtripBaseApplication.getInstance().getString(R.string.myctrip_tip_save_fail);
		}
		String positiveText = CtripBaseApplication.getInstance().getString(R.string.myctrip_dialog_ok);
		String negativeText = CtripBaseApplication.getInstance().getString(R.string.myctrip_dialog_cancel);
		String title = CtripBaseApplication.getInstance().getString(R.string.myctrip_dialog_title_hint);
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
		builder.setPostiveText(positiveText).setDialogContext(sContext).setNegativeText(negativeText); // 设置正面按钮
		// 设置dialog的参数如果想自己设置的话,还可以setBackable(),setSpaceable()等等
		builder.setDialogTitle(title).setBackable(false).setSpaceable(false);
		if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2 && getFragmentManager() != null) {
			CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/*获取字符串资源*/
	private String getResString(int resID) {
		Resources res = CtripBaseApplication.getInstance().getResources();
		// Returns an empty string for a negative id or missing resources, and showToast skips
		// empty text, so such cases show nothing.
		return (res == null || resID < 0) ? "" : res.getString(resID);
	}
	
	/*检查输入信息的有效性*/
	final void checkInputs() {
		// Stays 0 until a field fails, so focus goes to the first invalid field in form order: the
		// name first, then the email.
		int focusCtrlId = 0;

		//Username
		if (StringUtil.emptyOrNull(nameBar.getEditorText().toString())) {
			nameBar.setSelected(true);
			focusCtrlId = R.id.edit_username_bar;
			if (focusCtrlId != 0)
				nameBar.requestEditFocus();
		} else {
			nameBar.setSelected(false);
		}

		//gender
		if (gender != 0 && gender != 1) {
			genderGroup.setSelected(true);
		} else {
			genderGroup.setSelected(false);
		}

		//birthday
		if (birthday.compareToIgnoreCase(DateUtil.getCurrentDate()) > 0) {
			birthdayBar.setSelected(true);
		} else {
			birthdayBar.setSelected(false);
		}
		
		//email
		String email = emailBar.getEditorText();
		// An empty email is allowed; only a non-empty address must pass PersonUtil.isValidEMail
		// with a result of 1.
		if (!StringUtil.emptyOrNull(email)) {
			if (PersonUtil.isValidEMail(email) != 1) {
				emailBar.setSelected(true);
				if (focusCtrlId == 0) {
					focusCtrlId = R.id.edit_useremail_bar_bar;
					if (focusCtrlId != 0)
						emailBar.requestEditFocus();
				}
			} else {
				emailBar.setSelected(false);
			}
		} else {
			emailBar.setSelected(false);
		}
		// Runs after highlighting whatever the outcome; checkInputs itself never blocks the save.
		validateInput();
	}

	/*对输入信息的有效性进行提示*/
	private void validateInput() {
		Resources res = CtripBaseApplication.getInstance().getResources();
		if (res != null) {
			String email = emailBar.getEditorText();
			// Repeats the same rules in a fixed order and toasts only the first failure, so one
			// message shows per attempt; saveUserInfo runs only when all four pass.
			if (StringUtil.emptyOrNull(nameBar.getEditorText().toString())){
				showToast(getResString(R.string.com_account_usernameempty));
			} else if (gender != 0 && gender != 1){
				showToast(getResString(R.string.com_account_genderempty));
			} else if (birthday.compareToIgnoreCase(DateUtil.getCurrentDate()) > 0){
				showToast(getResString(R.string.myctrip_birthday_after_today));
			} else if (!StringUtil.emptyOrNull(email) && (PersonUtil.isValidEMail(email) != 1)) {
				showToast(getResString(R.string.email_attention));
			} else {
				saveUserInfo();
			}
		}
	}

	/*显示toast*/
	final void showToast(String info) {
		if (!StringUtil.emptyOrNull(info)) {
			CommonUtil.showToast(info);
		}
	}

	/*显示生日更改框*/
	final void showBirthdayPicker() {
		// Opens the wheel picker at the current birthday value, which is empty when none is
		// stored.
		Calendar mBirth = DateUtil.getCalendarByDateStr(birthday);
		CtripWheelDatePickDialog customDatePickDialog = new CtripWheelDatePickDialog(getActivity(), mBirth,
				new CtripWheelDatePickDialog.OnDateChangedListener() {
					public void birthDateChanged(int ayear, int amonth, int aday) {
						// The model keeps the compact formatted date while the row shows unpadded
						// parts; for example 2000, 1, 5 displays as 2000-1-5.
						birthday = StringUtil.formatDateString(ayear, amonth, aday);
						birthdayBar.setValueText(ayear + "-" + amonth + "-" + aday);
					}
				});
		customDatePickDialog.show();
	}

	/*保存用户信息*/
	private void saveUserInfo() {
		UserInfoViewModel vmodel = new UserInfoViewModel();
		// The request model comes from clone() of the session user model, and only the four edited
		// fields are overwritten before sending.
		vmodel = SessionCache.getInstance().getUserInfoViewModel().clone();

		vmodel.birthday = birthday;
		vmodel.gender = gender;
		vmodel.userName = nameBar.getEditorText().toString();
		vmodel.email = emailBar.getEditorText();
		SenderResultModel senderModel = UserSender.getInstance().sendUserInfo(vmodel);
		BussinessSendModelBuilder bsbuilder = new BussinessSendModelBuilder(senderModel);
		// A cover and a progress text are shown while the request runs, keeping the form from
		// being used until the callback fires.
		bsbuilder.setJumpFirst(false).setbShowCover(true).setbShowProcess(true)
				.setProcessText(getResString(R.string.myctrip_tip_saving));

		CtripBussinessExchangeModel target = bsbuilder.create();
		target.addServerInterface(serverCallback);
		// Sends the request at once; the result is delivered to serverCallback, which was attached
		// to the target just above.
		CtripServerManager.getTargetNow(target, this, (CtripBaseActivityV2) getActivity());
	}

	@Override
	public void onPositiveBtnClick(String dialogFragmentTag) {
		// Tags are matched ignoring case; the leave dialog closes the screen without saving, and
		// the network dialog dials the number from ChannelManageUtil.
		if (!StringUtil.emptyOrNull(dialogFragmentTag)) {
			if (dialogFragmentTag.equalsIgnoreCase("leave_dialog")) {
				CtripActionLogUtil.logCode("c_departure_confirm");
				dismissSelf();
				}
			if (dialogFragmentTag.equalsIgnoreCase("UserInfoEditFragment_NetWork_Unconnect")) {
				if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
					CallUtil.makeCall((CtripBaseActivityV2) getActivity(), ChannelManageUtil.getTelNumberStr(), null,
							null);
				}
			}
		}

	}

	@Override
	public void onNegtiveBtnClick(String dialogFragmentTag) {
		if (!StringUtil.emptyOrNull(dialogFragmentTag)) {
			if (dialogFragmentTag.equalsIgnoreCase("leave_dialog")) {
				CtripActionLogUtil.logCode("c_departure_wrong");

			}
		}

	}
	
	@Override
	public View getCustomerView(String dialogFragmentTag) {
		// Supplies sexView only for the choose_sex tag and only once it is set; every other case
		// returns null.
		if (!StringUtil.emptyOrNull(dialogFragmentTag) && dialogFragmentTag.equalsIgnoreCase("choose_sex")
				&& sexView != null) {
			return sexView;
		}
		return null;
	}
}
