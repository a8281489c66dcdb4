/*
 * Shows one compact order row with a status, an optional date and a title, and opens the order's
 * URL when tapped. The constructor inflates myctrip_simple_order_item into this FrameLayout and
 * installs the click handler. setSimpleOrderItem stores an OrderModel and fills the views; the
 * click handler and getOrder later read that stored order. Every method and the click handler
 * first defer to an ASMUtils handler for their key and index when one is present.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;

public class SimpleOrderItemView extends FrameLayout {
    private TextView statusView;
    private TextView dateView;
    private TextView titleView;

    /**
     * Set only by setSimpleOrderItem when the order has a non-empty title; read by the click
     * handler and getOrder.
     */
    private OrderModel order;

    public SimpleOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // The layout is inflated with this view as its parent, so the following findViewById calls
        // search the inflated children.
        inflate(context, R.layout.myctrip_simple_order_item, this);
        statusView = (TextView) findViewById(R.id.simple_order_status);
        dateView = (TextView) findViewById(R.id.simple_order_date);
        titleView = (TextView) findViewById(R.id.simple_order_title);
        // The click reads the stored order at tap time, so it follows the latest order accepted by
        // setSimpleOrderItem.
        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("7406615de98e73b40b89319ebb82ef7b", 1) != null) {
                    ASMUtils.getInterface("7406615de98e73b40b89319ebb82ef7b", 1).accessFunc(1, new Object[]{v}, this);

                } else if (order != null) {
                    if (!TextUtils.isEmpty(order.url)) {
                        // Taps that CheckDoubleClick reports as fast repeats are dropped, so one
                        // double tap opens the URL and logs "myctrip_ordertip_click" only once.
                        if (!CheckDoubleClick.isFastDoubleClick()) {
                            CtripH5Manager.openUrl(getContext(), order.url, "");
                            CtripActionLogUtil.logCode("myctrip_ordertip_click");
                        }
                    } else {
                        // A missing URL or a missing order only produces a toast in the test
                        // environment; otherwise the tap does nothing.
                        if (Env.isTestEnv()) {
                            Toast.makeText(getContext(), "服务端下发URL为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (Env.isTestEnv()) {
                        Toast.makeText(getContext(), " order is null", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * A null order, or one with an empty title, is ignored completely, and any previously stored
     * order and view text stay in place.
     */
    public void setSimpleOrderItem(OrderModel order) {
        if (ASMUtils.getInterface("f32f1abf7529b3509058d78a8ee5a61e", 1) != null) {
            ASMUtils.getInterface("f32f1abf7529b3509058d78a8ee5a61e", 1).accessFunc(1, new Object[]{order}, this);
            return;
        }
        if (order != null && order == null) {
            return;
        }
        if (order != null && !TextUtils.isEmpty(order.title)) {
            this.order = order;
            statusView.setText(order.status);
            // A tipType matching "NewOrder" case-insensitively gets the orange-red text and the
            // new-order background. Every other value, including null, gets grey text and the
            // other background.
            if ("NewOrder".equalsIgnoreCase(order.tipType)) {
                statusView.setTextColor(Color.parseColor("#F25B3E"));
                statusView.setBackgroundResource(R.drawable.myctrip_simple_order_new_bg);
            } else {
                statusView.setTextColor(Color.parseColor("#999999"));
                statusView.setBackgroundResource(R.drawable.myctrip_simple_order_other_bg);
            }
            // The date row is shown when either part is non-empty; the time, when present, is
            // appended after a space.
            if (!TextUtils.isEmpty(order.departDate) || !TextUtils.isEmpty(order.departTime)) {
                String dateStr = order.departDate;
                if (!TextUtils.isEmpty(order.departTime)) {
                    dateStr += " " + order.departTime;
                }
                dateView.setVisibility(View.VISIBLE);
                dateView.setText(dateStr);
            }
            titleView.setText(order.title);
        }
    }

    /**
     * Returns the last order accepted by setSimpleOrderItem, or null if none has been accepted
     * yet.
     */
    public OrderModel getOrder() {
        if (ASMUtils.getInterface("f32f1abf7529b3509058d78a8ee5a61e", 2) != null) {
            return (OrderModel) ASMUtils.getInterface("f32f1abf7529b3509058d78a8ee5a61e", 2).accessFunc(2, new Object[0], this);
        }
        return order;
    }
}
