// Stand-in for the host's city record of the region table.
package ctrip.business.citylist;

import java.io.Serializable;

public class ProvinceCityModel implements Serializable {
    private String cityId = "";
    private String cityName = "";

    public ProvinceCityModel() {
    }

    public ProvinceCityModel(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }

    @Override
    public String toString() {
        return cityName;
    }
}
