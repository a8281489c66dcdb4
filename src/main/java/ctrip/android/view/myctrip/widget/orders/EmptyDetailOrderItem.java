/*
 * Fallback card for an order type with no dedicated view: its content is a plain TextView with
 * fixed Chinese text saying the order type is not supported yet.
 */
package ctrip.android.view.myctrip.widget.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.BaseOrderItem;

public class EmptyDetailOrderItem extends BaseDetailOrderItem {

    public EmptyDetailOrderItem(Context context, BaseOrderItem baseOrderItem) {
        super(context, baseOrderItem);
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("733e092f084831a2857f70178d829aeb", 1) != null) {
            return (View) ASMUtils.getInterface("733e092f084831a2857f70178d829aeb", 1).accessFunc(1, new Object[]{}, this);
        }

        // The text is hard-coded rather than a string resource and uses the default TextView
        // style.
        TextView textView = new TextView(getContext());
        textView.setText("暂不支持该类型订单");
        return textView;
    }
}
