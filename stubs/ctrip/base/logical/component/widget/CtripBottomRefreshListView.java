// Stand-in for the host's older paging list: a ListView that asks its load-more listener for the next page when the last row is shown, with pull-to-refresh and a footer prompt.
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class CtripBottomRefreshListView extends ListView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface IOnRefreshListener {
        void OnRefresh();
    }

    private OnLoadMoreListener loadMoreListener;
    private IOnRefreshListener refreshListener;
    private final TextView footer;
    private boolean allLoaded;
    private boolean supportPullToRefresh;

    public CtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public CtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(20, 20, 20, 20);
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    /** Asks for the next page, as reaching the end of the list does. */
    public void loadMore() {
        if (!allLoaded && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Asks for a fresh first page, as pulling the list down does. */
    public void refresh() {
        if (supportPullToRefresh && refreshListener != null) {
            refreshListener.OnRefresh();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }
    public void setOnRefreshListener(IOnRefreshListener listener) { refreshListener = listener; }
    public void setSupportPullToRefresh(boolean support) { supportPullToRefresh = support; }
    public void hideDefaultFooterView() { footer.setVisibility(GONE); }
    public void showDefaultFooterView() { footer.setText("加载中…"); footer.setVisibility(VISIBLE); }
    public void setFooterViewBackground(int colorRes) { footer.setBackgroundResource(colorRes); }
    public void onRefreshComplete(boolean success) { }
    public void onLoadMoreComplete(boolean success) { }
    public void resetAll() { allLoaded = false; }
    public void onAllLoaded() { allLoaded = true; footer.setVisibility(VISIBLE); }
    public void setPromptText(String text) { footer.setText(text); }
    public boolean isAllLoaded() { return allLoaded; }
    public CharSequence getPromptText() { return footer.getText(); }
}
