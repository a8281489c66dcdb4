// Stand-in for the host's older loading frame: shows its content, a progress text, or an error text with a retry tap.
package ctrip.base.logical.component.widget.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.business.viewmodel.ResponseModel;

public class CtripLoadingLayout extends FrameLayout {
    private final TextView stateText;
    private View.OnClickListener retryListener;

    public CtripLoadingLayout(Context context) {
        this(context, null);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setVisibility(GONE);
        stateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getStateText() {
        return stateText;
    }

    public void setRefreashClickListener(View.OnClickListener listener) { retryListener = listener; }

    public void showProcess() { show("加载中…"); }

    public void removeProcess() { stateText.setVisibility(GONE); }

    public void hideError() { stateText.setVisibility(GONE); }

    public void showError() { show("加载失败，点击重试"); }

    public void showNoDataError() { show("暂无数据"); }

    public void showErrorInfo(ResponseModel model) { show("加载失败，点击重试"); }

    private void show(String text) {
        stateText.setText(text);
        stateText.setVisibility(VISIBLE);
        stateText.bringToFront();
    }
}
