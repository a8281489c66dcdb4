package ctrip.android.view.myctrip.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.HotelOrderItem;
import ctrip.android.view.myctrip.model.entities.TrainOrderItem;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTipManagerTest {
    private final CountDownLatch posted = new CountDownLatch(1);
    private ModelResults.OrderListResult result;

    @Subscribe
    public void onEvent(ModelResults.OrderListResult event) {
        result = event;
        posted.countDown();
    }

    @Before
    public void signIn() {
        MemberServer.reset();
        MemberServer.get().addMember("u1", "pass1234");
        MemberServer.get().addOrder("u1", JSON.parseObject("{bizType:'Hotel',orderTitle:'Lakeside Inn',status:'NotTravel',"
                + "hotelOrderItems:[{checkInDateStr:'2026-05-01',hotelAddress:'1 Lake Rd',latitude:31.2,longitude:121.4,nightAmount:2,roomAmount:1}]}"));
        MemberServer.get().addOrder("u1", JSON.parseObject("{bizType:'Train',orderTitle:'G1',status:'NotTravel',"
                + "trainOrderItems:[{trainNumber:'G1',departureStation:'Beijing',arrivalStation:'Shanghai'}]}"));
        MemberServer.get().addOrder("u1", JSON.parseObject("{bizType:'Flight',orderTitle:'Paid',status:'AwaitReview'}"));
        CtripLoginManager.login("u1", "pass1234");
        CtripEventBus.register(this);
    }

    @After
    public void signOut() {
        CtripEventBus.unregister(this);
        CtripLoginManager.logout();
    }

    @Test
    public void upcomingOrdersArriveAsTheirCardsItems() throws Exception {
        OrderTipManager.fetchDetailOrderTips(42L, "u1", 31.2, 121.4, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(posted.await(5, TimeUnit.SECONDS));

        assertEquals(42L, result.timestamp);
        assertEquals(2, result.orderItems.size());
        HotelOrderItem hotel = (HotelOrderItem) result.orderItems.get(0);
        assertEquals("Lakeside Inn", hotel.orderTitle);
        assertEquals("Hotel", hotel.bizType);
        assertEquals(2, hotel.nightAmount);
        assertEquals(121.4, hotel.longitude, 0);
        assertEquals("Shanghai", ((TrainOrderItem) result.orderItems.get(1)).arrivalStation);
    }
}
