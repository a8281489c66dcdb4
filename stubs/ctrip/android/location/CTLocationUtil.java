// Stand-in for the host's location cache: no location is known (-180).
package ctrip.android.location;

public class CTLocationUtil {
    public static double getCachedLatitude() {
        return -180;
    }

    public static double getCachedLongitude() {
        return -180;
    }
}
