/*
 * Compound view that inflates a fixed layout of four subscription entries and forwards each
 * entry's click to a single listener. The constructor inflates my_ctrip_subscription_listview into
 * this view and registers the view itself as the click handler for the flight, hotel, train and
 * instant payment entries. onClick passes the clicked child to the listener set through
 * setOnItemClickListener. When the view is attached inside a FrameLayout, it applies 20dp side
 * margins.
 */
package ctrip.android.view.myctrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.util.DeviceInfoUtil;

public class MyCtripSubscriptionListView extends CtripBaseListView implements
    View.OnClickListener {
    /**
     * Receives the clicked child view itself, not a position; it stays null until
     * setOnItemClickListener is called.
     */
    private CtripBaseListView.OnItemClickListener onItemClickListener;

    public MyCtripSubscriptionListView(Context context) {
        this(context, null);
    }


    public MyCtripSubscriptionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyCtripSubscriptionListView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.my_ctrip_subscription_listview, this, true);

        // Each of the four entries shares this one handler; onClick tells them apart only through
        // the view it passes on.
        findViewById(R.id.subscription_flight).setOnClickListener(this);
        findViewById(R.id.subscription_hotel).setOnClickListener(this);
        findViewById(R.id.subscription_train).setOnClickListener(this);
        findViewById(R.id.subscription_instant_payment).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
    	if (ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 1) != null) {
    		ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 1).accessFunc(1, new Object[0], this);
    	} else {
    		super.onAttachedToWindow();
    		// Margins change only under a FrameLayout parent. The params object is edited in place
    		// after super.onAttachedToWindow, with 20dp converted using the current display
    		// metrics.
    		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
    			int padding = DeviceInfoUtil
    					.getPixelFromDip(this.getResources().getDisplayMetrics(),
    							20.0F);
    			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
    			params.leftMargin = padding;
    			params.rightMargin = padding;
    		}
    	}
    }

    @Override
    public void onClick(View v) {
    	if (ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 2) != null) {
    		ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 2).accessFunc(2, new Object[]{v}, this);
    	} else if (this.onItemClickListener != null) {
    		this.onItemClickListener.onItemClick(v);
    	}
    }

    /**
     * 设置条目点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(
        CtripBaseListView.OnItemClickListener onItemClickListener) {
    	if (ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 3) != null) {
    		ASMUtils.getInterface("e70dceef8c3b983cc72f03f671679b8e", 3).accessFunc(3, new Object[]{onItemClickListener}, this);
    	} else {
    		this.onItemClickListener = onItemClickListener;
    	}
    }

}
