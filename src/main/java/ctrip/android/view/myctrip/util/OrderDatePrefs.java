/*
 * Keeps three date-time strings, one per kind of order, in a single private SharedPreferences
 * file. Each public getter and setter passes a fixed key to saveValue or getValue. While a member
 * is logged in, those two methods prefix the key with the user ID, so each logged-in user has
 * separate entries and logged-out use shares unprefixed ones. Reads fall back to an empty string.
 * getInstance lazily creates one shared object, but the constructor is public and can make more.
 */
package ctrip.android.view.myctrip.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.FoundationContextHolder;

/**
 * Title: OrderDatePrefs
 */

public class OrderDatePrefs {

    private SharedPreferences prefs;
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static OrderDatePrefs instance;

    public static OrderDatePrefs getInstance() {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 1) != null) {
            return (OrderDatePrefs) ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 1).accessFunc(1, new Object[0], null);
        }
        if (OrderDatePrefs.instance == null)
            OrderDatePrefs.instance = new OrderDatePrefs();
        return instance;
    }

    /**
     * Every instance opens the same ctrip_myctrip.prefs file, so separate instances still see the
     * same stored values.
     */
    public OrderDatePrefs() {
        prefs = FoundationContextHolder.getApplication()
                .getSharedPreferences("ctrip_myctrip.prefs" , Context.MODE_PRIVATE);
    }

    public void setUnpayOrderDatetime(final String datetime) {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 2) != null) {
            ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 2).accessFunc(2, new Object[]{datetime}, this);
            return;
        }
        saveValue("unpay_order_datetime" , datetime);
    }

    public String getUnpayOrderDatetime() {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 3) != null) {
            return (String) ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 3).accessFunc(3, new Object[0], this);
        }
        // Returns "" when nothing was saved under the current key, including when the login state
        // has changed since the value was saved, because that changes the key.
        return getValue("unpay_order_datetime" , "");
    }

    public void setNogoOutOrderDatetime(String dateTime) {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 4) != null) {
            ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 4).accessFunc(4, new Object[]{dateTime}, this);
            return;
        }
        saveValue("nogoout_order_datetime" , dateTime);
    }

    public String getNogoOutOrderDatetime() {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 5) != null) {
            return (String) ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 5).accessFunc(5, new Object[0], this);
        }
        return getValue("nogoout_order_datetime" , "");
    }

    public void setUncommentOrderDatetime(String dateTime) {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 6) != null) {
            ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 6).accessFunc(6, new Object[]{dateTime}, this);
            return;
        }
        saveValue("uncomment_order_datetime" , dateTime);
    }

    public String getUncommentOrderDatetime() {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 7) != null) {
            return (String) ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 7).accessFunc(7, new Object[0], this);
        }
        return getValue("uncomment_order_datetime" , "");
    }

    private void saveValue(String key, String value) {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 8) != null) {
            ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 8).accessFunc(8, new Object[]{key, value}, this);
            return;
        }

        // For example, with userID 123 logged in, "unpay_order_datetime" becomes
        // "123_unpay_order_datetime"; when logged out or when there is no user model, the bare key
        // is used.
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel model = CtripLoginManager.getUserModel();
            if (model != null) {
                key = String.format("%s_%s" , model.userID , key);
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key , value);
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    private String getValue(String key, String value) {
        if (ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 9) != null) {
            return (String) ASMUtils.getInterface("898ba50e27a3770ebcf53cdab5aeb539", 9).accessFunc(9, new Object[]{key, value}, this);
        }
        // Builds the key exactly as saveValue does, so a value is found only under the same login
        // state and user ID it was saved with.
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel model = CtripLoginManager.getUserModel();
            if (model != null) {
                key = String.format("%s_%s" , model.userID , key);
            }
        }
        // The second parameter is the default, returned when the key is absent.
        return prefs.getString(key , value);
    }

}
