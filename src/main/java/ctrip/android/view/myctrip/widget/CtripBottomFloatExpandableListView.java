/*
 * Expandable list that slides an optional top bar and bottom bar in and out with the user's
 * vertical drags, animating translationY with ObjectAnimators. The list is its own scroll listener
 * and tracks whether the first or the last row is showing. onTouchEvent records the last drag
 * step, and on finger lift the bars are shown or hidden by that direction; a delayed runnable then
 * brings them back. setBottomBar also appends a placeholder footer of the bar's height.
 */
package ctrip.android.view.myctrip.widget;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import ctrip.business.util.DeviceInfoUtil;

/**
 * CtripBottomFloatExpandableListView,ListView可以动态显示底部浮动View,通过 setBottomBar 设置
 * 
 */
public class CtripBottomFloatExpandableListView extends ExpandableListView
		implements AbsListView.OnScrollListener {

	/**
	 * Milliseconds to wait after the finger lifts before showBarsRunnable brings the bars back. The
	 * value is static, so it is shared by every instance.
	 */
	private static int showBarsDelay = 1500;
	/**
	 * Outside listener, told when a show animation ends or a hide animation starts.
	 */
	private AnimatorListenerAdapter animatorListener;
	private Context context;
	private float lastTouchY;
	private boolean isDragging = false;

	/**
	 * Pixel step of the latest move only; a negative value means the finger moved up, which on
	 * lift hides the bars.
	 */
	private int deltaY;
	private boolean isTouchDown = false;
	public View mBottomBar, mTopBar;
	private View bottomBarContainer, bottomBarContent;
	/**
	 * Top bar slide distance in pixels; setBottomBar's height argument does not change it and goes
	 * only to the placeholder footer.
	 */
	private int barHeight = 44;
	/**
	 * Kept by onScroll; while it is true, the lift-time direction check leaves the bottom bar
	 * alone.
	 */
	private boolean isAtBottom = false;
	private boolean isAtTop = false;
	private boolean autoUpFilterShow = true;
	private Handler handler = new Handler();
	/**
	 * Shows both bars again. The bottom bar is shown only while it is not disabled.
	 */
	private Runnable showBarsRunnable = new Runnable() {

		@Override
		public void run() {
			if (!bottomBarDisabled) {
				showBottomBar();
			}
			// Slides the top bar from -barHeight, above its place, down to 0.
			showBar(mTopBar, -barHeight, 0);
		}
	};

	public CtripBottomFloatExpandableListView(Context context, AttributeSet attrs,
                                              int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Registers itself so onScroll keeps isAtTop and isAtBottom current; replacing the
		// listener through setOnScrollListener would stop those updates.
		super.setOnScrollListener(this);
	}

	public CtripBottomFloatExpandableListView(Context context) {
		this(context, null);
		this.context = context;

	}

	public CtripBottomFloatExpandableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		showBottomViewOnBottom(visibleItemCount, totalItemCount,
				firstVisibleItem);
		if (firstVisibleItem == 0) {
			isAtTop = true;
		} else {
			isAtTop = false;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			recordTouch(y);
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			isTouchDown = false;
			// Both flags are cleared just above, so this test depends only on autoUpFilterShow;
			// while it is on, showBarsRunnable is posted.
			if (isDragging  || isTouchDown || !autoUpFilterShow) {
			if (autoUpFilterShow) {
				hideBottomBar();
				hideBar(mTopBar, 0, -barHeight);
				handler.removeCallbacks(showBarsRunnable);
			}
			} else {
				// Re-shows the bars 1500 ms after the lift, unless a new touch or move cancels it
				// first.
				handler.postDelayed(showBarsRunnable, showBarsDelay);
			} 
			// The last move decides at once: deltaY < 0 hides a bar and anything else shows it,
			// except that a bar at its end of the list is skipped.
			if (!isAtBottom) {
				if (deltaY < 0) {
					hideBottomBar();
				} else {
					showBottomBar();
				}
			}
			if (!isAtTop) {
				if (deltaY < 0) {
					hideBar(mTopBar, 0, -barHeight);
				} else {
					showBar(mTopBar, -barHeight, 0);

				}
			}
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, y moving from 300 to 290 gives deltaY = -10.
			deltaY = (int) (y - lastTouchY);
			isDragging = true;
			handler.removeCallbacks(showBarsRunnable);
			recordTouch(y);
			break;
		default:
			break;
		}

		// The event is always passed on, so the list still scrolls.
		return super.onTouchEvent(ev);
	}

	private void recordTouch(float y) {
		lastTouchY = y;
		isTouchDown = true;
		// Cancels a pending re-show, so the bars stay put while the finger is down.
		handler.removeCallbacks(showBarsRunnable);
	}

	public void showBottomBar() {
		// Slides the bottom bar up from 60 px below to its place.
		if (!bottomBarDisabled)
			showBar(mBottomBar, 60, 0);
	}
	
	public void showBar(final View view, int startY, int endY) {
		// Starts only from GONE; the bar is INVISIBLE during the animation, so repeated calls do
		// nothing until it ends.
		if (view != null && view.getVisibility() == View.GONE) {
			ObjectAnimator bottomBarAnim = ObjectAnimator.ofInt(view,
					"translationY", startY, endY);
			bottomBarAnim.setDuration(300).setInterpolator(
					new OvershootInterpolator(0.6f));
			bottomBarAnim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					view.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					view.setVisibility(View.VISIBLE);
					if (animatorListener != null)
						animatorListener.onAnimationEnd(animation);
				}
			});
			bottomBarAnim.start();
		}
	}

	public void hideBottomBar() {
		hideBar(mBottomBar, 0, 60);
	}

	public void setAnimatorListner(AnimatorListenerAdapter animatorListener) {
		this.animatorListener = animatorListener;
	}

	public void hideBar(final View view, int startY, int endY) {
		// Starts only from VISIBLE; once the animation ends the bar is GONE and can be shown
		// again.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			ObjectAnimator bottomBarAnim = ObjectAnimator.ofInt(view,
					"translationY", startY, endY);
			bottomBarAnim.setDuration(300).setInterpolator(
					new OvershootInterpolator(0.6f));
			bottomBarAnim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					view.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					if (animatorListener != null)
						animatorListener.onAnimationStart(animation);
				}
			});
			bottomBarAnim.start();
		}
	}

	/**
	 * 如果滚动到最后一项，显示mBottomBar
	 * 
	 * @param visibleItemCount
	 *            可见数目
	 * @param totalItemCount
	 *            总共数目
	 * @param firstVisibleItem
	 *            第一个可见项
	 */
	protected void showBottomViewOnBottom(int visibleItemCount,
			int totalItemCount, int firstVisibleItem) {
		// totalItemCount counts footers, including the placeholder; for example, with 20 entries,
		// a last visible position of 19 counts as the bottom.
		if (getLastVisiblePosition() == (totalItemCount - 1)
				&& autoUpFilterShow) {
			showBottomBar();
			isAtBottom = true;
		} else {
			isAtBottom = false;
		}
	}

	/**
	 * When true, showBottomBar and the delayed re-show leave the bottom bar hidden, but hiding
	 * still works.
	 */
	private boolean bottomBarDisabled = false;

	public void disableBotttomBar(boolean isDisable) {
		this.bottomBarDisabled = isDisable;
	}

	/**
	 * 添加一个底部浮动View,建议外层加一个框布局进行排版
	 * */
	public void setBottomBar(ViewGroup mbottomBar, int barHeight) {
		this.mBottomBar = mbottomBar;
		inflateBottomBar(context, barHeight);
		setFooterDividersEnabled(false);
	}

	public void setTopBar(View mTopBar) {
		this.mTopBar = mTopBar;
	}

	/*
	 * 添加一个Footerview,显示在Bottombar上面
	 */
	public void addFooterViewAboveBottomBar(View view) {
		// Keeps the placeholder as the last footer by removing it, adding the new view, and
		// re-adding it.
		if (bottomBarContainer == null) {
			addFooterView(view, null, false);
		} else {
			removeFooterView(bottomBarContainer);
			addFooterView(view, null, false);
			addFooterView(bottomBarContainer, null, false);
		}
	}

	/**
	 * 添加一个高度为 barHeightDP 的占位Footer
	 */
	private void inflateBottomBar(Context context, int barHeightDP) {
		bottomBarContainer = LayoutInflater.from(context).inflate(
				 R.layout.myctrip_bottom_float_bar, null);
		bottomBarContent = bottomBarContainer
				.findViewById(R.id.myctrip_bottom_float_bar_content);
		final int barHeight = DeviceInfoUtil.getPixelFromDip(barHeightDP);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				barHeight);
		bottomBarContainer.setLayoutParams(lp);
		// Added as non-selectable, with the bar's height converted from dp to pixels.
		addFooterView(bottomBarContainer, null, false);
	}

	public void setAutoUpFilterShow(boolean isAutoUpFilterShow) {
		this.autoUpFilterShow = isAutoUpFilterShow;
	}

	/**
	 * Returns the latest move step, not a running total.
	 */
	public int getmDeltaY() {
		return deltaY;
	}
}
