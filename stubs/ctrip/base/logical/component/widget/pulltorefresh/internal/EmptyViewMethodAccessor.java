// Stand-in for the pull-to-refresh library's hook that lets a wrapper set a list's empty view.
package ctrip.base.logical.component.widget.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
