package ctrip.android.view.myctrip.views.address;

import android.os.Bundle;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.R;
import ctrip.business.citylist.CityCantonModel;
import ctrip.business.citylist.ProvinceCityModel;
import ctrip.business.citylist.ProvinceModel;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The region picker: province, then city; a city without districts ends the pick with an empty district. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressSelectFragmentTest {
    @Test
    public void provinceThenACityWithoutDistricts() {
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        CommonAddressSelectFragment picker = CommonAddressSelectFragment.getNewInstance(new Bundle());
        final ArrayList<String> picked = new ArrayList<String>();
        picker.setOnDropdownItemClickListener(new CommonAddressSelectFragment.OnDropdownItemClickListener() {
            @Override
            public void onAddressSelected(ProvinceModel province, ProvinceCityModel city, CityCantonModel canton) {
                picked.add(province.getName() + "|" + city.getCityName() + "|" + canton.getCantonName());
            }
        });
        CtripFragmentExchangeController.addFragment(activity.getSupportFragmentManager(), picker, "region");
        idle();

        ListView rows = activity.findViewById(R.id.address_list_view);
        shadowOf(rows).performItemClick(0);      // 北京
        idle();
        shadowOf(rows).performItemClick(2);      // 朝阳区, a city of its own with no districts
        idle();

        assertEquals("北京|朝阳区|", picked.get(0));
        assertNull(fragment(activity, "region"));
    }
}
