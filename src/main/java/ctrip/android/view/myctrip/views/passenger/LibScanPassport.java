/*
 * Static front for passport reading: each call passes a grey frame and a strip inside it straight
 * to CardScanLibrary, which returns the text it read. clear resets the library between scans, and
 * getPositionsStr fetches the letter positions of the last read.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.scan.CardScanLibrary;

/**
 * The passport reader of the card-scan library: reads the two machine-readable lines in a strip
 * of a grey frame ("code\t88 characters").
 */
public class LibScanPassport {

    private static long firstFocusTime;

    public static String scanByte(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        // The short form makes the first try, with attempt 0.
        return scanByte(data, width, height, left, top, cropWidth, cropHeight, 0);
    }

    public static String scanByte(byte[] data, int width, int height, int left, int top, int cropWidth, int cropHeight,
                                  int attempt) {
        // All arguments go through unchanged: width and height give the full frame, and the next
        // four give the strip inside it.
        return CardScanLibrary.scanPassport(data, width, height, left, top, cropWidth, cropHeight, attempt);
    }

    /** Forgets the reads of the current scan. */
    public static void clear() {
        CardScanLibrary.clear();
    }

    public static long getFirstFocusTime() {
        return firstFocusTime;
    }

    /** The letter positions of the last read, "x,y,w,h;..." (empty when there are none). */
    public static String getPositionsStr() {
        return CardScanLibrary.getPositions();
    }
}
