/*
 * Home screen variant that builds on MyCtripHomeFragment and overrides its refresh hooks for this
 * layout. initViewId binds the extra views, and initView hides the senate banner and fills the
 * tool grid. The hooks then refresh points, credit score, coupons, the verify row, the simple
 * order tip and the finance row when the base class calls them. Finance data and the senate URL
 * arrive asynchronously: one through refreshTipList, which switches to the UI thread, and one as
 * an EventBus event handled on the main thread. Several views come from the base class and are
 * read from both places.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.view.R;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主页 (A arm of the 190610 home test): the base page on myctrip_home, with the tool grid,
 * the finance row titles, the points and coupon counters, the verify row, the simple order tip and
 * the senate banner.
 */
public class MyCtripHomeFragmentV5 extends MyCtripHomeFragment {

    private SimpleOrderItemViewV5 simpleOrderView;

    @Override
    protected void initViewId(View view) {
        super.initViewId(view);
        // These fields are declared in the base class. Binding them here lets the base class's
        // update calls reach this layout's views.
        tvMyPointsValue = $(view, R.id.tv_my_points_value);
        tvMyCouponValue = $(view, R.id.tv_my_coupon_value);
        rlSenateBanner = $(view, R.id.rl_senate);
        simpleOrderView = $(view, R.id.female_order_go);
    }

    @Override
    protected void initView(View view, Context context) {
        super.initView(view, context);
        rlSenateBanner.setOnClickListener(this);
        // The banner starts hidden and stays that way until a senate URL event says otherwise.
        ResoucesUtils.setVisibility(rlSenateBanner, View.GONE);
        updateToolBar(ToolBarManager.getToolBarItems());
    }

    @Override
    protected void updateToolBar(final List<ToolBarItem> list) {
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                // The check skips the refresh when the fragment has no context any more or the
                // tool view was never bound.
                if (getContext() != null && mMyCtripToolView2 != null) {
                    mMyCtripToolView2.refresh(list);
                    mMyCtripToolView2.requestLayout();
                }
            }
        });
    }

    @Override
    protected void updateAccountMoneyInfo() {
        UserInfoViewModel user = CtripLoginManager.getUserModel();
        // With no logged-in user, the points and credit rows keep their old text, but the verify
        // row is still refreshed below.
        if (user != null && tvMyPointsValue != null) {
            tvMyPointsValue.setText(String.valueOf(user.experience));
            tvMyCommunity.setText("程信分" + user.creditScire);
            // The credit row is hidden when the score is 0 or it has no URL.
            tvMyCommunityLayout.setVisibility(user.creditScire == 0 || StringUtil.emptyOrNull(user.creditScireURL) ? View.GONE : View.VISIBLE);
        }
        refreshTvIdentify();
    }

    @Override
    protected void updateMyCoupon() {
        if (tvMyCouponValue != null) {
            // Negative counts are shown as 0, for example -1 becomes "0".
            tvMyCouponValue.setText(String.valueOf(Math.max(MyctripInfoCache.getInstance().getUserUnReadInfoModel().couponCount, 0)));
        }
    }

    @Override
    protected void refreshTvIdentify() {
        // The verify row shows only in the NOT_VERIFY state.
        ResoucesUtils.setVisibility(rlIdentify, MyCtripAccountManager.getInstance().getVerifyStatus() == MyCtripAccountManager.VerifyStatus.NOT_VERIFY ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateSimpleOrderTips(List<TipOrderEntity> tipOrders) {
        // The simple tip shows the first entry that converts to an order with a title.
        for (TipOrderEntity tipOrderEntity : tipOrders) {
            // Entries that do not convert, or that convert to an order without a title, are
            // skipped.
            OrderModel m = TipOrderEntity.trainsToOrderModel(tipOrderEntity);
            if (m != null && !TextUtils.isEmpty(m.title)) {
                simpleOrderView.setSimpleOrderItem(m);
                // The show animation plays only when the tip is hidden, so a refresh while it is
                // visible just swaps the order in.
                if (simpleOrderView.getVisibility() != View.VISIBLE) {
                    showSimpleOrderTipAnimation();
                }
                return;
            }
        }
        // This is reached when the list is empty or no entry qualifies.
        hideSimpleOrderTipsLayout();
    }

    @Override
    protected void refreshTipList(final ArrayList<GetRemindInfo.TipItem> list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The default titles are set again on every refresh, so a code missing from this
                // list falls back to its default instead of keeping an old title.
                tvNaquhua.setText("拿去花");
                tvJiexianjin.setText("借现金");
                tvCreditCard.setText("白金卡");
                tvMyWealth.setText("财富");
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (GetRemindInfo.TipItem item : list) {
                    if (item == null) {
                        continue;
                    }
                    // Codes are matched without regard to case, and unknown codes are ignored.
                    // Each finance code sets its title and red dot, and saves its link under its
                    // own key for the click handler. "checkin" only toggles the sign-in red dot.
                    if ("ious".equalsIgnoreCase(item.code)) {
                        tvNaquhua.setText(item.title);
                        ResoucesUtils.setVisibility(vNaquhuaRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                        ctrip.foundation.sp.SharedPreferenceUtil.putString("NaquhuaURL", item.link);
                    } else if ("cash".equalsIgnoreCase(item.code)) {
                        tvJiexianjin.setText(item.title);
                        ResoucesUtils.setVisibility(vJiexianjinRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                        ctrip.foundation.sp.SharedPreferenceUtil.putString("JiexianjinURL", item.link);
                    } else if ("credit".equalsIgnoreCase(item.code)) {
                        tvCreditCard.setText(item.title);
                        ResoucesUtils.setVisibility(vCreditCardRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                        ctrip.foundation.sp.SharedPreferenceUtil.putString("CreditCardURL", item.link);
                    } else if ("financing".equalsIgnoreCase(item.code)) {
                        tvMyWealth.setText(item.title);
                        ResoucesUtils.setVisibility(vMyWealthRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                        ctrip.foundation.sp.SharedPreferenceUtil.putString("MyWealthURL", item.link);
                    } else if ("checkin".equalsIgnoreCase(item.code)) {
                        ResoucesUtils.setVisibility(vSignInRedPoint, item.isTip ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.SenateUrlResult result) {
        // The banner shows only when the call succeeded with a non-empty URL and a member is
        // logged in. Any other result clears senateURL and hides the banner.
        if (result.success && result.response != null && !StringUtil.emptyOrNull(result.response.senateUrl)) {
            senateURL = result.response.senateUrl;
            ResoucesUtils.setVisibility(rlSenateBanner, CtripLoginManager.isMemberLogin() ? View.VISIBLE : View.GONE);
        } else {
            senateURL = null;
            ResoucesUtils.setVisibility(rlSenateBanner, View.GONE);
        }
    }
}
