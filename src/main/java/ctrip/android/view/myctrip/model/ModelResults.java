/*
 * Nested holder types that carry the outcome of a request back to a caller: most have a public
 * success flag, and many add a payload, usually a list of entries from one of the imported network
 * classes. Constructors set only the flag, plus the message or response where one is passed in.
 * List fields therefore start null until the caller assigns them. The types share no state and
 * need no call order; OrderListResult and ExtendedResult get a timestamp from TimestampBase.
 */
package ctrip.android.view.myctrip.model;

import ctrip.android.personinfo.passenger.network.GetCommonPassenger;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.network.GetBlackCar;
import ctrip.android.view.myctrip.network.GetBrowseHistoryCount;
import ctrip.android.view.myctrip.network.GetCustTaxnrByCustName;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.network.GetSenateUrl;
import ctrip.android.view.myctrip.network.GetWalletAccountAuth;
import ctrip.android.view.myctrip.network.MyFavoriteStat;
import ctrip.business.comm.SOTPClient;

import java.util.ArrayList;
import java.util.List;

public class ModelResults {
    /**
     * Has no fields, so an instance carries nothing beyond its type.
     */
    public static class EmptyResult {
    }

    public static class StatusResult {
        public boolean success;
        public StatusResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * Unlike StatusResult it has no constructor, so success starts false until a caller sets it.
     */
    public static class FlagResult {
        public boolean success;
    }

    public static class MessageResult {
        public boolean success;
        public String message;

        public MessageResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * Same fields and constructor as MessageResult; the two differ only as types.
     */
    public static class ErrorMessageResult {
        public boolean success;
        public String message;

        public ErrorMessageResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * The constructor leaves error null until a caller assigns it.
     */
    public static class SotpErrorResult {
        public boolean success;
        public SOTPClient.SOTPError error;

        public SotpErrorResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * It extends TimestampBase, which is declared below it; that is legal for nested static
     * classes. hasMore, orderItems and tipOrders stay false and null after construction, and
     * orderItems can hold any BaseOrderItem subclass.
     */
    public static class OrderListResult extends TimestampBase {
        public boolean success;
        public boolean hasMore;
        public List<BaseOrderItem> orderItems;
        public List<TipOrderEntity> tipOrders;

        public OrderListResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * Supplies the timestamp field to OrderListResult and ExtendedResult; it is 0 until set.
     */
    public static class TimestampBase {
        public long timestamp;
    }

    /**
     * Adds no members to TimestampBase, so an instance carries only the timestamp.
     */
    public static class ExtendedResult extends TimestampBase {
    }

    public static class ActionResult {
        public boolean success;

        public ActionResult(boolean success) {
            this.success = success;
        }
    }

    public static class AssetSummaryResult {
        public boolean success;
        public ArrayList<GetMemberSummaryInfo.MemberAssetSummary> assetSummaries;
        public boolean hasMore;

        public AssetSummaryResult(boolean success) {
            this.success = success;
        }
    }

    public static class MemberOrderStatResult {
        public boolean success;
        public ArrayList<GetMemberSummaryInfo.OrderStatistics> orderStatistics;

        public MemberOrderStatResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * Holds only a count, with no success flag beside it.
     */
    public static class CountResult {
        public int count;

        public CountResult(int count) {
            this.count = count;
        }
    }

    public static class PassengerResult {
        public boolean success;
        public ArrayList<GetCommonPassenger.CommonPassengerInfo> passengers;

        public PassengerResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * It has no success flag and no constructor, so cardProfile is null until assigned.
     */
    public static class CardProfileHolder {
        public GetBlackCar.CardProfile cardProfile;
    }


    public static class CustTaxnrResult {
        public boolean success;
        public ArrayList<GetCustTaxnrByCustName.CustInfo> custInfos;

        public CustTaxnrResult(boolean success) {
            this.success = success;
        }
    }

    public static class RemindTipResult {
        public boolean success;
        public ArrayList<GetRemindInfo.TipItem> tipItems;

        public RemindTipResult(boolean success) {
            this.success = success;
        }
    }

    public static class BrowseHistoryResult {
        public boolean success;
        public ArrayList<GetBrowseHistoryCount.ChannelHistoryCountInfo> channelHistoryCounts;

        public BrowseHistoryResult(boolean success) {
            this.success = success;
        }
    }

    public static class FavoriteStatResult {
        public boolean success;
        public ArrayList<MyFavoriteStat.StatList> statLists;

        public FavoriteStatResult(boolean success) {
            this.success = success;
        }
    }

    public static class RemindGroupResult {
        public boolean success;
        public ArrayList<GetRemindInfo.RemindGroupInfos> remindGroups;

        public RemindGroupResult(boolean success) {
            this.success = success;
        }
    }

    public static class RemindInfoResult {
        public boolean success;
        public ArrayList<GetRemindInfo.RemindInfos> remindInfos;

        public RemindInfoResult(boolean success) {
            this.success = success;
        }
    }

    public static class VerifyResult {
        public boolean success;
        public VerifyResult(boolean success) {
            this.success = success;
        }
    }

    /**
     * The constructor sets both fields together; it does not check response, so a null response is
     * stored as given.
     */
    public static class WalletAuthResult {
        public boolean success;
        public GetWalletAccountAuth.GetFinanceUserVerifyResponse response;

        public WalletAuthResult(boolean success, GetWalletAccountAuth.GetFinanceUserVerifyResponse response) {
            this.success = success;
            this.response = response;
        }
    }

    public static class SenateUrlResult {
        public boolean success;
        public GetSenateUrl.GetSenateResponse response;

        public SenateUrlResult(boolean success, GetSenateUrl.GetSenateResponse response) {
            this.success = success;
            this.response = response;
        }

        /**
         * The no-argument form leaves success false and response null until they are assigned.
         */
        public SenateUrlResult() {
        }
    }
}
