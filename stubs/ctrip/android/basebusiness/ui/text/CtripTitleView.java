// Stand-in for the host's title bar: a back (logo) button, a title text and a right button, each reported to the title click listener.
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtripTitleView extends LinearLayout {
    public interface OnTitleClickListener {
        void onTitleClick(View v);

        void onLogoClick(View v);

        void onButtonClick(View v);
    }

    /** A title listener that ignores what it does not override. */
    public static class SimpleTitleClickListener implements OnTitleClickListener {
        public void onTitleClick(View v) {
        }

        public void onLogoClick(View v) {
        }

        public void onButtonClick(View v) {
        }
    }

    private final Button logoButton;
    private final TextView titleText;
    private final Button rightButton;
    private OnTitleClickListener listener;

    public CtripTitleView(Context context) {
        this(context, null);
    }

    public CtripTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence button = a.getText(1);
        a.recycle();
        logoButton = new Button(context);
        logoButton.setText("返回");
        logoButton.setTag("logo");
        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTag("title");
        rightButton = new Button(context);
        rightButton.setText(button != null ? button : "完成");
        rightButton.setTag("button");
        addView(logoButton);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton);
        logoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLogoClick(v);
                }
            }
        });
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(v);
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(v);
                }
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public void setTitleButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleButtonText(String text) {
        rightButton.setText(text);
    }

    public void setTitleButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
    }
}
