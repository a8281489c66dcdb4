/*
 * Builds a train tip, converts it with TipOrderEntity.trainsToOrderModel and shows it in a
 * SimpleOrderItemViewV5. It then checks the status, date and title lines and the URL a tap opens.
 */
package ctrip.android.view.myctrip.widget.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;

@RunWith(RobolectricTestRunner.class)
public class SimpleOrderItemViewV5Test {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTipLineShowsTheOrderAndATapOpensIt() {
        TipOrderEntity tip = new TipOrderEntity();
        tip.orderTitle = "G1 上海-北京";
        tip.orderStatusName = "待出行";
        tip.departureDate = "12-20";
        tip.departureTime = "08:00";
        tip.orderDetailURL = "/orders/train/1";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleOrderItemViewV5 view = new SimpleOrderItemViewV5(activity, null);
        view.setSimpleOrderItem(TipOrderEntity.trainsToOrderModel(tip));

        assertEquals("待出行", text(view, R.id.simple_order_status));
        // The date line joins departureDate and departureTime with one space.
        assertEquals("12-20 08:00", text(view, R.id.simple_order_date));
        assertEquals("G1 上海-北京", text(view, R.id.simple_order_title));
        view.performClick();
        // The tap opens the tip's orderDetailURL as carried through the conversion.
        assertEquals("/orders/train/1", CtripH5Manager.getLastOpenedUrl());
    }
}
