// Stand-in for the host's type/value pair model (e.g. one avatar size: itemType, itemValue = URL).
package ctrip.android.basebusiness.sotp.models;

import java.io.Serializable;

public class BasicItemSettingModel implements Serializable, Cloneable {
    public int itemType = 0;
    public String itemName = "";
    public String itemValue = "";

    public BasicItemSettingModel() {
    }

    public BasicItemSettingModel(int itemType, String itemValue) {
        this.itemType = itemType;
        this.itemValue = itemValue;
    }

    @Override
    public BasicItemSettingModel clone() {
        try {
            return (BasicItemSettingModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
