/*
 * Inflates a fixed dialog layout holding a title, two label-and-value text pairs and two buttons,
 * and offers setters that write text into those views. Both buttons register this view as their
 * click handler. onClick forwards the tapped button to the one listener kept by the overridden
 * setOnClickListener, so the caller tells the buttons apart by the view it receives. Every method
 * other than the constructors first asks ASMUtils for a replacement under this class's key and its
 * own index. When one exists, the method forwards its arguments to it and returns without running
 * its own body.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

public class CommonPsgNationalCustomerDialogView extends RelativeLayout implements View.OnClickListener {
    private View contentView;

    private OnClickListener l;
    private TextView titleView;
    private TextView leftLabel;
    private TextView rightLabel;
    private TextView leftValue;
    private TextView rightValue;
    private TextView leftButton;
    private TextView rightButton;

    public CommonPsgNationalCustomerDialogView(Context context) {
        this(context, null);
    }

    private CommonPsgNationalCustomerDialogView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private CommonPsgNationalCustomerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot set to true, inflate returns this layout itself, so contentView and
        // this are the same view and the lookups below search the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.common_psg_national_dialog, this, true);

        titleView = contentView.findViewById(R.id.common_dialog_title);

        leftLabel = contentView.findViewById(R.id.national_left_label);
        rightLabel = contentView.findViewById(R.id.national_right_label);
        leftValue = contentView.findViewById(R.id.national_left_value);
        rightValue = contentView.findViewById(R.id.national_right_value);

        leftButton = contentView.findViewById(R.id.national_left_button);
        rightButton = contentView.findViewById(R.id.info_right_button);

        // Only the two buttons are wired to this handler here, so only their clicks reach onClick
        // through this constructor.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // hotfix patch takes over the method when one is installed
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 1) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 1).accessFunc(1, new Object[0], this);
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 2) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 2).accessFunc(2, new Object[]{v}, this);
            return;
        }
        // A click that arrives before any listener is set, or after null was passed in, is dropped
        // without any effect.
        if (l != null) {
            l.onClick(v);
        }
    }

    /**
     * The listener is stored for the buttons instead of being attached to this layout.
     * super.setOnClickListener is never called, so the layout itself gets no click listener from
     * this call.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 3) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 3).accessFunc(3, new Object[]{l}, this);
            return;
        }
        this.l = l;
    }

    public void setTitle(String title) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 4) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 4).accessFunc(4, new Object[]{title}, this);
            return;
        }
        titleView.setText(title);
    }

    public void setLabels(String left, String right) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 5) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 5).accessFunc(5, new Object[]{left, right}, this);
            return;
        }
        leftLabel.setText(left);
        rightLabel.setText(right);
    }

    public void setValues(String left, String right) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 6) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 6).accessFunc(6, new Object[]{left, right}, this);
            return;
        }
        leftValue.setText(left);
        rightValue.setText(right);
    }

    /**
     * Only the left button's text can be changed here; the right button keeps whatever text the
     * layout gives it.
     */
    public void setLeftBtnText(String left) {
        if (ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 7) != null) {
            ASMUtils.getInterface("8a505e6c421b57bb597820d7da3f402b", 7).accessFunc(7, new Object[]{left}, this);
            return;
        }
        leftButton.setText(left);
    }

}
