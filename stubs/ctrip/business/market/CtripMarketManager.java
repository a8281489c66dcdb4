// Stand-in for the host's channel/market info: the build's channel, version, file path and build id.
package ctrip.business.market;

import android.content.Context;

import java.util.HashMap;

public class CtripMarketManager {
    public static HashMap<String, String> getPreHealthCheckMap(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Version", "1.0");
        map.put("PreSourceID", "0");
        map.put("PreFilePath", "");
        map.put("BuildID", "0");
        return map;
    }
}
