// Stand-in for the host's local-notification manager: one shared instance.
package ctrip.business.notification;

public class CtripLocalNotifyManager {
    private static CtripLocalNotifyManager instance;

    public static synchronized CtripLocalNotifyManager getInstance() {
        if (instance == null) {
            instance = new CtripLocalNotifyManager();
        }
        return instance;
    }
}
