/*
 * Builds the detail card for a vacation order. It chooses one of three layouts and wires up a
 * shopping-cart button or the tour leader's call row. filterActions stores the action whose
 * actionCode is "ShoppingCart" in cartAction and removes it from the action list it is given;
 * contentView then reads cartAction, so filterActions must run first for the cart layout to be
 * chosen. contentView also takes vacationOrderItem from baseOrderItem, and createActionButton,
 * called from the constructor, fills the title, date range and leader details from it. onClick
 * dials the leader's phone.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.entities.OrderAction;
import ctrip.android.view.myctrip.model.entities.TourLeaderInfo;
import ctrip.android.view.myctrip.model.entities.VacationOrderItem;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.pic.support.ImageLoaderHelper;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class VacationDetailOrderItem extends BaseDetailOrderItem implements View.OnClickListener {
    private TextView titleView;
    private TextView dateRangeView;
    private TextView leaderNameView;
    private TextView leaderPhoneView;
    private View callButton;
    private View leaderNameRow;
    /**
     * The constructor never assigns this field; contentView sets it, and createActionButton and
     * onClick read it.
     */
    private VacationOrderItem vacationOrderItem;
    /**
     * Stays null unless filterActions finds a cart action. It has no initializer, so a value set
     * while the super constructor runs is kept.
     */
    private OrderAction cartAction;
    private TextView actionButton;
    private CtripCircleImageView leaderAvatar;


    public VacationDetailOrderItem(Context context, VacationOrderItem orderItem) {
        super(context, orderItem);
        // The order item is not stored here. createActionButton uses vacationOrderItem and the
        // views that contentView assigns, so contentView must already have run.
        createActionButton();
    }


    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 1) != null) {
            return (View) ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 1).accessFunc(1, new Object[0], this);
        }
        // The cast assumes baseOrderItem is the VacationOrderItem passed to the constructor.
        vacationOrderItem = (VacationOrderItem) baseOrderItem;
        View v;
        // The cart layout takes priority even when tourLeaderInfo is present. In that case the
        // leader views stay null, and createActionButton's null checks skip them.
        if (cartAction != null) {
            v = inflate(getContext(), R.layout.myctrip_vacation_order_cart_item, null);
            actionButton = (TextView) v.findViewById(R.id.order_cart_button);
            // Guarded because findViewById returns null when the id is missing from the inflated
            // layout.
            if (actionButton != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here this refers to the anonymous listener, not the card, so the handler
                        // receives the listener.
                        if (ASMUtils.getInterface("ab30165f62cf9ac3a1f4d77a3f2e114d", 1) != null) {
                            ASMUtils.getInterface("ab30165f62cf9ac3a1f4d77a3f2e114d", 1).accessFunc(1, new Object[]{view}, this);
                        } else {
                            // Records the action's metric code and URL, then opens the same URL
                            // through CtripH5Manager with an empty third argument.
                            logAction(cartAction.metricCode, cartAction.actionURL);
                            CtripH5Manager.openUrl(getContext(), cartAction.actionURL, "");
                        }
                    }
                });
            }
        } else if (vacationOrderItem.tourLeaderInfo == null) {
            // With no cart action and no leader, the layout carries only the title and date views.
            v = inflate(getContext(), R.layout.myctrip_cruise_order_item, null);
        } else {
            v = inflate(getContext(), R.layout.myctrip_vacation_order_leader_item, null);
            leaderAvatar = (CtripCircleImageView) v.findViewById(R.id.order_leader_avatar);
            leaderNameView = (TextView) v.findViewById(R.id.order_leader_name);
            leaderPhoneView = (TextView) v.findViewById(R.id.order_leader_phone);
            callButton = v.findViewById(R.id.order_call_row);
            leaderNameRow = v.findViewById(R.id.order_leader_name_row);
            // Only this layout registers the card as click listener, so onClick runs only when
            // tourLeaderInfo was non-null at inflation.
            callButton.setOnClickListener(this);
        }
        // Every one of the three layouts has to provide order_title and begin_date, because
        // createActionButton writes to them without null checks.
        titleView = (TextView) v.findViewById(R.id.order_title);
        dateRangeView = (TextView) v.findViewById(R.id.begin_date);
        return v;
    }


    @Override
    protected List<OrderAction> filterActions(List<OrderAction> originActions) {
        if (ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 2) != null) {
            return (List<OrderAction>) ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 2).accessFunc(2, new Object[]{originActions}, this);
        }
        // Scans baseOrderItem.orderActions rather than the list passed in. If several actions
        // match, the last one wins.
        if (baseOrderItem.orderActions != null && baseOrderItem.orderActions.size() > 0) {
            for (OrderAction action : baseOrderItem.orderActions) {
                if (StringUtil.equals(action.actionCode, "ShoppingCart"))//购物车按钮
                {
                    cartAction = action;
                }
            }
        }
        // List.remove(Object) mutates the caller's list and drops the first equal element, e.g.
        // [A, ShoppingCart, B] comes back as [A, B]. If the list does not contain the action, it
        // is returned unchanged.
        if (cartAction != null) {
            originActions.remove(cartAction);
        }

        return originActions;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 3) != null) {
            ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 3).accessFunc(3, new Object[0], this);
            return;
        }
        titleView.setText(getSafeString(vacationOrderItem.orderTitle));
        // Both dates pass through getSafeString and are formatted into the vacation date template
        // as departure and end.
        dateRangeView.setText(getResources().getString(R.string.myctrip_order_vacation_date,
                getSafeString(vacationOrderItem.departureDate), getSafeString(vacationOrderItem.endDate)));
        TourLeaderInfo leaderInfo = vacationOrderItem.tourLeaderInfo;
        if (leaderInfo != null) {
            // The avatar is loaded only when the image URL is non-empty; otherwise the layout's
            // default stays.
            if (leaderAvatar != null && !StringUtil.isEmpty(leaderInfo.imageUrl)) {
                ImageLoaderHelper.displayImage(leaderInfo.imageUrl, leaderAvatar);
            }

            if (leaderPhoneView != null) {
                leaderPhoneView.setText(getSafeString(leaderInfo.phone));
                // An empty phone number hides the phone view.
                ResoucesUtils.setVisibility(leaderPhoneView, StringUtil.isEmpty(leaderInfo.phone) ? GONE : VISIBLE);
            }

            if (leaderNameView != null) {
                leaderNameView.setText(getSafeString(leaderInfo.cnName));
                // Visibility is applied to the whole name row, not only to the name text.
                ResoucesUtils.setVisibility(leaderNameRow, StringUtil.isEmpty(leaderInfo.cnName) ? GONE : VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 4) != null) {
            ASMUtils.getInterface("9c4c86d3b3af98ac632cb162aaf1bbef", 4).accessFunc(4, new Object[]{v}, this);
            return;
        }
        int id = v.getId();
        // Only the call row reaches this branch; other views are ignored.
        if (id == R.id.order_call_row) {
            // Assumes tourLeaderInfo is still non-null, as it was when the call row received this
            // listener.
            if (!StringUtil.isEmpty(vacationOrderItem.tourLeaderInfo.phone)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + vacationOrderItem.tourLeaderInfo.phone));

                int permissionCheck = ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE);

                // If CALL_PHONE has not been granted, the tap does nothing; no permission request
                // is made here.
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    getContext().startActivity(intent);
                }
            }
        }
    }
}
