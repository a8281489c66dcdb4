// Stand-in for the host's country calling-code list entry (picked in the host's country-code page).
package ctrip.business.login;

import java.io.Serializable;

public class GetCountryCode {
    public static class CountryCodeInfoModel implements Serializable {
        public int code;
        public String cn = "";
        public String en = "";
        /** 1 when the country-code page may show every code, 0 for the common ones. */
        public int open;
    }
}
