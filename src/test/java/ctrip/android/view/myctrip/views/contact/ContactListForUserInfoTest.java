/*
 * Tests the contacts tab of CommonInfoActivity, opened with CurrentItem 2 for a signed-in user,
 * using the shared helpers of TravellerScreens. The editor is found as a fragment tagged with its
 * class name, and save taps the button inside its title bar. The tests check the contact rules (a
 * name first, then a phone or email) and check that adding, editing and deleting update both the
 * list and TravellerStore. They also cover the phone-book pick, a saved phone staying visible, and
 * how choosing another country code clears the number while choosing its stored code brings it
 * back.
 */
package ctrip.android.view.myctrip.views.contact;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.personinfo.contact.CtripContactManager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.TravellerStore;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab: add with the contact rules, edit and delete, the list following the store. */
@RunWith(RobolectricTestRunner.class)
public class ContactListForUserInfoTest {
    /**
     * The editor fragment is looked up by this tag, its class name.
     */
    private static final String EDITOR = ContactEditForUserInfo.class.getName();
    private CommonInfoActivity activity;

    @Before
    public void setUp() {
        signIn();
        // CurrentItem 2 opens the activity on the contacts tab.
        activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 2)).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        CtripLoginManager.logout();
    }

    private ListView list() {
        return activity.findViewById(R.id.contact_list);
    }

    private View editor() {
        return fragment(activity, EDITOR).getView();
    }

    private void save() {
        // The save button is the view tagged button inside the editor's title bar.
        tap(editor().findViewById(R.id.contact_new_title).findViewWithTag("button"));
    }

    @Test
    public void addEditAndDeleteAContact() {
        tap(activity.findViewById(R.id.add_contact_layout));
        // An empty form is refused first for the name, and a named form with neither phone nor
        // email is refused next.
        save();
        assertEquals(activity.getString(R.string.c_contact_chname_unright), ShadowToast.getTextOfLatestToast());

        type(editor(), R.id.contact_new_name, "张三");
        save();
        assertEquals(activity.getString(R.string.common_contact_needed_phone_email), ShadowToast.getTextOfLatestToast());

        ((CtripEditText) editor().findViewById(R.id.ctl_contact_phone)).setEditorText("13812345678");
        type(editor(), R.id.contact_new_email, "zhang@mail.example");
        save();
        assertEquals(1, rows(list()));
        assertEquals("张三", ((TextView) row(list(), 0).findViewById(R.id.contact_name)).getText().toString());
        assertEquals("13812345678", TravellerStore.getInstance().listContacts().commonContacts.get(0).mobilePhone);
        // no code was picked: the number is stored under the +86 that the label shows
        assertEquals("86", TravellerStore.getInstance().listContacts().commonContacts.get(0).countryCode);

        // Tapping a row opens the editor on that contact; its save replaces the row rather than
        // adding one.
        tap(row(list(), 0));
        type(editor(), R.id.contact_new_name, "张小三");
        save();
        assertEquals("张小三", ((TextView) row(list(), 0).findViewById(R.id.contact_name)).getText().toString());

        tap(row(list(), 0));
        tap(editor().findViewById(R.id.layout_confirm_delete));
        // Deleting asks for confirmation in the contact_delete dialog; only its positive button
        // removes the contact from the store and from the list.
        pressDialog(activity, "contact_delete", "positive");
        assertEquals(0, TravellerStore.getInstance().listContacts().commonContacts.size());
        assertEquals(0, rows(list()));
    }

    @Test
    public void thePhoneBookPicksAndASavedPhoneStaysShown() {
        tap(activity.findViewById(R.id.add_contact_layout));
        touch(editor().findViewById(R.id.cbg_contact_phonenumber_hint));
        // Touching the phone-book hint starts a content-picking intent.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        type(editor(), R.id.contact_new_name, "张三");
        ((CtripEditText) editor().findViewById(R.id.ctl_contact_phone)).setEditorText("13812345678");
        save();
        tap(row(list(), 0));
        // Reopening the saved contact must still show the phone field it was saved with.
        assertTrue(editor().findViewById(R.id.ctl_contact_phone).isShown());
    }

    private void pickCountryCode(int row) {
        tap(editor().findViewById(R.id.cbg_contact_phonenumber_layout));
        // The country-code dialog is the latest alert dialog; the row is picked by index, and the
        // idle lets the pick take effect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        idle();
    }

    @Test
    public void anotherCountryCodeClearsTheNumberAndItsOwnCodeBringsItBack() {
        CtripContactManager.CtripContactCommonModel stored = new CtripContactManager.CtripContactCommonModel();
        stored.cNName = "张三";
        stored.countryCode = "86";
        stored.mobilePhone = "13812345678";
        TravellerStore.getInstance().saveContact(stored);
        // The activity is rebuilt after the contact is saved, so the list is loaded with that
        // contact.
        activity = Robolectric.buildActivity(CommonInfoActivity.class, new Intent().putExtra("CurrentItem", 2)).setup().get();
        idle();
        tap(row(list(), 0));
        CtripEditText phone = editor().findViewById(R.id.ctl_contact_phone);
        TextView code = editor().findViewById(R.id.tv_countrycode);
        View phoneBook = editor().findViewById(R.id.contact_phones_RelativeLayout_domestic);

        // Row 4 gives +1: the stored number is cleared and the phone-book entry is hidden.
        pickCountryCode(4);
        assertEquals("+1", code.getText().toString());
        assertEquals(View.GONE, phoneBook.getVisibility());
        assertEquals("", phone.getEditorText());

        // Row 0 gives +86 back: the stored number returns and the phone-book entry shows again.
        pickCountryCode(0);
        assertEquals("+86", code.getText().toString());
        assertEquals(View.VISIBLE, phoneBook.getVisibility());
        assertEquals("13812345678", phone.getEditorText());
    }
}
