/*
 * A SurfaceView whose only change from the platform class is in onDraw, where a registered
 * ASMUtils handler can take over drawing.
 */
package ctrip.android.view.myctrip.views.passenger.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.miderel.patchdispatcher.ASMUtils;

public class MySurfaceView extends SurfaceView
{
    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public MySurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MySurfaceView(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // If a handler is registered under this key and index, it receives the canvas and the
        // default SurfaceView drawing is skipped; otherwise drawing proceeds as usual.
        if(ASMUtils.getInterface("159c9dbd9cb48d58f3b2ea49c7450246", 1) != null){
            ASMUtils.getInterface("159c9dbd9cb48d58f3b2ea49c7450246", 1).accessFunc(1, new Object[]{canvas}, this);
            return ;
        }
        super.onDraw(canvas);
    }
}
