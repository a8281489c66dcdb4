/*
 * Card-style error view that inflates its layout into itself and shows a message, an icon and a
 * single button. A tap on the button is passed on to the listener given to setOnClickListener.
 * That method is overridden to keep the listener instead of registering it on the view, so taps
 * elsewhere on the card do nothing. Inside a FrameLayout the card gets 20 dp side margins once
 * attached.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.myctrip.R;
import ctrip.business.util.DeviceInfoUtil;

/**
 * 错误提示信息View类
 */
public class PersonCustomerErrorDialogView extends RelativeLayout implements View.OnClickListener {

    private View contentView;
    private TextView contentText;
    private ImageView iconView;
    private View.OnClickListener clickListener;

    public PersonCustomerErrorDialogView(Context context) {
        this(context, null);
    }

    public PersonCustomerErrorDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonCustomerErrorDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(context).inflate(R.layout.customer_person_dialog_error, this, true);
        contentText = (TextView)contentView.findViewById(R.id.customer_person_dialog_content);
        iconView = (ImageView)contentView.findViewById(R.id.customer_person_dialog_icon);
        contentView.findViewById(R.id.customer_person_dialog_button).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Margins are set only when the parent gave FrameLayout params; 20 dp becomes 60 px at a
        // density of 3.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int padding = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
        }
    }

    /**
     * A null message leaves the current text in place.
     */
    public void setTextContent(String content) {
        if (content != null) {
            contentText.setText(content);
        }
    }

    /**
     * The drawable is set as the icon's background, not as its image source.
     */
    public void setImageViewId(int drawableId) {
        iconView.setBackgroundResource(drawableId);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Keeps l rather than passing it to the base view, so only the button forwards clicks; passing
     * null stops forwarding.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
