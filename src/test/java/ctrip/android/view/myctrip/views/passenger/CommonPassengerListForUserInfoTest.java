/*
 * Works the passenger list on the common-info screen and its add/edit editor for a signed-in
 * member. stored seeds passengers straight into TravellerStore with a Chinese name, nationality,
 * gender, birthday and one ID card, which are the fields the add test has to fill in. The helpers
 * look up the editor fragment by its class-name tag on every call, so they reach the current
 * editor, or get null once it has closed. Results are checked both in the list rows and in the
 * store.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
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

import java.util.ArrayList;

import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CTNationalitySelActivity;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.TravellerStore;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passengers tab of the common-info screen with its add/edit page. */
@RunWith(RobolectricTestRunner.class)
public class CommonPassengerListForUserInfoTest {
    /**
     * Every helper below finds the editor fragment by this class-name tag.
     */
    private static final String EDITOR = CommonPassengerEditBaseFragment.class.getName();
    private CommonInfoActivity activity;

    @Before
    public void setUp() {
        signIn();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    /**
     * The screen is opened without extras, so it shows its default tab, and the passenger tests
     * rely on that.
     */
    private void open() {
        activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent()).setup().get();
        idle();
    }

    private ListView list() {
        return activity.findViewById(R.id.passenger_list_view);
    }

    private View editor() {
        return fragment(activity, EDITOR).getView();
    }

    private void save() {
        tap(editor().findViewById(R.id.passenger_edit_title).findViewWithTag("button"));
    }

    private String error() {
        return ((TextView) editor().findViewById(R.id.passenger_edit_error)).getText().toString();
    }

    private static CtripPassengerModel stored(String name) {
        CtripPassengerModel passenger = new CtripPassengerModel();
        passenger.nameCN = name;
        passenger.nationality = "CN";
        passenger.gender = 1;
        passenger.birthday = "19491231";
        IDCardChildModel card = new IDCardChildModel(1, "身份证");
        card.iDCardNo = "11010519491231002X";
        passenger.iDCardOperateItemList.add(card);
        // Returns the stored model, which the picker test passes back as already selected.
        return TravellerStore.getInstance().savePassenger(passenger, true);
    }

    @Test
    public void addShowsTheValidatorsErrorsThenSavesAndListsThePassenger() {
        open();
        // Each save below fails on exactly one field, so the assertions pin the validator's order:
        // Chinese name, card number, nationality, then gender.
        tap(activity.findViewById(R.id.passenger_empty_add));
        save();
        assertEquals(activity.getString(R.string.passenger_cn_name_empty), error());

        type(editor(), R.id.passenger_edit_name_cn, "张三");
        // Seventeen characters lack the check character, so the ID check fails before nationality
        // is looked at.
        type(editor(), R.id.passenger_edit_card_no, "11010519491231002");
        save();
        assertEquals(activity.getString(R.string.passenger_idcard_error), error());

        type(editor(), R.id.passenger_edit_card_no, "11010519491231002X");
        save();
        assertEquals(activity.getString(R.string.passenger_nationality_empty), error());

        // nationality: the picker screen, China
        tap(editor().findViewById(R.id.passenger_edit_nationality));
        // Robolectric records the picker intent but does not start it, so the picker is built by
        // hand from the recorded intent.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        CTNationalitySelActivity picker = Robolectric.buildActivity(CTNationalitySelActivity.class, pick).setup().get();
        idle();
        // The nation list is the second child of the NationList fragment's view, and its first row
        // is the country that gets stored as CN.
        ListView nations = (ListView) ((ViewGroup) picker.getSupportFragmentManager().findFragmentByTag("NationList").getView()).getChildAt(1);
        shadowOf(nations).performItemClick(0);
        idle();
        assertTrue(picker.isFinishing());
        save();
        assertEquals(activity.getString(R.string.passenger_gender_empty), error());

        tap(editor().findViewById(R.id.passenger_edit_gender_male));
        tap(editor().findViewById(R.id.passenger_edit_birthday));
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker counts months from zero, so 11 is December and the stored birthday becomes
        // 19491231.
        first(dates, DatePicker.class).updateDate(1949, 11, 31);
        tap(dates.findViewWithTag("ok"));
        save();

        // A successful save removes the editor fragment, so looking it up by tag returns null.
        assertNull(fragment(activity, EDITOR));
        assertEquals(1, rows(list()));
        assertEquals("张三", ((TextView) row(list(), 0).findViewById(R.id.passenger_item_name_cn)).getText().toString());
        ArrayList<CtripPassengerModel> all = TravellerStore.getInstance().listPassengers();
        assertEquals("CN", all.get(0).nationality);
        assertEquals("19491231", all.get(0).birthday);
    }

    @Test
    public void editAndDeleteChangeTheStoredPassengerAndTheList() {
        stored("李四");
        open();
        // Tapping a row opens the editor filled from the stored passenger, and only the name is
        // changed.
        tap(row(list(), 0));
        type(editor(), R.id.passenger_edit_name_cn, "李小四");
        save();
        assertEquals("李小四", ((TextView) row(list(), 0).findViewById(R.id.passenger_item_name_cn)).getText().toString());

        tap(row(list(), 0));
        tap(editor().findViewById(R.id.passenger_edit_delete));
        // Delete asks first, and the positive button of the passenger_delete dialog removes the
        // passenger from both the store and the list.
        pressDialog(activity, "passenger_delete", "positive");
        assertEquals(0, TravellerStore.getInstance().listPassengers().size());
        assertEquals(0, rows(list()));
    }

    @Test
    public void cardTypeIsPickedFromTheTypeList() {
        stored("王五");
        open();
        tap(row(list(), 0));
        tap(editor().findViewById(R.id.passenger_edit_card_type));
        DialogFragment types = (DialogFragment) fragment(activity, "passenger_card_type");
        ViewGroup items = types.getView().findViewById(R.id.card_items_content);
        // The rows are scanned for the one whose name reads as the passport type. Children without
        // a card_type_name view are skipped, and contentEquals compares with the CharSequence the
        // TextView returns.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.card_type_name);
            if (name != null && "护照".contentEquals(name.getText())) {
                tap(items.getChildAt(i).findViewById(R.id.card_type_container));
            }
        }
        assertEquals("护照", ((CtripInfoBar) editor().findViewById(R.id.passenger_edit_card_type)).getmValueText().getText().toString());
    }

    @Test
    public void thePickerListsAChosenPassengerBesideOneWithoutCards() {
        CtripPassengerModel chosen = stored("李四");
        CtripPassengerModel noCards = new CtripPassengerModel();
        noCards.nameCN = "王五";
        TravellerStore.getInstance().savePassenger(noCards, true);
        open();
        ArrayList<CtripPassengerModel> selected = new ArrayList<>();
        selected.add(chosen);
        // The picker opens with the first passenger marked as selected, while the second passenger
        // has no cards at all.
        CTCommonPassenger.goToCommonPassengerList(null, activity, null, 1, selected);
        View picker = fragment(activity, CommonPassengerListBaseFragment.class.getName()).getView();
        // Both must appear as groups, so a passenger without cards is not hidden beside a selected
        // one.
        assertEquals(2, ((ExpandableListView) picker.findViewById(R.id.cpt_person_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theCardTypeListSurvivesTurningTheScreen() {
        stored("王五");
        ActivityController<CommonInfoActivity> controller = Robolectric.buildActivity(CommonInfoActivity.class, new Intent()).setup();
        activity = controller.get();
        idle();
        tap(row(list(), 0));
        tap(editor().findViewById(R.id.passenger_edit_card_type));
        // recreate destroys the activity and builds a new one from saved state, which must bring
        // the card-type dialog back under the same tag and of the same class.
        activity = controller.recreate().get();
        idle();
        assertTrue(fragment(activity, "passenger_card_type") instanceof CommonPassengerCardTypeListView);
    }
}
