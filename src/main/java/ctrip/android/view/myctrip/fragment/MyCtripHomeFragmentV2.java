/*
 * Drives the signed-in or signed-out account home screen. It inflates one of two login-card
 * layouts, switches panels as the member login state changes, and fills in the user name, grade
 * icon, wallet amounts, order badges and order tips. Remote statistics requests write to shared
 * caches and send a broadcast. StatisticsReceiver catches that broadcast and calls
 * statisticsUpdate, which redraws the badges from the unread-info cache model. Clicks on
 * login-gated entries go through handleInfoBarClick. That method either runs action at once or
 * stores pendingAction and replays it after auto-login or an explicit login. Receivers and
 * event-bus subscriptions are registered during creation and released in onDestroy, and the
 * order-tip timer and downloader listener are stopped in onStop or when the fragment is hidden.
 */
package ctrip.android.view.myctrip.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.activity.interfaces.CtripServerInterfaceNormal;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.CtripServerManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.foundation.util.threadUtils.TaskController;
import ctrip.foundation.util.threadUtils.UiHandler;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.myctrip.R;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.MyCtripCommonInfoListView;
import ctrip.android.view.myctrip.BusinessDataCallback;
import ctrip.android.view.myctrip.MemberGradeUpManager;
import ctrip.android.view.myctrip.MyCtripUserInfoActivity;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.manager.MyCtripFeatureSwitch;
import ctrip.android.view.myctrip.manager.MyCtripNavigator;
import ctrip.android.view.myctrip.manager.OrderTipManager;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.util.H5Navigator;
import ctrip.android.view.myctrip.prefs.OrderTimePrefs;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripNonOrderStatisticsCacheBean;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripOrderStatisticsCacheBean;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.event.SimpleOrderTipsEvent;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.model.MyCtripNonOrderReqModel;
import ctrip.android.view.myctrip.model.model.MyCtripOrderGroupItemModel;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.android.view.myctrip.sender.SenderManager;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.android.view.myctrip.views.passenger.PassengerValidator;
import ctrip.android.view.myctrip.widget.CellDragLayer;
import ctrip.android.view.myctrip.widget.CtripMessageInfoBarV2;
import ctrip.android.view.myctrip.widget.CtripMessageInfoView;
import ctrip.android.view.myctrip.widget.MessageInfoClickable;
import ctrip.android.view.myctrip.widget.UserInfoLayout;
import ctrip.android.view.myctrip.widget.toolbar.ToolBarAdapter;
import ctrip.android.view.myctrip.widget.orders.DetailOrderViewPager;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemView;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.base.core.util.BadgeUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.login.AutoLoginChangeListener;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.business.login.CtripLoginModel;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.business.pic.support.ImageLoaderHelper;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.BusinessResponseEntity;
import ctrip.android.bus.Bus;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.config.CtripConfig;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.sender.commonality.httpsender.system.CtripMarketActivityManager;
import ctrip.business.messagecenter.CtripMessageCenterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being a service fragment, it is its own click handler, its own dialog-event and
 * custom-view callback, and its own BusinessDataCallback for the downloader started in
 * refreshDownloaderState.
 */
public class MyCtripHomeFragmentV2 extends CtripServiceFragment implements View.OnClickListener, CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack, BusinessDataCallback {
    /**
     * Fixed log tag; the inline log calls in this class pass their own tags instead.
     */
    public static final String TAG = "MyCtripHomeFragmentV2";

    // region Constants。
    public static final int REQUEST_CODE_CAMERA = 1;

    /**
     * The four wallet keys are prefixes and never used alone. Each gets the user ID appended, for
     * example SP_MYCTRIP_CASH plus user "123" gives "myctrip_cash_123". That way cached amounts
     * restored in bindWalletViews never leak between accounts on one device.
     */
    public static final String SP_MYCTRIP_CASH = "myctrip_cash_";
    public static final String SP_MYCTRIP_GIFT_CARD = "myctrip_gift_card_";
    public static final String SP_MYCTRIP_MERCHANT_BALANCE = "myctrip_merchant_balance_";
    public static final String SP_MYCTRIP_CONSUME = "myctrip_consume_";

    /**
     * Preference key holding the epoch-millisecond time the VIP guide was last shown; showVipGuide
     * reads it with a default of -1.
     */
    public static final String SP_MYCTRIP_VIP_GUIDE = "myctrip_vip_guide";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. The trailing L keeps the
     * product in long arithmetic.
     */
    public static final long VIP_GUIDE_TIME_STAMP = 7 * 24 * 60 * 60 * 1000L;

    // endregion

    // region Shared Component.
    private CellDragLayer dragLayer;

    private View headerBackgroundView;
    private ImageView qrScanButton;
    private CtripMessageInfoView msgCenterView;
    private ViewGroup loginLayout;
    private ViewGroup userInfoLayout;
    private ViewGroup userInfoBannerLayout;
    private View bannerBlurView;

    private LinearLayout unloginCardLayout;
    private CtripMessageInfoBarV2 nonmemberInfoBar;
    private CtripMessageInfoBarV2 loginCommonInfoBar;
    private CtripMessageInfoBarV2 unloginCommonInfoBar;
    private CtripMessageInfoBarV2 loginCollectInfoBar;
    private CtripMessageInfoBarV2 unloginCollectInfoBar;
    private CtripMessageInfoBarV2 loginHistoryInfoBar;
    private CtripMessageInfoBarV2 unloginHistoryInfoBar;
    private CtripMessageInfoBarV2 insuranceInfoBar;
    private CtripMessageInfoBarV2 loginLifeTripInfoBar;
    private CtripMessageInfoBarV2 unloginLifeTripInfoBar;
    private CtripMessageInfoBarV2 loginSettingInfoBar;
    private CtripMessageInfoBarV2 unloginSettingInfoBar;
    private CtripMessageInfoBarV2 loginMoreInfoBar;
    private CtripMessageInfoBarV2 unloginMoreInfoBar;

    private LinearLayout loginCardLayout;
    private LinearLayout walletLayout;
    private LinearLayout couponLayout;
    private LinearLayout grouponsLayout;
    private LinearLayout integralLayout;
    private CtripMessageInfoBarV2 integralInfoBar;
    private CtripMessageInfoBarV2 walletInfoBar;
    private CtripMessageInfoBarV2 couponInfoBar;
    private CtripMessageInfoBarV2 grouponsInfoBar;
    private TextView cashText;
    private TextView giftCardText;
    private TextView balanceText;
    private TextView integralCountText;
    private TextView couponCountText;
    private TextView grouponsCountText;
    private TextView consumeText;
    private View consumeContainer;
    private ViewGroup uncommentOrderContainer;
    private CtripMessageInfoView uncommentOrderMsgView;
    private ViewGroup unusedOrderContainer;
    private CtripMessageInfoView unusedOrderMsgView;
    private ViewGroup nonpayContainer;
    private CtripMessageInfoView nonpayMsgView;
    private ViewGroup allOrderContainer;
    private CtripMessageInfoView allOrderMsgView;
    private ViewGroup orderInfoContainer;
    private SimpleOrderItemView simpleOrderItemView;
    private ImageView communityIcon;
    private DetailOrderViewPager detailOrderViewPager;
    private RecyclerView toolsBarRecyclerView;
    private View rootView;
    private ViewStub vipGuideStub;
    private View vipGuideView;
    private View vipGuideCard;
    private View vipGuideArrow;
    private View vipGuideTarget;
    private TextView vipGuideText;
    //endregion

    //region Data Component.
    private CtripBaseActivityV2 hostActivity;
    /**
     * Listens for the app-wide login broadcast; registered on the activity in onActivityCreated,
     * not through LocalBroadcastManager.
     */
    private LoginReceiver loginReceiver = new LoginReceiver();
    /**
     * Handler bound to the thread that constructs the fragment, which is the main thread in normal
     * use; the order-tip TimerTask posts through it because Timer runs tasks on its own background
     * thread.
     */
    private Handler uiHandler = new Handler();

    private Button loginButton;
    private TextView userLevelIcon;
    private TextView accountNameText;
    private View accountInfoView;
    private CtripCircleImageView avatarImageView;
    private ImageView avatarBgImageView;
    private MyCtripCommonInfoListView commonInfoListView;

    /**
     * Set to true by userStatusChanged whenever a user-status broadcast arrives.
     */
    boolean statusChanged = false;
    private Fragment fragmentSelf;
    // 记录最后一次刷新时间
    private long lastRefreshTime = 0;
    // 刷新周期
    private final long refreshInterval = 1 * 60 * 1000;

    /**
     * View ID of a login-gated entry clicked while signed out, waiting to be replayed by action
     * after login; -1 means nothing is pending, and action resets it to -1 after each run.
     */
    private int pendingAction = -1;
    /**
     * True only while a click is waiting for a still-running auto-login. autoLoginListener uses it
     * to replay pendingAction instead of doing a plain user-info refresh, and then clears it.
     */
    private boolean waitingAutoLogin = false;

    /**
     * Scratch counter rebuilt from zero on every refreshOrderBadges call. It reaches at most 1,
     * because the version checks it adds up are mutually exclusive.
     */
    private int updateCount = 0;

    /**
     * The three receivers are created with the fragment and registered from onCreateView; each
     * wraps its own register and unregister so onDestroy can release them uniformly.
     */
    private StatisticsReceiver statisticsReceiver = new StatisticsReceiver();
    private UserStatusReceiver userStatusReceiver = new UserStatusReceiver();
    private AvatarReceiver avatarReceiver = new AvatarReceiver();
    private CtripABTestingManager.CtripABTestResultModel abTestModel;

    /**
     * Set when the coupon page is opened and cleared on the next onResume.
     */
    private boolean reopenCoupons = false;
    /**
     * Local-broadcast receiver for "TAG_UPDATE_NATIVE_PAGE". Its "info" extra must be a JSON
     * string with a "pageName" field. Empty extras return early. A missing field makes getString
     * throw, which the catch turns into a printed stack trace rather than a crash.
     */
    private BroadcastReceiver nativePageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("info");

            if (StringUtil.emptyOrNull(message)) {
                return;
            }

            try {
                JSONObject json = new JSONObject(message);
                String pageName = json.getString("pageName");
                if (!StringUtil.emptyOrNull(pageName) && pageName.equalsIgnoreCase("kClickCtripNotice")) {
                    TaskController.get().executeRunnableOnThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Epoch-millisecond stamp of the newest order-tip request. Both tip event handlers drop any
     * event whose stamp differs, so a slow reply to an older request can never overwrite a newer
     * one. -1 means no request has been sent.
     */
    private long orderTipRequestTime = -1;
    /**
     * True until the portrait animation has played for the current login; updateAvatarAnimation
     * clears it on play and sets it again once the user is signed out.
     */
    private boolean avatarAnimationPending = true;
    //endregion

    //region Order tips request.
    private final int orderTipIntervalMs = 15 * 1000;
    /**
     * First order-tip load runs 800 ms after scheduling, then repeats every orderTipIntervalMs,
     * which is 15 × 1000 = 15,000 ms.
     */
    private final int orderTipDelayMs = 800;
    /**
     * A cancelled java.util.Timer cannot take new tasks, so scheduleOrderTipRefresh always
     * replaces this instance after cancelling it rather than reusing it.
     */
    private Timer refreshTimer = new Timer();

    /**
     * Stores the per-group "count from" times that sendOrderStatistics sends and that
     * handleMessageViewClick moves forward when a badge is tapped.
     */
    private OrderTimePrefs dateProvider = new OrderTimePrefs(CtripBaseApplication.getInstance());
    /**
     * Replaced with a fresh bean on every sendOrderStatistics call, so each request gets its own
     * result holder.
     */
    private MyCtripOrderStatisticsCacheBean orderSenderCallback = new MyCtripOrderStatisticsCacheBean();
    /**
     * On success it fires the global statistics broadcast. StatisticsReceiver turns that into a
     * badge redraw, so the listener itself touches no views.
     */
    private BaseServerInterface orderStatisticsListener = new BaseServerInterface() {
        public void bussinessStar(SenderResultModel senderResult) {
        }

        public void bussinessSuccess(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {
            CtripBaseApplication.getInstance().sendBroadcast(new Intent("ctrip.android.view.BroadcastReceiver.myctrip.statistics"));
            onDataRefreshed();
        }

        public void bussinessFail(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {
        }

        public void bussinessCancel(String interfaceKey, ResponseModel responseModel) {
        }
    };
    /**
     * Kept so userStatusChanged can pass its token to cancelOtherSession when the user signs out
     * while a request is in flight.
     */
    private SenderResultModel orderStatisticsResult;
    /**
     * Set on a message-center tap; onResume clears it and re-requests the message count once the
     * user returns from that page.
     */
    private boolean msgCenterClicked = false;

    private MyCtripNonOrderStatisticsCacheBean nonOrderCallback = new MyCtripNonOrderStatisticsCacheBean();
    /**
     * Unlike the order listener, this one only broadcasts when a member is still logged in at the
     * moment of success, so a reply landing after sign-out does not redraw stale counts.
     */
    private BaseServerInterface nonOrderStatisticsListener = new BaseServerInterface() {
        public void bussinessStar(SenderResultModel senderResult) {
        }

        public void bussinessSuccess(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {

            if (CtripLoginManager.isMemberLogin()) {
                CtripBaseApplication.getInstance().sendBroadcast(new Intent("ctrip.android.view.BroadcastReceiver.myctrip.statistics"));
                onDataRefreshed();
            }
        }

        public void bussinessFail(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {
        }

        public void bussinessCancel(String interfaceKey, ResponseModel responseModel) {
        }
    };
    /**
     * Token holder for the latest non-order request, used like orderStatisticsResult during
     * sign-out.
     */
    private SenderResultModel nonOrderStatisticsResult;

    private CtripServerInterfaceNormal normalServerListener = new CtripServerInterfaceNormal() {
        @Override
        public void bussinessSuccess(String interfaceKey, ResponseModel responseModel, boolean cacheData) {
        }

        public void bussinessFail(String interfaceKey, ResponseModel responseModel, boolean cacheData) {
        }
    };

    /**
     * Runs when the background auto-login finishes, whether or not a click was waiting on it. It
     * refreshes the message count either way. On success it reloads the avatar and then either
     * replays the pending click or refreshes the user info. On failure it wipes stored third-party
     * login values. In both cases it then removes the "auto_login_process" progress dialog shown
     * by handleInfoBarClick and tries the VIP guide.
     */
    private AutoLoginChangeListener autoLoginListener = new AutoLoginChangeListener() {

        @Override
        public void autoLoginFinish(boolean loginSuccess) {
            sendMessageCountRequest();
            if (loginSuccess) {
                if (dragLayer != null) {
                    dragLayer.initFlagAfterLogin();
                }
                loadAvatar();
                // The pending action is replayed only if the member session is really present; the
                // flag is cleared either way so a later auto-login cannot replay an old click.
                if (waitingAutoLogin) {
                    if (CtripLoginManager.isMemberLogin()) {
                        action(pendingAction);
                    }
                    waitingAutoLogin = false;
                } else {
                    refreshUserInfo(false);
                }
            } else {
                clearLoginPreferences();
            }

            // getFragmentManager is null when the fragment is not attached, so the dialog removal
            // is skipped in that case.
            if (getFragmentManager() != null) {
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "auto_login_process");
            }
            showVipGuide();
        }
    };
    //endregion

    private BaseServerInterface visibleRefreshListener = new BaseServerInterface() {
        public void bussinessStar(SenderResultModel senderResult) {
        }

        // Badge refresh only happens while the fragment is on screen; when hidden,
        // onHiddenChanged(false) calls refreshOrderBadges on the way back.
        public void bussinessSuccess(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {
            if (MyCtripHomeFragmentV2.this.isVisible()) {
                refreshOrderBadges();
            }
        }

        public void bussinessFail(String interfaceKey, ResponseModel responseModel, boolean isFromCache) {
        }

        public void bussinessCancel(String interfaceKey, ResponseModel responseModel) {
        }
    };

    /**
     * Passenger callbacks: validation is delegated to PassengerValidator, and the add, edit and
     * delete hooks only show a success toast.
     */
    private OnPassengerOperateInterface passengerOperateListener = new OnPassengerOperateInterface() {
        @Override
        public PersonVeryResult isPassengerDataValid(String memberID, CtripPassengerModel passenger) {
            return PassengerValidator.validatePassenger(passenger);
        }

        @Override
        public void onPassengerEditClicked(String memberID, CtripPassengerModel passenger) {
            CommonUtil.showToast(getResources().getString(R.string.myctrip_tip_edit_success));
        }

        @Override
        public void onPassengerDeleteClicked(String memberID, int passengerID) {
            CommonUtil.showToast(getResources().getString(R.string.myctrip_tip_del_success));
        }

        @Override
        public void onPassengerAddClicked(String memberID, CtripPassengerModel passenger) {
            CommonUtil.showToast(getResources().getString(R.string.myctrip_tip_add_success));
        }
    };

    /**
     * Reacts to the camera permission request made by startQrScan. On a grant for that request
     * code, it looks up the QR-scan activity class through the Bus and starts it. The class lookup
     * returns null when nothing answers, and then nothing opens. A detached fragment returns
     * early.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResult, String... permission) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (permission != null && permission.length > 0) {
                    for (int i = 0; i < permission.length; i++) {
                        // The permission names are matched case-insensitively against
                        // Manifest.permission.CAMERA; other permissions in the same result are
                        // ignored.
                        if (Manifest.permission.CAMERA.equalsIgnoreCase(permission[i])) {
                            if (getActivity() == null) {
                                return;
                            }
                            Class<?> clazz = (Class<?>) Bus.callData(getActivity(), "qrcode/getQRScanActivity");
                            if (clazz != null) {
                                Intent intent_photo = new Intent(getActivity(), clazz);
                                getActivity().startActivity(intent_photo);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResult, String... permission) { }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean showNow, String... permission) {
            // Only re-requests when the dispatcher says the rationale can be shown now. It uses
            // fragmentSelf, set in onCreate, because this anonymous class has no direct fragment
            // reference.
            if (true == showNow) {
                PermissionsDispatcher.requestPermissionsByFragment(fragmentSelf, requestCode, permission);
            }
        }

        @Override
        public void onPermissionsError(int requestCode, int[] grantResult, String message, String... permission) { }
    };

    /**
     * Android recreates fragments through this no-argument constructor, so in that case
     * hostActivity stays null.
     */
    public MyCtripHomeFragmentV2() {
    }

    /**
     * Keeps the given activity in hostActivity; the rest of the class still reaches the host
     * through getActivity.
     */
    public MyCtripHomeFragmentV2(CtripBaseActivityV2 activity) {
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped, so one gesture cannot open
        // a page twice.
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        // Many features have two IDs: an info-bar ID on the signed-out card, which goes through
        // login-gated handleInfoBarClick, and a layout ID on the signed-in card, which opens the
        // page directly.
        if (R.id.myctrip_login_btn == id) {
            CtripActionLogUtil.logCode("c_login");
            Bus.callData(getActivity(), "login/setLoginEntranceForLogin");
            // Opens the member login flow asynchronously; the host activity cast assumes the
            // fragment sits in a CtripBaseActivityV2.
            Bus.asyncCallData(null, "login/jumpToMemberLoginWithBlock", null, (CtripBaseActivityV2) getActivity(), false, 1);
        } else if (R.id.account_info_view == id) {
            // A feature switch picks the rights page or the account page for the same header tap.
            if (MyCtripFeatureSwitch.isMyRightsEnabled()) {
                openMyRights();
            } else {
                gotoMyAccount(null, true);
            }
        } else if (R.id.userinfo_account == id) {
            // Taps on the account name only act when logged in; signed out, that text shows the
            // welcome string.
            if (CtripLoginManager.isMemberLogin()) {
                gotoMyAccount(null, true);
            }
        } else if (R.id.infobar_my_integral == id) {
            CtripActionLogUtil.logCode("c_point");
            handleInfoBarClick(R.id.infobar_my_integral, false);
        } else if (R.id.integral_layout == id) {
            CtripActionLogUtil.logCode("c_point");
            openIntegral();
        } else if (R.id.coupon_msginfobar == id) {
            CtripActionLogUtil.logCode("c_coupon");
            handleInfoBarClick(R.id.coupon_msginfobar, false);
        } else if (R.id.coupon_layout == id) {
            CtripActionLogUtil.logCode("c_coupon");
            openCoupons();
        } else if (R.id.groupons_infobar == id) {
            CtripActionLogUtil.logCode("c_myctrip_groupons");
            handleInfoBarClick(R.id.groupons_infobar, false);
        } else if (R.id.groupons_layout == id) {
            CtripActionLogUtil.logCode("c_myctrip_groupons");
            openGroupons();
        } else if (R.id.wallet_infobar == id) {
            CtripActionLogUtil.logCode("c_wallet");
            handleInfoBarClick(R.id.wallet_infobar, false);
        } else if (R.id.user_info_wallet_layout_ == id) {
            CtripActionLogUtil.logCode("c_wallet");
            openWallet();
        } else if (R.id.allorder_containerview == id) {
            CtripActionLogUtil.logCode("c_all_order");
            // All-orders and unused-orders pass true, so the login screen they may trigger is
            // asked to show member content; the other gated entries pass false.
            handleInfoBarClick(R.id.allorder_containerview, true);
        } else if (R.id.nonpay_containerview == id) {
            CtripActionLogUtil.logCode("c_need_pay_order");
            handleInfoBarClick(R.id.nonpay_containerview, false);
        } else if (R.id.infobar_unused_order == id) {
            CtripActionLogUtil.logCode("c_unused_order");
            handleInfoBarClick(R.id.infobar_unused_order, true);
        } else if (R.id.infobar_uncomment_order == id) {
            CtripActionLogUtil.logCode("c_order_need_comment");
            handleInfoBarClick(R.id.infobar_uncomment_order, false);
        } else if (R.id.infobar_my_community == id) {
            CtripActionLogUtil.logCode("c_my_community");
            handleInfoBarClick(R.id.infobar_my_community, false);
        } else if (R.id.infobar_my_collect == id) {
            CtripActionLogUtil.logCode("c_my_favorates");
            handleInfoBarClick(R.id.infobar_my_collect, false);
        } else if (R.id.infobar_my_history == id) {
            CtripActionLogUtil.logCode("c_my_history");
            handleInfoBarClick(R.id.infobar_my_history, false);
        } else if (R.id.infobar_life_trip == id) {
            handleInfoBarClick(R.id.infobar_life_trip, false);
        } else if (R.id.infobar_setting == id) {
            CtripActionLogUtil.logCode("c_setup");
            // Settings opens without a login check on both cards.
            openActivityClass(SettingActivity.class);
        } else if (R.id.infobar_more == id) {
            ToolBarManager.openMoreActivity(getContext());
        } else if (R.id.common_infobar == id) {
            CtripActionLogUtil.logCode("c_common_info");
            handleInfoBarClick(id, false);
        } else if (R.id.nonmember_msginfobar == id) {
            CtripActionLogUtil.logCode("c_nonmember_order");
            OrderTipManager.openOrderSearch(getContext());
        } else if (R.id.qrsacn_button == id) {
            startQrScan();
        } else if (R.id.msgcenter_msginfoview == id) {// 消息中心按钮
            CtripActionLogUtil.logCode("c_message_center");
            msgCenterClicked = true;
            HashMap<String, String> abTestParams = new HashMap<String, String>();
            CtripABTestingManager.CtripABTestResultModel messageAbTestModel = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160509_myc_mess", abTestParams);
            if (messageAbTestModel != null && "B".equalsIgnoreCase(messageAbTestModel.expVersion)) {
                CtripH5Manager.openUrl(getActivity(), "/rn_message/main.js?CRNModuleName=RNMessage&CRNType=1&isHideNavBar=YES", null);
            } else {
                H5Navigator.openUrl(getContext(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Message.ordinal()), null);
            }
            CtripMessageCenterManager.getInstance().setLatestBadgeNum(0L);
        } else if (R.id.infobar_my_insurance == id) {
            CtripActionLogUtil.logCode("c_myctrip_my_insurance");
            H5Navigator.openUrl(getActivity(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5URLTYPE_INSURANCE_FROMHOME.ordinal()), null);
        }
    }

    /**
     * Delivered on the main thread by the event bus registered in onCreate. Only successful events
     * with loginType 1 trigger a user-info refresh and the VIP guide check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CtripLoginManager.CtripLoginEvent loginEvent) {
        if (loginEvent.success && loginEvent.loginType == 1) {
            refreshUserInfo(false);
            showVipGuide();
        }
    }

    /**
     * Called back by SenderManager after the download that refreshDownloaderState starts. On
     * success it posts the wallet refresh to the UI thread and checks login again there, because
     * the state may change before the post runs.
     */
    @Override
    public void GetDataFinished(boolean isSuccess, BusinessResponseEntity jobResult) {
        if (isSuccess) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CtripLoginManager.isMemberLogin()) {
                        refreshWalletAmounts();
                    }
                }
            });
        }
    }

    /**
     * Single-button dialog tags are checked for empty but no tag is handled yet; returning early
     * keeps this safe for any tag.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if (StringUtil.emptyOrNull(tag)) {
            return;
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * Supplies the view for a custom dialog with tag "common_info_list"; any other tag, or no list
     * view, returns null.
     */
    @Override
    public View getCustomerView(String tag) {
        if (!StringUtil.emptyOrNull(tag) && "common_info_list".equals(tag) && commonInfoListView != null) {
            return commonInfoListView;
        }
        return null;
    }

    /**
     * PageCode and fragmentSelf are set before super.onCreate, so the base class and the
     * permission listener see them from the start. The home bus call is told that badges may not
     * show, and the event-bus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedState) {
        PageCode = "myctrip_home";
        fragmentSelf = this;
        Bus.callData(null, "home/SET_HOME_MYCTRIP", getActivity(), "BadgeCanshow_false");
        CtripEventBus.register(this);
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root XML element are not applied
        // against the container.
        View fragmentView = inflater.inflate(R.layout.myctrip_fragment_myctrip_home_layout_v2, null);

        // The view binding order matters: refreshLoginCard needs loginCardContainer, and the
        // unlogin card and user-info views must exist before any refreshUserInfo runs.
        dragLayer = (CellDragLayer) fragmentView.findViewById(R.id.drag_content);
        loginCardContainer = (FrameLayout) fragmentView.findViewById(R.id.login_card_container);
        cellDragContent = fragmentView.findViewById(R.id.cell_drag_content);
        vipGuideStub = (ViewStub) fragmentView.findViewById(R.id.myctrip_tip_stub);
        bindTopViews(fragmentView);
        bindUserInfoViews(fragmentView);
        bindUnloginCard(fragmentView);
        // The first call always inflates a login card because the container has no tag yet; see
        // refreshLoginCard.
        refreshLoginCard();

        // Badges are drawn from cached statistics straight away if a member is logged in, before
        // any network reply.
        if (CtripLoginManager.isMemberLogin()) {
            statisticsUpdate();
        }
        sendMessageCountRequest();
        registerReceivers();

        // If auto-login is still running, the listener waits for it and the home screen is told to
        // drop its own auto-login listener. Otherwise the VIP guide can be tried right away.
        if (!CtripAppController.isAUTO_LOGIN_FINISH()) {
            CtripAppController.registerAutoLoginChangeListener(autoLoginListener);
            Bus.callData(null, "home/SET_HOME_MYCTRIP", getActivity(), "removeAutoLoginListener");
        } else {
            showVipGuide();
        }
        this.rootView = fragmentView;
        return fragmentView;
    }

    private View cellDragContent;

    /**
     * Created lazily once by resetHeaderBackground and reused for every later reset.
     */
    private ColorDrawable transparentDrawable;

    /**
     * Its tag records which login card is inflated: true for layout B, false for the plain layout,
     * null before the first inflate.
     */
    private FrameLayout loginCardContainer;

    /**
     * Inflates the login card matching the current feature switch, and only when the switch
     * differs from the tag. Trace: no tag and switch on gives isTotLoginCard false, so layout B is
     * inflated and the tag set to true. A later call with the switch still on skips the inflate.
     * If the switch turns off, the tag true forces the plain layout and the tag becomes false.
     */
    private void refreshLoginCard() {
        boolean useLoginB = MyCtripFeatureSwitch.isLoginCardB();
        boolean isTotLoginCard;

        // With no tag the flag is set to the opposite of the switch, which forces the branch below
        // to inflate on the first call either way.
        if (loginCardContainer.getTag() == null) {
            isTotLoginCard = !useLoginB;
        } else {
            isTotLoginCard = (Boolean) loginCardContainer.getTag();
        }

        // The two layouts bind differently: B also binds the tools bar and order pager, while the
        // plain layout binds life-trip, more and insurance bars.
        if (useLoginB) {
            if (!isTotLoginCard) {
                loginCardContainer.removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.myctrip_login_layout_b, loginCardContainer);
                bindLoginCard(loginCardContainer);
            }
            loginCardContainer.setTag(true);
        } else {
            if (isTotLoginCard) {
                loginCardContainer.removeAllViews();
                LayoutInflater.from(getContext()).inflate(R.layout.myctrip_login_layout, loginCardContainer);
                bindLoggedInInfoBars(loginCardContainer);
            }
            loginCardContainer.setTag(false);
        }

        // Both order-tip views start hidden after every card check; the tip event handlers reveal
        // them when data arrives.
        ResoucesUtils.setVisibility(simpleOrderItemView, View.GONE);
        ResoucesUtils.setVisibility(detailOrderViewPager, View.GONE);
    }

    /**
     * These three are released in onDestroy; the login and native-page receivers are registered
     * later in onActivityCreated.
     */
    private void registerReceivers() {
        statisticsReceiver.register();
        userStatusReceiver.register();
        avatarReceiver.register();
    }

    private void bindTopViews(View fragmentView) {
        headerBackgroundView = fragmentView.findViewById(R.id.head_bg_view);
        qrScanButton = (ImageView) fragmentView.findViewById(R.id.qrsacn_button);
        msgCenterView = (CtripMessageInfoView) fragmentView.findViewById(R.id.msgcenter_msginfoview);
        qrScanButton.setOnClickListener(MyCtripHomeFragmentV2.this);
        msgCenterView.setOnClickListener(MyCtripHomeFragmentV2.this);
    }

    /**
     * Every bar on the signed-out card routes to onClick, where IDs such as the integral and
     * coupon bars go through the login gate.
     */
    private void bindUnloginCard(View fragmentView) {
        unloginCardLayout = (LinearLayout) fragmentView.findViewById(R.id.unlogin_card_layout);
        unloginCommonInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.common_infobar);
        unloginCollectInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_my_collect);
        unloginHistoryInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_my_history);
        unloginLifeTripInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_life_trip);
        unloginMoreInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_more);
        unloginSettingInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_setting);
        nonmemberInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.nonmember_msginfobar);
        integralInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.infobar_my_integral);
        walletInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.wallet_infobar);
        couponInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.coupon_msginfobar);
        grouponsInfoBar = (CtripMessageInfoBarV2) unloginCardLayout.findViewById(R.id.groupons_infobar);

        nonmemberInfoBar.setOnClickListener(this);
        integralInfoBar.setOnClickListener(this);
        walletInfoBar.setOnClickListener(this);
        couponInfoBar.setOnClickListener(this);
        grouponsInfoBar.setOnClickListener(this);
        unloginCommonInfoBar.setOnClickListener(this);
        unloginCollectInfoBar.setOnClickListener(this);
        unloginHistoryInfoBar.setOnClickListener(this);
        unloginLifeTripInfoBar.setOnClickListener(this);
        unloginMoreInfoBar.setOnClickListener(this);
        unloginSettingInfoBar.setOnClickListener(this);
    }

    /**
     * Binds layout B. Its common, collect, history and setting bars overwrite the login* fields,
     * so the fields always point at the most recently inflated card.
     */
    private void bindLoginCard(View fragmentView) {
        loginCardLayout = (LinearLayout) fragmentView.findViewById(R.id.login_card_layout);
        bindOrderStatusViews(loginCardLayout);
        bindOrderInfo(loginCardLayout);
        bindWalletViews(loginCardLayout);
        loginCommonInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.common_infobar);
        loginCollectInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_my_collect);
        loginHistoryInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_my_history);
        loginSettingInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_setting);
        initToolsBar(loginCardLayout);
        bindOrderViewPager(loginCardLayout);

        loginCommonInfoBar.setOnClickListener(this);
        loginCollectInfoBar.setOnClickListener(this);
        loginHistoryInfoBar.setOnClickListener(this);
        loginSettingInfoBar.setOnClickListener(this);
    }

    private void bindOrderViewPager(View fragmentView) {
        detailOrderViewPager = (DetailOrderViewPager) fragmentView.findViewById(R.id.detail_order_recycler_view);
    }

    /**
     * Builds the horizontal tools bar and sizes items from screen width: width minus 7dp padding
     * minus eight 3dp gaps, split into nine units, two units per item. Example at 1080 px with 7dp
     * = 21 px and 3dp = 9 px: (1080 − 21 − 72) / 9 × 2 = 219 px wide. The bar is then 1.3 × 219 ≈
     * 284 px tall.
     */
    private void initToolsBar(View fragmentView) {
        toolsBarRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.tools_bar_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        toolsBarRecyclerView.setLayoutManager(linearLayoutManager);

        int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(7) - DeviceInfoUtil.getPixelFromDip(3) * 8)/ 9F * 2);

        ToolBarAdapter adapter = new ToolBarAdapter(getContext(), itemWidth);
        toolsBarRecyclerView.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = toolsBarRecyclerView.getLayoutParams();
        layoutParams.height = (int) (itemWidth * 1.3);
        toolsBarRecyclerView.setLayoutParams(layoutParams);

        // Each item opens its link URL in the H5 container and logs its own metric code.
        adapter.setItems(ToolBarManager.getToolBarItems());
        adapter.setOnItemClickListener(new ToolBarAdapter.ToolBarItemListener() {
            @Override
            public void onItemClick(ToolBarItem itemModel) {
                H5Navigator.openUrl(getContext(), itemModel.getLinkUrl(), "");
                CtripActionLogUtil.getInstance();
                CtripActionLogUtil.logCode(itemModel.metricCode);
            }
        });
    }

    /**
     * Binds the wallet, coupon, groupon and integral views. The coupon and groupon layouts are
     * null-checked since only one layout provides them, and the layout click listeners open pages
     * without the login gate.
     */
    private void bindWalletViews(View fragmentView) {
        cashText = (TextView) fragmentView.findViewById(R.id.user_info_cash_);
        giftCardText = (TextView) fragmentView.findViewById(R.id.user_info_giftcard_);
        walletLayout = (LinearLayout) fragmentView.findViewById(R.id.user_info_wallet_layout_);
        balanceText = (TextView) fragmentView.findViewById(R.id.user_info_balance_);
        consumeText = (TextView) fragmentView.findViewById(R.id.user_info_consume_);
        consumeContainer = fragmentView.findViewById(R.id.llConsumeContainer);
        couponLayout = (LinearLayout) fragmentView.findViewById(R.id.coupon_layout);
        grouponsLayout = (LinearLayout) fragmentView.findViewById(R.id.groupons_layout);
        integralLayout = (LinearLayout) fragmentView.findViewById(R.id.integral_layout);
        couponCountText = (TextView) fragmentView.findViewById(R.id.coupon_count);
        grouponsCountText = (TextView) fragmentView.findViewById(R.id.groupons_count);
        integralCountText = (TextView) fragmentView.findViewById(R.id.integral_count);
        integralLayout.setOnClickListener(this);
        if (couponLayout != null) {
            couponLayout.setOnClickListener(this);
        }
        if (grouponsLayout != null) {
            grouponsLayout.setOnClickListener(this);
        }
        walletLayout.setOnClickListener(this);


        // 恢复缓存数据
        UserInfoViewModel userInfoModel = CtripLoginManager.getUserModel();
        // Shows the amounts saved by the last refreshWalletAmounts for this user ID, or blank for
        // a new user, until fresh data arrives.
        cashText.setText(SharedPreferenceUtil.getString(SP_MYCTRIP_CASH + userInfoModel.userID, ""));
        giftCardText.setText(SharedPreferenceUtil.getString(SP_MYCTRIP_GIFT_CARD + userInfoModel.userID, ""));
        balanceText.setText(SharedPreferenceUtil.getString(SP_MYCTRIP_MERCHANT_BALANCE + userInfoModel.userID, ""));
        consumeText.setText(SharedPreferenceUtil.getString(SP_MYCTRIP_CONSUME + userInfoModel.userID, ""));
    }

    /**
     * The simple-order tip view lives here; showSimpleOrderTip animates its height.
     */
    private void bindOrderInfo(View fragmentView) {
        orderInfoContainer = (ViewGroup) fragmentView.findViewById(R.id.myctrip_order_info);
        simpleOrderItemView = (SimpleOrderItemView) fragmentView.findViewById(R.id.simple_order_item_view);
    }

    /**
     * The order-status badge views are inner views of these containers. The containers take the
     * clicks, and action later clears the badge on the matching inner view.
     */
    private void bindOrderStatusViews(View fragmentView) {
        nonpayContainer = (ViewGroup) fragmentView.findViewById(R.id.nonpay_containerview);
        nonpayMsgView = (CtripMessageInfoView) fragmentView.findViewById(R.id.nonpay_msginfoview);
        unusedOrderContainer = (ViewGroup) fragmentView.findViewById(R.id.infobar_unused_order);
        unusedOrderMsgView = (CtripMessageInfoView) fragmentView.findViewById(R.id.unused_msginfoview);
        uncommentOrderContainer = (ViewGroup) fragmentView.findViewById(R.id.infobar_uncomment_order);
        uncommentOrderMsgView = (CtripMessageInfoView) fragmentView.findViewById(R.id.uncomment_msginfoview);
        allOrderContainer = (ViewGroup) fragmentView.findViewById(R.id.allorder_containerview);
        allOrderMsgView = (CtripMessageInfoView) fragmentView.findViewById(R.id.allorder_msginfoview);
        allOrderContainer.setOnClickListener(MyCtripHomeFragmentV2.this);
        uncommentOrderContainer.setOnClickListener(MyCtripHomeFragmentV2.this);
        unusedOrderContainer.setOnClickListener(MyCtripHomeFragmentV2.this);
        nonpayContainer.setOnClickListener(MyCtripHomeFragmentV2.this);
    }

    /**
     * Binds the plain login layout, the same way as bindLoginCard plus life-trip, more and
     * insurance bars. Its tools bar and order pager are not bound.
     */
    private void bindLoggedInInfoBars(View fragmentView) {
        loginCardLayout = (LinearLayout) fragmentView.findViewById(R.id.login_card_layout);
        bindOrderStatusViews(loginCardLayout);
        bindOrderInfo(loginCardLayout);
        bindWalletViews(loginCardLayout);
        loginCommonInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.common_infobar);
        loginCollectInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_my_collect);
        loginHistoryInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_my_history);
        loginLifeTripInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_life_trip);
        loginMoreInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_more);
        loginSettingInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_setting);
        insuranceInfoBar = (CtripMessageInfoBarV2) loginCardLayout.findViewById(R.id.infobar_my_insurance);

        loginCommonInfoBar.setOnClickListener(this);
        loginCollectInfoBar.setOnClickListener(this);
        loginHistoryInfoBar.setOnClickListener(this);
        loginLifeTripInfoBar.setOnClickListener(this);
        loginMoreInfoBar.setOnClickListener(this);
        loginSettingInfoBar.setOnClickListener(this);
        insuranceInfoBar.setOnClickListener(this);
    }

    /**
     * Binds both header states: the login button panel for guests and the user panel with avatar,
     * grade icon and community icon for members.
     */
    private void bindUserInfoViews(View fragmentView) {
        loginLayout = (ViewGroup) fragmentView.findViewById(R.id.login_layout);
        userInfoLayout = (ViewGroup) fragmentView.findViewById(R.id.userinfo_layout);

        userInfoBannerLayout = (ViewGroup) fragmentView.findViewById(R.id.userinfo_banner_layout);
        bannerBlurView = userInfoBannerLayout.findViewById(R.id.myctrip_home_banner_blur);
        communityIcon = (ImageView) userInfoLayout.findViewById(R.id.infobar_my_community);

        loginButton = (Button) loginLayout.findViewById(R.id.myctrip_login_btn);
        userLevelIcon = (TextView) userInfoLayout.findViewById(R.id.user_level_icon);
        accountNameText = (TextView) fragmentView.findViewById(R.id.userinfo_account);
        accountInfoView = userInfoLayout.findViewById(R.id.account_info_view);
        avatarImageView = (CtripCircleImageView) userInfoLayout.findViewById(R.id.user_avatar_imageview);
        avatarBgImageView = (ImageView) userInfoLayout.findViewById(R.id.user_avatar_imageview_bg);

        loginButton.setOnClickListener(this);
        accountInfoView.setOnClickListener(this);
        accountNameText.setOnClickListener(this);
        communityIcon.setOnClickListener(this);
    }

    /**
     * Runs once the host activity exists, which getActivity-based registration needs. It starts
     * statistics requests, loads the avatar and registers the login and native-page receivers.
     */
    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        statisticsCheck();
        loadAvatar();
        loginReceiver.register();
        registerNativePageReceiver();
    }

    /**
     * Called when a tab switch shows or hides the fragment without pausing it. Showing runs the
     * same refresh chain as onResume plus the market-activity request. Hiding stops the order-tip
     * timer and the downloader listener, as onStop does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Order loading and the tip timer start only for members; for guests the pager is emptied
        // so a previous user's orders do not stay on screen.
        if (!hidden) {
            refreshUserInfo(true);
            refreshOrderBadges();
            statisticsCheck();
            refreshIfStale();
            sendMessageCountRequest();
            LogUtil.d("UU","MyCtripFragment onHiddenChanged");
            refreshDownloaderState();
            if (CtripLoginManager.isMemberLogin()) {
                CtripMarketActivityManager.getInstance().sendGetUserActivityInfo();
                MyCtripOrderSender.getInstance().loadOrders();
                scheduleOrderTipRefresh(orderTipDelayMs);
            } else {
                clearOrderItems();
            }
        } else {
            // Only the timer is cancelled here; scheduleOrderTipRefresh creates a new one when the
            // fragment is shown again.
            refreshTimer.cancel();
            SenderManager.getInstance().removeListener(this);
        }
    }


    /**
     * Releases everything registered during creation. Each receiver's unregister swallows
     * exceptions, so a receiver that never registered does not stop the rest of the teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CtripAppController.unregisterAutoLoginChangeListener(autoLoginListener);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(nativePageReceiver);
        loginReceiver.unregister();
        statisticsReceiver.unregister();
        userStatusReceiver.unregister();
        avatarReceiver.unregister();
        CtripEventBus.unregister(this);
    }

    /**
     * Refreshes the screen on every return to the foreground: badges, login-button colour by
     * experiment, user info, downloader, stale statistics, and member-only orders, tips and
     * grade-up check.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshOrderBadges();
        Map<String, String> params = new HashMap<>();
        params.put("OrderID", "");
        params.put("UBTType", "MyCtrip");
        // Experiment "150105_myc_test" picks the login-button text colour. Black is used only when
        // the result is active, its "SystemCode" attribute matches this app's system code and the
        // version is "B". Version "A" and every other case give white.
        abTestModel = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("150105_myc_test", params);

        if (abTestModel == null) {
            loginButton.setTextColor(Color.WHITE);
        } else if (abTestModel != null && abTestModel.state) {
            if (abTestModel.attrs.optString("SystemCode").equals(BusinessCommonParameter.SYSTEMCODE)) {

                if (abTestModel.expVersion.equals("A")) {
                    loginButton.setTextColor(Color.WHITE);
                } else if (abTestModel.expVersion.equals("B")) {
                    loginButton.setTextColor(Color.BLACK);
                }
            } else {
                loginButton.setTextColor(Color.WHITE);
            }
        } else {
            loginButton.setTextColor(Color.WHITE);
        }

        // Runs after the colour setup so the correct header panel is visible when user info is
        // drawn.
        refreshUserInfo(false);
        LogUtil.d("UU","MyCtripFragment onresume");
        refreshDownloaderState();
        refreshIfStale();
        statisticsCheck();
        // Re-requests the message count only on the first resume after a message-center tap, then
        // clears the flag.
        if (msgCenterClicked) {
            msgCenterClicked = false;
            sendMessageCountRequest();
        }

        if(reopenCoupons){
            reopenCoupons = false;
        }
        // Grade-up is checked only for members; guests have their order pager cleared instead.
        if (CtripLoginManager.isMemberLogin()) {
            MyCtripOrderSender.getInstance().loadOrders();
            scheduleOrderTipRefresh(orderTipDelayMs);
            MemberGradeUpManager.getInstance().verifyMemberGradeUp();
        } else {
            clearOrderItems();
        }
    }

    private void clearOrderItems() {
        if (detailOrderViewPager != null) {
            detailOrderViewPager.clearOrderItems();
        }
    }

    /**
     * Plays the portrait animation once per login. Trace: logged in with the flag true plays it
     * and clears the flag. Later refreshes skip it. After sign-out the flag is set to true so the
     * next login plays it again.
     */
    private void updateAvatarAnimation() {
        if (avatarAnimationPending && CtripLoginManager.isMemberLogin()) {
            avatarAnimationPending = false;
            ((UserInfoLayout) userInfoLayout).showPortraitAnimation(bannerBlurView);
        } else if (!CtripLoginManager.isMemberLogin()) {
            avatarAnimationPending = true;
        }
    }

    /**
     * Stops the order-tip timer and removes the downloader listener whenever the fragment leaves
     * the screen; onResume starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        refreshTimer.cancel();
        SenderManager.getInstance().removeListener(this);
    }

    /**
     * Result of the location-based detail tip request from layout B. Events from an older request
     * or failed ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailOrderTipsEvent(ModelResults.OrderListResult event) {
        if (orderTipRequestTime != event.timestamp || !event.success) {
            return;
        }

        if (event.orderItems != null && event.orderItems.size() > 0) {
            // A non-empty list with hasMore is dropped, per the log, as repeating data already
            // shown.
            if (event.hasMore) {
                LogUtil.d("onDetailOrderTipsEvent event data is the same");
                return;
            }

            ResoucesUtils.setVisibility(detailOrderViewPager, View.VISIBLE);
            hideSimpleOrderTip();
            detailOrderViewPager.setOrderItemList(event.orderItems);
        } else if (event.tipOrders != null && event.tipOrders.size() > 0) {
            ResoucesUtils.setVisibility(detailOrderViewPager, View.GONE);
            showSimpleOrder(TipOrderEntity.trainsToOrderModel(event.tipOrders.get(0)));
        } else {
            ResoucesUtils.setVisibility(detailOrderViewPager, View.GONE);
            hideSimpleOrderTip();
        }
    }

    /**
     * Result of the simple tip request used by the plain layout. Stale, failed or empty-response
     * events are ignored, and only the first order of a non-empty list is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleOrderTipsEvent(SimpleOrderTipsEvent event) {
        if (orderTipRequestTime != event.requestTime || !event.success) {
            return;
        }

        if (event.response == null) {
            return;
        }

        CtripActionLogUtil.logCode("myctrip_getordertip_success");
        if (event.response.orderList != null && event.response.orderList.size() > 0) {
            Log.e("loadOrderTipsForDelay", "bussinessSuccess : " + event.response.orderList.size());
            showSimpleOrder(event.response.orderList.get(0));
        } else {
            hideSimpleOrderTip();
        }
    }

    /**
     * Shows one order in the simple tip view. A missing order or empty title hides the tip. The
     * grow animation runs only when the view is hidden, so repeated updates only swap the content.
     */
    private void showSimpleOrder(OrderModel orderModel) {
        if (orderModel == null || TextUtils.isEmpty(orderModel.title)) {
            hideSimpleOrderTip();
            return;
        }

        simpleOrderItemView.setSimpleOrderItem(orderModel);
        if (simpleOrderItemView.getVisibility() == View.GONE) {
            showSimpleOrderTip();
        }
    }

    /**
     * Stamps the request time first, so the matching event handler accepts only this request's
     * reply. Layout B starts location lookup and asks for detail tips with the city and
     * coordinates. The plain layout requests simple tips.
     */
    private void loadOrderTips() {
        orderTipRequestTime = System.currentTimeMillis();

        if (MyCtripFeatureSwitch.isLoginCardB()) {
            CTLocationManager.getInstance().startLocating(new CTLocationListener() {
                @Override
                public void onGeoAddressSuccess(CTGeoAddress ad) {
                    handleAddress(ad);
                }

                @Override
                public void onLocationFail(CTLocation.CTLocationFailType type) {
                    handleAddress(null);
                }

                private void handleAddress(CTGeoAddress ad) {
                    if (detailOrderViewPager != null) {

                        // A failed location lookup still sends the request, with an empty city and
                        // 0, 0 coordinates. The current pager items go with it in both cases.
                        if (ad == null) {
                            OrderTipManager.fetchDetailOrderTips(orderTipRequestTime, "",
                                    0, 0, detailOrderViewPager.getOrderItemList());
                        } else {
                            OrderTipManager.fetchDetailOrderTips(orderTipRequestTime, ad.city,
                                    ad.getLongitude(), ad.getLatitude(), detailOrderViewPager.getOrderItemList());
                        }

                    }
                }
            });
        } else {
            OrderTipManager.requestSimpleOrderTips(orderTipRequestTime);
        }
    }

    /**
     * Height is set back to 0 before hiding, so the next showSimpleOrderTip animation starts from
     * 0 rather than jumping to full height.
     */
    private void hideSimpleOrderTip() {
        if (simpleOrderItemView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleOrderItemView.getLayoutParams();
            layoutParams.height = 0;
            simpleOrderItemView.requestLayout();
            simpleOrderItemView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the view visible, then animates its height from 0 to 38dp over 1000 ms, applying each
     * animated value as the layout height. Any exception is logged instead of crashing the tip
     * refresh.
     */
    private void showSimpleOrderTip() {
        try {
            simpleOrderItemView.setVisibility(View.VISIBLE);

            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setIntValues(0, DeviceInfoUtil.getPixelFromDip(38));
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) simpleOrderItemView.getLayoutParams();
                    params.height = (Integer) animation.getAnimatedValue();
                    simpleOrderItemView.setLayoutParams(params);
                    simpleOrderItemView.requestLayout();
                }
            });
            valueAnimator.start();
        } catch (Exception e) {
            LogUtil.e("error in showSimpleOrderTipAnimation", e);
        }
    }

    /**
     * Called back after a login started from this screen. "just_login" or an unknown type
     * refreshes user info. "action_login" with action ID 1, 2 or 3 replays pendingAction, and
     * handleInfoBarClick starts that login with 3. IDs -1 and 0 do nothing.
     */
    public void getLoginBack(int actionId, String backType) {
        dragLayer.initFlagAfterLogin();
        if (!TextUtils.isEmpty(backType) && "just_login".equals(backType)) {
            refreshUserInfo(false);
        } else if (!TextUtils.isEmpty(backType) && "action_login".equals(backType)) {
            switch (actionId) {
                case -1:
                    break;
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                    action(pendingAction);
                    break;
                default:
                    break;
            }
        } else {
            refreshUserInfo(false);
        }
    }

    /**
     * Draws the header for the current login state and returns early if the views are not bound
     * yet. Member names longer than 12 characters are cut: a 15-character name shows its first 12
     * characters plus "...". An empty name shows the fixed member greeting.
     */
    private void refreshUserInfo(boolean upDateVip) {
        if (userInfoLayout == null) {
            return;
        }
        updateAvatarAnimation();
        if (CtripLoginManager.isMemberLogin()) {
            switchLoginState(true);
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            if (user != null) {
                if (!StringUtil.emptyOrNull(user.userName)) {
                    if (user.userName.length() > 12) {
                        accountNameText.setText(user.userName.substring(0, 12) + "...");
                    } else {
                        accountNameText.setText(user.userName);
                    }
                } else {
                    accountNameText.setText("尊敬的会员");
                }

                int vipResid;
                // Grade codes 10, 20 and 30 pick the gold, platinum and VIP icons by drawable
                // name; any other code shows the plain user icon.
                switch (user.vipGrade) {
                    case 10:
                        vipResid = R.drawable.myctrip_icon_homepage_myctrip_gold;
                        break;
                    case 20:
                        vipResid = R.drawable.myctrip_icon_homepage_myctrip_plat;
                        break;
                    case 30:
                        vipResid = R.drawable.myctrip_icon_homepage_myctrip_vip;
                        break;
                    default:
                        vipResid = R.drawable.myctrip_icon_user;
                        break;
                }
                // Wallet amounts refresh only when a user model exists; the upDateVip argument is
                // not read in this method.
                userLevelIcon.setBackgroundDrawable(CtripBaseApplication.getInstance().getResources().getDrawable(vipResid));
                refreshWalletAmounts();
            }
        } else {
            switchLoginState(false);
            accountNameText.setText(getResources().getString(R.string.myctrip_home_welcome));
            accountNameText.scrollTo(0, 0);
        }
    }

    /**
     * Redraws points and wallet amounts and saves each formatted amount under the user's prefixed
     * key for the next bindWalletViews. Nothing happens unless the user model, activity and needed
     * text views all exist.
     */
    private void refreshWalletAmounts() {
        UserInfoViewModel userInfoModel = CtripLoginManager.getUserModel();
        if (userInfoModel != null && getActivity() != null && integralCountText != null
                && cashText != null && giftCardText != null && balanceText != null) {

            // Points above 100,000 show the capped ">10万" label, exactly 100,000 shows "10万", 1 to
            // 99,999 show the number (2500 gives "2500可兑换"), and zero or negative show 0.
            if (userInfoModel.experience > 100000) {
                integralCountText.setText(">10万可兑换");
            } else if (userInfoModel.experience == 100000) {
                integralCountText.setText("10万可兑换");
            } else if (userInfoModel.experience > 0) {
                integralCountText.setText(String.valueOf(userInfoModel.experience) + "可兑换");
            } else {
                integralCountText.setText("0可兑换");
            }

            // Amounts are integer price values divided by 100: a value of 12345 gives 123.45 and
            // shows "123.45", while 10000 gives 100.0 and shows "100".
            String hbStr = formatPrice(((double) userInfoModel.cachAmount.priceValue / 100.0));
            cashText.setText(hbStr);
            SharedPreferenceUtil.putString(SP_MYCTRIP_CASH + userInfoModel.userID, hbStr);

            String cardStr = formatPrice(((double) userInfoModel.travelmoneyAmount.priceValue / 100.0));
            giftCardText.setText(cardStr);
            SharedPreferenceUtil.putString(SP_MYCTRIP_GIFT_CARD + userInfoModel.userID, cardStr);

            String merchantBalance = formatPrice(((double) userInfoModel.merchantBalance.priceValue / 100.0));
            balanceText.setText(merchantBalance);
            SharedPreferenceUtil.putString(SP_MYCTRIP_MERCHANT_BALANCE + userInfoModel.userID, merchantBalance);

            // The consume line is shown only for white-listed users, with the model's prefix
            // before the amount; for everyone else the container is hidden and nothing is saved.
            if (userInfoModel.isInWhiteList) {
                consumeContainer.setVisibility(View.VISIBLE);
                double consumeValue = (double) userInfoModel.consumeLoan.priceValue / 100.0;
                String consumeToshow = userInfoModel.prefix + formatPrice(consumeValue);
                consumeText.setText(consumeToshow);
                SharedPreferenceUtil.putString(SP_MYCTRIP_CONSUME + userInfoModel.userID, consumeToshow);
            } else {
                consumeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the guest and member panels in one place so they never show together. Going to guest
     * also clears the header background and the stored third-party login values.
     */
    private void switchLoginState(boolean isLogin) {
        if (isLogin) {
            loginLayout.setVisibility(View.GONE);
            unloginCardLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            userInfoBannerLayout.setVisibility(View.VISIBLE);
            loginCardLayout.setVisibility(View.VISIBLE);
            nonmemberInfoBar.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            unloginCardLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            userInfoBannerLayout.setVisibility(View.GONE);
            loginCardLayout.setVisibility(View.GONE);
            nonmemberInfoBar.setVisibility(View.VISIBLE);
            resetHeaderBackground();
            clearLoginPreferences();
        }
    }

    private void resetHeaderBackground() {
        if (transparentDrawable == null) {
            transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        headerBackgroundView.setBackgroundDrawable(transparentDrawable);
    }

    /**
     * Overwrites the token, openid, nickname and expiry entries in the default preferences with
     * empty or zero values. commit writes them synchronously before returning.
     */
    private void clearLoginPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance().getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refresh_token", "");
        editor.putString("access_token", "");
        editor.putString("openid", "");
        editor.putString("weixin_nick_name", "");
        editor.putLong("expires_in", 0L);

        editor.commit();
    }

    /**
     * Reads the downloader's current state, marks it loading while this fragment subscribes, then
     * puts back the original state and starts a download. The listener added here is removed in
     * onStop and when the fragment is hidden.
     */
    private void refreshDownloaderState() {
        DownloaderStateEnum stateEnum = SenderManager.getInstance().accessState(OperateStateEnum.Read, null);
        SenderManager.getInstance().accessState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        SenderManager.getInstance().addListener(this);
        SenderManager.getInstance().accessState(OperateStateEnum.Update, stateEnum);
        SenderManager.getInstance().startDownload(false);
    }

    /**
     * Request code -1 makes startActivityForResult behave like a plain start with no result
     * delivered; a detached fragment does nothing.
     */
    private void openActivityClass(Class<?> activityClass) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activityClass);
            startActivityForResult(intent, -1);
        }
    }

    /**
     * True only when the host is the activity type the login manager needs.
     */
    private boolean isHostActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    /**
     * Login gate for entry clicks. History opens at once without login. Members run action
     * straight away. Guests have the ID stored in pendingAction, then either wait on a
     * still-running auto-login behind a non-cancelable progress dialog, or go to the login page
     * with request 3 and back type "action_login".
     */
    private void handleInfoBarClick(int actionId, boolean showMemberRights) {
        if (actionId == R.id.infobar_my_history) {
            H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
            builder.type = "myctrip";
            builder.modelType = 5;
            builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_History;
            H5JumpModel model = builder.creator();
            CtripH5Manager.goToH5Container(getActivity(), model);
        } else if (CtripLoginManager.isMemberLogin()) {
            action(actionId);
        } else {
            pendingAction = actionId;
            if (!CtripAppController.isAUTO_LOGIN_FINISH()) {
                waitingAutoLogin = true;
                // 没有自动登录，显示loading；
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.PROGRESS, // 对话框的类型
                        "auto_login_process"); // 对话框的tag，以后用于fragment的寻找
                builder.setBussinessCancleable(false).setDialogContext(
                        CtripBaseApplication.getInstance().getResources().getString(R.string.auto_login));

                // The dialog tag "auto_login_process" is the one autoLoginListener later removes.
                CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
            } else {
                if (isHostActivity()) {
                    // Code 3 and "action_login" come back through getLoginBack, whose case 3
                    // replays pendingAction.
                    CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(3, "action_login");
                    loginModelBuilder.setShowMemberOrNot(showMemberRights);
                    CtripLoginManager.goLogin(loginModelBuilder.creat(), getActivity());
                }
            }
        }
    }

    /**
     * Runs the page for a gated entry ID; unknown IDs, including -1, open nothing. For the three
     * order badges it first clears the badge and its stored count, then opens the list.
     * pendingAction is reset at the end so a replay runs only once.
     */
    public void action(int actionId) {
        if (actionId == R.id.allorder_containerview) {
            openAllOrders();
        } else if (actionId == R.id.nonpay_containerview) {
            handleMessageViewClick((MessageInfoClickable) nonpayMsgView);
            openNonpayOrders();
        } else if (actionId == R.id.infobar_unused_order) {
            handleMessageViewClick((MessageInfoClickable) unusedOrderMsgView);
            openUnusedOrderList();
        } else if (actionId == R.id.infobar_uncomment_order) {
            handleMessageViewClick((MessageInfoClickable) uncommentOrderMsgView);
            openUncommentOrderList();
        } else if (actionId == R.id.infobar_my_collect) {
            openMyFavorites();
        } else if (actionId == R.id.infobar_my_community) {
            openMyCommunity();
        } else if (actionId == R.id.wallet_infobar) {
            openWallet();
        } else if (actionId == R.id.infobar_my_integral) {
            openIntegral();
        } else if (actionId == R.id.coupon_msginfobar) {
            openCoupons();
        } else if (actionId == R.id.groupons_infobar) {
            openGroupons();
        } else if (actionId == R.id.infobar_life_trip) {
            openTravelLife();
        } else if (actionId == R.id.common_infobar) {
            CtripActionLogUtil.logCode("c_common_info");
            MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());
        }
        pendingAction = -1;
    }

    /**
     * The dispatcher calls permissionListener with the result, either right away if already
     * granted or after the system prompt.
     */
    private void checkPermissions(int req_code, String[] permissions) {
        PermissionsDispatcher.checkPermissionsByFragment(this, req_code, permissionListener, permissions);
    }

    /**
     * The permission result is passed on to the dispatcher, which calls the matching
     * permissionListener method.
     */
    @Override
    public void onRequestPermissionsResult(int req_code, String[] permissions, int[] result) {
        super.onRequestPermissionsResult(req_code, permissions, result);
        PermissionsDispatcher.onRequestPermissionsResult(req_code, permissions, result, permissionListener);
    }

    /**
     * Opens the user-info activity for members. It marks the launch as from home when asked to or
     * when the grade-up bean needs a logout, and passes the exchange model on when one is given.
     * Guests only get a header refresh.
     */
    public void gotoMyAccount(CtripPageExchangeModel model, boolean doFromHome) {
        if (CtripLoginManager.isMemberLogin()) {
            Bundle bundle = new Bundle();
            // The model's view data is cast to MemberGradeUpCacheBean; a null model gives no bean.
            MemberGradeUpCacheBean bean = model != null ? (MemberGradeUpCacheBean) model.getViewData() : null;

            if (doFromHome || (bean != null && bean.needLoginOut)) {
                bundle.putString("from", "myctriphome");
            }

            if (avatarImageView != null && model != null) {
                bundle.putParcelable("CtripBaseExchangeModel", model);
            }

            Intent intent = new Intent(getActivity(), MyCtripUserInfoActivity.class);
            intent.putExtra("myctrip_user_info", bundle);
            startActivity(intent);
        } else {
            refreshUserInfo(false);
        }
    }

    /**
     * Local broadcast "user.status.changed" leads to userStatusChanged, which redraws the header
     * and, on sign-out, resets badges and caches.
     */
    private class UserStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            userStatusChanged();
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("user.status.changed");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this, filter);
        }

        /**
         * Exceptions are swallowed so teardown continues even if registration never happened.
         */
        public void unregister() {
            try {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies a new avatar bitmap from the "user.avatar" bundle's "user_avatar" parcelable; a
     * missing intent, bundle or bitmap is ignored.
     */
    private class AvatarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getBundleExtra("user.avatar") != null
                    && intent.getBundleExtra("user.avatar").getParcelable("user_avatar") != null) {
                if (avatarImageView != null) {
                    avatarImageView.setImageBitmap((Bitmap) intent.getBundleExtra("user.avatar").getParcelable(
                            "user_avatar"));
                }
            }
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("user.avatar.changed");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this, filter);
        }

        public void unregister() {
            try {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Redraws the header for the new state. On sign-out it stops any pending avatar load, restores
     * the default avatar, cancels in-flight statistics by their tokens and hides every badge with
     * -1. It also blanks the hint texts and zeroes the cached unread counts, so a later
     * statisticsUpdate does not bring old numbers back.
     */
    public void userStatusChanged() {
        statusChanged = true;
        refreshUserInfo(false);
        if (!CtripLoginManager.isMemberLogin()) {
            ImageLoader.getInstance().cancelDisplayTask(avatarImageView);
            avatarImageView.setImageResource(R.drawable.myctrip_icon_avatar_default);
            ViewHelper.setAlpha(avatarBgImageView, 1.0f);

            if (orderStatisticsResult != null) {
                cancelOtherSession("orderStatisticsCheck", orderStatisticsResult.getToken());
            }
            if (nonOrderStatisticsResult != null) {
                cancelOtherSession("nonorderStatisticsCheck", nonOrderStatisticsResult.getToken());
            }
            sendMessageCountRequest();
            nonpayMsgView.setMessageCount(-1);
            unusedOrderMsgView.setMessageCount(-1);
            uncommentOrderMsgView.setMessageCount(-1);
            msgCenterView.setMessageCount(-1);
            integralInfoBar.setHintText("");
            couponInfoBar.setHintText("");
            grouponsInfoBar.setHintText("");

            // The cached model is changed in place, so other readers of the unread-info cache see
            // the zeroed counts too.
            MyctripInfoCacheModel model = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
            model.notTravelCount = 0;
            model.awaitPayCount = 0;
            model.awaitReviewCount = 0;
            model.newMessageCount = 0;
            refreshOrderBadges();
            onDataRefreshed();
        }
    }

    private void openMyCommunity() {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 5;
        builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MyCommunity;
        H5JumpModel model = builder.creator();
        CtripH5Manager.goToH5Container(getActivity(), model);
    }

    /**
     * With a pending update that the user has not yet opened, the setting bars get message count 0
     * and travelNum becomes 1. Otherwise the bars get -1 and travelNum 0. The parameter shadows
     * the field of the same name.
     */
    private void updateTravelBadge(int updateCount) {
        MyctripInfoCacheModel model = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
        if (updateCount > 0 && !CtripAppController.isHaveClickNewVersion()) {
            if (loginSettingInfoBar != null) {
                loginSettingInfoBar.setMessageCount(0);
            }
            if (unloginSettingInfoBar != null) {
                unloginSettingInfoBar.setMessageCount(0);
            }
            model.travelNum = 1;
        } else {
            if (loginSettingInfoBar != null) {
                loginSettingInfoBar.setMessageCount(-1);
            }
            if (unloginSettingInfoBar != null) {
                unloginSettingInfoBar.setMessageCount(-1);
            }
            model.travelNum = 0;
        }
    }

    /**
     * Works out whether an app update should be flagged. With new push, the boot data's
     * isNeedUpdate flag decides. Otherwise the server version string is compared with the app
     * version. Either way travelNum in the unread model ends up 1 or 0.
     */
    private void refreshOrderBadges() {
        if (CtripConfig.IS_USE_NEW_PUSH) {
            updateCount = 0;
            if (ApplicationCache.getInstance().getBootServiceDataModel().isNeedUpdate) {
                updateCount++;
            }
            updateTravelBadge(updateCount);
        } else {
            // String.compareTo compares character by character, not numerically; a greater server
            // version counts one update.
            updateCount = 0;
            String serverVersion = ApplicationCache.getInstance().getBootServiceDataModel().serverVersion;
            // 大版本更新
            if (serverVersion.compareTo(BusinessCommonParameter.VERSION) > 0) {
                updateCount++;
            }
            // 灰度
            if (serverVersion.compareTo(BusinessCommonParameter.VERSION) == 0) {
                // At equal versions, a gray-release number above the app's own also counts; the
                // two checks cannot both add, so the count stays 0 or 1.
                if (ApplicationCache.getInstance().getBootServiceDataModel().grayReleaseNum > BusinessCommonParameter.APP_GRAY_RELEASE_NUM) {
                    updateCount++;
                }
            }
            MyctripInfoCacheModel model = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
            if (updateCount > 0 && !CtripAppController.isHaveClickNewVersion()) {
                model.travelNum = 1;
            } else {
                model.travelNum = 0;
            }
        }
        onDataRefreshed();
    }

    private void openUnusedOrderList() {
        OrderTipManager.openUnusedOrders(getContext());
    }

    private void openUncommentOrderList() {
        MyCtripNavigator.goToCanCommentHotelOrders(getContext());
    }

    private void openIntegral() {
        MyCtripAccountManager.openRewardsPage(getContext());
    }

    /**
     * The coupon page opens directly here; reopenCoupons is only cleared again in onResume.
     */
    private void openCoupons() {
        reopenCoupons = true;
        MyCtripAccountManager.openCouponPage(getContext());
    }

    private void openGroupons() {
        H5Navigator.openUrl(getContext(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Group_Hotel_Order_List.ordinal()), null);
    }

    private void openNonpayOrders() {
        MyCtripAccountManager.openUnpayPage(getActivity());
    }

    private void openWallet() {
        MyCtripAccountManager.openWalletPage(getActivity());
    }

    private void openAllOrders() {
        OrderTipManager.openAllOrders(getActivity());
    }

    private void openTravelLife() {
        CtripActionLogUtil.logCode("c_travel_life");
        H5Navigator.openUrl(getActivity(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_LifeTour.ordinal()), null);
    }

    private void openMyRights() {
        CtripActionLogUtil.logCode("c_myctrip_my_right");
        MyCtripAccountManager.openMyRightPage(getActivity());
    }

    private void openMyFavorites() {
        MyCtripAccountManager.openFavoritePage(getActivity());
    }

    private void startQrScan() {
        checkPermissions(REQUEST_CODE_CAMERA, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Avatar loading is skipped for guests and before the image view is bound.
     */
    private void loadAvatar() {
        if (CtripLoginManager.isMemberLogin() && avatarImageView != null) {
            ImageLoaderHelper.displayImage(MyCtripAccountManager.getUserAvatarUrl(), avatarImageView);
        }
    }

    /**
     * Refreshes the non-order statistics only with the plain layout and only after a long gap.
     * lastRefreshTime starts at 0, so the first call always sends. Every call resets the stamp, so
     * calls 90 s apart never send, while a gap of 120,000 ms or more, twice refreshInterval, does.
     */
    private void refreshIfStale() {
        if (!MyCtripFeatureSwitch.isLoginCardB()) {
            long now = System.currentTimeMillis();
            long delta = now - lastRefreshTime;
            lastRefreshTime = now;

            if (delta >= 2 * refreshInterval) {
                sendNonOrderStatistics();
            }
        }
    }

    /**
     * Registered on the application context's local manager, which is the same instance onDestroy
     * uses to unregister it.
     */
    private void registerNativePageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TAG_UPDATE_NATIVE_PAGE");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(nativePageReceiver, intentFilter);
    }

    /**
     * Cancels any running tip timer, then starts a new one only when the order-tip feature is on.
     * The first run waits delay ms, later runs come every 15,000 ms, and each run posts
     * loadOrderTips to the main thread since the timer's thread cannot touch views.
     */
    private void scheduleOrderTipRefresh(int delay) {
        refreshTimer.cancel();
        if (MyCtripFeatureSwitch.isOrderTipEnabled()) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadOrderTips();
                        }
                    });
                }
            }, delay, orderTipIntervalMs);
        }
    }

    /**
     * Reacts to the global login broadcast: resets the drag layer, reloads the avatar, re-requests
     * statistics and the message count. For members it also fetches activity info and re-checks
     * which login card to inflate.
     */
    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dragLayer != null) {
                dragLayer.initFlagAfterLogin();
            }
            loadAvatar();
            LogUtil.e("onReceive", "statisticsCheck in...");
            statisticsCheck();
            sendMessageCountRequest();

            if (CtripLoginManager.isMemberLogin()) {
                CtripMarketActivityManager.getInstance().sendGetUserActivityInfo();
                refreshLoginCard();
            }
        }

        /**
         * Registered on the activity, so it receives app-wide broadcasts; it is public, unlike the
         * other receivers.
         */
        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ctrip.android.view.broadcast.action.login");
            getActivity().registerReceiver(this, filter);
        }

        public void unregister() {
            try {
                getActivity().unregisterReceiver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Receives the global statistics broadcast sent by the listeners and the message-count
     * callback, and redraws badges from the cache. It must stay an activity-registered receiver
     * because those senders use Context.sendBroadcast, not the local manager.
     */
    private class StatisticsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            statisticsUpdate();
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ctrip.android.view.BroadcastReceiver.myctrip.statistics");
            getActivity().registerReceiver(this, filter);
        }

        public void unregister() {
            try {
                getActivity().unregisterReceiver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Asks for counts of three order groups, types 2, 8 and 4 (unpaid, uncommented and
     * not-yet-used by the variable names). Each counts from the time last stored in dateProvider
     * and has no end time. The request is sent only for members, and its listener starts the
     * broadcast chain on success.
     */
    private void sendOrderStatistics() {
        // 调用登录判断
        if(CtripLoginManager.isMemberLogin()){
            ArrayList<MyCtripOrderGroupItemModel> list = new ArrayList<MyCtripOrderGroupItemModel>(2);
            MyCtripOrderGroupItemModel unpaidModel = new MyCtripOrderGroupItemModel();
            unpaidModel.beginBookingDatetime = dateProvider.getUnpayOrderTime();
            unpaidModel.endBookingDatetime = "";
            unpaidModel.orderGroupType = 2;
            list.add(unpaidModel);

            MyCtripOrderGroupItemModel uncommentedModel = new MyCtripOrderGroupItemModel();
            uncommentedModel.beginBookingDatetime = dateProvider.getUncommentOrderTime();
            uncommentedModel.endBookingDatetime = "";
            uncommentedModel.orderGroupType = 8;
            list.add(uncommentedModel);


            MyCtripOrderGroupItemModel itemIndirectModel = new MyCtripOrderGroupItemModel();
            itemIndirectModel.beginBookingDatetime = dateProvider.getNoGoOutOrderTime();
            itemIndirectModel.endBookingDatetime = "";
            itemIndirectModel.orderGroupType = 4;
            list.add(itemIndirectModel);

            // A fresh callback bean per request, so results from an earlier request do not mix
            // with this one.
            orderSenderCallback = new MyCtripOrderStatisticsCacheBean();
            orderStatisticsResult = MyCtripOrderSender.getInstance().sendOrderStatistics(orderSenderCallback, list);
            // The new token is handed to cancelOtherSession under the key "orderStatisticsCheck",
            // the same key userStatusChanged uses at sign-out.
            cancelOtherSession("orderStatisticsCheck", orderStatisticsResult.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(orderStatisticsResult);
            builder.addServerInterface(orderStatisticsListener);
            CtripServerManager.getTargetNow(builder.create(), this, null);
        }

    }

    /**
     * Fetches the unread message count for guests and members alike; the callback ignores the
     * number and broadcasts so statisticsUpdate reads the stored badge count.
     */
    private void sendMessageCountRequest() {
        CtripMessageCenterManager.getInstance().sendGetMessageCount(null, new CtripMessageCenterManager.MessageCenterReqCallBack() {
            @Override
            public void msgDelegate(long redNumber) {
                CtripBaseApplication.getInstance().sendBroadcast(new Intent("ctrip.android.view.BroadcastReceiver.myctrip.statistics"));
                onDataRefreshed();
            }
        });
    }

    /**
     * Sends a single request item with flag 0 and empty times, member-only, and tracks it under
     * "nonorderStatisticsCheck" just like sendOrderStatistics.
     */
    private void sendNonOrderStatistics() {
        // 增加登录判断，登录以后才刷新
        if(CtripLoginManager.isMemberLogin()){
            ArrayList<MyCtripNonOrderReqModel> list = new ArrayList<>(4);
            MyCtripNonOrderReqModel itemModel = new MyCtripNonOrderReqModel();
            itemModel.flag = 0;
            itemModel.startTime = "";
            itemModel.endTime = "";
            list.add(itemModel);

            nonOrderCallback = new MyCtripNonOrderStatisticsCacheBean();
            nonOrderStatisticsResult = MyCtripOrderSender.getInstance().sendNonOrderStatistics(nonOrderCallback, list);
            cancelOtherSession("nonorderStatisticsCheck", nonOrderStatisticsResult.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(nonOrderStatisticsResult);
            builder.addServerInterface(nonOrderStatisticsListener);
            CtripServerManager.getTargetNow(builder.create(), this, null);
        }

    }

    /**
     * Both statistics requests go out together and only for members; each also checks login
     * itself.
     */
    public void statisticsCheck() {
        if (CtripLoginManager.isMemberLogin()) {
            sendOrderStatistics();
            sendNonOrderStatistics();
        }
    }

    /**
     * Redraws badges from the shared unread-info model. The order badges never show a number: they
     * get 0 for a positive count and -1 otherwise. Coupon and groupon counts are clamped at zero,
     * so -3 shows "0张可用". The message badge is refreshed last.
     */
    public void statisticsUpdate() {
        MyctripInfoCacheModel model = MyctripInfoCache.getInstance().getUserUnReadInfoModel();

        if (nonpayMsgView != null) {
            int num = model.awaitPayCount;
            nonpayMsgView.setMessageCount(num > 0 ? 0 : -1);
        }
        if (unusedOrderMsgView != null) {
            int num = model.notTravelCount;
            unusedOrderMsgView.setMessageCount(num > 0 ? 0 : -1);
        }

        if (uncommentOrderMsgView != null) {
            int num = model.awaitReviewCount;
            uncommentOrderMsgView.setMessageCount(num > 0 ? 0 : -1);
        }

        if (couponInfoBar != null && couponCountText != null) {
            int promoNum = model.couponCount;
            couponCountText.setText(Math.max(promoNum, 0) + "张可用");
        }

        if (grouponsInfoBar != null && grouponsCountText != null) {
            int num = model.groupTicketCount;
            grouponsCountText.setText(Math.max(num, 0) + "张可用");
        }

        refreshMessageCount();

    }

    /**
     * The latest badge number is stored as a string and parsed twice, once for the in-app badge
     * and once for the launcher icon badge. The icon badge is cleared first, then set to the
     * parsed number.
     */
    public void refreshMessageCount() {
        if (msgCenterView != null) {
            int latestMsgNum = Integer.parseInt(CtripMessageCenterManager.getInstance().getLatestBadgeNum());
            msgCenterView.setMessageCount(latestMsgNum > 0 ? 0 : -1);

            BadgeUtil.clearAppBadge(getActivity());
            BadgeUtil.setAppBadge(getActivity(), Integer.parseInt(CtripMessageCenterManager.getInstance().getLatestBadgeNum()), true);
        }
    }

    /**
     * Marks a badge as seen: zeroes the matching cached count and moves that group's start time in
     * dateProvider to the current time (format 1). The next statistics request then counts only
     * newer orders. The view ID picks the group, and an unknown view only loses its badge.
     */
    private void handleMessageViewClick(MessageInfoClickable messageView) {
        MyctripInfoCacheModel unReadInfoModel = MyctripInfoCache.getInstance().getUserUnReadInfoModel();

        String targetTimeStr = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(),
                1);

        int viewId = ((View) messageView).getId();

        if (viewId == R.id.nonpay_msginfoview) {
            unReadInfoModel.awaitPayCount = 0;
            dateProvider.setUnpayOrderTime(targetTimeStr);
        } else if (viewId == R.id.unused_msginfoview) {
            unReadInfoModel.notTravelCount = 0;
            dateProvider.setNoGoOutOrderTime(targetTimeStr);
        } else if (viewId == R.id.uncomment_msginfoview) {
            unReadInfoModel.awaitReviewCount = 0;
            dateProvider.setUncommentOrderTime(targetTimeStr);
        }

        messageView.setMessageCount(-1);
        onDataRefreshed();

    }

    private void onDataRefreshed() {
    }

    /** 金额展示: 123.0 gives "123", 123.456 gives "123.46" (as MyCtripHomeFragment.formatPrice). */
    private static String formatPrice(double price) {
        // The whole-number check compares the value with its floor, so 100.0 prints without
        // decimals while 100.5 prints as "100.50".
        return price == Math.floor(price) ? String.format("%d", (long) price) : String.format("%.2f", price);
    }

    /**
     * Shows the VIP guide to members at most once every seven days. The stored stamp defaults to
     * -1, so the first check always passes. The guide appears after 500 ms, slides up 45dp while
     * fading in over 500 ms, with the arrow bobbing 8dp on repeat. After 3.5 s it slides back down
     * and stays there.
     */
    private void showVipGuide() {
        if (CtripLoginManager.isMemberLogin()) {
            long orignalTimeStamp = SharedPreferenceUtil.getLong(SP_MYCTRIP_VIP_GUIDE, -1L);
            if (System.currentTimeMillis() - orignalTimeStamp > VIP_GUIDE_TIME_STAMP) {
                UiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The stub is inflated only on the first showing; later showings reuse the
                        // inflated views. Card and target both look up the same ID.
                        if (vipGuideView == null) {
                            vipGuideView = vipGuideStub.inflate();
                            vipGuideText = (TextView) rootView.findViewById(R.id.tv_vip_guide);
                            vipGuideCard = rootView.findViewById(R.id.rl_vip_guide_target);
                            vipGuideArrow = rootView.findViewById(R.id.iv_vip_guide_arrow);
                            vipGuideTarget = rootView.findViewById(R.id.rl_vip_guide_target);
                            vipGuideText.setText(R.string.myctrip_vip_guide);
                        }

                        // Not sharing an interpolator lets the slide and fade run side by side;
                        // fillAfter keeps the card at its final position and opacity when they
                        // end.
                        AnimationSet animationSet = new AnimationSet(false);
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DeviceInfoUtil.getPixelFromDip(45), 0);
                        translateAnimation.setDuration(500);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(500);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setFillAfter(true);
                        vipGuideCard.startAnimation(animationSet);

                        // Repeats without end until clearAnimation below stops it; the default
                        // restart mode snaps the arrow back each cycle.
                        TranslateAnimation arrowTranslate = new TranslateAnimation(0, 0, 0, -DeviceInfoUtil.getPixelFromDip(8));
                        arrowTranslate.setDuration(600);
                        arrowTranslate.setRepeatCount(Animation.INFINITE);
                        vipGuideArrow.startAnimation(arrowTranslate);

                        // The 3500 ms delay is counted from when the show animation starts, so the
                        // card is fully visible for about 3 s before it hides.
                        UiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vipGuideCard.clearAnimation();
                                vipGuideArrow.clearAnimation();

                                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DeviceInfoUtil.getPixelFromDip(45));
                                translateAnimation.setDuration(500);
                                translateAnimation.setFillAfter(true);
                                vipGuideCard.startAnimation(translateAnimation);
                            }
                        }, 3500);

                        // The stored stamp is set to now after showing, so the next check waits
                        // seven days.
                        SharedPreferenceUtil.putLong(SP_MYCTRIP_VIP_GUIDE, System.currentTimeMillis());
                    }
                }, 500);
            }
        }
    }

}
