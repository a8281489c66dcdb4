/*
 * V5 fallback card for unsupported order types: contentView returns a plain TextView with fixed
 * Chinese text saying the order type is not supported yet.
 */
package ctrip.android.view.myctrip.widget.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;

public class EmptyDetailOrderItemV5 extends BaseDetailOrderItemV5 {

	public EmptyDetailOrderItemV5(Context context, BaseOrderItem baseOrderItem) {
		super(context, baseOrderItem);
	}
    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("9d08ef191e79bf31ba427731de62c937", 1) != null) {
            return (View) ASMUtils.getInterface("9d08ef191e79bf31ba427731de62c937", 1).accessFunc(1, new Object[]{}, this);
        }

        // No layout params or styling are set; the base class decides where it goes.
        TextView tv = new TextView(getContext());

        tv.setText("暂不支持该类型订单");
		return tv;
	}
}
