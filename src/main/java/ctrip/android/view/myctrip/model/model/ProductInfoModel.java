/*
 * Describes one product: business type and its name, title, subtitle, image, detail URL, price,
 * product id, and departure and destination city ids and names, serialized at indexes 0 to 11. The
 * first seven fields are optional, and the id and city fields are required. Price is the only
 * field declared as an 8-byte Decimal sent as a Double while being held as a String. It is also
 * the only field with no default, so it stays null until set. The constructor assigns the same
 * realServiceCode as CoordinateModel, and clone returns a shallow copy.
 */
package ctrip.android.view.myctrip.model.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ProductInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 产品编号
     */
    @SerializeField(serverType = "String", index = 0, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String bizType = "";

    /**
     * 产品名称
     */
    @SerializeField(serverType = "String", index = 1, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String bizTypeName = "";

    /**
     * 订单标题
     */
    @SerializeField(serverType = "String", index = 2, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String title = "";

    /**
     * 订单描述
     */
    @SerializeField(serverType = "String", index = 3, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String subTitle = "";
    /**
     * 订单图片
     */
    @SerializeField(serverType = "String", index = 4, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String imageUrl = "";
    /**
     * 详情跳转URL
     */
    @SerializeField(serverType = "String", index = 5, length = 0, type = SerializeType.Dynamic, require = false, format = "")
    public String url = "";

    /**
     * 销售价
     */
    @SerializeField(serverType = "Double", length = 8, index = 6, type = SerializeType.Decimal, require = false, format = "")
    public String price;

    /**
     * 产品ID
     */
    @SerializeField(serverType = "String", index = 7, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String productId = "";

    /**
     * 出发地城市ID
     */
    @SerializeField(serverType = "String", index = 8, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String fromCityId = "";
    /**
     * 出发地城市名称
     */
    @SerializeField(serverType = "String", index = 9, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String fromCityName = "";
    /**
     * 目的地城市ID
     */
    @SerializeField(serverType = "String", index = 10, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String toCityId = "";
    /**
     * 目的地城市名称
     */
    @SerializeField(serverType = "String", index = 11, length = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String toCityName = "";

    public ProductInfoModel() {
        super();
        // Written without the super. prefix used elsewhere. This class declares no field of that
        // name, so it sets the same inherited realServiceCode.
        realServiceCode = "95007403";
    }

    @Override
    public ProductInfoModel clone() {
        // A handler registered under index 1 supplies the clone instead.
        if (ASMUtils.getInterface("a36e4c442f622094bcaa3f6f749feb8e", 1) != null)
            return (ProductInfoModel) ASMUtils.getInterface("a36e4c442f622094bcaa3f6f749feb8e", 1).accessFunc(1,
                    new Object[]{}, this);
        ProductInfoModel o = null;
        try {
            // The shallow copy shares every String, including a null price.
            o = (ProductInfoModel) super.clone();
        } catch (Exception e) {
            // A failure is only printed, and null is returned to the caller.
            e.printStackTrace();
        }
        return o;
    }
}
