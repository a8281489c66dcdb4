// Stand-in for the member back end's services of the data layer: profile, password, orders, statistics, reminders, counters (part of MemberServer).
package ctrip.localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.EncryptUtil;

/**
 * Lists kept per member (Member.list(name)): "favorites" {bizType, name}, "promocodes", "groupTickets",
 * "travelTags" (TagInfoModel), "recommends" (ProductInfoModel, with tagID), "reminds" (RemindInfos), "remindGroups",
 * "tips" (TipItem), "browseHistory" {key, value}, "expiredDocuments", "rights"; objects (Member.store(name)):
 * "assets" (asset summary), "wallet" {RealNameStatus, Url, ButtonTxt}, "grade" {Grade, SVIP}, "senate" {senateUrl},
 * "remindConfig" {biztype: isOpen}, "ignoredCards" {passengerId_cardtype: true}, "cardProfile" {cardStatus, cardType},
 * "medals" {JumpUrl}; counters: "newMedals", "favoriteNotify".
 */
final class MemberRoutes {
    private MemberRoutes() {
    }

    /** Order states: an order's "status". */
    static final String AWAIT_PAY = "AwaitPay";
    static final String NOT_TRAVEL = "NotTravel";
    static final String AWAIT_REVIEW = "AwaitReview";

    static void install() {
        // ---- numbered services ----
        MemberServer.route("95003201", MemberRoutes::modifyUser);
        MemberServer.route("95003301", MemberRoutes::changePassword);
        MemberServer.route("95007101", MemberRoutes::orderStatistics);
        MemberServer.route("95007301", MemberRoutes::nonOrderStatistics);
        MemberServer.route("95007402", request -> {
            JSONObject answer = ok("resultCode");
            answer.put("tagsList", MemberServer.get().signedIn().list("travelTags"));
            return answer;
        });
        MemberServer.route("95007403", MemberRoutes::recommends);
        MemberServer.route("95007405", request -> {
            JSONArray orders = new JSONArray();
            for (JSONObject order : MemberServer.get().signedIn().orders) {
                if (NOT_TRAVEL.equals(order.getString("status"))) {
                    JSONObject tip = new JSONObject();
                    tip.put("bizType", order.getString("bizType"));
                    tip.put("status", order.getString("orderStatusName"));
                    tip.put("title", order.getString("orderTitle"));
                    tip.put("departDate", order.getString("departDate"));
                    tip.put("departTime", order.getString("departTime"));
                    tip.put("url", order.getString("url"));
                    tip.put("tipType", "NotTravelOrder");
                    orders.add(tip);
                }
            }
            JSONObject answer = ok("resultCode");
            answer.put("ordersList", orders);
            return answer;
        });
        MemberServer.route("95007404", request -> {
            JSONObject answer = ok("resultCode");
            answer.putAll(MemberServer.get().signedIn().store("assets"));
            return answer;
        });
        // ---- JSON services ----
        MemberServer.route("10090/GetUserInfo", MemberRoutes::userInfo);
        MemberServer.route("10090/SaveAvatarName", MemberRoutes::saveAvatar);
        MemberServer.route("10098/GetOrderWithBM", MemberRoutes::orderPage);
        MemberServer.route("10098/GetMemberOrderStatisticsWithBM", MemberRoutes::memberOrderStatistics);
        MemberServer.route("11312/GetOrdersTip", MemberRoutes::orderTips);
        MemberServer.route("10098/GetMemberSummaryInfo", request -> {
            MemberServer.Member member = MemberServer.get().signedIn();
            JSONObject grade = member.store("grade");
            JSONObject answer = new JSONObject();
            answer.put("Grade", grade.containsKey("Grade") ? grade.getString("Grade") : String.valueOf(member.profile.vipGrade));
            answer.put("SVIP", grade.getBooleanValue("SVIP"));
            answer.put("MemberAssetSummaries", member.list("assetSummaries"));
            return answer;
        });
        MemberServer.route("10098/GetFinanceUserVerify", request -> {
            JSONObject answer = ok("ResultCode");
            answer.putAll(MemberServer.get().signedIn().store("wallet"));
            return answer;
        });
        MemberServer.route("13671/getRemind", request -> {
            JSONObject answer = status();
            answer.put("remindInfos", openReminds(MemberServer.get().signedIn(), "reminds"));
            return answer;
        });
        MemberServer.route("13671/getRemindGroup", request -> {
            JSONObject answer = status();
            answer.put("remindGroupInfos", openReminds(MemberServer.get().signedIn(), "remindGroups"));
            return answer;
        });
        MemberServer.route("13671/saveremindconfig", request -> {
            JSONObject config = MemberServer.get().signedIn().store("remindConfig");
            JSONArray configs = request.getJSONArray("configs");
            for (int i = 0; configs != null && i < configs.size(); i++) {
                JSONObject item = configs.getJSONObject(i);
                config.put(item.getString("biztype"), item.getBooleanValue("isOpen"));
            }
            return status();
        });
        MemberServer.route("13867/ignoreCardRemind", request -> {
            MemberServer.Member member = MemberServer.get().signedIn();
            member.store("ignoredCards").put(request.getString("passengerId") + "_" + request.getString("cardtype"), true);
            HomeReminds.dropIgnoredCard(member, request.getString("passengerId"), request.getString("cardtype"));
            return status();
        });
        MemberServer.route("13671/getTips", MemberRoutes::tips);
        MemberServer.route("11298/getBrowseHistoryCount", request -> {
            JSONObject answer = new JSONObject();
            answer.put("result", ok("resultCode"));
            answer.put("channelHistoryCountInfos", MemberServer.get().signedIn().list("browseHistory"));
            return answer;
        });
        MemberServer.route("10108/MyFavoritesStat", MemberRoutes::favoriteStat);
        MemberServer.route("10279/GetFavoriteNotify", request -> {
            JSONObject answer = new JSONObject();
            answer.put("notifyType", MemberServer.get().signedIn().counter("favoriteNotify"));
            return answer;
        });
        MemberServer.Handler medals = request -> {
            JSONObject answer = ok("ResultStatus");
            answer.put("UserMedalCount", MemberServer.get().signedIn().counter("newMedals"));
            answer.put("JumpUrl", MemberServer.get().signedIn().store("medals").getString("JumpUrl"));
            return answer;
        };
        MemberServer.route("10356/GetUserMedalNewCount", medals);
        MemberServer.route("10356/getusermedalcount", medals);
        MemberServer.route("12112/getSenateUrl", request -> {
            JSONObject answer = ok("resultCode");
            answer.put("senateUrl", MemberServer.get().signedIn().store("senate").getString("senateUrl"));
            return answer;
        });
        MemberServer.route("11676/getExpiredDocumentsByUID", request -> {
            JSONObject answer = new JSONObject();
            JSONObject result = new JSONObject();
            result.put("result", "Success");
            answer.put("resultInfo", result);
            answer.put("expiredDocuments", MemberServer.get().signedIn().list("expiredDocuments"));
            return answer;
        });
        MemberServer.route("GetCommonPassenger", request -> {
            MemberServer.get().signedIn();
            JSONArray passengers = new JSONArray();
            for (ctrip.android.personinfo.passenger.model.CtripPassengerModel model : TravellerStore.getInstance().listPassengers()) {
                if (!String.valueOf(model.inforID).equals(request.getString("version"))) {
                    continue;
                }
                JSONObject info = new JSONObject();
                info.put("PassengerID", model.inforID);
                info.put("CNName", model.nameCN);
                info.put("ENName", model.nameEN);
                info.put("Gender", model.gender);
                info.put("Birthday", model.birthday);
                info.put("Nationality", model.nationality);
                info.put("MobilePhone", model.mobilephone);
                passengers.add(info);
            }
            JSONObject answer = new JSONObject();
            answer.put("CommonPassengers", passengers);
            return answer;
        });
        MemberServer.route("11676/getIdCardIsOverdueByUID", request -> {
            MemberServer.get().signedIn();
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            int overdue = 0;
            for (ctrip.android.personinfo.passenger.model.CtripPassengerModel model : TravellerStore.getInstance().listPassengers()) {
                for (ctrip.android.personinfo.idcard.IDCardChildModel card : model.iDCardOperateItemList) {
                    String limit = card.iDCardTimelimit == null ? "" : card.iDCardTimelimit.replaceAll("[^0-9]", "");
                    if (card.iDCardType == 1 && limit.length() >= 8 && limit.substring(0, 8).compareTo(today) < 0) {
                        overdue++;
                    }
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("idCardIsOverdue", overdue);
            return answer;
        });
        MemberServer.route("10778/GetUserProfile", request -> {
            JSONArray profileList = new JSONArray();
            JSONObject profile = MemberServer.get().signedIn().store("cardProfile");
            for (String key : profile.keySet()) {
                JSONObject pair = new JSONObject();
                pair.put("key", key);
                pair.put("value", profile.getString(key));
                profileList.add(pair);
            }
            JSONObject answer = new JSONObject();
            answer.put("profileList", profileList);
            return answer;
        });
        MemberServer.route("13052/getOuterRightsInterestInfo", request -> {
            JSONObject answer = new JSONObject();
            answer.put("userViewOuterRightsInfoList", MemberServer.get().signedIn().list("rights"));
            return answer;
        });
    }

    static JSONObject ok(String codeField) {
        JSONObject answer = new JSONObject();
        answer.put(codeField, 0);
        return answer;
    }

    static JSONObject status() {
        JSONObject answer = new JSONObject();
        answer.put("resultStatus", ok("code"));
        return answer;
    }

    /** 14 digits yyyyMMddHHmmss from a date-time in any of the app's forms; "" when empty. */
    static String digits(String dateTime) {
        String d = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        while (d.length() > 0 && d.length() < 14) {
            d = d + "0";
        }
        return d;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** The member's orders in group status booked at or after begin (and before end, when given). */
    static int countOrders(MemberServer.Member member, String status, String begin, String end) {
        String from = digits(begin);
        String to = digits(end);
        int count = 0;
        for (JSONObject order : member.orders) {
            String booked = digits(order.getString("bookingDate"));
            if (status.equals(order.getString("status"))
                    && (from.isEmpty() || booked.compareTo(from) >= 0)
                    && (to.isEmpty() || booked.compareTo(to) < 0)) {
                count++;
            }
        }
        return count;
    }

    // 95003201: profile change; a nickname another member uses answers -103.
    static JSONObject modifyUser(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONObject answer = new JSONObject();
        String nickname = request.getString("nickname");
        if (nickname != null && nickname.length() > 0) {
            for (MemberServer.Member other : MemberServer.get().members()) {
                if (other != member && nickname.equals(other.profile.nickName)) {
                    answer.put("result", false);
                    answer.put("resultCode", -103);
                    answer.put("resultMessage", "nickname in use");
                    return answer;
                }
            }
        }
        UserInfoViewModel profile = member.profile;
        profile.userName = request.getString("userName");
        profile.mobilephone = request.getString("mobilephone");
        profile.gender = request.getIntValue("gender");
        profile.address = request.getString("address");
        profile.postCode = request.getString("postCode");
        profile.birthday = request.getString("birthday");
        profile.email = request.getString("email");
        if (nickname != null && nickname.length() > 0) {
            profile.nickName = nickname;
        }
        answer.put("result", true);
        answer.put("resultCode", 0);
        answer.put("resultMessage", "");
        return answer;
    }

    // 95003301: password change; the old password must be the member's.
    static JSONObject changePassword(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        String oldPassword;
        String newPassword;
        try {
            oldPassword = EncryptUtil.decrypt(request.getString("oldPassword"));
            newPassword = EncryptUtil.decrypt(request.containsKey("newPassword") ? request.getString("newPassword") : request.getString("passwordNew"));
        } catch (Exception e) {
            throw new MemberServer.Fault(400, "bad password encoding");
        }
        JSONObject answer = new JSONObject();
        if (!oldPassword.equals(member.getPassword())) {
            answer.put("result", 1);
            answer.put("resultMessage", "原密码错误");
        } else {
            member.setPassword(newPassword);
            answer.put("result", 0);
            answer.put("resultMessage", "");
        }
        return answer;
    }

    // 95007101: order counts by group type (2 unpaid, 4 not travelled, 8 awaiting review).
    static JSONObject orderStatistics(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONArray counts = new JSONArray();
        JSONArray groups = request.getJSONArray("myCtripOrderGroupList");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            int type = group.getIntValue("orderGroupType");
            String status = type == 2 ? AWAIT_PAY : type == 4 ? NOT_TRAVEL : type == 8 ? AWAIT_REVIEW : "";
            JSONObject count = new JSONObject();
            count.put("orderGroupType", type);
            count.put("orderCount", countOrders(member, status, group.getString("beginBookingDatetime"), group.getString("endBookingDatetime")));
            counts.add(count);
        }
        JSONObject answer = new JSONObject();
        answer.put("myCtripOrderCountGroupList", counts);
        return answer;
    }

    // 95007301: counts of invoice titles, favorites, promo codes and group tickets.
    static JSONObject nonOrderStatistics(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONObject answer = ok("returnCode");
        answer.put("myInvoiceModel", total(TravellerStore.getInstance().listInvoiceTitles().size()));
        answer.put("myFavoriteModel", total(member.list("favorites").size()));
        answer.put("myPromocodeModel", total(member.list("promocodes").size()));
        answer.put("myGroupTicketModel", total(member.list("groupTickets").size()));
        return answer;
    }

    static JSONObject total(int count) {
        JSONObject total = new JSONObject();
        total.put("totalCount", count);
        return total;
    }

    // 95007403: the recommended products of a tag, one page.
    static JSONObject recommends(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        String tagID = request.getString("tagID");
        JSONArray matching = new JSONArray();
        for (Object item : member.list("recommends")) {
            JSONObject product = (JSONObject) item;
            if (tagID == null || tagID.isEmpty() || tagID.equals(product.getString("tagID"))) {
                matching.add(product);
            }
        }
        JSONObject answer = ok("resultCode");
        answer.put("totalCount", matching.size());
        answer.put("productsList", page(matching, request.getIntValue("pageIndex"), request.getIntValue("pageSize")));
        return answer;
    }

    /** Page index (from 1; 0 counts as 1) of size (0: all). */
    static JSONArray page(JSONArray items, int index, int size) {
        if (size <= 0) {
            return items;
        }
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        JSONArray page = new JSONArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static JSONObject userInfo(JSONObject request) throws MemberServer.Fault {
        JSONArray infos = new JSONArray();
        String uids = request.getString("uids");
        for (String uid : (uids == null ? "" : uids).split(",")) {
            MemberServer.Member member = MemberServer.get().member(uid.trim());
            if (member != null) {
                JSONObject info = new JSONObject();
                info.put("nickName", member.profile.nickName);
                info.put("avatarUrl", avatar(member.profile));
                infos.add(info);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("result", ok("resultCode"));
        answer.put("userInfos", infos);
        return answer;
    }

    static String avatar(UserInfoViewModel profile) {
        for (BasicItemSettingModel item : profile.userIconList) {
            if (item.itemType == 4) {
                return item.itemValue;
            }
        }
        return "";
    }

    // 10090/SaveAvatarName: the member's avatar (the 180x180 entry, type 4).
    static JSONObject saveAvatar(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        String uid = request.getString("uid");
        String url = request.getString("avatarUrl");
        JSONObject answer = new JSONObject();
        if (uid != null && !uid.equals(member.userID) || url == null || url.isEmpty()) {
            answer.put("result", ok("resultCode"));
            answer.getJSONObject("result").put("resultCode", 1);
            return answer;
        }
        boolean found = false;
        for (BasicItemSettingModel item : member.profile.userIconList) {
            if (item.itemType == 4) {
                item.itemValue = url;
                found = true;
            }
        }
        if (!found) {
            member.profile.userIconList.add(new BasicItemSettingModel(4, url));
        }
        answer.put("result", ok("resultCode"));
        return answer;
    }

    // 10098/GetOrderWithBM: the member's orders, newest first, by status class ("All" or a status), one page.
    static JSONObject orderPage(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        String classify = request.getString("OrderStatusClassify");
        JSONArray matching = new JSONArray();
        for (int i = member.orders.size() - 1; i >= 0; i--) {
            JSONObject order = member.orders.get(i);
            if (classify == null || "All".equalsIgnoreCase(classify) || classify.equals(order.getString("status"))) {
                matching.add(order);
            }
        }
        JSONObject answer = ok("ResultCode");
        answer.put("TotalCount", matching.size());
        answer.put("OrderEnities", page(matching, request.getIntValue("PageIndex"), request.getIntValue("PageSize")));
        return answer;
    }

    // 10098/GetMemberOrderStatisticsWithBM: order counts by group name since each group's begin time.
    static JSONObject memberOrderStatistics(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONArray list = new JSONArray();
        JSONArray groups = request.getJSONArray("orderStatisticsGroups");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONObject count = new JSONObject();
            count.put("groupName", group.getString("groupName"));
            count.put("count", countOrders(member, group.getString("groupName"), group.getString("beginBookingDatetime"), group.getString("endBookingDatetime")));
            list.add(count);
        }
        JSONObject answer = new JSONObject();
        answer.put("orderStatisticsGroupList", list);
        return answer;
    }

    // 11312/GetOrdersTip: up to needTipsCount orders not yet travelled, soonest booked first.
    static JSONObject orderTips(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        int max = request.containsKey("needTipsCount") ? request.getIntValue("needTipsCount") : 5;
        JSONArray tips = new JSONArray();
        for (JSONObject order : member.orders) {
            if (NOT_TRAVEL.equals(order.getString("status")) && tips.size() < max) {
                tips.add(order);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("result", ok("resultCode"));
        answer.put("tipOrdersNew", tips);
        answer.put("tipOrders", tips); // the same orders as one-line tips (TipOrderEntity fields)
        return answer;
    }

    /** The reminder entries whose biztype the member has not switched off. */
    static JSONArray openReminds(MemberServer.Member member, String list) {
        JSONObject config = member.store("remindConfig");
        JSONArray open = new JSONArray();
        for (Object item : member.list(list)) {
            String biztype = ((JSONObject) item).getString("biztype");
            if (!Boolean.FALSE.equals(config.getBoolean(biztype))) {
                open.add(item);
            }
        }
        return open;
    }

    // 13671/getTips: each tip is marked when it changed after the member's last visit of its code.
    static JSONObject tips(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONObject visits = new JSONObject();
        JSONArray visitList = request.getJSONArray("visitList");
        for (int i = 0; visitList != null && i < visitList.size(); i++) {
            JSONObject visit = visitList.getJSONObject(i);
            visits.put(visit.getString("code"), visit.getString("lastVisitTime"));
        }
        JSONArray tipList = new JSONArray();
        for (Object item : member.list("tips")) {
            JSONObject tip = ((JSONObject) item).clone();
            String seen = digits(visits.getString(tip.getString("code")));
            String changed = digits(tip.getString("changed"));
            tip.put("isTip", seen.isEmpty() || changed.compareTo(seen) > 0);
            tip.remove("changed");
            tipList.add(tip);
        }
        JSONObject answer = new JSONObject();
        answer.put("tipList", tipList);
        answer.put("resultMsg", "");
        return answer;
    }

    // 10108/MyFavoritesStat: favorites counted by business type.
    static JSONObject favoriteStat(JSONObject request) throws MemberServer.Fault {
        MemberServer.Member member = MemberServer.get().signedIn();
        JSONObject byType = new JSONObject(true);
        for (Object item : member.list("favorites")) {
            String type = ((JSONObject) item).getString("bizType");
            byType.put(type, byType.getIntValue(type) + 1);
        }
        JSONArray stats = new JSONArray();
        int id = 1;
        for (String type : byType.keySet()) {
            JSONObject stat = new JSONObject();
            stat.put("ID", id++);
            stat.put("Name", type);
            stat.put("Count", byType.getIntValue(type));
            stats.add(stat);
        }
        JSONObject answer = ok("ResultCode");
        answer.put("StatList", stats);
        return answer;
    }
}
