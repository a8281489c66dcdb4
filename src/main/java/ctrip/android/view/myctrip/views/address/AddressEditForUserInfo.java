/*
 * Address edit screen for the user-info flow that sets the region (province, city, district) and
 * the default flag of the inherited editModel. onCreateView wires two ways to fill the area row: a
 * picker fragment, and a location lookup handled by AddressLocationListener, which matches
 * geocoded names against rows read through AddressDBUtil. Both ways write numeric IDs and names
 * into editModel and show the joined names in infoBar, and the default switch is copied into
 * editModel by saveDefaultAddress. Each overridden method and callback first asks
 * ASMUtils.getInterface for a handler under its key and, when one is returned, passes the call to
 * it and skips the local body.
 */
package ctrip.android.view.myctrip.views.address;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;
import ctrip.business.database.AddressDBUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class AddressEditForUserInfo extends AddressEditBaseView {
    private CtripInfoBar infoBar;
    private CtripSettingSwitchBar defaultSwitchBar;
    /**
     * Reassigned on every tap of the location button, and each tap starts locating with a new
     * AddressLocationListener.
     */
    private CTLocationManager locationManager;
    /**
     * Province, city and district matched by the last location lookup; only onGeoAddressSuccess
     * writes these, and it nulls city and district before matching.
     */
    private ProvinceModel currentProvince;
    private ProvinceCityModel currentCity;
    private CityCantonModel currentCanton;

    public AddressEditForUserInfo() {
        super();
    }

    public AddressEditForUserInfo(CustomerAddressItemModel addressModel, boolean isAdd) {
        super(addressModel, isAdd);
    }

    @Override
    protected int getLayout() {
        // A non-null handler for this key replaces the method; its accessFunc result is unboxed
        // and returned as the layout id.
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 1) != null) {
            return ((Integer) ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 1)
                    .accessFunc(1, new Object[0], this)).intValue();
        }
        return R.layout.address_edit_for_userinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 2) != null) {
            ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 3) != null) {
            return (View) ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 3)
                    .accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // The view is taken from the base class first, so the ids looked up below must exist in
        // the layout from getLayout.
        view = super.onCreateView(inflater, container, savedInstanceState);
        infoBar = (CtripInfoBar) view.findViewById(R.id.add_addr_area);
        // The label is widened by 10dp, converted to pixels, beyond the inherited titleWidth.
        infoBar.setLabelWidth(titleWidth + DeviceInfoUtil.getPixelFromDip(10.0F));
        infoBar.setValueSingleLine(true);
        infoBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("ce72f1ed1503bd7ec992327c2da1d746", 1) != null) {
                    ASMUtils.getInterface("ce72f1ed1503bd7ec992327c2da1d746", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                Bundle args = new Bundle();
                // The picker receives the inherited provinceList and the current provinceName as
                // serializable extras.
                args.putSerializable("provinceList", provinceList);
                args.putSerializable("provinceName", provinceName);
                CommonAddressSelectFragment fragment = CommonAddressSelectFragment.getNewInstance(args);
                fragment.setOnDropdownItemClickListener(new CommonAddressSelectFragment.OnDropdownItemClickListener() {
                    @Override
                    public void onAddressSelected(ProvinceModel provinceModel, ProvinceCityModel cityModel, CityCantonModel cantonModel) {
                        if (ASMUtils.getInterface("b3812060c1366d17ad2840c6cefcdb2a", 1) != null) {
                            ASMUtils.getInterface("b3812060c1366d17ad2840c6cefcdb2a", 1)
                                    .accessFunc(1, new Object[]{provinceModel, cityModel, cantonModel}, this);
                            return;
                        }
                        provinceName = provinceModel.getName();
                        // A pick may stop above city or district level; empty placeholder models
                        // keep the getters below from failing and give editModel empty names plus
                        // whatever cityIDToInt returns for "". For example, picking only a
                        // province makes infoBar show just the province name, since both empty
                        // strings add nothing to the joined text.
                        if (cityModel == null) {
                            cityModel = new ProvinceCityModel();
                            cityModel.setCityId("");
                            cityModel.setCityName("");
                        }
                        if (cantonModel == null) {
                            cantonModel = new CityCantonModel();
                            cantonModel.setCanton("");
                            cantonModel.setCantonName("");
                        }

                        cityName = cityModel.getCityName();
                        cantonName = cantonModel.getCantonName();

                        // The picker's string IDs go through StringUtil.cityIDToInt so editModel
                        // stores numbers beside the names.
                        editModel.provinceID = StringUtil.cityIDToInt(provinceModel.getId());
                        editModel.provinceName = provinceModel.getName();
                        editModel.cityID = StringUtil.cityIDToInt(cityModel.getCityId());
                        editModel.cityName = cityModel.getCityName();
                        editModel.cantonID = StringUtil.cityIDToInt(cantonModel.getCanton());
                        editModel.cantonName = cantonModel.getCantonName();
                        infoBar.setValueText(provinceName + cityName + cantonName);
                    }
                });
                // The picker is pushed only while the fragment is attached to an activity;
                // otherwise the tap does nothing.
                if (getActivity() != null) {
                    CtripFragmentExchangeController.addFragment(getFragmentManager(), fragment, fragment.getTagName());
                }
            }
        });

        view.findViewById(R.id.address_for_user_info_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("3917d6e6a08193992c858dd3bb0531d2", 1) != null) {
                    ASMUtils.getInterface("3917d6e6a08193992c858dd3bb0531d2", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                locationManager = CTLocationManager.getInstance(getActivity());
                // Results arrive as callbacks on the new AddressLocationListener, not as a return
                // value.
                locationManager.startLocating(15*1000, new AddressLocationListener(), true);
            }
        });
        // Pre-fills the area row with the stored province, city and district names joined with no
        // separator.
        if (editModel != null) {
            infoBar.setValueText(editModel.provinceName + editModel.cityName + editModel.cantonName);
        }
        defaultSwitchBar = (CtripSettingSwitchBar) view.findViewById(R.id.add_addr_ifdefault);
        defaultSwitchBar.setOnCheckdChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is only read when the address is saved
                if (ASMUtils.getInterface("871d4f1256d5d76788058ec90427c7f9", 1) != null) {
                    ASMUtils.getInterface("871d4f1256d5d76788058ec90427c7f9", 1)
                            .accessFunc(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                }
            }
        });

        // Sets the switch from the model's stored default flag; saveDefaultAddress later reads it
        // back.
        defaultSwitchBar.setSwitchChecked(editModel.isDefault);

        return view;
    }

    @Override
    protected void saveDefaultAddress() {
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 4) != null) {
            ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // The switch state is copied into editModel only here, so toggling alone leaves the model
        // unchanged.
        editModel.isDefault = defaultSwitchBar.isSwitchChecked();
    }

    @Override
    public void prepareProvinceList() {
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 5) != null) {
            ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.prepareProvinceList();
    }

    @Override
    public int getBussinessType() {
        if (ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 6) != null) {
            return ((Integer) ASMUtils.getInterface("85b1daa3288a5a249eda2193b35c2076", 6)
                    .accessFunc(6, new Object[0], this)).intValue();
        }
        // Returns the same business type value, 149, as the list fragment.
        return 149;
    }

    /**
     * Inner class, so its callbacks write straight into the enclosing fragment's fields, editModel
     * and infoBar.
     */
    class AddressLocationListener extends CTLocationListener {

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType type) {
            if (ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 1) != null) {
                ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 1).accessFunc(1, new Object[]{type}, this);
                return;
            }
            super.onLocationFail(type);
            // Disabled location services get a dialog tagged "LocationNotEnabled" that back or an
            // outside tap can dismiss; every other failure type only shows a toast.
            if (type == CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled) {
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "LocationNotEnabled");
                builder.setBackable(true).setSpaceable(true);
                builder.setHasTitle(true);
                builder.setDialogTitle("定位服务未开启");
                builder.setDialogContext("请开启定位并允许示例应用访问您的位置");
                builder.setPostiveText("去开启");
                builder.setNegativeText("知道了");
                CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), AddressEditForUserInfo.this, getActivity());
            } else {
                CommonUtil.showToast("定位失败，请稍后再试");
            }
        }

        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
            if (ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 2) != null) {
                ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 2).accessFunc(2, new Object[]{coordinate2D}, this);
                return;
            }
            super.onCoordinateSuccess(coordinate2D);
        }

        @Override
        public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
            if (ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 3) != null) {
                ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 3).accessFunc(3, new Object[]{geoAddress}, this);
                return;
            }
            super.onGeoAddressSuccess(geoAddress);
            // A null address ends the callback without changing the form.
            if (geoAddress == null) {
                return;
            }
            String targetProvince = geoAddress.province;
            // Names longer than two characters are cut to their first two before the province
            // lookup; for example, a four-character name "ABCD" is looked up as "AB", while a
            // two-character name passes unchanged.
            if (!StringUtil.emptyOrNull(targetProvince) && targetProvince.length() > 2) {
                targetProvince = targetProvince.substring(0, 2);
            }
            currentProvince = AddressDBUtil.getProvinceModelLikeProName(targetProvince);
            // No province row means nothing in the form changes apart from the toast.
            if(currentProvince == null) {
                CommonUtil.showToast("定位失败, 请稍后再试");
                return;
            }
            provinceName = currentProvince.getName();
            // City and district are cleared in both the fields and editModel first, so a value
            // from an earlier pick cannot remain under the newly located province when no city or
            // district matches.
            currentCity = null;
            currentCanton = null;
            editModel.cityID = StringUtil.cityIDToInt("");
            editModel.cityName = "";
            editModel.cantonID = StringUtil.cityIDToInt("");
            editModel.cantonName = "";
            cityList = AddressDBUtil.getCitiesByProvinceId(currentProvince.getId());
            // The first database city whose name starts with the geocoded city name wins; for
            // example, geocoded "X" matches a stored "Xcity".
            for (ProvinceCityModel model :
                    cityList) {
                if (model.getCityName().startsWith(geoAddress.city)) {
                    currentCity = model;
                    break;
                }
            }
            // The display text starts from the province and gains only the parts that matched.
            String cityString = provinceName;
            if(currentCity != null && !StringUtil.emptyOrNull(currentCity.getCityName())) {
                cityName = currentCity.getCityName();
                cityString += cityName;
                cantonList = AddressDBUtil.getDistrictsByCityId(currentCity.getCityId());
                // Districts are looked up only after a city match, so currentCanton stays null
                // whenever currentCity is null.
                if (cantonList != null) {
                    for (CityCantonModel model :
                            cantonList) {
                        if (model.getCantonName().startsWith(geoAddress.district)) {
                            currentCanton = model;
                            break;
                        }
                    }
                }
                editModel.cityID = StringUtil.cityIDToInt(currentCity.getCityId());
                editModel.cityName = currentCity.getCityName();
            }
            // A district with an empty name is treated as no match, leaving editModel's district
            // empty.
            if(currentCanton != null && !StringUtil.emptyOrNull(currentCanton.getCantonName())) {
                cantonName = currentCanton.getCantonName();
                cityString += cantonName;

                editModel.cantonID = StringUtil.cityIDToInt(currentCanton.getCanton());
                editModel.cantonName = currentCanton.getCantonName();
            }
            infoBar.setValueText(cityString);

            // The province is written after city and district, so editModel holds the full located
            // region once this callback returns.
            editModel.provinceID = StringUtil.cityIDToInt(currentProvince.getId());
            editModel.provinceName = currentProvince.getName();

        }

        @Override
        public void onLocationCtripCity(CTCtripCity ctCtripCity) {
            if (ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 4) != null) {
                ASMUtils.getInterface("df530699d6bd451d429f929ec444243b", 4).accessFunc(4, new Object[]{ctCtripCity}, this);
                return;
            }
            super.onLocationCtripCity(ctCtripCity);
        }
    }
}
