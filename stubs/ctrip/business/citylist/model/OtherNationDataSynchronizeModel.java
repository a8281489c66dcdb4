// Stand-in for the host's country/region record: its name and two-letter code.
package ctrip.business.citylist.model;

import java.io.Serializable;

public class OtherNationDataSynchronizeModel implements Serializable {
    public String nationName = "";
    public String nationCode = "";

    public OtherNationDataSynchronizeModel() {
    }

    public OtherNationDataSynchronizeModel(String nationCode, String nationName) {
        this.nationCode = nationCode;
        this.nationName = nationName;
    }
}
