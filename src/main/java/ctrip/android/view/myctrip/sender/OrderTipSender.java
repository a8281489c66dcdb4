/*
 * Sends an order-tip request through the shared Sender pipeline and, on success, replaces the
 * order list in a cache bean the caller supplies with the orders in the response. The caller
 * builds the request; sendOrderTips only wraps it in a short-connection entity. The success
 * callback is the only place that writes to the bean.
 */
package ctrip.android.view.myctrip.sender;

import android.util.Log;

import ctrip.android.view.myctrip.viewcache.OrderTips.OrderTipsCacheBean;
import ctrip.business.BusinessRequestEntity;
import ctrip.android.view.myctrip.model.GetOrderTipRequest;
import ctrip.android.view.myctrip.model.GetOrderTipResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

public class OrderTipSender extends Sender{
    
    /**
     * One shared instance, created when the class loads; the private constructor makes this the
     * only way to get one.
     */
    public static final OrderTipSender INSTANCE = new OrderTipSender();
    
    private  OrderTipSender(){
    
    }
    
    public SenderResultModel sendOrderTips(final OrderTipsCacheBean bean, GetOrderTipRequest request)
    {
        // This validator accepts every input, so whether sending goes ahead rests only on the
        // result model obtained under the name sendGetOrderTips.
        SenderResultModel senderResult = checkValueAndGetSenderResul(new Sender.CheckValueInterface()
        {
            
            @Override
            public boolean checkValue(String senderName, StringBuilder stringBuilder)
            {
                return true;
            }
        }, "sendGetOrderTips");
        
        
        if (senderResult.isCanSender())
        {
            BusinessRequestEntity businessRequestEntity = BusinessRequestEntity.getInstance();
            businessRequestEntity.setRequestBean(request);
            businessRequestEntity.setShortConn(true);
            
            senderService(senderResult, new SenderCallBack()
            {
                
                @Override
                public boolean senderSuccess(SenderTask senderTask, int resultIndex)
                {
                    // resultIndex picks this request's response out of the task's response array,
                    // and the cast expects a GetOrderTipResponse bean.
                    GetOrderTipResponse response = (GetOrderTipResponse)senderTask.getResponseEntityArr()[resultIndex].getResponseBean();
                    pushDataToCacheBean(bean, response);
                    return true;
                }
                
                @Override
                public boolean senderFail(SenderTask senderTask, int resultIndex)
                {
                    return false;
                }
            }, businessRequestEntity);
        }
        // The model is returned whether or not a send was started, so callers check isCanSender
        // themselves.
        return senderResult;
    }
    
    private void pushDataToCacheBean(OrderTipsCacheBean cacheBean,GetOrderTipResponse response){

        Log.e("pushDataToCacheBean", "size : "+String.valueOf(response.ordersList.size()));
        // Clearing before adding makes the bean hold only the latest response's orders: with 5
        // cached orders and a 3-order response, 3 remain, not 8.
        cacheBean.orderList.clear();
        cacheBean.orderList.addAll(response.ordersList);
        
    }

}
