/*
 * Turns display and camera sizes into the rectangles the scanners use, and parses the recognised
 * text. The display size must be set before getGuideRect or getScanAreaRect; getFramingRect needs
 * both sizes and returns null until then. getGuideRect and getScanAreaRect store their last
 * result, so the strip depends on the last frame built, and parsePassport scales its field regions
 * to the last strip. The check-digit and ID-number rules are static and need no state.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Geometry and text rules of the card scanners: the guide frame on the display, the strip of it
 * that is read (the ID number line of an ID card, the two machine-readable lines of a passport),
 * that strip in camera-preview pixels, and the parsing of what the recogniser read there.
 */
public class CardRectHelper {

    /** Width of the guide frame as part of the display width in the camera screens. */
    private static final float CAMERA_GUIDE_WIDTH_RATIO = 0.8F;
    /**
     * Per-position weights of the first 17 digits of an ID number; the weighted sum modulo 11
     * indexes ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each remainder 0 to 10; remainder 2 gives 'X'.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private Point displaySize;
    private Point cameraResolution;
    /**
     * Last frame and strip built; getScanAreaRect and parsePassport read them, so the order of
     * calls decides which frame they refer to.
     */
    private Rect guideRect;
    private Rect scanAreaRect;

    public void setDisplaySize(Point displaySize) {
        this.displaySize = displaySize;
    }

    public void setCameraResolution(Point cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    /**
     * The guide frame, centred on the display: widthRatio of the display width wide, and
     * heightRatio of its own width high (the card's shape: 0.64 an ID card, 0.7 a passport page).
     */
    public Rect getGuideRect(float widthRatio, float heightRatio) {
        // Display 1080x1920 with ratios 0.8 and 0.64: width 864, height 552 (552.96 truncated),
        // left 108, top 684, so the frame is (108, 684, 972, 1236).
        int width = (int) (displaySize.x * widthRatio);
        int height = (int) (width * heightRatio);
        int left = (displaySize.x - width) / 2;
        int top = (displaySize.y - height) / 2;
        guideRect = new Rect(left, top, left + width, top + height);
        return guideRect;
    }

    /**
     * The strip of the last guide frame that is read: for a passport (1) its bottom quarter (the
     * two machine-readable lines), for an ID card its bottom fifth from a third of its width on
     * (the ID number line).
     */
    public Rect getScanAreaRect(int cardType) {
        Rect guide = guideRect;
        // With no frame built yet, falls back to the camera screens' frame for the card type,
        // which needs displaySize.
        if (guide == null) {
            guide = getGuideRect(CAMERA_GUIDE_WIDTH_RATIO, cardType == 1 ? 0.7F : 0.64F);
        }
        if (cardType == 1) {
            scanAreaRect = new Rect(guide.left, guide.bottom - guide.height() / 4, guide.right, guide.bottom);
        } else {
            // From the example frame (108, 684, 972, 1236): left 108 + 288 = 396, top 1236 - 110 =
            // 1126, so the ID strip is (396, 1126, 972, 1236).
            scanAreaRect = new Rect(guide.left + guide.width() / 3, guide.bottom - guide.height() / 5, guide.right, guide.bottom);
        }
        return scanAreaRect;
    }

    /**
     * The read strip of the camera screens' guide frame, in camera-preview pixels.
     */
    public Rect getFramingRect(int cardType) {
        if (displaySize == null || cameraResolution == null) {
            return null;
        }
        // Rebuilds the guide frame with the camera ratio on every call, replacing any frame built
        // with other ratios, so the strip and later parsePassport regions follow it.
        getGuideRect(CAMERA_GUIDE_WIDTH_RATIO, cardType == 1 ? 0.7F : 0.64F);
        Rect area = getScanAreaRect(cardType);
        // Each edge is scaled per axis, multiplying before dividing to keep integer precision:
        // camera 540x960 on display 1080x1920 turns the strip (396, 1126, 972, 1236) into (198,
        // 563, 486, 618).
        return new Rect(area.left * cameraResolution.x / displaySize.x,
                area.top * cameraResolution.y / displaySize.y,
                area.right * cameraResolution.x / displaySize.x,
                area.bottom * cameraResolution.y / displaySize.y);
    }

    /**
     * An 18-character ID number: its birthday (yyyyMMdd) and the region of the number in the
     * 407x100 scan image (from the recogniser's character positions, else the whole image).
     */
    public IdCardInfo parseIdCard(String idNumber) {
        IdCardInfo info = new IdCardInfo();
        info.idCardNumber = idNumber;
        if (idNumber != null && idNumber.length() == 18) {
            // Characters 7 to 14 of an 18-character number are the birthday; other lengths leave
            // birthDate unset.
            info.birthDate = idNumber.substring(6, 14);
        }
        Rect region = new Rect();
        // Joins the recogniser's box for each character position, for at most 44 positions; a null
        // number skips the loop.
        for (int i = 0; idNumber != null && i < idNumber.length() && i < 44; i++) {
            LibScanIDCard.CharPosition p = LibScanIDCard.getCharPosition(i);
            region.union(p.left, p.top, p.right, p.bottom);
        }
        // Android's Rect.union takes the first box as is while the region is empty, so the result
        // is the bounding box; with no usable boxes the whole 407x100 image is used, right and
        // bottom inclusive.
        info.numberRegion = region.isEmpty() ? new Rect(0, 0, 406, 99) : region;
        return info;
    }

    /**
     * The two 44-character machine-readable lines of a passport (88 characters): country, names,
     * number, nationality, birthday, sex ("1" male, "0" female), expiry, the check digits, and the
     * region of each field in the scan image of the read strip.
     */
    public PassportInfo parsePassport(String mrz) {
        PassportInfo info = new PassportInfo();
        info.mrz = mrz;
        // Anything but exactly 88 characters returns only the raw text, with every field unset.
        if (mrz == null || mrz.length() != 88) {
            return info;
        }
        String line1 = mrz.substring(0, 44);
        String line2 = mrz.substring(44);
        info.issuingCountry = line1.substring(2, 5).replace("<", "");
        String names = line1.substring(5);
        // Surname and given names split at the first "<<", and single '<' inside each part become
        // spaces: "ABC<<DE<F<<<" gives "ABC/DE F". Without "<<" the whole rest is the surname.
        int split = names.indexOf("<<");
        String surname = split < 0 ? names : names.substring(0, split);
        String givenNames = split < 0 ? "" : names.substring(split + 2);
        surname = surname.replace('<', ' ').trim();
        givenNames = givenNames.replace('<', ' ').trim();
        info.fullName = surname + "/" + givenNames;
        info.passportNumber = line2.substring(0, 9).replace("<", "");
        info.nationality = line2.substring(10, 13).replace("<", "");
        info.birthDate = fullDate(line2.substring(13, 19), true);
        char sex = line2.charAt(20);
        // Any sex character other than M or F, such as '<', gives an empty sex.
        info.sex = sex == 'M' ? "1" : sex == 'F' ? "0" : "";
        info.expiryDate = fullDate(line2.substring(21, 27), false);
        // True only when the number, birthday and expiry check digits all match; one misread
        // character in any of them makes it false.
        info.checksOk = checkDigit(line2.substring(0, 9)) == line2.charAt(9)
                && checkDigit(line2.substring(13, 19)) == line2.charAt(19)
                && checkDigit(line2.substring(21, 27)) == line2.charAt(27);

        Rect area = scanAreaRect;
        // Without a strip the regions fall back to character units: 44 wide, one unit per line.
        int width = area == null ? 44 : area.width();
        int height = area == null ? 2 : area.height();
        info.countryRegion = cells(1, 2, 5, width, height);
        // The surname spans at least one cell even when empty; given names run from after "<<" to
        // the line end, or from the start of the names when there is no "<<".
        info.surnameRegion = cells(1, 5, 5 + Math.max(1, split < 0 ? names.length() : split), width, height);
        info.givenNamesRegion = cells(1, 5 + (split < 0 ? 0 : split + 2), 44, width, height);
        info.numberRegion = cells(2, 0, 9, width, height);
        info.birthDateRegion = cells(2, 13, 19, width, height);
        info.sexRegion = cells(2, 20, 21, width, height);
        info.expiryDateRegion = cells(2, 21, 27, width, height);
        return info;
    }

    private static Rect cells(int line, int from, int to, int width, int height) {
        int top = (line - 1) * height / 2;
        return new Rect(from * width / 44, top, Math.max(from + 1, to) * width / 44 - 1, top + height / 2 - 1);
    }

    /** YYMMDD as yyyyMMdd: a birthday is in the past century when it would be in the future. */
    private static String fullDate(String yymmdd, boolean birthday) {
        // Anything but six digits, such as a misread '<', gives an empty date.
        if (!yymmdd.matches("\\d{6}")) {
            return "";
        }
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100;
        // Compared with the current two-digit year: when that is 24, birthday 850101 becomes
        // 19850101 and 050101 becomes 20050101. Expiry dates always take 20.
        String century = birthday ? (yy > thisYear ? "19" : "20") : "20";
        return century + yymmdd;
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; digits as is, letters A=10..Z=35, '<' = 0. */
    static char checkDigit(String field) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            // Lowercase letters and every other character count as 0, like '<'.
            int value = c >= '0' && c <= '9' ? c - '0' : c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 0;
            // Example: 740812 gives 49 + 12 + 0 + 56 + 3 + 2 = 122, so the check digit is '2'.
            sum += value * weights[i % 3];
        }
        return (char) ('0' + sum % 10);
    }

    /** GB 11643 ID number: 17 digits, a date of birth, and the check character. */
    static boolean isValidIdNumber(String id) {
        // Lowercase 'x' passes as the check character and is compared upper-cased.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The check character must equal ID_CHECK_CODES[sum % 11].
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK_CODES[sum % 11]) {
            return false;
        }
        String birthday = id.substring(6, 14);
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
            // Non-lenient parsing rejects impossible dates such as 19900230 instead of rolling
            // them over; parse either returns a date or throws.
            format.setLenient(false);
            return format.parse(birthday) != null;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
