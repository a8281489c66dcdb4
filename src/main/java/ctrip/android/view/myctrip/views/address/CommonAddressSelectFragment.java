/*
 * Shows a three-level address picker (province, then city, then district) in a single ListView fed
 * by AddressDBUtil lookups, and reports the chosen triple through OnDropdownItemClickListener
 * before dismissing itself. The field level (0, 1 or 2) decides which header containers are
 * visible and how a tapped row is cast and handled, while items holds the rows that AddressAdapter
 * draws. Shortcut buttons jump straight to a province's cities or to a city's districts. At the
 * same time a location request started in onCreateView resolves the device's province, city and
 * district, and once it has done so, tapping the location row reports that triple instead. Every
 * method first asks ASMUtils for a handler under its key and index; when one is returned, the call
 * is forwarded to it and the body is skipped.
 */
package ctrip.android.view.myctrip.views.address;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.view.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;
import ctrip.business.database.AddressDBUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressSelectFragment extends CtripBaseFragment implements View.OnClickListener {
    /**
     * Text size in dip applied to list rows when they are inflated; initList sets it to 15 through
     * setItemTextSize.
     */
    protected int nTextSize;
    private CtripTitleView titleView;
    private LinearLayout breadcrumbContainer, locationRow;
    private TextView beijingButton, shanghaiButton, guangzhouButton, shenzhenButton, hangzhouButton, chengduButton, nanjingButton, chongqingButton;
    private LinearLayout provinceLevelContainer, cityLevelContainer, cantonContainer;
    private TextView provinceBreadcrumb, cityBreadcrumb, cantonBreadcrumb, locationText;
    // 0: province list, 1: city list, 2: district list
    private int level;

    /**
     * Comes from the "provinceList" argument, or from the database when that argument is absent.
     */
    protected ArrayList<ProvinceModel> provinceList;
    /**
     * Reloaded on each drill-down and also overwritten by the location callback, so it holds
     * whichever city list was loaded last, not necessarily the one on screen.
     */
    protected ArrayList<ProvinceCityModel> cityList;
    protected ArrayList<CityCantonModel> cantonList;
    /**
     * The current drill-down path; the province and city must be set before showCities and
     * showCantons read their ids.
     */
    private ProvinceModel selectedProvince;
    private ProvinceCityModel selectedCityModel;
    private CityCantonModel selectedCantonModel;
    /**
     * Province name from the arguments; AddressAdapter checks every province row whose text
     * contains it.
     */
    private String provinceName;

    /**
     * The rows currently listed; setDatas refills this same list in place, so the adapter never
     * needs a new reference.
     */
    private ArrayList<Object> items;
    private ListView listView;
    private View rootView;
    /**
     * Row height in pixels for 44 dip, computed once in onCreateView.
     */
    private int itemHeight;
    private OnDropdownItemClickListener dropdownListener;
    protected AddressAdapter mListAdapter;

    /**
     * The location state below is written only by LocationCallback and read by the location row's
     * click handler.
     */
    private CTLocationManager locationManager;
    private Object locatingHandle;
    /**
     * Filled when a geo address resolves; any of these can stay null if no province, city or
     * district matched.
     */
    private ProvinceCityModel locatedCity;
    private CityCantonModel locatedCanton;
    private String formattedAddress;
    private ProvinceModel locatedProvince;

    /**
     * The bundle may carry "provinceList" and "provinceName", which onCreate reads.
     */
    public static CommonAddressSelectFragment getNewInstance(Bundle args) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 1) != null) {

            return (CommonAddressSelectFragment) ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 1).accessFunc(1, new Object[] { args }, null);

        }

        CommonAddressSelectFragment fragment = new CommonAddressSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 2) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 2).accessFunc(2, new Object[] { savedInstanceState }, this);
            return;

        }

        super.onCreate(savedInstanceState);
        // With no arguments at all, provinceList stays null; setDatas then ignores it and the
        // province list starts empty.
        if (getArguments() != null) {
            provinceList = (ArrayList<ProvinceModel>) getArguments().getSerializable("provinceList");
            provinceName = (String) getArguments().getSerializable("provinceName");

            // Falls back to the full province list from the database when the caller passed none.
            if (provinceList == null) {
                provinceList = AddressDBUtil.getProvinceList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 3) != null) {

            return (View) ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 3).accessFunc(3, new Object[] { inflater, container, savedInstanceState }, this);

        }

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Converts 44 dip to pixels, for example 88 px on a screen whose density is 2.0.
        itemHeight = DeviceInfoUtil.getPixelFromDip(displaymetrics, 44f);

        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.common_address_select_fragment, null);

        // consume touches so they do not reach the views underneath
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                if (ASMUtils.getInterface("2bd40e767d1f45a70a98c81105405ebc", 1) != null) {

                    return ((Boolean) ASMUtils.getInterface("2bd40e767d1f45a70a98c81105405ebc", 1).accessFunc(1, new Object[] { view, motionevent }, this)).booleanValue();

                }

                // Returning true consumes every touch on the root, including those on its empty
                // areas.
                return true;
            }
        });

        titleView = (CtripTitleView) rootView.findViewById(R.id.ctrip_title);
        provinceLevelContainer = (LinearLayout) rootView.findViewById(R.id.province_level_container);
        beijingButton = (TextView) rootView.findViewById(R.id.beijing_button);
        shanghaiButton = (TextView) rootView.findViewById(R.id.shanghai_button);
        guangzhouButton = (TextView) rootView.findViewById(R.id.guangzhou_button);
        shenzhenButton = (TextView) rootView.findViewById(R.id.shenzhen_button);
        hangzhouButton = (TextView) rootView.findViewById(R.id.hangzhou_button);
        chengduButton = (TextView) rootView.findViewById(R.id.chengdu_button);
        nanjingButton = (TextView) rootView.findViewById(R.id.nanjing_button);
        chongqingButton = (TextView) rootView.findViewById(R.id.chongqing_button);

        beijingButton.setOnClickListener(this);
        shanghaiButton.setOnClickListener(this);
        guangzhouButton.setOnClickListener(this);
        shenzhenButton.setOnClickListener(this);
        hangzhouButton.setOnClickListener(this);
        chengduButton.setOnClickListener(this);
        nanjingButton.setOnClickListener(this);
        chongqingButton.setOnClickListener(this);

        cityLevelContainer = (LinearLayout) rootView.findViewById(R.id.city_level_container);
        provinceBreadcrumb = (TextView) rootView.findViewById(R.id.province_breadcrumd);
        provinceBreadcrumb.setOnClickListener(this);
        breadcrumbContainer = (LinearLayout) rootView.findViewById(R.id.breadcrumb_container);
        breadcrumbContainer.setOnClickListener(this);
        cityBreadcrumb = (TextView) rootView.findViewById(R.id.city_breadcrumb);
        cantonContainer = (LinearLayout) rootView.findViewById(R.id.canton_container);
        cantonBreadcrumb = (TextView) rootView.findViewById(R.id.canton_breadcrumb);
        listView = (ListView) rootView.findViewById(R.id.address_list_view);

        locationRow = (LinearLayout) rootView.findViewById(R.id.location_row);
        locationRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("bc03d06c48c806e2e1355c044dd0fa67", 1) != null) {

                    ASMUtils.getInterface("bc03d06c48c806e2e1355c044dd0fa67", 1).accessFunc(1, new Object[] { view }, this);
                    return;

                }

                // Reports the located triple as resolved, so the city or district may be null when
                // no match was found; the row is clickable only after a province matched.
                dropdownListener.onAddressSelected(locatedProvince, locatedCity, locatedCanton);
                dismissSelf();
            }
        });

        SVGImageView pinImage = (SVGImageView) rootView.findViewById(R.id.pin_icon);
        pinImage.setSvgPaintColor(0xFF099FDE);
        pinImage.setSvgSrc(R.drawable.vacation_pin, getActivity());
        
        locationText = (TextView) rootView.findViewById(R.id.location_text);
        // Until a geo address arrives the row shows a placeholder text and ignores taps.
        locationText.setText("定位中...");
        locationRow.setClickable(false);

        // Must run after listView is found, since it attaches the click listener and adapter to
        // it.
        initList();
        locationManager = CTLocationManager.getInstance(getActivity());
        // Results arrive on LocationCallback, which updates locationText and locationRow's
        // clickability.
        locatingHandle = locationManager.startLocating(15000, new LocationCallback(), true);
        return rootView;
    }

    private void initList() {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 4) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 4).accessFunc(4, new Object[] {}, this);
            return;

        }

        items = new ArrayList<Object>();

        // mListAdapter is still null here, so this only stores nTextSize for rows inflated later.
        setItemTextSize(15);

        // set event
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int pos, long id) {
                if (ASMUtils.getInterface("2625bd5f4ddf3582e84ea847aa8c66e3", 1) != null) {

                    ASMUtils.getInterface("2625bd5f4ddf3582e84ea847aa8c66e3", 1).accessFunc(1,
                            new Object[] { adapterview, view, new Integer(pos), new Long(id) }, this);
                    return;

                }

                // The row's type is cast from level, so level must always match what setDatas last
                // put into items: provinces at 0, cities at 1, districts at 2.
                switch (level) {
                case 0:
                    selectedProvince = (ProvinceModel) items.get(pos);
                    // Loads this province's cities and moves to level 1.
                    showCities(selectedProvince.getName());
                    break;
                case 1:
                    selectedCityModel = (ProvinceCityModel) items.get(pos);
                    // Moves to level 2, or finishes at once if the city has no districts.
                    showCantons(selectedCityModel.getCityName());
                    break;
                case 2:
                    selectedCantonModel = (CityCantonModel) items.get(pos);
                    dropdownListener.onAddressSelected(selectedProvince, selectedCityModel, selectedCantonModel);
                    // Resetting level to 0 completes the selection before the fragment closes.
                    level = 0;
                    dismissSelf();
                    break;

                default:
                    break;
                }
            }
        });

        mListAdapter = new AddressAdapter();
        listView.setAdapter(mListAdapter);

        // Starts at the province level with the list passed in or loaded in onCreate.
        showProvinces();
    }

    private void showProvinces() {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 5) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 5).accessFunc(5, new Object[] {}, this);
            return;

        }

        level = 0;

        // Hiding cityLevelContainer also hides the breadcrumbs, which live at the city level.
        provinceLevelContainer.setVisibility(View.VISIBLE);
        cityLevelContainer.setVisibility(View.GONE);
        setDatas(provinceList);
    }

    private void showCities(String proName) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 6) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 6).accessFunc(6, new Object[] { proName }, this);
            return;

        }

        level = 1;

        provinceLevelContainer.setVisibility(View.GONE);
        cityLevelContainer.setVisibility(View.VISIBLE);
        breadcrumbContainer.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the district breadcrumb's space while no city has been
        // chosen.
        cantonContainer.setVisibility(View.INVISIBLE);

        // The list comes from selectedProvince's id; proName only sets the breadcrumb text, so
        // selectedProvince must already be set.
        cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
        provinceBreadcrumb.setText(proName);
        // Clears any city left over from an earlier pass down the levels.
        cityBreadcrumb.setText("");
        setDatas(cityList);
    }

    private void showCantons(String cityName) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 7) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 7).accessFunc(7, new Object[] { cityName }, this);
            return;

        }

        level = 2;

        // A null or empty result means the city has no districts, which takes the else branch
        // below.
        cantonList = AddressDBUtil.getDistrictsByCityId(selectedCityModel.getCityId());
        if (cantonList != null && cantonList.size() > 0) {
            provinceLevelContainer.setVisibility(View.GONE);
            cityLevelContainer.setVisibility(View.VISIBLE);
            breadcrumbContainer.setVisibility(View.VISIBLE);
            cantonContainer.setVisibility(View.VISIBLE);
            cityBreadcrumb.setText(cityName);
            cantonBreadcrumb.setText("");
            setDatas(cantonList);
        } else {
            // city without districts: finish the selection with an empty district
            selectedCantonModel = new CityCantonModel();
            selectedCantonModel.setCanton("");
            selectedCantonModel.setCantonName("");
            // Completes with an empty district model instead of showing an empty list.
            dropdownListener.onAddressSelected(selectedProvince, selectedCityModel, selectedCantonModel);
            level = 0;
            dismissSelf();
        }

    }

    /**
     * Receives the final choice; the district may be an empty placeholder model, and from the
     * location row any argument may be null.
     */
    public static interface OnDropdownItemClickListener {
        public void onAddressSelected(ProvinceModel province, ProvinceCityModel city, CityCantonModel canton);
    }

    public void setOnDropdownItemClickListener(OnDropdownItemClickListener l) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 8) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 8).accessFunc(8, new Object[] { l }, this);
            return;

        }

        // Used at all three completion points, so it has to be set before the user can finish a
        // selection.
        dropdownListener = l;
    }

    /**
     * Null input is ignored and the previous rows stay; otherwise the rows are replaced and the
     * list is redrawn.
     */
    public void setDatas(List<?> newDatas) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 9) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 9).accessFunc(9, new Object[] { newDatas }, this);
            return;

        }

        if (newDatas == null)
            return;
        items.clear();
        items.addAll(newDatas);

        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads items directly, so its count and rows always reflect the latest setDatas call.
     */
    public class AddressAdapter extends BaseAdapter {

        public int getCount() {
            if (ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 1) != null) {

                return ((Integer) ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 1).accessFunc(1, new Object[] {}, this)).intValue();

            }

            return items.size();
        }

        public Object getItem(int position) {
            if (ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 2) != null) {

                return ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 2).accessFunc(2, new Object[] { new Integer(position) }, this);

            }

            return items.get(position);
        }

        public long getItemId(int position) {
            if (ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 3) != null) {

                return ((Long) ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 3).accessFunc(3, new Object[] { new Integer(position) }, this)).longValue();

            }

            // The id is just the position, since rows have no stable identifier.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 4) != null) {

                return (View) ASMUtils.getInterface("00b3a68183c58a784030eeb6cc4328f9", 4)
                        .accessFunc(4, new Object[] { new Integer(position), convertView, parent }, this);

            }

            // Height, size, gravity and colour are set only when a row is first inflated; recycled
            // rows keep the style they were created with.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.common_address_list_check_item, null, false);

                CheckedTextView textView = (CheckedTextView) convertView;
                textView.setHeight(itemHeight);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nTextSize);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(0xff666666);

            }

            CheckedTextView textView = (CheckedTextView) convertView;
            Object item = items.get(position);
            // Model rows show their toString() text, which is also what the provinceName match
            // below compares against.
            if (item instanceof CharSequence)
                textView.setText((CharSequence) item);
            else
                textView.setText(item.toString());
            // Cleared first because a recycled row may still be checked from the item it showed
            // before.
            textView.setChecked(false);

            // mark the province passed in the arguments
            if (item instanceof ProvinceModel && !StringUtil.emptyOrNull(provinceName)
                    && item.toString().contains(provinceName)) {
                textView.setChecked(true);
            }

            return convertView;
        }


    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 10) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 10).accessFunc(10, new Object[] { v }, this);
            return;

        }

        // Two kinds of shortcut follow: some buttons only open a province's city list, while
        // others also search that list for the first city whose name starts with a given prefix
        // and open its districts.
        if (v.getId() == R.id.beijing_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("北京");
            // When the lookup finds nothing, the breadcrumb shows an empty name.
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
        } else if (v.getId() == R.id.shanghai_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("上海");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
        } else if (v.getId() == R.id.guangzhou_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("广东");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
            // Reloads the same list showCities just loaded so it can be searched here.
            cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
            for (ProvinceCityModel cityModel : cityList) {
                if (cityModel.getCityName().startsWith("广州")) {
                    selectedCityModel = cityModel;
                    break;
                }
            }
            if (selectedCityModel != null) {
                // This can finish the selection and dismiss at once when the city has no
                // districts.
                showCantons(selectedCityModel.getCityName());
            }
        } else if (v.getId() == R.id.shenzhen_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("广东");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
            cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
            for (ProvinceCityModel cityModel : cityList) {
                if (cityModel.getCityName().startsWith("深圳")) {
                    selectedCityModel = cityModel;
                    break;
                }
            }
            if (selectedCityModel != null) {
                showCantons(selectedCityModel.getCityName());
            }
        } else if (v.getId() == R.id.hangzhou_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("浙江");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
            cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
            for (ProvinceCityModel cityModel : cityList) {
                if (cityModel.getCityName().startsWith("杭州")) {
                    selectedCityModel = cityModel;
                    break;
                }
            }
            if (selectedCityModel != null) {
                showCantons(selectedCityModel.getCityName());
            }
        } else if (v.getId() == R.id.chengdu_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("四川");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
            cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
            for (ProvinceCityModel cityModel : cityList) {
                if (cityModel.getCityName().startsWith("成都")) {
                    selectedCityModel = cityModel;
                    break;
                }
            }
            if (selectedCityModel != null) {
                showCantons(selectedCityModel.getCityName());
            }
        } else if (v.getId() == R.id.nanjing_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("江苏");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
            cityList = AddressDBUtil.getCitiesByProvinceId(selectedProvince.getId());
            for (ProvinceCityModel cityModel : cityList) {
                if (cityModel.getCityName().startsWith("南京")) {
                    selectedCityModel = cityModel;
                    break;
                }
            }
            if (selectedCityModel != null) {
                showCantons(selectedCityModel.getCityName());
            }
        } else if (v.getId() == R.id.chongqing_button) {
            selectedProvince = AddressDBUtil.getProvinceModelLikeProName("重庆");
            showCities(selectedProvince != null ? selectedProvince.getName() : "");
        } else if (v.getId() == R.id.province_breadcrumd) {
            // Going back to provinces replaces the chosen province and city with empty models.
            selectedProvince = new ProvinceModel();
            selectedCityModel = new ProvinceCityModel();
            showProvinces();
        } else if (v.getId() == R.id.breadcrumb_container) {
            selectedCityModel = new ProvinceCityModel();
            // Goes back to the current province's cities and discards the chosen city.
            showCities(selectedProvince.getName());
        }
    }

    /**
     * Calls notifyDataSetChanged only once the adapter exists, as during initList it does not yet.
     */
    public void setItemTextSize(int size) {
        if (ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 11) != null) {

            ASMUtils.getInterface("cc05cf2c3fa72e7b322006268ea0e620", 11).accessFunc(11, new Object[] { new Integer(size) }, this);
            return;

        }

        nTextSize = size;

        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from CTLocationManager; each one calls the superclass before updating this
     * fragment's location row.
     */
    class LocationCallback extends CTLocationListener {

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            if (ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 1) != null) {

                ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 1).accessFunc(1, new Object[] { failType }, this);
                return;

            }

            super.onLocationFail(failType);

            // The row stays unclickable, so a failed lookup can never be reported as a selection.
            locationText.setText("定位失败，请重启定位服务");
            locationRow.setClickable(false);
        }

        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate2d) {
            if (ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 2) != null) {

                ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 2).accessFunc(2, new Object[] { coordinate2d }, this);
                return;

            }

            // Only passes to the superclass; the row waits for the geo address.
            super.onCoordinateSuccess(coordinate2d);
        }

        @Override
        public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
            if (ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 3) != null) {

                ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 3).accessFunc(3, new Object[] { geoAddress }, this);
                return;

            }

            super.onGeoAddressSuccess(geoAddress);
            if (geoAddress != null) {
                // Stored here but not part of the text shown in the row.
                formattedAddress = geoAddress.formattedAddress;

                String locatedProvinceName = geoAddress.province;

                // match provinces by their first two characters
                if (!StringUtil.emptyOrNull(locatedProvinceName) && locatedProvinceName.length() > 2) {
                    locatedProvinceName = locatedProvinceName.substring(0, 2);
                }
                locatedProvince = AddressDBUtil.getProvinceModelLikeProName(locatedProvinceName);
                if (locatedProvince != null) {

                    // Overwrites the shared cityList without touching items, so the visible list
                    // is unchanged.
                    cityList = AddressDBUtil.getCitiesByProvinceId(locatedProvince.getId());
                    for (ProvinceCityModel cityModel : cityList) {
                        // Takes the first city whose name begins with the reported city name.
                        if (cityModel.getCityName().startsWith(geoAddress.city)) {
                            locatedCity = cityModel;
                            break;
                        }
                    }

                    // The row text joins province, city and district names with no separator, each
                    // part added only when it matched.
                    String locatedAddress = locatedProvince.getName();

                    if (locatedCity != null && !StringUtil.emptyOrNull(locatedCity.getCityName())) {
                        locatedAddress += locatedCity.getCityName();

                        cantonList = AddressDBUtil.getDistrictsByCityId(locatedCity.getCityId());
                        if (cantonList != null) {
                            for (CityCantonModel cantonModel : cantonList) {
                                // Takes the first district whose name begins with the reported
                                // district name.
                                if (cantonModel.getCantonName().startsWith(geoAddress.district)) {
                                    locatedCanton = cantonModel;
                                    break;
                                }
                            }
                        }
                    }

                    if (locatedCanton != null && !StringUtil.emptyOrNull(locatedCanton.getCantonName())) {
                        locatedAddress += locatedCanton.getCantonName();
                    }
                    
                    // Enabled once a province matched, even when the city or district did not.
                    locationText.setText(locatedAddress);
                    locationRow.setClickable(true);

                } else {
                    // No province matched, so the row stays disabled.
                    locationText.setText("定位失败");
                    locationRow.setClickable(false);
                }
            }
        }

        @Override
        public void onLocationCtripCity(CTCtripCity ctripCity) {
            if (ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 4) != null) {

                ASMUtils.getInterface("e7b56cbcecd496885e492d977c2f9eaf", 4).accessFunc(4, new Object[] { ctripCity }, this);
                return;

            }

            // Handled only by the superclass; this fragment keeps no state from it.
            super.onLocationCtripCity(ctripCity);
        }

    }

}
