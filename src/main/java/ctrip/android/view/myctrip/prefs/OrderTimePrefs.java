/*
 * Stores three order time strings in a private SharedPreferences file: unpaid, not yet gone out
 * and uncommented. Every getter and setter goes through putPrefValue or getPrefValue. When a
 * member is logged in and a user model exists, these prefix the key with the user ID, so each
 * member keeps separate values and everyone else shares the bare keys. An unset key reads back as
 * "".
 */
package ctrip.android.view.myctrip.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.login.UserInfoViewModel;

public class OrderTimePrefs {
	private SharedPreferences prefs;
	
	public OrderTimePrefs(Context context) {
		prefs = context.getSharedPreferences("ctrip_myctrip.prefs", Context.MODE_PRIVATE);
	}
	
	public void setUnpayOrderTime(String orderTime) {
		putPrefValue("unpay_order_datetime", orderTime);
	}
	
	public String getUnpayOrderTime() {
		return getPrefValue("unpay_order_datetime", "");
	}

	public void setNoGoOutOrderTime(String orderTime) {
		putPrefValue("nogoout_order_datetime", orderTime);
	}

	public String getNoGoOutOrderTime() {
		return getPrefValue("nogoout_order_datetime", "");
	}
	
	public void setUncommentOrderTime(String orderTime) {
		putPrefValue("uncomment_order_datetime", orderTime);
	}
	
	public String getUncommentOrderTime() {
		return getPrefValue("uncomment_order_datetime", "");
	}
	
	private void putPrefValue(String key, String value) {
		// For user 123 the key becomes "123_unpay_order_datetime". A read made in a different
		// login state looks up a different key and misses the value.
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
			UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
			if (userInfoViewModel != null)
				key = userInfoViewModel.userID + "_" + key;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns only after the write ends.
		editor.commit();
	}
	
	/**
	 * Applies the same prefix rule as putPrefValue, so a value written as a member is read back as
	 * that member; defValue is returned when the key is absent.
	 */
	private String getPrefValue(String key, String defValue) {
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
			UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
			if (userInfoViewModel != null)
				key = userInfoViewModel.userID + "_" + key;
		}
		return prefs.getString(key, defValue);
	}
}
