/*
 * Adds no behaviour: each of the three standard view constructors passes its arguments straight to
 * RecyclerView's, so inflation from XML, with or without a default style, works as for
 * RecyclerView.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home screen's horizontal rights strip: a plain RecyclerView that layouts can name.
 */
public class MyCtripRecycler extends RecyclerView {

    public MyCtripRecycler(Context context) {
        super(context);
    }

    public MyCtripRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCtripRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
