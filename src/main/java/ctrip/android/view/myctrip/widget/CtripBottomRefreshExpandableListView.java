/*
 * Keeps three flags so each request reaches the page only once. refreshing and loadingMore block
 * repeat starts until the matching complete call, and allLoaded blocks load-more until a finished
 * refresh clears it. The footer TextView is the only view added here, and it shows whatever
 * setPromptText gives it.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Expandable twin of the host's bottom-refresh list: a pull-down asks the page to refresh and the
 * end of the list asks it for more (startRefresh/startLoadMore, called by the list's gestures);
 * the page ends each with onRefreshComplete/onLoadMoreComplete, or onAllLoaded when nothing is
 * left. A footer shows the prompt text.
 */
public class CtripBottomRefreshExpandableListView extends ExpandableListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean allLoaded;
    private final TextView promptView;

    public CtripBottomRefreshExpandableListView(Context context) {
        this(context, null);
    }

    public CtripBottomRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        promptView = new TextView(context);
        promptView.setGravity(Gravity.CENTER);
        promptView.setPadding(0, 20, 0, 20);
        // Added in the constructor, before any adapter is set, and marked not selectable so taps
        // on the prompt do not count as item clicks.
        addFooterView(promptView, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void startRefresh() {
        if (refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    public void startLoadMore() {
        // Without a listener the call does nothing and the flag stays clear, so a listener set
        // later can still start loading.
        if (loadMoreListener != null && !loadingMore && !allLoaded) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void setPromptText(String text) {
        promptView.setText(text);
    }

    public void onRefreshComplete(boolean success) {
        refreshing = false;
        // After a refresh, loading more is allowed again even if onAllLoaded was called earlier.
        allLoaded = false;
    }

    public void onLoadMoreComplete(boolean success) {
        loadingMore = false;
    }

    public void onAllLoaded() {
        loadingMore = false;
        allLoaded = true;
    }
}
