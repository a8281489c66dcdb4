/*
 * Drives the settings screen of the account section: it inflates the layout, restores three
 * persisted switches, and writes each toggle back to UserSettingUtil as "T" or "F". Taps route
 * through onClick to dialogs, H5 pages, child fragments or the cache cleaner. Some actions need a
 * member login; those park their id in pendingActionId and either wait on an auto-login progress
 * dialog or open the login page, with getLoginBack replaying the id later. Dialogs are matched
 * back to this fragment by tag strings, through the button callbacks and getCustomerView. Three
 * debug buttons and timed tap bursts on two switch bars act as hidden debug triggers.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.sender.SenderResultModel;
import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.basebusiness.ui.switchview.CtripSwitch;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.net.diagnose.NetDiagnoseManager;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.pushsdkv2.PushClient;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripCommonInfoListView;
import ctrip.android.view.myctrip.MyCtripSubscriptionListView;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.ToolBarManager;
import ctrip.android.view.myctrip.viewcache.MyctripInfoCache;
import ctrip.android.view.myctrip.viewcache.model.MyctripInfoCacheModel;
import ctrip.android.view.myctrip.views.address.AddressListForUserInfo;
import ctrip.android.view.myctrip.widget.CtripMessageInfoBarV2;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.list.CtripBaseListView.OnItemClickListener;
import ctrip.business.appupdate.CtripAppUpdateManager;
import ctrip.business.database.DatabaseManager;
import ctrip.business.database.UserSettingUtil;
import ctrip.business.login.AutoLoginChangeListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;
import ctrip.business.market.CtripMarketManager;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.sotp.LoadSender;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的携程-设置页
 * 
 *
 */
public class SettingFragmentV2 extends CtripServiceFragment implements
		OnClickListener, CtripCustomerFragmentCallBack,
		CtripHandleDialogFragmentEvent {

	public static final String TAG = "SettingFragmentV2s";
	/**
	 * Shown only while the push switch is on; null until onCreateView runs, which is why
	 * setSwitchContainerVisible checks it.
	 */
	private LinearLayout switchContainer;//可伸缩容器
	private TextView pushNoticeText; //推送通知设置
	private TextView cacheSizeText;//缓存大小
	private CtripCommonInfoBar commonInfoBar;//常用信息
	private CtripCommonInfoBar subscriptionInfoBar;//我的订阅
	private MyCtripCommonInfoListView commonInfoListView;
	private MyCtripSubscriptionListView subscriptionListView;
	private CtripMessageInfoBarV2 messageInfoBar;//关于携程
	private LinearLayout	debugLayout;
	private Button  buttonOne;
	private Button  buttonTwo;
	private Button  buttonThree;
	/**
	 * Captured in onCreateView and read later by the save-flow tap listener to show its toast.
	 */
	private FragmentActivity activity;
	private static String			hotelPicSetting					= "";
	private static String		hotelShakeSetting					= "";
	/**
	 * Id of the action to run once login succeeds; -1 until an action is parked by
	 * actionAfterLogin or actionOrLogin.
	 */
	private int pendingActionId = -1;
	/**
	 * Recomputed as 0 or 1 by refreshUpdateBadge and passed to ToolBarManager.showAboutPage.
	 */
	private  int updateCount = 0;
	/**
	 * The three counters are shared by the enable and disable sequences in onClick, and both
	 * sequences are checked on every click.
	 */
	private int tapCountOne = 0;  //调试开关点击计数
	private int tapCountTwo = 0;  //调试开关点击计数
	private int tapCountThree = 0; //调试开关点击计数
	private String enableSequence = "333222111";
	private String disableSequence = "111222333";
	
	private int saveFlowTapCount;//流量保存模式点击次数，7次弹出环境号
	private int pushTapCount;//推送通知点击次数，5次开启网络诊断
	/**
	 * Set only when a new burst starts, so the 3000 ms window is measured from the first tap of a
	 * burst, not from the previous tap.
	 */
	private long saveFlowTapTime; //上次点击流量保存模式时间
	private long pushTapTime; //上次点击推送通知时间

	/**
	 * Shared by the three switch bars. It maps a change to a settings key, persists it, and for
	 * the push bar also shows or hides switchContainer and opens or closes push.
	 */
	private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener(){
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int id = buttonView.getId();
			
			// A change from the inner switch widget is reported under the id of its parent bar, so
			// the id checks below see the bar id. Any other widget that is not a
			// CtripSettingSwitchBar is ignored.
			if((Object) buttonView instanceof CtripSwitch || (Object) buttonView instanceof CtripSimpleSwitch){
				View parent = (View) buttonView.getParent();
				id = parent.getId();
			}else if(!((Object) buttonView instanceof CtripSettingSwitchBar)){
				return;
			}
			String settingKey = "";
			if(id == R.id.myctrip_setting_travel_mode){
				CtripActionLogUtil.logCode(isChecked ? "c_open_save_flow" : "c_close_save_flow");
				settingKey = "USER_SETTING_SAVE_FLOW_IS_OPEN";
			}else if(id == R.id.myctrip_setting_mail_mode){
				CtripActionLogUtil.logCode(isChecked ? "c_open_zero_flow" : "c_close_zero_flow");
				settingKey = "USER_SETTIN_ZERO_DELIVERY_IS_OPEN";
			}else if(id == R.id.setting_push_mode){
				settingKey = UserSettingUtil.OPTION_PUSH_OPEN;
				setSwitchContainerVisible(isChecked);
				CtripActionLogUtil.logCode(isChecked ? "c_open_push" : "c_close_push");
			}
			// Ids that match none of the three bars leave settingKey empty, so nothing is written.
			if(!StringUtil.emptyOrNull(settingKey) && settingKey.length() > 0){
				UserSettingUtil.setUserSetting(settingKey, isChecked ? "T" : "F");
			}
			// Runs after the setting is stored, so the push client is switched only once the new
			// value is saved.
			if(id == R.id.setting_push_mode){
				 setPushEnabled(getActivity(), isChecked);
			}
		};
	};
	
	
	/**
	 * Opens or closes push through PushClient first, then posts sendDeviceExtInfoByHttpPipe to a
	 * background thread so the network send stays off the calling thread.
	 */
	private void setPushEnabled(Context context, boolean isEnabled) {
		if (isEnabled) {
			PushClient.Instance.openPush(context);
		} else {
			PushClient.Instance.closePush(context);
		}
		ThreadUtils.runOnBackgroundThread(new Runnable() {
			
			@Override
			public void run() {
				LoadSender.getInstance().sendDeviceExtInfoByHttpPipe();
			}
		});		
	}


	/**
	 * 自动登陆
	 */
	private AutoLoginChangeListener autoLoginListener = new AutoLoginChangeListener() {

		// Registered in onCreate only while auto-login is still running. When it finishes, this
		// just closes the "auto_login_process" progress dialog; it does not run pendingActionId.
		@Override
		public void autoLoginFinish(boolean isSuccess) {
			if (null != getFragmentManager()) {
				CtripFragmentExchangeController.removeFragment(
						getFragmentManager(),
						"auto_login_process");
			}
		}
	};
	
	/**
	 * Closes the "common_info_list" dialog before acting. The empty-list row does nothing more;
	 * any other row must pass the member-login check in actionAfterLogin.
	 */
	private OnItemClickListener commonInfoItemClickListener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(View view) {
			if(null != getFragmentManager()){
				CtripFragmentExchangeController.removeFragment(getFragmentManager(), "common_info_list");
			}
			
			if(view.getId() == R.id.empty_linearlayout){
				//添加常用信息返回
			}else{
				actionAfterLogin(view.getId(),false);
			}
		}
	};
	
	/**
	 * Same as the common-info listener but for "subscription_list", and it routes through
	 * actionOrLogin, which lets the low-price row through without a login.
	 */
	private OnItemClickListener subscriptionItemClickListener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(View view) {
			if(null != getFragmentManager()){
				CtripFragmentExchangeController.removeFragment(getFragmentManager(), "subscription_list");
			}
			
			if(view.getId() == R.id.empty_linearlayout){
				//添加订阅返回
			}else{
				actionOrLogin(view.getId(), false);
			}
		}
	};

	
	/**
	 * 根据ID获取字符串资源
	 * @param resId
	 * @return
	 */
	private String getStringById(int resId) {
		// Returns "" for a negative id or when resources are unavailable, so callers never receive
		// null.
		return resId < 0 || getResources() == null ? "" : getResources()
				.getString(resId);
	}
	
	@Override
	public void onClick(View view) {
		
		// Drops a click that CheckDoubleClick treats as a fast repeat, before any counters or
		// dialogs are touched.
		if (CheckDoubleClick.isFastDoubleClick()){
			return ;
		}
		int id = view.getId();
		if(id == R.id.myctrip_common_info){
			CtripActionLogUtil.logCode("c_common_info");
			openCommonInfoList();
		}else if(id == R.id.myctrip_subscription){
			CtripActionLogUtil.logCode("c_my_subscribe");
			openSubscriptionList();
		}else if(	id == R.id.myctrip_clean_cache){
			CtripActionLogUtil.logCode("c_clean_cache");
			//显示提示框
			showClearCacheDialog();
		}
		else if(id == R.id.debug_setting){
			if(null != getFragmentManager()){
				// The debug fragment and its tag are both fetched through Bus, then added into the
				// container whose id is this fragment's own id.
				Fragment fragment=(Fragment) Bus.callData(getActivity(), "debug/getSettingFragment", new Object[0]);
				CtripFragmentExchangeController.addFragment(getFragmentManager(), fragment, getId(), (String) Bus.callData(getActivity(), "debug/getSettingFragmentTag", new Object[0]));
			}
		}
		else if(id == R.id.myctrip_setting_push_notice ){
			SettingPushNoticeFragmentV2  fragment = new SettingPushNoticeFragmentV2();
			if(getActivity().getSupportFragmentManager() != null){
				CtripFragmentExchangeController.addFragment(getActivity().getSupportFragmentManager(), fragment, SettingPushNoticeFragmentV2.TAG);
			}
		}else if(id == R.id.myctrip_about_ctrip){
			CtripActionLogUtil.logCode("c_about_ctrip");
			ToolBarManager.showAboutPage(updateCount,(CtripBaseActivity)getActivity());
		}
		// Enable sequence: three taps on debug_ten_btn (only while tapCountTwo is 0), then three
		// on debug_nine_btn (only once tapCountThree is 3), then three on debug_eight_btn (only
		// while both others are 3). The third tap on debug_eight_btn calls
		// LogUtil.setxlgEnable(true), shows "true" and zeroes all three counters.
		if(enableSequence.equals("333222111")){ //打开开关
			if(id == R.id.debug_eight_btn){   //111   
				if(tapCountTwo == 3&&tapCountThree == 3){
					tapCountOne+=1;
					LogUtil.d("debug",tapCountOne+"");
					if(tapCountOne == 3){
						LogUtil.setxlgEnable(true);
						CommonUtil.showToast("true");
						tapCountOne = 0;
						tapCountTwo = 0;
						tapCountThree = 0;
					}
				}
			}else if(id ==R.id.debug_nine_btn){  //222
				if(tapCountThree == 3){
					if(tapCountTwo >3){
						tapCountTwo = 0;
					}
					tapCountTwo += 1;
					LogUtil.d("debug",tapCountTwo+"");
				}
			}else if(id ==R.id.debug_ten_btn){  //333
				if(tapCountTwo == 0){
					if(tapCountThree >3){
						tapCountThree = 0;
					}
					tapCountThree += 1;
					LogUtil.d("debug",tapCountThree+"");
				}
			}
		}
		// Disable sequence, the mirror order: debug_eight_btn three times while tapCountTwo is 0,
		// debug_nine_btn three times once tapCountOne is 3, then debug_ten_btn three times while
		// both are 3, which calls setxlgEnable(false) and resets the counters.
		if(disableSequence.equals("111222333")){ //关闭开关
			if(id == R.id.debug_eight_btn){   //111   
				if(tapCountTwo == 0){
					if(tapCountOne >3){
						tapCountOne = 0;
					}
					tapCountOne+=1;
					LogUtil.d("debug",tapCountOne+"");
				}
			}else if(id ==R.id.debug_nine_btn){  //222
				if(tapCountOne == 3){
					if(tapCountTwo >3){
						tapCountTwo = 0;
					}
					tapCountTwo += 1;
					LogUtil.d("debug",tapCountTwo+"");
				}
			}else if(id ==R.id.debug_ten_btn){  //333
				if(tapCountTwo == 3 && tapCountOne == 3){
					tapCountThree += 1;
					LogUtil.d("debug",tapCountThree+"");
					if(tapCountThree == 3){
						LogUtil.setxlgEnable(false);
						CommonUtil.showToast("false");
						tapCountOne = 0;
						tapCountTwo = 0;
						tapCountThree = 0;
					}
				}
			}
		}
	}
	
	/**
	 * 打开常用信息页
	 */
	private void openCommonInfoList(){
		// The list view is built before the dialog is shown because the CUSTOMER dialog pulls its
		// content back through getCustomerView using the "common_info_list" tag.
		if (!isCtripBaseActivity()) {
			return;
		}
		commonInfoListView = new MyCtripCommonInfoListView(getActivity());
		commonInfoListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		commonInfoListView.setOnItemClickListener(commonInfoItemClickListener);
		
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "common_info_list");
		builder.setHasTitle(false);
		showDialogIfReady(builder.creat()) ;
	}
	
	/**
	 * 打开订阅列表
	 */
	private void openSubscriptionList(){
		if (!isCtripBaseActivity()) {
			return;
		}
		subscriptionListView = new MyCtripSubscriptionListView(getActivity());
		subscriptionListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		subscriptionListView.setOnItemClickListener(subscriptionItemClickListener);
		
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "subscription_list");
		builder.setHasTitle(false);
		showDialogIfReady(builder.creat());
	}
	
	/**
	 * Runs the action at once for a member. Otherwise it stores the id and either shows a
	 * non-cancelable progress dialog while auto-login is still running, or opens the login page.
	 */
	private void actionAfterLogin(int actionID,boolean isReturnable){
		if(CtripLoginManager.isMemberLogin()){
			action(actionID);
		}
		else{
			pendingActionId = actionID;
			if(!CtripLoginManager.isAutoLoginFinish()){
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "auto_login_process");
				builder.setBussinessCancleable(false).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.login_progress_auto_msg));
				CtripDialogManager.showDialogFragment(this.getFragmentManager(),builder.creat(),this,null);
			}
			else{
				if(!isCtripBaseActivity()){
					return;
				}
				// getLoginBack replays pendingActionId only for the "action_login" tag, so a login
				// opened here with "just_login" does not run the action through that path.
				CtripLoginModel.LoginModelBuilder builder=new CtripLoginModel.LoginModelBuilder(3, "just_login");
				builder.setShowMemberOrNot(isReturnable);
				CtripLoginManager.goLogin(builder.creat(),getActivity());
				
			}
		}
	}
	
	/**
	 * Same flow as actionAfterLogin, but it uses the "action_login" tag, which getLoginBack
	 * answers by replaying the parked action.
	 */
	private void actionOrLogin(int actionID, boolean isReturnable){
		// The R.id.subscription_hotel branch of action(), the low-price subscription, runs without login. Every
		// other id needs a member login.
		if((CtripLoginManager.isMemberLogin() || actionID == R.id.subscription_hotel)){
			action(actionID);
		}
		else{
			pendingActionId = actionID;
			if(!CtripLoginManager.isAutoLoginFinish()){
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "auto_login_process");
				builder.setBussinessCancleable(false).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.login_progress_auto_msg));
				CtripDialogManager.showDialogFragment(this.getFragmentManager(),builder.creat(),this,null);
			}
			else{
				if(!isCtripBaseActivity()){
					return;
				}
				CtripLoginModel.LoginModelBuilder builder=new CtripLoginModel.LoginModelBuilder(3, "action_login");
				builder.setShowMemberOrNot(isReturnable);
				CtripLoginManager.goLogin(builder.creat(),getActivity());
			}
		}
	}
	
	
	/**
	 * Dispatches a row id to its page. An id that matches no branch does nothing.
	 */
	public void action(int actionID){
		if(actionID == R.id.common_address_linearlayout){
			//地址
			CtripActionLogUtil.logCode("c_address");
			openAddressList();
		}else if(actionID == R.id.invoice_linearlayout){
			//发票
			CtripActionLogUtil.logCode("c_my_invoice");
			openInvoiceH5();
		}else if(actionID == R.id.subscription_flight){
			//邮件订阅
			CtripActionLogUtil.logCode("c_my_subscribe_mail");
			openMailSubscriptionH5();
		}else if(actionID == R.id.subscription_hotel){
			//低价订阅
			CtripActionLogUtil.logCode("c_low_price_subscription");
			//此处清空低价订阅小角标
			SenderResultModel resultModel = LoadSender.getInstance().sendPushMessageClear(8, 4, null, 8);
			// The clear request is sent in three steps: other sessions under the home push-count
			// tag are cancelled using this request's token, the request is sent through
			// CtripServerManager, and only then is the H5 page opened.
			cancelOtherSession( Bus.callData(null, "home/GET_HOME_TAG_PUSHNUM", new Object[0] ).toString(), resultModel.getToken());
			CtripServerManager.getTargetNow(new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create(), this, null);
			String url = (String) Bus.callData(getActivity(),"flight/getLowPriceUrl",new Object[]{1});
			CtripH5Manager.goToH5AdvContainer(getActivity(), url);
		}else if(actionID == R.id.subscription_train){
			CtripActionLogUtil.logCode("c_tour_subscription");
			//旅游订阅
			openTourSubscriptionH5();		}
	}

    /*
     * 打开地址
     */
	private void openAddressList() {
		 // Opens the address list with an empty CustomerAddressItemModel. The fragment is not
		 // added if there is no fragment manager.
		 AddressListForUserInfo fragment = new AddressListForUserInfo(new CustomerAddressItemModel());
		 if(null !=getFragmentManager()){
			 CtripFragmentExchangeController.addFragment(getFragmentManager(), fragment, fragment.getTagName()) ;
		 }
	}
	
	/*
     * 打开发票
     */
	private void openInvoiceH5(){
		String rnUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Invoice.ordinal());
		CtripH5Manager.goToH5Container(getActivity(), rnUrl,null);
	}
	
	/*
     * 打开邮件订阅h5
     */
	private void openMailSubscriptionH5(){
		String rnUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub.ordinal());  
		CtripH5Manager.goToH5Container(getActivity(), rnUrl, getString(R.string.my_trip_apk_t107274));
	}
	
	/*
	 * 打开团队订阅h5页面
	 */
	private void openTourSubscriptionH5(){
		
		String rnUrl = H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_TOUR_SUBSCRIPTION_LIST.ordinal());
		CtripH5Manager.goToH5Container(getActivity(),rnUrl,"");
	}
	
	/**
	 * 如果Activity可用，则显示Dialog
	 * @param builder
	 */
	private void showDialogIfReady(CtripDialogExchangeModel builder){
		// Skips the dialog when the host is not a CtripBaseActivity or the fragment is detached.
		// Unlike showDialogFromBuilder, it passes the host activity to the dialog manager.
		if(!isCtripBaseActivity() || getFragmentManager() == null){
			return;
		}
		
		CtripDialogManager.showDialogFragment(this.getFragmentManager(),builder,this,(CtripBaseActivity) this.getActivity());
	}

	/**
	 * Dialog callback for the confirm button; only the "clean_cache" tag is handled,
	 * case-insensitively. The cache row is greyed and disabled while the clean runs on a worker
	 * thread.
	 */
	@Override
	public void onPositiveBtnClick(String tagName) {
		//清除缓存
		if(!StringUtil.emptyOrNull(tagName) && tagName.equalsIgnoreCase("clean_cache")){
			CtripActionLogUtil.logCode("c_confirm_cleancache");
			cacheSizeText.setText(getStringById(R.string.setting_cache_cleaning));
			cacheSizeText.setTextColor(Color.parseColor("#999999")); //灰色
			cacheSizeText.setEnabled(false);
			// The Handler is created here and bound to the looper of the calling thread, so
			// handleMessage later touches views on that thread. It removes the
			// "clean_cache_process" fragment, toasts, and recomputes the size, skipping the UI
			// work if the fragment is detached.
			clearCacheInBackground(new Handler(){
				@Override
				public void handleMessage(Message msg) {
					
					if(null != getFragmentManager()){
						CtripFragmentExchangeController.removeFragment(getFragmentManager(),"clean_cache_process");
					}
					if(null != getActivity()){
						CommonUtil.showToast(getStringById(R.string.setting_clean_cache_done));
						cacheSizeText.setText(String.format(getStringById(R.string.setting_cache_size), getCacheSizeText()));
					}
					super.handleMessage(msg);
				}
			});
		}
	}

	/**
	 * Cancel only logs, for the "clean_cache" tag.
	 */
	@Override
	public void onNegtiveBtnClick(String tagName) {
		if(tagName.equalsIgnoreCase("clean_cache")){
			CtripActionLogUtil.logCode("c_cancel_cleancache");
		}
	}

	public static SettingFragmentV2 newInstance(Bundle bundle) {
		SettingFragmentV2  fragment = new SettingFragmentV2();
		fragment.setArguments(bundle);
		
		return fragment;
	}

	@Override
	public String getTagName() {
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is registered only if auto-login is still pending; onDestroy unregisters it
		// either way.
		if (!CtripLoginManager.isAutoLoginFinish()) {
			CtripLoginManager.registerAutoLoginChangeListener(autoLoginListener);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "myctrip_setconfig" ; //UBT
		View resultView = inflater.inflate(R.layout.myctrip_setting_layout, null);
		
		switchContainer = (LinearLayout) resultView.findViewById(R.id.setting_push_mode_switch_linearlayout);
		pushNoticeText = (TextView) resultView.findViewById(R.id.myctrip_setting_push_notice);
		Button debugButton = (Button) resultView.findViewById(R.id.debug_setting);
		switchContainer.setOnClickListener(this);
		pushNoticeText.setOnClickListener(this);
		
		// The debug entry button gets a click listener and is shown only in a test environment;
		// otherwise it is hidden and never wired.
		if(Env.isTestEnv()){
			debugButton.setOnClickListener(this);
			debugButton.setVisibility(View.VISIBLE);
		}else{
			debugButton.setVisibility(View.GONE);
		}
		activity = getActivity();
		// Values are read once here and captured by the save-flow tap listener below, which shows
		// them together with the BuildID.
		final HashMap<String, String> healthCheckMap = CtripMarketManager
				.getPreHealthCheckMap(activity);
		final String sourceId = healthCheckMap.get("Version");
		final String Version = healthCheckMap.get("PreSourceID");
		final String filePath = healthCheckMap.get("PreFilePath");
		final String buildId = healthCheckMap.get("BuildID");
		CtripSettingSwitchBar hotelPicBar = (CtripSettingSwitchBar) resultView.findViewById(R.id.myctrip_setting_travel_mode);
		/**
		 * 流量保存模式连续点击7次显示渠道信息
		 */
		hotelPicBar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				// A burst restarts on the first tap ever or when more than 3000 ms have passed
				// since the burst began. Example: taps at 0, 400, 800, 1200, 1600, 2000 and 2400
				// ms give a count of 7 at 2400 ms, which shows the toast; an eighth tap will not
				// show it again.
				if(saveFlowTapTime ==0||(time - saveFlowTapTime) > 3000)//两次点击时间大于3秒重新计算
				{
					saveFlowTapTime = System.currentTimeMillis();
					saveFlowTapCount = 1;
				}else
				{
					saveFlowTapCount++;
				}
				// The toast appears only when LogUtil.xlgEnabled() is true, so the enable sequence
				// must have run first.
				if(saveFlowTapCount==7 && (time - saveFlowTapTime) <= 3000 ){//流量保存模式点击次数为7
					if(LogUtil.xlgEnabled()){//开启日志
											Toast.makeText(activity, "渠道号："+Version+"\n版本号："+sourceId+"\n标识目录："+filePath+"\nBuildID："+buildId, Toast.LENGTH_SHORT).show();
										}
				}
			}
		});
		debugLayout = (LinearLayout) resultView.findViewById(R.id.debug_layout);
		buttonOne = (Button)resultView.findViewById(R.id.debug_eight_btn); 
		buttonOne.setOnClickListener(this);
		buttonTwo = (Button)resultView.findViewById(R.id.debug_nine_btn);
		buttonTwo.setOnClickListener(this);
		buttonThree = (Button)resultView.findViewById(R.id.debug_ten_btn);
		buttonThree.setOnClickListener(this);
		// In both branches the debug layout is shown at once and hidden 60000 ms later through the
		// same Handler. Outside a test environment the three buttons keep working but have fully
		// transparent backgrounds.
		Handler  h = new Handler();
		if(Env.isTestEnv()){
			setDebugLayoutVisibility(h, View.VISIBLE, 0);
			setDebugLayoutVisibility(h, View.GONE, 60000);
		} else{
			buttonOne.getBackground().setAlpha(0);
			buttonTwo.getBackground().setAlpha(0);
			buttonThree.getBackground().setAlpha(0);
			setDebugLayoutVisibility(h, View.VISIBLE, 0);
			setDebugLayoutVisibility(h, View.GONE, 60000);			
		}
		commonInfoBar = (CtripCommonInfoBar)resultView.findViewById(R.id.myctrip_common_info);
		commonInfoBar.setValueTextGravityAndPadding(Gravity.CENTER_VERTICAL | Gravity.RIGHT, DeviceInfoUtil.getPixelFromDip(10));
		subscriptionInfoBar = (CtripCommonInfoBar)resultView.findViewById(R.id.myctrip_subscription);
		subscriptionInfoBar.setValueTextGravityAndPadding(Gravity.CENTER_VERTICAL | Gravity.RIGHT, DeviceInfoUtil.getPixelFromDip(10));
		cacheSizeText = (TextView)resultView.findViewById(R.id.myctrip_clean_cache);
		CtripSettingSwitchBar TrafficMode = (CtripSettingSwitchBar) resultView.findViewById(R.id.myctrip_setting_travel_mode);//流量保存模式
		CtripTextView tmlb = TrafficMode.getmLabelText();
		// Label height is the sum of three dip conversions, 13 + 2 × 6 + 15 dip, which leaves room
		// for the title, a line gap and the smaller description line.
		int lbHeight =  DeviceInfoUtil.getPixelFromDip(13) + 2 * DeviceInfoUtil.getPixelFromDip(6) + DeviceInfoUtil.getPixelFromDip(15);
		tmlb.getLayoutParams().height = lbHeight;
		tmlb.setLineSpacing(DeviceInfoUtil.getPixelFromDip(6), 1);
		// One size span of 13 dip and one grey color span are reused for all three labels. Each
		// span covers only the description that appendSpans adds after the label's newline.
		AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(13, true);
		int color = getResources().getColor(R.color.color_c_919191);
		ForegroundColorSpan textColor = new ForegroundColorSpan(color);
		SpannableStringBuilder ss4tm = new SpannableStringBuilder(tmlb.getText().toString() +"\n");
		appendSpans(ss4tm, getResources().getString(R.string.setting_save_flow_desc),textSize,textColor);
		tmlb.setText(ss4tm);
		
		CtripSettingSwitchBar MailMode = (CtripSettingSwitchBar) resultView.findViewById(R.id.myctrip_setting_mail_mode);//0流量模式
		CtripTextView mtlb = MailMode.getmLabelText();
		mtlb.getLayoutParams().height = lbHeight;
		mtlb.setLineSpacing(DeviceInfoUtil.getPixelFromDip(6), 1);
		SpannableStringBuilder ss4mm = new SpannableStringBuilder(mtlb.getText().toString() +"\n");
		appendSpans(ss4mm, getResources().getString(R.string.setting_zero_flow_desc),textSize,textColor);
		mtlb.setText(ss4mm);
		
		CtripSettingSwitchBar PushMode = (CtripSettingSwitchBar) resultView.findViewById(R.id.setting_push_mode);
		// Five taps on the push bar within 3000 ms of the first tap start a user network
		// diagnosis. The same burst rule applies as on the save-flow bar.
		PushMode.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				long time = System.currentTimeMillis();
				if(pushTapTime ==0||(time - pushTapTime) > 3000)//两次点击时间大于3秒重新计算
				{
					pushTapTime = System.currentTimeMillis();
					pushTapCount = 1;
				}else
				{
					pushTapCount++;
				}
				if(pushTapCount==5  && (time - pushTapTime) <= 3000 ){//推送通知模式点击次数为5
					 NetDiagnoseManager.getInstance().startUserLaunchNetDiagnose();
					 if(NetDiagnoseManager.getInstance().getEnableDiagnose()){//开启诊断，推送推通知超过5次，调用。以供测试检测或其他调试使用。
						 Toast.makeText(getActivity(), "网络检测中，请稍后...", Toast.LENGTH_SHORT).show();
						 // Shows a completion toast 5000 ms later. It returns early if the
						 // fragment is detached by then.
						 new Handler().postDelayed(new Runnable() {
								public void run() {
									final FragmentActivity hostActivity = getActivity();
									if (hostActivity == null) {
										return;
									}
									hostActivity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											 Toast.makeText(hostActivity, "检测完成，谢谢反馈", Toast.LENGTH_SHORT).show();
										}
									});
								}
						 }, 5000);										 
					 }
				}
			}
		});
		CtripTextView pmlb = PushMode.getmLabelText();
		pmlb.getLayoutParams().height = lbHeight;
		pmlb.setLineSpacing(DeviceInfoUtil.getPixelFromDip(6), 1);
		SpannableStringBuilder ss4pm = new SpannableStringBuilder(pmlb.getText().toString() +"\n");
		appendSpans(ss4pm, getResources().getString(R.string.setting_push_mode_desc),textSize,textColor);
		pmlb.setText(ss4pm);
		hotelPicSetting = UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_IS_DISPLAY_HOTEL_PIC);
		hotelShakeSetting =  UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_ENABLE_HOTEL_SHAKE);
		// Each switch is checked only when its stored value is exactly "T". An unset value leaves
		// the switch off.
		hotelPicBar.setSwitchChecked("T".equals(UserSettingUtil.getUserSetting("USER_SETTING_SAVE_FLOW_IS_OPEN")));
		MailMode.setSwitchChecked( "T".equals(UserSettingUtil.getUserSetting("USER_SETTIN_ZERO_DELIVERY_IS_OPEN")));
		boolean pushMode = "T".equals(UserSettingUtil.getUserSetting(UserSettingUtil.OPTION_PUSH_OPEN));
		PushMode.setSwitchChecked( pushMode);
		// The push sub-switches follow the stored push state on entry, not just later changes.
		setSwitchContainerVisible(pushMode);
		messageInfoBar = (CtripMessageInfoBarV2)resultView.findViewById(R.id.myctrip_about_ctrip);
		commonInfoBar.setOnClickListener(this);
		subscriptionInfoBar.setOnClickListener(this);
		cacheSizeText.setOnClickListener(this);
		messageInfoBar.setOnClickListener(this);
		// The change listeners are attached only after the initial states are restored, so
		// restoring them cannot write settings or open or close push.
		hotelPicBar.setOnCheckdChangeListener( checkedChangeListener);
		MailMode.setOnCheckdChangeListener(checkedChangeListener);
		PushMode.setOnCheckdChangeListener(checkedChangeListener);
		return resultView;
	}
	
	/**
	 * updateCount becomes 1 only when the boot data says an update is needed. The badge gets 0 and
	 * newVersionFlag 1 only if that holds and the new-version entry has not been clicked yet;
	 * otherwise it gets -1 and newVersionFlag 0.
	 */
	private void refreshUpdateBadge()
	{
		updateCount = 0;
		//update version
		if (CtripAppUpdateManager.getInstance().getBootServiceDataModel().isNeedUpdate) {
			updateCount++;
		}
		MyctripInfoCacheModel state = MyctripInfoCache.getInstance().getUserUnReadInfoModel();
		if (updateCount > 0 && !CtripAppUpdateManager.isHaveClickNewVersion()) {
			messageInfoBar.setMessageCount(0);
			state.newVersionFlag = 1;
		}
		else {
			messageInfoBar.setMessageCount(-1);
			state.newVersionFlag = 0;
		}
	}
	
	/**
	 * 处理debug layout的显示
	 * @param h
	 * @param visible
	 * @param delayMillis
	 */
	private void setDebugLayoutVisibility(Handler h, final int visible,long delayMillis){
		// Even with a delay of 0 the change is posted to the Handler's queue, so it runs after the
		// current pass.
		h.postDelayed(new Runnable() {
			public void run() {
				debugLayout.setVisibility(visible);
			}
		}, delayMillis);
	}
	
	/**
	 * Handles login results only for the "action_login" tag. Statuses 1, 2 and 3 all replay
	 * pendingActionId; any other status drops it.
	 */
	public void getLoginBack(int status,String tagName){
		if(!TextUtils.isEmpty(tagName)){
			if("action_login".equals(tagName)){
				switch (status) {
				case 1:
					action(pendingActionId) ;				
					break;
				case 2: 
					action(pendingActionId) ;
					break;
				case 3:
					action(pendingActionId) ;	
					break;
				default:
					break;
				}	
			}
		}
	}
	
	/**
	 * 显示清除缓存确认框
	 */
	private void showClearCacheDialog(){
		Resources resources = CtripBaseApplication.getInstance().getResources();
		if(resources != null){
			// The dialog tag "clean_cache" is what onPositiveBtnClick and onNegtiveBtnClick match
			// on. The message shows the size from getCacheSizeText at the moment the dialog opens.
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "clean_cache");
			builder.setDialogTitle(resources.getString(R.string.setting_clean_cache_title)).
					setDialogContext(String.format(resources.getString(R.string.setting_clean_cache_content), getCacheSizeText())).
					setPostiveText(resources.getString(R.string.setting_clean_cache_confirm)).
					setNegativeText(resources.getString(R.string.cancel)).
					setBackable(true).setSpaceable(false);
			
			showDialogFromBuilder(builder);
		}
	}
	
	/**
	 * Work runs in this order on a worker thread: a settings flag, the database cache, the
	 * external cache folder, the WebView folders, then the "database" directory. The login cookie
	 * is set again from the stored authentication when a member or non-member is logged in.
	 */
	private void clearCacheInBackground(final Handler handler){
		TaskController.get().executeRunnableOnThread(new Runnable() {
			
			@Override
			public void run() {
				CtripBaseApplication.getInstance().getResources();
				UserSettingUtil.setUserSetting(UserSettingUtil.OPTION_IS_FIRST_SHOWBOARD_ATTEND, "T");
				DatabaseManager.doDatabaseCacheClean(CtripBaseApplication.getInstance());
				// The handler is notified from inside deleteCacheFiles, so the UI refresh can run
				// while the WebView and database folders are still being removed.
				deleteCacheFiles(handler);
				deleteWebviewCaches();
				FileUtil.delFile(CtripBaseApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath());
				if (CtripLoginManager.isMemberLogin() || CtripLoginManager.isNonMemberLogin()){
					CtripLoginManager.setLoginSuccessCookie(CtripLoginManager.getUserModel().authentication, CtripLoginManager.isNonMemberLogin());
				}
			}
		});
	}
	
	private boolean isCtripBaseActivity(){
		return getActivity() != null && getActivity() instanceof CtripBaseActivity;
	}
	
	/**
	 * Does nothing when detached or given a null builder. No activity is passed to the dialog
	 * manager here.
	 */
	private void showDialogFromBuilder(CtripDialogExchangeModelBuilder builder){
		if(getFragmentManager() != null && builder != null){
			CtripDialogExchangeModel creat = builder.creat();
			CtripDialogManager.showDialogFragment(getFragmentManager(),creat,this,null);
		}
	}

	/**
	 * 计算缓存大小(MB)
	 */
	private String getCacheSizeText(){
		// Sums the external "Ctrip/cache" folder and the private "database" directory, the same
		// two places the cleaner deletes.
		String sdCardCachePath = Environment.getExternalStorageDirectory().getPath() + "/Ctrip/cache";
		String internalDataBaseCachePath = CtripBaseApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath();
		
		long totalSize = computeDirSize(sdCardCachePath) + computeDirSize(internalDataBaseCachePath);
		
		// Bytes become megabytes plus 0.01, then two decimals. Example: 5,242,880 bytes give 5.00
		// + 0.01, shown as "5.01". An empty total gives "0", which onResume checks to disable the
		// row.
		return totalSize > 0 ? String.format("%.2f", ((double) totalSize / (1024 * 1024) + 0.01)) : "0";
	}

	/**
	 * 计算目录大小
	 * @param path
	 * @return
	 */
	private long computeDirSize (String path) {
		// Adds up file lengths recursively. An empty path, a missing folder or an unlistable
		// folder all count as 0.
		long total = 0;
		if (TextUtils.isEmpty(path)) {
			return total;
		}
		
		File folder4Computing = new File(path);
		if (folder4Computing.exists()) {
			File[] listFiles = folder4Computing.listFiles();
			if (listFiles != null && listFiles.length > 0) {
				for (int i = 0; i< listFiles.length; i++) {
					if (listFiles[i].exists()) {
						if (listFiles[i].isFile()) {
							total += listFiles[i].length();
						} else if (listFiles[i].isDirectory()) {
							total += computeDirSize(listFiles[i].getAbsolutePath());
						}
					}
				}
			}
		}
		return total;
	}
	/*
	 * 删除SD卡上的缓存目录
	 */
	private void deleteCacheFiles (Handler handler) {
		// Removes the external cache folder, then signals the handler with message 0.
		String sdCardCachePath = Environment.getExternalStorageDirectory().getPath() + "/Ctrip/cache";
		FileUtil.delFile(sdCardCachePath);
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * 删除WebView缓存文件
	 */
	private void deleteWebviewCaches(){
		 
		 // Scans the app data folder, the parent of the cache directory. It deletes "app_webview"
		 // outright and collects every folder whose name contains "app_wbDownload".
		 File dataAppPath = CtripBaseApplication.getInstance().getCacheDir().getParentFile();
		 ArrayList<File> downloadPathList = new ArrayList<File>();
		 File fileArray[] = dataAppPath.listFiles();
		 if(fileArray != null){
			 for (int i = 0; i<fileArray.length; i++) {
				 if (fileArray[i].isDirectory()) {
					 String fileName  = fileArray[i].getName();
					 if(fileName.contains("app_wbDownload")){
						 downloadPathList.add(fileArray[i]);
					 }
					 if(fileName.equals("app_webview")){
						 FileUtil.delFile(fileArray[i].getPath());
					 }
				 }
			}
			// When more than one download folder matches, the last one in listFiles order, which
			// is not sorted, is kept. Example: three matches delete the first two.
			if(downloadPathList.size() >1){
				downloadPathList.remove(downloadPathList.size()-1);
			}
			for(int j = 0;j<downloadPathList.size();j++){
				FileUtil.delDir(downloadPathList.get(j).getPath());
			}
		 }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		 this.refreshUpdateBadge();
		 // The size is recomputed on every resume, so it reflects a clean that finished while the
		 // screen was away. A "0" result disables the row and greys it; otherwise the row is
		 // enabled and shown in blue.
		 cacheSizeText.setText(String.format(getStringById(R.string.setting_cache_size), getCacheSizeText()));
	     if("0".equals(getCacheSizeText())){
  			 cacheSizeText.setEnabled(false);
  			 cacheSizeText.setTextColor(Color.parseColor("#999999"));
  		 }
  		 else{
  			 cacheSizeText.setEnabled(true);
  			 cacheSizeText.setTextColor(Color.parseColor("#099fde"));
  		 }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Safe to call even when onCreate skipped registration, because the listener is simply
		// removed if present.
		CtripLoginManager.unregisterAutoLoginChangeListener(autoLoginListener);
	}
	
	/**
	 * A no-op before onCreateView has found the container.
	 */
	private void setSwitchContainerVisible(boolean isShow){
		if(switchContainer != null)
			switchContainer.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	/**
	 * Supplies the content for CUSTOMER dialogs by tag. It returns null for an unknown or empty
	 * tag, or before the matching list view has been built.
	 */
	@Override
	public View getCustomerView(String tagName) {
		View resultView = null;
		if(!StringUtil.emptyOrNull(tagName)){
			if("subscription_list".equals(tagName)&& subscriptionListView != null){
				resultView = subscriptionListView;
			}else if("common_info_list".equals(tagName)&& commonInfoListView != null){
				resultView = commonInfoListView;
			}
		}
		return resultView;
	}
	
	/**
	 * Spans cover only the appended range. Example: with "Push\n" already present (length 5) and a
	 * 20-character text, each span runs from 5 to 25, leaving the label itself unstyled.
	 */
	private void appendSpans(SpannableStringBuilder ssb,String text,Object... spans){
		int start = ssb.length();
		ssb.append(text);
		for(Object span : spans)
			ssb.setSpan(span, start, start + text.length(), 0);
	}
}
