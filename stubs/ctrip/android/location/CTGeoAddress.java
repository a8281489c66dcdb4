// Stand-in for the host's located address: city and coordinates.
package ctrip.android.location;

public class CTGeoAddress {
    public String city = "";
    public String province = "";
    public String district = "";
    public String formattedAddress = "";
    private final double latitude;
    private final double longitude;

    public CTGeoAddress(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
