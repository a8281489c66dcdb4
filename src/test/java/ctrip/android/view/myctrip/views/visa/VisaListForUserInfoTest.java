/*
 * Drives the visas tab of CommonInfoActivity for a signed-in user. The list starts edit screens by
 * intent, and the test builds each VisaEditActivity from that intent, fills it and saves it. The
 * list is then paused and resumed so it shows what TravellerStore now holds. signIn runs before
 * the screen is built, and logout runs after each test.
 */
package ctrip.android.view.myctrip.views.visa;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.TravellerStore;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The visas tab and its edit screen: add with the visa checks, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class VisaListForUserInfoTest {
    private ActivityController<CommonInfoActivity> controller;

    @Before
    public void setUp() {
        signIn();
        // CurrentItem 4 opens the visas tab.
        controller = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 4)).setup();
        idle();
    }

    @After
    public void tearDown() {
        // Signs out so the next test starts with no user.
        CtripLoginManager.logout();
    }

    private ListView list() {
        return controller.get().findViewById(R.id.passengerListView);
    }

    /** The edit screen the list started, and its form. */
    private VisaEditActivity editScreen() {
        // The list only starts the edit screen by intent, so the test builds it from that intent
        // and runs the looper to set up its form.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        VisaEditActivity edit = Robolectric.buildActivity(VisaEditActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    private static void save(VisaEditActivity edit) {
        // The save button is the title bar's child tagged button.
        tap(edit.findViewById(R.id.visa_info_edit_title_bar).findViewWithTag("button"));
    }

    private void backToList() {
        // Pausing and resuming serves as the return to the list, which then shows the visa just
        // saved or deleted.
        controller.pause().resume();
        idle();
    }

    @Test
    public void addEditAndDeleteAVisa() {
        // With no visas listed, the empty view is what opens a new visa.
        tap(controller.get().findViewById(R.id.passengerListEmptyView));
        VisaEditActivity edit = editScreen();
        // Saving the blank form reports the surname first, in the same order as the rules test.
        save(edit);
        assertEquals(edit.getString(R.string.personinfo_visainfo_null_surname), ShadowToast.getTextOfLatestToast());

        type(edit.findViewById(android.R.id.content), R.id.visa_info_edit_surname, "ZHANG");
        type(edit.findViewById(android.R.id.content), R.id.visa_info_edit_given_name, "SAN");
        type(edit.findViewById(android.R.id.content), R.id.visa_info_edit_passport_number, "E12345678");
        save(edit);
        assertEquals(edit.getString(R.string.personinfo_visainfo_null_destination), ShadowToast.getTextOfLatestToast());

        tap(edit.findViewById(R.id.visa_info_edit_destination));
        // The nation list is the second child of the NationList fragment's view, and its sixth
        // entry is stored as 日本.
        ListView nations = (ListView) ((ViewGroup) edit.getSupportFragmentManager().findFragmentByTag("NationList").getView()).getChildAt(1);
        shadowOf(nations).performItemClick(5);
        idle();
        tap(edit.findViewById(R.id.visa_info_edit_expiry_date));
        // The date dialog's button tagged ok accepts the date it shows, which fills the expiry.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ok"));
        save(edit);
        assertTrue(edit.isFinishing());

        backToList();
        assertEquals(1, rows(list()));
        // Each row shows the surname and the given name joined by a slash.
        assertEquals("ZHANG/SAN", ((TextView) row(list(), 0).findViewById(R.id.visaName)).getText().toString());
        assertEquals("日本", TravellerStore.getInstance().listVisas().visaItemList.get(0).destination);

        tap(row(list(), 0));
        edit = editScreen();
        type(edit.findViewById(android.R.id.content), R.id.visa_info_edit_given_name, "SI");
        save(edit);
        backToList();
        assertEquals("ZHANG/SI", ((TextView) row(list(), 0).findViewById(R.id.visaName)).getText().toString());

        tap(row(list(), 0));
        edit = editScreen();
        tap(edit.findViewById(R.id.visa_info_edit_delete));
        // Deleting needs the positive button of the visa_delete dialog.
        pressDialog(edit, "visa_delete", "positive");
        backToList();
        assertEquals(0, TravellerStore.getInstance().listVisas().visaItemList.size());
    }

    @Test
    public void aFingerOnAListedVisaEditsIt() {
        CtripVisaManager.CtripVisaModel visa = new CtripVisaManager.CtripVisaModel();
        visa.surName = "ZHANG";
        // The visa is stored first, and the screen is rebuilt afterwards so its list loads it.
        TravellerStore.getInstance().saveVisa(true, visa);
        controller = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 4)).setup();
        idle();
        // A touch on the row, not a click, is enough to start editing, so the intent's visa_data
        // has isAdd false.
        touch(list().getChildAt(0));
        assertEquals(false, shadowOf(controller.get()).getNextStartedActivity().getBundleExtra("visa_data").getBoolean("isAdd"));
    }
}
