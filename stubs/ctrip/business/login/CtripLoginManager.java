// Stand-in for the host's sign-in manager: holds the member that login() signs in (checked by ctrip.localserver.MemberServer); nobody is signed in at start.
package ctrip.business.login;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.localserver.MemberServer;

public class CtripLoginManager {
    private static UserInfoViewModel userModel;
    private static boolean nonMember;
    private static final Map<String, String> session = new HashMap<>();
    private static final List<AutoLoginChangeListener> autoLoginListeners = new ArrayList<>();
    private static CtripLoginModel lastLoginRequest;

    /** Posted on CtripEventBus after each sign-in. loginType 1 is a member sign-in. */
    public static class CtripLoginEvent {
        public boolean success;
        public int loginType;

        public CtripLoginEvent(boolean success, int loginType) {
            this.success = success;
            this.loginType = loginType;
        }
    }

    public interface CountryCodeSelCallBack {
        void onItemClick(GetCountryCode.CountryCodeInfoModel countryCodeInfoModel);
    }

    /** Signs the member in with the password the member server keeps; false (nobody signed in) when they do not match. */
    public static synchronized boolean login(String userID, String password) {
        UserInfoViewModel profile = MemberServer.get().signIn(userID, password);
        userModel = profile;
        nonMember = false;
        session.clear();
        if (profile != null) {
            session.put("USER_ID", profile.userID);
        }
        CtripEventBus.post(new CtripLoginEvent(profile != null, 1));
        return profile != null;
    }

    public static synchronized void logout() {
        userModel = null;
        nonMember = false;
        session.clear();
    }

    public static synchronized boolean isMemberLogin() {
        return userModel != null && !nonMember;
    }

    public static synchronized boolean isNonMemberLogin() {
        return nonMember;
    }

    /** The signed-in member's model; a blank model (no member fields) while nobody is signed in, as the host gives. */
    public static synchronized UserInfoViewModel getUserModel() {
        return userModel != null ? userModel : new UserInfoViewModel();
    }

    public static synchronized String getUserID() {
        return userModel == null ? "" : userModel.userID;
    }

    /** Replaces the signed-in member's model (keeping the member's id). */
    public static synchronized void updateUserModel(UserInfoViewModel model) {
        if (model == null || userModel == null) {
            return;
        }
        UserInfoViewModel copy = new UserInfoViewModel();
        for (java.lang.reflect.Field f : UserInfoViewModel.class.getFields()) {
            try {
                f.set(copy, f.get(model));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        copy.userID = userModel.userID;
        userModel = copy;
    }

    public static synchronized String getLoginSessionForKey(String key) {
        return session.get(key);
    }

    public static synchronized void updateLoginSession(String key, Object value) {
        session.put(key, value == null ? null : value.toString());
    }

    public static void setLoginSuccessCookie(String authentication, boolean isNonMember) {
    }

    /** There is no automatic sign-in here: it is always finished. */
    public static boolean isAutoLoginFinish() {
        return true;
    }

    public static synchronized void registerAutoLoginChangeListener(AutoLoginChangeListener listener) {
        autoLoginListeners.add(listener);
    }

    public static synchronized void unregisterAutoLoginChangeListener(AutoLoginChangeListener listener) {
        autoLoginListeners.remove(listener);
    }

    /** The sign-in page belongs to the host: the request is kept (see getLastLoginRequest) and nothing opens. */
    public static synchronized void goLogin(CtripLoginModel model, Activity activity) {
        lastLoginRequest = model;
    }

    public static synchronized CtripLoginModel getLastLoginRequest() {
        return lastLoginRequest;
    }
}
