// Stand-in for the host's location types: why locating failed.
package ctrip.android.location;

public class CTLocation {
    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeTimeout,
        CTLocationFailTypeCoordinate
    }
}
