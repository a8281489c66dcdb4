/*
 * Dialog that lists the ID card types PersonUtil returns for a business type and lets the user
 * pick one for a passenger. onCreate reads the business type, add flag and passenger model from
 * the arguments and loads the type list. onCreateView inflates the layout and calls
 * refreshAdapter, which builds one row per named type, marks the passenger's current type, and
 * swaps in the passenger's own card entry where one matches. Tapping a row adjusts that entry's
 * operation fields and stores a clone on the passenger model. If a listener is set, it is notified
 * and the dialog closes.
 */
package ctrip.android.view.myctrip.views.passenger;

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

import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.R;
import ctrip.base.component.dialog.CtripBaseDialogFragment;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CommonPassengerCardTypeListView extends CtripBaseDialogFragment {
	private CtripPassengerModel passengerModel;
	// 身份证列表
	protected ArrayList<IDCardChildModel> idCardList;
	// 不可编辑证件
	protected ArrayList<IDCardChildModel> cantIdCardList;

	protected CtripTitleView title;
	protected boolean isAdd;
	// 是否处于编辑状态
	protected boolean inEdit = false;

	private LinearLayout itemsContainer;
	private View rootView;
	// 业务类型
	protected int businessType;

	/**
	 * Called after a card has been stored on the passenger model; while it is null, taps store the
	 * card but leave the dialog open.
	 */
	private OnCardSelectListener finishSelectCardListener;

	private LayoutInflater inflater;

	public CommonPassengerCardTypeListView() {
		super();
	}

	public static CommonPassengerCardTypeListView getInstance(
			final Bundle arguments) {
		CommonPassengerCardTypeListView instance = new CommonPassengerCardTypeListView();
		instance.setArguments(arguments);
		return instance;
	}

	// 刷新列表
	public void refreshAdapter() {
		// This reads itemsContainer and inflater, so it needs onCreateView to have run. A null or
		// empty list clears the container and hides it.
		if (idCardList == null || idCardList.size() <= 0) {
			itemsContainer.removeAllViews();
			itemsContainer.setVisibility(View.GONE);
			return;
		}

		itemsContainer.setVisibility(View.VISIBLE);
		itemsContainer.removeAllViews();

		int count = idCardList.size();
		for (int i = 0; i < count; i++) {
			IDCardChildModel model = idCardList.get(i);
			// Each row is inflated without a parent; the container supplies its layout params when
			// the row is added.
			final RelativeLayout itemView = (RelativeLayout) inflater.inflate(
					R.layout.passenger_common_card_type_item, null);
			TextView cardName = (TextView) itemView
					.findViewById(R.id.card_type_name);
			View cardContainer = itemView.findViewById(R.id.card_type_container);
			final ImageView cardTypeIcon = (ImageView) itemView
					.findViewById(R.id.card_type_icon);
			// 证件名称可能为空
			if (StringUtil.emptyOrNull(model.idCardName)) {
				// A skipped entry adds neither a row nor a divider. The divider rule below uses
				// the index in the full list, so a row followed only by skipped entries still gets
				// a divider.
				continue;
			}
			cardName.setText(model.idCardName);
			if (!inEdit) {
				// Outside edit mode, only the row matching the passenger's current card type shows
				// the icon. INVISIBLE keeps the icon's space in the other rows, while edit mode
				// removes it with GONE.
				if (model.iDCardType == passengerModel.idCardChildModel.iDCardType) {
					cardTypeIcon.setVisibility(View.VISIBLE);
				} else {
					cardTypeIcon.setVisibility(View.INVISIBLE);
				}

			} else {
				cardTypeIcon.setVisibility(View.GONE);
			}
			// 设置证件是否可以编辑
			if (passengerModel.iDCardOperateItemList != null && passengerModel.iDCardOperateItemList.size() > 0) {
				for (IDCardChildModel cantIdCardModel : passengerModel.iDCardOperateItemList) {
					if (model.iDCardType ==  cantIdCardModel.iDCardType) {
						model = cantIdCardModel;
					}
				}
			}
			
			// The icon and the whole row carry the same model as tag, so a tap on either reaches
			// cardClickListener with the same data.
			cardTypeIcon.setTag(model);
			cardTypeIcon.setOnClickListener(cardClickListener);

			cardContainer.setTag(model);
			cardContainer.setOnClickListener(cardClickListener);

			itemsContainer.addView(itemView);
			// A 1-pixel divider in the common line color follows every index except the last. For
			// example, with 3 types, dividers follow rows 0 and 1.
			if (i != count - 1) {
				View line = new View(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				line.setLayoutParams(layoutParams);
				line.setBackgroundColor(getResources().getColor(
						R.color.common_line_color));
				itemsContainer.addView(line);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// A missing businessType defaults to -1. The passenger model must be present in the
			// arguments because its operate list is read at once; a null operate list becomes an
			// empty one.
			businessType = getArguments().getInt("businessType", -1);
			isAdd = getArguments().getBoolean("isAdd");
			passengerModel = (CtripPassengerModel) getArguments()
					.getSerializable("CtripPassengerModel");
			cantIdCardList = passengerModel.iDCardOperateItemList;
			if (cantIdCardList == null) {
				cantIdCardList = new ArrayList<>();
			}
			idCardList = PersonUtil.getInstance().getIdCardTypeList(
					businessType);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.passenger_common_card_type_list,
				null);
		// Removes the dialog's title bar before the content is shown.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A tap on this covering view closes the dialog without selecting anything.
		rootView.findViewById(R.id.view_top_coverview).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		itemsContainer = (LinearLayout) rootView
				.findViewById(R.id.card_items_content);
		// Rows are built here, once the inflater and container are set.
		refreshAdapter();
		return rootView;
	}

	public void setFinishSelectCard(OnCardSelectListener listener) {
		this.finishSelectCardListener = listener;
	}

	/**
	 * Shared by every row icon and row container. The view's tag holds the card model set in
	 * refreshAdapter.
	 */
	private View.OnClickListener cardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CtripActionLogUtil.logCode("c_item");
			IDCardChildModel model = (IDCardChildModel) v.getTag();
			switch (model.iDCardType) {
			case 1:
				if (businessType != 149 && businessType != 150 && businessType == 153) {

				}
				break;
			case 2:
				if (businessType != 149 && businessType != 150 && businessType == 153) {

				}
				break;
			case 4:
				if (businessType == 149) {

				}

				break;
			case 7:
				if (businessType != 149 && businessType != 150 && businessType == 153) {

				}
				break;
			case 8:
				if (businessType != 149 && businessType != 150 && businessType == 153) {

				}
				break;
			case 10:
				if (businessType != 149 && businessType == 153) {

				}
				break;
			case 22:
				if (businessType != 149 && businessType == 153) {

				}
				break;
			case 25:
				if (businessType != 149 && businessType == 153) {

				}
				break;
			case 27:
				if (businessType != 149 && businessType == 153) {

				}
				break;
			case 99:
				if (businessType != 149 && businessType == 153) {

				}
				break;
			default:
				break;
			}
			// With operate type 0 and an empty card number, the model gets flag 2 and type 1. Type
			// 2 becomes 4, and other values are kept. These changes go on the tagged model itself,
			// which may be the passenger's own entry from iDCardOperateItemList.
			if (model.operateType == 0) {
				if (model.iDCardNo.equals("")) {
					model.flag = 2;
					model.operateType = 1;
				}
			} else if (model.operateType == 2) {
				model.operateType = 4;
			}
			// The passenger's selected card becomes a clone of the tapped model, not the model
			// itself.
			passengerModel.idCardChildModel = model.clone();
			if (finishSelectCardListener != null) {
				finishSelectCardListener.onSelected();
				dismiss();
			}
		}
	};

	public interface OnCardSelectListener {
		void onSelected();
	}

	/**
	 * Only RelativeLayout children are searched, which skips the divider views. Rows without a
	 * card_number view are passed over; for each one found, the keyboard is hidden for its edit
	 * text and its focus is cleared.
	 */
	protected void hideInputMethod()
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		int childCount = itemsContainer.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View childAt = itemsContainer.getChildAt(i);
			if(childAt instanceof RelativeLayout)
			{
				CtripEditableInfoBar editCardNumber = (CtripEditableInfoBar) childAt.findViewById(R.id.card_number);
				if(editCardNumber != null)
				{
					imm.hideSoftInputFromWindow(editCardNumber.getmEditText().getWindowToken(), 0);
					editCardNumber.getmEditText().clearFocus();
					
				}
			}
		}
	}
	
}
