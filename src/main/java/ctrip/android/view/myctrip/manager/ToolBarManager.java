/*
 * Builds the lists of tool entries for a profile screen, each list taken from a remote mobile
 * config when that config parses to a non-empty list, and otherwise from a hard-coded default. The
 * default set backs getToolBarItems, and the VIP-icon set backs getToolBarItemsAlt.
 * requestSenateUrl fetches a link asynchronously and reports it only through the event bus as a
 * SenateUrlResult; getToolBarItemsWithSenate then turns such a response into a list whose last
 * slot holds that link. The class also opens the "more" and about pages and stores the time the
 * scroll tip was shown in shared preferences under one key.
 */
package ctrip.android.view.myctrip.manager;

import ctrip.android.view.myctrip.R;

import android.content.Context;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.ToolBarEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.network.GetSenateUrl;
import ctrip.business.appupdate.CtripAppUpdateManager;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Stateless holder of static helpers; no fields, so every list is rebuilt or re-read on each call.
 * Each method first asks ASMUtils for a handler under the same key and its own index; when one is
 * returned, the call is forwarded to it with the method's arguments and the body below is skipped.
 */
public class ToolBarManager {

    public static List<ToolBarItem> getToolBarItems() {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 1) != null) {
            return (List<ToolBarItem>) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 1).accessFunc(1, new Object[0], null);
        }
        // Stays null unless the config yields at least one item, so null is the single signal for
        // falling back to the defaults below.
        List<ToolBarItem> configItems = null;
        // Config category "MyCtripToolsInfo_80" feeds the plain list; getToolBarItemsAlt reads
        // "MyCtripToolsInfo_87" through the same steps.
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripToolsInfo_80");
        // A missing model or empty content skips parsing entirely and goes straight to the default
        // list.
        if (mobileConfigModel != null && !StringUtil.emptyOrNull(mobileConfigModel.configContent)) {
            try {
                ToolBarEntity toolBarEntity = JsonUtils.parse(mobileConfigModel.configContent, ToolBarEntity.class);
                // A parsed entity with a null or empty toolBarList is treated like no config, so
                // an empty config never produces an empty tool grid.
                if (toolBarEntity != null && !CommonUtil.isListEmpty(toolBarEntity.toolBarList)) {
                    configItems = toolBarEntity.toolBarList;
                }
            } catch (Exception e) {
                // Malformed JSON is only logged; configItems stays null and the defaults are used,
                // so a bad config cannot break the screen.
                LogUtil.e("error in json", e);
            }

        }
        if (configItems == null) {
            configItems = getDefaultToolBarItems();
        }
        return configItems;
    }

    /**
     * Same lookup as getToolBarItems against a different config category, falling back to the
     * VIP-icon defaults. Because configItems is only assigned a non-empty list and the fallback
     * has 8 entries, the result is never null or empty.
     */
    public static List<ToolBarItem> getToolBarItemsAlt() {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 2) != null) {
            return (List<ToolBarItem>) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 2).accessFunc(2, new Object[0], null);
        }
        List<ToolBarItem> configItems = null;
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory("MyCtripToolsInfo_87");
        if (mobileConfigModel != null && !StringUtil.emptyOrNull(mobileConfigModel.configContent)) {
            try {
                ToolBarEntity toolBarEntity = JsonUtils.parse(mobileConfigModel.configContent, ToolBarEntity.class);
                if (toolBarEntity != null && !CommonUtil.isListEmpty(toolBarEntity.toolBarList)) {
                    configItems = toolBarEntity.toolBarList;
                }
            } catch (Exception e) {
                LogUtil.e("error in json", e);
            }

        }
        if (configItems == null) {
            configItems = getDefaultVipToolBarItems();
        }
        return configItems;
    }

    /**
     * Returns 12 new items in a fixed order, with "more" last. Each item gets either a single
     * linkUrl or the fatUrl/uatUrl/proUrl trio; this class only fills these fields and never reads
     * them. Arrays.asList gives a fixed-size list: set works, add and remove throw.
     */
    public static List<ToolBarItem> getDefaultToolBarItems() {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 3) != null) {
            return (List<ToolBarItem>) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 3).accessFunc(3, new Object[0], null);
        }
        ToolBarItem groupItem = new ToolBarItem();
        groupItem.title = "我的社区";
        groupItem.metricCode = "c_myctrip_group";
        groupItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_group;
        groupItem.fatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";
        groupItem.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";
        groupItem.proUrl = "https://m.travel.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";

        ToolBarItem questionnaire = new ToolBarItem();
        questionnaire.title = "用户调研";
        questionnaire.metricCode = "c_myctrip_my_questionnaire";
        questionnaire.imgUrl = "drawable://" + R.drawable.myctrip_tool_questionnaire;
        questionnaire.linkUrl = "http://questionnaire.travel.example/questionnaireonline/qOnline.do?c1=f99c7979-5c54-4e7b-80e0-753b751fd678&language=C";

        ToolBarItem assistantItem = new ToolBarItem();
        assistantItem.title = "飞行助手";
        assistantItem.metricCode = "c_myctrip_flight_state";
        assistantItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_flight_assistant;
        assistantItem.linkUrl = "/rn_flight_assistant/_crn_config?CRNModuleName=flight_assistant&CRNType=1";

        ToolBarItem insuranceItem = new ToolBarItem();
        insuranceItem.title = "我的保险";
        insuranceItem.metricCode = "c_myctrip_my_insurance";
        insuranceItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_insurance;
        insuranceItem.fatUrl = "http://m.fat340.qa.nt.internal.example/webapp/myinsurance?navBarStyle=white&isHideNavBar=YES";
        insuranceItem.uatUrl = "http://m.uat.qa.nt.internal.example/webapp/myinsurance?navBarStyle=white&isHideNavBar=YES";
        insuranceItem.proUrl = "https://m.travel.example/webapp/myinsurance?navBarStyle=white&isHideNavBar=YES";

        ToolBarItem lifeJourney = new ToolBarItem();
        lifeJourney.title = "一生旅行";
        lifeJourney.metricCode = "c_travel_life";
        lifeJourney.imgUrl = "drawable://" + R.drawable.myctrip_tool_life_journey;
        lifeJourney.fatUrl = "http://m.fat340.qa.nt.internal.example/webapp/you/lifejourney/home";
        lifeJourney.uatUrl = "http://m.uat.qa.nt.internal.example/webapp/you/lifejourney/home";
        lifeJourney.proUrl = "https://m.travel.example/webapp/you/lifejourney/home";

        ToolBarItem cooprationItem = new ToolBarItem();
        cooprationItem.title = "我要合作";
        cooprationItem.metricCode = "c_myctrip_newcooperation";
        cooprationItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_cooperation;
        cooprationItem.fatUrl = "http://m.uat.qa.nt.internal.example/webapp/more/cooperation.html";
        cooprationItem.uatUrl = "http://m.uat.qa.nt.internal.example/webapp/more/cooperation.html";
        cooprationItem.proUrl = "http://m.travel.example/webapp/more/cooperation.html";

        ToolBarItem eInvoiceItem = new ToolBarItem();
        eInvoiceItem.title = "电子发票";
        eInvoiceItem.metricCode = "c_myctrip_bill";
        eInvoiceItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_e_invoice;
        eInvoiceItem.fatUrl = "https://m.app.fat406.qa.nt.internal.example/webapp/eInvoice";
        eInvoiceItem.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/eInvoice";
        eInvoiceItem.proUrl = "https://m.travel.example/webapp/eInvoice";

        ToolBarItem journeys = new ToolBarItem();
        journeys.title = "出行清单";
        journeys.metricCode = "c_myctrip_my_list";
        journeys.imgUrl = "drawable://" + R.drawable.myctrip_tool_journeys;
        journeys.fatUrl = "http://m.app.fat67.qa.nt.internal.example/webapp/vacations/vtm/tripList";
        journeys.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/vacations/vtm/tripList";
        journeys.proUrl = "https://m.travel.example/webapp/vacations/vtm/tripList";

        ToolBarItem shoppinglist = new ToolBarItem();
        shoppinglist.title = "旅购清单";
        shoppinglist.metricCode = "c_myctrip_my_shoppinglist";
        shoppinglist.imgUrl = "drawable://" + R.drawable.myctrip_tool_shopping_list;
        shoppinglist.fatUrl = "http://m.app.fat67.qa.nt.internal.example/webapp/vacations/vtm/shopList";
        shoppinglist.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/vacations/vtm/shopList";
        shoppinglist.proUrl = "https://m.travel.example/webapp/vacations/vtm/shopList";

        ToolBarItem wikiUpdateItem = new ToolBarItem();
        wikiUpdateItem.title = "离线攻略";
        wikiUpdateItem.metricCode = "c_myctrip_traveltips";
        wikiUpdateItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_offline_guide;
        wikiUpdateItem.linkUrl = "ctrip://wireless/destination/toWikiList";

        ToolBarItem translateItem = new ToolBarItem();
        translateItem.title = "翻译助手";
        translateItem.metricCode = "c_myctrip_my_translate";
        translateItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_translate;
        translateItem.linkUrl = "ctrip://wireless/home_more_translate_tool?pagesign=myctrip_toolkit";

        // Last entry, which links to the more page; openMoreActivity is the direct Java route to
        // that same screen.
        ToolBarItem moreItem = new ToolBarItem();
        moreItem.title="更多";
        moreItem.metricCode = "c_myctrip_more";
        moreItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_more;
        moreItem.linkUrl = "ctrip://wireless/myctrip_more";

        return Arrays.asList(groupItem, questionnaire, assistantItem, insuranceItem, lifeJourney, cooprationItem, eInvoiceItem, journeys, shoppinglist, wikiUpdateItem, translateItem,moreItem);
    }


    /**
     * Returns 8 new items, each with both imgUrl and vipImgUrl icons. Its last item is the one
     * getToolBarItemsWithSenate overwrites when this list is the fallback.
     */
    public static List<ToolBarItem> getDefaultVipToolBarItems() {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 4) != null) {
            return (List<ToolBarItem>) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 4).accessFunc(4, new Object[0], null);
        }
        // Items here use the v-prefixed drawables plus a second icon in vipImgUrl, unlike the
        // plain default set, which fills only imgUrl.
        ToolBarItem infoItem = new ToolBarItem();
        infoItem.title="常用信息";
        infoItem.metricCode="c_common_info";
        infoItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_info;
        infoItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_info_vip;
        infoItem.linkUrl = "ctrip://wireless/myctrip_commoninfo";

        ToolBarItem payItem = new ToolBarItem();
        payItem.title ="银联付款码";
        payItem.metricCode ="c_myctrip_pay";
        payItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_pay_code;
        payItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_pay_code_vip;
        payItem.linkUrl = "ctrip://wireless/pay_qrcode?needlogin=1&minappver=716.002&source=myctrip";

        ToolBarItem listItem = new ToolBarItem();
        listItem.title="出行清单";
        listItem.metricCode = "c_myctrip_my_list";
        listItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_journeys;
        listItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_journeys_vip;
        listItem.fatUrl = "http://m.app.fat67.qa.nt.internal.example/webapp/vacations/vtm/tripList";
        listItem.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/vacations/vtm/tripList";
        listItem.proUrl = "https://m.travel.example/webapp/vacations/vtm/tripList";

        ToolBarItem assistantItem = new ToolBarItem();
        assistantItem.title ="航班助手";
        assistantItem.metricCode ="c_myctrip_flight_state";
        assistantItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_flight_assistant;
        assistantItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_flight_assistant_vip;
        assistantItem.fatUrl = "https://m.fat35.qa.nt.internal.example/webapp/flight/schedule/detail.html?origin=07&isHideNavBar=YES";
        assistantItem.uatUrl = "https://m.fat35.qa.nt.internal.example/webapp/flight/schedule/detail.html?origin=07&isHideNavBar=YES";
        assistantItem.proUrl = "https://m.travel.example/webapp/flight/schedule/detail.html?origin=07&isHideNavBar=YES";

        ToolBarItem lifeJourney = new ToolBarItem();
        lifeJourney.title = "一生旅行";
        lifeJourney.metricCode = "c_travel_life";
        lifeJourney.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_life_journey;
        lifeJourney.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_life_journey_vip;
        lifeJourney.fatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/lifejourney/entrance";
        lifeJourney.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/lifejourney/entrance";
        lifeJourney.proUrl = "https://m.travel.example/webapp/mytravels/travels?isHideNavBar=YES";

        ToolBarItem codeItem = new ToolBarItem();
        codeItem.title ="会员权益码";
        codeItem.metricCode ="c_myctrip_showcard";
        codeItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_rights_code;
        codeItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_rights_code_vip;
        codeItem.fatUrl = "https://m.fat411.qa.nt.internal.example/webapp/membercenter/code?isHideNavBar=YES";
        codeItem.uatUrl = "https://m.fat411.qa.nt.internal.example/webapp/membercenter/code?isHideNavBar=YES";
        codeItem.proUrl = "https://m.travel.example/webapp/membercenter/code?isHideNavBar=YES";

        ToolBarItem travelItem = new ToolBarItem();
        travelItem.title="我的旅拍";
        travelItem.metricCode ="c_myctrip_newcommunity";
        travelItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_travel_photo;
        travelItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_travel_photo_vip;
        travelItem.fatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";
        travelItem.uatUrl = "https://m.uat.qa.nt.internal.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";
        travelItem.proUrl = "https://m.travel.example/webapp/you/livestream/gsUser?isHideHeader=true&isHideNavBar=YES";

        ToolBarItem questionnaire = new ToolBarItem();
        questionnaire.title = "用户调研";
        questionnaire.metricCode = "c_myctrip_my_questionnaire";
        questionnaire.imgUrl = "drawable://" + R.drawable.myctrip_tool_v_questionnaire;
        questionnaire.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_v_questionnaire_vip;
        // This questionnaire sits last in the list, so it is the entry dropped when the senate
        // item is inserted.
        questionnaire.linkUrl = "http://questionnaire.travel.example/questionnaireonline/qOnline.do?c1=91b0f59b-d95a-4964-8d8b-d0b7340542a5&language=C";

        return Arrays.asList(infoItem, payItem, listItem, assistantItem, lifeJourney, codeItem, travelItem, questionnaire);
    }

    /**
     * Only a CtripBaseActivity can start the more screen; any other Context, including null, makes
     * the call return without doing anything.
     */
    public static void openMoreActivity(Context context) {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 5) != null) {
             ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 5).accessFunc(5, new Object[]{context}, null);
            return;
        }
        if (!(context instanceof CtripBaseActivity)) return;
        MyCtripMoreActivity.start((CtripBaseActivity) context);
    }

    /**
     * clickType selects whether the tap also counts as seeing the new version; the page opened is
     * the same either way.
     */
    public static void showAboutPage(int clickType, CtripBaseActivity activity) {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 6) != null) {
             ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 6).accessFunc(6, new Object[]{new Integer(clickType), activity}, null);
            return;
        }
        // Only a positive clickType sets the flag to true; 0 or a negative value leaves it as it
        // was, and nothing here ever clears it.
        if (clickType > 0)
            CtripAppUpdateManager.setHaveClickNewVersion(true);
        // The config switch picks between a fixed relative path with HY3TYPE=1 and the URL that
        // H5MyCtripURL returns for the about type's ordinal.
        boolean aboutSwitch = CtripH5Manager.getAboutHy3SwitchConfig();
        CtripH5Manager.goToH5Container(activity,
                aboutSwitch ? "/about/common/about/index?HY3TYPE=1" : H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_About_Ctrip.ordinal()), null);
    }

    /**
     * Fire-and-forget: returns at once, and the outcome arrives later only as a SenateUrlResult on
     * CtripEventBus, in both the success and error cases. Listeners must be registered before the
     * response comes back to receive it.
     */
    public static void requestSenateUrl() {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 8) != null) {
             ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 8).accessFunc(8, new Object[0], null);
            return;
        }
        GetSenateUrl.GetSenateResquest request = new GetSenateUrl.GetSenateResquest();
        // The request object supplies both the path and the body, and the response class tells the
        // client what type to parse the reply into.
        CTHTTPRequest httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetSenateUrl.GetSenateResponse.class);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<GetSenateUrl.GetSenateResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<GetSenateUrl.GetSenateResponse> response) {
                if (ASMUtils.getInterface("8b3d8ff0eeb9cc3fd3df262027f317ba", 1) != null) {
                     ASMUtils.getInterface("8b3d8ff0eeb9cc3fd3df262027f317ba", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // Success means a resultCode of exactly 0; any other code still posts the bean,
                // but with isOk false, so listeners should check isOk before using the URL.
                boolean isOk = response.responseBean.resultCode == 0;
                // The body is read through response.responseBean, so this branch expects a parsed
                // bean to be present.
                CtripEventBus.post(new ModelResults.SenateUrlResult(isOk, response.responseBean));
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("8b3d8ff0eeb9cc3fd3df262027f317ba", 2) != null) {
                     ASMUtils.getInterface("8b3d8ff0eeb9cc3fd3df262027f317ba", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }
                // Network or parse failures post isOk false with a null response, so a listener
                // must not hand this result to getToolBarItemsWithSenate.
                CtripEventBus.post(new ModelResults.SenateUrlResult(false, null));
            }
        });
    }

    /**
     * response must be non-null, because its senateUrl is read directly with no check. The senate
     * link is taken as is, with no empty check.
     */
    public static List<ToolBarItem> getToolBarItemsWithSenate(GetSenateUrl.GetSenateResponse response) {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 9) != null) {
            return (List<ToolBarItem>) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 9).accessFunc(9, new Object[]{response}, null);
        }
        ToolBarItem senateItem = new ToolBarItem();
        senateItem.linkUrl = response.senateUrl;
        senateItem.title = "参议院";
        senateItem.metricCode = "c_myctrip_order_club";
        senateItem.imgUrl = "drawable://" + R.drawable.myctrip_tool_senate;
        senateItem.vipImgUrl = "drawable://" + R.drawable.myctrip_tool_senate_vip;

        // The senate entry takes the place of the last tool.
        List<ToolBarItem> list = getToolBarItemsAlt();
        // With the 8-item VIP fallback, index 7 (the questionnaire) is overwritten, so the list
        // stays 8 long with the senate item last. A config list gets the same treatment, and set
        // only works if that list allows replacement.
        if (list != null && list.size() > 0) {
            list.set(list.size() - 1, senateItem);
        }
        return list;
    }

    /**
     * Reads the value that setScrollTipsShowTime writes; both must use the same key string.
     * Returns 0 when nothing has been stored yet.
     */
    public static long getScrollTipsShowTime(Context context) {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 10) != null) {
            return (long) ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 10).accessFunc(10, new Object[]{context}, null);
        }
        // The 0L default makes a first launch read as 0 rather than null.
        Object storedTime = SharedPreferenceUtil.get(context, "myctrip_scroll_tips_show_time", 0L);
        // The stored Object is unboxed as a Long, so the key must only ever hold a long value; the
        // null check maps a missing entry to 0.
        return storedTime == null ? 0 : (long) storedTime;
    }

    public static void setScrollTipsShowTime(Context context, long showTime) {
        if (ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 11) != null) {
             ASMUtils.getInterface("912461201ecb151e0465a7a1c957b185", 11).accessFunc(11, new Object[]{context, new Long(showTime)}, null);
            return;
        }
        // Overwrites any earlier time under the shared key; no history is kept, only the latest
        // value.
        SharedPreferenceUtil.put(context, "myctrip_scroll_tips_show_time", showTime);
    }
}
