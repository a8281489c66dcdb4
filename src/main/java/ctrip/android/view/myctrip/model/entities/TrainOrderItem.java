/*
 * Extends BaseOrderItem with a train ticket's type, departure and arrival times and stations,
 * train number, carriage, seat and ticket window, all as strings, and defines value equality over
 * them on top of the base class's own. equals and hashCode each defer to an ASMUtils handler when
 * one is registered for this class key and method index. Otherwise equals requires the same
 * concrete class, an equal base part and equal fields, and hashCode extends the base hash with
 * each field in turn. Fields are public and unguarded, so changing one after the object is stored
 * as a hash key changes its hash.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 火车票产品信息
 */
public class TrainOrderItem extends BaseOrderItem {

    // 火车票类型
    public String tipType;
    // 出发时间
    public String departurDateTime;
    // 到达时间
    public String arrivalDateTime;
    // 出发地
    public String departureStation;
    // 目的地
    public String arrivalStation;

    // 火车车次
    public String trainNumber;
    // 火车车厢,没有就传空字符串
    public String carriageNo;
    // 火车座位，没有就传空字符串
    public String seatNo;
    // 取票处，没有就传空字符串
    public String ticketWindow;

    @Override
    public boolean equals(Object o) {
        // Index 1 selects the equals handler and index 2 the hashCode handler. The argument array
        // carries the compared object, and this is passed as the receiver.
        if (ASMUtils.getInterface("481926f61d8cb68649031b94cad5318b", 1) != null)
            return (boolean) ASMUtils.getInterface("481926f61d8cb68649031b94cad5318b", 1).accessFunc(1,
                    new Object[]{o}, this);
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The BaseOrderItem part must compare equal before any train field is checked, so whatever
        // the base compares is part of this equality too.
        if (!super.equals(o))
            return false;

        TrainOrderItem that = (TrainOrderItem) o;

        if (departurDateTime != null ? !departurDateTime.equals(that.departurDateTime) : that.departurDateTime != null)
            return false;
        if (arrivalDateTime != null ? !arrivalDateTime.equals(that.arrivalDateTime) : that.arrivalDateTime != null)
            return false;
        if (departureStation != null ? !departureStation.equals(that.departureStation) : that.departureStation != null)
            return false;
        if (arrivalStation != null ? !arrivalStation.equals(that.arrivalStation) : that.arrivalStation != null)
            return false;
        if (trainNumber != null ? !trainNumber.equals(that.trainNumber) : that.trainNumber != null)
            return false;
        // The field notes expect carriageNo, seatNo and ticketWindow to hold empty strings when
        // absent. Null is still handled, but "" and null are not equal, even though both add 0 to
        // the hash.
        if (carriageNo != null ? !carriageNo.equals(that.carriageNo) : that.carriageNo != null)
            return false;
        if (seatNo != null ? !seatNo.equals(that.seatNo) : that.seatNo != null)
            return false;
        if (ticketWindow != null ? !ticketWindow.equals(that.ticketWindow) : that.ticketWindow != null)
            return false;
        return !(tipType != null ? !tipType.equals(that.tipType) : that.tipType != null);

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("481926f61d8cb68649031b94cad5318b", 2) != null)
            return (int) ASMUtils.getInterface("481926f61d8cb68649031b94cad5318b", 2).accessFunc(2, new Object[0], this);
        // Starting from super.hashCode keeps the hash in line with equals, which also demands an
        // equal base part. Each later step multiplies by 31 and adds one field's hash, in int
        // arithmetic that wraps around silently on overflow.
        int result = super.hashCode();
        result = 31 * result + (departurDateTime != null ? departurDateTime.hashCode() : 0);
        result = 31 * result + (arrivalDateTime != null ? arrivalDateTime.hashCode() : 0);
        result = 31 * result + (departureStation != null ? departureStation.hashCode() : 0);
        result = 31 * result + (arrivalStation != null ? arrivalStation.hashCode() : 0);
        result = 31 * result + (trainNumber != null ? trainNumber.hashCode() : 0);
        result = 31 * result + (carriageNo != null ? carriageNo.hashCode() : 0);
        result = 31 * result + (seatNo != null ? seatNo.hashCode() : 0);
        result = 31 * result + (ticketWindow != null ? ticketWindow.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        return result;
    }
}
