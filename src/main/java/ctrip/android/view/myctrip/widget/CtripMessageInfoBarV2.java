/*
 * Builds a one-row bar in code: a title on the left with an optional leading drawable, a count
 * badge and a "new" label to its right, a trailing icon on the right edge, and a subtitle just
 * left of that icon. The constructor creates the five child views and reads styled attributes into
 * fields through loadAttributes. It then applies those fields and adds each view with
 * RelativeLayout rules that point at the numeric ids 1 to 5 set on the children. Callers change
 * state later through setNew, setHintText, setMessageCount and setMessageSign. The last two both
 * go through setMessage and refreshBadge, which recompute the badge text, background and size from
 * messageText. Every non-constructor method first asks ASMUtils.getInterface for its key and index
 * and, when that returns an object, hands the call to its accessFunc instead of running the local
 * body.
 */
package ctrip.android.view.myctrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.myctrip.R;
import ctrip.business.util.DeviceInfoUtil;

public class CtripMessageInfoBarV2 extends RelativeLayout {
	private CtripTextView titleView;
	private TextView badgeView, newLabel, subtitleView;
	private ImageView trailingIconView;
	private Drawable prefixIcon, badgeBackground, overflowBackground, trailingIcon;
	/**
	 * These sizes and appearance ids are filled by loadAttributes and stay zero until it runs, so
	 * the constructor reads them only after that call.
	 */
	private int prefixIconPadding, prefixIconWidth, prefixIconHeight, subtitleAppearance, titleAppearance , 
	    badgeMarginLeft, badgeAppearance, badgeWidth, badgeHeight, trailingIconWidth, trailingIconHeight, 
			trailingIconMargin, overflowWidth, overflowHeight;
	/**
	 * Holds the last string given to setMessage, either a number in text form or "!"; refreshBadge
	 * parses it again on every refresh.
	 */
	private String titleText, subtitleText, messageText;
	/**
	 * Mirrors whether the "new" label is shown; setNew keeps this field and the label's visibility
	 * in step.
	 */
	private boolean newVisible;
    
    public CtripMessageInfoBarV2(Context context) {
		this(context, null);
	}

	public CtripMessageInfoBarV2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public CtripMessageInfoBarV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		titleView = new CtripTextView(context);
		// Fixed ids 1 to 5 let the layout rules below anchor views to each other: the badge is
		// right of id 1, the new label right of id 2, and the subtitle left of id 4.
		titleView.setId(1);
		titleView.setGravity(Gravity.CENTER);
		badgeView = new TextView(getContext());
		badgeView.setId(2);
		badgeView.setGravity(Gravity.CENTER);
		// Stays hidden until refreshBadge sees a count of zero or more, or a non-numeric message.
		badgeView.setVisibility(GONE);
		subtitleView = new TextView(context);
        subtitleView.setId(3);
        trailingIconView =  new ImageView(context);
        trailingIconView.setId(4);
		newLabel = new TextView(context);
		newLabel.setId(5);
		newLabel.setGravity(Gravity.CENTER);
		Drawable bracket = getResources().getDrawable(R.drawable.myctrip_message_bracket);
		// Bounds are fixed at getPixelFromDip(30) by getPixelFromDip(15) pixels before the
		// drawable becomes the label's background.
		bracket.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(30), DeviceInfoUtil.getPixelFromDip(15));
		applyBackground(newLabel, bracket);
		newLabel.setTextAppearance(context, R.style.myctrip_message_new_label);
		newLabel.setText("new");
		// All attribute-backed fields are set here, and every step below reads them, so this call
		// must stay before those steps.
		loadAttributes(context, attrs, defStyle);
	
		// With a prefix icon, its padding and size go to the title's compound drawable at position
		// 0; without one, all compound drawables are cleared.
		if (prefixIcon != null) {
			titleView.setCompoundDrawablePadding(prefixIconPadding);
			titleView.setCompoundDrawable(prefixIcon, 0, prefixIconWidth, prefixIconHeight);
		} else {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// titleAppearance falls back to the platform TextAppearance style when not styled; a
		// missing or empty title leaves the view's text unset.
		titleView.setTextAppearance(context, titleAppearance);
		if (!TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}
		// loadAttributes substitutes a packaged badge drawable when none is styled.
		applyBackground(badgeView, badgeBackground);
		badgeView.setTextAppearance(context, badgeAppearance);
		subtitleView.setTextAppearance(context, subtitleAppearance);
		if (!TextUtils.isEmpty(subtitleText)) {
            subtitleView.setText(subtitleText);
        }
		// Without a trailing icon the image view gets no background, and its size from
		// loadAttributes is 0 by 0 unless set in attributes.
		if (trailingIcon != null) {
			applyBackground(trailingIconView, trailingIcon);
		}
		newLabel.setVisibility(newVisible ? VISIBLE : GONE);

		LayoutParams titleLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, the value that switches an alignment rule on.
		titleLayout.addRule(ALIGN_PARENT_LEFT, -1);
		titleLayout.addRule(CENTER_VERTICAL);
		addView(titleView, titleLayout);
		
		// The badge starts at its normal size; refreshBadge swaps in overflow sizes for counts
		// above 99 and restores these on a later refresh.
		LayoutParams badgeLayout = new LayoutParams(badgeWidth, badgeHeight);
		badgeLayout.addRule(RIGHT_OF, 1);
		badgeLayout.addRule(CENTER_VERTICAL);
		badgeLayout.setMargins(badgeMarginLeft, 0, 0, 0);
		addView(badgeView, badgeLayout);
		
		LayoutParams newLayout = new LayoutParams(
		        DeviceInfoUtil.getPixelFromDip(30), DeviceInfoUtil.getPixelFromDip(16));
		newLayout.addRule(RIGHT_OF, 2);
		newLayout.addRule(CENTER_VERTICAL);
		newLayout.setMargins(DeviceInfoUtil.getPixelFromDip(10), 0, 0, 0);
		addView(newLabel, newLayout);
		
		LayoutParams iconLayout = new LayoutParams(trailingIconWidth, trailingIconHeight);
		iconLayout.addRule(ALIGN_PARENT_RIGHT, -1);
		iconLayout.addRule(CENTER_VERTICAL);
		iconLayout.setMargins(trailingIconMargin, 0, 0, 0);
		addView(trailingIconView, iconLayout);
		
		LayoutParams subtitleLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subtitleLayout.addRule(LEFT_OF, 4);
		subtitleLayout.addRule(CENTER_VERTICAL);
		addView(subtitleView, subtitleLayout);
	}
	
	/**
	 * Returns the stored flag rather than reading the label's visibility; a dispatched call
	 * returns the Boolean from accessFunc instead.
	 */
	public boolean isNew() {
        if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 1) != null)
            return (Boolean)ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 1).accessFunc(1, new Object[0], this);
        else
            return newVisible;
    }

	/**
	 * The dispatched form passes the flag as a Byte, 1 for true and 0 for false.
	 */
	public void setNew(boolean state) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 2) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 2).accessFunc(2, new Object[] {
                new Byte(state ? (byte) 1 : (byte) 0)
            }, this);
        } else
	    { 
	        newVisible = state;
	        newLabel.setVisibility(newVisible ? VISIBLE : GONE);
	    }
	}
	
	/**
	 * A null hint leaves the current subtitle as it is, while an empty string clears it.
	 */
	public void setHintText(String hint) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 3) != null)
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 3).accessFunc(3, new Object[] {
                hint
            }, this);
        else	{
	        if (hint != null)
	            subtitleView.setText(hint);
	    }
	}
	
	/**
	 * Converts the count to text so it follows the numeric path in refreshBadge; for example 120
	 * becomes "120" and is then shown as "99+".
	 */
	public void setMessageCount(int messageCount) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 4) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 4).accessFunc(4, new Object[] {
                messageCount
            }, this);
        }
        else
            setMessage(String.valueOf(messageCount));
	}
	
	/**
	 * "!" fails integer parsing in refreshBadge and is therefore shown as is on a visible badge.
	 */
	public void setMessageSign(){
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 5) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 5).accessFunc(5, new Object[0], this);
        }
        else
            setMessage("!");
		
	}
	
	private void setMessage(String message) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 6) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 6).accessFunc(6, new Object[] {
                message
            }, this);
        }
        else
	    {
	        messageText = message;
	        refreshBadge();
	    }
	}
	
	/**
	 * Starts from the normal background and badgeWidth by badgeHeight every time, so an overflow
	 * look left by a count above 99 is undone when a smaller count arrives.
	 */
	private void refreshBadge() {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 7) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 7).accessFunc(7, new Object[0], this);
        } else {
            Drawable background = badgeBackground;
            LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
            layoutParams.width = badgeWidth;
            layoutParams.height = badgeHeight;
            String text = "";
            int visibility = GONE;
            try {
                // Examples: "0" gives an empty but visible badge; "7" shows "7" at normal size;
                // "250" shows "99+" on overflowBackground at overflowWidth by overflowHeight; "-3"
                // hides the badge.
                int count = Integer.parseInt(messageText);
                // 有未读消息显示，0显示“”，其它正常显示，大于99显示“99+”，否则不显示
                if (count >= 0) {
                    if (count == 0) {
                        text = "";
                    } else {
                        if (count > 99) {
                            text = String.valueOf("99+");
                            background = overflowBackground;
                            layoutParams.width = overflowWidth;
                            layoutParams.height = overflowHeight;
                        } else {
                            text = String.valueOf(count);
                        }
                    }
                    visibility = VISIBLE;
                } else {
                    visibility = GONE;
                }
            } catch (NumberFormatException e) {
                // 非数字，直接显示
                text = messageText;
                visibility = VISIBLE;
            }
            badgeView.setText(text);
            badgeView.setVisibility(visibility);
            applyBackground(badgeView, background);
            // Setting the params again makes the view lay out with the size chosen above.
            badgeView.setLayoutParams(layoutParams);
        }
	}
	
	/**
	 * Reads values by their position in R.styleable.CtripMessageInfoBarV2, so each index must
	 * match that array's order; any value not styled takes the default given here.
	 */
	private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 8) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 8).accessFunc(8, new Object[] {
                context, attrs, defStyle
            }, this);
        } else
		{
		    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CtripMessageInfoBarV2, defStyle, 0);
		    if (ta != null) {
    		    prefixIcon = ta.getDrawable(0);
    			// Prefix and trailing icon sizes default to WRAP_CONTENT (-2) when the icon exists
    			// and to 0 when it does not.
    			prefixIconWidth = ta.getDimensionPixelSize(2, (prefixIcon != null) ? ViewGroup.LayoutParams.WRAP_CONTENT
    				: 0);
    			prefixIconHeight = ta.getDimensionPixelSize(3, (prefixIcon != null) ? ViewGroup.LayoutParams.WRAP_CONTENT
    				: 0);
    			prefixIconPadding = ta.getDimensionPixelSize(1, 0);
    			titleText = ta.getString(4);
    			titleAppearance = ta.getResourceId(5, android.R.style.TextAppearance);
    			badgeBackground = ta.getDrawable(8);
    			// Missing badge and overflow backgrounds fall back to packaged drawables, so
    			// refreshBadge has one to set.
    			if (badgeBackground == null) {
    				badgeBackground = getResources().getDrawable(R.drawable.myctrip_message_badge_bg);
    			}
    			// Defaults: the badge is getPixelFromDip(8) on each side, and the overflow badge
    			// is getPixelFromDip(18) wide by getPixelFromDip(14) high.
    			badgeWidth = ta.getDimensionPixelSize(6, DeviceInfoUtil.getPixelFromDip(8));
                badgeHeight = ta.getDimensionPixelSize(7, DeviceInfoUtil.getPixelFromDip(8));
    			overflowBackground = ta.getDrawable(11);
    			if (overflowBackground == null) {
    				overflowBackground = getResources().getDrawable(R.drawable.myctrip_message_badge_overflow_bg);
    			}
    			overflowWidth = ta.getDimensionPixelSize(9, DeviceInfoUtil.getPixelFromDip(18));
    			overflowHeight = ta.getDimensionPixelSize(10, DeviceInfoUtil.getPixelFromDip(14));
                badgeAppearance = ta.getResourceId(13, R.style.myctrip_message_bar_badge);
    			badgeMarginLeft = ta.getDimensionPixelSize(12, 0);
    			subtitleText = ta.getString(14);
    			subtitleAppearance = ta.getResourceId(15, android.R.style.TextAppearance);
    			trailingIcon = ta.getDrawable(16);
    			trailingIconWidth = ta.getDimensionPixelSize(17, (trailingIcon != null) ? LayoutParams.WRAP_CONTENT : 0);
    			trailingIconHeight = ta.getDimensionPixelSize(18, (trailingIcon != null) ? LayoutParams.WRAP_CONTENT : 0);
    			trailingIconMargin = ta.getDimensionPixelSize(19, 0);
    			newVisible = ta.getBoolean(20, false);
    			// The TypedArray is recycled after the last read and must not be touched after
    			// this.
    			ta.recycle();
		    }
		}
	}
	
	/**
	 * Uses setBackground on Jelly Bean and later and the older setBackgroundDrawable below it; a
	 * null drawable removes the background.
	 */
	private void applyBackground(View v, Drawable background) {
	    if (ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 9) != null) {
            ASMUtils.getInterface("f88510549d04541d2c20736455545b95", 9).accessFunc(9, new Object[] {
                v, background
            }, this);
        }
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackground(background);
		} else {
			v.setBackgroundDrawable(background);
		}
	}
}
