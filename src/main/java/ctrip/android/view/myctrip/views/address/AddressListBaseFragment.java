/*
 * Lists the user's saved addresses and lets them pick one, add a new one or edit one. onCreateView
 * inflates the layout, registers this fragment with CtripAddressManager and starts a download. The
 * manager reports back through GetAddressFinished, which moves to the UI thread, where initAdapter
 * takes the manager's list into addressModels and shows either the list or an empty state.
 * AddressAdapter draws each row and highlights the one matching selectAddress. Row taps go through
 * checkAddress, which validates the address and then either passes it to the save listener or
 * shows an error dialog.
 */
package ctrip.android.view.myctrip.views.address;

import ctrip.android.view.myctrip.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.personinfo.address.AddressVarify;
import ctrip.android.personinfo.address.CtripAddressManager;
import ctrip.android.personinfo.address.GetAddressListInterface;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.personinfo.address.view.OnAddressOperateInterface;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.ListUtil;
import ctrip.business.util.MaskHelper;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract base for address list screens. Subclasses must supply getBussinessType and
 * goToAddressEditView, and may override getLayout, getItemLayout and initListView to use other
 * layouts. The fragment is also the manager's load callback and the callback for its single-button
 * dialogs.
 */
public abstract class AddressListBaseFragment extends CtripServiceFragment implements
        GetAddressListInterface, CtripSingleDialogFragmentCallBack {
    public final static String KEY_SELECT_ADDRESS = "select_address";
    public final static String KEY_CANTON_NAME = "canton_name";
    public final static String KEY_CITY_NAME = "city_name";
    public final static String KEY_SND_LIST = "send_address_list";

    /**
     * Read from getBussinessType at the end of onCreateView. The value 149 hides the selection
     * icon, restyles rows, opens the editor on a whole-row tap and makes checkAddress return at
     * once. The value 301 switches validation to the no-phone check.
     */
    private int businessType;

    protected View view;
    /**
     * Set to getActivity() in onCreateView. It is used to post the load result to the UI thread
     * and to apply text styles. While it is null, a load result is dropped.
     */
    private Context activityContext;

    protected LayoutInflater inflater;
    /**
     * Each load or refresh replaces this field with ListUtil.cloneList of the manager's list. The
     * adapter reads the field on every call, so replacing it and then notifying the adapter is
     * enough to show new data.
     */
    protected ArrayList<CustomerAddressItemModel> addressModels = new ArrayList<CustomerAddressItemModel>();

    protected ListView listView;
    protected AddressAdapter adapter;
    protected CtripLoadingLayout address_list_loading_content;
    protected CtripTitleView title;
    protected LinearLayout noAddressAlert;
    protected OnAddressOperateInterface onAddressOperateInterface;

    protected OnAddressListSaveSelectedClickListener onSaveButtonClickListener;
    /**
     * The address drawn as selected. A row matches it by equal inforID or by equal concatenated
     * detail text.
     */
    protected CustomerAddressItemModel selectAddress;
    protected boolean hasJump = false;
    /**
     * Empty unless the selecting constructor got a non-null address. An empty string can never
     * equal a row's text, so with no selection rows match only by inforID.
     */
    protected String selectDetailAddress = "";
    /**
     * Scratch text that getView rebuilds for every row before comparing it with
     * selectDetailAddress. It is shared across rows and only holds the last bound row.
     */
    private String currentAddressText = "";
    protected RelativeLayout add_address_layout_new;

    private int paddingPx;

    /**
     * When true, rows hide the postcode and checkAddress uses isAddressDataValidate(model, true,
     * false) in place of the other checks.
     */
    protected boolean isAddressListForCitySend = false;

    public AddressListBaseFragment() {
    }

    /**
     * Builds selectDetailAddress by concatenating recipient, province, city, canton, address and
     * postCode in that order, which is the order getView uses. For example, "A" + "Zhejiang" +
     * "Hangzhou" + "Xihu" + "1 Road" + "310000" gives "AZhejiangHangzhouXihu1 Road310000". A null
     * field is concatenated as "null".
     */
    public AddressListBaseFragment(CustomerAddressItemModel selectAddress) {
        this.selectAddress = selectAddress;
        if (selectAddress != null)
            selectDetailAddress = selectAddress.recipient
                    + selectAddress.provinceName + selectAddress.cityName
                    + selectAddress.cantonName + selectAddress.address
                    + selectAddress.postCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every method here first asks ASMUtils.getInterface for a handler under a fixed key and
        // index. When one is returned, its accessFunc gets the arguments boxed in an Object array,
        // and the body below is skipped. Booleans are passed as a Byte of 1 or 0.
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 1) != null) {
            return (View) ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 1).accessFunc(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        this.PageCode = "a_address_list";
        this.inflater = inflater;
        // Inflated with no parent, so the root's own layout params are not applied. This view
        // becomes the fragment's view, and every later findViewById searches it.
        view = inflater.inflate(getLayout(), null);
        activityContext = getActivity();
        // Must run after view is inflated, because it looks up the list inside view. initAdapter,
        // showListView and hideListView use listView without a null check.
        initListView();
        title = (CtripTitleView) view.findViewById(R.id.title);
        title.setOnTitleClickListener(titleClick);
        noAddressAlert = (LinearLayout) view.findViewById(R.id.no_address_alert);
        // 10 dp converted to pixels for this screen; on a screen with density 3.0 it becomes 30
        // px.
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        add_address_layout_new = (RelativeLayout) view.findViewById(R.id.add_address_layout_new);
        add_address_layout_new.setOnClickListener(addListener);
        address_list_loading_content = (CtripLoadingLayout) view
                .findViewById(R.id.address_list_loading_content);
        // Initial loading state: the no-address alert is hidden, the add row stays disabled until
        // GetAddressFinished enables it, and progress is shown. The loading layout's wait text and
        // its empty-state text and button label are preset here.
        noAddressAlert.setVisibility(View.GONE);
        add_address_layout_new.setEnabled(false);
        address_list_loading_content.showProcess();
        address_list_loading_content.setTipsDescript("请稍后...");
        address_list_loading_content.updateErrorText("暂时没有相关内容");
        address_list_loading_content.updateBtnErrText("添加常用地址");
        // In the loading layout's empty state, its button acts as the add action. It logs
        // c_address_add, ignores fast repeat taps and opens the editor with a blank model and
        // isAdd true, the same as addListener.
        address_list_loading_content.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("f3db0e2f153884ade6a99f9574b0c843", 1) != null) {
                    ASMUtils.getInterface("f3db0e2f153884ade6a99f9574b0c843", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    CtripActionLogUtil.logCode("c_address_add");
                    if (CheckDoubleClick.isFastDoubleClick())
                        return;
                    goToAddressEditView(new CustomerAddressItemModel(), true);
                }
            }
        });

        // Registering before download is needed so the finished callback reaches this fragment.
        CtripAddressManager.getInstance().registGetAddressData(this);
        CtripAddressManager.getInstance().download(false);
        // Set after the download starts. It is read only when rows are drawn or clicked, which
        // happens later.
        businessType = getBussinessType();
        return view;
    }

    @Override
    public void GetAddressFinished(boolean success, BusinessResponseEntity returnValue) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 4) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 4).accessFunc(4, new Object[]{new Byte((byte) (success ? 1 : 0)), returnValue}, this);
            return;
        }
        if (activityContext != null)
            ((Activity) activityContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("839a4a0c1946eca3e9e2ec0d317fbc97", 1) != null) {
                        ASMUtils.getInterface("839a4a0c1946eca3e9e2ec0d317fbc97", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    add_address_layout_new.setEnabled(true);
                    address_list_loading_content.removeProcess();
                    if (success) {
                        initAdapter();
                    } else {
                        updateListState(false);
                    }
                }
            });
    }

    /**
     * Overridable hook for the screen layout. It must contain the ids looked up in onCreateView.
     */
    protected int getLayout() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 2) != null) {
            return ((Integer) ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 2).accessFunc(2, new Object[0], this)).intValue();
        }
        return R.layout.personinfo_address_list;
    }

    /**
     * Overridable hook for the row layout. It must contain every id that getView looks up.
     */
    protected int getItemLayout() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 13) != null) {
            return ((Integer) ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 13).accessFunc(13, new Object[0], this)).intValue();
        }
        return R.layout.personinfo_address_item;
    }

    public abstract int getBussinessType();

    /**
     * Subclasses that override this must still assign listView, since later calls use it without a
     * null check.
     */
    protected void initListView() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 3) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 3).accessFunc(3, new Object[0], this);
            return;
        }
        listView = ((ListView) view.findViewById(R.id.list));
    }

    protected abstract void goToAddressEditView(CustomerAddressItemModel model,
                                                boolean isAdd);

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 5) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.onResume();
    }

    @Override
    public void onDetach() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 6) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onDetach();
        // Detaching the adapter from the list drops the list's reference to the adapter, an inner
        // class that holds this fragment.
        if (adapter != null && listView != null) {
            listView.setAdapter(null);
        }
    }


    @Override
    public void onSingleBtnClick(String tag) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 7) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 7).accessFunc(7, new Object[]{tag}, this);
            return;
        }
        if ("address_error".equalsIgnoreCase(tag)) {
        }
    }

    /**
     * Creates a new adapter every time. An empty list still gets the adapter but no item click
     * listener, and then shows the empty state. A non-empty list also gets itemClickListener and
     * shows the list.
     */
    protected void initAdapter() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 8) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 8).accessFunc(8, new Object[0], this);
            return;
        }
        if (CtripAddressManager.getInstance().getAddressList() != null) {
            addressModels = ListUtil.cloneList(CtripAddressManager.getInstance()
                    .getAddressList());
        } else {
            addressModels = new ArrayList<CustomerAddressItemModel>();
        }
        adapter = new AddressAdapter();
        if (addressModels != null) {
            if (addressModels.size() == 0) {
                listView.setAdapter(adapter);
                updateListState(false);
            } else {
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(itemClickListener);
                updateListState(true);
            }
        }
    }

    /**
     * In the test environment a call from a background thread throws. Elsewhere such a call does
     * nothing. On the main thread it reloads addressModels from the manager.
     */
    protected void refreshAdapter() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 9) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 9).accessFunc(9, new Object[0], this);
            return;
        }

        if (Env.isTestEnv() && Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("refresh UI data outside UiThread");
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (CtripAddressManager.getInstance().getAddressList() != null) {
                addressModels = ListUtil.cloneList(CtripAddressManager.getInstance()
                        .getAddressList());
            } else {
                addressModels = new ArrayList<CustomerAddressItemModel>();
            }
            // An empty result switches to the empty state without notifying the adapter. A
            // non-empty result only shows the list when initAdapter has already created an
            // adapter; otherwise the data is replaced but nothing visible changes.
            if (addressModels != null && listView != null && noAddressAlert != null) {
                listView.setOnItemClickListener(itemClickListener);
                if (addressModels.size() == 0) {
                    updateListState(false);
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        updateListState(true);
                    }
                }
            }
        }
    }

    /**
     * True shows the list and the add row and hides the loading layout's error. False hides both,
     * shows the no-data state and resets its texts. The add row is hidden there because the
     * loading layout's button takes over the add action.
     */
    private void updateListState(boolean hasData) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 10) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 10).accessFunc(10, new Object[]{new Byte((byte) (hasData ? 1 : 0))}, this);
            return;
        }
        if (hasData) {
            showListView();
            add_address_layout_new.setVisibility(View.VISIBLE);
            address_list_loading_content.hideError();
        } else {
            hideListView();
            add_address_layout_new.setVisibility(View.GONE);
            address_list_loading_content.showNoDataError();
            address_list_loading_content.updateErrorText("暂时没有相关内容");
            address_list_loading_content.updateBtnErrText("添加常用地址");
        }
    }

    protected void showListView() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 11) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 11).accessFunc(11, new Object[0], this);
            return;
        }
        listView.setVisibility(View.VISIBLE);
    }

    protected void hideListView() {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 12) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 12).accessFunc(12, new Object[0], this);
            return;
        }
        listView.setVisibility(View.GONE);
    }

    /**
     * Counts and returns items straight from the outer addressModels field, so positions always
     * index the list currently held there.
     */
    public class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 1) != null) {
                return ((Integer) ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 1).accessFunc(1, new Object[0], this)).intValue();
            }
            return addressModels.size();
        }

        @Override
        public Object getItem(int position) {
            if (ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 2) != null) {
                return ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 2).accessFunc(2, new Object[]{new Integer(position)}, this);
            }
            return addressModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 3) != null) {
                return ((Long) ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 3).accessFunc(3, new Object[]{new Integer(position)}, this)).longValue();
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 4) != null) {
                return (View) ASMUtils.getInterface("82a77567c8378b9b523ba9498ee5826f", 4).accessFunc(4, new Object[]{new Integer(position), convertView, parent}, this);
            }
            ViewHolder holder;
            // Only freshly inflated rows look up their child views; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(getItemLayout(), null);
                holder = new ViewHolder();
                holder.phoneText = (TextView) convertView
                        .findViewById(R.id.phone);
                holder.addressText = (TextView) convertView
                        .findViewById(R.id.address);
                holder.selectedIcon = (ImageView) convertView
                        .findViewById(R.id.selectIcon);
                holder.editArea = convertView.findViewById(R.id.edit_area);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
                holder.recipientText = (TextView) convertView.findViewById(R.id.customer_name);
                holder.postCodeText = (TextView) convertView.findViewById(R.id.postcode);
                holder.divider = convertView.findViewById(R.id.Details_divider);
                holder.defaultTag = (TextView) convertView.findViewById(R.id.default_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The click listener is rebound on every bind so it captures this position's item and
            // not the one a recycled row showed before. The editor receives item.clone() with
            // isAdd false.
            final CustomerAddressItemModel item = addressModels.get(position);
            holder.editArea.setTag(item);
            holder.editArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("9e4e3125f12b5caa4443755409309e45", 1) != null) {
                        ASMUtils.getInterface("9e4e3125f12b5caa4443755409309e45", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    if (CheckDoubleClick.isFastDoubleClick())
                        return;
                    goToAddressEditView(item.clone(), false);
                }
            });

            // Reset on every bind because a recycled row may still show the tag from an earlier
            // default item. Only the 149 branch shows it again.
            holder.defaultTag.setVisibility(View.GONE);
            // A non-empty country code other than "86" is shown as "+code " followed by
            // maskIDNumber of the number, for example "+1 " plus the masked digits. An empty code
            // or "86" uses maskMobile with no prefix.
            if (!StringUtil.emptyOrNull(item.countryCode) && !"86".equals(item.countryCode)) {
                holder.phoneText.setVisibility(View.VISIBLE);
                if (!StringUtil.emptyOrNull(item.countryCode))
                    holder.phoneText.setText("+" + item.countryCode + " " + MaskHelper.maskIDNumber(item.mobilephone));
                else
                    holder.phoneText.setText(MaskHelper.maskIDNumber(item.mobilephone));
            } else {
                holder.phoneText.setVisibility(View.VISIBLE);
                holder.phoneText.setText(MaskHelper.maskMobile(item.mobilephone));
            }
            holder.addressText.setText(MaskHelper.maskAddress(item.provinceName
                    + item.cityName + item.cantonName + item.address));
            holder.recipientText.setText(item.recipient);
            holder.postCodeText.setText(item.postCode);
            // Built in the same field order as selectDetailAddress so that the two strings can be
            // compared.
            currentAddressText = item.recipient + item.provinceName
                    + item.cityName + item.cantonName + item.address
                    + item.postCode;
            // All four texts go back to the plain style first, because a recycled row may still
            // have the highlighted style.
            holder.addressText.setTextAppearance(activityContext, R.style.c_202020_t1_35);
            holder.recipientText.setTextAppearance(activityContext, R.style.c_202020_t1_35);
            holder.postCodeText.setTextAppearance(activityContext, R.style.c_202020_t1_35);
            holder.phoneText.setTextAppearance(activityContext, R.style.c_202020_t1_35);
            if (selectAddress != null) {
                // A row is highlighted when its inforID equals the selected one or its full detail
                // text is equal. Without a selection, every row gets the unselected icon.
                if (selectAddress.inforID == item.inforID || selectDetailAddress.equals(currentAddressText)) {
                    holder.selectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.select_ic));
                    holder.addressText.setTextAppearance(activityContext, R.style.c_ff7700_t1_20);
                    holder.recipientText.setTextAppearance(activityContext, R.style.c_ff7700_t1_20);
                    holder.postCodeText.setTextAppearance(activityContext, R.style.c_ff7700_t1_20);
                    holder.phoneText.setTextAppearance(activityContext, R.style.c_ff7700_t1_20);
                } else {
                    holder.selectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.unselect_ic));
                }
            } else {
                holder.selectedIcon.setImageDrawable(getResources().getDrawable(R.drawable.unselect_ic));
            }
            // Nothing in this method makes the icon visible again. Rows keep it hidden only
            // because businessType is fixed once onCreateView returns.
            if (businessType == 149) {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            if (isAddressListForCitySend) {
                holder.postCodeText.setVisibility(View.GONE);
            }
            // For 149 rows the whole row opens the editor. A click listener on the row view takes
            // the tap, so the list's item click listener is not reached. The address text is
            // traced under "arrivalDateTimeStr" before the double-click check, so the trace is
            // also logged for ignored fast taps.
            if (businessType == 149) {
                holder.addressText.setTextAppearance(activityContext, R.style.c_242638_t5_44);
                holder.recipientText.setTextAppearance(activityContext, R.style.c_242638_t5_34);
                holder.postCodeText.setTextAppearance(activityContext, R.style.c_242638_t5_44);
                holder.iconImage.setImageResource(R.drawable.edit_ic_m);
                holder.divider.setVisibility(View.GONE);
                if (item.isDefault) {
                    holder.defaultTag.setVisibility(View.VISIBLE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ASMUtils.getInterface("ef975bb810c424658f0a36aedd075279", 1) != null) {
                            ASMUtils.getInterface("ef975bb810c424658f0a36aedd075279", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        HashMap<String, Object> logDataMap = new HashMap<>();
                        logDataMap.put("arrivalDateTimeStr", item.provinceName
                                + item.cityName + item.cantonName + item.address);
                        CtripActionLogUtil.logTrace("o_widget_address_selected",
                                logDataMap);
                        if (CheckDoubleClick.isFastDoubleClick())
                            return;
                        goToAddressEditView(item.clone(), false);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds a row's child views so that each is looked up once per inflated row.
         */
        class ViewHolder {
            ImageView iconImage;
            TextView addressText;
            TextView recipientText;
            ImageView selectedIcon;
            TextView postCodeText;
            TextView phoneText;
            View editArea;
            View divider;
            TextView defaultTag;
        }
    }

    /**
     * Handler for the add row. It logs c_address_add, ignores fast repeat taps and opens the
     * editor with a blank model and isAdd true.
     */
    protected View.OnClickListener addListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("47031c68cb2167c0d990fb225b075767", 1) != null) {
                ASMUtils.getInterface("47031c68cb2167c0d990fb225b075767", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            CtripActionLogUtil.logCode("c_address_add");
            if (CheckDoubleClick.isFastDoubleClick())
                return;
            goToAddressEditView(new CustomerAddressItemModel(), true);
        }
    };


    /**
     * Expects the clicked view's tag to be a CustomerAddressItemModel. It passes that tagged model
     * itself, not a clone, to the editor with isAdd false.
     */
    protected View.OnClickListener editListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("1971973718b3f4f9302ae9d979d090b4", 1) != null) {
                ASMUtils.getInterface("1971973718b3f4f9302ae9d979d090b4", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            CtripActionLogUtil.logCode("c_edit");
            if (CheckDoubleClick.isFastDoubleClick())
                return;
            goToAddressEditView((CustomerAddressItemModel) v.getTag(), false);
        }
    };

    /**
     * A null listener is allowed: checkAddress then accepts a valid address without reporting it
     * anywhere.
     */
    public void setOnSaveButtonClickListener(
            OnAddressListSaveSelectedClickListener onSaveButtonClickListener) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 14) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 14).accessFunc(14, new Object[]{onSaveButtonClickListener}, this);
            return;
        }
        this.onSaveButtonClickListener = onSaveButtonClickListener;
    }

    public void setOnAddressOperateInterface(
            OnAddressOperateInterface onAddressOperateInterface) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 15) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 15).accessFunc(15, new Object[]{onAddressOperateInterface}, this);
            return;
        }
        this.onAddressOperateInterface = onAddressOperateInterface;
    }

    protected CtripTitleView.SimpleTitleClickListener titleClick = new CtripTitleView.SimpleTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
            if (ASMUtils.getInterface("0a566201703655c35b3c9de5429d5c3b", 1) != null) {
                ASMUtils.getInterface("0a566201703655c35b3c9de5429d5c3b", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            switch (businessType) {
                default:
                    break;
            }
        }
    };

    /**
     * 选中常用地址条目
     */
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (ASMUtils.getInterface("dc34d5c33a1f219683d2c6abb924c613", 1) != null) {
                ASMUtils.getInterface("dc34d5c33a1f219683d2c6abb924c613", 1).accessFunc(1, new Object[]{parent, view, new Integer(position), new Long(id)}, this);
                return;
            }
            CtripActionLogUtil.logCode("c_item");
            if (CheckDoubleClick.isFastDoubleClick())
                return;
            switch (businessType) {
                default:
                    checkAddress(addressModels.get(position));
                    break;
            }
        }
    };

    /**
     * Returns at once for businessType 149. Otherwise exactly one validator runs, checked in this
     * order: the city-send check when isAddressListForCitySend is true, even when businessType is
     * 301; then the no-phone check for 301; then the selection-compatibility check. Each returns
     * -1 when the address is acceptable.
     */
    public void checkAddress(CustomerAddressItemModel model) {
        if (ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 16) != null) {
            ASMUtils.getInterface("9c726fbcb4fb139333bc9f96b0c9ac22", 16).accessFunc(16, new Object[]{model}, this);
            return;
        }
        int checkResult = -1;
        if (businessType == 149)
            return;

        if (isAddressListForCitySend)
            checkResult = AddressVarify.isAddressDataValidate(model, true, false);
        else if (businessType == 301)
            checkResult = AddressVarify.isAddressDataValidateNoPhone(model, false, true);
        else
            checkResult = AddressVarify.canThisAddressBeSelectedForCompatible(model);

        // -1 passes the model to the save listener when one is set. Any other value is used as a
        // string resource id for the text of a single-button dialog tagged "address_error", which
        // can be closed with back or by tapping outside. Its button click comes back to
        // onSingleBtnClick with that tag.
        if (checkResult == -1) {
            if (onSaveButtonClickListener != null)
                onSaveButtonClickListener.OnAddressListSaveButtonClicked(model);
            return;
        } else {
            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel
                    .CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE,
                    "address_error").setBackable(true).setSpaceable(true)
                    .setDialogContext(CtripBaseApplication.getInstance().getString(checkResult))
                    .creat();
            showDialogFragment(dialogModel);
        }
    }

    /**
     * Receives the model that the user tapped once checkAddress has accepted it.
     */
    public interface OnAddressListSaveSelectedClickListener {
        void OnAddressListSaveButtonClicked(CustomerAddressItemModel model);
    }

}
