// Stand-in for the host's older phone-call helper: opens the dialer with the number.
package ctrip.base.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtil {
    public static void makeCall(Activity activity, String number, Object extra, Object callback) {
        if (activity != null && number != null) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }
}
