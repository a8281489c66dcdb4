// Stand-in for the host's district record of the region table.
package ctrip.business.citylist;

import java.io.Serializable;

public class CityCantonModel implements Serializable {
    private String canton = "";
    private String cantonName = "";

    public CityCantonModel() {
    }

    public CityCantonModel(String canton, String cantonName) {
        this.canton = canton;
        this.cantonName = cantonName;
    }

    public String getCanton() { return canton; }
    public void setCanton(String canton) { this.canton = canton; }
    public String getCantonName() { return cantonName; }
    public void setCantonName(String cantonName) { this.cantonName = cantonName; }

    @Override
    public String toString() {
        return cantonName;
    }
}
