// Stand-in for the host's card-scan parameters: the scanner screens and the card kinds.
package ctrip.android.view.scan;

import java.io.Serializable;

public class CTScanParamsModel implements Serializable {
    public enum CTScannerUI {
        DEFAULT, IDCARD_ONLY, PASSPORT_ONLY, FOR_CRUISE
    }

    public enum CTScanCardType {
        IDCARD, PASSPORT
    }
}
