// Stand-in for the host's UBT agent: no page is tracked, so the current page is an empty map.
package com.ctrip.ubt.mobile;

import java.util.HashMap;
import java.util.Map;

public class UBTMobileAgent {
    private static final UBTMobileAgent INSTANCE = new UBTMobileAgent();

    public static UBTMobileAgent getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getCurrentPage() {
        return new HashMap<>();
    }
}
