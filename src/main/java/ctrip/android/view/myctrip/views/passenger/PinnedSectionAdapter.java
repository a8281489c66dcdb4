/*
 * Base adapter for a sectioned expandable list with a pinned header. Subclasses supply group rows,
 * section numbers and header binding, while this class decides whether a row shows its section
 * header and which state the pinned header is in. When the adapter is registered as the list's
 * scroll listener, each scroll passes the first visible position to
 * AmazingListView.configureHeaderView.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;

/**
 * Adapter of AmazingListView: groups in sections, a pinned header showing the section of the top
 * row (pushed up by the next section), and a section header on the first group of each section.
 */
public abstract class PinnedSectionAdapter extends BaseExpandableListAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    /** 0: no pinned header; 1: shown; 2: pushed up, because the next row starts another section. */
    public int getPinnedHeaderState(int position) {
        // The position is taken as a group index and capped at the last group. Example with
        // sections 0, 0, 1 for groups 0 to 2: position 1 returns 2 because group 2 opens section
        // 1, position 2 (the last group) returns 1, and an empty list returns 0.
        int count = getGroupCount();
        if (position < 0 || count == 0) {
            return 0;
        }
        int group = Math.min(position, count - 1);
        if (group + 1 < count && getSectionForGroup(group + 1) != getSectionForGroup(group)) {
            return 2;
        }
        return 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = getGroupItemView(groupPosition, isExpanded, convertView, parent);
        // Group 0 always starts a section; a later group starts one when its section differs from
        // the previous group's.
        boolean firstOfSection = groupPosition == 0 || getSectionForGroup(groupPosition) != getSectionForGroup(groupPosition - 1);
        bindSectionHeader(view, groupPosition, firstOfSection);
        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** The row of one group, without its section header. */
    public abstract View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    /** Shows the section header on the row of this position when it starts a section, else hides it. */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract void configurePinnedHeader(View header, int position, int alpha);

    public abstract int getFlatPositionForSection(int section);

    public abstract int getSectionForGroup(int groupPosition);
}
