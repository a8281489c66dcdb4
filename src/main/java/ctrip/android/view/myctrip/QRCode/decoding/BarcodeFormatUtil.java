/*
 * Groups the code formats the scanner accepts into one-dimensional, QR and Data Matrix sets.
 * DecodeThread joins all three sets when no formats are given. Each set is an EnumSet wrapped
 * read-only, so callers cannot change it.
 */
package ctrip.android.view.myctrip.QRCode.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The code formats the scanner reads, by family.
 */
public final class BarcodeFormatUtil {

    /** One-dimensional (bar) codes. */
    public static final Collection<BarcodeFormat> BARCODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
    /**
     * A set that holds only QR_CODE.
     */
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));
    public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.DATA_MATRIX));

    public static boolean isBarcodeFormat(BarcodeFormat format) {
        // A null format gives false. QR and Data Matrix formats are not in this set, so they give
        // false too.
        return format != null && BARCODE_FORMATS.contains(format);
    }

    private BarcodeFormatUtil() {
    }
}
