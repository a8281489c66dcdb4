/*
 * Shows one food order in a detail list. contentView inflates the layout and binds the title,
 * date, time-and-count and address views plus a more button. createActionButton, run from the
 * constructor, then fills those views from the GsFoodOrderItem. Each method hands its call to a
 * handler when ASMUtils returns one for its key and index.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.GsFoodOrderItem;
import ctrip.foundation.util.StringUtil;

public class FoodDetailOrderItem extends BaseDetailOrderItem {
	private TextView titleView, dateView, timeCountView;
	private View moreView;
	private TextView addressView;

	private GsFoodOrderItem orderItem;

	/**
	 * orderItem is stored after super and before createActionButton, which reads it together with
	 * the views that contentView binds.
	 */
	public FoodDetailOrderItem(Context context, GsFoodOrderItem orderItem) {
		super(context, orderItem);

		this.orderItem = orderItem;

		createActionButton();
	}

	@Override
	protected View contentView() {
		if (ASMUtils.getInterface("b3fa41a7135b90aaf9dea99cd920dc32", 1) != null) {
			return (View) ASMUtils.getInterface("b3fa41a7135b90aaf9dea99cd920dc32", 1).accessFunc(1, new Object[0], this);
		} else {
			View view = inflate(getContext(), R.layout.food_detail_item, null);
			titleView = (TextView)view.findViewById(R.id.food_title);
			dateView = (TextView)view.findViewById(R.id.begin_date);
			timeCountView = (TextView)view.findViewById(R.id.food_time_count);
			moreView = view.findViewById(R.id.food_more_btn);
			addressView = (TextView)view.findViewById(R.id.flight_info_address);
			moreView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ASMUtils.getInterface("79a25be12f50389876cbe1bdf18e4316", 1) != null) {
						ASMUtils.getInterface("79a25be12f50389876cbe1bdf18e4316", 1).accessFunc(1, new Object[]{v}, this);
						return ;
					}

				}
			});
			return view;
		}
	}

	private void createActionButton() {

		if (ASMUtils.getInterface("b3fa41a7135b90aaf9dea99cd920dc32", 2) != null) {
			ASMUtils.getInterface("b3fa41a7135b90aaf9dea99cd920dc32", 2).accessFunc(2, new Object[0], this);
		} else {
			titleView.setText(getSafeString(orderItem.orderTitle));
			// The date line gets the month and day that monthDayByDateTimeStr derives from
			// usageDate.
			dateView.setText(getResources().getString(R.string.begin_date_use_time,monthDayByDateTimeStr(orderItem.usageDate)));
			// usageTime and userCount both pass through getSafeString before filling the two
			// placeholders of flight_info_use_time.
			timeCountView.setText(getResources().getString(R.string.flight_info_use_time,getSafeString(orderItem.usageTime),getSafeString(orderItem.userCount)));
			// A null or empty address shows the fixed no-address text instead.
			addressView.setText(StringUtil.isEmpty(orderItem.address)?"暂无地址":orderItem.address);
		}
	}
}
