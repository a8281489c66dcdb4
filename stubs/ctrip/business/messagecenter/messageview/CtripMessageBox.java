// Stand-in for the host's message-center icon: a small tappable view tinted with the icon colour.
package ctrip.business.messagecenter.messageview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtripMessageBox extends TextView {
    public enum MessageBoxType {
        Normal
    }

    private String bizType;

    public CtripMessageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("消息");
    }

    public void initBox(Activity activity, MessageBoxType type, String bizType, Object extra1, Object extra2) {
        this.bizType = bizType;
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }

    public void refresh() {
        invalidate();
    }
}
