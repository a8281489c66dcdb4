// Stand-in for the host's legacy sender callback: told of each request's success or failure, by index.
package ctrip.business.util;

public interface SenderCallBack {
    boolean senderSuccess(SenderTask senderTask, int resultIndex);

    boolean senderFail(SenderTask senderTask, int resultIndex);
}
