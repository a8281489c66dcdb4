// Stand-in for the host's bus module base class: a module registered under its host name answers "host/name" calls.
package ctrip.android.bus;

import android.content.Context;

public abstract class BusObject {
    private final String host;

    public interface AsyncCallResultListener {
        void asyncCallResult(String resultCode, Object... data);
    }

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void onBundleCreate() {
    }

    public abstract Object doDataJob(Context context, String bizName, Object... data);

    public abstract void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... data);

    public Object doURLJob(Context context, String bizName) {
        return null;
    }

    public void doAsyncURLJob(Context context, String bizName, AsyncCallResultListener listener) {
    }
}
