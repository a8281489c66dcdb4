/*
 * Shows one compact order row in the V5 style with status, optional date and title, and opens the
 * order's URL on tap. The constructor inflates myctrip_simple_order_item_v5 into this FrameLayout
 * and installs a click handler. That handler posts the URL opening through the hosting Activity's
 * runOnUiThread. setSimpleOrderItem stores the OrderModel that the handler and getOrder read. Each
 * method and callback first defers to an ASMUtils handler for its key and index when one is
 * registered.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.app.Activity;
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

public class SimpleOrderItemViewV5 extends FrameLayout {
    private TextView statusView;
    private TextView dateView;
    private TextView titleView;

    /**
     * Holds the last order whose title was non-empty; the click handler and getOrder both read it.
     */
    private OrderModel order;

    public SimpleOrderItemViewV5(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent background here, unlike the older row's white one, lets the layout behind
        // show through.
        setBackgroundColor(Color.TRANSPARENT);

        inflate(context, R.layout.myctrip_simple_order_item_v5, this);
        this.statusView = (TextView) findViewById(R.id.simple_order_status);
        dateView = (TextView) findViewById(R.id.simple_order_date);
        titleView = (TextView) findViewById(R.id.simple_order_title);
        // The handler casts the constructor's context to Activity when a URL is present, so this
        // view must be created with an Activity context or the tap throws a ClassCastException.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("088eb76a7e1a45c05ee50a5666073704", 1) != null) {
                    ASMUtils.getInterface("088eb76a7e1a45c05ee50a5666073704", 1).accessFunc(1, new Object[]{v}, this);
                } else if (order != null) {
                    if (!TextUtils.isEmpty(order.url)) {
                        // A fast repeated tap returns before anything is posted, so no URL opens
                        // and nothing is logged.
                        if (CheckDoubleClick.isFastDoubleClick()) {
                            return;
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            // The runnable reads the order field when it runs, not when it was
                            // posted. On the UI thread, runOnUiThread executes it immediately.
                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("f8a06edb1fc43eeda6b792a54d25d9b6", 1) != null) {
                                    ASMUtils.getInterface("f8a06edb1fc43eeda6b792a54d25d9b6", 1).accessFunc(1, new Object[0], this);

                                } else {
                                    CtripH5Manager.openUrl(getContext(), order.url, "");
                                    CtripActionLogUtil.logCode("myctrip_ordertip_click");
                                }

                            }
                        });
                    } else {
                        // An empty URL or a null order shows a toast only in the test environment.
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
     * Orders that are null or have an empty title are ignored, leaving the earlier stored order
     * and view contents unchanged.
     */
    public void setSimpleOrderItem(OrderModel order) {
        if (ASMUtils.getInterface("80f84de7eef3cbe51c4448287b40b2b0", 1) != null) {
            ASMUtils.getInterface("80f84de7eef3cbe51c4448287b40b2b0", 1).accessFunc(1, new Object[]{order}, this);
            return;
        }
        if (order != null && order == null) {
            return;
        }
        if (order != null && !TextUtils.isEmpty(order.title)) {
            this.order = order;
            this.statusView.setText(order.status);
            // The status text always uses the same dark colour; unlike the older row, tipType is
            // not consulted.
            statusView.setTextColor(Color.parseColor("#222222"));
            if (!TextUtils.isEmpty(order.departDate) || !TextUtils.isEmpty(order.departTime)) {
                String dateStr = order.departDate;
                // A time of "00:00" is left out, so date "Mon" with time "00:00" shows "Mon",
                // while time "09:30" shows "Mon 09:30".
                if (!(TextUtils.isEmpty(order.departTime) || "00:00".equals(order.departTime))) {
                    // Adding the char ' ' to a String concatenates, producing a space followed by
                    // the time.
                    dateStr += ' ' + order.departTime;
                }
                dateView.setVisibility(VISIBLE);
                dateView.setText(dateStr);
            }

            titleView.setText(order.title);
        }
    }

    /**
     * Returns the stored order, or null until setSimpleOrderItem has accepted one.
     */
    public OrderModel getOrder() {
        if (ASMUtils.getInterface("80f84de7eef3cbe51c4448287b40b2b0", 2) != null) {
            return (OrderModel) ASMUtils.getInterface("80f84de7eef3cbe51c4448287b40b2b0", 2).accessFunc(2, new Object[0], this);
        }
        return order;
    }
}
