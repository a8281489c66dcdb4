/*
 * Expandable list that draws a pinned group header over its rows. The adapter must be a
 * PinnedHeaderAdapter; it also receives scroll events, and for each group it tells
 * configureHeaderView whether the header is hidden, pinned at the top, or being pushed up.
 * onMeasure sizes the header view, onLayout places it and reconfigures it for the first visible
 * position, and dispatchDraw paints it after the rows while headerVisible is set. No header
 * appears until setPinnedHeaderView is called.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;

import ctrip.android.view.myctrip.widget.CtripBottomRefreshExpandableListView;
import ctrip.base.logical.component.widget.pulltorefresh.internal.EmptyViewMethodAccessor;

public class AmazingListView extends CtripBottomRefreshExpandableListView implements EmptyViewMethodAccessor {

    public static final String TAG = AmazingListView.class.getSimpleName();

    /**
     * Not added as a child; it is measured, laid out and drawn by hand, and while it is null
     * configureHeaderView does nothing.
     */
    private View pinnedHeaderView;
    /**
     * Set true by states 1 and 2; only state 0 clears it.
     */
    private boolean headerVisible;
    /**
     * Measured size cached in onMeasure and reused for every layout of the header.
     */
    private int headerWidth;
    private int headerHeight;

    /**
     * Set only through setAdapter; configureHeaderView reads it, so an adapter must be set before
     * layout runs with a header view.
     */
    private PinnedHeaderAdapter adapter;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        setFadingEdgeLength(0);
        // Triggers onMeasure and onLayout, which size and place the new header.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // Because the header is not a child, the list measures it here with its own specs.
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
            // Runs after every layout so the header matches the row now at the top.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        // Position is shifted down by one to get the group index passed to the adapter; for
        // example, position 3 asks about group 2.
        int groupPosition = position - 1;
        if (pinnedHeaderView == null)
            return;


        // State 0 hides the header, 1 pins it at y=0 fully opaque, and 2 slides it up as the first
        // row's bottom passes under it; any other value changes nothing.
        switch (adapter.getHeaderState(groupPosition)) {
            // header hidden
            case 0: {
                headerVisible = false;
                break;
            }

            // header pinned at the top
            case 1: {
                adapter.configureHeader(pinnedHeaderView, groupPosition, 255);
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            // header pushed up by the following row
            case 2: {
                // With no children, neither the position nor headerVisible changes.
                View firstView = getChildAt(0);
                if (firstView != null) {
                    int firstViewBottom = firstView.getBottom();
                    int headerHeight = pinnedHeaderView.getHeight();
                    int y;
                    int alpha;
                    // Worked case: a 60 px header over a first row whose bottom is at 45 gives y =
                    // -15 and alpha = 255*45/60 = 191, so the header rises 15 px and fades; once
                    // the bottom reaches 60 or more, it rests at y=0 fully opaque.
                    if (firstViewBottom < headerHeight) {
                        y = (firstViewBottom - headerHeight);
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    }
                    else {
                        y = 0;
                        alpha = 255;
                    }

                    adapter.configureHeader(pinnedHeaderView, groupPosition, alpha);
                    // Lays the header out again only when its top actually moved.
                    if (pinnedHeaderView.getTop() != y) {
                        pinnedHeaderView.layout(0, y, headerWidth, this.headerHeight + y);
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
            // Drawn after the rows so it covers whatever row lies beneath it.
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Any other adapter type is rejected, since header states come only from
        // PinnedHeaderAdapter.
        if (!(adapter instanceof PinnedHeaderAdapter)) {
            throw new IllegalArgumentException(AmazingListView.class.getSimpleName() + " must use adapter of type " + PinnedHeaderAdapter.class.getSimpleName());
        }
        if (this.adapter != null) {
            setOnScrollListener(null);
        }

        this.adapter = (PinnedHeaderAdapter) adapter;
        setOnScrollListener((PinnedHeaderAdapter)adapter);

        // A throwaway footer is present while super.setAdapter runs, so the list wraps the adapter
        // for footer support, and then it is removed again.
        View preffView = new View(getContext());
        super.addFooterView(preffView);

        super.setAdapter(adapter);

        super.removeFooterView(preffView);
    }

    @Override
    public PinnedHeaderAdapter getExpandableListAdapter() {
        return adapter;
    }

    @Override
    public void setEmptyView(View view) {
        super.setEmptyView(view);
    }

    /**
     * Gives the EmptyViewMethodAccessor route a direct call to the superclass setEmptyView.
     */
    public void setEmptyViewInternal(View view) {
        super.setEmptyView(view);
    }
}
