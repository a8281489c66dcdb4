/*
 * Event that carries back the requestTime, the success flag and the cached response, all three set
 * by the constructor. The response may be null when success is false.
 */
package ctrip.android.view.myctrip.model.event;

import ctrip.android.view.myctrip.viewcache.OrderTips.OrderTipsCacheBean;

/**
 * The member's simple order tips, answered to OrderTipManager.requestSimpleOrderTips(requestTime).
 */
public class SimpleOrderTipsEvent {
    public long requestTime;
    public boolean success;
    public OrderTipsCacheBean response;

    public SimpleOrderTipsEvent(long requestTime, boolean success, OrderTipsCacheBean response) {
        this.requestTime = requestTime;
        this.success = success;
        this.response = response;
    }
}
