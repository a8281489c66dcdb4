/*
 * Draws the scan screen's overlay from state that the scanner sets: the guide frame from
 * setGuideRect(rect, rotation), edge flags from updateDetection, and a captured picture from
 * showCapturedImage. Each setter stores its value and calls invalidate, so onDraw always repaints
 * from the latest state. Nothing is drawn until a guide frame is set. Once a picture is set, it
 * replaces the dimmed frame, and canRestartPreview tells the screen that back should leave this
 * state.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import io.card.payment.CreditCard;
import io.card.payment.DetectionInfo;

/**
 * The layer over the card scan preview: darkens all but the guide frame, marks the frame's edges
 * found in the last frame, and shows the captured picture once a card is read (then back returns
 * to the preview).
 */
public class PassengerOverlayView extends View {

    private final boolean torchSupported;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect previewBounds;
    private Rect guideRect;
    private int rotation;
    private DetectionInfo detection;
    private CreditCard detectedCard;
    private Bitmap capturedImage;

    public PassengerOverlayView(Activity activity, AttributeSet attrs, boolean torchSupported) {
        super(activity, attrs);
        this.torchSupported = torchSupported;
    }

    /** The preview's bounds on screen. */
    public void setGuideRect(Rect previewBounds) {
        this.previewBounds = previewBounds;
        invalidate();
    }

    /** The guide frame, for a screen turned by rotation degrees. */
    public void setGuideRect(Rect guideRect, int rotation) {
        this.guideRect = guideRect;
        this.rotation = rotation;
        invalidate();
    }

    public void updateDetection(DetectionInfo detection) {
        this.detection = detection;
        invalidate();
    }

    public void showDetectedCard(CreditCard card) {
        this.detectedCard = card;
        invalidate();
    }

    public void showCapturedImage(Bitmap image) {
        this.capturedImage = image;
        invalidate();
    }

    /** True while a read card is shown: back then returns to the preview. */
    public boolean canRestartPreview() {
        // Either a shown card or a captured picture counts, and each stays set until its setter is
        // called with null.
        return detectedCard != null || capturedImage != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The captured picture is stretched into the guide frame and nothing else is drawn, so the
        // area around it stays undimmed. A recycled bitmap is skipped because drawing it would
        // throw.
        if (capturedImage != null && !capturedImage.isRecycled() && guideRect != null) {
            canvas.drawBitmap(capturedImage, null, guideRect, null);
            return;
        }
        if (guideRect == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 0, 0, 0));
        int width = getWidth();
        int height = getHeight();
        // Four bands dim everything except the frame: full width above and below it, plus the two
        // sides between its top and bottom, so no pixel is painted twice.
        canvas.drawRect(0, 0, width, guideRect.top, paint);
        canvas.drawRect(0, guideRect.top, guideRect.left, guideRect.bottom, paint);
        canvas.drawRect(guideRect.right, guideRect.top, width, guideRect.bottom, paint);
        canvas.drawRect(0, guideRect.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The detection is read into a local once. With no detection yet, all four edges stay
        // white, and each edge turns green only when its own flag is set.
        DetectionInfo found = detection;
        paint.setColor(found != null && found.topEdge ? Color.GREEN : Color.WHITE);
        canvas.drawLine(guideRect.left, guideRect.top, guideRect.right, guideRect.top, paint);
        paint.setColor(found != null && found.bottomEdge ? Color.GREEN : Color.WHITE);
        canvas.drawLine(guideRect.left, guideRect.bottom, guideRect.right, guideRect.bottom, paint);
        paint.setColor(found != null && found.leftEdge ? Color.GREEN : Color.WHITE);
        canvas.drawLine(guideRect.left, guideRect.top, guideRect.left, guideRect.bottom, paint);
        paint.setColor(found != null && found.rightEdge ? Color.GREEN : Color.WHITE);
        canvas.drawLine(guideRect.right, guideRect.top, guideRect.right, guideRect.bottom, paint);
    }
}
