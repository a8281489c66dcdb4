/*
 * Turns a generic order record into the matching detail-view object by testing its runtime type
 * against a fixed list of order kinds. Two parallel factories exist, one building
 * BaseDetailOrderItem and one building BaseDetailOrderItemV5, and each pairs every order type with
 * its own detail class for that family. Before the type checks run, each method asks ASMUtils for
 * a registered replacement and, if one exists, hands it the call instead. Unrecognised types,
 * including a null item, are logged and get an empty placeholder, so callers always receive a
 * constructed object unless a patch replaces the call.
 */
package ctrip.android.view.myctrip.widget.orders;

import android.content.Context;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.ActivityOrderItem;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.BusOrderItem;
import ctrip.android.view.myctrip.model.entities.CarOrderItem;
import ctrip.android.view.myctrip.model.entities.CruiseOrderItem;
import ctrip.android.view.myctrip.model.entities.DIYOrderItem;
import ctrip.android.view.myctrip.model.entities.ExchangeOrderItem;
import ctrip.android.view.myctrip.model.entities.FlightOrderItem;
import ctrip.android.view.myctrip.model.entities.FlightXOrderItem;
import ctrip.android.view.myctrip.model.entities.GsFoodOrderItem;
import ctrip.android.view.myctrip.model.entities.HotelOrderItem;
import ctrip.android.view.myctrip.model.entities.ShipOrderItem;
import ctrip.android.view.myctrip.model.entities.TicketOrderItem;
import ctrip.android.view.myctrip.model.entities.TrainOrderItem;
import ctrip.android.view.myctrip.model.entities.VacationOrderItem;
import ctrip.foundation.util.LogUtil;

/**
 * Holds no state; both methods are static and independent, so callers may use either without setup
 * or call order.
 */
public class OrderDetailFactory {
    /**
     * The instanceof chain is checked top to bottom and the first match wins, so if one order type
     * ever extends another listed here, the subtype must sit above its parent or it will get the
     * parent's detail class.
     */
    public static BaseDetailOrderItem createDetailItem(Context context, BaseOrderItem item) {
        // An installed hotfix patch takes over the whole method.
        if (ASMUtils.getInterface("a1e36624b56b69a3c172de832d83dea4", 1) != null) {
            // Arguments are packed in parameter order (context, then item), and whatever the
            // replacement returns is cast to BaseDetailOrderItem, so a result of another type
            // fails here with a ClassCastException.
            return (BaseDetailOrderItem) ASMUtils.getInterface("a1e36624b56b69a3c172de832d83dea4", 1).accessFunc(1, new Object[]{context, item}, null);
        }
        // Every branch below assigns this exactly once with a new object, so it is never null when
        // returned.
        BaseDetailOrderItem detailOrderItem;
        if (item instanceof FlightOrderItem) {
            detailOrderItem = new FlightDetailOrderItem(context, (FlightOrderItem) item);
        } else if (item instanceof TrainOrderItem) {
            detailOrderItem = new TrainDetailOrderItem(context, (TrainOrderItem) item);
        } else if (item instanceof HotelOrderItem) {
            detailOrderItem = new HotelDetailOrderItem(context, (HotelOrderItem) item);
        } else if (item instanceof TicketOrderItem) {
            detailOrderItem = new TicketsDetailOrderItem(context, (TicketOrderItem) item);
        } else if (item instanceof ActivityOrderItem) {
            detailOrderItem = new ActivityDetailOrderItem(context, (ActivityOrderItem) item);
        } else if (item instanceof VacationOrderItem) {
            detailOrderItem = new VacationDetailOrderItem(context, (VacationOrderItem) item);
        } else if (item instanceof DIYOrderItem) {
            detailOrderItem = new DiyDetailOrderItem(context, (DIYOrderItem) item);
        } else if (item instanceof CruiseOrderItem) {
            detailOrderItem = new CruiseDetailOrderItem(context, (CruiseOrderItem) item);
        } else if (item instanceof ExchangeOrderItem) {
            detailOrderItem = new ExchangeDetailOrderItem(context, (ExchangeOrderItem) item);
        } else if (item instanceof ShipOrderItem) {
            detailOrderItem = new ShipDetailOrderItem(context, (ShipOrderItem) item);
        } else if (item instanceof BusOrderItem) {
            detailOrderItem = new BusDetailOrderItem(context, (BusOrderItem) item);
        } else if (item instanceof CarOrderItem) {
            detailOrderItem = new CarDetailOrderItem(context, (CarOrderItem) item);
        } else if (item instanceof FlightXOrderItem) {
            detailOrderItem = new FlightXDetailOrderItem(context, (FlightXOrderItem) item);
        } else if (item instanceof GsFoodOrderItem) {
            detailOrderItem = new FoodDetailOrderItem(context, (GsFoodOrderItem) item);
        } else {
            // A null item reaches this branch too, because instanceof is false for null; the
            // message then reads "null, orderitem not supported!" and the placeholder is built
            // with a null item.
            LogUtil.e(item + ", orderitem not supported!");
            detailOrderItem = new EmptyDetailOrderItem(context, item);
        }
        return detailOrderItem;
    }

    /**
     * Mirrors createDetailItem type for type with the V5 classes; adding a new order kind means
     * adding a branch to both chains, or this one silently falls through to the empty placeholder.
     */
    public static BaseDetailOrderItemV5 createDetailItemV5(Context context, BaseOrderItem item) {
        // An installed hotfix patch takes over the whole method.
        if (ASMUtils.getInterface("a1e36624b56b69a3c172de832d83dea4", 2) != null) {
            // Uses slot 2 rather than 1, so the two factories can be replaced separately; the
            // result is cast to BaseDetailOrderItemV5 under the same argument order.
            return (BaseDetailOrderItemV5) ASMUtils.getInterface("a1e36624b56b69a3c172de832d83dea4", 2).accessFunc(2, new Object[]{context, item}, null);
        }
        BaseDetailOrderItemV5 detailOrderItem;
        // Branch order matches the first factory, so both families resolve an item to the same
        // kind of detail view.
        if (item instanceof FlightOrderItem) {
            detailOrderItem = new FlightDetailOrderItemV5(context, (FlightOrderItem) item);
        } else if (item instanceof TrainOrderItem) {
            detailOrderItem = new TrainDetailOrderItemV5(context, (TrainOrderItem) item);
        } else if (item instanceof HotelOrderItem) {
            detailOrderItem = new HotelDetailOrderItemV5(context, (HotelOrderItem) item);
        } else if (item instanceof TicketOrderItem) {
            detailOrderItem = new TicketsDetailOrderItemV5(context, (TicketOrderItem) item);
        } else if (item instanceof ActivityOrderItem) {
            detailOrderItem = new ActivityDetailOrderItemV5(context, (ActivityOrderItem) item);
        } else if (item instanceof VacationOrderItem) {
            detailOrderItem = new VacationDetailOrderItemV5(context, (VacationOrderItem) item);
        } else if (item instanceof DIYOrderItem) {
            detailOrderItem = new DiyDetailOrderItemV5(context, (DIYOrderItem) item);
        } else if (item instanceof CruiseOrderItem) {
            detailOrderItem = new CruiseDetailOrderItemV5(context, (CruiseOrderItem) item);
        } else if (item instanceof ExchangeOrderItem) {
            detailOrderItem = new ExchangeDetailOrderItemV5(context, (ExchangeOrderItem) item);
        } else if (item instanceof ShipOrderItem) {
            detailOrderItem = new ShipDetailOrderItemV5(context, (ShipOrderItem) item);
        } else if (item instanceof BusOrderItem) {
            detailOrderItem = new BusDetailOrderItemV5(context, (BusOrderItem) item);
        } else if (item instanceof CarOrderItem) {
            detailOrderItem = new CarDetailOrderItemV5(context, (CarOrderItem) item);
        } else if (item instanceof FlightXOrderItem) {
            detailOrderItem = new FlightXDetailOrderItemV5(context, (FlightXOrderItem) item);
        } else if (item instanceof GsFoodOrderItem) {
            detailOrderItem = new FoodDetailOrderItemV5(context, (GsFoodOrderItem) item);
        } else {
            // Same fallback as the first factory, logged with the same message, so the log line
            // does not tell which factory rejected the item.
            LogUtil.e(item + ", orderitem not supported!");
            detailOrderItem = new EmptyDetailOrderItemV5(context, item);
        }
        // The caller always receives a new instance per call; nothing is cached or reused between
        // calls.
        return detailOrderItem;
    }
}
