// Stand-in for the host's masking of personal data on screen: mobile, ID number, address and e-mail.
package ctrip.business.util;

public class MaskHelper {
    /** 13812345678 -> 138****5678. */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Keeps the first and last few characters: 110101199003077777 -> 1101**********7777. */
    public static String maskIDNumber(String no) {
        if (no == null || no.length() <= 4) {
            return no == null ? "" : no;
        }
        int head = no.length() > 8 ? 4 : 1;
        int tail = no.length() > 8 ? 4 : 2;
        if (head + tail >= no.length()) {
            tail = no.length() - head - 1;
        }
        StringBuilder sb = new StringBuilder(no.substring(0, head));
        for (int i = head; i < no.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(no.substring(no.length() - tail)).toString();
    }

    /** Keeps the first six characters of an address. */
    public static String maskAddress(String address) {
        if (address == null || address.length() <= 6) {
            return address == null ? "" : address;
        }
        return address.substring(0, 6) + "****";
    }

    /** abcdef@x.com -> ab****@x.com. */
    public static String maskEmail(String email) {
        if (email == null) {
            return "";
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
    }
}
