/*
 * An expandable list view that paints one extra header view over its top rows. onMeasure measures
 * and caches the header's size, onLayout places it at the top and calls configureHeaderView, which
 * asks the pinned adapter whether the header is hidden, shown, or pushed up and sets its offset
 * and alpha. dispatchDraw then paints it after the rows. setAdapter accepts only a
 * PinnedSectionAdapter, which also becomes the scroll listener. Since configureHeaderView calls
 * the adapter whenever a header view is set, an adapter must already be set by then.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;

import ctrip.android.view.myctrip.widget.CtripBottomRefreshExpandableListView;
import ctrip.base.logical.component.widget.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * A ListView that maintains a header pinned at the top of the list. The pinned
 * header can be pushed up and dissolved as needed.
 */
public class AmazingListView extends CtripBottomRefreshExpandableListView implements EmptyViewMethodAccessor {
    public static final String TAG=AmazingListView.class.getSimpleName();
    
    /* Pinned header state variables */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    /* Hook to pinned header data */
    private View pinnedHeaderView;
    private PinnedSectionAdapter pinnedAdapter;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the pinned header view.
     * @param pinnedHeaderView The pinned header view.
     */
    public void setPinnedHeaderView(View pinnedHeaderView) {
        this.pinnedHeaderView = pinnedHeaderView;
        // Disable vertical fading for the pinned header
        setFadingEdgeLength(0);
        // The new header is measured and placed on the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // The header is never added as a child here, so it is measured with the list's own
            // specs. Its size is cached for onLayout and configureHeaderView.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeaderView != null) {
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (pinnedHeaderView == null) {
            return;
        }

        // The adapter is asked with the position minus one; for example, first visible position 3
        // queries section 2.
        int section = position - 1;
        // 0: gone, 1: visible, 2: pushed up
        switch (pinnedAdapter.getPinnedHeaderState(section)) {
            case 0: {
                headerVisible = false;
                break;
            }

            case 1: {
                pinnedAdapter.configurePinnedHeader(pinnedHeaderView, section, 255);
                // Layout is redone only when the header is not already at the top, so repeated
                // calls for the same state do not relayout it.
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case 2: {
                View firstView = getChildAt(0);
                // With no child yet there is nothing to push against, so the header keeps its
                // previous position and visibility.
                if(firstView != null) {
                    int bottom = firstView.getBottom();
                    int headerBottom = pinnedHeaderView.getHeight();
                    int y;
                    int alpha;
                    // When the first row's bottom is above the header's bottom, the header moves
                    // up by the difference and fades in proportion. With header height 60 and row
                    // bottom 45: y = -15 and alpha = 255*45/60 = 191.
                    if (bottom < headerBottom) {
                        y = (bottom - headerBottom);
                        alpha = 255 * (headerBottom + y) / headerBottom;
                    } else {
                        y = 0;
                        alpha = 255;
                    }
                    pinnedAdapter.configurePinnedHeader(pinnedHeaderView, section, alpha);
                    if (pinnedHeaderView.getTop() != y) {
                        pinnedHeaderView.layout(0, y, headerWidth, headerHeight + y);
                    }
                    headerVisible = true;
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Painted after the rows so the header sits on top of them.
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }
    
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
    	// Other adapter types are rejected, so the casts below and pinnedAdapter's later use
    	// always hold a PinnedSectionAdapter.
    	if (!(adapter instanceof PinnedSectionAdapter)) throw new IllegalArgumentException(AmazingListView.class.getSimpleName() + " must use adapter of type " + PinnedSectionAdapter.class.getSimpleName());
    	    	
        if (pinnedAdapter != null) {
        	setOnScrollListener(null);
        }
        
        pinnedAdapter = (PinnedSectionAdapter) adapter;
        // The adapter doubles as the scroll listener, which is how it receives scroll events.
        setOnScrollListener((PinnedSectionAdapter) adapter);

    	// An empty footer view is added while the adapter is set, then removed again
    	View footer = new View(getContext());
    	super.addFooterView(footer);
    	super.setAdapter(adapter);
    	super.removeFooterView(footer);
    }
    
    @Override
    public PinnedSectionAdapter getExpandableListAdapter() {
    	return pinnedAdapter;
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }

    /**
     * Both empty view methods pass straight to the superclass. This one serves the
     * EmptyViewMethodAccessor interface the class implements.
     */
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
