// Stand-in for the host's event bus: hands on to a greenrobot EventBus, one per running application.
package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CtripEventBus {
    private static EventBus bus;
    private static Object busApplication;

    /**
     * The bus of the running application. A new application (each Robolectric test starts one) gets a fresh bus, so
     * subscribers and main-thread deliveries left over from an earlier one do not reach it.
     */
    private static synchronized EventBus bus() {
        Object application = ctrip.base.component.CtripBaseApplication.getInstance();
        if (bus == null || application != busApplication) {
            bus = EventBus.builder().build();
            busApplication = application;
        }
        return bus;
    }

    public static void register(Object subscriber) {
        if (!bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    public static void post(Object event) {
        bus().post(event);
    }

    public static void postSticky(Object event) {
        bus().postSticky(event);
    }

    public static boolean removeStickyEvent(Object event) {
        return bus().removeStickyEvent(event);
    }
}
