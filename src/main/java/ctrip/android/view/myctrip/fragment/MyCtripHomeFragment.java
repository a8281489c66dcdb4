/*
 * Runs the member home screen, switching one inflated layout between a logged-out scroll view and
 * a logged-in scroll view with a fading title bar, based on CtripLoginManager.isMemberLogin().
 * onResume and onHiddenChanged start requests through MyCtripAccountManager, MyCtripOrderSender,
 * ToolBarManager, SenderManager and CTLocationManager. Results come back as event-bus events (the
 * onEvent overloads and onDetailOrderTipsEvent), as the BusinessDataCallback and as local
 * broadcasts, and they update badges, balances, the order pager and the unread counts cached in
 * MyctripInfoCache. Taps that need a member either run at once, wait for auto-login behind a
 * progress dialog, or go to login, with the entry kept in pendingActionId and replayed later.
 * Every method, listeners included, first asks ASMUtils for an interface under a fixed key and
 * index; when one is returned, the arguments are boxed and passed to its accessFunc and the local
 * body does not run.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import com.nineoldandroids.animation.ValueAnimator;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.R;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.BusinessDataCallback;
import ctrip.android.view.myctrip.MyCtripUserInfoActivity;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.android.view.myctrip.util.H5Navigator;
import ctrip.android.view.myctrip.util.OrderDatePrefs;
import ctrip.android.view.myctrip.manager.AbTestFlags;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.manager.MyCtripNavigator;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.manager.OrderTipManager;
import ctrip.android.view.myctrip.model.entities.BaseOrderItem;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.ModelResults.AssetSummaryResult;
import ctrip.android.view.myctrip.model.ModelResults.CardProfileHolder;
import ctrip.android.view.myctrip.model.ModelResults.EmptyResult;
import ctrip.android.view.myctrip.model.ModelResults.FlagResult;
import ctrip.android.view.myctrip.model.ModelResults.MemberOrderStatResult;
import ctrip.android.view.myctrip.model.ModelResults.OrderListResult;
import ctrip.android.view.myctrip.model.ModelResults.RemindTipResult;
import ctrip.android.view.myctrip.model.ModelResults.WalletAuthResult;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.sender.SenderManager;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.widget.CtripMessageInfoView;
import ctrip.android.view.myctrip.widget.MyCtripHomeScrollView;
import ctrip.android.view.myctrip.widget.MyCtripToolBarView;
import ctrip.android.view.myctrip.widget.orders.DetailOrderViewPagerV5;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.handle.PriceType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.login.AutoLoginChangeListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.messagecenter.CtripMessageCenterManager;
import ctrip.business.messagecenter.GetNewMsgCount;
import ctrip.business.messagecenter.messageview.CtripMessageBox;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 携程我 主页
 */
public class MyCtripHomeFragment extends CtripServiceFragment implements View.OnClickListener, BusinessDataCallback, CtripCustomerFragmentCallBack {
    public static final int GRID_SPAN = 4;
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Prefix of the SharedPreferences flag for the early birthday greeting. birthdayCheckTask
     * appends the month-day string and the user ID and uses this key when getDateRelation returns
     * 1, so each user and each birthday date gets its own once-only flag.
     */
    public static final String SP_MYCTRIP_BIRTHDAY_5DAYS = "myctrip_birthday_5days_";
    /**
     * Prefix of the once-only flag for the same-day birthday greeting, used when getDateRelation
     * returns 0. It is built the same way as the early-greeting key: prefix, then month-day, then
     * user ID.
     */
    public static final String SP_MYCTRIP_BIRTHDAY_NOW = "myctrip_birthday_now_";
    protected static final String TAG_CLOSE_REMIND_FIRST_DIALOG = "close_remind_first_dialog";
    protected static final String TAG_GET_PASSENGERS_PROCESS_DIALOG = "get_passengers_process_dialog";
    protected static final String TAG_SAVE_REMIND_CONFIG_PROCESS_DIALOG = "save_remind_config_process_dialog";
    private RelativeLayout titleBarLayout;
    private RelativeLayout loggedOutTitleBar;
    protected MyCtripToolBarView mMyCtripToolView2;
    private LinearLayout historyLayout;
    private LinearLayout collectLayout;
    private ImageView avatarImage;
    protected TextView tvNickName;
    private RelativeLayout couponLayout;
    private RelativeLayout awaitPayLayout;
    private RelativeLayout notTravelLayout;
    private RelativeLayout awaitReviewLayout;

    private DetailOrderViewPagerV5 orderPager;
    private LinearLayout orderDotsWrapper;
    private LinearLayout orderDots;
    private RelativeLayout orderLayout; //订单
    private View statusBarSpacer;
    private ImageView messageIcon;
    protected TextView tvMyCommunity;
    private ImageView scanIcon;
    protected TextView tvGoldVip;
    protected TextView tvIdentify;
    protected RelativeLayout rlIdentify;
    protected TextView tvIdentifyRight;
    private SimpleOrderItemViewV5 simpleOrderView;
    private View awaitPayBadge;
    private View notTravelBadge;
    private View awaitReviewBadge;
    private CtripMessageBox messageBox;
    /**
     * Entry id waiting for a member login, or -1 for none. handleEntryClick stores it for
     * non-members, action() consumes it and always resets it to -1, and both autoLoginListener and
     * getLoginBack replay it through action().
     */
    private int pendingActionId = -1;
    /**
     * True only while the auto-login progress dialog opened by handleEntryClick is up.
     * autoLoginListener reads it to decide whether to replay or redirect pendingActionId, then
     * clears it.
     */
    private boolean waitingAutoLogin = false;
    /**
     * When true, onResume clears it first and then refreshes the message box once, so a single
     * request is served by only one refresh.
     */
    private boolean pendingMessageCheck = false;

    /**
     * Last pager position seen by the order pager's page-change listener. It is compared with the
     * new position, so a repeated onPageSelected for the same page leaves the dots alone.
     */
    private int currentPageIndex; //订单的当前页数
    /**
     * Index of the currently enabled dot in orderDots. updateOrderList resets it to 0, and the
     * page-change listener disables this dot before moving the index.
     */
    private int selectedDotIndex;
    protected LinearLayout tvMyCommunityLayout;
    protected ImageView ivTitleBcg;
    protected RelativeLayout rlSenateBanner;
    protected View llVip, vSignInRedPoint;
    /**
     * H5 address opened when rl_senate is tapped. It is passed to H5Navigator.openUrl as it
     * stands.
     */
    protected String senateURL;

    protected ImageView ivBrowHistory;
    protected ImageView ivComMessage;
    protected ImageView ivCreditCard;
    protected ImageView ivJiexianjin;
    protected ImageView ivMyCollection;
    protected ImageView ivMyCommunity;
    protected ImageView ivMyWealth;
    protected ImageView ivNaquhua;
    protected LinearLayout llCreditCardCloseInfo;
    protected LinearLayout llInterestRemindCloseInfo;
    protected LinearLayout llJieQuHuaBorrowCashCloseInfo;
    protected LinearLayout llJieQuHuaRemindCloseInfo;
    protected LinearLayout llMicroManagerRemindCloseInfo;
    protected LinearLayout llMyCardRemindCloseInfo;
    protected LinearLayout llMyInterestRemindCloseInfo;
    protected LinearLayout llNaQuHuaRemindCloseInfo;
    protected LinearLayout llNaQuHuaToSpendCloseInfo;
    protected RelativeLayout rlCreditCard;
    protected RelativeLayout rlJiexianjin;
    protected RelativeLayout rlMyWallet;
    protected RelativeLayout rlMyWealth;
    protected RelativeLayout rlNaquhua;
    protected TextView tvCreditCard;
    protected TextView tvJiexianjin;
    protected TextView tvMyCouponValue;
    protected TextView tvMyPointsValue;
    protected TextView tvMyWealth;
    protected TextView tvNaquhua;
    protected TextView tvTitleNickname;
    protected View vCreditCardRedPoint;
    protected View vJiexianjinRedPoint;
    protected View vMyWealthRedPoint;
    protected View vNaquhuaRedPoint;

    /**
     * Cached measured height of one toolbar item in pixels, with -1 meaning not measured yet.
     * getToolBarHeight fills it the first time a context is available.
     */
    private float toolBarHeight = -1;
    /**
     * Logged-out title bar height including the status bar, with 0 meaning not computed yet.
     * applyStatusBarStyle uses the 0 check so the status bar height is added to the layout height
     * only once.
     */
    int titleBarHeightWithStatus;
    /**
     * Top margin of statusBarSpacer as read from the layout the first time applyStatusBarStyle
     * runs for a member. Later calls reapply this captured value.
     */
    int statusBarTopMargin;
    private ImageView scanIcon16;
    private ImageView giftIcon;
    private ImageView collapseIcon;
    private ScrollView loggedOutView;
    private View hintLayout;
    private MyCtripHomeScrollView scrollView;
    private RelativeLayout titleBarContainer;
    private ImageView avatarSmall;
    private CtripMessageInfoView messageInfoView;
    private View scrollAnchor;

    /**
     * SharedPreferences key for the super-member flag. It is written from
     * AssetSummaryResult.hasMore and from CardProfileHolder.cardStatus, and each write is followed
     * by showSuperCar().
     */
    protected final String IS_SUPER = "IS_SUPER";

    /**
     * Receives the local broadcasts registered in registerReceivers. Each action string matches
     * one branch, and any exception thrown inside a branch is printed and dropped, so a bad extra
     * cannot crash the receiver.
     */
    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ASMUtils.getInterface("0fc7a59ca0f6836839ee2b7472b57f0f", 1) != null) {
                ASMUtils.getInterface("0fc7a59ca0f6836839ee2b7472b57f0f", 1).accessFunc(1, new Object[]{context, intent}, this);
            } else {
                try {
                    // A null intent gives an empty action, so the equals chain below can run
                    // without a null check and matches nothing.
                    String action = (intent != null) ? intent.getAction() : "";
                    // The status-changed and avatar-changed actions are handled the same way: the
                    // bitmap in the "user_avatar" parcelable of the "user.avatar" bundle replaces
                    // the large avatar. Nothing happens if the bundle, the bitmap or the view is
                    // missing.
                    if ("user.status.changed".equals(action)) {
                        if (intent != null && intent.getBundleExtra("user.avatar") != null &&
                                intent.getBundleExtra("user.avatar").getParcelable("user_avatar") != null &&
                                null != avatarImage) {
                            avatarImage.setImageBitmap((Bitmap) intent.getBundleExtra("user.avatar").getParcelable("user_avatar"));
                        }
                    } else if ("user.avatar.changed".equals(action)) {
                        if (intent != null && intent.getBundleExtra("user.avatar") != null &&
                                intent.getBundleExtra("user.avatar").getParcelable("user_avatar") != null && null != avatarImage) {
                            avatarImage.setImageBitmap((Bitmap) intent.getBundleExtra("user.avatar").getParcelable("user_avatar"));
                        }
                    } else if (action.equals("GOTO_MYCTRIP_ACCOUNT")) {
                        // The "mode" extra is cast to CtripPageExchangeModel and given to
                        // gotoMyAccount with isjumpFromAvatar false, so the "from" marker is set
                        // only when the model's view data asks for it.
                        gotoMyAccount((CtripPageExchangeModel) intent.getParcelableExtra("mode"), false);
                    } else if (action.equals("MYCTRIP_LOGIN_CALLBACK")) {
                        // The login callback carries an int "type" (-1 when absent) and a "flag"
                        // string. getLoginBack uses them to choose between refreshing account info
                        // and replaying pendingActionId.
                        int type = intent.getIntExtra("type", -1);
                        String from = intent.getStringExtra("flag");
                        getLoginBack(type, from);
                    } else if (action.equals("MYCTRIP_UPDATE_MESSAGECENTER")) {
                        checkMessageCenter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Auto-login can finish after this view exists. The blocking progress dialog is removed
     * either way. On success the page switches to the logged-in layout and a remembered entry is
     * replayed; on failure a remembered entry goes to login. The message box is refreshed either
     * way.
     */
    private AutoLoginChangeListener autoLoginListener = new AutoLoginChangeListener() {
        public void autoLoginFinish(boolean success) {
            if (ASMUtils.getInterface("5fef21472dd8ea31a7040e35b8f2d883", 1) != null) {
                ASMUtils.getInterface("5fef21472dd8ea31a7040e35b8f2d883", 1).accessFunc(1, new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this);
            } else {
                checkMessageCenter();
                // Removes the dialog by the tag "auto_login_process", which is the same tag
                // handleEntryClick uses when it shows the blocking progress dialog.
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "auto_login_process");
                if (success) {
                    updateLoginView(CtripLoginManager.isMemberLogin());
                    // The pending entry is replayed only if the member login is confirmed again
                    // here. A successful auto-login that still leaves no member session does not
                    // run the entry.
                    if (waitingAutoLogin && pendingActionId != -1 && CtripLoginManager.isMemberLogin()) {
                        action(pendingActionId);
                    }
                } else if (waitingAutoLogin && pendingActionId != -1) {
                    gotoLogin();
                }
                // Cleared on every outcome, so a later auto-login notification cannot replay an
                // entry that was already handled or dropped.
                waitingAutoLogin = false;
            }
        }
    };

    protected int getLayout() {
        // A subclass can return another layout from this method, but that layout must hold every
        // id looked up in initViewId and initView, because most of those views are used without
        // null checks.
        return ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 1) != null ? ((Integer) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 1).accessFunc(1, new Object[0], this)).intValue() : R.layout.myctrip_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 2) != null) {
            return (View) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Inflating with a null parent means the root's layout_* attributes are not applied until
        // the fragment manager attaches the view.
        View view = inflater.inflate(getLayout(), null);
        // Ids are resolved before initView runs, because initView wires listeners and animations
        // on those same fields.
        initViewId(view);
        initView(view, getActivity());
        // Receivers are registered when the view is created but unregistered in onDestroy, so they
        // stay active across view recreation until the fragment itself is destroyed.
        registerReceivers();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 3) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
        } else {
            super.onActivityCreated(savedInstanceState);
            // Event-bus registration is tied to the view: it starts after the activity exists and
            // is undone in onDestroyView, so the onEvent handlers never run without views.
            CtripEventBus.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 4) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 4).accessFunc(4, new Object[0], this);
        } else {
            super.onDestroyView();
            CtripEventBus.unregister(this);
        }
    }

    /**
     * Does nothing locally unless redirected. A subclass can override it, and onResume and
     * onHiddenChanged call it before their own refresh work.
     */
    protected void onRefresh() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 5) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 5).accessFunc(5, new Object[0], this);
        }
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 6) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 6).accessFunc(6, new Object[0], this);
        } else {
            super.onResume();
            onRefresh();
            // For a member, each resume reloads orders and tips, picks the remind request by the
            // AbTestFlags experiment, restarts the order-tip polling, refreshes the layout and
            // summaries, and reattaches the SenderManager listener that onStop removes.
            if (CtripLoginManager.isMemberLogin()) {
                MyCtripOrderSender.getInstance().loadOrders();
                MyCtripAccountManager.getInstance().requestTips();
                // In the experiment branch, remind groups, browse-history count and favorite stats
                // are requested separately; otherwise one remind-info request is sent.
                if (AbTestFlags.isMyHomeExp190610B()) {
                    MyCtripAccountManager.getInstance().requestRemindGroups();
                    MyCtripAccountManager.getInstance().requestBrowseHistoryCount();
                    MyCtripAccountManager.getInstance().requestFavoriteStat();
                } else {
                    MyCtripAccountManager.getInstance().requestRemindInfo();
                }
                // The first location and order-tip poll runs 800 ms after resume, and later polls
                // follow every 15000 ms until onStop cancels the timer.
                scheduleRefresh(MIN_DELAY);
                updateLoginView(true);
                MyCtripAccountManager.getInstance().requestMemberOrderStatistics();
                ToolBarManager.requestSenateUrl();
                MyCtripAccountManager.getInstance().requestMemberSummary();
                updateCollapseIcon();
                MyCtripAccountManager.requestIdCardOverdue();
                SenderManager.getInstance().addListener(this);
                SenderManager.getInstance().startDownload(false);
                // The birthday check is delayed by one second and is removed again in onStop, so
                // leaving quickly skips it.
                showBirthdayWelcome();
            } else {
                // For a non-member, the order tips, the order pager and the senate banner are
                // hidden, so no member data remains visible.
                hideSimpleOrderTipsLayout();
                clearOrders();
                updateLoginView(false);
                ResoucesUtils.setVisibility(rlSenateBanner, View.GONE);
            }

            if (pendingMessageCheck) {
                pendingMessageCheck = false;
                checkMessageCenter();
            }
            // Restores the scroll offset saved as an Integer tag by onStop or onHiddenChanged.
            // Before any save the tag is not an Integer and nothing is restored.
            if (scrollView.getTag() instanceof Integer) {
                scrollView.scrollTo(0, (Integer) scrollView.getTag());
            }

        }
    }

    private boolean hidden;
    private CtripBaseDialogFragmentV2 userVerifyDialog;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 7) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 7).accessFunc(7, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
        } else {
            super.onHiddenChanged(hidden);
            // Stored here because the scroll listener, the wallet-auth handler and the new-message
            // handler read it to skip work while the fragment is hidden.
            this.hidden = hidden;
            if (!hidden) {
                onRefresh();
                // On becoming visible, the page re-requests finance verification and the member
                // summary for any login state, then restores scroll, refreshes messages and
                // redraws for the current login state.
                MyCtripAccountManager.getInstance().requestFinanceUserVerify();
                MyCtripAccountManager.getInstance().requestMemberSummary();
                if (scrollView.getTag() instanceof Integer) {
                    scrollView.scrollTo(0, (Integer) scrollView.getTag());
                }
                checkMessageCenter();
                if (CtripLoginManager.isMemberLogin()) {
                    updateCollapseIcon();
                    MyCtripAccountManager.requestIdCardOverdue();
                    updateLoginView(true);
                } else {
                    updateLoginView(false);
                }
            } else {
                // When hidden, the current scroll offset is saved as the tag so the next show or
                // resume can scroll back to it.
                scrollView.setTag(scrollView.getScrollY());
                hideCloseInfo();
                hideScrollTip();
            }
        }
    }

    private String formatPrice(PriceType priceObj) {
        // Formats a PriceType display string. An integer string is printed with %d, so "12" stays
        // "12"; any other string goes through BigDecimal with %.2f, so "12.5" becomes "12.50". A
        // string that is not numeric makes the BigDecimal constructor throw NumberFormatException.
        // String.format uses the default locale.
        String ret;
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 8) != null) {
            ret = (String) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 8).accessFunc(8, new Object[]{priceObj}, this);
        } else {
            String price = priceObj.getPriceValueForDisplay();
            ret = (!StringUtil.isIntegerString(price)) ? String.format("%.2f", new BigDecimal(price)) : String.format("%d", StringUtil.toInt(price));
        }
        return ret;
    }

    /**
     * Does nothing locally unless redirected. A subclass can override it to react to the favorite
     * flag.
     */
    protected void refreshFavoriteRed(int flag) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 9) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 9).accessFunc(9, new Object[]{new Integer(flag)}, this);
        }
    }

    @Override
    public void onStop() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 10) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 10).accessFunc(10, new Object[0], this);
        } else {
            super.onStop();
            // The scroll offset is saved here as well as in onHiddenChanged, because onResume
            // restores it after an activity-level stop.
            scrollView.setTag(scrollView.getScrollY());
            hideCloseInfo();
            // Removes a pending birthday check and cancels the polling Timer. A cancelled Timer
            // cannot schedule again, which is why scheduleRefresh always creates a new one.
            UiHandler.removeCallback(birthdayCheckTask);
            mTimer.cancel();
            // Pairs with addListener in onResume, so SenderManager callbacks reach this fragment
            // only while it is started.
            SenderManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 11) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 11).accessFunc(11, new Object[]{savedInstanceState}, this);
        } else {
            // The page code is assigned before the superclass onCreate call.
            PageCode = "myctrip_home";
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 12) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 12).accessFunc(12, new Object[0], this);
        } else {
            super.onDestroy();
            // Pairs with registerReceivers in onCreateView and uses the same userReceiver
            // instance.
            unregisterReceivers();
        }
    }

    protected void initViewId(View view) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 13) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 13).accessFunc(13, new Object[]{view}, this);
        } else {
            // Every lookup goes through $, so a missing id yields null. Most of these fields are
            // later used without checks, except specialEntry, avatarImage, avatarSmall,
            // orderPager, messageBox and scrollTipView.
            mMyCtripToolView2 = (MyCtripToolBarView) $(view, R.id.mymctripv5_tool);
            ivTitleBcg = (ImageView) $(view, R.id.iv_title_bcg);
            avatarImage = (ImageView) $(view, R.id.iv_portrait);
            scanIcon = (ImageView) $(view, R.id.iv_scanicon);
            collapseIcon = (ImageView) $(view, R.id.iv_collapse);
            scanIcon16 = (ImageView) $(view, R.id.iv_scanicon_16);
            giftIcon = (ImageView) $(view, R.id.iv_gift);
            tvNickName = (TextView) $(view, R.id.tv_nickname);
            tvGoldVip = (TextView) $(view, R.id.tv_vip);
            llVip = $(view, R.id.ll_vip);
            tvMyCommunity = (TextView) $(view, R.id.tv_my_community);
            tvMyCommunityLayout = (LinearLayout) $(view, R.id.ll_my_community);
            couponLayout = (RelativeLayout) $(view, R.id.rl_coupon);
            awaitPayLayout = (RelativeLayout) $(view, R.id.rl_awaitpay);
            awaitPayBadge = $(view, R.id.ll_awaitpay_badge);
            notTravelLayout = (RelativeLayout) $(view, R.id.rl_awaitoutgoing);
            notTravelBadge = $(view, R.id.ll_awaitoutgoing_badge);
            awaitReviewLayout = (RelativeLayout) $(view, R.id.rl_awaitcomment);
            awaitReviewBadge = $(view, R.id.ll_awaitcomment_badge);
            rlIdentify = (RelativeLayout) $(view, R.id.rl_identify);
            rlMyWallet = (RelativeLayout) $(view, R.id.rl_wallet);
            rlMyWealth = (RelativeLayout) $(view, R.id.rl_wealth);
            rlNaquhua = (RelativeLayout) $(view, R.id.rl_naquhua);
            rlJiexianjin = (RelativeLayout) $(view, R.id.rl_jiexianjin);
            rlCreditCard = (RelativeLayout) $(view, R.id.rl_creditcard);
            ivNaquhua = (ImageView) $(view, R.id.iv_naquhua);
            ivJiexianjin = (ImageView) $(view, R.id.iv_jiexianjin);
            ivCreditCard = (ImageView) $(view, R.id.iv_creditcard);
            ivMyWealth = (ImageView) $(view, R.id.iv_wealth);
            tvNaquhua = (TextView) $(view, R.id.tv_naquhua);
            tvJiexianjin = (TextView) $(view, R.id.tv_jiexianjin);
            tvMyWealth = (TextView) $(view, R.id.tv_wealth);
            tvCreditCard = (TextView) $(view, R.id.tv_creditcard);
            vNaquhuaRedPoint = $(view, R.id.v_naquhua_redpoint);
            vJiexianjinRedPoint = $(view, R.id.v_jiexianjin_redpoint);
            vCreditCardRedPoint = $(view, R.id.v_creditcard_redpoint);
            vMyWealthRedPoint = $(view, R.id.v_wealth_redpoint);
            vSignInRedPoint = $(view, R.id.v_signin_redpoint);
            orderLayout = (RelativeLayout) $(view, R.id.myctrip_ll_order);
            orderPager = (DetailOrderViewPagerV5) $(view, R.id.myctrip_order_pager);
            orderDots = (LinearLayout) $(view, R.id.myctrip_order_dots);
            orderDotsWrapper = (LinearLayout) $(view, R.id.myctrip_order_dots_wrapper);
            collectLayout = (LinearLayout) $(view, R.id.ll_collect);
            historyLayout = (LinearLayout) $(view, R.id.ll_history);
            loggedOutView = (ScrollView) $(view, R.id.sv_logout);
            titleBarLayout = (RelativeLayout) $(view, R.id.rl_title_bar);
            scrollView = (MyCtripHomeScrollView) $(view, R.id.sv_login);
            titleBarContainer = (RelativeLayout) $(view, R.id.rl_title_bar_container);
            loggedOutTitleBar = (RelativeLayout) $(view, R.id.rl_title_bar_logout);
            avatarSmall = (ImageView) $(view, R.id.iv_portrait_small);
            tvTitleNickname = (TextView) $(view, R.id.tv_nickname_title);
            messageBox = (CtripMessageBox) $(view, R.id.messagebox_card_manager_my);
            messageIcon = (ImageView) $(view, R.id.btn_message);
            hintLayout = $(view, R.id.include_order_close_dialog);
            messageInfoView = (CtripMessageInfoView) $(view, R.id.siv_message_info);
            tvIdentify = (TextView) $(view, R.id.tv_identify);
            tvIdentifyRight = (TextView) $(view, R.id.tv_identify_right);
            simpleOrderView = (SimpleOrderItemViewV5) $(view, R.id.female_order_go);
            scrollAnchor = $(view, R.id.view_scroll_anchor);
            statusBarSpacer = $(view, R.id.view_status_bar);
            specialEntry = $(view, R.id.v_special_entry);
            ivAllorder = (ImageView) $(view, R.id.iv_allorder);
            ivUnpay = (ImageView) $(view, R.id.iv_unpay);
            ivUntravel = (ImageView) $(view, R.id.iv_untravel);
            ivUnreview = (ImageView) $(view, R.id.iv_unreview);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View view, @IdRes int id) {
        return ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 14) != null ? (T) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 14).accessFunc(14, new Object[]{view, new Integer(id)}, this) : (T) view.findViewById(id);
    }

    private View specialEntry;//特殊入口
    protected ImageView ivAllorder;
    protected ImageView ivUnpay;
    protected ImageView ivUntravel;
    protected ImageView ivUnreview;

    protected void initView(View view, Context context) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 15) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 15).accessFunc(15, new Object[]{view, context}, this);
        } else {
            // One OnClickListener, this fragment, serves every tappable view. onClick dispatches
            // on the view id, so a new tappable view needs both a registration here and a branch
            // in onClick.
            avatarImage.setOnClickListener(this);
            scanIcon.setOnClickListener(this);
            collapseIcon.setOnClickListener(this);
            scanIcon16.setOnClickListener(this);
            giftIcon.setOnClickListener(this);
            tvGoldVip.setOnClickListener(this);
            tvMyCommunity.setOnClickListener(this);
            couponLayout.setOnClickListener(this);
            awaitPayLayout.setOnClickListener(this);
            notTravelLayout.setOnClickListener(this);
            awaitReviewLayout.setOnClickListener(this);
            rlMyWallet.setOnClickListener(this);
            rlMyWealth.setOnClickListener(this);
            rlNaquhua.setOnClickListener(this);
            rlJiexianjin.setOnClickListener(this);
            rlCreditCard.setOnClickListener(this);
            tvIdentifyRight.setOnClickListener(this);
            collectLayout.setOnClickListener(this);
            historyLayout.setOnClickListener(this);
            avatarSmall.setOnClickListener(this);
            messageInfoView.setOnClickListener(this);
            messageBox.setOnClickListener(this);
            messageIcon.setOnClickListener(this);

            // These views have no field; they are fetched once just to attach the click listener.
            $(view, R.id.iv_message).setOnClickListener(this);
            $(view, R.id.tv_login).setOnClickListener(this);
            $(view, R.id.ll_my_informationof_customers).setOnClickListener(this);
            $(view, R.id.ll_commenly_info).setOnClickListener(this);
            $(view, R.id.ll_favorite).setOnClickListener(this);
            $(view, R.id.ll_my_history).setOnClickListener(this);
            $(view, R.id.ll_my_collect).setOnClickListener(this);
            $(view, R.id.ll_my_failed).setOnClickListener(this);
            $(view, R.id.ll_my_order).setOnClickListener(this);

            // The order area starts hidden and is shown only when updateOrderList receives items
            // while the pager is visible.
            ResoucesUtils.setVisibility(orderLayout, View.GONE);
            hideSimpleOrderTipsLayout();
            updateOrderIcon();
            // Set up with the Normal type and the "BizTech" name before any refresh;
            // checkMessageCenter later calls refresh() on this box.
            messageBox.initBox(getActivity(), CtripMessageBox.MessageBoxType.Normal, "BizTech", null, null);

            mMyCtripToolView2.setOnItemCLickLitener(new MyCtripToolBarView.OnItemClickListener() {
                @Override
                public void onItemClick(ToolBarItem item) {
                    if (ASMUtils.getInterface("f50dadc40eaf172653dd0be04b743b08", 1) != null) {
                        ASMUtils.getInterface("f50dadc40eaf172653dd0be04b743b08", 1).accessFunc(1, new Object[]{item}, this);
                    } else {
                        // A toolbar item opens its link URL in an H5 page and logs the item's
                        // metricCode.
                        H5Navigator.openUrl(getContext(), item.getLinkUrl(), "");
                        CtripActionLogUtil.getInstance();
                        CtripActionLogUtil.logCode(item.metricCode);
                    }

                }
            });

            // If auto-login is still running, this page listens for its result so pending entries
            // can be replayed. The Bus call passes this activity with "removeAutoLoginListener" to
            // the home module.
            if (!CtripLoginManager.isAutoLoginFinish()) {
                CtripLoginManager.registerAutoLoginChangeListener(autoLoginListener);
                Bus.callData(null, "home/SET_HOME_MYCTRIP", new Object[]{getActivity(), "removeAutoLoginListener"});
            }
            if (specialEntry != null) {
                specialEntry.setOnClickListener(this);
            }

            // Initial light title state: the background is transparent, the small avatar is
            // invisible, and 0xffffff is white with a zero alpha byte, so the title nickname is
            // fully transparent until anim1 or anim2 sets its alpha.
            titleBarContainer.getBackground().setAlpha(0);
            avatarSmall.setImageAlpha(0);
            tvTitleNickname.setTextColor(0xffffff);
            messageIcon.setImageResource(R.drawable.my_message_icon_up);
            scanIcon.setImageResource(R.drawable.my_collapse_logged_in);
            messageBox.setIconColor(Color.parseColor("#FFFFFF"));
            // Fades the dark-style title in: 0 to 255 over 200 ms. Each frame drives the
            // small-avatar alpha and the nickname alpha and switches the icons to their night
            // drawables.
            final ValueAnimator anim1 = ValueAnimator.ofInt(0, 255).setDuration(200);

            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator m) {
                    if (ASMUtils.getInterface("7098d1d3d97c1e9b10194ce838af648d", 1) != null) {
                        ASMUtils.getInterface("7098d1d3d97c1e9b10194ce838af648d", 1).accessFunc(1, new Object[]{m}, this);
                    } else {
                        titleDark = true;
                        avatarSmall.setImageAlpha((int) m.getAnimatedValue());
                        // The animated value becomes the alpha byte over dark grey text, so a
                        // value of 128 gives 0x80222222 and 255 gives 0xFF222222.
                        tvTitleNickname.setTextColor((int) m.getAnimatedValue() << 24 | 0x222222);
                        messageIcon.setImageResource(R.drawable.my_home_message_icon_night);
                        scanIcon.setImageResource(R.drawable.my_collapse_logged_in_night);

                        messageBox.setIconColor(Color.parseColor("#000000"));
                        if (!isHidden()) {
                            // The status bar style follows the title only while the fragment is
                            // shown, so a hidden page does not change the window's status bar.
                            applyStatusBarStyle(CtripLoginManager.isMemberLogin(), titleDark);
                        }
                    }
                }
            });

            // Reverses anim1: 255 to 0 over 200 ms, fading the small avatar and the white nickname
            // out and restoring the light icons and a non-dark status bar.
            final ValueAnimator anim2 = ValueAnimator.ofInt(255, 0).setDuration(200);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator m) {
                    if (ASMUtils.getInterface("1587187eb14d21710dbd09b5cdaf05a9", 1) != null) {
                        ASMUtils.getInterface("1587187eb14d21710dbd09b5cdaf05a9", 1).accessFunc(1, new Object[]{m}, this);
                    } else {
                        titleDark = false;
                        avatarSmall.setImageAlpha((int) m.getAnimatedValue());
                        tvTitleNickname.setTextColor((int) m.getAnimatedValue() << 24 | 0xffffff);
                        messageIcon.setImageResource(R.drawable.my_message_icon_up);
                        scanIcon.setImageResource(R.drawable.my_collapse_logged_in);

                        messageBox.setIconColor(Color.parseColor("#FFFFFF"));
                        if (!isHidden()) {
                            applyStatusBarStyle(CtripLoginManager.isMemberLogin(), false);
                        }
                    }
                }
            });

            scrollView.setOnScrollListener(new MyCtripHomeScrollView.OnScrollListener() {
                // Tracks whether the dark title state is active, so each animation starts only
                // once per crossing instead of on every scroll event.
                boolean scrollFlag = false;
                int[] scrollViewLocation = new int[2];
                int[] titleBarLocation = new int[2];
                int titleBarHeight = ctrip.business.util.DeviceInfoUtil.getPixelFromDip(56);

                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    if (ASMUtils.getInterface("acf9ea159e8cef0b93f2dae26636dcb8", 1) != null) {
                        ASMUtils.getInterface("acf9ea159e8cef0b93f2dae26636dcb8", 1).accessFunc(1, new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this);
                    } else {
                        if (hidden) {
                            return;
                        }
                        scrollAnchor.getLocationOnScreen(scrollViewLocation);
                        titleBarContainer.getLocationOnScreen(titleBarLocation);
                        // Distance by which the title bar's bottom edge on screen lies below the
                        // scroll anchor's top. Zero or more means the anchor has reached the bar:
                        // for a bar at 0 with height 200, an anchor at 180 gives 20 (dark) and an
                        // anchor at 250 gives -50 (light).
                        int divider = titleBarLocation[1] + (titleBarContainer.getHeight()) - scrollViewLocation[1];
                        if (divider >= 0) {
                            if (!scrollFlag) {
                                scrollFlag = true;
                                // Both animators are cancelled before one starts, so a quick
                                // scroll back and forth cannot leave both running and fighting
                                // over the same alpha values.
                                anim1.cancel();
                                anim2.cancel();
                                anim1.start();
                                // The title nickname opens the account page only while the dark
                                // title is visible; the light branch detaches the listener again.
                                tvTitleNickname.setOnClickListener(MyCtripHomeFragment.this);
                            }
                            collapseIcon.setImageResource(R.drawable.my_collapse_unlogged);
                        } else {
                            if (scrollFlag) {
                                collapseIcon.setImageResource(R.drawable.my_collapse_logged_in_up);
                                scrollFlag = false;
                                anim1.cancel();
                                anim2.cancel();
                                anim2.start();
                                tvTitleNickname.setOnClickListener(null);
                            }
                        }
                        // title bar background fades in over the first 56dp of scrolling
                        int alpha = Math.abs(t * 255 / titleBarHeight);
                        // Integer math multiplies before dividing. With 56dp equal to 168 px, t =
                        // 84 gives alpha 127, and t = 300 gives 455, which is clamped to 255.
                        titleBarContainer.getBackground().setAlpha(alpha > 255 ? 255 : alpha);

                        // Toolbar visibility and the scroll tip are re-evaluated on every scroll,
                        // so any movement dismisses the tip and records its show time.
                        updateToolBarVisibility();
                        hideScrollTip();
                    }
                }
            });
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                // Raw Y of the first move seen at scroll top, or -1 when no pull is in progress.
                private float start = -1;
                // Header height measured at the first pull, used as the base for stretching and as
                // the target when springing back.
                private float titleBcgMeasuredHeight = -1;
                private boolean dragged = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ASMUtils.getInterface("01b05499b376cb555d9ee2377b32b176", 1) != null) {
                        return (Boolean) ASMUtils.getInterface("01b05499b376cb555d9ee2377b32b176", 1).accessFunc(1, new Object[]{v, event}, this);
                    }
                    // Any touch hides the close-info panel, before the event is classified.
                    hideCloseInfo();
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (scrollView.getScrollY() == 0) {
                            if (titleBcgMeasuredHeight == -1) {
                                titleBcgMeasuredHeight = ivTitleBcg.getHeight();
                            }
                            // The first move at the top only records the start point and consumes
                            // the event, so the header does not jump on that frame.
                            if (start == -1) {
                                start = event.getRawY();
                                return true;
                            } else {
                                float distanceY = event.getRawY() - start;
                                // The stretch is capped at 15dp. At density 2, a 40 px pull
                                // becomes 30 px, and the header is set to its measured height plus
                                // 30.
                                if (distanceY >= ctrip.business.util.DeviceInfoUtil.getPixelFromDip(15)) {
                                    distanceY = ctrip.business.util.DeviceInfoUtil.getPixelFromDip(15);
                                }
                                // An upward or zero pull returns false so the scroll view handles
                                // the event and scrolls normally.
                                if (distanceY <= 0) {
                                    return false;
                                }
                                dragged = true;
                                setTitleBcgHeight((int) (distanceY + titleBcgMeasuredHeight));
                                return true;
                            }
                        } else {
                            // Leaving the top resets the pull, so a later pull starts from a fresh
                            // anchor point.
                            start = -1;
                            return false;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        start = -1;
                        // On release the header animates back to the measured height over 200 ms.
                        // If no pull at the top ever happened, the target is -1, which
                        // setTitleBcgHeight raises to the default height.
                        ValueAnimator anim = ValueAnimator.ofInt(ivTitleBcg.getHeight(), (int) titleBcgMeasuredHeight).setDuration(200);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                if (ASMUtils.getInterface("b7f0425bba7461a3b7cc6a2906514dd4", 1) != null) {
                                    ASMUtils.getInterface("b7f0425bba7461a3b7cc6a2906514dd4", 1).accessFunc(1, new Object[]{valueAnimator}, this);
                                } else {
                                    setTitleBcgHeight((int) valueAnimator.getAnimatedValue());
                                }
                            }
                        });
                        anim.start();
                        // The pull is logged only when the header actually stretched and the page
                        // is the V5 subclass.
                        if (dragged && isABTestMyCtripV5()) {
                            CtripActionLogUtil.logCode("c_myctrip_pull");
                        }
                        // dragged is reset on every release, so each logged pull needs a new
                        // stretch.
                        dragged = false;
                        return false;
                    } else {
                        return false;
                    }
                }
            });
            if (CtripLoginManager.isMemberLogin()) {
                // The scroll tip can appear only when the view is created for a member; later
                // logins do not trigger it here.
                showScrollTip(view);
            }
            // Sets the header to its floor height at creation, before any pull or status bar
            // adjustment.
            setTitleBcgHeight(getTitleBcgDefaultHeight());
        }
    }

    private void setTitleBcgHeight(int params) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 16) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 16).accessFunc(16, new Object[]{new Integer(params)}, this);
        } else {
            // Heights below the default are raised to it, so the header can grow by pulling but
            // never shrinks, even for the -1 spring-back target.
            if (params < getTitleBcgDefaultHeight()) {
                params = getTitleBcgDefaultHeight();
            }
            ivTitleBcg.getLayoutParams().height = params;
            ivTitleBcg.requestLayout();
        }
    }

    private void updateCollapseIcon() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 17) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 17).accessFunc(17, new Object[0], this);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("e31252f09cbce6c8c14c14dd66e30313", 1) != null) {
                        ASMUtils.getInterface("e31252f09cbce6c8c14c14dd66e30313", 1).accessFunc(1, new Object[0], this);
                    } else if (getContext() != null && scrollView != null) {
                        // Same 56dp threshold as onScroll: with 56dp = 168 px, a scroll of 200 px
                        // gives 32 and the scrolled-state drawable, while a scroll of 100 px gives
                        // -68 and the collapsed-logged-in drawable.
                        int scrollY = scrollView.getScrollY() - DeviceInfoUtil.getPixelFromDip(56);
                        if (scrollY >= 0) {
                            collapseIcon.setImageResource(R.drawable.my_collapse_unlogged);
                        } else {
                            collapseIcon.setImageResource(R.drawable.my_collapse_logged_in_up);

                        }
                    }
                }
            }, 500);
        }
    }

    protected int getTitleBcgDefaultHeight() {
        // Default header height of 250dp, converted to pixels on each call. It is the floor used
        // by setTitleBcgHeight and, on transparent status bars, the status bar height is added to
        // it.
        return ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 18) != null ? ((Integer) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 18).accessFunc(18, new Object[0], this)).intValue() : ctrip.business.util.DeviceInfoUtil.getPixelFromDip(250);
    }

    /**
     * Set by the title animators: true while the dark title is shown. updateLoginView passes it to
     * applyStatusBarStyle so redraws keep the matching status bar mode.
     */
    private boolean titleDark;

    /**
     * Does nothing locally unless redirected. It is called after every IS_SUPER write so a
     * subclass can show the super-member element.
     */
    protected void showSuperCar() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 19) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 19).accessFunc(19, new Object[0], this);
        }
    }

    protected void showTopImageInfo() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 20) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 20).accessFunc(20, new Object[0], this);
        } else {
            // Header images come from the "CTMyCtripHomeTopImg" mobile config. Without config
            // content, the bundled header and super-VIP drawables are used.
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTMyCtripHomeTopImg");

            String url = "drawable://" + R.drawable.my_top_bcg;
            String subBgColor = "";
            String superUrl = "drawable://" + R.drawable.my_super_vip;
            if (configModel != null && !StringUtil.emptyOrNull(configModel.configContent)) {
                try {
                    JSONObject json = new JSONObject(configModel.configContent);
                    // A missing "display" counts as true. Setting it to false keeps the bundled
                    // images and leaves subBgColor empty.
                    boolean display = json.optBoolean("display", true);
                    if (display) {
                        url = json.optString("image_750", "drawable://" + R.drawable.my_top_bcg);
                        subBgColor = json.optString("subBgColor_16", "");
                        superUrl = json.optString("superVipImage", "drawable://" + R.drawable.my_super_vip);
                    }
                } catch (JSONException e) {
                    LogUtil.e("error in json", e);
                }
            } else {
                url = "drawable://" + R.drawable.my_top_bcg;
                superUrl = "drawable://" + R.drawable.my_super_vip;
            }
            // The header bitmap is cached on disk but not in memory, at full ARGB_8888 quality.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .setBitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
            CtripImageLoader.getInstance().loadBitmap(url, options, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String url, ImageView view) {
                    if (ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 1) != null) {
                        ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 1).accessFunc(1, new Object[]{url, view}, this);
                    }
                }

                @Override
                public void onLoadingFailed(String url, ImageView view, Throwable failReason) {
                    if (ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 2) != null) {
                        ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 2).accessFunc(2, new Object[]{url, view, failReason}, this);
                    } else {
                        // A failed load shows a separate default drawable, not the bundled header
                        // URL tried first.
                        ivTitleBcg.setImageResource(R.drawable.my_top_bcg_default);
                    }
                }

                @Override
                public void onLoadingComplete(String url, ImageView view, Bitmap loadedImage) {
                    if (ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 3) != null) {
                        ASMUtils.getInterface("a601d95239e34e959e6b0f1e970dadfb", 3).accessFunc(3, new Object[]{url, view, loadedImage}, this);
                    } else {
                        ivTitleBcg.setImageBitmap(loadedImage);
                    }
                }
            });
            // subBgColor must be a string Color.parseColor accepts, such as #RRGGBB, and both
            // backgrounds must be GradientDrawable shapes because they are cast before tinting.
            if (!StringUtil.emptyOrNull(subBgColor)) {
                ((GradientDrawable) (llVip.getBackground())).setColor(Color.parseColor(subBgColor));
                ((GradientDrawable) (tvMyCommunityLayout.getBackground())).setColor(Color.parseColor(subBgColor));
            }
            // The super image URL is passed on even when it is the bundled default; showSuperImage
            // does nothing locally unless redirected.
            showSuperImage(superUrl);
        }
    }

    protected void showSuperImage(String url) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 21) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 21).accessFunc(21, new Object[]{url}, this);
        }
    }

    private void updateToolBarVisibility() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 22) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 22).accessFunc(22, new Object[0], this);
        } else {
            // The toolbar's tag stores its last computed visibility as a Boolean; a missing tag
            // counts as not visible.
            if (mMyCtripToolView2.getTag() == null) {
                mMyCtripToolView2.setTag(false);
            }
            boolean isVisible = (boolean) mMyCtripToolView2.getTag();
            boolean curVisible = isToolBarVisible(isVisible);
            // The show event is logged only on the change from hidden to visible, not on every
            // scroll while visible.
            if (curVisible && !isVisible) {
                CtripActionLogUtil.logCode("c_myctrip_show_toolbar");
            }
            mMyCtripToolView2.setTag(curVisible);
        }
    }

    /**
     * Uses two thresholds so visibility does not flicker. With a 2000 px screen, 55.5dp = 166.5 px
     * and a 150 px toolbar, a hidden toolbar becomes visible when its top passes above 1683.5, and
     * a visible one stays visible until its top drops to 1833.5 or more.
     */
    private boolean isToolBarVisible(boolean isVisible) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 23) != null) {
            return (Boolean) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 23).accessFunc(23, new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this);
        }
        float visibilityThresholdWithOutTool = getResources().getDisplayMetrics().heightPixels - ctrip.business.util.DeviceInfoUtil.getPixelFromDip(55.5f) - getToolBarHeight();
        float visibilityThreshold = getResources().getDisplayMetrics().heightPixels - ctrip.business.util.DeviceInfoUtil.getPixelFromDip(55.5f);
        int[] toolBarLocation = new int[2];
        mMyCtripToolView2.getLocationOnScreen(toolBarLocation);
        if (isVisible) {
            return toolBarLocation[1] < visibilityThreshold;
        } else {
            return toolBarLocation[1] < visibilityThresholdWithOutTool;
        }
    }

    /**
     * Does nothing locally unless redirected. initView calls it once during setup.
     */
    protected void updateOrderIcon() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 24) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 24).accessFunc(24, new Object[0], this);
        }
    }

    /**
     * Does nothing locally unless redirected; it receives the toolbar item list.
     */
    protected void updateToolBar(List<ToolBarItem> tools) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 25) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 25).accessFunc(25, new Object[]{tools}, this);
        }
    }

    protected void checkMessageCenter() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 26) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 26).accessFunc(26, new Object[0], this);
        } else {
            // The box may not exist yet when the auto-login callback or a broadcast arrives, so a
            // null box is skipped.
            if (messageBox != null) {
                messageBox.refresh();
            }
        }
    }

    private float getToolBarHeight() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 27) != null) {
            return (Float) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 27).accessFunc(27, new Object[0], this);
        }
        // Without a context the height is 0 and is not cached, so a later call can still measure.
        if (getContext() == null) {
            return 0;
        }
        if (toolBarHeight == -1) {
            View toolBar = LayoutInflater.from(getContext()).inflate(R.layout.include_mymctrip_toolbar_item_icon, null);
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so the result is the item's
            // natural height from its layout.
            toolBar.measure(0, 0);
            int height = toolBar.getMeasuredHeight();
            toolBarHeight = height;
        }
        return toolBarHeight;
    }

    private void updateLoginView(boolean login) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 28) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 28).accessFunc(28, new Object[]{new Byte(login ? (byte) 1 : (byte) 0)}, this);
        } else {
            // Exactly one of the two scroll views is visible, and the logged-in title bar follows
            // the logged-in view.
            int loggedOut = login ? View.GONE : View.VISIBLE;
            int loggedIn = login ? View.VISIBLE : View.GONE;
            ResoucesUtils.setVisibility(loggedOutView, loggedOut);
            ResoucesUtils.setVisibility(scrollView, loggedIn);
            ResoucesUtils.setVisibility(titleBarContainer, loggedIn);

            // User data is refreshed on every switch. For a non-member only the avatar step runs,
            // and that step also checks login and does nothing.
            refreshUserData();

            if (!login) {
                hideScrollTip();
            } else {
                // The header images are reloaded each time the member layout is shown, so config
                // changes apply on the next resume.
                showTopImageInfo();
            }
            if (!isHidden()) {
                // Skipped while hidden, so a hidden page never changes the activity's status bar.
                applyStatusBarStyle(login, titleDark);
            }
        }
    }

    private void applyStatusBarStyle(boolean login, boolean dark) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 29) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 29).accessFunc(29, new Object[]{new Byte(login ? (byte) 1 : (byte) 0), new Byte(dark ? (byte) 1 : (byte) 0)}, this);
        } else {
            // All changes happen only when a transparent status bar is supported; otherwise the
            // title bars keep their layout heights.
            if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
                int statusBarHeight = CtripStatusBarUtil.getStatusBarHeight(titleBarContainer.getContext());
                if (login) {
                    FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) titleBarContainer.getLayoutParams();
                    if (pp != null) {
                        // The member title bar is 44dp plus the status bar height. At 3x density
                        // with a 72 px status bar, that gives 132 + 72 = 204 px.
                        pp.height = DeviceUtil.getPixelFromDip(44) + statusBarHeight;
                    }
                    titleBarContainer.setLayoutParams(pp);

                    // The header is extended by the status bar height so the image also fills the
                    // area behind the status bar.
                    ivTitleBcg.getLayoutParams().height = statusBarHeight + getTitleBcgDefaultHeight();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarSpacer.getLayoutParams();
                    // The first captured value is reused, so calling this again does not add to
                    // the spacer margin.
                    if (statusBarTopMargin == 0) {
                        statusBarTopMargin = lp.topMargin;
                    }
                    lp.setMargins(0, statusBarTopMargin, 0, 0);
                    statusBarSpacer.setLayoutParams(lp);

                } else {
                    FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) loggedOutTitleBar.getLayoutParams();
                    if (pp != null) {
                        pp.height = DeviceUtil.getPixelFromDip(44) + statusBarHeight;
                    }
                    loggedOutTitleBar.setLayoutParams(pp);

                    // The logged-out title bar gets the status bar height added only once. With a
                    // 132 px layout height and a 72 px status bar it becomes 204 px, and the
                    // cached value stops later calls from making it 276.
                    if (titleBarHeightWithStatus == 0) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBarLayout.getLayoutParams();
                        titleBarHeightWithStatus = statusBarHeight + params.height;
                        params.height = titleBarHeightWithStatus;
                        titleBarLayout.setLayoutParams(params);
                    }
                }
                CtripStatusBarUtil.setTransparentForWindow(getActivity());
                // dark is passed on as the light-mode flag, so the dark title state and the status
                // bar mode change together.
                CtripStatusBarUtil.setStatusBarLightMode(getActivity(), dark);
            }
        }
    }

    private void refreshUserData() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 30) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 30).accessFunc(30, new Object[0], this);
        } else {
            // The avatar is refreshed before the member check, and refreshAvatar checks login
            // again itself.
            refreshAvatar();
            if (CtripLoginManager.isMemberLogin()) {
                statisticsUpdate();
                updateUserAccountInfo();
            }
        }

    }

    /**
     * Large-avatar options: memory and disk caching, RGB_565, the default head drawable for empty,
     * loading and failed images, and round params of 30dp and 0dp in white. The small-avatar
     * options differ only in their round params, 15dp and 1dp.
     */
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.mc_myaccount_head_default)
            .showImageOnFail(R.drawable.mc_myaccount_head_default)
            .showImageOnLoading(R.drawable.mc_myaccount_head_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setTapToRetryEnabled(false)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(30), DeviceInfoUtil.getPixelFromDip(0), Color.WHITE))
            .build();
    private DisplayImageOptions smallAvatarOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.mc_myaccount_head_default)
            .showImageOnFail(R.drawable.mc_myaccount_head_default)
            .showImageOnLoading(R.drawable.mc_myaccount_head_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .setTapToRetryEnabled(false)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(15), DeviceInfoUtil.getPixelFromDip(1), Color.WHITE))
            .build();

    private void refreshAvatar() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 31) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 31).accessFunc(31, new Object[0], this);
        } else {
            if (CtripLoginManager.isMemberLogin()) {
                String url = MyCtripAccountManager.getUserAvatarUrl();
                if (avatarImage != null) {
                    // The avatar URL is stored under "HeadPortrait" only when the large avatar
                    // view exists, before the image loads.
                    SharedPreferenceUtil.put(CtripBaseApplication.getInstance(), "HeadPortrait", url);
                    CtripImageLoader.getInstance().displayImage(url, avatarImage, avatarOptions);
                }

                if (avatarSmall != null) {
                    CtripImageLoader.getInstance().displayImage(url, avatarSmall, smallAvatarOptions);
                }
            }
        }
    }

    private void clearOrders() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 32) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 32).accessFunc(32, new Object[0], this);
        } else {
            // Orders, dots and the order area are cleared together so that a logged-out page shows
            // no leftover pager items.
            if (orderPager != null) {
                orderPager.clearOrderItems();
                orderDots.removeAllViews();
                ResoucesUtils.setVisibility(orderLayout, View.GONE);
            }
        }
    }

    private void registerReceivers() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 33) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 33).accessFunc(33, new Object[0], this);
        } else {
            // Five actions, one per branch in userReceiver.onReceive. LocalBroadcastManager
            // delivers only broadcasts sent inside this process.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("user.avatar.changed");
            intentFilter.addAction("user.status.changed");
            intentFilter.addAction("GOTO_MYCTRIP_ACCOUNT");
            intentFilter.addAction("MYCTRIP_LOGIN_CALLBACK");
            intentFilter.addAction("MYCTRIP_UPDATE_MESSAGECENTER");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userReceiver, intentFilter);
        }
    }

    private void unregisterReceivers() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 34) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 34).accessFunc(34, new Object[0], this);
        } else {
            // Uses getContext() while registration used getActivity(); both give the same
            // application-level LocalBroadcastManager.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 35) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 35).accessFunc(35, new Object[]{v}, this);
        } else {
            // Taps arriving too soon after the previous one, as judged by CheckDoubleClick, are
            // dropped before any id is checked.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_portrait) {
                gotoMyAccount(null, true);
            } else if (id == R.id.iv_scanicon) {
                scanQRCode();
            } else if (id == R.id.iv_collapse) {
                CtripActionLogUtil.logCode("c_myctrip_getpoint");
                // iv_collapse and iv_gift log the same code and both route to the iv_collapse
                // entry, which needs a member session.
                handleEntryClick(R.id.iv_collapse, false);
            } else if (id == R.id.iv_scanicon_16) {
                scanQRCode();
            } else if (id == R.id.iv_gift) {
                CtripActionLogUtil.logCode("c_myctrip_getpoint");
                handleEntryClick(R.id.iv_collapse, false);
            } else if (id == R.id.tv_nickname_title) {
                gotoMyAccount(null, true);
            } else if (id == R.id.iv_portrait_small) {
                // The small avatar opens the account page only when the title nickname paint is
                // fully opaque, which happens when anim1 has finished, not during the fade.
                if (tvTitleNickname.getPaint().getAlpha() == 255) {
                    gotoMyAccount(null, true);
                }
            } else if (id == R.id.tv_vip) {
                CtripActionLogUtil.logCode("c_myctrip_my_topright");
                gotoMyMoreRight();
            } else if (id == R.id.tv_my_community) {
                CtripActionLogUtil.logCode("c_myctrip_cxf");
                gotoMyAccountAssets();
            } else if (id == R.id.rl_coupon) {
                gotoMyCoupon();
            } else if (id == R.id.rl_awaitpay) {
                // The unpaid-orders tile opens its page through gotoMyPoints. It then hides its
                // badge, zeroes the cached count and stores today's date in format 2 so the badge
                // stays off until new counts arrive.
                gotoMyPoints();
                ResoucesUtils.setVisibility(awaitPayBadge, View.GONE);
                MyctripInfoCache.getInstance().getUserUnReadInfoModel().awaitPayCount = 0;
                OrderDatePrefs.getInstance().setUnpayOrderDatetime(DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
            } else if (id == R.id.rl_awaitoutgoing) {
                gotoCreditScore();
                ResoucesUtils.setVisibility(notTravelBadge, View.GONE);
                MyctripInfoCache.getInstance().getUserUnReadInfoModel().notTravelCount = 0;
                OrderDatePrefs.getInstance().setNogoOutOrderDatetime(DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
            } else if (id == R.id.rl_awaitcomment) {
                gotoMyTravelOrders();
                ResoucesUtils.setVisibility(awaitReviewBadge, View.GONE);
                MyctripInfoCache.getInstance().getUserUnReadInfoModel().awaitReviewCount = 0;
                OrderDatePrefs.getInstance().setUncommentOrderDatetime(DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
            } else if (id == R.id.tv_identify_right) {
                CtripActionLogUtil.logCode("c_myctrip_accountverified");
                MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctripbar");
            } else if (id == R.id.rl_wallet) {
                CtripActionLogUtil.logCode("c_wallet");
                MyCtripAccountManager.openWalletPage(getActivity());
            } else if (id == R.id.rl_naquhua) {
                CtripActionLogUtil.logCode("c_myctrip_myconsume");
                gotoNaquhua();
                // A red point is dismissed only if it was showing. The stored "redCode" and
                // "redLastTime" record which product was seen and on which day, and
                // RemindTipResult clears both on success.
                if (vNaquhuaRedPoint.getVisibility() == View.VISIBLE) {
                    SharedPreferenceUtil.putString("redCode", "ious");
                    String today = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2);
                    SharedPreferenceUtil.putString("redLastTime", today);
                    ResoucesUtils.setVisibility(vNaquhuaRedPoint, View.GONE);
                }
            } else if (id == R.id.rl_jiexianjin) {
                CtripActionLogUtil.logCode("c_myctrip_my_debit");
                gotoJiexianjin();
                if (vJiexianjinRedPoint.getVisibility() == View.VISIBLE) {
                    SharedPreferenceUtil.putString("redCode", "cash");
                    String today = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2);
                    SharedPreferenceUtil.putString("redLastTime", today);
                    ResoucesUtils.setVisibility(vJiexianjinRedPoint, View.GONE);
                }
            } else if (id == R.id.rl_creditcard) {
                CtripActionLogUtil.logCode("c_myctrip_mycreditcard");
                gotoCreditCard();
                if (vCreditCardRedPoint.getVisibility() == View.VISIBLE) {
                    SharedPreferenceUtil.putString("redCode", "credit");
                    String today = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2);
                    SharedPreferenceUtil.putString("redLastTime", today);
                    ResoucesUtils.setVisibility(vCreditCardRedPoint, View.GONE);
                }
            } else if (id == R.id.rl_wealth) {
                CtripActionLogUtil.logCode("c_myctrip_financial");
                gotoMyWealth();
                if (vMyWealthRedPoint.getVisibility() == View.VISIBLE) {
                    SharedPreferenceUtil.putString("redCode", "financing");
                    String today = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2);
                    SharedPreferenceUtil.putString("redLastTime", today);
                    ResoucesUtils.setVisibility(vMyWealthRedPoint, View.GONE);
                }
            } else if (id == R.id.ll_collect) {
                gotoMyCollect();
            } else if (id == R.id.ll_history) {
                CtripActionLogUtil.logCode("c_my_history");
                handleEntryClick(R.id.ll_history, false);
            } else if (id == R.id.tv_login) {
                CtripActionLogUtil.logCode("c_login");
                gotoLogin();
            } else if (id == R.id.ll_commenly_info) {
                CtripActionLogUtil.logCode("c_common_info");
                // Common info needs a member; without one the tap goes straight to login and is
                // not remembered for later.
                if (CtripLoginManager.isMemberLogin())
                    MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());
                else
                    gotoLogin();
            } else if (id == R.id.ll_favorite) {
                CtripActionLogUtil.logCode("c_my_favorates");
                handleEntryClick(R.id.ll_favorite, false);
            } else if (id == R.id.ll_my_history) {
                CtripActionLogUtil.logCode("c_my_history");
                handleEntryClick(R.id.ll_my_history, false);
            } else if (id == R.id.btn_message) {
                CtripActionLogUtil.logCode("c_setup");
                openActivity(SettingActivity.class);
            } else if (id == R.id.iv_message) {
                CtripActionLogUtil.logCode("c_setup");
                openActivity(SettingActivity.class);
            } else if (id == R.id.messagebox_card_manager_my) {
                openMessageCenter();
            } else if (id == R.id.siv_message_info) {
                handleEntryClick(R.id.siv_message_info, false);
            } else if (id == R.id.ll_my_failed) {
                gotoLogin();
            } else if (id == R.id.ll_my_collect) {
                gotoLogin();
            } else if (id == R.id.ll_my_informationof_customers) {
                gotoLogin();
            } else if (id == R.id.ll_my_order) {
                // The non-member order search does not need a login.
                CtripActionLogUtil.logCode("c_nonmember_order");
                OrderTipManager.openOrderSearch(getContext());
            } else if (id == R.id.v_special_entry) {
                gotoLogin();
            } else if (id == R.id.ll_my_credit) {
                CtripActionLogUtil.logCode("c_myctrip_mycreditcard");
                MyCtripAccountManager.getInstance();
                MyCtripAccountManager.openCreditCardPage(getActivity());
            } else if (id == R.id.ll_my_credit_right) {
                CtripActionLogUtil.logCode("c_myctrip_my_debit");
                MyCtripAccountManager.getInstance();
                MyCtripAccountManager.openCashPage(getActivity());
            } else if (id == R.id.rl_senate) {
                CtripActionLogUtil.logCode("c_myctrip_mod_club");
                // senateURL is passed to H5Navigator.openUrl as it stands, with no null check
                // here.
                H5Navigator.openUrl(getContext(), senateURL, "");
            }
        }
    }

    private void gotoLogin() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 36) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 36).accessFunc(36, new Object[0], this);
        } else {
            // Two Bus calls: the first sets the login entrance for this activity, and the second
            // starts the member login asynchronously with the activity, false and 3 as arguments.
            Bus.callData(getActivity(), "login/setLoginEntranceForLogin", new Object[0]);
            Bus.asyncCallData(null, "login/jumpToMemberLoginWithBlock", null, new Object[]{getActivity(), false, 3});
        }
    }

    private void scanQRCode() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 37) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 37).accessFunc(37, new Object[0], this);
        } else {
            // Only the first permission and its result are checked. The scan activity class is
            // fetched from the Bus, and if it is null, nothing opens.
            CTPermissionHelper.requestPermissionsByFragment(this, new String[]{android.Manifest.permission.CAMERA},
                    true, new CTPermissionHelper.CTPermissionCallback() {
                        @Override
                        public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                            if (ASMUtils.getInterface("ff4fbd8ec9e83a265932fbabf4dc69d2", 1) != null) {
                                ASMUtils.getInterface("ff4fbd8ec9e83a265932fbabf4dc69d2", 1).accessFunc(1, new Object[]{permissions, results}, this);
                            } else {
                                if (permissions != null && permissions.length > 0 && results != null && results.length > 0
                                        && android.Manifest.permission.CAMERA.equals(permissions[0])
                                        && results[0].grantResult == PackageManager.PERMISSION_GRANTED && getActivity() != null) {
                                    Class<?> qrCodeActivityClass = (Class) Bus.callData(getActivity(), "qrcode/getQRScanActivity");
                                    if (qrCodeActivityClass != null) {
                                        CtripActionLogUtil.logCode("c_qrcode_scan");
                                        getActivity().startActivity(new Intent(getActivity(), qrCodeActivityClass));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPermissionsError(String msg, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                            if (ASMUtils.getInterface("ff4fbd8ec9e83a265932fbabf4dc69d2", 2) != null) {
                                ASMUtils.getInterface("ff4fbd8ec9e83a265932fbabf4dc69d2", 2).accessFunc(2, new Object[]{msg, permissions, results}, this);
                            } else {
                                // A permission error is only logged; no scanner opens and no
                                // message is shown.
                                LogUtil.e("just_login", "requestPermissionsByFragment error. " + msg);
                            }
                        }
                    });
        }
    }

    /**
     * 打开MessageCenter
     */
    private void openMessageCenter() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 38) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 38).accessFunc(38, new Object[0], this);
        } else {
            // Message-box taps and the siv_message_info entry both end here.
            CtripMessageCenterManager.getInstance().gotoIMMessage(getContext());
        }
    }

    private void openActivity(Class<?> cls) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 39) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 39).accessFunc(39, new Object[]{cls}, this);
        } else {
            if (getActivity() != null) {
                // A request code of -1 asks for no result to be delivered, so the settings page
                // opens as a plain start.
                startActivityForResult(new Intent(getActivity(), cls), -1);
            }
        }
    }

    private void gotoMemberTask() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 40) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 40).accessFunc(40, new Object[0], this);
        } else {
            // Chooses the task page by environment. A production build uses the production
            // address, FAT uses the test host, and UAT uses the test host unless it is also a
            // production environment. Any other test environment leaves the URL empty.
            String url = "";
            if (Env.isTestEnv()) {
                if (Env.isFAT()) {
                    url = "https://m.fat411.qa.example/webapp/membercenter/task?isHideNavBar=YES";
                } else if (Env.isUAT()) {
                    url = "https://m.fat411.qa.example/webapp/membercenter/task?isHideNavBar=YES";
                    if (Env.isProEnv()) {
                        url = "https://m.travel.example/webapp/membercenter/task?isHideNavBar=YES&pushcode=act_sign_wx11";
                    }
                }
            } else {
                url = "https://m.travel.example/webapp/membercenter/task?isHideNavBar=YES&pushcode=act_sign_wx11";
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    private void handleEntryClick(int entryId, boolean isFromBanner) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 41) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 41).accessFunc(41, new Object[]{new Integer(entryId), new Byte(isFromBanner ? (byte) 1 : (byte) 0)}, this);
        } else {
            // History entries open their page without a login check and never set pendingActionId.
            if (entryId == R.id.ll_my_history || entryId == R.id.ll_history) {
                CtripH5Manager.openUrl(getActivity(), "/rn_history/_crn_config?CRNModuleName=CtripApp&CRNType=1", "");
                return;
            }
            if (CtripLoginManager.isMemberLogin()) {
                action(entryId);
            } else {
                // The entry is remembered before login starts, so autoLoginListener or the
                // MYCTRIP_LOGIN_CALLBACK broadcast can run it afterwards.
                pendingActionId = entryId;
                if (!CtripLoginManager.isAutoLoginFinish()) {
                    waitingAutoLogin = true;
                    //processing auto-login
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "auto_login_process");
                    builder.setBussinessCancleable(false).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.login_isautologin));
                    // The dialog tag "auto_login_process" must match the tag autoLoginListener
                    // removes. The dialog cannot be cancelled by the user, so only the auto-login
                    // result closes it.
                    CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
                } else gotoLogin();
            }
        }

    }

    public void action(int actionId) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 43) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 43).accessFunc(43, new Object[]{new Integer(actionId)}, this);
        } else {
            // Runs a member-only entry by id. ll_my_mobile_bill opens all orders through
            // gotoMyCoupon, and an id with no branch does nothing but still clears
            // pendingActionId.
            if (actionId == R.id.ll_my_mobile_bill) {
                gotoMyCoupon();

            } else if (actionId == R.id.ll_favorite) {
                gotoMyCollect();

            } else if (actionId == R.id.ll_commenly_info) {
                CtripActionLogUtil.logCode("c_common_info");
                MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());

            } else if (actionId == R.id.iv_collapse) {
                gotoMemberTask();
                if (vSignInRedPoint.getVisibility() == View.VISIBLE) {
                    SharedPreferenceUtil.putString("redCode", "checkin");
                    // The check-in red point stores its day in date format 7, unlike the format 2
                    // used by the other red points.
                    String today = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 7);
                    SharedPreferenceUtil.putString("redLastTime", today);
                    ResoucesUtils.setVisibility(vSignInRedPoint, View.GONE);
                }
            } else if (actionId == R.id.siv_message_info) {
                openMessageCenter();
            }
            // Reset after every dispatch, including an unknown id or -1, so the same entry is
            // never replayed twice.
            pendingActionId = -1;
        }
    }

    private void gotoCreditScore() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 44) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 44).accessFunc(44, new Object[0], this);
        } else {
            // Opens the unused-orders page.
            OrderTipManager.openUnusedOrders(getContext());
        }
    }

    private void gotoMyTravelOrders() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 45) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 45).accessFunc(45, new Object[0], this);
        } else {
            // Opens the list of hotel orders that can be reviewed.
            MyCtripNavigator.goToCanCommentHotelOrders(getContext());
        }
    }

    private void gotoMyAccountAssets() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 46) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 46).accessFunc(46, new Object[0], this);
        } else {
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            // The URL comes from the CreditScore asset handled in onEvent(AssetSummaryResult);
            // before that event arrives it holds whatever the user model had before.
            CtripH5Manager.goToH5Container(getActivity(), user.creditScireURL, null);
        }
    }

    private void gotoMyPoints() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 48) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 48).accessFunc(48, new Object[0], this);
        } else {
            // Opens the unpaid-orders page.
            MyCtripAccountManager.openUnpayPage(getActivity());
        }
    }

    private void gotoMyCoupon() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 50) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 50).accessFunc(50, new Object[0], this);
        } else {
            // Opens the all-orders page.
            OrderTipManager.openAllOrders(getActivity());
        }
    }

    protected void gotoMyRight() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 52) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 52).accessFunc(52, new Object[0], this);
        } else {
            MyCtripAccountManager.openMyRightPage(getActivity());
        }


    }

    protected void gotoMyMoreRight() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 53) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 53).accessFunc(53, new Object[0], this);
        } else {
            // Same environment selection as gotoMemberTask: production by default, the test host
            // for FAT and UAT, production for UAT flagged as production, and empty for other test
            // environments.
            String url = "";
            if (Env.isTestEnv()) {
                if (Env.isFAT()) {
                    url = "https://m.fat411.qa.example/webapp/membercenter/?isHideNavBar=YES";
                } else if (Env.isUAT()) {
                    url = "https://m.fat411.qa.example/webapp/membercenter/?isHideNavBar=YES";
                    if (Env.isProEnv()) {
                        url = "https://m.travel.example/webapp/membercenter/?isHideNavBar=YES";
                    }
                }
            } else {
                url = "https://m.travel.example/webapp/membercenter/?isHideNavBar=YES";
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    protected void gotoNaquhua() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 54) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 54).accessFunc(54, new Object[0], this);
        } else {
            // A URL saved under "NaquhuaURL" wins. RemindTipResult removes this key on every
            // result, so the environment default applies until the key is stored again.
            String url = SharedPreferenceUtil.getString("NaquhuaURL", "");
            if (StringUtil.emptyOrNull(url)) {
                if (Env.isTestEnv()) {
                    if (Env.isFAT()) {
                        url = "http://m.fat759.qa.example/webapp/consume/index?mktype=myctrip_v8";
                    } else if (Env.isUAT()) {
                        url = "http://m.fat759.qa.example/webapp/consume/index?mktype=myctrip_v8";
                        if (Env.isProEnv()) {
                            url = "https://m.travel.example/webapp/consume/index?mktype=myctrip_v8";
                        }
                    }
                } else {
                    url = "https://m.travel.example/webapp/consume/index?mktype=myctrip_v8";
                }
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    protected void gotoJiexianjin() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 55) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 55).accessFunc(55, new Object[0], this);
        } else {
            // Same pattern as gotoNaquhua with the "JiexianjinURL" key. The defaults are login
            // addresses with an already URL-encoded jumpUrl parameter, so they must not be encoded
            // again.
            String url = SharedPreferenceUtil.getString("JiexianjinURL", "");
            if (StringUtil.emptyOrNull(url)) {
                if (Env.isTestEnv()) {
                    if (Env.isFAT()) {
                        url = "http://cuser.fws.qa.example/clogin.do?isHideNavBar=YES&navBarStyle=white&jumpUrl=" +
                                "https%3A%2F%2Fcash.beta.partner.example%2Fm%2Fcano%2Fcash%2Fapp%2Fhome%3Fmktype%3Dmyctrip";
                    } else if (Env.isUAT()) {
                        url = "http://cuser.fws.qa.example/clogin.do?isHideNavBar=YES&navBarStyle=white&jumpUrl=" +
                                "https%3A%2F%2Fcash.beta.partner.example%2Fm%2Fcano%2Fcash%2Fapp%2Fhome%3Fmktype%3Dmyctrip";
                        if (Env.isProEnv()) {
                            url = "https://m.travel.example/restapi/finance/cuser/clogin.do?isHideNavBar=YES&navBarStyle=white&jumpUrl=" +
                                    "https%3A%2F%2Fcash.partner.example%2Fm%2Fcano%2Fcash%2Fapp%2Fhome%3Fmktype%3Dmyctrip";
                        }
                    }
                } else {
                    url = "https://m.travel.example/restapi/finance/cuser/clogin.do?isHideNavBar=YES&navBarStyle=white&jumpUrl=" +
                            "https%3A%2F%2Fcash.partner.example%2Fm%2Fcano%2Fcash%2Fapp%2Fhome%3Fmktype%3Dmyctrip";
                }
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    protected void gotoCreditCard() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 56) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 56).accessFunc(56, new Object[0], this);
        } else {
            // Same pattern with the "CreditCardURL" key. Here FAT and UAT default to different
            // test hosts.
            String url = SharedPreferenceUtil.getString("CreditCardURL", "");
            if (StringUtil.emptyOrNull(url)) {
                if (Env.isTestEnv()) {
                    if (Env.isFAT()) {
                        url = "https://m.fws.qa.example/webapp/cc/index?bid=8&cid=2&pid=1";
                    } else if (Env.isUAT()) {
                        url = "https://m.uat.qa.example/webapp/cc/index?bid=8&cid=2&pid=1";
                        if (Env.isProEnv()) {
                            url = "https://m.travel.example/webapp/cc/index?bid=8&cid=2&pid=1";
                        }
                    }
                } else {
                    url = "https://m.travel.example/webapp/cc/index?bid=8&cid=2&pid=1";
                }
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    protected void gotoMyWealth() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 57) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 57).accessFunc(57, new Object[0], this);
        } else {
            // Same pattern with the "MyWealthURL" key, with defaults on the secure host.
            String url = SharedPreferenceUtil.getString("MyWealthURL", "");
            if (StringUtil.emptyOrNull(url)) {
                if (Env.isTestEnv()) {
                    if (Env.isFAT()) {
                        url = "https://secure.fat18.qa.example/webapp/financing/index?platform=1&fromurl=&isHideNavBar=YES&bustype=1&position=2";
                    } else if (Env.isUAT()) {
                        url = "https://secure.fat18.qa.example/webapp/financing/index?platform=1&fromurl=&isHideNavBar=YES&bustype=1&position=2";
                        if (Env.isProEnv()) {
                            url = "https://secure.travel.example/webapp/financing/index?platform=1&fromurl=&isHideNavBar=YES&bustype=1&position=2";
                        }
                    }
                } else {
                    url = "https://secure.travel.example/webapp/financing/index?platform=1&fromurl=&isHideNavBar=YES&bustype=1&position=2";
                }
            }
            CtripH5Manager.openUrl(getActivity(), url, null);
        }
    }

    protected void gotoMyCollect() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 58) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 58).accessFunc(58, new Object[0], this);
        } else {
            // The favorite notify time is saved before the page opens.
            MyCtripAccountManager.saveFavoriteNotifyTime();
            MyCtripAccountManager.openFavoritePage(getActivity());
        }
    }

    /**
     * Repeat period of the order-tip polling in milliseconds (15 s), and the delay before its
     * first run after resume.
     */
    private final int MAX_PERIOD = 15000;
    private final int MIN_DELAY = 800;
    /**
     * Replaced by scheduleRefresh on each run and cancelled in onStop; it is never reused after
     * cancel.
     */
    private Timer mTimer = new Timer();

    private void scheduleRefresh(int delay) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 59) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 59).accessFunc(59, new Object[]{new Integer(delay)}, this);
        } else {
            // The old timer is cancelled first so only one polling chain exists. A new Timer is
            // needed because a cancelled Timer rejects any further schedule call.
            mTimer.cancel();
            mTimer = new Timer();
            // Timer.schedule with a period runs with fixed delay on the timer's own thread, so
            // each run posts to the UI handler before touching views or starting location.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("6fe9049feb73fad2031847f2147c7168", 1) != null) {
                        ASMUtils.getInterface("6fe9049feb73fad2031847f2147c7168", 1).accessFunc(1, new Object[0], this);
                    } else {
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("31b05924104b54c060930abccc78e965", 1) != null) {
                                    ASMUtils.getInterface("31b05924104b54c060930abccc78e965", 1).accessFunc(1, new Object[0], this);
                                } else {
                                    requestLocationAndOrders();
                                }
                            }
                        });
                    }
                }
            }, delay, MAX_PERIOD);
        }
    }

    /**
     * Time stamp of the latest poll; -1 before the first poll. It is sent with the tip request so
     * onDetailOrderTipsEvent can drop answers from older polls.
     */
    private long requestTime = -1;

    /**
     * 尝试定位,成功失败都请求订单紧急提醒
     */
    private void requestLocationAndOrders() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 60) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 60).accessFunc(60, new Object[0], this);
        } else {
            // Stamped before locating starts, so both the success path and the failure path send
            // the same value.
            requestTime = System.currentTimeMillis();
            CTLocationManager.getInstance().startLocating(new CTLocationListener() {
                @Override
                public void onGeoAddressSuccess(CTGeoAddress address) {
                    if (ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 1) != null) {
                        ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 1).accessFunc(1, new Object[]{address}, this);
                    } else {
                        loadOrdersByAddress(address);
                    }
                }

                @Override
                public void onLocationFail(CTLocation.CTLocationFailType errType) {
                    if (ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 2) != null) {
                        ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 2).accessFunc(2, new Object[]{errType}, this);
                    } else {
                        loadOrdersByAddress(null);
                    }
                }

                private void loadOrdersByAddress(CTGeoAddress address) {
                    if (ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 3) != null) {
                        ASMUtils.getInterface("71c095bb09415be2b515f2efa730c7fd", 3).accessFunc(3, new Object[]{address}, this);
                    } else {
                        if (orderPager != null) {
                            if (address == null) {
                                // On a failed location the tips are requested with an empty city
                                // and coordinates 0 and 0, together with the pager's current
                                // items.
                                OrderTipManager.fetchDetailOrderTips(requestTime, "", 0, 0, orderPager.getOrderItemList());
                            } else {
                                OrderTipManager.fetchDetailOrderTips(requestTime, address.city, address.getLongitude(), address.getLatitude(), orderPager.getOrderItemList());
                            }
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailOrderTipsEvent(OrderListResult event) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 61) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 61).accessFunc(61, new Object[]{event}, this);
        } else {
            if (requestTime != event.timestamp || !event.success) {
                return;
            }
            if (event.orderItems != null && event.orderItems.size() > 0) {
                // With hasMore set, the pager keeps its current items and only a log line is
                // written; otherwise the list is replaced.
                if (event.hasMore) {
                    LogUtil.d("onDetailOrderTipsEvent event data is the same");
                } else {
                    updateOrderList(event.orderItems);
                }
            } else {
                ResoucesUtils.setVisibility(orderLayout, View.GONE);
            }

            // The tip strip is handled separately from the pager, so an answer with no orders can
            // still show tips, and the reverse.
            if (event.tipOrders != null && event.tipOrders.size() > 0) {
                updateSimpleOrderTips(event.tipOrders);
            } else {
                hideSimpleOrderTipsLayout();
            }
        }
    }

    private void updateOrderList(List<BaseOrderItem> orders) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 62) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 62).accessFunc(62, new Object[]{orders}, this);
        } else {
            // An empty or null list only hides the order area; the pager keeps its previous items.
            if (orders == null || orders.size() <= 0) {
                ResoucesUtils.setVisibility(orderLayout, View.GONE);
                return;
            }
            orderPager.setOrderItemList(orders);
            // The area and dots are set up only while the pager itself is visible; otherwise the
            // items are stored without showing anything.
            if (orderPager.getVisibility() == View.VISIBLE) {
                selectedDotIndex = 0;
                currentPageIndex = 0;
                ResoucesUtils.setVisibility(orderLayout, View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) orderLayout.getLayoutParams();
                // One order needs no dots, and the area's bottom margin drops to 0. For two or
                // more orders, the margin is 10dp and one dot is built per order.
                if (orderPager.getOrderItemList().size() == 1) {
                    ResoucesUtils.setVisibility(orderDotsWrapper, View.GONE);
                    layoutParams.bottomMargin = DeviceInfoUtil.getPixelFromDip(0);
                    orderLayout.setLayoutParams(layoutParams);
                    orderLayout.requestLayout();

                } else {
                    layoutParams.bottomMargin = DeviceInfoUtil.getPixelFromDip(10);
                    orderLayout.setLayoutParams(layoutParams);
                    ResoucesUtils.setVisibility(orderDotsWrapper, View.VISIBLE);
                    orderDots.removeAllViews();
                    for (int i = 0; i < orderPager.getOrderItemList().size(); i++) {
                        ImageView dot = new ImageView(getActivity());
                        dot.setImageResource(R.drawable.order_pager_dot_selector);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        lp.leftMargin = DeviceInfoUtil.getPixelFromDip(5);
                        dot.setLayoutParams(lp);
                        orderDots.addView(dot);

                        // selectedDotIndex was just reset to 0, so only the first dot starts
                        // enabled.
                        if (i == 0 && selectedDotIndex == 0) {
                            dot.setEnabled(true);
                        } else {
                            dot.setEnabled(false);
                        }
                    }

                    orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 1) != null) {
                                ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 1).accessFunc(1, new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this);
                            }

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 2) != null) {
                                ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 2).accessFunc(2, new Object[]{new Integer(position)}, this);
                            } else {
                                if (currentPageIndex != position) {
                                    currentPageIndex = position;
                                    // The position is reduced modulo the item count: position 7
                                    // with 3 orders selects dot 1.
                                    int newIndex = position % orderPager.getOrderItemList().size();
                                    try {
                                        orderDots.getChildAt(newIndex).setEnabled(true);
                                        orderDots.getChildAt(selectedDotIndex).setEnabled(false);
                                        selectedDotIndex = newIndex;
                                    } catch (NullPointerException e) {
                                        LogUtil.e("OrderViewPager", "ChildCount = " + orderDots.getChildCount() + " | newIndex = " + newIndex);
                                    }
                                }
                            }


                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 3) != null) {
                                ASMUtils.getInterface("49a23a3a0863b2ef05a710c3e0ec0608", 3).accessFunc(3, new Object[]{new Integer(state)}, this);
                            }
                        }
                    });

                    orderLayout.requestLayout();
                }
            }
        }
    }

    private Runnable birthdayCheckTask = new Runnable() {
        @Override
        public void run() {
            if (ASMUtils.getInterface("f25a65753ac4cf32c46a705d02befb4d", 1) != null) {
                ASMUtils.getInterface("f25a65753ac4cf32c46a705d02befb4d", 1).accessFunc(1, new Object[0], this);
            } else {
                UserInfoViewModel user = CtripLoginManager.getUserModel();
                // Only grades 10, 20 and 30 get greetings, and an empty birthday stops the check.
                if (user.vipGrade == 10 || user.vipGrade == 20 || user.vipGrade == 30) {
                    // 检查生日
                    if (TextUtils.isEmpty(user.birthday)) {
                        return;
                    }
                    // Characters 4 to 7 of the birthday are taken as month and day, so "19900615"
                    // gives "0615". A birthday shorter than 8 characters makes substring throw.
                    int dayInterval = MyCtripAccountManager.getDateRelation(user.birthday.substring(4, 8));
                    if (dayInterval >= 0) {
                        String month_day = MyCtripAccountManager.getYearForDate(user.birthday.substring(4, 8));
                        boolean hasTodayShowed = SharedPreferenceUtil.getBoolean(SP_MYCTRIP_BIRTHDAY_NOW + month_day + user.userID, false);
                        boolean has5daysAgoShowed = SharedPreferenceUtil.getBoolean(SP_MYCTRIP_BIRTHDAY_5DAYS + month_day + user.userID, false);
                        // A result of 0 shows the same-day greeting and a result of 1 shows the
                        // early greeting, each only if its flag for this date and user is still
                        // false. Other results show nothing.
                        if ((dayInterval == 0 && !hasTodayShowed) || (dayInterval == 1 && !has5daysAgoShowed)) {
                            BirthdayFragment fragment = BirthdayFragment.getInstance(dayInterval == 0);
                            // The tag is added to the activity's dialog-tag list before the
                            // fragment is committed.
                            if (getActivity() instanceof CtripBaseActivity) {
                                ((CtripBaseActivity) getActivity()).getDialogFragmentTags().add(BirthdayFragment.TAG);
                            }
                            FragmentTransaction fts = getFragmentManager().beginTransaction();
                            fts.add(fragment, BirthdayFragment.TAG);
                            // commitAllowingStateLoss lets the delayed task add the dialog even
                            // after state was saved, at the cost of losing it on restore.
                            fts.commitAllowingStateLoss();
                            CtripActionLogUtil.logCode("c_myctrip_birthday");
                            // The flag is set right after the commit, so the greeting is not shown
                            // again for this user and date.
                            SharedPreferenceUtil.putBoolean((dayInterval == 0 ? SP_MYCTRIP_BIRTHDAY_NOW : SP_MYCTRIP_BIRTHDAY_5DAYS) + month_day + user.userID, true);
                        }
                    }
                }
            }
        }
    };

    public void showBirthdayWelcome() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 63) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 63).accessFunc(63, new Object[0], this);
        } else {
            // Runs the birthday check one second later on the UI handler; onStop removes it if the
            // page stops first.
            UiHandler.postDelayed(birthdayCheckTask, 1000);
        }
    }

    @Override
    public void GetDataFinished(boolean isSuccess, BusinessResponseEntity responseEntity) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 64) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 64).accessFunc(64, new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), responseEntity}, this);
        } else {
            // Failed business callbacks are ignored. A successful one refreshes money info on the
            // UI thread only if the user is still a member and the fragment still has a context.
            if (!isSuccess) return;
            UiHandler.post(new Runnable() {
                public void run() {
                    if (ASMUtils.getInterface("ef715824ab0b258402c969b52b9b97b7", 1) != null) {
                        ASMUtils.getInterface("ef715824ab0b258402c969b52b9b97b7", 1).accessFunc(1, new Object[0], this);
                    } else {
                        if (!CtripLoginManager.isMemberLogin() || getContext() == null) return;
                        updateAccountMoneyInfo();
                    }

                }
            });
        }
    }

    /**
     * Does nothing locally unless redirected. Several success paths end here so a subclass can
     * redraw balances.
     */
    protected void updateAccountMoneyInfo() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 65) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 65).accessFunc(65, new Object[0], this);
        }
    }

    /**
     * Does nothing locally unless redirected; a subclass can override it to redraw the identity
     * text.
     */
    protected void refreshTvIdentify() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 66) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 66).accessFunc(66, new Object[0], this);
        }
    }

    public void gotoMyAccount(CtripPageExchangeModel model, boolean isjumpFromAvatar) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 67) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 67).accessFunc(67, new Object[]{model, new Byte(isjumpFromAvatar ? (byte) 1 : (byte) 0)}, this);
        } else {
            if (CtripLoginManager.isMemberLogin()) {
                Bundle bundle = new Bundle();
                MemberGradeUpCacheBean cacheBean = null;
                // The model's view data is cast to MemberGradeUpCacheBean, so a model carrying
                // another type throws here.
                if (model != null)
                    cacheBean = (MemberGradeUpCacheBean) model.getViewData();
                // The "from" marker is set for avatar taps and for a cache bean with needLoginOut,
                // so the account page can tell it was opened from this home screen.
                if (isjumpFromAvatar || (cacheBean != null && cacheBean.needLoginOut)) {
                    bundle.putString("from", "myctriphome");
                }
                if (avatarImage != null) {
                    if (model != null)
                        bundle.putParcelable("CtripBaseExchangeModel", model);
                }
                Intent intent = new Intent(getActivity(), MyCtripUserInfoActivity.class);
                // The whole bundle travels as one extra under "myctrip_user_info".
                intent.putExtra("myctrip_user_info", bundle);
                startActivity(intent);

            } else {
                // For a non-member no page opens. updateUserAccountInfo then only sends the
                // finance verification request, because its member branch is skipped.
                updateUserAccountInfo();
            }
        }
    }

    /**
     * 更新头像和账户信息
     */
    protected void updateUserAccountInfo() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 68) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 68).accessFunc(68, new Object[0], this);
        } else {
            if (getContext() == null)
                return;
            // The finance verification request is sent even for non-members, before the login
            // check.
            MyCtripAccountManager.getInstance().requestFinanceUserVerify();
            if (CtripLoginManager.isMemberLogin()) {
                UserInfoViewModel user = CtripLoginManager.getUserModel();
                if (user != null) {
                    String userName = "尊敬的会员";
                    if (!StringUtil.emptyOrNull(user.userName)) {
                        // Names longer than 12 characters are cut to the first 12 plus "...", so a
                        // 15-character name shows 12 characters and the ellipsis. An empty or null
                        // name uses a fixed default.
                        if (user.userName.length() > 12)
                            userName = user.userName.substring(0, 12) + "...";
                        else
                            userName = user.userName;
                    }
                    tvNickName.setText(userName);
                    tvTitleNickname.setText(userName);
                    String vip;
                    // Grades map to label, background and text color: 30, 10 and 20 each have
                    // their own set, and any other grade uses the master set.
                    if (user.vipGrade == 30) {
                        vip = "领钻石福利";
                        llVip.setBackgroundResource(R.drawable.vip_home_diamond);
                        tvGoldVip.setTextColor(getResources().getColor(R.color.diamond_text_color));
                    } else if (user.vipGrade == 10) {
                        vip = "领黄金福利";
                        llVip.setBackgroundResource(R.drawable.vip_home_gold);
                        tvGoldVip.setTextColor(getResources().getColor(R.color.gold_text_color));
                    } else if (user.vipGrade == 20) {
                        vip = "领铂金福利";
                        llVip.setBackgroundResource(R.drawable.vip_home_platinum);
                        tvGoldVip.setTextColor(getResources().getColor(R.color.platinum_text_color));
                    } else {
                        vip = "领会员福利";
                        llVip.setBackgroundResource(R.drawable.vip_home_master);
                        tvGoldVip.setTextColor(getResources().getColor(R.color.master_text_color));
                    }

                    tvGoldVip.setText(vip);

                    updateAccountMoneyInfo();
                }

            }
        }
    }

    public void getLoginBack(int type, String from) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 69) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 69).accessFunc(69, new Object[]{new Integer(type), from}, this);
        } else {
            // "just_login" and any unknown or empty flag refresh the account info. "action_login"
            // replays the pending entry for types 1 to 3 and does nothing for other types.
            if (!TextUtils.isEmpty(from) && "just_login".equals(from)) {
                updateUserAccountInfo();
            } else if (!TextUtils.isEmpty(from) && "action_login".equals(from)) {
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        action(pendingActionId);
                        break;
                }
            } else {
                updateUserAccountInfo();
            }
        }
    }

    /**
     * 统计
     */
    public void statisticsUpdateInMainthread() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 70) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 70).accessFunc(70, new Object[0], this);
        } else {

            // Event-bus handlers with the default thread mode may run off the main thread, so the
            // badge update is posted to the UI handler in that case and run directly otherwise.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("6366a57b9c541f53a6b4e5c04c8de7eb", 1) != null) {
                            ASMUtils.getInterface("6366a57b9c541f53a6b4e5c04c8de7eb", 1).accessFunc(1, new Object[0], this);
                        } else {
                            statisticsUpdate();
                        }
                    }
                });
            } else
                statisticsUpdate();
        }
    }

    public void statisticsUpdate() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 71) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 71).accessFunc(71, new Object[0], this);
        } else {
            MyctripInfoCacheModel myctripInfoCacheModel = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
            // Each badge shows only for a positive cached count. Counts set to 0 by onClick keep
            // their badges hidden until new statistics arrive.
            ResoucesUtils.setVisibility(awaitPayBadge, myctripInfoCacheModel.awaitPayCount > 0 ? View.VISIBLE : View.GONE);
            ResoucesUtils.setVisibility(notTravelBadge, myctripInfoCacheModel.notTravelCount > 0 ? View.VISIBLE : View.GONE);
            ResoucesUtils.setVisibility(awaitReviewBadge, myctripInfoCacheModel.awaitReviewCount > 0 ? View.VISIBLE : View.GONE);
            updateMyCoupon();
            checkMessageCenter();
        }
    }


    protected void updateMyCoupon() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 72) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 72).accessFunc(72, new Object[0], this);
        }
    }

    /**
     * Does nothing locally unless redirected. onDetailOrderTipsEvent passes non-empty tip lists
     * here.
     */
    protected void updateSimpleOrderTips(List<TipOrderEntity> tipOrders) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 73) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 73).accessFunc(73, new Object[]{tipOrders}, this);
        }
    }

    protected void showSimpleOrderTipAnimation() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 74) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 74).accessFunc(74, new Object[0], this);
        } else {
            try {
                simpleOrderView.setVisibility(View.VISIBLE);
                // Measuring with UNSPECIFIED specs gives the strip's natural height, which becomes
                // the animation target.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                simpleOrderView.measure(widthMeasureSpec, heightMeasureSpec);

                final ValueAnimator animator = new ValueAnimator();
                // The height grows from 0 to the measured height over one second, with the layout
                // params updated on each frame.
                animator.setIntValues(0, simpleOrderView.getMeasuredHeight());
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (ASMUtils.getInterface("ee05077f0807b06f482dd1653a397428", 1) != null) {
                            ASMUtils.getInterface("ee05077f0807b06f482dd1653a397428", 1).accessFunc(1, new Object[]{animation}, this);
                        } else {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) simpleOrderView.getLayoutParams();
                            lp.height = (int) animation.getAnimatedValue();
                            simpleOrderView.setLayoutParams(lp);
                            simpleOrderView.requestLayout();
                        }
                    }
                });
                animator.start();
                // The bizType of the shown order is logged as an extra when the view holds an
                // order.
                if (simpleOrderView.getOrder() != null) {
                    Map extraMap = new ArrayMap();
                    extraMap.put("bizType", simpleOrderView.getOrder().bizType);
                    CtripActionLogUtil.logCode("c_myctrip_ordertip_bizType", extraMap);
                }
            } catch (Exception e) {
                LogUtil.e("error in showSimpleOrderTipAnimation", e);
            }
        }
    }

    protected void hideSimpleOrderTipsLayout() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 75) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 75).accessFunc(75, new Object[0], this);
        } else {
            // Hiding sets the height back to 0 before GONE, so the next
            // showSimpleOrderTipAnimation starts from zero height.
            if (simpleOrderView.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) simpleOrderView.getLayoutParams();
                lp.height = 0;
                simpleOrderView.requestLayout();
                simpleOrderView.setVisibility(View.GONE);
            }
        }
    }

    private View scrollTipArrow;
    private View scrollTipView;
    private int animDuration = 500;
    /**
     * 30 × 24 × 3600 × 1000 = 2,592,000,000 ms. It is compared with the time stored by
     * hideScrollTip, not with the first show.
     */
    private long TIP_INTERVAL = 2592000000L; // 30 days

    private void showScrollTip(View view) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 76) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 76).accessFunc(76, new Object[]{view}, this);
        } else {
            try {
                long lastTime = ToolBarManager.getScrollTipsShowTime(getContext());
                if (System.currentTimeMillis() - lastTime > TIP_INTERVAL) {
                    // A ViewStub replaces itself when inflated, so on a later call this lookup
                    // returns null and the tip is not inflated twice.
                    ViewStub viewStub = (ViewStub) view.findViewById(R.id.myctrip_refresh_tip_viewstub);
                    if (viewStub != null) {
                        viewStub.inflate();

                        scrollTipView = view.findViewById(R.id.refresh_tip);
                        scrollTipView.setVisibility(View.VISIBLE);
                        // The offset is captured when the tip is shown. A tap scrolls by that
                        // amount, or by 1000 px when the page was at the top.
                        final int scrollY = scrollView.getScrollY();
                        scrollTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ASMUtils.getInterface("d94aa21697a723198405b403b936b068", 1) != null) {
                                    ASMUtils.getInterface("d94aa21697a723198405b403b936b068", 1).accessFunc(1, new Object[]{v}, this);
                                } else {
                                    scrollView.smoothScrollBy(0, scrollY == 0 ? 1000 : scrollY);
                                    hideScrollTip();
                                }
                            }
                        });

                        scrollTipArrow = scrollTipView.findViewById(R.id.refresh_tip_arrow);

                        AnimationSet animationSet = new AnimationSet(getActivity(), null);
                        // The tip slides up from 45dp below while fading in over 500 ms and keeps
                        // its final state because fill-after is set.
                        TranslateAnimation translate = new TranslateAnimation(0, 0, ResoucesUtils.getPixelFromDip(getActivity(), 45), 0);
                        translate.setDuration(animDuration);

                        AlphaAnimation alpha = new AlphaAnimation(0, 1);
                        alpha.setDuration(animDuration);

                        animationSet.addAnimation(translate);
                        animationSet.addAnimation(alpha);
                        animationSet.setFillAfter(true);

                        scrollTipView.startAnimation(animationSet);

                        // The arrow moves 8dp up in 600 ms cycles, repeating until hideScrollTip
                        // clears its animation.
                        TranslateAnimation arrowTranslate = new TranslateAnimation(0, 0, 0,
                                -ResoucesUtils.getPixelFromDip(getActivity(), 8));
                        arrowTranslate.setDuration(600);
                        arrowTranslate.setRepeatCount(TranslateAnimation.INFINITE);

                        scrollTipArrow.startAnimation(arrowTranslate);

                        CtripActionLogUtil.logTrace("o_pullup_hint", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void gotoCoupon() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 77) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 77).accessFunc(77, new Object[0], this);
        } else {
            MyCtripAccountManager.openCouponPage(getContext());
        }
    }

    protected void gotoMyIntegral() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 78) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 78).accessFunc(78, new Object[0], this);
        } else {
            MyCtripAccountManager.openRewardsPage(getContext());
        }
    }


    public void hideScrollTip() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 79) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 79).accessFunc(79, new Object[0], this);
        } else {
            try {
                if (scrollTipView != null) {
                    // Hiding records the current time as the show time, which starts the 30-day
                    // wait before the tip can appear again.
                    ToolBarManager.setScrollTipsShowTime(getContext(), System.currentTimeMillis());
                    scrollTipView.setClickable(false);
                    scrollTipView.clearAnimation();
                    if (scrollTipArrow != null) {
                        scrollTipArrow.clearAnimation();
                        scrollTipArrow = null;
                    }
                    // The tip slides 45dp down and stays there with fill-after. Both fields are
                    // nulled, so later calls do nothing.
                    TranslateAnimation translate = new TranslateAnimation(0, 0, 0, ResoucesUtils.getPixelFromDip(getActivity(), 45));
                    translate.setDuration(animDuration);
                    translate.setFillAfter(true);
                    scrollTipView.startAnimation(translate);
                    scrollTipView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isABTestMyCtripV5() {
        // True only when this instance is a MyCtripHomeFragmentV5, which decides whether header
        // pulls are logged.
        return ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 80) != null ? ((Boolean) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 80).accessFunc(80, new Object[0], this)).booleanValue() : this instanceof MyCtripHomeFragmentV5;
    }

    @Override
    public View getCustomerView(String key) {
        // Returns no custom view locally; a redirected call can return one for the key.
        return ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 81) != null ? (View) ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 81).accessFunc(81, new Object[]{key}, this) : null;
    }

    protected void showLoading(String tag) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 82) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 82).accessFunc(82, new Object[]{tag}, this);
        } else {
            // The progress dialog cannot be closed with back, by tapping outside or by the user,
            // so the caller must remove it by its tag.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
            builder.setBackable(false).setSpaceable(false);
            builder.setBussinessCancleable(false);
            CtripDialogExchangeModel model = builder.creat();
            CtripDialogManager.showDialogFragment(getFragmentManager(), model, null, getActivity());
        }
    }

    /**
     * Does nothing locally unless redirected. It receives the tip items from a successful
     * RemindTipResult.
     */
    protected void refreshTipList(ArrayList<GetRemindInfo.TipItem> tipList) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 84) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 84).accessFunc(84, new Object[]{tipList}, this);
        }
    }

    /**
     * Does nothing locally unless redirected. It is called for each SuperMember asset.
     */
    protected void refreshSuperMember(GetMemberSummaryInfo.MemberAssetSummary summary) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 85) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 85).accessFunc(85, new Object[]{summary}, this);
        }
    }

    @Subscribe
    public void onEvent(AssetSummaryResult result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 86) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 86).accessFunc(86, new Object[]{result}, this);
        } else {
            // A failed summary changes nothing. A successful one first stores hasMore under
            // IS_SUPER and then applies each asset by its type, ignoring unknown types,
            // case-insensitively.
            if (!result.success) {
                return;
            }
            final ArrayList<GetMemberSummaryInfo.MemberAssetSummary> summaryList = result.assetSummaries;
            MyctripInfoCacheModel userUnReadInfoModel = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            SharedPreferenceUtil.putBoolean(IS_SUPER, result.hasMore);
            showSuperCar();
            for (GetMemberSummaryInfo.MemberAssetSummary summary : summaryList) {
                if ("Promocode".equalsIgnoreCase(summary.AssetType)) {
                    // The coupon count is stored in the cached unread model, and the model is put
                    // back into the cache.
                    userUnReadInfoModel.couponCount = (int) summary.Balance;
                    MyctripInfoCache.getInstance().put(MyctripInfoCache.MyctripInfoCacheEnum.userUnReadInfoModel, userUnReadInfoModel);
                } else if ("Cash".equalsIgnoreCase(summary.AssetType)) {
                    // Cash and Gift balances are scaled by 100 and rounded to the nearest cent
                    // before wrapping. For example, 12.5 becomes 1250 and 1.13 becomes 113.
                    // MerchantBalance is wrapped without scaling.
                    user.cachAmount = new PriceType((int) Math.round(summary.Balance * 100));
                    user.strCachAmount = formatPrice(user.cachAmount);
                } else if ("Gift".equalsIgnoreCase(summary.AssetType)) {
                    user.travelmoneyAmount = new PriceType((int) Math.round(summary.Balance * 100));
                    user.strTravelmoneyAmount = formatPrice(user.travelmoneyAmount);
                } else if ("MerchantBalance".equalsIgnoreCase(summary.AssetType)) {
                    // The merchant balance is truncated to an int without scaling, so 12.9 becomes
                    // 12 before formatting.
                    user.merchantBalance = new PriceType((int) (summary.Balance));
                    user.strMerchantBalance = formatPrice(user.merchantBalance);
                } else if ("Point".equalsIgnoreCase(summary.AssetType)) {
                    // Points and the credit score are truncated to int, so 199.7 becomes 199.
                    user.experience = (int) summary.Balance;
                } else if ("ConsumeLoan".equalsIgnoreCase(summary.AssetType)) {
                    user.isInWhiteList = summary.IsInWhiteList;
                    user.isToOpen = summary.IsToOpen;
                } else if ("ConsumeLoanV2".equalsIgnoreCase(summary.AssetType)) {
                    user.isInWhiteList = summary.IsInWhiteList;
                    user.naquhuaDesc = summary.DescInfo;
                    user.strConsumeLoan = summary.AvailableAmt;
                    user.naquhuaOverdueAmt = summary.OverdueAmt;
                    user.url = summary.Url;
                    user.isNaquhuaOverdue = summary.IsOverdue;
                    user.isCommendable = summary.Iscommendable;
                } else if ("CreditScore".equalsIgnoreCase(summary.AssetType)) {
                    user.creditScire = (int) summary.Balance;
                    user.creditScireURL = summary.Url;
                } else if ("SuperMember".equalsIgnoreCase(summary.AssetType)) {
                    user.isToOpenVip = summary.IsToOpen;
                    refreshSuperMember(summary);
                }
            }
            // View updates are posted to the UI handler and are skipped if the user has logged out
            // or the fragment lost its context in the meantime.
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("6d5721b1b9a6c5b36671a519e74bf8f4", 1) != null) {
                        ASMUtils.getInterface("6d5721b1b9a6c5b36671a519e74bf8f4", 1).accessFunc(1, new Object[0], this);
                    } else {
                        if (!CtripLoginManager.isMemberLogin() || getContext() == null) return;
                        statisticsUpdate();
                        updateAccountMoneyInfo();
                    }

                }
            });
        }

    }

    @Subscribe
    public void onEvent(RemindTipResult result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 87) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 87).accessFunc(87, new Object[]{result}, this);
        } else {
            // The five stored page URLs are removed on every result, successful or not, so the
            // goto methods fall back to their environment defaults.
            SharedPreferenceUtil.remove("NaquhuaURL");
            SharedPreferenceUtil.remove("JiexianjinURL");
            SharedPreferenceUtil.remove("CreditCardURL");
            SharedPreferenceUtil.remove("MyWealthURL");
            SharedPreferenceUtil.remove("SignInURL");
            if (result.success) {
                // Only a successful result clears the stored red-point markers and hands the tips
                // on.
                SharedPreferenceUtil.remove("redCode");
                SharedPreferenceUtil.remove("redLastTime");
                refreshTipList(result.tipItems);
            }
        }
    }

    @Subscribe
    public void onEvent(MemberOrderStatResult orderStatResult) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 88) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 88).accessFunc(88, new Object[]{orderStatResult}, this);
        } else {
            if (!orderStatResult.success) {
                return;
            }
            final ArrayList<GetMemberSummaryInfo.OrderStatistics> statisticss = orderStatResult.orderStatistics;
            MyctripInfoCacheModel userUnReadInfoModel = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
            // The cached model is put back before the counts change, and only NotTravel, AwaitPay
            // and AwaitReview groups update it.
            MyctripInfoCache.getInstance().put(MyctripInfoCache.MyctripInfoCacheEnum.userUnReadInfoModel, userUnReadInfoModel);
            if (statisticss != null && statisticss.size() > 0) {
                for (GetMemberSummaryInfo.OrderStatistics summary : statisticss) {
                    if ("NotTravel".equalsIgnoreCase(summary.groupName)) {
                        userUnReadInfoModel.notTravelCount = summary.count;
                    } else if ("AwaitPay".equalsIgnoreCase(summary.groupName)) {
                        userUnReadInfoModel.awaitPayCount = summary.count;
                    } else if ("AwaitReview".equalsIgnoreCase(summary.groupName)) {
                        userUnReadInfoModel.awaitReviewCount = summary.count;
                    }
                }
            }
            // The subscriber has the default thread mode, so the badge redraw goes through the
            // main-thread hop.
            statisticsUpdateInMainthread();
        }

    }

    @Subscribe
    public void onEvent(WalletAuthResult result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 89) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 89).accessFunc(89, new Object[]{result}, this);
        } else {
            if (hidden || !CtripLoginManager.isMemberLogin() || !result.success || result == null) {
                return;
            }
            // A real-name status of 1 triggers a new member summary request.
            if (result.response.realNameStatus == 1) {
                MyCtripAccountManager.getInstance().requestMemberSummary();
            }
            if (result.response.promptStatus == 1) {
                // Any previous verification dialog is dismissed before a new one is added, so only
                // one is shown.
                if (userVerifyDialog != null) {
                    userVerifyDialog.dismissSelf();
                }
                userVerifyDialog = UserVerifyFragment.getInstance();
                if (getActivity() instanceof CtripBaseActivity) {
                    ((CtripBaseActivity) getActivity()).getDialogFragmentTags().add(UserVerifyFragment.TAG);
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(userVerifyDialog, UserVerifyFragment.TAG);
                // commitAllowingStateLoss lets the dialog be added even if state was already
                // saved.
                ft.commitAllowingStateLoss();
            }
            CtripActionLogUtil.logCode("c_myctrip_creditcardshow");
            updateAccountMoneyInfo();
        }
    }

    @Subscribe
    public void onEvent(EmptyResult result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 90) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 90).accessFunc(90, new Object[]{result}, this);
        }
    }

    @Subscribe
    public void onEvent(CardProfileHolder result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 91) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 91).accessFunc(91, new Object[]{result}, this);
        } else {
            // Only a card status of 1 marks the user as super; a missing profile or any other
            // status stores false.
            if (result.cardProfile != null && result.cardProfile.cardStatus == 1) {
                SharedPreferenceUtil.putBoolean(IS_SUPER, true);
            } else
                SharedPreferenceUtil.putBoolean(IS_SUPER, false);
            showSuperCar();
        }

    }

    @Subscribe
    public void onEvent(GetNewMsgCount.GetNewMsgEvent event) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 92) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 92).accessFunc(92, new Object[]{event}, this);
        } else {
            // Only the first new message is shown, and only while the page is not hidden.
            if (event.messages != null && event.messages.size() > 0 && !hidden) {
                CtripMessageCenterManager.getInstance().showMessageInnerNotify((GetNewMsgCount.Message) event.messages.get(0));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CtripLoginManager.CtripLoginEvent event) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 93) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 93).accessFunc(93, new Object[]{event}, this);
        } else {
            if (event.success && event.loginType == 1) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagResult result) {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 94) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 94).accessFunc(94, new Object[]{result}, this);
        } else {
            // A successful flag result redraws the badges from the cached counts; a failed one
            // changes nothing.
            if (!result.success)
                return;
            statisticsUpdate();
        }

    }

    /**
     * Does nothing locally unless redirected. It is called on every touch, on hide and on stop so
     * a subclass can close its info panels.
     */
    protected void hideCloseInfo() {
        if (ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 95) != null) {
            ASMUtils.getInterface("22f17078920195805451925cfd1dc5a2", 95).accessFunc(95, new Object[0], this);
        }
    }

}
