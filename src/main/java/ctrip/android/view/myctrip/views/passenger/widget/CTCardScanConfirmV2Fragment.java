/*
 * Shows the data read from a scanned ID card or passport so the user can check and correct it,
 * then hands the edited result back to the scanner. onCreate takes the result model and scanner id
 * from the arguments. onCreateView picks the ID-card or passport layout by the result's runtime
 * type and fills the fields; onClick opens date pickers or submits. submitResult writes the edits
 * into the same result model and sets scanSucceeded before finishing the activity, so onDestroy
 * then reports completion or cancellation to the scanner. Every method first asks
 * ASMUtils.getInterface for a handler by key and index; if one exists, the call goes to its
 * accessFunc and the body is skipped.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ReplacementTransformationMethod;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialogV2;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.ui.nation.NationalityView;
import ctrip.base.ui.tab.CtripTabGroupButton;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;
import ctrip.business.database.NationDBUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * A fragment that also acts as the click listener for the expiry-date bar, the birth-date bar and
 * the confirm button; onClick tells them apart by view id.
 */
public class CTCardScanConfirmV2Fragment extends CtripServiceFragment implements View.OnClickListener {
    public static String TAG = "CTCardScanConfirmV2Fragment";
    /**
     * Copied from scanResult in onCreateView and checked again in submitResult, together with the
     * matching typed result, to decide which fields are written back.
     */
    private CTScanParamsModel.CTScanCardType cardType;
    private View rootView;
    private CtripTitleView titleView;
    private LinearLayout passportNameLayout;
    private LinearLayout tipLayout;
    private TextView tipText;
    private CtripEditableInfoBar passportNameBar;
    private CtripEditableInfoBar surnameBar;
    private CtripEditableInfoBar givenNameBar;
    private CtripEditableInfoBar passportNoBar;
    private LinearLayout idCardLayout;
    private LinearLayout passportDetailLayout;
    private CtripEditableInfoBar fullNameBar;
    private CtripEditableInfoBar idCardNoBar;
    private CtripCommonInfoBar expiryDateBar;
    private CtripCommonInfoBar nationalityBar;
    private CtripCommonInfoBar birthDateBar;
    private CtripTabGroupButton genderTabGroup;
    private Button confirmButton;
    private View fullNameDivider;
    private View passportNameDivider;
    private String scanManagerId;
    /**
     * Passed in through the "ResultModel" argument. onCreateView dereferences it without a check,
     * so the fragment must be created with arguments that carry it.
     */
    private CTScanResultModel scanResult;
    private CTScanIDCardResultModel idCardResult;
    private CTScanPassportResultModel passportResult;
    private CTScanner scanner;
    /**
     * Set only by submitResult. onDestroy reads it to choose between finishComplete and
     * finishCancel, then clears it.
     */
    private boolean scanSucceeded;
    /**
     * Expiry date as a string from the passport result or the picker. A value shorter than 8
     * characters makes the picker start at today.
     */
    private String expiryDate;
    /**
     * Birth date shared by both card paths. It is filled from the scan and overwritten by
     * checkIdCardAndFill or the birth-date picker; submitResult writes it back to the result.
     */
    private String birthday;
    /**
     * Current nationality, looked up as "CN" when the view is built. The nationality click branch
     * reads nation.nationName, so it must be non-null there.
     */
    private OtherNationDataSynchronizeModel nation;

    /**
     * Gender code: 1 maps to tab position 0, 0 maps to position 1, and any other value (2 from the
     * tab listener) leaves no tab selected.
     */
    private int gender;

    /**
     * Finds a view by id and casts it to the type the caller assigns it to. A mismatched id and
     * type fails at that assignment with a ClassCastException rather than here.
     */
    public <T extends View> T $(View view, @IdRes int viewId) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 1) != null) {
            return (T) ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 1).accessFunc(1, new Object[]{view,
                    Integer.valueOf(viewId)}, this);
        }
        return (T) view.findViewById(viewId);
    }

    /**
     * Static factory that only attaches the given bundle. The dispatch call passes null as the
     * target because there is no instance yet.
     */
    public static CTCardScanConfirmV2Fragment getNewInstance(Bundle arguments) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 2) != null) {
            return (CTCardScanConfirmV2Fragment) ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 2).accessFunc(2, new Object[]{arguments}, null);
        }
        CTCardScanConfirmV2Fragment instance = new CTCardScanConfirmV2Fragment();
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before any view exists so that onCreateView can branch on
        // scanResult.
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 3) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scanResult = (CTScanResultModel) getArguments().get("ResultModel");
            scanManagerId = getArguments().getString("ScanManagerID");
            // The scanner is looked up by the id string. It may be null, and onDestroy then skips
            // the result callback.
            scanner = CTScanner.findInstance(scanManagerId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 4) != null) {
            return (View) ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 4).accessFunc(4, new Object[]{inflater,
                    container, savedInstanceState}, this);
        }
        // The view ids are resolved right after inflating; every later step uses the fields that
        // initViewId sets.
        rootView = inflater.inflate(R.layout.view_scan_confirm, null);
        initViewId(rootView);

        // Converts 120 dp to pixels once, so all label columns line up at the same width on any
        // screen density.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

        titleView.setOnTitleClickListener(titleClickListener);

        passportNameBar.setLabelWidth(width);

        // The surname and given-name fields show letters in upper case. The transformation only
        // changes what is drawn, not the text that getEditorText returns.
        surnameBar.getmEditText().setTransformationMethod(new UpperCaseTransformation());
        surnameBar.setLabelWidth(width);

        givenNameBar.getmEditText().setTransformationMethod(new UpperCaseTransformation());
        givenNameBar.setLabelWidth(width);

        passportNoBar.setLabelWidth(width);

        expiryDateBar.setLabelWidth(width);

        nationalityBar.setLabelWidth(width);

        birthDateBar.setLabelWidth(width);

        // Inserts a 1 dp by 22 dp grey divider at child index 1 of the tab row, which places it
        // after the first gender tab.
        LinearLayout genderContainer = (LinearLayout) genderTabGroup.findViewById(R.id.tab_buttons_layout);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DeviceInfoUtil.getPixelFromDip(1), DeviceInfoUtil.getPixelFromDip(22));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        View tabDivider = new View(getActivity());
        tabDivider.setLayoutParams(layoutParams);
        tabDivider.setBackgroundColor(getResources().getColor(R.color.gray_line));
        genderContainer.addView(tabDivider, 1);
        genderTabGroup.setBackgroundWithTabGroup(R.color.white);// 背景色
        genderTabGroup.hineBottomLine();
        genderTabGroup.setPaddingWithTabGroup(0, 0, 0, 0);
        genderTabGroup.setWidth(DeviceInfoUtil.getPixelFromDip(88));
        String[] temp = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.infobar_gender);
        List<String> tlist = Arrays.asList(temp);
        genderTabGroup.setTabItemArrayText(tlist);
        // Maps the tapped tab to the gender code: position 0 gives 1, position 1 gives 0, and any
        // other position gives 2.
        genderTabGroup.setOnTabItemSelectedListener(new CtripTabGroupButton.OnTabItemSelectedListener() {
            @Override
            public void onTabItemClicked(int position) {
                if (ASMUtils.getInterface("2c2b8ff03a28553edd1fb5ed07c57f49", 1) != null) {
                    ASMUtils.getInterface("2c2b8ff03a28553edd1fb5ed07c57f49", 1).accessFunc(1, new Object[]{position}, this);
                    return;
                }
                genderTabGroup.showAniwView();
                if (position == 0) {
                    gender = 1;
                } else if (position == 1) {
                    gender = 0;
                }else {
                    gender = 2;
                }
            }
        });

        // The span from index 8 up to 17 (exclusive) styles the sentence that asks the user to
        // check the information below carefully, leaving the rest of the tip in the default style.
        SpannableString spannableString = new SpannableString("为确保顺利出行，请仔细核对下方信息。如有错误，请点击输入框进行修改，不要偷懒哦！");
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.txt_pop_primary_16_1), 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spannableString);

        cardType = scanResult.getCardType();
        // The layout is chosen by the result's runtime type. Any result that is not an ID-card
        // model is cast to the passport model, so only these two kinds are supported.
        if (scanResult instanceof CTScanIDCardResultModel) {
            passportNameLayout.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.VISIBLE);
            passportDetailLayout.setVisibility(View.GONE);

            idCardResult = (CTScanIDCardResultModel) scanResult;
            birthday = idCardResult.getBirthday();
            idCardNoBar.setEditorText(idCardResult.getIdCardNo());

            // The full-name row and its divider are shown first and then hidden again when the
            // scan returned no original full name. The text is set either way.
            fullNameBar.setVisibility(View.VISIBLE);
            fullNameDivider.setVisibility(View.VISIBLE);
            if (StringUtil.emptyOrNull(idCardResult.getOriginalFullName())) {
                fullNameBar.setVisibility(View.GONE);
                fullNameDivider.setVisibility(View.GONE);
            }
            fullNameBar.setEditorText(idCardResult.getOriginalFullName());
            // Derives gender and birthday from the ID number and updates the gender tab,
            // nationality and birth-date bar. This can override the birthday read from the scan.
            checkIdCardAndFill(idCardResult.getIdCardNo());
            // In test environments the raw scan string is also shown as a toast, on top of the
            // debug log below.
            if (Env.isTestEnv()) {
                CommonUtil.showToast(scanResult.getScanResultStr());
            }
            LogUtil.d("Scan_finish", "uuid:" + scanResult.getUuid() + "|resultStr:" + scanResult.getScanResultStr() +
                    "|name:" + idCardResult.getOriginalFullName() +
                    "|idCardNo:" + idCardResult.getIdCardNo());
        } else {
            passportNameLayout.setVisibility(View.VISIBLE);
            idCardLayout.setVisibility(View.GONE);
            passportDetailLayout.setVisibility(View.VISIBLE);

            passportResult = (CTScanPassportResultModel) scanResult;
            passportNameBar.setEditorText(passportResult.getOriginalName());
            surnameBar.setEditorText(passportResult.getSurname());
            givenNameBar.setEditorText(passportResult.getGivenname());
            passportNoBar.setEditorText(passportResult.getPassportNO());

            expiryDate = passportResult.getInvalidDay();
            // The stored expiryDate keeps its raw form; only the displayed text is reformatted
            // through DateUtil with style 7.
            expiryDateBar.setValueText(DateUtil.CalendarStrBySimpleDateFormat(expiryDate, 7));

            // Nationality always starts as the "CN" entry on the passport path as well. If the
            // lookup returns null, the bar is left empty.
            nation = NationDBUtil.getNationsModelByNationality("CN");
            if (nation != null) {
                nationalityBar.setValueText(nation.nationName);
            }

            String gender = passportResult.getGender();
            // The passport's gender string is turned into an int and then shown by
            // refreshGenderTab. Any code other than 1 or 0 leaves no tab selected.
            this.gender = StringUtil.toInt(gender);
            birthday = passportResult.getBirthday();
            birthDateBar.setValueText(DateUtil.CalendarStrBySimpleDateFormat(birthday, 7));
            refreshGenderTab();

            // The original-name row is hidden by default and shown only when the passport scan
            // returned a non-empty original name.
            passportNameBar.setVisibility(View.GONE);
            passportNameDivider.setVisibility(View.GONE);
            if (!StringUtil.emptyOrNull(passportResult.getOriginalName())) {
                passportNameBar.setVisibility(View.VISIBLE);
                passportNameDivider.setVisibility(View.VISIBLE);
            }
        }

        // The nationality bar gets no click listener here, so the onClick branch for it runs only
        // if something else routes that click.
        expiryDateBar.setOnClickListener(this);
        birthDateBar.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        return rootView;
    }

    /**
     * Binds every view field used elsewhere. It must run before any code that touches these
     * fields, which is why onCreateView calls it first.
     */
    protected void initViewId(View view) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 5) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 5).accessFunc(5, new Object[]{view}, this);
            return;
        }
        this.titleView = $(view, R.id.scan_confirm_titleview);
        this.passportNameLayout = $(view, R.id.scan_confirm_passportname_group);
        this.tipLayout = $(view, R.id.scan_confirm_tip_group);
        this.tipText = $(view, R.id.scan_confirm_tip_text);
        this.passportNameBar = $(view, R.id.scan_confirm_passportname_bar);
        this.passportNameDivider = $(view, R.id.scan_confirm_passport_name_divider);
        this.surnameBar = $(view, R.id.scan_confirm_passportsn_bar);
        this.givenNameBar = $(view, R.id.scan_confirm_passportgn_bar);
        this.passportNoBar = $(view, R.id.scan_confirm_passportpno_bar);
        this.fullNameBar = $(view, R.id.scan_confirm_fullname_bar);
        this.fullNameDivider = $(view, R.id.scan_confirm_fullname_divider);
        this.idCardNoBar = $(view, R.id.scan_confirm_idcardno_bar);
        this.idCardLayout = $(view, R.id.scan_confirm_idcard_group);
        this.passportDetailLayout = $(view, R.id.scan_confirm_passportdetail_group);
        this.expiryDateBar = $(view, R.id.scan_confirm_expiry_date);
        this.nationalityBar = $(view, R.id.scan_confirm_nationality_bar);
        this.birthDateBar = $(view, R.id.scan_confirm_birth_date);
        this.genderTabGroup = $(view, R.id.scan_confirm_gender_group);
        this.confirmButton = $(view, R.id.scan_confirm_add_button);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 6) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 6).accessFunc(6, new Object[]{v}, this);
            return;
        }
        int id = v.getId();
        if (id == R.id.scan_confirm_add_button) {
            submitResult();
        } else if (id == R.id.scan_confirm_expiry_date) {
            // CheckDoubleClick stops a second picker from opening on a quick repeat tap. The
            // keyboard is hidden so it does not cover the dialog.
            if (!CheckDoubleClick.isFastDoubleClick()) {
                hideKeyboard();
                String birthday = this.expiryDate;
                if (birthday == null || birthday.length() < 8) {
                    birthday = DateUtil.getCurrentDate();
                }

                // The expiry picker allows dates from today to today plus 10 years. A stored
                // expiry outside that range is still passed as the start date.
                Calendar minDate = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
                Calendar maxDate = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
                maxDate.add(Calendar.YEAR, 10);
                Calendar birthDate = DateUtil.getCalendarByDateStr(birthday);
                CtripWheelDatePickDialogV2 ctripWheelDatePickDialog = new CtripWheelDatePickDialogV2(getContext(), birthDate,
                        minDate, maxDate, new CtripWheelDatePickDialogV2.OnDateChangedListener() {

                    @Override
                    public void birthDateChanged(int year, int month, int day) {
                        if (ASMUtils.getInterface("529f9335ff75dfa6d0309bb21c651713", 1) != null) {
                            ASMUtils.getInterface("529f9335ff75dfa6d0309bb21c651713", 1).accessFunc(1, new Object[]{year,
                                    month, day}, this);
                            return;
                        }
                        // The chosen date is stored through StringUtil.formatDateString and shown
                        // through DateUtil style 7, the same as the scanned value.
                        expiryDate = StringUtil.formatDateString(year, month, day);
                        expiryDateBar.setValueText(DateUtil.CalendarStrBySimpleDateFormat(expiryDate, 7));
                    }
                });
                ctripWheelDatePickDialog.setTitle("请选择有效期");
                ctripWheelDatePickDialog.show();
            }
        } else if (id == R.id.scan_confirm_birth_date) {
            if (!CheckDoubleClick.isFastDoubleClick()) {
                hideKeyboard();
                String birthday = this.birthday;
                // A missing or short birthday makes the picker start at 19900101. This picker gets
                // no min or max date.
                if (birthday == null || birthday.length() < 8) {
                    birthday = "19900101";
                }
                Calendar birthDate = DateUtil.getCalendarByDateStr(birthday);
                CtripWheelDatePickDialogV2 ctripWheelDatePickDialog = new CtripWheelDatePickDialogV2(getContext(), birthDate, new CtripWheelDatePickDialogV2.OnDateChangedListener() {

                    @Override
                    public void birthDateChanged(int year, int month, int day) {
                        if (ASMUtils.getInterface("65fc1fa283019a7f5887e7dd6a66162b", 1) != null) {
                            ASMUtils.getInterface("65fc1fa283019a7f5887e7dd6a66162b", 1).accessFunc(1, new Object[]{year,
                                    month, day}, this);
                            return;
                        }
                        CTCardScanConfirmV2Fragment.this.birthday = StringUtil.formatDateString(year, month, day);
                        // Unlike the expiry picker, the bar shows year, month and day joined by
                        // hyphens exactly as received, while the stored field uses
                        // formatDateString.
                        birthDateBar.setValueText(year + "-" + month + "-" + day);
                    }
                });
                ctripWheelDatePickDialog.show();
            }
        } else if (id == R.id.scan_confirm_nationality_bar) {
            if (!CheckDoubleClick.isFastDoubleClick()) {
                // Opens the nation list with the current nation name preselected, added into the
                // container whose id matches this fragment's view id and tagged "NationList".
                final NationalityView nationalityView = new NationalityView(nation.nationName, 149);
                CtripFragmentExchangeController.addFragment(getFragmentManager(), nationalityView, getActivity().findViewById(getId()).getId(), "NationList");
                nationalityView.setNationSelectListener(new NationalityView.OnNationSelectListener() {
                    @Override
                    public void OnNationSelected(OtherNationDataSynchronizeModel nationModel) {
                        if (ASMUtils.getInterface("df44b095b7c495cbacab30183b3b19d1", 1) != null) {
                            ASMUtils.getInterface("df44b095b7c495cbacab30183b3b19d1", 1).accessFunc(1, new Object[]{nationModel},
                                    this);
                            return;
                        }
                        // The selection replaces both the shown name and the nation field that the
                        // fragment keeps.
                        nationalityBar.setValueText(nationModel.nationName);
                        nation = nationModel;
                    }
                });
            }
        }
    }

    /**
     * Only the logo click does anything: it hides the keyboard and then sleeps 300 ms on the
     * calling thread. The title and button callbacks do nothing beyond the dispatch check.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View v) {
            if (ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 1) != null) {
                ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

        }

        @Override
        public void onLogoClick(View v) {
            if (ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 2) != null) {
                ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 2).accessFunc(2, new Object[]{v}, this);
                return;
            }
            hideKeyboard();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onButtonClick(View v) {
            if (ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 3) != null) {
                ASMUtils.getInterface("ffa37965cf534f2ee7890aaf62acfbf3", 3).accessFunc(3, new Object[]{v}, this);
                return;
            }

        }
    };

    /**
     * Uses the surname field as the anchor for hiding the soft keyboard. The null check lets it
     * run safely before views are bound.
     */
    private void hideKeyboard() {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 7) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (surnameBar != null)
            CtripInputMethodManager.hideSoftInput(surnameBar.getmEditText());
    }

    /**
     * Writes the edited values into the scan result object that onDestroy later passes to the
     * scanner. It then logs the confirmed fields with the scan UUID.
     */
    private void submitResult(){
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 8) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 8).accessFunc(8, new Object[0], this);
            return;
        }
        hideKeyboard();

        HashMap<String, Object> map = new HashMap<>();
        map.put("UUID", scanResult.getUuid());
        // Both the card type and the typed result must agree. If neither branch matches, nothing
        // is written back, but the scan is still marked as succeeded.
        if ((cardType == CTScanParamsModel.CTScanCardType.IDCARD) && (idCardResult != null)) {
            idCardResult.setConfirmFullName(fullNameBar.getEditorText());
            idCardResult.setConfirmICNo(idCardNoBar.getEditorText());
            idCardResult.setBirthday(birthday);

            map.put("ID", idCardResult.getIdCardNo());
            map.put("fullName", idCardResult.getFullName());

            CtripActionLogUtil.logCode("c_scan_idcard_confirm", map);
        } else if ((cardType == CTScanParamsModel.CTScanCardType.PASSPORT) && (passportResult != null)) {
            passportResult.setConfirmName(passportNameBar.getEditorText());
            passportResult.setConfirmSN(surnameBar.getEditorText());
            passportResult.setConfirmGN(givenNameBar.getEditorText());
            passportResult.setConfirmPNo(passportNoBar.getEditorText());
            passportResult.setInvalidDay(expiryDate);
            passportResult.setBirthday(birthday);
            // The int gender code is stored as a string, for example 1 becomes "1".
            passportResult.setGender(gender + "");

            map.put("name", passportResult.getName());
            map.put("familyName", passportResult.getSurname());
            map.put("givenName", passportResult.getGivenname());
            map.put("ID", passportResult.getPassportNO());
            map.put("birthday", passportResult.getBirthday());
            map.put("country", passportResult.getCountry3Code());
            map.put("expDate", passportResult.getInvalidDay());

            CtripActionLogUtil.logCode("c_scan_passport_confirm", map);
        }

        // The flag must be set before finish(): finishing the activity leads to onDestroy, which
        // reads it to call finishComplete instead of finishCancel.
        scanSucceeded = true;
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 9) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // Any destroy without a prior submit, such as back navigation, is reported as a cancel.
        // Each path logs an "o_scan_callback" trace before calling the scanner.
        super.onDestroy();

        if (scanner != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (scanSucceeded) {
                map.put("result", "success");
                CtripActionLogUtil.logTrace("o_scan_callback", map);
                scanner.finishComplete(scanResult);
            } else {
                map.put("result", "cancel");
                CtripActionLogUtil.logTrace("o_scan_callback", map);
                scanner.finishCancel();
            }
        }
        // Cleared so that a later destroy of this same instance does not report success again.
        scanSucceeded = false;
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 10) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 10).accessFunc(10, new Object[0], this);
            return;
        }
        super.onResume();
    }

    /**
     * A display-only mapping from each lowercase ASCII letter to its upper-case form. The two
     * arrays must have the same length and order, because ReplacementTransformationMethod pairs
     * them by index.
     */
    private class UpperCaseTransformation extends ReplacementTransformationMethod {

        @Override
        protected char[] getOriginal() {
            if (ASMUtils.getInterface("d474d2db17cc858370379b2e493fe248", 1) != null) {
                return (char[]) ASMUtils.getInterface("d474d2db17cc858370379b2e493fe248", 1).accessFunc(1, new Object[0],
                        this);
            }
            char s[] = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
                    'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
            return s;
        }

        @Override
        protected char[] getReplacement() {
            if (ASMUtils.getInterface("d474d2db17cc858370379b2e493fe248", 2) != null) {
                return (char[]) ASMUtils.getInterface("d474d2db17cc858370379b2e493fe248", 2).accessFunc(2, new Object[0],
                        this);
            }
            char s[] = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
                    'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
            return s;
        }

    }

    /**
     * Shows the tab for the current gender code: 1 selects tab 0 and 0 selects tab 1. Any other
     * code clears the selection with -1 and hides the indicator.
     */
    private void refreshGenderTab() {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 11) != null) {
            ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 11).accessFunc(11, new Object[0], this);
            return;
        }
        genderTabGroup.showAniwView();
        if (1 == gender) {
            int defaultPosition = 0;
            genderTabGroup.setDefaultTab(defaultPosition);
        } else if (gender == 0) {
            int defaultPosition = 1;
            genderTabGroup.setDefaultTab(defaultPosition);
        } else {
            genderTabGroup.setDefaultTab(-1);
            genderTabGroup.hideAniwView();
        }
    }

    /**
     * Returns true only when the number passes PersonUtil.isValidIDCard and the gender or birthday
     * it yields differs from the current values. The UI is refreshed for every valid number, even
     * when nothing changed.
     */
    private boolean checkIdCardAndFill(String value) {
        if (ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 12) != null) {
            return (boolean) ASMUtils.getInterface("049c6f17af6a4597505f1add7325f0c6", 12).accessFunc(12, new Object[]{value},
                    this);
        }
        boolean isOk = false;
        if (PersonUtil.isValidIDCard(value) == 1) {
            int gender = 0;
            String birthday = "";
            // For an 18-character number, the birthday is characters 6 to 13 and gender comes from
            // the character at index 16. For example, a '7' there is odd, which gives gender 1 and
            // selects tab 0.
            if (value.length() == 18) {
                birthday = value.substring(6, 14);
                gender = Integer.valueOf(value.substring(16, 17)) % 2 == 0 ? 0 : 1;
            } else if (value.length() == 15) {
                // For a 15-character number, "19" is put in front of characters 6 to 11 to form
                // the birthday. If that date is not valid, the birthday stays empty and the gender
                // is 0.
                String shortBirthday = "19" + value.substring(6, 12);
                if (StringUtil.isDateRight(shortBirthday)) {
                    gender = Integer.valueOf(value.substring(14)) % 2 == 0 ? 0 : 1;
                    birthday = shortBirthday;
                } else {
                    gender = 0;
                }
            }
            // An empty birthday from an unexpected length or a bad 15-digit date still counts as a
            // change. It then replaces the scanned birthday.
            if ((this.gender != gender) || (!birthday.equals(this.birthday))) {
                this.gender = gender;
                this.birthday = birthday;
                isOk = true;
            }
            refreshGenderTab();
            // A valid ID number always resets the nationality to the "CN" entry.
            this.nation = NationDBUtil.getNationsModelByNationality("CN");
            if (nation != null) {
                nationalityBar.setValueText(nation.nationName);
            }
            birthDateBar.setValueText(DateUtil.CalendarStrBySimpleDateFormat(this.birthday, 7));
        }
        return isOk;
    }
}
