/*
 * Holds a longitude and latitude pair as strings. Annotations declare each one as a required
 * 8-byte Decimal sent as a server Double, with longitude at index 0 and latitude at index 1. The
 * constructor tags the object with a fixed realServiceCode, and clone makes a shallow copy.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 坐标
 */
public class CoordinateModel extends CtripBusinessBean implements Cloneable {
    /**
     * 经度
     */
    @SerializeField(serverType = "Double", length = 8, type = SerializeType.Decimal, index = 0, require = true, format = "")
    public String longitude;
    /**
     * 纬度
     */
    @SerializeField(serverType = "Double", length = 8, type = SerializeType.Decimal, index = 1, require = true, format = "")
    public String latitude;

    public CoordinateModel() {
        super();
        // This runs after super(), so it replaces whatever the base constructor set.
        // ProductInfoModel sets the same code.
        super.realServiceCode = "95007403";
    }

    @Override
    public CoordinateModel clone() {
        if (ASMUtils.getInterface("68cf45399011bda783541adb3709fa91", 1) != null)
            return (CoordinateModel) ASMUtils.getInterface("68cf45399011bda783541adb3709fa91", 1).accessFunc(1,
                    new Object[]{}, this);
        CoordinateModel o = null;
        try {
            // Object.clone copies fields shallowly, so the copy shares the same String instances.
            o = (CoordinateModel) super.clone();
        } catch (Exception e) {
            // If super.clone throws, the stack trace is printed and null is returned, so callers
            // can receive null.
            e.printStackTrace();
        }
        return o;
    }
}
