// Stand-in for the host's legacy sender base: checks the values, then sends each request to the member server (through CtripBusiness) and reports each result to the callback.
package ctrip.sender;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.sotp.CtripBusiness;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

public class Sender {
    private static int nextToken = 1;

    public interface CheckValueInterface {
        boolean checkValue(String senderName, StringBuilder stringBuilder);
    }

    /** A result whose token names this send; it may be sent only when checkValue passes. */
    protected SenderResultModel checkValueAndGetSenderResul(CheckValueInterface checker, String senderName) {
        String token;
        synchronized (Sender.class) {
            token = senderName + "_" + nextToken++;
        }
        StringBuilder errors = new StringBuilder();
        boolean ok = checker == null || checker.checkValue(senderName, errors);
        SenderResultModel result = new SenderResultModel(token, ok);
        result.setErrorInfo(errors.toString());
        return result;
    }

    /** Sends the requests now, one after the other; a response's type is the request's with "Response" for "Request". */
    protected void senderService(SenderResultModel result, SenderCallBack callBack, BusinessRequestEntity... requests) {
        SenderTask task = new SenderTask(result.getToken(), requests);
        for (int i = 0; i < requests.length; i++) {
            BusinessRequestEntity request = requests[i];
            request.setToken(result.getToken());
            Class<?> responseClass = request.getResponseClass();
            if (responseClass == null && request.getRequestBean() != null) {
                try {
                    responseClass = Class.forName(request.getRequestBean().getClass().getName().replace("Request", "Response"));
                } catch (ClassNotFoundException e) {
                    responseClass = null;
                }
            }
            BusinessResponseEntity response = CtripBusiness.sendServer(request, responseClass);
            task.getResponseEntityArr()[i] = response;
            result.setResponseEntity(response);
            if (callBack == null) {
                continue;
            }
            if ("0".equals(response.getResponseState())) {
                callBack.senderSuccess(task, i);
            } else {
                callBack.senderFail(task, i);
            }
        }
    }
}
