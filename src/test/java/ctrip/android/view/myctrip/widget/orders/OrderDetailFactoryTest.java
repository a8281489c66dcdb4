/*
 * Drives OrderDetailFactory directly. It builds items of each entity type with a shared title,
 * date and list of actions, then checks which card class each factory method returns. It also
 * checks how the cards split actions between the card's own tap and the buttons, reading the
 * buttons back from the actions_layout row.
 */
package ctrip.android.view.myctrip.widget.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.model.entities.*;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFactoryTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * actionName repeats the code, so each button's text is its action code.
     */
    private static OrderAction action(String code, String url) {
        OrderAction action = new OrderAction();
        action.actionCode = code;
        action.actionName = code;
        action.actionURL = url;
        action.metricCode = code;
        return action;
    }

    /**
     * Fills the fields the cards read and copies the actions into a resizable ArrayList rather
     * than keeping the fixed-size Arrays.asList view. It returns the same item so that it can be
     * used inline.
     */
    private static <T extends BaseOrderItem> T item(T item, OrderAction... actions) {
        item.orderTitle = "title";
        item.dateDescription = "2026-12-20 08:00";
        item.orderActions = new ArrayList<>(Arrays.asList(actions));
        return item;
    }

    /**
     * Reads the text of every child of the action row, in order, taking each child to be a
     * TextView.
     */
    private static List<String> buttons(View card) {
        ViewGroup row = (ViewGroup) card.findViewById(R.id.actions_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void eachOrderTypeGetsItsOwnCardInBothFamiliesAndAnythingElseTheEmptyCard() {
        BaseOrderItem[] items = {new FlightOrderItem(), new TrainOrderItem(), new HotelOrderItem(), new TicketOrderItem(),
                new ActivityOrderItem(), new VacationOrderItem(), new DIYOrderItem(), new CruiseOrderItem(),
                new ExchangeOrderItem(), new ShipOrderItem(), new BusOrderItem(), new CarOrderItem(),
                new FlightXOrderItem(), new GsFoodOrderItem(), new BaseOrderItem()};
        // Runs parallel to items: entry i names the card class for item i, without the V5 suffix.
        // TicketOrderItem maps to Tickets, DIYOrderItem to Diy and GsFoodOrderItem to Food, and a
        // plain BaseOrderItem falls to the empty card.
        String[] cards = {"FlightDetailOrderItem", "TrainDetailOrderItem", "HotelDetailOrderItem", "TicketsDetailOrderItem",
                "ActivityDetailOrderItem", "VacationDetailOrderItem", "DiyDetailOrderItem", "CruiseDetailOrderItem",
                "ExchangeDetailOrderItem", "ShipDetailOrderItem", "BusDetailOrderItem", "CarDetailOrderItem",
                "FlightXDetailOrderItem", "FoodDetailOrderItem", "EmptyDetailOrderItem"};
        for (int i = 0; i < items.length; i++) {
            item(items[i]);
            // V5 class names are the other family's names plus V5; for example, FlightOrderItem
            // yields FlightDetailOrderItemV5 and FlightDetailOrderItem.
            assertEquals(cards[i] + "V5", OrderDetailFactory.createDetailItemV5(activity, items[i]).getClass().getSimpleName());
            assertEquals(cards[i], OrderDetailFactory.createDetailItem(activity, items[i]).getClass().getSimpleName());
        }
    }

    @Test
    public void theDetailActionIsTheCardsTapAndEveryOtherActionAButton() {
        TrainOrderItem train = item(new TrainOrderItem(), action("OrderDetail", "/detail"), action("Refund", "/refund"),
                action("Change", "/change"));
        View card = OrderDetailFactory.createDetailItemV5(activity, train);
        // The OrderDetail action gets no button, and the other two keep their given order.
        assertEquals(Arrays.asList("Refund", "Change"), buttons(card));

        // Tapping the card opens the OrderDetail URL, while the second row button opens the second
        // remaining action, /change.
        card.performClick();
        assertEquals("/detail", CtripH5Manager.getLastOpenedUrl());
        ((ViewGroup) card.findViewById(R.id.actions_layout)).getChildAt(1).performClick();
        assertEquals("/change", CtripH5Manager.getLastOpenedUrl());
    }

    @Test
    public void cardsTrimOrMoveTheirActionsAsTheirTypeSays() {
        // more than three actions: the extras card drops the first one
        FlightXOrderItem extra = item(new FlightXOrderItem(), action("A", "/a"), action("B", "/b"), action("C", "/c"),
                action("D", "/d"));
        assertEquals(Arrays.asList("B", "C", "D"), buttons(OrderDetailFactory.createDetailItemV5(activity, extra)));

        // exchange cards show no action row
        ExchangeOrderItem exchange = item(new ExchangeOrderItem(), action("Cancel", "/cancel"));
        assertEquals(View.GONE, OrderDetailFactory.createDetailItemV5(activity, exchange).findViewById(R.id.actions_layout).getVisibility());

        // the vacation shopping cart becomes the card's own button, not a row button
        VacationOrderItem vacation = item(new VacationOrderItem(), action("ShoppingCart", "/cart"), action("Pay", "/pay"));
        View card = OrderDetailFactory.createDetailItemV5(activity, vacation);
        assertEquals(Arrays.asList("Pay"), buttons(card));
        card.findViewById(R.id.order_cart_button).performClick();
        assertEquals("/cart", CtripH5Manager.getLastOpenedUrl());
    }

    @Test
    public void carCardsShowTheDriverForChauffeurOrdersAndTheAddressOtherwise() {
        CarOrderItem chauffeur = item(new CarOrderItem());
        // Sub-channel 17 gives the driver layout: the driver name shows and the call button is
        // GONE. That layout has no order_address view at all, so findViewById returns null.
        chauffeur.subChannelID = "17";
        chauffeur.driverName = "王师傅";
        View driverCard = OrderDetailFactory.createDetailItemV5(activity, chauffeur);
        assertEquals("王师傅", ((TextView) driverCard.findViewById(R.id.order_driver_name)).getText().toString());
        assertEquals(View.GONE, driverCard.findViewById(R.id.order_call_button).getVisibility());
        assertNull(driverCard.findViewById(R.id.order_address));

        CarOrderItem pickUp = item(new CarOrderItem());
        // Sub-channel 23 gives the layout that has order_address, filled from fromAddress.
        pickUp.subChannelID = "23";
        pickUp.fromAddress = "浦东机场T2";
        View addressCard = OrderDetailFactory.createDetailItemV5(activity, pickUp);
        assertNotNull(addressCard.findViewById(R.id.order_address));
        assertEquals("浦东机场T2", ((TextView) addressCard.findViewById(R.id.order_address)).getText().toString());
    }
}
