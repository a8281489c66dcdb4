/*
 * Lets the whole CellDragLayer drawer be dragged vertically inside this FrameLayout, but only
 * while no member is logged in; when logged in, touches follow FrameLayout's defaults and the
 * drawer is pinned at top 0, leaving dragging to CellDragLayer itself. onInterceptTouchEvent
 * records the down position and feeds the ViewDragHelper, then claims the gesture once it passes
 * 5dp, and onTouchEvent passes the rest to the helper through processTouch. The callback clamps
 * the drawer's top, and onLayout keeps the dragged top across relayouts.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.business.login.CtripLoginManager;
import ctrip.android.myctrip.R;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.LogUtil;

/**
 * 滑动容器
 */
public class DragLayer extends FrameLayout
{
    /**
     * Captures only the drawer, and no release snap is set up, so the drawer stays wherever it is
     * let go.
     */
    private final ViewDragHelper dragHelper;
    private CellDragLayer contentLayer;//抽屉布局

    private final int touchSlop;//触发滑动的最小距离
    private float lastTouchY;//上次触控的位置
    private float downTouchY;//按下时的位置

    /**
     * 构造函数
     * @param context
     */
    public DragLayer(Context context)
    {
        this(context, null);
    }

    /**
     * 构造函数
     * @param context
     * @param attrs
     */
    @SuppressWarnings("unchecked")
    public DragLayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragLayerCallback());//创建ViewDragHelper对象
        touchSlop = DeviceInfoUtil.getPixelFromDip(5.0f);//计算滑动阀值
    }

    @Override
    protected void onFinishInflate()
    {
        // The drawer must have id drag_content and be a CellDragLayer, or the cast fails.
        contentLayer = (CellDragLayer) findViewById(R.id.drag_content);//实例化抽屉布局变量
    }

    /**
     * 判断滑动距离是否超过阀值
     */
    private final boolean hasMovedBeyondSlop()
    {
        // Absolute vertical distance, so upward and downward moves both count.
        if (Math.abs(lastTouchY - downTouchY) >= touchSlop)
            return true;//触发滑动事件
        return false;
    }

    /**
     * 响应滑动事件
     */
    public void computeScroll()
    {
        // Keeps redrawing while the helper reports a settle in progress.
        if (dragHelper.continueSettling(true))
        {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 计算大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Children are measured with this layer's own specs before FrameLayout measures itself.
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 布局设置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Overrides FrameLayout's placement of the drawer. Logged out, it keeps the dragged top
        // across relayouts. Logged in, it pins the drawer at the top.
        int draggedTop = contentLayer.getTop();
        // The drawer's top is read before this call because FrameLayout places it again by its own
        // rules.
        super.onLayout(changed, l, t, r, b);
        if (!CtripLoginManager.isMemberLogin())//未登录状态
        {
            contentLayer.layout(0, draggedTop, r - l, draggedTop + contentLayer.getMeasuredHeight());
        }
        else//已登录状态
        {
            contentLayer.layout(0, 0, r - l, contentLayer.getMeasuredHeight());
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Logged in, interception falls to FrameLayout's default and no drag starts here.
        if (CtripLoginManager.isMemberLogin())
        {
            return super.onInterceptTouchEvent(event);
        }
        LogUtil.d("zhiji_drag", "onInterceptTouchEvent");
        int action = MotionEventCompat.getActionMasked(event);
        lastTouchY = event.getY();
        switch (action)
        {
        case MotionEvent.ACTION_DOWN://手指按下，或第二根手指点到屏幕
        case MotionEvent.ACTION_POINTER_DOWN:
            // Down positions feed the helper so it can later capture the drawer, while returning
            // false lets children see the tap.
            downTouchY = lastTouchY;//记录按下位置
            processTouch(event);//处理触摸事件
            return false;
        default:
            // Past 5dp the gesture is claimed and later events go to onTouchEvent; smaller moves
            // stay with the children.
            if (hasMovedBeyondSlop())//动作足够大，触发滑动
                return true;
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 处理触摸事件
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Logged out, every event goes to the helper and true keeps the rest of the gesture coming
        // here.
        if (CtripLoginManager.isMemberLogin())
        {
            return super.onTouchEvent(event);
        }
        LogUtil.d("zhiji_drag", "onTouchEvent");
        processTouch(event);
        return true;
    }


    private void processTouch(MotionEvent event)
    {
        try
        {
            // Exceptions thrown by the helper are logged and swallowed rather than ending the
            // touch handling.
            if (dragHelper != null)
                dragHelper.processTouchEvent(event);
        }
        catch (Exception e)
        {
            LogUtil.e("error in processTouchEvent", e);
        }
    }

    /**
     * 滑动事件处理类
     */
    private class DragLayerCallback extends android.support.v4.widget.ViewDragHelper.Callback
    {
        public boolean tryCaptureView(View child, int pointerId)
        {
            return child == contentLayer;//只接管抽屉布局的事件
        }

        public void onViewPositionChanged(View changedView, int l, int t, int dx, int dy)
        {
            // Redraws after each drawer move; no other view reacts here.
            invalidate();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId)
        {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            // No settle is started, so on release the drawer keeps the position it was dragged to.
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId)
        {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId)
        {

        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy)//滑动高度精确控制
        {
            // The top ranges from min(0, height - drawerHeight) to paddingTop: height 1000 with a
            // drawer of 1400 allows -400, so the drawer rises until its bottom meets this layer's
            // bottom, while a drawer of 800 cannot rise above 0.
            final int topBound = Math.min(0, getHeight() - contentLayer.getHeight());//抽屉布局距离顶部边界距离
            final int bottomBound = getPaddingTop();//抽屉布局距离底部边界距离
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            return super.clampViewPositionHorizontal(child, left, dx);
        }
    }

}
