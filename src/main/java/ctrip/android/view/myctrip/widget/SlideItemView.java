/*
 * Slides a row's content left by scrolling the whole LinearLayout, so the menu child laid out past
 * the right edge comes into view. The owning list feeds touches to handleTouch. DOWN stops any
 * running animation and records the point. MOVE locks into horizontal dragging once sideways
 * travel beats vertical, then scrolls within zero to the menu width. UP or CANCEL settles open or
 * closed depending on whether half the menu shows. open and close animate through a Scroller that
 * computeScroll advances frame by frame, and setStatus tells the listener only about real changes.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A list row whose content slides left to uncover a menu (e.g. a delete button) on its right.
 * SlideDelListView hands it the row's touches; the state is 0 closed, 1 sliding, 2 open.
 */
public class SlideItemView extends LinearLayout {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_SLIDING = 1;
    public static final int STATE_OPEN = 2;

    private View menuView;
    private int status = STATE_CLOSED;
    private float lastX;
    private float lastY;
    private boolean horizontal;
    private Scroller scroller;
    private SlideStateListener slideStateListener;

    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    /**
     * The content fills the row's width; the menu sits past its right edge.
     */
    public void setContentView(View content, View menu) {
        // Clearing first keeps the content at child index 0, which onMeasure relies on, and a
        // second call replaces the children instead of appending to them.
        removeAllViews();
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        menuView = menu;
        if (menu != null) {
            addView(menu, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // the content keeps the row's full width, so the menu starts off screen
            View content = getChildAt(0);
            // A horizontal LinearLayout shares its width among the children, so the content is
            // measured again at exactly the row's width. The menu is measured unspecified so it
            // takes its natural width, which getMenuWidth reads after layout.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            if (menuView != null) {
                menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    public void setOnSlideListener(SlideStateListener listener) {
        this.slideStateListener = listener;
    }

    public int getStatus() {
        return status;
    }

    private int getMenuWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    public void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                horizontal = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                if (!horizontal && Math.abs(dx) > Math.abs(y - lastY) && Math.abs(dx) > 0) {
                    horizontal = true;
                }
                if (horizontal) {
                    // Dragging left gives a negative dx and so a larger scrollX. With a 200 px
                    // menu and scrollX 50, moving left 30 gives 80; moving right 80 gives -30,
                    // which is clamped to 0.
                    int target = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() - dx));
                    scrollTo(target, 0);
                    setStatus(STATE_SLIDING);
                    // The last point moves only after the horizontal lock, so before it dx and dy
                    // measure total travel from the DOWN point and small moves add up.
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (horizontal) {
                    // The row opens once at least half the menu shows: with a 200 px menu, scrollX
                    // 100 opens and 99 closes. A zero-width or absent menu always closes.
                    if (getScrollX() * 2 >= getMenuWidth() && getMenuWidth() > 0) {
                        open();
                    } else {
                        close();
                    }
                }
                horizontal = false;
                break;
            default:
                break;
        }
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
        setStatus(STATE_OPEN);
    }

    public void close() {
        smoothScrollTo(0);
        setStatus(STATE_CLOSED);
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is 3 ms per pixel, so closing from 200 px takes 600 ms and a row already in
        // place takes 0 ms.
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Each frame posts another redraw, which calls computeScroll again until the Scroller
            // reports it is finished.
            postInvalidate();
        }
    }

    private void setStatus(int newStatus) {
        // Repeated MOVE events set SLIDING each time, but the listener hears about it only once
        // per change.
        if (status != newStatus) {
            status = newStatus;
            if (slideStateListener != null) {
                slideStateListener.onSlideStateChanged(this, newStatus);
            }
        }
    }
}
