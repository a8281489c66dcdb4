/*
 * Drives the personal-center screen on a newer layout: it extends the previous home fragment,
 * binds extra views (super-card image, horizontal rights list, expired-document card, leader and
 * repayment reminder cards, favorites dot, notification banner) and fills them from event-bus
 * results. initViewId binds the views and initView wires listeners, hides the data-driven sections
 * and, for a logged-in member, schedules a debounced refresh that records a request time. Rights
 * results are applied only when their request time equals that recorded time, so older responses
 * are dropped. Expired-document and reminder results are applied whenever they arrive, and each
 * first clears or hides its section so a repeated result replaces rather than stacks. The
 * remaining methods override parent hooks for account text, the verification badge, favorites and
 * the super-car badge.
 */
package ctrip.android.view.myctrip.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.personinfo.passenger.model.BasicCardTypeEnum;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.manager.MyCtripNavigator;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.model.event.ExpiredDocumentsEvent;
import ctrip.android.view.myctrip.model.event.InterestRightsEvent;
import ctrip.android.view.myctrip.network.GetExpiredDocuments;
import ctrip.android.view.myctrip.network.GetOuterRightsInterestInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.widget.MyCtripRecycler;
import ctrip.android.view.myctrip.widget.adapter.RightsAdapter;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.base.ui.notification.NotificationView;
import ctrip.business.config.CtripConfig;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.UiHandler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MyCtripHomeFragmentV4 extends MyCtripHomeFragmentV3 {
    private ImageView svipImageView;
    private ImageView superCarView;
    private RelativeLayout rightsLayout;
    private MyCtripRecycler rightsRecycler;
    private TextView moreRightText;

    private View myCollectView;
    private RelativeLayout expiredLayout;
    private LinearLayout expiredContainer;
    private RelativeLayout leaderLayout;
    private LinearLayout leaderContainer;
    private TextView leaderHeadline;
    private TextView leaderEntry;
    private RelativeLayout repaymentLayout;
    private RelativeLayout repaymentSecondLayout;
    private TextView repaymentHeadline;
    private NotificationView notificationView;
    private TextView repaymentEntry;
    private TextView repaymentSubtitle1;
    private TextView repaymentSubtitle0;
    private TextView repaymentTitle1;
    private TextView repaymentTitle0;

    @Override
    protected int getLayout() {
        // Replaces the parent's layout, so every id looked up in initViewId must exist in this
        // layout.
        return R.layout.mycreip_frag_v4;
    }

    @Override
    protected void initViewId(View view) {
        // The parent binds its own views first; the fields below exist only in this subclass's
        // layout.
        super.initViewId(view);
        svipImageView = (ImageView) $(view, R.id.my_ctrip_svip);
        superCarView = (ImageView) $(view, R.id.my_ctrip_supercar_shapes);
        rightsLayout = (RelativeLayout) $(view, R.id.my_ctrip_more_right_layout);
        rightsRecycler = (MyCtripRecycler) $(view, R.id.my_ctrip_more_right_recycler);
        moreRightText = (TextView) $(view, R.id.my_ctrip_more_right_text);

        myCollectView = $(view, R.id.my_collect_red);
        expiredLayout = (RelativeLayout) $(view, R.id.expired_documents_layout);
        expiredContainer = (LinearLayout) $(view, R.id.expired_documents_container);
        leaderLayout = (RelativeLayout) $(view, R.id.leader_layout);
        leaderContainer = (LinearLayout) $(view, R.id.leader_container);
        leaderEntry = (TextView) $(view, R.id.leader_entry);
        leaderHeadline = (TextView) $(view, R.id.leader_headline);
        repaymentLayout = (RelativeLayout) $(view, R.id.repayment_layout);
        repaymentHeadline = (TextView) $(view, R.id.repayment_headline);
        repaymentEntry = (TextView) $(view, R.id.repayment_entry);
        repaymentSubtitle1 = (TextView) $(view, R.id.repayment_subtitle1);
        repaymentSubtitle0 = (TextView) $(view, R.id.repayment_subtitle0);
        repaymentTitle1 = (TextView) $(view, R.id.repayment_title1);
        repaymentTitle0 = (TextView) $(view, R.id.repayment_title0);
        notificationView = (NotificationView) $(view, R.id.message_red);
        repaymentSecondLayout = (RelativeLayout) $(view, R.id.repayment_second_layout);
    }

    @Override
    protected void initView(View parent, Context context) {
        super.initView(parent, context);
        LogUtil.e("----------------------This is MyCtrip hotfix");
        // Clicks on the super-card image and on the "more rights" text both go to this fragment's
        // onClick, which dispatches by view id.
        svipImageView.setOnClickListener(this);

        mMyCtripToolView2.setLayout(R.layout.my_ctrip_item_v4);
        // The banner from the parent layout is not used on this screen.
        ivBannerView.setVisibility(View.GONE);
        moreRightText.setOnClickListener(this);
        // Hidden until an ExpiredDocumentsEvent with at least one document arrives.
        expiredLayout.setVisibility(View.GONE);
        expiredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_myctrip_mod_common");
                MyCtripNavigator.openCommonInfo((CtripBaseActivity) getActivity());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rightsRecycler.setLayoutManager(layoutManager);
        rightsAdapter = new RightsAdapter();
        // rightsAdapter must be created here, before any InterestRightsEvent, because
        // onInterestEvent calls setData on it without a null check.
        rightsAdapter.setClickListener(new RightsAdapter.RightsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CtripActionLogUtil.logCode("c_myctrip_mod_right");
                // rightsList is null until the first successful rights event, and the adapter may
                // report a position past the current list, so both cases end the click.
                if (CommonUtil.isListEmpty(rightsList) || rightsList.size() <= position) {
                    return;
                }
                GetOuterRightsInterestInfo.ViewUserRightsInterestAction action = rightsList.get(position).viewUserRightsInterestAction;
                if (action != null) {
                    CtripH5Manager.openUrl(getActivity(), action.actioinHref, "");
                }
            }
        });
        rightsRecycler.setAdapter(rightsAdapter);
        // Stays hidden until a rights result matching the latest refresh time succeeds.
        rightsLayout.setVisibility(View.GONE);

        // Guests get no refresh, so lastRefreshTime stays -1 and rights results are ignored unless
        // one carries -1 as its request time.
        if (CtripLoginManager.isMemberLogin()) {
            scheduleRefresh(refreshDelay);
        }

        // The button text reads "Enable now" and the title warns that with notifications off the
        // user will miss important messages.
        notificationView.setOpenButtonText("立即开启");
        notificationView.setTitleText("您尚未开启消息通知，会错过重要的信息哦！");
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own view ids first; ids not listed in this switch fall through
        // with no effect here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_ctrip_svip: {
                CtripActionLogUtil.logCode("c_myctrip_svip");
                // Both start empty so a missing config, empty content or a JSON error all reach
                // the fallback check below.
                String imgUrl = "", linkUrl = "";
                CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.
                        getMobileConfigModelByCategory("MyCtripSuperCardInfo");
                if (mobileConfigModel != null && !StringUtil.emptyOrNull(mobileConfigModel.configContent)) {
                    try {
                        // getString throws when a key is absent; in that case imgUrl may already
                        // be set while linkUrl stays empty.
                        JSONObject jsonObject = mobileConfigModel.configJSON();
                        imgUrl = jsonObject.getString("cardImg");
                        linkUrl = jsonObject.getString("cardLink");
                    } catch (Exception e) {
                        LogUtil.e("error in json", e);
                    }
                }
                // Both values are replaced whenever either is empty, e.g. config with cardImg but
                // no cardLink leaves imgUrl set and linkUrl empty, so both come from the
                // environment defaults below instead of mixing sources.
                if (StringUtil.emptyOrNull(imgUrl) || StringUtil.emptyOrNull(linkUrl)) {
                    switch (CtripConfig.getEnv()) {
                        case FAT:
                            imgUrl = "http://images.cdn.example/target/zc0t0o000000f8a7gF882.png";
                            linkUrl = "https://contents.test.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&popup=close&ishidenavbar=yes&pushcode=act_svip_wx1";
                            break;
                        case UAT:
                            imgUrl = "http://images.cdn.example/target/zc0t0o000000f8a7gF882.png";
                            linkUrl = "https://contents.test.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&popup=close&ishidenavbar=yes&pushcode=act_svip_wx1";
                            break;
                        default:
                            imgUrl = "http://images.cdn.example/target/zc0t0o000000f8a7gF882.png";
                            linkUrl = "https://contents.app.example/buildingblocksweb/special/membershipcard/index.html?sceneid=1&productid=14912&popup=close&ishidenavbar=yes&pushcode=act_svip_wx1";
                            break;
                    }
                }
                // Loads the card image into the tapped view, then opens the card link in the H5
                // container.
                ImageLoader.getInstance().displayImage(imgUrl, svipImageView);
                CtripH5Manager.openUrl(getActivity(), linkUrl, null);
                break;
            }
            case R.id.my_ctrip_more_right_text: {
                gotoMyMoreRight();
                CtripActionLogUtil.logCode("c_myctrip_mod_right");
                break;
            }
        }
    }

    @Override
    protected int getTitleBcgDefaultHeight() {
        // The title background defaults to 160 dp, converted to pixels for the current screen.
        return DeviceInfoUtil.getPixelFromDip(160.0f);
    }

    @Override
    protected void updateUserAccountInfo() {
        // A fragment with no context is detached, so no views may be touched.
        if (getContext() == null) {
            return;
        }
        // Account data is refreshed even for guests; only the text updates below need a logged-in
        // member with a user model.
        MyCtripAccountManager.getInstance().refreshAccountData();
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
            if (userInfoViewModel != null) {
                //for title
                String nickName;
                if (!StringUtil.emptyOrNull(userInfoViewModel.userName)) {
                    // Names longer than 12 characters are cut, e.g. a 15-character name shows its
                    // first 12 characters plus "...". An empty or null name shows the generic
                    // "dear member" text.
                    if (userInfoViewModel.userName.length() > 12) {
                        nickName = userInfoViewModel.userName.substring(0, 12) + "...";
                    } else {
                        nickName = userInfoViewModel.userName;
                    }
                } else {
                    nickName = "尊敬的会员";
                }
                tvNickName.setText(nickName);
                // The same nickname goes to both the body and the collapsed title bar.
                tvTitleNickname.setText(nickName);
                String gradeText;
                // Grade 30 gives the diamond-benefits label, 10 gold, 20 platinum; any other
                // grade, including 0, gets the generic member-benefits label.
                if (userInfoViewModel.vipGrade == 30) {
                    gradeText = "领钻石福利";
                } else if (userInfoViewModel.vipGrade == 10) {
                    gradeText = "领金牌福利";
                } else if (userInfoViewModel.vipGrade == 20) {
                    gradeText = "领白金福利";
                } else {
                    gradeText = "领会员福利";
                }
                tvGoldVip.setText(gradeText);
                updateAccountMoneyInfo();
            }
        }
    }

    @Override
    protected void refreshTvIdentify() {
        // The arrow is hidden in every state; only the badge text, background and listener change
        // per state.
        tvIdentifyArrow.setVisibility(View.GONE);
        switch (MyCtripAccountManager.getInstance().getVerifyStatus()) {
            case VERIFY_APPLY:
                // In the apply state the badge text comes from the account manager; with no text
                // the badge is hidden, not shown empty.
                if (StringUtil.emptyOrNull(MyCtripAccountManager.getInstance().getVerifyText())) {
                    tvIdentify.setVisibility(View.GONE);
                } else {
                    tvIdentify.setEnabled(true);
                    tvIdentify.setClickable(true);
                    tvIdentify.setText(MyCtripAccountManager.getInstance().getVerifyText());
                    tvIdentify.setBackground(getResources().getDrawable(R.drawable.bg_rect_identify));
                    tvIdentify.setVisibility(View.VISIBLE);
                    // The click reads the verify URL when tapped, not when the listener is set, so
                    // it uses whatever URL the manager holds at that moment.
                    tvIdentify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtripActionLogUtil.logCode("c_myctrip_creditcard");
                            CtripH5Manager.openUrl(getActivity(), MyCtripAccountManager.getInstance().getVerifyUrl(), "");
                        }
                    });
                }
                break;
            case VERIFIED:
                // The verified badge is disabled and loses its listener, so a listener left from
                // an earlier apply or not-verified state cannot fire.
                tvIdentify.setEnabled(false);
                tvIdentify.setText("已认证");
                tvIdentify.setBackground(getResources().getDrawable(R.drawable.bg_rect_identified));
                tvIdentify.setVisibility(View.VISIBLE);
                tvIdentify.setOnClickListener(null);
                break;
            case NOT_VERIFY:
                // The not-verified badge reads "Go verify" and opens the wallet page with an
                // origin query string.
                tvIdentify.setEnabled(true);
                tvIdentify.setClickable(true);
                tvIdentify.setText("去认证");
                tvIdentify.setBackground(getResources().getDrawable(R.drawable.bg_rect_identify));
                tvIdentify.setVisibility(View.VISIBLE);
                tvIdentify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CtripActionLogUtil.logCode("c_myctrip_accountverified");
                        MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctripbar");
                    }
                });
                break;
            case NONE:
                tvIdentify.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the parent's pull refresh, the notification banner gets its onResume call so it
        // can update along with the rest of the screen.
        notificationView.onResume();
    }

    @Override
    protected void gotoMyCollect() {
        // The red dot is hidden and the time saved before the page opens, so the dot stays hidden
        // when the user returns.
        myCollectView.setVisibility(View.GONE);
        MyCtripAccountManager.saveFavoriteNotifyTime();
        MyCtripAccountManager.openFavoritePage(getActivity());
    }

    @Override
    protected void refreshFavoriteRed(int type) {
        // Types 1 and 2 show the favorites dot; every other value hides it.
        myCollectView.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
    }


    /**
     * Delay in milliseconds before a scheduled account refresh runs.
     */
    private final int refreshDelay = 800;
    private Timer refreshTimer = new Timer();

    private void scheduleRefresh(int delay) {
        // A cancelled Timer cannot schedule again, so a new one is created each time. Cancelling
        // first makes this a debounce: two calls 300 ms apart run only the second task, 800 ms
        // after the second call.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the refresh is posted to the
                // UI thread.
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserAccount();
                    }
                });
            }
        }, delay);
    }

    /**
     * Time of the latest refresh in milliseconds; -1 means none has run. Rights events are matched
     * against this value.
     */
    private long lastRefreshTime = -1;

    private void refreshUserAccount() {
        // The same value is both kept here and passed to the account manager, so a rights response
        // tagged with it can be recognised as current.
        lastRefreshTime = System.currentTimeMillis();
        MyCtripAccountManager.getInstance().saveRefreshTime(lastRefreshTime);
    }

    private RightsAdapter rightsAdapter;
    /**
     * Null until a successful rights event; the click handler guards against that.
     */
    private ArrayList<GetOuterRightsInterestInfo.UserViewOuterRightsInfo> rightsList;
    private ArrayList<GetExpiredDocuments.ExpiredDocument> expiredDocuments = new ArrayList<>();

    /**
     * Runs on the main thread, so the rights views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterestEvent(InterestRightsEvent event) {
        // Only the response whose requestTime equals the latest refresh is applied; an older
        // response arriving after a newer refresh is dropped without touching the UI.
        if (lastRefreshTime == event.requestTime) {
            if (event.success) {
                // The list kept here is the one the click handler reads by position, so it must
                // match the adapter's data.
                rightsList = event.data;
                rightsAdapter.setData(rightsList);
                ResoucesUtils.setVisibility(rightsLayout, View.VISIBLE);
                CtripActionLogUtil.logCode("c_myctrip_mod_showright");
            } else {
                ResoucesUtils.setVisibility(rightsLayout, View.GONE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpiredDocumentsEvent event) {
        // A failed, null or empty result hides the card; the non-empty check also keeps
        // showExpiredDocuments from calling get(0) on an empty list.
        if (event.success && event.data != null && event.data.size() > 0) {
            expiredDocuments = event.data;
            showExpiredDocuments();
        } else {
            ResoucesUtils.setVisibility(expiredLayout, View.GONE);
        }
    }

    private void showExpiredDocuments() {
        // Old rows are removed so repeated results replace the card's content instead of adding to
        // it.
        expiredContainer.removeAllViews();
        // At most two documents are shown: a list of three shows its first two and ignores the
        // third.
        addExpiredDocumentView(expiredDocuments.get(0));
        if (expiredDocuments.size() > 1) {
            addExpiredDocumentView(expiredDocuments.get(1));
        }
        CtripActionLogUtil.logCode("c_myctrip_mod_showcommon");
        ResoucesUtils.setVisibility(expiredLayout, View.VISIBLE);
        expiredLayout.requestLayout();
    }

    private void addExpiredDocumentView(GetExpiredDocuments.ExpiredDocument expiredDocument) {
        // Inflating with a null parent ignores the root layout params in the item XML, so the row
        // takes the container's default params.
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.expired_documents_item, null);
        TextView statusText = (TextView) itemLayout.findViewById(R.id.expired_status);
        TextView nameText = (TextView) itemLayout.findViewById(R.id.expired_name);
        TextView dateText = (TextView) itemLayout.findViewById(R.id.expired_date);

        BasicCardTypeEnum[] bct = BasicCardTypeEnum.values();
        String cardTypeName = "";
        // cardType arrives as a string and is compared with each enum value turned into a string.
        // The loop does not stop at a match, so the last matching constant wins; with no match the
        // name part stays empty.
        for (BasicCardTypeEnum bc : bct) {
            if (("" + bc.getValue()).equals(expiredDocument.cardType)) {
                cardTypeName = bc.getName();
            }
        }
        nameText.setText(expiredDocument.passengerName + "的" + cardTypeName);
        dateText.setText("有效期至 " + expiredDocument.expiredDate);
        // Type "1" gets the "expiring soon" label in dark grey; any other value, including null,
        // gets "expired" in red.
        if ("1".equals(expiredDocument.expiredType)) {
            statusText.setText("即将过期");
            statusText.setTextColor(Color.parseColor("#333F4D"));
        } else {
            statusText.setText("已过期");
            statusText.setTextColor(Color.parseColor("#FF3513"));
        }
        expiredContainer.addView(itemLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.RemindInfoResult event) {
        // Both cards are hidden up front so a result that lacks one of them, or fails, leaves that
        // card hidden.
        ResoucesUtils.setVisibility(leaderLayout, View.GONE);
        ResoucesUtils.setVisibility(repaymentLayout, View.GONE);
        if (!event.success || event.remindInfos == null || event.remindInfos.size() <= 0) {
            return;
        }
        // Each entry is routed by a case-insensitive biztype; other biztypes are ignored. If two
        // entries share a biztype, the later one overwrites the headline, listener and rows of the
        // earlier.
        for (final GetRemindInfo.RemindInfos remindInfo : event.remindInfos) {
            if ("WechatLead".equalsIgnoreCase(remindInfo.biztype)) {
                // An entry without details is skipped, leaving its card hidden from the reset
                // above.
                if (remindInfo.details != null && remindInfo.details.size() > 0) {
                    leaderHeadline.setText(remindInfo.headline);
                    // remindInfo is final so the listener can capture it; the whole-card entry
                    // opens the entry's own link.
                    leaderEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtripActionLogUtil.logCode("c_myctrip_mod_leader");
                            CtripH5Manager.openUrl(getActivity(), remindInfo.link, "");
                        }
                    });
                    // Shows the card only after its rows are built.
                    showLeaderDetails(remindInfo.details);
                }
            } else if ("RepaymentRemind".equalsIgnoreCase(remindInfo.biztype)) {
                if (remindInfo.details != null && remindInfo.details.size() > 0) {
                    CtripActionLogUtil.logCode("c_myctrip_mod_showconsume");
                    ResoucesUtils.setVisibility(repaymentLayout, View.VISIBLE);
                    repaymentHeadline.setText(remindInfo.headline);
                    repaymentEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CtripActionLogUtil.logCode("c_myctrip_mod_consume");
                            CtripH5Manager.openUrl(getActivity(), remindInfo.link, "");
                        }
                    });
                    // With one detail, the second row and second title are hidden and only index 0
                    // is filled. With two or more, indices 0 and 1 are filled and any further
                    // details are ignored.
                    if (remindInfo.details.size() <= 1) {
                        ResoucesUtils.setVisibility(repaymentSecondLayout, View.GONE);
                        ResoucesUtils.setVisibility(repaymentTitle1, View.GONE);
                        repaymentSubtitle0.setText(remindInfo.details.get(0).subtitle);
                        repaymentTitle0.setText(remindInfo.details.get(0).title);
                    } else {
                        // Both second-row views are set visible explicitly because an earlier
                        // one-detail result may have hidden them.
                        ResoucesUtils.setVisibility(repaymentSecondLayout, View.VISIBLE);
                        ResoucesUtils.setVisibility(repaymentTitle1, View.VISIBLE);
                        repaymentSubtitle1.setText(remindInfo.details.get(1).subtitle);
                        repaymentSubtitle0.setText(remindInfo.details.get(0).subtitle);
                        repaymentTitle1.setText(remindInfo.details.get(1).title);
                        repaymentTitle0.setText(remindInfo.details.get(0).title);
                    }
                }
            }
        }
    }

    private void showLeaderDetails(ArrayList<GetRemindInfo.RemindDetails> remindDetailses) {
        // Rows from a previous result are removed first; unlike the expired card, every detail
        // gets a row, with no cap.
        leaderContainer.removeAllViews();
        for (GetRemindInfo.RemindDetails detail : remindDetailses) {
            addLeaderDetailView(detail);
        }
        CtripActionLogUtil.logCode("c_myctrip_mod_showleader");
        ResoucesUtils.setVisibility(leaderLayout, View.VISIBLE);
        leaderLayout.requestLayout();
    }

    private void addLeaderDetailView(final GetRemindInfo.RemindDetails leaderDetail) {
        // Inflated with a null parent, as in addExpiredDocumentView, so the XML root's layout
        // params are not applied.
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.leader_item, null);
        TextView entry = (TextView) itemLayout.findViewById(R.id.leader_item_entry);
        TextView title = (TextView) itemLayout.findViewById(R.id.leader_item_title);
        TextView bcgText = (TextView) itemLayout.findViewById(R.id.leader_item_bcg_text);
        CtripCircleImageView iconView = (CtripCircleImageView) itemLayout.findViewById(R.id.leader_item_icon);

        entry.setText(leaderDetail.linkname);
        ImageLoader.getInstance().displayImage(leaderDetail.icon, iconView);
        title.setText(leaderDetail.title);
        bcgText.setText(leaderDetail.subtitle);
        // Each row's entry opens that detail's own link, while the card headline entry opens the
        // parent reminder's link.
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtripActionLogUtil.logCode("c_myctrip_mod_leader");
                CtripH5Manager.openUrl(getActivity(), leaderDetail.link, "");
            }
        });
        leaderContainer.addView(itemLayout);
    }

    @Override
    protected void showSuperCar() {
        // The badge follows a stored boolean flag, defaulting to hidden when the flag was never
        // written.
        superCarView.setVisibility(SharedPreferenceUtil.getBoolean("IS_SUPER", false) ? View.VISIBLE : View.GONE);
    }
}
