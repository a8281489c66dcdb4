// Stand-in for the host's card-scan manager: keeps scanners by id and passes a scan's result or its cancel to the caller's listener.
package ctrip.android.view.scan;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CTScanner {
    public interface CTScannerListener {
        void onScanComplete(CTScanResultModel result);

        void onScanCancel();
    }

    private static final Map<String, CTScanner> scanners = new HashMap<>();

    private final String scanManagerID = UUID.randomUUID().toString();
    private final CTScannerListener listener;

    public CTScanner(CTScannerListener listener) {
        this.listener = listener;
        synchronized (scanners) {
            scanners.put(scanManagerID, this);
        }
    }

    /** The id the scan screens are started with (extra "ScanManagerID"). */
    public String getScanManagerID() {
        return scanManagerID;
    }

    public static CTScanner findInstance(String scanManagerID) {
        synchronized (scanners) {
            return scanManagerID == null ? null : scanners.get(scanManagerID);
        }
    }

    public void finishComplete(CTScanResultModel result) {
        release();
        if (listener != null) {
            listener.onScanComplete(result);
        }
    }

    public void finishCancel() {
        release();
        if (listener != null) {
            listener.onScanCancel();
        }
    }

    private void release() {
        synchronized (scanners) {
            scanners.remove(scanManagerID);
        }
    }
}
