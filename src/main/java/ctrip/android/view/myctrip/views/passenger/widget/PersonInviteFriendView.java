/*
 * Shows an invite-friend card with two tappable children, and their clicks are relayed to the one
 * listener stored by the overridden setOnClickListener. The listener receives the tapped child, so
 * it can tell the two apart by view id. When the card is attached under a FrameLayout, it sets 20
 * dip left and right margins on its own layout params.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.util.DeviceInfoUtil;

public class PersonInviteFriendView extends RelativeLayout implements View.OnClickListener {

  private OnClickListener clickListener;

  public PersonInviteFriendView(Context context) {
    this(context, null);
  }

  public PersonInviteFriendView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PersonInviteFriendView(Context context, AttributeSet attrs, int def) {
    super(context, attrs, def);
    LayoutInflater.from(context).inflate(R.layout.person_center_invite_friend_layout, this, true);
    // The invite action and the check-invite entry both route through this view's onClick.
    View leftButton = findViewById(R.id.action_invite_friend);
    leftButton.setOnClickListener(this);

    View rightButton = findViewById(R.id.invite_friend_check_invite);

    rightButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 1) != null) {
      ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 1).accessFunc(1, new Object[]{v}, this);
      return;
    }
    // Without a listener, taps on either child do nothing.
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    // When ASMUtils returns an interface for this key and index, the call goes to accessFunc and
    // returns before super.onAttachedToWindow and the margin step run.
    if (ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 2) != null) {
      ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 2).accessFunc(2, new Object[0], this);
      return;
    }
    super.onAttachedToWindow();
    // Only FrameLayout params are adjusted, and a card placed in any other parent keeps the
    // margins it was given.
    if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
      // The display metrics convert 20 dip to pixels for this device's density.
      int marginSpacing = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20.0F);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
      layoutParams.leftMargin = marginSpacing;
      layoutParams.rightMargin = marginSpacing;
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    if (ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 3) != null) {
      ASMUtils.getInterface("1e0347ecc4cef9301bdf57dbc7d8a7a5", 3).accessFunc(3, new Object[]{l}, this);
      return;
    }
    this.clickListener = l;
  }
}
