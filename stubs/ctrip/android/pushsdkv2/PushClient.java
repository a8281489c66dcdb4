// Stand-in for the host's push client: remembers whether push is open.
package ctrip.android.pushsdkv2;

import android.content.Context;

public class PushClient {
    public static final PushClient Instance = new PushClient();
    private boolean open = true;

    public void openPush(Context context) {
        open = true;
    }

    public void closePush(Context context) {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
