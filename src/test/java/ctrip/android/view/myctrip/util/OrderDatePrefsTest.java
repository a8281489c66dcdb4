/*
 * Checks that the unpaid-order badge time is stored per signed-in member. One prefs object is kept
 * across sign-ins. A time written for one member is not seen by another member or by a guest, and
 * it comes back when the first member signs in again.
 */
package ctrip.android.view.myctrip.util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDatePrefsTest {
    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void badgeTimesAreKeptPerMember() {
        MemberServer.reset();
        MemberServer.get().addMember("a", "pass1234");
        MemberServer.get().addMember("b", "pass1234");
        OrderDatePrefs prefs = new OrderDatePrefs();

        CtripLoginManager.login("a", "pass1234");
        prefs.setUnpayOrderDatetime("20260101120000");
        // Signing in as b without signing out switches the member the prefs read for.
        CtripLoginManager.login("b", "pass1234");
        assertEquals("", prefs.getUnpayOrderDatetime());
        prefs.setUnpayOrderDatetime("20260202120000");
        CtripLoginManager.logout();
        assertEquals("", prefs.getUnpayOrderDatetime());

        CtripLoginManager.login("a", "pass1234");
        assertEquals("20260101120000", prefs.getUnpayOrderDatetime());
    }
}
