// Stand-in for the host's common helpers: shows a toast.
package ctrip.android.basebusiness.utils;

import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

public class CommonUtil {
    /** Whether the current year is a leap year: 1 in a leap year, else 0. */
    public static int isLeapYear() {
        return new java.util.GregorianCalendar().isLeapYear(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)) ? 1 : 0;
    }

    public static boolean isListEmpty(java.util.List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A new id for one request (a random UUID). */
    public static String getRequestUUID() {
        return java.util.UUID.randomUUID().toString();
    }

    public static void showToast(String text) {
        Toast.makeText(FoundationContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
