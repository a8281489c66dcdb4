/*
 * Draws a radial tag display. Six child tag views sit at fixed dp anchor points around the view's
 * centre. onDraw paints a segmented centre ring, expanding pulse circles, and a two-segment
 * connector line for each slot. setTipsData only stores the list; playIntro binds it into the
 * children, fades the lines in, schedules the tags' scale-in, starts the pulse animators and logs
 * the shown tag ids. Animator callbacks write ringOffset and fadeAlpha, which onDraw reads;
 * stopAnimations resets them and hides the tags so playIntro can run again.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.myctrip.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.android.view.myctrip.model.model.TagInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelGeneLayout extends ViewGroup {

    public TravelGeneLayout(Context context) {
        this(context, null);
    }

    public TravelGeneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelGeneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化
        initViews(context);
        // Order matters: initViews sets density, and initPaint and initAnimators both derive pixel
        // sizes from it.
        initPaint();
        initPoints();
        initAnimators();

    }

    // ============================标签===============================

    TagItemView[] itemViews;
    private DisplayImageOptions imageOptions;// 图片加载配置

    /**
     * Builds the six children once: indices 0, 1 and 5 use style 2, the rest style 1. Every child
     * starts fully transparent, so nothing shows until scaleRunnable raises its alpha.
     */
    private void initViews(Context context) {

        setClickable(true);

        density = context.getResources().getDisplayMetrics().density;

        itemViews = new TagItemView[6];
        for (int i = 0; i < itemViews.length; i++) {
            // 前两个和最后一个使用另一种样式
            if (i == 0 || i == 1 || i == 5) {
                itemViews[i] = new TagItemView(context, 2);
            } else {
                itemViews[i] = new TagItemView(context, 1);
            }
            itemViews[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Keeps each tag hidden even after bindTags makes it VISIBLE, until the delayed
            // scale-in in playIntro.
            ViewHelper.setAlpha(itemViews[i], 0f);

            // 添加监听
            itemViews[i].setOnClickListener(clickListener);

            this.addView(itemViews[i]);
        }

        // 图片加载配置初始化
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.myctrip_travel_gene_loading_bg)
                .showImageOnFail((R.drawable.myctrip_travel_gene_loading_bg))
                .showImageForEmptyUri(R.drawable.myctrip_travel_gene_loading_bg).cacheInMemory(true).cacheInMemory(true)
                .build();

    }

    // --------------------------------数据相关---------------------------------------
    OnTagClickListener listener;

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    List<TagInfoModel> tagList = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it to each child.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < 6; i++) {
                // Child i maps to tagList entry i. A tap on a slot with no entry, or with no
                // listener set, does nothing.
                if (v == itemViews[i] && tagList.size() > i && listener != null) {
                    listener.onTagClick(tagList.get(i));
                }
            }

        }
    };

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept, not copied, and may
     * be reordered in place: with three or more entries and a longer first name, the first two
     * swap. For example ["Foodie", "Art", "Sea"] becomes ["Art", "Foodie", "Sea"]. Nothing is
     * shown until playIntro calls bindTags.
     */
    public void setTipsData(List<TagInfoModel> tips) {
        if (tips == null) {
            this.tagList = new ArrayList<>();
        } else {

            // 名称较短的标签排在首位
            if (tips.size() > 2 && tips.get(0).tagName.length() > tips.get(1).tagName.length()) {
                TagInfoModel temp = tips.get(0);
                tips.set(0, tips.get(1));
                tips.set(1, temp);
            }

            this.tagList = tips;
        }
    }

    /** 填充数据 */
    private void bindTags() {

        // Only the first six entries are bound. Extra entries are ignored here and by clicks, but
        // logTravelDnaMetrics still reports them.
        for (int i = 0; i < 6; i++) {

            if (i < tagList.size()) {
                TagInfoModel model = tagList.get(i);

                itemViews[i].getTextView().setText(model.tagName);

                // The same placeholder drawable appears while loading, on failure and for an empty
                // URL.
                ImageLoader.getInstance().displayImage(model.tagPicUrl, itemViews[i].getImageView(), imageOptions);

                itemViews[i].setVisibility(VISIBLE);
            } else {
                // GONE children are still positioned by onLayout, since it loops over all six
                // slots.
                itemViews[i].setVisibility(GONE);
            }
        }
    }
    // ============================位置、尺寸===============================

    /** 锚点位置。[0]偏移中心点、[1]转折点、[2]标签中心点。 */
    private Point[][] anchorPoints = new Point[6][3];

    /**
     * Coordinates are in dp from the centre and are multiplied by density in onLayout and onDraw.
     * Example: anchor [1][2] = (97, -47) at density 2 is 194 px right of and 94 px above the
     * centre.
     */
    private void initPoints() {

        // 以控件中心为原点，右、下为正方向的坐标

        // [x][0] 偏移中心点
        // [x][1] 转折点
        // [x][2] 标签中心点

        anchorPoints[0][0] = new Point(0, -62);
        anchorPoints[0][1] = new Point(0, -124);
        anchorPoints[0][2] = new Point(14, -128);

        anchorPoints[1][0] = new Point(55, -31);
        anchorPoints[1][1] = new Point(82, -47);
        anchorPoints[1][2] = new Point(97, -47);

        anchorPoints[2][0] = new Point(46, 43);
        anchorPoints[2][1] = new Point(80, 65);
        anchorPoints[2][2] = new Point(92, 65);

        anchorPoints[3][0] = new Point(7, 62);
        anchorPoints[3][1] = new Point(-11, 133);
        anchorPoints[3][2] = new Point(-27, 138);

        anchorPoints[4][0] = new Point(-59, 20);
        anchorPoints[4][1] = new Point(-87, 37);
        anchorPoints[4][2] = new Point(-97, 37);

        anchorPoints[5][0] = new Point(-44, -45);
        anchorPoints[5][1] = new Point(-70, -62);
        anchorPoints[5][2] = new Point(-84, -62);

    }

    /** 控件尺寸 */
    private int width, height;

    /**
     * onLayout and onDraw derive the centre from these stored sizes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }
    // ============================绘图===============================

    /** 画笔 */
    private Paint paint;
    /** 绘制弧线用的矩形区域 */
    private RectF arcBounds = new RectF();
    /** 屏幕像素密度 */
    private float density;
    /**
     * fadeAlpha runs 0–100 on Paint's 0–255 scale, so connector lines reach about 39% opacity.
     * ringOffset is the pixel shift applied to every pulse circle.
     */
    int fadeAlpha;
    int ringOffset;
    ValueAnimator repeatAnimator;

    private ValueAnimator introAnimator;
    private ValueAnimator fadeAnimator;

    private void initPaint() {
        // A ViewGroup skips onDraw by default; clearing this flag lets the rings and lines be
        // painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);// 居中显示
        paint.setStyle(Paint.Style.STROKE);// 无填充
        paint.setStrokeWidth(density);// 描边宽度
    }

    private void initAnimators() {

        // Loops the pulse offset from 1 dp to 100 dp every 3 s without end (-1 is INFINITE, mode 1
        // is RESTART). The linear interpolator keeps the rings' outward speed constant.
        repeatAnimator = ValueAnimator
                .ofInt((int) (1 * density), (int) (100 * density));
        repeatAnimator.setDuration(3000);
        repeatAnimator.setRepeatCount(-1);
        repeatAnimator.setRepeatMode(1);
        repeatAnimator.setInterpolator(new LinearInterpolator());
        repeatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ringOffset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Sweeps from -100 dp to 100 dp over 6 s, about the same speed as the loop. The negative
        // start pushes every ring below 50 dp, where onDraw skips it, so rings emerge one by one
        // before the endless loop takes over.
        introAnimator = ValueAnimator
                .ofInt((int) (-100 * density), (int) (100 * density));
        introAnimator.setDuration(6000);
        introAnimator.setInterpolator(new LinearInterpolator());
        introAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                ringOffset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        introAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the endless pulse loop once the intro sweep ends.
                repeatAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        // Drives fadeAlpha from 0 to 100 over 0.5 s to fade the connector lines in.
        fadeAnimator = ValueAnimator
                .ofInt(0, 100);
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeAlpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

    }

    /** 开始动画 */
    public void playIntro() {

        // 连接线开始绘制
        fadeAnimator.setStartDelay(500);
        // Timeline after the call: lines fade in from 500 to 1000 ms, tags scale in at 1100 ms,
        // intro rings run from 1700 to 7700 ms, then the repeat loop starts.
        fadeAnimator.start();

        // 绑定数据
        bindTags();

        // 进来后隔一段时间再显示
        handler.postDelayed(scaleRunnable, 1100);

        introAnimator.setStartDelay(1700);
        introAnimator.start();

        // bindTags changed texts and visibility, so children must be re-measured before onLayout
        // places them by their measured sizes.
        requestLayout();

        // 记录log
        logTravelDnaMetrics();
    }

    /**
     * Posts to the looper of the thread that built the view; stopAnimations removes the pending
     * runnable from this handler.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable scaleRunnable = new Runnable() {

        @Override
        public void run() {
            // One shared animation grows each child from zero to full size around its own centre.
            // Alpha is raised at the same moment, so the tags appear as they grow.
            Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i].startAnimation(animation);
                ViewHelper.setAlpha(itemViews[i], 1f);
            }
        }
    };

    /** 停止动画并重置 */
    public void stopAnimations() {
        // Drops a scale-in still pending from playIntro, so tags do not reappear after stopping.
        handler.removeCallbacks(scaleRunnable);

        for (int i = 0; i < itemViews.length; i++) {
            ViewHelper.setAlpha(itemViews[i], 0f);
        }
        fadeAlpha = 0;

        // Ending introAnimator runs its end listener, which starts repeatAnimator again. The
        // cancel calls after both end calls stop that restarted loop.
        repeatAnimator.end();
        introAnimator.end();
        repeatAnimator.cancel();
        introAnimator.cancel();
    }

    // ===================================================================

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Centre is nudged 0.5 dp left and 4 dp up, the same formula onDraw uses, so tags meet the
        // line ends. Example: 720×600 px at density 2 gives (359, 292).
        int centerX = (int) (width / 2 - 0.5f * density);
        int centerY = (int) (height / 2 - 4.0f * density);

        for (int i = 0; i < 6; i++) {
            TextView textView = itemViews[i].getTextView();

            if (i == 0 || i == 1 || i == 2) {
                // Slots 0–2 sit right of their anchor. The item is shifted left by the text view's
                // left inset, so the text itself starts 6 dp past the line end. Example: slot 1,
                // density 2, inset 0, centerX 359 gives 359 + 194 + 12 = 565.
                int left = (int) (centerX + anchorPoints[i][2].x * density + 6 * density) - textView.getLeft();

                if (i == 0 || i == 1) {
                    // The item's bottom edge lands half a text height below the anchor's y, so the
                    // tag hangs above the line end.
                    int top = (int) (centerY + anchorPoints[i][2].y * density + textView.getMeasuredHeight() / 2 - itemViews[i].getMeasuredHeight());
                    itemViews[i].layout(left, top, left + itemViews[i].getMeasuredWidth(), top + itemViews[i].getMeasuredHeight());
                } else {
                    // The item's top edge lands half a text height above the anchor's y, so the
                    // tag hangs below the line end.
                    int top = (int) (centerY + anchorPoints[i][2].y * density - textView.getMeasuredHeight() / 2);
                    itemViews[i].layout(left, top, left + itemViews[i].getMeasuredWidth(), top + itemViews[i].getMeasuredHeight());
                }
            } else {
                // Slots 3–5 sit left of their anchor. The item's right edge is placed 6 dp before
                // the line end, plus the text view's left inset.
                int left = (int) (centerX + anchorPoints[i][2].x * density - 6 * density) + textView.getLeft() - itemViews[i].getMeasuredWidth();

                // Only slot 5 matches in this branch, so it is bottom-aligned like slots 0 and 1,
                // while slots 3 and 4 are top-aligned.
                if (i == 0 || i == 1 || i == 5) {
                    int top = (int) (centerY + anchorPoints[i][2].y * density + textView.getMeasuredHeight() / 2 - itemViews[i].getMeasuredHeight());
                    itemViews[i].layout(left, top, left + itemViews[i].getMeasuredWidth(), top + itemViews[i].getMeasuredHeight());
                } else {
                    int top = (int) (centerY + anchorPoints[i][2].y * density - textView.getMeasuredHeight() / 2);
                    itemViews[i].layout(left, top, left + itemViews[i].getMeasuredWidth(), top + itemViews[i].getMeasuredHeight());
                }

            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED lets each tag take its natural size whatever limits the parent imposes.
        int heightSpecMode = MeasureSpec.UNSPECIFIED;
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.UNSPECIFIED;
        int widthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);

        measureChildren(widthSpec, heightSpec);

        // With an UNSPECIFIED parent spec, getDefaultSize falls back to the suggested minimum.
        // Otherwise it takes the spec size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = (int) (width / 2 - 0.5f * density);
        int centerY = (int) (height / 2 - 4.0f * density);

        //画圆心的圆圈
        paint.setColor(Color.WHITE);
        int centerRadius = (int) (50 * density);
        arcBounds.left = centerX - centerRadius;
        arcBounds.top = centerY - centerRadius;
        arcBounds.right = centerX + centerRadius;
        arcBounds.bottom = centerY + centerRadius;

        // Color.WHITE carries full alpha, so the arcs are opaque even though the previous frame
        // left the paint at fadeAlpha. The six 50° arcs start at 5°, 65° and so on, leaving 10°
        // gaps centred on each multiple of 60°.
        for (int i = 0; i < 6; i++) {
            canvas.drawArc(arcBounds, 5 + i * 60, 50, false, paint);
        }

        //画由圆心向外扩散的圆圈
        paint.setColor(Color.WHITE);

        // isRunning is false during introAnimator's 1700 ms start delay, so no rings are drawn
        // then. isStarted keeps them drawn throughout the endless loop.
        if (introAnimator.isRunning() || repeatAnimator.isStarted()) {
            for (int i = 0; i < 8; i++) {
                // Eight rings, 12.5 dp apart from a 50 dp radius, are all shifted by ringOffset.
                // Radii past 150 dp wrap back by 100 dp. Example at density 1 with offset 60: ring
                // 6 gives 185, which wraps to 85.
                int endX = (int) (50 * density + i * 12.5f * density + ringOffset);
                if (endX > 150 * density) {
                    // 溢出后回到起点
                    endX -= 100 * density;
                } else if (endX < 50 * density) {
                    // 隐藏起始位置的小圆
                    continue;
                }

                // Alpha falls with radius: 50 at the centre ring, down to 0 at 150 dp. Example at
                // density 1 with radius 85: 4250 / 150 = 28 by integer division, giving alpha 22.
                paint.setAlpha(50 - (int) (endX * 50 / 150 / density));
                canvas.drawCircle(centerX, centerY, endX, paint);
            }
        }

        paint.setAlpha(fadeAlpha);

        for (int i = 0; i < 6; i++) {
            // Each slot gets two segments, anchor [0] to the bend [1] to the label point [2]. All
            // six are drawn whatever number of tags is bound.
            canvas.drawLine(centerX + anchorPoints[i][0].x * density, centerY + anchorPoints[i][0].y * density, centerX + anchorPoints[i][1].x * density, centerY + anchorPoints[i][1].y * density, paint);
            canvas.drawLine(centerX + anchorPoints[i][1].x * density, centerY + anchorPoints[i][1].y * density, centerX + anchorPoints[i][2].x * density, centerY + anchorPoints[i][2].y * density, paint);
        }
    }

    // ===================================================================

    private void logTravelDnaMetrics() {
        // Skips logging for an empty list. Ids are comma-joined and the trailing comma removed,
        // e.g. ids 3 and 7 give "3,7". Any exception is written to the log rather than thrown.
        if (tagList != null && tagList.size() > 0) {
            try {
                StringBuilder tagIds = new StringBuilder();
                for (TagInfoModel tag : tagList) {
                    tagIds.append(tag.tagID + ",");
                }
                if (tagIds.length() > 0) {
                    tagIds.deleteCharAt(tagIds.length() - 1);
                }
                Map<String, String> metrics = new HashMap<>();
                metrics.put("tag_ids", tagIds.toString());
                CtripActionLogUtil.logMetrics("o_myctrip_traveldna_show", 0.0, metrics);
            } catch (Exception e) {
                Log.e("TravelGeneLayout", "logTravelDnaMetrics", e);
            }
        }
    }

}
