// Stand-in for the host's tab underline: a bar under N tabs drawn at the current (scrolled) tab.
package ctrip.base.ui.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CtripScrollTabView extends View {
    private final Paint paint = new Paint();
    private int tabNum = 1;
    private float offset;

    public CtripScrollTabView(Context context) {
        this(context, null);
    }

    public CtripScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff099fde);
    }

    public void setTabNum(int tabNum) {
        this.tabNum = Math.max(1, tabNum);
        invalidate();
    }

    public void setCurrentNum(int current) {
        offset = current;
        invalidate();
    }

    public void setOffset(int position, float positionOffset) {
        offset = position + positionOffset;
        invalidate();
    }

    public void setSelectedColor(int color, int pressedColor) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) tabNum;
        canvas.drawRect(offset * width, 0, (offset + 1) * width, getHeight(), paint);
    }
}
