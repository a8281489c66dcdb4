/*
 * Shows the signed-in user's saved passengers in a pull-to-refresh, load-more list, together with
 * a strip of name tags, an empty-state layout and an invite dialog. This fragment registers itself
 * with CtripPassengerManager and asks it to download, refresh or fetch a page.
 * GetPassengerFinished then runs updateList, which reorders the manager's list, swaps it into
 * allCurrentPersonList on the UI thread and notifies PassengerAdapter. Tapping a row, a tag or an
 * add button opens CommonPassengerEditBaseFragment over this one; its passengerOperateInterface
 * callbacks patch the local list and set the static shouldUpdateList flag, which onResume and
 * onHiddenChanged consume to refresh once the list is visible again. Most methods first ask
 * ASMUtils for an interface under a fixed key and index and, when one exists, hand the call to its
 * accessFunc and skip their own body.
 */
package ctrip.android.view.myctrip.views.passenger;

import ctrip.android.view.myctrip.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.GetPassengerListInterface;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.PersonVeryResult;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.views.passenger.widget.PersonInviteFriendView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.ui.list.CtripBottomRefreshListView;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.User;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.util.ListUtil;
import ctrip.business.util.MaskHelper;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CommonPassengerListForUserInfo extends CtripServiceFragment implements GetPassengerListInterface, CtripCustomerFragmentCallBack, CtripHandleDialogFragmentEvent {
    /**
     * Static, so every instance shares it. It starts true so the first onResume refreshes, each
     * edit-screen callback sets it true, and it is cleared when the fragment is hidden or right
     * after a refresh is started.
     */
    public static boolean shouldUpdateList = true;
    private LayoutInflater inflater;
    private View rootView;
    private LinearLayout emptyLayout, listLayout;
    private RelativeLayout addLayout;
    private CtripBottomRefreshListView passengerListView;
    private CtripLoadingLayout loadingLayout;
    private PassengerAdapter adapter;
    /**
     * Gates row and name-tag taps. onResume and onHiddenChanged clear it when they start a
     * refresh, and GetPassengerFinished sets it. Its default is false, so taps are ignored until
     * the first result arrives.
     */
    public boolean isClick;
    /**
     * Backing list for PassengerAdapter and addPassengerTags; updateList replaces the reference on
     * the UI thread, while the edit callbacks mutate it in place.
     */
    public ArrayList<CtripPassengerModel> allCurrentPersonList = new ArrayList<>();
    /**
     * Set in onDetach so that a late updateList drops its result instead of touching the views.
     */
    private boolean isDetached = false;
    /**
     * Row to select after the next list update. The value 0 marks a full refresh and any other
     * value marks a load-more; GetPassengerFinished uses it to choose its branch.
     */
    private int scrollPosition = 0;
    private RelativeLayout inviteLayout;
    /**
     * Created anew on each invite tap and handed to the dialog through getCustomerView.
     */
    private PersonInviteFriendView inviteFriendView;
    private RelativeLayout hintLayout;
    private LinearLayout nameTagContainer;
    protected LinearLayout no_person_alert;
    private ImageView closeView;

    public static CommonPassengerListForUserInfo getNewInstance(Bundle bundle) {

        // When ASMUtils supplies an interface for this key and index, the whole call goes to its
        // accessFunc and the code below does not run; the same guard opens most methods in this
        // class.
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 1) != null) {
            return (CommonPassengerListForUserInfo) ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 1).accessFunc(1, new Object[]{bundle}, null);
        }

        // Creates the fragment and attaches the given bundle as its arguments.
        CommonPassengerListForUserInfo fragment = new CommonPassengerListForUserInfo();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs the base class onCreate, then sets the inherited PageCode to "a_person_list".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 2) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
        PageCode = "a_person_list";
    }

    /**
     * Inflates the layout without a parent, caches every view this fragment toggles later, and
     * wires the click, refresh, load-more and retry listeners. The inflater is kept in a field
     * because PassengerAdapter inflates its rows with it.
     */
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 3) != null) {
            return (View) ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }

        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.passenger_list_for_userinfo, null);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.passenger_empty_layout);
        // Hidden until GetPassengerFinished finds no passengers at all after the last page.
        emptyLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.passenger_empty_add).setOnClickListener(clickListener);
        rootView.findViewById(R.id.passenger_empty_invite).setOnClickListener(clickListener);

        listLayout = (LinearLayout) rootView.findViewById(R.id.passenger_list_layout);
        addLayout = (RelativeLayout) rootView.findViewById(R.id.passenger_add_layout);
        addLayout.setOnClickListener(clickListener);
        no_person_alert = (LinearLayout) rootView.findViewById(R.id.no_person_alert);
        inviteLayout = (RelativeLayout) rootView.findViewById(R.id.passenger_invite_layout);
        inviteLayout.setOnClickListener(clickListener);
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.passenger_hint_layout);
        // Only updateList shows this bar, and only when its conditions hold; the close button
        // hides it again.
        hintLayout.setVisibility(View.GONE);
        nameTagContainer = (LinearLayout) rootView.findViewById(R.id.passenger_name_tag_container);
        closeView = (ImageView) rootView.findViewById(R.id.passenger_hint_close);
        closeView.setOnClickListener(clickListener);
        TextView editBtn = (TextView) rootView.findViewById(R.id.passenger_hint_edit);
        editBtn.setOnClickListener(clickListener);

        passengerListView = (CtripBottomRefreshListView) rootView.findViewById(R.id.passenger_list_view);
        passengerListView.setSupportPullToRefresh(true);
        passengerListView.setFooterViewBackground(R.color.passenger_list_footer_bg);
        passengerListView.setOnRefreshListener(new CtripBottomRefreshListView.IOnRefreshListener() {
            // Pull-to-refresh restarts from the first page through refreshList.
            @Override
            public void OnRefresh() {
                if (ASMUtils.getInterface("117a8318c09981afb58b628c575009d9", 1) != null) {
                    ASMUtils.getInterface("117a8318c09981afb58b628c575009d9", 1).accessFunc(1, new Object[0], this); return;
                }

                refreshList();
            }
        });
        passengerListView.setOnLoadMoreListener(new CtripBottomRefreshListView.OnLoadMoreListener() {
            // Load-more asks for the page after the manager's current index, unless reading the
            // loading state shows a request already running.
            @Override
            public void onLoadMore() {
                if (ASMUtils.getInterface("ec30fa7b5cdbe51c689641b46edcba47", 1) != null) {
                    ASMUtils.getInterface("ec30fa7b5cdbe51c689641b46edcba47", 1).accessFunc(1, new Object[0], this); return;
                }

                DownloaderStateEnum state = CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Read, null);
                if (DownloaderStateEnum.isLoading != state) {
                    Integer index = CtripPassengerManager.getInstance().getPassengerListPageIndex();
                    // A null index requests page 0; an index of 2 requests page 3.
                    Integer pageIndex = index != null ? index + 1 : 0;
                    // A non-zero scrollPosition tells GetPassengerFinished this is a load-more,
                    // and updateList then selects the last previously shown row: with 20 rows it
                    // becomes 19. With a single row it becomes 0, so that result is handled as a
                    // refresh.
                    scrollPosition = allCurrentPersonList.size() - 1;
                    // The loading state is set to isLoading only around the listener registration,
                    // then put back to the value read above before the page request is sent;
                    // refreshList keeps the same order.
                    CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
                    CtripPassengerManager.getInstance().registGetPassengerData(CommonPassengerListForUserInfo.this);
                    CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, state);
                    CtripPassengerManager.getInstance().sendGetPassengerList(pageIndex);
                }
            }
        });

        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.passenger_loading_layout);
        // The tips text asks the user to wait. The retry click below logs c_fail_refresh, swaps
        // the error view for the progress view, re-registers this fragment and downloads again.
        loadingLayout.setTipsDescript("请稍后...");
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("232d7185f6537e991332cb6b4d114305", 1) != null) {
                    ASMUtils.getInterface("232d7185f6537e991332cb6b4d114305", 1).accessFunc(1, new Object[]{v}, this); return;
                }

                CtripActionLogUtil.logCode("c_fail_refresh");
                loadingLayout.hideError();
                loadingLayout.showProcess();
                CtripPassengerManager.getInstance().registGetPassengerData(CommonPassengerListForUserInfo.this);
                CtripPassengerManager.getInstance().downloadPassenger(false);
            }
        });

        // PassengerAdapter reads allCurrentPersonList directly, so later swaps of that list only
        // need notifyDataSetChanged.
        adapter = createAdapter();
        passengerListView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public View getCustomerView(String flag) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 4) != null) {
            return (View) ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 4).accessFunc(4, new Object[]{flag}, this);
        }

        if ("wx_invite_friend" == flag) {
            if (inviteFriendView != null) {
                return inviteFriendView;
            }
        }
        return null;
    }

    /**
     * Starts a refresh from the first page unless the manager's loading state reads isLoading, in
     * which case it does nothing. It clears the footer prompt and resets scrollPosition to 0, so
     * GetPassengerFinished takes the refresh branch.
     */
    private void refreshList() {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 5) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 5).accessFunc(5, new Object[0], this); return;
        }

        DownloaderStateEnum state = CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Read, null);
        if (DownloaderStateEnum.isLoading != state) {
            passengerListView.setPromptText("");
            scrollPosition = 0;
            CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
            CtripPassengerManager.getInstance().registGetPassengerData(CommonPassengerListForUserInfo.this);
            CtripPassengerManager.getInstance().getLoadingState(OperateStateEnum.Update, state);
            CtripPassengerManager.getInstance().refreshPassengerList(false);
        }
    }

    /**
     * Routes taps from the add buttons, the hint edit and close buttons, and the two invite
     * entries. The list's add layout and the empty layout's add button behave alike, as do the two
     * invite buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ASMUtils.getInterface("04cf5538b24ada80c13a4ff5461b726b", 1) != null) {
                ASMUtils.getInterface("04cf5538b24ada80c13a4ff5461b726b", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            if (v.getId() == R.id.passenger_add_layout || v.getId() == R.id.passenger_empty_add) {
                CtripActionLogUtil.logCode("c_passenger_add");
                // CheckDoubleClick.isFastDoubleClick filters out a quick second tap, so one tap
                // pushes one edit fragment.
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    // Add opens the edit screen with an empty model, BusinessType 149 and isAdd
                    // true; the hint edit button below passes 145 instead.
                    goToCommonPassengerEdit(passengerOperateInterface, 149, new CtripPassengerModel(), true);
                }
            } else if (v.getId() == R.id.passenger_hint_edit) {
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    goToCommonPassengerEdit(passengerOperateInterface, 145, new CtripPassengerModel(), true);
                }
            } else if (v.getId() == R.id.passenger_hint_close) {
                hintLayout.setVisibility(View.GONE);
            } else if (v.getId() == R.id.passenger_invite_layout || v.getId() == R.id.passenger_empty_invite) {
                // A fresh invite view is built per tap, so the dialog never reuses a view from an
                // earlier dialog.
                inviteFriendView = new PersonInviteFriendView(CommonPassengerListForUserInfo.this.getActivity());
                inviteFriendView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder invite = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "wx_invite_friend");
                inviteFriendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ASMUtils.getInterface("1cecee7199200851208472e6640205b7", 1) != null) {
                            ASMUtils.getInterface("1cecee7199200851208472e6640205b7", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }

                        // The check-invite button only closes the dialog, by removing the fragment
                        // tagged "wx_invite_friend".
                        if (v.getId() == R.id.invite_friend_check_invite) {
                            if (getFragmentManager() != null) {
                                CtripFragmentExchangeController.removeFragment(getFragmentManager(), "wx_invite_friend");
                            }
                        } else if (v.getId() == R.id.action_invite_friend) {
                            CtripActionLogUtil.logCode("c_passenger_invite_wxfriends");
                            CTShare share = new CTShare(getActivity(), "149");

                            // The share runs only when the app for CTShareTypeWeixinFriend is
                            // installed; otherwise a toast asks the user to install it.
                            if (share.isThirdAppInstallWithShareType(CTShare.CTShareType.CTShareTypeWeixinFriend)) {
                                Bitmap shareIcon = BitmapFactory.decodeResource(getResources(), R.drawable.passenger_share_icon);
                                // The encrypted user id is sent as the c1 query value, both in the
                                // mini-program path and in the web fallback link.
                                String c1Value = getEncryptedUserId();

                                String url = "";
                                String miniprogramType = "";
                                String path = "pages/passenger/shark/editpage/index?c1=" + c1Value;
                                // The web link and miniprogramType depend on the environment. FAT
                                // gives "1", UAT gives "2" and production gives "0"; a test
                                // environment that is neither leaves both empty.
                                if (Env.isTestEnv()) {
                                    if (Env.isFAT()) {
                                        url = "http://m.fat.app.example/webapp/cpage/passengereditwechat?c1=" + c1Value;
                                        miniprogramType = "1";
                                    } else if (Env.isUAT()) {
                                        url = "http://m.uat.app.example/webapp/cpage/passengereditwechat?c1=" + c1Value;
                                        miniprogramType = "2";
                                    }
                                } else {
                                    url = "http://m.app.example/webapp/cpage/passengereditwechat?c1=" + c1Value;
                                    miniprogramType = "0";
                                }

                                // The share title and text ask the recipient to fill in traveller
                                // details for a booking being made for them.
                                CTShareModel model = new CTShareModel("旅客信息填写表", "我正为你预定旅行产品，需要你填写信息！", url, shareIcon);
                                model.setMiniProgramPath(path, "YOUR_MINI_PROGRAM_ID");
                                model.setMiniprogramType(miniprogramType);

                                // The result listener does nothing beyond its delegation guard, so
                                // the outcome of the share is not acted on here.
                                share.doOneShare(model, CTShare.CTShareType.CTShareTypeWeixinFriend, new CTShare.CTShareResultListener() {
                                    @Override
                                    public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType type, String errorMessage) {

                                        if (ASMUtils.getInterface("21b5ddb11719930add2c941c283744c2", 1) != null) {
                                            ASMUtils.getInterface("21b5ddb11719930add2c941c283744c2", 1).accessFunc(1, new Object[]{result, type, errorMessage}, this); return;
                                        }
                                    }
                                });

                                // The dialog is removed right after doOneShare returns, whatever
                                // the share result.
                                if (getFragmentManager() != null) {
                                    CtripFragmentExchangeController.removeFragment(getFragmentManager(), "wx_invite_friend");
                                }
                            } else {
                                CommonUtil.showToast("您未安装微信，请先安装微信客户端");
                            }
                        }
                    }
                });
                invite.setHasTitle(false);

                if (getFragmentManager() != null) {
                    // Shown only while a FragmentManager exists. The host activity is cast to
                    // CtripBaseActivity, so it must be one.
                    CtripDialogManager.showDialogFragment(getFragmentManager(), invite.creat(), CommonPassengerListForUserInfo.this, (CtripBaseActivity) getActivity());
                }
            }
        }
    };

    /**
     * Returns EncryptUtil.encrypt of the logged-in user id, using "-1" when that id is null or
     * empty. If encryption throws, the stack trace is printed and the unencrypted value is
     * returned.
     */
    private String getEncryptedUserId() {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 6) != null) {
            return (String) ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 6).accessFunc(6, new Object[0], this);
        }

        String userId = "-1";

        String curId = User.getUserID();
        if (!StringUtil.emptyOrNull(curId)) {
            userId = curId;
        }

        try {
            userId = EncryptUtil.encrypt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userId;
    }

    @Override
    public void GetPassengerFinished(final boolean isSuccess, BusinessResponseEntity response) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 8) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 8).accessFunc(8, new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), response}, this); return;
        }

        // Any reply, failed or not, re-enables row and tag taps.
        isClick = true;
        if (isSuccess) {
            updateList.run();
        }

        final BusinessResponseEntity errorMessage = response;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                if (ASMUtils.getInterface("6a064ae809cd90c5bd52c7dc75964001", 1) != null) {
                    ASMUtils.getInterface("6a064ae809cd90c5bd52c7dc75964001", 1).accessFunc(1, new Object[0], this); return;
                }

                // The progress view is always removed, and the error view is shown only on
                // failure. The list is made visible in both cases, before the empty check may hide
                // it again.
                loadingLayout.removeProcess();
                if (!isSuccess) {
                    loadingLayout.showError();
                }
                setContentVisible(true);
                Integer index = CtripPassengerManager.getInstance().getPassengerListPageIndex();
                Integer pageIndex = index != null ? index.intValue() : 0;

                // scrollPosition 0 means a first load or a refresh. When pageIndex has reached
                // getTotalPage, an empty list switches to the empty layout, while a non-empty one
                // shows the "no more results" prompt and hides no_person_alert; pageIndex 3 with 3
                // total pages, for example, marks everything loaded. Otherwise the footer is told
                // the load finished. onRefreshComplete closes the pull-to-refresh header in every
                // case.
                if (scrollPosition == 0) {
                    if (passengerListView != null) {
                        if (pageIndex.intValue() >= CtripPassengerManager.getInstance().getTotalPage()) {
                            if (allCurrentPersonList.size() == 0) {
                                setContentVisible(false);
                            } else {
                                passengerListView.setPromptText("没有更多结果了");
                                no_person_alert.setVisibility(View.GONE);
                            }
                            passengerListView.onAllLoaded();
                        } else {
                            passengerListView.onLoadMoreComplete(isSuccess);
                        }
                        passengerListView.onRefreshComplete(isSuccess);
                    }
                } else {
                    // A load-more result. On success the same page check decides between
                    // onAllLoaded and a finished load; on failure only the specific response below
                    // counts as reaching the end.
                    if (isSuccess) {
                        if (pageIndex.intValue() >= CtripPassengerManager.getInstance().getTotalPage()) {
                            passengerListView.setPromptText("没有更多结果了");
                            passengerListView.onAllLoaded();
                        } else {
                            passengerListView.onLoadMoreComplete(true);
                        }
                    } else {
                        // A failure whose response state is "1", error code 90004 and error info
                        // text saying this is already the last page is treated as the end of the
                        // list, not as an error. Any other failure leaves the footer ready to try
                        // again.
                        if (errorMessage != null && "1".equals(errorMessage.getResponseState())
                                && 90004 == errorMessage.getErrorCode()
                                && "当前已是最后一页".equals(errorMessage.getErrorInfo())) {
                            passengerListView.setPromptText("没有更多结果了");
                            passengerListView.onAllLoaded();
                        } else {
                            passengerListView.onLoadMoreComplete(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches between the list (list view plus its container) and the empty layout; the two are
     * always set opposite to each other.
     */
    private void setContentVisible(boolean visible) {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 9) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 9).accessFunc(9, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this); return;
        }

        if (visible) {
            passengerListView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            passengerListView.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 10) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 10).accessFunc(10, new Object[]{savedInstanceState}, this); return;
        }

        super.onActivityCreated(savedInstanceState);
        loadingLayout.showProcess();
        CtripPassengerManager.getInstance().registGetPassengerData(this);
        CtripPassengerManager.getInstance().downloadPassenger(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 11) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 11).accessFunc(11, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this); return;
        }

        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (shouldUpdateList) {
                isClick = false;
                refreshList();
                shouldUpdateList = false;
            }
        } else {
            shouldUpdateList = false;
        }
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 12) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 12).accessFunc(12, new Object[0], this); return;
        }

        super.onResume();
        if (shouldUpdateList) {
            isClick = false;
            refreshList();
            shouldUpdateList = false;
        }
    }

    @Override
    public void onDetach() {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 13) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 13).accessFunc(13, new Object[0], this); return;
        }

        CtripPassengerManager.getInstance().unRegistGetPersonData(this);
        super.onDetach();
        isDetached = true;
        if (adapter != null && passengerListView != null) {
            passengerListView.setAdapter(null);
        }
    }

    /**
     * Negative dialog buttons need no handling here.
     */
    public void onNegtiveBtnClick(String tag) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 14) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 14).accessFunc(14, new Object[]{tag}, this); return;
        }

    }

    /**
     * For the dialog tag "tag_execute_weixin" it opens a fixed web page with ACTION_VIEW; any
     * exception from starting the activity is swallowed.
     */
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 15) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 15).accessFunc(15, new Object[]{tag}, this); return;
        }

        if ("tag_execute_weixin".equalsIgnoreCase(tag)) {
            try {
                Uri uri = Uri.parse("http://weixin.qq.com/m");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Factory for the list adapter, called once from onCreateView.
     */
    private PassengerAdapter createAdapter() {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 16) != null) {
            return (PassengerAdapter) ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 16).accessFunc(16, new Object[0], this);
        }

        return new PassengerAdapter();
    }

    /**
     * Handed to every edit fragment that goToCommonPassengerEdit opens. Each change callback
     * updates allCurrentPersonList by inforID, sets shouldUpdateList so the list reloads when this
     * fragment is shown again, and shows a success toast. None of them notifies the adapter.
     */
    public OnPassengerOperateInterface passengerOperateInterface = new OnPassengerOperateInterface() {
        @Override
        public void onPassengerDeleteClicked(String locateId, int id) {

            if (ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 1) != null) {
                ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 1).accessFunc(1, new Object[]{locateId, id}, this); return;
            }

            // Removes only the first passenger whose inforID matches. The break right after the
            // removal keeps the for-each iterator from being used on the changed list. Nothing is
            // removed when no id matches.
            for (CtripPassengerModel model : allCurrentPersonList) {
                if (model.inforID == id) {
                    allCurrentPersonList.remove(model);
                    break;
                }
            }

            shouldUpdateList = true;

            CommonUtil.showToast("删除成功！");
        }

        @Override
        public void onPassengerAddClicked(String locateId, CtripPassengerModel modifyedModel) {

            if (ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 2) != null) {
                ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 2).accessFunc(2, new Object[]{locateId, modifyedModel}, this); return;
            }

            // An existing entry with the same inforID is dropped first, so the saved model appears
            // once and at the top: with ids [5, 7, 9] and a saved 7 the list becomes [7, 5, 9].
            for (int i = 0; i < allCurrentPersonList.size(); i++) {
                if (allCurrentPersonList.get(i).inforID == modifyedModel.inforID) {
                    allCurrentPersonList.remove(i);
                    break;
                }
            }
            allCurrentPersonList.add(0, modifyedModel);

            shouldUpdateList = true;

            CommonUtil.showToast("新增成功！");
        }

        @Override
        public void onPassengerEditClicked(String locateId, CtripPassengerModel modifyedModel) {

            if (ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 3) != null) {
                ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 3).accessFunc(3, new Object[]{locateId, modifyedModel}, this); return;
            }

            // Replaces the matching entry in place, keeping its position; a model whose inforID is
            // not in the list is ignored.
            for (int i = 0; i < allCurrentPersonList.size(); i++) {
                if (allCurrentPersonList.get(i).inforID == modifyedModel.inforID) {
                    allCurrentPersonList.set(i, modifyedModel);
                    break;
                }
            }

            shouldUpdateList = true;

            CommonUtil.showToast("编辑成功！");
        }

        @Override
        public PersonVeryResult isPassengerDataValid(String locateId, CtripPassengerModel dataModel) {

            if (ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 4) != null) {
                return (PersonVeryResult) ASMUtils.getInterface("4e903bd2720196cd810ea9a0d1324be5", 4).accessFunc(4, new Object[]{locateId, dataModel}, this);
            }

            return new PersonVeryResult();
        }
    };

    /**
     * Rebuilds the displayed list from CtripPassengerManager's current list and moves the user's
     * own entry to the front. Then, on the UI thread, it swaps the list in, rebuilds the name
     * tags, restores the scroll position and shows or hides the hint bar. GetPassengerFinished
     * runs it only on success.
     */
    public Runnable updateList = new Runnable() {
        @Override
        public void run() {

            if (ASMUtils.getInterface("8013a89796f0a0db18f93cc6c3085961", 1) != null) {
                ASMUtils.getInterface("8013a89796f0a0db18f93cc6c3085961", 1).accessFunc(1, new Object[0], this); return;
            }

            final ArrayList<CtripPassengerModel> newList;
            // A null manager list yields an empty list, so the adapter then shows no rows.
            if (CtripPassengerManager.getInstance().getPassengerList() != null) {
                newList = ListUtil.cloneList(CtripPassengerManager.getInstance().getPassengerList());
            } else {
                newList = new ArrayList<>();
            }

            String userName = "";
            UserInfoViewModel userModel = CtripLoginManager.getUserModel();
            if (userModel != null) {
                userName = userModel.userName;
            }

            // Move the user's own entry to the top of the list
            CtripPassengerModel personModel = null;
            // Only the first entry with isSelf set is moved, so [A, B(self), C] becomes [B, A, C].
            // Null entries are skipped here and stay in the list.
            for (CtripPassengerModel passengerModel : newList) {
                if (passengerModel != null && true == passengerModel.isSelf) {
                    personModel = passengerModel;
                    newList.remove(personModel);
                    break;
                }
            }

            if (personModel != null) {
                newList.add(0, personModel);
            }

            // Results that arrive after onDetach, or while the activity is finishing, are dropped
            // before any view is touched.
            if (isDetached || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (ASMUtils.getInterface("5adffa6b240c44ffaa5bb9858bd039ce", 1) != null) {
                        ASMUtils.getInterface("5adffa6b240c44ffaa5bb9858bd039ce", 1).accessFunc(1, new Object[0], this); return;
                    }

                    // The reference is replaced rather than the old list refilled, so later edit
                    // callbacks mutate this new list.
                    allCurrentPersonList = newList;
                    addPassengerTags();
                    // scrollPosition is 0 after a refresh and the last previously shown row after
                    // a load-more, so newly loaded rows start just below that row.
                    passengerListView.setSelection(scrollPosition);

                    // The hint bar shows only when the manager reports no self entry, there are at
                    // least two passengers, and addPassengerTags produced at least one tag.
                    // addPassengerTags runs first so that the tag count is current.
                    if (!CtripPassengerManager.getInstance().hasSelf() && allCurrentPersonList.size() > 1 && nameTagContainer.getChildCount() != 0) {
                        hintLayout.setVisibility(View.VISIBLE);
                    } else {
                        hintLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Rebuilds the tag strip from allCurrentPersonList. It keeps passengers with a non-empty
     * Chinese name and at least one ID card, skips any whose nameCN matches one already kept, and
     * adds tags for at most the first 10.
     */
    private void addPassengerTags() {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 17) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 17).accessFunc(17, new Object[0], this); return;
        }

        nameTagContainer.removeAllViews();

        // Passengers with a Chinese name and at least one ID, unique by name
        ArrayList<CtripPassengerModel> nameModels = new ArrayList<>();
        for (int i = 0; i < allCurrentPersonList.size(); i++) {
            CtripPassengerModel model = allCurrentPersonList.get(i);

            if (model == null || StringUtil.emptyOrNull(model.nameCN) || model.iDCardOperateItemList == null || model.iDCardOperateItemList.size() <= 0) {
                continue;
            }

            // The first qualifying passenger needs no duplicate check. Later ones are compared by
            // nameCN, so for names [X, Y, X, Z] only the first X, Y and Z get tags.
            if (nameModels.size() == 0) {
                nameModels.add(model);
                continue;
            } else {
                boolean unique = true;
                for (int j = 0; j < nameModels.size(); j++) {
                    CtripPassengerModel nameModel = nameModels.get(j);
                    if (model.nameCN.equals(nameModel.nameCN)) {
                        unique = false;
                        break;
                    }
                }

                if (unique) {
                    nameModels.add(model);
                }
            }
        }

        // With 14 unique names, only the first 10 in list order get tags.
        int maxCount = nameModels.size() > 10 ? 10 : nameModels.size();

        for (int i = 0; i < maxCount; i++) {
            CtripPassengerModel model = nameModels.get(i);

            addPassengerTag(model);
        }
    }

    /**
     * Inflates one tag showing the passenger's Chinese name. Tapping it opens the edit screen for
     * that passenger with BusinessType 145 and isAdd false, once isClick allows taps.
     */
    private void addPassengerTag(CtripPassengerModel passenger) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 18) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 18).accessFunc(18, new Object[]{passenger}, this); return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout tag = (LinearLayout) inflater.inflate(R.layout.passenger_name_tag, null);
        TextView nameView = (TextView) tag.findViewById(R.id.passenger_name_tag_text);
        nameView.setText(passenger.nameCN);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ASMUtils.getInterface("cdda4e32cca5a368bf0de30975c862ea", 1) != null) {
                    ASMUtils.getInterface("cdda4e32cca5a368bf0de30975c862ea", 1).accessFunc(1, new Object[]{v}, this); return;
                }

                if (!CheckDoubleClick.isFastDoubleClick() && isClick) {
                    goToCommonPassengerEdit(passengerOperateInterface, 145, passenger, false);
                }
            }
        });

        nameTagContainer.addView(tag);
    }

    /**
     * Adapter over allCurrentPersonList. Each row shows names, a self marker, at most one warning
     * line, a masked phone number and up to two masked ID cards, and a tap opens the edit screen.
     */
    class PassengerAdapter extends BaseAdapter {
        /**
         * Holder of the row being bound. getView reassigns it on every call and initViews fills
         * it, so it only holds meaningful views within one getView call.
         */
        ViewHolder holder;

        @Override
        public int getCount() {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 1) != null) {
                return (int) ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 1).accessFunc(1, new Object[0], this);
            }

            return allCurrentPersonList.size();
        }

        /**
         * Returns the same model as getPassenger, without a delegation guard of its own.
         */
        @Override
        public Object getItem(int position) {
            return getPassenger(position);
        }

        public CtripPassengerModel getPassenger(int position) {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 2) != null) {
                return (CtripPassengerModel) ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 2).accessFunc(2, new Object[]{position}, this);
            }

            return allCurrentPersonList.get(position);
        }

        @Override
        public long getItemId(int position) {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 3) != null) {
                return (long) ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 3).accessFunc(3, new Object[]{position}, this);
            }

            return position;
        }

        /**
         * Binds one passenger row. Recycled rows carry their ViewHolder as a tag, so every
         * visibility the row uses is set again on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 4) != null) {
                return (View) ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 4).accessFunc(4, new Object[]{position, convertView, parent}, this);
            }

            final CtripPassengerModel passenger = getPassenger(position);

            // holder must be assigned before initViews, because initViews writes into that field.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.passenger_list_item_user, null);
                holder = new ViewHolder();
                initViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null passenger returns the row without binding anything.
            if (null != passenger) {
                holder.root.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);
            } else {
                return convertView;
            }

            // Chooses which name lines show. With neither name, the empty view replaces the name
            // box; English names are shown upper-cased.
            if (StringUtil.emptyOrNull(passenger.nameCN) && StringUtil.emptyOrNull(passenger.nameEN)) {
                holder.chineseName.setVisibility(View.GONE);
                holder.englishName.setVisibility(View.GONE);
                holder.nameContainer.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
            } else if (StringUtil.emptyOrNull(passenger.nameCN)) {
                holder.chineseName.setVisibility(View.GONE);
                holder.englishName.setVisibility(View.VISIBLE);
                holder.englishName.setText(passenger.nameEN.toUpperCase());
                holder.nameContainer.setVisibility(View.VISIBLE);
            } else if (StringUtil.emptyOrNull(passenger.nameEN)) {
                holder.chineseName.setVisibility(View.VISIBLE);
                holder.chineseName.setText(passenger.nameCN);
                holder.englishName.setVisibility(View.GONE);
                holder.nameContainer.setVisibility(View.VISIBLE);
            } else {
                holder.chineseName.setVisibility(View.VISIBLE);
                holder.chineseName.setText(passenger.nameCN);
                holder.englishName.setVisibility(View.VISIBLE);
                holder.englishName.setText(passenger.nameEN.toUpperCase());
                holder.nameContainer.setVisibility(View.VISIBLE);
            }

            // For the user's own entry the self tag is shown, and the name box is capped at the
            // screen width minus getPixelFromDip(100.0F). The box is first measured without
            // limits. On a 1080-pixel screen where that call returns 300, a box measuring 900 is
            // cut to 780, while one measuring 500 wraps its content.
            if (passenger.isSelf) {
                holder.selfTag.setVisibility(View.VISIBLE);

                DisplayMetrics matrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(matrics);
                int totalWidth = matrics.widthPixels;
                int maxWidth = totalWidth - DeviceInfoUtil.getPixelFromDip(100.0F);

                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.nameContainer.measure(width, height);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameContainer.getLayoutParams();
                int measuredWidth = holder.nameContainer.getMeasuredWidth();
                if (measuredWidth > maxWidth) {
                    params.width = maxWidth;
                } else {
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                }

                holder.nameContainer.setLayoutParams(params);
            } else {
                holder.selfTag.setVisibility(View.GONE);
            }

            // Colour and warning are reset first because the row may be recycled. At most one
            // warning shows, in this order: a flagged English name (red text, saying surname and
            // given name may be swapped), then isOverdue "1" (document expired), then "2"
            // (document expiring soon).
            holder.englishName.setTextColor(Color.parseColor("#333333"));
            holder.warningText.setVisibility(View.GONE);
            if (!StringUtil.emptyOrNull(passenger.nameEN) && "1".equals(passenger.enNameWrongType)) {
                holder.englishName.setTextColor(Color.parseColor("#FF4646"));
                holder.warningText.setText("英文姓与名位置可能有误，请检查修改");
                holder.warningText.setVisibility(View.VISIBLE);
            } else if (passenger.isOverdue.equals("1")) {
                holder.warningText.setText("证件已过期");
                holder.warningText.setVisibility(View.VISIBLE);
            } else if (passenger.isOverdue.equals("2")) {
                holder.warningText.setText("证件即将到期");
                holder.warningText.setVisibility(View.VISIBLE);
            }

            // A domestic mobile number wins over a foreign one. The foreign one is masked with
            // maskIDNumber and prefixed with "+" and the country code when one exists, so code 44
            // gives "+44 " followed by the masked number.
            if (!StringUtil.emptyOrNull(passenger.mobilephone)) {
                holder.phoneText.setVisibility(View.VISIBLE);
                holder.phoneText.setText(joinLabelValue("手机号码", MaskHelper.maskMobile(passenger.mobilephone)));
            } else if (!StringUtil.emptyOrNull(passenger.mobilePhoneForeign)) {
                holder.phoneText.setVisibility(View.VISIBLE);
                if (!StringUtil.emptyOrNull(passenger.overseasCountryCode)) {
                    holder.phoneText.setText(joinLabelValue("手机号码", "+" + passenger.overseasCountryCode + " " + MaskHelper.maskIDNumber(passenger.mobilePhoneForeign)));
                } else {
                    holder.phoneText.setText(joinLabelValue("手机号码", MaskHelper.maskIDNumber(passenger.mobilePhoneForeign)));
                }
            } else {
                holder.phoneText.setVisibility(View.GONE);
            }

            // Both ID lines and the ID hint start hidden, so a recycled row does not keep stale
            // cards.
            holder.idCardText1.setVisibility(View.GONE);
            holder.idCardText2.setVisibility(View.GONE);
            holder.idHintLayout.setVisibility(View.GONE);
            if (passenger.iDCardOperateItemList != null && passenger.iDCardOperateItemList.size() > 0) {
                // exitList starts with every card. The loop below removes one card for each type 1
                // or type 2 card found, leaving the cards that are shown only if a line is free.
                ArrayList<IDCardChildModel> exitList = ListUtil.cloneList(passenger.iDCardOperateItemList);

                // A single card goes on the first line, whatever its type.
                if (passenger.iDCardOperateItemList.size() == 1) {
                    IDCardChildModel iDCard = passenger.iDCardOperateItemList.get(0);
                    holder.idCardText1.setText(joinLabelValue(iDCard.idCardName, MaskHelper.maskIDNumber(iDCard.iDCardNo)));
                    holder.idCardText1.setVisibility(View.VISIBLE);
                    holder.idCardText2.setVisibility(View.GONE);
                } else {
                    holder.idCardText1.setVisibility(View.VISIBLE);
                    holder.idCardText2.setVisibility(View.VISIBLE);

                    // Types 1 and 2 are shown first; the remaining cards fill any free line
                    boolean hasIDCard = false;
                    boolean hasPassport = false;
                    ArrayList<CharSequence> displayList = new ArrayList<>();
                    for (IDCardChildModel model : passenger.iDCardOperateItemList) {

                        if (model.iDCardType == 1) {
                            hasIDCard = true;
                            displayList.add(joinLabelValue(model.idCardName, MaskHelper.maskIDNumber(model.iDCardNo)));

                            // Removes the first remaining card of the same type, so exitList loses
                            // one entry per matching card.
                            for (IDCardChildModel exitModel : exitList) {
                                if (exitModel.iDCardType == model.iDCardType) {
                                    exitList.remove(exitModel);
                                    break;
                                }
                            }
                        }

                        if (model.iDCardType == 2) {
                            hasPassport = true;
                            displayList.add(joinLabelValue(model.idCardName, MaskHelper.maskIDNumber(model.iDCardNo)));

                            for (IDCardChildModel exitModel : exitList) {
                                if (exitModel.iDCardType == model.iDCardType) {
                                    exitList.remove(exitModel);
                                    break;
                                }
                            }
                        }
                    }

                    // Cards of types [3, 1, 4] give a displayList holding the type 1 card and an
                    // exitList of [3, 4], so line one shows the type 1 card and line two the type
                    // 3 card. With types [1, 2] both lines come from displayList; with [3, 4] both
                    // come from exitList in order.
                    if (hasIDCard && hasPassport) {
                        holder.idCardText1.setText(displayList.get(0));
                        holder.idCardText2.setText(displayList.get(1));
                    } else if (!hasIDCard && !hasPassport) {
                        IDCardChildModel model1 = exitList.get(0);
                        holder.idCardText1.setText(joinLabelValue(model1.idCardName, MaskHelper.maskIDNumber(model1.iDCardNo)));

                        IDCardChildModel model2 = exitList.get(1);
                        holder.idCardText2.setText(joinLabelValue(model2.idCardName, MaskHelper.maskIDNumber(model2.iDCardNo)));
                    } else {
                        holder.idCardText1.setText(displayList.get(0));

                        IDCardChildModel modelExit = exitList.get(0);
                        holder.idCardText2.setText(joinLabelValue(modelExit.idCardName, MaskHelper.maskIDNumber(modelExit.iDCardNo)));
                    }

                    // joinLabelValue returns "" when a card lacks a name or number, so such a line
                    // is hidden rather than shown blank.
                    holder.idCardText1.setVisibility(StringUtil.emptyOrNull(holder.idCardText1.getText().toString()) ? View.GONE : View.VISIBLE);
                    holder.idCardText2.setVisibility(StringUtil.emptyOrNull(holder.idCardText2.getText().toString()) ? View.GONE : View.VISIBLE);
                }
            } else {
                // The add-ID hint appears only when the passenger has no cards and neither the
                // empty-name view nor a warning is showing.
                if (View.GONE == holder.emptyView.getVisibility() && View.GONE == holder.warningText.getVisibility()) {
                    holder.idHintLayout.setVisibility(View.VISIBLE);
                }
            }

            // A new listener on each bind captures this row's passenger. A tap opens the edit
            // screen with BusinessType 149 and isAdd false, once isClick allows taps.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ASMUtils.getInterface("463e0cf67c83025d436ba1a3dbb19a6f", 1) != null) {
                        ASMUtils.getInterface("463e0cf67c83025d436ba1a3dbb19a6f", 1).accessFunc(1, new Object[]{v}, this); return;
                    }

                    if (!CheckDoubleClick.isFastDoubleClick() && isClick) {
                        goToCommonPassengerEdit(passengerOperateInterface, 149, passenger, false);
                    }
                }
            });

            return convertView;
        }

        /**
         * Looks up every row view into the current holder, and paints both hint icons with the
         * same SVG and the same colour value.
         */
        private void initViews(View convertView) {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 5) != null) {
                ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 5).accessFunc(5, new Object[]{convertView}, this); return;
            }

            holder.root = (LinearLayout) convertView.findViewById(R.id.passenger_item_root);
            holder.emptyView = (LinearLayout) convertView.findViewById(R.id.passenger_item_empty);
            SVGImageView image = (SVGImageView) convertView.findViewById(R.id.passenger_item_empty_icon);
            image.setSvgPaintColor(-16146466);
            image.setSvgSrc(R.drawable.passenger_id_hint, getActivity());
            holder.nameContainer = (LinearLayout) convertView.findViewById(R.id.passenger_item_name_box);
            holder.chineseName = (TextView) convertView.findViewById(R.id.passenger_item_name_cn);
            holder.englishName = (TextView) convertView.findViewById(R.id.passenger_item_name_en);
            holder.warningText = (TextView) convertView.findViewById(R.id.passenger_item_warning);
            holder.idCardText1 = (TextView) convertView.findViewById(R.id.passenger_item_card1);
            holder.idCardText2 = (TextView) convertView.findViewById(R.id.passenger_item_card2);
            holder.idHintLayout = (LinearLayout) convertView.findViewById(R.id.passenger_item_id_hint);
            SVGImageView idHintIcon = (SVGImageView) convertView.findViewById(R.id.passenger_item_id_hint_icon);
            idHintIcon.setSvgPaintColor(-16146466);
            idHintIcon.setSvgSrc(R.drawable.passenger_id_hint, getActivity());
            holder.phoneText = (TextView) convertView.findViewById(R.id.passenger_item_phone);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.passenger_item_arrow);
            holder.selfTag = (TextView) convertView.findViewById(R.id.passenger_item_self);
        }

        /**
         * Joins label and value with two spaces, so label L and value "1234" give "L  1234". If
         * either part is null or empty it returns "", which lets callers hide the line.
         */
        private String joinLabelValue(String label, String value) {

            if (ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 6) != null) {
                return (String) ASMUtils.getInterface("94f81ca27c144302703548f8af329b15", 6).accessFunc(6, new Object[]{label, value}, this);
            }

            if (StringUtil.emptyOrNull(label) || StringUtil.emptyOrNull(value)) {
                return "";
            } else {
                return label + "  " + value;
            }
        }

        /**
         * Views of one row, stored as the row's tag so that recycled rows skip the lookups.
         */
        class ViewHolder {
            LinearLayout root;
            LinearLayout nameContainer;
            LinearLayout emptyView;
            LinearLayout idHintLayout;
            TextView chineseName;
            TextView englishName;
            TextView selfTag;
            TextView warningText;
            TextView idCardText1;
            TextView idCardText2;
            TextView phoneText;
            ImageView arrowIcon;
        }
    }

    /**
     * Opens CommonPassengerEditBaseFragment over this fragment. The model, isAdd and BusinessType
     * go into the bundle under "PassengerModel", "isAdd" and "BusinessType". The listener receives
     * the save and delete callbacks, and this fragment is set as the target. The transaction hides
     * this fragment, adds the editor to android.R.id.content and puts it on the back stack under
     * its tag name. Back then removes the editor and shows this list again, which fires
     * onHiddenChanged(false).
     */
    public void goToCommonPassengerEdit(OnPassengerOperateInterface listener, int type, final CtripPassengerModel model, boolean isAdd) {

        if (ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 19) != null) {
            ASMUtils.getInterface("8381c3316d37f7cbcd56a1b6f28056b6", 19).accessFunc(19, new Object[]{listener, type, model, new Byte(isAdd ? (byte) 1 : (byte) 0)}, this); return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("PassengerModel", model);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putInt("BusinessType", type);

        CommonPassengerEditBaseFragment commonPassengerEditBaseFragment = CommonPassengerEditBaseFragment.getNewInstance(bundle);

        commonPassengerEditBaseFragment.setOnPassengerOperateInterface(listener);

        FragmentManager fm = null;
        if (CommonPassengerListForUserInfo.this != null) {
            fm = CommonPassengerListForUserInfo.this.getFragmentManager();
            commonPassengerEditBaseFragment.setTargetFragment(CommonPassengerListForUserInfo.this, 0);
        }

        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out,
                    R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);

            if (CommonPassengerListForUserInfo.this != null) {
                transaction.hide(CommonPassengerListForUserInfo.this);
            }

            transaction.add(android.R.id.content, commonPassengerEditBaseFragment, commonPassengerEditBaseFragment.getTagName());
            transaction.addToBackStack(commonPassengerEditBaseFragment.getTagName());
            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // has been saved, where commit would throw; the change may then be lost if the
            // activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
