/*
 * Builds a list of tool entries from the inflated layout and routes taps on them to web or in-app
 * pages. onCreateView must run before anything else touches the bar fields: it fills them,
 * attaches this fragment as the one click listener for all of them and sets the unicom bar's
 * visibility. onResume repeats that visibility check whenever the screen comes back. onClick opens
 * the first five entries directly and sends the three subscription entries through
 * checkLoginThenAction, which either calls action at once or starts a login. The unicom entry
 * opens its page through openUnicomPage. Every method first asks ASMUtils for a handler under the
 * same key with its own index; when one exists, it forwards its arguments to that handler and
 * returns without running its own body.
 */
package ctrip.android.view.myctrip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.ctriptravel.R;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.util.H5Navigator;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.widget.CtripMessageInfoBarV2;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;

/**
 * Implementing OnClickListener lets a single onClick serve all nine bars by switching on the
 * tapped view's id.
 */
public class MyCtripMoreFragment  extends CtripServiceFragment implements View.OnClickListener{

    /**
     * All bar fields stay null until onCreateView assigns them from the layout.
     */
    private CtripMessageInfoBarV2 cooperationBar ;
    private CtripMessageInfoBarV2 checkinBar;
    private CtripMessageInfoBarV2 flightStateBar;
    private CtripMessageInfoBarV2 travelTipsBar;
    private CtripMessageInfoBarV2 translateBar;
    private CtripMessageInfoBarV2 mailSubscribeBar;
    private CtripMessageInfoBarV2 lowPriceBar;
    private CtripMessageInfoBarV2 tourSubscribeBar;
    private CtripMessageInfoBarV2 unicomBar;
    /**
     * checkLoginThenAction sets this to -1 before starting a login, and action sets it to -1 after
     * running; -1 means no action is waiting.
     */
    private int pendingAction = -1;




    /**
     * Attaches the given bundle as the fragment's arguments and returns the new instance.
     */
    public static MyCtripMoreFragment newInstance(Bundle bundle) {

        // When ASMUtils returns a handler for index 1, that handler's result is returned instead
        // and no fragment is built here.
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 1) != null)
            return (MyCtripMoreFragment) ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 1).accessFunc(1, new Object[]{bundle}, null);
        MyCtripMoreFragment fragment = new MyCtripMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 2) != null)
            return (View) ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        // With a null root, the layout_ attributes on the layout's root element are not applied,
        // and the view is not attached here; the framework adds the returned view to the
        // container.
        View contentView = inflater.inflate(com.ctrip.ctriptravel.R.layout.myctrip_layout_more, null);
        cooperationBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_cooperation);
        checkinBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_checkin);
        flightStateBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_flightstate);
        travelTipsBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_traveltips);
        translateBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_translate);
        mailSubscribeBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_mail_subscribe);
        lowPriceBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_low_price);
        tourSubscribeBar = (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_tour_subscribe);
        unicomBar =   (CtripMessageInfoBarV2) contentView.findViewById(R.id.bar_unicom);
        // Listeners and visibility are set only after all nine lookups, because both steps
        // dereference the fields; a bar id missing from the layout would leave its field null and
        // fail at this point.
        initClickListeners();
        updateUnicomVisibility();
        return contentView;
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 3) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 3).accessFunc(3, new Object[0], this);
            return;
        }
        super.onResume();
        // Checked again on every resume so the unicom entry follows login or phone changes made
        // elsewhere, for example after the login screen opened by checkLoginThenAction closes.
        updateUnicomVisibility();
    }

    private void initClickListeners() {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 4) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 4).accessFunc(4, new Object[0], this);
            return;
        }
        cooperationBar.setOnClickListener(this);
        checkinBar.setOnClickListener(this);
        flightStateBar.setOnClickListener(this);
        travelTipsBar.setOnClickListener(this);
        translateBar.setOnClickListener(this);
        mailSubscribeBar.setOnClickListener(this);
        lowPriceBar.setOnClickListener(this);
        tourSubscribeBar.setOnClickListener(this);
        unicomBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 5) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 5).accessFunc(5, new Object[]{v}, this);
            return;
        }
        // Drops the tap when CheckDoubleClick reports it came too soon after the previous one, so
        // a quick double tap opens only one page.
        if (CheckDoubleClick.isFastDoubleClick()){
            return;
        } 
        //渠道合作
        if (v.getId() == R.id.bar_cooperation) {
            H5Navigator.openUrl(getContext(), "https://m.ctrip.com/webapp/cooperation/", "我要合作");
            // The returned instance is discarded; logCode is invoked statically on the class.
            CtripActionLogUtil.getInstance();
            CtripActionLogUtil.logCode("c_myctrip_more_cooperation");
        //在线选座
        }else if (v.getId() == R.id.bar_checkin) {
            H5Navigator.openUrl(getContext(), "ctrip://wireless/flight_h5_rn_handle?pagetype=checkinlist", "在线选座");
            CtripActionLogUtil.getInstance();
            CtripActionLogUtil.logCode("c_myctrip_more_checkin");
         //航班动态
        }else if (v.getId() == R.id.bar_flightstate) {
            H5Navigator.openUrl(getContext(), "https://m.ctrip.com/webapp/flight/schedule/detail.html?origin=08", "航班动态");
            CtripActionLogUtil.getInstance();
            CtripActionLogUtil.logCode("c_myctrip_more_flightstate");
        //离线攻略
        }else if (v.getId() == R.id.bar_traveltips) {
            H5Navigator.openUrl(getContext(), "ctrip://wireless/destination/toWikiList", "离线攻略");
            CtripActionLogUtil.getInstance();
            CtripActionLogUtil.logCode("c_myctrip_more_traveltips");
        //翻译助手
        }else if (v.getId() == R.id.bar_translate) {
            H5Navigator.openUrl(getContext(), "ctrip://wireless/home_more_translate_tool?pagesign=myctrip_toolkit", "翻译助手");
            CtripActionLogUtil.getInstance();
            CtripActionLogUtil.logCode("c_myctrip_my_translate");
        //订阅
        } else if (v.getId() == R.id.bar_mail_subscribe) {
            // Mail, low price and tour subscriptions all pass through the login gate with the
            // registration view off; inside that gate only low price is let through without a
            // login.
            checkLoginThenAction(v.getId(),false);
        } else if (v.getId() == R.id.bar_low_price) {
            checkLoginThenAction(v.getId(),false);
        }else if (v.getId() == R.id.bar_tour_subscribe) {
            checkLoginThenAction(v.getId(),false);
        }else if (v.getId() == R.id.bar_unicom) {
            // This branch logs before opening the page and does no login check here; the bar is
            // only made visible for a logged-in member with a matching number.
            CtripActionLogUtil.logCode("c_myctrip_unicom");
            openUnicomPage();
        }
    }

    private void openUnicomPage() {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 6) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 6).accessFunc(6, new Object[0], this);
            return;
        }
        // Uses CtripH5Manager with the host activity and an empty title, while the first five
        // entries go through H5Navigator with the fragment's context.
        CtripH5Manager.openUrl(getActivity(), "https://contents.ctrip.com/buildingblocksweb/special/chinaunicom/Index.html?popup=close", "");
    }

    private void updateUnicomVisibility() {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 7) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 7).accessFunc(7, new Object[0], this);
            return;
        }
        // Starts hidden. Only a logged-in member whose bound phone or profile phone passes
        // isMobileNumber makes it visible. For example, bindedMobilePhone "18600000000" gives
        // VISIBLE even when mobilephone is empty.
        int visible = View.GONE;
        if (CtripLoginManager.isMemberLogin()) {
            // Relies on getUserModel returning a model whenever isMemberLogin is true, since its
            // fields are read without a check.
            UserInfoViewModel userModel = CtripLoginManager.getUserModel();
            if (isMobileNumber(userModel.bindedMobilePhone) || isMobileNumber(userModel.mobilephone)) {
                visible = View.VISIBLE;
            }
        }
        if (visible == View.VISIBLE) {
            // The background and the 15dp left and 10dp right padding are applied only on the way
            // to VISIBLE; hiding the bar leaves its styling untouched.
            unicomBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ctrip_ui_child_account_common_ehite_bg));
            unicomBar.setPadding(DeviceInfoUtil.getPixelFromDip(15.0f), 0, DeviceInfoUtil.getPixelFromDip(10.0f), 0);
        }
        unicomBar.setVisibility(visible);
    }

    private boolean isMobileNumber(String num) {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 8) != null)
            return (boolean) ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 8).accessFunc(8, new Object[]{num}, this);
        // Null or empty input returns false before startsWith is reached. Otherwise only the first
        // three characters decide. "13012345678" passes and "13812345678" fails; the length and
        // the remaining digits are never checked, so "176" alone also passes.
        if (!TextUtils.isEmpty(num)) {
            return num.startsWith("130") || num.startsWith("131") || num.startsWith("132") ||
                    num.startsWith("152") || num.startsWith("155") || num.startsWith("156") ||
                    num.startsWith("185") || num.startsWith("186") || num.startsWith("145") ||
                    num.startsWith("176");
        }
        return false;
    }

    private boolean isInBaseActivity() {
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 9) != null)
            return (boolean) ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 9).accessFunc(9, new Object[0], this);
        // True only while the fragment is attached to a CtripBaseActivity; a detached fragment
        // gets null from getActivity and yields false.
        if(this.getActivity()!=null&&this.getActivity()instanceof CtripBaseActivity){
            return true;
        }
        return false;
    }

    /**
     * Runs action at once for a logged-in member, or for the low price entry regardless of login.
     * Otherwise, if automatic login has not finished, it shows a non-cancelable progress dialog
     * tagged auto_login_process, passing this fragment to the dialog manager. If automatic login
     * has finished, it opens the login screen, but only when hosted in a CtripBaseActivity; in any
     * other host it does nothing.
     */
    private void checkLoginThenAction(int actionId,boolean isShowRegView){
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 10) != null) {
            // The boolean is packed into a Byte before forwarding, 1 for true and 0 for false.
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 10).accessFunc(10, new Object[]{actionId, new Byte(isShowRegView ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if(CtripLoginManager.isMemberLogin()||actionId==R.id.bar_low_price){
            action(actionId);
        }else {
            pendingAction = -1;
            if(!CtripLoginManager.isAutoLoginFinish()){
                String billDialogTag = "auto_login_process";
                CtripDialogType dialogType = CtripDialogType.PROGRESS;
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(dialogType, billDialogTag);
                dialogBuilder.setBussinessCancleable(false).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.login_progress_auto_msg));
                CtripDialogManager.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), this, null);
            }else {
                if(isInBaseActivity()){
                    CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder(3, "action_login");
                    // isShowRegView is passed to setShowMemberOrNot on the login request; every
                    // call in this class passes false.
                    builder.setShowMemberOrNot(isShowRegView);
                    CtripLoginManager.goLogin(builder.creat(),getActivity());
                }
            }
        }
    }

    /**
     * Each of the three subscription ids logs its own code and opens its page. Any other id opens
     * nothing, but pendingAction is still reset to -1 at the end.
     */
    public void action(int actionId){
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 11) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 11).accessFunc(11, new Object[]{actionId}, this);
            return;
        }
        if (actionId == R.id.bar_mail_subscribe){
            CtripActionLogUtil.logCode("c_my_subscribe_mail");
            openMailSubscribe();
        }else if(actionId == R.id.bar_low_price){
            CtripActionLogUtil.logCode("c_low_price_subscription");
            // The Bus result is cast to String, so a value of any other type would throw
            // ClassCastException here before openUrl runs.
            String url = (String) Bus.callData(getActivity(), "flight/getLowPriceUrl", 1, "myctrippage");
            CtripH5Manager.openUrl(getActivity(), url, null);
        }else if(actionId == R.id.bar_tour_subscribe){
            CtripActionLogUtil.logCode("c_tour_subscription");
            openTourSubscribe();
        }
        pendingAction = -1;
    }

    private void openMailSubscribe(){
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 12) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // The URL type is passed as the enum constant's ordinal, so the lookup depends on the
        // constant's position in eH5MyCtripURLType; reordering that enum changes which URL comes
        // back.
        String eTicketSubscriptionUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub.ordinal());
        CtripH5Manager.goToH5Container(getActivity(), eTicketSubscriptionUrl, getString(com.ctrip.ctriptravel.R.string.my_trip_apk_t107274));
    }

    private void openTourSubscribe(){
        if (ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 13) != null) {
            ASMUtils.getInterface("1501169af85f3db8f27788d4e802ccbb", 13).accessFunc(13, new Object[0], this);
            return;
        }
        // Same ordinal-based lookup as openMailSubscribe, but opened with an empty title.
        String url=H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST.ordinal());
        CtripH5Manager.goToH5Container(getActivity(), url, "");
    }



}
