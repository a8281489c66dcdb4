/*
 * Holds a passport's parsed machine-readable fields, each with its region in the scan image, plus
 * the result code and scan pictures. isValid accepts the data only when all 88 characters were
 * read and checksOk was set.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * What the card helper parsed from the two machine-readable lines of a passport.
 */
public class PassportInfo {
    /** The 88 characters read. */
    public String mrz;
    /** The recogniser's result code ("2" read, "3" read but to be checked by hand). */
    public String resultCode;
    public String issuingCountry;
    /** "SURNAME/GIVEN NAMES". */
    public String fullName;
    public String passportNumber;
    public String nationality;
    /** yyyyMMdd. */
    public String birthDate;
    /** "1" male, "0" female. */
    public String sex;
    /** yyyyMMdd. */
    public String expiryDate;
    /**
     * Package-private, so only code in this package can set it; isValid relies on it alone for the
     * check-digit result.
     */
    boolean checksOk;
    /** The saved pictures of the scan. */
    public ArrayList<String> picturePaths;
    public Rect countryRegion;
    public Rect surnameRegion;
    public Rect givenNamesRegion;
    public Rect numberRegion;
    public Rect birthDateRegion;
    public Rect sexRegion;
    public Rect expiryDateRegion;

    /** Both lines read, with the check digits of number, birthday and expiry matching. */
    public boolean isValid() {
        return mrz != null && mrz.length() == 88 && checksOk;
    }
}
