/*
 * Holds one order with its id, title, business type and status, plus one list of sub-orders per
 * business line. getAllOrderItems flattens these lists into a single BaseOrderItem list. Before
 * adding a sub-item, it writes the parent's orderTitle and bizType onto it, so code that reads the
 * sub-items alone still sees the parent's values. equals and hashCode read the same subset of
 * fields: the scalar fields and seven of the fourteen lists. Each of the three methods first asks
 * ASMUtils.getInterface for a handler and, if one exists, returns that handler's result instead of
 * running its body.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新待出行订单模型
 */
public class NewTipOrderEntity {

    /**
     * Overwritten onto every included sub-item by getAllOrderItems, together with orderTitle; both
     * also take part in equals and hashCode.
     */
    public String bizType;
    public long orderID;
    public String orderTitle;
    public String orderStatusName;

    /**
     * One list per business line. getAllOrderItems skips any list that CommonUtil.isListEmpty
     * reports as empty, and its result keeps the declaration order of these lists, flight first
     * and gsFood last.
     */
    public List<FlightOrderItem> flightOrderItems;
    public List<HotelOrderItem> hotelOrderItems;
    public List<VacationOrderItem> vacationOrderItems;
    public List<TicketOrderItem> piaoOrderItems;
    public List<ActivityOrderItem> activityOrderItems;
    public List<TrainOrderItem> trainOrderItems;
    public List<DIYOrderItem> diyOrderItems;
    public List<CruiseOrderItem> cruiseOrderItems;
    public List<ExchangeOrderItem> exchangeOrderItems;
    public List<ShipOrderItem> shipOrderItems;
    public List<BusOrderItem> busOrderItems;
    public List<CarOrderItem> carOrderItems;
    public List<FlightXOrderItem> flightXOrderItems;
    public List<GsFoodOrderItem> gsFoodOrderItems;


    /**
     * 将已有的orderTitle和bizType复制给子订单
     *
     * @return 返回复制orderTitle和bizType后的所有子订单列表
     */
    public List<BaseOrderItem> getAllOrderItems() {
        // If a handler is registered for index 1, its accessFunc result replaces the whole method,
        // including the title and type copying below.
        if (ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 1) != null) {
            return (List<BaseOrderItem>) ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 1).accessFunc(1, new Object[0],
                    this);
        }
        // A new list is built on each call, but it holds the same sub-item objects as the fields,
        // so changes made to a returned item show up in this entity's lists too.
        List<BaseOrderItem> allOrderItems = new ArrayList<>();
        // Every block follows one pattern: skip the list when it is empty, otherwise overwrite
        // orderTitle and bizType on each element and append the whole list. The overwrite happens
        // on every call, so values set directly on a sub-item are replaced by the parent's, and a
        // null element throws NullPointerException in the loop. Example: with 2 flight items and 1
        // hotel item, the result is [flight0, flight1, hotel0], all three carrying this entity's
        // title and type.
        if (!CommonUtil.isListEmpty(flightOrderItems)) {
            for (FlightOrderItem flightOrderItem : flightOrderItems) {
                flightOrderItem.orderTitle = orderTitle;
                flightOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(flightOrderItems);
        }

        if (!CommonUtil.isListEmpty(hotelOrderItems)) {
            for (HotelOrderItem hotelOrderItem : hotelOrderItems) {
                hotelOrderItem.orderTitle = orderTitle;
                hotelOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(hotelOrderItems);
        }

        if (!CommonUtil.isListEmpty(vacationOrderItems)) {
            for (VacationOrderItem vacationOrderItem : vacationOrderItems) {
                vacationOrderItem.orderTitle = orderTitle;
                vacationOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(vacationOrderItems);
        }

        // piaoOrderItems holds TicketOrderItem elements and comes fourth in the flattened result.
        if (!CommonUtil.isListEmpty(piaoOrderItems)) {
            for (TicketOrderItem ticketOrderItem : piaoOrderItems) {
                ticketOrderItem.orderTitle = orderTitle;
                ticketOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(piaoOrderItems);
        }

        if (!CommonUtil.isListEmpty(activityOrderItems)) {
            for (ActivityOrderItem activityOrderItem : activityOrderItems) {
                activityOrderItem.orderTitle = orderTitle;
                activityOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(activityOrderItems);
        }

        if (!CommonUtil.isListEmpty(trainOrderItems)) {
            for (TrainOrderItem trainOrderItem : trainOrderItems) {
                trainOrderItem.orderTitle = orderTitle;
                trainOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(trainOrderItems);
        }

        if (!CommonUtil.isListEmpty(diyOrderItems)) {
            for (DIYOrderItem diyOrderItem : diyOrderItems) {
                diyOrderItem.orderTitle = orderTitle;
                diyOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(diyOrderItems);
        }

        if (!CommonUtil.isListEmpty(cruiseOrderItems)) {
            for (CruiseOrderItem cruiseOrderItem : cruiseOrderItems) {
                cruiseOrderItem.orderTitle = orderTitle;
                cruiseOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(cruiseOrderItems);
        }

        if (!CommonUtil.isListEmpty(exchangeOrderItems)) {
            for (ExchangeOrderItem exchangeOrderItem : exchangeOrderItems) {
                exchangeOrderItem.orderTitle = orderTitle;
                exchangeOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(exchangeOrderItems);
        }

        if (!CommonUtil.isListEmpty(shipOrderItems)) {
            for (ShipOrderItem shipOrderItem : shipOrderItems) {
                shipOrderItem.orderTitle = orderTitle;
                shipOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(shipOrderItems);
        }

        if (!CommonUtil.isListEmpty(busOrderItems)) {
            for (BusOrderItem busOrderItem : busOrderItems) {
                busOrderItem.orderTitle = orderTitle;
                busOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(busOrderItems);
        }

        if (!CommonUtil.isListEmpty(carOrderItems)) {
            for (CarOrderItem carOrderItem : carOrderItems) {
                carOrderItem.orderTitle = orderTitle;
                carOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(carOrderItems);
        }


        if (!CommonUtil.isListEmpty(flightXOrderItems)) {
            for (FlightXOrderItem flightXOrderItem : flightXOrderItems) {
                flightXOrderItem.orderTitle = orderTitle;
                flightXOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(flightXOrderItems);
        }


        if (!CommonUtil.isListEmpty(gsFoodOrderItems)) {
            for (GsFoodOrderItem gsFoodOrderItem : gsFoodOrderItems) {
                gsFoodOrderItem.orderTitle = orderTitle;
                gsFoodOrderItem.bizType = bizType;
            }
            allOrderItems.addAll(gsFoodOrderItems);
        }

        // Empty when no list has elements, never null.
        return allOrderItems;
    }

    @Override
    public boolean equals(Object o) {
        // A handler at index 2 can replace the comparison, as in getAllOrderItems.
        if (ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 2) != null) {
            return (boolean) ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 2).accessFunc(2, new Object[]{o},
                    this);
        }
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class; this check must precede the cast below.
        if (o == null || getClass() != o.getClass()) return false;

        NewTipOrderEntity that = (NewTipOrderEntity) o;

        // A different orderID ends the comparison before any string or list is read. Lists are
        // compared with List.equals, which walks their elements pairwise using each sub-item's own
        // equals.
        if (orderID != that.orderID) return false;
        if (bizType != null ? !bizType.equals(that.bizType) : that.bizType != null) return false;
        if (orderTitle != null ? !orderTitle.equals(that.orderTitle) : that.orderTitle != null) return false;
        if (orderStatusName != null ? !orderStatusName.equals(that.orderStatusName) : that.orderStatusName != null)
            return false;
        // Only the flight, hotel, vacation, piao, activity, exchange and train lists take part.
        // The diy, cruise, ship, bus, car, flightX and gsFood lists are not compared, and hashCode
        // reads the same set, which keeps equal objects at equal hashes.
        if (flightOrderItems != null ? !flightOrderItems.equals(that.flightOrderItems) : that.flightOrderItems != null)
            return false;
        if (hotelOrderItems != null ? !hotelOrderItems.equals(that.hotelOrderItems) : that.hotelOrderItems != null)
            return false;
        if (vacationOrderItems != null ? !vacationOrderItems.equals(that.vacationOrderItems) : that.vacationOrderItems != null)
            return false;
        if (piaoOrderItems != null ? !piaoOrderItems.equals(that.piaoOrderItems) : that.piaoOrderItems != null)
            return false;
        if (activityOrderItems != null ? !activityOrderItems.equals(that.activityOrderItems) : that.activityOrderItems != null)
            return false;
        if (exchangeOrderItems != null ? !exchangeOrderItems.equals(that.exchangeOrderItems) : that.exchangeOrderItems != null)
            return false;
        return trainOrderItems != null ? trainOrderItems.equals(that.trainOrderItems) : that.trainOrderItems == null;

    }

    @Override
    public int hashCode() {
        // A handler at index 3 can replace the hash.
        if (ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 3) != null) {
            return (int) ASMUtils.getInterface("d44d9ea348291d6831e2afe1bba09daf", 3).accessFunc(3, new Object[0], this);
        }
        // Builds a 31-multiplier accumulation over the same fields that equals reads, with null
        // counting as 0. A field added to equals must be added here too, or equal objects could
        // hash differently.
        int result = bizType != null ? bizType.hashCode() : 0;
        // The long orderID is folded into an int by XOR of its high and low 32 bits: 4294967301
        // (high 1, low 5) gives 1 ^ 5 = 4.
        result = 31 * result + (int) (orderID ^ (orderID >>> 32));
        result = 31 * result + (orderTitle != null ? orderTitle.hashCode() : 0);
        result = 31 * result + (orderStatusName != null ? orderStatusName.hashCode() : 0);
        result = 31 * result + (flightOrderItems != null ? flightOrderItems.hashCode() : 0);
        result = 31 * result + (hotelOrderItems != null ? hotelOrderItems.hashCode() : 0);
        result = 31 * result + (vacationOrderItems != null ? vacationOrderItems.hashCode() : 0);
        result = 31 * result + (piaoOrderItems != null ? piaoOrderItems.hashCode() : 0);
        result = 31 * result + (activityOrderItems != null ? activityOrderItems.hashCode() : 0);
        result = 31 * result + (trainOrderItems != null ? trainOrderItems.hashCode() : 0);
        result = 31 * result + (exchangeOrderItems != null ? exchangeOrderItems.hashCode() : 0);
        return result;
    }
}
