/*
 * Defines two member calls. GetMemberOrderStatisticsRequest builds three order groups at
 * construction from the begin times saved in OrderDatePrefs, and its response lists a count per
 * group name. GetMemberSummaryInfoRequest has no fields, and its response gives a grade, an SVIP
 * flag and MemberAssetSummary entries. The classes from MemberRight on describe asset detail:
 * grade rights with number-and-unit lines and headline items, a receipts card, and a creation
 * centre with figures and task cards that each have a button.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.util.OrderDatePrefs;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;

public class GetMemberSummaryInfo {

    @ProguardKeep
    public static class GetMemberOrderStatisticsResponse {
        public ArrayList<OrderStatistics> orderStatisticsGroupList;
    }

    public static class OrderStatistics {
        public String groupName;
        public int count;
    }

    @ProguardKeep
    public static class GetMemberOrderStatisticsRequest {
        /**
         * This request defaults its channel to "Native", while the other requests here use "App"
         * or "app".
         */
        public String channel = "Native";
        public ArrayList<OrderStatisticsGroups> orderStatisticsGroups = new ArrayList<>();

        /**
         * Adds the groups in a fixed order: NotTravel, then AwaitPay, then AwaitReview. Each
         * getter on OrderDatePrefs must return a non-null string, because its length is read
         * before anything else.
         */
        public GetMemberOrderStatisticsRequest() {
            OrderStatisticsGroups orderAwaitTravel = new OrderStatisticsGroups();
            //时间字符串长度为14位时转换格式，否则保留原字符串
            orderAwaitTravel.beginBookingDatetime = OrderDatePrefs.getInstance().getNogoOutOrderDatetime().length() == 14 ? DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateTimeStr(OrderDatePrefs.getInstance().getNogoOutOrderDatetime()), 2) : OrderDatePrefs.getInstance().getNogoOutOrderDatetime();
            // All three groups get the same empty end time; only the begin time and group name
            // differ between them.
            orderAwaitTravel.endBookingDatetime = "";
            orderAwaitTravel.groupName = "NotTravel";
            orderStatisticsGroups.add(orderAwaitTravel);
            // 时间字符串长度为14位时转换格式，否则保留原字符串
            OrderStatisticsGroups orderUnpay = new OrderStatisticsGroups();
            orderUnpay.beginBookingDatetime = OrderDatePrefs.getInstance().getUnpayOrderDatetime().length() == 14 ? DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateTimeStr(OrderDatePrefs.getInstance().getUnpayOrderDatetime()), 2) : OrderDatePrefs.getInstance().getUnpayOrderDatetime();
            orderUnpay.endBookingDatetime = "";
            orderUnpay.groupName = "AwaitPay";
            orderStatisticsGroups.add(orderUnpay);
            //时间字符串长度为14位时转换格式，否则保留原字符串
            OrderStatisticsGroups orderAwaitReview = new OrderStatisticsGroups();
            orderAwaitReview.beginBookingDatetime = OrderDatePrefs.getInstance().getUncommentOrderDatetime().length() == 14 ? DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateTimeStr(OrderDatePrefs.getInstance().getUncommentOrderDatetime()), 2) : OrderDatePrefs.getInstance().getUncommentOrderDatetime();
            orderAwaitReview.endBookingDatetime = "";
            orderAwaitReview.groupName = "AwaitReview";
            orderStatisticsGroups.add(orderAwaitReview);
        }


        public String getPath() {
            // When ASMUtils.getInterface returns a handler for this key, the path comes from its
            // accessFunc.
            if (ASMUtils.getInterface("d4e82bb468352164741841d0c3008e63", 1) != null) {
                return (String) ASMUtils.getInterface("d4e82bb468352164741841d0c3008e63", 1).accessFunc(1, new Object[0], this);
            }
            // This path has no ".json" suffix, unlike the summary path below.
            return "10098/GetMemberOrderStatisticsWithBM";
        }
    }

    @ProguardKeep
    public static class GetMemberSummaryInfoResponse {
        public String Grade;
        public ArrayList<MemberAssetSummary> MemberAssetSummaries;
        public boolean SVIP;
    }

    @ProguardKeep
    public static class GetMemberSummaryInfoRequest {

        public String getPath() {
            // The summary request has no fields of its own, so a registered handler can change
            // only its path.
            if (ASMUtils.getInterface("dbe747096821b79c796f07b44e2d3d19", 1) != null) {
                return (String) ASMUtils.getInterface("dbe747096821b79c796f07b44e2d3d19", 1).accessFunc(1, new Object[0], this);
            }
            return "10098/GetMemberSummaryInfo.json";
        }
    }

    public static class MemberAssetSummary {
        /**
         * The available and overdue amounts are Strings, while Balance is a double, so mixing them
         * needs parsing.
         */
        public String AvailableAmt;
        public boolean IsOverdue;
        public boolean IsToOpen;
        public boolean IsInWhiteList;

        /**
         * AssetType selects how Content is read, for example as a MemberRight when the type is
         * "MemberRight".
         */
        public String AssetType;
        public String OverdueAmt;
        public String DescInfo;
        public String Prefix;
        public String Url;
        public boolean Iscommendable;
        public double Balance;
        // JSON of the asset's detail, e.g. a MemberRight for AssetType "MemberRight"
        public String Content;
    }

    public static class OrderStatisticsGroups {
        /**
         * Strings throughout; the constructor above sets endBookingDatetime to "" and fills the
         * other two for each group.
         */
        public String endBookingDatetime;
        public String groupName;
        public String beginBookingDatetime;
    }

    // 会员权益: the grade rights and the receipts card
    public static class MemberRight {
        public GradeMemberInfo gradeMemberInfo;
        public ReceiptsCardInfo myReceiptsCardInfo;
    }

    public static class GradeMemberInfo {
        public String subTitle;
        public String subTitleAppUrl;
        public String numDescRightsAppUrl;
        public ArrayList<NumDescRightsInfo> numDescRightsList;
        public ArrayList<HeadlineRightsInfo> headlineRightsList;
    }

    public static class NumDescRightsInfo {
        /**
         * number is text with a separate units string, so a figure and its unit arrive apart.
         */
        public String number;
        public String units;
        public String description;
    }

    public static class HeadlineRightsInfo {
        public String title;
        public String description;
        public String iconUrl;
        public String appUrl;
    }

    public static class ReceiptsCardInfo {
        public String title;
        public String subTitle;
        public String icon;
        public String linkName;
        public String appJumpurl;
    }

    // 创作中心: figures and task cards
    public static class CreationCenter {
        public String title;
        public String actionName;
        public String creationCenterUrl;
        /**
         * userType is a plain int, and no meaning for its values is defined here.
         */
        public int userType;
        public ArrayList<MyTripCenterData> centerDatas;
        public ArrayList<OrdinaryTask> taskCards;
    }

    public static class MyTripCenterData {
        /**
         * numValue is a double, while numType is an int beside it; isShow is a per-figure flag.
         */
        public double numValue;
        public int numType;
        public String dataDesc;
        public boolean isShow;
    }

    public static class OrdinaryTask {
        public String taskName;
        public String taskDesc;
        /**
         * taskType is an int, and the task's button comes as a nested ButtonInfo with its text and
         * URL.
         */
        public int taskType;
        public String showIcon;
        public ButtonInfo buttonInfo;
    }

    public static class ButtonInfo {
        public String buttonText;
        public String buttonUrl;
    }
}
