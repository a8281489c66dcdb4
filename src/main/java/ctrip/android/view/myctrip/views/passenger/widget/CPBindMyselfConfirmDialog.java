/*
 * A confirmation panel built as a layout rather than a window of its own: it inflates
 * cp_bind_myself_confirm_dialog into itself and shows a title, a name, a card type with its
 * number, and two text buttons. The constructors look up each child view once and make this object
 * the click handler of both buttons. The setters then only push text into those views. Clicks on
 * either button reach onClick, which forwards them to the one listener stored through
 * setOnClickListener, so a caller tells the buttons apart by the clicked view's id. Every method
 * first asks ASMUtils.getInterface for a handler under this class's key and its own index; when
 * one is returned, it passes its arguments to accessFunc and skips the body.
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

/**
 * 绑定我自己时候弹出的确认dialog
 */
public class CPBindMyselfConfirmDialog extends RelativeLayout implements View.OnClickListener {

  /**
   * Root returned by inflate with attachToRoot true, which is this layout itself; all child
   * lookups go through it.
   */
  private View rootView;

  @Override
  protected void onAttachedToWindow() {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 1) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 1).accessFunc(1, new Object[0], this);
      return;
    }
    super.onAttachedToWindow();
  }

  private TextView titleView;
  private TextView cardTypeLabel;
  private TextView cardNumberView;
  private TextView hintView;

  private TextView nameView;
  private TextView leftButton;
  private TextView rightButton;

  private View.OnClickListener clickListener;

  /**
   * The only public constructor, so code outside this class always builds the panel through here.
   */
  public CPBindMyselfConfirmDialog(Context context) {
    this(context, null);
  }

  private CPBindMyselfConfirmDialog(Context context, AttributeSet attrs) {
    this(context, null, 0);
  }

  /**
   * The lookups must run after inflate, since the ids exist only in the inflated layout; both
   * buttons share this object as their click handler.
   */
  private CPBindMyselfConfirmDialog(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    rootView = LayoutInflater.from(context).inflate(R.layout.cp_bind_myself_confirm_dialog, this, true);
    titleView = (TextView) rootView.findViewById(R.id.cp_bind_confirm_title);
    this.cardTypeLabel = (TextView) rootView.findViewById(R.id.cp_bind_confirm_card_type);
    this.cardNumberView = (TextView) rootView.findViewById(R.id.cp_bind_confirm_card_number);
    this.hintView = (TextView) rootView.findViewById(R.id.cp_bind_confirm_hint);

    this.nameView = (TextView) rootView.findViewById(R.id.cp_bind_confirm_name);
    this.leftButton = (TextView) rootView.findViewById(R.id.cp_bind_confirm_left);
    this.rightButton = (TextView) rootView.findViewById(R.id.cp_bind_confirm_right);

    this.leftButton.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 2) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 2).accessFunc(2, new Object[]{v}, this);
      return;
    }

    if (this.clickListener != null) {
      this.clickListener.onClick(v);
    }
  }

  /**
   * Stores the listener instead of passing it to the superclass, so it is called only through
   * onClick for the two buttons and not for taps on the layout itself.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 3) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 3).accessFunc(3, new Object[]{l}, this);
      return;
    }

    this.clickListener = l;
  }

  public void setTitle(String title) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 4) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 4).accessFunc(4, new Object[]{title}, this);
      return;
    }

    this.titleView.setText(title);
  }

  public void setName(String name) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 5) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 5).accessFunc(5, new Object[]{name}, this);
      return;
    }

    this.nameView.setText(name);
  }

  public void setCardInfo(String cardType, String cardNumber) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 6) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 6).accessFunc(6, new Object[]{cardType, cardNumber}, this);
      return;
    }

    // Appends a full-width colon to the type, so type "护照" shows as the label "护照：" beside the
    // number; a null type is concatenated as "null：".
    this.cardTypeLabel.setText(cardType + "：");
    this.cardNumberView.setText(cardNumber);
  }

  /**
   * Only the left button's text can be changed here; the right button keeps the text from the
   * layout.
   */
  public void setLeftBtnText(String leftBtnText) {
    if (ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 7) != null) {
      ASMUtils.getInterface("f0438d5ef93f7e293015528cc593fb60", 7).accessFunc(7, new Object[]{leftBtnText}, this);
      return;
    }

    this.leftButton.setText(leftBtnText);
  }
}
