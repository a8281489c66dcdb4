// Stand-in for the host's string helpers: emptiness checks, number parsing, date strings (yyyyMMdd), comparisons.
package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtil {
    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The number in s, or -1 when s is no integer. */
    public static int toInt(String s) {
        return toInt(s, -1);
    }

    public static int toInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String s) {
        if (s == null) {
            return -1;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A city id as a number; an empty or non-numeric id is 0. */
    public static int cityIDToInt(String s) {
        return toInt(s, 0);
    }

    /** 1 when s holds digits only, 0 otherwise. */
    public static int isNumString(String s) {
        if (emptyOrNull(s)) {
            return 0;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return 0;
            }
        }
        return 1;
    }

    /** True when s is an integer (no decimal point). */
    public static boolean isIntegerString(String s) {
        return !emptyOrNull(s) && s.trim().matches("-?\\d+");
    }

    /** The length with each non-ASCII character counted twice. */
    public static int strlen(String s) {
        if (s == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            len += s.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }

    /** yyyyMMdd from a year, a month (1-12) and a day. */
    public static String formatDateString(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** True when s is a real calendar date in yyyyMMdd. */
    public static boolean isDateRight(String s) {
        if (s == null || s.length() != 8) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(s);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isCtripURL(String url) {
        if (emptyOrNull(url)) {
            return false;
        }
        String host = android.net.Uri.parse(url).getHost();
        return host != null && (host.equals("travel.example") || host.endsWith(".travel.example"));
    }

    /** Appends the name of each {value, name} pair whose value is empty; true when none is. */
    public static boolean checkEmptyOrNull(String[][] pairs, StringBuilder names) {
        boolean ok = true;
        for (String[] pair : pairs) {
            if (emptyOrNull(pair[0])) {
                if (names != null) {
                    names.append(pair[1]).append(' ');
                }
                ok = false;
            }
        }
        return ok;
    }
}
