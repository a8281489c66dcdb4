/*
 * Builds one clickable order row. It inflates a fixed frame, asks the subclass for its content
 * view through contentView, and adds one equal-width button per order action. A button tap logs
 * the action's metric code and opens its URL, while a tap on the rest of the row does the same for
 * the order's detail action. The protected helpers turn empty or short strings into display text.
 * Each method apart from the abstract one first asks ASMUtils for a handler under its own key and
 * index, and lets that handler replace its body when one is returned.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.OrderAction;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDetailOrderItem extends FrameLayout {
    protected BaseOrderItem baseOrderItem;
    protected LayoutInflater inflater;
    private ViewGroup contentContainer;
    private LinearLayout actionsLayout;
    private TextView timeView;
    private View actionsLine;
    /**
     * Every action button shares these params. A width of 0 with weight 1 splits the row evenly,
     * so three buttons take a third each.
     */
    private LinearLayout.LayoutParams buttonLayoutParams;
    /**
     * A single listener serves all action buttons. It reads the tapped action from the OrderAction
     * tag that addActionButton stored on the button, and does nothing for a button with no tag.
     */
    private OnClickListener actionClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // If ASMUtils returns a handler here, the click goes to it and the logic below is
            // skipped.
            if (ASMUtils.getInterface("56548042ac05b02af456ce9008079df4", 1) != null) {
                ASMUtils.getInterface("56548042ac05b02af456ce9008079df4", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            OrderAction action = (OrderAction) v.getTag();
            if (action != null) {
                logAction(action.metricCode, action.actionURL);
                // The metric is logged before the page opens, and both calls use the same URL.
                CtripH5Manager.openUrl(getContext(), action.actionURL, "");
            }
        }
    };

    public BaseDetailOrderItem(Context context, BaseOrderItem baseOrderItem) {
        super(context);
        this.baseOrderItem = baseOrderItem;
        // The row frame is attached to this view; the content view and buttons go into its child
        // containers.
        View view = inflate(context, R.layout.order_list_order_list_item, this);
        contentContainer = (ViewGroup) view.findViewById(R.id.container_view);
        timeView = (TextView) view.findViewById(R.id.time_desc);
        actionsLayout = (LinearLayout) view.findViewById(R.id.actions_layout);
        inflater = LayoutInflater.from(context);
        buttonLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        buttonLayoutParams.weight = 1;

        // Subclasses can override filterActions to drop buttons. Its result must be a list,
        // because size() is read on it below.
        List<OrderAction> actions = filterActions(baseOrderItem.getBtnOrderActions());
        // The subclass override runs here, before the subclass constructor body. It may set up
        // views, but must not read subclass fields assigned in that body.
        View contentView = contentView();
        // The divider is looked up inside the subclass content, not in the row frame. Content
        // without R.id.actions_line leaves the field null, and setActionsLineVisibility then does
        // nothing.
        actionsLine = contentView.findViewById(R.id.actions_line);
        setContentView(contentView);
        // The divider shows only when at least one action remains after filtering; an empty list
        // gives GONE.
        setActionsLineVisibility(actions.size() > 0 ? View.VISIBLE : View.GONE);
        addActionsButtons(actions);

        setClickable(true);
        // The action buttons have their own listener, so a tap anywhere else on the row opens the
        // detail page.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("47f24ca466015cbc25665ec2d0709cb0", 1) != null) {
                    ASMUtils.getInterface("47f24ca466015cbc25665ec2d0709cb0", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    gotoDetailPage();
                }
            }
        });
    }

    protected void gotoDetailPage() {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 1) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // With no detail action, the tap neither logs nor navigates.
        OrderAction action = baseOrderItem.getDetailAction();
        if (action != null) {
            logAction(action.metricCode, action.actionURL);
            CtripH5Manager.openUrl(getContext(), action.actionURL, "");
        }
    }

    protected List<OrderAction> filterActions(List<OrderAction> actions) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 2) != null) {
            return (List<OrderAction>) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 2).accessFunc(2, new Object[]{actions}, this);
        }
        return actions;
    }

    private void setActionsLineVisibility(int visiblity) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 3) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 3).accessFunc(3, new Object[]{visiblity}, this);
            return;
        }
        if (actionsLine != null) {
            actionsLine.setVisibility(visiblity);
        }
    }

    protected void hideActionLayout() {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 4) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Clears the content container's padding and hides the whole button row. Buttons already
        // added stay in the row but are not shown.
        contentContainer.setPadding(0, 0, 0, 0);
        actionsLayout.setVisibility(View.GONE);
    }

    public void setTimeDesc(String timeDesc) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 5) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 5).accessFunc(5, new Object[]{timeDesc}, this);
            return;
        }
        // When StringUtil.isEmpty reports the text empty, the view is hidden. Otherwise the text
        // needs at least 10 characters, since characters 5 to 9 are cut with no length check; for
        // example, 'yyyy-MM-dd HH:mm' shows as 'MM-dd'.
        if (StringUtil.isEmpty(timeDesc)) {
            ResoucesUtils.setVisibility(timeView, View.GONE);
        } else {
            ResoucesUtils.setVisibility(timeView, View.VISIBLE);
            timeView.setText(timeDesc.substring(5, 10));
        }
    }

    protected abstract View contentView();

    protected void setContentView(View view) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 6) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 6).accessFunc(6, new Object[]{view}, this);
            return;
        }
        // Children are removed first, so a second call replaces the content instead of stacking
        // another view.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    protected void addActionButton(OrderAction action) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 7) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 7).accessFunc(7, new Object[]{action}, this);
            return;
        }
        // Null entries add no button.
        if (action != null) {
            TextView actionButton = createActionButton();
            actionButton.setText(action.actionName);
            // The tag hands the action to actionClickListener.
            actionButton.setTag(action);
            // Buttons appear left to right in list order.
            actionsLayout.addView(actionButton, buttonLayoutParams);
        }
    }

    protected void addActionsButtons(List<OrderAction> actions) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 8) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 8).accessFunc(8, new Object[]{actions}, this);
            return;
        }
        if (actions != null) {
            for (OrderAction action : actions) {
                addActionButton(action);
            }
        }
    }

    private TextView createActionButton() {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 9) != null) {
            return (TextView) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 9).accessFunc(9, new Object[0], this);
        }
        // The button is inflated against this view so its layout parameters resolve, but it is not
        // attached (false), because addActionButton adds it to actionsLayout.
        TextView button = (TextView) inflater.inflate(R.layout.orders_detail_order_action_button_ctrip, this, false);
        button.setOnClickListener(actionClickListener);
        return button;
    }

    protected boolean isNotTravelOrder(String orderType) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 10) != null) {
            return ((Boolean)ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 10).accessFunc(10, new Object[]{orderType}, this)).booleanValue();
        }
        // Matches only the exact literal NotTravelOrder.
        return StringUtil.equals("NotTravelOrder", orderType);
    }

    protected void logAction(String code, String url) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 11) != null) {
            ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 11).accessFunc(11, new Object[]{code, url}, this);
            return;
        }
        // Nothing is logged without a code, and the URL is included only when it is non-empty. For
        // example, code pay with an empty URL logs c_myctrip_ordertips_pay with an empty map.
        if (!StringUtil.isEmpty(code)) {
            Map<String, String> param = new HashMap<String, String>();
            if (!StringUtil.isEmpty(url)) {
                param.put("actionURL", url);
            }
            CtripActionLogUtil.logCode("c_myctrip_ordertips_" + code, param);
        }
    }

    protected String getSafeString(String value) {
        // Empty values become the placeholder "- -", so the field is never blank.
        return ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 12) != null ? (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 12).accessFunc(12, new Object[]{value}, this) : StringUtil.isEmpty(value) ? "- -" : value;
    }

    protected String getSafeUndeterminedString(String value) {
        // Empty values become a fixed placeholder text instead of a blank.
        return ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 13) != null ? (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 13).accessFunc(13, new Object[]{value}, this) : StringUtil.isEmpty(value) ? "待定" : value;
    }

    protected String getSafeEmptyString(String value) {
        // Returns "" for anything StringUtil.isEmpty treats as empty, and the value itself
        // otherwise.
        return ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 14) != null ? (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 14).accessFunc(14, new Object[]{value}, this) : StringUtil.isEmpty(value) ? "" : value;
    }

    protected String getSafeEmpty0String(String value) {
        // Also blanks the exact string "0": "0" gives "", while "00" or "0.0" are kept.
        return ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 15) != null ? (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 15).accessFunc(15, new Object[]{value}, this) : StringUtil.isEmpty(value)||"0".equals(value) ? "" : value;
    }

    /**
     * This returns "" when dateTime is empty or 5 characters or fewer. Past that check it takes
     * characters 5 to 9, for example "MM-DD", or fewer when the input is shorter than 10 characters.
     */
    protected String monthDayByDateTimeStr(String dateTime) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 16) != null) {
            return (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 16).accessFunc(16, new Object[]{dateTime}, this);
        }
        String dateStr = "";
        if (!TextUtils.isEmpty(dateTime) && dateTime.length() > 5) {
            // Math.min caps the end index at the length, so an 8-character input yields characters
            // 5 to 7.
            dateStr = dateTime.substring(5, Math.min(10, dateTime.length()));
        }
        return dateStr;
    }

    protected String timerByDateTimeStr(String dateTime) {
        if (ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 17) != null) {
            return (String) ASMUtils.getInterface("451742c7ae708ddb1b0bc5ece2681e12", 17).accessFunc(17, new Object[]{dateTime}, this);
        }
        String timeStr = "";
        // Returns everything from index 11 on. 'yyyy-MM-dd HH:mm' (16 characters) gives 'HH:mm',
        // and an input of exactly 11 characters gives ''.
        if (!TextUtils.isEmpty(dateTime) && dateTime.length() > 11) {
            timeStr = dateTime.substring(11, dateTime.length());
        }
        return timeStr;
    }
}
