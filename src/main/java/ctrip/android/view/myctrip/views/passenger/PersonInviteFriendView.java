/*
 * Invite panel that inflates its layout and sends taps on the content area and on the close
 * control to one listener, kept by the overridden setOnClickListener. Inside a FrameLayout it gets
 * 20 dp side margins once attached.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ctrip.android.myctrip.R;
import ctrip.business.util.DeviceInfoUtil;

/**
 * 填写推荐人View类
 */
public class PersonInviteFriendView extends RelativeLayout implements View.OnClickListener {

    private View.OnClickListener clickListener;

    public PersonInviteFriendView(Context context) {
        this(context, null);
    }

    public PersonInviteFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonInviteFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.customer_person_invite_friend_layout, this, true);
        findViewById(R.id.customer_person_dialog_invite_content).setOnClickListener(this);
        findViewById(R.id.customer_person_dialog_close).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Margins are changed only when the parent gave FrameLayout params; 20 dp becomes 60 px at
        // a density of 3.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int padding = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
        }
    }

    /**
     * One listener gets both taps, and v is the child that was tapped, so callers compare
     * v.getId() with the content or close id.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Only stores l; the panel itself gets no listener, and null turns forwarding off.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
