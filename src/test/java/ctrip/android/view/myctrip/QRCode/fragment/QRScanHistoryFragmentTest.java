package ctrip.android.view.myctrip.QRCode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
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

import java.util.ArrayList;
import java.util.List;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.QRScanHistoryActivity;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;

@RunWith(RobolectricTestRunner.class)
public class QRScanHistoryFragmentTest {

    private QRScanHistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 1; i <= 3; i++) {
            ScanInfo info = new ScanInfo();
            info.id = "id" + i;
            info.qrCode = "code " + i;
            info.datetime = i * 1000L;
            QRScanHistoryHelper.getInstance().addScanInfo(info);
        }
        activity = Robolectric.buildActivity(QRScanHistoryActivity.class).setup().get();
    }

    private List<String> shownTitles() {
        ListView list = activity.findViewById(R.id.history_listview);
        shadowOf(list).populateItems();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.history_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private List<String> storedCodes() throws Exception {
        List<String> codes = new ArrayList<>();
        for (ScanInfo info : QRScanHistoryHelper.getInstance().readHistory().list) {
            codes.add(info.qrCode);
        }
        return codes;
    }

    @Test
    public void theHistoryIsListedNewestFirstAndARowIsDeletedAfterConfirming() throws Exception {
        assertEquals(List.of("code 3", "code 2", "code 1"), shownTitles());

        ListView list = activity.findViewById(R.id.history_listview);
        list.getChildAt(1).findViewById(R.id.history_delete_button).performClick();
        CtripBaseDialogFragmentV2 dialog = (CtripBaseDialogFragmentV2) activity.getSupportFragmentManager()
                .findFragmentByTag("qrcode_record_delete_dialog");
        dialog.getView().findViewWithTag("positive").performClick();

        assertEquals(List.of("code 3", "code 1"), storedCodes());
        assertEquals(List.of("code 3", "code 1"), shownTitles());
    }

    @Test
    public void inEditModeTheCheckedRowsAreDeletedAndClearEmptiesTheHistory() throws Exception {
        activity.findViewById(R.id.edit_button).performClick();
        ListView list = activity.findViewById(R.id.history_listview);
        shownTitles();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.history_checkbox)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.history_checkbox)).setChecked(true);
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals(List.of("code 2"), storedCodes());
        assertEquals(List.of("code 2"), shownTitles());

        activity.findViewById(R.id.edit_button).performClick();
        activity.findViewById(R.id.clear_button).performClick();
        assertTrue(storedCodes().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
