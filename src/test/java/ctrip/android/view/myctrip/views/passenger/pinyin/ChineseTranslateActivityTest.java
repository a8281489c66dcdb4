/*
 * Drives ChineseTranslateActivity the way a caller would: it starts the screen with a name and a
 * callback, builds the screen from the intent that start produced, and runs the main looper. Each
 * callback is recorded as one string. A name with one reading per character finishes at once.
 * Otherwise a surname dialog and then a given-name dialog appear, and each is confirmed with its
 * right button.
 */
package ctrip.android.view.myctrip.views.passenger.pinyin;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.basebusiness.pinyin.ChineseTranslateCallback;
import ctrip.android.view.myctrip.R;

import static ctrip.android.view.myctrip.views.TravellerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Chinese name to pinyin: readings picked in the choice dialogs where a character has several. */
@RunWith(RobolectricTestRunner.class)
public class ChineseTranslateActivityTest {
    /**
     * Holds one entry per callback: the code, the family name and the given name, joined by
     * spaces.
     */
    private final ArrayList<String> result = new ArrayList<String>();

    private ChineseTranslateActivity translate(String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChineseTranslateActivity.start(caller, name, new ChineseTranslateCallback() {
            @Override
            public void onTransResult(int code, String familyName, String givenName) {
                result.add(code + " " + familyName + " " + givenName);
            }
        });
        // start only launches through the caller, so the test takes the recorded intent and builds
        // the screen itself.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ChineseTranslateActivity activity = Robolectric.buildActivity(ChineseTranslateActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void aNameWithOneReadingPerCharacterNeedsNoChoice() {
        ChineseTranslateActivity activity = translate("王小明");
        // The callback gives code 0, with the pinyin upper-cased and the given-name syllables run
        // together.
        assertEquals("0 WANG XIAOMING", result.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRepeatedGivenNameCharacterIsKept() {
        translate("王芳芳");
        assertEquals("0 WANG FANGFANG", result.get(0));
    }

    @Test
    public void severalReadingsAreChosenInTheDialogs() {
        ChineseTranslateActivity activity = translate("单行");
        // surname: 单 has several readings; the one picked is "shan"
        android.view.View surname = fragment(activity, "customer_more_last_name").getView();
        GridView readings = first(surname, GridView.class);
        // Goes through every reading in the surname grid and clicks the one whose text ends in
        // shan.
        for (int i = 0; i < readings.getAdapter().getCount(); i++) {
            android.widget.TextView text = readings.getAdapter().getView(i, null, readings).findViewById(R.id.py_item_text);
            if (text.getText().toString().endsWith("shan")) {
                shadowOf(readings).performItemClick(i);
                readings.getAdapter().getView(i, null, readings);
            }
        }
        // Confirming the surname dialog brings up the given-name dialog, which is found by its
        // fragment tag.
        tap(surname.findViewById(R.id.py_dialog_right_button));
        // given name: 行 too; the first reading is kept
        tap(fragment(activity, "customer_more_first_name").getView().findViewById(R.id.py_dialog_right_button));
        assertEquals("0 SHAN XING", result.get(0));
    }
}
