/*
 * Drives the member home screen: it switches between a logged-out layout and a logged-in scroll
 * layout, fills the header, order badges, balances and tool bar from account data, and routes each
 * tap to a page, a login flow or a permission request. Data comes in by three paths that all end
 * in UI refreshes: event-bus subscriptions registered in onActivityCreated, local broadcasts
 * registered in onCreateView, and server sessions whose handlers call statisticsUpdate. onResume
 * and onHiddenChanged start the requests, and onStop cancels the location timer and the birthday
 * callback and detaches from the downloader. The scroll position is saved in homeScrollView's tag
 * when the page stops or is hidden, and restored when it comes back. A repeating timer locates the
 * device and fetches order tips, and only the reply stamped with the newest request time is shown.
 */
package ctrip.android.view.myctrip.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.display.SimpleBitmapDisplayer;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.nineoldandroids.animation.ValueAnimator;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.BusinessDataCallback;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.MyCtripUserInfoActivity;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.android.view.myctrip.util.H5Navigator;
import ctrip.android.view.myctrip.prefs.OrderTimePrefs;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.MemberGradeUpManager;
import ctrip.android.view.myctrip.manager.MyCtripFeatureSwitch;
import ctrip.android.view.myctrip.manager.MyCtripNavigator;
import ctrip.android.view.myctrip.manager.OrderTipManager;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.MyCtripEvents;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.model.MyCtripNonOrderReqModel;
import ctrip.android.view.myctrip.model.model.MyCtripOrderGroupItemModel;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.android.view.myctrip.sender.SenderManager;
import ctrip.android.view.myctrip.sender.orderInfo.MyCtripOrderSender;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripNonOrderStatisticsCacheBean;
import ctrip.android.view.myctrip.viewcache.orderInfo.MyCtripOrderStatisticsCacheBean;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.widget.CtripMessageInfoView;
import ctrip.android.view.myctrip.widget.MyCtripHomeScrollView;
import ctrip.android.view.myctrip.widget.MyCtripToolBarView;
import ctrip.android.view.myctrip.widget.orders.DetailOrderViewPager;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.AutoLoginChangeListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.messagecenter.CtripMessageCenterManager;
import ctrip.business.messagecenter.GetNewMsgCount;
import ctrip.business.messagecenter.messageview.CtripMessageBox;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 个人中心fragment. */
public class MyCtripHomeFragmentV3 extends CtripServiceFragment
    implements View.OnClickListener, BusinessDataCallback {

    /**
     * Request code given to checkPermissions for the camera; permissionListener opens the scanner
     * only when the granted callback carries this same code.
     */
    public static final int REQUEST_CODE_CAMERA = 1;

    /**
     * Prefix of the shared-preference flag for the birthday-today popup. birthdayRunnable appends
     * the value from getYearForDate and the user ID, so each user gets a separate flag for each
     * such value.
     */
    public static final String SP_MYCTRIP_BIRTHDAY_NOW = "myctrip_birthday_now_";
    /**
     * Prefix of the flag for the birthday-within-five-days popup; it is keyed the same way as
     * SP_MYCTRIP_BIRTHDAY_NOW, so the two popups are tracked separately.
     */
    public static final String SP_MYCTRIP_BIRTHDAY_5DAYS = "myctrip_birthday_5days_";

    protected ImageView ivBannerView; // 会员福利-banner
    /**
     * Bound in initViewId but not used anywhere else in the code shown.
     */
    private View bannerContentView;

    private CtripMessageInfoView ivIM;
    private ScrollView contentScrollView; // 未登陆状态外层大布局
    private MyCtripHomeScrollView homeScrollView; // 登陆状态外层大布局

    /**
     * Single-order tip row. showSimpleOrderTip expands it by animating its layout height, and
     * hideSimpleOrderTip collapses it to zero height and GONE.
     */
    private SimpleOrderItemView simpleOrderView;

    private RelativeLayout orderLayout,
            unpaidLayout,
            unconfirmedLayout,
            upcomingLayout,
            couponLayout;

    private View loginBannerView;

    /**
     * Coupon, points and common-info rows. initView wires each of them to onClick.
     */
    private LinearLayout orderTipLayout, pointsLayout, commonInfoLayout;
    private ImageView qrImg, titleIcon;
    protected ImageView tvIdentifyArrow;

    private RelativeLayout titleBarLayout;

    /**
     * The three badge views are shown by statisticsUpdate when the matching cached count is above
     * zero. onClick hides a badge as soon as its row is tapped.
     */
    private View sectionView, unpaidBadge, unconfirmedBadge, upcomingBadge, bottomView;

    private TextView cardCountText,
            experienceText,
            cashText,
            loanText,
            travelMoneyText,
            merchantBalanceText;

    protected TextView tvIdentify;

    private CtripCircleImageView titleAvatarView;
    protected TextView tvTitleNickname;
    private TextView favoriteNewBadge, favoriteRedBadge;
    /**
     * Mirrors the last onHiddenChanged value. The scroll listener, the wallet event and the
     * new-message event do nothing while this is true.
     */
    private boolean hidden;

    /**
     * Tool bar grid. Its view tag stores a Boolean, the visibility last computed by
     * checkToolBarVisibility.
     */
    protected MyCtripToolBarView mMyCtripToolView2;

    public static final int GRID_SPAN = 4;

    private ImageView loanArrowView; // 贷款的箭头标识
    protected TextView tvNickName, tvGoldVip;
    private ImageView userImage;
    private CtripMessageBox myctripMessageBox; // 消息通知条

    private LinearLayout collectLayout, feedbackLayout, historyLayout;
    private View consumeView;

    private View vipIcon;
    private TextView login, upgradeText;
    private ImageView vipImage, blackCardIcon;

    /**
     * Pager of detailed order tips. Its current item list is sent with every location-based tip
     * request, and onDetailOrderTipsEvent replaces it.
     */
    private DetailOrderViewPager order_v2_pager;

    private View verifyLayout;

    /**
     * Receives the five actions added in registerBroadcastReceivers. A null intent gives an empty
     * action, which matches no branch. Every exception is caught and printed, so a bad extra
     * cannot break the receiver.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action;
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    action = "";
                }
                // Both avatar actions do the same thing: they read a Bitmap from the "user_avatar"
                // parcelable in the "user.avatar" bundle, and apply it only when the bundle, the
                // bitmap and the view all exist.
                if ("user.status.changed".equals(action)) {
                    if (intent != null && intent.getBundleExtra("user.avatar") != null
                            && intent.getBundleExtra("user.avatar").getParcelable("user_avatar") != null
                            && userImage != null) {
                        userImage.setImageBitmap((Bitmap) intent.getBundleExtra("user.avatar")
                                .getParcelable("user_avatar"));
                    }
                } else if ("user.avatar.changed".equals(action)) {
                    if (intent != null && intent.getBundleExtra("user.avatar") != null
                            && intent.getBundleExtra("user.avatar").getParcelable("user_avatar") != null
                            && userImage != null) {
                        userImage.setImageBitmap((Bitmap) intent.getBundleExtra("user.avatar")
                                .getParcelable("user_avatar"));
                    }
                } else if (action.equals("GOTO_MYCTRIP_ACCOUNT")) {
                    // isFromHome is false here, so gotoMyAccount sets the "from" extra only when
                    // the model's cache asks for logout.
                    gotoMyAccount((CtripPageExchangeModel) intent.getParcelableExtra("mode"), false);
                } else if (action.equals("MYCTRIP_LOGIN_CALLBACK")) {
                    // A missing "type" extra gives -1, which getLoginBack's switch ignores.
                    int type = intent.getIntExtra("type", -1);
                    String flag = intent.getStringExtra("flag");
                    getLoginBack(type, flag);
                } else if (action.equals("MYCTRIP_UPDATE_MESSAGECENTER")) {
                    refreshMessageBox();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This listener is registered only when auto login had not finished at view creation. The
     * message box refreshes and the progress dialog is removed on either outcome. Login UI is
     * updated on success and a waiting menu action then runs for a member; a failure while a menu
     * action waits opens the login page.
     */
    private AutoLoginChangeListener autoLoginListener = new AutoLoginChangeListener() {
        public void autoLoginFinish(boolean success) {
            refreshMessageBox();
            CtripFragmentExchangeController.removeFragment(getFragmentManager(), "auto_login_process");
            if (success) {
                updateLoginState(CtripLoginManager.isMemberLogin());
                if (waitingAutoLogin && CtripLoginManager.isMemberLogin()) {
                    action(pendingRequestCode);
                }
            } else if (waitingAutoLogin) {
                gotoLogin();
            }
            waitingAutoLogin = false;
        }
    };

    /**
     * Menu item id waiting for login to finish; -1 means none. action() resets it after it runs.
     */
    private int pendingRequestCode = -1;
    /**
     * Set by handleMenuItem while auto login is still running. autoLoginListener reads it and then
     * clears it.
     */
    private boolean waitingAutoLogin = false;

    /**
     * Kept so that a later verification prompt can dismiss the one still on screen before it adds
     * a new one.
     */
    private CtripBaseDialogFragmentV2 verifyDialog;

    // scroll tip
    private View scrollTipView, scrollTipArrow;

    /**
     * Layout resource inflated in onCreateView. Subclasses can override it to supply their own
     * layout.
     */
    protected int getLayout() {
        return 1157824554;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView attaches listeners to them, since initView dereferences
        // the bound fields. Receivers registered here stay active until onDestroy.
        View v = inflater.inflate(getLayout(), null);
        initViewId(v);
        initView(v, getActivity());
        registerBroadcastReceivers();
        return v;
    }

    /**
     * Empty hook for subclasses. It runs at the start of onResume and whenever the fragment is
     * shown again.
     */
    protected void onRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The subscription lives as long as the view: it is removed in onDestroyView, so the event
        // handlers never touch views that have been torn down.
        CtripEventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        CtripEventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        // For a member, every resume resets the order sender, re-requests the account summary,
        // privileges, benefits and finance verification, and restarts the order-tip timer.
        if (CtripLoginManager.isMemberLogin()) {
            // The order sender is reset before requestOrderStatistics sends a new request from it.
            MyCtripOrderSender.getInstance().reset();
            MyCtripAccountManager.getInstance().requestMemberSummary();
            if (MyCtripFeatureSwitch.isMemberGradeEnabled()) {
                // The grade-up check runs only when its feature switch is on.
                MemberGradeUpManager.getInstance().verifyMemberGradeUp();
            }

            // The first locating run happens 800 ms after resume, then every locationIntervalMs,
            // until onStop cancels the timer.
            scheduleLocationTimer(800);

            updateLoginState(true);
            requestOrderStatistics();
            requestNonOrderStatistics();
            updateTitleIcons();
            MyCtripAccountManager.requestPrivilegeInfo();
            MyCtripAccountManager.requestBenefitInfo();
            MyCtripAccountManager.getInstance().requestFinanceUserVerify();
        } else {
            // When logged out, the order tip pager is emptied so tips from an earlier member
            // session are not shown.
            clearOrderList();
            updateLoginState(false);
        }

        // One-shot flag: it is cleared before the refresh, so one set produces one message-box
        // refresh.
        if (needsRefresh) {
            needsRefresh = false;
            refreshMessageBox();
        }
        // The tag holds the scroll Y saved in onStop or when the page was hidden. The instanceof
        // test skips the first resume, when the tag is still null.
        if (homeScrollView.getTag() instanceof Integer) {
            homeScrollView.scrollTo(0, (Integer) homeScrollView.getTag());
        }
        // Downloader state is refreshed on every resume, for members and non-members alike.
        updateDownloaderState();
    }

    @Override
    public void onHiddenChanged(boolean b) {
        super.onHiddenChanged(b);

        // Stored before branching so the listeners that check hidden see the new value at once.
        hidden = b;
        if (!hidden) {
            onRefresh();
            // Showing the page again refreshes account data for everyone, but only members get
            // title icons, privileges and finance verification.
            MyCtripAccountManager.getInstance().refreshAccountData();
            updateDownloaderState();

            if (homeScrollView.getTag() instanceof Integer) {
                homeScrollView.scrollTo(0, (Integer) homeScrollView.getTag());
            }
            refreshMessageBox();
            loadHeaderBackground();
            if (CtripLoginManager.isMemberLogin()) {
                updateTitleIcons();
                MyCtripAccountManager.requestPrivilegeInfo();
                MyCtripAccountManager.getInstance().requestFinanceUserVerify();
            }
        } else {
            // The scroll offset is saved so the next show or resume can restore it, and the
            // pull-up tip is dismissed, which also records its show time.
            homeScrollView.setTag(homeScrollView.getScrollY());
            hideScrollTip();
        }
    }

    @Subscribe
    public void onEvent(ModelResults.WalletAuthResult e) {
        // Acts only while the page is visible and a member is logged in. realNameStatus 1
        // refreshes the downloader state, promptStatus 1 shows the verification dialog, and the
        // balance fields are always redrawn.
        if (!hidden && CtripLoginManager.isMemberLogin() && e.success && e != null) {
            // 认证
            if (e.response.realNameStatus == 1) {
                updateDownloaderState();
            }
            if (e.response.promptStatus == 1) {
                // Any earlier verification dialog is dismissed first so only one is on screen.
                if (verifyDialog != null) {
                    verifyDialog.dismissSelf();
                }
                verifyDialog = UserVerifyFragment.getInstance();
                // The tag is added to the activity's dialog tag list before the fragment is added.
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state.
                if (getActivity() instanceof CtripBaseActivity) {
                    ((CtripBaseActivity) getActivity())
                            .getDialogFragmentTags().add(UserVerifyFragment.TAG);
                }
                FragmentTransaction mfragmentTransaction =
                        getFragmentManager().beginTransaction();
                mfragmentTransaction.add(verifyDialog, UserVerifyFragment.TAG);
                mfragmentTransaction.commitAllowingStateLoss();
            }
            CtripActionLogUtil.logCode("c_myctrip_creditcardshow");
            updateAccountMoneyInfo();
        }
    }


    @Subscribe
    public void onEvent(MyCtripEvents.FavoriteRedEvent e) {
        refreshFavoriteRed(e.redType);
    }

    /**
     * 1 shows only the "new" badge and 2 shows only the red badge; any other value hides both.
     * Both are never visible together.
     */
    protected void refreshFavoriteRed(int redAndNew) {
        favoriteNewBadge.setVisibility(redAndNew == 1 ? View.VISIBLE : View.GONE);
        favoriteRedBadge.setVisibility(redAndNew == 2 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(ModelResults.CardProfileHolder e) {
        // The super-card flag is true only when a profile exists with cardStatus 1; a null profile
        // stores false. showSuperCar then reads it, and is an empty hook unless a subclass
        // overrides it.
        if (e.cardProfile != null && e.cardProfile.cardStatus == 1) {
            SharedPreferenceUtil.putBoolean("IS_SUPER", true);
        } else {
            SharedPreferenceUtil.putBoolean("IS_SUPER", false);
        }

        showSuperCar();
    }

    /**
     * Same key string that the CardProfileHolder handler writes, exposed for subclasses.
     */
    protected final String IS_SUPER = "IS_SUPER";

    @Subscribe
    public void onEvent(MyCtripEvents.UpgradeTipEvent event) {
        // The V4 subclass skips this. tipType 1 and 2 pick their own string resources, and any
        // other value falls back to a third.
        if (!isABTestMyCtripV4()) {
            if (event.tipType == 1) {
                upgradeText.setText(1158086784);
            } else if (event.tipType == 2) {
                upgradeText.setText(1158086785);
            } else {
                upgradeText.setText(1158086783);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the scroll offset, drops a pending birthday popup, stops the location timer and
        // detaches from the downloader listener added in updateDownloaderState. onResume reverses
        // these steps.
        homeScrollView.setTag(homeScrollView.getScrollY());
        UiHandler.removeCallback(birthdayRunnable);
        locationTimer.cancel();
        SenderManager.getInstance().removeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PageCode is set before super.onCreate so the base class sees it during creation.
        this.PageCode = "myctrip_home";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers are unregistered here rather than in onDestroyView, matching registration in
        // onCreateView only once per instance lifetime in practice.
        unregisterBroadcastReceivers();
    }

    protected void initViewId(View v) {
        // Every field must be bound here before initView or any lifecycle method uses it, because
        // the later code dereferences them without null checks. A subclass with a different layout
        // overrides this method.
        mMyCtripToolView2 = $(v, 1158021473);
        headerBackground = $(v, 1158021423);
        userImage = $(v, 1158021426);
        titleIcon = $(v, 1158021476);
        qrImg = $(v, 1158021418);
        tvNickName = $(v, 1158021427);
        tvGoldVip = $(v, 1158021431);
        vipIcon = $(v, 1158021429);
        vipImage = $(v, 1158021430);
        login = $(v, 1158021432);
        orderLayout = $(v, 1158021433);
        unpaidLayout = $(v, 1158021435);
        unpaidBadge = $(v, 1158021437);
        unconfirmedLayout = $(v, 1158021438);
        unconfirmedBadge = $(v, 1158021440);
        upcomingLayout = $(v, 1158021441);
        upcomingBadge = $(v, 1158021443);
        couponLayout = $(v, 1158021446);
        order_v2_pager = $(v, 1158021445);
        orderTipLayout = $(v, 1158021457);
        cardCountText = $(v, 1158021459);
        pointsLayout = $(v, 1158021460);
        experienceText = $(v, 1158021461);
        commonInfoLayout = $(v, 1158021466);
        collectLayout = $(v, 1158021468);
        historyLayout = $(v, 1158021471);
        feedbackLayout = $(v, 1158021472);
        contentScrollView = $(v, 1158021415);
        homeScrollView = $(v, 1158021422);
        titleBarLayout = $(v, 1158021475);
        titleAvatarView = $(v, 1158021477);
        tvTitleNickname = $(v, 1158021478);
        myctripMessageBox = $(v, 1158021480);

        bottomView = $(v, 1158021330);
        ivIM = $(v, 1158021420);
        tvIdentify = $(v, 1158021455);
        simpleOrderView = $(v, 1158021444);
        sectionView = $(v, 1158021425);
        bannerContentView = $(v, 1158021424);
        ivBannerView = $(v, 1158021474);
        blackCardIcon = $(v, 1158021428);
        loginBannerView = $(v, 1158021555);
        favoriteNewBadge = $(v, 1158021470);
        favoriteRedBadge = $(v, 1158021469);
        upgradeText = $(v, 1158021467);

        verifyLayout = $(v, 1158021454);
        tvIdentifyArrow = $(v, 1158021456);

        travelMoneyText = $(v, 1158021451);
        merchantBalanceText = $(v, 1158021452);
        cashText = $(v, 1158021453);
        consumeView = $(v, 1158021462);
        loanText = $(v, 1158021464);
        loanArrowView = $(v, 1158021465);
    }

    /**
     * The return type is inferred from the assignment target, so binding an id to the wrong field
     * type fails with a ClassCastException at the assignment.
     */
    public <T extends View> T $(View parentView, @IdRes int layoutId) {
        return parentView.findViewById(layoutId);
    }

    protected void initView(View v, Context context) {
        userImage.setOnClickListener(this);
        titleIcon.setOnClickListener(this);
        qrImg.setOnClickListener(this);
        tvGoldVip.setOnClickListener(this);
        login.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        unpaidLayout.setOnClickListener(this);
        unconfirmedLayout.setOnClickListener(this);
        upcomingLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        orderTipLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        commonInfoLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        titleAvatarView.setOnClickListener(this);
        ivIM.setOnClickListener(this);
        myctripMessageBox.setOnClickListener(this);
        blackCardIcon.setOnClickListener(this);
        consumeView.setOnClickListener(this);
        // These ids have no field. They are looked up once only to attach onClick, which
        // dispatches on the same ids.
        $(v, 1158021479).setOnClickListener(this);
        $(v, 1158021419).setOnClickListener(this);
        $(v, 1158021553).setOnClickListener(this);
        $(v, 1158021556).setOnClickListener(this);
        $(v, 1158021541).setOnClickListener(this);
        // favorite
        $(v, 1158021570).setOnClickListener(this);
        // footprint
        $(v, 1158021571).setOnClickListener(this);
        $(v, 1158021572).setOnClickListener(this);
        $(v, 1158021573).setOnClickListener(this);
        $(v, 1158021554).setOnClickListener(this);

        // The tool bar starts with the locally known items. A SenateUrlResult event later replaces
        // them.
        updateToolBar(ToolBarManager.getToolBarItems());
        myctripMessageBox.initBox(getActivity(), CtripMessageBox.MessageBoxType.Normal, "BizTech", null, null);

        mMyCtripToolView2.setOnItemCLickLitener(
                new MyCtripToolBarView.OnItemClickListener() {

                    @Override
                    public void onItemClick(ToolBarItem item) {
                        // Each tool bar item opens its own link and logs its own metric code.
                        H5Navigator.openUrl(
                                getContext(), item.getLinkUrl(), "");
                        CtripActionLogUtil.getInstance().logCode(item.metricCode);
                    }
                });

        // The listener is registered only if auto login is still running at view creation. The Bus
        // call passes "removeAutoLoginListener" to the home activity through the router.
        if (!CtripLoginManager.isAutoLoginFinish()) {
            CtripLoginManager.registerAutoLoginChangeListener(autoLoginListener);
            Bus.callData(null, "home/SET_HOME_MYCTRIP", getActivity(), "removeAutoLoginListener");
        }

        if (ivBannerView != null) {
            ivBannerView.setOnClickListener(this);
        }
        if (loginBannerView != null) {
            loginBannerView.setOnClickListener(this);
        }

        // The title bar starts fully transparent. The avatar alpha is 0 and the nickname colour is
        // white with a zero alpha byte, so only scrolling reveals them.
        titleBarLayout.getBackground().setAlpha(0);
        titleAvatarView.setImageAlpha(0);
        tvTitleNickname.setTextColor(0x00FFFFFF);
        // Fades the title avatar and nickname in over 200 ms. The animated 0–255 value is shifted
        // into the colour's alpha byte: 128 gives 128 << 24 | 0xFFFFFF = 0x80FFFFFF, white at half
        // opacity.
        final ValueAnimator toShowAnimator =
                        ValueAnimator.ofInt(new int[]{0x00, 0xFF})
                        .setDuration(200);

        toShowAnimator.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                titleAvatarView.setImageAlpha((Integer) animation.getAnimatedValue());
                                tvTitleNickname.setTextColor(
                                        ((Integer) animation.getAnimatedValue() << 24) | 0x00ffffff);
                            }
                        });

        // Mirror of toShowAnimator, running from 255 down to 0 over 200 ms.
        final ValueAnimator toHideAnimator =
                ValueAnimator.ofInt(new int[]{0xFF, 0x00})
                        .setDuration(200);
        toHideAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        titleAvatarView.setImageAlpha((Integer) animation.getAnimatedValue());
                        tvTitleNickname.setTextColor(
                                ((Integer) animation.getAnimatedValue() << 24) | 0x00ffffff);
                    }
                });

        homeScrollView.setOnScrollListener(
                new MyCtripHomeScrollView.OnScrollListener() {

                    // showTitle records whether the compact title is currently shown, so each
                    // animator starts only on a change of state, not on every scroll step.
                    // titleHeight is 56 dp in pixels.
                    boolean showTitle = false;
                    int[] positionIm = new int[2];
                    int[] positionTitle = new int[2];
                    int titleHeight = DeviceInfoUtil.getPixelFromDip(56);

                    @Override
                    public void onScroll(int x, int y, int oldX, int oldY) {
                        if (!hidden) {

                            sectionView.getLocationOnScreen(positionIm);
                            titleBarLayout.getLocationOnScreen(positionTitle);

                            // True once the bottom edge of the title bar reaches or passes the top
                            // of sectionView on screen. With the title at y 0, height 150 and
                            // sectionView at 140, 0 + 150 − 140 = 10 ≥ 0, so the compact title
                            // shows.
                            if (positionTitle[1] + titleBarLayout.getHeight() - positionIm[1]
                                    >= 0) {
                                if (!showTitle) {
                                    showTitle = true;
                                    // Both animators are cancelled before one starts, so a fade
                                    // that is still running cannot fight the new one.
                                    toShowAnimator.cancel();
                                    toHideAnimator.cancel();
                                    toShowAnimator.start();
                                    // The nickname is clickable only while the compact title is
                                    // shown; the hide branch removes the listener.
                                    tvTitleNickname.setOnClickListener(MyCtripHomeFragmentV3.this);
                                }
                                titleIcon.setVisibility(View.INVISIBLE);
                                titleAvatarView.setVisibility(View.VISIBLE);
                            } else if (showTitle) {
                                titleIcon.setVisibility(View.VISIBLE);
                                titleAvatarView.setVisibility(View.INVISIBLE);
                                showTitle = false;
                                toShowAnimator.cancel();
                                toHideAnimator.cancel();
                                toHideAnimator.start();

                                tvTitleNickname.setOnClickListener(null);
                            }
                            // Background alpha grows linearly with scroll and is capped at 255.
                            // With titleHeight 168 px and y 84, integer math gives 255 × 84 / 168
                            // = 127; at y 200 it gives 303, which is clamped to 255.
                            int alpha = Math.abs(255 * y / titleHeight);
                            titleBarLayout.getBackground().setAlpha(alpha <= 255 ? alpha : 255);

                            // Each scroll step also re-checks the tool bar exposure and dismisses
                            // the pull-up tip.
                            checkToolBarVisibility();
                            hideScrollTip();
                        }
                    }
                });

        // Stretches the header when the user drags down from the very top. -1 marks both startY
        // and titleHeight as unset; titleHeight is read from the header on the first move, so it
        // holds the resting height.
        homeScrollView.setOnTouchListener(new View.OnTouchListener() {
            private float startY = -1;
            private float titleHeight = -1;
            private boolean isTrack = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Pull tracking happens only at scroll position 0. Any move while scrolled
                    // resets startY, so a later pull starts fresh.
                    if (homeScrollView.getScrollY() == 0) {
                        if (titleHeight == -1) {
                            titleHeight = headerBackground.getHeight();
                        }
                        // The first move at the top only records the start point and consumes the
                        // event.
                        if (startY == -1) {
                            startY = event.getRawY();
                            return true;
                        }
                        float posY = event.getRawY() - startY;
                        // The pull is capped at 15 dp. A zero or upward offset returns false,
                        // which leaves normal scrolling to the scroll view.
                        if (posY >= DeviceInfoUtil.getPixelFromDip(15)) {
                            posY = DeviceInfoUtil.getPixelFromDip(15);
                        }
                        if (posY <= 0) return false;
                        isTrack = true;
                        setTitleHeight((int) (posY + titleHeight));
                        return true;
                    } else {
                        startY = -1;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the header animates from its current height back to the recorded
                    // resting height over 200 ms. A pull is logged only in the V4 subclass and
                    // only if the header was actually stretched.
                    startY = -1;
                    final ValueAnimator animator = ValueAnimator.ofInt(headerBackground.getHeight(), (int)titleHeight).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            setTitleHeight((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    animator.start();
                    if (isTrack && isABTestMyCtripV4()) {
                        CtripActionLogUtil.logCode("c_myctrip_pull");
                    }
                    isTrack = false;
                }
                return false;
            }
        });

        // A member at creation time also gets the senate tool bar request, the one-off pull-up tip
        // and the header background.
        if (CtripLoginManager.isMemberLogin()) {
            ToolBarManager.requestSenateUrl();
            showScrollTip(v);
            loadHeaderBackground();
        }
        // Sets the header to its design height. setTitleHeight never lets it shrink below this
        // value.
        setTitleHeight(getTitleBcgDefaultHeight());
    }

    private void setTitleHeight(int settingHeight) {
        // Clamps to the default height as the minimum, so neither the spring-back animation nor a
        // small value can shrink the header below its design size.
        settingHeight = settingHeight < getTitleBcgDefaultHeight() ? getTitleBcgDefaultHeight() : settingHeight;
        headerBackground.getLayoutParams().height = settingHeight;
        headerBackground.requestLayout();
    }

    private ImageView headerBackground;

    private void updateTitleIcons() {
        // Runs 500 ms later on the UI thread. It returns early if the fragment is detached or the
        // scroll view is gone. The 56 dp threshold matches the scroll listener's title height.
        ThreadUtils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) return;
                        if (homeScrollView == null) return;
                        int y = homeScrollView.getScrollY();
                        if (y - DeviceInfoUtil.getPixelFromDip(56) >= 0) {
                            titleIcon.setVisibility(View.INVISIBLE);
                            titleAvatarView.setVisibility(View.VISIBLE);
                        } else {
                            titleIcon.setVisibility(View.VISIBLE);
                            titleAvatarView.setVisibility(View.INVISIBLE);
                        }
                    }
                },
                500);
    }

    protected int getTitleBcgDefaultHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales a height of 208 from a 750-wide design to the screen width. A 1080 px wide screen
        // gives 1080 / 750 × 208 = 299.52, which truncates to 299 px.
        return (int) (metrics.widthPixels / 750.0F * 208);
    }

    /**
     * Duration of the pull-up tip's slide in and slide out.
     */
    private int animDurationMs = 500;

    /** header背景加载 */
    private void loadHeaderBackground() {
        // On success the loaded bitmap replaces the header image; on cancellation the default
        // resource is set; on failure the current image stays.
        ImageLoader.getInstance()
                .loadImage(
                        MyCtripAccountManager.getHeaderBackgroundUrl(),
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {}

                            @Override
                            public void onLoadingFailed(
                                    String imageUri, View view, FailReason failReason) {}

                            @Override
                            public void onLoadingComplete(
                                    String imageUri, View view, Bitmap loadedImage) {
                                headerBackground.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                // 使用默认背景
                                headerBackground.setImageResource(1157758983);
                            }
                        });
    }

    /**
     * Empty hook for subclasses, called after the super-card flag is stored.
     */
    protected void showSuperCar() {

    }

    /** 会员福利-banner */
    protected void showBanner() {
        // The banner becomes visible only after its image has loaded. A failed or cancelled load
        // leaves its visibility as it was.
        ImageLoader.getInstance()
                .loadImage(
                        MyCtripAccountManager.getBannerUrl(),
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {}

                            @Override
                            public void onLoadingFailed(
                                    String imageUri, View view, FailReason failReason) {}

                            @Override
                            public void onLoadingComplete(
                                    String imageUri, View view, Bitmap loadedImage) {
                                ivBannerView.setVisibility(View.VISIBLE);
                                ivBannerView.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {}
                        });
    }

    private void checkToolBarVisibility() {
        // A missing tag counts as "not visible". The exposure log fires only on a change from not
        // visible to visible, not on every scroll.
        if (mMyCtripToolView2.getTag() == null) {
            mMyCtripToolView2.setTag(false);
        }
        boolean wasVisible = (Boolean) mMyCtripToolView2.getTag();
        boolean result = isToolBarInView(wasVisible);
        if (result && !wasVisible) {
            CtripActionLogUtil.logCode("c_myctrip_show_toolbar");
        }
        mMyCtripToolView2.setTag(result);
    }

    private boolean isToolBarInView(boolean wasVisible) {
        // The thresholds give hysteresis. To become visible, the bar's top must be above the
        // screen height minus 55.5 dp minus the tip height; to stay visible, it only needs to be
        // above the screen height minus 55.5 dp. At 1920 px and 3x density, 55.5 dp is 166.5 px,
        // so judgeNo is 1753.5; with a 120 px tip, judge is 1633.5. A top of 1700 keeps a visible
        // bar visible but does not make a hidden one visible.
        float judge =
                getResources().getDisplayMetrics().heightPixels
                        - DeviceInfoUtil.getPixelFromDip(55.5f)
                        - getTipHeight();
        float judgeNo = getResources().getDisplayMetrics().heightPixels - DeviceInfoUtil.getPixelFromDip(55.5f);
        int[] pos = new int[2];
        mMyCtripToolView2.getLocationOnScreen(pos);
        if (wasVisible) {
            return pos[1] < judgeNo;
        } else {
            return pos[1] < judge;
        }
    }

    protected void updateToolBar(final List<ToolBarItem> items) {
        // The refresh runs 200 ms later on the UI thread and is skipped if the fragment has
        // detached. The message box is refreshed at once.
        ThreadUtils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) return;
                        if (mMyCtripToolView2 == null) return;
                        mMyCtripToolView2.refresh(items);
                    }
                },
                200);
        refreshMessageBox();
    }

    /**
     * -1 means not measured yet.
     */
    private float tipHeightCache = -1;

    private float getTipHeight() {
        // With no context it returns 0 and caches nothing, so a later call still measures.
        if (getContext() == null) return 0;
        if (tipHeightCache == -1) {
            // The tip layout is inflated without a parent and measured with measure(0, 0), which
            // is UNSPECIFIED in both directions. The height is measured once and then reused.
            View tipView = LayoutInflater.from(getContext()).inflate(1157824574, null);
            tipView.measure(0, 0);
            tipHeightCache = tipView.getMeasuredHeight();
        }
        return tipHeightCache;
    }

    private void refreshMessageBox() {
        if (myctripMessageBox != null) {
            myctripMessageBox.refresh();
        }
    }

    private void updateLoginState(boolean isLogin) {
        // Logged-out users see only contentScrollView. Members see the home scroll view and the
        // title bar.
        ResoucesUtils.setVisibility(contentScrollView, isLogin ? View.GONE : View.VISIBLE);
        ResoucesUtils.setVisibility(homeScrollView, isLogin ? View.VISIBLE : View.GONE);
        ResoucesUtils.setVisibility(titleBarLayout, isLogin ? View.VISIBLE : View.GONE);

        refreshUserData();

        // Logout also dismisses the pull-up tip; login reloads the header background.
        if (!isLogin) {
            hideScrollTip();
        } else {
            loadHeaderBackground();
        }
    }

    /**
     * Avatars load only for members, and badges and account info refresh only for members too.
     */
    private void refreshUserData() {
        loadAvatarImages();
        if (CtripLoginManager.isMemberLogin()) {
            statisticsUpdate();
            updateUserAccountInfo();
        }
    }

    /**
     * Shared avatar options. The placeholder is shown for an empty URL or a failed load, images
     * are cached in memory and on disk, and RGB_565 uses half the memory per pixel of ARGB_8888.
     */
    private DisplayImageOptions options =
            new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.myctrip_home_avatar_placeholder)
                    .showImageOnFail(R.drawable.myctrip_home_avatar_placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();

    /** 加载头像 */
    private void loadAvatarImages() {
        // The avatar URL is also saved under "HeadPortrait" before both avatar views load it with
        // the shared options.
        if (CtripLoginManager.isMemberLogin()) {
            String headPortraitUrl = MyCtripAccountManager.getUserAvatarUrl();
            if (userImage != null) {
                SharedPreferenceUtil.put(
                        CtripBaseApplication.getInstance(), "HeadPortrait", headPortraitUrl);
                ImageLoader.getInstance()
                        .displayImage(headPortraitUrl, userImage, options);
            }
            if (userImage != null) {
                ImageLoader.getInstance()
                        .displayImage(headPortraitUrl, titleAvatarView, options);
            }
        }
    }

    private void clearOrderList() {
        if (order_v2_pager != null) order_v2_pager.clearOrderItems();
    }

    @Subscribe
    public void onEvent(GetNewMsgCount.GetNewMsgEvent e) {
        // Only the first new message gets an in-app notification, and only while the page is
        // visible.
        if (e.messages != null && e.messages.size() > 0 && !hidden) {
            CtripMessageCenterManager.getInstance()
                    .showMessageInnerNotify((GetNewMsgCount.Message) e.messages.get(0));
        }
    }

    private boolean needsRefresh = false;

    private void updateDownloaderState() {
        // Saves the current downloader state, marks it loading while this fragment registers as
        // listener, restores the saved state, and then starts the download. onStop removes the
        // listener.
        DownloaderStateEnum state =
                SenderManager.getInstance().accessState(OperateStateEnum.Read, null);
        SenderManager.getInstance()
                .accessState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        SenderManager.getInstance().addListener(this);
        SenderManager.getInstance().accessState(OperateStateEnum.Update, state);
        SenderManager.getInstance().startDownload(false);
    }

    private void registerBroadcastReceivers() {
        // The actions here must match the branches in localReceiver. A local broadcast manager
        // delivers only inside this app.
        IntentFilter filter = new IntentFilter();
        filter.addAction("user.avatar.changed");
        filter.addAction("user.status.changed");
        filter.addAction("GOTO_MYCTRIP_ACCOUNT");
        filter.addAction("MYCTRIP_LOGIN_CALLBACK");
        filter.addAction("MYCTRIP_UPDATE_MESSAGECENTER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver, filter);
    }

    private void unregisterBroadcastReceivers() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localReceiver);
    }

    @Override // 点击事件处理
    public void onClick(View v) {
        // Dispatches on the tapped view id. Some ids lead to the same page, for example both
        // setting entries and both message entries.
        int id = v.getId();
        if (id == 1158021462) {
            CtripActionLogUtil.logCode("c_myctrip_myconsume");
            MyCtripAccountManager.getInstance();
            // MyCtripAccountManager.getInstance() runs first, ahead of building the consume-record
            // H5 URL.
            CtripH5Manager.goToH5Container(getActivity(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Consume_Record.ordinal()), null);
        } else if (id == 1158021428) {
            // 黑卡
            CtripActionLogUtil.logCode("c_myCtrip_blackCard");
            gotoBlackCard();
        } else if (id == 1158021474) {
            // 统计 banner 点击
            CtripActionLogUtil.logCode("c_myctrip_banner");
            gotoMyRight();
        } else if (id == 1158021426) { // 头像点击
            gotoMyAccount(null, true);
        } else if (id == 1158021476) {
            requestCameraPermission();
        } else if (id == 1158021418) { // 扫码
            requestCameraPermission();
        } else if (id == 1158021478) { // 标题栏 user name
            gotoMyAccount(null, true);
        } else if (id == 1158021477) { // 标题栏头像
            // The title avatar reacts only once the nickname paint alpha has reached 255, that is
            // once the show animation has finished.
            if (tvTitleNickname.getPaint().getAlpha() == 255)
                gotoMyAccount(null, true);
        } else if (id == 1158021431) {
            CtripActionLogUtil.logCode("c_myctrip_my_topright");
            gotoMyMoreRight();
        } else if (id == 1158021432) {
            gotoCommunity();
        } else if (id == 1158021433) {
            gotoMyTrips(); // 全部订单
        } else if (id == 1158021435) {
            gotoUnpaidOrders();
            // Tapping an order row hides its badge, zeroes the cached count and saves the current
            // time. requestOrderStatistics sends that time as the next beginBookingDatetime, so
            // orders counted before the tap stop raising the badge.
            ResoucesUtils.setVisibility(unpaidBadge, View.GONE);
            MyctripInfoCache.getInstance().getUserUnReadInfoModel().awaitPayCount = 0;
            orderDateHelper.setUnpayOrderTime(
                    DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 1));

        } else if (id == 1158021438) {
            gotoUnpaidOrders();
            ResoucesUtils.setVisibility(unconfirmedBadge, View.GONE);
            MyctripInfoCache.getInstance().getUserUnReadInfoModel().notTravelCount = 0;
            orderDateHelper.setNoGoOutOrderTime(
                    DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 1));

        } else if (id == 1158021441) {
            gotoUpcomingOrders();
            ResoucesUtils.setVisibility(upcomingBadge, View.GONE);
            MyctripInfoCache.getInstance().getUserUnReadInfoModel().awaitReviewCount = 0;
            orderDateHelper.setUncommentOrderTime(
                    DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 1));

        } else if (id == 1158021446) {
            MyCtripAccountManager.openCashPage(getActivity());

        } else if (id == 1158021457) {
            gotoCoupons();

        } else if (id == 1158021460) {
            gotoPoints();
        } else if (id == 1158021466) {
            CtripActionLogUtil.logCode("c_common_info");
            MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());
        } else if (id == 1158021468) {
            // 我的收藏
            gotoMyCollect();

        } else if (id == 1158021471) {
            // 我的足迹
            CtripActionLogUtil.logCode("c_my_history");
            // The history id always opens the history page inside handleMenuItem, with no login
            // check.
            handleMenuItem(1158021471, false);

        } else if (id == 1158021472) {
            CtripH5Manager.goToH5Container(getContext(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Feedback.ordinal()), null);

        } else if (id == 1158021553) { // 登录按钮
            CtripActionLogUtil.logCode("c_login");
            gotoLogin();

        } else if (id == 1158021541) {
            // 常用信息-基础信息
            CtripActionLogUtil.logCode("c_common_info");
            // Common info opens directly for a member; anyone else is sent to login.
            if (CtripLoginManager.isMemberLogin()) {
                MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());

            } else {
                gotoLogin();
            }

        } else if (id == 1158021570) {
            CtripActionLogUtil.logCode("c_my_favorates");
            handleMenuItem(1158021570, false);
        } else if (id == 1158021571) {
            CtripActionLogUtil.logCode("c_my_history");
            handleMenuItem(1158021571, false);
        } else if (id == 1158021479) {
            CtripActionLogUtil.logCode("c_setup");
            startActivityOf(SettingActivity.class);
        } else if (id == 1158021419) {
            CtripActionLogUtil.logCode("c_setup");
            startActivityOf(SettingActivity.class);
        } else if (id == 1158021480) {
            openIMMessage();
        } else if (id == 1158021420) {
            openIMMessage();
        } else if (id == 1158021573) {
            gotoLogin();
        } else if (id == 1158021572) {
            gotoLogin();
        } else if (id == 1158021556) {
            gotoLogin();
        } else if (id == 1158021554) {
            CtripActionLogUtil.logCode("c_nonmember_order");
            // Order search for non-members opens with no login check.
            OrderTipManager.openOrderSearch(getContext());
        } else if (id == 1158021555) {
            gotoLogin();
        }
    }

    /**
     * 跳转会员登录.
     */
    private void gotoLogin() {
        // First the login entrance is set through the router, then the member login page is opened
        // asynchronously.
        Bus.callData(getActivity(), "login/setLoginEntranceForLogin");
        Bus.asyncCallData(
                null,
                "login/jumpToMemberLoginWithBlock",
                null,
                getActivity(),
                false,
                1);
    }

    /** 请求打开相机权限. */
    private void requestCameraPermission() {
        // Only the camera is requested. permissionListener opens the scanner once it is granted.
        String[] requestPermissions = new String[] {Manifest.permission.CAMERA};
        checkPermissions(REQUEST_CODE_CAMERA, requestPermissions);
    }

    /** 打开IM消息. */
    private void openIMMessage() {
        CtripMessageCenterManager.getInstance().gotoIMMessage(getContext());
    }

    /**
     * start activity.
     *
     * @param activityClass
     *            要启动的Activity
     */
    private void startActivityOf(Class<?> activityClass) {
        // Nothing happens when detached. requestCode -1 is negative, and for a negative code
        // Android delivers no result back.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activityClass);
            startActivityForResult(intent, -1);
        }
    }

    private void handleMenuItem(int menuItemId, boolean isCheckLogin) {
        // The history ids open the same RN history page whether or not the user is logged in.
        if (menuItemId == 1158021571
                || menuItemId == 1158021471) {
            CtripH5Manager.openUrl(
                    getActivity(),
                    "/rn_history/_crn_config?CRNModuleName=CtripApp&CRNType=1",
                    "");
            return;

        } else {
            // A member runs the action at once. Otherwise the id is remembered. If auto login is
            // still running, a progress dialog is shown and autoLoginListener takes over; if not,
            // the login page opens, and getLoginBack runs the saved id after an "action_login"
            // callback.
            if (CtripLoginManager.isMemberLogin()) {
                action(menuItemId);
            } else {
                pendingRequestCode = menuItemId;
                if (!CtripLoginManager.isAutoLoginFinish()) {
                    waitingAutoLogin = true;
                    // While auto login is still running, a non-cancelable progress dialog is shown
                    // under "auto_login_process", the same tag autoLoginListener removes when
                    // auto login finishes.
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder exModelBuilder =
                            new CtripDialogExchangeModel
                                    .CtripDialogExchangeModelBuilder(
                                    CtripDialogType.PROGRESS,
                                    "auto_login_process");
                    exModelBuilder
                            .setBussinessCancleable(false)
                            .setDialogContext(
                                    CtripBaseApplication.getInstance()
                                            .getResources()
                                            .getString(R.string.login_isautologin));
                    CtripDialogManager.showDialogFragment(
                            getFragmentManager(), exModelBuilder.creat(), this, null);
                } else {
                    gotoLogin();
                }
            }
        }
    }

    public void action(int id) {
        // Handles three menu ids; any other id is ignored. pendingRequestCode is reset in every
        // case, so a saved action runs at most once.
        if (id == 1158021607) {
            gotoMyTrips();

        } else if (id == 1158021570) {
            gotoMyCollect();

        } else if (id == 1158021541) {
            CtripActionLogUtil.logCode("c_common_info");
            // 常用信息-基础信息
            MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());

        }
        pendingRequestCode = -1;
    }

    private void gotoUnpaidOrders() {
        MyCtripAccountManager.openUnpayPage(getContext());
    }

    private void gotoUpcomingOrders() {
        OrderTipManager.openUnusedOrders(getContext());
    }

    private void gotoPoints() {
        MyCtripAccountManager.openRewardsPage(getContext());
    }

    private void gotoCommunity() {
        String url = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MyCommunity.ordinal());
        CtripH5Manager.goToH5Container(getActivity(), url, null);
    }

    private void gotoCoupons() {
        MyCtripAccountManager.openCouponPage(getContext());
    }

    private void gotoCards() {
        MyCtripAccountManager.openCreditCardPage(getActivity());
    }

    private void gotoMyTrips() {
        OrderTipManager.openAllOrders(getActivity());
    }

    protected void gotoMyRight() {
        MyCtripAccountManager.openMyRightPage(getActivity());
    }

    protected void gotoMyMoreRight() {
        // The rights page address depends on the environment flags. The production address is used
        // whenever the build is not a test environment.
        String myRightUrl = "";
        if(Env.isTestEnv()){
            if (Env.isFAT()) {
                myRightUrl = "https://marketing.fat.qa.example/webapp/vipwelfare/rightsInterest/index";
            } else if (Env.isUAT()) {
                myRightUrl = "https://m.uat.qa.example/webapp/vipwelfare/rightsInterest/index";
                if (Env.isProEnv()) {
                    myRightUrl = "https://m.travel.example/webapp/vipwelfare/rightsInterest/";
                }
            }
        }else{
            myRightUrl = "https://m.travel.example/webapp/vipwelfare/rightsInterest/";
        }
        CtripH5Manager.openUrl(getActivity(), myRightUrl, null);
    }

    private void gotoBlackCard() {

            MyCtripAccountManager.gotoBlackCard(getActivity());

    }

    protected void gotoMyCollect() {
        // The "new" badge is hidden and the notify time is saved before the favorites page opens.
        favoriteNewBadge.setVisibility(View.GONE);
        MyCtripAccountManager.saveFavoriteNotifyTime();

            MyCtripAccountManager.openFavoritePage(getActivity());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CtripLoginManager.CtripLoginEvent event) {
        if (event.success && event.loginType == 1) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.SenateUrlResult event) {
        // A successful reply with a response merges the senate entry into the items; any failure
        // restores the default items.
        if (event.success && event.response != null) {
            updateToolBar(ToolBarManager.getToolBarItemsWithSenate(event.response));
        } else {
            updateToolBar(ToolBarManager.getDefaultToolBarItems());
        }
    }

    /**
     * Replaced on each scheduling, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer locationTimer = new Timer();
    /**
     * Time stamp of the latest locating run. The tip reply must carry the same value to be
     * applied.
     */
    private long locationRequestTime = -1;
    private final int locationIntervalMs = 15 * 1000; // 定位时间间隔15s
    private final int scrollDelayMs = 800;

    private void scheduleLocationTimer(int delay) {
        locationTimer.cancel();
        // A new Timer is created after cancelling the old one, so only one locating loop runs at a
        // time.
        locationTimer = new Timer();
        locationTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread; locating is posted to
                        // the UI handler so it and its callbacks start from the main thread.
                        UiHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        locateForTips();
                                    }
                                });
                    }
                },
                delay,
                locationIntervalMs); // 设置一个15秒的定时器
    }

    private void locateForTips() {
        // The stamp is written before locating starts, so the reply to this run can be told apart
        // from replies to earlier ticks.
        locationRequestTime = System.currentTimeMillis();
        CTLocationManager.getInstance()
                .startLocating(
                        new CTLocationListener() {
                            @Override
                            public void onGeoAddressSuccess(CTGeoAddress address) {
                                reportLocation(address);
                            }

                            @Override
                            public void onLocationFail(CTLocation.CTLocationFailType type) {
                                reportLocation(null);
                            }

                            private void reportLocation(CTGeoAddress addr) {
                                // No request is sent if the pager is gone. A failed fix still asks
                                // for tips, with an empty city and coordinates 0.0, 0.0; a good
                                // fix sends city, longitude and latitude. Both send the pager's
                                // current items.
                                if (order_v2_pager == null) return;
                                if (addr == null) {
                                    OrderTipManager.fetchDetailOrderTips(
                                            locationRequestTime,
                                            "",
                                            0.0,
                                            0.0,
                                            order_v2_pager.getOrderItemList());
                                } else {
                                    OrderTipManager.fetchDetailOrderTips(
                                            locationRequestTime,
                                            addr.city,
                                            addr.getLongitude(),
                                            addr.getLatitude(),
                                            order_v2_pager.getOrderItemList());
                                }
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailOrderTipsEvent(ModelResults.OrderListResult event) {
        // Only the reply to the most recent locating run is applied: locateForTips overwrites
        // locationRequestTime on every 15 s tick, so tips that arrive late for an earlier tick no
        // longer match and are dropped. Non-empty order items go to the pager, a train order goes
        // to the simple tip, and anything else hides both.
        if (locationRequestTime == event.timestamp && event.success) {
            if (event.orderItems != null && event.orderItems.size() > 0) {
                // When hasMore is set the pager is left as it is and only a debug line is logged.
                if (event.hasMore) {
                    LogUtil.d("onDetailOrderTipsEvent event data is the same");
                } else {
                    ResoucesUtils.setVisibility(order_v2_pager, View.VISIBLE);
                    hideSimpleOrderTip();
                    order_v2_pager.setOrderItemList(event.orderItems);
                }
            } else if (event.tipOrders != null && event.tipOrders.size() > 0) {
                ResoucesUtils.setVisibility(order_v2_pager, View.GONE);
                // Only the first tip order is converted and shown.
                showOrder(TipOrderEntity.trainsToOrderModel(event.tipOrders.get(0)));
            } else {
                ResoucesUtils.setVisibility(order_v2_pager, View.GONE);
                hideSimpleOrderTip();
            }
        }
    }

    /**
     * True only for the V4 subclass. The upgrade tip and the pull logging branch on it.
     */
    protected boolean isABTestMyCtripV4() {
        return this instanceof MyCtripHomeFragmentV4;
    }

    private Runnable birthdayRunnable = new Runnable() {
        @Override
        public void run() {
            // The birthday text's substring(4, 8) keeps characters 4 to 7; for "19900815" that is
            // "0815". getDateRelation returns 0 for today or 1 for within five days, and a
            // negative value shows nothing.
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            // 普卡用户, 不弹出生日
            if ((user.vipGrade == 10
                    || user.vipGrade == 20
                    || user.vipGrade == 30)
                    && !TextUtils.isEmpty(user.birthday)) {
                int type = MyCtripAccountManager.getDateRelation(user.birthday.substring(4, 8));
                if (type >= 0) { // 0 是今天生日， 1是5天内生日
                    // 弹窗
                    String day = MyCtripAccountManager.getYearForDate(user.birthday.substring(4, 8));
                    // 检查是否已经弹过窗
                    boolean shownToday = SharedPreferenceUtil.getBoolean(SP_MYCTRIP_BIRTHDAY_NOW + day + user.userID, false);
                    boolean shownFiveDaysAhead = SharedPreferenceUtil.getBoolean(SP_MYCTRIP_BIRTHDAY_5DAYS + day + user.userID, false);
                    // Each popup type has its own flag, so a user can see the five-day popup and
                    // later the same-day popup. The flag is set right after the commit, so the
                    // same key never shows twice.
                    if ((type == 0 && !shownToday) || (type == 1 && !shownFiveDaysAhead)) {
                        // The tag is added to the activity's dialog tag list before the fragment
                        // is added. commitAllowingStateLoss lets the commit run even after state
                        // is saved.
                        BirthdayFragment fragment = BirthdayFragment.getInstance(type == 0);
                        if (getActivity() instanceof CtripBaseActivity) {
                            ((CtripBaseActivity) getActivity()).getDialogFragmentTags().add(BirthdayFragment.TAG);
                        }
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(fragment, BirthdayFragment.TAG);
                        transaction.commitAllowingStateLoss();
                        CtripActionLogUtil.logCode("c_myctrip_birthday");
                        SharedPreferenceUtil.putBoolean((type == 0 ? SP_MYCTRIP_BIRTHDAY_NOW : SP_MYCTRIP_BIRTHDAY_5DAYS) + day + user.userID, true);
                    }
                }
            }
        }
    };

    @Override
    public void GetDataFinished(final boolean stat, BusinessResponseEntity entity) {
        // Called back with the fetch result. Only a success posts to the UI thread, and the
        // balances redraw only if still logged in and attached.
        if (stat) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CtripLoginManager.isMemberLogin() && getContext() != null) {
                        updateAccountMoneyInfo();
                    }
                }
            });
        }
    }

    protected void updateAccountMoneyInfo() {
        // Every field update needs a non-null user. refreshTvIdentify still runs when the user is
        // null, as long as experienceText exists.
        final UserInfoViewModel u = CtripLoginManager.getUserModel();
        if (experienceText != null) {
            // 携程积分
            if (u != null) {
                // Points are shown as a number up to ±100000 exclusive; the limits themselves and
                // values beyond them get fixed labels. 99999 shows "99999分", 100000 shows "10万",
                // and 150000 shows ">10万".
                if (u.experience > 100000) {
                    experienceText.setText(">10万");
                } else if (u.experience == 100000) {
                    experienceText.setText("10万");
                } else if (u.experience == -100000) {
                    experienceText.setText("-10万");
                } else if (u.experience < -100000) {
                    experienceText.setText("<-10万");
                } else {
                    experienceText.setText(u.experience + "分");
                }

                travelMoneyText.setText(formatAmount(u.strTravelmoneyAmount));
                cashText.setText(formatAmount(u.strCachAmount));
                merchantBalanceText.setText(formatAmount(u.strMerchantBalance));

                // The loan text is the description and the amount string joined with no separator;
                // the loan arrow is always hidden.
                loanText.setText(u.naquhuaDesc + u.strConsumeLoan);
                loanArrowView.setVisibility(View.GONE);
            }
            refreshTvIdentify();
        }
    }

    /** 金额展示: "12" gives "12", "12.5" gives "12.50" (as MyCtripHomeFragment.formatPrice); empty stays empty. */
    private static String formatAmount(String amount) {
        if (StringUtil.emptyOrNull(amount)) {
            return "";
        }
        // The decimal branch formats a BigDecimal, which Formatter rounds half-up: "12.345" gives
        // "12.35". A string that is neither an integer nor a decimal makes BigDecimal throw
        // NumberFormatException.
        return StringUtil.isIntegerString(amount) ? String.format("%d", StringUtil.toInt(amount)) : String.format("%.2f", new java.math.BigDecimal(amount));
    }

    protected void refreshTvIdentify(){
        // VERIFY_APPLY shows the server's verify text and opens its URL, or hides the label when
        // there is no text. VERIFIED shows a disabled "已认证". NOT_VERIFY links to the wallet page.
        // NONE hides the label.
        switch (MyCtripAccountManager.getInstance().getVerifyStatus()) {
            case VERIFY_APPLY:
                if (!StringUtil.emptyOrNull(MyCtripAccountManager.getInstance().getVerifyText())) {
                    CtripActionLogUtil.logCode("c_myctrip_creditcardshow");

                    // Both the label and its arrow open the same verify URL and log the same code.
                    tvIdentify.setEnabled(true);
                    tvIdentify.setClickable(true);
                    tvIdentify.setText(MyCtripAccountManager.getInstance().getVerifyText());
                    tvIdentify.setBackground(getResources().getDrawable(1157759034));
                    tvIdentify.setVisibility(View.VISIBLE);
                    tvIdentify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CtripActionLogUtil.logCode("c_myctrip_creditcard");

                            CtripH5Manager.openUrl(getActivity(),MyCtripAccountManager.getInstance().getVerifyUrl(),"");
                        }
                    });
                    tvIdentifyArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtripActionLogUtil.logCode("c_myctrip_creditcard");
                            CtripH5Manager.openUrl(getActivity(),MyCtripAccountManager.getInstance().getVerifyUrl(),"");
                        }
                    });
                    tvIdentifyArrow.setVisibility(View.VISIBLE);
                } else {
                    tvIdentify.setVisibility(View.GONE);
                }
                break;
            case VERIFIED: //已实名认证
                // Verified status disables the label and removes its click listener, so the label
                // no longer reacts to taps.
                tvIdentify.setEnabled(false);
                tvIdentify.setText("已认证");
                tvIdentify.setBackground(getResources().getDrawable(1157759034));
                tvIdentify.setVisibility(View.VISIBLE);
                tvIdentify.setOnClickListener(null);
                break;
            case NOT_VERIFY: //未实名认证
                tvIdentify.setEnabled(true);
                tvIdentify.setClickable(true);
                tvIdentify.setText("去认证");
                tvIdentify.setBackground(getResources().getDrawable(1157759034));
                tvIdentify.setVisibility(View.VISIBLE);
                // Label and arrow both open the wallet H5 page with the same origin query.
                tvIdentify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtripActionLogUtil.logCode("c_myctrip_accountverified");
                        MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctripbar");
                    }
                });
                tvIdentifyArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtripActionLogUtil.logCode("c_myctrip_accountverified");
                        MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctripbar");
                    }
                });
                break;
            case NONE: // 无
                tvIdentify.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 进入我的账户页接口 */
    public void gotoMyAccount(CtripPageExchangeModel fromView, boolean isFromHome) {
        // For a non-member no page opens; the account info is refreshed instead.
        if (CtripLoginManager.isMemberLogin()) {
            Bundle bundle = new Bundle();
            MemberGradeUpCacheBean cache = null;
            if (fromView != null) {
                // The exchange model's view data must be a MemberGradeUpCacheBean, otherwise the
                // cast throws ClassCastException.
                cache = (MemberGradeUpCacheBean) fromView.getViewData();
            }
            // "from" is set for taps on the home page, or when the grade-up cache asks for logout.
            if (isFromHome || cache != null && cache.needLoginOut) {
                bundle.putString("from", "myctriphome");
            }
            if (userImage != null && null != fromView) {
                bundle.putParcelable("CtripBaseExchangeModel", fromView);
            }
            Intent myaccountIntent = new Intent(getActivity(), MyCtripUserInfoActivity.class);
            myaccountIntent.putExtra("myctrip_user_info", bundle);
            startActivity(myaccountIntent);

        } else {
            updateUserAccountInfo();
        }
    }

    /** 更新我的携程账户信息接口 */
    protected void updateUserAccountInfo() {
        Context context = getContext();
        // Returns early when detached, since the nickname, VIP views and colours all need
        // resources.
        if (context == null) {
            return;
        }
        MyCtripAccountManager.getInstance().refreshAccountData();

        // 展示账户信息
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel model = CtripLoginManager.getUserModel();
            String nickName;
            if (model != null) {
                if (!StringUtil.emptyOrNull(model.userName)) {
                    // Names longer than 12 characters are cut: a 15-character name becomes its
                    // first 12 characters plus "...". An empty name falls back to a generic member
                    // label.
                    if (model.userName.length() > 12) {
                        nickName = model.userName.substring(0, 12) + "...";
                    } else {
                        nickName = model.userName;
                    }
                } else {
                    nickName = "尊敬的会员";
                }
                int level = model.vipGrade;

                tvNickName.setText(nickName);
                tvTitleNickname.setText(nickName);
                String vipInfo;
                // Grade 30, 10 and 20 each pick their own welfare text, badge background, icon and
                // text colour; any other grade gets the generic set.
                if (level == 30) {
                    vipInfo = "领钻石福利";
                    vipIcon.setBackgroundResource(1157759025);

                    vipImage.setImageResource(1157759129);
                    tvGoldVip.setTextColor(getResources().getColor(1157955590));

                } else if (level == 10) {
                    vipInfo = "领金牌福利";
                    vipIcon.setBackgroundResource(1157759029);
                    tvGoldVip.setTextColor(getResources().getColor(1157955588));
                    vipImage.setImageResource(1157759130);
                } else if (level == 20) {
                    vipInfo = "领白金福利";
                    vipIcon.setBackgroundResource(1157759161);
                    vipImage.setImageResource(1157759132);
                    tvGoldVip.setTextColor(getResources().getColor(1157955589));
                } else {
                    vipInfo = "领会员福利";
                    vipIcon.setBackgroundResource(1157758997);
                    tvGoldVip.setTextColor(getResources().getColor(1157955586));
                    vipImage.setImageResource(1157759131);
                }
                tvGoldVip.setText(vipInfo);

                // 更新钱包金额等信息
                updateAccountMoneyInfo();
            }
            // The banner is requested for every member, even when the user model is null.
            showBanner(); // 会员福利-banner
        }
    }


    /**
     * 从登录页回来调用接口.
     *
     * @param type
     *         回调类型
     * @param flag
     *         标识
     */
    public void getLoginBack(final int type, String flag) {

        // "just_login" only refreshes account info. "action_login" with type 1 to 3 runs the saved
        // menu action. Any other flag, including an empty one, refreshes account info and
        // re-requests the senate tool bar.
        if (!TextUtils.isEmpty(flag)
                && "just_login".equals(flag)) {
            updateUserAccountInfo();
        } else if (!TextUtils.isEmpty(flag)
                && "action_login".equals(flag)) {
            switch (type) {
                case 1:
                case 2:
                case 3:
                    action(pendingRequestCode);
                    break;
                default:
                    break;
            }
        } else {
            updateUserAccountInfo();
            ToolBarManager.requestSenateUrl();
        }
    }

    public void statisticsUpdateInMainthread() {
        // Called from server callbacks. Off the main thread the update is posted to it; on the
        // main thread it runs directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            statisticsUpdate();
                        }
                    });
        } else {
            statisticsUpdate();
        }
    }

    /**
     * 更新数据接口.
     */
    public void statisticsUpdate() {
        // Reads the cached unread counts that the statistics requests fill in. Each badge shows
        // only for a count above zero.
        MyctripInfoCacheModel mInfoState = MyctripInfoCache.getInstance().getUserUnReadInfoModel();

        ResoucesUtils.setVisibility(
                unpaidBadge, mInfoState.awaitPayCount > 0 ? View.VISIBLE : View.GONE);
        ResoucesUtils.setVisibility(
                unconfirmedBadge, mInfoState.notTravelCount > 0 ? View.VISIBLE : View.GONE);
        ResoucesUtils.setVisibility(
                upcomingBadge, mInfoState.awaitReviewCount > 0 ? View.VISIBLE : View.GONE);

        if (cardCountText != null) {
            // A negative coupon count is shown as 0 張.
            cardCountText.setText(Math.max(mInfoState.couponCount, 0) + "张");
        }

        refreshMessageBox();
    }

    private void requestNonOrderStatistics() {
        // Sends one non-order query with flag 0 and empty start and end times. cancelOtherSession
        // under its own key keeps only the newest such session, and the handler refreshes badges
        // on success.
        if (CtripLoginManager.isMemberLogin()) {
            MyCtripNonOrderReqModel reqModel = new MyCtripNonOrderReqModel();
            reqModel.flag = 0;
            reqModel.startTime = "";
            reqModel.endTime = "";
            ArrayList<MyCtripNonOrderReqModel> listReq = new ArrayList<>(4);
            listReq.add(reqModel);

            MyCtripNonOrderStatisticsCacheBean nonOrderStatisticsCallback = new MyCtripNonOrderStatisticsCacheBean();
            SenderResultModel nonOrderStatisticsResult = MyCtripOrderSender.getInstance().sendNonOrderStatistics(nonOrderStatisticsCallback, listReq);
            cancelOtherSession("nonorderStatisticsCheck", nonOrderStatisticsResult.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder senderExchangeModelBuilder =
                            new CtripBussinessExchangeModel.BussinessSendModelBuilder(nonOrderStatisticsResult);
            senderExchangeModelBuilder.addServerInterface(nonOrderSessionHandler);
            CtripServerManager.getTargetNow(senderExchangeModelBuilder.create(), MyCtripHomeFragmentV3.this, null);
        }
    }

    private void showOrder(OrderModel entity) {
        // A tip without a title hides the row. The grow animation plays only when the row is still
        // GONE, so updating a visible tip just swaps its content.
        if (entity != null && !TextUtils.isEmpty(entity.title)) {
            simpleOrderView.setSimpleOrderItem(entity);
            if (simpleOrderView.getVisibility() == View.GONE) {
                showSimpleOrderTip();
            }

        } else {
            hideSimpleOrderTip();
        }
    }

    private void showSimpleOrderTip() {
        try {
            // The row is made visible first, then its height animates from 0 to 38 dp over one
            // second through its layout params. Any exception is logged instead of thrown.
            simpleOrderView.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = new ValueAnimator();
            int[] array = {0, DeviceInfoUtil.getPixelFromDip(38)};
            valueAnimator.setIntValues(array);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            LinearLayout.LayoutParams params =
                                    (LinearLayout.LayoutParams) simpleOrderView.getLayoutParams();
                            params.height = (int) animation.getAnimatedValue();
                            simpleOrderView.setLayoutParams(params);
                            simpleOrderView.requestLayout();
                        }
                    });
            valueAnimator.start();

            // The order's bizType is logged once per show, when an order is set.
            if (simpleOrderView.getOrder() != null) {
                Map<String, String> map = new ArrayMap<>();
                map.put("bizType", simpleOrderView.getOrder().bizType);
                CtripActionLogUtil.logCode("c_myctrip_ordertip_bizType", map);
            }
        } catch (Exception e) {
            LogUtil.e("error in showSimpleOrderTipAnimation", e);
        }
    }

    private void hideSimpleOrderTip() {
        // Collapses at once, with no animation, and only if the row is visible.
        if (simpleOrderView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleOrderView.getLayoutParams();
            layoutParams.height = 0;

            simpleOrderView.requestLayout();
            simpleOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * A new callback bean is created on each order statistics request.
     */
    private MyCtripOrderStatisticsCacheBean orderStatisticsCallback = new MyCtripOrderStatisticsCacheBean();
    private SenderResultModel orderSendResult;
    /**
     * Holds the last tap time for each order group; requestOrderStatistics reads it back as each
     * group's start time.
     */
    private OrderTimePrefs orderDateHelper = new OrderTimePrefs(CtripBaseApplication.getInstance());

    private BaseServerInterface orderStatisticsSessionHandler = new BaseServerInterface() {
        @Override
        public void bussinessSuccess(String methodNameUniqueID, ResponseModel result, boolean analysTag) {
            // Only success updates the badges; start, fail and cancel are ignored.
            statisticsUpdate();
        }

        @Override
        public void bussinessStar(SenderResultModel eBaseSenderT) {
        }

        @Override
        public void bussinessFail(String eBaseSenderT, ResponseModel result, boolean error) {
        }

        @Override
        public void bussinessCancel(String methodNameUniqueID, ResponseModel eBaseSenderT) {
        }
    };

    /** 请求订单状态检测接口 */
    private void requestOrderStatistics() {
        if (CtripLoginManager.isMemberLogin()) {
            // Three groups are requested, types 2, 8 and 4, each starting from the time saved when
            // its row was last tapped and with an empty end time.
            MyCtripOrderGroupItemModel unpaidModel = new MyCtripOrderGroupItemModel();
            unpaidModel.beginBookingDatetime = orderDateHelper.getUnpayOrderTime();
            unpaidModel.endBookingDatetime = "";
            unpaidModel.orderGroupType = 2;
            MyCtripOrderGroupItemModel uncommentedModel = new MyCtripOrderGroupItemModel();
            uncommentedModel.beginBookingDatetime = orderDateHelper.getUncommentOrderTime();
            uncommentedModel.endBookingDatetime = "";
            uncommentedModel.orderGroupType = 8;
            MyCtripOrderGroupItemModel unusedModel = new MyCtripOrderGroupItemModel();
            unusedModel.beginBookingDatetime = orderDateHelper.getNoGoOutOrderTime();
            unusedModel.endBookingDatetime = "";
            unusedModel.orderGroupType = 4;

            ArrayList<MyCtripOrderGroupItemModel> groupList = new ArrayList<>(2);
            groupList.add(unpaidModel);
            groupList.add(uncommentedModel);
            groupList.add(unusedModel);
            orderStatisticsCallback = new MyCtripOrderStatisticsCacheBean();
            orderSendResult = MyCtripOrderSender.getInstance().sendOrderStatistics(orderStatisticsCallback, groupList);

            // Cancels any earlier order statistics session with the same key so only the latest
            // reply updates the badges.
            cancelOtherSession("orderStatisticsCheck", orderSendResult.getToken());

            CtripBussinessExchangeModel.BussinessSendModelBuilder senderExchangeModelBuilder =
                    new CtripBussinessExchangeModel.BussinessSendModelBuilder(orderSendResult);
            senderExchangeModelBuilder.addServerInterface(orderStatisticsSessionHandler);
            CtripServerManager.getTargetNow(senderExchangeModelBuilder.create(), this, null);
        }
    }

    private BaseServerInterface nonOrderSessionHandler = new BaseServerInterface() {
        @Override
        public void bussinessSuccess(String methodNameUniqueID, ResponseModel result, boolean analysTag) {
            // Badges are refreshed only if still logged in, through the main-thread helper because
            // this callback may arrive on another thread.
            if (CtripLoginManager.isMemberLogin()) {
                statisticsUpdateInMainthread();
            }
        }

        @Override
        public void bussinessStar(SenderResultModel eBaseSenderT) {
        }
        @Override
        public void bussinessFail(String eBaseSenderT, ResponseModel result, boolean error) {
        }
        @Override
        public void bussinessCancel(String methodNameUniqueID, ResponseModel eBaseSenderT) {
        }
    };

    public void showBirthdayWelcome() {
        // The popup check runs one second later. onStop removes it if the page stops first.
        UiHandler.postDelayed(birthdayRunnable, 1000);
    }

    private void showScrollTip(View rootView) {
        try {
            long lastTipTime = ToolBarManager.getScrollTipsShowTime(getContext());
            long current = System.currentTimeMillis();
            // The tip shows at most once per tipIntervalMs, counted from the last hide. After
            // inflate a ViewStub removes itself, so a later lookup of its id returns null and the
            // tip is not inflated twice.
            if (current - lastTipTime > tipIntervalMs) {
                ViewStub suspendTip = rootView.findViewById(1158021481);
                if (suspendTip != null) {
                    suspendTip.inflate();
                    scrollTipView = rootView.findViewById(R.id.refresh_tip);
                    scrollTipView.setVisibility(View.VISIBLE);
                    // scrollY is captured when the tip is shown. A tap scrolls by that amount, or
                    // by 1000 px if the page was at the top.
                    final int scrollY = homeScrollView.getScrollY();
                    scrollTipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int scrollBy = scrollY == 0 ? 1000 : scrollY;
                            homeScrollView.smoothScrollBy(0, scrollBy);
                            hideScrollTip();
                        }
                    });

                    scrollTipArrow = scrollTipView.findViewById(R.id.refresh_tip_arrow);

                    // show animation
                    AnimationSet animationSet = new AnimationSet(getActivity(), null);
                    // The tip slides up 45 dp while fading in, over animDurationMs. setFillAfter
                    // keeps its final position.
                    Animation translateAnimation = new TranslateAnimation(0, 0,
                        ResoucesUtils.getPixelFromDip(getActivity(), 45), 0);
                    translateAnimation.setDuration(animDurationMs);
                    Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(animDurationMs);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setFillAfter(true);
                    scrollTipView.startAnimation(animationSet);

                    // arrow animation
                    Animation arrowAnimation = new TranslateAnimation(0, 0, 0,
                        -ResoucesUtils.getPixelFromDip(getActivity(), 8));
                    arrowAnimation.setDuration(600);
                    arrowAnimation.setRepeatCount(-1);
                    scrollTipArrow.startAnimation(arrowAnimation);

                    CtripActionLogUtil.logTrace("o_pullup_hint", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 30 days in milliseconds, 2,592,000,000.
     */
    private long tipIntervalMs = 30L * 24 * 60 * 60 * 1000; // 30 days

    public void hideScrollTip() {
        try {
            // Hiding saves the current time, which starts the next 30-day wait. Both fields are
            // cleared so later calls do nothing.
            if (scrollTipView != null) {
                ToolBarManager.setScrollTipsShowTime(getContext(), System.currentTimeMillis());
                scrollTipView.setClickable(false);
                scrollTipView.clearAnimation();
                if (scrollTipArrow != null) {
                    scrollTipArrow.clearAnimation();
                    scrollTipArrow = null;
                }
                // Slides the tip down 45 dp and keeps it there with fill-after.
                Animation translateAnimation =
                    new TranslateAnimation(
                            0, 0, 0, ResoucesUtils.getPixelFromDip(getActivity(), 45));
                translateAnimation.setDuration(animDurationMs);
                translateAnimation.setFillAfter(true);
                scrollTipView.startAnimation(translateAnimation);
                scrollTipView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PermissionListener permissionListener =
            new PermissionListener() {
                @Override
                public void onPermissionsGranted(int requestCode, int[] permissionStatus, String... permissions) {
                    // The scanner activity class is looked up through the router and started only
                    // when the camera permission is in the granted list and an activity is
                    // attached.
                    if (requestCode == REQUEST_CODE_CAMERA && permissions != null && permissions.length > 0) {
                        for (int i = 0; i < permissions.length; i++) {
                            if (Manifest.permission.CAMERA.equalsIgnoreCase(permissions[i])
                                    && getActivity() != null) {
                                Class activityClass = (Class) Bus.callData(getActivity(), "qrcode/getQRScanActivity");
                                if (activityClass != null) {
                                    Intent intent = new Intent(getActivity(), activityClass);
                                    getActivity().startActivity(intent);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPermissionsDenied(int requestCode, int[] permissionStatus, String... permissions) {
                }

                @Override
                public void onShowRequestPermissionRationale(int requestCode, boolean dlgShowed, String... permissions) {
                    // After the rationale dialog has been shown, the permission is requested again
                    // through the fragment.
                    if (true == dlgShowed) {
                        PermissionsDispatcher.requestPermissionsByFragment(MyCtripHomeFragmentV3.this, requestCode, permissions);
                    }
                }

                @Override
                public void onPermissionsError(int requestCode, int[] permissionStatus, String message, String... permissions) {

                }
            };

    /**
     * 权限check
     *
     * @param permissionsCode
     *         请求码
     * @param permissions
     *         需要检查的权限
     */
    private void checkPermissions(int permissionsCode, String... permissions) {
        // Results come back to permissionListener, either directly or through
        // onRequestPermissionsResult.
        PermissionsDispatcher.checkPermissionsByFragment(
                this, permissionsCode, permissionListener, permissions);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the dispatcher so it reaches the same permissionListener.
        PermissionsDispatcher.onRequestPermissionsResult(
                requestCode, permissions, grantResults, permissionListener);
    }
}
