/*
 * Tests the V5 order cards of the My tab for a member whose orders are added to MemberServer. The
 * cards come from one of two paths: the host activity on experiment arm A fills its order pager by
 * its own timer, or the tips are fetched through OrderTipManager and handed to a standalone
 * DetailOrderViewPagerV5. Fetched results arrive as an OrderListResult event that Receiver
 * catches. The home-based tests undo the experiment arm and the order sender in a finally block,
 * so nothing leaks into the next test.
 */
package ctrip.android.view.myctrip.widget.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.bus.Bus;
import ctrip.android.host.HostActivity;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.view.myctrip.MyCtripBusObject;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.OrderTipManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.business.login.CtripLoginManager;
import ctrip.localserver.MemberServer;

@RunWith(RobolectricTestRunner.class)
public class DetailOrderViewPagerV5Test {

    public static class Receiver {
        /**
         * Releases the waiter once only; later events still overwrite result.
         */
        final CountDownLatch latch = new CountDownLatch(1);
        ModelResults.OrderListResult result;

        @Subscribe
        public void onResult(ModelResults.OrderListResult event) {
            result = event;
            latch.countDown();
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void setUp() {
        MemberServer.reset();
        MemberServer.get().addMember("M100", "secret8x");
        CtripLoginManager.login("M100", "secret8x");
        CtripEventBus.register(receiver);
    }

    @After
    public void tearDown() {
        CtripEventBus.unregister(receiver);
        CtripLoginManager.logout();
    }

    /**
     * Builds one order JSON. The item gets a single OrderDetail action opening /orders/ plus the
     * bizType, along with a date description. It is then wrapped in a one-element array under the
     * type's own list key, so for Flight the action URL is /orders/Flight.
     */
    static JSONObject order(String bizType, String title, String listName, JSONObject item) {
        JSONObject detail = new JSONObject();
        detail.put("actionCode", "OrderDetail");
        detail.put("actionURL", "/orders/" + bizType);
        detail.put("metricCode", bizType);
        JSONArray actions = new JSONArray();
        actions.add(detail);
        // The item object is stored by reference, so changes made to it after this call still show
        // in the returned order.
        item.put("orderActions", actions);
        item.put("dateDescription", "2026-12-20 08:00");
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject order = new JSONObject();
        order.put("bizType", bizType);
        order.put("orderTitle", title);
        order.put("status", "NotTravel");
        order.put(listName, items);
        return order;
    }

    private ModelResults.OrderListResult fetchTips() throws InterruptedException {
        // The idle runs posted work, and the wait allows up to five seconds for the event; a
        // timeout fails the assertion rather than hanging.
        OrderTipManager.fetchDetailOrderTips(7L, "", 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.latch.await(5, TimeUnit.SECONDS));
        return receiver.result;
    }

    private static List<View> cards(DetailOrderViewPagerV5 pager) {
        // Measures and lays out at 1080 by 800 so that pages exist as children, then takes each
        // page container's first child, which is the card itself.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 800);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            cards.add(((ViewGroup) pager.getChildAt(i)).getChildAt(0));
        }
        return cards;
    }

    /** The My tab as the host shows it on arm A (the V5 home). */
    private static ActivityController<HostActivity> showHome() {
        // Arm A of this experiment selects the V5 home, and closeHome sets it back to null.
        CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", "A");
        Bus.register(new MyCtripBusObject("myctrip"));
        return Robolectric.buildActivity(HostActivity.class).setup();
    }

    /** Waits until the home's own timer has filled its order block. */
    private static void awaitOrderBlock(HostActivity host) throws InterruptedException {
        View orderBlock = host.findViewById(R.id.myctrip_ll_order);
        // Polls up to 1000 times, idling the main looper and sleeping 10ms each round, so the
        // home's timer gets real time to fire.
        for (int i = 0; i < 1000 && orderBlock.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, orderBlock.getVisibility());
    }

    private static void closeHome(ActivityController<HostActivity> controller) {
        // Ends the activity in lifecycle order before the shared state is cleared.
        controller.pause().stop().destroy();
        CtripABTestingManager.getInstance().setExpVersion("190610_myc_mhome", null);
        MyCtripOrderSender.getInstance().reset();
    }

    /** The My tab as the host shows it (arm A: the V5 home, myctrip_home), its order block filled by its own timer. */
    @Test
    public void theHomeShowsOneCardOfItsTypePerUpcomingOrderWithADotEachAndATapOpensTheOrder() throws Exception {
        JSONObject flight = new JSONObject();
        flight.put("flightNo", "MU5101");
        flight.put("flightState", "计划");
        MemberServer.get().addOrder("M100", order("Flight", "上海-北京", "flightOrderItems", flight));
        JSONObject hotel = new JSONObject();
        hotel.put("hotelAddress", "南京路1号");
        hotel.put("nightAmount", 2);
        hotel.put("roomAmount", 1);
        hotel.put("latitude", -999);
        hotel.put("longitude", -999);
        MemberServer.get().addOrder("M100", order("Hotel", "外滩酒店", "hotelOrderItems", hotel));
        MemberServer.get().addOrder("M100", order("Train", "G1 上海-北京", "trainOrderItems", new JSONObject()));
        JSONObject car = new JSONObject();
        car.put("subChannelID", "23");
        MemberServer.get().addOrder("M100", order("Car", "接送机", "carOrderItems", car));
        MemberServer.get().addOrder("M100", order("GsFood", "本帮菜", "gsFoodOrderItems", new JSONObject()));

        ActivityController<HostActivity> controller = showHome();
        try {
            HostActivity host = controller.get();
            awaitOrderBlock(host);
            DetailOrderViewPagerV5 pager = (DetailOrderViewPagerV5) host.findViewById(R.id.myctrip_order_pager);
            // Five orders give six pages: one card per order plus one trailing page, which is the
            // TextView among the types below. The dots count only the five cards.
            assertEquals(6, pager.getAdapter().getCount());
            assertEquals(5, ((ViewGroup) host.findViewById(R.id.myctrip_order_dots)).getChildCount());

            List<String> types = new ArrayList<>();
            View flightCard = null;
            for (View card : cards(pager)) {
                types.add(card.getClass().getSimpleName());
                if (card instanceof FlightDetailOrderItemV5) {
                    flightCard = card;
                } else if (card instanceof HotelDetailOrderItemV5) {
                    // nightAmount 2 and roomAmount 1 from the hotel JSON are expected to read 2晚
                    // 1间.
                    assertEquals("2晚 1间", ((TextView) card.findViewById(R.id.order_night_room)).getText().toString());
                }
            }
            // Sorted so that the comparison does not depend on the order of children.
            java.util.Collections.sort(types);
            assertEquals("[CarDetailOrderItemV5, FlightDetailOrderItemV5, FoodDetailOrderItemV5, HotelDetailOrderItemV5, "
                    + "TextView, TrainDetailOrderItemV5]", types.toString());

            // The flight card's tap is expected to open the OrderDetail URL that order() gave it.
            flightCard.performClick();
            assertEquals("/orders/Flight", CtripH5Manager.getLastOpenedUrl());
        } finally {
            closeHome(controller);
        }
    }

    /** A delayed flight dated "2026-1-5" whose current departure time is not known yet: the home shows its card. */
    @Test
    public void aDelayedFlightWithAShortDateAndNoDepartureTimeShowsItsPlannedTimeOnTheHome() throws Exception {
        JSONObject flight = new JSONObject();
        flight.put("flightNo", "MU5101");
        flight.put("flightState", "延误");
        flight.put("planDepartureDateTimeStr", "2026-01-05 08:00");
        JSONObject delayed = order("Flight", "上海-北京", "flightOrderItems", flight);
        // Runs after order() and overwrites the date description it set, through the same object
        // the order's item list holds, so the flight carries the short date form.
        flight.put("dateDescription", "2026-1-5");
        MemberServer.get().addOrder("M100", delayed);

        ActivityController<HostActivity> controller = showHome();
        try {
            HostActivity host = controller.get();
            awaitOrderBlock(host);
            View card = cards((DetailOrderViewPagerV5) host.findViewById(R.id.myctrip_order_pager)).get(0);
            // The short date is expected as month-day followed by 出发. With no current departure
            // time, the planned clock time is expected after 计划起飞.
            assertEquals("1-5 出发", ((TextView) card.findViewById(R.id.begin_date)).getText().toString());
            assertEquals("计划起飞08:00", ((TextView) card.findViewById(R.id.detail_plan_departure)).getText().toString());
        } finally {
            closeHome(controller);
        }
    }

    @Test
    public void aMemberWithoutUpcomingOrdersGetsNoCardAndANullListIsTakenAsEmpty() throws Exception {
        // No orders were added for this member, so the fetch is expected to succeed with an empty
        // list.
        ModelResults.OrderListResult result = fetchTips();
        assertTrue(result.success);
        assertEquals(0, result.orderItems.size());

        DetailOrderViewPagerV5 pager = new DetailOrderViewPagerV5(Robolectric.buildActivity(Activity.class).setup().get());
        // GONE is set first so that the check below shows an empty list leaves the pager hidden.
        pager.setVisibility(View.GONE);
        pager.setOrderItemList(result.orderItems);
        assertEquals(View.GONE, pager.getVisibility());
        // Even with no cards, the adapter has one page: the trailing one.
        assertEquals(1, pager.getAdapter().getCount());

        // A null list is taken as empty, and the adapter still counts the trailing page.
        pager.setOrderItemList(null);
        assertEquals(0, pager.getOrderItemList().size());
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void pullingTheLastCardFortyDpFurtherOpensAllOrders() {
        JSONObject bus = new JSONObject();
        bus.put("busNumber", "B12");
        MemberServer.get().addOrder("M100", order("Bus", "上海-杭州", "busOrderItems", bus));
        DetailOrderViewPagerV5 pager = new DetailOrderViewPagerV5(Robolectric.buildActivity(Activity.class).setup().get());
        ModelResults.OrderListResult result;
        try {
            // fetchTips throws a checked exception this test does not declare, so an interruption
            // is rethrown as an AssertionError.
            result = fetchTips();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        pager.setOrderItemList(result.orderItems);
        // Called only to lay out the pager; the returned cards are not needed.
        cards(pager);

        long now = SystemClock.uptimeMillis();
        // A 200px leftward drag from the only card toward the trailing page. MOVE and UP go
        // straight to onTouchEvent.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 100, 0));
        pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400, 100, 0));
        pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 100, 0));
        // The release is expected to open the URL that H5MyCtripURL builds for the AllOrders
        // type's ordinal.
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders.ordinal()),
                CtripH5Manager.getLastOpenedUrl());
    }
}
