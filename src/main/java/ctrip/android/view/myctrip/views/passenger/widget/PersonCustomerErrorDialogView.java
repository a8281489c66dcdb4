/*
 * Builds an error info panel with a title, a first and a last label/value row, a divider and a
 * close area. Each setter hides its part first and shows it again only when it is given non-empty
 * text, so passing null or an empty string clears a part that was shown before. Only
 * setFirstContent ever shows the divider, and both row setters hide it, so the divider's final
 * state depends on which of them ran last. Taps on the close area go to onClick, which hands the
 * tapped view to the listener stored by the overridden setOnClickListener.
 */
package ctrip.android.view.myctrip.views.passenger.widget;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.util.StringUtil;

public class PersonCustomerErrorDialogView extends RelativeLayout implements View.OnClickListener {

  private View rootView;
  private TextView titleView;

  private LinearLayout firstLayout;
  private TextView firstLeftView;
  private TextView firstRightView;

  private LinearLayout lastLayout;
  private TextView lastLeftView;
  private TextView lastRightView;

  private View divider;
  private OnClickListener clickListener;

  public PersonCustomerErrorDialogView(Context context) {
    this(context, null);
  }

  public PersonCustomerErrorDialogView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PersonCustomerErrorDialogView(Context context, AttributeSet attrs, int def) {
    super(context, attrs, def);
    rootView = LayoutInflater.from(context).inflate(R.layout.person_error_info_layout, this, true);
    titleView = (TextView) rootView.findViewById(R.id.information_title);

    firstLayout = (LinearLayout) rootView.findViewById(R.id.first_row_layout);
    firstLeftView = (TextView) rootView.findViewById(R.id.first_row_left);
    firstRightView = (TextView) rootView.findViewById(R.id.first_row_right);

    lastLayout = (LinearLayout) rootView.findViewById(R.id.last_row_layout);
    lastLeftView = (TextView) rootView.findViewById(R.id.last_row_left);
    lastRightView = (TextView) rootView.findViewById(R.id.last_row_right);

    divider = rootView.findViewById(R.id.divider_);

    // rootView is this view because it was inflated with attachToRoot true, so this lookup
    // searches the same tree, and the close area is the only child wired to onClick.
    View view = findViewById(R.id.close_dialog_layout);
    view.setOnClickListener(this);
  }

  public void setTitleContent(String title) {
    // When ASMUtils returns an interface for this key and index, the call goes to accessFunc and
    // the body is skipped.
    if (ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 1) != null) {
      ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 1).accessFunc(1, new Object[]{title}, this);
      return;
    }
    titleView.setVisibility(View.GONE);
    if (!StringUtil.emptyOrNull(title)) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
  }

  public void setFirstContent(String leftContent, String rightContent) {
    if (ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 2) != null) {
      ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 2).accessFunc(2, new Object[]{leftContent, rightContent}, this);
      return;
    }
    divider.setVisibility(View.GONE);
    firstLayout.setVisibility(View.GONE);
    // The row and the divider appear only when both the left and the right text are non-empty; one
    // empty side leaves the row hidden.
    if (!StringUtil.emptyOrNull(leftContent) && !StringUtil.emptyOrNull(rightContent)) {
      divider.setVisibility(View.VISIBLE);
      firstLayout.setVisibility(View.VISIBLE);
      firstLeftView.setText(leftContent);
      firstRightView.setText(rightContent);
    }
  }

  public void setLastContent(String leftContent, String rightContent) {
    if (ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 3) != null) {
      ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 3).accessFunc(3, new Object[]{leftContent, rightContent}, this);
      return;
    }
    // This hides the divider even if setFirstContent showed it earlier.
    divider.setVisibility(View.GONE);
    lastLayout.setVisibility(View.GONE);

    // As with the first row, both sides must be non-empty for the last row to show.
    if (!StringUtil.emptyOrNull(leftContent) && !StringUtil.emptyOrNull(rightContent)) {
      lastLayout.setVisibility(View.VISIBLE);
      lastLeftView.setText(leftContent);
      lastRightView.setText(rightContent);
    }
  }

  @Override
  public void onClick(View v) {
    if (ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 4) != null) {
      ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 4).accessFunc(4, new Object[]{v}, this);
      return;
    }
    // A close tap before any listener is set is ignored.
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    if (ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 5) != null) {
      ASMUtils.getInterface("4b1bfea4bc0f58d37c1b0e65777e7a70", 5).accessFunc(5, new Object[]{l}, this);
      return;
    }
    this.clickListener = l;
  }
}
