/*
 * Shows and edits the signed-in member's profile page: name, gender, birth decade, nickname,
 * avatar, bound phone, email, member grade, medal count, plus log-out, password, phone-binding and
 * grade-upgrade actions. onCreateView binds the views and starts three asynchronous loads:
 * grade-up verification, medal count and the cached avatar. onResume and onHiddenChanged register
 * with the event bus and call refreshUserInfo, which redraws from the shared user model from
 * CtripLoginManager.getUserModel() and then fetches nickname and avatar data from the server.
 * Changing the avatar runs pickAvatar → imagePickerCallback → uploadAvatar → the two upload
 * onEvent handlers, and the dialogs involved are told apart by string tags shared with the button
 * and custom-view callbacks. Most methods first ask ASMUtils for a handler under a key and index;
 * when one is returned, it gets the arguments and the method's own body is skipped.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.android.basebusiness.ui.CtripCommonInfoBar;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MemberGradeUpManager;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.manager.MedalCountManager;
import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.android.view.myctrip.model.ModelResults;
import ctrip.android.view.myctrip.network.GetUserInfo;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.image.CtripCircleImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.business.pic.picupload.ImagePickerCallback;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.SensitiveUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 个人信息主页
public class UserInfoFragmentV2 extends UserInfoEditBaseFragment implements View.OnClickListener, CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {
    /**
     * Returned by getTagName and used as the log tag when the storage-permission request fails.
     */
    public static final String TAG = "UserInfoFragmentV2";
    /**
     * Made visible and clickable only when the fragment arguments carry "from" equal to
     * "myctriphome"; refreshLogoutButton switches its text between log-out and log-in.
     */
    private Button logoutButton;
    /**
     * Cleared by the positive handler of the "UnAuthConfirm_dialog" tag.
     */
    private TextView authHintText;
    /**
     * Its label is reset on the positive "UnAuthConfirm_dialog" button, and its checked state is
     * set by the negative handlers of "UnAuthConfirm_dialog" (on) and "net_UNCONNECT_dialog"
     * (off).
     */
    private CtripSettingSwitchBar authSwitchBar;
    /**
     * Visible while the server-side avatar URL carries the review marker, hidden otherwise.
     */
    private TextView avatarReviewBadge;
    private Fragment currentFragment;
    /**
     * The 180x180 scaled copy of the picked image; shown on headImageView and broadcast only after
     * the save step reports success.
     */
    private Bitmap avatarBitmap;
    /**
     * The local JPEG written from the picked image; uploadAvatar reads its path, a cancelled retry
     * deletes it, and a successful save renames it.
     */
    private File avatarFile;
    /**
     * Key delivered by the upload step; retried through saveAvatarInfo on
     * "upload_image_fail_save", and cleared on cancel or after a successful save.
     */
    private String uploadedAvatarKey;
    /**
     * Created on first use in pickAvatar; onResume cleans it up and drops it, so each return to
     * this page starts with no picker.
     */
    private ImagePicker imagePicker;
    CtripTitleView titleView;
    /**
     * Avatar view; click handling depends on avatarEditable and on whether the last user-info
     * request succeeded.
     */
    CtripCircleImageView headImageView;
    View gradeContainer;
    ViewGroup levelLayout;
    /**
     * Shows the grade name and the small grade badge drawn by refreshUserLevel.
     */
    TextView levelValueText;
    ViewGroup medalLayout;
    /**
     * Shows the medal count once medalCount is positive.
     */
    TextView medalValueText;
    ViewGroup upgradeLayout;
    TextView upgradeHintText;
    /**
     * Single listener slot; onDestroy calls its release if one is registered.
     */
    private UserStatusListener userStatusListener;
    private TextView userNameText;
    private TextView genderText;
    private TextView birthText;
    private LinearLayout detailLayout;
    private LinearLayout nicknameLayout;
    private TextView nicknameText;
    private TextView nicknameReviewingText;
    private CtripCommonInfoBar bindPhoneBar;
    private CtripCommonInfoBar emailBar;
    private CtripCommonInfoBar loginListBar;
    private CtripCommonInfoBar bindAccountBar;
    private final String logoutDialogTag;
    /**
     * Filled by the medal-count callback; while it stays 0, showCouponCount leaves the medal text
     * unchanged.
     */
    private int medalCount;
    /**
     * Empty until the medal-count callback stores a URL; openMedalPage does nothing while it is
     * empty.
     */
    private String medalUrl;
    /**
     * Stays false until a user-info response shows a nickname without the review suffix, so taps
     * before that only show the toast.
     */
    private boolean nicknameEditable;
    /**
     * Three states: null means unknown (before a response, or an empty response) and still allows
     * picking; TRUE allows picking; FALSE means the avatar is under review and picking is refused
     * with a toast.
     */
    private Boolean avatarEditable;
    /**
     * Recomputed in each refreshUserInfo: the bound mobile if any, else the unbound mobile, else
     * empty.
     */
    private String phoneNumber;
    /**
     * Holds one of two string resources; bindMobilePhone compares it with the bound-phone string
     * to pick the modify or set flow.
     */
    private String phoneType;
    private CtripTitleView.OnTitleClickListener titleClickListener;
    private Handler handler;
    private ImagePickerCallback imagePickerCallback;
    /**
     * Set when the upgrade row is tapped with no bound contact, so that each refreshUserInfo
     * reshows the hint; cleared after a successful grade-up.
     */
    private boolean needShowUpgradeHint;
    /**
     * Grade name from the last positive verification, reused by refreshUserInfo when it reshows
     * the hint.
     */
    private String newGradeName;
    /**
     * Shared by verifyGradeUp and requestGradeUp through the MemberGradeUpManager singleton;
     * onDestroy sets that singleton's callback to null.
     */
    private MemberGradeUpManager.GradeUpCallback gradeUpCallback;
    /**
     * Shared by both buttons of the gender sheet; the chosen gender comes from the button's
     * Integer tag.
     */
    private View.OnClickListener genderClickListener;

    /**
     * Lets an owner be told when this page is destroyed; see registerUserStatusChangeListener.
     */
    public interface UserStatusListener {
        void release();
    }

    /**
     * Selects the small or large grade badge in getLevelImageRes; this class asks only for SMALL.
     */
    private enum UserLevelImageType {
        SMALL,
        LARGE
    }

    /**
     * Sets the starting field values and builds the listeners and callbacks, so each one exists
     * before onCreateView attaches it.
     */
    public UserInfoFragmentV2() {
        this.logoutDialogTag = "myctrip_login_out";
        this.medalCount = 0;
        this.medalUrl = "";
        this.nicknameEditable = false;
        this.avatarEditable = null;
        this.phoneNumber = "";
        this.phoneType = "";
        // Only the logo (back) click does local work, logging "c_back"; the title and button
        // clicks run nothing beyond the ASMUtils check.
        this.titleClickListener = new CtripTitleView.OnTitleClickListener() {
            public void onTitleClick(View v) {
                if (ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 1) != null) {
                    ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 1).accessFunc(1, new Object[]{v}, this);
                }
            }

            public void onLogoClick(View v) {
                if (ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 2) != null) {
                    ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 2).accessFunc(2, new Object[]{v}, this);
                    return;
                }
                CtripActionLogUtil.logCode("c_back");
            }

            public void onButtonClick(View v) {
                if (ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 3) != null) {
                    ASMUtils.getInterface("456c7106e41389abe54d5eb2f322af6a", 3).accessFunc(3, new Object[]{v}, this);
                }
            }
        };
        this.handler = new Handler();
        // Turns a picked image into a local 180x180 JPEG and starts its upload; any step that
        // fails ends the flow quietly, with no dialog.
        this.imagePickerCallback = new ImagePickerCallback() {
            public void onPickSuccess(ArrayList<ImagePicker.ImageInfo> arrItems) {
                if (ASMUtils.getInterface("f9404a04bad8e6bf113cc477cf19a323", 1) != null) {
                    ASMUtils.getInterface("f9404a04bad8e6bf113cc477cf19a323", 1).accessFunc(1, new Object[]{arrItems}, this);
                } else if (arrItems != null && arrItems.size() == 1) {
                    // decodeFile returns null for an unreadable file, and the pick is then
                    // dropped.
                    Bitmap bitmap = BitmapFactory.decodeFile(arrItems.get(0).originImagePath);
                    if (bitmap != null) {
                        UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
                        // Each user gets a subfolder named by user ID; with no user model the file
                        // goes straight into the avatar folder.
                        String urserIDDir = userInfo != null ? "/" + userInfo.userID : "";
                        String absolute = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CTRIP/avatar" + urserIDDir;
                        File fileDir = new File(absolute);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        // The name is built from the date and time to the second; if a file with
                        // that name already exists, the pick is dropped without any upload.
                        String filePath = absolute + "/" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        UserInfoFragmentV2.this.avatarFile = new File(filePath);
                        if (!UserInfoFragmentV2.this.avatarFile.exists()) {
                            try {
                                // createNewFile returns false if the file appeared in the
                                // meantime, and the flow stops there.
                                if (!UserInfoFragmentV2.this.avatarFile.createNewFile()) {
                                    return;
                                }
                                OutputStream myStream = null;
                                try {
                                    // Scales to exactly 180x180 pixels with filtering, ignoring
                                    // the source aspect ratio; the result is kept so the save
                                    // handler can display it.
                                    UserInfoFragmentV2.this.avatarBitmap = Bitmap.createScaledBitmap(bitmap, 180, 180, true);
                                    myStream = new BufferedOutputStream(new FileOutputStream(UserInfoFragmentV2.this.avatarFile));
                                    // Only when compress succeeds is the stream closed and nulled,
                                    // so the file is complete before uploadAvatar reads it and the
                                    // finally block does not close it a second time.
                                    if (UserInfoFragmentV2.this.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, myStream)) {
                                        myStream.close();
                                        myStream = null;
                                        // A null key makes uploadAvatar send the file instead of
                                        // saving an already uploaded key.
                                        UserInfoFragmentV2.this.uploadAvatar(null);
                                    }
                                } finally {
                                    if (myStream != null) {
                                        myStream.close();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            public void onPickCancel() {
                if (ASMUtils.getInterface("f9404a04bad8e6bf113cc477cf19a323", 2) != null) {
                    ASMUtils.getInterface("f9404a04bad8e6bf113cc477cf19a323", 2).accessFunc(2, new Object[0], this);
                }
            }
        };
        this.needShowUpgradeHint = false;
        this.newGradeName = "";
        this.gradeUpCallback = new MemberGradeUpManager.GradeUpCallback() {
            @Override
            public void onGradeUpResult(final int resultCode, MemberGradeUpManager.GradeUpResult result) {
                // The manager may call back off the main thread, so the result handling is posted
                // to the UI thread.
                if (ASMUtils.getInterface("482d3852e099ab94abb2c82b50745f12", 1) != null) {
                    ASMUtils.getInterface("482d3852e099ab94abb2c82b50745f12", 1).accessFunc(1, new Object[]{Integer.valueOf(resultCode), result}, this);
                } else {
                    UserInfoFragmentV2.this.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (ASMUtils.getInterface("b4eb799a7abbe11cf2d4863a085a8f4e", 1) != null) {
                                ASMUtils.getInterface("b4eb799a7abbe11cf2d4863a085a8f4e", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            // Removes the progress dialog that requestGradeUp showed under
                            // "commit_upgrade_process", whatever the result.
                            CtripFragmentExchangeController.removeFragment(UserInfoFragmentV2.this.getFragmentManager(), "commit_upgrade_process");
                            // Code 0 means success: clear the pending-hint flag, redraw the grade,
                            // hide the hint and show the success dialog; any other code only shows
                            // a toast.
                            if (resultCode == 0) {
                                UserInfoFragmentV2.this.needShowUpgradeHint = false;
                                UserInfoFragmentV2.this.refreshUserLevel();
                                UserInfoFragmentV2.this.hideUpgradeHint();
                                UserInfoFragmentV2.this.showUpgradeSuccessDialog();
                                return;
                            }
                            Toast.makeText(UserInfoFragmentV2.this.getActivity(), "对不起，您当前无法再升级", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onVerifyResult(int resultCode, MemberGradeUpManager.VerifyGradeUpResult result) {
                if (ASMUtils.getInterface("482d3852e099ab94abb2c82b50745f12", 2) != null) {
                    ASMUtils.getInterface("482d3852e099ab94abb2c82b50745f12", 2).accessFunc(2, new Object[]{Integer.valueOf(resultCode), result}, this);
                    return;
                }
                // Acts only while the fragment is attached and the server reports code 0,
                // canUpgrade and a non-empty grade name.
                if (!UserInfoFragmentV2.this.isDetached() && resultCode == 0 && result.canUpgrade && !TextUtils.isEmpty(result.newGrade)) {
                    UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
                    // Compares levels as numbers, e.g. a name mapped to 20 against a current
                    // vipGrade of 10 shows the hint; an unknown name maps to 0 and never beats a
                    // current grade of 0 or more.
                    if (UserInfoFragmentV2.this.getGradeLevel(result.newGrade) > userInfo.vipGrade) {
                        // Stored before posting so that refreshUserInfo can reshow the same hint
                        // later.
                        UserInfoFragmentV2.this.newGradeName = result.newGrade;
                        UserInfoFragmentV2.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (ASMUtils.getInterface("ad1e1e45650c60b75c7b20fc5283fa1b", 1) != null) {
                                    ASMUtils.getInterface("ad1e1e45650c60b75c7b20fc5283fa1b", 1).accessFunc(1, new Object[0], this);
                                } else {
                                    UserInfoFragmentV2.this.showUpgradeHint(UserInfoFragmentV2.this.newGradeName);
                                }
                            }
                        });
                    }
                }
            }
        };
        this.genderClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("db064dc35c570d4c6091d9e51ec9054e", 1) != null) {
                    ASMUtils.getInterface("db064dc35c570d4c6091d9e51ec9054e", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // The sheet is closed first, so it goes away even when nothing changes.
                CtripFragmentExchangeController.removeFragment(UserInfoFragmentV2.this.getFragmentManager(), "gender_select");
                int gender = ((Integer) view.getTag()).intValue();
                // Edits a clone instead of the shared model, and calls the inherited send only
                // when the chosen gender differs; tapping the current gender sends nothing but is
                // still logged.
                UserInfoViewModel currentUser = CtripLoginManager.getUserModel().clone();
                if (gender != currentUser.gender) {
                    currentUser.gender = gender;
                    UserInfoFragmentV2.this.send(currentUser);
                }
                // Tag 0 logs "c_female"; any other tag logs "c_male".
                CtripActionLogUtil.logCode(gender == 0 ? "c_female" : "c_male");
            }
        };
    }

    /**
     * Routes clicks by view ID; most branches log an action code and then open a page, a dialog or
     * an edit fragment.
     */
    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 1) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 1).accessFunc(1, new Object[]{v}, this);
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.userinfo_change_password) {
            CtripActionLogUtil.logCode("c_change_password");
            CtripH5Manager.openUrl(getActivity(), "/rn_accountsafecenter/_crn_config?CRNModuleName=LoginHistoryRN&initialPage=ModifyPwdByOldPwd&CRNType=1", null);
        } else if (viewId == R.id.userinfo_logout) {
            CtripActionLogUtil.logCode("c_logout");
            showLogoutDialog();
        } else if (viewId == R.id.userinfo_level_layout) {
            CtripActionLogUtil.logCode("c_userinfo_level_intro");
            openLevelIntro();
        } else if (viewId == R.id.userinfo_medal_layout) {
            CtripActionLogUtil.logCode("c_userinfo_medal_intro");
            openMedalPage();
        } else if (viewId == R.id.userinfo_upgrade_layout) {
            CtripActionLogUtil.logCode("c_userinfo_level_upgrade");
            // An upgrade needs a bound phone or an email; without one, the toast shows, the hint
            // flag is set so later refreshes keep the prompt, and the contact fields get
            // placeholder hints.
            if (hasBoundContact()) {
                requestGradeUp();
            } else {
                CommonUtil.showToast(getString(R.string.myctrip_upgrade_need_contact));
                this.needShowUpgradeHint = true;
                showContactHints();
            }
        } else if (viewId == R.id.userinfo_email) {
            CtripActionLogUtil.logCode("c_email");
            // Single-button notice with tag "emile_empty" that neither back nor an outside tap can
            // dismiss; its button has no branch in onPositiveBtnClick, so it goes to the super
            // handler.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "emile_empty");
            builder.setBackable(false).setSpaceable(false);
            builder.setDialogContext("邮箱绑定与改绑请至电脑端操作");
            builder.setSingleText("确定");
            builder.setGravity(Gravity.CENTER);
            CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
        } else if (viewId == R.id.userinfo_login_history) {
            CtripH5Manager.openUrl(getActivity(), "/rn_accountsafecenter/_crn_config?CRNModuleName=LoginHistoryRN&CRNType=1", null);
        } else if (viewId == R.id.userinfo_bind_phone) {
            CtripActionLogUtil.logCode("c_bind_phone");
            bindMobilePhone();
        } else if (viewId == R.id.userinfo_nickname_layout) {
            // Nickname editing opens only after requestUserInfo has seen a nickname that is not
            // under review.
            if (this.nicknameEditable) {
                CtripActionLogUtil.logCode("c_nickname");
                editNickname();
                return;
            }
            CommonUtil.showToast("昵称审核中，不可修改");
        } else if (viewId == R.id.userinfo_bind_accounts) {
            Bus.callData(getActivity(), "login/bindList", new Object[0]);
        } else if (viewId == R.id.userinfo_dis_tip) {
            CtripH5Manager.openUrl(getActivity(), "/rn_myctrip/_crn_config?CRNModuleName=myctrip&initialPage=disTipPage&CRNType=1", null);
        } else if (viewId == R.id.userinfo_gender_row) {
            // A CUSTOMER dialog has no built-in body: the dialog manager gets its view from
            // getCustomerView with tag "gender_select".
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "gender_select");
            builder.setBackable(true).setSpaceable(true);
            CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
        }
    }

    /**
     * Routes positive buttons by dialog tag; a null or empty tag is ignored entirely.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 2) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 2).accessFunc(2, new Object[]{tag}, this);
        } else if (!StringUtil.emptyOrNull(tag)) {
            // The two upload-retry tags return without calling super: "fail_upload" re-uploads the
            // file, "fail_save" retries saving the key already received.
            if ("upload_image_fail_upload".equals(tag)) {
                uploadAvatar(null);
            } else if ("upload_image_fail_save".equals(tag)) {
                uploadAvatar(this.uploadedAvatarKey);
            } else {
                if (tag.equalsIgnoreCase("UnAuthConfirm_dialog")) {
                    this.authHintText.setText("");
                    this.authSwitchBar.setLabelText(getResources().getString(R.string.myctrip_auth_switch_label), false);
                }
                // Only when the host is a CtripBaseActivity does this ask the bus to start a call
                // to the channel number it looks up.
                if (tag.equalsIgnoreCase("net_UNCONNECT_dialog") && getActivity() != null) {
                    if (getActivity() instanceof CtripBaseActivity) {
                        Bus.callData(getActivity(), "call/goCall", getActivity(), Bus.callData(FoundationContextHolder.context, "call/getChannelNumber", new Object[0]), null, null);
                    }
                }
                // The logout confirmation logs out first and then finishes the host activity;
                // super still runs afterwards.
                if (tag.equalsIgnoreCase("myctrip_login_out")) {
                    logout();
                    getActivity().finish();
                }
                super.onPositiveBtnClick(tag);
            }
        }
    }

    /**
     * Routes negative buttons by tag; a null or empty tag is ignored.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 3) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 3).accessFunc(3, new Object[]{tag}, this);
        } else if (!StringUtil.emptyOrNull(tag)) {
            // Cancelling either upload retry abandons the change: the local file is deleted, the
            // key is dropped, and super is skipped.
            if ("upload_image_fail_upload".equals(tag) || "upload_image_fail_save".equals(tag)) {
                if (this.avatarFile != null && this.avatarFile.exists()) {
                    this.avatarFile.delete();
                }
                this.uploadedAvatarKey = null;
                return;
            }
            if (tag.equalsIgnoreCase("myctrip_login_out")) {
                CtripActionLogUtil.logCode("c_logout_cancel");
            }
            // The switch is put back where it was before the dismissed prompt: on for
            // "UnAuthConfirm_dialog", off for "net_UNCONNECT_dialog".
            if (tag.equalsIgnoreCase("UnAuthConfirm_dialog")) {
                this.authSwitchBar.setSwitchChecked(true);
            }
            if (tag.equalsIgnoreCase("net_UNCONNECT_dialog")) {
                this.authSwitchBar.setSwitchChecked(false);
            }
            super.onNegtiveBtnClick(tag);
        }
    }

    /**
     * Shown only to a logged-in member; the tag equals logoutDialogTag's value, which routes the
     * answer to logout() or to the cancel log.
     */
    private void showLogoutDialog() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 4) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 4).accessFunc(4, new Object[0], this);
        } else if (CtripLoginManager.isMemberLogin()) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "myctrip_login_out");
            builder.setBackable(true).setSpaceable(true).setPostiveText(getResString(R.string.myctrip_logout_positive)).setNegativeText(getResString(R.string.myctrip_dialog_cancel)).setDialogTitle(getResString(R.string.myctrip_dialog_title_hint)).setDialogContext(getResString(R.string.myctrip_logout_confirm));
            showDialog(builder);
        }
    }

    /**
     * Logs out through the bus, makes a second bus call, then broadcasts the logout action, the
     * last step only while an activity is attached.
     */
    private void logout() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 5) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 5).accessFunc(5, new Object[0], this);
            return;
        }
        Bus.callData(null, "login/logOut", "userLogout");
        Bus.callData(getActivity(), "call/logoutAgora", new Object[0]);
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ctrip.android.view.broadcast.action.logout"));
        }
    }

    /**
     * A silent no-op when canShowDialog fails, there is no fragment manager or the builder is
     * null; the cast is safe because canShowDialog checked the activity type.
     */
    private void showDialog(CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 6) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 6).accessFunc(6, new Object[]{builder}, this);
        } else if (canShowDialog() && getFragmentManager() != null && builder != null) {
            CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
        }
    }

    /**
     * True only when attached to an activity that is a CtripBaseActivity.
     */
    private boolean canShowDialog() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 7) != null) {
            return ((Boolean) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 7).accessFunc(7, new Object[0], this)).booleanValue();
        }
        boolean canShow = false;
        if (getActivity() == null) {
            return false;
        }
        if (getActivity() instanceof CtripBaseActivity) {
            canShow = true;
        }
        return canShow;
    }

    /**
     * Returns "" when resources are null or the ID is negative; otherwise Resources.getString,
     * which throws for an unknown ID.
     */
    private String getResString(int resId) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 8) != null) {
            return (String) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 8).accessFunc(8, new Object[]{Integer.valueOf(resId)}, this);
        }
        Resources res = getResources();
        if (res == null || resId < 0) {
            return "";
        }
        return res.getString(resId);
    }

    @Override
    public String getTagName() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 9) != null) {
            return (String) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 9).accessFunc(9, new Object[0], this);
        }
        return TAG;
    }

    /**
     * Binds every view and listener, then starts the grade-up check, the medal-count request and
     * the cached-avatar load; the user info itself is drawn later by onResume.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 10) != null) {
            return (View) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 10).accessFunc(10, new Object[]{inflater, container, savedInstanceState}, this);
        }
        PageCode = "myctrip_myaccount";
        this.currentFragment = this;
        final Bundle bundle = getArguments();
        // Inflated with no parent, so layout parameters in the layout root are not resolved
        // against the container.
        View fragmentView = inflater.inflate(R.layout.myctrip_userinfo_layout_v2, null);
        // The name row and its arrow share this listener, which logs "c_name" and opens the
        // profile edit fragment.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                if (ASMUtils.getInterface("4d81914f641638fcb555da72e8b9af71", 1) != null) {
                    ASMUtils.getInterface("4d81914f641638fcb555da72e8b9af71", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CtripActionLogUtil.logCode("c_name");
                UserInfoFragmentV2.this.editUserInfo();
            }
        };
        fragmentView.findViewById(R.id.userinfo_name_layout).setOnClickListener(listener);
        fragmentView.findViewById(R.id.userinfo_name_arrow).setOnClickListener(listener);
        this.nicknameLayout = (LinearLayout) fragmentView.findViewById(R.id.userinfo_nickname_layout);
        this.nicknameText = (TextView) fragmentView.findViewById(R.id.userinfo_nickname);
        // Starts at 13dip for the empty hint; requestUserInfo switches to 15dip once a nickname is
        // known.
        this.nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        this.nicknameReviewingText = (TextView) fragmentView.findViewById(R.id.userinfo_nickname_reviewing);
        this.nicknameLayout.setOnClickListener(this);
        this.userNameText = (TextView) fragmentView.findViewById(R.id.userinfo_name);
        this.detailLayout = (LinearLayout) fragmentView.findViewById(R.id.userinfo_detail_layout);
        this.genderText = (TextView) fragmentView.findViewById(R.id.userinfo_gender);
        this.birthText = (TextView) fragmentView.findViewById(R.id.userinfo_birthday);
        this.bindPhoneBar = (CtripCommonInfoBar) fragmentView.findViewById(R.id.userinfo_bind_phone);
        // Gravity 21 is RIGHT (5) plus CENTER_VERTICAL (16), with 10dip of padding; the same setup
        // is repeated for the four info bars.
        this.bindPhoneBar.setValueTextGravityAndPadding(21, DeviceInfoUtil.getPixelFromDip(10.0f));
        this.bindPhoneBar.setOnClickListener(this);
        this.emailBar = (CtripCommonInfoBar) fragmentView.findViewById(R.id.userinfo_email);
        this.emailBar.setValueTextGravityAndPadding(21, DeviceInfoUtil.getPixelFromDip(10.0f));
        this.emailBar.setOnClickListener(this);
        this.loginListBar = (CtripCommonInfoBar) fragmentView.findViewById(R.id.userinfo_login_history);
        this.loginListBar.setValueTextGravityAndPadding(21, DeviceInfoUtil.getPixelFromDip(10.0f));
        this.loginListBar.setOnClickListener(this);
        this.bindAccountBar = (CtripCommonInfoBar) fragmentView.findViewById(R.id.userinfo_bind_accounts);
        this.bindAccountBar.setValueTextGravityAndPadding(21, DeviceInfoUtil.getPixelFromDip(10.0f));
        this.bindAccountBar.setOnClickListener(this);
        this.logoutButton = (Button) fragmentView.findViewById(R.id.userinfo_logout);
        // The button becomes visible and clickable only when arguments exist and "from" equals
        // "myctriphome"; otherwise it keeps its layout visibility and has no listener.
        if (!(bundle == null || bundle.getString("from") == null || !"myctriphome".equals(bundle.getString("from")))) {
            this.logoutButton.setVisibility(View.VISIBLE);
            this.logoutButton.setOnClickListener(this);
        }
        fragmentView.findViewById(R.id.userinfo_gender_row).setOnClickListener(this);
        fragmentView.findViewById(R.id.userinfo_change_password).setOnClickListener(this);
        fragmentView.findViewById(R.id.userinfo_dis_tip).setOnClickListener(this);
        this.titleView = (CtripTitleView) fragmentView.findViewById(R.id.userinfo_title_view);
        this.titleView.setOnTitleClickListener(this.titleClickListener);
        this.headImageView = (CtripCircleImageView) fragmentView.findViewById(R.id.userinfo_avatar);
        this.headImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("8953a5de1c27cd0a3c15ef5a47774be9", 1) != null) {
                    ASMUtils.getInterface("8953a5de1c27cd0a3c15ef5a47774be9", 1).accessFunc(1, new Object[]{view}, this);
                } else if (UserInfoFragmentV2.this.avatarEditable == null || UserInfoFragmentV2.this.avatarEditable.booleanValue()) {
                    CtripActionLogUtil.logCode("c_headimage");
                    UserInfoFragmentV2.this.pickAvatar();
                } else {
                    CommonUtil.showToast("头像审核中，不可修改");
                }
            }
        });
        this.gradeContainer = fragmentView.findViewById(R.id.userinfo_grade_container);
        this.levelLayout = (RelativeLayout) fragmentView.findViewById(R.id.userinfo_level_layout);
        this.levelLayout.setOnClickListener(this);
        this.levelValueText = (TextView) fragmentView.findViewById(R.id.userinfo_level_value);
        this.medalLayout = (RelativeLayout) fragmentView.findViewById(R.id.userinfo_medal_layout);
        this.medalLayout.setOnClickListener(this);
        this.medalValueText = (TextView) fragmentView.findViewById(R.id.userinfo_medal_value);
        // levelValueText and medalValueText must already be bound here, because this call writes
        // to both.
        refreshUserLevel();
        this.upgradeLayout = (LinearLayout) fragmentView.findViewById(R.id.userinfo_upgrade_layout);
        this.upgradeLayout.setOnClickListener(this);
        this.upgradeHintText = (TextView) fragmentView.findViewById(R.id.userinfo_upgrade_hint);
        MemberGradeUpCacheBean upCache = null;
        CtripPageExchangeModel dataModel;
        // The arguments may carry a CtripPageExchangeModel under "CtripBaseExchangeModel" whose
        // view data is a cached grade-up result.
        if (bundle != null && (dataModel = (CtripPageExchangeModel) bundle.getParcelable("CtripBaseExchangeModel")) != null && dataModel.getViewData() instanceof MemberGradeUpCacheBean) {
            upCache = (MemberGradeUpCacheBean) dataModel.getViewData();
        }
        // Verification is skipped only when the cached remark maps to the current vipGrade: a
        // remark mapped to 20 with vipGrade 20 skips it, with vipGrade 10 it still runs.
        if (upCache == null || TextUtils.isEmpty(upCache.gradeUpRemark)) {
            verifyGradeUp();
        } else {
            if (CtripLoginManager.getUserModel().vipGrade != getGradeLevel(upCache.gradeUpRemark)) {
                verifyGradeUp();
            }
        }
        // The callback stores the count and URL first, then posts the redraw only while an
        // activity is attached.
        MedalCountManager.getInstance().requestUserMedalCount(new MedalCountManager.MedalCountListener() {
            @Override
            public void onResult(int amount, String url) {
                if (ASMUtils.getInterface("606e11797106d58cdbd984751836306a", 1) != null) {
                    ASMUtils.getInterface("606e11797106d58cdbd984751836306a", 1).accessFunc(1, new Object[]{Integer.valueOf(amount), url}, this);
                    return;
                }
                final UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
                UserInfoFragmentV2.this.medalCount = amount;
                UserInfoFragmentV2.this.medalUrl = url;
                if (UserInfoFragmentV2.this.getActivity() != null) {
                    UserInfoFragmentV2.this.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (ASMUtils.getInterface("c5faffa0c8938195ccfca44cf91e8c30", 1) != null) {
                                ASMUtils.getInterface("c5faffa0c8938195ccfca44cf91e8c30", 1).accessFunc(1, new Object[0], this);
                            } else {
                                UserInfoFragmentV2.this.showCouponCount(userInfo);
                            }
                        }
                    });
                }
            }
        });
        this.avatarReviewBadge = (TextView) fragmentView.findViewById(R.id.userinfo_avatar_review);
        // Shows the locally known avatar at once, with the default image on failure;
        // requestUserInfo later loads the server thumbnail over it.
        CtripImageLoader.getInstance().loadBitmap(MyCtripAccountManager.getUserAvatarUrl(), new ImageLoadListener() {
            public void onLoadingStarted(String imageUri, ImageView view) {
                if (ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 1) != null) {
                    ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                }
            }

            public void onLoadingFailed(String imageUri, ImageView view, Throwable e) {
                if (ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 2) != null) {
                    ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 2).accessFunc(2, new Object[]{imageUri, view, e}, this);
                } else {
                    UserInfoFragmentV2.this.headImageView.setImageResource(R.drawable.myctrip_default_avatar);
                }
            }

            public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                if (ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 3) != null) {
                    ASMUtils.getInterface("a517939e6efaa16451f45f6b49fea20a", 3).accessFunc(3, new Object[]{imageUri, view, loadedImage}, this);
                } else {
                    UserInfoFragmentV2.this.headImageView.setImageBitmap(loadedImage);
                }
            }
        });
        return fragmentView;
    }

    /**
     * Adds nothing beyond the ASMUtils check before the super call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 11) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 11).accessFunc(11, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Redraws name, gender, birthday, phone and email from the shared user model, then requests
     * fresh server data; with no user model nothing is drawn or requested.
     */
    private void refreshUserInfo() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 12) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 12).accessFunc(12, new Object[0], this);
            return;
        }
        SensitiveUtil.sensitize(User.getUserID());
        UserInfoViewModel userModel = CtripLoginManager.getUserModel();
        if (userModel != null) {
            String userName = userModel.userName;
            String tempName = userName;
            // With no name, the hint color and 13dip are used: if gender is 0 or 1 or the birthday
            // is valid, ask for a name and still show the details; otherwise ask for profile
            // completion and hide the detail row.
            if (userName.length() <= 0) {
                setTextColorRes(this.userNameText, R.color.myctrip_userinfo_hint_text);
                this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                if (userModel.gender == 0 || userModel.gender == 1 || MyCtripAccountManager.isValidDate(userModel.birthday)) {
                    this.userNameText.setText("大家该怎么称呼您呢");
                    this.userNameText.setGravity(Gravity.LEFT);
                    showGenderAndBirthday(userModel);
                } else {
                    this.userNameText.setText("请完善下个人资料");
                    this.userNameText.setGravity(Gravity.RIGHT);
                    this.detailLayout.setVisibility(View.GONE);
                }
            } else {
                setTextColorRes(this.userNameText, R.color.myctrip_userinfo_name_text);
                this.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                this.userNameText.setGravity(Gravity.LEFT);
                // Names over 15 characters are cut, e.g. 20 characters become the first 15 plus
                // "...", 18 characters in all.
                if (tempName.length() > 15) {
                    tempName = tempName.substring(0, 15) + "...";
                }
                this.userNameText.setText(tempName);
                // Gender 2 counts as unset; only gender 2 with no valid birthday replaces the
                // details with a prompt and hides the birthday.
                if (userModel.gender != 2 || MyCtripAccountManager.isValidDate(userModel.birthday)) {
                    showGenderAndBirthday(userModel);
                } else {
                    this.genderText.setText("请完善性别、出生日期");
                    this.birthText.setVisibility(View.GONE);
                }
            }
            this.phoneNumber = "";
            this.phoneType = "";
            // A bound mobile wins over an unbound one; the chosen type string drives
            // bindMobilePhone later.
            if (!userModel.bindedMobilePhone.equals("")) {
                this.phoneNumber = userModel.bindedMobilePhone;
                this.phoneType = getResources().getString(R.string.mobilephone_binded);
            } else if (!userModel.mobilephone.equals("")) {
                this.phoneNumber = userModel.mobilephone;
                this.phoneType = getResources().getString(R.string.mobilephone_unbinded);
            }
            // A bound number is shown masked with 5dip vertical padding; otherwise only the value
            // text size is set.
            if (!TextUtils.isEmpty(userModel.bindedMobilePhone)) {
                int padding = DeviceInfoUtil.getPixelFromDip(5.0f);
                this.bindPhoneBar.setPadding(this.bindPhoneBar.getPaddingLeft(), padding, this.bindPhoneBar.getPaddingRight(), padding);
                this.bindPhoneBar.setValueText(SensitiveUtil.sensitize(userModel.bindedMobilePhone));
            } else {
                this.bindPhoneBar.setValueTextSize(13.0f);
            }
            tempName = userModel.email;
            // Emails over 19 characters are cut to 19 plus "..." before masking, so the masker
            // sees the shortened string.
            if (tempName.length() > 19) {
                tempName = tempName.substring(0, 19) + "...";
            }
            this.emailBar.setValueText(SensitiveUtil.sensitizeEmail(tempName));
            this.emailBar.setValueTextSize(13.0f);
            // After returning from a contact page, the hint text is rebuilt against the new
            // contact state.
            if (this.needShowUpgradeHint) {
                showUpgradeHint(this.newGradeName);
                showContactHints();
            }
            // Runs on every refresh, so each resume or unhide sends one user-info request.
            requestUserInfo();
        }
    }

    /**
     * Sends one user-info request and applies its first entry: the nickname and its review state,
     * the stored avatar URL, the avatar review badge and edit state, and the thumbnail load.
     */
    private void requestUserInfo() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 13) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 13).accessFunc(13, new Object[0], this);
            return;
        }
        GetUserInfo.GetUserInfoRequest userInfoRequest = new GetUserInfo.GetUserInfoRequest();
        CTHTTPRequest<GetUserInfo.GetUserInfoResponse> userInfoRequestTask = CTHTTPRequest.buildHTTPRequest(userInfoRequest.getPath(), userInfoRequest, GetUserInfo.GetUserInfoResponse.class);
        CTHTTPClient.getInstance().sendRequest(userInfoRequestTask, new CTHTTPCallback<GetUserInfo.GetUserInfoResponse>() {
            public void onResponse(CTHTTPResponse<GetUserInfo.GetUserInfoResponse> response) {
                if (ASMUtils.getInterface("0bf9d9b8645d08e6de88b457a9eabd71", 1) != null) {
                    ASMUtils.getInterface("0bf9d9b8645d08e6de88b457a9eabd71", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // A response of any kind makes the avatar clickable again; onError turns clicks
                // off.
                if (UserInfoFragmentV2.this.headImageView != null) {
                    UserInfoFragmentV2.this.headImageView.setClickable(true);
                }
                // An empty response resets the avatar state to unknown (null), which still allows
                // picking, and leaves the nickname as it was.
                if (response == null || response.responseBean.userInfos == null || response.responseBean.userInfos.size() <= 0) {
                    UserInfoFragmentV2.this.avatarEditable = null;
                    return;
                }
                GetUserInfo.UserInfoEntity userInfoEntity = response.responseBean.userInfos.get(0);
                String nickName = userInfoEntity.nickName;
                String imageUrl = userInfoEntity.avatarUrl;
                // A nickname ending in the review suffix is shown without the suffix, with the
                // reviewing label, and is locked; any other nickname unlocks editing.
                if (StringUtil.isEmpty(nickName) || !nickName.endsWith("[审核中]")) {
                    UserInfoFragmentV2.this.nicknameEditable = true;
                    UserInfoFragmentV2.this.nicknameReviewingText.setVisibility(View.GONE);
                    UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
                    // An empty server nickname falls back to the cached one; the text stays 13dip
                    // when both are empty.
                    if (StringUtil.isEmpty(nickName)) {
                        nickName = userInfo.nickName;
                    }
                    UserInfoFragmentV2.this.nicknameText.setText(nickName);
                    UserInfoFragmentV2.this.nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, StringUtil.isEmpty(nickName) ? 13.0f : 15.0f);
                } else {
                    nickName = nickName.replace("[审核中]", "");
                    UserInfoFragmentV2.this.nicknameReviewingText.setVisibility(View.VISIBLE);
                    UserInfoFragmentV2.this.nicknameText.setText(nickName);
                    UserInfoFragmentV2.this.nicknameEditable = false;
                    UserInfoFragmentV2.this.nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                }
                // The shown nickname, with the review suffix already removed, is written back to
                // the shared model.
                CtripLoginManager.getUserModel().nickName = nickName;
                MyCtripAccountManager.updateUserAvatar(imageUrl);
                String sizedImageUrl;
                // Inserts "_C_100_100" before the first dot, e.g. "p/a.jpg" becomes
                // "p/a_C_100_100.jpg"; an empty URL or one without a dot is left unchanged.
                if (StringUtil.isEmpty(imageUrl) || !imageUrl.contains(".")) {
                    sizedImageUrl = imageUrl;
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(imageUrl.subSequence(0, imageUrl.indexOf(".")));
                    stringBuilder.append("_C_100_100");
                    stringBuilder.append(imageUrl.subSequence(imageUrl.indexOf("."), imageUrl.length()));
                    sizedImageUrl = stringBuilder.toString();
                }
                String thumbImageUrl;
                // a trailing "2" marks an avatar that is still under review
                if (StringUtil.isEmpty(sizedImageUrl) || !sizedImageUrl.endsWith("2")) {
                    UserInfoFragmentV2.this.avatarReviewBadge.setVisibility(View.GONE);
                    StringBuilder thumbUrlBuilder = new StringBuilder();
                    thumbUrlBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
                    thumbUrlBuilder.append(sizedImageUrl);
                    thumbImageUrl = thumbUrlBuilder.toString();
                    UserInfoFragmentV2.this.avatarEditable = Boolean.valueOf(true);
                    // Only an avatar not under review rebuilds the icon list; an empty URL is
                    // passed as "", which saveAvatarUrls ignores.
                    UserInfoFragmentV2.this.saveAvatarUrls(StringUtil.emptyOrNull(imageUrl) ? "" : imageUrl);
                } else {
                    UserInfoFragmentV2.this.avatarReviewBadge.setVisibility(View.VISIBLE);
                    StringBuilder thumbUrlBuilder = new StringBuilder();
                    thumbUrlBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
                    // The trailing marker character is dropped before the base URL is added, e.g.
                    // "p/a_C_100_100.jpg2" becomes "p/a_C_100_100.jpg".
                    thumbUrlBuilder.append(sizedImageUrl.substring(0, sizedImageUrl.length() - 1));
                    thumbImageUrl = thumbUrlBuilder.toString();
                    UserInfoFragmentV2.this.avatarEditable = Boolean.valueOf(false);
                }
                // Loads the server thumbnail, falling back to the default avatar on failure.
                CtripImageLoader.getInstance().loadBitmap(thumbImageUrl, new ImageLoadListener() {
                    public void onLoadingStarted(String imageUri, ImageView view) {
                        if (ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 1) != null) {
                            ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                        }
                    }

                    public void onLoadingFailed(String imageUri, ImageView view, Throwable e) {
                        if (ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 2) != null) {
                            ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 2).accessFunc(2, new Object[]{imageUri, view, e}, this);
                        } else {
                            UserInfoFragmentV2.this.headImageView.setImageResource(R.drawable.myctrip_default_avatar);
                        }
                    }

                    public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                        if (ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 3) != null) {
                            ASMUtils.getInterface("09dcffec07926adbec1873223fc3a84b", 3).accessFunc(3, new Object[]{imageUri, view, loadedImage}, this);
                        } else {
                            UserInfoFragmentV2.this.headImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            }

            // A failed request disables avatar clicks until a later refresh gets a response.
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("0bf9d9b8645d08e6de88b457a9eabd71", 2) != null) {
                    ASMUtils.getInterface("0bf9d9b8645d08e6de88b457a9eabd71", 2).accessFunc(2, new Object[]{error}, this);
                } else if (UserInfoFragmentV2.this.headImageView != null) {
                    UserInfoFragmentV2.this.headImageView.setClickable(false);
                }
            }
        });
    }

    /**
     * Gender 0 shows female and 1 shows male, and any other value hides the gender; a valid
     * birthday is shown as a birth-decade label, otherwise hidden.
     */
    private void showGenderAndBirthday(UserInfoViewModel userModel) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 14) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 14).accessFunc(14, new Object[]{userModel}, this);
            return;
        }
        this.detailLayout.setVisibility(View.VISIBLE);
        if (userModel.gender == 0 || userModel.gender == 1) {
            this.genderText.setText(userModel.gender == 0 ? "女" : "男");
            this.genderText.setVisibility(View.VISIBLE);
        } else {
            this.genderText.setVisibility(View.GONE);
        }
        if (MyCtripAccountManager.isValidDate(userModel.birthday)) {
            String date = getBirthGeneration(DateUtil.parseDate(userModel.birthday));
            this.birthText.setText(date);
            this.birthText.setVisibility(View.VISIBLE);
        } else {
            this.birthText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" for an empty or invalid date, or a year before 1910; otherwise the decade digit
     * plus "0后" for years ending 0–4 or "5后" for 5–9, e.g. "1987…" gives "85后" and "1992…" gives
     * "90后".
     */
    private String getBirthGeneration(String viewData) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 15) != null) {
            return (String) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 15).accessFunc(15, new Object[]{viewData}, this);
        }
        if (TextUtils.isEmpty(viewData)) {
            return "";
        }
        if (!MyCtripAccountManager.isValidDate(viewData)) {
            return "";
        }
        // String comparison of the four-digit year prefix, so "1909" is rejected and "1910"
        // passes.
        if (viewData.substring(0, 4).compareTo("1910") < 0) {
            return "";
        }
        char decade = viewData.charAt(3);
        String date = viewData.substring(2, 3);
        if (decade < '0' || decade > '4') {
            return date + "5后";
        }
        return date + "0后";
    }

    /**
     * Requires an attached activity; the color state list is applied only when non-null.
     */
    private void setTextColorRes(TextView textView, int resd) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 17) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 17).accessFunc(17, new Object[]{textView, Integer.valueOf(resd)}, this);
            return;
        }
        ColorStateList colorStateList = getActivity().getResources().getColorStateList(resd);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * Registers for events before refreshing, so upload and save results sent while the page is
     * visible reach the handlers; the picker from the last pick is released after super.
     */
    @Override
    public void onResume() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 18) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 18).accessFunc(18, new Object[0], this);
            return;
        }
        CtripEventBus.register(this);
        LogUtil.e("CtripEventBus_", "register_" + getClass().getName());
        refreshUserInfo();
        super.onResume();
        if (this.imagePicker != null) {
            this.imagePicker.cleanUp();
            this.imagePicker = null;
        }
    }

    /**
     * Showing the page registers for events and redraws the user info and logout text; hiding it
     * unregisters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 19) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 19).accessFunc(19, new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!hidden) {
            CtripEventBus.register(this);
            LogUtil.e("CtripEventBus_", "register_" + getClass().getName());
            refreshUserInfo();
            refreshLogoutButton();
        } else {
            CtripEventBus.unregister(this);
            LogUtil.e("CtripEventBus_", "unregister_" + getClass().getName());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Unregisters after super so no bus events reach a stopped page.
     */
    @Override
    public void onStop() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 20) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 20).accessFunc(20, new Object[0], this);
            return;
        }
        super.onStop();
        CtripEventBus.unregister(this);
        LogUtil.e("CtripEventBus_", "unregister_" + getClass().getName());
    }

    /**
     * Clears the grade-up callback on the shared manager so later results do not reach this page;
     * on tablets it also broadcasts "myctrip.home.reload".
     */
    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 21) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 21).accessFunc(21, new Object[0], this);
            return;
        }
        super.onDestroy();
        MemberGradeUpManager.getInstance().setCallback(null);
        if (this.userStatusListener != null) {
            this.userStatusListener.release();
        }
        if (DeviceInfoUtil.isTablet()) {
            Application application = FoundationContextHolder.getApplication();
            if (application != null) {
                application.sendBroadcast(new Intent("myctrip.home.reload"));
            }
        }
    }

    /**
     * Skipped while detached, because getString needs an attached fragment.
     */
    private void refreshLogoutButton() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 22) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 22).accessFunc(22, new Object[0], this);
        } else if (getActivity() != null) {
            this.logoutButton.setText(CtripLoginManager.isMemberLogin() ? getString(R.string.myctrip_logout) : getString(R.string.myctrip_login));
        }
    }

    /**
     * Empties the single listener slot.
     */
    public void removeUserStatusChangeListener() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 24) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 24).accessFunc(24, new Object[0], this);
        } else {
            this.userStatusListener = null;
        }
    }

    /**
     * Replaces whatever listener was registered before.
     */
    public void registerUserStatusChangeListener(UserStatusListener listener) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 25) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 25).accessFunc(25, new Object[]{listener}, this);
        } else {
            this.userStatusListener = listener;
        }
    }

    /**
     * Asks for external-storage write permission first; the picker opens only when the first
     * result is that permission and it is granted, and errors are only logged.
     */
    private void pickAvatar() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 26) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 26).accessFunc(26, new Object[0], this);
        } else {
            CTPermissionHelper.requestPermissionsByFragment(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new CTPermissionHelper.CTPermissionCallback() {
                public void onPermissionCallback(String[] permissionsArray, CTPermissionHelper.PermissionResult[] results) {
                    if (ASMUtils.getInterface("395f5b76bd49e47f1997346a8fcae262", 1) != null) {
                        ASMUtils.getInterface("395f5b76bd49e47f1997346a8fcae262", 1).accessFunc(1, new Object[]{permissionsArray, results}, this);
                    } else if (permissionsArray != null && permissionsArray.length > 0 && results != null && results.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissionsArray[0]) && results[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                        if (UserInfoFragmentV2.this.imagePicker == null) {
                            UserInfoFragmentV2.this.imagePicker = new ImagePicker(UserInfoFragmentV2.this.getActivity());
                        }
                        // Allows one image, with the fixed size and option arguments shown;
                        // results go to imagePickerCallback.
                        UserInfoFragmentV2.this.imagePicker.openImagePicker(1, 204800, true, true, "", UserInfoFragmentV2.this.imagePickerCallback);
                    }
                }

                public void onPermissionsError(String errorCode, String[] permissionsArray, CTPermissionHelper.PermissionResult[] results) {
                    if (ASMUtils.getInterface("395f5b76bd49e47f1997346a8fcae262", 2) != null) {
                        ASMUtils.getInterface("395f5b76bd49e47f1997346a8fcae262", 2).accessFunc(2, new Object[]{errorCode, permissionsArray, results}, this);
                    } else {
                        LogUtil.e(UserInfoFragmentV2.TAG, "requestPermissionsByFragment error. " + errorCode);
                    }
                }
            });
        }
    }

    /**
     * Shows a non-cancellable progress dialog tagged "upload_image_process", which the result
     * handlers remove; an empty key uploads avatarFile, so the file must be set on that path,
     * while a non-empty key only saves it.
     */
    private void uploadAvatar(String key) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 27) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 27).accessFunc(27, new Object[]{key}, this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "upload_image_process");
        builder.setBackable(false);
        builder.setSpaceable(false);
        builder.setBussinessCancleable(false);
        builder.setDialogContext("上传中...");
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
        if (StringUtil.isEmpty(key)) {
            MyCtripAccountManager.getInstance().uploadAvatar(this.avatarFile.getAbsolutePath());
        } else {
            MyCtripAccountManager.getInstance().saveAvatarInfo(key);
        }
    }

    /**
     * Result of the file upload: a failure removes the progress dialog and offers a retry under
     * "upload_image_fail_upload"; a success only stores the key and leaves the dialog open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.MessageResult messageResult) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 28) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 28).accessFunc(28, new Object[]{messageResult}, this);
        } else if (!messageResult.success) {
            if (getFragmentManager() != null) {
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "upload_image_process");
            }
            showExcuteDialog(CtripDialogType.EXCUTE, "upload_image_fail_upload", "", "上传失败", "重试", "取消上传");
        } else {
            this.uploadedAvatarKey = messageResult.message;
        }
    }

    /**
     * Result of the save step: a success removes the dialog, shows and broadcasts the new bitmap,
     * tidies the local folder and refreshes; a failure offers a retry under
     * "upload_image_fail_save".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelResults.ErrorMessageResult messageResult) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 29) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 29).accessFunc(29, new Object[]{messageResult}, this);
        } else if (messageResult.success) {
            if (getFragmentManager() != null) {
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "upload_image_process");
            }
            this.headImageView.setImageBitmap(this.avatarBitmap);
            if (FoundationContextHolder.getApplication() != null) {
                // A local broadcast with action "user.avatar.changed" carries the bitmap under
                // "user_avatar" inside a bundle extra named "user.avatar".
                Intent intent = new Intent("user.avatar.changed");
                Bundle extras = new Bundle();
                extras.putParcelable("user_avatar", this.avatarBitmap);
                intent.putExtra("user.avatar", extras);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
            // Takes the file name from the first icon of type 4, the 180x180 entry written by
            // saveAvatarUrls; with none, fileName stays null and no file is touched.
            Iterator it = CtripLoginManager.getUserModel().userIconList.iterator();
            String fileName;
            while (true) {
                if (!it.hasNext()) {
                    fileName = null;
                    break;
                }
                BasicItemSettingModel model = (BasicItemSettingModel) it.next();
                if (model.itemType == 4) {
                    fileName = Uri.parse(model.itemValue).getLastPathSegment();
                    break;
                }
            }
            // The local file is renamed to the server file name and every other file in its folder
            // is deleted, keeping one file; if the rename fails, the local file is deleted
            // instead.
            if (!(this.avatarFile == null || !this.avatarFile.exists() || TextUtils.isEmpty(fileName))) {
                File dst = new File(this.avatarFile.getParent() + "/" + fileName);
                if (this.avatarFile.renameTo(dst)) {
                    for (File f : this.avatarFile.getParentFile().listFiles()) {
                        if (!f.getName().equals(fileName)) {
                            f.delete();
                        }
                    }
                } else {
                    this.avatarFile.delete();
                }
            }
            refreshUserInfo();
            this.uploadedAvatarKey = null;
        } else {
            if (getFragmentManager() != null) {
                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "upload_image_process");
            }
            showExcuteDialog(CtripDialogType.EXCUTE, "upload_image_fail_save", "", "上传失败", "重试", "取消上传");
        }
    }

    /** A gender saved from the gender sheet shows on this page at once. */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(ModelResults.SotpErrorResult arg) {
        // On success the page is redrawn before the inherited handler runs; this handler has no
        // ASMUtils check.
        if (arg.success) {
            refreshUserInfo();
        }
        super.onEvent(arg);
    }

    /**
     * Supplies the body of the CUSTOMER dialogs by tag; any other tag gets null.
     */
    public View getCustomerView(String tag) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 31) != null) {
            return (View) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 31).accessFunc(31, new Object[]{tag}, this);
        } else if ("upgrade_success".equals(tag)) {
            return createUpgradeSuccessView();
        } else {
            if ("gender_select".equals(tag)) {
                return createGenderSelectView();
            }
            return null;
        }
    }

    /**
     * The grade name is shown only when vipGradeRemark is non-empty; the badge is drawn 17dip
     * square with 5dip spacing, and a result of -1 leaves the old drawable.
     */
    private void refreshUserLevel() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 32) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 32).accessFunc(32, new Object[0], this);
            return;
        }
        UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
        if (!(userInfo == null || TextUtils.isEmpty(userInfo.vipGradeRemark))) {
            this.levelValueText.setText(getGradeName(userInfo.vipGrade));
        }
        int resId = getLevelImageRes(UserLevelImageType.SMALL);
        if (resId != -1) {
            Drawable drawable = getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(17.0f), DeviceInfoUtil.getPixelFromDip(17.0f));
                this.levelValueText.setCompoundDrawablePadding(DeviceInfoUtil.getPixelFromDip(5.0f));
                this.levelValueText.setCompoundDrawables(drawable, null, null, null);
            }
        }
        showCouponCount(userInfo);
    }

    /**
     * With a positive count, e.g. 3, the text becomes "已获3枚" at size 15; otherwise only the size
     * changes to 13 and the text is left as it was.
     */
    private void showCouponCount(UserInfoViewModel userInfo) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 33) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 33).accessFunc(33, new Object[]{userInfo}, this);
        } else if (userInfo == null || this.medalValueText == null || this.medalCount <= 0) {
            this.medalValueText.setTextSize(13.0f);
        } else {
            this.medalValueText.setText("已获" + this.medalCount + "枚");
            this.medalValueText.setTextSize(15.0f);
        }
    }

    /**
     * The level row and the success dialog's intro button both open the rights page through here.
     */
    private void openLevelIntro() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 34) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 34).accessFunc(34, new Object[0], this);
        } else {
            openRightsPage();
        }
    }

    /**
     * Chooses the page by environment flags: FAT, UAT (or production when isProEnv is also true)
     * and non-test each get their own page; any other test environment leaves the URL empty.
     */
    private void openRightsPage() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 35) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 35).accessFunc(35, new Object[0], this);
            return;
        }
        String url = "";
        if (Env.isTestEnv()) {
            if (Env.isFAT()) {
                url = "https://fat.qa.example/webapp/vipwelfare/rightsInterest/index";
            } else if (Env.isUAT()) {
                url = "https://uat.qa.example/webapp/vipwelfare/rightsInterest/index";
                if (Env.isProEnv()) {
                    url = "https://m.travel.example/webapp/vipwelfare/rightsInterest/";
                }
            }
        } else {
            url = "https://m.travel.example/webapp/vipwelfare/rightsInterest/";
        }
        CtripH5Manager.openUrl(getActivity(), url, null);
    }

    /**
     * Opens the medal page only with a user model and a non-empty medal URL from the medal-count
     * callback.
     */
    private void openMedalPage() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 36) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 36).accessFunc(36, new Object[0], this);
            return;
        }
        if (CtripLoginManager.getUserModel() != null) {
            String url = this.medalUrl;
            if (!TextUtils.isEmpty(url)) {
                CtripH5Manager.openUrl(getActivity(), url, null);
            }
        }
    }

    /**
     * The callback is set before the request so onVerifyResult reaches this page.
     */
    private void verifyGradeUp() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 37) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 37).accessFunc(37, new Object[0], this);
            return;
        }
        MemberGradeUpManager manager = MemberGradeUpManager.getInstance();
        manager.setCallback(this.gradeUpCallback);
        manager.verifyMemberGradeUp();
    }

    /**
     * Shows a non-cancellable progress dialog tagged "commit_upgrade_process", which
     * onGradeUpResult removes, then sets the callback and requests the upgrade.
     */
    private void requestGradeUp() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 38) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 38).accessFunc(38, new Object[0], this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "commit_upgrade_process");
        builder.setBackable(false).setSpaceable(false);
        builder.setBussinessCancleable(false);
        builder.setDialogContext("升级中...");
        CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
        MemberGradeUpManager gradeUpManager = MemberGradeUpManager.getInstance();
        gradeUpManager.setCallback(this.gradeUpCallback);
        gradeUpManager.requestMemberGradeUp();
    }

    /**
     * With a contact, the grade name gets its own style; without one, the prompt asks for phone
     * binding and the phone bar is highlighted; either way the row is made visible.
     */
    private void showUpgradeHint(String newGrade) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 39) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 39).accessFunc(39, new Object[]{newGrade}, this);
            return;
        }
        if (hasBoundContact()) {
            String msg = "您已满足升级为" + newGrade + "的条件";
            int msgLen = "您已满足升级为".length();
            SpannableStringBuilder s = new SpannableStringBuilder(msg);
            // The span covers only the grade name, e.g. the 7-character prefix and a 4-character
            // name give 7 to 11; -16777216 is opaque black and 34 is SPAN_EXCLUSIVE_INCLUSIVE.
            s.setSpan(new ForegroundColorSpan(-16777216), msgLen, newGrade.length() + msgLen, 34);
            s.setSpan(new AbsoluteSizeSpan(14, true), msgLen, newGrade.length() + msgLen, 34);
            this.upgradeHintText.setText(s);
        } else {
            this.upgradeHintText.setText("绑定手机后即可升级为 " + newGrade);
            this.bindPhoneBar.setBackgroundResource(R.drawable.myctrip_bind_phone_highlight_bg);
        }
        this.upgradeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called after a successful upgrade; the row stays hidden until showUpgradeHint runs again.
     */
    private void hideUpgradeHint() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 40) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 40).accessFunc(40, new Object[0], this);
        } else {
            this.upgradeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Body comes from getCustomerView with tag "upgrade_success"; back and outside taps may close
     * it.
     */
    private void showUpgradeSuccessDialog() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 41) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 41).accessFunc(41, new Object[0], this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "upgrade_success");
        builder.setBackable(true).setSpaceable(true);
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
    }

    /**
     * A 230x240dip card centered by gravity 17, with 10dip side margins, showing the new grade
     * remark and the current avatar drawable.
     */
    private View createUpgradeSuccessView() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 42) != null) {
            return (View) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 42).accessFunc(42, new Object[0], this);
        }
        View customerView = LayoutInflater.from(getActivity()).inflate(R.layout.myctrip_userinfo_upgrade_success, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceInfoUtil.getPixelFromDip(230.0f), DeviceInfoUtil.getPixelFromDip(240.0f), 17);
        params.leftMargin = DeviceInfoUtil.getPixelFromDip(10.0f);
        params.rightMargin = params.leftMargin;
        customerView.setLayoutParams(params);
        ((TextView) customerView.findViewById(R.id.upgrade_success_remark)).setText(CtripLoginManager.getUserModel().vipGradeRemark);
        ((ImageView) customerView.findViewById(R.id.upgrade_success_avatar)).setImageDrawable(this.headImageView.getDrawable());
        ((Button) customerView.findViewById(R.id.myctrip_dialog_close_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("076dcc18ba52bb25d210b8100152a752", 1) != null) {
                    ASMUtils.getInterface("076dcc18ba52bb25d210b8100152a752", 1).accessFunc(1, new Object[]{view}, this);
                } else {
                    // The close button only removes the dialog by its tag.
                    CtripFragmentExchangeController.removeFragment(UserInfoFragmentV2.this.getFragmentManager(), "upgrade_success");
                }
            }
        });
        ((Button) customerView.findViewById(R.id.upgrade_success_level_intro)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("0da25cb8b85dc9c02c7506b1373e42e4", 1) != null) {
                    ASMUtils.getInterface("0da25cb8b85dc9c02c7506b1373e42e4", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                // Closes the dialog before opening the rights page.
                CtripActionLogUtil.logCode("c_userinfo_level_intro");
                CtripFragmentExchangeController.removeFragment(UserInfoFragmentV2.this.getFragmentManager(), "upgrade_success");
                UserInfoFragmentV2.this.openLevelIntro();
            }
        });
        return customerView;
    }

    /**
     * Placeholder hints appear only when the user has no bound mobile, no unbound mobile and no
     * email.
     */
    private void showContactHints() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 43) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 43).accessFunc(43, new Object[0], this);
        } else if (!hasBoundContact()) {
            UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
            if (TextUtils.isEmpty(userInfo.bindedMobilePhone) && TextUtils.isEmpty(userInfo.mobilephone) && TextUtils.isEmpty(userInfo.email)) {
                this.bindPhoneBar.setValueHintText(getResources().getString(R.string.bind_mobilephone));
                this.bindPhoneBar.setValueTextSize(13.0f);
                this.emailBar.setValueHintText("请填写");
            }
        }
    }

    /**
     * A bound mobile or an email counts as a contact, and so does a missing user model, which then
     * lets the upgrade request go ahead.
     */
    private boolean hasBoundContact() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 44) != null) {
            return ((Boolean) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 44).accessFunc(44, new Object[0], this)).booleanValue();
        }
        UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
        if (userInfo == null || !TextUtils.isEmpty(userInfo.bindedMobilePhone) || !TextUtils.isEmpty(userInfo.email)) {
            return true;
        }
        return false;
    }

    /**
     * vipGrade 10, 20 and 30 map to their badge; any other grade gets the normal small badge, or
     * -1 for LARGE; with no user model the result is -1.
     */
    private int getLevelImageRes(UserLevelImageType type) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 45) != null) {
            return ((Integer) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 45).accessFunc(45, new Object[]{type}, this)).intValue();
        }
        UserInfoViewModel userInfo = CtripLoginManager.getUserModel();
        if (userInfo != null) {
            switch (userInfo.vipGrade) {
                case 10:
                    return type == UserLevelImageType.SMALL ? R.drawable.myctrip_level_gold_small : R.drawable.myctrip_level_gold_large;
                case 20:
                    return type == UserLevelImageType.SMALL ? R.drawable.myctrip_level_platinum_small : R.drawable.myctrip_level_platinum_large;
                case 30:
                    return type == UserLevelImageType.SMALL ? R.drawable.myctrip_level_diamond_small : R.drawable.myctrip_level_diamond_large;
                default:
                    return type == UserLevelImageType.SMALL ? R.drawable.myctrip_level_normal_small : -1;
            }
        }
        return -1;
    }

    /**
     * Three grade names map to 30, 20 and 10; any other string, null included, maps to 0.
     */
    private int getGradeLevel(String name) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 46) != null) {
            return ((Integer) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 46).accessFunc(46, new Object[]{name}, this)).intValue();
        } else if ("钻石会员".equals(name)) {
            return 30;
        } else {
            if ("\u94c2\u91d1\u4f1a\u5458".equals(name)) {
                return 20;
            }
            if ("黄金会员".equals(name)) {
                return 10;
            }
            return 0;
        }
    }

    /**
     * Adds the nickname editor into this fragment's own container, found by getId().
     */
    private void editNickname() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 47) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 47).accessFunc(47, new Object[0], this);
            return;
        }
        CtripFragmentExchangeController.addFragment(getFragmentManager(), UserInfoEditNicknameFragment.newInstance(null), getId(), UserInfoEditNicknameFragment.TAG);
    }

    /**
     * Adds the profile editor into the same container as this fragment.
     */
    private void editUserInfo() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 48) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 48).accessFunc(48, new Object[0], this);
        } else {
            CtripFragmentExchangeController.addFragment(getFragmentManager(), UserInfoEditFragmentV2.newInstance(null), getId(), UserInfoEditFragmentV2.TAG);
        }
    }

    /**
     * A bound phone starts the modify flow with no number; otherwise the set flow gets the unbound
     * number, or "" if none; both static fields are set before the URL is built.
     */
    private void bindMobilePhone() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 49) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 49).accessFunc(49, new Object[0], this);
            return;
        }
        if (this.phoneType.equals(getString(R.string.mobilephone_binded))) {
            H5MyCtripURL.phoneNumber = "";
            H5MyCtripURL.flowPrefix = "modify";
        } else {
            H5MyCtripURL.phoneNumber = this.phoneNumber;
            H5MyCtripURL.flowPrefix = "set";
        }
        CtripH5Manager.goToH5Container(getActivity(), H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_bind_mobilephone.ordinal()), null);
    }

    /**
     * A bottom sheet as wide as its parent, with 10dip side and 20dip bottom margins; the buttons
     * are tagged 1 for male and 0 for female, and genderClickListener reads those tags.
     */
    private View createGenderSelectView() {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 51) != null) {
            return (View) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 51).accessFunc(51, new Object[0], this);
        }
        View customerView = LayoutInflater.from(getActivity()).inflate(R.layout.myctrip_userinfo_gender_select, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = DeviceInfoUtil.getPixelFromDip(10.0f);
        params.rightMargin = params.leftMargin;
        params.bottomMargin = DeviceInfoUtil.getPixelFromDip(20.0f);
        customerView.setLayoutParams(params);
        Button maleButton = (Button) customerView.findViewById(R.id.gender_select_male);
        maleButton.setTag(new Integer(1));
        maleButton.setOnClickListener(this.genderClickListener);
        Button femaleButton = (Button) customerView.findViewById(R.id.gender_select_female);
        femaleButton.setTag(new Integer(0));
        femaleButton.setOnClickListener(this.genderClickListener);
        ((Button) customerView.findViewById(R.id.myctrip_dialog_close_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ASMUtils.getInterface("7d0e76ad176f327c611f1e7831c80638", 1) != null) {
                    ASMUtils.getInterface("7d0e76ad176f327c611f1e7831c80638", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    CtripFragmentExchangeController.removeFragment(UserInfoFragmentV2.this.getFragmentManager(), "gender_select");
                }
            }
        });
        return customerView;
    }

    /**
     * Turns a numeric grade into its display name: 10, 20 and 30 each have a name, and every other
     * value, 0 included, gets the default name.
     */
    private String getGradeName(int grade) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 52) != null) {
            return (String) ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 52).accessFunc(52, new Object[]{Integer.valueOf(grade)}, this);
        }
        switch (grade) {
            case 10:
                return "黄金贵宾";
            case 20:
                return "\u94c2\u91d1\u8d35\u5bbe";
            case 30:
                return "钻石贵宾";
            default:
                return "普通会员";
        }
    }

    /**
     * Rebuilds the shared icon list with four sizes of the same image: type 4 for 180, 3 for 100,
     * 2 for 50 and 1 for 30; with no list or an empty URL, nothing changes.
     */
    private void saveAvatarUrls(String imgUrl) {
        if (ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 53) != null) {
            ASMUtils.getInterface("7a48a0a328abdb8d145ecfadf295f775", 53).accessFunc(53, new Object[]{imgUrl}, this);
            return;
        }
        ArrayList iconList = CtripLoginManager.getUserModel().userIconList;
        if (iconList != null && !StringUtil.emptyOrNull(imgUrl)) {
            iconList.clear();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
            // String.replace changes every dot, e.g. "p/a.jpg" becomes "p/a_C_180_180.jpg", and a
            // path with two dots gets the suffix twice.
            stringBuilder.append(imgUrl.replace(".", "_C_180_180."));
            String img180180 = stringBuilder.toString();
            BasicItemSettingModel img180 = new BasicItemSettingModel();
            img180.itemValue = img180180;
            img180.itemType = 4;
            iconList.add(img180);
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("ImageURL_180_180 url is:");
            logBuilder.append(img180180);
            LogUtil.d(logBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
            stringBuilder.append(imgUrl.replace(".", "_C_100_100."));
            String img100100 = stringBuilder.toString();
            BasicItemSettingModel img100 = new BasicItemSettingModel();
            img100.itemValue = img100100;
            img100.itemType = 3;
            iconList.add(img100);
            stringBuilder = new StringBuilder();
            stringBuilder.append("ImageURL_100_100 url is:");
            stringBuilder.append(img100100);
            LogUtil.d(stringBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
            stringBuilder.append(imgUrl.replace(".", "_C_50_50."));
            String img5050 = stringBuilder.toString();
            BasicItemSettingModel img50 = new BasicItemSettingModel();
            img50.itemValue = img5050;
            img50.itemType = 2;
            iconList.add(img50);
            logBuilder = new StringBuilder();
            logBuilder.append("ImageURL_50_50 url is:");
            logBuilder.append(img5050);
            LogUtil.d(logBuilder.toString());
            stringBuilder = new StringBuilder();
            stringBuilder.append(MyCtripAccountManager.getUploadBaseUrl());
            stringBuilder.append(imgUrl.replace(".", "_C_30_30."));
            String img3030 = stringBuilder.toString();
            BasicItemSettingModel img30 = new BasicItemSettingModel();
            img30.itemValue = img3030;
            img30.itemType = 1;
            iconList.add(img30);
            logBuilder = new StringBuilder();
            logBuilder.append("ImageURL_30_30 url is:");
            logBuilder.append(img3030);
            LogUtil.d(logBuilder.toString());
        }
    }
}
