/*
 * Provides an inline dialog-style panel with a title, a centered message and two text buttons,
 * fixed at 290 dip wide. Both buttons report their clicks to this view's onClick, which hands the
 * tapped button to the single listener stored by the overridden setOnClickListener, so the caller
 * tells the buttons apart by view id. The title row is hidden whenever setDlgTitle gets an empty
 * or null string.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class HandleLandscapeExcuteDialog extends RelativeLayout implements View.OnClickListener {

  private View rootView;
  private RelativeLayout contentLayout;
  private TextView titleView;
  private TextView contentView;
  private TextView leftButton;
  private TextView rightButton;
  /**
   * Holds the caller's listener, because the overridden setOnClickListener stores it here instead
   * of registering it with View.
   */
  private OnClickListener clickListener;

  public HandleLandscapeExcuteDialog(Context context) {
    this(context, null);
  }

  public HandleLandscapeExcuteDialog(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HandleLandscapeExcuteDialog(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    rootView = LayoutInflater.from(context).inflate(R.layout.landscape_action_info_layout, this, true);
    contentLayout = (RelativeLayout) rootView.findViewById(R.id.info_content_layout);
    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
    // getPixelFromDip converts 290 dip to the pixel width of the content box.
    params.width = DeviceInfoUtil.getPixelFromDip(290.0F);
    contentLayout.setLayoutParams(params);

    titleView = (TextView) rootView.findViewById(R.id.action_info_title);
    contentView = (TextView) rootView.findViewById(R.id.action_info_content);
    contentView.setGravity(Gravity.CENTER);

    leftButton = (TextView) rootView.findViewById(R.id.info_left_button);
    rightButton = (TextView) rootView.findViewById(R.id.info_right_button);
    // Both buttons share this view as their handler, and it relays the tapped view onward.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // When ASMUtils returns an interface for this key and index, the call goes to accessFunc and
    // the body is skipped.
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 1) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 1).accessFunc(1, new Object[]{v}, this);
      return;
    }
    // A click before any listener is set is dropped.
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 2) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 2).accessFunc(2, new Object[]{l}, this);
      return;
    }
    this.clickListener = l;
  }

  public void setDlgContent(String content) {
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 3) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 3).accessFunc(3, new Object[]{content}, this);
      return;
    }
    contentView.setText(content);
  }

  public void setDlgTitle(String title) {
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 4) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 4).accessFunc(4, new Object[]{title}, this);
      return;
    }
    // The title is hidden first so that an empty or null title clears one shown by an earlier
    // call.
    titleView.setVisibility(View.GONE);
    if (!StringUtil.emptyOrNull(title)) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
  }

  public void setLeftBtnText(String leftText) {
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 5) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 5).accessFunc(5, new Object[]{leftText}, this);
      return;
    }
    leftButton.setText(leftText);
  }

  public void setRightBtnText(String rightText) {
    if (ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 6) != null) {
      ASMUtils.getInterface("4e096ad87ffe948e92fd0c3585252040", 6).accessFunc(6, new Object[]{rightText}, this);
      return;
    }
    rightButton.setText(rightText);
  }
}
