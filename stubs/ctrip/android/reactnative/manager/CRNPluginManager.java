// Stand-in for the host's CRN plugin manager: keeps the registered plugins by name.
package ctrip.android.reactnative.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.reactnative.plugins.CRNPlugin;

public class CRNPluginManager {
    private static final CRNPluginManager instance = new CRNPluginManager();
    private final Map<String, CRNPlugin> plugins = new HashMap<String, CRNPlugin>();

    public static CRNPluginManager get() {
        return instance;
    }

    public synchronized void registFunctions(List<CRNPlugin> list) {
        for (CRNPlugin plugin : list) {
            plugins.put(plugin.getPluginName(), plugin);
        }
    }

    public synchronized CRNPlugin getPlugin(String name) {
        return plugins.get(name);
    }
}
