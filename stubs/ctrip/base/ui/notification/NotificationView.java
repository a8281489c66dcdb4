// Stand-in for the host's notification prompt: a bar with a title and an open button that shows while the app's notifications are off.
package ctrip.base.ui.notification;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationView extends LinearLayout {
    private final TextView titleText;
    private final TextView openButton;

    public NotificationView(Context context) {
        this(context, null);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText = new TextView(context);
        openButton = new TextView(context);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(openButton);
        onResume();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setOpenButtonText(String text) {
        openButton.setText(text);
    }

    /** Shown only while the app's notifications are off. */
    public void onResume() {
        setVisibility(NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }
}
