/*
 * Takes one address through its whole life on the addresses tab of the common-info activity,
 * checking against the traveller store. setUp signs in through the shared helpers and opens the
 * activity on tab 1. The editor and the region picker are found as fragments tagged with their
 * class names. Each save taps the title bar's "button" view. The editor rejects saves one missing
 * field at a time, in the order the test fills them.
 */
package ctrip.android.view.myctrip.views.address;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.TravellerStore;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The addresses tab: add (with the region picker), edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressListForUserInfoTest {
    private static final String EDITOR = AddressEditForUserInfo.class.getName();
    private static final String REGION = CommonAddressSelectFragment.class.getName();
    private CommonInfoActivity activity;

    @Before
    public void setUp() {
        signIn();
        activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 1)).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private ListView list() {
        return activity.findViewById(R.id.address_refresh_list);
    }

    private View editor() {
        return fragment(activity, EDITOR).getView();
    }

    private void save() {
        // The "button" tag marks the save control inside the editor's title bar.
        tap(editor().findViewById(R.id.address_edit_title).findViewWithTag("button"));
    }

    @Test
    public void addPicksTheRegionThenEditAndDelete() {
        tap(activity.findViewById(R.id.add_address_layout_new));
        save();
        // An empty form fails on the recipient first.
        assertEquals(activity.getString(R.string.address_recipient_empty), ShadowToast.getTextOfLatestToast());

        type(editor(), R.id.address_edit_recipient, "张三");
        type(editor(), R.id.address_edit_phone, "13812345678");
        save();
        // With recipient and phone filled, the missing area is reported next.
        assertEquals(activity.getString(R.string.address_area_empty), ShadowToast.getTextOfLatestToast());

        tap(editor().findViewById(R.id.add_addr_area));
        View region = fragment(activity, REGION).getView();
        tap(region.findViewById(R.id.guangzhou_button));
        ListView districts = region.findViewById(R.id.address_list_view);
        // Picks the second district of the city's list; the picker then closes itself.
        shadowOf(districts).performItemClick(1);
        idle();
        assertEquals(null, fragment(activity, REGION));
        // The area bar shows province, city and district run together.
        assertEquals("广东广州市天河区", ((CtripInfoBar) editor().findViewById(R.id.add_addr_area)).getmValueText().getText().toString());

        type(editor(), R.id.address_edit_detail, "天河路1号");
        save();
        // After the save, the list follows the store.
        assertEquals(1, rows(list()));
        CustomerAddressItemModel stored = TravellerStore.getInstance().listAddresses().get(0);
        // The district is stored separately as the canton name.
        assertEquals("天河区", stored.cantonName);
        assertEquals("张三", ((TextView) row(list(), 0).findViewById(R.id.customer_name)).getText().toString());

        // The row's edit area opens the editor on the existing address.
        tap(row(list(), 0).findViewById(R.id.edit_area));
        type(editor(), R.id.address_edit_recipient, "李四");
        save();
        assertEquals("李四", ((TextView) row(list(), 0).findViewById(R.id.customer_name)).getText().toString());

        tap(row(list(), 0).findViewById(R.id.edit_area));
        tap(editor().findViewById(R.id.address_edit_delete));
        // Deleting asks for confirmation in the dialog tagged "address_delete".
        pressDialog(activity, "address_delete", "positive");
        assertEquals(0, TravellerStore.getInstance().listAddresses().size());
    }
}
