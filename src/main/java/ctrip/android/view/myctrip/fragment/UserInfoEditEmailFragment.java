/*
 * Edits the signed-in user's email on a single-field screen built from the shared edit layout.
 * onCreateView fills the field from CtripLoginManager's user model and adds a text watcher that
 * enables the title button only while the field holds text. The title button hides the keyboard
 * and calls submitEmail. submitEmail checks the text, puts it into a clone of the user model and
 * passes that to send in UserInfoEditBaseFragment, whose onEvent reports the outcome and closes
 * the screen on success.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.imm.CtripInputMethodManager;

public class UserInfoEditEmailFragment extends UserInfoEditBaseFragment {
    static final String className = UserInfoEditEmailFragment.class.getName();
    private CtripEditableInfoBar editInfoBar;
    /**
     * Title bar callbacks: a plain title tap does nothing of its own, a logo tap only hides the
     * keyboard, and a button tap hides it and then submits.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        public void onTitleClick(View v) {
            if (ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",1)!=null) {
                ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",1).accessFunc(1, new Object[]{v}, this);
            }
        }

        public void onLogoClick(View v) {
            if (ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",2)!=null) {
                ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",2).accessFunc(2, new Object[]{v}, this);
                return;
            }
            CtripInputMethodManager.hideSoftInput(editInfoBar.getmEditText());
        }

        public void onButtonClick(View v) {
            if (ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",3)!=null) {
                ASMUtils.getInterface("ece0d371e113ec3c157e76331285f005",3).accessFunc(3, new Object[]{v}, this);
                return;
            }
            CtripInputMethodManager.hideSoftInput(editInfoBar.getmEditText());
            submitEmail();
        }
    };
    private CtripTitleView titleView;

    /**
     * A null bundle leaves the fragment with no arguments set at all.
     */
    public static UserInfoEditEmailFragment newInstance(Bundle bundle) {
        if (ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",1)!=null) {
            return (UserInfoEditEmailFragment) ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",1).accessFunc(1, new Object[]{bundle}, null);
        }
        UserInfoEditEmailFragment fragment = new UserInfoEditEmailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",2)!=null) {
            return (View) ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // The layout is inflated without a parent container; the caller attaches the returned
        // view.
        View view = inflater.inflate(R.layout.myctrip_userinfo_edit_base_layout, null);
        // Focus is cleared on the root and on the title, and the edit field then takes it through
        // requestEditFocus, so typing starts in the field.
        view.clearFocus();
        this.titleView = (CtripTitleView) view(view, R.id.title_v);
        this.titleView.setTitleText("邮箱");
        this.titleView.setOnTitleClickListener(this.titleClickListener);
        this.titleView.clearFocus();
        this.editInfoBar = (CtripEditableInfoBar) view(view, R.id.editable_bar);
        this.editInfoBar.showTitleTextView(false);
        this.editInfoBar.getEditText().getmEditText().setFocusable(true);
        this.editInfoBar.getEditText().getmEditText().setFocusableInTouchMode(true);
        this.editInfoBar.requestEditFocus();
        this.editInfoBar.setEditorWatchListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",1)!=null) {
                    ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",1).accessFunc(1, new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",2)!=null) {
                    ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",2).accessFunc(2, new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this);
                }
            }

            // Runs after each edit. An empty field gets the sample hint back and disables the
            // title button, so the button cannot submit empty text; any text enables it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",3)!=null) {
                    ASMUtils.getInterface("d7884807e678dffcd897dcee85e437d1",3).accessFunc(3, new Object[]{s}, this);
                } else if (s.length() == 0) {
                    editInfoBar.setEditorHint("如a@b.c");
                    titleView.setTitleButtonEnable(false);
                } else {
                    titleView.setTitleButtonEnable(true);
                }
            }
        });
        // An empty or null email leaves the field blank with the hint showing. Otherwise the
        // stored email is shown with the cursor at its end: a 9-character address puts the cursor
        // at index 9.
        UserInfoViewModel model = CtripLoginManager.getUserModel();
        if (TextUtils.isEmpty(model.email)) {
            this.editInfoBar.setEditorHint("如a@b.c");
        } else {
            this.editInfoBar.setEditorText(model.email);
            this.editInfoBar.setSelection(model.email.length());
        }
        return view;
    }

    private void submitEmail() {
        if (ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",3)!=null) {
            ASMUtils.getInterface("7d11b71d6950f86577f98ebee4cf84df",3).accessFunc(3, new Object[0], this);
            return;
        }
        // Three outcomes: empty text marks the bar selected and sends nothing; text that
        // PersonUtil.isValidEMail does not rate as 1 shows the email_attention toast; anything
        // else is sent.
        String email = this.editInfoBar.getEditorText();
        if (TextUtils.isEmpty(email)) {
            this.editInfoBar.setSelected(true);
        } else if (PersonUtil.isValidEMail(email) != 1) {
            CommonUtil.showToast(getString(R.string.email_attention));
        } else {
            // The new email is set on a clone, so the model returned by getUserModel is not
            // assigned here; send then shows progress and posts the change.
            UserInfoViewModel model = CtripLoginManager.getUserModel().clone();
            model.email = email;
            send(model);
        }
    }
}
