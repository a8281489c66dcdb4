/*
 * Builds a version-six "my account" home screen on top of MyCtripHomeFragment: it binds a
 * dedicated layout, styles headers, order icons and reminder icons by the user's isToOpenVip flag,
 * and fills account, coupon, order-tip, reminder and market panels. Data comes in two ways:
 * through superclass hooks this class overrides (updateUserAccountInfo, refreshTipList,
 * refreshSuperMember, updateSimpleOrderTips and others), and through EventBus @Subscribe handlers
 * that run on the main thread. A RemindGroupResult first hides all four reminder panels, then
 * dispatches each group by biztype to a show method, and finally picks the placeholder or the
 * content layout. The senateResponse field links the SenateUrlResult handler to
 * refreshSuperMember, which uses it to choose toolbar items. Each method first asks
 * ASMUtils.getInterface for a handler under a fixed key and index; when one is returned, it gets
 * the arguments and the local body is skipped.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.R;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.android.view.myctrip.network.GetBrowseHistoryCount;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.network.GetSenateUrl;
import ctrip.android.view.myctrip.network.MyFavoriteStat;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.views.CommonInfoEditActivity;
import ctrip.android.view.myctrip.widget.MyInterestV6ViewPager;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCtripHomeFragmentV6 extends MyCtripHomeFragment {
    private LinearLayout integralLayout;

    private LinearLayout couponLayout2;

    private TextView experienceText;
    private TextView couponCountText;


    private FrameLayout memberAssetLayout;
    private ImageView memberAssetIcon;
    private TextView memberDescText;
    private TextView availableAmtText;
    private TextView overdueAmtText;


    private TextView verifyText;

    private TextView browseHistoryCountText;
    private TextView favoriteCountText;

    private RelativeLayout emptyRemindLayout;
    private RelativeLayout remindContentLayout;
    private ImageView vipGradeIcon;

    /**
     * Holds one SimpleOrderItemViewV5 per tip order whose converted model has a non-empty title;
     * updateSimpleOrderTips rebuilds it and the hide/show methods toggle it.
     */
    private ViewFlipper simpleOrderFlipper;
    private TextView cardsText;
    private TextView moreText;

    /**
     * 消息通知
     */
    private LinearLayout commonContainer;

    private RelativeLayout commonLayout;
    private TextView commonTitleText;

    private FrameLayout remindFrame;
    private TextView toDoListTitleText;
    private LinearLayout borrowCashLayout;
    private ImageView borrowCashIcon;
    private TextView borrowCashTitleText;
    private TextView borrowCashSubTitleText;
    private TextView borrowCashSummaryText;
    private TextView borrowCashLinkText;

    private LinearLayout repaymentLayout;
    private TextView repaymentTitleText;
    private ImageView repaymentIcon;
    private TextView repaymentSubTitleText;
    private TextView repaymentSummaryText;
    private TextView repaymentLinkText;
    private TextView repayOperation1Text;
    private TextView repayOperation2Text;

    private FrameLayout leaderFrame;
    private RelativeLayout leaderLayout;
    private ImageView microIcon;
    private TextView leaderTitleText;
    private TextView leaderSubTitleText;

    private RelativeLayout rightLayout;
    private RelativeLayout rightClickLayout;
    private LinearLayout pageIndicatorContainer;
    private LinearLayout pageIndicatorLayout;
    private TextView rightHeadLineText;
    private MyInterestV6ViewPager interestViewPager;

    /**
     * Last page index seen by the market pager listener; reset to 0 whenever showMarketRight
     * builds a new indicator row, so a first selection of page 0 causes no dot change.
     */
    private int currentPageIndex2;
    /**
     * Index of the indicator dot currently enabled, so onPageSelected can disable exactly that
     * child when a new dot is enabled.
     */
    private int previousDotIndex;
    /**
     * Kept so the next showMarketRight call can detach it from interestViewPager; without this,
     * every reminder refresh would add another listener working on stale details.
     */
    private ViewPager.OnPageChangeListener marketPageChangeListener;

    /**
     * Set only by a successful SenateUrlResult with a non-empty senateUrl, cleared otherwise;
     * refreshSuperMember reads it to choose between senate toolbar items and the default items.
     */
    private GetSenateUrl.GetSenateResponse senateResponse;

    @Override
    protected int getLayout() {
        // The handler lookup uses this class's key string and method index 1; a returned handler's
        // accessFunc result is cast to Integer and used as the layout id in place of the local
        // one.
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 1) != null) {
            return ((Integer) ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 1).accessFunc(1, new Object[0], this)).intValue();
        }
        return R.layout.fragment_myctrip_home_v6;
    }

    @Override
    protected void initViewId(View view) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 2) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 2).accessFunc(2, new Object[]{view}, this);
            return;
        }
        // The superclass binds its views first; inherited fields used later, such as ivTitleBcg,
        // llVip, tvMyCommunityLayout and the order icons, are not looked up here, so later methods
        // rely on that binding.
        super.initViewId(view);
        vipGradeIcon = $(view, R.id.iv_vip_grade);
        verifyText = $(view, R.id.tv_verify);
        favoriteCountText = $(view, R.id.tv_collect_counts);
        browseHistoryCountText = $(view, R.id.tv_browsehistory_counts);
        experienceText = $(view, R.id.tv_user_experience);
        couponCountText = $(view, R.id.tv_coupon_counts);
        integralLayout = $(view, R.id.ll_myintegral);
        couponLayout2 = $(view, R.id.ll_coupon_v6);

        memberAssetLayout = $(view, R.id.fl_memberasset_layout);
        memberAssetIcon = $(view, R.id.member_asset_icon);
        memberDescText = $(view, R.id.memberasset_desc);
        availableAmtText = $(view, R.id.tv_availableAmt);
        overdueAmtText = $(view, R.id.tv_overdueAmt);

        simpleOrderFlipper = $(view, R.id.simpleorder_flipper);
        cardsText = $(view, R.id.my_travel_cards);

        commonContainer = $(view, R.id.ll_common_container);
        commonLayout = $(view, R.id.rl_common_layout);
        commonTitleText = $(view, R.id.tv_common_title);

        remindFrame = $(view, R.id.fl_fragment_remind);
        toDoListTitleText = $(view, R.id.tv_todolist_title);
        borrowCashLayout = $(view, R.id.ll_borrowcash_remind);
        borrowCashIcon = $(view, R.id.iv_borrowcash_icon);
        borrowCashTitleText = $(view, R.id.tv_borrowcash_title);
        borrowCashSubTitleText = $(view, R.id.tv_borrowcash_subtitle);
        borrowCashSummaryText = $(view, R.id.tv_borrowcash_summary);
        borrowCashLinkText = $(view, R.id.tv_borrowcash_link);
        repaymentLayout = $(view, R.id.ll_repayment_remind);
        repaymentTitleText = $(view, R.id.tv_repayment_title);
        repaymentIcon = $(view, R.id.iv_repayment_icon);
        repaymentSubTitleText = $(view, R.id.tv_repayment_subtitle);
        repaymentSummaryText = $(view, R.id.tv_repayment_summary);
        repaymentLinkText = $(view, R.id.tv_repayment_link);
        repayOperation2Text = $(view, R.id.repay_operation2);
        repayOperation1Text = $(view, R.id.repay_operation1);

        leaderFrame = $(view, R.id.fl_leader_root);
        leaderLayout = $(view, R.id.rl_leader_remind);
        microIcon = $(view, R.id.iv_micro_icon);
        leaderTitleText = $(view, R.id.tv_leader_title);
        leaderSubTitleText = $(view, R.id.tv_leader_subtitle);

        rightLayout = $(view, R.id.rl_myctrip_right_layout);
        rightClickLayout = $(view, R.id.rl_right_click);
        pageIndicatorContainer = $(view, R.id.page_indicator_container);
        rightHeadLineText = $(view, R.id.tv_title);
        interestViewPager = $(view, R.id.myintserest_viewpager);
        pageIndicatorLayout = $(view, R.id.ll_page_indicator);

        moreText = $(view, R.id.tv_more);
        remindContentLayout = $(view, R.id.rl_remind_content);
        emptyRemindLayout = $(view, R.id.cl_emptyRemindLayout);
    }

    @Override
    protected void initView(View view, Context context) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 3) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 3).accessFunc(3, new Object[]{view, context}, this);
        } else {
            // The superclass setup runs before the local wiring, so mMyCtripToolView2 and the
            // inherited views exist when they are sized and styled below.
            super.initView(view, context);

            // The tool view width is the screen width in pixels minus the pixel value
            // DeviceInfoUtil returns for 30 dip, so the tool grid fits inside the page's side
            // margins.
            mMyCtripToolView2.setWidth(getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(30));
            mMyCtripToolView2.setLayout(R.layout.ct_myctrip_custom_view1);

            // All six views route clicks to this fragment's onClick, which tells them apart by
            // view id.
            integralLayout.setOnClickListener(this);
            couponLayout2.setOnClickListener(this);
            verifyText.setOnClickListener(this);
            moreText.setOnClickListener(this);
            cardsText.setOnClickListener(this);
            emptyRemindLayout.setOnClickListener(this);

            // Starting state: only the empty placeholder shows; a RemindGroupResult that carries
            // at least one visible panel later swaps these two layouts.
            emptyRemindLayout.setVisibility(View.VISIBLE);
            remindContentLayout.setVisibility(View.GONE);

            // These three calls style views from the login model's current isToOpenVip flag;
            // refreshSuperMember calls the same trio again after member data arrives, so the look
            // follows later changes.
            showTopImageInfo();
            updateOrderIcon();
            updateMicroIcon();
            // Default toolbar items are used until a SenateUrlResult supplies a senate response.
            updateToolBar(ToolBarManager.getDefaultToolBarItems());
        }
    }

    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 4) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 4).accessFunc(4, new Object[]{view}, this);
            return;
        }
        // The superclass handles its own view ids first; this override then handles only the ids
        // registered in initView, and any other id falls through every branch.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_verify) {
            CtripActionLogUtil.logCode("c_myctrip_accountverified");

            MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctripbar");

        } else if (id == R.id.tv_more) {
            // The login model is read at click time, so the isVIP query flag reflects the user's
            // state when tapped, not when the view was built.
            UserInfoViewModel userModel = CtripLoginManager.getUserModel();

            CtripActionLogUtil.logCode("c_myctrip_more");
            // Both URLs differ only in the isVIP parameter: a true isToOpenVip sends isVIP=1,
            // otherwise isVIP=0.
            if (userModel.isToOpenVip) {
                CtripH5Manager.openUrl(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=allToolBarsPage&CRNType=1&isVIP=1", null);
            } else {
                CtripH5Manager.openUrl(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=allToolBarsPage&CRNType=1&isVIP=0", null);
            }

        } else if (id == R.id.my_travel_cards || id == R.id.cl_emptyRemindLayout) {
            // The travel-cards link and the empty reminder placeholder open the same cards page,
            // so a user with no reminders lands where cards can be added.
            CtripH5Manager.openUrl(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=cardsListPageNew&CRNType=1", null);
        } else if (id == R.id.ll_myintegral) {
            gotoMyIntegral();
        } else if (id == R.id.ll_coupon_v6) {
            gotoCoupon();
        }
    }

    @Override
    protected void updateToolBar(final List<ToolBarItem> list) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 5) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 5).accessFunc(5, new Object[]{list}, this);
            return;
        }

        // The user model is captured before posting, so the posted refresh uses the flag as it was
        // when updateToolBar was called, even if the model changes during the delay.
        final UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        // The refresh is posted to the UI thread with a delay argument of 200 rather than run
        // inline, which also makes it safe to call updateToolBar from a background result.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (ASMUtils.getInterface("0abaf33c9d61781520d0a589199bb8d6", 1) != null) {
                    ASMUtils.getInterface("0abaf33c9d61781520d0a589199bb8d6", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // By the time the delayed runnable runs the fragment may be detached; a null
                // context or tool view skips the refresh instead of touching views that are gone.
                if (MyCtripHomeFragmentV6.this.getContext() != null && MyCtripHomeFragmentV6.this.mMyCtripToolView2 != null) {

                    // A null user model counts as non-VIP and takes the plain refresh path; only
                    // isToOpenVip true uses refreshSuper.
                    if (userModel != null && userModel.isToOpenVip) {
                        MyCtripHomeFragmentV6.this.mMyCtripToolView2.refreshSuper(list);
                    } else {
                        MyCtripHomeFragmentV6.this.mMyCtripToolView2.refresh(list);
                    }
                    // requestLayout after refreshing makes the tool view measure its new item set.
                    MyCtripHomeFragmentV6.this.mMyCtripToolView2.requestLayout();
                }
            }
        }, 200);

        // checkMessageCenter runs at once, before the delayed toolbar refresh it follows in the
        // code.
        checkMessageCenter();
    }

    @Override
    protected void showTopImageInfo() {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 6) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 6).accessFunc(6, new Object[0], this);
            return;
        }


        // Both branches set the same four views, so switching between VIP and normal styling fully
        // replaces the previous backgrounds and never leaves a mix.
        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        if (userModel.isToOpenVip) {
            ivTitleBcg.setImageResource(R.drawable.myctrip_titlebcg_svip);
            verifyText.setBackgroundResource(R.drawable.shape_tv_verify_for_super);
            llVip.setBackgroundResource(R.drawable.shape_tv_verify_for_super);
            tvMyCommunityLayout.setBackgroundResource(R.drawable.shape_tv_verify_for_super);


        } else {
            ivTitleBcg.setImageResource(R.drawable.myctrip_titlebcg);
            verifyText.setBackgroundResource(R.drawable.shape_tv_verify);
            llVip.setBackgroundResource(R.drawable.shape_tv_verify);
            tvMyCommunityLayout.setBackgroundResource(R.drawable.shape_tv_verify);
        }

    }

    @Override
    protected void updateOrderIcon() {

        // 订单icon修改
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 7) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 7).accessFunc(7, new Object[0], this);
            return;
        }


        // Same pattern as showTopImageInfo: all four order icons are reassigned in both branches,
        // the VIP branch choosing the drawables with the _s suffix.
        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        if (userModel.isToOpenVip) {
            ivAllorder.setImageResource(R.drawable.iv_allorder_s);

            ivUnpay.setImageResource(R.drawable.iv_unpay_s);
            ivUntravel.setImageResource(R.drawable.iv_untravel_s);
            ivUnreview.setImageResource(R.drawable.iv_unreview_s);

        } else {
            ivAllorder.setImageResource(R.drawable.iv_allorder);

            ivUnpay.setImageResource(R.drawable.iv_unpay);
            ivUntravel.setImageResource(R.drawable.iv_untravel);
            ivUnreview.setImageResource(R.drawable.iv_unreview);
        }
    }

    protected void updateMicroIcon() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 8) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 8).accessFunc(8, new Object[0], this);
            return;
        }

        // The micro icon is shared by the leader reminder; showLeaderRemind calls this again
        // whenever that reminder is shown.
        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        if (userModel.isToOpenVip) {
            microIcon.setImageResource(R.drawable.ic_micro_f6);
        } else {
            microIcon.setImageResource(R.drawable.ic_micro_default_v6);
        }
    }

    @Override
    protected void updateUserAccountInfo() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 9) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 9).accessFunc(9, new Object[0], this);
            return;
        }

        // A detached fragment has no context, so nothing is requested or drawn.
        if (getContext() == null) {
            return;
        }

        // The verify request is sent even when no member is logged in; refreshTvIdentify later
        // reads the status it produces through getVerifyStatus.
        MyCtripAccountManager.getInstance().requestFinanceUserVerify();

        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel userModel = CtripLoginManager.getUserModel();
            if (userModel != null) {
                String nickName = null;
                // Names longer than 12 characters are cut to their first 12 and given an ellipsis:
                // a 15-character name shows 12 characters plus "...", while a name of exactly 12
                // shows unchanged. A null or empty name uses the fixed member greeting.
                if (!StringUtil.emptyOrNull(userModel.userName)) {
                    if (userModel.userName.length() > 12) {
                        nickName = userModel.userName.substring(0, 12) + "...";
                    } else {
                        nickName = userModel.userName;
                    }
                } else {
                    nickName = "尊敬的会员";
                }

                // The same nickname goes into both the page body and the title bar, so the two
                // never differ.
                tvNickName.setText(nickName);
                tvTitleNickname.setText(nickName);


                String memberGrade;
                // vipGrade is matched to exact values: 30 selects the diamond drawable, 10 gold,
                // 20 platinum; any other value shows the generic benefits text and passes 0 so the
                // grade icon is hidden.
                if (userModel.vipGrade == 30) {
                    memberGrade = "领钻石福利";
                    this.setVipGradeVisibility(R.drawable.ic_diamond_f6);
                } else if (userModel.vipGrade == 10) {
                    memberGrade = "领黄金福利";
                    this.setVipGradeVisibility(R.drawable.ic_gold_f6);
                } else if (userModel.vipGrade == 20) {
                    memberGrade = "领铂金福利";
                    this.setVipGradeVisibility(R.drawable.ic_platinum_f6);
                } else {
                    memberGrade = "领会员福利";
                    this.setVipGradeVisibility(0);
                }
                tvGoldVip.setText(memberGrade);

                // Money figures are refreshed only on this logged-in path with a non-null model; a
                // logged-out call leaves the old texts in place.
                updateAccountMoneyInfo();

            }
        }
    }

    @Override
    protected void updateAccountMoneyInfo() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 10) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 10).accessFunc(10, new Object[0], this);
            return;
        }

        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        // experienceText is null until initViewId has run, so this guard also skips calls that
        // come before view binding.
        if (experienceText != null) {
            if (userModel != null) {
                setAmountText(experienceText, userModel.experience + "");
                // The credit layout is hidden when the score is 0 or its URL is empty: a score of
                // 650 with an empty creditScireURL stays hidden, while a score of 650 with a URL
                // is shown.
                tvMyCommunity.setText("程信分" + userModel.creditScire);
                tvMyCommunityLayout.setVisibility(userModel.creditScire == 0 || StringUtil.emptyOrNull(userModel.creditScireURL) ? View.GONE : View.VISIBLE);
            }

            // The verify badge is refreshed whenever views are bound, even if the user model is
            // null.
            refreshTvIdentify();
        }

    }

    @Override
    protected void updateMyCoupon() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 11) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 11).accessFunc(11, new Object[0], this);
            return;
        }
        MyctripInfoCacheModel myctripInfoCacheModel = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
        if (couponCountText != null) {
            // Negative counts are clamped to zero before formatting: a cached couponCount of -3
            // shows "0", and 150000 goes through setAmountText and shows ">10万".
            setAmountText(couponCountText, Math.max(myctripInfoCacheModel.couponCount, 0) + "");
        }

    }

    @Override
    protected void refreshTvIdentify() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 12) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // The superclass refresh runs first; this override then controls only verifyText.
        super.refreshTvIdentify();
        // The verify badge shows only for the NOT_VERIFY status; every other status, including any
        // added later, hides it.
        switch (MyCtripAccountManager.getInstance().getVerifyStatus()) {
            case NOT_VERIFY:
                verifyText.setVisibility(View.VISIBLE);
                break;
            default:
                verifyText.setVisibility(View.GONE);
                break;
        }
    }

    protected void setVipGradeVisibility(int drawableId) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 13) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 13).accessFunc(13, new Object[]{drawableId}, this);
            return;
        }
        // A drawable id of 0 means no grade icon: the view is hidden and its previous image is
        // left unchanged.
        if (drawableId != 0) {
            vipGradeIcon.setImageResource(drawableId);
            vipGradeIcon.setVisibility(View.VISIBLE);
        } else {
            vipGradeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshTipList(final ArrayList<GetRemindInfo.TipItem> list) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 14) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 14).accessFunc(14, new Object[]{list}, this);
            return;
        }

        // Tip results may arrive off the main thread, so all view work is posted through the
        // activity's runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("d7ae5ad7b1524529d5e99d3d99ff5648", 1) != null) {
                    ASMUtils.getInterface("d7ae5ad7b1524529d5e99d3d99ff5648", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // 重置数据
                tvNaquhua.setText("拿去花");
                tvJiexianjin.setText("借现金");
                tvCreditCard.setText("白金卡");
                tvMyWealth.setText("财富");

                // With a null or empty list only the labels are reset; red-point visibility and
                // stored links stay as the previous result left them.
                if (list == null || list.size() <= 0) {
                    return;
                }

                // Null entries are skipped. Codes are compared ignoring case, so "IOUS" and "ious"
                // both match; if two items share a code, the later one's title, red point and link
                // win.
                for (GetRemindInfo.TipItem item : list) {
                    if (item != null) {

                        // Each of the four product codes sets its label, shows the red point when
                        // isTip is true, and stores the item link in shared preferences under a
                        // fixed key for use when that entry is tapped.
                        if ("ious".equalsIgnoreCase(item.code)) {
                            // 拿去花
                            tvNaquhua.setText(item.title);
                            ResoucesUtils.setVisibility(vNaquhuaRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                            SharedPreferenceUtil.putString("NaquhuaURL", item.link);
                        } else if ("cash".equalsIgnoreCase(item.code)) {
                            // 借现金
                            tvJiexianjin.setText(item.title);
                            ResoucesUtils.setVisibility(vJiexianjinRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                            SharedPreferenceUtil.putString("JiexianjinURL", item.link);
                        } else if ("credit".equalsIgnoreCase(item.code)) {
                            // 白金卡
                            tvCreditCard.setText(item.title);
                            ResoucesUtils.setVisibility(vCreditCardRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                            SharedPreferenceUtil.putString("CreditCardURL", item.link);
                        } else if ("financing".equalsIgnoreCase(item.code)) {
                            // 财富
                            tvMyWealth.setText(item.title);
                            ResoucesUtils.setVisibility(vMyWealthRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                            SharedPreferenceUtil.putString("MyWealthURL", item.link);
                        } else if ("checkin".equalsIgnoreCase(item.code)) {
                            // 连续签到
                            ResoucesUtils.setVisibility(vSignInRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void refreshSuperMember(GetMemberSummaryInfo.MemberAssetSummary memberAssetSummary) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 15) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 15).accessFunc(15, new Object[]{memberAssetSummary}, this);
            return;
        }

        // A null summary leaves the member panel and all icons as they were.
        if (memberAssetSummary == null) {
            return;
        }

        // The parameter is copied into a final local so the runnable and the click listener it
        // creates can both capture it.
        final GetMemberSummaryInfo.MemberAssetSummary summary = memberAssetSummary;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                if (ASMUtils.getInterface("42873ba1d3fb8283692df2d2e98fe46b", 1) != null) {
                    ASMUtils.getInterface("42873ba1d3fb8283692df2d2e98fe46b", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                // The member asset panel stays hidden until the first non-null summary arrives;
                // nothing here hides it again.
                memberAssetLayout.setVisibility(View.VISIBLE);

                availableAmtText.setText(summary.AvailableAmt);
                overdueAmtText.setText(summary.OverdueAmt);
                memberDescText.setText(summary.DescInfo);
                // The click listener is replaced on every refresh, so a tap always opens the Url
                // of the latest summary.
                memberDescText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (ASMUtils.getInterface("13d4e1a30d47f8d3aaeebafd224e51b0", 1) != null) {
                            ASMUtils.getInterface("13d4e1a30d47f8d3aaeebafd224e51b0", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }

                        CtripActionLogUtil.logCode("c_myctrip_mod_svip");
                        CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), summary.Url, "");
                    }
                });
                // These four finance icons follow the summary's IsToOpen flag, whereas the three
                // calls below style their views from the login model's isToOpenVip flag.
                if (summary.IsToOpen) {
                    ivNaquhua.setImageResource(R.drawable.iv_naquhua_s);
                    ivJiexianjin.setImageResource(R.drawable.iv_jiexianjin_s);
                    ivCreditCard.setImageResource(R.drawable.iv_creditcard_s);
                    ivMyWealth.setImageResource(R.drawable.iv_mywealth_s);
                } else {
                    ivNaquhua.setImageResource(R.drawable.iv_naquhua);
                    ivJiexianjin.setImageResource(R.drawable.iv_jiexianjin);
                    ivCreditCard.setImageResource(R.drawable.iv_creditcard);
                    ivMyWealth.setImageResource(R.drawable.iv_mywealth);
                }

                // Member data can change the VIP state, so header, order icons and micro icon are
                // restyled here on the UI thread.
                showTopImageInfo();
                updateOrderIcon();
                updateMicroIcon();

                // A stored senate response keeps the senate toolbar items; without one the toolbar
                // goes back to the default items.
                if (senateResponse != null) {
                    updateToolBar(ToolBarManager.getToolBarItemsWithSenate(senateResponse));
                } else {
                    updateToolBar(ToolBarManager.getDefaultToolBarItems());
                }

            }
        });

    }

    private void showCommonRemind(String title, ArrayList<GetRemindInfo.RemindNewDetails> list) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 16) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 16).accessFunc(16, new Object[]{title, list}, this);
            return;
        }

        // Without a context the inflater used by addCommonRemindItem cannot run, so the panel is
        // left untouched.
        if (getContext() == null) {
            return;
        }

        // 添加标题
        commonTitleText.setText(title);

        // At most the first two entries become rows. A null or empty list adds no rows.
        commonContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            addCommonRemindItem(list.get(0));
        }

        if (list != null && list.size() > 1) {
            addCommonRemindItem(list.get(1));
        }
        // The show event is logged even when no row was added and the panel ends up hidden.
        CtripActionLogUtil.logCode("c_myctrip_mod_showcommon");

        // The decision uses the rows actually added, so a details entry whose binding threw inside
        // addCommonRemindItem does not count and an all-failed list hides the panel.
        if (commonContainer.getChildCount() < 1) {
            ResoucesUtils.setVisibility(commonLayout, View.GONE);
        } else {
            ResoucesUtils.setVisibility(commonLayout, View.VISIBLE);
        }

        // Rows were added and removed directly, so the layout is asked to measure them again.
        commonLayout.requestLayout();
    }

    private void addCommonRemindItem(final GetRemindInfo.RemindNewDetails details) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 17) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 17).accessFunc(17, new Object[]{details}, this);
            return;
        }

        // The row is inflated with no parent; its size comes from the LayoutParams that addView
        // assigns when it joins commonContainer.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.ct_myctrip_common_remind_item, null);

        final TextView summaryText = view.findViewById(R.id.tv_summary);
        TextView subTitleText = view.findViewById(R.id.tv_subtitle);
        TextView titleText = view.findViewById(R.id.tv_title);
        RelativeLayout removeLayout = view.findViewById(R.id.rl_btn_remove);
        // Any exception while binding, such as a null details or extData, is printed and the row
        // is dropped; addView is the last step, so a row is never added half-bound.
        try {
            titleText.setText(details.title);
            subTitleText.setText(details.subTitle);
            summaryText.setText(details.summary);

            // Only a summary exactly equal to the expired text gets the red background and
            // #F5190A; every other summary, including null, gets the orange style with #FF7700.
            if ("已过期".equals(details.summary)) {
                summaryText.setBackground(getResources().getDrawable(R.drawable.shape_et_save_btn2));
                summaryText.setTextColor(Color.parseColor("#F5190A"));
            } else {
                summaryText.setBackground(getResources().getDrawable(R.drawable.shape_et_save_btn));
                summaryText.setTextColor(Color.parseColor("#FF7700"));
            }

            // pid is parsed to int once for the remove button, while the row click below passes
            // the raw pid string to the passenger request.
            final int pid = StringUtil.toInt(details.extData.pid);
            final String cardType = details.extData.cardtype;
            removeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ASMUtils.getInterface("a417fea4d26c72b088c500be0f9536fe", 1) != null) {
                        ASMUtils.getInterface("a417fea4d26c72b088c500be0f9536fe", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    // The ignore click only sends the request; the row stays until a later remind
                    // result rebuilds the panel, and onEvent(ActionResult) requests remind groups
                    // again when an ActionResult reports success.
                    CtripActionLogUtil.logCode("c_myctrip_ignore");
                    MyCtripAccountManager.getInstance().ignoreCardRemind(pid, cardType);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ASMUtils.getInterface("bb09c8c69d39da01dd73d7b9d76b5550", 1) != null) {
                        ASMUtils.getInterface("bb09c8c69d39da01dd73d7b9d76b5550", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    // The loading dialog is shown under TAG_GET_PASSENGERS_PROCESS_DIALOG;
                    // onEvent(PassengerResult) removes the fragment with that same tag before
                    // handling the result.
                    showLoading(TAG_GET_PASSENGERS_PROCESS_DIALOG);
                    MyCtripAccountManager.getInstance().requestCommonPassengers(details.extData.pid);
                }
            });

            commonContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLeaderRemind(final GetRemindInfo.RemindNewDetails details) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 18) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 18).accessFunc(18, new Object[]{details}, this);
            return;
        }

        // A null entry leaves the leader frame hidden, as clearRemindItems left it.
        if (details == null) {
            return;
        }

        CtripActionLogUtil.logCode("c_myctrip_mod_showleader2");
        // The leader frame becomes visible here and is hidden again at the start of every
        // RemindGroupResult by clearRemindItems.
        leaderFrame.setVisibility(View.VISIBLE);

        leaderTitleText.setText(details.title);
        leaderSubTitleText.setText(details.subTitle);

        // The micro icon is restyled here as well so it matches the VIP state whenever the leader
        // panel appears.
        updateMicroIcon();
        leaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ASMUtils.getInterface("f59f66500428a52de8aab88d1d92310d", 1) != null) {
                    ASMUtils.getInterface("f59f66500428a52de8aab88d1d92310d", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }

                CtripActionLogUtil.logCode("c_myctrip_mod_leader2");
                CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.link, "");
            }
        });

    }

    private void showRepaymentRemind(ArrayList<GetRemindInfo.RemindNewInfos> list) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 19) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 19).accessFunc(19, new Object[]{list}, this);
            return;
        }

        if (list == null || list.size() <= 0) {
            return;
        }

        // The frame is shown as soon as the list is non-empty, even if no item below matches a
        // known biztype.
        remindFrame.setVisibility(View.VISIBLE);
        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        // Each item is matched by biztype ignoring case; only the first details entry of a
        // matching item is displayed, and a later item with the same biztype overwrites the
        // earlier one's views and listeners.
        for (final GetRemindInfo.RemindNewInfos item : list) {
            if ("RepaymentRemind".equalsIgnoreCase(item.biztype)) {
                if (item.details != null && item.details.size() > 0) {

                    // A null user model gets the default repayment icon, the same as a non-VIP
                    // user.
                    if (userModel != null && userModel.isToOpenVip) {
                        repaymentIcon.setImageResource(R.drawable.ic_remind_repay_f6);
                    } else {
                        repaymentIcon.setImageResource(R.drawable.ic_remind_repay_default_v6);
                    }

                    // The whole layout opens the item's link, while the link text below opens the
                    // detail's own link, so the two taps can lead to different pages.
                    repaymentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ASMUtils.getInterface("b50f42175ec61c02f8efe36fd7bd67ba", 1) != null) {
                                ASMUtils.getInterface("b50f42175ec61c02f8efe36fd7bd67ba", 1).accessFunc(1, new Object[]{v}, this);
                                return;
                            }

                            CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), item.link, "");

                        }
                    });

                    final GetRemindInfo.RemindNewDetails details = item.details.get(0);
                    repaymentTitleText.setText(details.title);
                    repaymentSubTitleText.setText(details.subTitle);
                    repaymentSummaryText.setText(details.summary);
                    repaymentLinkText.setText(details.linkName);

                    repaymentLinkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ASMUtils.getInterface("3a3a4d3eb4d59a1fdea7dc854713a7a6", 1) != null) {
                                ASMUtils.getInterface("3a3a4d3eb4d59a1fdea7dc854713a7a6", 1).accessFunc(1, new Object[]{v}, this);
                                return;
                            }

                            CtripActionLogUtil.logCode("c_myctrip_mod_consume");
                            CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.link, "");
                        }
                    });

                    // Both operation buttons are hidden first so none from a previous result
                    // remains; then 0, 1 or 2 are shown according to remindOperations size, and
                    // any beyond the second are ignored.
                    repayOperation1Text.setVisibility(View.GONE);
                    repayOperation2Text.setVisibility(View.GONE);
                    if (details.remindOperations != null && details.remindOperations.size() > 0) {
                        repayOperation1Text.setVisibility(View.VISIBLE);
                        repayOperation1Text.setText(details.remindOperations.get(0).name);
                        repayOperation1Text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (ASMUtils.getInterface("d838a575a08a6d08e06fd8ccc66c44a3", 1) != null) {
                                    ASMUtils.getInterface("d838a575a08a6d08e06fd8ccc66c44a3", 1).accessFunc(1, new Object[]{v}, this);
                                    return;
                                }

                                CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.remindOperations.get(0).link, "");
                            }
                        });
                        if (details.remindOperations.size() > 1) {
                            repayOperation2Text.setVisibility(View.VISIBLE);
                            repayOperation2Text.setText(details.remindOperations.get(1).name);
                            repayOperation2Text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (ASMUtils.getInterface("01a24087bc09bdeba736bb499b19c299", 1) != null) {
                                        ASMUtils.getInterface("01a24087bc09bdeba736bb499b19c299", 1).accessFunc(1, new Object[]{v}, this);
                                        return;
                                    }

                                    CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.remindOperations.get(1).link, "");
                                }
                            });
                        }
                    }
                    // The repayment layout is shown only after all its texts and listeners are
                    // set, and only when details exist.
                    repaymentLayout.setVisibility(View.VISIBLE);
                }

            } else if ("BorrowCashRepayment".equalsIgnoreCase(item.biztype)) {
                if (item.details != null && item.details.size() > 0) {

                    // Same VIP/default icon choice as the repayment branch; a null user model
                    // takes the default icon.
                    if (userModel != null && userModel.isToOpenVip) {
                        borrowCashIcon.setImageResource(R.drawable.ic_remind_borrowcash_f6);
                    } else {
                        borrowCashIcon.setImageResource(R.drawable.ic_remind_borrowcash_defaut_v6);
                    }

                    borrowCashLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ASMUtils.getInterface("78008963e7aeb89ae4cda07c83c035d5", 1) != null) {
                                ASMUtils.getInterface("78008963e7aeb89ae4cda07c83c035d5", 1).accessFunc(1, new Object[]{v}, this);
                                return;
                            }

                            CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), item.link, "");
                        }
                    });

                    final GetRemindInfo.RemindNewDetails details = item.details.get(0);
                    borrowCashTitleText.setText(details.title);
                    borrowCashSubTitleText.setText(details.subTitle);
                    borrowCashSummaryText.setText(details.summary);
                    borrowCashLinkText.setText(details.linkName);

                    borrowCashLinkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ASMUtils.getInterface("882dcab1afba2b30ab8412c9b1b6d967", 1) != null) {
                                ASMUtils.getInterface("882dcab1afba2b30ab8412c9b1b6d967", 1).accessFunc(1, new Object[]{v}, this);
                                return;
                            }

                            CtripActionLogUtil.logCode("c_myctrip_mod_redebit");
                            CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.link, "");
                        }
                    });

                    // The borrow-cash layout becomes visible only when the item has details; an
                    // item without details leaves it as it was.
                    borrowCashLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showMarketRight(ArrayList<GetRemindInfo.RemindNewInfos> list) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 20) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 20).accessFunc(20, new Object[]{list}, this);
            return;
        }

        // Old dots and the old page listener are removed before any early return, so a call with
        // empty data still leaves no stale indicator or listener behind.
        pageIndicatorContainer.removeAllViews();
        if (marketPageChangeListener != null) {
            interestViewPager.removeOnPageChangeListener(marketPageChangeListener);
            marketPageChangeListener = null;
        }

        // Each early return below leaves rightLayout hidden, since clearRemindItems hid it before
        // this method runs: the list must be non-empty, its first entry non-null, with a headline
        // and at least one details entry.
        if (list == null || list.size() <= 0) {
            return;
        }

        final GetRemindInfo.RemindNewInfos info = list.get(0);
        if (info == null) {
            return;
        }

        if (StringUtil.emptyOrNull(info.headLine)) {
            return;
        }

        if (info.details == null || info.details.size() <= 0) {
            return;
        }

        rightHeadLineText.setText(info.headLine);
        // The headline area opens the info-level link and ignores taps when that link is empty.
        rightClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("c84158fd20fe128de92e3141d85dbc26", 1) != null) {
                    ASMUtils.getInterface("c84158fd20fe128de92e3141d85dbc26", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CtripActionLogUtil.logCode("c_myctrip_mod_right2");
                if (!StringUtil.emptyOrNull(info.link)) {
                    CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), info.link, "");
                }
            }
        });
        // Only the first RemindNewInfos in the list is shown; other entries are ignored.
        interestViewPager.setMyInterestItemList(info.details);
        interestViewPager.setOnItemClickListener(new MyInterestV6ViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                if (ASMUtils.getInterface("805e8037bfe1ada7b069d4ab3d6b28d2", 1) != null) {
                    ASMUtils.getInterface("805e8037bfe1ada7b069d4ab3d6b28d2", 1).accessFunc(1, new Object[]{view, new Integer(id)}, this);
                    return;
                }
                CtripActionLogUtil.logCode("c_myctrip_mod_right2");

                // The pager reports an item index; an index at or past the end of details, or an
                // empty list, is ignored rather than throwing.
                if (CommonUtil.isListEmpty(info.details) || info.details.size() <= id) {
                    return;
                }

                GetRemindInfo.RemindNewDetails details = info.details.get(id);
                if (details == null) {
                    return;
                }

                if (!StringUtil.emptyOrNull(details.link)) {
                    CtripH5Manager.openUrl(MyCtripHomeFragmentV6.this.getActivity(), details.link, "");
                }
            }
        });

        // The panel and indicators are built only when the pager is visible; the pager's
        // visibility is not set anywhere in this class.
        if (interestViewPager.getVisibility() == View.VISIBLE) {
            ResoucesUtils.setVisibility(rightLayout, View.VISIBLE);
            currentPageIndex2 = 0;
            previousDotIndex = 0;

            // Dot count is details size divided by two, rounded up: 5 details give 3 dots, 4 give
            // 2, and 1 gives 1, in which case the indicator row is hidden.
            int size = info.details.size() % 2 > 0 ? info.details.size() / 2 + 1 : info.details.size() / 2;
            if (size > 1) {
                pageIndicatorLayout.setVisibility(View.VISIBLE);
            } else {
                pageIndicatorLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < size; ++i) {
                ImageView view = new ImageView(getActivity());
                view.setImageResource(R.drawable.page_indicator2);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DeviceInfoUtil.getPixelFromDip(5.0f);
                view.setLayoutParams(lp);
                pageIndicatorContainer.addView(view);

                // The first dot starts enabled and the rest disabled, matching previousDotIndex =
                // 0 set above.
                if (i == 0) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
            }

            marketPageChangeListener = new ViewPager.OnPageChangeListener() {
                public void onPageSelected(int index) {
                    if (ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 2) != null) {
                        ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 2).accessFunc(2, new Object[]{new Integer(index)},
                                this);
                        return;
                    }
                    // Selection of the current page is ignored. The dot index is the page index
                    // modulo the dot count, recomputed from details each time: with 5 details (3
                    // dots), page 4 gives dot 1, which is enabled while the old dot is disabled.
                    if (currentPageIndex2 != index) {
                        currentPageIndex2 = index;
                        int dot;
                        if (info.details.size() % 2 > 0) {
                            dot = info.details.size() / 2 + 1;
                        } else {
                            dot = info.details.size() / 2;
                        }
                        int i = index % dot;

                        pageIndicatorContainer.getChildAt(i).setEnabled(true);
                        pageIndicatorContainer.getChildAt(previousDotIndex).setEnabled(false);
                        previousDotIndex = i;
                    }
                }

                // Scroll progress and state changes need no dot updates; these callbacks only
                // offer the handler lookup.
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 1) != null) {
                        ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 1).accessFunc(1, new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this);
                    }
                }

                public void onPageScrollStateChanged(int state) {
                    if (ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 3) != null) {
                        ASMUtils.getInterface("f00de2190b9682ed4dc771dd59e3c70a", 3).accessFunc(3, new Object[]{new Integer(state)}, this);
                    }
                }
            };
            // The listener is stored in marketPageChangeListener so the next call can remove it.
            interestViewPager.addOnPageChangeListener(marketPageChangeListener);

            CtripActionLogUtil.logCode("c_myctrip_mod_showright2");
        }


    }

    /**
     * 数值超出正负十万时以万为单位显示
     */
    private void setAmountText(TextView amountText, String value) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 21) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 21).accessFunc(21, new Object[]{amountText, value}, this);
            return;
        }
        // The string is parsed with StringUtil.toInt and only values beyond ±100000 are replaced:
        // 123456 shows ">10万", 100000 shows "10万", -250000 shows "<-10万", and 99999 shows the
        // original string "99999".
        int amount = StringUtil.toInt(value);
        if (amount > 100000) {
            amountText.setText(">10万");
        } else if (amount == 100000) {
            amountText.setText("10万");
        } else if (amount == -100000) {
            amountText.setText("-10万");
        } else if (amount < -100000) {
            amountText.setText("<-10万");
        } else {
            amountText.setText(value);
        }
    }

    public void clearRemindItems() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 22) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 22).accessFunc(22, new Object[0], this);
            return;
        }
        // All four reminder panels are hidden; the empty placeholder and content layout are not
        // touched here, and the RemindGroupResult handler sets them afterwards.
        ResoucesUtils.setVisibility(remindFrame, View.GONE);
        ResoucesUtils.setVisibility(rightLayout, View.GONE);
        ResoucesUtils.setVisibility(commonLayout, View.GONE);
        ResoucesUtils.setVisibility(leaderFrame, View.GONE);
    }

    @Override
    protected void updateSimpleOrderTips(List<TipOrderEntity> tipOrderEntityList) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 23) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 23).accessFunc(23, new Object[]{tipOrderEntityList}, this);
            return;
        }

        // Old order rows are removed first so a new list never adds to the previous one.
        simpleOrderFlipper.removeAllViews();

        // A null or empty list hides the flipper through hideSimpleOrderTipsLayout and starts no
        // flipping.
        if (tipOrderEntityList == null || tipOrderEntityList.size() <= 0) {
            hideSimpleOrderTipsLayout();
            return;
        }

        for (TipOrderEntity tipOrderEntity : tipOrderEntityList) {
            OrderModel m = TipOrderEntity.trainsToOrderModel(tipOrderEntity);
            // Entries that fail conversion or have an empty title add no view.
            if (m != null && !TextUtils.isEmpty(m.title)) {
                SimpleOrderItemViewV5 simpleOrderItemView = new SimpleOrderItemViewV5(getContext(), null);
                simpleOrderItemView.setSimpleOrderItem(m);

                simpleOrderFlipper.addView(simpleOrderItemView);
            }
        }

        // Flipping is decided by the size of the input list, not by how many views were added: two
        // entries where one has no title still start flipping over a single view.
        if (tipOrderEntityList.size() == 1) {
            simpleOrderFlipper.stopFlipping();
        } else {
            simpleOrderFlipper.startFlipping();
        }

        // The flipper is made visible only when it was GONE, so refreshes while it is showing do
        // not repeat the show step.
        if (simpleOrderFlipper.getVisibility() == View.GONE) {
            showSimpleOrderTipAnimation();
        }
    }

    @Override
    protected void showSimpleOrderTipAnimation() {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 24) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 24).accessFunc(24, new Object[0], this);
            return;
        }

        // requestLayout makes the newly visible flipper measure the rows just added.
        simpleOrderFlipper.setVisibility(View.VISIBLE);
        simpleOrderFlipper.requestLayout();
    }

    @Override
    protected void hideSimpleOrderTipsLayout() {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 25) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 25).accessFunc(25, new Object[0], this);
            return;
        }

        // Only a visible flipper is cleared and hidden; when it is already GONE its views are left
        // alone.
        if (simpleOrderFlipper.getVisibility() == View.VISIBLE) {
            simpleOrderFlipper.removeAllViews();
            simpleOrderFlipper.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.BrowseHistoryResult browseHistoryResult) {

        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 26) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 26).accessFunc(26, new Object[]{browseHistoryResult}, this);
            return;
        }

        if (browseHistoryResult.success && browseHistoryResult.success) {
            // Only the first entry whose key equals "App" ignoring case is used; without such an
            // entry the count text keeps its old value.
            if (browseHistoryResult.channelHistoryCounts != null && browseHistoryResult.channelHistoryCounts.size() > 0) {
                for (GetBrowseHistoryCount.ChannelHistoryCountInfo countInfo : browseHistoryResult.channelHistoryCounts) {
                    if ("App".equalsIgnoreCase(countInfo.key)) {
                        String info = countInfo.value;
                        // An empty or null value for the App entry shows "0" rather than a blank
                        // text.
                        if (!StringUtil.emptyOrNull(info)) {
                            setAmountText(browseHistoryCountText, info);
                        } else {
                            setAmountText(browseHistoryCountText, "0");
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.FavoriteStatResult favoriteStatResult) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 27) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 27).accessFunc(27, new Object[]{favoriteStatResult}, this);
            return;
        }

        if (favoriteStatResult.success && favoriteStatResult.success) {
            if (favoriteStatResult.statLists != null && favoriteStatResult.statLists.size() > 0) {
                // The favorite count is the sum of every stat list's Count: lists with counts 3
                // and 5 show "8", and a sum above 100000 shows ">10万".
                int allCount = 0;
                for (MyFavoriteStat.StatList statList : favoriteStatResult.statLists) {
                    allCount += statList.Count;
                }

                setAmountText(favoriteCountText, allCount + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.RemindGroupResult remindGroupResult) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 28) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 28).accessFunc(28, new Object[]{remindGroupResult}, this);
            return;
        }

        // Panels are hidden before reading the result, so any group missing from this result, or a
        // failed result, leaves its panel hidden.
        clearRemindItems();

        if (remindGroupResult.success && remindGroupResult.success) {
            if (remindGroupResult.remindGroups != null && remindGroupResult.remindGroups.size() > 0) {
                for (GetRemindInfo.RemindGroupInfos group : remindGroupResult.remindGroups) {
                    // Groups are matched by biztype ignoring case; unknown biztypes are skipped.
                    // The CardExpired group uses the headline and details of its first remind info
                    // only.
                    if ("CardExpired".equalsIgnoreCase(group.biztype)) {
                        // 常用信息提醒
                        if (group.remindInfos != null && group.remindInfos.size() > 0) {
                            showCommonRemind(group.remindInfos.get(0).headLine, group.remindInfos.get(0).details);

                        }
                    } else if ("WechatLead".equalsIgnoreCase(group.biztype)) {
                        // 公众号引导
                        if (group.remindInfos != null && group.remindInfos.size() > 0) {
                            final GetRemindInfo.RemindNewInfos remindNewInfos = group.remindInfos.get(0);
                            if (remindNewInfos == null) {
                                // A null first entry skips only this WechatLead group; the loop
                                // continues with the next group.
                                continue;
                            }

                            if (remindNewInfos.details != null && remindNewInfos.details.size() > 0) {
                                showLeaderRemind(remindNewInfos.details.get(0));
                            }
                        }
                    } else if ("ToDoList".equalsIgnoreCase(group.biztype)) {
                        // 还款提醒
                        toDoListTitleText.setText(group.headLine);
                        showRepaymentRemind(group.remindInfos);
                    } else if ("MktRight".equalsIgnoreCase(group.biztype)) {
                        // 市场活动权益展示
                        showMarketRight(group.remindInfos);
                    }
                }

                // Content is shown whenever groups exist, but the check below can switch back to
                // the placeholder.
                emptyRemindLayout.setVisibility(View.GONE);
                remindContentLayout.setVisibility(View.VISIBLE);
            }
        }

        // If none of the four panels ended up visible, the placeholder returns: a result with only
        // unknown biztypes or empty groups shows the empty reminder layout.
        if (commonLayout.getVisibility() == View.GONE
                && leaderFrame.getVisibility() == View.GONE
                && remindFrame.getVisibility() == View.GONE
                && rightLayout.getVisibility() == View.GONE) {
            emptyRemindLayout.setVisibility(View.VISIBLE);
            remindContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击常用信息编辑的回调
     */
    public OnPassengerOperateInterface passengerOperateInterface = new OnPassengerOperateInterface() {
        @Override
        public void onPassengerDeleteClicked(String passengerId, int passengerType) {
            if (ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 1) != null) {
                ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 1).accessFunc(1, new Object[]{passengerId, new Integer(passengerType)}, this);
                return;
            }
        }

        @Override
        public void onPassengerAddClicked(String passengerId, CtripPassengerModel passengerModel) {

            if (ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 2) != null) {
                ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 2).accessFunc(2, new Object[]{passengerId, passengerModel}, this);
                return;
            }

        }

        @Override
        public void onPassengerEditClicked(String passengerId, final CtripPassengerModel passengerModel) {

            if (ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 3) != null) {
                ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 3).accessFunc(3, new Object[]{passengerId, passengerModel}, this);
                return;
            }

        }

        @Override
        public PersonVeryResult isPassengerDataValid(String passengerId, CtripPassengerModel passengerModel) {

            if (ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 4) != null) {
                return (PersonVeryResult) ASMUtils.getInterface("3d2973543379fef5ebb7cb5e9cbb09cb", 4).accessFunc(4, new Object[]{passengerId, passengerModel}, this);
            }
            return new PersonVeryResult();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.PassengerResult result) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 29) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 29).accessFunc(29, new Object[]{result}, this);
            return;
        }
        // The loading dialog from a row click is removed before the result is checked, so it
        // closes on both success and failure.
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), TAG_GET_PASSENGERS_PROCESS_DIALOG);
        if (result.success && result.passengers != null && result.passengers.size() > 0) {
            // Only the first returned passenger is converted and edited; 149 is passed to
            // CommonInfoEditActivity.start as given, together with this fragment's callback
            // object.
            CtripPassengerModel passengerModel = CtripPassengerManager.getPassengerModelByResponseV2(result.passengers.get(0));
            if (passengerModel != null) {
                CommonInfoEditActivity.start(getActivity(), passengerOperateInterface, 149, passengerModel, false);
            } else {
                // A failed conversion and an unsuccessful or empty result show the same failure
                // toast.
                CommonUtil.showToast("加载失败");
            }
        } else {
            CommonUtil.showToast("加载失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.ActionResult actionResult) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 30) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 30).accessFunc(30, new Object[]{actionResult}, this);
            return;
        }
        // A successful action, such as an ignored card reminder, refetches the remind groups; the
        // answer arrives as a RemindGroupResult that rebuilds every reminder panel.
        if (actionResult.success) {
            MyCtripAccountManager.getInstance().requestRemindGroups();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.SenateUrlResult result) {
        if (ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 31) != null) {
            ASMUtils.getInterface("086983e40ffae57c27db2892070c6bae", 31).accessFunc(31, new Object[]{result}, this);
            return;
        }
        // Only a successful result with a non-empty senateUrl is stored and rebuilds the toolbar;
        // any other result clears senateResponse without changing the current toolbar, and the
        // next refreshSuperMember then uses the default items.
        if (result.success && result.response != null && !StringUtil.emptyOrNull(result.response.senateUrl)) {

            senateResponse = result.response;

            updateToolBar(ToolBarManager.getToolBarItemsWithSenate(senateResponse));

            CtripActionLogUtil.logCode("c_myctrip_mod_showclub");

        } else {
            senateResponse = null;
        }

    }

}
