/*
 * Edits a clone of the passed traveller and one of its identity cards, bound to the form built in
 * onCreateView. The pickers for card type, nationality and birthday write straight into the model
 * and card as soon as a value is chosen, while the typed fields are copied back by readForm only
 * on save. Saving runs the listener's check first and PassengerValidator only if that passes or is
 * absent, then adds or updates through CtripPassengerManager, reports the saved model to the
 * listener and closes the page. Deleting goes through a confirmation dialog answered in
 * onPositiveBtnClick.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;

import ctrip.android.basebusiness.pinyin.ChineseTranslateCallback;
import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.ui.wheeldatepicker.CtripWheelDatePickDialog;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.BusObject;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.views.CTNationalitySelActivity;
import ctrip.android.view.myctrip.views.passenger.pinyin.ChineseTranslateActivity;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

/**
 * Add/edit page of one traveller: Chinese name (with its pinyin), English surname and given name,
 * one identity card (type and number), nationality, gender, birthday and mobile. Saving checks the
 * traveller with the listener's own rules and PassengerValidator, hands it to the passenger manager
 * and tells the listener; an existing traveller can be deleted. Arguments: "PassengerModel",
 * "isAdd", "BusinessType".
 */
public class CommonPassengerEditBaseFragment extends CtripServiceFragment implements CtripHandleDialogFragmentEvent {
    private static final String DELETE_DIALOG_TAG = "passenger_delete";

    /**
     * Optional; without it only PassengerValidator checks the traveller and nobody is told of
     * saves or deletes.
     */
    private OnPassengerOperateInterface operateListener;
    private CtripPassengerModel passengerModel;
    /**
     * Decides add or update on save and hides the delete row when adding.
     */
    private boolean isAdd;
    private int businessType;
    /** The card being edited: one of passengerModel's cards, or a new one. */
    private IDCardChildModel card;

    /**
     * View fields are set in onCreateView and stay null before it, so reFillDataFromCardScan and
     * the pickers need the view to exist.
     */
    private TextView errorText;
    private CtripEditableInfoBar nameCNBar;
    private CtripEditableInfoBar lastNameBar;
    private CtripEditableInfoBar firstNameBar;
    private CtripCommonInfoBar cardTypeBar;
    private CtripEditableInfoBar cardNoBar;
    private CtripCommonInfoBar nationalityBar;
    private RadioGroup genderGroup;
    private CtripCommonInfoBar birthdayBar;
    private CtripEditableInfoBar mobileBar;

    public static CommonPassengerEditBaseFragment getNewInstance(Bundle bundle) {
        CommonPassengerEditBaseFragment fragment = new CommonPassengerEditBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnPassengerOperateInterface(OnPassengerOperateInterface listener) {
        operateListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        CtripPassengerModel model = args == null ? null : (CtripPassengerModel) args.getSerializable("PassengerModel");
        // True with no arguments, with "isAdd" set, or with no model, so an edit without a model
        // turns into adding a new traveller.
        isAdd = args == null || args.getBoolean("isAdd") || model == null;
        businessType = args == null ? 0 : args.getInt("BusinessType");
        passengerModel = model == null ? new CtripPassengerModel() : model.clone();
        if (passengerModel.iDCardOperateItemList == null) {
            passengerModel.iDCardOperateItemList = new ArrayList<IDCardChildModel>();
        }
        // Edits the first card whose operateType is not 2; that same object stays in the list, so
        // changes to card reach the list too.
        for (IDCardChildModel one : passengerModel.iDCardOperateItemList) {
            if (one.operateType != 2) {
                card = one;
                break;
            }
        }
        // With no such card a new one of type 1 is added, marked operateType 1, so card is never
        // null after onCreate.
        if (card == null) {
            card = new IDCardChildModel(1, "身份证");
            card.operateType = 1;
            passengerModel.iDCardOperateItemList.add(card);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.passenger_edit_fragment, null);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(R.id.passenger_edit_title);
        titleView.setTitleText(isAdd ? getString(R.string.my_ctrip_passengers_list_title_new_passenger) : "编辑旅客");
        titleView.setTitleButtonText("保存");
        titleView.setOnTitleClickListener(new CtripTitleView.SimpleTitleClickListener() {
            @Override
            public void onLogoClick(View v) {
                dismissSelf();
            }

            @Override
            public void onButtonClick(View v) {
                savePassenger();
            }
        });
        errorText = (TextView) view.findViewById(R.id.passenger_edit_error);
        nameCNBar = bar(view, R.id.passenger_edit_name_cn, "中文姓名", passengerModel.nameCN);
        lastNameBar = bar(view, R.id.passenger_edit_last_name, "英文姓", passengerModel.lastName);
        // The given-name field takes its value from the model helper, not from firstName directly.
        firstNameBar = bar(view, R.id.passenger_edit_first_name, "英文名", CtripPassengerModel.getFirstNameFromPassengerModel(passengerModel));
        cardNoBar = bar(view, R.id.passenger_edit_card_no, "证件号码", card.iDCardNo);
        mobileBar = bar(view, R.id.passenger_edit_mobile, "手机号码", passengerModel.mobilephone);
        mobileBar.setInputType(InputType.TYPE_CLASS_PHONE);
        view.findViewById(R.id.passenger_edit_pinyin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateName();
            }
        });
        cardTypeBar = (CtripCommonInfoBar) view.findViewById(R.id.passenger_edit_card_type);
        cardTypeBar.setLabelText("证件类型");
        cardTypeBar.setValueText(card.idCardName);
        cardTypeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCardType();
            }
        });
        nationalityBar = (CtripCommonInfoBar) view.findViewById(R.id.passenger_edit_nationality);
        nationalityBar.setLabelText("国籍");
        nationalityBar.setValueText(passengerModel.nationalityName);
        nationalityBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickNationality();
            }
        });
        genderGroup = (RadioGroup) view.findViewById(R.id.passenger_edit_gender);
        if (passengerModel.gender == 1) {
            genderGroup.check(R.id.passenger_edit_gender_male);
        } else if (passengerModel.gender == 0) {
            genderGroup.check(R.id.passenger_edit_gender_female);
        }
        birthdayBar = (CtripCommonInfoBar) view.findViewById(R.id.passenger_edit_birthday);
        birthdayBar.setLabelText("出生日期");
        birthdayBar.setValueText(passengerModel.birthday);
        birthdayBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBirthday();
            }
        });
        View deleteView = view.findViewById(R.id.passenger_edit_delete);
        // The confirmation dialog's tag routes its answer to onPositiveBtnClick.
        deleteView.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFragment(new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, DELETE_DIALOG_TAG)
                        .setDialogContext("确定删除该旅客？").setPostiveText("删除").setNegativeText("取消").creat());
            }
        });
        return view;
    }

    private static CtripEditableInfoBar bar(View root, int id, String title, String value) {
        CtripEditableInfoBar bar = (CtripEditableInfoBar) root.findViewById(id);
        bar.setTitleText(title);
        // Null model values show as empty text.
        bar.setEditorText(value == null ? "" : value);
        return bar;
    }

    /** Fills surname, given name and card number from a card scan. */
    public void reFillDataFromCardScan(String surname, String givenName, String cardNo) {
        // Empty or null values leave the field as it is, so a partial scan keeps what was typed.
        if (!StringUtil.emptyOrNull(surname)) {
            lastNameBar.setEditorText(surname);
        }
        if (!StringUtil.emptyOrNull(givenName)) {
            firstNameBar.setEditorText(givenName);
        }
        if (!StringUtil.emptyOrNull(cardNo)) {
            cardNoBar.setEditorText(cardNo);
        }
    }

    private void translateName() {
        String name = nameCNBar.getEditorText().trim();
        // Nothing happens for an empty name or a detached fragment.
        if (name.length() == 0 || getActivity() == null) {
            return;
        }
        ChineseTranslateActivity.start(getActivity(), name, new ChineseTranslateCallback() {
            @Override
            public void onTransResult(int code, String familyName, String givenName) {
                // Only result code 0 fills the fields; the null check skips the result when the
                // view has not been built.
                if (code == 0 && lastNameBar != null) {
                    lastNameBar.setEditorText(familyName);
                    firstNameBar.setEditorText(givenName);
                }
            }
        });
    }

    private void pickCardType() {
        Bundle args = new Bundle();
        args.putInt("businessType", businessType);
        args.putBoolean("isAdd", isAdd);
        // The dialog gets the model with a clone of the current card as idCardChildModel;
        // onSelected then reads the choice from that same field.
        passengerModel.idCardChildModel = card.clone();
        args.putSerializable("CtripPassengerModel", passengerModel);
        final CommonPassengerCardTypeListView dialog = CommonPassengerCardTypeListView.getInstance(args);
        dialog.setFinishSelectCard(new CommonPassengerCardTypeListView.OnCardSelectListener() {
            @Override
            public void onSelected() {
                IDCardChildModel chosen = passengerModel.idCardChildModel;
                // Only type and name are taken, so the typed number stays; choosing the same type
                // changes nothing.
                if (chosen == null || chosen.iDCardType == card.iDCardType) {
                    return;
                }
                card.iDCardType = chosen.iDCardType;
                card.idCardName = chosen.idCardName;
                cardTypeBar.setValueText(card.idCardName);
            }
        });
        dialog.show(getFragmentManager(), "passenger_card_type");
    }

    private void pickNationality() {
        if (getActivity() == null) {
            return;
        }
        CTNationalitySelActivity.start(getActivity(), businessType, passengerModel.nationalityName, "选择国籍", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String resultCode, Object... data) {
                // Only a "success" result with data is used; data[0] is read as JSON text of the
                // chosen nation.
                if (!"success".equals(resultCode) || data == null || data.length == 0 || nationalityBar == null) {
                    return;
                }
                OtherNationDataSynchronizeModel nation = JSON.parseObject(String.valueOf(data[0]), OtherNationDataSynchronizeModel.class);
                passengerModel.nationality = nation.nationCode;
                passengerModel.nationalityName = nation.nationName;
                nationalityBar.setValueText(nation.nationName);
            }
        });
    }

    private void pickBirthday() {
        Calendar start = Calendar.getInstance();
        // Opens on 1990-01-01 unless the birthday is eight digits, read as yyyyMMdd; Calendar
        // months start at 0, hence the -1. Selectable range runs from 120 years ago to today.
        start.set(1990, Calendar.JANUARY, 1);
        if (passengerModel.birthday != null && passengerModel.birthday.matches("\\d{8}")) {
            start.set(Integer.parseInt(passengerModel.birthday.substring(0, 4)), Integer.parseInt(passengerModel.birthday.substring(4, 6)) - 1,
                    Integer.parseInt(passengerModel.birthday.substring(6, 8)));
        }
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -120);
        new CtripWheelDatePickDialog(getActivity(), start, min, Calendar.getInstance(), new CtripWheelDatePickDialog.OnDateChangedListener() {
            @Override
            public void birthDateChanged(int year, int month, int day) {
                // Stored straight into the model; readForm does not touch the birthday.
                passengerModel.birthday = StringUtil.formatDateString(year, month, day);
                birthdayBar.setValueText(passengerModel.birthday);
            }
        }).show();
    }

    /** The traveller as the form shows it. */
    private void readForm() {
        passengerModel.nameCN = nameCNBar.getEditorText().trim();
        // English names are stored upper-case and nameEN joins them as LAST/FIRST: "ABC" and ""
        // give "ABC/", both empty give "".
        passengerModel.lastName = lastNameBar.getEditorText().trim().toUpperCase();
        passengerModel.firstName = firstNameBar.getEditorText().trim().toUpperCase();
        passengerModel.nameEN = passengerModel.lastName.length() > 0 || passengerModel.firstName.length() > 0
                ? passengerModel.lastName + "/" + passengerModel.firstName : "";
        passengerModel.mobilephone = mobileBar.getEditorText().trim();
        card.iDCardNo = cardNoBar.getEditorText().trim();
        // idCardChildModel gets a clone of the edited card, so validators and the manager see the
        // card's current values.
        passengerModel.idCardChildModel = card.clone();
        int checked = genderGroup.getCheckedRadioButtonId();
        // No gender checked gives -1.
        passengerModel.gender = checked == R.id.passenger_edit_gender_male ? 1 : checked == R.id.passenger_edit_gender_female ? 0 : -1;
    }

    private void showError(PersonVeryResult result) {
        // Uses the result's string resource when its id is positive, else a generic prompt; any
        // argument is put in front, followed by a full-width colon.
        String message = result.getErrorInfoID() > 0 ? getString(result.getErrorInfoID()) : "请检查旅客信息";
        if (!StringUtil.emptyOrNull(result.getErrorInfoArg())) {
            message = result.getErrorInfoArg() + "：" + message;
        }
        // Shown above the form and as a toast; the inline text stays until a save passes.
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        CommonUtil.showToast(message);
    }

    private void savePassenger() {
        // readForm must run first, since validation and saving read passengerModel, not the views.
        readForm();
        PersonVeryResult result = operateListener != null ? operateListener.isPassengerDataValid(getTagName(), passengerModel) : null;
        // A failure from the listener's own rules wins; PassengerValidator runs only when the
        // listener passes or gives no result.
        if (result == null || result.isVarifyPass()) {
            result = PassengerValidator.validatePassenger(passengerModel);
        }
        if (!result.isVarifyPass()) {
            showError(result);
            return;
        }
        errorText.setVisibility(View.GONE);
        // A null result means the manager failed: the page stays open with a toast and the
        // listener is not told.
        CtripPassengerModel saved = isAdd ? CtripPassengerManager.getInstance().addPassenger(passengerModel)
                : CtripPassengerManager.getInstance().updatePassenger(passengerModel);
        if (saved == null) {
            CommonUtil.showToast(isAdd ? "新增失败！请重试。" : "编辑失败！请重试。");
            return;
        }
        if (operateListener != null) {
            if (isAdd) {
                // The listener gets the model the manager returned, not passengerModel.
                operateListener.onPassengerAddClicked(getTagName(), saved);
            } else {
                operateListener.onPassengerEditClicked(getTagName(), saved);
            }
        }
        dismissSelf();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Answers from other dialogs are ignored.
        if (!DELETE_DIALOG_TAG.equals(tag)) {
            return;
        }
        // Deletes by inforID; on failure the page stays open and the listener is not told.
        if (!CtripPassengerManager.getInstance().deletePassenger(passengerModel.inforID)) {
            CommonUtil.showToast("删除失败！请重试。");
            return;
        }
        if (operateListener != null) {
            operateListener.onPassengerDeleteClicked(getTagName(), passengerModel.inforID);
        }
        dismissSelf();
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }
}
