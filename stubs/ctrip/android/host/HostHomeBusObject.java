// Stand-in for the host's home module on the bus ("home"): the host's home activity is HostActivity, its guide page is HostGuideActivity, and the tag of its push-count request.
package ctrip.android.host;

import android.content.Context;

import ctrip.android.bus.BusObject;

public class HostHomeBusObject extends BusObject {
    /** The session tag under which the host's home asks for its push counts. */
    public static final String TAG_PUSHNUM = "home_push_num";

    public HostHomeBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... data) {
        if ("home/GET_HOME_CLASSNAME".equals(bizName)) {
            return HostActivity.class;
        } else if ("home/GET_HOME_TAG_PUSHNUM".equals(bizName)) {
            return TAG_PUSHNUM;
        } else if ("home/NEW_GUIDE_PAGE".equals(bizName)) {
            return HostGuideActivity.class;
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... data) {
    }
}
