/*
 * Shows a one-field form for editing the user's real name. onCreateView builds the title bar, the
 * input bar and the prompt text, and pre-fills the field from the login manager's user model. A
 * text watcher keeps the title's save button enabled only while the field has text. Tapping that
 * button hides the keyboard and calls save, which runs isNameValid and, if it passes, hands a
 * cloned user model carrying the new name to send.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.android.myctrip.R;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;

/**
 * 编辑姓名
 */
public class UserInfoEditNameFragment extends UserInfoEditBaseFragment {

	static final String TAG = UserInfoEditNameFragment.class.getName();

	CtripTitleView titleView;
	CtripEditableInfoBar editableInfoBar;
	private TextView promptTextView;
	
	/**
	 * 实例化
	 * @param bundle 从上个界面传过来的数据
	 * @return {@link UserInfoEditNameFragment}
	 */
	public static UserInfoEditNameFragment newInstance(Bundle bundle) {
		UserInfoEditNameFragment fragment = new UserInfoEditNameFragment();
		// A null bundle leaves the fragment with no arguments at all instead of an empty set.
		if (null != bundle) fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View  view =inflater.inflate(R.layout.myctrip_userinfo_edit_base_layout, null);
		view.clearFocus();
		
		{//init title bar
			titleView = (CtripTitleView) view(view, R.id.title_v);
			titleView.setTitleText("姓名");
			titleView.setOnTitleClickListener(titleClickListener);
			titleView.clearFocus();
		}

		{//init info bar
			editableInfoBar = (CtripEditableInfoBar) view(view, R.id.editable_bar);
			editableInfoBar.showTitleTextView(false);
			editableInfoBar.getEditText().getmEditText().setFocusable(true);
			editableInfoBar.getEditText().getmEditText().setFocusableInTouchMode(true);
			editableInfoBar.requestEditFocus();
			editableInfoBar.setEditorWatchListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					if (0 == s.length()) {//输入框什么都没有
						editableInfoBar.setEditorHint("真实姓名");//显示hint
						titleView.setTitleButtonEnable(false);//禁用保存按钮
					} else {
						titleView.setTitleButtonEnable(true);
					}
				}
			});
			
			//init data
			UserInfoViewModel model = CtripLoginManager.getUserModel();
			if (TextUtils.isEmpty(model.userName)) { //没有填过，那么hint给出提示(“真实姓名”)
				editableInfoBar.setEditorHint("真实姓名");
			} else {//填过，那么回填数据
				editableInfoBar.setEditorText(model.userName);
				editableInfoBar.setSelection(model.userName.length());// 设置光标位置。保证编辑框中编辑的都是当前所需的用户填写的内容。
			}
		}
		
		//init prompt
		promptTextView = view(view, R.id.prompt_tv);
		promptTextView.setText("不超过10个汉字或20个英文字符。");
		return view;
	}

	/**
	 * 标题处的回调
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
		@Override
		public void onTitleClick(View v) {}
		
		@Override
		public void onLogoClick(View v) {//返回
			CtripInputMethodManager.hideSoftInput(editableInfoBar.getmEditText());
		}
		
		@Override
		public void onButtonClick(View v) {//保存
			CtripInputMethodManager.hideSoftInput(editableInfoBar.getmEditText());
			save();
		}
	};

	
	/**
	 * 保存姓名
	 */
	final void save() {
		if (false == isNameValid()) {//姓名非法
			editableInfoBar.setSelected(true);//变颜色、光标定位
			return;
		}
		
		String editorText = editableInfoBar.getEditorText();
		// Cloning leaves the model held by CtripLoginManager unchanged at this point; only the
		// copy receives the new name.
		UserInfoViewModel model = CtripLoginManager.getUserModel().clone();
		model.userName = editorText;
		send(model);
	}

	/**
	 * 检查姓名是否合法
	 * @return 合法返回true
	 */
	private boolean isNameValid() {
		String editorText = editableInfoBar.getEditorText();
		// An empty field fails without a toast, so save only marks the bar selected.
		if (TextUtils.isEmpty(editorText)) return false; // 名字不能为空

		// The length is weighted: each CJK ideograph in U+4E00–U+9FA5 counts 2, and each ASCII
		// letter or one of / - _ and space counts 1. The 20 limit therefore matches the prompt's
		// 10 Chinese or 20 English characters. For example "王 Li" weighs 2+1+1+1 = 5. Digits,
		// accented letters and any other character stop the check at once with the tips0 toast.
		int nameCTripLen = 0;
		int cnt = editorText.length();
		char ch;
		for (int i = 0; i < cnt; i++) {
			ch = editorText.charAt(i);
			if ((ch >= 0x4E00) && (ch <= 0X9FA5)) { // 汉字
				nameCTripLen += 2;
			} else if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z' ))) { // 英文字母
				nameCTripLen++;
			} else if (((ch == '/') || (ch == '-') || (ch == '_') || (ch == ' '))) { // 容许的符号
				nameCTripLen++;
			} else { // 除汉字、英文字母和容许的符号，都不容许
				CommonUtil.showToast(getString(R.string.myctrip_userinfo_editname_tips0));
				return false;
			}
		}

		// This runs only after every character has passed the check above, so a bad character is
		// reported before an over-long name. For example, 11 ideographs weigh 22 and fail here
		// with tips1.
		if (nameCTripLen > 20) {
			CommonUtil.showToast(getString(R.string.myctrip_userinfo_editname_tips1));
			return false;
		}
		return true;
	}

}
