/*
 * ListView that passes every touch event of a gesture to the SlideItemView row where that gesture
 * began, while the list keeps normal scrolling and clicks. It records the horizontal distance of
 * the gesture. When a lift ends a swipe wider than 5 dip, it replaces the UP with a CANCEL so no
 * row click fires. getAdapter returns the wrapped adapter when header or footer views are present.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import ctrip.business.util.DeviceInfoUtil;

public class SlideDelListView extends ListView {
	private static final String TAG = SlideDelListView.class.getName();
	/**
	 * 处于此item上的SlideItemView
	 */
	private SlideItemView slideItemView;
	/**
	 * 是否能滑动
	 */
	private boolean canSlide = true;
	/**
	 * DOWN的X坐标
	 */
	private float downX = 0;
	/**
	 * MOVE时与DOWN的X坐标之差
	 */
	private float deltaX = 0;

	public SlideDelListView(Context context) {
		super(context);
	}

	public SlideDelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideDelListView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	// 返回真正的adapter，否者可能因为header，获取到的不是实际Adapter
	@Override
	public ListAdapter getAdapter() {
		ListAdapter listAdapter = super.getAdapter();
		if (listAdapter instanceof HeaderViewListAdapter) {
			return ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
		} else {
			return listAdapter;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canSlide) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				slideItemView = null;
				// The row is found only on DOWN and kept for the rest of the gesture. A touch
				// outside the rows, or on another view type, leaves it null.
				int touchedPosition = pointToPosition((int) event.getX(), (int) event.getY());
				if (touchedPosition != INVALID_POSITION) {
					View itemView = getChildAt(touchedPosition - getFirstVisiblePosition());
					if (itemView instanceof SlideItemView) {
						slideItemView = (SlideItemView) itemView;
					}
				}
				break;
			default:
				break;
			}
			if (null != slideItemView) {
				slideItemView.handleTouch(event);
			}
			
			float tempX = event.getX();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = tempX;
				deltaX = 0;
				break;
			case MotionEvent.ACTION_UP:
				downX = 0;
				// For example, a DOWN at x 100 and a last MOVE at x 80 give deltaX -20. With 5 dip
				// equal to 10 px, that exceeds the threshold and the gesture is cancelled.
				if(Math.abs(deltaX) > DeviceInfoUtil.getPixelFromDip(5)) {
					// 滑动过时，以CANCEL结束手势，避免触发点击（点击是延后执行的）
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				deltaX = tempX - downX;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setCanSlide(boolean canSlide) {
		this.canSlide = canSlide;
	}
}
