/*
 * Car order entry that extends BaseOrderItem with start and end date and time strings, channel and
 * title fields, transfer details (flight, vehicle, driver, mobile, addresses, provider) and
 * tipType. None of these fields has a default, so each starts null. equals requires the same class
 * and equal base fields, then compares all seventeen added fields plus dateDescription, with null
 * equal to null. hashCode folds the same fields into super.hashCode in the same order, so equal
 * items hash alike.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

public class CarOrderItem extends BaseOrderItem {
    /**
     * Dates and times are kept as strings and never parsed here, so equality compares exact text:
     * "09:00" and "9:00" differ.
     */
    public String startDateStr;
    public String startTimeStr;
    public String endDateStr;
    public String endTimeStr;

    //通用字段
    public String channelID;
    public String subChannelID;
    public String title;

    // 接送机子订单相关字段
    public String flightNO;
    public String carLevel;
    public String carBrand;
    public String carNo;
    public String driverName;
    public String mobile;
    public String fromAddress;
    public String toAddress;
    public String providerName;

    /**
     * Compared last in equals and added last in hashCode, so its hash is the one term not
     * multiplied by 31.
     */
    public String tipType;

    @Override
    public boolean equals(Object o) {
    	if (ASMUtils.getInterface("a1a031bb01ce9fb3dea4b443f68fcde2", 1) != null) {
			return (Boolean) ASMUtils.getInterface("a1a031bb01ce9fb3dea4b443f68fcde2", 1)
					.accessFunc(1, new Object[] { o }, this);
		}

		// The checks run from cheapest to costliest: identity, then class, then the base fields,
		// then each added field.
		if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CarOrderItem that = (CarOrderItem) o;

        if (startDateStr != null ? !startDateStr.equals(that.startDateStr) : that.startDateStr != null) return false;
        if (startTimeStr != null ? !startTimeStr.equals(that.startTimeStr) : that.startTimeStr != null) return false;
        if (endDateStr != null ? !endDateStr.equals(that.endDateStr) : that.endDateStr != null) return false;
        if (endTimeStr != null ? !endTimeStr.equals(that.endTimeStr) : that.endTimeStr != null) return false;
        // title is checked before channelID, not in declaration order, and hashCode uses the same
        // order. Any field added to hashCode must also be compared here, or equal items could hash
        // differently.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (channelID != null ? !channelID.equals(that.channelID) : that.channelID != null) return false;
        if (subChannelID != null ? !subChannelID.equals(that.subChannelID) : that.subChannelID != null) return false;
        if (flightNO != null ? !flightNO.equals(that.flightNO) : that.flightNO != null) return false;
        if (carLevel != null ? !carLevel.equals(that.carLevel) : that.carLevel != null) return false;
        if (carBrand != null ? !carBrand.equals(that.carBrand) : that.carBrand != null) return false;
        if (carNo != null ? !carNo.equals(that.carNo) : that.carNo != null) return false;
        if (driverName != null ? !driverName.equals(that.driverName) : that.driverName != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (fromAddress != null ? !fromAddress.equals(that.fromAddress) : that.fromAddress != null) return false;
        if (toAddress != null ? !toAddress.equals(that.toAddress) : that.toAddress != null) return false;
        if (providerName != null ? !providerName.equals(that.providerName) : that.providerName != null) return false;
        // dateDescription is also compared by super.equals, so this repeat does not change the
        // result.
        if (dateDescription != null ? !dateDescription.equals(that.dateDescription) : that.dateDescription != null)
            return false;
        return tipType != null ? tipType.equals(that.tipType) : that.tipType == null;
    }

    @Override
    public int hashCode() {
    	if (ASMUtils.getInterface("a1a031bb01ce9fb3dea4b443f68fcde2", 2) != null) {
			return (Integer) ASMUtils.getInterface("a1a031bb01ce9fb3dea4b443f68fcde2", 2)
					.accessFunc(2, new Object[0], this);
		}

		// With every field null and super.hashCode 0, the result stays 0. Because each of the
		// eighteen steps multiplies by 31, super.hashCode is scaled by 31^18 and startDateStr by
		// 31^17, with int overflow wrapping, so the value depends on field order.
		int result = super.hashCode();
        result = 31 * result + (startDateStr != null ? startDateStr.hashCode() : 0);
        result = 31 * result + (startTimeStr != null ? startTimeStr.hashCode() : 0);
        result = 31 * result + (endDateStr != null ? endDateStr.hashCode() : 0);
        result = 31 * result + (endTimeStr != null ? endTimeStr.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (channelID != null ? channelID.hashCode() : 0);
        result = 31 * result + (subChannelID != null ? subChannelID.hashCode() : 0);
        result = 31 * result + (flightNO != null ? flightNO.hashCode() : 0);
        result = 31 * result + (carLevel != null ? carLevel.hashCode() : 0);
        result = 31 * result + (carBrand != null ? carBrand.hashCode() : 0);
        result = 31 * result + (carNo != null ? carNo.hashCode() : 0);
        result = 31 * result + (driverName != null ? driverName.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (fromAddress != null ? fromAddress.hashCode() : 0);
        result = 31 * result + (toAddress != null ? toAddress.hashCode() : 0);
        result = 31 * result + (providerName != null ? providerName.hashCode() : 0);
        result = 31 * result + (dateDescription != null ? dateDescription.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        return result;
    }
}
