/*
 * A fragment that edits one address on a private copy. The constructor clones the model, onCreate
 * loads provinces and copies the area names, and onCreateView fills the bars from the copy. The
 * caller's model is never touched. After a successful save the manager's result replaces the copy,
 * both listeners hear of it, and only then does the fragment dismiss itself. Deletion is offered
 * only for existing addresses and runs from the confirmation dialog's positive button, matched by
 * tag in onPositiveBtnClick.
 */
package ctrip.android.view.myctrip.views.address;

import ctrip.android.view.myctrip.R;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.address.AddressVarify;
import ctrip.android.personinfo.address.CtripAddressManager;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.personinfo.address.view.OnAddressOperateInterface;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;
import ctrip.business.database.AddressDBUtil;
import ctrip.business.util.DeviceInfoUtil;

/**
 * The address form shared by the address editors: recipient, phone with country code, area,
 * detail address and postcode. Saving checks the form with AddressVarify, hands the address to
 * CtripAddressManager and tells the outer and inner listeners; deleting (an existing address)
 * asks first. The subclass supplies the layout, the area picker and the default switch.
 */
public class AddressEditBaseView extends CtripServiceFragment implements CtripHandleDialogFragmentEvent {
    /**
     * Lets onPositiveBtnClick tell the delete confirmation apart from other dialogs routed to the
     * same handler, such as the location one.
     */
    private static final String DELETE_DIALOG_TAG = "address_delete";

    protected View view;
    protected int titleWidth;
    protected ArrayList<ProvinceModel> provinceList;
    /**
     * These empty defaults hold only until onCreate overwrites all three area names with
     * editModel's values.
     */
    protected String provinceName = "";
    protected String cityName = "";
    protected String cantonName = "";
    /**
     * Always a private copy: a clone of the caller's model or a fresh one, replaced by the
     * manager's returned model after a successful save.
     */
    protected CustomerAddressItemModel editModel;
    protected ArrayList<ProvinceCityModel> cityList;
    protected ArrayList<CityCantonModel> cantonList;
    /**
     * Forced true when no model is given, because there is then nothing to edit or delete. It
     * picks the title, the failure toast, the listener callback and whether the delete button
     * shows.
     */
    protected boolean isAdd;

    /**
     * Two listener slots, told in the order outer then inner after a save or delete. Either may be
     * null and is then skipped.
     */
    private OnAddressOperateInterface outerListener;
    private OnAddressOperateInterface innerListener;
    private CtripEditableInfoBar recipientBar;
    private CtripEditableInfoBar phoneBar;
    private CtripEditableInfoBar detailBar;
    private CtripEditableInfoBar postCodeBar;

    public AddressEditBaseView() {
        this(null, true);
    }

    public AddressEditBaseView(CustomerAddressItemModel model, boolean isAdd) {
        // Cloned so that typing into the form and failed saves never change the object the caller
        // holds.
        this.editModel = model != null ? model.clone() : new CustomerAddressItemModel();
        // Example: new AddressEditBaseView(null, false) still ends with isAdd true.
        this.isAdd = isAdd || model == null;
    }

    /**
     * A subclass may return its own layout, but that layout must contain every view id looked up
     * in onCreateView.
     */
    protected int getLayout() {
        return R.layout.address_edit_for_userinfo;
    }

    public void setOnAddressOperateInterface(OnAddressOperateInterface listener) {
        outerListener = listener;
    }

    public void setOnInnerAddressOperateInterface(OnAddressOperateInterface listener) {
        innerListener = listener;
    }

    public int getBussinessType() {
        return 0;
    }

    /** Loads the provinces for the area picker. */
    public void prepareProvinceList() {
        provinceList = AddressDBUtil.getProvinceList();
    }

    /** Lets the subclass put its default-address choice into editModel before saving. */
    protected void saveDefaultAddress() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the province list is ready when the subclass's area
        // picker is built.
        prepareProvinceList();
        provinceName = editModel.provinceName;
        cityName = editModel.cityName;
        cantonName = editModel.cantonName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the container are not applied.
        view = inflater.inflate(getLayout(), null);
        titleWidth = DeviceInfoUtil.getPixelFromDip(80.0f);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(R.id.address_edit_title);
        titleView.setTitleText(isAdd ? "新增地址" : "编辑地址");
        titleView.setTitleButtonText("保存");
        titleView.setOnTitleClickListener(new CtripTitleView.SimpleTitleClickListener() {
            @Override
            public void onLogoClick(View v) {
                // Closing from the logo saves nothing; the edits stay only in the private copy.
                dismissSelf();
            }

            @Override
            public void onButtonClick(View v) {
                saveAddress();
            }
        });
        recipientBar = (CtripEditableInfoBar) view.findViewById(R.id.address_edit_recipient);
        recipientBar.setTitleText("收件人");
        recipientBar.setEditorText(editModel.recipient);
        phoneBar = (CtripEditableInfoBar) view.findViewById(R.id.address_edit_phone);
        phoneBar.setTitleText("手机号码");
        phoneBar.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone is shown next to its country code. A null or empty code displays as +86, but
        // that default is not written back into editModel.
        phoneBar.setEditorText(editModel.mobilephone);
        ((android.widget.TextView) view.findViewById(R.id.address_edit_country_code))
                .setText("+" + (editModel.countryCode == null || editModel.countryCode.length() == 0 ? "86" : editModel.countryCode));
        detailBar = (CtripEditableInfoBar) view.findViewById(R.id.address_edit_detail);
        detailBar.setTitleText("详细地址");
        detailBar.setEditorText(editModel.address);
        postCodeBar = (CtripEditableInfoBar) view.findViewById(R.id.address_edit_postcode);
        postCodeBar.setTitleText("邮政编码");
        postCodeBar.setInputType(InputType.TYPE_CLASS_NUMBER);
        postCodeBar.setEditorText(editModel.postCode);
        View deleteButton = view.findViewById(R.id.address_edit_delete);
        // Hidden when adding, so deleteAddress is reached only for an existing address.
        deleteButton.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks. The deletion runs in onPositiveBtnClick when the positive button
                // reports DELETE_DIALOG_TAG.
                showDialogFragment(new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, DELETE_DIALOG_TAG)
                        .setDialogContext("确定删除该地址？").setPostiveText("删除").setNegativeText("取消").creat());
            }
        });
        return view;
    }

    /** Reads the form into editModel, checks it and saves it. */
    protected void saveAddress() {
        // Each text field is trimmed before checking, so input of only spaces becomes an empty
        // string.
        editModel.recipient = recipientBar.getEditorText().trim();
        editModel.mobilephone = phoneBar.getEditorText().trim();
        editModel.address = detailBar.getEditorText().trim();
        editModel.postCode = postCodeBar.getEditorText().trim();
        // Runs before validation, so the subclass's default choice is checked and saved with the
        // rest.
        saveDefaultAddress();
        // -1 means valid. Any other value is a string resource id, turned into the toast text by
        // getString, and the form stays open.
        int error = AddressVarify.isAddressDataValidate(editModel, true, true);
        if (error != -1) {
            CommonUtil.showToast(getString(error));
            return;
        }
        // isAdd picks add or update. A null return means failure and keeps the form open for
        // another try.
        CustomerAddressItemModel saved = CtripAddressManager.getInstance().saveAddress(editModel, isAdd);
        if (saved == null) {
            CommonUtil.showToast(isAdd ? "新增失败！请重试。" : "编辑失败！请重试。");
            return;
        }
        // The returned model replaces the copy, so the listeners get the manager's version.
        editModel = saved;
        // Each non-null listener gets the add or the edit callback, chosen by isAdd.
        for (OnAddressOperateInterface listener : new OnAddressOperateInterface[]{outerListener, innerListener}) {
            if (listener == null) {
                continue;
            }
            if (isAdd) {
                listener.onAddressAddClicked(saved);
            } else {
                listener.onAddressEditClicked(saved);
            }
        }
        // The fragment is dismissed only after success, so a failure keeps the user's input.
        dismissSelf();
    }

    private void deleteAddress() {
        // Deletes by the copy's inforID. False is shown as a toast and leaves the page open.
        if (!CtripAddressManager.getInstance().deleteAddress(editModel.inforID)) {
            CommonUtil.showToast("删除失败！请重试。");
            return;
        }
        // Listeners receive only the inforID, not the model.
        for (OnAddressOperateInterface listener : new OnAddressOperateInterface[]{outerListener, innerListener}) {
            if (listener != null) {
                listener.onAddressDelectClicked(editModel.inforID);
            }
        }
        dismissSelf();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Tags tell the dialogs apart: the delete tag deletes, and LocationNotEnabled opens the
        // system location settings, but only while the fragment is attached to an activity.
        if (DELETE_DIALOG_TAG.equals(tag)) {
            deleteAddress();
        } else if ("LocationNotEnabled".equals(tag) && getActivity() != null) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }
}
