/*
 * A private singleton Sender. Callers use only the static sendGetRecommends, which forwards to the
 * lazily created instance. send asks the base class for a SenderResultModel with a value check
 * that always passes, and only when sending is allowed does it attach the request and register
 * callbacks with senderService. The cache passed in is the shared state: the success callback
 * appends the page's products and overwrites the total count, so successive pages pile up in one
 * cache.
 */
package ctrip.android.view.myctrip.sender.recommend;

import ctrip.android.view.myctrip.model.GetRecommendsRequest;
import ctrip.android.view.myctrip.model.GetRecommendsResponse;
import ctrip.android.view.myctrip.viewcache.recommends.RecommendProductCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * Sends the recommended-products request (95007403) of one tag and page; on success the page's
 * products are appended to the cache and its total count is set.
 */
public class RecommendSender extends Sender {
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static RecommendSender instance;

    private RecommendSender() {
    }

    private static RecommendSender getInstance() {
        if (instance == null) {
            instance = new RecommendSender();
        }
        return instance;
    }

    public static SenderResultModel sendGetRecommends(final RecommendProductCacheBean cache, final GetRecommendsRequest request) {
        return getInstance().send(cache, request);
    }

    private SenderResultModel send(final RecommendProductCacheBean cache, GetRecommendsRequest request) {
        // The check accepts every input, so whether sending is allowed depends only on what
        // checkValueAndGetSenderResul decides for the name sendGetRecommends.
        SenderResultModel senderResult = checkValueAndGetSenderResul(new Sender.CheckValueInterface() {
            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder) {
                return true;
            }
        }, "sendGetRecommends");
        // When sending is not allowed, no request is attached and the model goes back unchanged.
        if (senderResult.isCanSender()) {
            BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
            businessRequestEntity.setRequestBean(request);
            senderService(senderResult, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int resultIndex) {
                    // Takes the response at resultIndex and casts it to GetRecommendsResponse.
                    // Products are appended, not replaced, while totalCount replaces the old
                    // count. Example: two successful pages of 10 leave 20 products in the cache,
                    // together with the latest total.
                    GetRecommendsResponse response = (GetRecommendsResponse) senderTask.getResponseEntityArr()[resultIndex].getResponseBean();
                    cache.addAll(response.productsList);
                    cache.setTotalCount(response.totalCount);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int resultIndex) {
                    // A failure leaves the cache unchanged.
                    return false;
                }
            }, businessRequestEntity);
        }
        // The same model that was handed to senderService is returned to the caller.
        return senderResult;
    }
}
