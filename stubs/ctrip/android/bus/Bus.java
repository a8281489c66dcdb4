// Stand-in for the host's service bus: a registry; "host/name" goes to the BusObject registered under host, other hosts answer null.
package ctrip.android.bus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Bus {
    private static final Map<String, BusObject> objects = new HashMap<>();

    public static synchronized void register(BusObject busObject) {
        objects.put(busObject.getHost(), busObject);
        busObject.onBundleCreate();
    }

    public static synchronized void unregister(String host) {
        objects.remove(host);
    }

    private static synchronized BusObject find(String bizName) {
        if (bizName == null) {
            return null;
        }
        int slash = bizName.indexOf('/');
        return objects.get(slash < 0 ? bizName : bizName.substring(0, slash));
    }

    public static Object callData(Context context, String bizName, Object... data) {
        BusObject object = find(bizName);
        return object == null ? null : object.doDataJob(context, bizName, data);
    }

    public static void asyncCallData(Context context, String bizName, BusObject.AsyncCallResultListener listener, Object... data) {
        BusObject object = find(bizName);
        if (object != null) {
            object.doAsyncDataJob(context, bizName, listener, data);
        }
    }

    public static Object callURL(Context context, String bizName) {
        BusObject object = find(bizName);
        return object == null ? null : object.doURLJob(context, bizName);
    }
}
