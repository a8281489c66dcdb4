// Stand-in for the host's list container: a vertical LinearLayout whose rows report clicks to an item click listener.
package ctrip.base.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CtripBaseListView extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public CtripBaseListView(Context context) {
        this(context, null);
    }

    public CtripBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
