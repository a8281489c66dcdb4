/*
 * Turns a schema URI into navigation to personal-centre pages, chosen by the formatted page name
 * from CtripSchemaURL. Some names build an Intent and fall through to a shared start step at the
 * end. Others hand off to Bus.callData or ToolBarManager and return true at once, and unknown
 * names return false. The boolean tells the caller whether the URI was handled.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.business.schema.CtripSchemaURL;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.CtripURLUtil;

import java.util.HashMap;

public class MyCtripSchemaRouter {
    /**
     * A non-null ASMUtils handler takes over the whole call. A null context or an empty page name
     * returns false before any Intent is built.
     */
    public static boolean route(Context context, Uri uri) {
        if (ASMUtils.getInterface("bfe1e0e4149b82b3db5ab22fb0cf3fd3", 1) != null) {
            return (Boolean) ASMUtils.getInterface("bfe1e0e4149b82b3db5ab22fb0cf3fd3", 1).accessFunc(1,
                    new Object[]{context, uri}, null);
        }
        CtripSchemaURL ctripSchemaURL = new CtripSchemaURL(uri);
        String pageName = ctripSchemaURL.getFormatedPageName();
        if (TextUtils.isEmpty(pageName) || context == null) {
            return false;
        }

        Intent intent = new Intent();
        if (pageName.equals("myctrip_home")) {  //个人中心首页
            intent.setClass(context, (Class) Bus.callData(null, "home/GET_HOME_CLASSNAME"));
            intent.putExtra("HOME_PAGE_INDEX", 3);
        } else if (pageName.equals("myctrip_myaccount")) {
            // The cache bean is wrapped in a CtripPageExchangeModel under the key
            // CtripBaseExchangeModel. Both sub-branches below copy this bundle into the intent
            // extras at the end.
            MemberGradeUpCacheBean cacheBean = new MemberGradeUpCacheBean();
            Bundle bundle = new Bundle();
            CtripPageExchangeModel pageData = new CtripPageExchangeModel();
            pageData.setViewData(cacheBean);
            bundle.putParcelable("CtripBaseExchangeModel", pageData);
            HashMap<String, String> urlValues = CtripURLUtil.getValueMap(uri);
            // backFrom=T, in any case, opens MyCtripUserInfoActivity and also nests the bundle
            // under myctrip_user_info. The inner checks rely on the outer null test of urlValues.
            if (urlValues != null && urlValues.containsKey("backFrom") && urlValues.get("backFrom").equalsIgnoreCase("T")) {
                if (urlValues.containsKey("needLoginOut") && urlValues.get("needLoginOut").equalsIgnoreCase("T")) {
                    bundle.putString("from", "myctriphome");
                    cacheBean.needLoginOut = true;
                }

                intent.putExtra("myctrip_user_info", bundle);
                intent.setClass(context, MyCtripUserInfoActivity.class);
            } else {
                if (urlValues != null && urlValues.containsKey("needLoginOut") && urlValues.get("needLoginOut").equalsIgnoreCase("T")) {
                    intent.putExtra("from", "myctriphome");
                    cacheBean.needLoginOut = true;
                }
                // A from parameter overwrites the extra set just above, since both use the key
                // from. For example, needLoginOut=T&from=x leaves from as x. Any from value sets
                // needLoginOut.
                if (urlValues != null && urlValues.containsKey("from")) {
                    intent.putExtra("from", urlValues.get("from"));
                    cacheBean.needLoginOut = true;
                }

                // On tablets the activity class is loaded by name; if it is missing, route returns
                // false and nothing starts.
                if (DeviceInfoUtil.isTablet()) {
                    try {
                        intent.setClass(context, Class.forName("ctrip.android.view.myctrip.tablet.MyctripHomeTableActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    intent.setClass(context, (Class) Bus.callData(null, "home/GET_HOME_CLASSNAME"));
                }
            }
            intent.putExtras(bundle);
        } else if (pageName.equals("myctrip_myaccount_nomyctriphome")) {
            intent.setClass(context, MyCtripUserInfoActivity.class);
            //设置
        } else if (pageName.equals("myctrip_setconfig")) {
            intent.setClass(context, SettingActivity.class);
            //常用信息
        } else if (pageName.equals("myctrip_commoninfo")) {
            intent.setClass(context, CommonInfoActivity.class);
            //浏览记录
        } else if (pageName.equals("myctrip_viewhistory")) {
            // Reports the URI as handled without opening anything.
            return true;
            //发票列表
        } else if (pageName.equals("widget_invoice_main")) {
            Bus.callData(context, "myctrip/goToInvoiceList");
            return true;
            //常用旅客
        } else if (pageName.equals("widget_person_main")) {
            Bus.callData(context, "myctrip/goToPassengerList");
            return true;
            //常用地址
        } else if (pageName.equals("widget_address_main")) {
            Bus.callData(context, "myctrip/goToAddressList");
            return true;
        } else if (pageName.equals("widget_visa_main")) {
            Bus.callData(context, MyCtripConstants.BIZNAME_GOTO_VISA_LIST);
            return true;
            //更多
        } else if (pageName.equals("myctrip_more")) {
            ToolBarManager.openMoreActivity(context);
            return true;
        } else {
            return false;
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. setPackage limits resolution to this app's own package.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        return true;
    }
}
