// Stand-in for card.io's scan activity (the in-house fork on the host base activity): holds the scanner and guide state, resumes and pauses the scanner with the screen, and gives the scan screens their hooks.
package io.card.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.Toast;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import io.card.payment.i18n.LocalizedStrings;
import io.card.payment.i18n.StringKey;

public class CardIOActivity extends CtripBaseActivity {
    protected static int numActivityAllocations;

    protected boolean manualEntryFallbackOrForced;
    protected boolean suppressManualEntry;
    protected Rect mGuideFrame;
    protected int mFrameOrientation;
    protected CardScanner mCardScanner;
    protected CreditCard mDetectedCard;

    /**
     * Only cameras are counted here; card.io also requires a processor its native recogniser
     * supports.
     */
    public static boolean canReadCardWithCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!manualEntryFallbackOrForced && mCardScanner != null) {
            restartPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCardScanner != null) {
            mCardScanner.endScanning();
            mCardScanner = null;
        }
        numActivityAllocations--;
        super.onDestroy();
    }

    /** The camera could not be used: says so and falls back to manual entry. */
    protected void handleGeneralExceptionError(Exception e) {
        Toast.makeText(this, LocalizedStrings.getString(StringKey.ERROR_CAMERA_CONNECT_FAIL), Toast.LENGTH_LONG).show();
        manualEntryFallbackOrForced = true;
    }

    protected void setResultAndFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    protected void onFirstFrame(int detectedOrientation) {
    }

    protected void onEdgeUpdate(DetectionInfo dInfo) {
    }

    protected void onCardDetected(Bitmap detectedBitmap, DetectionInfo dInfo) {
    }

    /**
     * Does nothing and returns false unless a subclass overrides it, so onResume restarts nothing;
     * card.io's version resumes the scanner on its preview surface and returns whether that
     * worked.
     */
    protected boolean restartPreview() {
        return false;
    }

    protected void setDeviceDegrees(int degrees) {
    }

    protected void setPreviewLayout() {
    }
}
