/*
 * Builds the V5 detail card for a train order from the myctrip_train_order_item_v5 layout.
 * contentView caches the date, ticket-code, time, station, train-number and seat views, and
 * createActionButton, run by the constructor after trainOrderItem is stored, fills them from the
 * order. When ASMUtils.getInterface yields a handler for a method's index, that method hands its
 * work to the handler's accessFunc and returns without running its own code.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.TrainOrderItem;
import ctrip.foundation.util.StringUtil;

public class TrainDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    private TrainOrderItem trainOrderItem;
    /**
     * Because these fields carry no initializers, anything contentView stores in them while the
     * super constructor runs is still there when createActionButton reads it.
     */
    private TextView dateView;
    private TextView ticketWindowView;
    private TextView departureTimeView, arrivalTimeView;
    private TextView departureStationView, arrivalStationView;
    private TextView trainNumberView;
    private TextView seatView;
    private View firstDivider, secondDivider, thirdDivider;

    public TrainDetailOrderItemV5(Context context, TrainOrderItem trainOrderItem) {
        super(context, trainOrderItem);
        // Must precede createActionButton, which dereferences trainOrderItem on every line.
        this.trainOrderItem = trainOrderItem;
        createActionButton();
    }

    @Override
    protected View contentView() {
        if (ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 1) != null) {
            return (View) ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 1).accessFunc(1, new Object[0], this);
        } else {
            // Every view cached below is looked up in this freshly inflated tree.
            View v = inflate(getContext(), R.layout.myctrip_train_order_item_v5, null);
            dateView = (TextView) v.findViewById(R.id.begin_date);
            ticketWindowView = (TextView) v.findViewById(R.id.order_fetcher_code);
            departureTimeView = (TextView) v.findViewById(R.id.detail_departure_time);
            arrivalTimeView = (TextView) v.findViewById(R.id.detail_arrival_time);
            departureStationView = (TextView) v.findViewById(R.id.detail_departure_airport);
            arrivalStationView = (TextView) v.findViewById(R.id.detail_arrival_airport);
            trainNumberView = (TextView) v.findViewById(R.id.order_train_number);
            seatView = (TextView) v.findViewById(R.id.order_train_seat);
            firstDivider = v.findViewById(R.id.order_divider_first);
            secondDivider = v.findViewById(R.id.order_divider_second);
            thirdDivider = v.findViewById(R.id.order_divider_third);
            return v;
        }

    }

    private void createActionButton() {
        if (ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 2) != null) {
            ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Formats the month-day form of dateDescription into the begin_date string.
        dateView.setText(getResources().getString(R.string.begin_date, monthDayByDateTimeStr(trainOrderItem.dateDescription)));
        // A blank ticketWindow leaves the text empty rather than showing a bare label.
        ticketWindowView.setText(StringUtil.isEmpty(trainOrderItem.ticketWindow) ? "" : "取票码：" + trainOrderItem.ticketWindow);
        departureTimeView.setText(getSafeString(trainOrderItem.departurDateTime));
        arrivalTimeView.setText(getSafeString(trainOrderItem.arrivalDateTime));
        departureStationView.setText(getSafeString(trainOrderItem.departureStation));
        arrivalStationView.setText(getSafeString(trainOrderItem.arrivalStation));
        // Missing values become whatever getSafeString returns, so no field is passed to setText
        // unchecked.
        trainNumberView.setText(getSafeString(trainOrderItem.trainNumber));
        // If both the carriage and the seat are empty, the view shows only "- -".
        if (StringUtil.isEmpty(trainOrderItem.carriageNo) && StringUtil.isEmpty(trainOrderItem.seatNo)) {
            seatView.setText("- -");
        } else {
            // Each empty part is replaced by "- -". For example, carriage "3" with an empty seat
            // gives "3车- -", and carriage "3" with seat "8F" gives "3车8F座".
            seatView.setText((StringUtil.isEmpty(trainOrderItem.carriageNo) ? "- -" : trainOrderItem.carriageNo + "车") +
                    (StringUtil.isEmpty(trainOrderItem.seatNo) ? "- -" : trainOrderItem.seatNo + "座"));
        }
    }

}
