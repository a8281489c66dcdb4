/*
 * Bus order entry that adds departure and arrival details, bus number, fetcherCode and tipType to
 * BaseOrderItem. equals first requires the same class and equal base fields, then compares each
 * added field with null equal to null. hashCode folds the same fields into super.hashCode in the
 * same order, so equal items hash alike.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class BusOrderItem extends BaseOrderItem {
    public String departureTimeStr;
    public String departureStation;
    public String departureCity;
    public String arrivalStation;
    public String arrivalCity;
    public String busNumber;
    public String fetcherCode;
    public String tipType;

    @Override
    public boolean equals(Object o) {
    	if (ASMUtils.getInterface("1987e24648acdd727fc0347261d97915", 1) != null) {
			return (Boolean) ASMUtils.getInterface("1987e24648acdd727fc0347261d97915", 1)
					.accessFunc(1, new Object[] { o }, this);
		}

		if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BusOrderItem that = (BusOrderItem) o;

        if (departureTimeStr != null ? !departureTimeStr.equals(that.departureTimeStr) : that.departureTimeStr != null)
            return false;
        if (departureStation != null ? !departureStation.equals(that.departureStation) : that.departureStation != null)
            return false;
        if (departureCity != null ? !departureCity.equals(that.departureCity) : that.departureCity != null)
            return false;
        if (arrivalStation != null ? !arrivalStation.equals(that.arrivalStation) : that.arrivalStation != null)
            return false;
        if (arrivalCity != null ? !arrivalCity.equals(that.arrivalCity) : that.arrivalCity != null) return false;
        if (busNumber != null ? !busNumber.equals(that.busNumber) : that.busNumber != null) return false;
        // dateDescription is a base field that super.equals has already compared, so this check
        // repeats it without changing the result.
        if (dateDescription != null ? !dateDescription.equals(that.dateDescription) : that.dateDescription != null)
            return false;
        if (fetcherCode != null ? !fetcherCode.equals(that.fetcherCode) : that.fetcherCode != null)
            return false;
        return tipType != null ? tipType.equals(that.tipType) : that.tipType == null;
    }

    @Override
    public int hashCode() {
    	if (ASMUtils.getInterface("1987e24648acdd727fc0347261d97915", 2) != null) {
			return (Integer) ASMUtils.getInterface("1987e24648acdd727fc0347261d97915", 2)
					.accessFunc(2, new Object[0], this);
		}

		// Each step multiplies by 31 and adds the next field's hash, or 0 for null, with int
		// overflow wrapping. Example: if super.hashCode is 0 and every field is null except
		// tipType "A" (hash 65), the result is 65. dateDescription enters once through
		// super.hashCode and again below.
		int result = super.hashCode();
        result = 31 * result + (departureTimeStr != null ? departureTimeStr.hashCode() : 0);
        result = 31 * result + (departureStation != null ? departureStation.hashCode() : 0);
        result = 31 * result + (departureCity != null ? departureCity.hashCode() : 0);
        result = 31 * result + (arrivalStation != null ? arrivalStation.hashCode() : 0);
        result = 31 * result + (arrivalCity != null ? arrivalCity.hashCode() : 0);
        result = 31 * result + (busNumber != null ? busNumber.hashCode() : 0);
        result = 31 * result + (dateDescription != null ? dateDescription.hashCode() : 0);
        result = 31 * result + (fetcherCode != null ? fetcherCode.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        return result;
    }
}
