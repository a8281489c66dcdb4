/*
 * Draws the card-scanning overlay over a camera preview: a translucent mask outside a framing
 * rectangle taken from the camera manager, green corner brackets, and either a hint image (card
 * type 0) or a strip background with a moving scan line (card type 1). setCameraManager and
 * setCardType must be called before drawing, and until the manager is set onDraw draws nothing.
 * The scan line moves because onDraw advances it one step and schedules its own redraw of the
 * strip, a loop that setLineShouldMove(false) ends and drawViewfinder restarts. Each public method
 * first hands the call to a registered ASMUtils handler, if any, and returns.
 */
package ctrip.android.view.myctrip.views.passenger.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.views.passenger.scan.camera.CameraManager;
import ctrip.business.util.DeviceInfoUtil;

public final class ViewfinderView extends View
{

    /**
     * Supplies both the framing rectangle and the scan strip rectangle on every draw; null until
     * setCameraManager runs.
     */
    private CameraManager frameProvider;
    /**
     * One paint reused for every shape and bitmap; its color and alpha are reset before each group
     * of draws, so the order of the setColor calls decides what each group looks like.
     */
    private Paint maskPaint;
    private int cardType;
    private float frameWidthRatio;	//扫描框宽度比例
    private float frameHeightRatio;	//扫描框高度比例
    /**
     * While true, each type-1 draw schedules the next frame.
     */
    private boolean lineShouldMove = true;
    private float cornerLength;		//角长度
    private float cornerStrokeWidth;	//角向扫描框外的偏移量
    private float cornerInset;		//角边线宽度
    /**
     * Carried across draws: set to the strip's left edge on the first successful draw and wrapped
     * back there at the right end.
     */
    private int scanLineX;		//扫描线当前位置x
    private int scanLineWidth;	//扫描线宽度
    private int scanLineStep;		//扫描线每次位移
    private Context context;
    private int labelOffset;
    private float labelSpacing;
    private boolean scanLineInitialized;//是否初始化过扫描线起始位置

    /**
     * 构造函数
     */
    public ViewfinderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        // Sizes are given in dp and converted to pixels once here, so the corner geometry and the
        // scan-line speed scale with screen density.
        cornerLength = DeviceInfoUtil.getPixelFromDip(32.0F);
        cornerStrokeWidth = DeviceInfoUtil.getPixelFromDip(2.0F);
        cornerInset = DeviceInfoUtil.getPixelFromDip(3.0F);
        scanLineStep = DeviceInfoUtil.getPixelFromDip(3.0F);

        labelOffset = DeviceInfoUtil.getPixelFromDip(30.0F);
        labelSpacing = DeviceInfoUtil.getPixelFromDip(18.0F);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画笔

    }

    public void setCameraManager(CameraManager cameraManager)
    {
        if(ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 1) != null){
            ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 1).accessFunc(1, new Object[]{cameraManager}, this);
            return ;
        }
        this.frameProvider = cameraManager;
    }

    public void setCardType(int cardType) {
        if(ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 2) != null){
            ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 2).accessFunc(2, new Object[]{new Integer(cardType)}, this);
            return ;
        }
        this.cardType = cardType;
        // Width ratio is 0.8 for every card type; only the height differs, 0.7 for type 1 and 0.64
        // otherwise. Until this runs, both ratios stay 0 and cardType is 0.
        frameWidthRatio = 0.8f;
        if (this.cardType == 1)
        {
            frameHeightRatio = 0.7f;
        }
        else
        {
            frameHeightRatio = 0.64f;
        }
    }

    /*
      * (non-Javadoc)
      *
      * @see android.view.View#onDraw(android.graphics.Canvas)
      */

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas)
    {

        if(ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 3) != null){
            ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 3).accessFunc(3, new Object[]{canvas}, this);
            return ;
        }
        // Nothing is drawn until a provider is set, nor when either rectangle comes back null.
        if (frameProvider == null)
        {
            return;
        }
        Rect frame = frameProvider.getFramingRect(this.frameWidthRatio, this.frameHeightRatio);
        Rect scanLine = frameProvider.getScanRect(cardType);
        if (scanLine == null || frame == null)
        {
            return;
        }

        if (!scanLineInitialized) //扫描线只初始化一次
        {
            scanLineInitialized = true;
            scanLineX = scanLine.left;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Recomputed on every draw as a tenth of the strip height, so a 200 px high strip gives a
        // 20 px wide line.
        scanLineWidth = scanLine.height() / 10;

        /** 画扫描框*/
        maskPaint.setColor(Color.parseColor("#80000000"));

        // Four rectangles darken everything outside the frame: full-width bands above and below,
        // plus left and right pieces spanning frame.top-1 to frame.bottom+1, which leaves a thin
        // unmasked margin around the frame.
        canvas.drawRect(0, 0, width, frame.top - 1, maskPaint);
        canvas.drawRect(0, frame.top - 1, frame.left - 1, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top - 1, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAlpha(20);
        // Faint white tint, alpha 20 of 255, over the frame itself.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, maskPaint);
        // Each corner is two bars that start cornerStrokeWidth outside the frame edge, are
        // cornerInset thick and reach cornerLength inward; with 2 dp and 3 dp the top bar spans
        // frame.top-2 to frame.top+1, and with 32 dp it runs to frame.left+32.
        maskPaint.setColor(Color.parseColor("#6aee00"));

        // 左上角 Rect(float left, float top, float right, float bottom)
        canvas.drawRect(frame.left - cornerStrokeWidth,//left
                frame.top - cornerStrokeWidth,//top
                frame.left + cornerLength,//right
                frame.top + cornerInset - cornerStrokeWidth,//bottom
                maskPaint);
        // Vertical bar of the same corner, sharing its outer corner point with the horizontal bar.
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.top - cornerStrokeWidth,
                frame.left + cornerInset - cornerStrokeWidth,
                frame.top + cornerLength,
                maskPaint);

        // 右上角
        canvas.drawRect(frame.right - cornerLength,
                frame.top - cornerStrokeWidth,
                frame.right + cornerStrokeWidth,
                frame.top + cornerInset - cornerStrokeWidth,
                maskPaint);

        // On the right and bottom edges the signs flip, so the bars still extend outward past the
        // frame edge.
        canvas.drawRect(frame.right - cornerInset + cornerStrokeWidth,
                frame.top - cornerStrokeWidth,
                frame.right + cornerStrokeWidth,
                frame.top + cornerLength,
                maskPaint);

        // 左下角
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.bottom - cornerInset + cornerStrokeWidth,
                frame.left + cornerLength,
                frame.bottom + cornerStrokeWidth,
                maskPaint);

        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.bottom - cornerLength,
                frame.left + cornerInset - cornerStrokeWidth,
                frame.bottom + cornerStrokeWidth,
                maskPaint);

        // 右下角
        canvas.drawRect(frame.right - cornerLength,
                frame.bottom - cornerInset + cornerStrokeWidth,
                frame.right + cornerStrokeWidth,
                frame.bottom + cornerStrokeWidth,
                maskPaint);

        canvas.drawRect(frame.right - cornerInset + cornerStrokeWidth,
                frame.bottom - cornerLength,
                frame.right + cornerStrokeWidth,
                frame.bottom + cornerStrokeWidth,
                maskPaint);

        // Type 0 shows a static hint image; no scan line is drawn and no redraw is scheduled, so
        // the overlay stays still.
        if (cardType == 0)
        {
            //提示图
            Rect descRect = new Rect();

            // Hint placement scales with frame width against an 890-unit reference: 50 in from the
            // right, 100 down from the top, 283 wide and 322 high. A 445 px frame gives rateT 0.5,
            // so a 141 by 161 px image sits 25 px from the right and 50 px below the top.
            float rateT = frame.width() / 890f;
            descRect.right = frame.right - (int) (rateT * 50);
            descRect.left = descRect.right - (int) (rateT * 283);
            descRect.top = frame.top + (int) (rateT * 100);
            descRect.bottom = descRect.top + (int) (rateT * 322);
            canvas.drawBitmap(
                    ((BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_card_scan_idcard_hint)).getBitmap(), null,
                    descRect, maskPaint);

        }
        else if (cardType == 1)
        {
            // Darkens the part of the frame above the strip, from frame.top to one pixel above
            // scanLine.top.
            maskPaint.setColor(Color.parseColor("#60000000"));
            canvas.drawRect(frame.left, frame.top, frame.right, scanLine.top - 1, maskPaint);

            //扫描区域背景
            canvas.drawBitmap(
                    ((BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_card_scan_strip_bg)).getBitmap(), null,
                    scanLine, maskPaint);

            // The line advances first and then wraps: once it is within one line width of the
            // strip's right edge it jumps back to the left, so its right side never passes
            // scanLine.right.
            scanLineX += scanLineStep;
            if (scanLineX >= scanLine.right - scanLineWidth)
            {
                scanLineX = scanLine.left;
            }
            Rect scanRect = new Rect();
            scanRect.left = scanLineX;
            scanRect.right = scanLineX + scanLineWidth;
            scanRect.top = scanLine.top;
            scanRect.bottom = scanLine.bottom;

            //扫描线
            canvas.drawBitmap(
                    ((BitmapDrawable) getResources().getDrawable(R.drawable.myctrip_card_scan_line)).getBitmap(), null,
                    scanRect, maskPaint);

            if (lineShouldMove == true)
            {
                // Redraws only the strip about every 2 ms, which re-enters onDraw and advances the
                // line again; clearing lineShouldMove lets the current frame finish and ends the
                // loop.
                postInvalidateDelayed(2l, scanLine.left, scanLine.top, scanLine.right, scanLine.bottom);
            }
        }

    }

    public void setLineShouldMove(boolean lineShouldMove) {
        if(ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 4) != null){
            // The boolean reaches the handler as a Byte of 1 or 0.
            ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 4).accessFunc(4, new Object[]{new Byte(lineShouldMove ? (byte) 1 : (byte) 0)}, this);
            return ;
        }
        // Takes effect on the next type-1 draw; setting true here does not by itself trigger a
        // redraw.
        this.lineShouldMove = lineShouldMove;
    }

    public void drawViewfinder() {
        if(ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 5) != null){
            ASMUtils.getInterface("7dbde6e65cd50a24ca8d2703fac94fe7", 5).accessFunc(5, new Object[0], this);
            return ;
        }
        // Sets the animation flag again and invalidates the whole view, restarting the scan-line
        // loop that setLineShouldMove(false) stopped.
        lineShouldMove = true;
        invalidate();
    }
}
