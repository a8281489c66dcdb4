package ctrip.android.view.myctrip.manager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolBarManagerTest {
    /**
     * Read only after the main looper is idled, where the tests expect the result to have been
     * delivered.
     */
    private final List<ModelResults.SenateUrlResult> results = new ArrayList<>();

    @Subscribe
    public void onEvent(ModelResults.SenateUrlResult result) {
        results.add(result);
    }

    @Before
    public void setUp() {
        MemberServer.reset();
        // Login is left to each test so that aGuestGetsNoSenate can run signed out.
        MemberServer.get().addMember("u1", "pass1234").store("senate").put("senateUrl", "https://m.travel.example/senate/u1");
        CtripEventBus.register(this);
    }

    @After
    public void tearDown() {
        CtripEventBus.unregister(this);
        CtripLoginManager.logout();
    }

    @Test
    public void theMembersSenateTakesTheLastToolPlace() {
        CtripLoginManager.login("u1", "pass1234");
        ToolBarManager.requestSenateUrl();
        // One idle is expected to be enough for the senate result to be posted.
        shadowOf(getMainLooper()).idle();

        assertTrue(results.get(0).success);
        List<ToolBarItem> tools = ToolBarManager.getToolBarItemsWithSenate(results.get(0).response);
        ToolBarItem last = tools.get(tools.size() - 1);
        assertEquals("https://m.travel.example/senate/u1", last.linkUrl);
        // Strips the prefix and parses the rest as a resource id; anything that is not a number
        // fails the test.
        int icon = Integer.parseInt(last.imgUrl.replace("drawable://", ""));
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(icon));
    }

    @Test
    public void aGuestGetsNoSenate() {
        ToolBarManager.requestSenateUrl();
        shadowOf(getMainLooper()).idle();
        // Without a login the request still answers, but with success false.
        assertFalse(results.get(0).success);
    }

    @Test
    public void everyDefaultToolShowsItsIcon() {
        for (ToolBarItem item : ToolBarManager.getDefaultToolBarItems()) {
            // The item's title is the assertion message, so a failure names the tool whose icon is
            // missing.
            assertNotNull(item.title, RuntimeEnvironment.getApplication().getDrawable(Integer.parseInt(item.imgUrl.replace("drawable://", ""))));
        }
    }
}
