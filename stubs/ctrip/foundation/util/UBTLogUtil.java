// Stand-in for the host's trace logging (UBT): keeps the trace names logged; nothing is sent.
package ctrip.foundation.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UBTLogUtil {
    private static final List<String> traces = new ArrayList<>();

    public static void logTrace(String name, Map<String, ?> data) {
        traces.add(name);
    }

    public static void logAction(String name, Map<String, ?> data) {
        traces.add(name);
    }

    public static void logDevTrace(String name, Map<String, ?> data) {
        traces.add(name);
    }

    public static List<String> getTraces() {
        return traces;
    }
}
