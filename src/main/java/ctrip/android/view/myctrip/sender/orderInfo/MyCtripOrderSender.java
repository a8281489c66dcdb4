/*
 * Keeps one shared sender that downloads the member's first page of orders over HTTP and writes
 * the JSON reply to a local file for the all-orders H5 page. It tracks that load in a four-value
 * state and records the time of the last success. loadOrders sets the state to loading and sends
 * the request; its callback wraps the reply in an H5 File command, which saveToFile parses and
 * writes, and then sets success or failure. reset puts the state back to init and clears the time
 * under the lock, and getStateName and getLastLoadTime report both values. Two statistics methods
 * call services directly, fill a cache bean and copy some counts into the shared user-info model.
 * Every method first asks ASMUtils for a patch under its own index and defers to it when one is
 * found.
 */
package ctrip.android.view.myctrip.sender.orderInfo;

import com.alibaba.fastjson.JSONObject;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.h5.plugin.H5FilePlugin;
import ctrip.android.view.h5.plugin.H5URLCommand;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.business.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import ctrip.sender.SenderResultModel;
import ctrip.android.view.myctrip.model.GetMyCtripNonOrderStatisticsRequest;
import ctrip.android.view.myctrip.model.GetMyCtripNonOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.GetMyCtripOrderStatisticsRequest;
import ctrip.android.view.myctrip.model.GetMyCtripOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.model.MyCtripNonOrderReqModel;
import ctrip.android.view.myctrip.model.model.MyCtripOrderCountGroupItemModel;
import ctrip.android.view.myctrip.model.model.MyCtripOrderGroupItemModel;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripNonOrderStatisticsCacheBean;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripOrderStatisticsCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.sotp.CtripBusiness;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class MyCtripOrderSender {
    /**
     * State of the latest loadOrders call: init after construction or reset, isLoading while the
     * request is in flight, then success or fail as set by the callback.
     */
    public enum GetOrderListStateEnum {
        init,
        isLoading,
        isLoadingSuccess,
        isLoadingFail;
    }

    /**
     * Created lazily by getInstance; the public constructor still allows other instances.
     */
    private static MyCtripOrderSender instance = null;
    /**
     * Static but reassigned by every constructor call; reset is the only method that takes it.
     */
    private static Lock lock = null;
    private GetOrderListStateEnum state = GetOrderListStateEnum.init;
    /**
     * Epoch milliseconds of the last successful load; 0 before any success and after reset.
     */
    private long lastLoadTime;

    public MyCtripOrderSender() {
        state = GetOrderListStateEnum.init;
        lock = new ReentrantLock();
        lastLoadTime = 0;
    }

    public static MyCtripOrderSender getInstance() {
        // hotfix patch dispatch: a loaded patch replaces the method body
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 1) != null) {
            return (MyCtripOrderSender) ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 1)
                    .accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            instance = new MyCtripOrderSender();
        }
        return instance;
    }

    public void reset() {
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 2) != null) {
            ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Both fields are cleared together while holding the lock.
        lock.lock();
        state = GetOrderListStateEnum.init;
        lastLoadTime = 0;
        lock.unlock();
    }

    public void loadOrders() {
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 3) != null) {
            ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Request body: a fastjson-built SOA head, channel Hybrid, all order statuses, first page
        // of 15 orders.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("head", SOABodyHeadHelper.buildRequestHeadForFastjson(null));
        requestMap.put("Channel", "Hybrid");
        requestMap.put("OrderStatusClassify", "All");
        requestMap.put("PageIndex", 1);
        requestMap.put("PageSize", 15);
        // create request
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("10098/GetOrderWithBM.json", requestMap, JSONObject.class);
        // Set before sending so getStateName reports LOADING until a callback overwrites it.
        state = GetOrderListStateEnum.isLoading;
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (ASMUtils.getInterface("e0b6da7116603bf7b4110a64cc236a0b", 1) != null) {
                    ASMUtils.getInterface("e0b6da7116603bf7b4110a64cc236a0b", 1)
                            .accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // The fastjson reply is turned back into a string so it can be reparsed as an
                // org.json object below.
                String respStr = response.responseBean.toJSONString();
                LogUtil.d("sendGetMyCtripOrdersListByHttpConn + respStr = " + respStr);
                boolean isSuccess = false;
                try {
                    org.json.JSONObject jsonobj = new org.json.JSONObject();
                    // The file is written only when an all-orders URL exists; a null or empty URL
                    // leaves isSuccess false, so the state becomes fail and nothing is written.
                    String url = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders.ordinal());
                    if(!StringUtil.emptyOrNull(url)) {
                        // These fields form an H5 File writeTextToFile command; saveToFile reads
                        // text and isAppend from them, and H5FilePlugin resolves the target path
                        // from the command.
                        jsonobj.put("isAppend", false);
                        jsonobj.put("service", "File");
                        jsonobj.put("action", "writeTextToFile");
                        jsonobj.put("fileName", "myctrip_offlineorder.txt");
                        jsonobj.put("callback_tagname", "write_text_to_file");
                        jsonobj.put("relativeFilePath", "");
                        jsonobj.put("pageUrl", url);
                        // The reply is nested as a JSON object; saveToFile later gets its string
                        // form through optString.
                        jsonobj.put("text", new org.json.JSONObject(respStr));
                        saveToFile(jsonobj.toString());
                        isSuccess = true;
                    }

                    if (isSuccess) {
                        state = GetOrderListStateEnum.isLoadingSuccess;
                        // The timestamp moves only on success, so a failed retry keeps the
                        // previous success time.
                        lastLoadTime = System.currentTimeMillis();
                    }
                    else {
                        state = GetOrderListStateEnum.isLoadingFail;
                    }
                } catch (JSONException exception) {
                    state = GetOrderListStateEnum.isLoadingFail;
                } catch(Throwable one) {
                    state = GetOrderListStateEnum.isLoadingFail;
                    throw one;
                }
            }

            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("e0b6da7116603bf7b4110a64cc236a0b", 2) != null) {
                    ASMUtils.getInterface("e0b6da7116603bf7b4110a64cc236a0b", 2)
                            .accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // A transport or service error leaves lastLoadTime unchanged.
                state = GetOrderListStateEnum.isLoadingFail;
            }
        });
    }

    /**
     * Parses the command string, resolves its absolute path through H5FilePlugin and writes the
     * text there; nothing is written when the path is null or empty.
     */
    public void saveToFile(String commandString) {
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 4) != null) {
            ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 4).accessFunc(4, new Object[]{commandString}, this);
            return;
        }
        H5URLCommand command = new H5URLCommand(commandString);
        org.json.JSONObject argument = command.getArgumentsDict();
        String fullFilePath = H5FilePlugin.getAbsoluteFilePathWithCommand(command);
        if (!StringUtil.emptyOrNull(fullFilePath)) {
            // A missing text argument becomes an empty string, and a missing isAppend becomes
            // false.
            String text = argument.optString("text", "");
            boolean isAppend = argument.optBoolean("isAppend", false);
            // Appending needs append mode, non-empty text and an existing file; for example,
            // existing "ab" plus text "cd" writes "abcd". loadOrders passes false, so its file is
            // always replaced.
            if (isAppend && text.length() > 0 && FileUtil.isFileExist(fullFilePath)) {
                File file = FileUtil.getFile(fullFilePath);
                if (file != null) {
                    text = FileUtil.file2String(file) + text;
                }
            }
            FileUtil.string2File(text, fullFilePath);
        }
    }

    public String getStateName() {
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 5) != null) {
            return (String) ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 5).accessFunc(5, new Object[0], this);
        }
        // The label defaults to INIT; each enum value maps to an uppercase name, for example
        // isLoadingFail becomes FAIL.
        String state = "INIT";
        switch (this.state) {
            case init:
                state = "INIT";
                break;
            case isLoading:
                state = "LOADING";
                break;
            case isLoadingSuccess:
                state = "SUCCESS";
                break;
            case isLoadingFail:
                state = "FAIL";
                break;
            default:
                break;
        }
        return state;
    }

    public long getLastLoadTime() {
        if (ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 6) != null) {
            return ((Long) ASMUtils.getInterface("d7895a02c6bf421e2b789f35894cac55", 6)
                    .accessFunc(6, new Object[0], this)).longValue();
        }
        return this.lastLoadTime;
    }

    /**
     * 订单统计 (service 95007101): the member's order counts per group (2 unpaid, 4 not travelled,
     * 8 to comment) booked since each group's begin time, into the holder and the home's counts.
     * The result cannot be sent (isCanSender false) when the service refuses.
     */
    public SenderResultModel sendOrderStatistics(MyCtripOrderStatisticsCacheBean holder, ArrayList<MyCtripOrderGroupItemModel> groups) {
        SenderResultModel result = new SenderResultModel();
        // The nanoTime suffix makes each call's token distinct.
        result.setToken("sendOrderStatistics_" + System.nanoTime());
        GetMyCtripOrderStatisticsRequest request = new GetMyCtripOrderStatisticsRequest();
        request.myCtripOrderGroupList = groups;
        BusinessResponseEntity response = CtripBusiness.sendServer(BusinessRequestEntity.getInstance(request, null, GetMyCtripOrderStatisticsResponse.class), GetMyCtripOrderStatisticsResponse.class);
        // The bean is checked by type, so a null or unexpected bean counts as a refusal.
        if (!(response.getResponseBean() instanceof GetMyCtripOrderStatisticsResponse)) {
            result.setCanSender(false);
            return result;
        }
        // The holder is cleared only after a valid reply, so a refused call keeps the previous
        // groups and counts.
        holder.removeAll();
        for (MyCtripOrderCountGroupItemModel item : ((GetMyCtripOrderStatisticsResponse) response.getResponseBean()).myCtripOrderCountGroupList) {
            holder.addCtripOrderCountGroupItem(item);
        }
        // Writes into the model held by the MyctripInfoCache singleton, so other readers of that
        // cache see the new counts.
        MyctripInfoCacheModel counts = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
        counts.awaitPayCount = holder.countUnpayOrderCountGroupList();
        counts.notTravelCount = holder.countNoGooutOrderCountGroupList();
        counts.awaitReviewCount = holder.countUnCommentOrderCountGroupList();
        return result;
    }

    /**
     * 非订单统计 (service 95007301): invoice titles, favourites, coupons and group tickets, into the
     * holder and the home's counts.
     */
    public SenderResultModel sendNonOrderStatistics(MyCtripNonOrderStatisticsCacheBean holder, ArrayList<MyCtripNonOrderReqModel> items) {
        SenderResultModel result = new SenderResultModel();
        result.setToken("sendNonOrderStatistics_" + System.nanoTime());
        GetMyCtripNonOrderStatisticsRequest request = new GetMyCtripNonOrderStatisticsRequest();
        request.myCtripNonOrderReqList = items;
        BusinessResponseEntity response = CtripBusiness.sendServer(BusinessRequestEntity.getInstance(request, null, GetMyCtripNonOrderStatisticsResponse.class), GetMyCtripNonOrderStatisticsResponse.class);
        if (!(response.getResponseBean() instanceof GetMyCtripNonOrderStatisticsResponse)) {
            result.setCanSender(false);
            return result;
        }
        GetMyCtripNonOrderStatisticsResponse bean = (GetMyCtripNonOrderStatisticsResponse) response.getResponseBean();
        // The return code and this call's token are stored with the four models.
        holder.setResponseValues(bean.myInvoiceModel, bean.myFavoriteModel, bean.myPromocodeModel, bean.myGroupTicketModel, bean.returnCode, result.getToken());
        MyctripInfoCacheModel counts = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
        // Only the coupon and group-ticket counts are copied to the shared model; invoice and
        // favourite data stay in the holder.
        counts.couponCount = holder.countMyPromocode();
        counts.groupTicketCount = holder.countMyGroupTicket();
        return result;
    }
}
