/*
 * Drives a full-screen camera activity that reads a Chinese identity card number or a passport
 * machine-readable zone, either from live preview frames or from an album photo. onCreate builds
 * the card.io scanner, installs PreviewFrameListener and builds the view tree through
 * setPreviewLayout; each frame is cropped to the guide rectangle from CardRectHelper and passed to
 * the native recognisers. handleIdCardResult and handlePassportResult turn a recognised string
 * into a result model and set resultStatus before calling finish. onDestroy is the only place the
 * outcome is delivered, to the CTScanner registered under the intent's ScanManagerID. The tabs,
 * the cruise-mode timer and the album flow all change the shared fields cardType and resultStatus.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.passenger.util.UriPathUtil;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel.CTScanCardType;
import ctrip.android.view.scan.CTScanParamsModel.CTScannerUI;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.business.share.util.CTUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import io.card.payment.CameraUnavailableException;
import io.card.payment.CardIOActivity;
import io.card.payment.CardScanner;
import io.card.payment.DetectionInfo;
import io.card.payment.Util;
import io.card.payment.i18n.LocalizedStrings;
import io.card.payment.i18n.StringKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends card.io's CardIOActivity and uses its protected fields (mCardScanner, mGuideFrame,
 * mFrameOrientation, mDetectedCard, manualEntryFallbackOrForced, suppressManualEntry,
 * numActivityAllocations) as its scanning state.
 */
public final class CtripCardScanActivity extends CardIOActivity implements CtripCustomerFragmentCallBack {
	/**
	 * The four result codes take consecutive values from idCounter in declaration order in the
	 * static block, so RESULT_PASSPORT is RESULT_ID_CARD + 1 and RESULT_TIMEOUT is RESULT_ID_CARD
	 * + 3.
	 */
	public static final int RESULT_ID_CARD;
	public static final int RESULT_PASSPORT;
	public static final int RESULT_CANCEL;
	public static final int RESULT_TIMEOUT;
	private static int idCounter = 13274384;
	static {
		RESULT_ID_CARD = idCounter++;
		RESULT_PASSPORT = idCounter++;
		RESULT_CANCEL = idCounter++;
		RESULT_TIMEOUT = idCounter++;
	}

	/**
	 * Outcome that onDestroy reports: NONE reports nothing, CANCEL calls finishCancel and COMPLETE
	 * passes scanResultModel to finishComplete.
	 */
	private enum CTScanResultStatus {
		NONE(0), COMPLETE(1), CANCEL(2);

		private int code;

		CTScanResultStatus(int code) {
			this.code = code;
		}

		public int getValue() {
			return code;
		}
	}

	/**
	 * Installed as the camera preview callback in onCreate, so every preview frame runs a
	 * recognition attempt.
	 */
	public PreviewFrameListener previewListener;
	private static final String logTag = CtripCardScanActivity.class.getSimpleName();
	private PassengerOverlayView overlayView;
	/**
	 * Vibrator pattern in milliseconds: no delay, buzz for 70, pause for 10, buzz for 40. It is
	 * played once because every call passes -1 as the repeat index.
	 */
	private static final long[] vibratePattern = { 0, 70, 10, 40 };

	private CameraPreviewView previewView;
	private CardRectHelper guideFrameHelper;
	/**
	 * Top bar that holds the back, flash and album buttons and the card-type tabs.
	 */
	private RelativeLayout cameraContainer;// 包含屏幕上面三个按钮UI的布局
	private RelativeLayout rootLayout;
	private TextView scanTipView;
	private TextView tabIDTxt;// 身份证tab的文字UI
	private TextView tabPassportTxt;// 护照tab的文字UI
	private ImageView tabIDImg;// 身份证tab的图片UI
	private ImageView tabPaasportImg;// 护照tab的图片UI
	private RelativeLayout passportLayout;// 护照扫描提示层
	private TextView passportText;// 护照扫描提示文字
	private int passengerId;
	private static int instanceCount = 10;
	private static final int instanceId = instanceCount++;
	/**
	 * 0 selects identity-card scanning and 1 selects passport scanning. The tabs, the cruise mode
	 * and the crop size in scaleToGuide all read or change this field.
	 */
	private int cardType;
	/**
	 * Manual shutter. It stays hidden except in cruise mode after the second tab is chosen, and
	 * its visibility also decides whether onResume starts the timeout.
	 */
	private ImageView autoCaptureBtn;

	/**
	 * Counts preview frames since the last successful read. The first frame sets scanStartTime,
	 * and a valid result resets the count to 0 so the next session times itself again.
	 */
	private int frameCount;
	private long scanStartTime;
	private CTScannerUI scannerUi;
	/**
	 * Key used in onDestroy to look up the CTScanner that waits for this activity's result.
	 */
	private String scanManagerId;

	/**
	 * Set each time the guide frame is laid out. Its difference from the success time is logged as
	 * take_time.
	 */
	private long guideShownTime;
	/**
	 * Static, so the hint dialog opens automatically only for the first activity built in the
	 * process. Later instances show it only when the hint close icon is tapped.
	 */
	private static boolean showHintOnStart = true;
	/**
	 * Built by the handlers only on success. onDestroy reads it only when resultStatus is
	 * COMPLETE.
	 */
	private CTScanResultModel scanResultModel;
	private boolean needImgSelect;
	/**
	 * Width fraction of the guide rectangle passed to CardRectHelper.getGuideRect. The height
	 * fraction is chosen per card type in setDeviceDegrees.
	 */
	private final float guideRatio = 0.625f;
	/**
	 * Target size of the scaled guide crop. scaleToGuide overwrites both values for each card type
	 * before using them.
	 */
	private int guideWidth = 700;
	private int guideHeight = 131;
	private boolean manualEntryRequested = false;
	private CTScanResultStatus resultStatus = CTScanResultStatus.NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() only schedules the activity to close, so the rest of onCreate still runs after
		// this call.
		if (!canReadCardWithCamera()) {
			finish();
		}
		LogUtil.d(logTag, "onCreate() ================================================================");
		// This counter is shared with the superclass. A value other than 1 is only logged as a
		// warning, nothing else happens.
		numActivityAllocations += 1;
		if (numActivityAllocations != 1) {
			LogUtil.d(logTag, String.format("INTERNAL WARNING: There are %d (not 1) CommonPassengerCardScanActivity allocations!", numActivityAllocations));
		}

		// Counts down 30 s, ticking every second. onResume and the first tab start it only in
		// cruise mode, onStop cancels it, and when it expires it calls onScanTimeout.
		timeoutTimer = new TimeoutTimer(30000, 1000);
		final Intent scanIntent = getIntent();
		scanManagerId = scanIntent.getStringExtra("ScanManagerID");
		passengerId = scanIntent.getIntExtra("PassengerID", 0);
		cardType = scanIntent.getIntExtra("DefaultCardType", 0);
		// Enum.valueOf throws on a missing or unknown name, so callers must always supply a valid
		// ScannerUI extra.
		scannerUi = CTScannerUI.valueOf(scanIntent.getStringExtra("ScannerUI"));
		// Defaults to true, so the album button is shown unless the caller sets NeedImgSelect to
		// false.
		needImgSelect = scanIntent.getBooleanExtra("NeedImgSelect", true);

		LocalizedStrings.setLanguage(scanIntent);

		// Util returns an error message when the manifest entry for this activity is missing the
		// required configChanges handling. Failing loudly here stops the activity from being
		// recreated in the middle of a scan.
		final String manifestTest = Util.manifestHasConfigChange(getPackageManager().resolveActivity(scanIntent, PackageManager.MATCH_DEFAULT_ONLY), CtripCardScanActivity.class);
		if (manifestTest != null) {
			throw new RuntimeException(manifestTest);// sanity check
		}

		// Any path that sets manualEntryFallbackOrForced skips the whole camera setup below. The
		// activity then closes only if suppressManualEntry is also set.
		if (scanIntent.getBooleanExtra("io.card.payment.noCamera", false)) {
			LogUtil.d("card.io", "EXTRA_NO_CAMERA set to true. Skipping camera.");
			manualEntryFallbackOrForced = true;
		} else { // EXTRA_NO_CAMERA not supplied. Perform manual data entry
					// only if there's no camera on the device.
			try {
				if (!Util.hardwareSupported()) {
					final StringKey noCardIoErrorKey = StringKey.ERROR_NO_DEVICE_SUPPORT;
					final String contentMessage = LocalizedStrings.getString(noCardIoErrorKey);
					LogUtil.e("card.io", noCardIoErrorKey + ": " + contentMessage);
					manualEntryFallbackOrForced = true;
				}
			} catch (CameraUnavailableException e) {
				final StringKey connectErrorKey = StringKey.ERROR_CAMERA_CONNECT_FAIL;
				final String contentMessage = LocalizedStrings.getString(connectErrorKey);
				LogUtil.e("card.io", connectErrorKey + ": " + contentMessage);
				manualEntryFallbackOrForced = true;
			} catch (Exception e) {
				handleGeneralExceptionError(e);
			}
		}

		if (!manualEntryFallbackOrForced) {
			try {
				mGuideFrame = new Rect();

				mFrameOrientation = 3; // set a default
										// orientation
				if (scanIntent.getBooleanExtra("io.card.payment.cameraBypassTestMode", false)) {
					// The bypass scanner is loaded by reflection, only inside the named
					// development package. Anywhere else the IllegalStateException is caught by
					// the catch below and passed to handleGeneralExceptionError.
					if (getPackageName().contentEquals("io.card.development")) {
						Class<?> testerClass = Class.forName("io.card.payment.CardScannerTester");

						// The tester must expose a public constructor that takes this activity
						// class and the frame orientation, the same arguments as the normal
						// CardScanner.
						Constructor<?> constructor = testerClass.getConstructor(getClass(), int.class);
						Object scannerTester = constructor.newInstance(this, mFrameOrientation);
						mCardScanner = (CardScanner) scannerTester;
					} else {
						LogUtil.e(logTag, getPackageName() + " is not correct");
						throw new IllegalStateException("illegal access of private extra");
					}
				} else {
					mCardScanner = new CardScanner(this, mFrameOrientation);
				}
				// initialize cardScanner
				final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				final Point screenResolution = new Point();
				display.getSize(screenResolution);

				// The screen size must be given to the scanner before prepareScanner, because the
				// scanner's preview size, read later by setPreviewLayout and the frame listener,
				// depends on it.
				mCardScanner.setScreenResolution(screenResolution);
				mCardScanner.prepareScanner();

				// This replaces the scanner's own preview handling, so frames go to this
				// activity's recognisers instead of card.io's card detection.
				previewListener = new PreviewFrameListener();
				mCardScanner.setPreviewCallback(previewListener);

				// init guideFrameHelper
				guideFrameHelper = new CardRectHelper();
				// CardRectHelper maps between screen and camera coordinates, so it needs both
				// sizes before setDeviceDegrees or getFramingRect asks it for a rectangle.
				guideFrameHelper.setDisplaySize(screenResolution);
				guideFrameHelper.setCameraResolution(mCardScanner.getCameraResolution());

				// Must run after the scanner is prepared, because CameraPreviewView is built with
				// mPreviewWidth and mPreviewHeight.
				setPreviewLayout();

			} catch (Exception e) {
				handleGeneralExceptionError(e); // CameraUnavailableException,
												// RuntimeException
			}
		}

		// When the camera is unusable and manual entry is not allowed, the activity closes at once
		// with result code 111 and no data.
		if (manualEntryFallbackOrForced) {
			if (suppressManualEntry) {
				LogUtil.d("card.io", "Camera not available and manual entry suppressed.");
				setResultAndFinish(111, null);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the reference to the last detected bitmap so it can be garbage-collected while the
		// activity is in the background.
		mCardScanner.detectedBitmap = null;// for garbage collection relief
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only cruise mode in its scanning state, with the shutter hidden, has a timeout. Photo
		// mode and the other modes never time out.
		if (scannerUi == CTScannerUI.FOR_CRUISE && autoCaptureBtn.getVisibility() == View.GONE) {
			timeoutTimer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling in onStop keeps the countdown from firing while the activity is hidden.
		// onResume starts a fresh 30 s countdown.
		timeoutTimer.cancel();
	}

	@Override
	protected void onDestroy() {
		LogUtil.d(logTag, "onDestroy()");

		overlayView = null;

		super.onDestroy();
		// The result is delivered after super.onDestroy. If no scanner is registered under the id,
		// the outcome is dropped.
		CTScanner aScanner = CTScanner.findInstance(scanManagerId);
		if (aScanner != null) {
			switch (resultStatus) {
			case NONE: {
				break;
			}
			case CANCEL: {
				aScanner.finishCancel();
				break;
			}
			case COMPLETE: {
				// A fresh request UUID is stored on the model before delivery and logged with the
				// success trace. Passports also log the issuing country code.
				Map<String, String> logMap = new HashMap<String, String>();
				String uuid = CommonUtil.getRequestUUID();
				if (scanResultModel != null) {
					scanResultModel.setUuid(uuid);
					logMap.put("uuid", scanResultModel.getUuid());
					if (scanResultModel instanceof CTScanIDCardResultModel) {
						CtripActionLogUtil.logTrace("o_scan_idcard_success", logMap);
					} else if (scanResultModel instanceof CTScanPassportResultModel) {
						CTScanPassportResultModel rs = (CTScanPassportResultModel) scanResultModel;
						logMap.put("country", rs.getCountry3Code());
						CtripActionLogUtil.logTrace("o_scan_passport_success", logMap);
					}
				}
				// Called even when scanResultModel is null, so the receiver must accept a null
				// result.
				aScanner.finishComplete(scanResultModel);
				break;
			}
			}
		}

		// Reset so that a later destroy of the same object cannot report the outcome a second
		// time.
		resultStatus = CTScanResultStatus.NONE;
	}

	@Override
	public void onBackPressed() {
		LogUtil.d(logTag, "CommonPassengerCardScanActivity.onBackPressed()");
		// Back closes the activity when the overlay has nothing to dismiss. Otherwise it leaves a
		// paused review state and resumes the live preview instead of leaving.
		if (manualEntryFallbackOrForced || !overlayView.canRestartPreview()) {
			if (mCardScanner != null) {
				super.onBackPressed();
			}
		} else {
			try {
				restartPreview();
			} catch (RuntimeException e) {
				// ok, we tried, but something happened
				LogUtil.e(logTag, "*** could not return to preview: " + e);
			}
		}
	}

	/**
	 * Called by the card.io base class on the first preview frame. It pins the orientation to 3
	 * and 270 degrees and lays out the guide frame for the current card type.
	 */
	protected void onFirstFrame(int detectedOrientation) {
		LogUtil.d(logTag, "mFirstPreviewFrame");

		// Until the guide is computed, the overlay's guide rectangle covers the whole preview
		// surface.
		SurfaceView preview = previewView.getSurfaceView();
		if (overlayView != null) {
			overlayView.setGuideRect(new Rect(preview.getLeft(), preview.getTop(), preview.getRight(), preview.getBottom()));
		}

		mFrameOrientation = 3;
		int deviceDegrees = 270;
		setDeviceDegrees(deviceDegrees);
		// The detected orientation is only compared and logged. The fixed orientation set above is
		// kept either way.
		if (detectedOrientation != mFrameOrientation) {
			LogUtil.e("card.io", "the orientation of the scanner doesn't match the orientation of the activity");
		}
		// An empty DetectionInfo clears any edge markers the overlay may still draw.
		DetectionInfo info = new DetectionInfo();
		onEdgeUpdate(info);
	}

	protected void onEdgeUpdate(DetectionInfo dInfo) {
		overlayView.updateDetection(dInfo);
	}

	/**
	 * card.io callback for a detected card. It hides the tip, vibrates, pauses scanning so the
	 * frame stays on screen, and stores a compressed copy of the frame as card.jpg.
	 */
	protected void onCardDetected(Bitmap capturedBitmap, DetectionInfo info) {
		LogUtil.d(logTag, "processDetections");
		if (scanTipView != null) {
			scanTipView.setVisibility(View.GONE);
		}

		// short vibration to signify scan complete,
		try {
			Vibrator vibrator = ((Vibrator) getSystemService(CardIOActivity.VIBRATOR_SERVICE));
			vibrator.vibrate(vibratePattern, -1);
		} catch (SecurityException e) {
			LogUtil.e("card.io", "Could not activate vibration feedback. " + "Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
		} catch (Exception e) {
			LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
		}

		// Pausing stops further preview frames, so no recognition runs while the user reviews the
		// result.
		mCardScanner.pauseScanning(); // to allow user to review image
		mDetectedCard = info.creditCard();

		overlayView.showDetectedCard(mDetectedCard);

		// compress
		if (capturedBitmap != null) {
			// Shrinks the frame until its full-quality JPEG is about 80 KB (see compressToLimit)
			// before it is written and shown.
			capturedBitmap = compressToLimit(capturedBitmap, 80D);
			String path = getFilesDir() + File.separator + "CardScan" + File.separator;
			File cardFile = new File(path);
			if (!cardFile.exists()) {
				cardFile.mkdirs();
			}
			// The folder is trimmed by CTUtil before every write, and the same path is used by all
			// capture paths.
			CTUtil.trimShareFile(cardFile);

			File file = new File(cardFile, "card.jpg");
			CTUtil.saveMyBitmap(file.getAbsolutePath(), capturedBitmap);

			overlayView.showCapturedImage(capturedBitmap);
		}

	}

	/**
	 * Resumes scanning on the existing surface and returns the scanner's success flag.
	 * onBackPressed calls it to leave the review state.
	 */
	protected boolean restartPreview() {
		LogUtil.d(logTag, "restartPreview()");
		mDetectedCard = null; // clear the card
		assert (previewView != null);
		return mCardScanner.resumeScanning(previewView.getSurfaceHolder());
	}

	/**
	 * Despite its parameter, this mostly lays out the guide for the current card type: it sets the
	 * guide height fraction (0.7 for passports, 0.64 for identity cards), the hint text, the guide
	 * rectangle and the positions of the controls under and beside it. It needs passportText,
	 * passportLayout and autoCaptureBtn, so it must run after setPreviewLayout.
	 */
	protected void setDeviceDegrees(int deviceDegrees) {
		float guideRatioh = 0.64f;
		if (cardType == 1) {
			guideRatioh = 0.7f;
			passportText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
		} else {
			guideRatioh = 0.64f;
			passportText.setText("请将身份证置于框内并尝试对齐边缘");
		}

		// Without a surface view the guide is not recomputed, and the old mGuideFrame stays in
		// place.
		if (previewView.getSurfaceView() == null) {
			LogUtil.e("card.io", "surface view is null.. recovering... rotation might be weird.");
		} else {
			// For a 1080 px wide display, the 0.625 width ratio asks CardRectHelper for a guide
			// 675 px wide. The height comes from the per-type fraction set above.
			mGuideFrame = guideFrameHelper.getGuideRect(guideRatio, guideRatioh);
			if (mGuideFrame != null) {
				overlayView.setGuideRect(mGuideFrame, deviceDegrees);
				// The hint layer sits 20 px below the guide, and the shutter sits 30 dp to the
				// right of it, both in screen pixels.
				passportLayout.setY(mGuideFrame.bottom + 20);
				passportLayout.setVisibility(View.VISIBLE);
				autoCaptureBtn.setX(mGuideFrame.right + DeviceInfoUtil.getPixelFromDip(30.0F));
				rootLayout.invalidate();
				// The take_time logs measure from here, so switching tabs restarts that
				// measurement.
				guideShownTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Asks the scanner for one autofocus pass. The true flag marks the request as coming from the
	 * activity rather than the automatic focus loop.
	 */
	void triggerFocus() {
		mCardScanner.triggerAutoFocus(true); // callback auto focuses
	}

	/**
	 * Builds the camera preview, the guide overlay, the top bar with its
	 * buttons and tabs, and the hint layer, and sets them as content view.
	 */
	protected void setPreviewLayout() {
		// Turn off title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Only the density from these metrics is used below, to turn dp values into pixels.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		final int screenResolutionWidth = displayMetrics.widthPixels;
		final int screenResolutionHeight = displayMetrics.heightPixels;

		int sizeOfTheTopView = Util.getPixelFromDip(displayMetrics, 50.0F);

		// create a relative layout which will contain the preview and top view
		rootLayout = new RelativeLayout(this);
		// The root layer stacks, in order: the preview with its overlay, the top bar, the hint
		// layer and the shutter. Later children are drawn on top.
		rootLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		{
			// preview
			FrameLayout previewContainer = new FrameLayout(this);

			RelativeLayout.LayoutParams layoutParamsForPreview = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			layoutParamsForPreview.addRule(RelativeLayout.CENTER_IN_PARENT);

			// The preview view is sized from the scanner's preview dimensions, which onCreate
			// fixed before this call.
			previewView = new CameraPreviewView(this, null, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);

			FrameLayout.LayoutParams previeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
			previewView.setLayoutParams(previeParams);
			previewContainer.addView(previewView);

			// preview overlay
			overlayView = new PassengerOverlayView(this, null, Util.deviceSupportsTorch(this));
			// Torch support is checked once here and passed to the overlay.
			previewContainer.addView(overlayView);
			{// 这里放按钮
				cameraContainer = new RelativeLayout(this);
				cameraContainer.setId(R.id.bar_layout_id);

				RelativeLayout.LayoutParams previewDimensions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				previewDimensions.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				previewDimensions.addRule(RelativeLayout.CENTER_HORIZONTAL);
				cameraContainer.setLayoutParams(previewDimensions);

				// back button
				ImageView backBtn = new ImageView(this);
				backBtn.setId(R.id.btnBackCard);
				backBtn.setBackgroundResource(R.drawable.card_scan_ico_back);
				RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				logoParams.setMargins(Util.getPixelFromDip(displayMetrics, 10.0F), 0, 0, 0);
				backBtn.setLayoutParams(logoParams);
				backBtn.setClickable(true);

				// Marks the result as cancelled before finish(), so onDestroy calls finishCancel.
				backBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						resultStatus = CTScanResultStatus.CANCEL;
						finish();
					}
				});

				// flash button
				final CheckBox flashBtn = new CheckBox(this);
				flashBtn.setId(R.id.btnFlashCard);
				flashBtn.setButtonDrawable(R.drawable.card_flashlight_ico_selector);
				logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				logoParams.setMargins(0, 0, Util.getPixelFromDip(displayMetrics, 10.0F), 0);
				flashBtn.setLayoutParams(logoParams);
				// The checkbox state is mapped straight onto the camera flash.
				flashBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							mCardScanner.setFlashOn(true);
						} else {
							mCardScanner.setFlashOn(false);
						}

					}
				});

				// local album button
				ImageView albumBtn = new ImageView(this);
				albumBtn.setId(R.id.add_from_library);
				albumBtn.setBackgroundResource(R.drawable.myctrip_card_scan_ico_photo);
				logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				logoParams.addRule(RelativeLayout.LEFT_OF, flashBtn.getId());
				logoParams.setMargins(0, 0, Util.getPixelFromDip(displayMetrics, 10.0F), 0);
				albumBtn.setLayoutParams(logoParams);
				albumBtn.setVisibility(View.VISIBLE);
				// The album button is hidden only when the caller set NeedImgSelect to false.
				if (!needImgSelect) {
					albumBtn.setVisibility(View.GONE);
				}
				albumBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						flashBtn.setChecked(false);
						if (cardType == 0) {
							CtripActionLogUtil.logCode("c_album_click_idcard");
						} else {
							CtripActionLogUtil.logCode("c_album_click_passport");
						}
						// Before asking for storage permission, the flash is turned off and an
						// album-click event is logged for the current card type. A grant then
						// opens the picker through permissionListener or
						// onRequestPermissionsResult, both keyed by request code 10.
						PermissionsDispatcher.checkPermissions(CtripCardScanActivity.this, 10, permissionListener, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE });
						// Blocks a second tap for 3 s so that repeated taps cannot start several
						// permission requests or pickers.
						disabledView(v);
					}
				});

				autoCaptureBtn = new ImageView(this);
				autoCaptureBtn.setBackgroundResource(R.drawable.myctrip_card_scan_auto_capture);
				logoParams = new RelativeLayout.LayoutParams(DeviceInfoUtil.getPixelFromDip(60.0F), DeviceInfoUtil.getPixelFromDip(60.0F));
				logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
				autoCaptureBtn.setLayoutParams(logoParams);
				autoCaptureBtn.setVisibility(View.GONE);
				// Takes a full photo. PictureTakenListener then finishes the activity with that
				// image instead of a recognised result.
				autoCaptureBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mCardScanner.doTakePicture(null, null, new PictureTakenListener());
					}
				});

				// tab身份证 护照
				LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.myctrip_card_type_sel_layout, null);
				tabIDTxt = (TextView) mLinearLayout.findViewById(R.id.scan_idcard_text);
				tabPassportTxt = (TextView) mLinearLayout.findViewById(R.id.scan_passport_text);
				tabIDImg = (ImageView) mLinearLayout.findViewById(R.id.scan_idcard_img);
				tabPaasportImg = (ImageView) mLinearLayout.findViewById(R.id.scan_passport_img);

				// In cruise mode cardType is forced to passport and the two tabs become scan
				// upload and photo upload. The first tab is shown as selected with its image, the
				// opposite of the default mode, where the passport tab starts selected.
				if (scannerUi == CTScannerUI.FOR_CRUISE) {
					cardType = 1;
					tabIDTxt.setText("扫描上传");
					tabPassportTxt.setText("拍照上传");
					tabIDTxt.setTextColor(Color.parseColor("#099FDE"));
					tabPassportTxt.setTextColor(Color.parseColor("#30FFFFFF"));
					tabPaasportImg.setVisibility(View.GONE);
					tabIDImg.setVisibility(View.VISIBLE);
				} else {
					tabIDTxt.setText("身份证");
					tabPassportTxt.setText("护照(中国大陆)");
					tabIDTxt.setTextColor(Color.parseColor("#30FFFFFF"));
					tabPassportTxt.setTextColor(Color.parseColor("#099FDE"));
					tabPaasportImg.setVisibility(View.VISIBLE);
					tabIDImg.setVisibility(View.GONE);
				}

				RelativeLayout idTab = (RelativeLayout) mLinearLayout.findViewById(R.id.scan_idcard_sel);
				RelativeLayout passportTab = (RelativeLayout) mLinearLayout.findViewById(R.id.scan_passport_sel);

				// PASSPORT_ONLY hides the identity tab, so cardType can then change only through
				// the intent default or cruise mode.
				idTab.setVisibility(scannerUi == CTScannerUI.PASSPORT_ONLY ? View.GONE : View.VISIBLE);
				idTab.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// In cruise mode the first tab keeps passport scanning (cardType 1), hides
						// the shutter and starts the timeout. Otherwise it switches to
						// identity-card scanning.
						cardType = 0;
						if (scannerUi == CTScannerUI.FOR_CRUISE) {
							cardType = 1;
							autoCaptureBtn.setVisibility(View.GONE);
							timeoutTimer.start();
						}
						tabIDTxt.setTextColor(Color.parseColor("#099FDE"));
						tabPassportTxt.setTextColor(Color.parseColor("#30FFFFFF"));
						tabPaasportImg.setVisibility(View.GONE);
						tabIDImg.setVisibility(View.VISIBLE);
						setDeviceDegrees(270); // 更新扫描框
					}

				});
				// In cruise mode the second tab shows the shutter and stops the timeout. In every
				// mode it selects passport scanning and recomputes the guide.
				passportTab.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (scannerUi == CTScannerUI.FOR_CRUISE) {
							autoCaptureBtn.setVisibility(View.VISIBLE);
							timeoutTimer.cancel();
						}
						cardType = 1;
						tabIDTxt.setTextColor(Color.parseColor("#30FFFFFF"));
						tabPassportTxt.setTextColor(Color.parseColor("#099FDE"));
						tabPaasportImg.setVisibility(View.VISIBLE);
						tabIDImg.setVisibility(View.GONE);
						setDeviceDegrees(270); // 更新扫描框
					}
				});

				// The tab strip is 240 dp wide and centred in the top bar, with a 40 dp top
				// margin.
				RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(Util.getPixelFromDip(displayMetrics, 240.0F), RelativeLayout.LayoutParams.MATCH_PARENT);
				tabLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				tabLayoutParams.setMargins(0, Util.getPixelFromDip(displayMetrics, 40.0F), 0, 0);
				mLinearLayout.setLayoutParams(tabLayoutParams);

				// add all buttons to the container

				cameraContainer.addView(backBtn);
				cameraContainer.addView(flashBtn);
				cameraContainer.addView(albumBtn);
				cameraContainer.addView(mLinearLayout);
			}

			// 护照提示
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			// The hint layer stays hidden until setDeviceDegrees places it under the computed
			// guide.
			passportLayout = (RelativeLayout) layoutInflater.inflate(R.layout.myctrip_local_image_tips_layout, null);
			RelativeLayout.LayoutParams passportParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			passportParams.addRule(RelativeLayout.RIGHT_OF);
			passportLayout.setLayoutParams(passportParams);
			passportText = (TextView) passportLayout.findViewById(R.id.cp_tip_tv1);
			ImageView passportClose = (ImageView) passportLayout.findViewById(R.id.cp_bind_que_btn);// 护照扫描提示x
			// The hint dialog opens during layout, before setContentView, on the first activity of
			// the process only.
			if (showHintOnStart) {
				showHintDialog("");
				showHintOnStart = false;
			}
			passportLayout.setVisibility(View.GONE);
			passportClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showHintDialog("");
				}
			});

			// 绑定布局
			rootLayout.addView(previewContainer, layoutParamsForPreview);
			rootLayout.addView(cameraContainer);
			rootLayout.addView(passportLayout);
			rootLayout.addView(autoCaptureBtn);
		}
		setContentView(rootLayout);
	}

	/**
	 * Shows the tips dialog sized to the full display. An empty or null msg keeps the text from
	 * the layout, which is how every caller here uses it.
	 */
	public void showHintDialog(String msg) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		final Dialog dialog = new Dialog(CtripCardScanActivity.this, R.style.upload_photo_dialog_style);
		dialog.setContentView(R.layout.myctrip_local_image_tips_dialog);
		// 设置DIALOG的内容
		final TextView confirm_btn = (TextView) dialog.findViewById(R.id.cp_bind_tips_okButton);
		final TextView text_desc = (TextView) dialog.findViewById(R.id.cp_bind_tips_msgTV);
		if (!StringUtil.emptyOrNull(msg)) {
			text_desc.setText(msg);
		}
		// The confirm button and a touch outside both only dismiss the dialog. Neither changes any
		// scan state.
		confirm_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});/** 设置确定按钮点击时的事件 */
		// 然后设置其大小
		dialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
		dialog.getWindow().getAttributes().height = displayMetrics.heightPixels;
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);

	}

	/**
	 * Runs for every preview frame. It converts the NV21 frame to a bitmap, crops and scales the
	 * guide area, saves both images and runs the native recogniser on the raw frame bytes for the
	 * current card type.
	 */
	private class PreviewFrameListener implements PreviewCallback {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// The first frame after start or after a success marks the start of the scan timing.
			if (frameCount == 0) {
				scanStartTime = System.currentTimeMillis();
			}
			frameCount++;

			// Compressing to JPEG at quality 100 and decoding again is how the NV21 buffer becomes
			// a Bitmap. Only the saved images use it; recognition reads the raw data.
			YuvImage image = new YuvImage(data, ImageFormat.NV21, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, null);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
			if (image.compressToJpeg(new Rect(0, 0, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight), 100, outputStream)) {
				byte[] bytes = outputStream.toByteArray();
				Bitmap originBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

				// original.jpg is overwritten by every frame, so it always holds the most recent
				// frame.
				String path = getFilesDir() + File.separator + "CardScan" + File.separator;
				File cardFile = new File(path);
				if (!cardFile.exists()) {
					cardFile.mkdirs();
				}
				CTUtil.trimShareFile(cardFile);
				File file = new File(cardFile, "original.jpg");
				CTUtil.saveMyBitmap(file.getAbsolutePath(), originBitmap);
				ArrayList<String> scanList = new ArrayList<String>();
				scanList.add(file.getAbsolutePath());
				// Frames with an empty buffer are still saved above but skip recognition.
				if (data.length != 0) {
					String resultStr = "";
					if (cardType == 0) {// 身份证
						// The framing rectangle is in preview-frame coordinates, so it can be used
						// both to crop the decoded bitmap and as the region given to the native
						// recogniser.
						Rect guideRect = guideFrameHelper.getFramingRect(cardType);
						Bitmap bitmap = Bitmap.createBitmap(originBitmap, guideRect.left, guideRect.top, guideRect.width(), guideRect.height());
						bitmap = scaleToGuide(bitmap);
						File cropFile = new File(path);
						if (!cropFile.exists()) {
							cropFile.mkdirs();
						}
						CTUtil.trimShareFile(cropFile);
						File cropImgFile = new File(cropFile, "scan_area.jpg");
						CTUtil.saveMyBitmap(cropImgFile.getAbsolutePath(), bitmap);
						scanList.add(cropImgFile.getAbsolutePath());
						// The full frame is recycled after cropping and is no longer used. The
						// crop has already been scaled to its own bitmap by scaleToGuide.
						originBitmap.recycle();
						// The recogniser reads the guide region of the raw NV21 buffer.
						// handleIdCardResult accepts only an 18-character string.
						resultStr = LibScanIDCard.scanByteIDCard(data, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, guideRect.left, guideRect.top, guideRect.width(), guideRect.height(), 0);
						LogUtil.d("cardscan idcard resultStr:" + resultStr);
						handleIdCardResult(resultStr, bitmap, scanList);
					} else if (cardType == 1) {// 护照
						// A null framing rectangle for passports skips recognition for this frame.
						Rect guideRect = guideFrameHelper.getFramingRect(cardType);
						if (guideRect != null) {
							Bitmap bitmap = Bitmap.createBitmap(originBitmap, guideRect.left, guideRect.top, guideRect.width(), guideRect.height());
							bitmap = scaleToGuide(bitmap);
							File cropFile = new File(path);
							if (!cropFile.exists()) {
								cropFile.mkdirs();
							}
							CTUtil.trimShareFile(cropFile);
							File cropImgFile = new File(cropFile, "scan_area.jpg");
							CTUtil.saveMyBitmap(cropImgFile.getAbsolutePath(), bitmap);
							scanList.add(cropImgFile.getAbsolutePath());
							originBitmap.recycle();
							// handlePassportResult accepts only an 88-character string, the two
							// 44-character lines of the machine-readable zone.
							resultStr = LibScanPassport.scanByte(data, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, guideRect.left, guideRect.top, guideRect.width(), guideRect.height());
							LogUtil.d("cardscan passport resultStr:" + resultStr);
							handlePassportResult(resultStr, bitmap, scanList);
						}
					}

				}
			}

		}
	}

	/**
	 * Receives the manual shutter photo. It always finishes the activity, and completes the result
	 * only when the JPEG bytes decode.
	 */
	private class PictureTakenListener implements PictureCallback {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			if (mCardScanner != null) {
				mCardScanner.pauseScanning(); // to allow the user to review the
												// image, and to stop processing
												// the live image.
			}
			// short vibration to signify picture was captured,
			try {
				Vibrator vibrator = ((Vibrator) getSystemService(CardIOActivity.VIBRATOR_SERVICE));
				vibrator.vibrate(vibratePattern, -1);
			} catch (SecurityException e) {
				LogUtil.e("card.io", "Could not activate vibration feedback. " + "Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
			} catch (Exception e) {
				LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
			}
			Bitmap bmp = null;
			// If data is null or cannot be decoded, resultStatus is left unchanged, so onDestroy
			// reports whatever status was already set.
			if (data != null) {
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
			if (bmp != null) {
				String path = getFilesDir() + File.separator + "CardScan" + File.separator;
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				CTUtil.trimShareFile(file);
				File imgFile = new File(file, "originalCard.jpg");
				CTUtil.saveMyBitmap(imgFile.getAbsolutePath(), bmp);
				ArrayList<String> scanList = new ArrayList<String>();
				scanList.add(imgFile.getAbsolutePath());

				// A plain CTScanResultModel with only the photo path is returned. Nothing is
				// recognised from a manual shot.
				scanResultModel = new CTScanResultModel();
				scanResultModel.setBmpPathList(scanList);
				resultStatus = CTScanResultStatus.COMPLETE;
			}
			finish();// 关闭，返回上一个页面
		}
	}

	/**
	 * Scales the bitmap to a fixed size per card type, 407×100 for identity cards and 700×131 for
	 * passports, ignoring aspect ratio. For example, an 814×200 crop scales by 0.5 on both axes.
	 * Any other cardType reuses the previous size.
	 */
	public Bitmap scaleToGuide(Bitmap bmp) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		if (cardType == 0) {
			guideWidth = 407;
			guideHeight = 100;
		} else if (cardType == 1) {
			guideWidth = 700;
			guideHeight = 131;
		}
		// 缩放图片的尺寸
		float scaleWidth = (float) guideWidth / bmpWidth;
		float scaleHeight = (float) guideHeight / bmpHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 产生缩放后的Bitmap对象
		Bitmap resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
		// 不再需要Bitmap对象时，调用
		bmp.recycle();
		// The input bitmap is recycled above, so callers must only use the returned bitmap.
		return resizeBitmap;
	}

	/**
	 * Accepts the recogniser's string only if it has 18 characters and CardRectHelper's parse
	 * reports it valid. On success it saves a padded crop of the number, logs timings, builds the
	 * result and finishes. Any other input leaves scanning running.
	 */
	private void handleIdCardResult(String idNo, Bitmap bitmap, ArrayList<String> scanList) {
		if (idNo != null && idNo.length() == 18) {
			// numberRegion is read in the coordinates of the scaled crop, so the bitmap passed in
			// must already have gone through scaleToGuide.
			IdCardInfo scanData = guideFrameHelper.parseIdCard(idNo);
			scanData.idCardNumber = idNo;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			LogUtil.d("scan left : ", "" + scanData.numberRegion.left);
			LogUtil.d("scan top : ", "" + scanData.numberRegion.top);
			LogUtil.d("scan right : ", "" + scanData.numberRegion.right);
			LogUtil.d("scan bottom : ", "" + scanData.numberRegion.bottom);
			LogUtil.d("scan width :", "" + width);
			LogUtil.d("scan height :", "" + height);
			// An invalid parse falls through silently, and the next preview frame simply tries
			// again.
			if (scanData.isValid()) {
				frameCount = 0;
				if (mCardScanner != null) {
					mCardScanner.pauseScanning();
				}

				// short vibration to signify scan complete,
				try {
					Vibrator vibrator = ((Vibrator) getSystemService(CardIOActivity.VIBRATOR_SERVICE));
					vibrator.vibrate(vibratePattern, -1);
				} catch (SecurityException e) {
					LogUtil.e("card.io", "Could not activate vibration feedback. " + "Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
				} catch (Exception e) {
					LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
				}

				// The number region is widened by 12 px left and right and 8 px up and down, then
				// clamped inside the bitmap. For example, left 5 and right 400 in a 407-wide crop
				// give left 0, right 406 and w 407.
				int left = scanData.numberRegion.left - 12 < 0 ? 0 : scanData.numberRegion.left - 12;
				int top = scanData.numberRegion.top - 8 < 0 ? 0 : scanData.numberRegion.top - 8;
				int right = scanData.numberRegion.right + 12 > width - 1 ? width - 1 : scanData.numberRegion.right + 12;
				int bottom = scanData.numberRegion.bottom + 8 > height - 1 ? height - 1 : scanData.numberRegion.bottom + 8;
				int w = right - left + 1;
				int h = bottom - top + 1;
				// cropAndSave also rescales the number image so its height becomes 30 dp.
				String idNumberPath = cropAndSave(bitmap, "idcard_no.jpg", left, top, w, h);

				if (scanList != null) {
					scanList.add(idNumberPath);
				}
				// The path list ends up in the order: original frame, guide crop, number crop.
				scanData.picturePaths = scanList;
				// take_time runs from the last guide layout and scan_take_time from the first
				// frame of this session, both in milliseconds.
				long currentDate = System.currentTimeMillis();
				Map<String, String> logMap = new HashMap<String, String>();
				logMap.put("take_time", (currentDate - guideShownTime) + "毫秒");
				logMap.put("scan_take_time", (currentDate - scanStartTime) + "毫秒");
				CtripActionLogUtil.logTrace("o_idcard_scan_take_time", logMap);
				LogUtil.d("card_scan", "耗费:" + (currentDate - guideShownTime) + "毫秒");
				scanResultModel = buildIdCardResult(scanData);
				// 这里需要有返回结果
				resultStatus = CTScanResultStatus.COMPLETE;
				// Status is set before finish, so onDestroy delivers the model.
				finish();
			}
		}
	}

	/**
	 * Accepts only an 88-character machine-readable zone. It crops surname, given-name and number
	 * regions without padding, and completes the scan if the parse is valid or the activity is in
	 * cruise mode.
	 */
	private void handlePassportResult(String resultStr, Bitmap bitmap, ArrayList<String> scanList) {
		if (resultStr != null && resultStr.length() == 88) {
			// The three regions are in the coordinates of the scaled 700×131 crop.
			PassportInfo scanData = guideFrameHelper.parsePassport(resultStr);

			scanData.mrz = resultStr;
			// save bitmaps
			String surnamePath = cropAndSave(bitmap, "surname.jpg", scanData.surnameRegion.left, scanData.surnameRegion.top, scanData.surnameRegion.right - scanData.surnameRegion.left + 1, scanData.surnameRegion.bottom
					- scanData.surnameRegion.top + 1);

			// The crop width and height are inclusive: right - left + 1 and bottom - top + 1.
			String givenNamePath = cropAndSave(bitmap, "given_name.jpg", scanData.givenNamesRegion.left, scanData.givenNamesRegion.top, scanData.givenNamesRegion.right - scanData.givenNamesRegion.left + 1,
					scanData.givenNamesRegion.bottom - scanData.givenNamesRegion.top + 1);

			String passportNoPath = cropAndSave(bitmap, "passport_no.jpg", scanData.numberRegion.left, scanData.numberRegion.top, scanData.numberRegion.right - scanData.numberRegion.left + 1,
					scanData.numberRegion.bottom - scanData.numberRegion.top + 1);
			if (scanList != null) {
				scanList.add(surnamePath);
				scanList.add(givenNamePath);
				scanList.add(passportNoPath);
			}
			scanData.picturePaths = scanList;

			// Cruise mode completes even when the parse is not valid, so the photos are returned
			// whatever the parsed data holds.
			if (!scanData.isValid() && scannerUi != CTScannerUI.FOR_CRUISE) {
				return;
			}

			// The rest mirrors the identity-card success path: reset the frame count, pause,
			// vibrate, log timings, build the model and finish.
			frameCount = 0;
			if (mCardScanner != null) {
				mCardScanner.pauseScanning();
			}

			// short vibration to signify scan complete,
			try {
				Vibrator vibrator = ((Vibrator) getSystemService(CardIOActivity.VIBRATOR_SERVICE));
				vibrator.vibrate(vibratePattern, -1);
			} catch (SecurityException e) {
				LogUtil.e("card.io", "Could not activate vibration feedback. " + "Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
			} catch (Exception e) {
				LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
			}
			long currentDate = System.currentTimeMillis();
			Map<String, String> logMap = new HashMap<String, String>();
			logMap.put("take_time", (currentDate - guideShownTime) + "毫秒");
			logMap.put("scan_take_time", (currentDate - scanStartTime) + "毫秒");
			CtripActionLogUtil.logTrace("o_card_scan_take_time", logMap);
			LogUtil.d("card_scan", "耗费:" + (currentDate - guideShownTime) + "毫秒");
			scanResultModel = buildPassportResult(scanData);
			resultStatus = CTScanResultStatus.COMPLETE;

			// A visible shutter means cruise photo mode, where the toast tells the user the scan
			// captured the card by itself.
			if (autoCaptureBtn.getVisibility() == View.VISIBLE) {
				CommonUtil.showToast("已为您自动拍摄");
			}
			finish();
		}
	}

	/**
	 * Handles the two steps of the album flow. Code 100 returns the picked image, which goes to
	 * CardScanLocalSelActivity for cropping. Code 101 returns that activity's recognised string
	 * and image paths, which go through the same handlers as live frames.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
			Uri fileUri = data.getData();
			// The content Uri is turned into a file path before it is handed on as the ImagePath
			// extra.
			String selectedImgPath = UriPathUtil.getPath(this, fileUri);
			Intent openActivityOptionsIntent = new Intent(this, CardScanLocalSelActivity.class);
			Bundle b = new Bundle();
			b.putInt("CardType", cardType);
			b.putString("ImagePath", selectedImgPath);
			openActivityOptionsIntent.putExtras(b);
			startActivityForResult(openActivityOptionsIntent, 101);
		} else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
			try {
				Bundle extras = data.getExtras();
				String idFrom = extras.getString("ResultStr");
				String localOriginPath = extras.getString("LocalOriginalUrl");
				String cropSavePath = extras.getString("LocalUrl");
				ArrayList<String> scanList = new ArrayList<String>();
				scanList.add(localOriginPath);
				scanList.add(cropSavePath);
				// The crop is decoded from disk and scaled to the guide size, so the region
				// coordinates from the parse match as they do for live frames.
				Bitmap cropBitmap = BitmapFactory.decodeFile(cropSavePath);
				cropBitmap = scaleToGuide(cropBitmap);
				// cardType is read when the result arrives, so it is the tab that was selected
				// when the album was opened, unless it was changed in between.
				if (cardType == 0) {
					handleIdCardResult(idFrom, cropBitmap, scanList);
				} else if (cardType == 1) {
					handlePassportResult(idFrom, cropBitmap, scanList);
				}
			} catch (Exception e) {
				// Any failure while reading extras or decoding is only printed. The activity stays
				// open on the paused camera.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (permissions != null && permissions.length > 0) {
			for (int i = 0; i < permissions.length; i++) {
				// Only a granted storage permission for request code 10 opens the album here.
				// Everything else goes to the dispatcher's handling in the superclass.
				if (requestCode == 10 && permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					launchAlbumPicker();
					return;
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Downscales a bitmap so its full-quality JPEG is about maxKilobytes. Because the size is in
	 * whole kilobytes by integer division, 81,000 bytes counts as 79 KB and is not scaled. A 320
	 * KB image with an 80 KB limit gives rate 4, so both sides are divided by 2 and the pixel
	 * count drops to a quarter.
	 */
	private Bitmap compressToLimit(Bitmap bitmap, Double maxKilobytes) {
		if (bitmap != null) {
			double rate = 1d;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int len = baos.toByteArray().length;
			// len / 1024 is integer division, done before widening to double.
			double length = len / 1024;
			if (length > maxKilobytes) {
				rate = length / maxKilobytes;
				// Each side is divided by the square root of the rate because the JPEG size is
				// taken to grow with the pixel area.
				double w = bitmap.getWidth() / Math.sqrt(rate);
				double h = bitmap.getHeight() / Math.sqrt(rate);
				bitmap = scaleBitmap(bitmap, w, h);
			}
		}
		return bitmap;
	}

	/**
	 * 缩放图片
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double targetWidth, double targetHeight) {
		// Scales independently on each axis to the requested size. A fractional target like 519.6
		// is truncated when the bitmap is created.
		float width = origin.getWidth();
		float height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
		return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
	}

	/**
	 * Crops a region, scales it so its height becomes 30 dp in pixels, saves it under fileName in
	 * the CardScan folder and returns the absolute path. With negative inputs or a null source it
	 * saves nothing and returns an empty path.
	 */
	private String cropAndSave(Bitmap source, String fileName, int idcardLeft, int idcardTop, int w, int h) {
		String path = "";
		if (source == null || idcardLeft < 0 || idcardTop < 0 || w < 0 || h < 0) {
			return path;
		}

		Bitmap cropped = Bitmap.createBitmap(source, idcardLeft, idcardTop, w, h);// 对图片进行截取
		// Both axes use the same factor, so the aspect ratio is kept. For a 60 px high region on a
		// device where 30 dp is 90 px, the factor is 1.5.
		float density = (float) DeviceInfoUtil.getPixelFromDip(30.0F) / h;
		// 缩放比例
		float scale = density;
		// 产生reSize后的Bitmap对象
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap resizeBmp = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true);
		cropped = resizeBmp;
		// open a file
		String resultPath = getFilesDir() + File.separator + "CardScan" + File.separator;
		File resultFile = new File(resultPath);
		if (!resultFile.exists()) {
			resultFile.mkdirs();
		}
		// The folder is trimmed before each write. Files from earlier in the same scan may be
		// affected depending on CTUtil's trimming.
		CTUtil.trimShareFile(resultFile);
		File idcardFile = new File(resultFile, fileName);
		path = idcardFile.getAbsolutePath();
		CTUtil.saveMyBitmap(path, cropped);
		return path;
	}

	/**
	 * Copies the number, birth date and image paths into an identity-card model. A null input
	 * yields a model with no fields set.
	 */
	private CTScanIDCardResultModel buildIdCardResult(IdCardInfo scanData) {
		CTScanIDCardResultModel result = new CTScanIDCardResultModel();
		if (scanData != null) {
			result.setScanResultStr(scanData.idCardNumber);
			result.setBmpPathList(scanData.picturePaths);
			result.setCardType(CTScanCardType.IDCARD);
			result.setScanResultStr(scanData.idCardNumber);
			result.setBirthday(scanData.birthDate);
			result.setIdCardNo(scanData.idCardNumber);

		}
		return result;
	}

	/**
	 * For every passport it sets paths, card type and the raw zone. Personal fields are filled
	 * only when the issuing country is CHN.
	 */
	private CTScanPassportResultModel buildPassportResult(PassportInfo scanData) {
		CTScanPassportResultModel result = new CTScanPassportResultModel();
		if (scanData != null) {
			result.setBmpPathList(scanData.picturePaths);
			result.setCardType(CTScanCardType.PASSPORT);
			result.setScanResultStr(scanData.mrz);
			if (!StringUtil.emptyOrNull(scanData.issuingCountry) && "CHN".equalsIgnoreCase(scanData.issuingCountry)) {
				result.setGender(scanData.sex);
				result.setBirthday(scanData.birthDate);

				// fullName is split on "/", so a value like "AAA/BBB" gives surname AAA and given
				// name BBB. A value without "/" gives only a surname.
				String surnameAndGivenname = scanData.fullName;

				if (!StringUtil.emptyOrNull(surnameAndGivenname)) {
					String[] names = surnameAndGivenname.split("/");
					String surname = "";
					String givenname = "";
					if (names.length > 0) {
						surname = names[0];
						if (names.length > 1) {
							givenname = names[1];
						}
					}
					result.setSurname(surname);
					result.setGivenname(givenname);
				}

				result.setPassportNO(scanData.passportNumber);
				result.setCountry3Code(scanData.issuingCountry);

				String line1 = scanData.mrz.substring(0, 44);
				String line2 = scanData.mrz.substring(44);

				String[] gns = line1.split("<<");
				String originalSN = gns[0].substring(5);
				String originalGN = gns[1];

				String pNo = line2.substring(0, 9);

				result.setInvalidDay(line2.substring(21, 27));
				result.setOriginalSN(originalSN);
				result.setOriginalGN(originalGN);
				result.setOriginalPNo(pNo);
			}

		}
		return result;
	}

	/**
	 * Counts down 30 s from start() in 1 s ticks. Ticks do nothing, and only the end of the
	 * countdown calls onScanTimeout.
	 */
	class TimeoutTimer extends CountDownTimer {
		public TimeoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			onScanTimeout("timeout_dialog");
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	private TimeoutTimer timeoutTimer;

	private void onScanTimeout(String callbackTag) {
	}

	/**
	 * Part of CtripCustomerFragmentCallBack. This activity supplies no custom view for any tag.
	 */
	@Override
	public View getCustomerView(String tag) {
		return null;
	}

	/**
	 * Any key press, not only back, marks the result as cancelled before default handling.
	 * onDestroy reports the cancel if the activity then finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		resultStatus = CTScanResultStatus.CANCEL;
		return super.onKeyDown(keyCode, event);
	}

	/*****************
	 * 本地相册选择
	 *****************/
	private PermissionListener permissionListener = new PermissionListener() {
		// A grant for request code 10 opens the album picker. Denials and errors do nothing, so
		// the camera keeps running.
		@Override
		public void onPermissionsGranted(int requestCode, int[] grantResults, String... permission) {
			if (requestCode == 10) {
				launchAlbumPicker();
			}
		}

		@Override
		public void onPermissionsDenied(int requestCode, int[] grantResults, String... permission) {

		}

		// When a rationale would be shown, the permissions are requested again directly through
		// the dispatcher.
		@Override
		public void onShowRequestPermissionRationale(int requestCode, boolean granted, String... permission) {
			if (permission != null && permission.length > 0) {
				PermissionsDispatcher.requestPermissions(CtripCardScanActivity.this, requestCode, permission);
			}
		}

		@Override
		public void onPermissionsError(int requestCode, int[] grantResults, String message, String... permission) {

		}

	};

	/**
	 * Pauses the camera before leaving for the picker. The pick result arrives in onActivityResult
	 * with request code 100.
	 */
	private void launchAlbumPicker() {
		if (mCardScanner != null) {
			mCardScanner.pauseScanning();// 对相机暂停
		}

		startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
	}

	/**
	 * Disables clicks on the view for 3 s. The Handler is bound to the calling thread's looper, so
	 * this must be called from a thread with a looper, such as the UI thread used by click
	 * listeners.
	 */
	public static void disabledView(final View view) {
		view.setClickable(false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				view.setClickable(true);
			}
		}, 3000);
	}
}
