/*
 * Builds one flight card for an order detail list. contentView inflates the layout and binds every
 * view. createActionButton, run from the constructor, fills those views from a FlightOrderItem and
 * picks labels and a text colour from the flight state string. Tapping the state text, or the
 * delay-analysis link, logs the metric code and opens the URL of the order's FlightInfo action in
 * the H5 container. createActionButton reads views that only contentView binds, so it depends on
 * contentView having run first. Each method first asks ASMUtils for a handler under its key and
 * index and, when one exists, hands the call to it instead of running its own body.
 */
package ctrip.android.view.myctrip.widget.orders;

import ctrip.android.view.myctrip.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.model.entities.FlightOrderItem;
import ctrip.android.view.myctrip.model.entities.OrderAction;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;

/**
 * The view fields are bound once in contentView and reused by createActionButton; gateLabelView is
 * a plain container rather than a TextView, so it is only shown or hidden.
 */
public class FlightDetailOrderItemV5 extends BaseDetailOrderItemV5 {
    private TextView dateView;
    private TextView departureTimeView;
    private TextView arrivalTimeView;
    private TextView arrivalAirportView;
    private TextView departureAirportView;
    private TextView stateView;
    private TextView flightNoView;
    private TextView airlineView;
    private TextView counterLabelView;
    private View gateLabelView;
    private TextView counterView;
    private TextView gateView;
    private TextView planDepartureView;//计划起飞时间
    private TextView planArrivalView;//计划到达时间
    private TextView delayAnalysisView;
    private TextView noteView;//值机备注
    /**
     * Assigned only after super returns, so it is still null while the base constructor runs;
     * contentView never reads it.
     */
    private FlightOrderItem orderItem;

    /**
     * Order matters: super comes first, then the item is stored, then createActionButton fills the
     * views, which needs both the bound views and a non-null orderItem.
     */
    public FlightDetailOrderItemV5(Context context, FlightOrderItem orderItem) {
        super(context, orderItem);

        this.orderItem = orderItem;
        createActionButton();
    }

    @Override
    protected View contentView() {
        // When ASMUtils yields a handler for this key and index 1, the handler supplies the view
        // and none of the fields below are bound here.
        if (ASMUtils.getInterface("2843261f4af8f62c31abe0d15528819f", 1) != null) {
            return (View) ASMUtils.getInterface("2843261f4af8f62c31abe0d15528819f", 1).accessFunc(1, new Object[0], this);
        } else {

            // Inflated with no parent, so the view is returned detached.
            View view = inflater.inflate(R.layout.flight_detail_item_v5, null);

            dateView = (TextView) view.findViewById(R.id.begin_date);
            departureTimeView = (TextView) view.findViewById(R.id.detail_departure_time);
            arrivalTimeView = (TextView) view.findViewById(R.id.detail_arrival_time);
            departureAirportView = (TextView) view.findViewById(R.id.detail_departure_airport);
            arrivalAirportView = (TextView) view.findViewById(R.id.detail_arrival_airport);
            stateView = (TextView) view.findViewById(R.id.flight_state_view);
            flightNoView = (TextView) view.findViewById(R.id.airline_code_value);
            counterView = (TextView) view.findViewById(R.id.flight_check_in_counter);
            gateView = (TextView) view.findViewById(R.id.flight_check_in_boarding_gate);
            airlineView = (TextView) view.findViewById(R.id.airline_name_value);
            planDepartureView = (TextView) view.findViewById(R.id.detail_plan_departure);
            planArrivalView = (TextView) view.findViewById(R.id.detail_plan_arrival);
            delayAnalysisView = (TextView) view.findViewById(R.id.detail_delay_analysis_view);
            noteView = (TextView) view.findViewById(R.id.detail_check_in_note);
            counterLabelView = (TextView) view.findViewById(R.id.detail_check_in_desc);
            gateLabelView = view.findViewById(R.id.flight_info_boarding_gate_ll);
            return view;
        }
    }

    private void createActionButton() {

        // A handler returned for index 2 replaces the whole body, so no text, colour or listener
        // below is set.
        if (ASMUtils.getInterface("2843261f4af8f62c31abe0d15528819f", 2) != null) {
            ASMUtils.getInterface("2843261f4af8f62c31abe0d15528819f", 2).accessFunc(2, new Object[0], this);
        } else {
            // Both stay empty when no action matches, and the click handlers then log an empty
            // metric code and open an empty URL.
            String actionURL = "";
            String metricCode = "";
            if (orderItem.orderActions != null) {
                // Every action is checked, and the last one whose code equals FlightInfo (ignoring
                // case) wins; a null list keeps the empty defaults.
                for (OrderAction action : orderItem.orderActions) {
                    if (StringUtil.equalsIgnoreCase("FlightInfo", action.actionCode)) {
                        actionURL = action.actionURL;
                        metricCode = action.metricCode;
                    }
                }
            }
            // Final copies let the anonymous listeners capture the values the loop chose.
            final String finalMetricCode = metricCode;
            final String finalActionUrl = actionURL;
            stateView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("53cf50a78e800a465d03ccca12b0435b", 1) != null) {
                        ASMUtils.getInterface("53cf50a78e800a465d03ccca12b0435b", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    // The metric is logged before the page is opened.
                    logAction(finalMetricCode, "");
                    CtripH5Manager.openUrl(stateView.getContext(), finalActionUrl, null);
                }
            });

            // The begin_date string receives the month and day that monthDayByDateTimeStr derives
            // from dateDescription.
            dateView.setText(String.format(getContext().getString(R.string.begin_date),
                    monthDayByDateTimeStr(orderItem.dateDescription)));
            departureTimeView.setText(getSafeString(orderItem.departureDateTimeStr));
            arrivalTimeView.setText(getSafeString(orderItem.arrivalDateTimeStr));
            // Airport and airline texts get a trailing space; the time and number fields do not.
            departureAirportView.setText(getSafeString(orderItem.departureAirport) + " ");
            arrivalAirportView.setText(getSafeString(orderItem.arrivalAirport) + " ");
            flightNoView.setText(getSafeString(orderItem.flightNo));
            stateView.setText(getSafeString(orderItem.flightState));
            airlineView.setText(getSafeString(orderItem.airlineName) + " ");
            gateView.setText(getSafeString(orderItem.boardingGate));
            // flightState may be null; every check below calls equals on a literal, so a null
            // state matches none of them.
            String flightState = orderItem.flightState;
            String airlineName = orderItem.airlineName == null ? "" : orderItem.airlineName;
            // A shared flight shows sharedFlightNo in place of flightNo and marks the airline as
            // the actual carrier.
            if (!StringUtil.isEmpty(orderItem.sharedFlightNo))// 设置共享航班号
            {
                flightNoView.setText(orderItem.sharedFlightNo);
                // Names longer than five characters are cut to four plus an ellipsis: a
                // six-character name shows its first four characters followed by "...[实际承运] ",
                // while a five-character name is kept whole.
                if (!StringUtil.isEmpty(airlineName) && airlineName.length() > 5) {
                    airlineView.setText(airlineName.substring(0, 4) + "...[实际承运] ");
                } else {
                    airlineView.setText(getSafeString(airlineName) + "[实际承运] ");
                }
            }

            // States outside the six normal, cancelled and scheduled ones get the detailed
            // handling below. A null state also enters here but matches no inner branch, so labels
            // and colour stay as the layout set them.
            if (!"正常".equals(flightState) && !"取消".equals(flightState)
                    && !"可能取消".equals(flightState) && !"计划".equals(flightState)
                    && !"备降取消".equals(flightState) && !"返航取消".equals(flightState)) {

                // Landed states, including landing after a return or diversion, switch both labels
                // to actual times and turn the state green.
                if ("到达".equals(flightState) || "返航到达".equals(flightState)
                        || "备降到达".equals(flightState)) {
                    planDepartureView.setText(R.string.detail_actual_departure);
                    planArrivalView.setText(R.string.detail_actual_arrival);
                    noteView.setText("");
                    stateView.setTextColor(Color.parseColor("#2EB02C"));
                } else if ("起飞".equals(flightState)) {
                    if (orderItem != null && !TextUtils.isEmpty(orderItem.planDepartureDateTimeStr) && orderItem.planDepartureDateTimeStr.length() >= 16) {
                        orderItem.planDepartureDateTimeStr.substring(11, 16);
                    }
                    if (orderItem != null && !TextUtils.isEmpty(orderItem.planArrivalDateTimeStr) && orderItem.planArrivalDateTimeStr.length() >= 16) {
                        orderItem.planArrivalDateTimeStr.substring(11, 16);
                    }
                    planDepartureView.setText(getContext().getString(R.string.detail_actual_departure));
                    planArrivalView.setText(getContext().getString(R.string.detail_plan_arrival));
                    noteView.setText("");
                    stateView.setTextColor(Color.parseColor("#2EB02C"));
                } else if ("延误".equals(flightState) || "待定延误".equals(flightState)
                        || "可能延误".equals(flightState) || "关联延误".equals(flightState)
                        || "备降".equals(flightState) || "返航".equals(flightState)
                        || "可能备降".equals(flightState) || "可能返航".equals(flightState)) {
                    // These placeholders are kept when a planned time string is missing or shorter
                    // than 16 characters.
                    String planDepartureTime = " 待定";
                    String planArrivalTime = " 待定";

                    // In a "yyyy-MM-dd HH:mm" style string, substring(11, 16) is exactly the
                    // "HH:mm" part.
                    if (orderItem != null && !TextUtils.isEmpty(orderItem.planDepartureDateTimeStr) && orderItem.planDepartureDateTimeStr.length() >= 16) {
                        planDepartureTime = orderItem.planDepartureDateTimeStr.substring(11, 16);
                    }
                    if (orderItem != null && !TextUtils.isEmpty(orderItem.planArrivalDateTimeStr) && orderItem.planArrivalDateTimeStr.length() >= 16) {
                        planArrivalTime = orderItem.planArrivalDateTimeStr.substring(11, 16);
                    }
                    // Plain string comparison of the current "HH:mm" with departureDateTimeStr, so
                    // it orders correctly only when that field is also "HH:mm", e.g. "09:05" >
                    // "08:30". A null departureDateTimeStr takes the planned-time branch.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    String nowDate = formatter.format(System.currentTimeMillis());
                    // Once the shown departure time has passed, the labels carry the "now" texts
                    // with departureDateTimeStr and arrivalDateTimeStr, and the main time fields
                    // switch to the planned times. Before that, the main fields keep their times
                    // and the labels show the planned ones.
                    if (orderItem.departureDateTimeStr != null && nowDate.compareTo(orderItem.departureDateTimeStr) > 0) {
                        planDepartureView.setText(String.format(getContext().getString(R.string.detail_now_departure) + orderItem.departureDateTimeStr));
                        planArrivalView.setText(String.format(getContext().getString(R.string.detail_now_arrival) + orderItem.arrivalDateTimeStr));
                        departureTimeView.setText(getSafeString(planDepartureTime));
                        arrivalTimeView.setText(getSafeString(planArrivalTime));
                    } else {
                        planDepartureView.setText(String.format(getContext().getString(R.string.detail_plan_departure) + planDepartureTime));
                        planArrivalView.setText(String.format(getContext().getString(R.string.detail_plan_arrival) + planArrivalTime));
                    }
                    // Only the four delay states get the delay-analysis link; diverted or returned
                    // flights leave that view as the layout has it.
                    if ("延误".equals(flightState) || "待定延误".equals(flightState)
                            || "可能延误".equals(flightState)
                            || "关联延误".equals(flightState)) {
                        delayAnalysisView.setText("延误分析 >");
                        // The link reuses the FlightInfo URL and metric code from the state-view
                        // listener, so both taps lead to the same page.
                        delayAnalysisView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (ASMUtils.getInterface("babfd90aba5ea0228e0bfb09a3db305d", 1) != null) {
                                    ASMUtils.getInterface("babfd90aba5ea0228e0bfb09a3db305d", 1).accessFunc(1, new Object[]{v}, this);
                                    return;
                                }

                                logAction(finalMetricCode, "");
                                CtripH5Manager.openUrl(stateView.getContext(), finalActionUrl, null);
                            }
                        });
                        delayAnalysisView.setVisibility(View.VISIBLE);
                    }
                    // The check-in note is hidden when there is no last check-in time or the
                    // flight is diverted or returned. Otherwise it tells the passenger to check in
                    // by the original scheduled departure time.
                    if (StringUtil.isEmpty(orderItem.lastCheckInTime) || "备降".equals(flightState)
                            || "返航".equals(flightState)) {
                        noteView.setText("");
                        noteView.setVisibility(View.GONE);

                    } else {
                        noteView.setText("请按原计划起飞时间值机");
                        noteView.setVisibility(View.VISIBLE);
                    }

                    // Every delay, diversion and return state ends in red.
                    stateView.setTextColor(Color.parseColor("#F5190A"));
                } else if ("失联".equals(flightState) || "失事".equals(flightState)) {
                    planDepartureView.setText("");
                    planArrivalView.setText("");
                    noteView.setText("");
                    stateView.setTextColor(Color.parseColor("#F5190A"));
                } else if ("删除".equals(flightState) || "待定".equals(flightState)) { // 删除
                    planDepartureView.setText("");
                    planArrivalView.setText("");
                    noteView.setText("");
                    stateView.setTextColor(Color.parseColor("#F5190A"));
                }
            } else {
                // Normal, cancelled and scheduled states show the before-departure and
                // before-arrival labels.
                planDepartureView.setText(R.string.detail_before_departure);
                planArrivalView.setText(R.string.detail_before_arrival);
                noteView.setText("");
                if ("正常".equals(flightState)) {// 正常
                    stateView.setTextColor(Color.parseColor("#2EB02C"));
                } else if ("取消".equals(flightState) || "可能取消".equals(flightState)
                        || "备降取消".equals(flightState)
                        || "返航取消".equals(flightState)) {// 取消
                    // Only a plain cancellation adds the for-reference note; possible, diversion
                    // and return cancellations leave the note empty.
                    if ("取消".equals(flightState)) {
                        noteView.setText("航班状态仅供参考，请至详情查看");
                    }
                    stateView.setTextColor(Color.parseColor("#F5190A"));
                } else {
                    // Of the six states in this branch only 计划 reaches here, and it is shown in
                    // grey.
                    stateView.setTextColor(Color.parseColor("#999999"));
                }
            }

            // isNotTravelOrder decides what the shared counter row carries: either the check-in
            // counter plus the gate, or the luggage carousel with the gate hidden.
            if (isNotTravelOrder(orderItem.tipType)) {
                counterLabelView.setText("值机柜台");
                counterView.setText(getSafeString(orderItem.checkInCounter));
                // Label and value are shown together only when the counter is non-empty, so an
                // empty counter never leaves a bare label.
                boolean isNotEmpty = !StringUtil.isEmpty(orderItem.checkInCounter);
                ResoucesUtils.setVisibility(counterLabelView, isNotEmpty ? View.VISIBLE : View.GONE);
                ResoucesUtils.setVisibility(counterView, isNotEmpty ? View.VISIBLE : View.GONE);
                // The gate row follows boardingGate; its text was already set earlier.
                if (StringUtil.isEmpty(orderItem.boardingGate)) {
                    ResoucesUtils.setVisibility(gateLabelView, View.GONE);
                    ResoucesUtils.setVisibility(gateView, View.GONE);
                } else {
                    ResoucesUtils.setVisibility(gateLabelView, View.VISIBLE);
                    ResoucesUtils.setVisibility(gateView, View.VISIBLE);
                }
            } else {
                // The counter label and value views are reused for the luggage carousel, and the
                // gate row is always hidden in this branch.
                counterLabelView.setText("行李转盘");
                counterView.setText(getSafeString(orderItem.luggageCarousel));
                boolean isEmpty = StringUtil.isEmpty(orderItem.luggageCarousel);
                ResoucesUtils.setVisibility(counterLabelView, isEmpty ? View.GONE : View.VISIBLE);
                ResoucesUtils.setVisibility(counterView, isEmpty ? View.GONE : View.VISIBLE);
                ResoucesUtils.setVisibility(gateLabelView, View.GONE);
                ResoucesUtils.setVisibility(gateView, View.GONE);
            }
        }
    }
}
