/*
 * Renders a flight order as a detail-list row. contentView inflates the flight layout and binds
 * the TextViews, and the constructor then fills them from the FlightOrderItem through
 * createActionButton. Within that filling, the flightState string picks the plan-time labels, the
 * status color, the check-in note and whether a delay-analysis link is shown. tipType picks
 * between check-in counter with gate and baggage carousel. The URL and metric code of the order's
 * "FlightInfo" action are shared by the status text and the delay link, so both clicks log and
 * open the same target.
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

/**
 * 订单详情中机票类订单的item
 */
public class FlightDetailOrderItem extends BaseDetailOrderItem {

    private TextView dateText;
    private TextView departureTimeText;
    private TextView arrivalTimeText;
    private TextView arrivalAirportText;
    private TextView departureAirportText;
    private TextView statusText;
    private TextView flightNoText;
    private TextView airlineText;
    /**
     * Shared label whose text becomes either the counter caption or the carousel caption,
     * depending on tipType.
     */
    private TextView labelText;
    /**
     * Row holding the boarding-gate caption. It is always shown or hidden together with gateText.
     */
    private View gateLabelView;
    private TextView counterText;
    private TextView gateText;
    private TextView planDepartureText;
    private TextView planArrivalText;
    private TextView delayAnalysisText;
    private TextView noteText;
    private FlightOrderItem flightOrder;
    /**
     * flightOrder is set before createActionButton because that method reads it. It also reads the
     * views bound in contentView, so those must be assigned once super returns.
     */
    public FlightDetailOrderItem(Context context, FlightOrderItem flightOrderItem) {
        super(context, flightOrderItem);
        flightOrder = flightOrderItem;
        createActionButton();
    }


    @Override
    protected View contentView() {
        // When ASMUtils returns a handler for this key and index, its accessFunc supplies the view
        // and the inflation and binding below are skipped.
        if (ASMUtils.getInterface("afd6f200ffef725a276154980990bf10", 1) != null) {
            return (View) ASMUtils.getInterface("afd6f200ffef725a276154980990bf10", 1)
                    .accessFunc(1, new Object[0], this);
        }
        View view = inflater.inflate(R.layout.myctrip_flight_order_item, null);
        dateText = (TextView) view.findViewById(R.id.begin_date);
        departureTimeText = (TextView) view.findViewById(R.id.detail_departure_time);
        arrivalTimeText = (TextView) view.findViewById(R.id.detail_arrival_time);

        departureAirportText = (TextView) view.findViewById(R.id.detail_departure_airport);
        arrivalAirportText = (TextView) view.findViewById(R.id.detail_arrival_airport);
        statusText = (TextView) view.findViewById(R.id.flight_state_view);
        flightNoText = (TextView) view.findViewById(R.id.airline_code_value);
        counterText = (TextView) view.findViewById(R.id.flight_check_in_counter);
        gateText = (TextView) view.findViewById(R.id.flight_check_in_boarding_gate);
        airlineText = (TextView) view.findViewById(R.id.airline_name_value);

        planDepartureText = (TextView) view.findViewById(R.id.detail_plan_departure);
        planArrivalText = (TextView) view.findViewById(R.id.detail_plan_arrival);

        delayAnalysisText = (TextView) view.findViewById(R.id.detail_delay_analysis_view);

        noteText = (TextView) view.findViewById(R.id.detail_check_in_note);

        labelText = (TextView) view.findViewById(R.id.detail_check_in_desc);
        gateLabelView = view.findViewById(R.id.flight_info_boarding_gate_ll);

        // The action layout is hidden every time the content view is built, so flight rows show no
        // action area.
        hideActionLayout();
        return view;
    }

    private void createActionButton() {
        if (ASMUtils.getInterface("afd6f200ffef725a276154980990bf10", 2) != null) {
            ASMUtils.getInterface("afd6f200ffef725a276154980990bf10", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Both start empty. With no orderActions, or no matching action, the listeners log an
        // empty code and open an empty URL.
        String actionUrl = "";
        String metricCode = "";
        if (flightOrder.orderActions != null) {
            for (OrderAction action : flightOrder.orderActions) {
                // The match ignores case, and the loop never breaks. If several actions are
                // "FlightInfo", the last one in list order supplies the URL and code.
                if (StringUtil.equalsIgnoreCase("FlightInfo", action.actionCode)) {
                    actionUrl = action.actionURL;
                    metricCode = action.metricCode;
                }
            }
        }
        // These are copied into finals so the anonymous listeners below can capture them.
        final String openUrl = actionUrl;
        final String logCode = metricCode;
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("935d8348fe2ece6d441bab212907091c", 1) != null) {
                    ASMUtils.getInterface("935d8348fe2ece6d441bab212907091c", 1)
                            .accessFunc(1, new Object[]{view}, this);
                    return;
                }
                logAction(logCode, "");

                CtripH5Manager.openUrl(statusText.getContext(), openUrl, null);
            }
        });
        dateText.setText(String.format(getContext().getString(R.string.begin_date),
                monthDayByDateTimeStr(flightOrder.dateDescription)));
        departureTimeText.setText(getSafeString(flightOrder.departureDateTimeStr));
        arrivalTimeText.setText(getSafeString(flightOrder.arrivalDateTimeStr));
        // The airport and airline texts get one trailing space appended after the value.
        departureAirportText.setText(getSafeString(flightOrder.departureAirport) + " ");
        arrivalAirportText.setText(getSafeString(flightOrder.arrivalAirport) + " ");
        flightNoText.setText(getSafeString(flightOrder.flightNo));
        statusText.setText(getSafeString(flightOrder.flightState));
        airlineText.setText(getSafeString(flightOrder.airlineName) + " ");
        gateText.setText(getSafeString(flightOrder.boardingGate));

        String fState = flightOrder.flightState;
        String mAirLineName = "";
        if (flightOrder.airlineName == null) {
            mAirLineName = "";
        } else {
            mAirLineName = flightOrder.airlineName;
        }
        // A non-empty shared flight number replaces flightNo and marks the airline as the
        // operating carrier. A 6-character name shows its first 4 characters plus "..."; a name of
        // 5 or fewer characters is shown in full.
        if (!StringUtil.isEmpty(flightOrder.sharedFlightNo)) {
            flightNoText.setText(flightOrder.sharedFlightNo);
            if (!(StringUtil.isEmpty(mAirLineName) || mAirLineName.length() <= 5)) {
                airlineText.setText(mAirLineName.substring(0, 4) + "...[实际承运] ");
            } else {
                airlineText.setText(getSafeString(mAirLineName) + "[实际承运] ");
            }
        }

        // Normal, planned and cancelled states all use the "before" departure and arrival labels
        // and clear the note.
        if ("正常".equals(fState) || "取消".equals(fState) ||
                "可能取消".equals(fState) || "计划".equals(fState) ||
                "备降取消".equals(fState) || "返航取消".equals(fState)) {
            planDepartureText.setText(R.string.detail_before_departure);
            planArrivalText.setText(R.string.detail_before_arrival);
            noteText.setText("");
            // "正常" is shown in #2EB02C. The four cancellation states are shown in #F43530. "计划" is
            // the only state left here, and it falls to #999999.
            if ("正常".equals(fState)) {
                statusText.setTextColor(Color.parseColor("#2EB02C"));
            } else if ("取消".equals(fState) || "可能取消".equals(fState) ||
                    "备降取消".equals(fState) || "返航取消".equals(fState)) {
                // Only plain "取消" gets the reference-only note; the other cancellation variants
                // leave the note cleared.
                if ("取消".equals(fState)) {
                    noteText.setText("航班状态仅供参考，请至详情查看");
                }
                statusText.setTextColor(Color.parseColor("#F43530"));
            } else {
                statusText.setTextColor(Color.parseColor("#999999"));
            }
        } else if ("到达".equals(fState) || "返航到达".equals(fState) || "备降到达".equals(fState)) {
            planDepartureText.setText(R.string.detail_actual_departure);
            planArrivalText.setText(R.string.detail_actual_arrival);
            noteText.setText("");
            statusText.setTextColor(Color.parseColor("#2EB02C"));
        } else if ("起飞".equals(fState)) {
            String departTime = "待定";
            if (null != flightOrder && !TextUtils.isEmpty(flightOrder.planDepartureDateTimeStr)
                    && flightOrder.planDepartureDateTimeStr.length() >= 16) {
                departTime = flightOrder.planDepartureDateTimeStr.substring(11, 16);
            }
            String arrivalTime = "待定";
            if (null != flightOrder && !TextUtils.isEmpty(flightOrder.planArrivalDateTimeStr)
                    && flightOrder.planArrivalDateTimeStr.length() >= 16) {
                arrivalTime = flightOrder.planArrivalDateTimeStr.substring(11, 16);
            }
            planDepartureText.setText(getContext().getString(R.string.detail_actual_departure));
            planArrivalText.setText(getContext().getString(R.string.detail_plan_arrival));
            noteText.setText("");
            statusText.setTextColor(Color.parseColor("#2EB02C"));
        } else if ("延误".equals(fState) || "待定延误".equals(fState) ||
                "可能延误".equals(fState) || "关联延误".equals(fState) ||
                "备降".equals(fState) || "返航".equals(fState) || "可能备降".equals(fState)
                || "可能返航".equals(fState)) {
            // The time is characters 11 to 16 of the plan string, so "xxxx-xx-xx 08:30" yields
            // "08:30". A string that is null, empty or shorter than 16 characters keeps " 待定",
            // whose leading space separates it from the label.
            String departureTime = " 待定";
            if (null != flightOrder && !TextUtils.isEmpty(flightOrder.planDepartureDateTimeStr)
                    && flightOrder.planDepartureDateTimeStr.length() >= 16) {
                departureTime = flightOrder.planDepartureDateTimeStr.substring(11, 16);
            }
            String arrivalTime = " 待定";
            if (null != flightOrder && !TextUtils.isEmpty(flightOrder.planArrivalDateTimeStr)
                    && flightOrder.planArrivalDateTimeStr.length() >= 16) {
                arrivalTime = flightOrder.planArrivalDateTimeStr.substring(11, 16);
            }
            planDepartureText.setText(String.format(getContext().getString(
                    R.string.detail_plan_departure) + departureTime));
            planArrivalText.setText(String.format(getContext().getString(
                    R.string.detail_plan_arrival) + arrivalTime));

            // Only the four delay states get the delay-analysis link. Diversion and return states
            // reach this block without it.
            if ("延误".equals(fState) || "待定延误".equals(fState) ||
                    "可能延误".equals(fState) || "关联延误".equals(fState)) {
                delayAnalysisText.setText("延误分析 >");
                delayAnalysisText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("3d28faa1a94901a2e392d74d12682869", 1) != null) {
                                    ASMUtils.getInterface("3d28faa1a94901a2e392d74d12682869", 1)
                                            .accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                logAction(logCode, "");

                                CtripH5Manager.openUrl(statusText.getContext(), openUrl, null);
                            }
                        }
                );
                delayAnalysisText.setVisibility(View.VISIBLE);
            }

            // The note asking for check-in at the original time shows only when lastCheckInTime is
            // non-empty and the state is not confirmed "备降" or "返航". In every other case it is
            // cleared and GONE.
            if (StringUtil.isEmpty(flightOrder.lastCheckInTime)
                    || "备降".equals(fState) || "返航".equals(fState)) {
                noteText.setText("");
                noteText.setVisibility(View.GONE);
            } else {
                noteText.setText("请按原计划起飞时间值机");
                noteText.setVisibility(View.VISIBLE);
            }
            statusText.setTextColor(Color.parseColor("#F43530"));
        } else if ("失联".equals(fState) || "失事".equals(fState)) {
            planDepartureText.setText("");
            planArrivalText.setText("");
            noteText.setText("");
            statusText.setTextColor(Color.parseColor("#F43530"));
        } else if ("删除".equals(fState) || "待定".equals(fState)) {
            planDepartureText.setText("");
            planArrivalText.setText("");
            noteText.setText("");
            statusText.setTextColor(Color.parseColor("#F43530"));
        }
        // In both branches the caption and its value are shown only when the value is non-empty.
        // An empty checkInCounter hides both labelText and counterText.
        if (isNotTravelOrder(flightOrder.tipType)) {
            labelText.setText("值机柜台");
            counterText.setText(getSafeString(flightOrder.checkInCounter));
            boolean hasCounter = !StringUtil.isEmpty(flightOrder.checkInCounter);
            ResoucesUtils.setVisibility(labelText, hasCounter ? View.VISIBLE : View.GONE);
            ResoucesUtils.setVisibility(counterText, hasCounter ? View.VISIBLE : View.GONE);
            // In counter mode the gate row and gate value follow boardingGate: they are hidden
            // when it is empty and visible otherwise.
            if (StringUtil.isEmpty(flightOrder.boardingGate)) {
                ResoucesUtils.setVisibility(gateLabelView, View.GONE);
                ResoucesUtils.setVisibility(gateText, View.GONE);
            } else {
                ResoucesUtils.setVisibility(gateLabelView, View.VISIBLE);
                ResoucesUtils.setVisibility(gateText, View.VISIBLE);
            }
        } else { // 显示行李转盘信息
            labelText.setText("行李转盘");
            counterText.setText(getSafeString(flightOrder.luggageCarousel));
            boolean hasCounter = !StringUtil.isEmpty(flightOrder.luggageCarousel);
            ResoucesUtils.setVisibility(labelText, hasCounter ? View.VISIBLE : View.GONE);
            ResoucesUtils.setVisibility(counterText, hasCounter ? View.VISIBLE : View.GONE);
            // 行李转盘与登机口不会同时显示
            ResoucesUtils.setVisibility(gateLabelView, View.GONE);
            ResoucesUtils.setVisibility(gateText, View.GONE);
        }


    }



}
