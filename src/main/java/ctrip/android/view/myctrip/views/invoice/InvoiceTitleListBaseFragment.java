/*
 * Shows the user's invoice titles in a list that runs in one of three modes taken from its
 * arguments: picking a title for a caller (SELECT), browsing (LOOK), or EDIT with delete actions.
 * onActivityCreated creates the cache bean and calls loadTitleList, which reports its outcome to
 * mLoadingLayout; the listener registered there runs refreshTitleList on success, which copies the
 * cached titles into mInvoiceTitleDatas and redraws the adapter. Row taps and row buttons open an
 * edit fragment that shares the cache bean, return a title through InvoiceTitleSelectInterface, or
 * start a confirm-then-delete sequence. Saves and deletes end by reloading the list.
 */
package ctrip.android.view.myctrip.views.invoice;

import ctrip.android.view.myctrip.R;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.interfaces.ICommonInfoSotpCallback;
import ctrip.android.personinfo.invoice.CtripInvoiceHttpManager;
import ctrip.android.personinfo.invoice.callback.InvoiceTitleCallback;
import ctrip.android.personinfo.invoice.model.InvoiceTitleManagerCacheBean;
import ctrip.android.view.myctrip.network.DoInvoiceTitle;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.loadinglayout.CtripLoadingCallBackListener;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.userinfo.CustomerUserInvoiceModel;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.ListUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Serves as the click listener for every row button bound in getView and as the dialog callback
 * for both the delete confirmation and the load-error dialog.
 */
public class InvoiceTitleListBaseFragment extends CtripServiceFragment implements View.OnClickListener,
        CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    /**
     * Bundle key for the ShowType ordinal; onCreate decodes it with ShowType.valueOf(int), and
     * goToInvoiceTitleEdit writes the current ordinal under the same key for the edit fragment.
     */
    public static final String KEY_OF_SHOW_TYPE = "key_of_show_type";
    /**
     * Bundle key whose string onCreate stores in mCurrentTitle.
     */
    public static final String KEY_OF_TITLE_DATA = "key_of_title_data";
    private View emptyLayout;
    private LinearLayout emptyContainer;
    /**
     * Tag of the delete confirmation dialog; onPositiveBtnClick compares incoming tags with it
     * ignoring case, so it must stay distinct from goBackDialogTag.
     */
    private final String deleteDialogTag = "delete_invoice_title";
    /**
     * Tag of the single-button dialog shown when the list fails to load; pressing its button
     * leaves the screen through onSingleBtnClick.
     */
    private final String goBackDialogTag = "tag_go_back_dialog";
    /**
     * Rows shown by the adapter. refreshTitleList replaces the reference rather than editing it,
     * and every position taken from a row tag or an item click indexes into it.
     */
    protected ArrayList<CustomerUserInvoiceModel> mInvoiceTitleDatas = new ArrayList<>();
    /**
     * Starts as LOOK, but onCreate overwrites it whenever arguments exist, giving SELECT (ordinal
     * 0) when the show-type key is missing.
     */
    protected ShowType mCurrentType = ShowType.LOOK;
    /**
     * Read from the "BusinessType" argument; toasts after a save or delete appear only when it
     * equals 149.
     */
    protected int businessType;
    /**
     * Set by goToInvoiceTitleEdit and read in onTitleSaved to choose between the add and edit
     * success text.
     */
    private boolean isAddingTitle;
    /** Position of the title waiting for the delete confirmation dialog. */
    private int pendingDeletePosition = -1;
    private String queryRequestTag;
    private String deleteRequestTag;
    protected CtripTitleView mTopTitle;
    protected CtripLoadingLayout mLoadingLayout;
    protected String mCurrentTitle = "";
    protected ListView mListView;
    protected InvoiceTitleSelectInterface mInvoiceTitleSelectInterface = null;
    /**
     * Registered on mLoadingLayout in onCreateView, so it receives the outcome loadTitleList
     * reports there; its success method is the only caller of refreshTitleList.
     */
    private CtripLoadingCallBackListener loadingCallBackListener = new CtripLoadingCallBackListener() {

        @Override
        public void businessSuccess(String requestTag, ResponseModel mResponseModel, boolean isModelOperate) {
            // Like nearly every method here, first asks ASMUtils.getInterface for a handler under
            // a fixed key and index; when one is returned, the arguments go to its accessFunc and
            // the rest of the method is skipped.
            if (ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 1) != null) {
                ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 1)
                        .accessFunc(1, new Object[]{ requestTag, mResponseModel, (byte) (isModelOperate ? 1 : 0) }, this);
                return;
            }
            refreshTitleList();
        }

        @Override
        public void businessFail(String requestTag, ResponseModel mResponseModel, boolean isModelOperate) {
            if (ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 2) != null) {
                ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 2)
                        .accessFunc(2, new Object[]{ requestTag, mResponseModel, (byte) (isModelOperate ? 1 : 0) }, this);
                return;
            }
            // Any load failure shows the reported error text in a one-button dialog tagged
            // goBackDialogTag, so pressing its button closes the page.
            showDialog(CtripDialogType.SINGLE, mResponseModel.getErrorInfo(), "", "", goBackDialogTag);
        }

        @Override
        public void businessCancel(String requestTag, ResponseModel mResponseModel) {
            if (ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 3) != null) {
                ASMUtils.getInterface("2651a61e0eb417013844d879314a9656", 3)
                        .accessFunc(3, new Object[]{ requestTag, mResponseModel }, this);
                return;
            }
        }
    };

    @Override
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 2) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 2).accessFunc(2, new Object[]{ tag }, this);
            return;
        }
        if (StringUtil.emptyOrNull(tag)) {
            return;
        }
        // Only the delete confirmation acts on the positive button, and it deletes the position
        // stored by confirmDelete.
        if (tag.equalsIgnoreCase(deleteDialogTag)) {
            deleteTitle(pendingDeletePosition);
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Declining sends no request and leaves pendingDeletePosition as it was.
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 3) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 3).accessFunc(3, new Object[]{ tag }, this);
            return;
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 4) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 4).accessFunc(4, new Object[]{ tag }, this);
            return;
        }
        if (StringUtil.emptyOrNull(tag)) {
            return;
        }
        if (tag.equalsIgnoreCase(goBackDialogTag)) {
            // Inside CommonInfoActivity the whole activity is closed. Elsewhere the fragment
            // dismisses itself and finishes the host only when its class name equals
            // InvoiceTitleListActivity exactly, so a subclass of that activity stays open.
            if (getActivity() instanceof CommonInfoActivity) {
                getActivity().finish();
            } else {
                dismissSelf();
                if (getActivity().getClass().getName().equals(InvoiceTitleListActivity.class.getName())) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Builds the fragment with the given arguments; onCreate reads KEY_OF_SHOW_TYPE,
     * KEY_OF_TITLE_DATA and "BusinessType" from them. A null bundle leaves the field defaults,
     * LOOK and business type 0.
     */
    public static InvoiceTitleListBaseFragment getNewInstance(Bundle mBundle) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 5) != null) {
            return (InvoiceTitleListBaseFragment) ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 5)
                    .accessFunc(5, new Object[]{ mBundle }, null);
        }
        InvoiceTitleListBaseFragment mInstance = new InvoiceTitleListBaseFragment();
        mInstance.setArguments(mBundle);
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 6) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 6).accessFunc(6, new Object[]{ savedInstanceState }, this);
            return;
        }
        super.onCreate(savedInstanceState);
        PageCode = "a_invoice_list";
        if (getArguments() != null) {
            Bundle mBundle = getArguments();
            int showType = mBundle.getInt(KEY_OF_SHOW_TYPE, 0);
            mCurrentTitle = mBundle.getString(KEY_OF_TITLE_DATA);
            // Example: a bundle with KEY_OF_SHOW_TYPE set to 2 gives LOOK, and a missing key gives
            // 0 and so SELECT. A value outside 0 to 2 makes valueOf throw
            // IndexOutOfBoundsException here.
            mCurrentType = ShowType.valueOf(showType);
            businessType = mBundle.getInt("BusinessType", 0);

        }
    }


    /**
     * Subclasses can override this to supply another list layout; onCreateView expects that layout
     * to contain every id it looks up.
     */
    protected int getLayout() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 7) != null) {
            return ((Integer)ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 7).accessFunc(7, new Object[0], this)).intValue();
        }
        return R.layout.invoice_title_list;
    }

    /**
     * Row layout inflated by the adapter; it must contain the four clickable ids bound in getView
     * as well as the text and container ids.
     */
    protected int getItemLayout() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 8) != null) {
            return ((Integer)ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 8).accessFunc(8, new Object[0], this)).intValue();
        }
        return R.layout.invoice_title_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 9) != null) {
            return (View)ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 9).accessFunc(9, new Object[]{ inflater, container, savedInstanceState }, this);
        }
        // Kept for InvoiceTitleAdapter.getView, which inflates rows with it.
        this.inflater = inflater;
        View mRootView = inflater.inflate(getLayout(), null);
        mTopTitle = (CtripTitleView)mRootView.findViewById(R.id.invoice_title_bar);
        // In EDIT mode the title bar, and with it the LOOK/EDIT toggle button, is hidden from the
        // start.
        if (mCurrentType == ShowType.EDIT) {
            mTopTitle.setVisibility(View.GONE);
        }

        mLoadingLayout = (CtripLoadingLayout)mRootView.findViewById(R.id.invoice_loading);
        mListView = (ListView)mRootView.findViewById(R.id.invoice_list);
        emptyLayout = mRootView.findViewById(R.id.invoice_empty_layout);
        emptyContainer = (LinearLayout)mRootView.findViewById(R.id.invoice_empty_container);
        mListView.setOnItemClickListener(itemClickListener);
        mLoadingLayout.setCallBackListener(loadingCallBackListener);
        mLoadingLayout.setTipsDescript("请稍后...");
        mLoadingLayout.updateErrorText("暂时没有相关内容");
        mLoadingLayout.updateBtnErrText("添加报销凭证");
        // The loading layout's error button, labelled for adding a voucher, opens a blank title in
        // add mode, the same as the add row.
        mLoadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("1c0138e06efcda09864d1127fc09b6d7", 1) != null) {
                    ASMUtils.getInterface("1c0138e06efcda09864d1127fc09b6d7", 1)
                            .accessFunc(1, new Object[]{ v }, this);
                    return;
                }
                // Drops a second quick tap so it cannot stack a second edit fragment.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                CtripActionLogUtil.logCode("c_new");
                goToInvoiceTitleEdit(new CustomerUserInvoiceModel(), true);
            }
        });

        mTopTitle.setOnTitleClickListener(titleClickListener);
        // The add row is shown or hidden together with the list in setContentVisible.
        addNewInvoice = (RelativeLayout)mRootView.findViewById(R.id.invoice_add_layout);
        addNewInvoice.setOnClickListener(addNewInvoiceClickListener);
        mAdapter = new InvoiceTitleAdapter();
        mListView.setAdapter(mAdapter);

        return mRootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 10) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 10)
                    .accessFunc(10, new Object[]{ savedInstanceState }, this);
            return;
        }
        // The cache bean must exist before loadTitleList passes it to the request, and before
        // refreshTitleList reads it or goToInvoiceTitleEdit hands it on; each activity creation
        // starts with a new bean.
        mCachebean = new InvoiceTitleManagerCacheBean();
        loadTitleList();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 11) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 11).accessFunc(11, new Object[]{}, this);
            return;
        }
        // Re-applies the title-bar button for the current mode and list size each time the
        // fragment resumes; it needs mTopTitle from onCreateView.
        updateTitleButton();
        super.onResume();
    }

    /**
     * Opens InvoiceTitleEditBaseFragment for one title on top of this fragment. The bundle carries
     * the title, the add flag and the current mode's ordinal, and the cache bean travels inside a
     * CtripPageExchangeModel under "CtripBaseExchangeModel". mInvoiceTitleOperateInterface is
     * attached so saves and deletes made there call back into this list. Nothing is added once the
     * fragment has no activity.
     */
    protected void goToInvoiceTitleEdit(final CustomerUserInvoiceModel title, boolean isAddTitle) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 21) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 21)
                    .accessFunc(21, new Object[]{ title, (byte) (isAddTitle ? 1 : 0) }, this);
            return;
        }

        // Recorded before the editor opens because onTitleSaved reads it later to pick the toast
        // text.
        isAddingTitle = isAddTitle;
        final Bundle mBundle = new Bundle();
        mBundle.putSerializable(InvoiceTitleEditBaseFragment.KEY_INVOICE_TITLE, title);
        mBundle.putBoolean(InvoiceTitleEditBaseFragment.KEY_IS_ADD_TITLE, isAddTitle);
        mBundle.putInt(KEY_OF_SHOW_TYPE, mCurrentType.ordinal());
        CtripPageExchangeModel model = new CtripPageExchangeModel();
        model.setViewData(mCachebean);
        mBundle.putParcelable("CtripBaseExchangeModel", model);
        InvoiceTitleEditBaseFragment mEditFragment = InvoiceTitleEditBaseFragment.getNewInstance(mBundle);
        mEditFragment.setInvoiceTitleOperateInterface(mInvoiceTitleOperateInterface);
        if (getActivity() != null) {
            CtripFragmentExchangeController.addFragment(getFragmentManager(), mEditFragment, InvoiceTitleEditBaseFragment.Tag);
        }

    }

    protected InvoiceTitleManagerCacheBean mCachebean;

    /**
     * Hands a chosen title to the select listener and dismisses this fragment only when both the
     * title and the listener are non-null. The host is finished when it is exactly
     * InvoiceTitleListActivity, even if no listener was told.
     */
    private void returnSelectedTitle(CustomerUserInvoiceModel mSelectedTitle) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 14) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 14).accessFunc(14, new Object[]{ mSelectedTitle }, this);
            return;
        }
        if (mSelectedTitle != null && getInvoiceTitleSelectInterface() != null) {
            getInvoiceTitleSelectInterface().onTitleSelected(mSelectedTitle);
            dismissSelf();
        }
        if (getActivity() != null && getActivity().getClass().getName().equals(InvoiceTitleListActivity.class.getName())) {
            getActivity().finish();
        }
    }

    /**
     * Handles the add row, whose id is the only one matched: it logs "c_new" and opens an empty
     * model in add mode.
     */
    private View.OnClickListener addNewInvoiceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("dd5a52ee903d092d7cd35202caa4d65e", 1) != null) {
                ASMUtils.getInterface("dd5a52ee903d092d7cd35202caa4d65e", 1).accessFunc(1, new Object[]{ v }, this);
                return;
            }
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.invoice_add_layout:
                    CtripActionLogUtil.logCode("c_new");
                    goToInvoiceTitleEdit(new CustomerUserInvoiceModel(), true);
                    break;
            }
        }

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ASMUtils.getInterface("bb0a14fb4878e02295f367332db6ca13", 1) != null) {
                ASMUtils.getInterface("bb0a14fb4878e02295f367332db6ca13", 1)
                        .accessFunc(1, new Object[]{ parent, view, position, id }, this);
                return;
            }
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            CtripActionLogUtil.logCode("c_item");
            // In LOOK mode a row tap opens that title for editing, and in SELECT mode it returns
            // the title to the caller. The tap position indexes mInvoiceTitleDatas directly.
            if (mCurrentType == ShowType.LOOK) {
                goToInvoiceTitleEdit(mInvoiceTitleDatas.get(position), false);

            } else if (mCurrentType == ShowType.EDIT) {

            } else if (mCurrentType == ShowType.SELECT) {
                returnSelectedTitle(mInvoiceTitleDatas.get(position));
            }
        }
    };

    /**
     * Callback from the edit fragment. After a save in SELECT mode the saved title goes straight
     * back to the caller; otherwise the list is reloaded. For business type 149, the "added" text
     * shows only when the editor was opened in add mode and the returned inforID is still 0; any
     * other save shows the "edited" text.
     */
    protected InvoiceTitleEditBaseFragment.InvoiceTitleOperateInterface mInvoiceTitleOperateInterface = new InvoiceTitleEditBaseFragment.InvoiceTitleOperateInterface() {

        @Override
        public void onTitleSaved(CustomerUserInvoiceModel title) {
            if (ASMUtils.getInterface("4fc795ed9ca4702f537621089c2b07f5", 1) != null) {
                ASMUtils.getInterface("4fc795ed9ca4702f537621089c2b07f5", 1)
                        .accessFunc(1, new Object[]{ title }, this);
                return;
            }
            if (mCurrentType == ShowType.SELECT) {
                returnSelectedTitle(title);
            } else {
                loadTitleList();
                if (businessType == 149) {
                    if (isAddingTitle && title.inforID == 0) {
                        CommonUtil.showToast("新增成功！");
                    } else {
                        CommonUtil.showToast("编辑成功！");
                    }
                }
            }
        }

        // A delete made in the edit fragment reloads the list and, only for business type 149,
        // shows a success toast.
        @Override
        public void onTitleDeleted(String title) {
            if (ASMUtils.getInterface("4fc795ed9ca4702f537621089c2b07f5", 2) != null) {
                ASMUtils.getInterface("4fc795ed9ca4702f537621089c2b07f5", 2)
                        .accessFunc(2, new Object[]{ title }, this);
                return;
            }
            loadTitleList();
            if (businessType == 149) {
                CommonUtil.showToast("删除成功！");
            }
        }

    };


    /**
     * Row buttons reach here because getView sets this fragment as their listener and tags each
     * button with its row position. A tag that is not an Integer is ignored, and quick repeat taps
     * are dropped.
     */
    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 1) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 1).accessFunc(1, new Object[]{ v }, this);
            return;
        }
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.invoice_item_edit:
                if (v.getTag() instanceof Integer) {
                    goToInvoiceTitleEdit(mInvoiceTitleDatas.get((Integer)v.getTag()), false);
                }
                break;
            case R.id.invoice_item_delete:
                if (v.getTag() instanceof Integer) {
                    confirmDelete(((Integer)v.getTag()).intValue());
                }
                break;
            case R.id.invoice_item_select:
                if (v.getTag() instanceof Integer) {
                    returnSelectedTitle(mInvoiceTitleDatas.get(((Integer)v.getTag()).intValue()));
                }
                break;
            // The shared action button means edit in SELECT and LOOK modes, and delete after
            // confirmation in EDIT mode.
            case R.id.invoice_item_action:
                if (mCurrentType == ShowType.SELECT || mCurrentType == ShowType.LOOK) {
                    if (v.getTag() instanceof Integer) {
                        goToInvoiceTitleEdit(mInvoiceTitleDatas.get((Integer)v.getTag()), false);
                    }
                } else if (mCurrentType == ShowType.EDIT) {
                    if (v.getTag() instanceof Integer) {
                        confirmDelete(((Integer)v.getTag()).intValue());
                    }
                }
                break;
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById; getView stores the
     * holder as the row view's tag.
     */
    class ViewHolder {

        TextView titleView;

        TextView titleTypeView;

        LinearLayout taxpayerContainer;

        TextView taxpayerView;

        LinearLayout companyHintContainer;

    }

    protected RelativeLayout mAddNewInvoiceTitleView;
    protected RelativeLayout addNewInvoice;
    protected LayoutInflater inflater;
    private ICommonInfoSotpCallback sotpCallback = new ICommonInfoSotpCallback() {

        @Override
        public void onResponse(final String requestTag, BusinessResponseEntity entity, SOTPClient.SOTPError error) {
            if (ASMUtils.getInterface("7dc5b712144530f181d88974f089a34d", 1) != null) {
                ASMUtils.getInterface("7dc5b712144530f181d88974f089a34d", 1)
                        .accessFunc(1, new Object[]{ requestTag, entity, error }, this);
                return;
            }
            if (requestTag.equalsIgnoreCase(queryRequestTag)) {
                if (error == null) {
                    mLoadingLayout.sendSuccess(queryRequestTag, null, false);
                } else {
                    ResponseModel model = new ResponseModel();
                    model.setErrorCode(error.errorCode);
                    model.setErrorInfo(error.errorInfo);
                    mLoadingLayout.sendFail(queryRequestTag, model, false);
                }
            } else if (requestTag.equalsIgnoreCase(deleteRequestTag)) {
                CtripFragmentExchangeController.removeFragment(InvoiceTitleListBaseFragment.this.getFragmentManager(), "deleteInvoiceTitle");
                if (error == null) {
                    loadTitleList();
                    if (businessType == 149) {
                        CommonUtil.showToast("删除成功！");
                    }
                } else {
                    CommonUtil.showToast("删除失败，请重试！");
                }
            }
        }
    };
    protected BaseAdapter mAdapter;
    /**
     * Only the button callback acts. It swaps LOOK and EDIT together with the button label and
     * leaves SELECT unchanged; notifyDataSetChanged then rebinds the visible rows.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View v) {
            if (ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 1) != null) {
                ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 1).accessFunc(1, new Object[]{ v }, this);
                return;
            }
        }

        @Override
        public void onLogoClick(View v) {
            if (ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 2) != null) {
                ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 2).accessFunc(2, new Object[]{ v }, this);
                return;
            }
        }

        @Override
        public void onButtonClick(View v) {
            if (ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 3) != null) {
                ASMUtils.getInterface("a4158f93b2c8993cb1603b980e530056", 3).accessFunc(3, new Object[]{ v }, this);
                return;
            }
            CtripActionLogUtil.logCode("c_edit");
            if (mCurrentType == ShowType.LOOK) {
                mTopTitle.setTitleButtonText(CtripBaseApplication.getInstance()
                        .getResources()
                        .getString(R.string.invoice_title_finish));
                mCurrentType = ShowType.EDIT;
            } else if (mCurrentType == ShowType.EDIT) {
                mTopTitle.setTitleButtonText(CtripBaseApplication.getInstance()
                        .getResources()
                        .getString(R.string.invoice_title_edit));
                mCurrentType = ShowType.LOOK;
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Sets the title-bar button for the current mode. In SELECT it is hidden. In LOOK and EDIT it
     * is shown with the matching label when the list has rows and hidden when the list is empty; a
     * null list is treated like a non-empty one.
     */
    private void updateTitleButton() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 15) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 15).accessFunc(15, new Object[]{}, this);
            return;
        }
        if (mCurrentType == ShowType.SELECT) {
            mTopTitle.setTitleButtonVisible(false);
        } else if (mCurrentType == ShowType.LOOK) {
            if (mInvoiceTitleDatas == null || mInvoiceTitleDatas.size() != 0) {
                mTopTitle.setTitleButtonVisible(true);
                mTopTitle.setTitleButtonText(CtripBaseApplication.getInstance()
                        .getResources()
                        .getString(R.string.invoice_title_edit_look));
            } else {
                mTopTitle.setTitleButtonVisible(false);
            }
        } else if (mCurrentType == ShowType.EDIT) {
            if (mInvoiceTitleDatas == null || mInvoiceTitleDatas.size() != 0) {
                mTopTitle.setTitleButtonVisible(true);
                mTopTitle.setTitleButtonText(CtripBaseApplication.getInstance()
                        .getResources()
                        .getString(R.string.invoice_title_finish));
            } else {
                mTopTitle.setTitleButtonVisible(false);
            }
        }
    }

    public enum ShowType {
        SELECT,
        EDIT,
        LOOK;

        /**
         * Maps a stored ordinal back to a constant: 0 is SELECT, 1 is EDIT and 2 is LOOK. Any
         * other value throws instead of falling back to a default, and reordering the constants
         * changes what existing bundles decode to.
         */
        public static ShowType valueOf(int ordinal) {
            if (ASMUtils.getInterface("c61c3b2ebe9997aac172966e00c6bed9", 3) != null) {
                return (ShowType) ASMUtils.getInterface("c61c3b2ebe9997aac172966e00c6bed9", 3)
                        .accessFunc(3, new Object[]{ ordinal }, null);
            }
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[ordinal];
        }
    }

    /**
     * Records the row and opens a two-button confirmation; the request itself waits for
     * onPositiveBtnClick with deleteDialogTag.
     */
    private void confirmDelete(int position) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 16) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 16)
                    .accessFunc(16, new Object[]{ position }, this);
            return;
        }
        pendingDeletePosition = position;
        showDialog(CtripDialogType.EXCUTE, getStringRes(R.string.invoice_title_delete_confirm), "", "", deleteDialogTag);
    }

    /**
     * Sends a delete for one title, identified by its inforID, through CtripInvoiceHttpManager. An
     * out-of-range position, including the initial -1, returns before anything is shown.
     */
    private void deleteTitle(int position) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 17) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 17)
                    .accessFunc(17, new Object[]{ position }, this);
            return;
        }
        if (mInvoiceTitleDatas == null || position < 0 || position >= mInvoiceTitleDatas.size()) {
            return;
        }
        // The progress dialog tag must match the one removed in the callback, otherwise the
        // blocking dialog would stay on screen.
        showLoading("deleteInvoiceTitle");
        ArrayList<Long> inforIds = new ArrayList<Long>();
        inforIds.add(mInvoiceTitleDatas.get(position).inforID);
        CtripInvoiceHttpManager.getInstance().deleteInvoiceTitle(inforIds, new InvoiceTitleCallback.IDeleteCallBack() {

            @Override
            public void onResponse(boolean isSuccess, DoInvoiceTitle.DeleteInvoiceTitleListResponse response) {
                if (ASMUtils.getInterface("3a42ee81e061ffe86ee31369c9f98e87", 1) != null) {
                    ASMUtils.getInterface("3a42ee81e061ffe86ee31369c9f98e87", 1)
                            .accessFunc(1, new Object[]{ (byte) (isSuccess ? 1 : 0), response }, this);
                    return;
                }
                CtripFragmentExchangeController.removeFragment(InvoiceTitleListBaseFragment.this.getFragmentManager(), "deleteInvoiceTitle");

                if (isSuccess) {
                    loadTitleList();
                    if (businessType == 149) {
                        CommonUtil.showToast("删除成功！");
                    }
                } else {
                    // On failure the server's resultMsg is preferred, with a generic retry message
                    // when the response or its result is missing.
                    CommonUtil.showToast(response == null || response.result == null ? "删除失败，请重试！"
                            : response.result.resultMsg);

                }
            }

        });
    }

    /**
     * Shows the loading spinner and passes mCachebean to getInvoiceTitleList; refreshTitleList
     * later reads the titles from that bean. The outcome is only forwarded to mLoadingLayout, and
     * the list is rebuilt from the listener's success path.
     */
    private void loadTitleList() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 18) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 18).accessFunc(18, new Object[]{}, this);
            return;
        }
        mLoadingLayout.showProcess();
        CtripInvoiceHttpManager.getInstance()
                .getInvoiceTitleList(mCachebean, new InvoiceTitleCallback.IGetListCallBack() {

                    @Override
                    public void onResponse(boolean isSuccess, DoInvoiceTitle.GetInvoiceTitleListResponse response) {
                        if (ASMUtils.getInterface("b114b31ca48528f1e76b1a45a2782161", 1) != null) {
                            ASMUtils.getInterface("b114b31ca48528f1e76b1a45a2782161", 1)
                                    .accessFunc(1, new Object[]{ (byte) (isSuccess ? 1 : 0), response }, this);
                            return;
                        }
                        if (isSuccess) {
                            // The request tag passed here is empty because the listener does not
                            // branch on it.
                            mLoadingLayout.sendSuccess("", null, false);
                        } else {
                            if (response != null && response.result != null) {
                                ResponseModel mModel = new ResponseModel();
                                mModel.setErrorCode(response.result.resultCode);
                                mModel.setErrorInfo(response.result.resultMsg);
                                mLoadingLayout.sendFail("", mModel, false);
                            } else {
                                // When the response or its result is missing, the failure is
                                // reported with code -1 and a generic message, so businessFail
                                // still has text to show.
                                ResponseModel mModel = new ResponseModel();
                                mModel.setErrorCode(-1);
                                mModel.setErrorInfo("请求失败");
                                mLoadingLayout.sendFail("", mModel, false);
                            }
                        }
                    }

                });
    }

    /**
     * Reads mInvoiceTitleDatas on every call, so after refreshTitleList replaces the list,
     * notifyDataSetChanged is enough to show the new rows.
     */
    public class InvoiceTitleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 1) != null) {
                return ((Integer)ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 1).accessFunc(1, new Object[0], this)).intValue();
            }
            return mInvoiceTitleDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if (ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 2) != null) {
                return ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 2)
                        .accessFunc(2, new Object[]{ position }, this);
            }
            return mInvoiceTitleDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 3) != null) {
                return ((Long)ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 3).accessFunc(3, new Object[]{ position }, this)).longValue();
            }
            // The row id is the position, not the title's inforID.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 4) != null) {
                return (View)ASMUtils.getInterface("6eb12bb7fecac451ffb617093515b301", 4).accessFunc(4, new Object[]{ position, convertView, parent }, this);
            }
            ViewHolder mHolder;
            CustomerUserInvoiceModel mTitle;
            // The first use of a row view inflates the row layout and caches its children in a
            // ViewHolder; recycled views reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(getItemLayout(), null);
                mHolder = new ViewHolder();
                mHolder.titleView = (TextView)convertView.findViewById(R.id.invoice_item_title);
                mHolder.titleTypeView = (TextView)convertView.findViewById(R.id.invoice_item_type);
                mHolder.taxpayerContainer = (LinearLayout)convertView.findViewById(R.id.invoice_item_taxpayer_box);
                mHolder.taxpayerView = (TextView)convertView.findViewById(R.id.invoice_item_taxpayer);
                mHolder.companyHintContainer = (LinearLayout)convertView.findViewById(R.id.invoice_item_company_hint);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder)convertView.getTag();
            }
            // Tags are rewritten on every bind because recycled views move to new positions, and
            // onClick reads the row index from them. Example: a view first bound at row 0 and
            // reused for row 3 carries tag 3 after this loop.
            for (int clickId : new int[]{R.id.invoice_item_select, R.id.invoice_item_action, R.id.invoice_item_delete, R.id.invoice_item_edit}) {
                convertView.findViewById(clickId).setTag(position);
                convertView.findViewById(clickId).setOnClickListener(InvoiceTitleListBaseFragment.this);
            }
            mTitle = (CustomerUserInvoiceModel)getItem(position);
            if (mTitle != null) {
                mHolder.titleView.setText(mTitle.title);
                String typeText = "";
                // Type codes P, B and G get bracketed labels for personal, company and non-company
                // unit; any other code shows no label.
                switch (mTitle.titleType) {
                    case "P":
                        typeText = "[个人]";
                        break;
                    case "B":
                        typeText = "[企业]";
                        break;
                    case "G":
                        typeText = "[非企业性单位]";
                        break;
                }
                mHolder.titleTypeView.setText(typeText);
                // A taxpayer number is shown whenever one is present, whatever the type. A company
                // title without one shows the company hint instead, and other titles show neither.
                // Both containers are set in every branch so that a recycled row does not keep the
                // previous row's state.
                if (!StringUtil.emptyOrNull(mTitle.taxpayerNumber)) {
                    mHolder.taxpayerContainer.setVisibility(View.VISIBLE);
                    mHolder.companyHintContainer.setVisibility(View.GONE);
                    mHolder.taxpayerView.setText(mTitle.taxpayerNumber);
                } else if ("B".equalsIgnoreCase(mTitle.titleType)) {
                    mHolder.taxpayerContainer.setVisibility(View.GONE);
                    mHolder.companyHintContainer.setVisibility(View.VISIBLE);
                } else {
                    mHolder.taxpayerContainer.setVisibility(View.GONE);
                    mHolder.companyHintContainer.setVisibility(View.GONE);
                }

            }
            return convertView;
        }
    }

    /**
     * Listener used by returnSelectedTitle; without it, a selection only finishes the host when
     * that host is InvoiceTitleListActivity.
     */
    public InvoiceTitleSelectInterface getInvoiceTitleSelectInterface() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 12) != null) {
            return (InvoiceTitleSelectInterface)ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 12)
                    .accessFunc(12, new Object[]{}, this);
        }
        return mInvoiceTitleSelectInterface;
    }

    public void setInvoiceTitleSelectInterface(InvoiceTitleSelectInterface mInvoiceTitleSelectInterface) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 13) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 13)
                    .accessFunc(13, new Object[]{ mInvoiceTitleSelectInterface }, this);
            return;
        }
        this.mInvoiceTitleSelectInterface = mInvoiceTitleSelectInterface;
    }

    /**
     * Implemented by callers of SELECT mode to receive the picked title.
     */
    public interface InvoiceTitleSelectInterface {

        public void onTitleSelected(CustomerUserInvoiceModel mSelectedTitle);

    }

    /**
     * Runs after a successful load. It puts ListUtil.cloneList of the cached titles into
     * mInvoiceTitleDatas, or an empty list when nothing is cached. It then shows either the list
     * with its title-bar button or the empty state with the button hidden, and redraws the
     * adapter.
     */
    private void refreshTitleList() {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 19) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 19).accessFunc(19, new Object[]{}, this);
            return;
        }
        if (mCachebean.invoiceTitleList != null) {
            mInvoiceTitleDatas = ListUtil.cloneList(mCachebean.invoiceTitleList);
        } else {
            mInvoiceTitleDatas = new ArrayList<CustomerUserInvoiceModel>();
        }
        // mInvoiceTitleDatas is non-null after the assignment above, so this branch runs only when
        // the adapter has not been created.
        if (mAdapter == null || mInvoiceTitleDatas == null) {
            emptyLayout.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            if (mInvoiceTitleDatas.size() == 0) {
                setContentVisible(false);
                mTopTitle.setTitleButtonVisible(false);
            } else {
                setContentVisible(true);
                updateTitleButton();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches between the list with its add row and the loading layout's no-data view; the error
     * and button texts are set again each time the empty state is shown.
     */
    private void setContentVisible(boolean isVisible) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 20) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 20)
                    .accessFunc(20, new Object[]{ (byte) (isVisible ? 1 : 0) }, this);
            return;
        }
        if (isVisible) {
            mListView.setVisibility(View.VISIBLE);
            addNewInvoice.setVisibility(View.VISIBLE);
            mLoadingLayout.hideError();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            addNewInvoice.setVisibility(View.GONE);
            mLoadingLayout.showNoDataError();
            mLoadingLayout.updateErrorText("暂时没有相关内容");
            mLoadingLayout.updateBtnErrText("添加报销凭证");
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string when getResources() gives null or the id is negative, so callers get
     * non-null text.
     */
    private String getStringRes(int resId) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 23) != null) {
            return (String) ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 23)
                    .accessFunc(23, new Object[]{ resId }, this);
        }
        Resources mResources = getResources();
        return mResources == null || resId < 0 ? "" : mResources.getString(resId);
    }

    /**
     * Builds a dialog and shows it through CtripDialogManager with this fragment as callback, so
     * button presses come back to onPositiveBtnClick, onNegtiveBtnClick or onSingleBtnClick with
     * the given tag. Empty confirm and cancel texts are replaced with default resource strings.
     * SINGLE and EXCUTE dialogs are marked neither backable nor spaceable, and CUSTOMER has no
     * title. Any other type leaves the builder null and shows nothing, as does a missing fragment
     * manager.
     */
    private void showDialog(CtripDialogType dialogType, String mContentText, String textConfirm, String textCancel,
                            String tag) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 22) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 22)
                    .accessFunc(22, new Object[]{ dialogType, mContentText, textConfirm, textCancel, tag }, this);
            return;
        }
        if (StringUtil.emptyOrNull(textConfirm)) {
            textConfirm = getStringRes(R.string.invoice_dialog_confirm);
        }
        if (StringUtil.emptyOrNull(textCancel)) {
            textCancel = getStringRes(R.string.invoice_dialog_cancel);
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder b = null;
        if (dialogType == CtripDialogType.SINGLE) {
            b = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
            b.setSingleText(textConfirm).setDialogContext(mContentText);
            b.setBackable(false).setSpaceable(false);

        } else if (dialogType == CtripDialogType.EXCUTE) {
            b = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
            b.setPostiveText(textConfirm).setDialogContext(mContentText).setNegativeText(textCancel);
            b.setBackable(false).setSpaceable(false);
        } else if (dialogType == CtripDialogType.CUSTOMER) {
            b = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, tag);
            b.setHasTitle(false);
        }
        if (b != null && getFragmentManager() != null) {
            CtripDialogManager.showDialogFragment(getFragmentManager(), b.creat(), this, (CtripBaseActivity)getActivity());
        }

    }

    /**
     * Shows a progress dialog under the given tag with no callback. It is marked not backable, not
     * spaceable and not cancelable, so it stays until its fragment is removed by that tag, as the
     * delete callback does.
     */
    protected void showLoading(String tag) {
        if (ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 24) != null) {
            ASMUtils.getInterface("ed987d3017e2959c3162c5262709e6c5", 24).accessFunc(24, new Object[]{ tag }, this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setBackable(false).setSpaceable(false);
        builder.setBussinessCancleable(false);
        CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), null, getActivity());
    }
}
