package ctrip.android.view.myctrip.QRCode.decoding;

/**
 * PREVIEW while frames are being decoded, SUCCESS after a result, DONE once quit.
 */
enum QRScanHandler$State {
    PREVIEW, SUCCESS, DONE
}
