// Stand-in for the host's traveller rules: card types offered, ID-card checksum, name, e-mail and date checks.
package ctrip.android.personinfo.passenger;

import android.icu.text.Transliterator;

import ctrip.android.personinfo.idcard.IDCardChildModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PersonUtil {
    private static final PersonUtil INSTANCE = new PersonUtil();
    private static final Pattern CN = Pattern.compile("[\\u4e00-\\u9fa5]+");
    private static final Pattern CN_WITH_DOT = Pattern.compile("[\\u4e00-\\u9fa5·•.\\s]+");
    private static final Pattern EN = Pattern.compile("[A-Za-z][A-Za-z /]*");
    private static final Pattern EN_AND_NUM = Pattern.compile("[A-Za-z0-9]+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern DATE = Pattern.compile("\\d{8}");

    public static PersonUtil getInstance() {
        return INSTANCE;
    }

    /** The card types a traveller may hold for this business. */
    public ArrayList<IDCardChildModel> getIdCardTypeList(int businessType) {
        ArrayList<IDCardChildModel> list = new ArrayList<IDCardChildModel>();
        list.add(new IDCardChildModel(1, "身份证"));
        list.add(new IDCardChildModel(2, "护照"));
        list.add(new IDCardChildModel(8, "台胞证"));
        list.add(new IDCardChildModel(7, "回乡证"));
        list.add(new IDCardChildModel(10, "港澳通行证"));
        list.add(new IDCardChildModel(22, "台湾通行证"));
        list.add(new IDCardChildModel(28, "外国人永久居留身份证"));
        list.add(new IDCardChildModel(99, "其它"));
        return list;
    }

    /** 1 for an 18-character mainland ID number whose last character is its checksum, else 0. */
    public static int isValidIDCard(String no) {
        if (no == null || !no.matches("\\d{17}[0-9Xx]")) {
            return 0;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(no.charAt(17)) == checks.charAt(sum % 11) ? 1 : 0;
    }

    /** 1 when only letters and digits. */
    public static int isEnAndNum(String s) {
        return s != null && EN_AND_NUM.matcher(s).matches() ? 1 : 0;
    }

    public static boolean isContainEnAndNum(String s) {
        return s != null && Pattern.compile("[A-Za-z0-9]").matcher(s).find();
    }

    /** 1 when only Chinese characters (spaces ignored). */
    public static int isValidCnForInland(String s) {
        return s != null && CN.matcher(s.replace(" ", "")).matches() ? 1 : 0;
    }

    /** 1 when only Chinese characters with the name dots of ethnic names. */
    public static int isValidCnForSpeCharacters(String s) {
        return s != null && CN_WITH_DOT.matcher(s).matches() ? 1 : 0;
    }

    /** 1 when a Chinese name (dots allowed). */
    public static int isValidCN(String s) {
        return isValidCnForSpeCharacters(s);
    }

    /** 1 when the name uses characters of the Taiwan form: ones the Traditional-to-Simplified transform changes. */
    public static int isValidTWCN(String s) {
        return s != null && !s.equals(Transliterator.getInstance("Traditional-Simplified").transliterate(s)) ? 1 : 0;
    }

    /** 1 when letters, spaces and the surname slash only. */
    public static int isValidENType(String s) {
        return s != null && EN.matcher(s).matches() ? 1 : 0;
    }

    /** 1 when an English name in the form SURNAME/GIVEN. */
    public static int isValidEnForPassenger(String s) {
        return s != null && s.matches("[A-Za-z ]+/[A-Za-z ]+") ? 1 : 0;
    }

    /**
     * True when the text holds no special characters: letters, Chinese characters, spaces and
     * name dots pass; digits pass only when allowDigits; slashes only when allowSlash.
     */
    public static boolean isConSpeCharacters(String s, boolean allowDigits, boolean allowSlash) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '\u4e00' && c <= '\u9fa5')
                    || c == ' ' || c == '·' || c == '•' || (allowDigits && c >= '0' && c <= '9') || (allowSlash && c == '/');
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** 1 for a valid e-mail address. */
    public static int isValidEMail(String s) {
        return s != null && EMAIL.matcher(s).matches() ? 1 : 0;
    }

    /** 0 when the date (yyyyMMdd) is empty or not a date, 1 otherwise. */
    public static int isBirthdayOrDateEmpty(String s) {
        return s != null && DATE.matcher(s).matches() && !"00000000".equals(s) ? 1 : 0;
    }
}
