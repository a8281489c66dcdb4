/*
 * Edits the logged-in user's nickname, gender and birthday, and sends the changed profile.
 * onCreateView builds the views and wires the clicks. onActivityCreated fills the views from
 * CtripLoginManager.getUserModel() and attaches text-size watchers. The save button then runs
 * refreshErrorState, validateAndSubmit and submit in that order, and submit passes an updated
 * model to the inherited send. The gender and birthday fields hold the edited values between these
 * steps; the gender tabs and the date picker change them. Every method first asks ASMUtils for a
 * handler under its key and index; when one is returned, the call goes to it and the method's own
 * body is skipped.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialogV2;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.view.myctrip.util.EditTextBracketFilter;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.tab.CtripTabGroupButton;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Acts as its own dialog callback, so positive and negative dialog button clicks arrive through
 * onPositiveBtnClick and onNegtiveBtnClick below.
 */
public class UserInfoEditFragmentV2 extends UserInfoEditBaseFragment implements CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {
    public static final String TAG = "UserInfoEditFragmentV2extends";
    private CtripCommonInfoBar birthdayInfoBar;
    private CtripTabGroupButton genderTabs;
    private CtripEditableInfoBar nameInfoBar;
    /**
     * Birthday in the string form stored on the user model; empty means unset, and
     * validateAndSubmit rejects an empty value.
     */
    private String birthday = "";
    /**
     * Model gender code: 1 for the first tab, 0 for the second, 2 for no choice. Only 0 or 1 pass
     * validation.
     */
    private int gender = 2;

    public UserInfoEditFragmentV2() {
    }

    public static UserInfoEditFragmentV2 newInstance(Bundle bundle) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 1) != null) {
            return (UserInfoEditFragmentV2) ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        UserInfoEditFragmentV2 fragment = new UserInfoEditFragmentV2();
        // A null bundle leaves the fragment with no arguments set at all.
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    private android.view.View.OnClickListener clickListener;

    {
        // Built in an instance initializer so it already exists when onCreateView registers it on
        // the birthday bar and the save and cancel buttons.
        clickListener = new android.view.View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("b32c7683a483812e615c9de4e03a6797", 1) != null) {
                    ASMUtils.getInterface("b32c7683a483812e615c9de4e03a6797", 1).accessFunc(1, new Object[]{view}, this);
                } else if (!CheckDoubleClick.isFastDoubleClick()) {
                    switch (view.getId()) {
                        case R.id.cancel_btn:
                            // Hides the keyboard from the name field before the fragment dismisses
                            // itself.
                            CtripInputMethodManager.hideSoftInput(nameInfoBar.getmEditText());
                            dismissSelf();
                            break;
                        case R.id.my_account_baseinfo_birthday:
                            showBirthdayPicker();
                            break;
                        case R.id.personalinfo_save_btn:
                            // Save path: mark bad fields, then validate, and submit only if every
                            // check passes.
                            refreshErrorState();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    public void onCreate(Bundle savedInstaceState) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 2) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 2).accessFunc(2, new Object[]{savedInstaceState}, this);
            return;
        }
        super.onCreate(savedInstaceState);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 3) != null) {
            return (View) ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 3).accessFunc(3, new Object[]{layoutinflater, viewgroup, bundle}, this);
        }
        PageCode = "myctrip_myaccount_baseinfo";
        View view = layoutinflater.inflate(R.layout.my_account_base_info_v2, viewgroup, false);
        nameInfoBar = (CtripEditableInfoBar) view.findViewById(R.id.my_account_baseinfo_nickname);
        // Name and birthday labels get the same 95dp width so their value columns line up.
        nameInfoBar.setLabelWidth(DeviceInfoUtil.getPixelFromDip(95F));
        birthdayInfoBar = (CtripCommonInfoBar) view.findViewById(R.id.my_account_baseinfo_birthday);
        birthdayInfoBar.setLabelWidth(DeviceInfoUtil.getPixelFromDip(95F));
        birthdayInfoBar.setOnClickListener(clickListener);
        genderTabs = (CtripTabGroupButton) view.findViewById(R.id.my_account_gender_tab);
        LinearLayout linearlayout = (LinearLayout) genderTabs.findViewById(R.id.tab_buttons_layout);
        // divider between the two gender tabs
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DeviceInfoUtil.getPixelFromDip(1.0F), DeviceInfoUtil.getPixelFromDip(22F));
        // Centres the 22dp divider within the tab row.
        params.gravity = Gravity.CENTER_VERTICAL;
        View divider = new View(getActivity());
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.myctrip_divider));
        // Index 1 puts the divider after the first tab button, between the two gender tabs.
        linearlayout.addView(divider, 1);
        genderTabs.setBackgroundWithTabGroup(R.color.myctrip_tab_bg);
        genderTabs.hineBottomLine();
        genderTabs.setPaddingWithTabGroup(0, 0, 0, 0);
        genderTabs.setWidth(DeviceInfoUtil.getPixelFromDip(88F));
        // The order of the account_gender array sets the tab order, which the listener below turns
        // into gender codes.
        String arrays1[] = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.account_gender);
        genderTabs.setTabItemArrayText(Arrays.asList(arrays1));
        genderTabs.setOnTabItemSelectedListener(new CtripTabGroupButton.OnTabItemSelectedListener() {
            public void onTabItemClicked(int index) {
                if (ASMUtils.getInterface("d6e32cb6dba457a658d403d329cf1a88", 1) != null) {
                    ASMUtils.getInterface("d6e32cb6dba457a658d403d329cf1a88", 1).accessFunc(1, new Object[]{Integer.valueOf(index)}, this);
                } else {
                    genderTabs.showAniwView();
                    // Tab 0 maps to gender 1 and tab 1 maps to gender 0, the reverse of the index;
                    // onActivityCreated applies the inverse mapping when loading.
                    if (index == 0) {
                        gender = 1;
                        CtripActionLogUtil.logCode("c_male");
                    } else if (index == 1) {
                        gender = 0;
                        CtripActionLogUtil.logCode("c_female");
                    } else {
                        gender = 2;
                    }
                }
            }
        });
        view.findViewById(R.id.personalinfo_save_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        return view;
    }

    public void onActivityCreated(Bundle bundle) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 4) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 4).accessFunc(4, new Object[]{bundle}, this);
            return;
        }
        // Runs after onCreateView, so every bar filled here already exists.
        UserInfoViewModel userinfoviewmodel = CtripLoginManager.getUserModel();
        nameInfoBar.setEditorText(userinfoviewmodel.userName);
        // An empty name gets the 13sp size and a name gets 16sp, the same sizes TextSizeWatcher
        // sets on later edits.
        if (StringUtil.emptyOrNull(userinfoviewmodel.userName)) {
            nameInfoBar.setEditorTextSize(13.0F);
        } else {
            nameInfoBar.setEditorTextSize(16.0F);
        }
        switch (userinfoviewmodel.gender) {
            case 0:
                gender = 0;
                // Inverse of the tab listener: stored gender 0 selects tab 1, and stored gender 1
                // selects tab 0.
                genderTabs.setDefaultTab(1);
                break;
            case 1:
                gender = 1;
                genderTabs.setDefaultTab(0);
                break;
            default:
                gender = 2;
                // Any other stored gender shows no selected tab and hides the tab animation view.
                genderTabs.setDefaultTab(-1);
                genderTabs.hideAniwView();
                break;
        }
        birthday = userinfoviewmodel.birthday;
        // A birthday that fails isValidDate is reset to empty, so the save checks treat it as
        // unset instead of sending it back.
        if (MyCtripAccountManager.isValidDate(birthday)) {
            birthdayInfoBar.setValueText(DateUtil.parseDate(birthday));
            birthdayInfoBar.setValueTextSize(16F);
        } else {
            birthday = "";
            birthdayInfoBar.setValueText("");
            birthdayInfoBar.setValueTextSize(13F);
        }
        // Watchers are added only after the initial text is set, so loading does not fire them;
        // later edits resize through them.
        EditText text = nameInfoBar.getEditText().getmEditText();
        EditTextBracketFilter filter = new EditTextBracketFilter(text);
        // The bracket filter is wrapped so it still receives every edit, ahead of the size change.
        text.addTextChangedListener(new TextSizeWatcher(filter, text));
        // No wrapped watcher here; only the text size of the birthday value follows its text.
        birthdayInfoBar.getmValueText().addTextChangedListener(new TextSizeWatcher(null, birthdayInfoBar.getmValueText()));
        super.onActivityCreated(bundle);
    }


    /**
     * Returns null, so dialogs calling back here get no custom content view.
     */
    public View getCustomerView(String key) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 5) != null) {
            return (View) ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 5).accessFunc(5, new Object[]{key}, this);
        } else
            return null;
    }


    /**
     * Negative dialog clicks do nothing here.
     */
    public void onNegtiveBtnClick(String key) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 7) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 7).accessFunc(7, new Object[]{key}, this);
            return;
        } else
            return;
    }

    public void onPositiveBtnClick(String key) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 6) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 6).accessFunc(6, new Object[]{key}, this);
            return;
        } else {
            // Only the "leave_dialog" key, compared ignoring case, closes the screen. Other keys
            // go to the base class (the call button of its network dialog).
            if (!StringUtil.emptyOrNull(key)) {
                if (key.equalsIgnoreCase("leave_dialog")) {
                    dismissSelf();
                    return;
                }
            }
            super.onPositiveBtnClick(key);
        }
    }


    /**
     * Only marks fields by selecting them; validateAndSubmit runs on every call whatever is
     * marked.
     */
    private void refreshErrorState() {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 8) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // An empty name selects the bar and moves focus into it for typing.
        if (StringUtil.emptyOrNull(nameInfoBar.getEditorText().toString())) {
            nameInfoBar.setSelected(true);
            nameInfoBar.requestEditFocus();
        } else {
            nameInfoBar.setSelected(false);
        }

        // Plain string comparison against DateUtil.getCurrentDate(), with no date parsing. An
        // empty birthday sorts below any non-empty date and is not marked. This mark does not stop
        // the submission.
        if (birthday.compareToIgnoreCase(DateUtil.getCurrentDate()) > 0) {
            birthdayInfoBar.setSelected(true);
        } else {
            birthdayInfoBar.setSelected(false);
        }

        validateAndSubmit();
    }

    private void validateAndSubmit() {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 9) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // If resources cannot be obtained, nothing is shown or sent.
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res == null) {
            return;
        }
        // Checks run in order, and the first failure shows its single message: empty name, invalid
        // name, missing gender, empty birthday. Only when all pass is submit called.
        if (StringUtil.emptyOrNull(nameInfoBar.getEditorText().toString())) {
            showMessage(getString(R.string.com_account_usernameempty));
        } else if (!isNameValid(nameInfoBar)) {
            // isNameValid has already shown its own toast
        } else if (gender != 0 && gender != 1) {
            showMessage(getString(R.string.com_account_genderempty));
        } else if (StringUtil.emptyOrNull(birthday)) {
            // A literal message rather than a string resource, unlike the other checks.
            showMessage("生日不能为空");
        } else {
            submit();
        }
    }


    /**
     * Measures the name in units and shows its own toast on failure, so the caller adds no
     * message.
     */
    private boolean isNameValid(CtripEditableInfoBar s) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 10) != null) {
            return (Boolean) ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 10).accessFunc(10, new Object[]{s}, this);
        }
        String editorText = s.getEditorText();
        // An empty name fails without a toast; validateAndSubmit has already checked for emptiness
        // before calling here.
        if (TextUtils.isEmpty(editorText)) {
            return false;
        }

        String text = editorText.toString();
        int length = text.length();// 中文计2，英文字母及 / - _ 空格计1
        int inputLength = 0;

        int i = 0;
        while (i < length) {
            char c = text.charAt(i);
            // Only the CJK range 0x4E00–0x9FA5 counts 2. ASCII letters and / - _ space count 1.
            // Any other character, digits included, fails at once.
            if (c >= 0x4e00 && c <= 0x9fa5)// 如果是中文
            {
                inputLength += 2;
            } else if ((c >= 'a') && (c <= 'z') || ((c >= 'A') && (c <= 'Z')))// 如果是英文字母
            {
                inputLength += 1;
            } else if (c == '/' || c == '-' || c == '_' || c == ' ') {
                inputLength += 1;
            } else {
                // The first disallowed character ends the scan with the character error, before
                // the length limit is checked.
                CommonUtil.showToast(getString(R.string.com_account_username_char_error));
                return false;

            }
            i++;
        }

        // The limit is 20 units: ten CJK characters total 20 and pass, while ten CJK characters
        // plus one letter total 21 and fail with the length toast.
        if (inputLength > 20) {
            CommonUtil.showToast(getString(R.string.com_account_username_length_error));
            return false;
        }

        return true;
    }

    private void showMessage(String message) {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 11) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 11).accessFunc(11, new Object[]{message}, this);
            return;
        }
        // Null or empty messages are dropped instead of showing an empty toast.
        if (!StringUtil.emptyOrNull(message)) {
            CommonUtil.showToast(message);
        }
    }

    private void showBirthdayPicker() {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 12) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // The picker starts from the calendar that DateUtil builds from the current birthday
        // string.
        Calendar calendar = DateUtil.getCalendarByDateStr(birthday);
        CtripWheelDatePickDialogV2 datePicker = new CtripWheelDatePickDialogV2(getActivity(),
                calendar, new CtripWheelDatePickDialogV2.OnDateChangedListener() {

            public void birthDateChanged(int iYear, int iMonth, int iDay) {
                if (ASMUtils.getInterface("a0f0192619f7dae03f67f0a50153447d", 1) != null) {
                    ASMUtils.getInterface("a0f0192619f7dae03f67f0a50153447d", 1).accessFunc(1, new Object[]{Integer.valueOf(iYear), Integer.valueOf(iMonth), Integer.valueOf(iDay)}, this);
                } else {
                    // birthday stores the formatDateString form used by submit, while the bar
                    // shows the parts unpadded: picking 1990, 5, 3 shows 1990-5-3. Setting that
                    // text fires TextSizeWatcher, which switches the value to 16sp.
                    birthday = StringUtil.formatDateString(iYear, iMonth, iDay);
                    birthdayInfoBar.setValueText(iYear + "-" + iMonth + "-" + iDay);
                }
            }

        });
        datePicker.show();
    }


    private void submit() {
        if (ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 13) != null) {
            ASMUtils.getInterface("f753b6cc0b5a09be4ebb0496282cb6e4", 13).accessFunc(13, new Object[0], this);
            return;
        }
        new UserInfoViewModel();
        // Takes the result of clone() on the logged-in model, overwrites birthday, gender and
        // userName with the edited values, and passes it to the inherited send.
        UserInfoViewModel userinfoviewmodel = CtripLoginManager.getUserModel().clone();
        userinfoviewmodel.birthday = birthday;
        userinfoviewmodel.gender = gender;
        userinfoviewmodel.userName = nameInfoBar.getEditorText().toString();
        send(userinfoviewmodel);
    }


    /**
     * Wraps an optional TextWatcher and forwards each callback to it first. After each change it
     * sets the target's text size according to whether the text is empty.
     */
    class TextSizeWatcher implements TextWatcher {
        private View target;
        private TextWatcher wrappedWatcher;

        public TextSizeWatcher(TextWatcher watcher, View view) {
            wrappedWatcher = watcher;
            target = view;
        }

        public void afterTextChanged(Editable s) {
            if (ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 3) != null) {
                ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 3).accessFunc(3, new Object[]{s}, this);
                return;
            }

            // The wrapped watcher, the bracket filter for the name field, runs before the size is
            // chosen.
            if (wrappedWatcher != null) {
                wrappedWatcher.afterTextChanged(s);
            }

            String text = s.toString();
            if (target instanceof TextView) {
                // Empty text gets 13 and any text gets 16, in the default sp unit of setTextSize.
                if (TextUtils.isEmpty(text)) {
                    ((TextView) target).setTextSize(13);
                } else {
                    ((TextView) target).setTextSize(16);
                }
            } else if (target instanceof EditText) {
                if (TextUtils.isEmpty(text)) {
                    ((EditText) target).setTextSize(13);
                } else {
                    ((EditText) target).setTextSize(16);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 1) != null) {
                ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 1).accessFunc(1, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}, this);
                return;
            }

            if (wrappedWatcher != null) {
                wrappedWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 2) != null) {
                ASMUtils.getInterface("ebcb799a54fe4eee699b5a3a902ecd17", 2).accessFunc(2, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this);
                return;
            }

            if (wrappedWatcher != null) {
                wrappedWatcher.onTextChanged(s, start, before, count);
            }
        }
    }
}
