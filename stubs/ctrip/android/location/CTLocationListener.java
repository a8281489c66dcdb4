// Stand-in for the host's location callback: receives the address found or the reason locating failed.
package ctrip.android.location;

public class CTLocationListener {
    public void onGeoAddressSuccess(CTGeoAddress address) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType errType) {
    }

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onLocationCtripCity(CTCtripCity ctripCity) {
    }
}
