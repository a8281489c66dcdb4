// Stand-in for the host's masking helper: hides the middle of a phone number or of an e-mail's name.
package ctrip.foundation.util;

public class SensitiveUtil {
    /** 13812345678 -> 138****5678; strings shorter than 7 stay as they are. */
    public static String sensitize(String s) {
        if (s == null || s.length() < 7) {
            return s;
        }
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /** abcdef@x.com -> ab****@x.com. */
    public static String sensitizeEmail(String s) {
        if (s == null) {
            return s;
        }
        int at = s.indexOf('@');
        if (at <= 2) {
            return s;
        }
        return s.substring(0, 2) + "****" + s.substring(at);
    }
}
