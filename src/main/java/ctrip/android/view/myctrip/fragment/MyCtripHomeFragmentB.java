/*
 * Drives the B layout of the personal home tab. It binds a large view tree once, fills every
 * section with placeholder content, and then repaints cards as login state, cached member data,
 * bus events and lifecycle callbacks arrive. initViewId must run before initView, which wires the
 * click handlers and lays out the defaults; inherited refresh hooks for member center, super
 * member, member rights, creation center, wallet tips and order tips then replace those defaults.
 * EventBus subscribers on the main thread toggle five reminder cards and an empty-reminder
 * placeholder. Several ViewFlippers share one Handler that starts their rotation four seconds
 * after content is set, and the pause and hide callbacks stop them again.
 */
package ctrip.android.view.myctrip.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.bus.Bus;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.config.MyCtripConfig;
import ctrip.android.view.myctrip.fragment.view.MyCtripHomeSurfaceView;
import ctrip.android.view.myctrip.manager.AboutCtripHelper;
import ctrip.android.view.myctrip.manager.MyCtripAbTestManager;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.model.entities.TipOrderEntity;
import ctrip.android.view.myctrip.model.entities.ToolBarItem;
import ctrip.android.view.myctrip.model.event.BrowseHistoryCountEvent;
import ctrip.android.view.myctrip.model.event.CardChangedEvent;
import ctrip.android.view.myctrip.model.event.MessageCountEvent;
import ctrip.android.view.myctrip.model.event.PassengerInfoEvent;
import ctrip.android.view.myctrip.model.event.RemindInfoEvent;
import ctrip.android.view.myctrip.model.event.SenateInfoEvent;
import ctrip.android.view.myctrip.model.event.UgcCardEvent;
import ctrip.android.view.myctrip.model.model.OrderModel;
import ctrip.android.view.myctrip.network.GetBrowseHistoryCount;
import ctrip.android.view.myctrip.network.GetMemberSummaryInfo;
import ctrip.android.view.myctrip.network.GetRemindInfo;
import ctrip.android.view.myctrip.util.MyCtripCache;
import ctrip.android.view.myctrip.util.MyCtripPrefs;
import ctrip.android.view.myctrip.util.UrlOpener;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.InfoCacheModel;
import ctrip.android.view.myctrip.views.CommonInfoEditActivity;
import ctrip.android.view.myctrip.widget.MyInterestView;
import ctrip.android.view.myctrip.widget.orders.SimpleOrderItemViewV5;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method here, including those of the anonymous listeners, first asks ASMUtils for a handler
 * keyed by a class string and a method index. When one is returned, the call and its arguments go
 * to accessFunc and the local body is skipped. The rest of the class only overrides hooks of the
 * base fragment, and adds cards that base fields such as svHeadBcg, rlTitleBcg and the tool views
 * sit beside.
 */
public class MyCtripHomeFragmentB extends MyCtripHomeFragment {
    /**
     * Message code for refreshHandler that advances the creation-task flipper.
     * refreshCreationCenter removes any pending copy and reposts it with a four-second delay each
     * time it rebuilds the task pages, so only the latest rebuild schedules a rotation.
     */
    protected static final int UPDATE_VF_CPCC = 11;
    /**
     * Message code that advances the member-rights flipper. refreshMemberRight posts it four
     * seconds after filling the flipper, and onHiddenChanged posts it again when the fragment
     * becomes visible.
     */
    protected static final int UPDATE_VF_MEMBER_RIGHT_B = 10;

    /**
     * Title and subtitle views of wallet cards five to eight. They are only ever written by
     * setDefaultMyWallet, so these cards keep their placeholder text for as long as the fragment
     * lives.
     */
    TextView card5TitleText;
    TextView card6TitleText;
    TextView card7TitleText;
    TextView card8TitleText;
    TextView card5SubtitleText;
    TextView card6SubtitleText;
    TextView card7SubtitleText;
    TextView card8SubtitleText;
    /**
     * Tag badges exist only for cards one to four. refreshTipListB shows one when its tip item is
     * marked and carries a tag, and onClick hides it after the card is tapped.
     */
    TextView card1TagText;
    TextView card2TagText;
    TextView card3TagText;
    TextView card4TagText;
    TextView vipUpgradeText;
    RelativeLayout memberCenterLayout;
    RelativeLayout superMemberLayout;
    ImageView vipGradeImage;
    ImageView superMemberIcon;
    ImageView liveChatIcon;
    ImageView liveChatIconSecond;
    private ImageView superStyleBgIcon;
    private ImageView superStyleIcon;
    private TextView verifyStatusText;
    private TextView messageCountText;
    private TextView browseCountText;
    private TextView experienceText;
    private TextView couponCountText;
    private TextView repaymentLinkText;
    private TextView repaymentOpButtonSecond;
    private TextView repaymentOpButtonFirst;
    private TextView creditLinkText;
    private TextView creditOpButtonFirst;
    private TextView creditOpButtonSecond;
    private ImageView redebitIcon;
    private ImageView repaymentIcon;
    private ImageView fintechIconFirst;
    private ImageView fintechIconSecond;
    private ImageView creditIcon;
    private TextView commonInfoTitleText;
    private LinearLayout commonInfoContainer;
    private RelativeLayout commonInfoLayout;
    private RelativeLayout financialLayoutFirst;
    private RelativeLayout financialContentFirst;
    private RelativeLayout financialLayoutSecond;
    private TextView superTitleTextFirst;
    private TextView superTitleTextSecond;
    private TextView superMemberAmountText;
    private TextView memberCenterAmountText;
    private ImageView microIcon;
    private RelativeLayout leaderLayout;
    private TextView leaderTitleText;
    private TextView leaderSubtitleText;
    private RelativeLayout mktRightLayout;
    private TextView messageLabelText;
    private TextView browseLabelText;
    private TextView experienceLabelText;
    private TextView couponLabelText;
    private CardView orderCard;
    private CardView leaderCard;
    private CardView toDoCard;
    private CardView fintechCard;
    private CardView commonInfoCard;
    private CardView interestCard;
    private CardView senateCard;
    private LinearLayout redebitLayout;
    private LinearLayout repaymentLayout;
    private LinearLayout creditLayout;
    private LinearLayout accountInfoLayout;
    private TextView toDoTitleText;
    private TextView redebitTitleText;
    private TextView redebitSubtitleText;
    private TextView redebitSummaryText;
    private TextView redebitLinkText;
    private TextView creditTitleText;
    private TextView creditSubtitleText;
    private TextView creditSummaryText;
    private TextView repaymentTitleText;
    private TextView repaymentSubtitleText;
    private TextView repaymentSummaryText;
    private LinearLayout headerItemLayoutSecond;
    private LinearLayout headerItemLayoutThird;
    private TextView headerItemText;
    private RelativeLayout avatarLayout;
    private LinearLayout orderTipsLayout;
    private LinearLayout walletContentLayout;
    private LinearLayout walletEmptyLayout;
    private LinearLayout walletTipLayout;
    private RelativeLayout moreToolsLayout;
    private RelativeLayout moreToolsLayoutSecond;
    private RelativeLayout walletCardLayoutFirst;
    private RelativeLayout walletCardLayoutSecond;
    private RelativeLayout walletCardLayoutThird;
    private RelativeLayout walletCardLayoutFourth;
    private RelativeLayout walletCardLayoutFifth;
    private RelativeLayout walletCardLayoutSixth;
    private RelativeLayout walletCardLayoutSeventh;
    private RelativeLayout walletCardLayoutEighth;
    private CardView ugcCard;
    private ImageView ugcImage;
    private TextView ugcTitleText;
    private TextView ugcSubtitleText;
    private TextView ugcTagText;
    /**
     * The last super-member summary accepted by refreshSuperMember. Its OverdueAmt decides whether
     * the super-member flipper gets a new page or is reduced to one. resetInfo sets it to null on
     * logout, so the next call rebuilds from the default text. It is only stored after passing the
     * null checks, so its OverdueAmt is never null when compared.
     */
    private GetMemberSummaryInfo.MemberAssetSummary memberRightSummary;
    /**
     * The last member-center summary accepted by refreshMemberCenter, used the same way for the
     * member-center flipper. No shown method clears it, so it survives logout.
     */
    private GetMemberSummaryInfo.MemberAssetSummary memberCenterSummary;
    /**
     * The grow half of the UGC image pulse. toggleUgcAnimation builds it lazily, and once it is
     * non-null both animators exist.
     */
    private AnimatorSet ugcShowAnimator;
    private LinearLayout mktRightContainerFirst;
    private LinearLayout mktRightContainerSecond;
    private TextView mktRightHeadlineText;
    private TextView financialHeadlineText;
    private TextView financialTitleFirst;
    private TextView financialTitleSecond;
    private TextView financialSubtitleFirst;
    private TextView financialSubtitleSecond;
    private TextView financialLinkFirst;
    private TextView financialLinkSecond;
    private MyInterestView interestView;
    private TextView moreToolsText;
    private TextView toDoAddButton;
    private RelativeLayout remindContentLayout;
    private RelativeLayout emptyRemindLayout;
    private ViewFlipper orderTipFlipper;
    private ViewFlipper memberCenterFlipper;
    private ViewFlipper superMemberFlipper;
    private ViewFlipper creationTaskFlipper;
    private TextView superMemberDefaultText;
    private TextView memberCenterDefaultText;
    private LinearLayout walletLayoutFirst;
    private LinearLayout pointsLayout;
    private LinearLayout couponLayout;
    private LinearLayout contentPaddingLayout;
    private LinearLayout headerItemLayout;
    TextView card1ValueText;
    private TextView memberWelfareSubtitleText;
    private ViewFlipper memberRightFlipper;
    /**
     * Target of the creation-center title, the number row and the fallback task page.
     * refreshCreationCenter sets it first from the environment and then from the server. The click
     * handlers read the field when tapped, so they always follow the latest value.
     */
    private String creationCenterUrl;
    /**
     * Opened by the member-rights title row and the default welfare page. refreshMemberRight sets
     * it from the server's grade data, and setDefaultMemberRightB sets it from the environment
     * switch.
     */
    private String memberCenterUrl;
    /**
     * Opened by the receipts row wired in initView. refreshMemberRight takes it from the receipts
     * card data, and setSuperMemberCardInfo sets an environment-specific default.
     */
    private String superMemberUrl;
    /**
     * The shrink half of the UGC pulse, started by the grow half's end listener.
     */
    private AnimatorSet ugcHideAnimator;
    private CardView creationCenterCard;
    private TextView creationTitleText;
    private TextView creationActionText;
    private TextView creationDataFirstText;
    private TextView creationDataSecondText;
    private TextView creationDataThirdText;
    private LinearLayout creationNumLayout;
    private LinearLayout creationNumEmptyLayout;
    private LinearLayout creationDataLayout;
    private LinearLayout creationDataClickLayout;
    private RelativeLayout creationTitleLayout;
    private RelativeLayout creationContentLayout;
    private FrameLayout creationFrame;
    private TextView consumeLevelText;
    private RelativeLayout memberRightLayout;
    private RelativeLayout receiptsLayout;
    private RelativeLayout memberRightTitleLayout;
    private LinearLayout memberCenterContentLayout;
    private LinearLayout memberWelfareContentLayout;
    private TextView receiptsTitleText;
    private TextView receiptsSubtitleText;
    private TextView receiptsLinkText;
    private ImageView receiptsIcon;
    private ImageView memberWelfareIcon;
    private TextView memberWelfareTitleText;
    TextView card2ValueText;
    TextView card3ValueText;
    TextView card4ValueText;
    TextView card1UnitText;
    TextView card2UnitText;
    TextView card3UnitText;
    TextView card4UnitText;
    TextView card1TitleText;
    TextView card2TitleText;
    TextView card3TitleText;
    TextView card4TitleText;
    TextView card1SubtitleText;
    TextView card2SubtitleText;
    TextView card3SubtitleText;
    TextView card4SubtitleText;
    TextView card5ValueText;
    TextView card6ValueText;
    TextView card7ValueText;
    TextView card8ValueText;
    TextView card5UnitText;
    TextView card6UnitText;
    TextView card7UnitText;
    TextView card8UnitText;

    /**
     * Bound to the looper of the thread that constructs the fragment. Each delayed message
     * advances one flipper once, and flipToNext then leaves the flipper rotating on its own
     * interval, so one message is enough to start the rotation.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("7afcb5d137d769e03ff0211ade62bae4", 1) != null) {
                ASMUtils.getInterface("7afcb5d137d769e03ff0211ade62bae4", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Only the two flipper codes do anything here. Any other what value just reaches the
            // default Handler behaviour below.
            switch (msg.what) {
                case UPDATE_VF_MEMBER_RIGHT_B:
                    flipToNext(memberRightFlipper);
                    break;
                case UPDATE_VF_CPCC:
                    flipToNext(creationTaskFlipper);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Callbacks handed to the passenger edit screen that the PassengerInfoEvent handler opens.
     * Locally they do nothing, and isPassengerDataValid returns a fresh default result, so any
     * real behaviour comes only from a forwarded handler.
     */
    public OnPassengerOperateInterface passengerOperateInterface = new OnPassengerOperateInterface() {
        @Override
        public PersonVeryResult isPassengerDataValid(String uid, CtripPassengerModel passenger) {
            if (ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 4) != null) {
                return (PersonVeryResult) ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 4).accessFunc(4, new Object[]{uid, passenger}, this);
            }
            return new PersonVeryResult();
        }

        @Override
        public void onPassengerAddClicked(String uid, CtripPassengerModel passenger) {
            if (ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 2) != null) {
                ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 2).accessFunc(2, new Object[]{uid, passenger}, this);
            }
        }

        @Override
        public void onPassengerDeleteClicked(String uid, int type) {
            if (ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 1) != null) {
                ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 1).accessFunc(1, new Object[]{uid, type}, this);
            }
        }

        @Override
        public void onPassengerEditClicked(String uid, CtripPassengerModel passenger) {
            if (ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 3) != null) {
                ASMUtils.getInterface("14b784cb607a158321e1a59295f2ee98", 3).accessFunc(3, new Object[]{uid, passenger}, this);
            }
        }
    };

    /**
     * Display options used only for the UGC image. Empty URIs, failed loads and loads in progress
     * all show the same placeholder resource. Images are cached in memory and on disk, decoded as
     * full ARGB_8888 bitmaps, centre-cropped, and rounded with parameters built from 8 dp and 0
     * dp. Tap-to-retry is off.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(1157759402)
            .showImageOnFail(1157759402)
            .showImageOnLoading(1157759402)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.ARGB_8888)
            .setTapToRetryEnabled(false)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .setRoundParams(new RoundParams(DeviceInfoUtil.getPixelFromDip(8.0F), DeviceInfoUtil.getPixelFromDip(0.0F), -1).setIgnoreFade(true))
            .build();

    /**
     * The base class binds its own views first. Fields declared there, such as svHeadBcg,
     * ivAvatarGrade and tvAvatarLabel, are then looked up again in this layout. Every later method
     * assumes these references are set, so this must run before initView or any refresh hook.
     */
    @Override
    protected void initViewId(View view) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 2) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 2).accessFunc(2, new Object[]{view}, this);
            return;
        }
        super.initViewId(view);
        svHeadBcg = (MyCtripHomeSurfaceView) $(view, 1158218291);
        liveChatIcon = (ImageView) $(view, 1158218684);
        liveChatIconSecond = (ImageView) $(view, 1158218678);
        walletLayoutFirst = (LinearLayout) $(view, 1158218724);
        contentPaddingLayout = (LinearLayout) $(view, 1158218124);
        ivAvatarGrade = (ImageView) $(view, 1158218133);
        avatarLayout = (RelativeLayout) $(view, 1158218131);
        tvAvatarLabel = (TextView) $(view, 1158218688);
        verifyStatusText = (TextView) $(view, 1158218136);
        messageCountText = (TextView) $(view, 1158218148);
        browseCountText = (TextView) $(view, 1158218152);
        experienceText = (TextView) $(view, 1158218155);
        couponCountText = (TextView) $(view, 1158218158);
        messageLabelText = (TextView) $(view, 1158218149);
        browseLabelText = (TextView) $(view, 1158218153);
        experienceLabelText = (TextView) $(view, 1158218156);
        couponLabelText = (TextView) $(view, 1158218159);
        orderTipsLayout = (LinearLayout) $(view, 1158218180);
        pointsLayout = (LinearLayout) $(view, 1158218154);
        couponLayout = (LinearLayout) $(view, 1158218157);
        consumeLevelText = (TextView) $(view, 1158218778);
        memberCenterContentLayout = (LinearLayout) $(view, 1158218292);
        vipUpgradeText = (TextView) $(view, 1158218299);
        memberCenterLayout = (RelativeLayout) $(view, 1158218293);
        superMemberLayout = (RelativeLayout) $(view, 1158218296);
        vipGradeImage = (ImageView) $(view, 1158218294);
        superMemberIcon = (ImageView) $(view, 1158218297);
        superMemberAmountText = (TextView) $(view, 1158218526);
        // These two text views are inflated without a parent so they can move in and out of
        // flippers. Each becomes the first page of its flipper in the default path and on the
        // first refresh. An attempt to add one while it still has a parent throws
        // IllegalStateException, which refreshMemberCenter and refreshSuperMember catch.
        superMemberDefaultText = (TextView) LayoutInflater.from(getContext()).inflate(1157824640, null);
        memberCenterDefaultText = (TextView) LayoutInflater.from(getContext()).inflate(1157824640, null);
        memberCenterAmountText = (TextView) $(view, 1158218685);
        // The order-tip flipper is filled by updateSimpleOrderTips, and its visibility doubles as
        // the shown/hidden state for the tips.
        orderTipFlipper = (ViewFlipper) $(view, 1158218175);
        memberCenterFlipper = (ViewFlipper) $(view, 1158218686);
        superMemberFlipper = (ViewFlipper) $(view, 1158218687);
        orderCard = (CardView) $(view, 1158218162);
        senateCard = (CardView) $(view, 1158218214);
        toDoAddButton = (TextView) $(view, 1158218220);
        commonInfoContainer = (LinearLayout) $(view, 1158218224);
        commonInfoCard = (CardView) $(view, 1158218221);
        commonInfoLayout = (RelativeLayout) $(view, 1158218222);
        commonInfoTitleText = (TextView) $(view, 1158218223);
        toDoCard = (CardView) $(view, 1158218231);
        toDoTitleText = (TextView) $(view, 1158218233);
        redebitLayout = (LinearLayout) $(view, 1158218239);
        redebitIcon = (ImageView) $(view, 1158218240);
        redebitTitleText = (TextView) $(view, 1158218241);
        redebitSubtitleText = (TextView) $(view, 1158218243);
        redebitSummaryText = (TextView) $(view, 1158218242);
        redebitLinkText = (TextView) $(view, 1158218244);
        repaymentLayout = (LinearLayout) $(view, 1158218245);
        repaymentTitleText = (TextView) $(view, 1158218247);
        repaymentIcon = (ImageView) $(view, 1158218246);
        repaymentSubtitleText = (TextView) $(view, 1158218248);
        repaymentSummaryText = (TextView) $(view, 1158218249);
        repaymentLinkText = (TextView) $(view, 1158218250);
        repaymentOpButtonSecond = (TextView) $(view, 1158218251);
        repaymentOpButtonFirst = (TextView) $(view, 1158218252);
        creditLayout = (LinearLayout) $(view, 1158218253);
        creditIcon = (ImageView) $(view, 1158218254);
        creditTitleText = (TextView) $(view, 1158218255);
        creditSubtitleText = (TextView) $(view, 1158218256);
        creditSummaryText = (TextView) $(view, 1158218257);
        creditLinkText = (TextView) $(view, 1158218258);
        creditOpButtonFirst = (TextView) $(view, 1158218259);
        creditOpButtonSecond = (TextView) $(view, 1158218260);
        leaderCard = (CardView) $(view, 1158218225);
        leaderLayout = (RelativeLayout) $(view, 1158218226);
        microIcon = (ImageView) $(view, 1158218227);
        leaderTitleText = (TextView) $(view, 1158218229);
        leaderSubtitleText = (TextView) $(view, 1158218230);
        interestCard = (CardView) $(view, 1158218261);
        mktRightLayout = (RelativeLayout) $(view, 1158218262);
        mktRightContainerFirst = (LinearLayout) $(view, 1158218267);
        mktRightHeadlineText = (TextView) $(view, 1158218263);
        interestView = (MyInterestView) $(view, 1158218265);
        mktRightContainerSecond = (LinearLayout) $(view, 1158218266);
        memberRightLayout = (RelativeLayout) $(view, 1158218766);
        receiptsLayout = (RelativeLayout) $(view, 1158218767);
        memberRightTitleLayout = (RelativeLayout) $(view, 1158218773);
        memberWelfareContentLayout = (LinearLayout) $(view, 1158218772);
        receiptsTitleText = (TextView) $(view, 1158218769);
        receiptsSubtitleText = (TextView) $(view, 1158218770);
        receiptsLinkText = (TextView) $(view, 1158218771);
        receiptsIcon = (ImageView) $(view, 1158218768);
        memberWelfareIcon = (ImageView) $(view, 1158218774);
        memberWelfareTitleText = (TextView) $(view, 1158218775);
        memberWelfareSubtitleText = (TextView) $(view, 1158218776);
        // The rights flipper holds either the single welfare page from showMemberWelfareCard or
        // the number and headline pages built by refreshMemberRight.
        memberRightFlipper = (ViewFlipper) $(view, 1158218777);
        fintechCard = (CardView) $(view, 1158218268);
        financialHeadlineText = (TextView) $(view, 1158218270);
        financialLayoutFirst = (RelativeLayout) $(view, 1158218269);
        financialContentFirst = (RelativeLayout) $(view, 1158218271);
        financialLayoutSecond = (RelativeLayout) $(view, 1158218276);
        financialTitleFirst = (TextView) $(view, 1158218273);
        financialTitleSecond = (TextView) $(view, 1158218278);
        financialSubtitleFirst = (TextView) $(view, 1158218274);
        financialSubtitleSecond = (TextView) $(view, 1158218279);
        fintechIconFirst = (ImageView) $(view, 1158218272);
        fintechIconSecond = (ImageView) $(view, 1158218277);
        financialLinkFirst = (TextView) $(view, 1158218275);
        financialLinkSecond = (TextView) $(view, 1158218280);
        moreToolsText = (TextView) $(view, 1158218212);
        moreToolsLayout = (RelativeLayout) $(view, 1158218210);
        moreToolsLayoutSecond = (RelativeLayout) $(view, 1158218738);
        remindContentLayout = (RelativeLayout) $(view, 1158218219);
        emptyRemindLayout = (RelativeLayout) $(view, 1158217929);
        headerItemLayout = (LinearLayout) $(view, 1158218146);
        headerItemLayoutSecond = (LinearLayout) $(view, 1158218142);
        headerItemLayoutThird = (LinearLayout) $(view, 1158218144);
        headerItemText = (TextView) $(view, 1158218143);
        accountInfoLayout = (LinearLayout) $(view, 1158218137);
        walletContentLayout = (LinearLayout) $(view, 1158218193);
        walletEmptyLayout = (LinearLayout) $(view, 1158218188);
        walletTipLayout = (LinearLayout) $(view, 1158218732);
        walletCardLayoutFirst = (RelativeLayout) $(view, 1158218189);
        walletCardLayoutSecond = (RelativeLayout) $(view, 1158218190);
        walletCardLayoutThird = (RelativeLayout) $(view, 1158218191);
        walletCardLayoutFourth = (RelativeLayout) $(view, 1158218192);
        walletCardLayoutFifth = (RelativeLayout) $(view, 1158218733);
        walletCardLayoutSixth = (RelativeLayout) $(view, 1158218734);
        walletCardLayoutSeventh = (RelativeLayout) $(view, 1158218735);
        walletCardLayoutEighth = (RelativeLayout) $(view, 1158218736);

        //初始化钱包卡片
        card1ValueText = (TextView) $(walletCardLayoutFirst, 1158218673);
        // All eight wallet card layouts reuse the same child ids, so every lookup is scoped to its
        // own card layout rather than the whole view. Cards five to eight have no tag view and
        // bind only four fields.
        card1UnitText = (TextView) $(walletCardLayoutFirst, 1158218674);
        card1TitleText = (TextView) $(walletCardLayoutFirst, 1158218675);
        card1SubtitleText = (TextView) $(walletCardLayoutFirst, 1158218676);
        card1TagText = (TextView) $(walletCardLayoutFirst, 1158218677);

        card2ValueText = (TextView) $(walletCardLayoutSecond, 1158218673);
        card2UnitText = (TextView) $(walletCardLayoutSecond, 1158218674);
        card2TitleText = (TextView) $(walletCardLayoutSecond, 1158218675);
        card2SubtitleText = (TextView) $(walletCardLayoutSecond, 1158218676);
        card2TagText = (TextView) $(walletCardLayoutSecond, 1158218677);

        card3ValueText = (TextView) $(walletCardLayoutThird, 1158218673);
        card3UnitText = (TextView) $(walletCardLayoutThird, 1158218674);
        card3TitleText = (TextView) $(walletCardLayoutThird, 1158218675);
        card3SubtitleText = (TextView) $(walletCardLayoutThird, 1158218676);
        card3TagText = (TextView) $(walletCardLayoutThird, 1158218677);

        card4ValueText = (TextView) $(walletCardLayoutFourth, 1158218673);
        card4UnitText = (TextView) $(walletCardLayoutFourth, 1158218674);
        card4TitleText = (TextView) $(walletCardLayoutFourth, 1158218675);
        card4SubtitleText = (TextView) $(walletCardLayoutFourth, 1158218676);
        card4TagText = (TextView) $(walletCardLayoutFourth, 1158218677);

        card5ValueText = (TextView) $(walletCardLayoutFifth, 1158218673);
        card5UnitText = (TextView) $(walletCardLayoutFifth, 1158218674);
        card5TitleText = (TextView) $(walletCardLayoutFifth, 1158218675);
        card5SubtitleText = (TextView) $(walletCardLayoutFifth, 1158218676);

        card6ValueText = (TextView) $(walletCardLayoutSixth, 1158218673);
        card6UnitText = (TextView) $(walletCardLayoutSixth, 1158218674);
        card6TitleText = (TextView) $(walletCardLayoutSixth, 1158218675);
        card6SubtitleText = (TextView) $(walletCardLayoutSixth, 1158218676);

        card7ValueText = (TextView) $(walletCardLayoutSeventh, 1158218673);
        card7UnitText = (TextView) $(walletCardLayoutSeventh, 1158218674);
        card7TitleText = (TextView) $(walletCardLayoutSeventh, 1158218675);
        card7SubtitleText = (TextView) $(walletCardLayoutSeventh, 1158218676);

        card8ValueText = (TextView) $(walletCardLayoutEighth, 1158218673);
        card8UnitText = (TextView) $(walletCardLayoutEighth, 1158218674);
        card8TitleText = (TextView) $(walletCardLayoutEighth, 1158218675);
        card8SubtitleText = (TextView) $(walletCardLayoutEighth, 1158218676);

        // The UGC card starts with whatever visibility the layout gives it. onResume,
        // onHiddenChanged and the UgcCardEvent handler later show or hide it.
        ugcCard = (CardView) $(view, 1158218679);
        ugcTitleText = (TextView) $(view, 1158218681);
        ugcSubtitleText = (TextView) $(view, 1158218682);
        ugcTagText = (TextView) $(view, 1158218683);
        ugcImage = (ImageView) $(view, 1158218680);
        creationTitleLayout = (RelativeLayout) $(view, 1158218741);
        creationFrame = (FrameLayout) $(view, 1158218744);
        creationCenterCard = (CardView) $(view, 1158218740);
        creationTitleText = (TextView) $(view, 1158218742);
        creationActionText = (TextView) $(view, 1158218743);
        creationNumEmptyLayout = (LinearLayout) $(view, 1158218745);
        creationNumLayout = (LinearLayout) $(view, 1158218746);
        creationContentLayout = (RelativeLayout) $(view, 1158218750);
        creationDataLayout = (LinearLayout) $(view, 1158218757);
        creationDataClickLayout = (LinearLayout) $(view, 1158218759);
        // The creation-task flipper gets one page per task from showCreationTasks or
        // showCreationCenterTasks, and refreshHandler advances it.
        creationTaskFlipper = (ViewFlipper) $(view, 1158218756);
        creationDataFirstText = (TextView) $(view, 1158218760);
        creationDataSecondText = (TextView) $(view, 1158218761);
        creationDataThirdText = (TextView) $(view, 1158218762);
    }

    /**
     * Sets the bottom padding for the tab-bar overlay, sizes the tool grids, and routes most
     * clicks to onClick. It then fills every section with defaults so the screen is complete
     * before any data arrives.
     */
    @Override
    protected void initView(final View view, final Context context) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 3) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 3).accessFunc(3, new Object[]{view, context}, this);
            return;
        }
        super.initView(view, context);

        // This is the height that the home tab bar covers at the bottom, fetched through the Bus.
        // A result that is not an Integer counts as 0, and a negative one is clamped to 0. With
        // 120 px reported at density 3, the content padding becomes 54 + 120 = 174 px.
        int coverAreaHeight = 0;
        Object coverAreaHeightResult = Bus.callData(context, "home/homeTabbarCoverAreaHeight", new Object[0]);
        if (coverAreaHeightResult instanceof Integer) {
            coverAreaHeight = (int) coverAreaHeightResult;
        }
        if (coverAreaHeight < 0) {
            coverAreaHeight = 0;
        }
        contentPaddingLayout.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(18.0F) + coverAreaHeight);
        // The wallet block gets a larger base gap, 35 dp plus the same overlay height. At density
        // 3 with 120 px reported, that is 105 + 120 = 225 px.
        walletLayoutFirst.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(35.0F) + coverAreaHeight);

        // Both tool grids span the screen width minus 30 dp, which is 1080 − 90 = 990 px on a 1080
        // px screen at density 3. They also share the same item layout, so the logged-in and
        // logged-out grids line up.
        mMyCtripToolView2.setWidth(getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(30.0F));
        mMyCtripToolView2.setLayout(1157824591);
        myUnLoginCtripToolView2.setWidth(getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(30.0F));
        myUnLoginCtripToolView2.setLayout(1157824591);
        // These views all share this fragment's onClick, which dispatches on view id. The receipts
        // row and the rights title row below get their own listeners instead.
        tvAvatarLabel.setOnClickListener(this);
        liveChatIcon.setOnClickListener(this);
        liveChatIconSecond.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        senateCard.setOnClickListener(this);
        vipUpgradeText.setOnClickListener(this);
        verifyStatusText.setOnClickListener(this);
        memberCenterLayout.setOnClickListener(this);
        superMemberLayout.setOnClickListener(this);
        moreToolsLayout.setOnClickListener(this);
        moreToolsLayoutSecond.setOnClickListener(this);
        toDoAddButton.setOnClickListener(this);
        emptyRemindLayout.setOnClickListener(this);
        walletCardLayoutFirst.setOnClickListener(this);
        walletCardLayoutSecond.setOnClickListener(this);
        walletCardLayoutThird.setOnClickListener(this);
        walletCardLayoutFourth.setOnClickListener(this);
        walletCardLayoutFifth.setOnClickListener(this);
        walletCardLayoutSixth.setOnClickListener(this);
        walletCardLayoutSeventh.setOnClickListener(this);
        walletCardLayoutEighth.setOnClickListener(this);
        // superMemberUrl is read at tap time, so whichever of refreshMemberRight or
        // setSuperMemberCardInfo ran last decides the target. Until one of them runs it is null.
        receiptsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("eb78e7789a58c4f58eca911dfb3fcf5e", 1) != null) {
                    ASMUtils.getInterface("eb78e7789a58c4f58eca911dfb3fcf5e", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logTrace("c_myctrip_svip", null);
                UrlOpener.open(MyCtripHomeFragmentB.this.getActivity(), superMemberUrl, "");
            }
        });
        // Uses memberCenterUrl as it stands when tapped. It is the same field the default welfare
        // page opens.
        memberRightTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("fa0680dcb3a550dea780ed77ab7a366e", 1) != null) {
                    ASMUtils.getInterface("fa0680dcb3a550dea780ed77ab7a366e", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logTrace("c_myctrip_mod_topright_title", null);
                UrlOpener.open(getActivity(), memberCenterUrl, null);
            }
        });
        // The reminder area starts in its empty state. Only a RemindInfoEvent that leaves at least
        // one of the five cards visible switches it to the content layout.
        emptyRemindLayout.setVisibility(View.VISIBLE);
        remindContentLayout.setVisibility(View.GONE);
        // Caps the third card's value at five characters. TextView applies its filters in setText,
        // so this limit also covers what refreshTipListB writes later.
        card3ValueText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        // The animated header surface is used only when the config switch is on and the device's
        // API level is above 23. Otherwise the title area gets a static background and the surface
        // stays GONE. Because onResume, onHiddenChanged and onPause check that it is VISIBLE, its
        // listener is then never registered.
        if (MyCtripConfig.isHeadSurfaceEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            rlTitleBcg.setBackground(null);
            svHeadBcg.setVisibility(View.VISIBLE);
        } else {
            rlTitleBcg.setBackgroundResource(1157759084);
            svHeadBcg.setVisibility(View.GONE);
        }

        // The style refreshes rely on the views bound in initViewId. setDefaultMyWallet runs last,
        // so the wallet shows placeholders until tip data arrives.
        showTopImageInfo();
        updateOrderIcon();
        updateMicroIcon();

        // The tool items come from the helper's stored list. updateToolBar may swap the eighth
        // item and renders it after a short delay.
        updateToolBar(AboutCtripHelper.getToolBarItems());

        // Moves the settings icons to the right edge and hides the message entry for this layout.
        adjustLoginTitleLayout();

        setDefaultMyWallet();
    }

    /**
     * Puts the super-member block back to one fixed label and one default flipper page, and
     * rebinds its click to the generic super-member landing page. refreshSuperMember calls it when
     * a page cannot be added.
     */
    public void setDefaultSuperMember() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 4) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 4).accessFunc(4, new Object[0], this);
            return;
        }
        superMemberAmountText.setText("超级会员");
        superMemberDefaultText.setText("8类权益年省千元");
        // Clearing first detaches whatever pages were there, including the default text, so adding
        // it back cannot throw for an existing parent.
        superMemberFlipper.removeAllViews();
        superMemberFlipper.addView(superMemberDefaultText);
        superMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("532fe8d92a897b1d2d8144d1134c1689", 1) != null) {
                    ASMUtils.getInterface("532fe8d92a897b1d2d8144d1134c1689", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                gotoSuperMemberPage();
            }
        });
    }

    /**
     * Puts the member-center block back to its fixed title, the user's grade icon and a single
     * default page. Its click logs and then calls gotoMyMoreRight. refreshMemberCenter falls back
     * to this whenever its summary is incomplete.
     */
    public void setDefaultMemberCenter() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 5) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 5).accessFunc(5, new Object[0], this);
            return;
        }
        memberCenterAmountText.setText("会员中心");
        UserInfoViewModel model = CtripLoginManager.getUserModel();
        // With no user model, grade 0 is passed to the icon lookup.
        vipGradeImage.setImageResource(getVipGrageResource(model != null ? model.vipGrade : 0));
        memberCenterDefaultText.setText("签到·任务·领免费权益");
        memberCenterFlipper.removeAllViews();
        memberCenterFlipper.addView(memberCenterDefaultText);
        memberCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("e8f76f53d0a5673385fba62173d265e0", 1) != null) {
                    ASMUtils.getInterface("e8f76f53d0a5673385fba62173d265e0", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logTrace("c_myctrip_mod_topright", null);
                gotoMyMoreRight();
            }
        });
    }

    /**
     * Prefers the cached member-summary JSON. The first MemberRight entry with non-empty Content
     * is parsed and rendered by refreshMemberRight, and the method returns. Only when the cache is
     * empty, does not parse into a response with a list, or has no such entry does it build the
     * default welfare and super-member cards. Both onResume and onHiddenChanged call it for
     * logged-in users.
     */
    public void setDefaultMemberRightB() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 6) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 6).accessFunc(6, new Object[0], this);
            return;
        }
        GetMemberSummaryInfo.GetMemberSummaryInfoResponse response = null;
        String cacheData = MyCtripCache.getInstance().getMemberSummaryJson();
        if (!StringUtil.emptyOrNull(cacheData)) {
            response = (GetMemberSummaryInfo.GetMemberSummaryInfoResponse) JsonUtils.parse(cacheData, GetMemberSummaryInfo.GetMemberSummaryInfoResponse.class);
        }
        if (response != null && response.MemberAssetSummaries != null) {
            for (GetMemberSummaryInfo.MemberAssetSummary assetSummary : response.MemberAssetSummaries) {
                if ("MemberRight".equalsIgnoreCase(assetSummary.AssetType) && !StringUtil.emptyOrNull(assetSummary.Content)) {
                    // If this parse gives null, refreshMemberRight still runs. It clears the
                    // rights flipper, shows the rights layout, and leaves the receipts card as it
                    // was.
                    GetMemberSummaryInfo.MemberRight rights = (GetMemberSummaryInfo.MemberRight) JsonUtils.parse(assetSummary.Content, GetMemberSummaryInfo.MemberRight.class);
                    refreshMemberRight(rights);
                    return;
                }
            }
        }

        // Fallback path. The rights layout takes the place of the member-center content, and shows
        // the user's grade icon and remark, or the plain-member label when there is no user model.
        memberRightLayout.setVisibility(View.VISIBLE);
        memberCenterContentLayout.setVisibility(View.GONE);
        UserInfoViewModel model = CtripLoginManager.getUserModel();
        memberWelfareIcon.setImageResource(getVipGrageResource(model != null ? model.vipGrade : 0));
        memberWelfareTitleText.setText(model != null ? model.vipGradeRemark : "普通会员");
        memberWelfareSubtitleText.setText("会员中心");
        // The member-center link depends only on the test/production switch. No pushcode is added
        // in test.
        if (Env.isTestEnv()) {
            memberCenterUrl = "https://m.fat30.qa.travel.example/webapp/member/index?isHideNavBar=YES";
        } else {
            memberCenterUrl = "https://m.travel.example/webapp/member/index?isHideNavBar=YES&pushcode=mytrip001";
        }
        // Welfare page first, then the receipts card defaults. Between them they set both URLs the
        // two rows open.
        showMemberWelfareCard();
        setSuperMemberCardInfo();
    }

    /**
     * Called by the Handler four seconds after content is set. With zero or one page there is
     * nothing to rotate, so flipping stops. With two or more pages the flipper moves on once right
     * away and then keeps flipping on its own interval. A null flipper is ignored.
     */
    private void flipToNext(ViewFlipper vf) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 7) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 7).accessFunc(7, new Object[]{vf}, this);
            return;
        }
        if (vf != null) {
            if (vf.getChildCount() <= 1) {
                vf.stopFlipping();
            } else {
                vf.showNext();
                vf.startFlipping();
            }
        }
    }

    /**
     * Stops a flipper only while it is flipping. Null or idle flippers are left alone, so the
     * pause and hide callbacks can call this at any time.
     */
    private void stopFlipperIfRunning(ViewFlipper viewFlipper) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 8) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 8).accessFunc(8, new Object[]{viewFlipper}, this);
            return;
        }
        if (viewFlipper != null && viewFlipper.isFlipping()) {
            viewFlipper.stopFlipping();
        }
    }

    /**
     * The base handler runs first for the ids it knows, and then this switch handles the views
     * wired in initView. Ids not listed here do nothing more.
     */
    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 9) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 9).accessFunc(9, new Object[]{view}, this);
            return;
        }
        super.onClick(view);
        switch (view.getId()) {
            //在线客服
            case 1158218684:
            // Both customer-service icons, one per title-bar state, open the same chat route.
            case 1158218678:
                UrlOpener.open(getActivity(), "ctrip://wireless/livechat_push", "");
                break;

            case 1158218299:
                gotoSuperMemberPage();
                break;

            // The verify label opens the real-name page with a fixed source and scene in the
            // route.
            case 1158218136:
                UBTLogUtil.logAction("c_myctrip_accountverified", null);
                UrlOpener.open(getActivity(), "/rn_wallet/_crn_config?CRNModuleName=rn_wallet&CRNType=1&initialPage=realname&source=11&sceneid=ctrip_myctrip_realname_bar", null);
                break;

            // Both more-tools entries require a member login. The VIP flag only changes the isVIP
            // value passed to the full tool list page. Logged-out taps go to login.
            case 1158218210:
            case 1158218738:
                if (User.isMemberLogin()) {
                    UBTLogUtil.logAction("c_myctrip_more", null);
                    if (isVip()) {
                        UrlOpener.open(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=allToolBarsPage&CRNType=1&isVIP=1", null);
                    } else {
                        UrlOpener.open(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=allToolBarsPage&CRNType=1&isVIP=0", null);
                    }
                } else {
                    gotoLoginPage();
                }
                break;

            // The add button and the empty-reminder placeholder both open the card list page, so
            // an empty reminder area still leads somewhere.
            case 1158218220:
            case 1158217929:
                UrlOpener.open(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=cardsListPageNew&CRNType=1", null);
                break;

            case 1158218154:
                UBTLogUtil.logAction("c_point", null);
                gotoMyIntegral();
                break;

            case 1158218157:
                UBTLogUtil.logAction("c_myctrip_coupon", null);
                gotoCoupon();
                break;

            // Each wallet card exists twice in the layout, and both ids of a pair read the tag of
            // the first-row card, which refreshTipListB sets to the tip code. A null tag routes
            // nowhere. If the red tag was showing, its code and the current time are saved as the
            // last red-dot click so refreshTipList/B log the next red-dot display once. INVISIBLE
            // keeps the tag's space, so the card does not reflow.
            case 1158218189:
            case 1158218733:
                if (User.isMemberLogin()) {
                    String tag1 = (String) walletCardLayoutFirst.getTag();
                    handleRemindTag(tag1);
                    if (card1TagText.getVisibility() == View.VISIBLE) {
                        MyCtripPrefs.putString("redCode", tag1);
                        MyCtripPrefs.putString("redLastTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                        ResoucesUtils.setVisibility(card1TagText, View.INVISIBLE);
                    }
                } else {
                    gotoLoginPage();
                }
                break;

            // Same flow for the second card pair, using the second card's tag and badge.
            case 1158218190:
            case 1158218734:
                if (User.isMemberLogin()) {
                    String tag2 = (String) walletCardLayoutSecond.getTag();
                    handleRemindTag(tag2);
                    if (card2TagText.getVisibility() == View.VISIBLE) {
                        MyCtripPrefs.putString("redCode", tag2);
                        MyCtripPrefs.putString("redLastTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                        ResoucesUtils.setVisibility(card2TagText, View.INVISIBLE);
                    }
                } else {
                    gotoLoginPage();
                }
                break;

            // Same flow for the third card pair.
            case 1158218191:
            case 1158218735:
                if (User.isMemberLogin()) {
                    String tag3 = (String) walletCardLayoutThird.getTag();
                    handleRemindTag(tag3);
                    if (card3TagText.getVisibility() == View.VISIBLE) {
                        MyCtripPrefs.putString("redCode", tag3);
                        MyCtripPrefs.putString("redLastTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                        ResoucesUtils.setVisibility(card3TagText, View.INVISIBLE);
                    }
                } else {
                    gotoLoginPage();
                }
                break;

            // Same flow for the fourth card pair.
            case 1158218192:
            case 1158218736:
                if (User.isMemberLogin()) {
                    String tag4 = (String) walletCardLayoutFourth.getTag();
                    handleRemindTag(tag4);
                    if (card4TagText.getVisibility() == View.VISIBLE) {
                        MyCtripPrefs.putString("redCode", tag4);
                        MyCtripPrefs.putString("redLastTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                        ResoucesUtils.setVisibility(card4TagText, View.INVISIBLE);
                    }
                } else {
                    gotoLoginPage();
                }
                break;

            // Taps on these avatar-area ids only record a trace. Any navigation for them has to
            // come from the base handler that ran first.
            case 1158218132:
            case 1158218135:
                UBTLogUtil.logTrace("c_myctrip_mystar", null);
                break;

            case 1158218688:
                UBTLogUtil.logTrace("c_myctrip_rightmystar", null);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the super-member landing page with a test or production link chosen by the environment
     * switch. The vip-upgrade label and the default super-member click both lead here.
     */
    private void gotoSuperMemberPage() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 10) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 10).accessFunc(10, new Object[0], this);
            return;
        }
        String superMembershipUrl = Env.isTestEnv() ? "http://contents.fat411.qa.travel.example/buildingblocksweb/special/membershipcard/landing.html?popup=close&ishidenavbar=yes&pushcode=fyyx00002"
                : "https://contents.travel.example/buildingblocksweb/special/membershipcard/landing.html?popup=close&ishidenavbar=yes&pushcode=fyyx00002";
        UrlOpener.open(getActivity(), superMembershipUrl, null);
    }

    /**
     * Hides the message box and its center entry, and pins both settings icons (logged-in and
     * logged-out) to the parent's right edge. The params are set again so the added rule takes
     * effect on the next layout.
     */
    private void adjustLoginTitleLayout() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 11) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 11).accessFunc(11, new Object[0], this);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSetting.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivSettingNonLogin.getLayoutParams();
        messageBox.setVisibility(View.GONE);
        cmMessageCenter.setVisibility(View.GONE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivSetting.setLayoutParams(layoutParams);
        ivSettingNonLogin.setLayoutParams(layoutParams2);
    }

    /**
     * Called from initView and as a base hook. It may change the list, posts the grid render, and
     * checks the message center right away.
     */
    @Override
    protected void updateToolBar(final List<ToolBarItem> data) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 12) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 12).accessFunc(12, new Object[]{data}, this);
            return;
        }
        //判断是否学生，如果是学生替换第8个工具
        if (MyCtripPrefs.getBoolean("IS_STUDENT", false) && data != null && data.size() >= 8) {
            // The student item replaces index 7 of the caller's list in place. A list with fewer
            // than eight items is left alone, and any other holder of the same list also sees the
            // student item from now on.
            ToolBarItem student = new ToolBarItem();
            student.title = "学生权益";
            student.metricCode = "c_myctrip_more_studentrights";
            student.imgUrl = "https://images4.travel.example/target/0zc3a120008f2ul8u6D86.png";
            student.vipImgUrl = "https://images4.travel.example/target/0zc3a120008f2ul8u6D86.png";
            student.linkUrl = "https://m.travel.example/webapp/market-app/wechat/campus?activityid=MKT_GROUPBUY_1618885265595&pushcode=campus";

            data.set(7, student);
        }
        // Rendering is posted to the UI thread with a 200 ms delay. The context and view check
        // makes the render a no-op if the fragment was detached in the meantime.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("facb6d990b2c8e6c2c65a2e565dfb24d", 1) != null) {
                    ASMUtils.getInterface("facb6d990b2c8e6c2c65a2e565dfb24d", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if (getContext() == null || mMyCtripToolView2 == null) {
                    return;
                }
                // Only non-VIP members of normal grade get the standard style. VIPs and higher
                // grades get refreshSuper. The logged-out grid below always uses the standard
                // style.
                if (!isVip() && getGrade() == GradeEnum.GRADE_NORMAL) {
                    mMyCtripToolView2.refresh(data);
                } else {
                    mMyCtripToolView2.refreshSuper(data);
                }
                mMyCtripToolView2.requestLayout();

                myUnLoginCtripToolView2.refresh(data);
                myUnLoginCtripToolView2.requestLayout();
            }
        }, 200L);
        // This runs immediately, before the delayed render above.
        checkMessageCenter();
    }

    /**
     * Called from initView and as a base hook. It resets the fixed header labels, sets the default
     * header height to 292 dp (which getTitleBcgDefaultHeight then returns), and reapplies the
     * fixed styles of the order, micro, to-do and fintech sections.
     */
    @Override
    protected void showTopImageInfo() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 13) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 13).accessFunc(13, new Object[0], this);
            return;
        }
        vipUpgradeText.setText("超级会员");
        // The consume-level badge is shown only when a title exists. updateUserAccountInfo narrows
        // the nickname in the same case.
        if (!StringUtil.emptyOrNull(getConsumeLevelTitle())) {
            consumeLevelText.setText(getConsumeLevelTitle());
            consumeLevelText.setVisibility(View.VISIBLE);
        } else {
            consumeLevelText.setVisibility(View.GONE);
        }
        // At density 3, 292 dp is 876 px. updateTitleBcgHeight never lets the header shrink below
        // this value.
        titleBcgDefaultHeight = DeviceInfoUtil.getPixelFromDip(292.0F);
        refreshOrderAndStyles();
        refreshSuperStyle();
        updateMicroIcon();
        refreshToDoStyle();
        refreshFintechStyle();
        // The true argument does not matter, because updateTitleBar reads the login state itself.
        updateTitleBar(true);
    }

    /**
     * Shows the wallet tip strip and the card layout that refreshTipListB also uses, and hides the
     * content layout that refreshTipList uses. It then writes fixed placeholder figures into all
     * eight cards, so both wallet styles start from the same placeholders.
     */
    protected void setDefaultMyWallet() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 14) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 14).accessFunc(14, new Object[0], this);
            return;
        }
        walletTipLayout.setVisibility(View.VISIBLE);
        walletContentLayout.setVisibility(View.GONE);
        walletEmptyLayout.setVisibility(View.VISIBLE);
        card1ValueText.setText("3.3%");
        card1UnitText.setText("+");
        card1TitleText.setText("财富精选");
        card1SubtitleText.setText("灵活稳健");
        card2ValueText.setText("666");
        card2UnitText.setText("券");
        card2TitleText.setText("拿去花");
        card2SubtitleText.setText("先享后付");
        card3ValueText.setText("20");
        card3UnitText.setText("万");
        card3TitleText.setText("借钱");
        card3SubtitleText.setText("最高额度");
        card4ValueText.setText("50");
        card4UnitText.setText("万");
        card4TitleText.setText("白金卡");
        card4SubtitleText.setText("最高额度");

        // Cards five to eight repeat the first four placeholders. refreshTipListB never writes
        // them, so they keep these values.
        card5ValueText.setText("3.3%");
        card5UnitText.setText("+");
        card5TitleText.setText("财富精选");
        card5SubtitleText.setText("灵活稳健");
        card6ValueText.setText("666");
        card6UnitText.setText("券");
        card6TitleText.setText("拿去花");
        card6SubtitleText.setText("先享后付");
        card7ValueText.setText("20");
        card7UnitText.setText("万");
        card7TitleText.setText("借钱");
        card7SubtitleText.setText("最高额度");
        card8ValueText.setText("50");
        card8UnitText.setText("万");
        card8TitleText.setText("白金卡");
        card8SubtitleText.setText("最高额度");
    }

    /**
     * Kept as its own step of showTopImageInfo. It currently only reapplies the order icons.
     */
    private void refreshOrderAndStyles() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 17) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 17).accessFunc(17, new Object[0], this);
            return;
        }
        updateOrderIcon();
    }

    /**
     * Overrides the base order icons with this layout's fixed resources for all orders, unpaid,
     * untravelled and unreviewed.
     */
    @Override
    protected void updateOrderIcon() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 18) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 18).accessFunc(18, new Object[0], this);
            return;
        }
        ivAllorder.setImageResource(1157759349);
        ivUnpay.setImageResource(1157759352);
        ivUntravel.setImageResource(1157759356);
        ivUnreview.setImageResource(1157759354);
    }

    /**
     * Sets the fixed micro icon and invalidates the leader card so the new drawable is drawn.
     * showWechatLeadCard calls it again whenever the card is shown.
     */
    protected void updateMicroIcon() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 19) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 19).accessFunc(19, new Object[0], this);
            return;
        }
        microIcon.setImageResource(1157759380);
        leaderCard.invalidate();
    }

    /**
     * Fills the name, upgrade label and verify label for a logged-in member with a user model, and
     * then refreshes the money fields. With no context, no login or no model nothing is touched,
     * so earlier text stays.
     */
    @Override
    protected void updateUserAccountInfo() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 20) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 20).accessFunc(20, new Object[0], this);
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel model = CtripLoginManager.getUserModel();
            if (model != null) {
                String userName;
                // A nickname ending with the under-review marker is skipped in favour of the
                // account name. A generic greeting is used when both are empty.
                if (!StringUtil.emptyOrNull(model.nickName) && !model.nickName.endsWith("[审核中]")) {
                    userName = model.nickName;
                } else if (!StringUtil.emptyOrNull(model.userName)) {
                    userName = model.userName;
                } else {
                    userName = "尊敬的携程用户";
                }

                // With the consume-level badge visible the name gets 108 dp instead of 188 dp,
                // leaving room for the badge on the same line. At density 3 that is 324 px versus
                // 564 px.
                if (!StringUtil.emptyOrNull(getConsumeLevelTitle())) {
                    tvNickName.setMaxWidth(DeviceInfoUtil.getPixelFromDip(108.0F));
                } else {
                    tvNickName.setMaxWidth(DeviceInfoUtil.getPixelFromDip(188.0F));
                }
                // The same name goes to the collapsed title bar, so both places stay in step.
                tvNickName.setText(userName);
                tvTitleNickname.setText(userName);

                if (model.isToOpenVip) {
                    vipUpgradeText.setVisibility(View.VISIBLE);
                } else {
                    vipUpgradeText.setVisibility(View.GONE);
                }
                // The verify label text is fixed. refreshTvIdentify, reached through
                // updateAccountMoneyInfo, decides whether it is visible.
                verifyStatusText.setText("去实名");
                updateAccountMoneyInfo();
            }
        }
    }

    /**
     * Returns early while experienceText is unbound. With a user model, the experience value goes
     * through setCountText's ten-thousand caps. refreshTvIdentify runs even when there is no
     * model.
     */
    @Override
    protected void updateAccountMoneyInfo() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 21) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 21).accessFunc(21, new Object[0], this);
            return;
        }
        UserInfoViewModel model = CtripLoginManager.getUserModel();
        if (experienceText == null) return;
        if (model != null) {
            setCountText(experienceText, "" + model.experience);
        }
        refreshTvIdentify();
    }

    /**
     * top is raised to at least the default header height. With the 292 dp default at density 3
     * (876 px), a request for 600 px becomes 876 px, while 1000 px is kept.
     */
    @Override
    protected void updateTitleBcgHeight(int top, boolean isLogin) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 22) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 22).accessFunc(22, new Object[]{top, (byte) (isLogin ? 1 : 0)}, this);
            return;
        }
        if (top < getTitleBcgDefaultHeight()) {
            top = getTitleBcgDefaultHeight();
        }

        if (isLogin) {
            // For logged-in users with the animated surface shown, the surface is fixed at 222 dp
            // whatever top is. Only the background container follows top.
            if (svHeadBcg != null && svHeadBcg.getVisibility() == View.VISIBLE) {
                if (svHeadBcg.getLayoutParams() != null) {
                    svHeadBcg.getLayoutParams().height = DeviceInfoUtil.getPixelFromDip(222.0F);
                }
            }
        }

        if (rlTitleBcg != null) {
            if (rlTitleBcg.getLayoutParams() != null) {
                rlTitleBcg.getLayoutParams().height = top;
                rlTitleBcg.requestLayout();
            }
        }
    }

    /**
     * Returns the value that showTopImageInfo stored. Before that runs, it is whatever the base
     * class initialised.
     */
    @Override
    protected int getTitleBcgDefaultHeight() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 23) != null) {
            return (Integer) ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 23).accessFunc(23, new Object[0], this);
        }
        return titleBcgDefaultHeight;
    }

    /**
     * The isLogin parameter is not read. The status-bar style comes from the live login state, and
     * that same value is passed as both arguments.
     */
    @Override
    protected void updateTitleBar(boolean isLogin) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 24) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 24).accessFunc(24, new Object[]{(byte) (isLogin ? 1 : 0)}, this);
            return;
        }
        if (CtripLoginManager.isMemberLogin()) {
            updateStatusBar(CtripLoginManager.isMemberLogin(), true);
        } else {
            updateStatusBar(CtripLoginManager.isMemberLogin(), false);
        }
    }

    /**
     * Negative cached counts are shown as 0, so −3 becomes "0". Larger values go through
     * setCountText, so 150000 shows as the over-ten-thousand cap.
     */
    @Override
    protected void updateMyCoupon() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 25) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 25).accessFunc(25, new Object[0], this);
            return;
        }
        InfoCacheModel model = MyctripInfoCache.getInstance().getCacheModel();
        if (couponCountText != null) {
            setCountText(couponCountText, "" + Math.max(model.couponCount, 0));
        }
    }

    /**
     * After the base refresh, the verify label shows only for the not-verified status. Any other
     * status makes it INVISIBLE rather than GONE, so the header row keeps its width.
     */
    @Override
    protected void refreshTvIdentify() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 26) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 26).accessFunc(26, new Object[0], this);
            return;
        }
        super.refreshTvIdentify();
        switch (MyCtripAccountManager.getInstance().getRealNameStatus()) {
            case NOT_VERIFY:
                verifyStatusText.setVisibility(View.VISIBLE);
                break;
            default:
                verifyStatusText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * One of two wallet styles. This one fills the four named shortcut labels in the content
     * layout and hides the card layout. It always switches to the UI thread first.
     */
    @Override
    protected void refreshTipList(final ArrayList<GetRemindInfo.TipItem> list) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 27) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 27).accessFunc(27, new Object[]{list}, this);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("db66869c9282ab16b3c9b29cf9f5002f", 1) != null) {
                    ASMUtils.getInterface("db66869c9282ab16b3c9b29cf9f5002f", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                walletContentLayout.setVisibility(View.VISIBLE);
                walletEmptyLayout.setVisibility(View.GONE);
                // Labels are reset to their defaults first, so a code missing from this response
                // does not keep a title from an earlier one.
                tvNaquhua.setText("拿去花");
                tvJiexianjin.setText("借现金");
                tvCreditCard.setText("白金卡");
                tvMyWealth.setText("理财");
                // Each known code overwrites its label, toggles its red dot and stores its link
                // under a fixed preference key for the matching navigation. Null items and unknown
                // codes are skipped. If a code appears twice, the later entry wins.
                if (list != null && list.size() > 0) {
                    for (GetRemindInfo.TipItem tipItem : list) {
                        if (tipItem == null) continue;
                        if ("ious".equalsIgnoreCase(tipItem.code)) {
                            tvNaquhua.setText(tipItem.title);
                            ResoucesUtils.setVisibility(vNaquhuaRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                            MyCtripPrefs.putString("NaquhuaURL", tipItem.link);
                        } else if ("cash".equalsIgnoreCase(tipItem.code)) {
                            tvJiexianjin.setText(tipItem.title);
                            ResoucesUtils.setVisibility(vJiexianjinRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                            MyCtripPrefs.putString("JiexianjinURL", tipItem.link);
                        } else if ("credit".equalsIgnoreCase(tipItem.code)) {
                            tvCreditCard.setText(tipItem.title);
                            ResoucesUtils.setVisibility(vCreditCardRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                            MyCtripPrefs.putString("CreditCardURL", tipItem.link);
                        } else if ("financing".equalsIgnoreCase(tipItem.code)) {
                            tvMyWealth.setText(tipItem.title);
                            ResoucesUtils.setVisibility(vMyWealthRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                            MyCtripPrefs.putString("MyWealthURL", tipItem.link);
                        } else if ("checkin".equalsIgnoreCase(tipItem.code)) {
                            ResoucesUtils.setVisibility(vSignInRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                        }
                        // The red-dot display is logged at most once per click time. onClick
                        // stores the click time in redLastTime, and the first marked item after
                        // that logs it and copies it to lastTraceTime. Example: a click at time T
                        // leads to one trace with T and the current time, and later items and
                        // refreshes stay silent until a new click writes a new time. Nothing is
                        // logged before the first click.
                        if (tipItem.isTip) {
                            String curLastTime = MyCtripPrefs.getString("redLastTime", "");//点击的时间
                            String lastTraceTime = MyCtripPrefs.getString("lastTraceTime", "");//上一条打印的时间
                            if (!StringUtil.isEmpty(curLastTime) && !curLastTime.equals(lastTraceTime)) {
                                Map<String, Object> paramMap = new HashMap<>();
                                paramMap.put("lastClickTime", curLastTime);
                                paramMap.put("currentShowTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                                UBTLogUtil.logTrace("o_myctrip_finance_reddot", paramMap);
                                MyCtripPrefs.putString("lastTraceTime", curLastTime);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The card style of the wallet. The first four tip items fill cards one to four in list order,
     * their codes become the card tags for onClick, and every item's link is stored for
     * navigation.
     */
    @Override
    protected void refreshTipListB(final ArrayList<GetRemindInfo.TipItem> list) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 28) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 28).accessFunc(28, new Object[]{list}, this);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("7c85277c4bed635489f7d8f872f2d17f", 1) != null) {
                    ASMUtils.getInterface("7c85277c4bed635489f7d8f872f2d17f", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // getResources below needs the fragment to be attached, so a late post after
                // detach does nothing.
                if (!isAdded()) return;
                // Each card is about a quarter of the screen minus a 12 dp gutter. On a 1080 px
                // screen at density 3: (1080 − 36) / 4 = 261 px.
                int tagWidth = (getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.getPixelFromDip(12.0F)) / 4;
                walletContentLayout.setVisibility(View.GONE);
                walletEmptyLayout.setVisibility(View.VISIBLE);
                // With fewer than four items, or a null list, the cards keep their placeholder
                // values and the tags from before. No links are stored in that case.
                if (list == null || list.size() < 4) return;
                GetRemindInfo.TipItem tipItem1 = list.get(0);
                GetRemindInfo.TipItem tipItem2 = list.get(1);
                GetRemindInfo.TipItem tipItem3 = list.get(2);
                GetRemindInfo.TipItem tipItem4 = list.get(3);
                // The tags carry the tip code that onClick later passes to handleRemindTag. The
                // order of the list decides which card opens which feature.
                walletCardLayoutFirst.setTag(tipItem1.code);
                walletCardLayoutSecond.setTag(tipItem2.code);
                walletCardLayoutThird.setTag(tipItem3.code);
                walletCardLayoutFourth.setTag(tipItem4.code);
                card1ValueText.setText(tipItem1.name);
                card1UnitText.setText(tipItem1.unit);
                card1TitleText.setText(tipItem1.title);
                card1SubtitleText.setText(tipItem1.subtitle);
                // The tag is shown only when the item is marked and has tag text. Its end margin
                // is a fifth of the space left beside the value. A 111 px value in a 261 px card
                // gives (261 − 111) / 5 = 30 px. A value wider than the card gives a negative
                // margin.
                if (tipItem1.isTip && !StringUtil.emptyOrNull(tipItem1.tag)) {
                    card1TagText.setText(tipItem1.tag);
                    card1TagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card1TagText.getLayoutParams();
                    int valueTextWidth = (int) card1ValueText.getPaint().measureText(tipItem1.name);
                    int margin = (tagWidth - valueTextWidth) / 5;
                    params.setMarginEnd(margin);
                    card1TagText.setLayoutParams(params);
                } else {
                    card1TagText.setVisibility(View.INVISIBLE);
                }
                card2ValueText.setText(tipItem2.name);
                card2UnitText.setText(tipItem2.unit);
                card2TitleText.setText(tipItem2.title);
                card2SubtitleText.setText(tipItem2.subtitle);
                // Same layout rule for the second card.
                if (tipItem2.isTip && !StringUtil.emptyOrNull(tipItem2.tag)) {
                    card2TagText.setText(tipItem2.tag);
                    card2TagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card2TagText.getLayoutParams();
                    int valueTextWidth = (int) card2ValueText.getPaint().measureText(tipItem2.name);
                    int margin = (tagWidth - valueTextWidth) / 5;
                    params.setMarginEnd(margin);
                    card2TagText.setLayoutParams(params);
                } else {
                    card2TagText.setVisibility(View.INVISIBLE);
                }
                card3ValueText.setText(tipItem3.name);
                card3UnitText.setText(tipItem3.unit);
                card3TitleText.setText(tipItem3.title);
                card3SubtitleText.setText(tipItem3.subtitle);
                // Same for the third card. Its value is also capped at five characters by the
                // filter set in initView.
                if (tipItem3.isTip && !StringUtil.emptyOrNull(tipItem3.tag)) {
                    card3TagText.setText(tipItem3.tag);
                    card3TagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card3TagText.getLayoutParams();
                    int valueTextWidth = (int) card3ValueText.getPaint().measureText(tipItem3.name);
                    int margin = (tagWidth - valueTextWidth) / 5;
                    params.setMarginEnd(margin);
                    card3TagText.setLayoutParams(params);
                } else {
                    card3TagText.setVisibility(View.INVISIBLE);
                }
                card4ValueText.setText(tipItem4.name);
                card4UnitText.setText(tipItem4.unit);
                card4TitleText.setText(tipItem4.title);
                card4SubtitleText.setText(tipItem4.subtitle);
                // Same for the fourth card.
                if (tipItem4.isTip && !StringUtil.emptyOrNull(tipItem4.tag)) {
                    card4TagText.setText(tipItem4.tag);
                    card4TagText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card4TagText.getLayoutParams();
                    int valueTextWidth = (int) card4ValueText.getPaint().measureText(tipItem4.name);
                    int margin = (tagWidth - valueTextWidth) / 5;
                    params.setMarginEnd(margin);
                    card4TagText.setLayoutParams(params);
                } else {
                    card4TagText.setVisibility(View.INVISIBLE);
                }

                // Every item is scanned here, not just the first four, so a link for a code beyond
                // the fourth card is still stored. Links pass through formatSring before being
                // saved, unlike in refreshTipList.
                for (GetRemindInfo.TipItem tipItem : list) {
                    if ("ious".equalsIgnoreCase(tipItem.code)) {
                        MyCtripPrefs.putString("NaquhuaURL", formatSring(tipItem.link));
                    } else if ("cash".equalsIgnoreCase(tipItem.code)) {
                        MyCtripPrefs.putString("JiexianjinURL", formatSring(tipItem.link));
                    } else if ("credit".equalsIgnoreCase(tipItem.code)) {
                        MyCtripPrefs.putString("CreditCardURL", formatSring(tipItem.link));
                    } else if ("financing".equalsIgnoreCase(tipItem.code)) {
                        MyCtripPrefs.putString("MyWealthURL", formatSring(tipItem.link));
                    }
                    // This check is separate from the chain above, so a check-in item still
                    // updates its red dot.
                    if ("checkin".equalsIgnoreCase(tipItem.code)) {
                        ResoucesUtils.setVisibility(vSignInRedPoint, tipItem.isTip ? View.VISIBLE : View.GONE);
                    }
                    // Same once-per-click red-dot trace as in refreshTipList. Both styles share
                    // the two preference keys, so a trace logged by either one blocks the other
                    // for that click time.
                    if (tipItem.isTip) {
                        String curLastTime = MyCtripPrefs.getString("redLastTime", "");//点击的时间
                        String lastTraceTime = MyCtripPrefs.getString("lastTraceTime", "");//上一条打印的时间
                        if (!StringUtil.isEmpty(curLastTime) && !curLastTime.equals(lastTraceTime)) {
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("lastClickTime", curLastTime);
                            paramMap.put("currentShowTime", DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 2));
                            UBTLogUtil.logTrace("o_myctrip_finance_reddot", paramMap);
                            MyCtripPrefs.putString("lastTraceTime", curLastTime);
                        }
                    }
                }
            }
        });

    }

    /**
     * Maps a tip code to its trace and navigation. Matching ignores case, and a null or unknown
     * code does nothing because the constant is the receiver of equalsIgnoreCase.
     */
    private void handleRemindTag(String code) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 29) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 29).accessFunc(29, new Object[]{code}, this);
            return;
        }
        if ("ious".equalsIgnoreCase(code)) {
            UBTLogUtil.logAction("c_myctrip_myconsume", null);
            gotoNaquhua();
        } else if ("cash".equalsIgnoreCase(code)) {
            UBTLogUtil.logAction("c_myctrip_my_debit", null);
            gotoJiexianjin();
        } else if ("credit".equalsIgnoreCase(code)) {
            UBTLogUtil.logAction("c_myctrip_mycreditcard", null);
            gotoCreditCard();
        } else if ("financing".equalsIgnoreCase(code)) {
            UBTLogUtil.logAction("c_myctrip_financial", null);
            gotoMyWealth();
        }
    }

    /**
     * Shows the member-center content instead of the rights layout. An incomplete summary resets
     * to defaults. Otherwise the amount, the click target and a two-page flipper are built,
     * comparing with the previous summary to decide which pages stay.
     */
    @Override
    protected void refreshMemberCenter(final GetMemberSummaryInfo.MemberAssetSummary member) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 30) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 30).accessFunc(30, new Object[]{member}, this);
            return;
        }
        memberRightLayout.setVisibility(View.GONE);
        memberCenterContentLayout.setVisibility(View.VISIBLE);

        // Any missing field sends the whole block back to its defaults. That also replaces a click
        // target that an earlier complete summary had set.
        if (member == null || member.OverdueAmt == null || member.AvailableAmt == null || member.Url == null) {
            setDefaultMemberCenter();
        } else {
            // The trace parameters are captured once here, so later taps log the amounts of this
            // summary even after a newer one arrives.
            final Map<String, Object> traceParams = new HashMap<>();
            traceParams.put("title", member.AvailableAmt);
            traceParams.put("subtitle", member.OverdueAmt);
            memberCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("1428b6f71b3028a8f65208e3eca67b3e", 1) != null) {
                        ASMUtils.getInterface("1428b6f71b3028a8f65208e3eca67b3e", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    UBTLogUtil.logTrace("c_myctrip_mod_topright", traceParams);
                    UrlOpener.open(getActivity(), member.Url, "");
                }
            });
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(1157824640, null);
            memberCenterAmountText.setText(member.AvailableAmt);
            textView.setText(member.OverdueAmt);

            // First valid call: default text, then the new amount, giving two pages. Later calls
            // with a changed overdue amount drop the oldest of two pages and append the new one.
            // Example: [default, A] with B arriving gives [A, B]. If the overdue amount is
            // unchanged and there are two pages, only the new text remains, so the flipper stops
            // rotating.
            if (memberCenterSummary == null) {
                memberCenterFlipper.removeAllViews();
                memberCenterFlipper.addView(memberCenterDefaultText);
                memberCenterFlipper.addView(textView);
            } else if (memberCenterSummary != null) {
                if (!memberCenterSummary.OverdueAmt.equals(member.OverdueAmt)) {
                    try {
                        if (memberCenterFlipper.getChildCount() == 2) {
                            memberCenterFlipper.removeViewAt(0);
                            memberCenterFlipper.addView(textView);
                        } else {
                            memberCenterFlipper.addView(textView);
                        }
                    } catch (IllegalStateException e) {
                        // A page that cannot be attached throws IllegalStateException, and the
                        // block falls back to its defaults instead of crashing.
                        setDefaultMemberCenter();
                    }
                } else {
                    if (memberCenterFlipper.getChildCount() == 2) {
                        memberCenterFlipper.removeAllViews();
                        memberCenterFlipper.addView(textView);
                    }
                }
            }
            // With two pages the flipper moves to the newer one at once, so the new amount is
            // shown.
            if (memberCenterFlipper.getChildCount() > 1) {
                memberCenterFlipper.showNext();
            }
            // The listener sits on the flipper's shared in-animation, so each call replaces the
            // previous one. Stopping when the last page comes in makes the rotation end on the
            // newest amount.
            memberCenterFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 1) != null) {
                        ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 1).accessFunc(1, new Object[]{animation}, this);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 2) != null) {
                        ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 2).accessFunc(2, new Object[]{animation}, this);
                        return;
                    }
                    if (memberCenterFlipper.getDisplayedChild() == memberCenterFlipper.getChildCount() - 1) {
                        memberCenterFlipper.stopFlipping();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 3) != null) {
                        ASMUtils.getInterface("ee8b352e07f7f1ce56aa355dbc27f3b3", 3).accessFunc(3, new Object[]{animation}, this);
                    }
                }
            });

            // Stored only after the null checks above, so the next comparison can call equals on
            // its OverdueAmt safely.
            memberCenterSummary = member;
        }
    }

    /**
     * Same flipper scheme as refreshMemberCenter for the super-member block, with
     * memberRightSummary as the previous state. Unlike the member center, an incomplete summary
     * changes nothing here, so the previous text and click target stay.
     */
    @Override
    protected void refreshSuperMember(final GetMemberSummaryInfo.MemberAssetSummary member) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 31) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 31).accessFunc(31, new Object[]{member}, this);
            return;
        }
        if (member != null && member.OverdueAmt != null && member.AvailableAmt != null && member.Url != null) {
            final Map<String, Object> traceParams = new HashMap<>();
            traceParams.put("title", member.AvailableAmt);
            traceParams.put("subtitle", member.OverdueAmt);
            superMemberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("0533098ae359e894f6aa1eb101f6d768", 1) != null) {
                        ASMUtils.getInterface("0533098ae359e894f6aa1eb101f6d768", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    // This tap is logged as an action, not a trace, carrying the amounts captured
                    // when this summary was applied.
                    UBTLogUtil.logAction("c_myctrip_mod_svip", traceParams);
                    UrlOpener.open(getActivity(), member.Url, "");
                }
            });

            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(1157824640, null);
            superMemberAmountText.setText(member.AvailableAmt);
            textView.setText(member.OverdueAmt);

            // The previous super-member state lives in memberRightSummary. resetInfo clears it, so
            // the first call after logout starts again from [default, new].
            GetMemberSummaryInfo.MemberAssetSummary superMemberSummary = memberRightSummary;

            if (superMemberSummary == null) {
                superMemberFlipper.removeAllViews();
                superMemberFlipper.addView(superMemberDefaultText);
                superMemberFlipper.addView(textView);
            } else {
                if (superMemberSummary != null) {
                    if (!superMemberSummary.OverdueAmt.equals(member.OverdueAmt)) {
                        try {
                            if (superMemberFlipper.getChildCount() == 2) {
                                superMemberFlipper.removeViewAt(0);
                                superMemberFlipper.addView(textView);
                            } else {
                                superMemberFlipper.addView(textView);
                            }
                        } catch (IllegalStateException e) {
                            // If the page cannot be attached, the block falls back to the fixed
                            // default and its generic landing-page click.
                            setDefaultSuperMember();
                        }
                    } else {
                        if (superMemberFlipper.getChildCount() == 2) {
                            superMemberFlipper.removeAllViews();
                            superMemberFlipper.addView(textView);
                        }
                    }
                }
            }
            if (superMemberFlipper.getChildCount() > 1) {
                superMemberFlipper.showNext();
            }
            // Stops the flipper when the newest page is shown, as in the member-center block. It
            // replaces any earlier listener on the same in-animation.
            superMemberFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 1) != null) {
                        ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 1).accessFunc(1, new Object[]{animation}, this);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 2) != null) {
                        ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 2).accessFunc(2, new Object[]{animation}, this);
                        return;
                    }
                    if (superMemberFlipper.getDisplayedChild() == superMemberFlipper.getChildCount() - 1) {
                        superMemberFlipper.stopFlipping();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 3) != null) {
                        ASMUtils.getInterface("13d8f943512fdcf7708e360967d9836d", 3).accessFunc(3, new Object[]{animation}, this);
                    }
                }

            });
            // The next call compares against this summary's overdue amount.
            memberRightSummary = member;
        }
    }

    /**
     * Decides whether and how the creation-center card shows. The config switch off or the A
     * variant hides it. Otherwise the server data with its userType, under variants B and C,
     * chooses between task pages, task pages plus a data line, or a grid of four figures. Missing
     * data shows a single fallback task. It always schedules the task-flipper rotation.
     */
    @Override
    protected void refreshCreationCenter(final GetMemberSummaryInfo.CreationCenter creationCenter) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 32) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 32).accessFunc(32, new Object[]{creationCenter}, this);
            return;
        }
        if (!MyCtripConfig.isCreationCenterEnabled()) {
            creationCenterCard.setVisibility(View.GONE);
            return;
        }

        // The link is reset every time. If the environment is neither production, FAT nor UAT, it
        // stays empty until the server supplies one.
        creationCenterUrl = "";
        creationTitleText.setText("创作中心");
        creationActionText.setText("进入");
        if (Env.isProductEnv()) {
            creationCenterUrl = "https://m.travel.example/webapp/creationCenter/creationCenter?isHideNavBar=YES";
        } else if (Env.isFAT()) {
            creationCenterUrl = "https://m.fat-1.qa.travel.example/webapp/creationCenter/creationCenter?isHideNavBar=YES";
        } else if (Env.isUAT()) {
            creationCenterUrl = "https://m.uat.qa.travel.example/webapp/creationCenter/creationCenter?isHideNavBar=YES";
        }
        // Variant A never shows the card. The default title and link set above remain for any
        // later call.
        if ("A".equalsIgnoreCase(MyCtripAbTestManager.getVersion())) {
            creationCenterCard.setVisibility(View.GONE);
            return;
        }
        UBTLogUtil.logTrace("c_myctrip_cpc_show", null);
        // At least four center figures are required before any server title, action or link is
        // used. With fewer, the fallback task page shows under the default title, for every
        // variant that reaches this point.
        if (creationCenter != null && creationCenter.centerDatas != null && creationCenter.centerDatas.size() >= 4) {
            creationTitleText.setText(creationCenter.title);
            creationActionText.setText(creationCenter.actionName);
            if (!StringUtil.emptyOrNull(creationCenter.creationCenterUrl)) {
                creationCenterUrl = creationCenter.creationCenterUrl;
            }
            int userType = creationCenter.userType;//配置类型
            // Variant C: userType 1 gets plain task pages, any other type gets tasks plus the data
            // line. Variant B: types 3 and 5 get the four-figure grid, all others get plain task
            // pages. Any other variant hides the card even though data arrived.
            if ("C".equalsIgnoreCase(MyCtripAbTestManager.getVersion())) {
                if (userType == 1) {
                    showCreationTasks(creationCenter.taskCards);
                } else {
                    showCreationCenterTasks(creationCenter);
                }
            } else if ("B".equalsIgnoreCase(MyCtripAbTestManager.getVersion())) {
                if (userType != 3 && userType != 5) {
                    showCreationTasks(creationCenter.taskCards);
                } else {
                    showCreationCenterData(creationCenter.centerDatas);
                }
            } else {
                creationCenterCard.setVisibility(View.GONE);
            }
        } else {
            showCreationTasks(null);
        }
        // Reads creationCenterUrl when tapped, so it follows the link chosen in the latest call.
        creationTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("8f079c5dbab4c3e8799eb372097b979d", 1) != null) {
                    ASMUtils.getInterface("8f079c5dbab4c3e8799eb372097b979d", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logTrace("c_myctrip_cpc_title_click", null);
                UrlOpener.open(getActivity(), creationCenterUrl, "");
            }
        });
        // Removing first keeps a single pending rotation. The task flipper starts four seconds
        // after the latest rebuild.
        refreshHandler.removeMessages(UPDATE_VF_CPCC);
        refreshHandler.sendEmptyMessageDelayed(UPDATE_VF_CPCC, 4 * 1000);
    }

    //创作中心数据展示部分
    private void showCreationCenterData(final ArrayList<GetMemberSummaryInfo.MyTripCenterData> datas) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 33) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 33).accessFunc(33, new Object[]{datas}, this);
            return;
        }
        // Fills the number row from exactly the first four center figures, each as an equal-weight
        // cell, and hides the task area. With fewer than four figures it shows the fallback task
        // instead.
        if (datas == null || datas.size() < 4) {
            showCreationTasks(null);
            return;
        }
        // Cleared first so repeated refreshes do not pile up cells.
        creationNumLayout.removeAllViews();
        for (int i = 0; i < 4; i++) {
            final GetMemberSummaryInfo.MyTripCenterData data = datas.get(i);
            RelativeLayout dataLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824642, null);
            TextView num = (TextView) dataLayout.findViewById(1158218747);
            TextView yuan = (TextView) dataLayout.findViewById(1158218748);
            TextView desc = (TextView) dataLayout.findViewById(1158218749);
            // formatNumValue shortens large figures. Money figures (numType 2) also show the yuan
            // sign, and other types hide it because each cell starts with the sign GONE.
            num.setText(formatNumValue(data.numValue, data.numType));
            desc.setText(data.dataDesc);
            yuan.setVisibility(View.GONE);
            if (data.numType == 2) {
                yuan.setVisibility(View.VISIBLE);
                yuan.setText("￥");
            }
            // Width MATCH_PARENT with weight 1 inside the horizontal row gives the four cells
            // equal shares.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            dataLayout.setLayoutParams(layoutParams);
            creationNumLayout.addView(dataLayout);
            // The whole row opens the creation center. The listener is the same in every pass, so
            // the last one set is the one used.
            creationNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("a197de11677bb468d87c55779355017e", 1) != null) {
                        ASMUtils.getInterface("a197de11677bb468d87c55779355017e", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    UBTLogUtil.logTrace("c_myctrip_cpc_num_click", null);
                    UrlOpener.open(getActivity(), creationCenterUrl, "");
                }
            });
        }
        // Shows the grid and hides the empty-number area, the reverse of what the task paths set.
        creationNumLayout.setVisibility(View.VISIBLE);
        creationNumEmptyLayout.setVisibility(View.GONE);
        creationFrame.setVisibility(View.VISIBLE);
        creationCenterCard.setVisibility(View.VISIBLE);
        creationCenterCard.requestLayout();
    }

    //创作者中心任务展示部分
    private void showCreationTasks(ArrayList<GetMemberSummaryInfo.OrdinaryTask> taskCards) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 34) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 34).accessFunc(34, new Object[]{taskCards}, this);
            return;
        }
        // Builds one flipper page per task, or one fixed fallback page when the list is null or
        // empty. It then switches the card to task mode: the number grid and data line are hidden,
        // and the empty-number area and flipper are shown.
        creationTaskFlipper.removeAllViews();
        if (taskCards != null && taskCards.size() > 0) {
            for (final GetMemberSummaryInfo.OrdinaryTask task : taskCards) {
                RelativeLayout taskLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824643, null);
                final ImageView icon = (ImageView) taskLayout.findViewById(1158218751);
                TextView taskTitle = (TextView) taskLayout.findViewById(1158218752);
                TextView taskDesc = (TextView) taskLayout.findViewById(1158218753);
                TextView button = (TextView) taskLayout.findViewById(1158218754);
                taskTitle.setText(task.taskName);
                taskDesc.setText(task.taskDesc);
                // Without button info the button keeps the layout's own text, and a tap on the
                // page opens nothing.
                if (task.buttonInfo != null) {
                    button.setText(task.buttonInfo.buttonText);
                }
                // Each icon shows the placeholder while loading and after a failure, and the
                // bitmap once it loads. The callbacks write into the captured view even if the
                // page has since been removed from the flipper.
                CtripImageLoader.getInstance().loadBitmap(task.showIcon, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String s, ImageView imageView) {
                        if (ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 1) != null) {
                            ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 1).accessFunc(1, new Object[]{s, imageView}, this);
                            return;
                        }
                        icon.setImageResource(1157759426);
                    }

                    @Override
                    public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                        if (ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 2) != null) {
                            ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                            return;
                        }
                        icon.setImageResource(1157759426);
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                        if (ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 3) != null) {
                            ASMUtils.getInterface("b4b10936ce1f4a9acaff6860d53cafbe", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                            return;
                        }
                        icon.setImageBitmap(bitmap);
                    }
                });
                creationTaskFlipper.addView(taskLayout);
                taskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("55f10ea6ca0a66911a29b9f4707b02ba", 1) != null) {
                            ASMUtils.getInterface("55f10ea6ca0a66911a29b9f4707b02ba", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        // The task type is logged on every tap, before the null check on the
                        // button info.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "" + task.taskType);
                        UBTLogUtil.logTrace("c_myctrip_cpc_click", map);
                        if (task.buttonInfo != null) {
                            UrlOpener.open(getActivity(), task.buttonInfo.buttonUrl, "");
                        }
                    }
                });
            }
        } else {
            //没有任务卡片时显示兜底文案
            RelativeLayout taskLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824643, null);
            // Fallback page: fixed copy and icon. A tap logs type 2 and opens the creation-center
            // link as it stands at tap time.
            ImageView icon = (ImageView) taskLayout.findViewById(1158218751);
            TextView title = (TextView) taskLayout.findViewById(1158218752);
            TextView desc = (TextView) taskLayout.findViewById(1158218753);
            title.setText("找灵感,看数据,写爆款社区笔记");
            desc.setText("帮你成为旅行网红,赚取创作收益");
            icon.setImageDrawable(getResources().getDrawable(1157759419));
            creationTaskFlipper.addView(taskLayout);
            taskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("9ad9ad69605d13f699e349a3456a90dd", 1) != null) {
                        ASMUtils.getInterface("9ad9ad69605d13f699e349a3456a90dd", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "2");
                    UBTLogUtil.logTrace("c_myctrip_cpc_click", map);
                    UrlOpener.open(getActivity(), creationCenterUrl, "");
                }
            });

        }

        // These visibility settings apply to both the task and fallback branches. The creation
        // card is shown even when it was hidden before.
        creationFrame.setVisibility(View.VISIBLE);
        creationNumEmptyLayout.setVisibility(View.VISIBLE);
        creationNumLayout.setVisibility(View.GONE);
        creationDataLayout.setVisibility(View.GONE);
        creationTaskFlipper.setVisibility(View.VISIBLE);
        creationCenterCard.setVisibility(View.VISIBLE);
        creationCenterCard.requestLayout();
    }

    //创作者中心数据、任务展示
    private void showCreationCenterTasks(final GetMemberSummaryInfo.CreationCenter creationCenter) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 35) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 35).accessFunc(35, new Object[]{creationCenter}, this);
            return;
        }
        // Task pages plus a one-line summary of up to three figures. creationCenter is assumed
        // non-null, because its caller passes it only after checking it. An empty task list falls
        // through to the fallback page, and the data line is then not shown.
        final ArrayList<GetMemberSummaryInfo.OrdinaryTask> taskCards = creationCenter.taskCards;
        if (taskCards != null && taskCards.size() > 0) {
            // Hiding the data line first means it stays hidden if no figure below is marked to
            // show.
            creationTaskFlipper.removeAllViews();
            creationDataLayout.setVisibility(View.GONE);
            for (final GetMemberSummaryInfo.OrdinaryTask task : taskCards) {
                RelativeLayout taskLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824643, null);
                final ImageView icon = (ImageView) taskLayout.findViewById(1158218751);
                TextView title = (TextView) taskLayout.findViewById(1158218752);
                TextView desc = (TextView) taskLayout.findViewById(1158218753);
                TextView button = (TextView) taskLayout.findViewById(1158218754);
                if (task.buttonInfo != null) {
                    button.setText(task.buttonInfo.buttonText);
                }
                title.setText(task.taskName);
                desc.setText(task.taskDesc);
                CtripImageLoader.getInstance().loadBitmap(task.showIcon, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String s, ImageView imageView) {
                        if (ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 1) != null) {
                            ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 1).accessFunc(1, new Object[]{s, imageView}, this);
                            return;
                        }
                        icon.setImageResource(1157759426);
                    }

                    @Override
                    public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                        if (ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 2) != null) {
                            ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                            return;
                        }
                        icon.setImageResource(1157759426);
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                        if (ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 3) != null) {
                            ASMUtils.getInterface("1f94bd2959c012020b9c36640edb033b", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                            return;
                        }
                        icon.setImageBitmap(bitmap);
                    }
                });
                creationTaskFlipper.addView(taskLayout);
                taskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("2157da1d039d35199c5b4dccc012ab11", 1) != null) {
                            ASMUtils.getInterface("2157da1d039d35199c5b4dccc012ab11", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "" + task.taskType);
                        UBTLogUtil.logTrace("c_myctrip_cpc_click", map);
                        if (task.buttonInfo != null) {
                            UrlOpener.open(getActivity(), task.buttonInfo.buttonUrl, "");
                        }
                    }
                });
            }

            //创作者中心数据部分
            final ArrayList<GetMemberSummaryInfo.MyTripCenterData> datas = creationCenter.centerDatas;
            // Only the first four figures are considered, and of those only the ones marked to
            // show, keeping their order. If at least one remains, the line becomes visible with up
            // to three entries.
            if (datas != null && datas.size() >= 4) {
                ArrayList<GetMemberSummaryInfo.MyTripCenterData> showDatas = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    GetMemberSummaryInfo.MyTripCenterData data = datas.get(i);
                    if (data.isShow) {
                        showDatas.add(data);
                    }
                }
                if (showDatas.size() > 0) {
                    GetMemberSummaryInfo.MyTripCenterData firstData = showDatas.get(0);
                    // Each entry reads as description, space, an optional yuan sign for money,
                    // then the formatted number. A figure of type 1 with value 123456.0 becomes
                    // its description followed by 12w+, and a money figure of 45.5 becomes its
                    // description followed by ￥45.5.
                    creationDataFirstText.setText(firstData.dataDesc + " " +
                            (firstData.numType == 2 ? "￥" : "") + formatNumValue(firstData.numValue, firstData.numType));
                    creationDataFirstText.setVisibility(View.VISIBLE);
                    if (showDatas.size() > 1) {
                        GetMemberSummaryInfo.MyTripCenterData secondData = showDatas.get(1);
                        creationDataSecondText.setText(secondData.dataDesc + " " +
                                (secondData.numType == 2 ? "￥" : "") + formatNumValue(secondData.numValue, secondData.numType));
                        creationDataSecondText.setVisibility(View.VISIBLE);
                    }
                    if (showDatas.size() > 2) {
                        GetMemberSummaryInfo.MyTripCenterData thirdData = showDatas.get(2);
                        creationDataThirdText.setText(thirdData.dataDesc + " " +
                                (thirdData.numType == 2 ? "￥" : "") + formatNumValue(thirdData.numValue, thirdData.numType));
                        creationDataThirdText.setVisibility(View.VISIBLE);
                    }
                    creationDataLayout.setVisibility(View.VISIBLE);
                }
                // The data line opens the creation center at tap time. It is bound only when four
                // or more figures exist.
                creationDataClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ASMUtils.getInterface("8e88e8ed0170fd17c887b1f4abb5c874", 1) != null) {
                            ASMUtils.getInterface("8e88e8ed0170fd17c887b1f4abb5c874", 1).accessFunc(1, new Object[]{view}, this);
                            return;
                        }
                        UBTLogUtil.logTrace("c_myctrip_cpc_num_click", null);
                        UrlOpener.open(getActivity(), creationCenterUrl, "");
                    }
                });
            }
            // The empty-number area and flipper are shown and the grid is hidden, so the data line
            // replaces the grid in this mode.
            creationNumEmptyLayout.setVisibility(View.VISIBLE);
            creationNumLayout.setVisibility(View.GONE);
            creationTaskFlipper.setVisibility(View.VISIBLE);
            creationFrame.setVisibility(View.VISIBLE);
            creationCenterCard.setVisibility(View.VISIBLE);
            creationCenterCard.requestLayout();
        } else {
            showCreationTasks(null);
        }
    }

    /**
     * Rebuilds the member-rights flipper from server data: one numeric page when there are two or
     * more figures, one page per headline right, plus the receipts card. It finally schedules the
     * rotation. A null argument leaves the flipper empty but still visible, and the receipts card
     * unchanged.
     */
    @Override
    protected void refreshMemberRight(final GetMemberSummaryInfo.MemberRight memberRight) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 36) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 36).accessFunc(36, new Object[]{memberRight}, this);
            return;
        }
        UserInfoViewModel model = CtripLoginManager.getUserModel();
        // The flipper is cleared before the null checks, so stale pages never mix with new ones.
        memberRightFlipper.removeAllViews();
        memberRightLayout.setVisibility(View.VISIBLE);
        memberCenterContentLayout.setVisibility(View.GONE);

        if (memberRight != null) {
            //等级权益
            if (memberRight.gradeMemberInfo != null && (memberRight.gradeMemberInfo.numDescRightsList != null || memberRight.gradeMemberInfo.headlineRightsList != null)) {
                // The grade block is built when either list exists. The icon and remark come from
                // the local user model, and the subtitle and member-center link come from the
                // server.
                memberWelfareIcon.setImageResource(getVipGrageResource(model != null ? model.vipGrade : 0));
                memberWelfareTitleText.setText(model != null ? model.vipGradeRemark : "普通会员");
                memberWelfareSubtitleText.setText(memberRight.gradeMemberInfo.subTitle);
                memberCenterUrl = memberRight.gradeMemberInfo.subTitleAppUrl;
                //数字
                if (memberRight.gradeMemberInfo.numDescRightsList != null && memberRight.gradeMemberInfo.numDescRightsList.size() > 1) {
                    // A single number entry is not enough for this page; two or more are needed.
                    // Only the first four are laid out, in equal-weight cells.
                    LinearLayout container = new LinearLayout(getContext());
                    container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i = 0; i < memberRight.gradeMemberInfo.numDescRightsList.size(); i++) {
                        if (i >= 4) break;
                        GetMemberSummaryInfo.NumDescRightsInfo numDesc = memberRight.gradeMemberInfo.numDescRightsList.get(i);
                        RelativeLayout dataLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824647, null);
                        TextView num = (TextView) dataLayout.findViewById(1158218784);
                        TextView unit = (TextView) dataLayout.findViewById(1158218785);
                        TextView desc = (TextView) dataLayout.findViewById(1158218786);
                        num.setText(numDesc.number);
                        unit.setText(numDesc.units);
                        desc.setText(numDesc.description);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        dataLayout.setLayoutParams(layoutParams);
                        container.addView(dataLayout);
                    }
                    // The whole numeric page opens one link from the grade data and logs the type
                    // as num.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ASMUtils.getInterface("efa6cfeedff502386137ced2f28cb887", 1) != null) {
                                ASMUtils.getInterface("efa6cfeedff502386137ced2f28cb887", 1).accessFunc(1, new Object[]{view}, this);
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "num");
                            UBTLogUtil.logTrace("c_myctrip_mod_topright", map);
                            UrlOpener.open(getActivity(), memberRight.gradeMemberInfo.numDescRightsAppUrl, null);
                        }
                    });
                    memberRightFlipper.addView(container);
                }
                //文字
                if (memberRight.gradeMemberInfo.headlineRightsList != null && memberRight.gradeMemberInfo.headlineRightsList.size() > 0) {
                    // Each headline right becomes its own flipper page. Its icon shows a
                    // placeholder until its bitmap loads, and a tap logs the type as list and
                    // opens that right's link.
                    for (final GetMemberSummaryInfo.HeadlineRightsInfo headLineInfo : memberRight.gradeMemberInfo.headlineRightsList) {
                        RelativeLayout headlineRightsLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824646, null);
                        final ImageView icon = (ImageView) headlineRightsLayout.findViewById(1158218780);
                        TextView title = (TextView) headlineRightsLayout.findViewById(1158218781);
                        TextView desc = (TextView) headlineRightsLayout.findViewById(1158218782);
                        title.setText(headLineInfo.title);
                        desc.setText(headLineInfo.description);
                        CtripImageLoader.getInstance().loadBitmap(headLineInfo.iconUrl, new ImageLoadListener() {
                            @Override
                            public void onLoadingStarted(String s, ImageView imageView) {
                                if (ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 1) != null) {
                                    ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 1).accessFunc(1, new Object[]{s, imageView}, this);
                                    return;
                                }
                                icon.setImageResource(1157759438);
                            }

                            @Override
                            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                                if (ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 2) != null) {
                                    ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                                    return;
                                }
                                icon.setImageResource(1157759438);
                            }

                            @Override
                            public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                                if (ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 3) != null) {
                                    ASMUtils.getInterface("1473174d97fc5d4006649b78a0804420", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                                    return;
                                }
                                icon.setImageBitmap(bitmap);
                            }
                        });
                        headlineRightsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("e2162b51f4ab484267d3236fdd3d5b5e", 1) != null) {
                                    ASMUtils.getInterface("e2162b51f4ab484267d3236fdd3d5b5e", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put("type", "list");
                                UBTLogUtil.logTrace("c_myctrip_mod_topright", map);
                                UrlOpener.open(getActivity(), headLineInfo.appUrl, null);
                            }
                        });
                        memberRightFlipper.addView(headlineRightsLayout);

                    }
                }
            }

            // The receipts card is updated only when the server sends it. Otherwise the defaults
            // from setSuperMemberCardInfo, or an earlier response, remain.
            if (memberRight.myReceiptsCardInfo != null) {
                CtripImageLoader.getInstance().loadBitmap(memberRight.myReceiptsCardInfo.icon, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String s, ImageView imageView) {
                        if (ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 1) != null) {
                            ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 1).accessFunc(1, new Object[]{s, imageView}, this);
                            return;
                        }
                        receiptsIcon.setImageResource(1157759433);
                    }

                    @Override
                    public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                        if (ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 2) != null) {
                            ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                            return;
                        }
                        receiptsIcon.setImageResource(1157759433);
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                        if (ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 3) != null) {
                            ASMUtils.getInterface("e0e494ac2f58bbe7a0357de81749b580", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                            return;
                        }
                        receiptsIcon.setImageBitmap(bitmap);
                    }
                });
                receiptsTitleText.setText(memberRight.myReceiptsCardInfo.title);
                receiptsSubtitleText.setText(memberRight.myReceiptsCardInfo.subTitle);
                receiptsLinkText.setText(memberRight.myReceiptsCardInfo.linkName);
                // This replaces the default super-member link that the receipts row opens.
                superMemberUrl = memberRight.myReceiptsCardInfo.appJumpurl;
            }
        }

        // Requests a new layout pass for the header background, which holds the rights block,
        // since its contents may have changed.
        rlTitleBcg.requestLayout();
        // One pending rotation at a time. flipToNext stops the flipper instead if only one page
        // was built.
        refreshHandler.removeMessages(UPDATE_VF_MEMBER_RIGHT_B);
        refreshHandler.sendEmptyMessageDelayed(UPDATE_VF_MEMBER_RIGHT_B, 4 * 1000);
    }

    /**
     * Replaces the rights flipper with one fixed welfare page that opens memberCenterUrl, and
     * stops any rotation, because a single page has nothing to flip.
     */
    private void showMemberWelfareCard() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 37) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 37).accessFunc(37, new Object[0], this);
            return;
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824646, null);
        ImageView icon = (ImageView) layout.findViewById(1158218780);
        TextView title = (TextView) layout.findViewById(1158218781);
        TextView desc = (TextView) layout.findViewById(1158218782);
        title.setText("会员福利");
        desc.setText("签到·任务·领免费权益。 查看详情");
        icon.setImageResource(1157759431);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("d48c88a62319ddd6186a7fbde760361e", 1) != null) {
                    ASMUtils.getInterface("d48c88a62319ddd6186a7fbde760361e", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logTrace("c_myctrip_mod_topright", null);
                UrlOpener.open(getActivity(), memberCenterUrl, null);
            }
        });

        memberRightFlipper.removeAllViews();
        memberRightFlipper.addView(layout);
        memberRightFlipper.stopFlipping();
    }

    /**
     * Fixed receipts-card copy and icon, with the landing-page link chosen by the environment
     * switch. refreshMemberRight overwrites all of these when the server sends receipts data.
     */
    private void setSuperMemberCardInfo() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 38) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 38).accessFunc(38, new Object[0], this);
            return;
        }
        receiptsIcon.setImageResource(1157759433);
        receiptsTitleText.setText("超级会员");
        receiptsSubtitleText.setText("8类特权升级你的旅行");
        receiptsLinkText.setText("去查看");
        if (Env.isTestEnv()) {
            superMemberUrl = "http://contents.fat411.qa.travel.example/buildingblocksweb/special/membershipcard/landing.html?popup=close&ishidenavbar=yes&pushcode=fyyx00002";
        } else {
            superMemberUrl = "https://contents.travel.example/buildingblocksweb/special/membershipcard/landing.html?popup=close&ishidenavbar=yes&pushcode=fyyx00002";
        }
    }

    private String formatNumValue(double value, int numType) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 39) != null) {
            return (String) ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 39).accessFunc(39, new Object[]{value, numType}, this);
        }
        // Money values below 100 keep their decimal form: 45.5 gives "45.5" and 12.0 gives "12.0".
        // All other values are truncated to an int. Above 99999 they are shown in units of ten
        // thousand, rounded down, with a w+ suffix: 123456.7 gives 123456 / 10000 = "12w+", and
        // 150.9 of any type gives "150".
        String result;
        //金额类型且小于100时保留小数
        if (numType == 2 && !(value >= 100.0)) {
            result = "" + value;
        } else {
            int num = (int) value;
            // The test is on the double, so 99999.5 already counts as large and gives 99999 /
            // 10000 = "9w+".
            result = value > 99999.0 ? num / 10000 + "w+" : "" + num;
        }
        return result;
    }

    /**
     * Applies the fixed grey style to the super-member title views. It returns at once while
     * superStyleBgIcon is unbound, and the arrow drawables are set only while the fragment is
     * attached, because getResources needs it.
     */
    protected void refreshSuperStyle() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 40) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 40).accessFunc(40, new Object[0], this);
            return;
        }
        if (superStyleBgIcon == null)
            return;
        superStyleBgIcon.setImageResource(1157759360);
        superTitleTextFirst.setTextColor(Color.parseColor("#666666"));
        superStyleIcon.setImageResource(1157759360);
        superTitleTextSecond.setTextColor(Color.parseColor("#666666"));
        if (isAdded()) {
            superTitleTextFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(1157759062), null);
            superTitleTextSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(1157759062), null);
        }
    }

    /**
     * Fills the common-info card from the card-expiry group. A null or empty list returns before
     * anything changes, so the card stays as clearRemindItems left it, hidden.
     */
    private void showCardExpiredRemind(final String headLine, final ArrayList<GetRemindInfo.RemindNewDetails> credentialInfos) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 41) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 41).accessFunc(41, new Object[]{headLine, credentialInfos}, this);
            return;
        }
        if (credentialInfos == null || credentialInfos.size() <= 0) {
            return;
        }
        commonInfoTitleText.setText(headLine);
        // The container is emptied first, and at most the first two entries are added, whatever
        // the list size.
        commonInfoContainer.removeAllViews();
        //最多加两个
        addRemindItem(credentialInfos.get(0));
        if (credentialInfos.size() > 1) {
            addRemindItem(credentialInfos.get(1));
        }
        UBTLogUtil.logAction("c_myctrip_mod_showcommon", null);
        // The card's header row opens the common-info page. Each item's own listener, set in
        // addRemindItem, handles taps on the items themselves.
        commonInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("329ce4308dea5b7016aa0f69147d8bdd", 1) != null) {
                    ASMUtils.getInterface("329ce4308dea5b7016aa0f69147d8bdd", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logAction("c_myctrip_mod_common", null);
                UrlOpener.open(getActivity(), "ctrip://wireless/myctrip_commoninfo", "");
            }
        });
        // The card is shown only when it has at least one child view.
        if (commonInfoCard.getChildCount() < 1) {
            ResoucesUtils.setVisibility(commonInfoCard, View.GONE);
        } else {
            ResoucesUtils.setVisibility(commonInfoCard, View.VISIBLE);
        }
        commonInfoCard.requestLayout();
    }

    /**
     * Inflates one expiry row with its summary badge, a delete action that ignores this reminder,
     * and a row click that loads the passenger. The whole body is inside try, and addView comes
     * last, so an entry missing extData throws before being added and the row is simply left out.
     */
    private void addRemindItem(final GetRemindInfo.RemindNewDetails credentialInfo) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 42) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 42).accessFunc(42, new Object[]{credentialInfo}, this);
            return;
        }
        RelativeLayout remindEventLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(1157824525, null);
        TextView tvSubSummary = (TextView) remindEventLayout.findViewById(1158217846);
        TextView tvDesc = (TextView) remindEventLayout.findViewById(1158217844);
        TextView tvName = (TextView) remindEventLayout.findViewById(1158217845);
        RelativeLayout deleteLayout = (RelativeLayout) remindEventLayout.findViewById(1158217838);
        try {
            tvDesc.setText(credentialInfo.title);
            tvName.setText(credentialInfo.subTitle);
            tvSubSummary.setText(credentialInfo.summary);
            // Only the expired marker text gets the red badge. Any other summary gets the orange
            // one.
            if ("已过期".equals(credentialInfo.summary)) {
                tvSubSummary.setBackground(getResources().getDrawable(1157759075));
                tvSubSummary.setTextColor(Color.parseColor("#F5190A"));
            } else {
                tvSubSummary.setBackground(getResources().getDrawable(1157759079));
                tvSubSummary.setTextColor(Color.parseColor("#FF7700"));
            }
            // pid and card type are read once here. The delete tap hands both to the account
            // manager, and a later CardChangedEvent reloads the reminders.
            final int pid = StringUtil.toInt(credentialInfo.extData.pid);
            final String type = credentialInfo.extData.cardtype;
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("5bc81b8d8eb77485c037af67a7178c01", 1) != null) {
                        ASMUtils.getInterface("5bc81b8d8eb77485c037af67a7178c01", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    UBTLogUtil.logAction("c_myctrip_ignore", null);
                    MyCtripAccountManager.getInstance().ignoreCardRemind(pid, type);
                }
            });
            remindEventLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("05c016d80b8fb7cfe66712430e2c9b0f", 1) != null) {
                        ASMUtils.getInterface("05c016d80b8fb7cfe66712430e2c9b0f", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    UBTLogUtil.logAction("c_myctrip_mod_common", null);
                    // The loading dialog's tag is the same string the PassengerInfoEvent handler
                    // removes, so the dialog closes whether the request succeeds or fails.
                    showLoading("get_passengers_process_dialog");
                    MyCtripAccountManager.getInstance().requestPassengerInfo(credentialInfo.extData.pid);

                }
            });
            commonInfoContainer.addView(remindEventLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the leader card with the server's title and subtitle, and binds its link. A null entry
     * returns before anything changes.
     */
    private void showWechatLeadCard(final GetRemindInfo.RemindNewDetails leader) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 43) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 43).accessFunc(43, new Object[]{leader}, this);
            return;
        }
        if (leader == null)
            return;
        UBTLogUtil.logAction("c_myctrip_mod_showleader2", null);
        leaderCard.setVisibility(View.VISIBLE);
        leaderTitleText.setText(leader.title);
        leaderSubtitleText.setText(leader.subTitle);
        updateMicroIcon();
        leaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("6056a3d3768602447dea71253c64b59b", 1) != null) {
                    ASMUtils.getInterface("6056a3d3768602447dea71253c64b59b", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logAction("c_myctrip_mod_leader2", null);
                UrlOpener.open(getActivity(), leader.link, "");
            }
        });
    }

    /**
     * Starts with all three to-do rows hidden, then fills and shows one row per recognised
     * business type, using the first detail of each. The card is shown whenever the list is
     * non-empty, even if no type matched.
     */
    private void refreshToDoList(final ArrayList<GetRemindInfo.RemindNewInfos> remindInfos) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 44) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 44).accessFunc(44, new Object[]{remindInfos}, this);
            return;
        }
        repaymentLayout.setVisibility(View.GONE);
        redebitLayout.setVisibility(View.GONE);
        creditLayout.setVisibility(View.GONE);

        if (remindInfos != null && remindInfos.size() > 0) {
            for (final GetRemindInfo.RemindNewInfos remindInfo : remindInfos) {
                // Repayment row. The whole row opens the group link, and the link text opens the
                // detail's own link.
                if ("RepaymentRemind".equalsIgnoreCase(remindInfo.biztype)) {
                    if (remindInfo.details != null && remindInfo.details.size() > 0) {
                        repaymentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("2adb10ce97e8893149ec2603d8d335e4", 1) != null) {
                                    ASMUtils.getInterface("2adb10ce97e8893149ec2603d8d335e4", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_consume", null);
                                UrlOpener.open(getActivity(), remindInfo.link, "");
                            }
                        });
                        final GetRemindInfo.RemindNewDetails credentialInfo = remindInfo.details.get(0);
                        repaymentTitleText.setText(credentialInfo.title);
                        repaymentSubtitleText.setText(credentialInfo.subTitle);
                        repaymentSummaryText.setText(credentialInfo.summary);
                        repaymentLinkText.setText(credentialInfo.linkName);
                        repaymentLinkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("78764467685a0a60f1b3481185b21eb9", 1) != null) {
                                    ASMUtils.getInterface("78764467685a0a60f1b3481185b21eb9", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_consume", null);
                                UrlOpener.open(getActivity(), credentialInfo.link, "");
                            }
                        });

                        // Operation buttons are hidden first, and then up to two are shown in the
                        // order the server lists them.
                        repaymentOpButtonFirst.setVisibility(View.GONE);
                        repaymentOpButtonSecond.setVisibility(View.GONE);
                        if (credentialInfo.remindOperations != null && credentialInfo.remindOperations.size() > 0) {
                            repaymentOpButtonFirst.setVisibility(View.VISIBLE);
                            repaymentOpButtonFirst.setText(credentialInfo.remindOperations.get(0).name);
                            repaymentOpButtonFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ASMUtils.getInterface("c8f6e823ad924e00a22c37785f24e169", 1) != null) {
                                        ASMUtils.getInterface("c8f6e823ad924e00a22c37785f24e169", 1).accessFunc(1, new Object[]{view}, this);
                                        return;
                                    }
                                    UrlOpener.open(getActivity(), credentialInfo.remindOperations.get(0).link, "");
                                }
                            });
                            if (credentialInfo.remindOperations.size() > 1) {
                                repaymentOpButtonSecond.setVisibility(View.VISIBLE);
                                repaymentOpButtonSecond.setText(credentialInfo.remindOperations.get(1).name);
                                repaymentOpButtonSecond.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ASMUtils.getInterface("ef2eb29ada90e961dae12ae0c99b752c", 1) != null) {
                                            ASMUtils.getInterface("ef2eb29ada90e961dae12ae0c99b752c", 1).accessFunc(1, new Object[]{view}, this);
                                            return;
                                        }
                                        UBTLogUtil.logAction("c_myctrip_mod_consume", null);
                                        UrlOpener.open(getActivity(), credentialInfo.remindOperations.get(1).link, "");
                                    }
                                });
                            }
                        }

                        repaymentLayout.setVisibility(View.VISIBLE);
                        UBTLogUtil.logAction("c_myctrip_mod_showconsume", null);
                    }
                } else if ("BorrowCashRepayment".equalsIgnoreCase(remindInfo.biztype)) {
                    if (remindInfo.details != null && remindInfo.details.size() > 0) {
                        redebitLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("3b785f16f16d60e317eeeb7b30cbf0a7", 1) != null) {
                                    ASMUtils.getInterface("3b785f16f16d60e317eeeb7b30cbf0a7", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_redebit", null);
                                UrlOpener.open(getActivity(), remindInfo.link, "");
                            }
                        });
                        final GetRemindInfo.RemindNewDetails credentialInfo = remindInfo.details.get(0);
                        redebitTitleText.setText(credentialInfo.title);
                        redebitSubtitleText.setText(credentialInfo.subTitle);
                        redebitSummaryText.setText(credentialInfo.summary);
                        redebitLinkText.setText(credentialInfo.linkName);
                        redebitLinkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("8383a51ef4bd0898435a270f538b935f", 1) != null) {
                                    ASMUtils.getInterface("8383a51ef4bd0898435a270f538b935f", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_redebit", null);
                                UrlOpener.open(getActivity(), credentialInfo.link, "");
                            }
                        });

                        redebitLayout.setVisibility(View.VISIBLE);
                        UBTLogUtil.logAction("c_myctrip_mod_showredebit", null);
                    }
                } else if ("FintechCredit".equalsIgnoreCase(remindInfo.biztype)) {
                    // Credit row. Its operation area shows at most the first button, and the
                    // second is always hidden.
                    if (remindInfo.details != null && remindInfo.details.size() > 0) {
                        final GetRemindInfo.RemindNewDetails creditInfo = remindInfo.details.get(0);
                        creditTitleText.setText(creditInfo.title);
                        creditSubtitleText.setText(creditInfo.subTitle);
                        creditSummaryText.setText(creditInfo.summary);
                        creditLinkText.setText(creditInfo.linkName);
                        creditLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("6d70e1df8537e619a3002c1e0f814a00", 1) != null) {
                                    ASMUtils.getInterface("6d70e1df8537e619a3002c1e0f814a00", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_creditcard", null);
                                UrlOpener.open(getActivity(), remindInfo.link, "");
                            }
                        });
                        creditLinkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("9ba9e6883c523e0ace4864010fa1bead", 1) != null) {
                                    ASMUtils.getInterface("9ba9e6883c523e0ace4864010fa1bead", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                }
                                UBTLogUtil.logAction("c_myctrip_mod_creditcard", null);
                                UrlOpener.open(getActivity(), creditInfo.link, "");
                            }
                        });

                        creditOpButtonSecond.setVisibility(View.GONE);
                        creditOpButtonFirst.setVisibility(View.GONE);
                        if (creditInfo.remindOperations != null && creditInfo.remindOperations.size() > 0) {
                            creditOpButtonFirst.setVisibility(View.VISIBLE);
                            creditOpButtonFirst.setText(creditInfo.remindOperations.get(0).name);
                            creditOpButtonFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ASMUtils.getInterface("40bfdd4d9e76d1febbadb43cb31aab64", 1) != null) {
                                        ASMUtils.getInterface("40bfdd4d9e76d1febbadb43cb31aab64", 1).accessFunc(1, new Object[]{view}, this);
                                    }
                                }
                            });
                        }

                        // The credit link text is made visible each time, in case a layout default
                        // hides it.
                        creditLinkText.setVisibility(View.VISIBLE);
                        creditLayout.setVisibility(View.VISIBLE);
                        UBTLogUtil.logAction("c_myctrip_mod_showcreditcard", null);
                    }
                }
            }
            // Styles are reapplied before the card shows, so the rows filled above use the fixed
            // colours.
            refreshToDoStyle();
            toDoCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fixed icons, backgrounds and colours for every to-do row and button. It ends with a layout
     * request on the card, and showTopImageInfo and refreshToDoList both call it.
     */
    protected void refreshToDoStyle() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 45) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 45).accessFunc(45, new Object[0], this);
            return;
        }
        repaymentIcon.setImageResource(1157759368);
        repaymentLinkText.setBackgroundResource(1157759364);
        repaymentLinkText.setTextColor(Color.parseColor("#FFFFFF"));
        repaymentOpButtonFirst.setBackgroundResource(1157759365);
        repaymentOpButtonFirst.setTextColor(Color.parseColor("#0086F6"));
        repaymentOpButtonSecond.setBackgroundResource(1157759365);
        repaymentOpButtonSecond.setTextColor(Color.parseColor("#0086F6"));
        redebitIcon.setImageResource(1157759366);
        redebitLinkText.setBackgroundResource(1157759364);
        redebitLinkText.setTextColor(Color.parseColor("#FFFFFF"));
        creditIcon.setImageResource(1157759345);
        creditLinkText.setBackgroundResource(1157759364);
        creditLinkText.setTextColor(Color.parseColor("#FFFFFF"));
        creditOpButtonSecond.setBackgroundResource(1157759365);
        creditOpButtonSecond.setTextColor(Color.parseColor("#0086F6"));
        creditOpButtonFirst.setBackgroundResource(1157759365);
        creditOpButtonFirst.setTextColor(Color.parseColor("#0086F6"));
        toDoCard.requestLayout();
    }

    /**
     * Shows the interest card from the first group entry, and only when that entry has a headline
     * and at least one detail. Otherwise the card stays hidden as clearRemindItems left it.
     */
    private void refreshMktRight(final ArrayList<GetRemindInfo.RemindNewInfos> remindInfos) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 46) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 46).accessFunc(46, new Object[]{remindInfos}, this);
            return;
        }
        // One trace map is shared by all taps on the interest view, so each tap overwrites its id
        // with the tapped position.
        final Map<String, Object> map = new HashMap<>();
        if (remindInfos == null || remindInfos.size() <= 0) {
            return;
        }
        final GetRemindInfo.RemindNewInfos info = remindInfos.get(0);
        if (info == null || StringUtil.emptyOrNull(info.headLine) || info.details == null || info.details.size() <= 0) {
            return;
        }
        mktRightHeadlineText.setText(info.headLine);
        mktRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("1a6f796561579cdce2f5769b532aa248", 1) != null) {
                    ASMUtils.getInterface("1a6f796561579cdce2f5769b532aa248", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                UBTLogUtil.logAction("c_myctrip_mod_right2", null);
                if (!StringUtil.emptyOrNull(info.link)) {
                    UrlOpener.open(getActivity(), info.link, "");
                }
            }
        });
        // The interest view draws the details itself, and its item callback passes back the tapped
        // position.
        interestView.setData(info.details);
        interestView.setOnItemClickListener(new MyInterestView.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (ASMUtils.getInterface("52b314407dbd2f17252fee5bb2534a4f", 1) != null) {
                    ASMUtils.getInterface("52b314407dbd2f17252fee5bb2534a4f", 1).accessFunc(1, new Object[]{view, position}, this);
                    return;
                }
                map.put("id", position);
                UBTLogUtil.logAction("c_myctrip_mod_right2", map);
                if (!CommonUtil.isListEmpty(info.details) && info.details.size() >= position) {
                    GetRemindInfo.RemindNewDetails infoDetail = info.details.get(position);
                    if (infoDetail != null && !StringUtil.emptyOrNull(infoDetail.link)) {
                        UrlOpener.open(getActivity(), infoDetail.link, "");
                    }
                }
            }
        });
        ResoucesUtils.setVisibility(interestCard, View.VISIBLE);
        ResoucesUtils.setVisibility(interestView, View.VISIBLE);
        interestView.requestLayout();
        UBTLogUtil.logAction("c_myctrip_mod_showright2", null);
    }

    /**
     * Fills the fintech card from the first group entry. The first detail is always shown, and the
     * second row appears only when a second detail exists.
     */
    private void refreshFinancialRemind(final ArrayList<GetRemindInfo.RemindNewInfos> remindInfos) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 47) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 47).accessFunc(47, new Object[]{remindInfos}, this);
            return;
        }
        if (remindInfos == null || remindInfos.size() <= 0) {
            return;
        }
        final GetRemindInfo.RemindNewInfos info = remindInfos.get(0);
        if (info == null)
            return;
        // The second row is hidden before the details check, so it stays hidden if this call shows
        // only one detail.
        financialLayoutSecond.setVisibility(View.GONE);
        if (info.details == null || info.details.size() <= 0) {
            return;
        }
        UBTLogUtil.logAction("c_myctrip_mod_showfinancial", null);
        financialHeadlineText.setText(info.headLine);
        financialLayoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("2e4f60b032b7a480589f1c17f8a5691e", 1) != null) {
                    ASMUtils.getInterface("2e4f60b032b7a480589f1c17f8a5691e", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logAction("c_myctrip_mod_financial", null);
                UrlOpener.open(getActivity(), info.link, "");
            }
        });
        financialContentFirst.setVisibility(View.VISIBLE);
        financialTitleFirst.setText(info.details.get(0).title);
        financialSubtitleFirst.setText(info.details.get(0).subTitle);
        financialLinkFirst.setText(info.details.get(0).linkName);
        financialLinkFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("49f57fb8a78c226e90ef0ee59dbd4e06", 1) != null) {
                    ASMUtils.getInterface("49f57fb8a78c226e90ef0ee59dbd4e06", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                UBTLogUtil.logAction("c_myctrip_mod_financial", null);
                // The detail is looked up again at tap time from the captured entry, so the tap
                // uses the same object shown here.
                UrlOpener.open(getActivity(), info.details.get(0).link, "");
            }
        });
        if (info.details.size() > 1) {
            financialLayoutSecond.setVisibility(View.VISIBLE);
            financialTitleSecond.setText(info.details.get(1).title);
            financialSubtitleSecond.setText(info.details.get(1).subTitle);
            financialLinkSecond.setText(info.details.get(1).linkName);
            financialLinkSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("12d69050ba62086cb22dd27267bc3f86", 1) != null) {
                        ASMUtils.getInterface("12d69050ba62086cb22dd27267bc3f86", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    UBTLogUtil.logAction("c_myctrip_mod_financial", null);
                    UrlOpener.open(getActivity(), info.details.get(1).link, "");
                }
            });
        }

        // Styles are applied before the card becomes visible.
        refreshFintechStyle();
        fintechCard.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed icons and link colours for both fintech rows, followed by a layout request on the
     * card.
     */
    protected void refreshFintechStyle() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 48) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 48).accessFunc(48, new Object[0], this);
            return;
        }
        fintechIconFirst.setImageResource(1157759345);
        financialLinkFirst.setTextColor(Color.parseColor("#0086f6"));
        financialLinkSecond.setTextColor(Color.parseColor("#0086f6"));
        fintechIconSecond.setImageResource(1157759345);
        fintechCard.requestLayout();
    }

    /**
     * Caps counts at plus or minus ten thousand. 123456 shows as ">10万", exactly 100000 as "10万",
     * −100000 as "-10万", below −100000 as "<-10万". Anything in between shows the original string
     * unchanged, so "0099" keeps its leading zeros.
     */
    private void setCountText(TextView textView, String countStr) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 49) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 49).accessFunc(49, new Object[]{textView, countStr}, this);
            return;
        }
        int count = StringUtil.toInt(countStr);
        if (count > 100000) {
            textView.setText(">10万");
        } else if (count == 100000) {
            textView.setText("10万");
        } else if (count == -100000) {
            textView.setText("-10万");
        } else if (count < -100000) {
            textView.setText("<-10万");
        } else {
            textView.setText(countStr);
        }

    }

    /**
     * Logged in: under the A variant it asks for the UGC card, and under other variants it hides
     * it. It then asks the Bus to fill the order tips, re-registers the header surface if shown,
     * and rebuilds the member-rights block. Logged out: it hides the tips and club card and clears
     * reminders and member state.
     */
    @Override
    public void onResume() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 50) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 50).accessFunc(50, new Object[0], this);
            return;
        }
        super.onResume();
        boolean isLogin = CtripLoginManager.isMemberLogin();
        if (isLogin) {
            String controlCode = MyCtripAbTestManager.getVersion();
            if ("A".equalsIgnoreCase(controlCode)) {
                MyCtripAccountManager.getInstance().requestUgcCardInfo();
            } else {
                if (ugcCard != null) {
                    ugcCard.setVisibility(View.GONE);
                }
            }

            LogUtil.e("home/showOrderTips", "onResume");
            // Order tips are filled by whatever handles the Bus route. The layout is passed in so
            // the handler can add its views.
            Bus.callData(null, "home/showOrderTips", new Object[]{orderTipsLayout});
            if (svHeadBcg != null && svHeadBcg.getVisibility() == View.VISIBLE) {
                svHeadBcg.registerListener();
            }
            setDefaultMemberRightB();
        } else {
            ResoucesUtils.setVisibility(orderTipsLayout, View.GONE);
            ResoucesUtils.setVisibility(senateCard, View.GONE);
            // Logged-out users should not see reminder cards from an earlier session, so all five
            // are hidden here.
            clearRemindItems();
            resetInfo();
        }
    }

    /**
     * Coming back into view repeats the onResume work and posts one more rights rotation. Going
     * out of view unregisters the header surface and stops the rights and creation flippers.
     * Unlike onResume, the logged-out branch here leaves the club card as it is.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 51) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 51).accessFunc(51, new Object[]{(byte) (hidden ? 1 : 0)}, this);
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean isLogin = CtripLoginManager.isMemberLogin();
            if (isLogin) {
                String controlCode = MyCtripAbTestManager.getVersion();
                if ("A".equalsIgnoreCase(controlCode)) {
                    MyCtripAccountManager.getInstance().requestUgcCardInfo();
                } else {
                    if (ugcCard != null) {
                        ugcCard.setVisibility(View.GONE);
                    }
                }

                LogUtil.e("home/showOrderTips", "onHidden");
                Bus.callData(null, "home/showOrderTips", new Object[]{orderTipsLayout});
                if (svHeadBcg != null && svHeadBcg.getVisibility() == View.VISIBLE) {
                    svHeadBcg.registerListener();
                }
                setDefaultMemberRightB();
                // This adds a rotation message on top of any that refreshMemberRight has posted.
                // flipToNext handles each message the same way.
                refreshHandler.sendEmptyMessageDelayed(UPDATE_VF_MEMBER_RIGHT_B, 4 * 1000);
            } else {
                ResoucesUtils.setVisibility(orderTipsLayout, View.GONE);
                clearRemindItems();
                resetInfo();
            }
        } else {
            // Only the creation and rights flippers are stopped here. The member-center and
            // super-member flippers stop themselves after their last page.
            if (svHeadBcg != null && svHeadBcg.getVisibility() == View.VISIBLE) {
                svHeadBcg.unRegisterListener();
            }
            stopFlipperIfRunning(creationTaskFlipper);
            stopFlipperIfRunning(memberRightFlipper);
        }
    }

    /**
     * Releases the visible work before the base pause runs: the header surface listener, the UGC
     * pulse (paused, not cancelled, so it can resume) and the two rotating flippers.
     */
    @Override
    public void onPause() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 52) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 52).accessFunc(52, new Object[0], this);
            return;
        }
        if (svHeadBcg != null && svHeadBcg.getVisibility() == View.VISIBLE) {
            svHeadBcg.unRegisterListener();
        }

        // The pulse is paused only while the UGC card is visible.
        if (ugcCard != null && ugcCard.getVisibility() == View.VISIBLE) {
            toggleUgcAnimation(false);
        }

        stopFlipperIfRunning(creationTaskFlipper);
        stopFlipperIfRunning(memberRightFlipper);

        super.onPause();
    }

    /**
     * Hides all five reminder cards. The RemindInfoEvent handler calls this before rebuilding, so
     * a group missing from a new response does not leave its card behind.
     */
    public void clearRemindItems() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 53) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 53).accessFunc(53, new Object[0], this);
            return;
        }
        ResoucesUtils.setVisibility(leaderCard, View.GONE);
        ResoucesUtils.setVisibility(interestCard, View.GONE);
        ResoucesUtils.setVisibility(commonInfoCard, View.GONE);
        ResoucesUtils.setVisibility(toDoCard, View.GONE);
        ResoucesUtils.setVisibility(fintechCard, View.GONE);
    }

    /**
     * Restores the logged-out look of the super-member header and wallet icons, and drops the
     * stored super-member summary so the next refreshSuperMember starts fresh. Nothing is reset
     * while superStyleBgIcon is unbound.
     */
    protected void resetInfo() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 54) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 54).accessFunc(54, new Object[0], this);
            return;
        }
        if (superStyleBgIcon == null)
            return;
        superStyleBgIcon.setImageResource(1157759360);
        superTitleTextFirst.setTextColor(Color.parseColor("#666666"));
        superTitleTextFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(1157759062), null);
        ivNaquhua.setImageResource(1157759377);
        ivJiexianjin.setImageResource(1157759375);
        ivCreditCard.setImageResource(1157759373);
        ivMyWealth.setImageResource(1157759379);
        memberRightSummary = null;
    }

    /**
     * Builds one flipper page per tip that converts to a model with a title, then starts or stops
     * rotation and reveals the flipper if it was hidden. A null or empty list hides the tips.
     */
    @Override
    protected void updateSimpleOrderTips(List<TipOrderEntity> tipOrders) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 55) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 55).accessFunc(55, new Object[]{tipOrders}, this);
            return;
        }
        orderTipFlipper.removeAllViews();
        if (tipOrders != null && tipOrders.size() > 0) {
            for (TipOrderEntity tipOrderEntity : tipOrders) {
                // Tips that cannot be converted, or that have no title, are skipped without a
                // page.
                OrderModel orderModel = TipOrderEntity.trainsToOrderModel(tipOrderEntity);
                if (orderModel != null && !TextUtils.isEmpty(orderModel.title)) {
                    SimpleOrderItemViewV5 orderItemView = new SimpleOrderItemViewV5(getContext(), null);
                    orderItemView.setSimpleOrderItem(orderModel);
                    orderTipFlipper.addView(orderItemView);
                }
            }
            // The choice uses the size of the input list, not the number of pages added. Two tips
            // of which one was skipped still start flipping with a single page.
            if (tipOrders.size() == 1) {
                orderTipFlipper.stopFlipping();
            } else {
                orderTipFlipper.startFlipping();
            }
            // A GONE flipper is revealed through showSimpleOrderTipAnimation. An already shown one
            // only needs a layout pass for its new pages.
            if (orderTipFlipper.getVisibility() == View.GONE) {
                showSimpleOrderTipAnimation();
            } else {
                orderTipFlipper.requestLayout();
            }
            UBTLogUtil.logAction("c_myctrip_orderremind_show", null);
        } else {
            hideSimpleOrderTipsLayout();
        }

    }

    /**
     * Despite the hook's name, this layout just makes the flipper visible, with no animation.
     */
    @Override
    protected void showSimpleOrderTipAnimation() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 56) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 56).accessFunc(56, new Object[0], this);
            return;
        }
        orderTipFlipper.setVisibility(View.VISIBLE);
        orderTipFlipper.requestLayout();
    }

    /**
     * The pages are cleared only when the flipper is currently visible, so calling this on an
     * already hidden flipper does nothing.
     */
    @Override
    protected void hideSimpleOrderTipsLayout() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 57) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 57).accessFunc(57, new Object[0], this);
            return;
        }
        if (orderTipFlipper.getVisibility() == View.VISIBLE) {
            orderTipFlipper.removeAllViews();
            orderTipFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh is left entirely to the base fragment.
     */
    @Override
    protected void onRefresh() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 58) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 58).accessFunc(58, new Object[0], this);
            return;
        }
        super.onRefresh();
    }

    /**
     * Builds, starts, pauses and resumes the UGC image pulse. The first call builds both animators
     * and starts the grow half, whatever the flag. After that, true resumes whichever half is
     * paused, or else restarts the grow half, and false pauses whichever half is running.
     */
    private void toggleUgcAnimation(boolean isDisplay) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 59) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 59).accessFunc(59, new Object[]{(byte) (isDisplay ? 1 : 0)}, this);
            return;
        }
        if (ugcShowAnimator != null) {
            if (isDisplay) {
                // The grow half is checked first. If neither half is paused, start restarts the
                // pulse from scale 1 after its delay.
                if (ugcShowAnimator.isPaused()) {
                    ugcShowAnimator.resume();
                } else if (ugcHideAnimator.isPaused()) {
                    ugcHideAnimator.resume();
                } else ugcShowAnimator.start();
            } else {
                // pause keeps the current scale, so the next resume continues from the same point.
                if (ugcShowAnimator.isRunning()) {
                    ugcShowAnimator.pause();
                } else if (ugcHideAnimator.isRunning()) {
                    ugcHideAnimator.pause();
                }
            }
            return;
        }
        //放大后再缩小，循环播放
        ObjectAnimator s1 = ObjectAnimator.ofFloat(ugcImage, "scaleX", 1f, 1.1f);
        // Both axes scale together, from 1 to 1.1 on the grow half and back on the shrink half, so
        // the image keeps its proportions.
        ObjectAnimator s2 = ObjectAnimator.ofFloat(ugcImage, "scaleY", 1f, 1.1f);
        s1.setInterpolator(new LinearInterpolator());
        s2.setInterpolator(new LinearInterpolator());
        ugcShowAnimator = new AnimatorSet();
        // Each half lasts 8 s with a linear pace. Only the grow half waits 500 ms before starting.
        ugcShowAnimator.setDuration(8000L);
        ugcShowAnimator.setStartDelay(500L);
        ugcShowAnimator.play(s1).with(s2);

        ObjectAnimator s3 = ObjectAnimator.ofFloat(ugcImage, "scaleX", 1.1f, 1f);
        ObjectAnimator s4 = ObjectAnimator.ofFloat(ugcImage, "scaleY", 1.1f, 1f);
        s3.setInterpolator(new LinearInterpolator());
        s4.setInterpolator(new LinearInterpolator());
        ugcHideAnimator = new AnimatorSet();
        ugcHideAnimator.setDuration(8000L);
        ugcHideAnimator.setInterpolator(new LinearInterpolator());
        ugcHideAnimator.play(s3).with(s4);

        ugcShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 1) != null) {
                    ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 1).accessFunc(1, new Object[]{animation}, this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 2) != null) {
                    ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 2).accessFunc(2, new Object[]{animation}, this);
                    return;
                }
                // When the grow half ends, the shrink half starts. The shrink half's end listener
                // below does nothing, so after one full pulse the image rests at scale 1 until
                // toggleUgcAnimation(true) starts the grow half again.
                ugcHideAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 3) != null) {
                    ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 3).accessFunc(3, new Object[]{animation}, this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 4) != null) {
                    ASMUtils.getInterface("524616515cd42577628fa3a604a1e004", 4).accessFunc(4, new Object[]{animation}, this);
                }
            }
        });

        ugcHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 1) != null) {
                    ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 1).accessFunc(1, new Object[]{animation}, this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 2) != null) {
                    ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 2).accessFunc(2, new Object[]{animation}, this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 3) != null) {
                    ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 3).accessFunc(3, new Object[]{animation}, this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 4) != null) {
                    ASMUtils.getInterface("12b8926976e7ecbd8468bc0a0a6dfdfd", 4).accessFunc(4, new Object[]{animation}, this);
                }
            }
        });

        // First start of the pulse, reached only while the animators are being built.
        ugcShowAnimator.start();
    }

    /**
     * Shows the count for the channel whose key is App, ignoring case. An empty value shows 0, and
     * only the first matching entry is used. A failed event or an empty list leaves the old count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BrowseHistoryCountEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 60) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 60).accessFunc(60, new Object[]{event}, this);
            return;
        }
        if (event.success && event.success && event.historyCountInfos != null && event.historyCountInfos.size() > 0) {
            for (GetBrowseHistoryCount.ChannelHistoryCountInfo countInfo : event.historyCountInfos) {
                if ("App".equalsIgnoreCase(countInfo.key)) {
                    String count = countInfo.value;
                    if (!StringUtil.emptyOrNull(count)) {
                        setCountText(browseCountText, count);
                    } else {
                        setCountText(browseCountText, "0");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Message counts above 500 are shown as ">500", so 732 reads ">500" and 500 stays "500". A
     * failed event leaves the old text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCountEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 61) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 61).accessFunc(61, new Object[]{event}, this);
            return;
        }
        if (event.success && event.success) {
            int totalCount = event.count;
            if (totalCount > 500) {
                messageCountText.setText(">500");
            } else {
                messageCountText.setText("" + totalCount);
            }
        }
    }

    /**
     * Hides all reminder cards, then lets each recognised group show its card. The five card
     * visibilities then decide between the content layout and the empty placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemindInfoEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 62) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 62).accessFunc(62, new Object[]{event}, this);
            return;
        }
        clearRemindItems();
        if (event.success && event.success && event.remindGroups != null && event.remindGroups.size() > 0) {
            for (GetRemindInfo.RemindGroupInfos remindGroupInfo : event.remindGroups) {
                //证件过期信息
                if ("CardExpired".equalsIgnoreCase(remindGroupInfo.biztype)) {
                    // Only the first card-expiry entry is used. Its headline and details go to
                    // showCardExpiredRemind, which adds at most two rows.
                    if (remindGroupInfo.remindInfos != null && remindGroupInfo.remindInfos.size() > 0) {
                        showCardExpiredRemind(remindGroupInfo.remindInfos.get(0).headLine, remindGroupInfo.remindInfos.get(0).details);
                    }
                } else if ("WechatLead".equalsIgnoreCase(remindGroupInfo.biztype)) {
                    if (remindGroupInfo.remindInfos != null && remindGroupInfo.remindInfos.size() > 0) {
                        GetRemindInfo.RemindNewInfos info = remindGroupInfo.remindInfos.get(0);
                        if (info != null && info.details != null && info.details.size() > 0) {
                            showWechatLeadCard(info.details.get(0));
                        }
                    }
                }
                //待办事项
                else if ("ToDoList".equalsIgnoreCase(remindGroupInfo.biztype)) {
                    // The to-do headline is set even when refreshToDoList finds nothing to show.
                    toDoTitleText.setText(remindGroupInfo.headLine);
                    refreshToDoList(remindGroupInfo.remindInfos);
                }
                //增值权益
                else if ("MktRight".equalsIgnoreCase(remindGroupInfo.biztype)) {
                    refreshMktRight(remindGroupInfo.remindInfos);
                }
                //理财信息
                else if ("Fintech".equalsIgnoreCase(remindGroupInfo.biztype)) {
                    refreshFinancialRemind(remindGroupInfo.remindInfos);
                }
            }
            // On success with any groups the content layout is shown first. The check below
            // switches back to the placeholder if every card ended up hidden.
            emptyRemindLayout.setVisibility(View.GONE);
            remindContentLayout.setVisibility(View.VISIBLE);
        }

        // Example: a response with only an unknown group type leaves all five cards GONE, so the
        // empty placeholder comes back. A failed event also ends here with every card hidden.
        if (commonInfoCard.getVisibility() == View.GONE
                && leaderCard.getVisibility() == View.GONE
                && toDoCard.getVisibility() == View.GONE
                && interestCard.getVisibility() == View.GONE
                && fintechCard.getVisibility() == View.GONE) {
            emptyRemindLayout.setVisibility(View.VISIBLE);
            remindContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Answers the passenger request started by tapping an expiry row. The loading dialog is
     * removed first whatever the outcome. The first passenger is converted and opened in the edit
     * screen, and failure shows a load-failed toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PassengerInfoEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 63) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 63).accessFunc(63, new Object[]{event}, this);
            return;
        }
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), "get_passengers_process_dialog");

        if (event.success && event.passengers != null && event.passengers.size() > 0) {
            CtripPassengerModel passenger = CtripPassengerManager.getPassengerModelByResponseV2(event.passengers.get(0));
            if (passenger != null) {
                // 149 is passed to the edit screen as-is, together with this fragment's passenger
                // callbacks and two false flags.
                CommonInfoEditActivity.start(getActivity(), passengerOperateInterface, 149, passenger, false, false);
            } else {
                CommonUtil.showToast("加载失败");
            }
        } else {
            CommonUtil.showToast("加载失败");
        }
    }

    /**
     * After a successful card change, such as ignoring an expiry reminder, the reminders are
     * requested again. The new RemindInfoEvent then rebuilds the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardChangedEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 64) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 64).accessFunc(64, new Object[]{event}, this);
            return;
        }
        if (event.success) {
            MyCtripAccountManager.getInstance().requestRemindInfo();
        }
    }

    /**
     * The club card is shown only with a non-empty link, which the base click handling can read
     * from senateURL. Anything else clears the link and hides the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SenateInfoEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 65) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 65).accessFunc(65, new Object[]{event}, this);
            return;
        }
        if (event.success && event.senateInfo != null && !StringUtil.emptyOrNull(event.senateInfo.senateUrl)) {
            senateURL = event.senateInfo.senateUrl;
            ResoucesUtils.setVisibility(senateCard, View.VISIBLE);
            UBTLogUtil.logAction("c_myctrip_mod_showclub", null);
        } else {
            senateURL = "";
            ResoucesUtils.setVisibility(senateCard, View.GONE);
        }
    }

    /**
     * The UGC card needs a title, a subtitle and a jump URL. With all three it fills the text,
     * shows the optional tag, loads the image with the rounded options and starts or resumes the
     * pulse. Otherwise it hides the card and pauses the pulse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UgcCardEvent event) {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 66) != null) {
            ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 66).accessFunc(66, new Object[]{event}, this);
            return;
        }
        if (event.success && !StringUtil.emptyOrNull(event.title) && !StringUtil.emptyOrNull(event.subTitle)
                && !StringUtil.emptyOrNull(event.jumpUrl)) {
            final Map<String, Object> cityParams = new HashMap<>();
            // A missing city id is logged as an empty string, and the same map is used for the
            // show trace and every later click trace.
            cityParams.put("cityid", (!StringUtil.emptyOrNull(event.cityId) ? event.cityId : ""));
            ugcTitleText.setText(event.title);
            ugcSubtitleText.setText(event.subTitle);
            ugcTagText.setVisibility(View.GONE);
            if (!StringUtil.emptyOrNull(event.tag)) {
                ugcTagText.setText(event.tag);
                ugcTagText.setVisibility(View.VISIBLE);
            }
            ugcCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("e177438c766e240c4fe3ac55e43e2b62", 1) != null) {
                        ASMUtils.getInterface("e177438c766e240c4fe3ac55e43e2b62", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    UrlOpener.open(getActivity(), event.jumpUrl, "");

                    UBTLogUtil.logTrace("c_myctrip_ugc_click", cityParams);
                }
            });
            ugcCard.setVisibility(View.VISIBLE);
            CtripImageLoader.getInstance().displayImage(event.imageUrl, ugcImage, imageOptions);
            // Called after the card is made visible, so onPause's visibility check will pause this
            // pulse later.
            toggleUgcAnimation(true);
            UBTLogUtil.logTrace("c_myctrip_ugc_show", cityParams);
        } else {
            ugcCard.setVisibility(View.GONE);
            // On the first call this still builds and starts the pulse, because toggleUgcAnimation
            // builds the animators whatever the flag.
            toggleUgcAnimation(false);
        }
    }

    /**
     * Layout resource the base fragment inflates for this variant, before initViewId runs on the
     * result.
     */
    @Override
    protected int getLayout() {
        if (ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 1) != null) {
            return (Integer) ASMUtils.getInterface("318f3a7fc0558432358242336b81bb3f", 1).accessFunc(1, new Object[0], this);
        }
        return 1157824568;
    }
}
