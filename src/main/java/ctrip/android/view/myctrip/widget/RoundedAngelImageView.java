/*
 * ImageView that can round any of its four corners. For a BitmapDrawable, onDraw draws the image
 * into an offscreen layer. For each enabled corner flag, it then fills the small region between
 * the corner and a quarter-ellipse with CORNER_PAINT, whose DST_OUT mode erases those pixels, and
 * merges the layer back. When the view is built from XML, flags and radii come from the
 * RoundAngleImageView styleable. Otherwise all flags are off and the radii are 5 dp.
 */
package ctrip.android.view.myctrip.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import ctrip.android.R;

/**
 * 往四个角显示圆角
 *
 */
public class RoundedAngelImageView extends ImageView {

    /**
     * DST_OUT keeps the destination only where the source is absent, so whatever CORNER_PAINT
     * covers becomes transparent. The white color only supplies full alpha.
     */
    private static final Xfermode XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private static final Paint CORNER_PAINT = new Paint();
    /**
     * These are the horizontal and vertical corner radii in pixels; different values give
     * elliptical corners.
     */
    private int radiusX = 5;
    private int radiusY = 5;
    private boolean leftUp;
    private boolean rightUp;
    private boolean leftDown;
    private boolean rightDown;
    private Paint paint;


    static {
        CORNER_PAINT.setAntiAlias(true);
        CORNER_PAINT.setFilterBitmap(false);
        CORNER_PAINT.setDither(true);

        CORNER_PAINT.setXfermode(XFERMODE);
        CORNER_PAINT.setColor(Color.WHITE);

    }

    public RoundedAngelImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedAngelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedAngelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The setters only store the flag, which is read on the next onDraw.
     */
    public void setLeftUp(boolean leftUp) {
        this.leftUp = leftUp;
    }

    public void setLeftDown(boolean leftDown) {
        this.leftDown = leftDown;
    }

    public void setRightUp(boolean rightUp) {
        this.rightUp = rightUp;
    }

    public void setRightDown(boolean rightDown) {
        this.rightDown = rightDown;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 属性顺序：radiusX, radiusY, leftUp, rightUp, leftDown, rightDown
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // The indices follow the order noted above. A missing radius attribute keeps the
            // default of 5 as plain pixels.
            radiusX = array.getDimensionPixelSize(0, radiusX);
            radiusY = array.getDimensionPixelSize(1, radiusY);
            leftUp = array.getBoolean(2, false);
            rightUp = array.getBoolean(3, false);
            leftDown = array.getBoolean(4, false);
            rightDown = array.getBoolean(5, false);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // For example, density 3 turns the default 5 into 15 px. The cast truncates, so
            // density 1.5 gives 7.
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
            leftUp = false;
            rightUp = false;
            leftDown = false;
            rightDown = false;
        }

        paint = new Paint();
        paint.setXfermode(null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Any other drawable type is drawn without rounding.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        // The layer isolates the erase; without it, DST_OUT would also clear whatever lies behind
        // the view. The layer covers exactly the view's bounds.
        int sc = canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG
                        );
        super.onDraw(canvas);
        if (leftUp)
            drawLeftUpCorner(canvas);

        if (rightUp) {
            drawRightUpCorner(canvas);
        }
        if (leftDown)
            drawLeftDownCorner(canvas);
        if (rightDown) {
            drawRightDownCorner(canvas);
        }

        // Restoring to sc composites the layer, with its cleared corners, onto the real canvas.
        canvas.restoreToCount(sc);
    }

    /**
     * The path runs from (0, radiusY) up to the corner, across to (radiusX, 0), then along the
     * ellipse from -90 to -180 degrees back to its start. It encloses only the area outside the
     * arc.
     */
    private void drawLeftUpCorner(Canvas canvas) {
        Path pathLeftUp = new Path();
        pathLeftUp.moveTo(0, radiusY);
        pathLeftUp.lineTo(0, 0);
        pathLeftUp.lineTo(radiusX, 0);
        pathLeftUp.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        pathLeftUp.close();
        canvas.drawPath(pathLeftUp, CORNER_PAINT);
    }

    /**
     * The arc runs from 90 to 180 degrees, from (radiusX, height) back to (0, height - radiusY).
     */
    private void drawLeftDownCorner(Canvas canvas) {
        Path pathLeftUp = new Path();
        pathLeftUp.moveTo(0, getHeight() - radiusY);
        pathLeftUp.lineTo(0, getHeight());
        pathLeftUp.lineTo(radiusX, getHeight());
        pathLeftUp.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
        pathLeftUp.close();
        canvas.drawPath(pathLeftUp, CORNER_PAINT);
    }

    /**
     * The arc runs from 0 to 90 degrees, from (width, height - radiusY) to (width - radiusX,
     * height).
     */
    private void drawRightDownCorner(Canvas canvas) {
        Path pathLeftUp = new Path();
        pathLeftUp.moveTo(getWidth() - radiusX, getHeight());
        pathLeftUp.lineTo(getWidth(), getHeight());
        pathLeftUp.lineTo(getWidth(), getHeight() - radiusY);
        pathLeftUp.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0,
                90);
        pathLeftUp.close();
        canvas.drawPath(pathLeftUp, CORNER_PAINT);
    }

    /**
     * The arc runs from -90 to 0 degrees, from (width - radiusX, 0) to (width, radiusY).
     */
    private void drawRightUpCorner(Canvas canvas) {
        Path pathLeftUp = new Path();
        pathLeftUp.moveTo(getWidth(), radiusY);
        pathLeftUp.lineTo(getWidth(), 0);
        pathLeftUp.lineTo(getWidth() - radiusX, 0);
        pathLeftUp.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
        pathLeftUp.close();
        canvas.drawPath(pathLeftUp, CORNER_PAINT);
    }
}
