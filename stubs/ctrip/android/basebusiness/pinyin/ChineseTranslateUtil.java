// Stand-in for the host's pinyin text helper: a name or pinyin without blanks, letters in capitals.
package ctrip.android.basebusiness.pinyin;

import java.util.Locale;

public class ChineseTranslateUtil {
    public static String formatPYString(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("\\s+", "").toUpperCase(Locale.US);
    }
}
