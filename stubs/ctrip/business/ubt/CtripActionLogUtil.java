// Stand-in for the host's action logging (UBT): keeps the codes logged, in order; nothing is sent.
package ctrip.business.ubt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CtripActionLogUtil {
    private static final List<String> loggedCodes = new ArrayList<>();
    private static final CtripActionLogUtil instance = new CtripActionLogUtil();

    public static CtripActionLogUtil getInstance() {
        return instance;
    }

    public static void logCode(String code) {
        loggedCodes.add(code);
    }

    public static void logCode(String code, Map<String, ?> params) {
        loggedCodes.add(code);
    }

    public static void logMetrics(String code, Number value, Map<String, ?> params) {
        loggedCodes.add(code);
    }

    public static void logPage(String pageCode, Map<String, ?> params) {
        loggedCodes.add(pageCode);
    }

    public static void logTrace(String code, Map<String, ?> params) {
        loggedCodes.add(code);
    }

    public static List<String> getLoggedCodes() {
        return loggedCodes;
    }
}
