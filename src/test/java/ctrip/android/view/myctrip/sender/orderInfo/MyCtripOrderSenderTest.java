package ctrip.android.view.myctrip.sender.orderInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ctrip.business.login.CtripLoginManager;
import ctrip.business.util.FileUtil;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCtripOrderSenderTest {
    private final MyCtripOrderSender sender = MyCtripOrderSender.getInstance();
    private final File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "webapp_data/myctrip/myctrip_offlineorder.txt");

    @Before
    public void setUp() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "pass1234");
        JSONObject order = new JSONObject();
        order.put("bizType", "Train");
        order.put("orderTitle", "G1 Beijing-Shanghai");
        order.put("status", "NotTravel");
        MemberServer.get().addOrder("u1", order);
        sender.reset();
        saved.delete();
    }

    @After
    public void signOut() {
        CtripLoginManager.logout();
    }

    @Test
    public void preloadSavesTheFirstOrderPageUntilReset() {
        CtripLoginManager.login("u1", "pass1234");
        sender.loadOrders();
        assertEquals("LOADING", sender.getStateName());

        shadowOf(getMainLooper()).idle();
        assertEquals("SUCCESS", sender.getStateName());
        assertTrue(sender.getLastLoadTime() > 0);
        JSONObject page = JSON.parseObject(FileUtil.file2String(saved));
        assertEquals("G1 Beijing-Shanghai", page.getJSONArray("OrderEnities").getJSONObject(0).getString("orderTitle"));

        sender.reset();
        assertEquals("INIT", sender.getStateName());
        assertEquals(0, sender.getLastLoadTime());
    }

    @Test
    public void preloadFailsForAGuest() {
        sender.loadOrders();
        shadowOf(getMainLooper()).idle();
        assertEquals("FAIL", sender.getStateName());
        assertEquals(0, sender.getLastLoadTime());
    }
}
