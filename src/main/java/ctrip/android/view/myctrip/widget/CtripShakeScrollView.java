/*
 * Scroll view that hides an attached shakeView by sliding it down while the finger drags up. It
 * slides the view back when the finger drags down, or one second after the finger lifts. onTouch
 * only watches vertical movement and returns false, so normal scrolling is untouched. canAnimate
 * blocks a new slide while one is running. onShakeListener hears true when hiding starts and false
 * when showing ends.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import ctrip.base.logical.component.widget.CtripVercialScrollView;

public class CtripShakeScrollView extends CtripVercialScrollView implements View.OnTouchListener {
	private static final String TAG = CtripShakeScrollView.class.getSimpleName();

	/****************************************** 滑动部分 ********************************************************/
	private float lastY = 0, deltaY = 0;
	boolean canAnimate = true;
	
	private View shakeView;
	
	private Handler handler = new Handler();
	private Runnable slideInRunnable = new Runnable() {
		
		@Override
		public void run() {
			slideIn();
		}
	};
	
	ShakeListener onShakeListener;

	public CtripShakeScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CtripShakeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a shakeView, touches are ignored and no slide is scheduled.
		if(null == shakeView) {
			return false;
		}
		
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(slideInRunnable);
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			lastY = 0.0f;
			// The re-show waits 1000 ms, and the next DOWN or MOVE removes it. The view therefore
			// returns only after the finger stays off for a full second.
			handler.postDelayed(slideInRunnable, 1000);
			break;
		case MotionEvent.ACTION_MOVE:
			handler.removeCallbacks(slideInRunnable);
			
			// For example, lastY 300 and y 280 give deltaY -20, which slides the view out. A zero
			// delta does nothing.
			deltaY = y - lastY;
			if(lastY != 0.0f) {
				if (deltaY < 0) { // 手指上滑，执行滑出操作
					slideOut();
				} else if (deltaY > 0) { // 手指下滑，执行滑入操作
					slideIn();
				}
			}
			lastY = y; // 重置上次滑动Y坐标
			break;
		}
		return false;
	}

    public View getShakeView() {
		return shakeView;
	}

	public void setShakeView(View view) {
		this.shakeView = view;
	}
	
	public ShakeListener getOnShakeListener() {
		return onShakeListener;
	}

	public void setOnShakeListener(ShakeListener onShakeListener) {
		this.onShakeListener = onShakeListener;
	}

	/** 滑入动画 */
    final void slideIn() {
    	// This runs only when the view is GONE and no slide is in progress, so repeated downward
    	// moves start just one animation.
    	if (null == shakeView || shakeView.getVisibility() != View.GONE || !canAnimate) {
			return;
		}
    	
        shakeView.setVisibility(View.VISIBLE);
        // The view starts shifted down by its own height and moves to its laid-out position over
        // 300 ms with a slight overshoot.
        Animation animation = new TranslateAnimation(shakeView.getLeft(), shakeView.getLeft(), shakeView.getHeight(), 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new OvershootInterpolator(0.6f));
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				canAnimate = false;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				canAnimate = true;
				shakeView.setVisibility(View.VISIBLE);
				
				if(null != onShakeListener) {
					onShakeListener.onShake(false);
				}
			}
		});
        shakeView.startAnimation(animation);
    }

	/** 滑出动画 */
    private void slideOut() {
    	if (null == shakeView || shakeView.getVisibility() != View.VISIBLE || !canAnimate) {
			return;
		}
    	
        Animation animation = new TranslateAnimation(shakeView.getLeft(), shakeView.getLeft(), 0.0f, shakeView.getHeight());
        animation.setDuration(300);
        animation.setInterpolator(new OvershootInterpolator(0.6f));
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				if(null != onShakeListener) {
					onShakeListener.onShake(true);
				}
				
				canAnimate = false;
				// Because the view is marked GONE when the slide starts, slideIn's GONE check
				// passes as soon as this animation ends and canAnimate is restored.
				shakeView.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				canAnimate = true;
				shakeView.setVisibility(View.GONE);
			}
		});
        shakeView.startAnimation(animation);
    }
}
