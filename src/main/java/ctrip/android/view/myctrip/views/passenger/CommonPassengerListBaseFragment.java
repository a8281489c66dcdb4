/*
 * Shows the stored passenger list as an expandable list split into letter sections, where each
 * passenger is a group and, when ID cards are shown, each allowed ID card is a child row, and lets
 * the user pick passengers and cards and hand the picks back. onCreate reads the business type and
 * the pre-selected passengers from the arguments. onActivityCreated registers this fragment with
 * CtripPassengerManager and starts a download, and its GetPassengerFinished callback rebuilds
 * mPassengerListDate and refreshes the adapter on the UI thread. PassengerAdapter maps flat group
 * positions onto the sections, while selectPerson and the card listener keep selectPassengerList
 * and checkedStates in step. finishWithData passes a copy of the selection to the registered
 * listener.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.myctrip.R;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.CtripServiceFragment;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.GetPassengerListInterface;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonUtil;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.widget.CtripBottomRefreshExpandableListView;
import ctrip.business.util.CheckDoubleClick;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.util.ListUtil;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that receives passenger download results through GetPassengerFinished, both after the
 * first load and after each pull-to-refresh or load-more request it makes.
 */
public class CommonPassengerListBaseFragment extends CtripServiceFragment implements GetPassengerListInterface {


    /**
     * Expandable list with bottom refresh and load-more support. It is set up in onCreateView and
     * is null before that, which is why GetPassengerFinished checks it before signalling refresh
     * completion.
     */
    private AmazingListView listView;
    protected PassengerAdapter adapter;
    protected View view;
    protected CtripTitleView cp_list_title;
    protected LinearLayout cpTopLayout;
    protected RelativeLayout addPersonLayout;
    protected TextView addPersonText;
    protected int businessType;

    /**
     * Passengers picked on this screen, matched to list rows only by inforID. New picks are
     * inserted at index 0, so the list runs from newest to oldest pick.
     */
    protected ArrayList<CtripPassengerModel> selectPassengerList = new ArrayList<CtripPassengerModel>();
    protected ArrayList<IDCardChildModel> supportIDList;
    protected LayoutInflater inflater;
    /**
     * One pair per letter that has at least one passenger, ordered A to Z. The order of these
     * pairs, and of the passengers inside them, defines every flat group position the adapter
     * uses.
     */
    protected List<Pair<String, ArrayList<CtripPassengerModel>>> mPassengerListDate;
    /**
     * Overwritten with the manager's current list each time a section is built, so it always
     * reflects the last call to getAndCheckOneSection.
     */
    protected ArrayList<CtripPassengerModel> dateSourcePassengerList;
    private OnPassengerOperateInterface passengerOperateListener;

    /**
     * Counts only the toggles made on this screen and starts at 0 even when the arguments bring
     * pre-selected passengers. Removing one of those passengers drives the count below zero, which
     * selectPerson shows as the plain button label.
     */
    private int selectedCount;
    /**
     * Decides whether showing the fragment again rebuilds the list. Add and edit callbacks set it,
     * and onHiddenChanged clears or re-arms it.
     */
    private boolean needUpdateOnShow = true;
    /**
     * True for every business type except 301. When true, each passenger gets ID card child rows
     * with their own checkboxes; when false, the checkbox sits on the passenger row and there are
     * no child rows.
     */
    private boolean showIdCards = false;

    /**
     * Handed to the edit screen so its results come back here. Each callback updates local state
     * first and then forwards to passengerOperateListener, but only while a target fragment is
     * set.
     */
    public OnPassengerOperateInterface passengerOperateInterface = new OnPassengerOperateInterface() {
        @Override
        public void onPassengerDeleteClicked(String tag, int id) {
            // Invalidates rather than just notifying, so every row view is rebuilt from the
            // current data after a delete.
            refreshAdapter(true);
            if (getTargetFragment() != null && getTargetFragment() instanceof CtripBaseFragment
                    && passengerOperateListener != null) {
                passengerOperateListener.onPassengerDeleteClicked(tag, id);
            }
        }

        @Override
        public void onPassengerAddClicked(String tag, CtripPassengerModel passengerModel) {
            // Replaces the stored pick that shares the returned model's inforID, so a selected
            // passenger carries the newly saved data. A passenger that was not selected stays
            // unselected.
            for (int index = 0; index < selectPassengerList.size(); index++) {
                if (selectPassengerList.get(index).inforID == passengerModel.inforID) {
                    selectPassengerList.set(index, passengerModel);
                    break;
                }
            }
            if (getTargetFragment() != null && passengerOperateListener != null) {
                // Unlike the delete, edit and validation callbacks, this one only requires a
                // target fragment and does not check that it is a CtripBaseFragment.
                passengerOperateListener.onPassengerAddClicked(tag, passengerModel.clone());
            }
            // Marks the list as stale, so the next time the fragment is shown the sections are
            // rebuilt from the manager.
            needUpdateOnShow = true;
        }

        @Override
        public void onPassengerEditClicked(String tag, CtripPassengerModel passengerModel) {
            // Same inforID replacement as the add callback, so the selection holds the edited
            // version of the passenger.
            for (int index = 0; index < selectPassengerList.size(); index++) {
                if (selectPassengerList.get(index).inforID == passengerModel.inforID) {
                    selectPassengerList.set(index, passengerModel);
                    break;
                }
            }
            if (getTargetFragment() != null && getTargetFragment() instanceof CtripBaseFragment
                    && passengerOperateListener != null) {
                passengerOperateListener.onPassengerEditClicked(tag, passengerModel.clone());
            }
            needUpdateOnShow = true;
        }

        @Override
        public PersonVeryResult isPassengerDataValid(String tag, CtripPassengerModel passengerModel) {
            if (getTargetFragment() != null && getTargetFragment() instanceof CtripBaseFragment
                    && passengerOperateListener != null) {
                // The listener decides validity. Without a listener or a suitable target fragment,
                // a default PersonVeryResult is returned.
                return passengerOperateListener.isPassengerDataValid(tag, passengerModel.clone());
            }
            return new PersonVeryResult();
        }
    };



    /**
     * Only sets the arguments. onCreate reads "BusinessType" and "SelectPassengerList" from this
     * bundle.
     */
    public static CommonPassengerListBaseFragment getNewInstance(Bundle bundle) {
        CommonPassengerListBaseFragment fragment = new CommonPassengerListBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Set this before the user can add, edit or finish, because every forwarding path and
     * finishWithData do nothing while it is null.
     */
    public void setOnPassengerOperateInterface(OnPassengerOperateInterface passengerOperate) {
        passengerOperateListener = passengerOperate;
    }


        /**
         * All state here is set only when arguments exist. Without arguments, businessType stays
         * 0, showIdCards stays false and mPassengerListDate is not built.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                selectedCount = 0;
                businessType = getArguments().getInt("BusinessType");
                // Starts empty, which makes getAllowedIdCardTypes fall back to the full card type
                // list for the business type.
                supportIDList = new ArrayList<IDCardChildModel>();
                if (businessType == 301) {
                    showIdCards = false;
                } else {
                    showIdCards = true;
                }
                // Built before any download has finished, from whatever the manager already holds.
                // This lets the adapter created in onCreateView show cached passengers at once.
                mPassengerListDate = getAllPassengerData();
                selectPassengerList = (ArrayList<CtripPassengerModel>) getArguments().getSerializable("SelectPassengerList");
                if (selectPassengerList == null) {
                    selectPassengerList = new ArrayList<CtripPassengerModel>();
                }
                // Works on the result of ListUtil.cloneList, so toggles on this screen act on this
                // fragment's own list instead of the ArrayList passed in the arguments.
                selectPassengerList = ListUtil.cloneList(selectPassengerList);
            }
        }


        /**
         * Subclasses can override this to supply another layout. onCreateView still expects the
         * same view ids to be present in it.
         */
        protected int getLayout() {
            return R.layout.cpt_fragment_common_passenger_list;
        }



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.inflater = inflater;
            // Inflated without a parent, so layout parameters in the root of the layout are not
            // applied from a container.
            view = inflater.inflate(getLayout(), null);
            cp_list_title = (CtripTitleView) view.findViewById(R.id.cp_list_title);
            cp_list_title.setOnTitleClickListener(titleClickListener);
            cpTopLayout = (LinearLayout) view.findViewById(R.id.cpt_cp_layout);
            addPersonLayout = (RelativeLayout) view.findViewById(R.id.cp_person_layout);
            addPersonLayout.setOnClickListener(addPersonClickListener);
            addPersonText = (TextView) view.findViewById(R.id.cp_person_hint_tv);
            listView = (AmazingListView) view.findViewById(R.id.cpt_person_list);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setFastScrollEnabled(true);
            // The pinned header is inflated against the list for its layout parameters but not
            // attached. configurePinnedHeader later fills it in with the section letter.
            listView.setPinnedHeaderView(inflater.inflate(R.layout.view_amazing_listview_pinned_header, listView, false));
            listView.setOnRefreshListener(new CtripBottomRefreshExpandableListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reads the manager's loading state without changing it. A refresh starts only
                    // when no load is running, so overlapping requests are avoided.
                    DownloaderStateEnum state = CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Read, null);
                    if (DownloaderStateEnum.isLoading != state) {
                        listView.setPromptText("");
                        // A pendingScrollPosition of 0 tells GetPassengerFinished that this was a
                        // refresh and not a load-more, and it also scrolls the list to the top
                        // afterwards.
                        pendingScrollPosition = 0;
                        // The state is set to isLoading around the registration and then restored
                        // to the value read above, before refreshPassengerList starts the request.
                        CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
                        CtripPassengerManager.getInstance().registGetPassengerData(CommonPassengerListBaseFragment.this);
                        CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, state);
                        CtripPassengerManager.getInstance().refreshPassengerList(false);
                    }
                }
            });

            listView.setOnLoadMoreListener(new CtripBottomRefreshExpandableListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    DownloaderStateEnum state = CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Read, null);
                    if (DownloaderStateEnum.isLoading != state) {
                        int loadPageIndex;
                        // The next page comes from the manager's current page index: a null index
                        // requests page 0, and index 2 requests page 3.
                        Integer currentPage = CtripPassengerManager.getInstance().getPassengerListPageIndex();
                        if (currentPage != null) {
                            loadPageIndex = currentPage.intValue() + 1;
                        } else {
                            loadPageIndex = 0;
                        }
                        // Scroll target after loading: with 20 passengers loaded it is 19, so the
                        // list stays on the last passenger it already had. Being non-zero also
                        // marks the request as a load-more for GetPassengerFinished.
                        pendingScrollPosition = getTotalPassengerCount() - 1;
                        CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
                        CtripPassengerManager.getInstance().registGetPassengerData(CommonPassengerListBaseFragment.this);
                        CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, state);
                        CtripPassengerManager.getInstance().sendGetPassengerList(loadPageIndex);

                    }
                }

            });

            // Returning true consumes group clicks, so groups can never be collapsed and the ID
            // card rows stay visible.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            // Subclasses can supply their own adapter. The constructor builds checkedStates from
            // the data prepared in onCreate.
            adapter = getAdapter();

            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);

            // Expands every group once after the adapter is set, so that all ID card child rows
            // are laid out.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }

            // Only type 1 is handled here. The other types set their titles in onActivityCreated,
            // which runs after this method.
            switch (businessType) {
                case 1:
                    cp_list_title.setTitleText(getResources().getString(R.string.my_ctrip_passengers_list_title));
                    cp_list_title.setTitleButtonVisible(false);
                    addPersonText.setText(getResources().getString(R.string.my_ctrip_passengers_list_title_new_passenger));
                    break;
                default:
                    break;
            }
            return view;
        }

        /**
         * Toggles a passenger by inforID: an unknown passenger is added at the front and counted
         * up, while a known one is removed and counted down. Example: picking two passengers gives
         * a count of 2 and the label "完成(2)". Taking one back gives a count of 1, and at 0 or
         * below the label is plain "完成".
         */
        protected void selectPerson(CtripPassengerModel passengerModel) {
            if (selectPassengerList != null && passengerModel != null) {
                int index = indexOfSelected(passengerModel);
                if (index == -1) {
                    selectedCount += 1;
                    selectPassengerList.add(0, passengerModel);
                } else {
                    selectedCount -= 1;
                    selectPassengerList.remove(index);
                }
                if (selectedCount <= 0) {
                    cp_list_title.setTitleButtonText("完成");
                } else {
                    cp_list_title.setTitleButtonText("完成" + "(" + selectedCount + ")");
                }
            }

        }


        /**
         * Linear search by inforID that returns the first matching index, or -1 when the list is
         * empty or nothing matches.
         */
        protected int indexOfSelected(CtripPassengerModel passengerModel) {
            int selectedIndex = -1;
            if (selectPassengerList.size() > 0) {
                for (int index = 0; index < selectPassengerList.size(); index++) {
                    if (selectPassengerList.get(index).inforID == passengerModel.inforID) {
                        selectedIndex = index;
                        break;
                    }
                }
            }

            return selectedIndex;
        }




        protected PassengerAdapter getAdapter() {
            return new PassengerAdapter();
        }

        /**
         * Only the title's button does anything. It finishes with the current selection and
         * ignores taps that CheckDoubleClick reports as a fast double click.
         */
        protected CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
            @Override
            public void onLogoClick(View v) {

            }

            @Override
            public void onButtonClick(View v) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    finishWithData();
                }
            }

            @Override
            public void onTitleClick(View v) {

            }
        };


        /**
         * Does nothing unless the target fragment is a CtripBaseFragment and a listener is set.
         * The listener receives a cloned list, and the fragment dismisses itself only when the
         * listener returns true.
         */
        protected void finishWithData() {
            if (getTargetFragment() != null && getTargetFragment() instanceof CtripBaseFragment) {
                if (passengerOperateListener != null) {
                    if(passengerOperateListener.FinishSelectPassengerClicked(getTag(), ListUtil.cloneList(selectPassengerList))) {
                        dismissSelf();
                    }
                }
            }
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Sets the title and the add-row text for each business type. Type 149 also hides the
            // title button, because that type never shows selection checkboxes.
            switch (businessType) {
                case 149:
                    cp_list_title.setTitleButtonVisible(false);
                    cp_list_title.setTitleText("常用信息");
                    addPersonText.setText("新增常用旅客");
                    break;
                case 150:
                    cp_list_title.setTitleText("选择乘客");
                    addPersonText.setText("新增乘客");
                    break;
                case 153:
                    cp_list_title.setTitleText("选择乘机人");
                    addPersonText.setText("新增乘机人");
                    break;
                case 301:
                    cp_list_title.setTitleText("选择入住人");
                    addPersonText.setText("新增入住人");
                    break;
                default:
                    break;
            }
            // Registers before starting the download, so the result reaches GetPassengerFinished.
            // With pendingScrollPosition still 0, the result is handled as a refresh.
            CtripPassengerManager.getInstance().registGetPassengerData(this);
            CtripPassengerManager.getInstance().downloadPassenger(false);
        }

        /**
         * Opens the edit screen with a fresh empty CtripPassengerModel and the flag true. Results
         * come back through passengerOperateInterface.
         */
        private View.OnClickListener addPersonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cp_person_layout:
                        if (!CheckDoubleClick.isFastDoubleClick()) {
                            CTCommonPassenger.goToCommonPassengerEdit(CommonPassengerListBaseFragment.this, null, passengerOperateInterface, businessType, new CtripPassengerModel(), true);
                        }
                        break;
                }
            }
        };

        /**
         * Hides the list when no letter has any passenger.
         */
        private void updateListVisibility() {
            if (mPassengerListDate.size() < 1) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Sums the sizes of all sections, which is also the adapter's group count. Example:
         * sections of 3, 2 and 4 passengers give 9.
         */
        private int getTotalPassengerCount() {
            int count = 0;
            for (int i = 0; i < mPassengerListDate.size(); i++) {
                count += mPassengerListDate.get(i).second.size();
            }
            return count;
        }

        /**
         * Doubles as the scroll target after a reload and as the mode flag in
         * GetPassengerFinished: 0 means a refresh or the first load, and any other value means a
         * load-more.
         */
        private int pendingScrollPosition = 0;
        /**
         * Rebuilds the section data on the calling thread, then switches to the UI thread. There,
         * rebuildCheckedStates has to run before the adapter is notified, because checkedStates is
         * keyed by group positions that change whenever the data changes.
         */
        public Runnable updateList = new Runnable() {
            @Override
            public void run() {
                mPassengerListDate = getAllPassengerData();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.rebuildCheckedStates();
                        listView.setSelection(pendingScrollPosition);
                        refreshAdapter(false);
                    }
                });
            }
        };

        /**
         * Row views of a passenger group, cached in the convertView tag by getGroupItemView.
         */
        private class GroupHolder {
            public TextView nameCNText;
            public TextView nameENText;
            public TextView typeText;
            public CheckBox checkBox;
            public ImageView editImage;

        }

        /**
         * Row views of an ID card child, cached in the convertView tag by getChildView.
         */
        private class ChildHolder {
            public TextView nameText;
            public CheckBox checkBox;
            public TextView numberText;
            public ImageView actionImage;
        }

        @Override
        public void GetPassengerFinished(final boolean isSuccess, final BusinessResponseEntity responseBean) {
            // The data is rebuilt only on success. On failure the old sections stay, and only the
            // list's loading state is finished.
            if (isSuccess) {
                updateList.run();
            }
            if (0 == pendingScrollPosition) {
                if (null != listView) {
                    listView.onRefreshComplete(isSuccess);
                }
            } else {
                // The load-more outcome touches the list, so it runs on the UI thread after
                // updateList has queued its own refresh.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            // A null page index is treated as page 0. Once the index reaches the
                            // manager's total page count, the list shows its end prompt and stops
                            // offering more loads.
                            Integer curPageIndex = CtripPassengerManager.getInstance().getPassengerListPageIndex();
                            if (curPageIndex == null) {
                                curPageIndex = 0;
                            }
                            if (curPageIndex >= CtripPassengerManager.getInstance().getTotalPage()) {
                                listView.setPromptText("没有更多结果了");
                                listView.onAllLoaded();
                            } else {
                                listView.onLoadMoreComplete(true);
                            }
                        } else {
                            // A failure counts as reaching the end only when all three match:
                            // response state "1", error code 90004 and that exact error text. Any
                            // other failure just ends the load-more as unsuccessful.
                            if (null != responseBean && "1".equals(responseBean.getResponseState()) &&
                                    90004 == responseBean.getErrorCode() &&
                                    "当前已是最后一页".equals(responseBean.getErrorInfo())) {
                                listView.setPromptText("没有更多结果了");
                                listView.onAllLoaded();
                            } else {
                                listView.onLoadMoreComplete(false);
                            }
                        }
                    }
                });
            }

        }

        /**
         * Looks up the passenger row's views once, so recycled rows reuse them through
         * GroupHolder.
         */
        private void initPersonViewHolder(GroupHolder holder, View convertView) {
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cp_list_item_image_select);
            holder.nameCNText = (TextView) convertView.findViewById(R.id.cp_list_item_name_cn);
            holder.nameENText = (TextView) convertView.findViewById(R.id.cp_list_item_name_en);
            holder.typeText = (TextView) convertView.findViewById(R.id.cp_list_item_type);
            holder.editImage = (ImageView) convertView.findViewById(R.id.cp_list_item_image_edit);
        }

        /**
         * Looks up the ID card row's views once, so recycled rows reuse them through ChildHolder.
         */
        private void initIdCardViewHolder(ChildHolder holder, View convertView) {
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cp_in_expandable_list_item_image_select);
            holder.nameText = (TextView) convertView.findViewById(R.id.cp_in_expandable_list_item_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.cp_in_expandable_list_item_name_en);
            holder.actionImage = (ImageView) convertView.findViewById(R.id.cp_in_expandable_list_item_image_edit);
        }


        /**
         * Tries each of the 26 letters and keeps only sections with at least one passenger. Each
         * getAndCheckOneSection call rebuilds the section from the manager's list, so the pair
         * added is the result of the last call. Example: passengers starting with B and Z give two
         * pairs, titled "B" and "Z".
         */
        public List<Pair<String, ArrayList<CtripPassengerModel>>> getAllPassengerData() {
            List<Pair<String, ArrayList<CtripPassengerModel>>> listData = new ArrayList<Pair<String, ArrayList<CtripPassengerModel>>>();
            for (int i = 0; i < 26; i++) {
                if (getAndCheckOneSection(i) == null) continue;
                Pair<String, ArrayList<CtripPassengerModel>> pair = getAndCheckOneSection(i);
                if (pair != null) {
                    if (pair.second == null) continue;
                    if (pair.second.size() == 0) continue;
                }
                listData.add(getAndCheckOneSection(i));
            }
            return listData;
        }

        /**
         * Gathers the passengers whose firstLetter equals the letter at this position, ignoring
         * case, from a ListUtil.cloneList copy of the manager's list. Each one's
         * iDCardOperateItemList is replaced by the cards whose type is allowed, in the order of
         * the allowed types, keeping the first card of each type. Example: allowed types [1, 2]
         * and cards typed [2, 1, 1] become [the first type-1 card, the type-2 card]. A passenger
         * without cards gets an empty list.
         */
        public Pair<String, ArrayList<CtripPassengerModel>> getAndCheckOneSection(int position) {
            String[] titles = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                    "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            dateSourcePassengerList = CtripPassengerManager.getInstance().getPassengerList();
            ArrayList<IDCardChildModel> allowedCardTypes = getAllowedIdCardTypes(supportIDList);
            ArrayList<CtripPassengerModel> tempArr = new ArrayList<CtripPassengerModel>();
            if (dateSourcePassengerList != null) {
                ArrayList<CtripPassengerModel> dateSPLSR = ListUtil.cloneList(dateSourcePassengerList);
                for (CtripPassengerModel nameTitleInfo : dateSPLSR) {
                    if (nameTitleInfo.firstLetter.equalsIgnoreCase(titles[position])) {
                        ArrayList<IDCardChildModel> newIDCardList = new ArrayList<IDCardChildModel>();
                        if (nameTitleInfo.iDCardOperateItemList != null && nameTitleInfo.iDCardOperateItemList.size() > 0) {
                            for (int i = 0, len = allowedCardTypes.size(); i < len; i++) {
                                IDCardChildModel child = allowedCardTypes.get(i);
                                if (child != null) {
                                    for (int j = 0; j < nameTitleInfo.iDCardOperateItemList.size(); j++) {
                                        IDCardChildModel nameTitleChild = nameTitleInfo.iDCardOperateItemList.get(j);
                                        if (nameTitleChild != null) {
                                            if (child.iDCardType == nameTitleChild.iDCardType) {
                                                newIDCardList.add(nameTitleChild);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        nameTitleInfo.iDCardOperateItemList = newIDCardList;
                        tempArr.add(nameTitleInfo);
                    }
                }
            }
            return new Pair<String, ArrayList<CtripPassengerModel>>(titles[position], tempArr);
        }

        /**
         * Narrows the card types for the business type down to supportedCardTypes. A null or empty
         * supported list returns the full list, and a null full list returns null. Otherwise the
         * result follows the order of supportedCardTypes, and each type adds only its first match.
         */
        public ArrayList<IDCardChildModel> getAllowedIdCardTypes(ArrayList<IDCardChildModel> supportedCardTypes) {
            ArrayList<IDCardChildModel> newArr = new ArrayList<IDCardChildModel>();
            ArrayList<IDCardChildModel> tempA = ListUtil.cloneList(PersonUtil.getInstance().getIdCardTypeList(businessType));
            if (supportedCardTypes == null || supportedCardTypes.size() < 1) {
                newArr = tempA;
            } else if (tempA == null) {
                newArr = null;
            } else {
                for (int i = 0, len = supportedCardTypes.size(); i < len; i++) {
                    IDCardChildModel group = supportedCardTypes.get(i);
                    if (group != null) {
                        for (int j = 0, lenA = tempA.size(); j < lenA; j++) {
                            IDCardChildModel groupA = tempA.get(j);
                            if (groupA != null) {
                                if (group.iDCardType == groupA.iDCardType) {
                                    newArr.add(groupA);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return newArr;
        }


        /**
         * Adapter whose groups are all passengers in one flat sequence across the sections. Each
         * position is turned back into a section and an index by walking mPassengerListDate.
         */
        class PassengerAdapter extends PinnedSectionAdapter {

            /**
             * Maps group position to child position to checked flag. It is rebuilt by
             * rebuildCheckedStates whenever the data reloads and changed by idCardCheckListener.
             */
            public HashMap<Integer, HashMap<Integer, Boolean>> checkedStates;

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return getIDCardChildAt(groupPosition, childPosition);
            }

            @Override
            public Object getGroup(int groupPosition) {
                return getPassengerAt(groupPosition);
            }

            @Override
            public Object[] getSections() {
                return getSectionTitles();
            }

            @Override
            protected void bindSectionHeader(View v, int layoutResourceID, boolean changeAlpha) {
                // Here layoutResourceID is used as a position and turned into a section title.
                // getChildView passes false, which hides the header on ID card rows.
                if (changeAlpha) {
                    v.findViewById(R.id.cp_list_layout_header).setVisibility(View.VISIBLE);
                    ((TextView) v.findViewById(R.id.cp_list_layout_header)).setText(getSectionTitles()[getSectionForPosition(layoutResourceID)]);
                } else {
                    v.findViewById(R.id.cp_list_layout_header).setVisibility(View.GONE);
                }
            }

            @Override
            public boolean hasStableIds() {
                // Group ids are only positions, which shift whenever a reload inserts passengers.
                return false;
            }

            @Override
            public void onGroupExpanded(int groupPosition) {
                super.onGroupExpanded(groupPosition);
            }

            public PassengerAdapter() {
                // Needs mPassengerListDate to be built already, because it walks every group and
                // child.
                rebuildCheckedStates();
            }

            public void rebuildCheckedStates() {
                checkedStates = new HashMap<Integer, HashMap<Integer, Boolean>>();
                // For a selected passenger, checks the child whose card type equals the type of
                // the passenger's chosen idCardChildModel and unchecks the rest. For type 149, or
                // when nothing is selected, every child starts unchecked.
                if (businessType != 149 && selectPassengerList.size() > 0) {
                    for (int groupPosition = 0, len = getGroupCount(); groupPosition < len; groupPosition++) {
                        boolean contains = false;
                        CtripPassengerModel ctripPassengerModel = getPassengerAt(groupPosition);
                        for (CtripPassengerModel selectPassenger : selectPassengerList) {
                            if (ctripPassengerModel.inforID == selectPassenger.inforID) {
                                contains = true;
                                break;
                            }
                        }
                        HashMap<Integer, Boolean> group = new HashMap<Integer, Boolean>();
                        for (int childPosition = 0, lenC = getChildrenCount(groupPosition); childPosition < lenC; childPosition++) {
                            IDCardChildModel idCard = getIDCardChildAt(groupPosition, childPosition);
                            if (contains) {
                                if (idCard != null && ctripPassengerModel.idCardChildModel.iDCardType == idCard.iDCardType)
                                    group.put(childPosition, true);
                                else
                                    group.put(childPosition, false);
                            } else {
                                group.put(childPosition, false);
                            }

                        }
                        checkedStates.put(groupPosition, group);
                    }
                } else {
                    for (int groupPosition = 0, len = getGroupCount(); groupPosition < len; groupPosition++) {
                        HashMap<Integer, Boolean> group = new HashMap<Integer, Boolean>();
                        for (int childPosition = 0, lenC = getChildrenCount(groupPosition); childPosition < lenC; childPosition++) {
                            group.put(childPosition, false);
                        }
                        checkedStates.put(groupPosition, group);
                    }
                }

            }


            /**
             * One title per non-empty section, in the same order as the fast-scroll sections.
             */
            public String[] getSectionTitles() {
                String[] titles = new String[mPassengerListDate.size()];
                for (int i = 0; i < mPassengerListDate.size(); i++) {
                    titles[i] = mPassengerListDate.get(i).first;
                }
                return titles;
            }


            @Override
            public int getPositionForSection(int section) {
                // Out-of-range sections are clamped to the first or last one. The result is the
                // first group index of the section: with sizes [3, 2, 4], section 2 gives 5.
                if (section < 0) section = 0;
                if (section >= mPassengerListDate.size()) section = mPassengerListDate.size() - 1;
                int c = 0;
                for (int i = 0; i < mPassengerListDate.size(); i++) {
                    if (section == i) {
                        return c;
                    }
                    c += mPassengerListDate.get(i).second.size();
                }
                return 0;
            }

            /**
             * 返回分组在展开列表中的位置，计入之前各乘客及其证件行。
             */
            @Override
            public int getFlatPositionForSection(int section) {
                // Skips each earlier section's passenger rows plus their child rows. Example:
                // sections of 2 and 1 passengers, each passenger with 2 cards, give 2 + 4 = 6 for
                // section 1.
                if (section < 0) section = 0;
                if (section >= mPassengerListDate.size()) section = mPassengerListDate.size() - 1;
                int c = 0;
                int groupPosition = 0;
                for (int i = 0; i < mPassengerListDate.size(); i++) {
                    if (section == i) {
                        return c;
                    }
                    for (int j = 0; j < mPassengerListDate.get(i).second.size(); j++) {
                        c += getChildrenCount(groupPosition + j);
                    }
                    groupPosition += mPassengerListDate.get(i).second.size();
                    c += mPassengerListDate.get(i).second.size();
                }
                return 0;
            }

            @Override
            public int getSectionForPosition(int position) {
                // Returns the first section whose end, its start plus its size, lies beyond the
                // position. With sizes [3, 2], positions 0–2 give 0 and 3–4 give 1. Negative or
                // too large positions give -1.
                for (int i = 0; i < mPassengerListDate.size(); i++) {
                    if (position >= 0 && position < mPassengerListDate.get(i).second.size()
                            + getPositionForSection(i)) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public int getSectionForGroup(int groupPosition) {
                // The running bound counts both passenger rows and child rows up to the end of
                // each section. With sections of 2 and 1 passengers and 2 cards each, positions
                // 0–5 map to section 0 and 6–8 to section 1.
                int pValue = 0;
                int offset = 0;
                for (int i = 0; i < mPassengerListDate.size(); i++) {

                    for (int j = 0; j < mPassengerListDate.get(i).second.size(); j++) {
                        pValue += getChildrenCount(offset + j);
                    }
                    if (groupPosition >= 0 && groupPosition < mPassengerListDate.get(i).second.size()
                            + pValue) {
                        return i;
                    }
                    offset += mPassengerListDate.get(i).second.size();
                    pValue += mPassengerListDate.get(i).second.size();
                }
                return -1;

            }


            @Override
            public int getGroupCount() {
                return getTotalPassengerCount();
            }


            /**
             * Subtracts each section's size until the position falls inside one. With sizes [3,
             * 2], group 4 is the second passenger of section 1. Positions outside every section
             * give null.
             */
            public CtripPassengerModel getPassengerAt(int groupPosition) {
                int valueOffSet = 0;
                for (int i = 0; i < mPassengerListDate.size(); i++) {
                    if (groupPosition >= valueOffSet && groupPosition < mPassengerListDate.get(i).second.size()
                            + valueOffSet) {
                        return mPassengerListDate.get(i).second.get(groupPosition - valueOffSet);
                    }
                    valueOffSet += mPassengerListDate.get(i).second.size();
                }
                return null;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }


            /**
             * The group position comes from the tag set in getGroupItemView. The checked state is
             * ignored, because selectPerson toggles on membership.
             */
            private CompoundButton.OnCheckedChangeListener personCheckListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int tag = (Integer) buttonView.getTag();
                    CtripPassengerModel model = getPassengerAt(tag);
                    selectPerson(model);
                }
            };


            @Override
            public View getGroupItemView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                GroupHolder holder = null;
                // The row shows nothing new when the position has no passenger. The recycled view
                // is then returned as it was.
                final CtripPassengerModel model = getPassengerAt(groupPosition);

                if (convertView == null) {
                    holder = new GroupHolder();
                    convertView = inflater.inflate(R.layout.cpt_list_passenger_item, null);
                    initPersonViewHolder(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GroupHolder) convertView.getTag();
                }

                if (model != null) {
                    // Hides the Chinese name line when it is empty, so only the English name
                    // shows.
                    if (StringUtil.emptyOrNull(model.nameCN)) {
                        holder.nameCNText.setVisibility(View.GONE);
                    } else {
                        holder.nameCNText.setVisibility(View.VISIBLE);
                        holder.nameCNText.setText(model.nameCN);
                    }
                    holder.nameENText.setText(model.nameEN);
                    // Resets the colour on every bind, because a recycled row may still carry the
                    // hint colour set for an incomplete passenger.
                    holder.nameCNText.setTextColor(Color.parseColor("#333333"));
                    holder.typeText.setText(getPassengerTypeName(model.passengerType));


                    holder.editImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CheckDoubleClick.isFastDoubleClick()) {
                                CTCommonPassenger.goToCommonPassengerEdit(CommonPassengerListBaseFragment.this, null, passengerOperateInterface, businessType, model, false);
                            }
                        }
                    });
                    // The passenger row gets a checkbox only when ID cards are hidden and the type
                    // is not 149. Otherwise the checkbox is gone, and selection happens on the
                    // card rows.
                    if (businessType != 149 && !showIdCards) {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.checkBox.setTag(groupPosition);
                        // A passenger with neither a Chinese nor an English name cannot be picked.
                        // The row shows the completion hint in its own colour and clears the
                        // English name and type text.
                        if (StringUtil.emptyOrNull(model.nameCN) && StringUtil.emptyOrNull(model.nameEN)) {
                            holder.checkBox.setButtonDrawable(R.drawable.passenger_checkbox_unable);
                            holder.checkBox.setEnabled(false);
                            holder.nameCNText.setText("信息不全, 请补充");
                            holder.nameCNText.setTextColor(Color.parseColor("#099FDE"));
                            holder.nameENText.setText("");
                            holder.typeText.setText("");
                        } else {
                            holder.checkBox.setButtonDrawable(R.drawable.passenger_checkbox_dark_normal);
                            holder.checkBox.setEnabled(true);
                            // The listener is removed before setting the checked state, so
                            // restoring a recycled row's state does not toggle the selection
                            // through selectPerson.
                            holder.checkBox.setOnCheckedChangeListener(null);
                            holder.checkBox.setChecked(false);
                            if (businessType != 149 && selectPassengerList.size() > 0) {
                                for (CtripPassengerModel selectPassenger : selectPassengerList) {
                                    if (model.inforID == selectPassenger.inforID) {
                                        holder.checkBox.setChecked(true);
                                        break;
                                    }
                                }
                            }
                            holder.checkBox.setOnCheckedChangeListener(personCheckListener);
                        }
                    } else {
                        holder.checkBox.setVisibility(View.GONE);
                    }
                    return convertView;
                }
                return convertView;
            }

            /**
             * The alpha value becomes the top byte of the colours. Example: alpha 128 gives
             * 0x80dddddd for the background and 0x80999999 for the text.
             */
            @Override
            public void configurePinnedHeader(View header, int position, int alpha) {
                TextView headerTitle = (TextView) header;
                headerTitle.setText(getSectionTitles()[getSectionForGroup(position)]);
                headerTitle.setBackgroundColor(alpha << 24 | 0xdddddd);
                headerTitle.setTextColor(alpha << 24 | 0x999999);

            }

            /**
             * With ID cards shown, every passenger has at least one child row: one per card, or a
             * single placeholder when there are none. With cards hidden, passengers have no child
             * rows.
             */
            @Override
            public int getChildrenCount(int groupPosition) {
                int pValue = 0;
                if (showIdCards) {
                    CtripPassengerModel model = getPassengerAt(groupPosition);
                    if (model != null && model.iDCardOperateItemList != null && model.iDCardOperateItemList.size() > 0) {
                        pValue = model.iDCardOperateItemList.size();
                    } else {
                        pValue = 1;
                    }
                } else {
                    pValue = 0;
                }
                return pValue;
            }


            /**
             * Returns null for the placeholder row of a passenger without cards, and for any
             * position outside the card list.
             */
            public IDCardChildModel getIDCardChildAt(int groupPosition, int childPosition) {
                CtripPassengerModel ctripPassengerModel = getPassengerAt(groupPosition);
                if (ctripPassengerModel != null && ctripPassengerModel.iDCardOperateItemList != null
                        && childPosition < ctripPassengerModel.iDCardOperateItemList.size()) {
                    return ctripPassengerModel.iDCardOperateItemList.get(childPosition);
                }
                return null;
            }

            /**
             * Acts like a radio group inside one passenger. Checking child 1 of three first sets
             * children 0 to 2 to false and then child 1 to true, while unchecking clears only that
             * child. The tag is the [group, child] list set in getChildView.
             */
            public CompoundButton.OnCheckedChangeListener idCardCheckListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ArrayList<Integer> tag = (ArrayList<Integer>) buttonView.getTag();
                    int groupPosition = tag.get(0);
                    int childPosition = tag.get(1);
                    if (isChecked) {
                        HashMap<Integer, Boolean> group = checkedStates.get(groupPosition);
                        for (int i = 0, len = group.size(); i < len; i++) {
                            checkedStates.get(groupPosition).put(i, false);
                        }
                        checkedStates.get(groupPosition).put(childPosition, true);
                    } else {
                        checkedStates.get(groupPosition).put(childPosition, false);
                    }
                    CtripPassengerModel model = getPassengerAt(groupPosition);
                    if (checkedStates.get(groupPosition).get(childPosition)) {
                        // The chosen card is stored on the passenger as the result of clone(),
                        // which rebuildCheckedStates later reads to restore the check after a
                        // reload.
                        model.idCardChildModel = getIDCardChildAt(groupPosition, childPosition).clone();
                    }
                    // The passenger is selected while one of its cards is checked, then the rows
                    // are redrawn to show the new card state.
                    if (isChecked == (indexOfSelected(model) == -1)) {
                        selectPerson(model);
                    }
                    refreshAdapter(false);
                }
            };

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                // Every child shares id 0, which works only because hasStableIds returns false.
                return 0;
            }


            /**
             * Card rows show the card name and number and can be checked. A passenger with no
             * cards gets one disabled placeholder row with the completion hint and an edit action
             * that opens the edit screen.
             */
            @Override
            public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                ChildHolder holder = null;
                final CtripPassengerModel model = getPassengerAt(groupPosition);
                if (convertView == null) {
                    holder = new ChildHolder();
                    convertView = inflater.inflate(R.layout.cpt_expandable_list_idcard_item, null);
                    initIdCardViewHolder(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildHolder) convertView.getTag();
                }
                // Tag read by idCardCheckListener: index 0 is the group position and index 1 is
                // the child position.
                ArrayList<Integer> indexArray = new ArrayList<Integer>();
                indexArray.add(groupPosition);
                indexArray.add(childPosition);
                if (model.iDCardOperateItemList != null && model.iDCardOperateItemList.size() > 0) {
                    IDCardChildModel child = model.iDCardOperateItemList.get(childPosition);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setEnabled(true);
                    holder.checkBox.setTag(indexArray);
                    holder.checkBox.setButtonDrawable(R.drawable.passenger_checkbox_normal);
                    // The listener is detached while the stored state is applied, so rebinding
                    // does not run the radio logic or change the selection.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    if (checkedStates != null && checkedStates.get(groupPosition) != null) {
                        holder.checkBox.setChecked(checkedStates.get(groupPosition).get(childPosition));
                    }
                    holder.checkBox.setOnCheckedChangeListener(idCardCheckListener);
                    holder.nameText.setText(child.idCardName);
                    holder.nameText.setTextColor(Color.parseColor("#333333"));
                    holder.numberText.setVisibility(View.VISIBLE);
                    holder.numberText.setText(child.iDCardNo);
                    holder.numberText.setTextColor(Color.parseColor("#333333"));
                    // Unchecked cards are drawn in a lighter grey than checked ones.
                    if (!checkedStates.get(groupPosition).get(childPosition)) {
                        holder.nameText.setTextColor(Color.parseColor("#666666"));
                        holder.numberText.setTextColor(Color.parseColor("#666666"));
                    }
                    holder.actionImage.setVisibility(View.GONE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setEnabled(false);
                    holder.checkBox.setTag(indexArray);
                    holder.checkBox.setButtonDrawable(R.drawable.passenger_checkbox_disable);
                    holder.checkBox.setOnCheckedChangeListener(null);
                    if (checkedStates != null && checkedStates.get(groupPosition) != null) {
                        holder.checkBox.setChecked(checkedStates.get(groupPosition).get(childPosition));
                    }
                    holder.checkBox.setOnCheckedChangeListener(idCardCheckListener);
                    holder.nameText.setText("信息不全, 请补充");
                    holder.nameText.setTextColor(Color.parseColor("#099FDE"));
                    holder.numberText.setVisibility(View.GONE);
                    holder.actionImage.setVisibility(View.VISIBLE);
                    holder.actionImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CheckDoubleClick.isFastDoubleClick()) {
                                CTCommonPassenger.goToCommonPassengerEdit(CommonPassengerListBaseFragment.this, null, passengerOperateInterface, businessType, model, false);
                            }
                        }
                    });
                }

                // Type 149 never shows card checkboxes, matching rebuildCheckedStates, which
                // leaves all of its children unchecked.
                if (businessType == 149) {
                    holder.checkBox.setVisibility(View.GONE);
                }

                bindSectionHeader(convertView, 0, false);
                return convertView;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        }

        /**
         * Turns passenger type code "A" or "B" into its display label, ignoring case. Any other
         * code, including null, gives an empty string.
         */
        private String getPassengerTypeName(String passengerType) {
            String resStr = "";
            if ("A".equalsIgnoreCase(passengerType)) {
                resStr = "成人";
            } else if ("B".equalsIgnoreCase(passengerType)) {
                resStr = "儿童";
            }
            return resStr;
        }

        /**
         * @param bClean 是否先清除所有list item再重建
         *               可以override这个方法来添加新内容。
         */
        protected void refreshAdapter(boolean bClean) {
            // Visibility is updated first, so an empty result hides the list before the adapter is
            // notified.
            updateListVisibility();
            if (!bClean) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!hidden) {
                if (needUpdateOnShow) {
                    updateList.run();
                } else {
                    needUpdateOnShow = true;
                }
            } else {
                needUpdateOnShow = false;
            }
        }
}
