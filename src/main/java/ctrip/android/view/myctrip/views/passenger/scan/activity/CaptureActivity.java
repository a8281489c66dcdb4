/*
 * Runs a camera screen for scanning an ID card or passport, and leaves the reading of each frame
 * to subclasses through scanFromData and onScanSuccess. onCreate reads the scan options from the
 * intent and builds the camera manager and decode helper. Each onResume rebinds the views, wires
 * up the tabs, torch, album and help controls, and opens the camera either at once or from
 * surfaceCreated; onPause tears down the capture handler and closes the camera. The tabs, the
 * viewfinder, the album logging and the timeout dialog all share one cardType of 0 or 1, and
 * scannerUi decides which tabs and prompts appear. In the cruise layout a count-down timer raises
 * a timeout dialog, and a shutter image takes a still that CapturePictureCallback saves and
 * reports before the screen finishes. Every method except getCardScanHelper first asks ASMUtils
 * for an interface under its own key and index, and when one is returned it hands the call to that
 * interface instead of running its body.
 */
package ctrip.android.view.myctrip.views.passenger.scan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.view.R;
import ctrip.android.view.myctrip.views.passenger.CardRectHelper;
import ctrip.android.view.myctrip.views.passenger.scan.camera.CameraManager;
import ctrip.android.view.myctrip.views.passenger.scan.decode.CaptureActivityHandler;
import ctrip.android.view.myctrip.QRCode.decoding.ActivityScanHelper;
import ctrip.android.view.myctrip.views.passenger.scan.view.ViewfinderView;
import ctrip.android.view.myctrip.views.passenger.widget.HandleLandscapeExcuteDialog;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.share.util.CTUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements SurfaceHolder.Callback so that the preview surface's lifecycle decides when the
 * camera opens. It also implements CtripCustomerFragmentCallBack so that the dialog manager can
 * call getCustomerView to build the timeout dialog's body.
 */
public abstract class CaptureActivity extends CtripBaseActivity implements SurfaceHolder.Callback, CtripCustomerFragmentCallBack {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * This flag is static, so it is shared by every instance in the process. The help tip dialog
     * opens by itself only on the first setupControls run, and later resumes or new screens skip
     * it until the process restarts.
     */
    private static boolean firstLaunch = true;

    private TextView idTabText;
    private TextView passportTabText;

    private ImageView idIndicator;
    private ImageView passportIndicator;

    private ImageView helpButton;
    private ImageView albumButton;

    private RelativeLayout tipLayout;
    private TextView tipText;

    private LinearLayout bottomLayout;
    private RelativeLayout idTabLayout;
    private RelativeLayout passportTabLayout;

    private CheckBox lightCheckBox;

    /**
     * 0 means ID card and 1 means passport, as the tab handlers and the album logging use it. It
     * starts from the DefaultCardType extra (default 0), and setupControls overrides it for the
     * cruise, passport-only and ID-only layouts.
     */
    protected int cardType;
    protected String businessCode;
    /**
     * Read once in onCreate from the ScannerUI extra. It decides the tab labels, which tabs are
     * visible and whether the cruise timer and shutter behaviour apply.
     */
    protected CTScanParamsModel.CTScannerUI scannerUi;
    protected String scanManagerId;
    protected CTScanner scanner;
    protected boolean needImgSelect;
    protected boolean shouldShowConfirmView;

    protected CameraManager cameraManager;

    protected ImageView topImage;
    protected ImageView cruiseImage;
    protected long startTime;
    protected int scanCount;

    /**
     * 超时提示计时器
     */
    protected TimeoutTimer timeoutTimer;

    /**
     * In this class these two fields are written only by CapturePictureCallback. The status starts
     * at NONE and becomes COMPLETE once a captured photo has been saved.
     */
    protected CTScanResultModel scanResult;
    protected CTScanResultStatus scanResultStatus = CTScanResultStatus.NONE;
    private HandleLandscapeExcuteDialog timeoutDialog;

    private ViewfinderView viewfinderView;
    /**
     * True from the first surfaceCreated until surfaceDestroyed. startPreview uses it to choose
     * between opening the camera directly and waiting for the surface callback, and onPause uses
     * it to decide whether to unregister that callback.
     */
    private boolean surfaceInitialized;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Driven in lifecycle order: reset and onResume in startPreview, onPause in onPause, shutdown
     * in onDestroy.
     */
    private ActivityScanHelper decodeController;

    /**
     * Created in initCamera at most once per resume, then quit and set to null in onPause. It is
     * therefore null while paused and before the camera has opened, which getHandler callers and
     * restartPreviewDelayed must allow for.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Holds only the delayed initCamera posted by surfaceCreated. onPause clears it so that a
     * pending open cannot fire after the screen has paused.
     */
    private final Handler surfaceDelayHandler = new Handler();

    /**
     * Bundle key under which onSaveInstanceState stores surfaceCreatedFirst, so a recreated
     * activity knows whether the first-surface delay has already been used.
     */
    private final String surfaceCreatedKey = "isSurfaceCreatedFirst";
    // 首次 surfaceCreated 时延迟 100ms 再初始化相机
    protected boolean surfaceCreatedFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ASMUtils returns an interface for this key and index, the whole call, with its
        // arguments boxed into an Object array, goes to accessFunc and the body below does not
        // run. Every method in this file except getCardScanHelper follows the same pattern.
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 1) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        // requestWindowFeature has to run before any content view is set, so the window setup
        // comes before super.onCreate.
        setupWindow();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.businessCode = intent.getStringExtra("BusinessCode");
        this.scanManagerId = intent.getStringExtra("ScanManagerID");
        this.cardType = intent.getIntExtra("DefaultCardType", 0);
        // Enum.valueOf throws unless the extra is the exact name of a CTScannerUI constant. It
        // also throws when the extra is absent, because the name is then null.
        this.scannerUi = CTScanParamsModel.CTScannerUI.valueOf(intent.getStringExtra("ScannerUI"));
        this.needImgSelect = intent.getBooleanExtra("NeedImgSelect", true);
        this.shouldShowConfirmView = intent.getBooleanExtra("ShouldShowConfirmView", false);
        // When the activity is recreated, for example after a configuration change, the saved flag
        // stops the 100 ms first-surface delay from being applied again.
        if (savedInstanceState != null) {
            surfaceCreatedFirst = savedInstanceState.getBoolean(surfaceCreatedKey, true);
        }
        // Runs after the intent fields are read. The views are not bound here; that waits until
        // onResume.
        initState();
    }

    private void setupWindow() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 2) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 2).accessFunc(2, new Object[0], this);
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        Window window = getWindow();
        // Keeps the display awake while the user lines up a card, and hides the status bar so the
        // preview fills the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initState() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 3) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Stays false until surfaceCreated runs, so the first startPreview registers the surface
        // callback instead of opening the camera.
        this.surfaceInitialized = false;
        this.decodeController = new ActivityScanHelper(this);
        this.cameraManager = new CameraManager(getApplication());

        // Records when the screen was created, in wall-clock milliseconds.
        this.startTime = System.currentTimeMillis();
    }

    private void bindViews() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 4) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Runs on every resume through startPreview, so all view references are fetched again each
        // time. tipText and helpButton are looked up inside tipLayout, and the tab views inside
        // bottomLayout.
        this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        this.surfaceView = (SurfaceView) findViewById(R.id.preview_view);

        this.tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        this.tipText = (TextView) this.tipLayout.findViewById(R.id.tip_text);
        this.helpButton = (ImageView) this.tipLayout.findViewById(R.id.help_button);

        this.topImage = (ImageView) findViewById(R.id.top_image);
        this.cruiseImage = (ImageView) findViewById(R.id.cruise_image);

        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        this.idTabText = (TextView) this.bottomLayout.findViewById(R.id.id_tab_text);
        this.passportTabText = (TextView) this.bottomLayout.findViewById(R.id.passport_tab_text);
        this.idIndicator = (ImageView) this.bottomLayout.findViewById(R.id.id_indicator);
        this.passportIndicator = (ImageView) this.bottomLayout.findViewById(R.id.passport_indicator);
        this.idTabLayout = (RelativeLayout) this.bottomLayout.findViewById(R.id.id_tab_layout);
        this.passportTabLayout = (RelativeLayout) this.bottomLayout.findViewById(R.id.passport_tab_layout);

        this.lightCheckBox = (CheckBox) findViewById(R.id.light_toggle);
        this.albumButton = (ImageView) findViewById(R.id.album_button);

    }

    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 5) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.onResume();
        startPreview();
    }

    private void startPreview() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 6) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 6).accessFunc(6, new Object[0], this);
            return;
        }
        bindViews();
        // The decode helper is reset before the controls and camera are set up again for this
        // resume.
        this.decodeController.reset();
        this.viewfinderView.setCameraManager(this.cameraManager);

        // The camera manager gets the SurfaceView before any openDriver call, because initCamera
        // may run in the branch below.
        this.cameraManager.setSurfaceView(this.surfaceView);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceView.setDrawingCacheEnabled(true);

        setupControls();

        if (this.surfaceInitialized) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(this.surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            this.surfaceHolder.addCallback(this);
        }
        // The decode helper resumes only after the camera path has been chosen, whether the camera
        // was opened now or is waiting on the callback.
        this.decodeController.onResume();
        // The cruise scan's time-out runs while scanning is shown: the views and the timer exist
        // only from here on (not yet in onCreate).
        if (this.scannerUi == CTScanParamsModel.CTScannerUI.FOR_CRUISE && cruiseImage.getVisibility() == View.GONE) {
            timeoutTimer.start();
        }
    }

    /**
     * The tab handlers call this after viewfinderView.setCardType so that the frame is redrawn for
     * the newly selected card shape.
     */
    public void refreshViewfinder() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 7) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 7).accessFunc(7, new Object[0], this);
            return;
        }
        this.viewfinderView.drawViewfinder();
    }

    private void setupControls() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 8) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // Because firstLaunch is static and cleared here, the help dialog opens automatically only
        // once per process. An empty message keeps the dialog's built-in text.
        if (firstLaunch) {
            showTipDialog("");
            firstLaunch = false;
        }
        this.tipLayout.setVisibility(View.GONE);

        // The help button opens the same tip dialog again whenever it is tapped.
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("a9ce869952fb88511f4a7e6de1641a0c", 1) != null) {
                    ASMUtils.getInterface("a9ce869952fb88511f4a7e6de1641a0c", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CaptureActivity.this.showTipDialog("");
            }
        });
        this.tipLayout.setVisibility(View.VISIBLE);

        // In the cruise photo mode this image acts as a shutter. The callback saves the still and
        // then finishes the activity.
        cruiseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("ed0efceba0fb7491ed1f2cd55e9df854", 1) != null) {
                    ASMUtils.getInterface("ed0efceba0fb7491ed1f2cd55e9df854", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                //拍照
                cameraManager.takePicture(new CapturePictureCallback());
            }
        });

        // Lays out the tabs for the chosen UI. "#099FDE" marks the selected tab, and "#30FFFFFF"
        // is white at alpha 0x30 (about 19 percent opacity) for the unselected one.
        switch (this.scannerUi) {
            // The cruise layout renames the two tabs to scan-upload and photo-upload and starts on
            // the scan tab. cardType is still 1 because the scan reads the barcode at the bottom
            // of the passport's personal data page, as the prompt says.
            case FOR_CRUISE:
                this.idTabText.setText("扫描上传");
                this.passportTabText.setText("拍照上传");
                this.idTabText.setTextColor(Color.parseColor("#099FDE"));
                this.passportTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                this.passportIndicator.setVisibility(View.GONE);
                this.idIndicator.setVisibility(View.VISIBLE);
                this.idTabLayout.setVisibility(View.VISIBLE);
                this.passportTabLayout.setVisibility(View.VISIBLE);
                this.cardType = 1;
                tipText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                break;
            // Passport-only hides the ID tab, leaves the passport tab selected and forces cardType
            // to 1.
            case PASSPORT_ONLY:
                this.idTabText.setText("身份证");
                this.passportTabText.setText("护照(中国大陆)");
                this.idTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                this.passportTabText.setTextColor(Color.parseColor("#099FDE"));
                this.passportIndicator.setVisibility(View.VISIBLE);
                this.idIndicator.setVisibility(View.GONE);
                this.idTabLayout.setVisibility(View.GONE);
                this.passportTabLayout.setVisibility(View.VISIBLE);
                this.cardType = 1;
                tipText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                break;
            // ID-only hides the passport tab, leaves the ID tab selected and forces cardType to 0.
            case IDCARD_ONLY:
                this.idTabText.setText("身份证");
                this.passportTabText.setText("护照(中国大陆)");
                this.idTabText.setTextColor(Color.parseColor("#099FDE"));
                this.passportTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                this.passportIndicator.setVisibility(View.GONE);
                this.idIndicator.setVisibility(View.VISIBLE);
                this.passportTabLayout.setVisibility(View.GONE);
                this.idTabLayout.setVisibility(View.VISIBLE);
                tipText.setText("请将身份证置于框内并尝试对齐边缘");
                this.cardType = 0;
                break;
            // The default layout keeps the DefaultCardType value. For a value other than 0 or 1,
            // only the labels and tab visibility change; the colours, indicators and tip keep
            // their layout state, and the viewfinder still receives that value.
            default:
                this.idTabText.setText("身份证");
                this.passportTabText.setText("护照(中国大陆)");
                if (this.cardType == 0) {
                    this.idTabText.setTextColor(Color.parseColor("#099FDE"));
                    this.passportTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                    this.passportIndicator.setVisibility(View.GONE);
                    this.idIndicator.setVisibility(View.VISIBLE);
                    tipText.setText("请将身份证置于框内并尝试对齐边缘");
                } else if (this.cardType == 1) {
                    this.idTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                    this.passportTabText.setTextColor(Color.parseColor("#099FDE"));
                    this.passportIndicator.setVisibility(View.VISIBLE);
                    this.idIndicator.setVisibility(View.GONE);
                    tipText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                }
                this.idTabLayout.setVisibility(View.VISIBLE);
                this.passportTabLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The viewfinder learns the card type that the switch has just settled on, so its frame
        // matches the selected tab before any tap.
        this.viewfinderView.setCardType(cardType);
        // Selects the ID card normally. In the cruise layout this is the scan tab: it keeps the
        // passport prompt and cardType 1, hides the shutter and starts the timeout. For example, a
        // cruise user on the photo tab who taps here gets cardType 0, which is then overwritten to
        // 1, while cruiseImage goes GONE and the timer starts.
        this.idTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("92ff4b699d95dfdb659f8f50e3be8ee8", 1) != null) {
                    ASMUtils.getInterface("92ff4b699d95dfdb659f8f50e3be8ee8", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                CaptureActivity.this.cardType = 0;
                CaptureActivity.this.tipText.setText("请将身份证置于框内并尝试对齐边缘");
                if (CaptureActivity.this.scannerUi == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                    CaptureActivity.this.tipText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                    CaptureActivity.this.cardType = 1;
                    cruiseImage.setVisibility(View.GONE);
                    timeoutTimer.start();
                }
                CaptureActivity.this.idTabText.setTextColor(Color.parseColor("#099FDE"));
                CaptureActivity.this.passportTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                CaptureActivity.this.passportIndicator.setVisibility(View.GONE);
                CaptureActivity.this.idIndicator.setVisibility(View.VISIBLE);
                viewfinderView.setCardType(CaptureActivity.this.cardType);
                refreshViewfinder();
            }
        });

        // In the cruise layout this is the photo tab. It shows the shutter and cancels the timer
        // so that the timeout dialog does not appear while the user is taking a photo.
        this.passportTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("b7e48bfe956202eb44c9476d651f4cde", 1) != null) {
                    ASMUtils.getInterface("b7e48bfe956202eb44c9476d651f4cde", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (CaptureActivity.this.scannerUi == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                    cruiseImage.setVisibility(View.VISIBLE);
                    timeoutTimer.cancel();
                }

                CaptureActivity.this.cardType = 1;
                CaptureActivity.this.tipText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
                CaptureActivity.this.idTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                CaptureActivity.this.passportTabText.setTextColor(Color.parseColor("#099FDE"));
                CaptureActivity.this.passportIndicator.setVisibility(View.VISIBLE);
                CaptureActivity.this.idIndicator.setVisibility(View.GONE);
                viewfinderView.setCardType(CaptureActivity.this.cardType);
                refreshViewfinder();
            }
        });

        // The checkbox's checked state drives the torch directly, with on and off passed straight
        // to cameraManager.setTorch.
        this.lightCheckBox.setButtonDrawable(R.drawable.flight_off);
        this.lightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ASMUtils.getInterface("896f5b01d87aa39455df77dd6b9ec116", 1) != null) {
                    ASMUtils.getInterface("896f5b01d87aa39455df77dd6b9ec116", 1).accessFunc(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                if (isChecked) {
                    CaptureActivity.this.cameraManager.setTorch(true);
                } else {
                    CaptureActivity.this.cameraManager.setTorch(false);
                }
            }
        });

        // The album button is shown in every layout.
        this.albumButton.setVisibility(View.VISIBLE);
        this.albumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (ASMUtils.getInterface("4eaf6f8778b107c8d06eba17dfee287c", 1) != null) {
                    ASMUtils.getInterface("4eaf6f8778b107c8d06eba17dfee287c", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Leaving for the gallery unchecks the torch box. The change listener then
                // switches the torch off, but only if the box was checked, since CompoundButton
                // fires the listener only on a real change.
                lightCheckBox.setChecked(false);
                // The logged code depends on the current cardType: 0 logs the ID-card code, and
                // any other value logs the passport code.
                if (cardType == 0) { // 0 为身份证
                    CtripActionLogUtil.logCode("c_album_click_idcard");
                } else {
                    CtripActionLogUtil.logCode("c_album_click_passport");
                }
                // Asks for READ_EXTERNAL_STORAGE; the answer arrives later through the callback
                // below.
                CTPermissionHelper.requestPermissions(CaptureActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, true, new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        if (ASMUtils.getInterface("85ecbe854837e998d75fdd2670828e1b", 1) != null) {
                            ASMUtils.getInterface("85ecbe854837e998d75fdd2670828e1b", 1).accessFunc(1, new Object[]{permissions, permissionResults}, this);
                            return;
                        }
                        // Only the first permission and the first result are examined. If either
                        // array is null or empty, nothing happens and the scanner stays open.
                        if (permissions != null && permissions.length > 0 && permissionResults != null && permissionResults.length > 0) {
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && permissionResults[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                                openAlbum();
                            } else {
                                // Any other first permission, or a grant result other than
                                // PERMISSION_GRANTED, closes the screen through
                                // onPermissionDenied.
                                onPermissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onPermissionsError(String errorId, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        if (ASMUtils.getInterface("85ecbe854837e998d75fdd2670828e1b", 2) != null) {
                            ASMUtils.getInterface("85ecbe854837e998d75fdd2670828e1b", 2).accessFunc(2, new Object[]{errorId, permissions, permissionResults}, this);
                            return;
                        }
                        // An error from the permission helper is only logged, and the scanner
                        // stays as it was.
                        LogUtil.e(TAG, "requestPermissionsByFragment error. " + errorId);
                    }
                });
                // The tapped button is disabled for three seconds right after the request is made,
                // so quick repeated taps cannot start more permission requests.
                disabledView(v);
            }
        });
    }

    /**
     * Opens the camera for the given surface. It can be called from startPreview (surface already
     * present) or from surfaceCreated (directly or after 100 ms), and it must run on the thread
     * that owns these fields.
     */
    private void initCamera(SurfaceHolder holder) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 9) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 9).accessFunc(9, new Object[]{holder}, this);
            return;
        }
        // A null holder is a hard error here. surfaceCreated only logs a null holder before
        // passing it on, so such a holder ends in this exception.
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Both paths can reach this method in one resume, so a second call while the driver is
        // open is logged and ignored.
        if (this.cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            this.cameraManager.openDriver(holder);
            // The handler is created only once per resume cycle. onPause sets it back to null, so
            // the next successful open creates a new one.
            if (this.captureHandler == null) {
                this.captureHandler = new CaptureActivityHandler(this, this.cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            onCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            onCameraError();
        }
    }

    private void onCameraError() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 10) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 10).accessFunc(10, new Object[0], this);
            return;
        }

    }

    @Override
    protected void onPause() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 11) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 11).accessFunc(11, new Object[0], this);
            return;
        }
        // The capture handler is quit before the camera driver is closed, so decoding stops before
        // its camera goes away.
        if (this.captureHandler != null) {
            this.captureHandler.quit();
            this.captureHandler = null;
        }
        this.decodeController.onPause();
        // Drops any initCamera still waiting from the 100 ms first-surface delay, so the camera is
        // not opened after the pause.
        this.surfaceDelayHandler.removeCallbacksAndMessages(null);
        this.cameraManager.closeDriver();
        // startPreview registered this activity as a surface callback because no surface existed
        // yet. Removing it here stops a second registration from piling up on the next resume.
        // When the surface did exist, the callback stays registered so that surfaceDestroyed can
        // still clear the flag.
        if (!this.surfaceInitialized) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 12) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // The decode helper is shut down only when the activity is destroyed, not on pause.
        this.decodeController.shutdown();
        super.onDestroy();
    }

    /**
     * In this file the only caller is CapturePictureCallback, which calls it after a photo has
     * been saved. It forwards the result to the subclass unchanged.
     */
    public void onScanResult(CTScanResultModel result) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 13) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 13).accessFunc(13, new Object[]{result}, this);
            return;
        }
        onScanSuccess(result);
    }

    /**
     * Receives every result that reaches onScanResult. What happens to the result is up to the
     * subclass.
     */
    public abstract void onScanSuccess(CTScanResultModel resultModel);

    /**
     * Reads one NV21 preview frame (on the decode thread); the result, or null to read the next.
     */
    public abstract CTScanResultModel scanFromData(byte[] data, int width, int height);

    /**
     * The card geometry and parsing rules, for the camera's current preview size.
     */
    public CardRectHelper getCardScanHelper() {
        // Unlike the other methods, this one has no ASMUtils check, so it always asks the camera
        // manager for the helper.
        return this.cameraManager.getCardRectHelper();
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 14) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 14).accessFunc(14, new Object[]{holder}, this);
            return;
        }
        // A null holder is only logged here; it still goes on to initCamera, which throws for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Repeated surfaceCreated calls are ignored until surfaceDestroyed resets the flag.
        if (!this.surfaceInitialized) {
            this.surfaceInitialized = true;
            // Only the very first surface waits. On a fresh start the camera opens 100 ms after
            // surfaceCreated and the flag turns false; after a later surfaceDestroyed and resume,
            // the camera opens at once. onPause cancels a wait that has not finished yet.
            if (surfaceCreatedFirst) {
                surfaceDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("90f5f626ec5eedf8ea0a6c8adfed97f5", 1) != null) {
                            ASMUtils.getInterface("90f5f626ec5eedf8ea0a6c8adfed97f5", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        initCamera(holder);
                    }
                }, 100);
                surfaceCreatedFirst = false;
            } else {
                initCamera(holder);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 15) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 15).accessFunc(15, new Object[]{outState}, this);
            return;
        }
        // Saves whether the first-surface delay is still pending, so onCreate can restore it after
        // recreation.
        outState.putBoolean(surfaceCreatedKey, surfaceCreatedFirst);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 16) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 16).accessFunc(16, new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 17) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 17).accessFunc(17, new Object[]{holder}, this);
            return;
        }
        // Clearing the flag makes the next startPreview wait for surfaceCreated instead of using a
        // surface that no longer exists.
        this.surfaceInitialized = false;
    }

    /**
     * Returns null before the camera has opened, after an open has failed and while the screen is
     * paused, so callers must check for null.
     */
    public Handler getHandler() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 19) != null) {
            return (Handler) ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 19).accessFunc(19, new Object[0], this);
        }
        return this.captureHandler;
    }

    /**
     * The same manager instance is used from onCreate until the activity is destroyed.
     */
    public CameraManager getCameraManager() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 20) != null) {
            return (CameraManager) ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 20).accessFunc(20, new Object[0], this);
        }
        return this.cameraManager;
    }

    /**
     * Asks the capture handler to restart the preview after delayMS milliseconds by sending it the
     * restart_preview message. It does nothing when the handler is null.
     */
    protected void restartPreviewDelayed(long delayMS) {

        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 21) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 21).accessFunc(21, new Object[]{new Long(delayMS)}, this);
            return;
        }
        if (this.captureHandler != null) {
            this.captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * Builds a CUSTOMER-type dialog model with no title under the given tag. The dialog manager
     * then calls back into getCustomerView with that tag to get the body.
     */
    private void showCustomerDialog(String tag) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 22) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 22).accessFunc(22, new Object[]{tag}, this);
            return;
        }
        CtripDialogExchangeModel dialogModel;
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        builder.setHasTitle(false);
        dialogModel = builder.creat();
        if (this.getFragmentManager() != null) {
            CtripDialogManager.showDialogFragment(this.getSupportFragmentManager(), dialogModel, null, this);
        }
    }

    /**
     * Builds a new timeout dialog view on each call, but only for the "timeout_dialog" key. Any
     * other key returns null.
     */
    @Override
    public View getCustomerView(String key) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 23) != null) {
            return (View) ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 23).accessFunc(23, new Object[]{key}, this);
        }
        View customerView = null;
        if ("timeout_dialog".equals(key)) {
            timeoutDialog = new HandleLandscapeExcuteDialog(this);
            timeoutDialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            timeoutDialog.setLeftBtnText("取消");
            timeoutDialog.setRightBtnText("去拍照");
            timeoutDialog.setDlgTitle("温馨提示");
            timeoutDialog.setDlgContent("请确保证件有效，且图片清晰无变形\n您也可以选择拍照上传");
            timeoutDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("c91f4a0fe345187228baa62f02fefa43", 1) != null) {
                        ASMUtils.getInterface("c91f4a0fe345187228baa62f02fefa43", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Both buttons stop the countdown before acting, so the dialog cannot be
                    // raised again while it is being handled.
                    timeoutTimer.cancel();
                    // The left button (cancel) only removes the dialog, and scanning goes on as it
                    // was.
                    if (v.getId() == R.id.info_left_button) {
                        CtripFragmentExchangeController.removeFragment(CaptureActivity.this.getSupportFragmentManager(), "timeout_dialog");
                    } else if (v.getId() == R.id.info_right_button) {
                        CtripFragmentExchangeController.removeFragment(CaptureActivity.this.getSupportFragmentManager(), "timeout_dialog");
                        // The right button (go take a photo) removes the dialog and switches to
                        // photo capture: in the cruise layout it shows the shutter, and in every
                        // layout it selects the passport tab with cardType 1.
                        if (CaptureActivity.this.scannerUi == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                            cruiseImage.setVisibility(View.VISIBLE);
                        }

                        CaptureActivity.this.cardType = 1;
                        CaptureActivity.this.idTabText.setTextColor(Color.parseColor("#30FFFFFF"));
                        CaptureActivity.this.passportTabText.setTextColor(Color.parseColor("#099FDE"));
                        CaptureActivity.this.passportIndicator.setVisibility(View.VISIBLE);
                        CaptureActivity.this.idIndicator.setVisibility(View.GONE);
                    }
                }
            });
            customerView = timeoutDialog;
        }
        return customerView;
    }

    /**
     * Used when storage permission for the album is refused. It closes the scanner and then shows
     * a toast asking the user to enable the permission.
     */
    private void onPermissionDenied() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 24) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 24).accessFunc(24, new Object[0], this);
            return;
        }
        finish();
        CommonUtil.showToast("请打开权限");
    }

    /**
     * Stops the camera preview before leaving for the gallery, then starts the image picker with
     * request code 100, which identifies its result when it comes back.
     */
    private void openAlbum() {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 25) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 25).accessFunc(25, new Object[0], this);
            return;
        }
        if (null != this.cameraManager) {
            this.cameraManager.stopPreview();
        }
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentFromGallery.setType("image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, 100);
    }

    /**
     * A static helper that turns off clicks on the view and turns them back on 3000 ms later
     * through a Handler created on the calling thread.
     */
    public static void disabledView(final View view) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 26) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 26).accessFunc(26, new Object[]{view}, null);
            return;
        }
        view.setClickable(false);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. Here it is called from a click listener on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("efc4a61e01297b39e42ecc6e79891a39", 1) != null) {
                    ASMUtils.getInterface("efc4a61e01297b39e42ecc6e79891a39", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                view.setClickable(true);
            }
        }, 3000);
    }

    /**
     * Shows the scan help dialog at full display size. It closes on its confirm button or on a tap
     * outside.
     */
    public void showTipDialog(String msg) {
        if (ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 27) != null) {
            ASMUtils.getInterface("d9bcd0607cd7db6f5ca451d438cc7232", 27).accessFunc(27, new Object[]{msg}, this);
            return;
        }
        // The current display metrics give the pixel width and height that are applied to the
        // dialog window below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final Dialog dialog = new Dialog(this, R.style.DialogCtrip);
        dialog.setContentView(R.layout.scan_dialog);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView tip = (TextView) dialog.findViewById(R.id.tip);
        // A null or empty message keeps the tip text from the layout; every call in this file
        // passes an empty string.
        if (!StringUtil.emptyOrNull(msg)) {
            tip.setText(msg);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("17d7d79b8cafeda964cfa76e0ef6dc3a", 1) != null) {
                    ASMUtils.getInterface("17d7d79b8cafeda964cfa76e0ef6dc3a", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                dialog.dismiss();
            }
        });

        // The size is set on the window attributes before show, so the dialog opens filling the
        // display.
        dialog.getWindow().getAttributes().width = dm.widthPixels;
        dialog.getWindow().getAttributes().height = dm.heightPixels;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window gravity is set after show, which keeps the full-size window centred.
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Result states paired with the integer codes 0, 1 and 2, which getValue returns.
     */
    protected enum CTScanResultStatus {
        NONE(0),
        COMPLETE(1),
        CANCEL(2);

        private int value;

        private CTScanResultStatus(int i) {
            this.value = i;
        }

        public int getValue() {
            if (ASMUtils.getInterface("f3d060696dd87a6d362f9fc14688dd3e", 3) != null) {
                return (int) ASMUtils.getInterface("f3d060696dd87a6d362f9fc14688dd3e", 3).accessFunc(3, new Object[0], this);
            }
            return value;
        }
    }
    /**
     * A CountDownTimer whose only effect is in onFinish, where it raises the timeout dialog. The
     * timeout length and tick interval come from whoever constructs it.
     */
    class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (ASMUtils.getInterface("aed566ba4936087b9e225851eb4ab42e", 1) != null) {
                ASMUtils.getInterface("aed566ba4936087b9e225851eb4ab42e", 1).accessFunc(1, new Object[0], this);
                return;
            }
            // When the countdown ends, the timeout dialog opens through the dialog manager, which
            // builds its body through getCustomerView.
            showCustomerDialog("timeout_dialog");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ASMUtils.getInterface("aed566ba4936087b9e225851eb4ab42e", 2) != null) {
                ASMUtils.getInterface("aed566ba4936087b9e225851eb4ab42e", 2).accessFunc(2, new Object[]{new Long(millisUntilFinished)}, this);
            }
        }

    }
    /**
     * Saves the captured still, hands it on as the scan result, and finishes the activity whether
     * or not a usable image was produced.
     */
    public class CapturePictureCallback implements Camera.PictureCallback {

        /**
         * Called by the camera with the still's encoded bytes after cruiseImage has triggered
         * takePicture.
         */
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (ASMUtils.getInterface("1918872c2c0220051767833c6c0f3d67", 1) != null) {
                ASMUtils.getInterface("1918872c2c0220051767833c6c0f3d67", 1).accessFunc(1, new Object[]{data, camera}, this);
                return;
            }
            Bitmap scanBitmap = null;
            // When data is null, or BitmapFactory cannot decode it, scanBitmap stays null and
            // nothing is saved.
            if (data != null) {
                scanBitmap = BitmapFactory.decodeByteArray(data, 0,
                        data.length);
            }
            // Only a decoded bitmap is saved and reported. Otherwise the activity finishes without
            // calling onScanResult, and scanResultStatus keeps its earlier value.
            if (scanBitmap != null) {
                String path = getFilesDir()
                        + File.separator + "CardScan"
                        + File.separator;
                File storageFile = new File(path);
                // The CardScan folder under the app's internal files directory is created on first
                // use, including any missing parent folders.
                if (!storageFile.exists()) {
                    storageFile.mkdirs();
                }
                // trimShareFile is run on the folder before the new image is written.
                CTUtil.trimShareFile(storageFile);
                // Every capture uses the same fixed file name, originalCard.jpg, in that folder,
                // so the result list always holds this one path.
                String filePath = new File(storageFile, "originalCard.jpg").getAbsolutePath();
                CTUtil.saveMyBitmap(filePath, scanBitmap);
                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(filePath);
                scanResult = new CTScanResultModel();
                scanResult.setBmpPathList(imageList);
                // The status is set to COMPLETE before onScanResult runs, so onScanSuccess in the
                // subclass already sees the completed state.
                scanResultStatus = CTScanResultStatus.COMPLETE;
                onScanResult(scanResult);
            }
            // The activity finishes after every picture, whether or not an image was saved.
            finish();
        }
    }
}
