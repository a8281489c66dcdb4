// Stand-in for the host's A/B test client: answers the arm assigned to an experiment; none is assigned at start (the default arm).
package ctrip.android.service.abtest;

import java.util.HashMap;
import java.util.Map;

public class CtripABTestingManager {
    private static final CtripABTestingManager instance = new CtripABTestingManager();
    private final Map<String, String> versions = new HashMap<>();

    public static class CtripABTestResultModel {
        public String expCode;
        public String expVersion;
        public boolean state;
        public org.json.JSONObject attrs = new org.json.JSONObject();
    }

    public static CtripABTestingManager getInstance() {
        return instance;
    }

    /** Assigns an arm ("A", "B", ...) to an experiment, as the host's test service does; null withdraws it. */
    public synchronized void setExpVersion(String expCode, String expVersion) {
        if (expVersion == null) {
            versions.remove(expCode);
        } else {
            versions.put(expCode, expVersion);
        }
    }

    /** The assigned arm of the experiment, or null when none is assigned. */
    public synchronized CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, String> params) {
        String version = versions.get(expCode);
        if (version == null) {
            return null;
        }
        CtripABTestResultModel model = new CtripABTestResultModel();
        model.expCode = expCode;
        model.expVersion = version;
        return model;
    }
}
