/*
 * Tests the history helper singleton directly: it keeps at most 25 entries with the newest first,
 * keeps a signed-in member's history apart from the guest's, attaches page titles to scans by URL
 * prefix, and throws IOException when storage is not mounted. setUp marks storage mounted, resets
 * the local member server and signs out, so each test starts as a guest.
 */
package ctrip.android.view.myctrip.QRCode.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;

import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

@RunWith(RobolectricTestRunner.class)
public class QRScanHistoryHelperTest {

    private final QRScanHistoryHelper helper = QRScanHistoryHelper.getInstance();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MemberServer.reset();
        CtripLoginManager.logout();
    }

    /**
     * Only id and code are set; datetime and the title field keep their defaults.
     */
    private static ScanInfo scan(String id, String code) {
        ScanInfo info = new ScanInfo();
        info.id = id;
        info.qrCode = code;
        return info;
    }

    @Test
    public void theHistoryKeepsTheNewest25() throws Exception {
        // Thirty scans are added. The kept 25 run from "code 30" at index 0 down to "code 6" at
        // index 24 (30 − 24).
        for (int i = 1; i <= 30; i++) {
            helper.addScanInfo(scan("id" + i, "code " + i));
        }
        assertEquals(25, helper.readHistory().list.size());
        assertEquals("code 30", helper.readHistory().list.get(0).qrCode);
        assertEquals("code 6", helper.readHistory().list.get(24).qrCode);
    }

    @Test
    public void aSignedInMemberHasAHistoryOfItsOwnApartFromTheGuests() throws Exception {
        helper.addScanInfo(scan("g", "guest code"));
        MemberServer.get().addMember("M123", "pw");
        CtripLoginManager.login("M123", "pw");
        // A member with no scans yet reads null, not the guest's list.
        assertNull(helper.readHistory());
        helper.addScanInfo(scan("m", "member code"));
        assertEquals("member code", helper.readHistory().list.get(0).qrCode);
        assertEquals(1, helper.readHistory().list.size());

        CtripLoginManager.logout();
        // After signing out, the guest history is returned unchanged, still holding one entry.
        assertEquals("guest code", helper.readHistory().list.get(0).qrCode);
        assertEquals(1, helper.readHistory().list.size());
    }

    @Test
    public void aPageTitleIsStoredOnTheScansItsUrlStartsWith() throws Exception {
        helper.addScanInfo(scan("a", "https://example.com/a"));
        helper.addScanInfo(scan("b", "https://example.com/b"));
        // The loaded URL starts with the stored "…/a", so only scan a gets the title. a sits at
        // index 1 because b is newer, and b keeps a null title.
        helper.finishedReadPageTitle("https://example.com/a?from=scan", "Page A");
        assertEquals("Page A", helper.readHistory().list.get(1).tile);
        assertNull(helper.readHistory().list.get(0).tile);
    }

    @Test(expected = IOException.class)
    public void withoutStorageTheHistoryCannotBeRead() throws Exception {
        // With storage removed, reading throws IOException instead of returning null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        helper.readHistory();
    }
}
