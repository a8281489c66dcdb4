/*
 * Shows a centered title, with optional text and an optional compound icon, plus a count badge
 * pinned to the top-right corner. The constructor reads styled attributes through loadAttributes,
 * fills in default badge drawables and adds the two child views. setMessageCount then stores a
 * count and has refreshBadge pick the badge's text, background, size and margins for that count's
 * range. startShakingBadge builds one cached animator that jiggles the badge sideways. Every
 * non-constructor method first asks ASMUtils.getInterface for its key and index and, when an
 * object comes back, hands the call to its accessFunc instead.
 */
package ctrip.android.view.myctrip.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.business.R;
import ctrip.business.util.DeviceInfoUtil;

/**
 * 消息信息视图 消息标题居中，提供消息数量，显示在标题右上角
 */
public class CtripMessageInfoView extends RelativeLayout implements MessageInfoClickable {
	private CtripTextView titleView;
	private TextView badgeView;
	private Drawable badgeBackground, overflowBackground, icon;
	/**
	 * messageCount starts at -1, so the badge stays hidden until a count of zero or more is set.
	 */
	private int messageCount = -1, maxBadgeWidth, maxBadgeHeight, badgeWidth, badgeHeight, overflowMarginLeft, 
	    overflowMarginTop, overflowMarginRight, overflowMarginBottom, badgeMarginLeft, badgeMarginTop, badgeMarginRight, 
			badgeMarginBottom, badgeAppearance, iconHeight, iconWidth, iconPadding, textAppearance;
    private String messageText;
	
    public CtripMessageInfoView(Context context) {
        this(context, null);
    }

    public CtripMessageInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
	public CtripMessageInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		titleView = new CtripTextView(context);
		titleView.setGravity(Gravity.CENTER);
		badgeView = new TextView(getContext());
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setVisibility(GONE);

		// The fields read here feed every step below, so this call stays first.
		loadAttributes(context, attrs, defStyle);

		// The text appearance is applied only when a title text exists.
		if (!TextUtils.isEmpty(messageText)) {
			titleView.setText(messageText);
			titleView.setTextAppearance(getContext(), textAppearance);
		}

		if (icon != null) {
		    // The icon is passed to setCompoundDrawable at position 0 when there is no title text
		    // and at position 1 when there is.
		    int dpos = TextUtils.isEmpty(messageText) ? 0 : 1;
			titleView.setCompoundDrawablePadding(iconPadding);
			titleView.setCompoundDrawable(icon, dpos, iconWidth, iconHeight);
		} else {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		// Defaults are picked here because loadAttributes leaves these drawables null when they
		// are not styled.
		if (overflowBackground == null) {
			overflowBackground = getResources().getDrawable(R.drawable.myctrip_message_badge_overflow_bg);
		}

		if (badgeBackground == null) {
			badgeBackground = getResources().getDrawable(R.drawable.myctrip_message_badge_bg);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			badgeView.setBackground(badgeBackground);
		} else {
			badgeView.setBackgroundDrawable(badgeBackground);
		}
		badgeView.setTextAppearance(getContext(), badgeAppearance);

		LayoutParams titleLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayout.addRule(CENTER_IN_PARENT, -1);
		addView(titleView, titleLayout);

		LayoutParams badgeLayout = new LayoutParams(badgeWidth, badgeHeight);
		// Anchored to the parent's top-right corner; -1 is RelativeLayout.TRUE.
		badgeLayout.addRule(ALIGN_PARENT_TOP, -1);
		badgeLayout.addRule(ALIGN_PARENT_RIGHT, -1);
		badgeLayout.setMargins(badgeMarginLeft, badgeMarginTop, badgeMarginRight, badgeMarginBottom);
		addView(badgeView, badgeLayout);
	}

	/**
	 * Any int is accepted; a negative count hides the badge on refresh.
	 */
	public void setMessageCount(int count) {
	    if (ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 1) != null) {
            ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 1).accessFunc(1, new Object[] {
                count
            }, this);
        }
        else
	    {
			messageCount = count;
			refreshBadge();
		}
		
	}
	
	/**
	 * Resets margins, size and background to the normal badge values first, so dropping from a
	 * two-digit or larger count to a single digit undoes the overflow look.
	 */
	private void refreshBadge() {
	    if (ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 2) != null) {
            ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 2).accessFunc(2, new Object[0], this);
        }
        else
	    {
			Drawable background = badgeBackground;			
			LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
			layoutParams.setMargins(badgeMarginLeft, badgeMarginTop, badgeMarginRight, badgeMarginBottom);
			layoutParams.width = badgeWidth;
			layoutParams.height = badgeHeight;
			String text = "";
			int visibility = GONE;

			// Ranges: 0 gives an empty visible badge; 1 to 9 use the plain badge; 10 to 99 use the
			// overflow drawable, overflow margins and a width getPixelFromDip(3) narrower than
			// maxBadgeWidth; above 99 show "99+" at the full maxBadgeWidth. For 42 with the
			// default maxBadgeWidth of 38 pixels, the width is 38 minus those pixels.
			if (messageCount >= 0) {
				if (messageCount == 0) {
					text = "";
				} else if (messageCount > 0 && messageCount < 10) {
					text = String.valueOf(messageCount);
				} else if (messageCount > 9 && messageCount < 100) {
					text = String.valueOf(messageCount);
					background = overflowBackground;
					layoutParams.setMargins(overflowMarginLeft, overflowMarginTop, overflowMarginRight,
							overflowMarginBottom);
					layoutParams.width = maxBadgeWidth - DeviceInfoUtil.getPixelFromDip(3);
					layoutParams.height = maxBadgeHeight;
				} else if (messageCount > 99) {
					text = "99+";
					background = overflowBackground;
					layoutParams.setMargins(overflowMarginLeft, overflowMarginTop, overflowMarginRight,
							overflowMarginBottom);
					layoutParams.width = maxBadgeWidth;
					layoutParams.height = maxBadgeHeight;
				}
				visibility = VISIBLE;
			}

			badgeView.setText(text);
			badgeView.setVisibility(visibility);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				badgeView.setBackground(background);
			} else {
				badgeView.setBackgroundDrawable(background);
			}

			badgeView.setLayoutParams(layoutParams);
		}
		
	}

	/**
	 * Reads values by their position in R.styleable.CtripMessageInfoView; the badge style (20) and
	 * backgrounds (12, 19) sit apart from their sizes, so indices must follow that array's order.
	 */
	private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
	    if (ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 3) != null) {
            ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 3).accessFunc(3, new Object[] {
                context, attrs, defStyle
            }, this);
        }
        else
		{
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CtripMessageInfoView, defStyle, 0);
			
			if (ta != null) {
			    messageText = ta.getString(0);
				textAppearance = ta.getResourceId(1, android.R.style.TextAppearance);
				icon = ta.getDrawable(2);
				iconPadding = ta.getDimensionPixelSize(3, 0);
				// Icon size defaults to the drawable's intrinsic size, or to 0 when there is no
				// icon.
				iconWidth = ta.getDimensionPixelSize(4, (icon != null) ? icon.getIntrinsicWidth() : 0);
				iconHeight = ta.getDimensionPixelSize(5, (icon != null) ? icon.getIntrinsicHeight() : 0);
				
				badgeAppearance = ta.getResourceId(20, R.style.myctrip_message_view_badge);			

				badgeBackground = ta.getDrawable(12);
				// Size defaults are given directly in pixels: 28 by 28 for the badge and 38 by 28
				// for the overflow badge.
				badgeWidth = ta.getDimensionPixelSize(6, 28);
				badgeHeight = ta.getDimensionPixelSize(7, 28);
				badgeMarginLeft = ta.getDimensionPixelSize(8, 0);
				badgeMarginTop = ta.getDimensionPixelSize(9, 0);
				badgeMarginRight = ta.getDimensionPixelSize(10, 0);
				badgeMarginBottom = ta.getDimensionPixelSize(11, 0);

				overflowBackground = ta.getDrawable(19);
				maxBadgeWidth = ta.getDimensionPixelSize(13, 38);
				maxBadgeHeight = ta.getDimensionPixelSize(14,28);
				overflowMarginLeft = ta.getDimensionPixelSize(15, 0);
				overflowMarginTop = ta.getDimensionPixelSize(16, 0);
				overflowMarginRight = ta.getDimensionPixelSize(17, 0);
				overflowMarginBottom = ta.getDimensionPixelSize(18, 0);
				ta.recycle();
			}
		}
	}
	
	/**
	 * Created on the first shake and reused afterwards.
	 */
	private ObjectAnimator shakeAnimator;
	
	public void startShakingBadge() {
	    if (ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 4) != null) {
            ASMUtils.getInterface("a2429c9f2eaa7ebc780b894f64e69f3b", 4).accessFunc(4, new Object[0], this);
        }
        else
	    {
			if (shakeAnimator == null) {			
				// The animation runs 2000 ms after a 500 ms delay, so each 0.05 keyframe step is
				// 100 ms. The badge flips between -distance and +distance from 100 to 800 ms and
				// rests at 0 from 900 to 1200 ms. It shakes again from 1300 to 1800 ms and ends at
				// 0 at 2000 ms.
				float distance = DeviceInfoUtil.getPixelFromDip(1.5f);
				PropertyValuesHolder translate = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, 
						Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.05f, -distance), 
						Keyframe.ofFloat(0.10f, distance), Keyframe.ofFloat(0.15f, -distance), Keyframe.ofFloat(0.20f, distance), 
						Keyframe.ofFloat(0.25f, -distance), Keyframe.ofFloat(0.30f, distance), Keyframe.ofFloat(0.35f, -distance), 
						Keyframe.ofFloat(0.40f, distance), Keyframe.ofFloat(0.45f, 0f), Keyframe.ofFloat(0.50f, 0f), Keyframe.ofFloat(0.55f, 0f),
						Keyframe.ofFloat(0.60f, 0f), Keyframe.ofFloat(0.65f, -distance), 
						Keyframe.ofFloat(0.70f, distance), Keyframe.ofFloat(0.75f, -distance), Keyframe.ofFloat(0.80f, distance), 
						Keyframe.ofFloat(0.85f, -distance), Keyframe.ofFloat(0.90f, distance), Keyframe.ofFloat(1f, 0f));
				shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(badgeView, translate);
				shakeAnimator.setStartDelay(500);
				shakeAnimator.setDuration(2000);
			}
			// A call made while the animator reports running is ignored, so repeated calls do not
			// restart the shake partway through.
			if (! shakeAnimator.isRunning()) {
				shakeAnimator.start();
			}
		}
		
	}
}
