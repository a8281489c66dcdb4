/*
 * Runs a fragment screen that adds or edits one visa record. It copies the model passed in its
 * arguments and fills the name, passport, destination, date and tab fields from it. The user
 * changes them through nation pickers, wheel date dialogs and two tab groups, and submitForm
 * writes the values back, verifies them and saves through CtripVisaManager; the delete row goes
 * through a confirm dialog into onPositiveBtnClick. Picked dates, sex and entries live in fields
 * shared by fillData, the listeners and submitForm, while names, passport number, destination and
 * nationality are read back from the widgets. Every method and listener first asks
 * ASMUtils.getInterface for a handler under a key and index and, when one is returned, passes it
 * the arguments and skips its own body.
 */
package ctrip.android.view.myctrip.views.visa;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.ui.text.CtripTitleView.OnTitleClickListener;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialog;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialog.OnDateChangedListener;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.android.personinfo.visa.CtripVisaManager.CtripVisaModel;
import ctrip.android.personinfo.visa.CtripVisaManager.DeleteVisaCallBack;
import ctrip.android.personinfo.visa.CtripVisaManager.DeleteVisaResponse;
import ctrip.android.personinfo.visa.CtripVisaManager.SaveVisaCallBack;
import ctrip.android.personinfo.visa.CtripVisaManager.SaveVisaResponse;
import ctrip.android.personinfo.visa.OnVisaOperateInterface;
import ctrip.android.view.R;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.nation.NationalityView;
import ctrip.base.ui.nation.NationalityView.OnNationSelectListener;
import ctrip.base.ui.tab.CtripTabGroupButton;
import ctrip.base.ui.tab.CtripTabGroupButton.OnTabItemSelectedListener;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.imm.CtripInputMethodManager;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 增改签证信息界面
 * 
 */
public class VisaEditForUserInfo extends CtripServiceFragment implements View.OnClickListener, CtripHandleDialogFragmentEvent {
	/**
	 * Set to the host activity in onCreateView; the wheel date dialogs are built with it.
	 */
	private Context context;
	/**
	 * Root inflated from edit_visa2; every widget lookup goes through it, so initViews can only
	 * run after inflation.
	 */
	protected View visaView;
	private LayoutInflater inflater;
	private CtripTitleView titleView;
	
	private LinearLayout overdueLayout;
	private TextView overdueMessage;
	private TextView overdueStatus;
	
	private CtripEditableInfoBar surNameBar;
	private CtripEditableInfoBar givenNameBar;
	private CtripEditableInfoBar passportNumberBar;
	private CtripCommonInfoBar destinationBar;	
	private CtripCommonInfoBar expiryDateBar;
	
	private RelativeLayout expandRow;
	private ImageView expandIcon;
	private LinearLayout expandContent;
	
	private LinearLayout detailsLayout;
	private CtripCommonInfoBar nationalityBar;
	private CtripCommonInfoBar birthdayBar;
	private CtripCommonInfoBar issueDateBar;
	private CtripCommonInfoBar effectiveDateBar;
	private CtripTabGroupButton sexTabGroup;
	private CtripTabGroupButton entriesTabGroup;
	
	private LinearLayout deleteLayout;
	
	/**
	 * Read from the "isFromCP" argument; when true, fillData greys out and disables the name and
	 * passport fields and hides the details, nationality and birthday rows.
	 */
	private boolean fromCp;
	
	/**
	 * Read from "isAdd"; it selects the title, whether the delete row shows, the flag passed to
	 * saveVisaWithBizType, which listener callback fires and which failure toast appears.
	 */
	private boolean adding;
	/**
	 * The record being edited; submitForm overwrites its fields, and the same object is saved,
	 * deleted and handed to the listener.
	 */
	private CtripVisaModel visaModel;
	
	/**
	 * Expiry date string as shown in its bar; the picker removes its dashes before parsing, so
	 * "2025-03-01" is read as "20250301".
	 */
	private String expiryDate;
	
	/**
	 * Sex, entries and the other dates are held here, not in widgets, from fillData or a listener
	 * until submitForm copies them into visaModel.
	 */
	private String sex;
	private String birthday;
	private String issueDate;
	private String effectiveDate;
	private String entries;
	
	/**
	 * True while expandContent is hidden; the expand row reads it to decide whether to expand or
	 * collapse.
	 */
	private boolean collapsed;
	
	/**
	 * Current nation choices; their nationName is handed to NationalityView as the preselected
	 * value, and a pick replaces the whole object.
	 */
	private OtherNationDataSynchronizeModel destinationNation;
	private OtherNationDataSynchronizeModel nationalityNation;
	
	/**
	 * Set through setOnVisaOperateInterface; while it is null, saveVisa and confirmDelete do
	 * nothing.
	 */
	private OnVisaOperateInterface visaOperateListener;

	/**
	 * Builds the fragment with the bundle as arguments; onCreate reads the keys "isAdd",
	 * "isFromCP" and "VisaModel" from it.
	 */
	public static VisaEditForUserInfo getNewInstance(Bundle bundle) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 1) != null)
			return (VisaEditForUserInfo)ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 1).accessFunc(1, new Object[]{bundle}, null);
		else {
			VisaEditForUserInfo newFragment = new VisaEditForUserInfo();
			newFragment.setArguments(bundle);
			return newFragment;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 2) != null) {
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
		}
		else {
			super.onCreate(savedInstanceState);
			// Sets the inherited PageCode to this screen's code.
			PageCode = "a_visa_edit";
			// Without arguments none of the fields below is set, leaving adding and fromCp false
			// and visaModel null.
			if(this.getArguments()!=null){
				this.adding = getArguments().getBoolean("isAdd", false);
				this.fromCp = getArguments().getBoolean("isFromCP", false);
				// A missing "VisaModel" becomes an empty model, so an add screen can be opened
				// without one.
				CtripVisaModel volatileModel = (CtripVisaModel) getArguments().getSerializable("VisaModel");
				if(volatileModel == null){
					volatileModel = new CtripVisaModel();
				}
				// The screen works on what clone() returns; if that is null, it falls back to an
				// empty model.
				visaModel = volatileModel.clone();
				if (visaModel == null) {
					visaModel = new CtripVisaModel();
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 3) != null)
			return (View)ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
		else {
			// Widgets must exist before fillData writes into them, hence initViews first.
			this.inflater = inflater;
			this.context = this.getActivity();
			this.visaView = inflater.inflate(R.layout.edit_visa2, null);
			initViews();
			fillData();
			return visaView;
		}
	}

	private void initViews() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 4) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 4).accessFunc(4, new Object[0], this);
		else {
			// 135 dp converted to pixels for the current display, e.g. 270 px at density 2.0;
			// every bar gets this label width so the value columns line up.
			int labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135f,
					getResources().getDisplayMetrics());
			
			titleView = (CtripTitleView) visaView.findViewById(R.id.visa_info_edit_title_bar);
			titleView.setOnTitleClickListener(titleClickListener);
			
			overdueLayout = (LinearLayout) visaView.findViewById(R.id.visa_info_edit_overdue_layout);
			// Hidden at start; fillData shows the overdue banner only for isOverdue "1".
			overdueLayout.setVisibility(View.GONE);
			overdueMessage = (TextView) visaView.findViewById(R.id.visa_info_edit_overdue_message);
			
			surNameBar = (CtripEditableInfoBar) visaView.findViewById(R.id.visa_info_edit_surname);	
			surNameBar.setLabelWidth(labelWidth);
			// Two-line label whose span covers the last 7 characters: the text is 11 long, so the
			// span runs from 4 to 11, exactly "Surname", drawn in the grey H5 style.
			SpannableString surNameTitle = new SpannableString("英文姓\nSurname");
			surNameTitle.setSpan(new TextAppearanceSpan(getContext(), R.style.Ctrip_TextView_NoneED_H5_Grey), "英文姓\nSurname".length() - 7, "英文姓\nSurname".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			surNameBar.getTitleTextView().setText(surNameTitle);
			
			givenNameBar = (CtripEditableInfoBar) visaView.findViewById(R.id.visa_info_edit_given_name);
			givenNameBar.setLabelWidth(labelWidth);
			// Length is 15 and the span starts at 15 - 11 = 4, covering "Given names" on the
			// second line.
			SpannableString givenNameTitle = new SpannableString("英文名\nGiven names");
			givenNameTitle.setSpan(new TextAppearanceSpan(getContext(), R.style.Ctrip_TextView_NoneED_H5_Grey), "英文名\nGiven names".length() - 11, "英文名\nGiven names".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			givenNameBar.getTitleTextView().setText(givenNameTitle);
			passportNumberBar = (CtripEditableInfoBar) visaView.findViewById(R.id.visa_info_edit_passport_number);		
			passportNumberBar.setLabelWidth(labelWidth);
	
			destinationBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_destination);
			destinationBar.setLabelWidth(labelWidth);
			destinationBar.setOnClickListener(this);
			expiryDateBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_expiry_date);
			expiryDateBar.setLabelWidth(labelWidth);
			expiryDateBar.setOnClickListener(this);
			this.overdueStatus = (TextView)visaView.findViewById(R.id.visa_info_edit_overdue_note);
			// The overdue badge stays hidden unless fillData finds isOverdue "1" or "2".
			overdueStatus.setVisibility(View.GONE);
		
			expandRow = (RelativeLayout) visaView.findViewById(R.id.visa_info_edit_expand);
			expandRow.setOnClickListener(this);
			expandIcon = (ImageView) visaView.findViewById(R.id.visa_info_edit_expand_icon);
			expandContent = (LinearLayout) visaView.findViewById(R.id.visa_info_edit_expand_content);
			// Details start collapsed; fillData calls collapseDetails to match the icon and the
			// flag.
			expandContent.setVisibility(View.GONE);
			
			sexTabGroup = (CtripTabGroupButton) visaView.findViewById(R.id.visa_info_edit_sex);
			//增加tab之间的竖线
			LinearLayout sexTabLayout = (LinearLayout)sexTabGroup.findViewById(R.id.tab_buttons_layout);		
			// A 1 dp by 22 dp divider, centred vertically and inserted at child index 1, so it
			// sits between the first and second tab.
			RadioGroup.LayoutParams sexDividerParams = new RadioGroup.LayoutParams(DeviceInfoUtil.getPixelFromDip(1.0f),DeviceInfoUtil.getPixelFromDip(22.0f));
			sexDividerParams.gravity = Gravity.CENTER_VERTICAL;
			View sexDivider = new View(getActivity());
			sexDivider.setLayoutParams(sexDividerParams);
			sexDivider.setBackgroundColor(getResources().getColor(R.color.black_1));
			sexTabLayout.addView(sexDivider,1);			
			sexTabGroup.setBackgroundWithTabGroup(R.drawable.bg_tabgroup_night);
			sexTabGroup.hineBottomLine();
			sexTabGroup.setPaddingWithTabGroup(0, 0, 0, 0);
			sexTabGroup.setWidth(DeviceInfoUtil.getPixelFromDip(88.0f));
			// Tab order in this string array must match the listener's mapping: position 0 stores
			// "M" and position 1 stores "F".
			String sexs[] = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.passengers_info_visa_sex_type);
			sexTabGroup.setTabItemArrayText(Arrays.asList(sexs));
			sexTabGroup.setOnTabItemSelectedListener(new OnTabItemSelectedListener() {
				@Override
				public void onTabItemClicked(int position) {
					if(ASMUtils.getInterface("238de410735689a076829cbda6dbfc19", 1) != null)
						ASMUtils.getInterface("238de410735689a076829cbda6dbfc19", 1).accessFunc(1, new Object[]{position}, this);
					else {
						// Shows the indicator again, since refreshSexTab hides it when no sex is
						// known.
						sexTabGroup.showAniwView();
						// Position 0 logs c_male and stores "M", position 1 logs c_female and
						// stores "F", any other position stores "U" without logging.
						if (position == 0) {
							CtripActionLogUtil.logCode("c_male");
							sex = "M";
						} else if (position == 1) {
							CtripActionLogUtil.logCode("c_female");
							sex = "F";
						} else {
							sex = "U";
						}
					}
				}
			});
			
			// Hidden as a whole when fromCp is set.
			detailsLayout = (LinearLayout) visaView.findViewById(R.id.visa_info_edit_details_layout);
	
			nationalityBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_nationality);
			nationalityBar.setLabelWidth(labelWidth);
			// The text is 10 characters long, so the span starts at index 2 and covers the line
			// break plus the parenthesised second line.
			SpannableString nationalityTitle = new SpannableString("国籍\n(国家/地区)");
			nationalityTitle.setSpan(new TextAppearanceSpan(getContext(), R.style.Ctrip_TextView_NoneED_H5_Grey), "国籍\n(国家/地区)".length() - 8, "国籍\n(国家/地区)".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nationalityBar.setLabelText(nationalityTitle);
			nationalityBar.setOnClickListener(this);
			birthdayBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_birthday);
			birthdayBar.setLabelWidth(labelWidth);
			birthdayBar.setOnClickListener(this);
			issueDateBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_issue_date);
			issueDateBar.setLabelWidth(labelWidth);
			issueDateBar.setOnClickListener(this);
			effectiveDateBar = (CtripCommonInfoBar) visaView.findViewById(R.id.visa_info_edit_effective_date);
			effectiveDateBar.setLabelWidth(labelWidth);
			effectiveDateBar.setOnClickListener(this);

			entriesTabGroup = (CtripTabGroupButton) visaView.findViewById(R.id.visa_info_edit_entries);
			//增加tab之间的竖线
			LinearLayout entriesTabLayout = (LinearLayout)entriesTabGroup.findViewById(R.id.tab_buttons_layout);
			
			// Same 1 dp by 22 dp divider as the sex group, placed between the two entries tabs.
			RadioGroup.LayoutParams entriesDividerParams = new RadioGroup.LayoutParams(DeviceInfoUtil.getPixelFromDip(1.0f),DeviceInfoUtil.getPixelFromDip(22.0f));
			entriesDividerParams.gravity = Gravity.CENTER_VERTICAL;
			View entriesDivider = new View(getActivity());
			entriesDivider.setLayoutParams(entriesDividerParams);
			entriesDivider.setBackgroundColor(getResources().getColor(R.color.black_1));
			entriesTabLayout.addView(entriesDivider,1);
		
			entriesTabGroup.setBackgroundWithTabGroup(R.drawable.bg_tabgroup_night);
			entriesTabGroup.hineBottomLine();
			entriesTabGroup.setPaddingWithTabGroup(0, 0, 0, 0);
			entriesTabGroup.setWidth(DeviceInfoUtil.getPixelFromDip(88.0f));
			// Tab order must match the listener below: position 0 stores "S" and position 1 stores
			// "R".
			String entriesStr[] = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.passengers_info_visa_entries);
			entriesTabGroup.setTabItemArrayText(Arrays.asList(entriesStr));
			entriesTabGroup.setOnTabItemSelectedListener(new OnTabItemSelectedListener() {
				@Override
				public void onTabItemClicked(int position) {
					if(ASMUtils.getInterface("0ab9a4a362d7f900efcf29d84939ff4a", 1) != null)
						ASMUtils.getInterface("0ab9a4a362d7f900efcf29d84939ff4a", 1).accessFunc(1, new Object[]{position}, this);
					else {
						entriesTabGroup.showAniwView();
						// Position 0 stores "S", position 1 stores "R", and any other position
						// stores "-1".
						if (position == 0) {
							entries = "S";
						} else if (position == 1) {
							entries = "R";
						} else {
							entries = "-1";
						}
					}
				}
			});
			
			// Clicking it only opens the confirm dialog; the removal itself happens in
			// onPositiveBtnClick.
			deleteLayout = (LinearLayout) visaView.findViewById(R.id.visa_info_edit_delete);
			deleteLayout.setOnClickListener(this);
		}
	}
	
	private void fillData() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 5) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 5).accessFunc(5, new Object[0], this);
		else {
			// An add screen gets the add title and no delete row; an edit screen shows both the
			// edit title and the delete row.
			if (adding) {
				titleView.setTitleText("新增签证信息");
				deleteLayout.setVisibility(View.GONE);
			} else {		
				titleView.setTitleText("编辑签证信息");			
				deleteLayout.setVisibility(View.VISIBLE);
			}
	
			// Every fill starts with the details collapsed.
			collapseDetails();
			collapsed = true;
			// isOverdue "1" shows the banner, naming the destination twice, plus the "已过期" badge;
			// "2" shows only the "即将到期" badge; any other value leaves both hidden.
			if("1".equals(visaModel.isOverdue)){
				overdueLayout.setVisibility(View.VISIBLE);
				overdueMessage.setText("您的"+visaModel.destination+"签证已过期，如在有效期后需前往"+visaModel.destination+"，请及时办理新的签证。");
				overdueStatus.setText("已过期");
				overdueStatus.setVisibility(View.VISIBLE);
			}else if("2".equals(visaModel.isOverdue)){
				overdueStatus.setText("即将到期");
				overdueStatus.setVisibility(View.VISIBLE);
			}
			// Name, passport and destination go straight into their bars; submitForm later reads
			// them back from the same bars.
			surNameBar.setEditorText(visaModel.surName);
			givenNameBar.setEditorText(visaModel.givenName);
			passportNumberBar.setEditorText(visaModel.passportNumber);
			destinationBar.setValueText(visaModel.destination);
			// Each date passes through VisaInfoHelper.trimDate and is kept in its field as well as
			// shown, because the pickers read the field to choose their starting date.
			expiryDate = VisaInfoHelper.trimDate(visaModel.expiryDate);
			expiryDateBar.setValueText(expiryDate);
			sex = visaModel.sex;
			nationalityBar.setValueText(visaModel.nationality);
			birthday = VisaInfoHelper.trimDate(visaModel.birthday);
			birthdayBar.setValueText(birthday);
			issueDate = VisaInfoHelper.trimDate(visaModel.issueDate);
			issueDateBar.setValueText(issueDate);
			effectiveDate = VisaInfoHelper.trimDate(visaModel.effectiveDate);
			effectiveDateBar.setValueText(effectiveDate);
			entries = visaModel.entries;
			
			// Nation models carry only the name so the pickers can preselect the current
			// destination and nationality.
			destinationNation = new OtherNationDataSynchronizeModel();
			destinationNation.nationName = visaModel.destination;
			nationalityNation = new OtherNationDataSynchronizeModel();
			nationalityNation.nationName = visaModel.nationality;
			
			// From CP, the identity fields become read-only with #999999 text and the extra rows
			// and their dividers are hidden; otherwise all are enabled with #333333 text and
			// shown. Both branches set every property, so the result does not depend on an earlier
			// call.
			if(fromCp){
				surNameBar.getmEditText().setTextColor(Color.parseColor("#999999"));
				surNameBar.setEnabled(false);
				givenNameBar.getmEditText().setTextColor(Color.parseColor("#999999"));
				givenNameBar.setEnabled(false);
				passportNumberBar.getmEditText().setTextColor(Color.parseColor("#999999"));
				passportNumberBar.setEnabled(false);
				detailsLayout.setVisibility(View.GONE);
				nationalityBar.setVisibility(View.GONE);
				birthdayBar.setVisibility(View.GONE);
				visaView.findViewById(R.id.visa_info_edit_sex_divider).setVisibility(View.GONE);
				visaView.findViewById(R.id.visa_info_edit_nationality_divider).setVisibility(View.GONE);
				visaView.findViewById(R.id.visa_info_edit_birthday_divider).setVisibility(View.GONE);
			}else{
				surNameBar.getmEditText().setTextColor(Color.parseColor("#333333"));
				surNameBar.setEnabled(true);
				givenNameBar.getmEditText().setTextColor(Color.parseColor("#333333"));
				givenNameBar.setEnabled(true);
				passportNumberBar.getmEditText().setTextColor(Color.parseColor("#333333"));
				passportNumberBar.setEnabled(true);
				detailsLayout.setVisibility(View.VISIBLE);
				nationalityBar.setVisibility(View.VISIBLE);
				birthdayBar.setVisibility(View.VISIBLE);
				visaView.findViewById(R.id.visa_info_edit_sex_divider).setVisibility(View.VISIBLE);
				visaView.findViewById(R.id.visa_info_edit_nationality_divider).setVisibility(View.VISIBLE);
				visaView.findViewById(R.id.visa_info_edit_birthday_divider).setVisibility(View.VISIBLE);
			}
			
			// Runs after sex and entries are loaded from the model so the tabs match them.
			refreshSexTab();
			refreshEntriesTab();
		}
	}

	/**
	 * Selects the tab for the stored sex code, ignoring case: "m" selects tab 0, "F" tab 1, while
	 * null, "U" or any other value passes -1 and hides the indicator view.
	 */
	private void refreshSexTab() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 6) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 6).accessFunc(6, new Object[0], this);
		else {
			sexTabGroup.showAniwView();
			if ("M".equalsIgnoreCase(sex)) {
				sexTabGroup.setDefaultTab(0);
			} else if ("F".equalsIgnoreCase(sex)) {
				sexTabGroup.setDefaultTab(1);
			} else {
				sexTabGroup.setDefaultTab(-1);
				sexTabGroup.hideAniwView();
			}
		}
	}
	
	/**
	 * Selects the tab for the stored entries code, ignoring case: "S" selects tab 0, "R" tab 1,
	 * while null, "-1" or any other value passes -1 and hides the indicator view.
	 */
	private void refreshEntriesTab() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 7) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 7).accessFunc(7, new Object[0], this);
		else {
			entriesTabGroup.showAniwView();
			if ("S".equalsIgnoreCase(entries)) {
				entriesTabGroup.setDefaultTab(0);
			} else if ("R".equalsIgnoreCase(entries)) {
				entriesTabGroup.setDefaultTab(1);
			} else {
				entriesTabGroup.setDefaultTab(-1);
				entriesTabGroup.hideAniwView();
			}
		}
	}

	/**
	 * Title-bar callbacks: the title tap has an empty local body, the logo tap hides the keyboard,
	 * and the button tap submits the form.
	 */
	private OnTitleClickListener titleClickListener = new OnTitleClickListener() {
		@Override
		public void onTitleClick(View v) {
			if(ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 1) != null)
				ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 1).accessFunc(1, new Object[]{v}, this);
			else {
			}
		}
		
		@Override
		public void onLogoClick(View v) {
			if(ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 2) != null)
				ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 2).accessFunc(2, new Object[]{v}, this);
			else {
				// After hiding the keyboard, the calling thread is blocked for 300 ms; an
				// interrupt during the wait is ignored.
				hideKeyboard();
				try {
					Thread.currentThread().sleep(300);
				} catch (InterruptedException e) {
				}
			}
		}
		
		@Override
		public void onButtonClick(View v) {
			if(ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 3) != null)
				ASMUtils.getInterface("2b1d884161acb5b5dbdd9d36131771fd", 3).accessFunc(3, new Object[]{v}, this);
			else {
				// The double-click guard keeps a quick burst of taps from sending more than one
				// submit.
				if(!CheckDoubleClick.isFastDoubleClick()){
					hideKeyboard();
					submitForm();
				}
			}
		}
	};

	/**
	 * Every callback here has an empty local body, so only a handler returned by
	 * ASMUtils.getInterface can react to text changes.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if(ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 1) != null)
				ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 1).accessFunc(1, new Object[]{s, start, count, after}, this);
			else {
			}
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 2) != null)
				ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 2).accessFunc(2, new Object[]{s, start, before, count}, this);
			else {
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 3) != null)
				ASMUtils.getInterface("4326ef3a9c358aaef8cbdf8aa8186ee3", 3).accessFunc(3, new Object[]{s}, this);
			else {
			}
		}
	};

	/**
	 * Dispatches on the clicked view's id. The pickers share one pattern: a double-click guard,
	 * hiding the keyboard, opening a chooser, and a callback that updates both the field and its
	 * bar.
	 */
	@Override
	public void onClick(View v) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 8) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 8).accessFunc(8, new Object[]{v}, this);
		else {
			int id = v.getId();
			if (id == R.id.visa_info_edit_destination) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					// Opens the nation list with the current destination preselected and adds it
					// under the tag "NationList" into the container that holds this fragment; a
					// pick updates the bar and replaces destinationNation.
					final NationalityView nationView = new NationalityView(destinationNation.nationName, 149);
					nationView.setTitle("选择签证国家/地区");
					// Finds the view in the activity whose id equals this fragment's id and uses
					// that view's id as the container.
					CtripFragmentExchangeController.addFragment(this.getFragmentManager(), nationView, this.getActivity().findViewById(getId()).getId(), "NationList");
					nationView.setNationSelectListener(new OnNationSelectListener() {
						@Override
						public void OnNationSelected(OtherNationDataSynchronizeModel selectedNation) {
							if(ASMUtils.getInterface("0bdc7f60971111c5639755c5135d5d08", 1) != null)
								ASMUtils.getInterface("0bdc7f60971111c5639755c5135d5d08", 1).accessFunc(1, new Object[]{selectedNation}, this);
							else {
								destinationBar.setValueText(selectedNation.nationName);
								destinationNation = selectedNation;
							}
						}
					});
				}
			} else if (id == R.id.visa_info_edit_nationality) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					// Same flow as the destination picker, but it preselects the nationality and
					// writes the pick into nationalityBar and nationalityNation.
					final NationalityView nationView = new NationalityView(nationalityNation.nationName, 149);
					nationView.setTitle("选择国家或地区");
					CtripFragmentExchangeController.addFragment(this.getFragmentManager(), nationView, this.getActivity().findViewById(getId()).getId(), "NationList");
					nationView.setNationSelectListener(new OnNationSelectListener() {
						@Override
						public void OnNationSelected(OtherNationDataSynchronizeModel selectedNation) {
							if(ASMUtils.getInterface("d984321e0ea2e15a4498e06b35da01c5", 1) != null)
								ASMUtils.getInterface("d984321e0ea2e15a4498e06b35da01c5", 1).accessFunc(1, new Object[]{selectedNation}, this);
							else {
								nationalityBar.setValueText(selectedNation.nationName);
								nationalityNation = selectedNation;
							}
						}
					});
				}
			} else if (id == R.id.visa_info_edit_expiry_date) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					// Dashes are stripped before parsing; an empty result falls back to
					// DateUtil.getCurrentDate. The allowed range is today through today plus 10
					// years.
					String date = expiryDate.replace("-", "");
					if(StringUtil.emptyOrNull(date)){
						date = DateUtil.getCurrentDate();
					}
					Calendar minCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					Calendar maxCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					maxCalendar.add(Calendar.YEAR, 10);
					Calendar calendar = DateUtil.getCalendarByDateStr(date);
					CtripWheelDatePickDialog dialog = new CtripWheelDatePickDialog(context, calendar, minCalendar, maxCalendar, new OnDateChangedListener() {

						@Override
						public void birthDateChanged(int year, int month, int dayOfMonth) {
							if(ASMUtils.getInterface("ba8f210f5eb3851e4dc0783a6c05a105", 1) != null)
								ASMUtils.getInterface("ba8f210f5eb3851e4dc0783a6c05a105", 1).accessFunc(1, new Object[]{year, month, dayOfMonth}, this);
							else {
								// The picked year, month and day go through
								// StringUtil.formatDateString and then
								// CalendarStrBySimpleDateFormat with format 7; the result is
								// stored and shown.
								expiryDate = DateUtil.CalendarStrBySimpleDateFormat(StringUtil.formatDateString(year, month, dayOfMonth), 7);
								expiryDateBar.setValueText(expiryDate);
							}
						}
					});
					dialog.setTitle("选择签证有效期");
					dialog.show();
				}
			} else if (id == R.id.visa_info_edit_birthday) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					String date = birthday;
					// A birthday that is null or shorter than 10 characters starts the wheel at
					// "1990-01-01", which becomes "19900101" once the dashes are removed.
					if(date == null || date.length() < 10) {
						date = "1990-01-01";
					}
					Calendar calendar = DateUtil.getCalendarByDateStr(date.replace("-", ""));
					// This dialog is built without minimum or maximum calendars and gets no title,
					// unlike the other three date pickers.
					CtripWheelDatePickDialog dialog = new CtripWheelDatePickDialog(context, calendar, new OnDateChangedListener() {
						
						@Override
						public void birthDateChanged(int year, int month, int dayOfMonth) {
							if(ASMUtils.getInterface("ec40cb4896a89d39bff118349961e882", 1) != null)
								ASMUtils.getInterface("ec40cb4896a89d39bff118349961e882", 1).accessFunc(1, new Object[]{year, month, dayOfMonth}, this);
							else {
								birthday = DateUtil.CalendarStrBySimpleDateFormat(StringUtil.formatDateString(year, month, dayOfMonth), 7);
								birthdayBar.setValueText(birthday);
							}
						}
					});
					dialog.show();
				}
			} else if (id == R.id.visa_info_edit_issue_date) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					// Same pattern as the expiry picker, but the range runs from 10 years before
					// today to 10 years after.
					String date = issueDate.replace("-", "");
					if(StringUtil.emptyOrNull(date)){
						date = DateUtil.getCurrentDate();
					}
					Calendar minCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					Calendar maxCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					minCalendar.add(Calendar.YEAR, -10);
					maxCalendar.add(Calendar.YEAR, 10);
					Calendar calendar = DateUtil.getCalendarByDateStr(date);
					CtripWheelDatePickDialog dialog = new CtripWheelDatePickDialog(context, calendar, minCalendar, maxCalendar, new OnDateChangedListener() {

						@Override
						public void birthDateChanged(int year, int month, int dayOfMonth) {
							if(ASMUtils.getInterface("71ed7a80d303a17bd280c6ac4aa7b02a", 1) != null)
								ASMUtils.getInterface("71ed7a80d303a17bd280c6ac4aa7b02a", 1).accessFunc(1, new Object[]{year, month, dayOfMonth}, this);
							else {
								issueDate = DateUtil.CalendarStrBySimpleDateFormat(StringUtil.formatDateString(year, month, dayOfMonth), 7);
								issueDateBar.setValueText(issueDate);
							}
						}
					});
					dialog.setTitle("选择签发日期");
					dialog.show();
				}
			} else if (id == R.id.visa_info_edit_effective_date) {
				if (!CheckDoubleClick.isFastDoubleClick()) {
					hideKeyboard();
					// Same ten-years-either-side range as the issue date picker.
					String date = effectiveDate.replace("-", "");
					if(StringUtil.emptyOrNull(date)){
						date = DateUtil.getCurrentDate();
					}
					Calendar minCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					Calendar maxCalendar = DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate());
					minCalendar.add(Calendar.YEAR, -10);
					maxCalendar.add(Calendar.YEAR, 10);
					Calendar calendar = DateUtil.getCalendarByDateStr(date);
					CtripWheelDatePickDialog dialog = new CtripWheelDatePickDialog(context, calendar, minCalendar, maxCalendar, new OnDateChangedListener() {

						@Override
						public void birthDateChanged(int year, int month, int dayOfMonth) {
							if(ASMUtils.getInterface("b8d7d3b64ec22e4e9ea7e6e096dd3c7c", 1) != null)
								ASMUtils.getInterface("b8d7d3b64ec22e4e9ea7e6e096dd3c7c", 1).accessFunc(1, new Object[]{year, month, dayOfMonth}, this);
							else {
								effectiveDate = DateUtil.CalendarStrBySimpleDateFormat(StringUtil.formatDateString(year, month, dayOfMonth), 7);
								effectiveDateBar.setValueText(effectiveDate);
							}
						}
					});
					dialog.setTitle("选择生效日期");
					dialog.show();
				}
			} else if (id == R.id.visa_info_edit_expand) {
				// Toggles on the collapsed flag; both branches update the flag, the content
				// visibility and the icon together.
				if(collapsed) {
					expandDetails();
				} else {
					collapseDetails();
				}
			} else if (id == R.id.visa_info_edit_delete) {
				// Logs the tap, then asks for confirmation; no data changes here.
				CtripActionLogUtil.logCode("c_visa_delete");
				confirmDelete();
			}
		}
	}
	
	/**
	 * Must be called before the user saves or deletes, since both flows return early without a
	 * listener.
	 */
	public void setOnVisaOperateInterface(OnVisaOperateInterface listener) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 9) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 9).accessFunc(9, new Object[]{listener}, this);
		else 
			this.visaOperateListener = listener;
	}
	
	/**
	 * Copies every on-screen value into visaModel, verifies it, and saves only when verification
	 * passes.
	 */
	private void submitForm() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 10) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 10).accessFunc(10, new Object[0], this);
		else {
			// A null model is replaced first so the field writes below have a target.
			if(visaModel==null) visaModel = new CtripVisaModel();
	
			visaModel.surName = surNameBar.getEditorText();
			visaModel.givenName = givenNameBar.getEditorText();
			visaModel.passportNumber = passportNumberBar.getEditorText();
			// Destination and nationality are taken from the bars' displayed text, cast to String,
			// not from destinationNation or nationalityNation.
			visaModel.destination = (String)destinationBar.getmValueText().getText();
			visaModel.expiryDate = expiryDate;
			visaModel.sex = sex;
			visaModel.nationality = (String)nationalityBar.getmValueText().getText();
			visaModel.birthday = birthday;
			visaModel.issueDate = issueDate;
			visaModel.effectiveDate = effectiveDate;
			visaModel.entries = entries;
			// The overdue mark is cleared before verification and saving.
			visaModel.isOverdue = "";
	
			// On success the save starts; on failure a positive error id shows its string resource
			// as a toast, while an id of zero or below shows nothing.
			PersonVeryResult result = VisaInfoHelper.verifyVisa(visaModel);
			if(result.isVarifyPass()){
				saveVisa();
			}else 
				if(result.getErrorInfoID() > 0)
				CommonUtil.showToast(getResources().getString(result.getErrorInfoID()));
		}
	}
	
	/**
	 * Shows a progress dialog and sends the save request; the callback closes the dialog by its
	 * tag, then reports success or shows a failure toast.
	 */
	private void saveVisa(){
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 11) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 11).accessFunc(11, new Object[0], this);
		else {
			if(null!=visaOperateListener){
				// The progress dialog is tagged "visa_save_process_dialog" so both outcomes can
				// remove it by that tag; it cannot be dismissed with back or cancelled.
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,"visa_save_process_dialog");
				builder.setBackable(false).setSpaceable(false);
				builder.setBussinessCancleable(false);
				builder.setDialogContext("保存中...");
				CtripDialogManager.showDialogFragment(this.getFragmentManager(), builder.creat(), this, null);
				// The adding flag tells the manager whether this is a new record or an update of
				// the existing one.
				CtripVisaManager.getInstance().saveVisaWithBizType("BASE", adding, visaModel, new SaveVisaCallBack() {
					@Override
					public void visaReqFinish(SaveVisaResponse response) {
						if(ASMUtils.getInterface("dfb6e2ddecfddef02cc000ff2591748d", 1) != null)
							ASMUtils.getInterface("dfb6e2ddecfddef02cc000ff2591748d", 1).accessFunc(1, new Object[]{response}, this);
						else {
							// Detached (its activity gone): there is no screen left to update.
							if (getActivity() == null) {
								return;
							}
							// Any non-null response counts as success: its transactionID, parsed
							// by StringUtil.toInt, becomes the model's infoID before the listener
							// sees it.
							if (response != null) {
								visaModel.infoID = StringUtil.toInt(response.transactionID);
								// Dialog removal, the listener call and finishing the activity are
								// posted to the UI thread.
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(ASMUtils.getInterface("a0d4fbdeb6e581bb3ebf3ff3a54f331e", 1) != null)
											ASMUtils.getInterface("a0d4fbdeb6e581bb3ebf3ff3a54f331e", 1).accessFunc(1, new Object[0], this);
										else {
											CtripFragmentExchangeController.removeFragment(getFragmentManager(), "visa_save_process_dialog");
											if(null!=visaOperateListener){
												// Reports an add or an edit with this fragment's tag
												// and the saved model, then closes the host
												// activity.
												if(adding)
													visaOperateListener.onVisaAddClicked(getTag(), visaModel);
												else
													visaOperateListener.onVisaEditClicked(getTag(), visaModel);
											}
											getActivity().finish();
										}
									}
								});
								
							} else {
								// A null response only removes the progress dialog and shows a
								// retry toast that matches the add or edit mode; the screen stays
								// open.
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(ASMUtils.getInterface("6f85c66c05cf0c16829acb4bdd3ae035", 1) != null)
											ASMUtils.getInterface("6f85c66c05cf0c16829acb4bdd3ae035", 1).accessFunc(1, new Object[0], this);
										else {
											CtripFragmentExchangeController.removeFragment(getFragmentManager(), "visa_save_process_dialog");
											if(adding) {
												CommonUtil.showToast("新增失败！请重试。");
											}
											else {
												CommonUtil.showToast("编辑失败！请重试。");
											}
										}
									}
								});
								
							}
						}
					}
				});
			}
		}
	}
	
	/**
	 * Shows a confirm dialog tagged "visa_delete"; this fragment receives its buttons through
	 * CtripHandleDialogFragmentEvent, and the positive button starts the delete.
	 */
	private void confirmDelete(){
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 12) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 12).accessFunc(12, new Object[0], this);
		else {
			if(null!=visaOperateListener){
				CtripDialogExchangeModelBuilder dialogModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"visa_delete");
				dialogModelBuilder.setBackable(false).setSpaceable(true);
				dialogModelBuilder.setDialogContext("确定要删除该签证信息吗？");
				showDialogFragment(dialogModelBuilder.creat());
			}
		}
	}
	
	/**
	 * Hides the soft input through the surname field, or through the given-name field when the
	 * surname bar is null; with both null it does nothing.
	 */
	private void hideKeyboard(){
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 13) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 13).accessFunc(13, new Object[0], this);
		else {
			if(surNameBar!=null)
				CtripInputMethodManager.hideSoftInput(surNameBar.getmEditText());
			else if(givenNameBar!=null)
				CtripInputMethodManager.hideSoftInput(givenNameBar.getmEditText());
		}
	}
	
	/**
	 * Hides the keyboard first, then sets the collapsed flag, hides the content and shows the
	 * expand icon.
	 */
	private void collapseDetails() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 14) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 14).accessFunc(14, new Object[0], this);
		else {
			hideKeyboard();
			collapsed = true;
			expandContent.setVisibility(View.GONE);
			expandIcon.setImageResource(R.drawable.my_orderform_expand);
		}
	}
	
	/**
	 * Mirror of collapseDetails: clears the flag, shows the content and switches to the fold icon.
	 */
	private void expandDetails() {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 15) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 15).accessFunc(15, new Object[0], this);
		else {
			hideKeyboard();
			collapsed = false;
			expandContent.setVisibility(View.VISIBLE);
			expandIcon.setImageResource(R.drawable.my_orderform_fold);
		}
	}

	/**
	 * Only the "visa_delete" tag starts work; any other tag is ignored.
	 */
	@Override
	public void onPositiveBtnClick(String fragmentTag) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 16) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 16).accessFunc(16, new Object[]{fragmentTag}, this);
		else {
			if(fragmentTag.equals("visa_delete")){
				// Progress dialog tagged "visa_delete_process_dialog" that cannot be dismissed,
				// removed by that tag in both outcomes below.
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS,"visa_delete_process_dialog");
				builder.setBackable(false).setSpaceable(false);
				builder.setBussinessCancleable(false);
				builder.setDialogContext("删除中...");
				CtripDialogManager.showDialogFragment(this.getFragmentManager(), builder.creat(), this, null);
				CtripVisaManager.getInstance().deleteVisaWithBizType("BASE", visaModel, new DeleteVisaCallBack() {
					@Override
					public void visaReqFinish(DeleteVisaResponse response) {
						if(ASMUtils.getInterface("328db0ffd262c28551e761f4baf4e6fc", 1) != null)
							ASMUtils.getInterface("328db0ffd262c28551e761f4baf4e6fc", 1).accessFunc(1, new Object[]{response}, this);
						else {
							// Detached (its activity gone): there is no screen left to update.
							if (getActivity() == null) {
								return;
							}
							// A non-null response counts as success: the dialog is removed, the
							// listener gets onVisaDeleteClicked with this fragment's tag and the
							// model, and the activity finishes.
							if (response != null) {
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(ASMUtils.getInterface("51d0987f05f2a7b83ce5782727a9fa98", 1) != null)
											ASMUtils.getInterface("51d0987f05f2a7b83ce5782727a9fa98", 1).accessFunc(1, new Object[0], this);
										else {
											CtripFragmentExchangeController.removeFragment(getFragmentManager(), "visa_delete_process_dialog");
											if(null!=visaOperateListener){
												visaOperateListener.onVisaDeleteClicked(getTag(), visaModel);
											}
											getActivity().finish();
										}
									}
								});
								
		
							} else {
								// A null response removes the dialog and shows a retry toast,
								// leaving the screen open.
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if(ASMUtils.getInterface("3005b8103e68ecc1c96c067b44bc6259", 1) != null)
											ASMUtils.getInterface("3005b8103e68ecc1c96c067b44bc6259", 1).accessFunc(1, new Object[0], this);
										else {
											CtripFragmentExchangeController.removeFragment(getFragmentManager(), "visa_delete_process_dialog");
											CommonUtil.showToast("抱歉，加载失败，请重试");
										}
									}
								});
								
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Declining the delete confirmation needs no work here.
	 */
	@Override
	public void onNegtiveBtnClick(String fragmentTag) {
		if(ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 17) != null)
			ASMUtils.getInterface("94c90be2d3c6c2fac334f15e453bd0f6", 17).accessFunc(17, new Object[]{fragmentTag}, this);
		else {
			//  nothing to do
		}
	}

}
