/*
 * Tests SenderManager's member download and its listener list. u1 is seeded with a nickname; each
 * test signs in, adds a BusinessDataCallback, starts a download and reads the state through
 * accessState with Read. The state is isLoading until the main looper runs, then isLoadingSuccess,
 * with the refreshed nickname in the login model and exactly one callback. A later direct
 * notifyListeners call reaches nobody, and a listener removed before the download hears nothing.
 */
package ctrip.android.view.myctrip.sender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.view.myctrip.BusinessDataCallback;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SenderManagerTest {
    /**
     * The success flag of each callback, in order, so the tests can count calls.
     */
    private final List<Boolean> heard = new ArrayList<>();
    private final BusinessDataCallback listener = new BusinessDataCallback() {
        @Override
        public void GetDataFinished(boolean success, BusinessResponseEntity response) {
            heard.add(success);
        }
    };
    private SenderManager manager;

    @Before
    public void setUp() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "pass1234").profile.nickName = "traveller";
        manager = new SenderManager();
    }

    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void loadingTheMemberNotifiesEachListenerOnce() {
        CtripLoginManager.login("u1", "pass1234");
        // The nickname is renamed on the server after login, so the new value can come only from
        // the download.
        MemberServer.get().member("u1").profile.nickName = "renamed";
        manager.addListener(listener);
        manager.startDownload(false);
        // The reply is delivered through the main looper, so before idling the state is still
        // loading and no callback has run.
        assertEquals(DownloaderStateEnum.isLoading, manager.accessState(OperateStateEnum.Read, null));
        assertTrue(heard.isEmpty());

        shadowOf(getMainLooper()).idle();
        assertEquals(DownloaderStateEnum.isLoadingSuccess, manager.accessState(OperateStateEnum.Read, null));
        assertEquals("renamed", CtripLoginManager.getUserModel().nickName);
        assertEquals(1, heard.size());

        // A direct notify after the download does not reach the listener again.
        manager.notifyListeners(false, null);
        assertEquals(1, heard.size());
    }

    @Test
    public void removedListenersHearNothing() {
        CtripLoginManager.login("u1", "pass1234");
        manager.addListener(listener);
        // The listener is removed before the download starts, so nothing should be heard after the
        // reply.
        manager.removeListener(listener);
        manager.startDownload(false);
        shadowOf(getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }
}
