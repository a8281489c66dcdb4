/*
 * Shows a screen for adding or editing one saved contact: a name, a mobile number with a country
 * code, an email and a default flag. onCreate reads the "isAdd" flag and the "ContactModel"
 * argument, and onCreateView builds and fills the form from that model. The country code picker is
 * reached through the Bus route "login/selectCountryCode", and the phone's contacts are read
 * through a READ_CONTACTS request, an activity result and fillContactFromUri. The title button
 * runs submitContact, then ContactVerifier, then saveContact. Delete runs confirmDelete, then
 * onPositiveBtnClick. Both save and delete call CtripContactManager behind a progress dialog, then
 * report to operateListener on the UI thread and dismiss the fragment.
 */
package ctrip.android.view.myctrip.views.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ContactsUtil;
import ctrip.android.bus.Bus;
import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.personinfo.contact.OnContactOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.view.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.GetCountryCode;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * Implements the click listener for the contacts button and the delete row, and the dialog
 * callbacks. This fragment is passed as the handler when the progress dialogs are shown, and
 * onPositiveBtnClick acts only on the "contact_delete" tag.
 */
public class ContactEditForUserInfo
extends CtripServiceFragment
implements View.OnClickListener, CtripHandleDialogFragmentEvent {
    private LinearLayout deleteLayout;
    /**
     * Set from getActivity() in onCreateView and used as the Context for the contact queries in
     * fillContactFromUri. It stays null until onCreateView has run.
     */
    private Context activity;
    private View rootView;
    private CtripEditableInfoBar nameInfoBar;
    private CtripEditableInfoBar emailInfoBar;
    private CtripEditText phoneEditText;
    /**
     * The object returned by clone() on the argument model. submitContact writes the form into it,
     * and the same object is sent to both the save call and the delete call.
     */
    private CtripContactManager.CtripContactCommonModel contactModel;
    private CtripSettingSwitchBar defaultSwitch;
    /**
     * Null until setOnContactOperateInterface is called. While it is null, saveContact and
     * confirmDelete return at once, and neither the save request nor the delete dialog happens.
     */
    private OnContactOperateInterface operateListener;
    /**
     * Read from the "isAdd" argument. It picks the title, hides the delete row, and chooses
     * between the add and edit callbacks and failure toasts after a save.
     */
    private boolean isAdd = false;
    private RelativeLayout domesticPhoneLayout;
    private LinearLayout countryCodeLayout;
    private View phoneDivider;
    private TextView countryCodeHint;
    private TextView countryCodeText;
    /**
     * The selected country code as digits without "+". It comes from the model in onCreate and
     * from the picker afterwards. It may be null or empty, and submitContact sends "86" in that
     * case.
     */
    private String countryCode;
    private CtripTitleView titleView;

    /**
     * Wraps the bundle as the fragment's arguments. onCreate reads "isAdd" and "ContactModel" from
     * it. Like most methods here, it first asks ASMUtils.getInterface for an interface under this
     * class key and a method index. When one is returned, the arguments go to accessFunc and the
     * body below is skipped.
     */
    public static ContactEditForUserInfo getNewInstance(Bundle bundle) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 1) != null) {
            return (ContactEditForUserInfo)ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        ContactEditForUserInfo contactEditForUserInfo = new ContactEditForUserInfo();
        contactEditForUserInfo.setArguments(bundle);
        return contactEditForUserInfo;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 2) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 2).accessFunc(2, new Object[]{bundle}, this);
            return;
        }
        super.onCreate(bundle);
        this.isAdd = this.getArguments().getBoolean("isAdd", false);
        CtripContactManager.CtripContactCommonModel ctripContactCommonModel = (CtripContactManager.CtripContactCommonModel)this.getArguments().getSerializable("ContactModel");
        if (ctripContactCommonModel == null) {
            ctripContactCommonModel = new CtripContactManager.CtripContactCommonModel();
        }
        this.contactModel = ctripContactCommonModel.clone();
        this.countryCode = this.contactModel.countryCode;
    }

    /**
     * Looks up every view before attaching listeners or filling values. The fill steps below use
     * phoneEditText, domesticPhoneLayout and the switch, so they depend on those lookups.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 3) != null) {
            return (View)ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 3).accessFunc(3, new Object[]{layoutInflater, viewGroup, bundle}, this);
        }
        this.rootView = layoutInflater.inflate(R.layout.a_layout_contact_add_for_userinfo, null);
        this.activity = this.getActivity();
        this.titleView = (CtripTitleView)this.rootView.findViewById(R.id.contact_new_title);
        this.titleView.setOnTitleClickListener(this.titleClickListener);
        // 120 dp: 240 px at density 2.0, 360 px at 3.0. The name and email labels share it.
        int labelWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0f, this.getResources().getDisplayMetrics());
        ((ScrollView)this.rootView.findViewById(R.id.contact_new_content)).setOnTouchListener(new View.OnTouchListener(){

            // Hides the keyboard whenever the content is pressed or dragged.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ASMUtils.getInterface("b143bc06737117fc9086936420f78cdc", 1) != null) {
                    return (Boolean)ASMUtils.getInterface("b143bc06737117fc9086936420f78cdc", 1).accessFunc(1, new Object[]{view, motionEvent}, this);
                }
                // ACTION_DOWN and ACTION_MOVE fall through and hide the keyboard.
                // Other actions do nothing. Returning false leaves the touch to the ScrollView, so
                // scrolling still works.
                switch (motionEvent.getAction()) {
                    default: {
                        return false;
                    }
                    case MotionEvent.ACTION_DOWN: 
                    case MotionEvent.ACTION_MOVE: 
                    
                }
                // hideSoftInput works through whichever of the three fields is set first. After
                // onCreateView, that is the name field.
                ContactEditForUserInfo.this.hideSoftInput();
                return false;
            }
        });
        this.nameInfoBar = (CtripEditableInfoBar)this.rootView.findViewById(R.id.contact_new_name);
        this.nameInfoBar.setLabelWidth(labelWidth);
        this.countryCodeLayout = (LinearLayout)this.rootView.findViewById(R.id.cbg_contact_phonenumber_layout);
        this.countryCodeHint = (TextView)this.rootView.findViewById(R.id.cbg_contact_phonenumber_hint);
        this.countryCodeText = (TextView)this.rootView.findViewById(R.id.tv_countrycode);
        this.phoneDivider = this.rootView.findViewById(R.id.contact_v_phone_divider);
        this.phoneEditText = (CtripEditText)this.rootView.findViewById(R.id.ctl_contact_phone);
        // Keeps the phone number to one line in the inner edit text.
        this.phoneEditText.getmEditText().setSingleLine();
        this.emailInfoBar = (CtripEditableInfoBar)this.rootView.findViewById(R.id.contact_new_email);
        this.emailInfoBar.setLabelWidth(labelWidth);
        this.deleteLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_confirm_delete);
        this.deleteLayout.setOnClickListener(this);
        this.domesticPhoneLayout = (RelativeLayout)this.rootView.findViewById(R.id.contact_phones_RelativeLayout_domestic);
        this.domesticPhoneLayout.setOnClickListener(this);
        this.defaultSwitch = (CtripSettingSwitchBar)this.rootView.findViewById(R.id.switchbar_new_contact_default);
        this.defaultSwitch.setOnCheckdChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (ASMUtils.getInterface("924c2abefe90f17da961ed15aead934d", 1) != null) {
                    ASMUtils.getInterface("924c2abefe90f17da961ed15aead934d", 1).accessFunc(1, new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                }
            }
        });
        this.countryCodeLayout.setOnClickListener(new View.OnClickListener(){

            // Opens the country code picker. The chosen code comes back through onItemClick on the
            // callback passed to Bus.callData.
            public void onClick(View view) {
                if (ASMUtils.getInterface("a9d099d968f234715dc7232fed7d76d4", 1) != null) {
                    ASMUtils.getInterface("a9d099d968f234715dc7232fed7d76d4", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                ContactEditForUserInfo.this.hideSoftInput();
                // A fresh model is built for each click. Only code and open are set before it is
                // handed to the picker.
                GetCountryCode.CountryCodeInfoModel model = new GetCountryCode.CountryCodeInfoModel();
                // While the code label is shown, the picker opens at the current code, or with
                // model.code unset if no code is held. Otherwise it opens at 86.
                if (ContactEditForUserInfo.this.countryCodeText.getVisibility() == View.VISIBLE) {
                    if (!StringUtil.emptyOrNull(ContactEditForUserInfo.this.countryCode)) {
                        model.code = StringUtil.toInt(ContactEditForUserInfo.this.countryCode);
                    }
                } else {
                    model.code = 86;
                }
                model.open = 0;
                Bus.callData(ContactEditForUserInfo.this.getActivity(), "login/selectCountryCode", new Object[]{model, new CtripLoginManager.CountryCodeSelCallBack(){

                    @Override
                    public void onItemClick(GetCountryCode.CountryCodeInfoModel countryCodeInfoModel) {
                        if (ASMUtils.getInterface("7e24d7c702075b96276c6c6823ea6982", 1) != null) {
                            ASMUtils.getInterface("7e24d7c702075b96276c6c6823ea6982", 1).accessFunc(1, new Object[]{countryCodeInfoModel}, this);
                            return;
                        }
                        // Turns the picked int into the string form that countryCode and the label
                        // use.
                        String code = "" + countryCodeInfoModel.code;
                        // Sets the 15-character limit again after each pick, the same limit
                        // onCreateView sets.
                        ContactEditForUserInfo.this.phoneEditText.setInputMaxLength(15);
                        ContactEditForUserInfo.this.countryCode = code;
                        if (!StringUtil.emptyOrNull(code)) {
                            ContactEditForUserInfo.this.countryCodeText.setText("+" + code);
                            // The button for picking from the phone's contacts shows only for code
                            // 86.
                            if ("86".equals(code)) {
                                ContactEditForUserInfo.this.domesticPhoneLayout.setVisibility(View.VISIBLE);
                            } else {
                                ContactEditForUserInfo.this.domesticPhoneLayout.setVisibility(View.GONE);
                            }
                            // The field is cleared first. The line below refills it only when the
                            // picked code equals the model's code and the model has a mobile
                            // number.
                            ContactEditForUserInfo.this.phoneEditText.setEditorText("");
                            if (countryCodeInfoModel.code == StringUtil.toInt(ContactEditForUserInfo.this.contactModel.countryCode) && !StringUtil.emptyOrNull(ContactEditForUserInfo.this.contactModel.mobilePhone)) {
                                ContactEditForUserInfo.this.phoneEditText.setEditorText(ContactEditForUserInfo.this.contactModel.mobilePhone);
                            }
                        } else {
                            ContactEditForUserInfo.this.domesticPhoneLayout.setVisibility(View.VISIBLE);
                            ContactEditForUserInfo.this.countryCodeText.setText("+86");
                            ContactEditForUserInfo.this.phoneEditText.setEditorText("");
                        }
                        // Moves focus to the number field and puts the cursor after any refilled
                        // digits, so the user can type straight away.
                        ContactEditForUserInfo.this.phoneEditText.getmEditText().requestFocus();
                        ContactEditForUserInfo.this.phoneEditText.getmEditText().setSelection(ContactEditForUserInfo.this.phoneEditText.getEditorText().length());
                    }
                }});
            }
        });
        // Add mode uses one title and puts focus on the name. Edit mode uses the other title.
        if (this.isAdd) {
            this.titleView.setTitleText("\u65b0\u589e\u5e38\u7528\u8054\u7cfb\u4eba");
            this.nameInfoBar.getmEditText().requestFocus();
        } else {
            this.titleView.setTitleText("\u7f16\u8f91\u5e38\u7528\u8054\u7cfb\u4eba");
        }
        // The same 15-character limit the picker callback applies.
        this.phoneEditText.setInputMaxLength(15);
        // A saved number shows the contacts button only when the model's code is "86". With no
        // number, the button is shown whatever the code is.
        if (!StringUtil.emptyOrNull(this.contactModel.mobilePhone)) {
            this.phoneEditText.setEditorText(this.contactModel.mobilePhone);
            if ("86".equals(this.contactModel.countryCode)) {
                this.domesticPhoneLayout.setVisibility(View.VISIBLE);
            } else {
                this.domesticPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            this.phoneEditText.setEditorText("");
            this.domesticPhoneLayout.setVisibility(View.VISIBLE);
        }
        // Only the label falls back to "+86". this.countryCode stays empty, and submitContact
        // sends 86 in its place.
        if (StringUtil.emptyOrNull(this.countryCode)) {
            this.countryCodeText.setText("+86");
        } else {
            this.countryCodeText.setText("+" + this.countryCode);
        }
        // Name and email are copied from the model as they are. A new model leaves whatever its
        // fields hold.
        this.nameInfoBar.setEditorText(this.contactModel.cNName);
        this.emailInfoBar.setEditorText(this.contactModel.contactEmail);
        // The switch starts off. Only edit mode with isDefault "1" turns it on, so add mode always
        // starts as non-default.
        this.defaultSwitch.setSwitchChecked(false);
        // Add mode returns here with the delete row hidden. Edit mode goes on to set the switch
        // and show the row.
        if (this.isAdd) {
            this.deleteLayout.setVisibility(View.GONE);
            return this.rootView;
        }
        if ("1".equals(this.contactModel.isDefault)) {
            this.defaultSwitch.setSwitchChecked(true);
        }
        this.deleteLayout.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    /**
     * Handles the title bar. The logo and the button each hide the keyboard, and the button also
     * submits the form.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener(){

        // Does nothing apart from the dispatcher check.
        public void onTitleClick(View view) {
            if (ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 1) != null) {
                ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 1).accessFunc(1, new Object[]{view}, this);
            }
        }

        // Hides the keyboard, then blocks the calling thread for 300 ms. An interruption ends the
        // wait early and is swallowed. Nothing here closes the screen.
        public void onLogoClick(View view) {
            if (ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 2) != null) {
                ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 2).accessFunc(2, new Object[]{view}, this);
                return;
            }
            ContactEditForUserInfo.this.hideSoftInput();
            try {
                Thread.sleep(300L);
                return;
            }
            catch (InterruptedException interruptedException) {
                return;
            }
        }

        // A click that CheckDoubleClick reports as too fast is dropped, so one tap sends at most
        // one submit.
        public void onButtonClick(View view) {
            if (ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 3) != null) {
                ASMUtils.getInterface("d6ec49c70cfdb5cb0dc3309fcddbeffa", 3).accessFunc(3, new Object[]{view}, this);
                return;
            }
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            ContactEditForUserInfo.this.hideSoftInput();
            ContactEditForUserInfo.this.submitContact();
        }
    };

    /**
     * Copies the form into contactModel, checks it with ContactVerifier and saves only when it
     * passes. On failure the model keeps the copied form values, and nothing is sent.
     */
    private void submitContact() {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 4) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 4).accessFunc(4, new Object[0], this);
            return;
        }
        this.contactModel.cNName = this.nameInfoBar.getEditorText();
        // The number is saved as a foreign one with its country code
        this.contactModel.overseasCountryCode = StringUtil.emptyOrNull(this.countryCode) ? "86" : this.countryCode;
        this.contactModel.mobilePhoneForeign = this.phoneEditText.getEditorText();
        this.contactModel.contactEmail = this.emailInfoBar.getEditorText();
        // The default flag is stored as the string "1" or "0", the same values onCreateView
        // compares against.
        if (this.defaultSwitch.isSwitchChecked()) {
            this.contactModel.isDefault = "1";
        } else {
            this.contactModel.isDefault = "0";
        }
        // Runs after every form field has been copied, so the verifier sees exactly what would be
        // saved.
        PersonVeryResult personVeryResult = ContactVerifier.verifyContact(this.contactModel);
        if (personVeryResult.isVarifyPass()) {
            // The domestic phone fields are cleared only for the save, after verification
            this.contactModel.countryCode = "delete_flag";
            this.contactModel.mobilePhone = "delete_flag";
            this.saveContact();
            return;
        }
        // Only a positive error id is looked up as a string resource and shown. Otherwise a failed
        // check shows nothing.
        if (personVeryResult.getErrorInfoID() > 0) {
            CommonUtil.showToast(this.getResources().getString(personVeryResult.getErrorInfoID()));
        }
    }

    /**
     * Shows a progress dialog tagged "contact_save_process_dialog" that the back key, outside taps
     * and business cancel cannot close. Each branch of the save callback removes it by that tag.
     */
    private void saveContact() {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 5) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 5).accessFunc(5, new Object[0], this);
            return;
        }
        if (this.operateListener == null) {
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "contact_save_process_dialog");
        ctripDialogExchangeModelBuilder.setBackable(false).setSpaceable(false);
        ctripDialogExchangeModelBuilder.setBussinessCancleable(false);
        ctripDialogExchangeModelBuilder.setDialogContext("\u4fdd\u5b58\u4e2d...");
        CtripDialogManager.showDialogFragment(this.getFragmentManager(), ctripDialogExchangeModelBuilder.creat(), this, null);
        // Sends contactModel under biz type "BaseBiz". The result arrives in
        // comonContactReqFinish.
        CtripContactManager.getInstance().saveContactsWithBizType("BaseBiz", this.contactModel, new CtripContactManager.CtripComonContactCallBack(){

            @Override
            public void comonContactReqFinish(CtripContactManager.CtripCommonContactResponse ctripCommonContactResponse) {
                if (ASMUtils.getInterface("43f225d45943d5f3678055a5d3f99ec3", 1) != null) {
                    ASMUtils.getInterface("43f225d45943d5f3678055a5d3f99ec3", 1).accessFunc(1, new Object[]{ctripCommonContactResponse}, this);
                    return;
                }
                final Activity hostActivity = ContactEditForUserInfo.this.getActivity();
                if (hostActivity == null) {
                    return;
                }
                if (ctripCommonContactResponse != null) {
                    hostActivity.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("0d5ede95d6b9ba1671e6ab750d4dcbb2", 1) != null) {
                                ASMUtils.getInterface("0d5ede95d6b9ba1671e6ab750d4dcbb2", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            // The dialog is removed before the listener is told and the fragment
                            // is dismissed.
                            CtripFragmentExchangeController.removeFragment(ContactEditForUserInfo.this.getFragmentManager(), "contact_save_process_dialog");
                            if (ContactEditForUserInfo.this.operateListener != null) {
                                // The fragment's own tag is passed back, so the listener can tell
                                // which screen finished.
                                if (ContactEditForUserInfo.this.isAdd) {
                                    ContactEditForUserInfo.this.operateListener.onContactAddClicked(ContactEditForUserInfo.this.getTag());
                                } else {
                                    ContactEditForUserInfo.this.operateListener.onContactEditClicked(ContactEditForUserInfo.this.getTag());
                                }
                            }
                            ContactEditForUserInfo.this.dismissSelf();
                        }
                    });
                    return;
                }
                // On failure the fragment stays open with the form intact, and a toast chosen by
                // isAdd asks the user to retry.
                hostActivity.runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("058a46a93c18cb53fd6d8a13eae449ea", 1) != null) {
                            ASMUtils.getInterface("058a46a93c18cb53fd6d8a13eae449ea", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        CtripFragmentExchangeController.removeFragment(ContactEditForUserInfo.this.getFragmentManager(), "contact_save_process_dialog");
                        if (ContactEditForUserInfo.this.isAdd) {
                            CommonUtil.showToast("\u65b0\u589e\u5931\u8d25\uff01\u8bf7\u91cd\u8bd5\u3002");
                            return;
                        }
                        CommonUtil.showToast("\u7f16\u8f91\u5931\u8d25\uff01\u8bf7\u91cd\u8bd5\u3002");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 6) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 6).accessFunc(6, new Object[]{view}, this);
            return;
        }
        // The contacts button first asks for READ_CONTACTS. The picker opens only when the first
        // result is that permission with grantResult PERMISSION_GRANTED. A denial does nothing,
        // and an error is only logged.
        if (view.getId() == R.id.contact_phones_RelativeLayout_domestic) {
            CTPermissionHelper.requestPermissionsByFragment(this, new String[]{Manifest.permission.READ_CONTACTS}, true, new CTPermissionHelper.CTPermissionCallback(){

                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    if (ASMUtils.getInterface("95c691e1967c828e8087bd9064f906b3", 1) != null) {
                        ASMUtils.getInterface("95c691e1967c828e8087bd9064f906b3", 1).accessFunc(1, new Object[]{permissions, permissionResults}, this);
                        return;
                    }
                    if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0 && Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permissions[0]) && permissionResults[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                        ContactEditForUserInfo.this.pickContactPhone();
                    }
                }

                public void onPermissionsError(String error, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                    if (ASMUtils.getInterface("95c691e1967c828e8087bd9064f906b3", 2) != null) {
                        ASMUtils.getInterface("95c691e1967c828e8087bd9064f906b3", 2).accessFunc(2, new Object[]{error, permissions, permissionResults}, this);
                        return;
                    }
                    LogUtil.e("ContactEditForUserInfo", "requestPermissionsByFragment error. " + error);
                }
            });
            return;
        }
        // Logs the "c_contact_delete" code, then asks for confirmation. The delete is not sent
        // from here.
        if (view.getId() == R.id.layout_confirm_delete) {
            CtripActionLogUtil.logCode("c_contact_delete");
            this.confirmDelete();
        }
    }

    /**
     * Starts the system picker only when the host activity is a CtripBaseActivity. The request
     * code 1 is the one onActivityResult checks for.
     */
    private void pickContactPhone() {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 7) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (this.getActivity() != null && this.getActivity() instanceof CtripBaseActivity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            this.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 8) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 8).accessFunc(8, new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this);
            return;
        }
        // A cancelled pick or missing data changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && intent != null && intent.getData() != null) {
            this.fillContactFromUri(intent.getData());
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * getCurrentContacterIdV2 returns a phone-row id at index 0 and a contact id at index 1. A -1
     * in either one means nothing was found, and a toast is shown instead.
     */
    private void fillContactFromUri(Uri uri) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 9) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 9).accessFunc(9, new Object[]{uri}, this);
            return;
        }
        long[] contacterIds = ContactsUtil.getCurrentContacterIdV2(this.activity, uri);
        long phoneId = contacterIds[0];
        long contactId = contacterIds[1];
        if (phoneId != -1L && contactId != -1L) {
            // Name and email are always overwritten, with "" when the contact has none, so old
            // values are cleared.
            String contacterName = ContactsUtil.getContacterName(this.activity, contactId);
            this.nameInfoBar.setEditorText(StringUtil.emptyOrNull(contacterName) ? "" : contacterName);
            String contacterEmail = ContactsUtil.getContacterPrimaryEmail(this.activity, contactId);
            this.emailInfoBar.setEditorText(StringUtil.emptyOrNull(contacterEmail) ? "" : contacterEmail);
            // Reads the number by phone-row id, not by contact id, so the number the user chose is
            // used.
            String phoneNumber = ContactsUtil.getContactPhoneNumberV2(this.activity, "" + phoneId);
            if (!StringUtil.emptyOrNull(phoneNumber)) {
                // Example: "+86 139 1234 5678" → first "1" at the start of "139" → "13912345678",
                // which is 11 characters and is kept. Only spaces are removed. A number with no
                // "1" leaves the phone field unchanged.
                int index = phoneNumber.indexOf("1");
                if (index != -1) {
                    // Keep the number from its first "1", without spaces, at most 11 digits
                    String number = phoneNumber.substring(index).replace(" ", "");
                    if (number.length() > 11) {
                        number = number.substring(0, 11);
                    }
                    this.phoneEditText.setEditorText(number);
                    // Puts the cursor after the copied number.
                    this.phoneEditText.setSelection(number.length());
                }
            }
            return;
        }
        CommonUtil.showToast("\u8bf7\u6253\u5f00\u8bfb\u53d6\u8054\u7cfb\u4eba\u6743\u9650");
    }

    /**
     * Without a listener no dialog appears. Otherwise an EXCUTE dialog tagged "contact_delete" is
     * shown, and confirming it leads to onPositiveBtnClick.
     */
    private void confirmDelete() {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 10) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 10).accessFunc(10, new Object[0], this);
        } else {
            if (this.operateListener == null) {
                return;
            }
            this.showDialogFragment(new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "contact_delete").setBackable(false).setSpaceable(true).setDialogContext("\u786e\u5b9a\u5220\u9664\u5f53\u524d\u8054\u7cfb\u4eba\uff1f").creat());
        }
    }

    /**
     * tag must be non-null because tag.equals is called on it. Only "contact_delete" starts a
     * delete, and other tags are ignored.
     */
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 11) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 11).accessFunc(11, new Object[]{tag}, this);
            return;
        }
        if (tag.equals("contact_delete")) {
            // The progress dialog works like the save dialog, under its own tag
            // "contact_delete_process_dialog".
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "contact_delete_process_dialog");
            ctripDialogExchangeModelBuilder.setBackable(false).setSpaceable(false);
            ctripDialogExchangeModelBuilder.setBussinessCancleable(false);
            ctripDialogExchangeModelBuilder.setDialogContext("\u5220\u9664\u4e2d...");
            CtripDialogManager.showDialogFragment(this.getFragmentManager(), ctripDialogExchangeModelBuilder.creat(), this, null);
            // Sends contactModel as it stands. If submitContact ran before, it already holds the
            // form values written there.
            CtripContactManager.getInstance().deleteContactsWithBizType("BaseBiz", this.contactModel, new CtripContactManager.CtripComonContactCallBack(){

                @Override
                public void comonContactReqFinish(CtripContactManager.CtripCommonContactResponse ctripCommonContactResponse) {
                    if (ASMUtils.getInterface("736f441a4694a4b252d23e01832bc6db", 1) != null) {
                        ASMUtils.getInterface("736f441a4694a4b252d23e01832bc6db", 1).accessFunc(1, new Object[]{ctripCommonContactResponse}, this);
                        return;
                    }
                    final Activity hostActivity = ContactEditForUserInfo.this.getActivity();
                    if (hostActivity == null) {
                        return;
                    }
                    // A non-null response is success: the listener is notified with this
                    // fragment's tag, and the fragment is dismissed. A missing activity ends the
                    // callback with the dialog still showing.
                    if (ctripCommonContactResponse != null) {
                        hostActivity.runOnUiThread(new Runnable(){

                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("0af98be86f9f0eb6e3d9a13fff1dae57", 1) != null) {
                                    ASMUtils.getInterface("0af98be86f9f0eb6e3d9a13fff1dae57", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }
                                CtripFragmentExchangeController.removeFragment(ContactEditForUserInfo.this.getFragmentManager(), "contact_delete_process_dialog");
                                if (ContactEditForUserInfo.this.operateListener != null) {
                                    ContactEditForUserInfo.this.operateListener.onContactDeleteClicked(ContactEditForUserInfo.this.getTag());
                                }
                                ContactEditForUserInfo.this.dismissSelf();
                            }
                        });
                        return;
                    }
                    // On failure the dialog is removed, a toast is shown and the fragment stays
                    // open.
                    hostActivity.runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("59907e421494b7aac5b5592e286e7caf", 1) != null) {
                                ASMUtils.getInterface("59907e421494b7aac5b5592e286e7caf", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            CtripFragmentExchangeController.removeFragment(ContactEditForUserInfo.this.getFragmentManager(), "contact_delete_process_dialog");
                            CommonUtil.showToast("\u62b1\u6b49\uff0c\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 12) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 12).accessFunc(12, new Object[]{tag}, this);
            return;
        }
    }

    /**
     * Call this after creating the fragment. Save and delete do nothing until a listener is set.
     */
    public void setOnContactOperateInterface(OnContactOperateInterface onContactOperateInterface) {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 13) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 13).accessFunc(13, new Object[]{onContactOperateInterface}, this);
            return;
        }
        this.operateListener = onContactOperateInterface;
    }

    /**
     * Hides the keyboard through the first non-null field only, so the other fields are skipped
     * once the name field exists. Before onCreateView has run, no field is set and nothing
     * happens.
     */
    private void hideSoftInput() {
        if (ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 14) != null) {
            ASMUtils.getInterface("4e6911e4c88bef8292bd2d9b83bfd692", 14).accessFunc(14, new Object[0], this);
            return;
        }
        if (this.nameInfoBar != null) {
            CtripInputMethodManager.hideSoftInput(this.nameInfoBar.getmEditText());
            return;
        }
        if (this.phoneEditText != null) {
            CtripInputMethodManager.hideSoftInput(this.phoneEditText.getmEditText());
            return;
        }
        if (this.emailInfoBar != null) {
            CtripInputMethodManager.hideSoftInput(this.emailInfoBar.getmEditText());
        }
    }

}
