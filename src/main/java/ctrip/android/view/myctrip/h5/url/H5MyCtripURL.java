/*
 * Maps the screen kinds listed in the nested enum to the web page addresses that the hybrid view
 * loads. Callers pass a constant's ordinal, and getUrlByType looks up that constant and builds an
 * address. Most addresses are a named hybrid module's base path plus an index.html fragment route;
 * a few depend on the build environment or on network state. getUrlWithParams sends the
 * registration kind to getRegisterUrl and every other kind to getUrlByType, while the
 * phone-binding kind goes through getMobileStep1Url using static fields that must be set first.
 * Each public method first checks for a handler registered under the class key and its method
 * index and, if one exists, returns that handler's result instead.
 */
package ctrip.android.view.myctrip.h5.url;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.view.h5.url.H5URL;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class H5MyCtripURL {
    /**
     * The int that callers pass to getUrlByType and getUrlWithParams is a constant's ordinal, so
     * declaration order is part of the contract. Adding or moving a constant anywhere but the end
     * shifts the number of every constant after it.
     */
    public enum eH5MyCtripURLType {
        H5MyCtripURLType_None,                        // 无定义
        H5MyCtripURLType_Unused_Order_List,           //未使用订单
        H5MyCtripURLType_Hotel_Order_List,            //国内酒店订单
        H5MyCtripURLType_Can_Comment_Hotel_Order_List,//可点评酒店订单
        H5MyCtripURLType_Group_Hotel_Order_List,      //团购订单
        H5MyCtripURLType_Inland_Flight_Order_List,    //国内机票
        H5MyCtripURLType_Aboard_Flight_Order_List,    //国际机票
        H5MyCtripURLType_Train_Order_List,            //火车票列表
        H5MyCtripURLType_Free_Travel_Order_List,      //随心游订单
        H5MyCtripURLType_Scenichotelx_Travel_Order_List,      //选酒店订单
        H5MyCtripURLType_Gate_Ticket_List,            //门票列表
        H5MyCtripURLType_Taxi_Order_List,             //快车订单列表
        H5MyCtripURLType_Use_Car_Order_List,          //用车列表
        H5MyCtripURLType_About_Ctrip,                 //关于
        H5MyCtripURLType_Cash_Account,                //账户
        H5MyCtripURLType_Consume_Record,              //消费记录
        H5MyCtripURLType_My_Favorite,                 //我的收藏
        H5MyCtripURLType_Feedback,                    //意见反馈
        H5MyCtripURLType_Notice,                      //消息提醒
        H5MyCtripURLType_Gift_Card,                   //我的e卡
        H5MyCtripURLType_ACCOUNT_PASSWORD,            //账户密码
        H5MyCtripURLType_TRAVEL_TICKET_ORDER_LIST,    //车票列表
        H5URLTYPE_TRAVEL_FROM_HOME,
        H5URLType_SET_DEAL_PASSWORD,                    //交易密码-001.1设置交易密码
        H5URLType_RESET_DEAL_PASSWORD,                  //交易密码-002.1重置交易密码
        H5URLType_FORGET_GIFT_CARD_PASSWORD,             //交易密码-003.1忘记I卡交易密码
        H5MyCtripURLType_MY_POINTS,                   //我的积分
        H5MyCtripURLType_TOUR_Travel_Order_LIST  ,           //旅拍订单
        H5MyCtripURLType_MyCoupon  ,           //我的优惠券
        H5MyCtripURLType_Rewards  ,           //奖励中心
        H5MyCtripURLType_Message  ,           //消息列表页
        H5MyCtripURLType_MailSub  ,           //邮箱订阅
        H5MyCtripURLType_Unpay,               //未支付订单
        H5MyCtripURLType_Register,            //注册页
        H5MyCtripURLType_Cruise_Order_List,   //邮轮订单列表
        H5MyCtripURLType_Bus_Order_List,      //汽车票订单列表
        H5MyCtripURLType_AllOrders,           //全部订单
        H5MyCtripURLType_Order_Type,          //订单类型列表
        H5MyCtripURLType_Wallet,        //钱包的首页
        H5MyCtripURLType_Wallet_Amount,        //钱包交易记录
        H5MyCtripURLType_Bracelet,     //绑定手表
        H5MyCtripURLType_Invoice,             //发票
        H5MyCtripURLType_MyCommunity,         //我的社区
        H5MyCtripURLType_LifeTour,         //我的生活之旅
        H5MyCtripURLType_bind_mobilephone,   //绑定手机
        H5MyCtripURLType_VisaOrder_List,//签证订单列表
        H5URLTYPE_INSURANCE_FROMHOME,   // "我的保险"
        H5URLTYPE_MORE_FROMHOME,         //"更多"
        H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST,     // 旅行订阅列表
        H5MyCtripURLType_MYINFO_MEMBERGRADEUP_HELP, // 会员等级升级帮助
        H5MyCtripURLType_MYCtrip_Login,// 登录页
        H5MyCtripURLType_MYCtrip_HomePage,
        H5MyCtripURLType_MYCtrip_ELECTRONICBILL,
        H5MyCtripURLType_MYCtrip_History,
        H5MyCtripURLType_MYCtrip_Order_Calendar, // 订单日历
        H5MyCtripURLType_MYCtrip_Flight_Detail,
        H5MyCtripURLType_MYCtrip_My_Insurance,
        H5MyCtripURLType_MYCtrip_Order_Map,
        H5MyCtripURLType_MYCtrip_Tickets_Cards, // 卡券
        H5MyCtripURLType_MYCtrip_My_Right, // 我的权益
        H5ModuleName_Wallet,// 钱包
    }

    /**
     * Holds the last non-empty phone number handed to getUrlWithParams for registration. It
     * persists for the process and is reused when a later call supplies none.
     */
    public static String mobileNum = "";
    /**
     * Read only by the phone-binding case of getUrlByType. It and flowPrefix must be set before
     * asking for that kind, since the type number alone carries no arguments.
     */
    public static String phoneNumber = "";
    /**
     * Route prefix for the phone-binding page; while it is empty or null, the phone-binding kind
     * yields null.
     */
    public static String flowPrefix = "";

    /**
     * Returns null for H5MyCtripURLType_None and for H5MyCtripURLType_Register, the only constants
     * with no case of their own. Registration addresses come from getUrlWithParams instead.
     */
    public static String getUrlByType(int type) {
        if (ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 1) != null) {
            // new Integer boxes the primitive so it can travel in the Object[] argument array
            // handed to the registered handler.
            return (String) ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 1).accessFunc(1, new Object[]{new Integer(type)}, null);
        }
        // The lookup indexes values() directly, so a negative type, or one at or beyond the
        // constant count, throws ArrayIndexOutOfBoundsException instead of reaching the default
        // case.
        eH5MyCtripURLType urlType = eH5MyCtripURLType.values()[type];
        // Base path of the myctrip hybrid module. Most cases append index.html and a fragment
        // route; for example, the hotel list becomes urlPrefix +
        // "index.html#orders/hotelorderlist".
        String urlPrefix = H5URL.getHybridModuleURL("myctrip");
        String param = "index.html";
        String url = "";
        switch (urlType) {
            case H5MyCtripURLType_Unused_Order_List: {
                url = urlPrefix + param + "#orders/unuseorderlist";
                break;
            }
            case H5MyCtripURLType_Hotel_Order_List: {
                url = urlPrefix + param + "#orders/hotelorderlist";
                break;
            }

            case H5MyCtripURLType_Can_Comment_Hotel_Order_List: {
                url = urlPrefix + param + "#orders/uncommentorderlist";
                break;
            }
            case H5MyCtripURLType_Group_Hotel_Order_List: {
                url = urlPrefix + param + "#orders/tuanorderlist";
                break;
            }
            // Domestic and international flights share one list page, and the page gets no hint of
            // which one was asked for.
            case H5MyCtripURLType_Inland_Flight_Order_List:
            case H5MyCtripURLType_Aboard_Flight_Order_List: {
                url = urlPrefix + param + "#orders/flightorderlist";
                break;
            }
            case H5MyCtripURLType_Train_Order_List: {
                url = urlPrefix + param + "#orders/trainorderlist";
                break;
            }
            case H5MyCtripURLType_Free_Travel_Order_List: {
                url = urlPrefix + param + "#orders/selftravelorderlist";
                break;
            }
            case H5MyCtripURLType_Scenichotelx_Travel_Order_List: {
                url = urlPrefix + param + "#orders/sceneryhotelorderlist";
                break;
            }
            case H5MyCtripURLType_Gate_Ticket_List: {
                url = urlPrefix + param + "#orders/ticketsorderlist";
                break;
            }
            case H5MyCtripURLType_Taxi_Order_List: {
                url = urlPrefix + param + "#orders/taxiorderlist";
                break;
            }
            case H5MyCtripURLType_Use_Car_Order_List: {
                url = urlPrefix + param + "#orders/carorderlist";
                break;
            }

            case H5MyCtripURLType_About_Ctrip: {
                String iconHide = "";
                // iconHide is empty, so nothing is inserted after about. The format call fills
                // %1$d with 0, which gives the route common/about?notice=0.
                url = String.format(urlPrefix + param + "#common/about" + iconHide + "?notice=%1$d", 0);
                break;
            }
            case H5MyCtripURLType_Cash_Account: {
                // Cases that open another module build on that module's own base path rather than
                // urlPrefix, so they follow that module's location, not the myctrip one.
                url = H5URL.getHybridModuleURL("wallet") + "index.html#useraccount";
                break;
            }
            case H5MyCtripURLType_Consume_Record: {
                url = H5URL.getHybridModuleURL("ifinance") + "balance/index.html#couponaccount";
                break;
            }

            case H5MyCtripURLType_My_Favorite: {
                url = H5URL.getHybridModuleURL("favorite") + "index.html#all";
                break;
            }

            case H5MyCtripURLType_Feedback: {
                url = urlPrefix + param + "#common/feedback";
                break;
            }
            case H5MyCtripURLType_Notice: {
                url = urlPrefix + param + "#common/noticelist";
                break;
            }
            case H5MyCtripURLType_Gift_Card: {
                url = H5URL.getHybridModuleURL("lipin") + "index.html#/webapp/lipin/account";
                break;
            }
            case H5MyCtripURLType_ACCOUNT_PASSWORD: {
                url = H5URL.getHybridModuleURL("ifinance") + "account/index.html#editexchangepwd";
                break;
            }
            case H5MyCtripURLType_TRAVEL_TICKET_ORDER_LIST: {
                url = urlPrefix + param + "#orders/travelticketorderlist";
                break;
            }
            case H5URLTYPE_TRAVEL_FROM_HOME:{
                url = H5URL.getHybridModuleURL("lipin") + "index.html";
                break;
            }
            // All three password kinds land on the same wallet change-password route, and which
            // variant was chosen is not passed on.
            case H5URLType_SET_DEAL_PASSWORD:
            case H5URLType_RESET_DEAL_PASSWORD:
            case H5URLType_FORGET_GIFT_CARD_PASSWORD:{
                url = H5URL.getHybridModuleURL("wallet") + "index.html#chgpwd";
                break;
            }

            case H5MyCtripURLType_MY_POINTS: {
                url = H5URL.getHybridModuleURL("cpage") + "index.html#mypoints";
                break;
            }
            case H5MyCtripURLType_TOUR_Travel_Order_LIST: {
                url = urlPrefix + param + "#orders/tuantravelorderlist";
                break;
            }
            case H5MyCtripURLType_MyCoupon: {
                url = H5URL.getHybridModuleURL("promocode") + "index.html#index";
                break;
            }
            case H5MyCtripURLType_Rewards: {
                url = H5URL.getHybridModuleURL("rewards")+"index.html";
                break;
            }
            case H5MyCtripURLType_Message: {
                url = H5URL.getHybridModuleURL("message")+"index.html#messagecenter?comefrom=myctrip";
                break;
            }
            case H5MyCtripURLType_MailSub: {
                url = H5URL.getHybridModuleURL("edmmailsubscribe")+"index.html";
                break;
            }
            case H5MyCtripURLType_Unpay: {
                url = urlPrefix + param + "#orders/unpaidorderlist";
                break;
            }
            case H5MyCtripURLType_Cruise_Order_List: {
                url =  urlPrefix + param + "#orders/cruiseorderlist";
                break;
            }
            case H5MyCtripURLType_VisaOrder_List:{
                url =  urlPrefix + param + "#orders/visaorderlist";
                break;
            }
            case H5MyCtripURLType_Bus_Order_List:{
                url =  urlPrefix + param + "#orders/busorderlist";
                break;
            }
            case H5MyCtripURLType_AllOrders:{
                // The from parameter records whether a connection was detected when the address
                // was built: native_myctrip when online, offline otherwise. The state is sampled
                // once here and is not checked again when the page loads.
                if(NetworkStateUtil.checkNetworkState()){
                    url =  urlPrefix + param + "#orders/allorders?from=native_myctrip";

                }else{
                    url =  urlPrefix + param + "#orders/allorders?from=offline";

                }
                break;
            }
            case H5MyCtripURLType_Order_Type:{
                url =  urlPrefix + param + "#orders/ordertypelist";
                break;
            }
            case H5MyCtripURLType_Wallet:{
                url = H5URL.getHybridModuleURL("wallet")+"index.html?ishidenavbar=yes";
                break;
            }
            case H5MyCtripURLType_Bracelet:{
                url = H5URL.getHybridModuleURL("wallet")+"index.html#wtbdhome?source=11";
                break;
            }
            case H5MyCtripURLType_Wallet_Amount:{
                url = H5URL.getHybridModuleURL("wallet")+"index.html#transacthistory";
                break;
            }
            case H5MyCtripURLType_Invoice:{
                url = H5URL.getHybridModuleURL("invoicemgr")+"index.html";
                break;
            }
            case H5MyCtripURLType_MyCommunity:{
                url= H5URL.getHybridModuleURL("destination") +"user/index.html?ishideheader=yes&ishidenavbar=yes";
                break;
            }
            case H5MyCtripURLType_LifeTour:{
                // getGateWayUrl takes a path instead of a module name, so these addresses are
                // rooted at the gateway rather than at a hybrid module.
                url= H5URL.getGateWayUrl("webapp/you/lifejourney/entrance");
                break;
            }
            case H5MyCtripURLType_MYCtrip_My_Right: {

                // The address is picked by testing the build environment in order: FAT first, then
                // UAT, then any other.
                if(Env.isFAT()){
                    url = "https://contents.travel.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&ishidenavbar=yes&pushcode=act_svip_wx26";
                } else if(Env.isUAT()){
                    url = "https://contents.travel.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&ishidenavbar=yes&pushcode=act_svip_wx26";
                }else{
                    url = "https://contents.travel.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&ishidenavbar=yes&pushcode=act_svip_wx26";
                }
                break;
            }
            case H5MyCtripURLType_MYCtrip_Order_Map:{
                url = H5URL.getHybridModuleURL("myctrip") +  "index.html#orders/ordergmap?type=order";
                break;
            }
            case H5MyCtripURLType_MYCtrip_Order_Calendar:{
                url = H5URL.getHybridModuleURL("myctrip") +  "index.html#orders/unusecalendar";
                break;
            }
            case H5MyCtripURLType_MYCtrip_Flight_Detail:{
                // Test environments get a fixed test-host page and all others a fixed production
                // page, so this case does not use any hybrid module base path.
                if(Env.isTestEnv()){
                    url = "http://w-flight-m.fat36.qa.internal.example/webapp/hybrid/schedule/search.html";
                }else{
                    url = "http://m.travel.example/webapp/hybrid/schedule/search.html";
                }
                break;
            }
            case H5MyCtripURLType_MYCtrip_My_Insurance:{
                url= H5URL.getGateWayUrl("webapp/myinsurance");
                break;
            }
            case H5MyCtripURLType_MYCtrip_Tickets_Cards: {
                url = H5URL.getHybridModuleURL("myctrip") + "index.html#common/cardVouchers";
                break;
            }
            case H5MyCtripURLType_bind_mobilephone: {
                // Uses the static phoneNumber and flowPrefix. When flowPrefix is empty or null the
                // result is null, the same as the default case.
                url =  getMobileStep1Url(phoneNumber, flowPrefix);
                break;
            }
            case H5URLTYPE_INSURANCE_FROMHOME : {
                url =H5URL.getHybridModuleURL("insurance") + "index.html#index";
                break;
            }
            case H5URLTYPE_MORE_FROMHOME : {
                url = urlPrefix + param + "#/more/index";
                break;
            }
            case H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST: {
                url = H5URL.getHybridModuleURL("tour") + "index.html#subscription";
                break;
            }
            case H5MyCtripURLType_MYINFO_MEMBERGRADEUP_HELP : {
                url = H5URL.getHybridModuleURL("myinfo") + "index.html#levelinfo";
                break;
            }
            case H5MyCtripURLType_MYCtrip_Login:{
                url = urlPrefix + param + "#login";
                break;
            }

            case H5MyCtripURLType_MYCtrip_HomePage:{
                // Bare module entry with no fragment, that is urlPrefix + "index.html".
                url = urlPrefix + param;
                break;
            }
            case H5MyCtripURLType_MYCtrip_ELECTRONICBILL:{
                url = "http://m.travel.example/webapp/ElectronicBill/yearbill";
                break;
            }

            case H5MyCtripURLType_MYCtrip_History:{
                url = H5URL.getHybridModuleURL("history") + "index.html";
                break;
            }

            case H5ModuleName_Wallet: {
                // FAT and UAT both use a fixed test-host page; every other environment type falls
                // to the wallet module's accountverified route.
                switch (Env.getNetworkEnvType()){
                    case FAT:
                    case UAT:
                        url = "https://secure.fat18.qa.internal.example/webapp/wallet/accountverified";
                        break;
                    default:
                        url = H5URL.getHybridModuleURL("wallet") + "index.html#accountverified";
                        break;
                }
                // This break leaves the outer switch, because the inner breaks only end the inner
                // one. Without it, control would fall into the None/default case and reset url to
                // null.
                break;
            }

            case H5MyCtripURLType_None:
            default: {
                url = null;
                break;
            }
        }

        return url;
    }

    /**
     * Only the registration kind uses params; for any other type, params is ignored and the result
     * equals getUrlByType(type). A null params with the registration type also goes to
     * getUrlByType, which returns null for it.
     */
    public static String getUrlWithParams(int type, HashMap<String, Object> params) {
        if (ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 2) != null) {
            return (String) ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 2).accessFunc(2, new Object[]{new Integer(type), params}, null);
        }
        String url = "";
        if (type == eH5MyCtripURLType.H5MyCtripURLType_Register.ordinal() && params != null) {
            // The key "MobileNum" is case-sensitive. Any object is accepted and turned into text
            // with toString.
            Object objMobile = params.get("MobileNum");
            if (objMobile != null) {
                String mobile = objMobile.toString();
                // An empty or missing value leaves the stored mobileNum untouched. For example, a
                // first call with MobileNum "123" and a second call with an empty map both yield
                // ...index.html#register?phone=123.
                if (!StringUtil.emptyOrNull(mobile))
                    mobileNum = mobile;
            }
            url = getRegisterUrl(mobileNum);
        } else {
            url = getUrlByType(type);
        }
        return url;
    }

    /**
     * With an empty or null phone, the result is the register module path + "index.html#register".
     * Otherwise "?phone=" and the phone text are appended as given, with no encoding applied.
     */
    public static String getRegisterUrl(String phone) {
        if (ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 3) != null) {
            return (String) ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 3).accessFunc(3, new Object[]{phone}, null);
        }
        String urlPrefix = H5URL.getHybridModuleURL("register");
        String param = "index.html#register";
        if (StringUtil.emptyOrNull(phone)) {
            return urlPrefix + param;
        } else {
            return urlPrefix + param + "?phone=" + phone;
        }
    }


    /**
     * The flowPrefix parameter hides the static field of the same name; getUrlByType passes that
     * field in. Example: flowPrefix "abc/" and phone "123" give the register module path +
     * "index.html#abc/mobile_step1?navBarStyle=white&phone=123".
     */
    public static String getMobileStep1Url(String phone, String flowPrefix) {
        if (ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 4) != null) {
            return (String) ASMUtils.getInterface("971dbabefdecf91262e4badae8dc16da", 4).accessFunc(4, new Object[]{phone, flowPrefix}, null);
        }
        String url = null;
        if (!StringUtil.emptyOrNull(flowPrefix)) {
            String urlPrefix = H5URL.getHybridModuleURL("register");
            String param = "index.html#";
            param += flowPrefix + "mobile_step1?navBarStyle=white";

            if (!StringUtil.emptyOrNull(phone)) {
                // The phone is joined with & because navBarStyle has already opened the query
                // string.
                param += "&phone=" + phone;
            }
            url = urlPrefix + param;
        }
        return url;
    }
}
