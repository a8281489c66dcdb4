// Stand-in for the host's channel settings: the service phone number of this build's channel (none is configured here).
package ctrip.base.logical.util;

public class ChannelManageUtil {
    public static String getTelNumberStr() {
        return "";
    }
}
