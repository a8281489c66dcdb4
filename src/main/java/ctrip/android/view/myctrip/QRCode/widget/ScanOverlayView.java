/*
 * Passes each possible result point zxing reports while decoding straight to the finder view,
 * which collects the points for drawing.
 */
package ctrip.android.view.myctrip.QRCode.widget;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Hands the points the decoder finds on to the finder view, which draws them.
 */
public final class ScanOverlayView implements ResultPointCallback {

    private final QRFinderView finderView;

    public ScanOverlayView(QRFinderView finderView) {
        this.finderView = finderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // This is called on the decode thread, not the main thread.
        finderView.addResultPoint(point);
    }
}
