/*
 * Checks that the scan confirm dialog steps through the scanned passport fields one at a time and
 * writes the confirmed values into the passenger editor. A bare FragmentActivity hosts a fresh
 * editor, added under its class-name tag before the dialog opens. The dialog shows surname, given
 * name and number in turn in one editable field, and the last next closes it. A value edited
 * before pressing next must reach the editor in place of the scanned one.
 */
package ctrip.android.view.myctrip.views.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.view.myctrip.R;

@RunWith(RobolectricTestRunner.class)
public class CommonPsgCardScanConfirmFragmentTest {

    @Test
    public void theScannedPassportFieldsAreConfirmedOneByOneIntoThePassengerEditor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonPassengerEditBaseFragment editor = CommonPassengerEditBaseFragment.getNewInstance(new Bundle());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, editor, CommonPassengerEditBaseFragment.class.getName()).commitNow();

        Bundle scan = new Bundle();
        scan.putInt("CardType", 1);
        scan.putString("Surname", "ZHANG");
        scan.putString("Givename", "SAN");
        scan.putString("PassportNo", "E12345678");
        scan.putStringArrayList("ImageList", new ArrayList<String>());
        CommonPsgCardScanConfirmFragment confirm = CommonPsgCardScanConfirmFragment.getNewInstance(scan);
        confirm.show(activity.getSupportFragmentManager(), CommonPsgCardScanConfirmFragment.TAG);
        // show only queues the transaction, and running it here gives the dialog its view.
        activity.getSupportFragmentManager().executePendingTransactions();

        View screen = confirm.getView();
        CtripEditableInfoBar field = screen.findViewById(R.id.layout_info);
        assertEquals("ZHANG", field.getEditorText());
        // The surname is changed before next is pressed, so the editor must receive CHANG rather
        // than the scanned ZHANG.
        field.setEditorText("CHANG");
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("SAN", field.getEditorText());
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("E12345678", field.getEditorText());
        screen.findViewById(R.id.btn_next).performClick();
        // Drains the main looper so work posted by the last next has run before the dialog and the
        // editor are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommonPsgCardScanConfirmFragment.TAG));
        View editorView = editor.getView();
        assertEquals("CHANG", ((CtripEditableInfoBar) editorView.findViewById(R.id.passenger_edit_last_name)).getEditorText());
        assertEquals("SAN", ((CtripEditableInfoBar) editorView.findViewById(R.id.passenger_edit_first_name)).getEditorText());
        assertEquals("E12345678", ((CtripEditableInfoBar) editorView.findViewById(R.id.passenger_edit_card_no)).getEditorText());
    }
}
