/*
 * Holds one tag's data (ID, name, picture URL, weight, background URL, description and display
 * text) as a CtripBusinessBean whose SerializeField annotations number the seven fields 0 to 6 and
 * mark each as not required. Every field starts as an empty string, so an unset value reads as ""
 * rather than null. clone() returns either a registered handler's result or the superclass copy.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TagInfoModel extends CtripBusinessBean implements Cloneable {
    public TagInfoModel() {
        // Every instance gets the same inherited realServiceCode at construction, and nothing here
        // changes it later.
        this.realServiceCode = "95007402";
    }

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String display = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String backgroundURL = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String tagName = "";
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String tagID = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String description = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String tagPicUrl = "";
    /**
     * Although typed String, this field is declared as a Decimal of length 8, unlike the six
     * Dynamic string fields.
     */
    @SerializeField(format = "", index = 3, length = 8, require = false, serverType = "Decimal", type = SerializeType.Decimal)
    public String tagWeight = "";

    @Override
    public TagInfoModel clone() {
        TagInfoModel tagInfoModel;
        // When ASMUtils.getInterface returns a handler for this key, the result of its accessFunc
        // is cast and returned, and super.clone is never reached.
        if (ASMUtils.getInterface("f58942d995a4125de5fbc060c548df05", 1) != null) {
            return (TagInfoModel) ASMUtils.getInterface("f58942d995a4125de5fbc060c548df05", 1).accessFunc(1, new Object[0], this);
        }
        try {
            tagInfoModel = (TagInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            tagInfoModel = null;
        }
        return tagInfoModel;
    }
}
