/*
 * Signs a member in, hosts the profile edit fragment in a plain base activity and sets text in its
 * email field. The field's filter applies to set text as well as to typing: both angle brackets
 * vanish and the cursor is left at the end.
 */
package ctrip.android.view.myctrip.util;

import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.fragment.UserInfoEditFragment;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static org.junit.Assert.assertEquals;

/** The profile editor's fields drop every angle bracket the member types. */
@RunWith(RobolectricTestRunner.class)
public class EditTextBracketFilterTest {
    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void bracketsTypedIntoTheEmailAreDropped() {
        MemberServer.reset();
        MemberServer.get().addMember("U1", "oldpass123");
        CtripLoginManager.login("U1", "oldpass123");
        // setup runs the activity to resumed so its fragment manager can take the transaction.
        FragmentManager fm = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get().getSupportFragmentManager();
        CtripFragmentExchangeController.addFragment(fm, new UserInfoEditFragment(), "edit");
        // Runs the add now so the fragment's view exists for the lookup below.
        fm.executePendingTransactions();
        CtripEditableInfoBar email = fm.findFragmentByTag("edit").getView().findViewById(R.id.edit_useremail_bar_bar);

        EditText field = email.getmEditText();
        field.setText("a<b>c@x.cn");
        assertEquals("abc@x.cn", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }
}
