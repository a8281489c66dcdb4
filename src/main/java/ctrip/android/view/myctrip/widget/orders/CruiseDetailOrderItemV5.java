/*
 * Shows a cruise order as a card. contentView inflates the cruise layout, keeps its title and date
 * text views, and stores the order cast to CruiseOrderItem. createActionButton, run from the
 * constructor, then fills those views with the order title and a departure-to-arrival date string.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.CruiseOrderItem;

public class CruiseDetailOrderItemV5 extends BaseDetailOrderItemV5 {
	private CruiseOrderItem orderItem;

	private TextView titleView;
	private TextView dateView;

	public CruiseDetailOrderItemV5(Context context, CruiseOrderItem orderItem) {
		super(context, orderItem);
		createActionButton();
	}

	@Override
	protected View contentView() {
		// When ASMUtils returns a handler for this id and index 1, that handler supplies the view
		// and the code below is skipped.
		if (ASMUtils.getInterface("df584de8b1582533397ac0375126e098", 1) != null) {
			return (View) ASMUtils.getInterface("df584de8b1582533397ac0375126e098", 1).accessFunc(1, new Object[]{},
					this);
		}

		// The cast throws ClassCastException if baseOrderItem is not a CruiseOrderItem.
		orderItem = (CruiseOrderItem) baseOrderItem;

		View view = inflate(getContext(), R.layout.myctrip_cruise_order_item_v5, null);
		titleView = (TextView) view.findViewById(R.id.order_title);
		dateView = (TextView) view.findViewById(R.id.begin_date);

		return view;
	}

	private void createActionButton() {
		if (ASMUtils.getInterface("df584de8b1582533397ac0375126e098", 2) != null) {
			ASMUtils.getInterface("df584de8b1582533397ac0375126e098", 2).accessFunc(2, new Object[]{}, this);
			return;
		}

		// Needs contentView to have already set titleView, dateView and orderItem, because all
		// three are null until then.
		titleView.setText(getSafeString(orderItem.orderTitle));
		dateView.setText(getResources().getString(R.string.myctrip_order_cruise_date,
				getSafeString(orderItem.departureDateTimeStr), getSafeString(orderItem.arrivalDateTimeStr)));
	}

}
