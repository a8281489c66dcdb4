/*
 * Holds a tour leader's avatar image URL, Chinese name and phone as public mutable strings, and
 * gives the class value equality over those three fields. Both equals and hashCode first ask
 * ASMUtils for a handler under this class key, and when one is returned its result is used in
 * place of the field logic.
 */
package ctrip.android.view.myctrip.model.entities;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 行程领队信息
 */
public class TourLeaderInfo {
    /**
     * 用户头像Url地址
     */
    public String imageUrl;
    /**
     * 领队用户中文名
     */
    public String cnName;
    /**
     * 领队电话
     */
    public String phone;

    @Override
    public boolean equals(Object o) {
        // Delegation comes before the identity check, so a registered handler decides every
        // comparison, even comparing an object with itself.
        if (ASMUtils.getInterface("4998cb73a05ee026d08895807f88414b", 1) != null)
            return (boolean) ASMUtils.getInterface("4998cb73a05ee026d08895807f88414b", 1).accessFunc(1, new Object[]{o},
                    this);
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain TourLeaderInfo.
        if (o == null || getClass() != o.getClass())
            return false;

        TourLeaderInfo that = (TourLeaderInfo) o;

        // Each field check is null-safe: two nulls match, while a null and a non-null value do
        // not.
        if (cnName != null ? !cnName.equals(that.cnName) : that.cnName != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null)
            return false;
        return !(imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null);

    }

    @Override
    public int hashCode() {
        if (ASMUtils.getInterface("4998cb73a05ee026d08895807f88414b", 2) != null)
            return (int) ASMUtils.getInterface("4998cb73a05ee026d08895807f88414b", 2).accessFunc(2, new Object[0], this);
        // Folds the same three fields that equals compares, multiplying by 31 at each step and
        // counting null as 0. For example, cnName "a" (hash 97) with the other two null gives 97,
        // then 3007, then 93217.
        int result = cnName != null ? cnName.hashCode() : 0;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
