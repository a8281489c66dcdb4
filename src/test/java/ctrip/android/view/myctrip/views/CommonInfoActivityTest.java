/*
 * Opens the tabbed common-info activity with the intents other screens send and checks what it
 * shows. Each test starts with a reset server and a signed-in member U1. open() builds the
 * activity to resumed and then idles the main looper, so the tabs' loads have finished before any
 * check.
 */
package ctrip.android.view.myctrip.views;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.bus.Bus;
import ctrip.android.host.HostActivity;
import ctrip.android.personinfo.visa.CtripVisaManager;
import ctrip.android.view.myctrip.R;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;
import ctrip.localserver.TravellerStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabbed common-info screen: its tab follows "CurrentItem" and each tab lists what is stored. */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoActivityTest {
    @Before
    public void signIn() {
        MemberServer.reset();
        MemberServer.get().addMember("U1", "pw123456");
        CtripLoginManager.login("U1", "pw123456");
    }

    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    private CommonInfoActivity open(Intent intent) {
        CommonInfoActivity activity = Robolectric.buildActivity(CommonInfoActivity.class, intent).setup().get();
        // Tab contents load through the looper; without idling, the lists would still be empty.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void currentItemFourOpensVisas() {
        CtripVisaManager.CtripVisaModel visa = new CtripVisaManager.CtripVisaModel();
        visa.surName = "ZHANG";
        visa.givenName = "SAN";
        visa.destination = "日本";
        visa.expiryDate = "2099-01-01";
        // Saved before the activity opens, so the visa tab's first load finds it.
        TravellerStore.getInstance().saveVisa(true, visa);

        CommonInfoActivity activity = open(new Intent().putExtra("CurrentItem", 4));

        assertEquals(4, ((ViewPager) activity.findViewById(R.id.common_info_viewpager)).getCurrentItem());
        ListView list = activity.findViewById(R.id.passengerListView);
        // The row is built straight from the adapter, so no layout pass is needed.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.visaName);
        // The name row joins surname and given name with a slash.
        assertEquals("ZHANG/SAN", name.getText().toString());
    }

    @Test
    public void signedOutThePassengerListByNameShowsItsLoadError() {
        CtripLoginManager.logout();
        // The bus route starts the activity from this host; the intent it started is captured and
        // replayed through open.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Bus.callData(host, "myctrip/goToPassengerList");
        CommonInfoActivity activity = open(shadowOf(host).getNextStartedActivity());

        // the passenger tab's load failed: its error panel shows
        assertTrue(((CtripLoadingLayout) activity.findViewById(R.id.passenger_loading_layout)).isShowingError());
    }

    @Test
    public void aConfirmedPassportScanOpensANewPassengerFilledWithIt() {
        // These extras carry the fields of a confirmed passport scan; with CardType 1 they open
        // the passenger editor prefilled.
        CommonInfoActivity activity = open(new Intent().putExtra("CardType", 1).putExtra("Surname", "ZHANG")
                .putExtra("Givename", "SAN").putExtra("PassportNo", "E12345678").putExtra("Birthdate", "19900101"));

        // The editor fragment is tagged with the edit base fragment's class name.
        android.view.View editor = activity.getSupportFragmentManager()
                .findFragmentByTag(ctrip.android.view.myctrip.views.passenger.CommonPassengerEditBaseFragment.class.getName()).getView();
        assertEquals("ZHANG", ((ctrip.android.basebusiness.ui.CtripEditableInfoBar) editor.findViewById(R.id.passenger_edit_last_name)).getEditorText());
        assertEquals("E12345678", ((ctrip.android.basebusiness.ui.CtripEditableInfoBar) editor.findViewById(R.id.passenger_edit_card_no)).getEditorText());
    }
}
