/*
 * Holds the fields read from a scanned ID card number, with the scan pictures and the number's
 * region in the image; isValid leaves the whole check to CardRectHelper.isValidIdNumber on the
 * stored number.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * What the card helper parsed from a recognised ID number.
 */
public class IdCardInfo {
    public String idCardNumber;
    /** The recogniser's result code ("2" read, "3" read but to be checked by hand). */
    public String resultCode;
    /** yyyyMMdd, from the number. */
    public String birthDate;
    /** The number's region in the scan image. */
    public Rect numberRegion;
    /** The saved pictures of the scan. */
    public ArrayList<String> picturePaths;

    /** A well-formed number with a real date of birth and a matching check character. */
    public boolean isValid() {
        // Only idCardNumber is checked; resultCode, birthDate and the other fields play no part in
        // the answer.
        return CardRectHelper.isValidIdNumber(idCardNumber);
    }
}
