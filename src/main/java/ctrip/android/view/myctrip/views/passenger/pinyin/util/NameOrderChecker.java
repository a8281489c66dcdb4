/*
 * Scans a map from given-name keys to reading lists and reports whether any character still offers
 * a choice of reading.
 */
package ctrip.android.view.myctrip.views.passenger.pinyin.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells whether the given-name step needs the user's choice.
 */
public class NameOrderChecker {
    /** True when some given-name character has more than one reading. */
    public static boolean needsChoice(LinkedHashMap givenNames) {
        if (givenNames == null) {
            return false;
        }
        for (Object value : givenNames.values()) {
            // Values that are not ArrayLists are skipped, and an empty map returns false. For
            // example, the values [ming] and [zhong, chong] give true.
            if (value instanceof ArrayList && ((ArrayList) value).size() > 1) {
                return true;
            }
        }
        return false;
    }
}
