/*
 * Shows a dialog listing the identity card types a passenger can still add, and passes the chosen
 * type back to a caller-supplied listener. getInstance stores the Bundle as fragment arguments.
 * onCreate reads the business type, the cards already held and the list of available types,
 * falling back to a built-in JSON list. onCreateView inflates the layout and calls refreshAdapter,
 * which builds one tappable row per unused type. A tap marks an untouched model as new, hands it
 * to the listener set through setFinishSelectCard and closes the dialog. Every method except the
 * constructor first asks ASMUtils for a replacement and, if one exists, delegates to it instead of
 * running its own body.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.base.component.dialog.CtripBaseDialogFragment;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CommonPassengerCardTypeListView extends CtripBaseDialogFragment {
    protected boolean inEdit = false;
    protected CtripTitleView title;
    /**
     * All card types offered for the current businessType; refreshAdapter builds its rows from
     * this list.
     */
    protected ArrayList<IDCardChildModel> idCardList;
    /**
     * Card types the passenger already has; refreshAdapter skips any type found here. onCreate
     * replaces a missing argument with an empty list.
     */
    protected ArrayList<IDCardChildModel> cantIdCardList;
    /**
     * Read from the "businessType" argument, defaulting to -1 when absent; it picks the type list
     * from PersonUtil.
     */
    protected int businessType;
    protected boolean isAdd;
    private View rootView;
    /**
     * Holds the generated rows and separators; assigned in onCreateView, so refreshAdapter and
     * hideInputMethod need that to have run first.
     */
    private LinearLayout cardContainer;
    private CardSelectListener selectListener;
    /**
     * Kept from onCreateView so refreshAdapter can inflate rows on later refreshes.
     */
    private LayoutInflater inflater;

    /**
     * 构造函数
     */
    private CommonPassengerCardTypeListView() {
    }

    /**
     * 强制使用带参数bundle构造
     */
    public static CommonPassengerCardTypeListView getInstance(Bundle bundle) {
        // When ASMUtils returns an interface for this class key and method index, the call goes to
        // its accessFunc and the body below is skipped; the same check opens the other methods.
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 1) != null) {
            return (CommonPassengerCardTypeListView) ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        // The private constructor forces callers through here, so the arguments that onCreate
        // reads are always set.
        CommonPassengerCardTypeListView cardTypeListView = new CommonPassengerCardTypeListView();
        cardTypeListView.setArguments(bundle);
        return cardTypeListView;
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapter() {
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 2) != null) {
            ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 2).accessFunc(2, new Object[0], this);
        } else if (idCardList != null && idCardList.size() > 0) {
            // Clearing the container first keeps repeated refreshes from stacking duplicate rows.
            cardContainer.setVisibility(View.VISIBLE);
            cardContainer.removeAllViews();
            int size = idCardList.size();
            for (int i = 0; i < size; i++) {
                IDCardChildModel cardModel = idCardList.get(i);

                //过滤已经添加的证件类型
                boolean isUsed = false;
                // Linear scan by iDCardType only; for example, if cantIdCardList holds a model of
                // type 2, the type-2 entry of idCardList gets no row.
                if (cantIdCardList != null && cantIdCardList.size() > 0) {
                    for (int index = 0; index < cantIdCardList.size(); index++) {
                        if (cantIdCardList.get(index).iDCardType == cardModel.iDCardType) {
                            isUsed = true;
                            break;
                        }
                    }
                }
                if (isUsed) {
                    continue;
                }

                // Inflated without a parent and then added to cardContainer by hand, one row per
                // unused type.
                RelativeLayout rlBackPress = (RelativeLayout) inflater.inflate(R.layout.item_common_passenger_card_type, null);
                TextView nameText = (TextView) rlBackPress.findViewById(R.id.edit_txt);
                View cardRelative = rlBackPress.findViewById(R.id.add_card_button);
                ImageView cardImage = (ImageView) rlBackPress.findViewById(R.id.add_card_image);
                // Entries with an empty or null name get neither a row nor a separator.
                if (!StringUtil.emptyOrNull(cardModel.idCardName)) {
                    nameText.setText(cardModel.idCardName);
                    cardImage.setVisibility(View.GONE);
                    // Both tap targets carry the model as their tag; cardClickListener reads it
                    // back to know which type was picked.
                    cardImage.setTag(cardModel);
                    cardImage.setOnClickListener(cardClickListener);
                    cardRelative.setTag(cardModel);
                    cardRelative.setOnClickListener(cardClickListener);
                    cardContainer.addView(rlBackPress);
                    // Adds a separator after every row except the one at the last index of
                    // idCardList; the test uses that full-list index, not the last row actually
                    // shown.
                    if (i != size - 1) {
                        View lineView = new View(getActivity());
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                1);
                        // Separator is 1 pixel high and indented 15 dip on the left, with the dip
                        // value converted to pixels for the device.
                        lineParams.setMargins(DeviceInfoUtil.getPixelFromDip(15), 0, 0, 0);
                        lineView.setLayoutParams(lineParams);
                        lineView.setBackgroundColor(getResources().getColor(R.color.main_common_line_gray));
                        cardContainer.addView(lineView);
                    }
                }
            }
        } else {
            // With a null or empty type list, the container is emptied and hidden rather than
            // shown blank.
            cardContainer.removeAllViews();
            cardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 3) != null) {
            ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
        } else {
            // Arguments are read only here, so they must be set before the fragment is created;
            // with no arguments, idCardList stays null and refreshAdapter hides the list.
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                businessType = getArguments().getInt("businessType", -1);
                isAdd = getArguments().getBoolean("isAdd");
                // "cardList" holds the cards already attached to the passenger; its types are
                // excluded from the choices.
                cantIdCardList = (ArrayList<IDCardChildModel>) getArguments().getSerializable("cardList");
                if (cantIdCardList == null) {
                    cantIdCardList = new ArrayList<IDCardChildModel>();
                }
                // The source of choices depends on businessType; with no argument it is queried
                // with -1.
                idCardList = PersonUtil.getInstance().getIdCardTypeList(businessType);
                // A null or empty result falls back to a built-in JSON list of card type models.
                // Each entry has an empty card number and operateType 0, so a tap marks it as new.
                if (idCardList == null || idCardList.size() <= 0) {
                    String idCardString = "[{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":1,\"idCardName\":\"身份证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":2,\"idCardName\":\"护照\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":8,\"idCardName\":\"台胞证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":7,\"idCardName\":\"回乡证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":4,\"idCardName\":\"军人证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":10,\"idCardName\":\"港澳通行证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":25,\"idCardName\":\"户口簿\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":27,\"idCardName\":\"出生证明\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":28,\"idCardName\":\"外国人永久居留身份证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":22,\"idCardName\":\"台湾通行证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":23,\"idCardName\":\"士兵证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":24,\"idCardName\":\"临时身份证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":26,\"idCardName\":\"警官证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":20,\"idCardName\":\"外国人永久居留证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":11,\"idCardName\":\"国际海员证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":21,\"idCardName\":\"旅行证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":3,\"idCardName\":\"学生证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":6,\"idCardName\":\"驾驶证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":29,\"idCardName\":\"美国驾照\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":30,\"idCardName\":\"俄籍国内护照\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":31,\"idCardName\":\"海外当地旅行证件\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":32,\"idCardName\":\"港澳台居民居住证\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":99,\"idCardName\":\"其它\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true},{\"cachedSerializedSize\":-1,\"charsetName\":\"\",\"flag\":0,\"iDCardNo\":\"\",\"iDCardTimelimit\":\"\",\"iDCardType\":0,\"idCardName\":\"未知\",\"isOverdue\":\"\",\"jsonBody\":\"\",\"operateType\":0,\"passportType\":\"\",\"pk\":0,\"realServiceCode\":\"90000301\",\"validate\":true}]";
                    // fastjson needs the anonymous TypeReference to keep the generic ArrayList
                    // element type, so each element becomes an IDCardChildModel rather than a
                    // generic JSON object.
                    idCardList = JSON.parseObject(idCardString, new TypeReference<ArrayList<IDCardChildModel>>() {
                    });
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 4) != null) {
            return (View) ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 4).accessFunc(4, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Saved before refreshAdapter runs, which inflates rows with it.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_common_passenger_card_type_list,
                null);
        // Requested before the dialog content is shown, so the dialog has no system title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        /***返回键**/
        View iv_left_btn = rootView.findViewById(R.id.iv_left_back_btn);
        iv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("f155d129ea0bc78741d65ac46a6b5cb9", 1) != null) {
                    ASMUtils.getInterface("f155d129ea0bc78741d65ac46a6b5cb9", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // The back button only closes the dialog; the listener gets no callback.
                dismiss();
            }
        });

        // The container must be found before refreshAdapter runs, because refreshAdapter writes
        // into it.
        cardContainer = (LinearLayout) rootView.findViewById(R.id.card_container);
        refreshAdapter();
        return rootView;
    }

    /**
     * Shared by each row's button and image; the tapped view's tag supplies the selected model.
     */
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("bc4f15a50d604488eafc8455de43f98b", 1) != null) {
                ASMUtils.getInterface("bc4f15a50d604488eafc8455de43f98b", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            // Records a tap event under the code "c_item" before the selection is handled.
            CtripActionLogUtil.logCode("c_item");

            // The tag is the same object held in idCardList, so the changes below also alter the
            // list entry.
            IDCardChildModel cardModel = (IDCardChildModel) view.getTag();
            switch (cardModel.iDCardType) {
                case 1:
                    if (businessType != 149 &&
                            businessType != 150 &&
                            businessType == 153) {

                    }
                    break;
                case 2:
                    if (businessType != 149 &&
                            businessType != 150 &&
                            businessType == 153) {
                    }
                    break;
                case 4:
                    if (businessType == 149) {
                    }
                    break;
                case 7:
                    if (businessType != 149 &&
                            businessType != 150 &&
                            businessType == 153) {
                    }
                    break;
                case 8:
                    if (businessType != 149 &&
                            businessType != 150 &&
                            businessType == 153) {
                    }
                    break;
                case 10:
                    if (businessType != 149 &&
                            businessType == 153) {
                    }
                    break;
                case 22:
                    if (businessType != 149 &&
                            businessType == 153) {
                    }
                    break;
                case 25:
                    if (businessType != 149 &&
                            businessType == 153) {
                    }
                    break;
                case 27:
                    if (businessType != 149 &&
                            businessType == 153) {
                    }
                    break;
                case 99:
                    if (businessType != 149 &&
                            businessType == 153) {
                    }
                    break;
            }
            // A model that was never edited and has an empty number becomes a new card: flag 2 and
            // operateType 1. For example, a fallback entry with operateType 0 and number "" leaves
            // with flag 2 and operateType 1; a model with a number keeps its values.
            if (cardModel.operateType == 0 && cardModel.iDCardNo.equals("")) {
                cardModel.flag = 2;
                cardModel.operateType = 1;
            }

            // Without a listener, a tap changes the model but the dialog stays open;
            // setFinishSelectCard must be called before the user can pick a card.
            if (selectListener != null) {
                selectListener.onCardSelected(cardModel);
                dismiss();
            }
        }
    };

    /**
     * Stores the callback that receives the tapped model; a later call replaces the earlier one.
     */
    public void setFinishSelectCard(CardSelectListener listener) {
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 5) != null) {
            ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 5).accessFunc(5, new Object[]{listener}, this);
            return;
        }
        this.selectListener = listener;
    }

    /**
     * Implemented by the caller; it receives the tapped model just before the dialog closes.
     */
    public interface CardSelectListener {
        public void onCardSelected(IDCardChildModel cardModel);
    }

    /**
     * Hides the soft keyboard for every editable bar found in the rows and clears its focus.
     */
    protected void hideInputMethod() {
        if (ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 6) != null) {
            ASMUtils.getInterface("d47d524b847d6b562b2869b5b96639ed", 6).accessFunc(6, new Object[0], this);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The container mixes inflated rows (RelativeLayout) with plain separator Views; the
        // instanceof check skips the separators.
        int count = cardContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View rl = cardContainer.getChildAt(i);
            if (rl instanceof RelativeLayout) {
                CtripEditableInfoBar tv = (CtripEditableInfoBar) rl
                        .findViewById(R.id.common_passenger_card_top_bar);
                if (tv != null) {
                    // Uses the edit text's window token to hide the keyboard, and then clears
                    // focus so the field does not keep the cursor.
                    imm.hideSoftInputFromWindow(tv.getmEditText()
                            .getWindowToken(), 0);
                    tv.getmEditText().clearFocus();
                }
            }
        }
    }
}
