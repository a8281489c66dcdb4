/*
 * Extends BaseOrderItem with a vacation order's type, start and end dates and an optional
 * TourLeaderInfo, and gives it value equality. equals and hashCode defer to an ASMUtils handler
 * when one is registered. Otherwise they check the base part first and then these four fields,
 * comparing the leader by its own value equality.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 度假产品信息
 */
public class VacationOrderItem extends BaseOrderItem {
    // 度假订单类型
    public String tipType;
    // 出发时间
    public String departureDate;
    // 结束时间
    public String endDate;
    // 行程领队信息
    public TourLeaderInfo tourLeaderInfo;

    @Override
    public boolean equals(Object o) {
        if (ASMUtils.getInterface("7d503be801be9725b1dad540e166cd91", 1) != null)
            return (boolean) ASMUtils.getInterface("7d503be801be9725b1dad540e166cd91", 1).accessFunc(1,
                    new Object[]{o}, this);
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The base part is compared before the vacation fields, so a difference there ends the
        // check early.
        if (!super.equals(o))
            return false;

        VacationOrderItem that = (VacationOrderItem) o;

        if (departureDate != null ? !departureDate.equals(that.departureDate) : that.departureDate != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null)
            return false;
        // The leader is compared through TourLeaderInfo.equals, so two separate leader objects
        // with the same name, phone and image URL count as equal here.
        if (tourLeaderInfo != null ? !tourLeaderInfo.equals(that.tourLeaderInfo) : that.tourLeaderInfo != null)
            return false;
        return !(tipType != null ? !tipType.equals(that.tipType) : that.tipType != null);

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("7d503be801be9725b1dad540e166cd91", 2) != null)
            return (int) ASMUtils.getInterface("7d503be801be9725b1dad540e166cd91", 2).accessFunc(2, new Object[0], this);
        int result = super.hashCode();
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        // Uses TourLeaderInfo.hashCode, which hashes the same fields its equals compares, so equal
        // items still hash alike. A null leader adds 0.
        result = 31 * result + (tourLeaderInfo != null ? tourLeaderInfo.hashCode() : 0);
        result = 31 * result + (tipType != null ? tipType.hashCode() : 0);
        return result;
    }
}
