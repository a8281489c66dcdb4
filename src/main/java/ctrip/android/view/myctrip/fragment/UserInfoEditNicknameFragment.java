/*
 * Lets the signed-in user edit their nickname in an editable bar, pre-filled from the login
 * manager's user model. A text watcher keeps the title button enabled only while the text is
 * non-empty. Pressing that button hides the keyboard and runs the length and character checks. If
 * they pass, a clone of the user model with the new nickname goes to send; otherwise the bar is
 * marked selected.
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

public class UserInfoEditNicknameFragment extends UserInfoEditBaseFragment {

	static final String TAG = UserInfoEditNicknameFragment.class.getName();

	private CtripEditableInfoBar editBar;
	private CtripTitleView titleView;
	private TextView promptView;

	public static UserInfoEditNicknameFragment newInstance(Bundle args) {
		UserInfoEditNicknameFragment fragment = new UserInfoEditNicknameFragment();
		if (args != null)
			fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the container's layout params are not applied to the
		// root view.
		View contentView = inflater.inflate(R.layout.myctrip_userinfo_edit_base_layout, null);

		titleView = view(contentView, R.id.title_v);
		titleView.setTitleText("昵称");
		titleView.setOnTitleClickListener(titleClickListener);
		titleView.clearFocus();

		editBar = view(contentView, R.id.editable_bar);
		editBar.showTitleTextView(false);
		editBar.getEditText().getmEditText().setFocusable(true);
		editBar.getEditText().getmEditText().setFocusableInTouchMode(true);
		editBar.requestEditFocus();
		editBar.setEditorWatchListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text restores the hint and disables the title button, so an empty
				// nickname cannot be submitted from it.
				if(s.length() == 0){
					editBar.setEditorHint("昵称");
					titleView.setTitleButtonEnable(false);
				}else{
					titleView.setTitleButtonEnable(true);
				}
			}
		});

		UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
		// With no stored nickname, the bar starts on the hint with the button disabled. Otherwise
		// the nickname is filled in and the cursor placed after its last character.
		if (TextUtils.isEmpty(userInfoViewModel.nickName)) {
			editBar.setEditorHint("昵称");
			titleView.setTitleButtonEnable(false);
		} else {
			editBar.setEditorText(userInfoViewModel.nickName);
			editBar.setSelection(userInfoViewModel.nickName.length());
		}
		promptView = view(contentView, R.id.prompt_tv);
		promptView.setText("4-30个字符，可由中英文字母、数字、\"-\"、\"_\"组成");

		return contentView;
	}

	private void submitNickname() {
		if (isValidNickname()) {
			String nickName = editBar.getEditorText();
			// The new nickname is set on the clone, not on the model returned by getUserModel.
			UserInfoViewModel model = CtripLoginManager.getUserModel().clone();
			model.nickName = nickName;
			send(model);
		}else{
			editBar.setSelected(true);
		}
	}

	/**
	 * Characters in 0x4e00–0x9fa5 (CJK ideographs) weigh 2, while ASCII letters, digits, '-' and
	 * '_' weigh 1. Any other character shows a toast and fails at once.
	 */
	private boolean isValidNickname() {
		String charCs = editBar.getEditorText();
		if(TextUtils.isEmpty(charCs)){
			return false;
		}
		int num = charCs.length();
		int strlen = 0;
		for (int i = 0; i < num; i++) {
			char c = charCs.charAt(i);
			if (c >= 0x4e00 && c <= 0x9fa5) {
				strlen += 2;
			} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				strlen += 1;
			} else if (c == '-' || c == '_') {
				strlen += 1;
			} else if (c >= '0' && c <= '9') {
				strlen += 1;
			} else {
				CommonUtil.showToast("可输入中文和英文字母或数字");
				return false;
			}
		}
		// Two ideographs plus "ab" weigh 2+2+1+1 = 6 and pass; "abc" weighs 3 and fails.
		if(strlen < 4 || strlen > 30){
			CommonUtil.showToast("请输入4-30个字符");
			return false;
		}
		return true;
	}

	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onTitleClick(View v) {

		}

		@Override
		public void onLogoClick(View v) {
			// The logo only dismisses the keyboard and submits nothing.
			CtripInputMethodManager.hideSoftInput(editBar.getmEditText());
		}

		@Override
		public void onButtonClick(View v) {
			CtripInputMethodManager.hideSoftInput(editBar.getmEditText());
			submitNickname();
		}
	};

}
