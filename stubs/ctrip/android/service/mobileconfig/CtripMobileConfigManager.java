// Stand-in for the host's remote configuration: categories set with setConfig answer their JSON; others have no config.
package ctrip.android.service.mobileconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class CtripMobileConfigManager {
    public static class CtripMobileConfigModel {
        public String category;
        public String configContent;

        public JSONObject configJSON() throws JSONException {
            return new JSONObject(configContent);
        }
    }

    private static final HashMap<String, String> configs = new HashMap<String, String>();

    public static void setConfig(String category, String json) {
        configs.put(category, json);
    }

    public static CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        String content = configs.get(category);
        if (content == null) {
            return null;
        }
        CtripMobileConfigModel model = new CtripMobileConfigModel();
        model.category = category;
        model.configContent = content;
        return model;
    }
}
