/*
 * Flight order item: fifteen strings covering flight numbers, airline, airports, actual and
 * planned times, state, counter, gate, carousel and last check-in time, on top of BaseOrderItem.
 * Every value is kept as text, so comparisons are by exact string, not by parsed time or number.
 * equals and hashCode cover the base state and all fifteen fields.
 */
package ctrip.android.view.myctrip.model.entities;

import java.util.Objects;

/**
 * 机票产品信息
 */
public class FlightOrderItem extends BaseOrderItem {
    public String tipType;
    public String flightNo;
    public String sharedFlightNo;
    public String airlineName;
    public String departureAirport;
    public String arrivalAirport;
    public String departureDateTimeStr;
    public String arrivalDateTimeStr;
    public String planDepartureDateTimeStr;
    public String planArrivalDateTimeStr;
    public String flightState;
    public String checkInCounter;
    public String boardingGate;
    public String luggageCarousel;
    public String lastCheckInTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class and equal base fields first, so a subclass or a different order
        // kind never matches.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) return false;
        FlightOrderItem that = (FlightOrderItem) o;
        // Every field takes part, so two items that differ only in a gate or carousel string are
        // not equal. Null equals null through Objects.equals.
        return Objects.equals(tipType, that.tipType)
                && Objects.equals(flightNo, that.flightNo)
                && Objects.equals(sharedFlightNo, that.sharedFlightNo)
                && Objects.equals(airlineName, that.airlineName)
                && Objects.equals(departureAirport, that.departureAirport)
                && Objects.equals(arrivalAirport, that.arrivalAirport)
                && Objects.equals(departureDateTimeStr, that.departureDateTimeStr)
                && Objects.equals(arrivalDateTimeStr, that.arrivalDateTimeStr)
                && Objects.equals(planDepartureDateTimeStr, that.planDepartureDateTimeStr)
                && Objects.equals(planArrivalDateTimeStr, that.planArrivalDateTimeStr)
                && Objects.equals(flightState, that.flightState)
                && Objects.equals(checkInCounter, that.checkInCounter)
                && Objects.equals(boardingGate, that.boardingGate)
                && Objects.equals(luggageCarousel, that.luggageCarousel)
                && Objects.equals(lastCheckInTime, that.lastCheckInTime);
    }

    @Override
    public int hashCode() {
        // 31 times the base hash plus Objects.hash of the same fifteen fields that equals
        // compares. The two lists must stay in step: a field compared in equals but missing here
        // is allowed, but a field hashed here and not compared there would split equal items.
        return 31 * super.hashCode() + Objects.hash(tipType, flightNo, sharedFlightNo, airlineName, departureAirport, arrivalAirport, departureDateTimeStr, arrivalDateTimeStr, planDepartureDateTimeStr, planArrivalDateTimeStr, flightState, checkInCounter, boardingGate, luggageCarousel, lastCheckInTime);
    }
}
