// Stand-in for the host's pull-to-refresh list: a ListView whose refresh and load-more are started by
// startRefresh()/startLoadMore() (the gestures are the host's) and ended by the page; a footer shows the prompt.
package ctrip.base.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

public class CtripBottomRefreshListView extends ListView {
    public interface IOnRefreshListener {
        void OnRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private IOnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean supportPullToRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean allLoaded;
    private final TextView footer;

    public CtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public CtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 20, 0, 20);
        footer.setGravity(android.view.Gravity.CENTER);
        addFooterView(footer, null, false);
    }

    public void setOnRefreshListener(IOnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setSupportPullToRefresh(boolean support) {
        supportPullToRefresh = support;
    }

    /** A pull-down released: asks the page to refresh. */
    public void startRefresh() {
        if (supportPullToRefresh && refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.OnRefresh();
        }
    }

    /** The end of the list reached: asks the page for more. */
    public void startLoadMore() {
        if (loadMoreListener != null && !loadingMore && !allLoaded) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void onRefreshComplete(boolean success) {
        refreshing = false;
        allLoaded = false;
    }

    public void onLoadMoreComplete(boolean success) {
        loadingMore = false;
    }

    public void onAllLoaded() {
        loadingMore = false;
        allLoaded = true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setPromptText(String text) {
        footer.setText(text);
    }

    public void setFooterViewBackground(int resId) {
        footer.setBackgroundResource(resId);
    }
}
