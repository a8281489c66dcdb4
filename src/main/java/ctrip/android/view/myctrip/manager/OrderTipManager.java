/*
 * Fetches order tips and opens order-related pages. fetchDetailOrderTips sends the member id and
 * location, flattens the reply's grouped orders in a task run through TaskController, and posts a
 * ModelResults.OrderListResult on CtripEventBus that carries back the caller's timestamp.
 * requestSimpleOrderTips instead posts a SimpleOrderTipsEvent as soon as OrderTipSender returns.
 * The three open methods launch fixed pages through CtripH5Manager. Every method except
 * requestSimpleOrderTips first checks ASMUtils for a handler under its id and delegates to it when
 * one exists.
 */
package ctrip.android.view.myctrip.manager;

import android.content.Context;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.model.GetOrderTipRequest;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.event.SimpleOrderTipsEvent;
import ctrip.android.view.myctrip.sender.OrderTipSender;
import ctrip.android.view.myctrip.viewcache.OrderTips.OrderTipsCacheBean;
import ctrip.sender.SenderResultModel;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.NewTipOrderEntity;
import ctrip.android.view.myctrip.network.GetOrdersTip;
import ctrip.foundation.util.threadUtils.TaskController;

import java.util.ArrayList;
import java.util.List;

public class OrderTipManager {

    /**
     * Only memberId, latitude and longitude go into the request. The orders list is used only for
     * the comparison that sets hasMore, and timestamp is copied onto the posted result.
     */
    public static void fetchDetailOrderTips(final long timestamp, String memberId, double latitude, double longitude, final List<BaseOrderItem> orders) {
        if (ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 1) != null) {
            ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 1).accessFunc(1, new Object[]{timestamp, memberId, latitude, longitude, orders}, null);
            return;
        }
        GetOrdersTip.GetDetailOrderTipRequest request = new GetOrdersTip.GetDetailOrderTipRequest(memberId, latitude, longitude);
        CTHTTPRequest<GetOrdersTip.GetDetailOrderTipResponse> cTHTTPRequest = CTHTTPRequest.buildHTTPRequest(
                request.getPath(), request, GetOrdersTip.GetDetailOrderTipResponse.class);
        CTHTTPClient.getInstance().sendRequest(cTHTTPRequest, new CTHTTPCallback<GetOrdersTip.GetDetailOrderTipResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetOrdersTip.GetDetailOrderTipResponse> response) {
                if (ASMUtils.getInterface("6b681c121022c10c6f1a2b57acfbbbb5", 1) != null) {
                    ASMUtils.getInterface("6b681c121022c10c6f1a2b57acfbbbb5", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }

                // The flattening and the event post are handed to
                // TaskController.executeRunnableOnThread instead of running in the callback body.
                TaskController.get().executeRunnableOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("ce43aaa127bfd4260d4589da35583e7c", 1) != null) {
                            ASMUtils.getInterface("ce43aaa127bfd4260d4589da35583e7c", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // This list is built and posted even when tipOrdersNew is empty, in which
                        // case it stays empty.
                        List<BaseOrderItem> orderItems = new ArrayList<>();
                        if (!CommonUtil.isListEmpty(response.responseBean.tipOrdersNew)) {
                            for (NewTipOrderEntity entity : response.responseBean.tipOrdersNew) {
                                // Each entity can contribute several items, and they are appended
                                // in entity order, so the flattened order follows the reply.
                                orderItems.addAll(entity.getAllOrderItems());
                            }
                        }
                        ModelResults.OrderListResult eventResult = new ModelResults.OrderListResult(true);
                        // When the reply has no tipOrders, the field keeps whatever value the
                        // OrderListResult constructor gave it.
                        if (!CommonUtil.isListEmpty(response.responseBean.tipOrders)) {
                            eventResult.tipOrders = response.responseBean.tipOrders;
                        }
                        // List.equals compares size and elements in order. For example, caller
                        // orders [a, b] against flattened [a, b] gives true, while [b, a] or [a]
                        // gives false, and a null orders list always gives false.
                        eventResult.hasMore = orders != null && orderItems != null && orders.equals(orderItems);
                        eventResult.orderItems = orderItems;
                        eventResult.timestamp = timestamp;
                        // Subscribers receive the result on the event bus. No value is returned to
                        // the caller.
                        CtripEventBus.post(eventResult);
                    }
                });
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("6b681c121022c10c6f1a2b57acfbbbb5", 2) != null) {
                    ASMUtils.getInterface("6b681c121022c10c6f1a2b57acfbbbb5", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
            }
        });
    }

    public static void openOrderSearch(Context context) {
        if (ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 3) != null) {
            ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 3).accessFunc(3, new Object[]{context}, null);
            return;
        }
        // Opens a fixed route string through openUrl, with an empty second argument.
        CtripH5Manager.openUrl(context, "/rn_register/_crn_config?CRNModuleName=RegisterRN&initialPage=OrderSearchPage&CRNType=1", "");
    }

    public static void openAllOrders(Context context) {
        if (ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 2) != null) {
            ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 2).accessFunc(2, new Object[]{context}, null);
            return;
        }
        // As with the other H5 pages, the URL is selected by the enum ordinal.
        CtripH5Manager.goToH5Container(context, H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders.ordinal()), null);
    }

    public static void openUnusedOrders(Context context) {
        if (ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 4) != null) {
            ASMUtils.getInterface("f059de6d5ac3ea27b7956c4711165ba1", 4).accessFunc(4, new Object[]{context}, null);
            return;
        }
        // Same lookup by ordinal, here for the unused-order list.
        CtripH5Manager.goToH5Container(context, H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unused_Order_List.ordinal()), null);
    }

    /**
     * 简单订单提示: the member's order tips (OrderTipSender, which answers at once) posted as a
     * SimpleOrderTipsEvent that carries requestTime back.
     */
    public static void requestSimpleOrderTips(long requestTime) {
        // This bean instance is passed to the sender and then posted in the event, so subscribers
        // see the same object the sender was given.
        OrderTipsCacheBean bean = new OrderTipsCacheBean();
        SenderResultModel result = OrderTipSender.INSTANCE.sendOrderTips(bean, new GetOrderTipRequest());
        // The event is posted whatever isCanSender returns, and that flag travels with requestTime
        // and the bean.
        CtripEventBus.post(new SimpleOrderTipsEvent(requestTime, result.isCanSender(), bean));
    }
}
