/*
 * Lets a ScrollView placed inside another vertical scroll view take over the gesture as soon as
 * the finger moves vertically past a small threshold. The Y position of the down touch is kept
 * between calls and compared with each move; other actions go to the ScrollView's own handling or
 * are not intercepted.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.LogUtil;

/**
 * 嵌套在外层竖直滚动的scrollView中的scrollView
 */

public class MyctripInnerScrollView extends ScrollView {

    /**
     * Raw Y of the last down touch; it is not updated on moves, so each move is measured from the
     * start of the gesture.
     */
    float lastTouchY;

    public MyctripInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyctripInnerScrollView(Context context) {
        super(context);
    }

    public MyctripInnerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 1) != null) { return (boolean) ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 1).accessFunc(1, new Object[]{event}, this); }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 2) != null) { return (boolean) ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 2).accessFunc(2, new Object[]{event}, this); }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point but still lets ScrollView decide, so a tap on a child is
                // not taken here.
                lastTouchY = event.getRawY();
                LogUtil.e("devuser onInterceptTouchEvent up or dowm = " + event.getAction());
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                LogUtil.e("devuser onInterceptTouchEvent move = " + event.getAction() + "," + (event.getRawY() - lastTouchY) + "," + DeviceInfoUtil.getPixelFromDip(1.5f));
                // Intercepts once the total vertical travel exceeds 1.5 dp, at density 2 about 3
                // px; shorter moves fall back to ScrollView's own check.
                return Math.abs(event.getRawY() - lastTouchY) > DeviceInfoUtil.getPixelFromDip(1.5f) ? true : super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_UP:
                LogUtil.e("devuser onInterceptTouchEvent up or dowm = " + event.getAction());
                return super.onInterceptTouchEvent(event);
            default:
                break;
        }
        // Cancel, pointer and any other actions are never intercepted here.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 3) != null) { return (boolean) ASMUtils.getInterface("491e4fd197d8a1d9efaa711f46dbd8ec", 3).accessFunc(3, new Object[]{ev}, this); }
        return super.dispatchTouchEvent(ev);
    }

}
