package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * What the card helper parsed from a recognised ID number.
 */
public class IdCardInfo {
    public String idCardNumber;
    /** The recogniser's result code ("2" read, "3" read but to be checked by hand). */
    public String issuer;
    /** yyyyMMdd, from the number. */
    public String birthDate;
    /** The number's region in the scan image. */
    public Rect cardRegion;
    /** The saved pictures of the scan. */
    public ArrayList<String> textLines;

    /** A well-formed number with a real date of birth and a matching check character. */
    public boolean isValid() {
        return CardRectHelper.isValidIdNumber(idCardNumber);
    }
}
