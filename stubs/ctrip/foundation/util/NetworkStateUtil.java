// Stand-in for the host's network state: asks the system whether a network is connected.
package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.foundation.FoundationContextHolder;

public class NetworkStateUtil {
    public static boolean checkNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) FoundationContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
