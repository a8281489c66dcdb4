/*
 * Draws three bitmaps on a white surface and shifts them as the device tilts. The accelerometer
 * listener moves offsetX and offsetY by each reading and clamps them to bounds that surfaceCreated
 * computes from the view size. surfaceCreated also starts a draw thread that calls myDraw about
 * every 50 ms. myDraw locks the canvas, clears it and has the three zoomIn methods draw each
 * bitmap at a point from getTranslatePlace. The offsets are written on the sensor callback and
 * read on the draw thread; registerListener starts sensing and drawing, and unRegisterListener
 * stops both.
 */
package ctrip.android.view.myctrip.fragment.view;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;

public class MyCtripHomeSurfaceView extends SurfaceView implements SurfaceHolder.Callback,Runnable{

    /**
     * Anchors that getTranslatePlace turns into drawing positions.
     */
    private static enum TranslatePlace{
        PLACE_ALL,
        PLACE_RIGHT_TOP,
        PLACE_LEFT_BOTTOM,
        PLACE_CENTER,
        PLACE_LEFT_TOP,
        PLACE_RIGHT_BOTTM
    }

    private SurfaceHolder surfaceHolder;

    /**
     * Set by myDraw to the locked canvas; the zoomIn methods draw on it, so they only work while
     * myDraw holds the lock. After a failed lock it is null.
     */
    private Canvas canvas;

    /**
     * Written on the UI thread by surfaceCreated and surfaceDestroyed and read by the draw loop;
     * volatile makes each change visible to the loop without locking.
     */
    private volatile boolean running;

    private Bitmap smallBitmap;
    private Bitmap mediumBitmap;
    private Bitmap bigBitmap;

    /**
     * Tilt offsets in pixels, kept within [minX, maxX] and [minY, maxY] by the sensor callback.
     */
    private int offsetX;   //屏幕偏移量X轴
    private int offsetY;

    /**
     * Clamp bounds, all 0 until surfaceCreated first runs.
     */
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    private Paint paint;  //画笔

    /**
     * Cap for the scale factors computed in myDraw.
     */
    private final float maxZoom = 1.8f;    // 放大最大倍数

    private SensorManager sensorManager;
    private Sensor sensor;  //传感
    private float sensorX = 0;
    private float sensorY = 0;
    private float sensorZ = 0;
    private SensorEventListener sensorListener;
    /**
     * The run loop keeps going only in the thread stored here, so assigning a new thread makes any
     * older one exit after its current pass.
     */
    private volatile Thread drawThread;

    public MyCtripHomeSurfaceView(Context context) {
        this(context, null);
    }

    public MyCtripHomeSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Decodes the three bitmaps once per view and builds the sensor listener; nothing is
     * registered with the sensor manager until registerListener.
     */
    public MyCtripHomeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_mycticp_home_bitmap_small);
        mediumBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_mycticp_home_bitmap_medium);
        bigBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_mycticp_home_bitmap_big);
        paint.setAntiAlias(true);  //防止边缘的锯齿
        setFocusable(true);
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);   // 获取系统服务
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (ASMUtils.getInterface("ef35bf5d6eaa3a4336706ebfb606eb59", 1) != null) {
                    ASMUtils.getInterface("ef35bf5d6eaa3a4336706ebfb606eb59", 1).accessFunc(1, new Object[]{event}, this);
                    return;
                }
                //传感器信息改变时执行该方法
                float xSpeed = event.values[0];
                float ySpeed = event.values[1];
                float zSpeed = event.values[2];
                sensorX = xSpeed;
                sensorY = ySpeed;
                sensorZ = zSpeed;
                // The compound assignment casts the float result back to int, truncating toward
                // zero. With offsetX 10 and a reading of 2.7, offsetX becomes 7; with offsetX -5
                // and 0.6, the result -5.6 truncates to -5, so small readings can leave the offset
                // unchanged. The x offset moves against its reading, while the y offset follows
                // its reading.
                offsetX -= xSpeed;
                offsetY += ySpeed;
                // Clamping runs after each reading, so the offsets never leave the bounds, for
                // example -108 to 972 on a 1080-pixel-wide view.
                if (offsetX < minX) {
                    offsetX = minX;
                } else if (offsetX > maxX) {
                    offsetX = maxX;
                }
                if (offsetY < minY) {
                    offsetY = minY;
                } else if (offsetY > maxY) {
                    offsetY = maxY;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (ASMUtils.getInterface("ef35bf5d6eaa3a4336706ebfb606eb59", 2) != null) {
                    ASMUtils.getInterface("ef35bf5d6eaa3a4336706ebfb606eb59", 2).accessFunc(2, new Object[]{sensor, accuracy}, this);
                }
            }
        };
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 1) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 1).accessFunc(1, new Object[]{holder}, this);
            return;
        }
        //surfaceView 被创建时执行该方法
        int offsetX = getWidth()/10;
        // These locals shadow the offset fields and only size the margins, so the current offsets
        // are left as they are. For a 1080 by 1920 view, minX is -108, maxX is 972 and minY is
        // -240.
        int offsetY = getHeight()/8;
        minX = -1 * offsetX;
        minY = -1 * offsetY;
        //最大像素坐标
        maxX = getWidth() + minX;

        // The vertical range is a fixed 250dp above minY rather than a share of the height; if
        // that is 750 px, maxY is 510.
        maxY = minY + DeviceInfoUtil.getPixelFromDip(250.0F);

        // Each call starts a new draw thread, and any earlier one leaves its loop. registerListener calls this method as well.
        running = true;  //循环状态为true
        drawThread = new Thread(this);   //创建线程
        drawThread.start();      //启动线程
    }

    /**
     * Draws smallBitmap at the PLACE_CENTER point. The matrix carries only that translation, so
     * the bitmap appears at its own size, and the method needs canvas to have been set by myDraw.
     */
    public void zoomInSmallBitmap(float scaleWidth, float scaleHeight){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 2) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 2).accessFunc(2, new Object[]{scaleWidth, scaleHeight}, this);
            return;
        }
        //图片位移矩阵
        Matrix matrix = new Matrix();

        matrix.postTranslate(getTranslatePlace(TranslatePlace.PLACE_CENTER).x,
                getTranslatePlace(TranslatePlace.PLACE_CENTER).y);

        canvas.drawBitmap(smallBitmap, matrix, paint);     // 按矩阵绘制图片
    }

    /**
     * Same as zoomInSmallBitmap, but for mediumBitmap at the PLACE_RIGHT_TOP point.
     */
    public void zoomInMediumBitmap(float scaleWidth, float scaleHeight){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 3) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 3).accessFunc(3, new Object[]{scaleWidth, scaleHeight}, this);
            return;
        }
        //图片位移矩阵
        Matrix matrix = new Matrix();

        matrix.postTranslate(getTranslatePlace(TranslatePlace.PLACE_RIGHT_TOP).x,
                getTranslatePlace(TranslatePlace.PLACE_RIGHT_TOP).y);

        canvas.drawBitmap(mediumBitmap, matrix, paint);     // 按矩阵绘制图片
    }

    /**
     * Same again for bigBitmap at the PLACE_LEFT_BOTTOM point; it is drawn last in myDraw, so it
     * lies over the other two.
     */
    public void zoomInBigBitmap(float scaleWidth, float scaleHeight){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 4) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 4).accessFunc(4, new Object[]{scaleWidth, scaleHeight}, this);
            return;
        }
        //图片位移矩阵
        Matrix matrix = new Matrix();

        matrix.postTranslate(getTranslatePlace(TranslatePlace.PLACE_LEFT_BOTTOM).x,
                getTranslatePlace(TranslatePlace.PLACE_LEFT_BOTTOM).y);

        canvas.drawBitmap(bigBitmap, matrix, paint);     // 按矩阵绘制图片
    }


    /**
     * Returns a new Point for the anchor, computed from the view size and the current offsets
     * using integer division. The examples below assume a 1080 by 1920 view, offsetX 100, offsetY
     * 50 and maxY 510.
     */
    public Point getTranslatePlace(TranslatePlace place){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 5) != null) {
            return (Point) ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 5).accessFunc(5, new Object[]{place}, this);
        }
        Point point = new Point();
        switch(place){
            case PLACE_ALL:
                point.x = offsetX;
                point.y = offsetY;
                break;
            case PLACE_RIGHT_TOP:
                // x = 540 - 100 = 440. For y, 510/4 is 127 before the multiply, so y = 50 - 381 =
                // -331. A larger offsetX moves this point left.
                point.x = getWidth() / 2 - offsetX;
                point.y = offsetY - maxY /4 * 3;
                break;
            case PLACE_LEFT_BOTTOM:
                // x = (100 - 1080) / 2 = -490 and y = (50 - 1920) / 2 = -935, so half of each
                // offset change reaches this point.
                point.x = (offsetX - getWidth()) / 2;
                point.y = (offsetY - getHeight()) / 2;
                break;
            case PLACE_CENTER:
                // x = 1080/5*2 + 100/8 = 432 + 12 = 444 and y = 50/8 - 1920/8 = 6 - 240 = -234.
                // Only an eighth of each offset change reaches this point, so it moves the
                // slowest.
                point.x = (getWidth() / 5 * 2) + offsetX / 8;
                point.y = offsetY/8 - getHeight()/8;
                break;
            default:
                // PLACE_LEFT_TOP and PLACE_RIGHT_BOTTM have no case of their own and land here,
                // getting the same raw offsets as PLACE_ALL.
                point.x = offsetX;
                point.y = offsetY;
                break;
        }
        return point;
    }

    /**
     * Draws one frame. lockCanvas returns null when the surface is not ready, and then nothing is
     * drawn or unlocked. Any exception while drawing is swallowed, and the finally block still
     * posts a locked canvas, so a failed frame does not leave the surface locked.
     */
    public void myDraw() {
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 6) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 6).accessFunc(6, new Object[]{}, this);
            return;
        }
        try{
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.WHITE);  //清屏

                // A negative offsetX counts as 0, giving 1.0. With offsetX 100 the factor is 1.3,
                // and from about 267 up it is held at maxZoom, 1.8.
                float scaleX = ((offsetX < 0? 0 : offsetX) * 0.003f + 1.0f);
                scaleX = scaleX > maxZoom ? maxZoom: scaleX;
                zoomInSmallBitmap(scaleX, scaleX);


                // Medium and big use a slower rate: offsetX 100 gives 1.05, and the 1.8 cap is
                // reached only at offsetX 1600, which needs maxX of at least 1600.
                scaleX = (offsetX<0 ? 0 : offsetX) * 0.0005f + 1.0f;
                scaleX = scaleX > maxZoom ? maxZoom: scaleX;
                zoomInMediumBitmap(scaleX, scaleX);

                scaleX = (offsetX<0 ? 0 : offsetX) * 0.0005f + 1.0f;
                scaleX = scaleX > maxZoom ? maxZoom: scaleX;
                zoomInBigBitmap(scaleX, scaleX);
            }
        }catch(Exception e){

        }finally{
            // Every successful lockCanvas must be paired with this call, which also shows the
            // frame.
            try {
                if(canvas != null){
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 7) != null) {
            return (Boolean) ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 7).accessFunc(7, new Object[]{event}, this);
        }
        return true;    //消费所有触摸事件
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 8) != null) {
            return (Boolean) ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 8).accessFunc(8, new Object[]{keyCode, event}, this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void run() {
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 9) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 9).accessFunc(9, new Object[]{}, this);
            return;
        }
        while (running && drawThread == Thread.currentThread())
        {
            long startTime = System.currentTimeMillis();  //执行开始时刻
            // Locking the view keeps an old thread that is finishing its last pass and a new
            // thread from running myDraw at the same time, since both use the canvas field.
            synchronized (this) {
                myDraw();                         //每次循环执行绘制函数
            }
            long endTime = System.currentTimeMillis();    //循环结束时刻
            if(endTime - startTime < 50){    //执行循环程序时间过快，睡眠
                try {
                    Thread.sleep(50 - (endTime - startTime));  //睡眠
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Bounds are not recomputed on a size change; they stay as surfaceCreated last set them.
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 10) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 10).accessFunc(10, new Object[]{holder, format, width, height}, this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears running; the draw thread is not joined, so it may finish its current pass
        // after this returns.
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 11) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 11).accessFunc(11, new Object[]{holder}, this);
            return;
        }
        //当surfaceView 销毁时执行
        running = false;
    }


    /**
     * 注册传感器
     */
    public void registerListener(){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 12) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 12).accessFunc(12, new Object[]{}, this);
            return;
        }
        // SENSOR_DELAY_GAME requests a fast event rate. surfaceCreated is then called directly to
        // recompute the bounds and start a draw thread, even if the system already started one;
        // the older thread stops once it is replaced. If the view has no size yet, minX, maxX and
        // minY come out 0.
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_GAME);  //注册监听器
        surfaceCreated(surfaceHolder);
    }

    /**
     * 注销传感器
     */
    public void unRegisterListener(){
        if (ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 13) != null) {
            ASMUtils.getInterface("dc5048e5e8493f953daf04bfc36cdc9f", 13).accessFunc(13, new Object[]{}, this);
            return;
        }
        // The listener is removed first, then surfaceDestroyed clears running so the draw loop
        // ends; the surface itself is left as it is.
        sensorManager.unregisterListener(sensorListener);  //销毁监听器
        surfaceDestroyed(surfaceHolder);
    }
}
