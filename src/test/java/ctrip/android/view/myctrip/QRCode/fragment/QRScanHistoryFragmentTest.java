/*
 * Robolectric tests of the QR scan history screen. setUp stores three scan records through the
 * shared history helper and only then builds the activity, so the list starts out filled from
 * stored data. Two helpers read back what the ListView shows and what the helper holds, so each
 * test can check that a UI action changes both the same way. The tests cover newest-first order,
 * deleting one row through a confirmation dialog, deleting checked rows and clearing in edit mode,
 * and the swipe that uncovers a row's delete button.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.QRScanHistoryActivity;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.android.view.myctrip.widget.SlideItemView;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;

@RunWith(RobolectricTestRunner.class)
public class QRScanHistoryFragmentTest {

    private QRScanHistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        // The history lives on external storage, so it must be marked mounted before any write;
        // the helper test shows that a read throws IOException when it is removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 1; i <= 3; i++) {
            ScanInfo info = new ScanInfo();
            info.id = "id" + i;
            info.qrCode = "code " + i;
            // The datetime values 1000, 2000 and 3000 ms rise with i, so "code 3" is the newest
            // record and should be listed first.
            info.datetime = i * 1000L;
            QRScanHistoryHelper.getInstance().addScanInfo(info);
        }
        // The activity is built after the writes, so it reads all three records when it is
        // created.
        activity = Robolectric.buildActivity(QRScanHistoryActivity.class).setup().get();
    }

    private List<String> shownTitles() {
        ListView list = activity.findViewById(R.id.history_listview);
        // populateItems makes the shadow lay out the adapter's rows; without it the ListView can
        // have no children here.
        shadowOf(list).populateItems();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.history_title);
            // Children without a title view are skipped instead of failing the lookup.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private List<String> storedCodes() throws Exception {
        List<String> codes = new ArrayList<>();
        // The stored list is read through the helper, not the view, so a deleted row can be told
        // apart from a row that is only hidden.
        for (ScanInfo info : QRScanHistoryHelper.getInstance().readHistory().list) {
            codes.add(info.qrCode);
        }
        return codes;
    }

    @Test
    public void theHistoryIsListedNewestFirstAndARowIsDeletedAfterConfirming() throws Exception {
        assertEquals(List.of("code 3", "code 2", "code 1"), shownTitles());

        ListView list = activity.findViewById(R.id.history_listview);
        // With newest-first order, child 1 is "code 2".
        list.getChildAt(1).findViewById(R.id.history_delete_button).performClick();
        CtripBaseDialogFragmentV2 dialog = (CtripBaseDialogFragmentV2) activity.getSupportFragmentManager()
                .findFragmentByTag("qrcode_record_delete_dialog");
        // The delete happens only after the dialog's positive button, found by its view tag, is
        // clicked.
        dialog.getView().findViewWithTag("positive").performClick();

        assertEquals(List.of("code 3", "code 1"), storedCodes());
        assertEquals(List.of("code 3", "code 1"), shownTitles());
    }

    @Test
    public void inEditModeTheCheckedRowsAreDeletedAndClearEmptiesTheHistory() throws Exception {
        activity.findViewById(R.id.edit_button).performClick();
        ListView list = activity.findViewById(R.id.history_listview);
        // Called only for its populateItems side effect, so that getChildAt returns rows with
        // checkboxes.
        shownTitles();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.history_checkbox)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.history_checkbox)).setChecked(true);
        // Rows 0 and 2 are "code 3" and "code 1", so only "code 2" should remain.
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals(List.of("code 2"), storedCodes());
        assertEquals(List.of("code 2"), shownTitles());

        activity.findViewById(R.id.edit_button).performClick();
        activity.findViewById(R.id.clear_button).performClick();
        assertTrue(storedCodes().isEmpty());
        // An empty history shows the no-data layout and hides the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void swipingARowLeftUncoversItsDeleteButton() throws Exception {
        ListView list = activity.findViewById(R.id.history_listview);
        // Idling runs the pending layout, so the row has a size and position before touch
        // coordinates are taken from it.
        shadowOf(Looper.getMainLooper()).idle();
        SlideItemView row = (SlideItemView) list.getChildAt(0);
        // The touch stays at the row's vertical middle while x moves.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // a finger from the right edge of the row to its left edge
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.6f},
                {MotionEvent.ACTION_MOVE, 0.1f}, {MotionEvent.ACTION_UP, 0.1f}}) {
            // x is a fraction of the row width; for a width of 1000 px the events land at 900,
            // 600, 100 and 100. All events share one down time.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], step[1] * row.getWidth(), y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap ListView posts on release
        View delete = row.findViewById(R.id.history_delete_button);
        // Open means the row has scrolled by exactly the width of its delete button.
        assertEquals(SlideItemView.STATE_OPEN, row.getStatus());
        assertTrue(delete.getWidth() > 0);
        assertEquals(delete.getWidth(), row.getScrollX());
    }
}
