/*
 * Displays a bitmap that the user can drag with one finger and scale or rotate with two, and
 * renders the current placement into a screen-sized bitmap. setImageBitmap scales the image to fit
 * the screen and centres it through displayMatrix. onTouchEvent builds each candidate transform in
 * tempMatrix and copies it into displayMatrix only when isOutOfBounds accepts it. onDraw paints
 * sourceBitmap through displayMatrix and passes creatNewPhoto's result to the move listener, so
 * setOnMoveListener must be called before the first draw. The constructor needs an Activity
 * context to read the screen size.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.views.passenger.CardScanLocalSelActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CtripTouchImageView extends ImageView {

    Bitmap sourceBitmap;
    float startX = 0f;
    float startY = 0f;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDistance = 1f;
    float oldDegree = 0;
    Matrix displayMatrix = new Matrix();
    Matrix tempMatrix = new Matrix();
    /**
     * Snapshot of displayMatrix taken when a gesture starts. Every move rebuilds from it, so scale
     * and angle are measured against the gesture start rather than the previous event.
     */
    Matrix savedMatrix = new Matrix();
    /**
     * A value of 0 means no gesture, 1 a one-finger drag, and 2 a two-finger scale and rotate;
     * ACTION_MOVE acts only in modes 1 and 2.
     */
    int touchMode = 0;
    /**
     * Screen pixel size read from the display metrics. It sets the fit box for setImageBitmap, the
     * limits in isOutOfBounds, and the size of creatNewPhoto's output.
     */
    int screenWidth;
    int screenHeight;
    boolean outOfBounds = false;
    private CardScanLocalSelActivity.OnMoveListener moveListener;

    public CtripTouchImageView(Context context) {
        super(context);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        displayMatrix = new Matrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // hotfix patch takes over the method when one is installed
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 1) != null) {
            ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 1).accessFunc(1, new Object[]{bm}, this);
            return;
        }
        // resizeBitmap recycles bm whenever it produces a new bitmap, so the caller must not draw
        // bm again after this call.
        sourceBitmap = resizeBitmap(bm, screenWidth, screenHeight);
        // Centring offsets: on a 1080x1920 screen, a fitted 1080x1440 bitmap gives x = 0 and y =
        // 240, moving it 240px down.
        float x = (screenWidth - sourceBitmap.getWidth()) / 2.0f;
        float y = (screenHeight - sourceBitmap.getHeight()) / 2.0f;

        // Negative offsets are clamped to zero. displayMatrix is not reset, so each call adds its
        // offset onto the current transform.
        if (x > 0 || y > 0) {
            x = x > 0 ? x : 0;
            y = y > 0 ? y : 0;
            displayMatrix.postTranslate(x, y);
        }

        super.setImageBitmap(sourceBitmap);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 2) != null) {
            ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 2).accessFunc(2, new Object[]{canvas}, this);
            return;
        }
        // Nothing is drawn until a bitmap is set, or once it has been recycled. super.onDraw is
        // never called, so the image is painted only by the drawBitmap call below.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        canvas.drawBitmap(sourceBitmap, displayMatrix, null);
        moveListener.onMove(creatNewPhoto());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 3) != null) {
            return (Boolean) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 3)
                    .accessFunc(3, new Object[]{event}, this);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                startX = event.getX();
                startY = event.getY();
                savedMatrix.set(displayMatrix);
                break;
            // The second finger fixes the starting spacing, angle and midpoint. The midpoint stays
            // the pivot for the whole gesture even as the fingers move.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                oldDistance = getFingerSpacing(event);
                oldDegree = getRotationDegree(event);
                savedMatrix.set(displayMatrix);
                CtripTouchImageView.this.calculateMidPoint(midPoint, event);
                break;
            // Lifting either finger ends the gesture, so the remaining finger does nothing until a
            // new ACTION_DOWN starts a drag.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    tempMatrix.set(savedMatrix);
                    // Example: fingers that start 200px apart at 10 degrees and are now 300px
                    // apart at 40 degrees give ds = 1.5 and dr = 30, both applied about the
                    // midpoint.
                    float dr = getRotationDegree(event) - oldDegree;
                    float ds = getFingerSpacing(event) / oldDistance;
                    tempMatrix.postScale(ds, ds, midPoint.x, midPoint.y);
                    tempMatrix.postRotate(dr, midPoint.x, midPoint.y);
                    outOfBounds = isOutOfBounds();
                    // A rejected move leaves displayMatrix and the screen unchanged, so the image
                    // stays at its last accepted placement while the fingers keep moving.
                    if (!outOfBounds) {
                        displayMatrix.set(tempMatrix);
                        CtripTouchImageView.this.invalidate();
                    }
                } else if (touchMode == 1) {
                    tempMatrix.set(savedMatrix);
                    tempMatrix.postTranslate(event.getX() - startX, event.getY() - startY);
                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds) {
                        displayMatrix.set(tempMatrix);
                        CtripTouchImageView.this.invalidate();
                    }
                }
                break;
            default:
                break;
        }
        return true;

    }

    private boolean isOutOfBounds() {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 4) != null) {
            return (Boolean) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 4)
                    .accessFunc(4, new Object[0], this);
        }
        // Matrix values are row-major, so indices 0, 1 and 2 give x' = a*x + b*y + c, and indices
        // 3, 4 and 5 give y' the same way; the perspective row is not read.
        float[] pointSrc = new float[9];
        tempMatrix.getValues(pointSrc);
        float tempX;
        float tempY;

        // The corners (0,0), (w,0), (0,h) and (w,h) of sourceBitmap are mapped through the
        // candidate tempMatrix, not the displayed one.
        float pX1 = pointSrc[0] * 0 + pointSrc[1] * 0 + pointSrc[2];
        float pY1 = pointSrc[3] * 0 + pointSrc[4] * 0 + pointSrc[5];

        float pX2 = pointSrc[0] * sourceBitmap.getWidth() + pointSrc[1] * 0 + pointSrc[2];
        float pY2 = pointSrc[3] * sourceBitmap.getWidth() + pointSrc[4] * 0 + pointSrc[5];

        float pX3 = pointSrc[0] * 0 + pointSrc[1] * sourceBitmap.getHeight() + pointSrc[2];
        float pY3 = pointSrc[3] * 0 + pointSrc[4] * sourceBitmap.getHeight() + pointSrc[5];

        float pX4 = pointSrc[0] * sourceBitmap.getWidth() + pointSrc[1] * sourceBitmap.getHeight() + pointSrc[2];
        float pY4 = pointSrc[3] * sourceBitmap.getWidth() + pointSrc[4] * sourceBitmap.getHeight() + pointSrc[5];

        {
            double length1;
            double length2;

            // length1 is the mapped length of the top edge and length2 that of the left edge. The
            // longer of the two must stay between a third of the screen width and three times it,
            // which on a 1080px-wide screen means 360 to 3240px.
            tempX = pX1 - pX2;
            tempY = pY1 - pY2;
            length1 = Math.sqrt(tempX * tempX + tempY * tempY);

            tempX = pX1 - pX3;
            tempY = pY1 - pY3;
            length2 = Math.sqrt(tempX * tempX + tempY * tempY);

            if (length1 > length2) {
                if (length1 < (screenWidth / 3) || length1 > (screenWidth * 3)) {
                    return true;
                }
            } else {
                if (length2 < (screenWidth / 3) || length2 > (screenWidth * 3)) {
                    return true;
                }
            }
        }

        // Also rejects a placement whose four corners all lie left of a third of the width, right
        // of two thirds, above a third of the height, or below two thirds. On a 1080px-wide
        // screen, an image whose corners all have x under 360 is rejected.
        if ((pX1 < screenWidth / 3 && pX2 < screenWidth / 3 && pX3 < screenWidth / 3 && pX4 < screenWidth / 3)
                || (pX1 > (screenWidth * 2 / 3) && pX2 > (screenWidth * 2 / 3) && pX3 > (screenWidth * 2 / 3) && pX4 > (screenWidth * 2 / 3))
                || (pY1 < screenHeight / 3 && pY2 < screenHeight / 3 && pY3 < screenHeight / 3 && pY4 < screenHeight / 3)
                || (pY1 > (screenHeight * 2 / 3) && pY2 > (screenHeight * 2 / 3) && pY3 > (screenHeight * 2 / 3) && pY4 > (screenHeight * 2 / 3))) {
            return true;
        } else {
            return false;
        }
    }

    private float getFingerSpacing(MotionEvent event) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 5) != null) {
            return (Float) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 5)
                    .accessFunc(5, new Object[]{event}, this);
        }
        // Reads pointers 0 and 1, so the event must carry at least two pointers, which holds while
        // touchMode is 2.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void calculateMidPoint(PointF point, MotionEvent event) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 6) != null) {
            ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 6).accessFunc(6, new Object[]{point, event}, this);
            return;
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);

    }

    private float getRotationDegree(MotionEvent event) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 7) != null) {
            return (Float) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 7)
                    .accessFunc(7, new Object[]{event}, this);
        }
        // atan2 gives the angle of the line from finger 1 to finger 0, in the range -180 to 180
        // degrees; only differences between two readings are used.
        double deltaX = (event.getX(0) - event.getX(1)), deltaY = (event.getY(0) - event.getY(1));
        double radine = Math.atan2(deltaY, deltaX);

        return (float) Math.toDegrees(radine);
    }

    public Bitmap creatNewPhoto() {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 8) != null) {
            return (Bitmap) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 8)
                    .accessFunc(8, new Object[0], this);
        }
        // Draws sourceBitmap through displayMatrix onto a new screen-sized bitmap, so the result
        // matches what is on screen; pixels the image does not cover stay transparent. onDraw
        // calls this on every draw, and each call allocates a new full-screen bitmap that the
        // receiver owns.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888); // 背景图片
        Canvas canvas = new Canvas(bitmap); // 新建画布
        canvas.drawBitmap(sourceBitmap, displayMatrix, null); // 画图片
        canvas.save(Canvas.ALL_SAVE_FLAG); // 保存画布
        canvas.restore();
        return bitmap;
    }

    public void saveLocal(Bitmap bitmap) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 9) != null) {
            ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 9).accessFunc(9, new Object[]{bitmap}, this);
            return;
        }
        // Always writes CardScan/touchImage.jpg under the external storage root, replacing any
        // earlier file. Errors are printed and otherwise ignored, and nothing is written if the
        // stream cannot be opened.
        String path = Environment.getExternalStorageDirectory() + File.separator + "CardScan" + File.separator;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "touchImage.jpg");
        String filePath = file.getAbsolutePath();// 保存路径

        // 上面只是准备好了图片的保存路径，下面才是真正的开始保存图片
        File imgFile = new File(filePath);
        try {
            imgFile.createNewFile();// 创建文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != fOut) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);// 保存图片到本地
            try {
                fOut.flush();// 刷新
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();// 关闭
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 10) != null) {
            return (Bitmap) ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 10)
                    .accessFunc(10, new Object[]{bitmap, new Integer(w), new Integer(h)}, this);
        }
        Bitmap BitmapOrg = bitmap;
        Bitmap resizedBitmap = null;

        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        // The smaller ratio wins so the whole bitmap fits inside w by h with its aspect ratio
        // kept. For example, 2000x1000 into 1080x1920 gives 0.54 and 1.92, so 0.54 is used and the
        // result is 1080x540.
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;

        // CREATE A MATRIX FOR THE MANIPULATION
        if (scaleWidth == 1f && scaleHeight == 1f) {
            // An exact size match returns the input untouched, and nothing is recycled.
            return bitmap;
        }
        Matrix matrix = new Matrix();

        if (scaleWidth >= scaleHeight) {
            matrix.postScale(scaleHeight, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleWidth);
        }

        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);

        // MAKE SURE WE DIDN'T RETURN THE SAME BITMAP
        if (resizedBitmap != bitmap) {
            // Once recycled, the argument can no longer be drawn, which is why setImageBitmap
            // keeps only the returned bitmap.
            bitmap.recycle();
        }

        return resizedBitmap;
    }

    public void setOnMoveListener(CardScanLocalSelActivity.OnMoveListener l) {
        if (ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 11) != null) {
            ASMUtils.getInterface("cdfe751cafbad449e74d491eacbfdd5c", 11).accessFunc(11, new Object[]{l}, this);
            return;
        }
        this.moveListener = l;
    }
}
