// Stand-in for the host's marketing-activity service: counts the requests for the member's activities (no campaigns here).
package ctrip.sender.commonality.httpsender.system;

public class CtripMarketActivityManager {
    private static final CtripMarketActivityManager INSTANCE = new CtripMarketActivityManager();
    private int requests;

    public static CtripMarketActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void sendGetUserActivityInfo() {
        requests++;
    }

    public synchronized int getRequestCount() {
        return requests;
    }
}
