/*
 * Bus object for the QR scanner. doDataJob answers the "qrcode/getQRScanActivity" request with the
 * scanner's activity class, so a caller can start the scanner without referring to it directly.
 * Every other request name gets null, and asynchronous requests do nothing.
 */
package ctrip.android.view.myctrip.QRCode;

import android.content.Context;

import ctrip.android.bus.BusObject;

/** The QR scanner's bus object ("qrcode"): answers the scanner's activity to the home's scan button. */
public class QRCodeBusObject extends BusObject {
    public QRCodeBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... data) {
        // The bizName must match exactly, and any other name returns null.
        return "qrcode/getQRScanActivity".equals(bizName) ? QRScanActivity.class : null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... data) {
    }
}
