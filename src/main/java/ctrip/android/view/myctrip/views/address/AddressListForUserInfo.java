/*
 * Address list screen for the user-info flow, built on a bottom pull-to-refresh list. initListView
 * installs that view as the inherited listView, and both a pull and each edit, delete or add
 * reported back by the edit screen reload the data through reloadAddressList. GetAddressFinished
 * receives the load result and, after the base class handles it, ends the refresh indicator on the
 * UI thread. goToAddressEditView pushes an AddressEditForUserInfo carrying this fragment's outer
 * operate callback plus an inner one that reloads this list. As in the edit screen, each
 * overridden method and callback first checks ASMUtils.getInterface for a handler and delegates to
 * it when one exists.
 */
package ctrip.android.view.myctrip.views.address;

import ctrip.android.view.myctrip.R;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.address.CtripAddressManager;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.personinfo.address.view.OnAddressOperateInterface;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.business.BusinessResponseEntity;

public class AddressListForUserInfo extends AddressListBaseFragment {
    /**
     * Null until initListView runs, which is why the show, hide and finish paths check it.
     */
    private CtripBottomRefreshListView refreshListView;

    public AddressListForUserInfo() {
        super();
    }

    public AddressListForUserInfo(CustomerAddressItemModel selectAddress) {
        super(selectAddress);
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 1) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // The title is set before super.onResume runs.
        title.setTitleText(getResources().getString(R.string.address_list_title));
        super.onResume();
    }

    @Override
    public void GetAddressFinished(final boolean success, BusinessResponseEntity businessResponseEntity) {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 2) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 2)
                    .accessFunc(2, new Object[]{new Byte(success ? (byte) 1 : (byte) 0), businessResponseEntity}, this);
            return;
        }
        super.GetAddressFinished(success, businessResponseEntity);
        // A detached fragment has no activity, so the indicator is left alone then.
        if (getActivity() != null) {
            // Posting through runOnUiThread keeps the view call on the UI thread whichever thread
            // delivers the result.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("aa5600ab0fad90ef33fe493a8b54dd89", 1) != null) {
                        ASMUtils.getInterface("aa5600ab0fad90ef33fe493a8b54dd89", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    if (refreshListView != null) {
                        // The success flag from the load is passed on, so a failed load ends the
                        // refresh with false.
                        refreshListView.onRefreshComplete(success);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 3) != null) {
            return ((Integer) ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 3)
                    .accessFunc(3, new Object[0], this)).intValue();
        }
        return R.layout.personinfo_address_list_user;
    }

    @Override
    protected int getItemLayout() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 4) != null) {
            return ((Integer) ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 4)
                    .accessFunc(4, new Object[0], this)).intValue();
        }
        return R.layout.personinfo_address_item;
    }

    @Override
    protected void initListView() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 5) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 5).accessFunc(5, new Object[0], this);
            return;
        }
        refreshListView = (CtripBottomRefreshListView) view.findViewById(R.id.address_refresh_list);
        // Pulling the list triggers the same reload used after edits.
        refreshListView.setFooterViewBackground(R.color.passenger_list_footer_bg);
        refreshListView.setOnRefreshListener(new CtripBottomRefreshListView.IOnRefreshListener() {
            @Override
            public void OnRefresh() {
                if (ASMUtils.getInterface("860b20f564c58b307d79b47610321310", 1) != null) {
                    ASMUtils.getInterface("860b20f564c58b307d79b47610321310", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                reloadAddressList();
            }
        });
        // The inherited listView now refers to the refresh view, so base-class code that uses
        // listView works on it.
        listView = refreshListView;
    }

    @Override
    protected void showListView() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 6) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 6).accessFunc(6, new Object[0], this);
            return;
        }
        // Visibility changes are skipped if initListView has not set the view yet.
        if (refreshListView != null) {
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideListView() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 7) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (refreshListView != null) {
            refreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void goToAddressEditView(CustomerAddressItemModel editModel, boolean isAdd) {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 8) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 8)
                    .accessFunc(8, new Object[]{editModel, new Byte(isAdd ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        AddressEditForUserInfo editView = new AddressEditForUserInfo(editModel, isAdd);
        // The outer callback is passed through unchanged; the inner one below refreshes this list.
        editView.setOnAddressOperateInterface(onAddressOperateInterface);
        editView.setOnInnerAddressOperateInterface(new OnAddressOperateInterface() {
            @Override
            public void onAddressEditClicked(CustomerAddressItemModel editModel) {
                if (ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 1) != null) {
                    ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 1).accessFunc(1, new Object[]{editModel}, this);
                    return;
                }
                // Each inner callback reloads the list before showing its success toast.
                reloadAddressList();
                CommonUtil.showToast("编辑成功！");
            }

            @Override
            public void onAddressDelectClicked(int addressID) {
                if (ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 2) != null) {
                    ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 2).accessFunc(2, new Object[]{new Integer(addressID)}, this);
                    return;
                }
                reloadAddressList();
                CommonUtil.showToast("删除成功！");
            }

            @Override
            public void onAddressAddClicked(CustomerAddressItemModel addedModel) {
                if (ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 3) != null) {
                    ASMUtils.getInterface("d7cffe817156d23748d33aff94e322c9", 3).accessFunc(3, new Object[]{addedModel}, this);
                    return;
                }
                reloadAddressList();
                CommonUtil.showToast("新增成功！");
            }
        });
        // The edit screen is pushed only while attached to an activity, so a call after detach
        // opens nothing.
        if (getActivity() != null) {
            CtripFragmentExchangeController.addFragment(getFragmentManager(), editView, editView.getTagName());
        }
    }

    @Override
    public int getBussinessType() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 9) != null) {
            return ((Integer) ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 9)
                    .accessFunc(9, new Object[0], this)).intValue();
        }
        // Same business type value, 149, as the edit screen.
        return 149;
    }

    /**
     * Saves the Read loading state, then calls the manager with Update and isLoading, registers
     * this fragment for address data, calls Update again with the saved state, and only then asks
     * refreshAddressList(false) to load. The registration happens before the refresh, so a result
     * that the refresh produces can reach GetAddressFinished.
     */
    private void reloadAddressList() {
        if (ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 10) != null) {
            ASMUtils.getInterface("01d12412750ba93049a8dd5cd1d897c6", 10).accessFunc(10, new Object[0], this);
            return;
        }
        DownloaderStateEnum currentloadingState = CtripAddressManager.getInstance().getLoadingState(OperateStateEnum.Read, null);
        CtripAddressManager.getInstance().getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        CtripAddressManager.getInstance().registGetAddressData(this);
        CtripAddressManager.getInstance().getLoadingState(OperateStateEnum.Update, currentloadingState);
        CtripAddressManager.getInstance().refreshAddressList(false);
    }
}
