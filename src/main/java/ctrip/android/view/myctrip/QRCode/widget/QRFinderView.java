/*
 * Draws a QR scanning overlay around the framing rectangle that CameraManager supplies. The
 * overlay has a mask outside the rectangle, a white border, green corner brackets, a guide string
 * above it and a scan line that moves down inside it. onDraw schedules its own redraw every 14 ms
 * for the rectangle's area only, so the animation keeps running while the view is shown, and scanY
 * carries the line position from one frame to the next. Points passed to addResultPoint are
 * collected until the next frame, which moves them into lastResultPoints and starts a new set.
 */
package ctrip.android.view.myctrip.QRCode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.camera.CameraManager;
import ctrip.business.util.DeviceInfoUtil;

import java.util.Collection;
import java.util.HashSet;

/**
 *  描述：扫描类
 */
public final class QRFinderView extends View {

    /**
     * 边角线长度，单位px
     */
    private static final int CORNER_LENGTH = DeviceInfoUtil.getPixelFromDip(26.0F);
    /**
     * Thickness of the green corner brackets; with CORNER_OFFSET at 0 they sit flush against the
     * outside of the frame edges.
     */
    private static final int LINE_WIDTH = DeviceInfoUtil.getPixelFromDip(1f);
    private static final int CORNER_OFFSET = DeviceInfoUtil.getPixelFromDip(0f);// 边角线到框边线中线距离，单位px
    /**
     * Loaded and scaled once, on the first frame that has a framing rectangle; it keeps that
     * frame's width if the rectangle later changes.
     */
    Bitmap scanLineBitmap;
    private Collection<ResultPoint> lastResultPoints;
    /**
     * Set on the first drawn frame so that scanY is placed at frame.top only once, not on every
     * frame.
     */
    boolean scanStarted;
    private int scanY;
    private Paint paint = new Paint();
    private final int maskColor;
    private final int resultPointColor;
    /**
     * Points added between two frames; the HashSet drops any point equal to one already present.
     */
    private Collection<ResultPoint> resultPoints = new HashSet(5);

    public void addResultPoint(ResultPoint point) {
        this.resultPoints.add(point);
    }

    /**
     * 创建扫描框视图，读取遮罩和结果点的颜色
     *
     * @param context The context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public QRFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // Both colors are read once here and kept final, so later resource changes are not picked
        // up.
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.resultPointColor = resources.getColor(R.color.possible_result_points);
    }

    /**
     * 绘制显示框和提示的文字
     * <p>通过取景框的动态刷新，以达到扫描动画的效果</p>
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 1-得到framingRect对象，即扫描的框的边界
        Rect frame = CameraManager.get().getFramingRect();
        // Nothing is drawn, and no redraw is scheduled, until the camera provides a rectangle.
        if (frame == null) {
            return;
        }
        if (scanLineBitmap == null) {
            // 加载扫描线
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.myctrip_qrcode_scanline_ico);
            if (bitmap != null) {
                scanLineBitmap = Bitmap.createScaledBitmap(bitmap,
                        frame.width(),
                        DeviceInfoUtil.getPixelFromDip(7f), false);
                // createScaledBitmap can return the source itself when the size already matches,
                // so the source is recycled only when a new bitmap was made.
                if (bitmap != scanLineBitmap) {
                    bitmap.recycle();
                }
            }
        }
        if (!scanStarted) {
            scanStarted = true;
            scanY = frame.top;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 绘制取景框之外的灰色的表面，分四个区域绘制
        paint.setColor(maskColor);
        // 1-绘制扫描框上面的遮蔽区
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 2-绘制扫描框左边的遮蔽区
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // 3-绘制扫描框右边的遮蔽区
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        // 4-绘制扫描框下面的遮蔽区
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // 绘制扫描框的四条边线
        paint.setColor(Color.WHITE);
        int hihtLen = DeviceInfoUtil.getPixelFromDip(1f);
        // Four 1dp strips drawn just inside the frame edges form the white border.
        canvas.drawRect(frame.left, frame.top, frame.left + hihtLen, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + hihtLen, paint);
        canvas.drawRect(frame.right - hihtLen, frame.top, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - hihtLen, frame.right, frame.bottom, paint);
        paint.setColor(0xFF65E102);
        //左上角
        canvas.drawRect(frame.left - CORNER_OFFSET - LINE_WIDTH, frame.top - CORNER_OFFSET, frame.left - CORNER_OFFSET, frame.top - CORNER_OFFSET + CORNER_LENGTH, paint);
        canvas.drawRect(frame.left - CORNER_OFFSET - LINE_WIDTH, frame.top - CORNER_OFFSET - LINE_WIDTH, frame.left - CORNER_OFFSET - LINE_WIDTH + CORNER_LENGTH, frame.top - CORNER_OFFSET, paint);
        //右上角
        canvas.drawRect(frame.right + CORNER_OFFSET, frame.top - CORNER_OFFSET, frame.right + CORNER_OFFSET + LINE_WIDTH, frame.top - CORNER_OFFSET + CORNER_LENGTH, paint);
        canvas.drawRect(frame.right + CORNER_OFFSET + LINE_WIDTH - CORNER_LENGTH, frame.top - CORNER_OFFSET - LINE_WIDTH, frame.right + CORNER_OFFSET + LINE_WIDTH, frame.top - CORNER_OFFSET, paint);
        //左下角
        canvas.drawRect(frame.left - CORNER_OFFSET - LINE_WIDTH, frame.bottom + CORNER_OFFSET - CORNER_LENGTH, frame.left - CORNER_OFFSET, frame.bottom + CORNER_OFFSET, paint);
        canvas.drawRect(frame.left - CORNER_OFFSET - LINE_WIDTH, frame.bottom + CORNER_OFFSET, frame.left - CORNER_OFFSET - LINE_WIDTH + CORNER_LENGTH, frame.bottom + CORNER_OFFSET + LINE_WIDTH, paint);
        //右下角
        canvas.drawRect(frame.right + CORNER_OFFSET, frame.bottom + CORNER_OFFSET - CORNER_LENGTH, frame.right + CORNER_OFFSET + LINE_WIDTH, frame.bottom + CORNER_OFFSET, paint);
        canvas.drawRect(frame.right + CORNER_OFFSET + LINE_WIDTH - CORNER_LENGTH, frame.bottom + CORNER_OFFSET, frame.right + CORNER_OFFSET + LINE_WIDTH, frame.bottom + CORNER_OFFSET + LINE_WIDTH, paint);

        // 在扫描框中绘制移动的扫描线
        scanY += 3;
        if (scanY >= frame.bottom - 20) {
            scanY = frame.top;
        }
        if (scanLineBitmap != null) {
            canvas.drawBitmap(scanLineBitmap, frame.left,
                    scanY, null);
        } else {
            // Fallback when the image could not be decoded: a 2 px bar inset 4 px from each side,
            // in the current green paint.
            canvas.drawRect(frame.left + 4, scanY, frame.right - 4,
                    scanY + 2, paint);
        }

        // 绘制提示字符
        String text = this.getResources()
                .getString(R.string.myctrip_qrcode_scan_guide);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DeviceInfoUtil.getPixelFromDip(15f));
        // The text is centered across the whole canvas, with its baseline 20dp above the frame.
        canvas.drawText(text, (width - paint.measureText(text)) / 2,
                frame.top - DeviceInfoUtil.getPixelFromDip(20f), paint);

        // Rotates the point sets. A non-empty pending set becomes lastResultPoints and a fresh set
        // takes new points, while an empty one clears lastResultPoints, so a point is kept for at
        // most two frames.
        Collection<ResultPoint> currentPossible = resultPoints;
        Collection<ResultPoint> currentLast = lastResultPoints;
        if (currentPossible.isEmpty()) {
            lastResultPoints = null;
        } else {
            resultPoints = new HashSet(5);
            lastResultPoints = currentPossible;
            paint.setAlpha(255);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentPossible) {
            }
        }
        if (currentLast != null) {
            paint.setAlpha(127);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentLast) {
            }
        }
        // 只刷新扫描框的内容，其他地方不刷新
        postInvalidateDelayed(14L, frame.left, frame.top,
                frame.right, frame.bottom);
    }

    /**
     * 刷新绘制
     */
    public void refreshView() {
        // Invalidates the whole view, unlike the self-scheduled redraw in onDraw, which covers
        // only the frame rectangle.
        invalidate();
    }
}
