// Stand-in for the host's province record of the region table.
package ctrip.business.citylist;

import java.io.Serializable;

public class ProvinceModel implements Serializable {
    private String id = "";
    private String name = "";

    public ProvinceModel() {
    }

    public ProvinceModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() {
        return name;
    }
}
