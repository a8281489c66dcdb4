// Stand-in for the host's coordinate pair.
package ctrip.android.location;

public class CTCoordinate2D {
    public double latitude;
    public double longitude;
}
