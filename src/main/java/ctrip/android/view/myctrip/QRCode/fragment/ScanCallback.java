/*
 * Callback for the end of a scan. It receives the decoded text, or null when the scan was
 * cancelled.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

/**
 * Receives the scanned text; null when the scan was cancelled.
 */
public interface ScanCallback {
    void onScanResult(String result);
}
