/*
 * Turns a My Ctrip page ID into an explicit Intent and starts it from the given context. Most IDs
 * pick a fixed activity class, and the home and account IDs get the home class from a Bus call.
 * Two widget IDs hand navigation to Bus and return, and the view history ID returns with nothing
 * opened.
 */
package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.view.myctrip.views.CommonInfoActivity;
import ctrip.android.view.myctrip.views.invoice.InvoiceTitleListActivity;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.bus.Bus;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.userinfo.MemberGradeUpCacheBean;

/**
 * 「我的携程」打开的页面
 * 
 */
public class MyctripPageLauncher {
	public static void openPage(Context context, String pageID) {
		// A null context or an empty ID returns before any intent is built.
		if (TextUtils.isEmpty(pageID) || context == null)
			return;

		Intent intent = new Intent();

		if (pageID.equals("myctrip_home")) {
			Class<?> pgClazz = (Class<?>) Bus.callData(null, "publicproduct/GET_HOME_CLASSNAME");
			intent.setClass(context, pgClazz);
			// The home case adds a HOME_PAGE_INDEX extra of 3 for the home activity to read.
			intent.putExtra("HOME_PAGE_INDEX", 3);
		} else if (pageID.equals("myctrip_myaccount")) {
			
			// Both the tablet and phone account targets receive a new MemberGradeUpCacheBean
			// wrapped in a CtripPageExchangeModel under the key CtripBaseExchangeModel.
			MemberGradeUpCacheBean bean = new MemberGradeUpCacheBean();
			Bundle bundle = new Bundle();
            CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
            pageExchangeModel.setViewData(bean);
            
            bundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
			
			if(DeviceInfoUtil.isTablet())
			{
				try {
					// On tablets the class is looked up by name at run time; if it is not found,
					// the stack trace is printed and nothing is started.
					Class<?> pgClazz = Class.forName("ctrip.android.view.myctrip.tablet.MyctripHomeTableActivity");
					intent.setClass(context, pgClazz);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					return;
				}
			}
			else
			{
				Class<?> pgClazz = (Class<?>) Bus.callData(null, "publicproduct/GET_HOME_CLASSNAME");
				intent.setClass(context, pgClazz);
			}
			intent.putExtras(bundle);
			

			
			
		} else if (pageID.equals("myctrip_myaccount_nomyctriphome")) {
			intent.setClass(context, MyCtripUserInfoActivity.class);
		} else if (pageID.equals("myctrip_setconfig")) {
			intent.setClass(context, SettingActivity.class);
		} else if (pageID.equals("myctrip_commoninfo")) {
			intent.setClass(context, CommonInfoActivity.class);
		} else if (pageID.equals("myctrip_viewhistory")) {
			// TDDO: 暂不支持
			return;
		} else if (pageID.equals("widget_invoice_main")) {
			intent.setClass(context, InvoiceTitleListActivity.class);
		}
		else if (pageID.equals("widget_person_main")) {
			Bus.callData(context, "myctrip/goToPassengerList");
			return;
		}
		else if (pageID.equals("widget_address_main")) {
			Bus.callData(context, "myctrip/goToAddressList");
			return;
		}

		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		// Limits intent resolution to this app's own package.
		intent.setPackage(context.getPackageName());
		context.startActivity(intent);
	}
	
	
}
