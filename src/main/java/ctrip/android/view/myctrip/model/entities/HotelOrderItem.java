/*
 * Hotel order item: stay dates and address as strings, coordinates as doubles and night and room
 * counts as ints, on top of BaseOrderItem. equals compares strings null-tolerantly and primitives
 * with ==, and hashCode boxes all seven through Objects.hash.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 酒店产品信息
 */
public class HotelOrderItem extends BaseOrderItem {
    public String checkInDateStr;
    public String checkOutDateStr;
    public String hotelAddress;
    public double latitude;
    public double longitude;
    public int nightAmount;
    public int roomAmount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class and equal base fields before the hotel fields are checked.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        HotelOrderItem that = (HotelOrderItem) o;
        return Objects.equals(checkInDateStr, that.checkInDateStr)
                && Objects.equals(checkOutDateStr, that.checkOutDateStr)
                && Objects.equals(hotelAddress, that.hotelAddress)
                && latitude == that.latitude
                && longitude == that.longitude
                && nightAmount == that.nightAmount
                && roomAmount == that.roomAmount;
    }

    @Override
    public int hashCode() {
        // The doubles and ints are boxed by Objects.hash, so the same seven values always give the
        // same hash.
        return 31 * super.hashCode() + Objects.hash(checkInDateStr, checkOutDateStr, hotelAddress, latitude, longitude, nightAmount, roomAmount);
    }
}
