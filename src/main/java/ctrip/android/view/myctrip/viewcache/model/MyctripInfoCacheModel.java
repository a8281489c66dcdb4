package ctrip.android.view.myctrip.viewcache.model;

/**
 * 个人页未读/待办计数: the order counts and the coupon count that the My-tab home shows as badges
 * and counters, kept in MyctripInfoCache.
 */
public class MyctripInfoCacheModel {
    // 待支付
    public int awaitPayCount;
    // 未出行
    public int notTravelCount;
    // 待点评
    public int awaitReviewCount;
    // 优惠券
    public int couponCount;
    // 新版本标记 (1: a newer app version is waiting)
    public int newVersionFlag;
    // 团购券
    public int groupTicketCount;
    // 新版本提醒 (1 while an update waits)
    public int travelNum;
    // 新消息
    public int newMessageCount;
}
