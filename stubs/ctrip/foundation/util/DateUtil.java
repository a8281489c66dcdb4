// Stand-in for the host's date helpers: dates as yyyyMMdd, date-times as yyyyMMddHHmmss, numbered display formats.
package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** Format numbers: 1 yyyyMMddHHmmss, 2 yyyy-MM-dd HH:mm:ss, 6 yyyyMMdd, 7 yyyy-MM-dd, 8 yyyy年MM月dd日, 9 MM-dd, 10 HH:mm. */
    private static String pattern(int type) {
        switch (type) {
            case 1:
                return "yyyyMMddHHmmss";
            case 2:
                return "yyyy-MM-dd HH:mm:ss";
            case 6:
                return "yyyyMMdd";
            case 7:
                return "yyyy-MM-dd";
            case 8:
                return "yyyy年MM月dd日";
            case 9:
                return "MM-dd";
            case 10:
                return "HH:mm";
            default:
                return "yyyy-MM-dd";
        }
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static Calendar parse(String s, String pattern) {
        if (s == null || s.length() != pattern.length()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(s));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /** A yyyyMMdd string as a calendar, null when it is none. */
    public static Calendar getCalendarByDateStr(String s) {
        return parse(s, "yyyyMMdd");
    }

    /** A yyyyMMddHHmmss string as a calendar, null when it is none. */
    public static Calendar getCalendarByDateTimeStr(String s) {
        return parse(s, "yyyyMMddHHmmss");
    }

    /** A yyyyMMdd (or yyyy-MM-dd, yyyy/MM/dd) date shown as yyyy-MM-dd; "" when it is none. */
    public static String parseDate(String s) {
        if (s == null) {
            return "";
        }
        return getCalendarStrBySimpleDateFormat(getCalendarByDateStr(s.replace("-", "").replace("/", "")), 7);
    }

    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int type) {
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat(pattern(type), Locale.US).format(calendar.getTime());
    }

    /** A yyyyMMdd or yyyyMMddHHmmss string in format number type; "" when it is none. */
    public static String CalendarStrBySimpleDateFormat(String s, int type) {
        Calendar c = s != null && s.length() == 14 ? getCalendarByDateTimeStr(s) : getCalendarByDateStr(s);
        return getCalendarStrBySimpleDateFormat(c, type);
    }
}
