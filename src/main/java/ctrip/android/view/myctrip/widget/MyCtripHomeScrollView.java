/*
 * Extends ScrollView to report scroll offsets to one listener and to take over a gesture once it
 * moves vertically beyond the touch slop. onScrollChanged forwards each change after the normal
 * handling. onInterceptTouchEvent remembers the down point and intercepts later moves that are far
 * enough from it. Overscroll effects are switched off.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 支持滚动监听的ScrollView，纵向拖动超过触摸阈值时拦截触摸事件
 */
public class MyCtripHomeScrollView extends ScrollView {
	private OnScrollListener listener;
	private float lastX, lastY;
	private int touchSlop;

	public MyCtripHomeScrollView(Context context) {
		this(context, null);
	}

	public MyCtripHomeScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyCtripHomeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The scaled touch slop is the distance in pixels a finger must travel before a move
		// counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setOnScrollListener(OnScrollListener listener) {
	    if (ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 1) != null) {
            ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 1).accessFunc(1, new Object[] {
                listener
            }, this);
        } else
		{ this.listener = listener; }
	}

	/**
	 * l and t are the new horizontal and vertical offsets, and oldl and oldt the previous ones;
	 * with no listener, only the callback is skipped.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 2) != null)
            ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 2).accessFunc(2, new Object[] {
                Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)
            }, this);
        else{
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScroll(l, t, oldl, oldt);
		}
	}}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
	    if (ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 3) != null) {
            return (Boolean)ASMUtils.getInterface("7730b9462a12f751ac9ec0d4736b8228", 3).accessFunc(3
                    , new Object[] {
                event
            }, this);
        }
		boolean result = true;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			break;
		// lastY is set only on down, so dy is measured from the down point; with a slop of 16
		// pixels, a 20-pixel vertical move is intercepted at once without calling super.
		case MotionEvent.ACTION_MOVE:
			float dy = Math.abs(y - lastY);
			if (dy > touchSlop) {
				return result;
			}
			break;
		}
		result = super.onInterceptTouchEvent(event);
		return result;
	}

	public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
	}

}
