package ctrip.android.view.myctrip.widget.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.entities.TrainOrderItem;
import ctrip.foundation.util.StringUtil;

/**
 * Order detail card for a train order, showing date, pickup code, times, stations, train number
 * and seat.
 */
public class TrainDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    private TrainOrderItem trainOrderItem;
    private TextView dateView;
    private TextView ticketWindowView;
    private TextView departureTimeView, arrivalTimeView;
    private TextView departureStationView, arrivalStationView;
    private TextView trainNumberView;
    private TextView seatView;
    private View firstDivider, secondDivider, thirdDivider;

    public TrainDetailOrderItemV5(Context context, TrainOrderItem trainOrderItem) {
        super(context, trainOrderItem);
        // Stored before createActionButton runs, because that method reads it to fill the views.
        this.trainOrderItem = trainOrderItem;
        createActionButton();
    }

    @Override
    protected View contentView() {
        // When a patch is registered for this method, its view is returned instead of inflating
        // the layout below.
        if (ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 1) != null) {
            return (View) ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 1).accessFunc(1, new Object[0], this);
        } else {
            View v = inflate(getContext(), 1157824612, null);
            dateView = (TextView) v.findViewById(2131756595);
            ticketWindowView = (TextView) v.findViewById(1158086896);
            departureTimeView = (TextView) v.findViewById(1158086921);
            arrivalTimeView = (TextView) v.findViewById(1158086925);
            departureStationView = (TextView) v.findViewById(1158086922);
            arrivalStationView = (TextView) v.findViewById(1158086926);
            trainNumberView = (TextView) v.findViewById(1158086952);
            seatView = (TextView) v.findViewById(1158086955);
            firstDivider = v.findViewById(1158086954);
            secondDivider = v.findViewById(1158086953);
            thirdDivider = v.findViewById(1158086901);
            return v;
        }

    }

    /**
     * Fills the views looked up in contentView, so contentView must have run before this.
     */
    private void createActionButton() {
        if (ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 2) != null) {
            ASMUtils.getInterface("e1c8268be6f0da1c35f23144e2d39926", 2).accessFunc(2, new Object[0], this);
            return;
        }
        dateView.setText(getResources().getString(1158152329, monthDayByDateTimeStr(trainOrderItem.dateDescription)));
        // An empty code leaves the text blank rather than showing the label on its own.
        ticketWindowView.setText(StringUtil.isEmpty(trainOrderItem.ticketWindow) ? "" : "取票码：" + trainOrderItem.ticketWindow);
        departureTimeView.setText(getSafeString(trainOrderItem.departurDateTime));
        arrivalTimeView.setText(getSafeString(trainOrderItem.arrivalDateTime));
        departureStationView.setText(getSafeString(trainOrderItem.departureStation));
        arrivalStationView.setText(getSafeString(trainOrderItem.arrivalStation));
        trainNumberView.setText(getSafeString(trainOrderItem.trainNumber));
        // When both carriage and seat are missing, the text collapses to a single placeholder.
        if (StringUtil.isEmpty(trainOrderItem.carriageNo) && StringUtil.isEmpty(trainOrderItem.seatNo)) {
            seatView.setText("- -");
        } else {
            // Each missing part gets its own placeholder. Carriage "5" with no seat shows "5车- -",
            // and no carriage with seat "12A" shows "- -12A座".
            seatView.setText((StringUtil.isEmpty(trainOrderItem.carriageNo) ? "- -" : trainOrderItem.carriageNo + "车") +
                    (StringUtil.isEmpty(trainOrderItem.seatNo) ? "- -" : trainOrderItem.seatNo + "座"));
        }
    }

}
