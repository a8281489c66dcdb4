/*
 * A LinearLayout that measures its children with the incoming height kept only as a hint and no
 * limit, so its measured height follows its content even when that exceeds the space the parent
 * offers.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CellDragContent extends LinearLayout
{

    public CellDragContent(Context context)
    {
        this(context, null);
    }

    public CellDragContent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // height is left unconstrained so children can take their full height
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
