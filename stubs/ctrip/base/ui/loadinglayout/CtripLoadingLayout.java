// Stand-in for the host's loading panel: wraps a page's content and shows over it a progress text or an error
// text with a button; a load's result handed to sendSuccess/sendFail goes to the registered callback.
package ctrip.base.ui.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

public class CtripLoadingLayout extends FrameLayout {
    private final TextView progressView;
    private final LinearLayout errorView;
    private final TextView errorText;
    private final Button errorButton;
    private CtripLoadingCallBackListener callBackListener;

    public CtripLoadingLayout(Context context) {
        this(context, null);
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new TextView(context);
        progressView.setGravity(Gravity.CENTER);
        progressView.setText("加载中...");
        progressView.setBackgroundColor(Color.WHITE);
        progressView.setVisibility(GONE);
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(GONE);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setText("加载失败");
        errorButton = new Button(context);
        errorButton.setText("重试");
        errorView.addView(errorText);
        errorView.addView(errorButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachPanels();
    }

    private void attachPanels() {
        if (progressView.getParent() == null) {
            addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView && child != errorView) {
                child.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void showProcess() {
        attachPanels();
        errorView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        showContent(false);
    }

    public void removeProcess() {
        progressView.setVisibility(GONE);
        if (errorView.getVisibility() != VISIBLE) {
            showContent(true);
        }
    }

    public void showError() {
        attachPanels();
        progressView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        showContent(false);
    }

    public void showNoDataError() {
        showError();
    }

    public void hideError() {
        errorView.setVisibility(GONE);
        showContent(true);
    }

    public boolean isShowingError() {
        return errorView.getVisibility() == VISIBLE;
    }

    /** A load failed with this outcome: the error panel shows. */
    public void showErrorInfo(ResponseModel model) {
        showError();
    }

    public void setTipsDescript(String text) {
        progressView.setText(text);
    }

    public void updateErrorText(String text) {
        errorText.setText(text);
    }

    public void updateBtnErrText(String text) {
        errorButton.setText(text);
    }

    public void setRefreashClickListener(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    public void setCallBackListener(CtripLoadingCallBackListener listener) {
        callBackListener = listener;
    }

    /** A load ended well: the panel goes and the callback hears it. */
    public void sendSuccess(String requestTag, ResponseModel responseModel, boolean isModelOperate) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessSuccess(requestTag, responseModel, isModelOperate);
        }
    }

    /** A load failed: the panel goes and the callback hears it. */
    public void sendFail(String requestTag, ResponseModel responseModel, boolean isModelOperate) {
        removeProcess();
        if (callBackListener != null) {
            callBackListener.businessFail(requestTag, responseModel, isModelOperate);
        }
    }
}
