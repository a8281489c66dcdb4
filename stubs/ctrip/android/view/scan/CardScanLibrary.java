// Stand-in for the native card recogniser (libcardscan): for each frame it reports the recognition the scene it was given holds ("code\tID number" / "code\t88-character passport lines"), else nothing.
package ctrip.android.view.scan;

public class CardScanLibrary {
    private static String idCardScene;
    private static String passportScene;
    private static String positions = "";

    /**
     * The ID card in front of the camera: what reading it gives, or null for none. The current library reports
     * "code\tnumber" (code "2" read, "3" read but to be checked by hand); the older card.io screens were built
     * for the version that reports the bare 18-character number.
     */
    public static synchronized void showIdCard(String recognition) {
        idCardScene = recognition;
    }

    /** The passport in front of the camera: what reading it gives ("code\t" + the 88 characters, or bare), or null for none; and the letter positions "x,y,w,h;...". */
    public static synchronized void showPassport(String recognition, String letterPositions) {
        passportScene = recognition;
        positions = letterPositions == null ? "" : letterPositions;
    }

    public static synchronized String scanByteIDCard(byte[] data, int width, int height, int left, int top,
                                                     int cropWidth, int cropHeight, int attempt) {
        return data == null || data.length == 0 ? null : idCardScene;
    }

    public static synchronized String scanPassport(byte[] data, int width, int height, int left, int top,
                                                   int cropWidth, int cropHeight, int attempt) {
        return data == null || data.length == 0 ? null : passportScene;
    }

    public static synchronized String getPositions() {
        return passportScene == null ? "" : positions;
    }

    public static synchronized void clear() {
    }
}
