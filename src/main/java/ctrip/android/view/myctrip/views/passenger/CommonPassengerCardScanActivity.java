/*
 * Runs a camera scanner for ID cards (cardType 0) and passports (cardType 1) on top of card.io's
 * CardIOActivity, with its own preview, overlay, control bar and tips panel. Camera frames reach
 * ScanPreviewCallback, which crops each one to the rectangle from CardRectHelper, saves the crop
 * under the CardScan folder and passes the raw bytes to a native recognizer. An 18-character ID
 * number or an 88-character passport MRZ is then parsed, resized, cut into field images and
 * returned through setResultAndFinish. A gallery path asks for storage permission, picks an image,
 * sends it to CardScanLocalSelActivity and feeds that result into onScanResult, which repeats the
 * same steps. cardType is shared state that the type selector changes and every path reads, and
 * onCreate must create mCardScanner before setPreviewLayout reads its preview size.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.Manifest;
import android.app.Dialog;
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
import android.os.Bundle;

import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.views.passenger.util.UriPathUtil;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.business.share.util.CTUtil;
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
import java.util.ArrayList;
import java.util.HashMap;

public final class CommonPassengerCardScanActivity extends CardIOActivity
{
	private static final String TAG = CommonPassengerCardScanActivity.class.getSimpleName();
	private static int codeSeed = 13274384;
	/**
	 * Post-increment hands out the old value, so the four modes are consecutive ints: MODE_IDCARD
	 * gets the seed, MODE_PASSPORT the seed plus one, and so on.
	 */
	public static final int MODE_IDCARD = codeSeed++;
	public static final int MODE_PASSPORT = codeSeed++;
	public static final int MODE_SELECT = codeSeed++;
	public static final int MODE_MANUAL = codeSeed++;

	/**
	 * Vibrator.vibrate reads this as alternating off and on times in milliseconds: no delay, buzz
	 * 70 ms, pause 10 ms, buzz 40 ms. Every caller passes repeat index -1, so the pattern plays
	 * once.
	 */
	private static final long[] vibratePattern = { 0, 70, 10, 40 };

	private static int allocationCount = 10;
	/**
	 * Takes the counter's current value, 10, and leaves allocationCount at 11.
	 */
	private static final int firstAllocation = allocationCount++;

	/**
	 * Registered with mCardScanner in onCreate; it receives raw NV21 preview frames and does the
	 * ID-card and passport recognition.
	 */
	public ScanPreviewCallback previewCallback;
	private int passengerId;
	/**
	 * 0 means ID card and 1 means passport. It starts from the "CardType" extra and changes when
	 * the user taps the selector. setDeviceDegrees treats any value other than 1 as an ID card,
	 * while the preview callback acts only on 0 or 1.
	 */
	private int cardType;
	/**
	 * When true, the ID-card option in the type selector is hidden.
	 */
	private boolean idCardShow;
	private boolean finished = false;
	private CardRectHelper guideHelper;
	private CameraPreviewView previewView;
	private RelativeLayout rootLayout;
	private PassengerOverlayView overlayView;
	private RelativeLayout controlsLayout;
	private TextView statusText;
	/**
	 * Counts frames since the last successful recognition. When it is 0, the next frame records
	 * scanStartTime, so resetting it to 0 on success restarts the timing.
	 */
	private int frameCount;
	private long scanStartTime;
	private RelativeLayout tipsLayout;
	private TextView idCardText;
	private TextView passportText;
	private ImageView idCardImage;
	private ImageView passportImage;
	private TextView tipsText;
	/**
	 * Set each time setDeviceDegrees places a guide. Together with scanStartTime it gives the two
	 * durations logged after a successful scan.
	 */
	private long startTime;
	private final float guideWidthRatio = 0.625f;// 卡面宽占屏幕宽度
	/**
	 * Target OCR bitmap size. resizeForOcr overwrites both values per card type, and these
	 * defaults equal the passport values.
	 */
	private int guideWidth = 700;
	private int guideHeight = 131;
	/**
	 * Static, so it keeps its value for the life of the process: the tips dialog opens by itself
	 * only the first time a layout is built.
	 */
	private static boolean tipsShown = true;

	/**
	 * Request code 10 is the storage-permission request made by the gallery button; only that code
	 * leads to the gallery picker.
	 */
	private PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onPermissionsGranted(int code, int[] grantResults, String... permissions) {
			if (code == 10) {
				pickImageFromGallery();
			}
		}

		@Override
		public void onPermissionsDenied(int code, int[] grantResults, String... permissions) {
		}

		@Override
		public void onShowRequestPermissionRationale(int code, boolean showRationale, String... permissions) {
			// When a rationale is due, the same permissions are requested again at once under the
			// same code, without showing an explanation first.
			if (permissions != null && permissions.length > 0) {
				PermissionsDispatcher.requestPermissions(CommonPassengerCardScanActivity.this, code, permissions);
			}
		}

		@Override
		public void onPermissionsError(int errorCode, int[] grantResults, String msg, String... permissions) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		PageCode = "a_card_scan";
		LogUtil.d(TAG, "onCreate() ================================================================");

		// The counter is inherited and is only logged here. A value other than 1 means more than
		// one instance of this screen has been created.
		numActivityAllocations++;
		if (numActivityAllocations != 1)
		{
			LogUtil.d(TAG, String.format("INTERNAL WARNING: There are %d (not 1) CommonPassengerCardScanActivity allocations!", numActivityAllocations));
		}

		Intent intent = getIntent();
		passengerId = intent.getIntExtra("PassengerID", 0);
		cardType = intent.getIntExtra("CardType", 0);
		idCardShow = intent.getBooleanExtra("IDCardShow", false);
		passengerId = intent.getIntExtra("PassengerID", 0);
		LocalizedStrings.setLanguage(intent);				
		// A non-null message means card.io's check of this activity's manifest declaration failed.
		// Throwing stops the screen from starting at all.
		String error = Util.manifestHasConfigChange(getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY), this.getClass());
		if (error != null)
		{
			throw new RuntimeException(error);
		}

		// The no-camera extra skips the hardware checks and all camera setup below by setting the
		// manual-entry flag.
		if (intent.getBooleanExtra("io.card.payment.noCamera", false))
		{
			LogUtil.d("card.io", "EXTRA_NO_CAMERA set to true. Skipping camera.");
			manualEntryFallbackOrForced = true;
		}
		else
		{
			try
			{
				// Missing hardware support and a failed camera connection both end in the
				// manual-entry flag rather than an exception. Other exceptions go to the base
				// class's general handler.
				if (!Util.hardwareSupported())
				{
					StringKey errorKey = StringKey.ERROR_NO_DEVICE_SUPPORT;
					String errorStr = LocalizedStrings.getString(errorKey);
					LogUtil.e("card.io", errorKey + ": " + errorStr);
					manualEntryFallbackOrForced = true;
				}
			}
			catch (CameraUnavailableException e)
			{
				StringKey errorKey = StringKey.ERROR_CAMERA_CONNECT_FAIL;
				String errorStr = LocalizedStrings.getString(errorKey);
				LogUtil.e("card.io", errorKey + ": " + errorStr);
				manualEntryFallbackOrForced = true;
			}
			catch (Exception e)
			{
				handleGeneralExceptionError(e);
			}

		}

		if (!manualEntryFallbackOrForced)
		{
			try
			{
				mGuideFrame = new Rect();
				// Frame orientation is fixed at 3. onFirstFrame sets it again and compares it with
				// the value the scanner reports.
				mFrameOrientation = 3;

				// The camera-bypass test scanner may only be loaded by one package name. Any other
				// package throws, and the catch below routes that to handleGeneralExceptionError.
				if (intent.getBooleanExtra("io.card.payment.cameraBypassTestMode", false))
				{
					if (!getPackageName().contentEquals("io.card.development"))
					{
						LogUtil.e(TAG, getPackageName() + " is not correct");
						throw new IllegalStateException("illegal access of private extra");
					}
					mCardScanner = (CardScanner) Class.forName("io.card.payment.CardScannerTester").getConstructor(new Class[] { this.getClass(), int.class })
							.newInstance(new Object[] { this, mFrameOrientation });
				}
				else
				{
					mCardScanner = new CardScanner(this, mFrameOrientation);
				}
				WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point screenResolution = new Point();
				display.getSize(screenResolution);
				// The same screen size goes to the scanner and to guideHelper. guideHelper is also
				// given the camera resolution, read after prepareScanner, and later computes the
				// guide and crop rectangles from these values.
				mCardScanner.setScreenResolution(screenResolution);
				mCardScanner.prepareScanner();
				previewCallback = new ScanPreviewCallback();
				mCardScanner.setPreviewCallback(previewCallback);
				guideHelper = new CardRectHelper();
				guideHelper.setDisplaySize(screenResolution);
				guideHelper.setCameraResolution(mCardScanner.getCameraResolution());
				// Must run after mCardScanner exists, because the layout reads its preview width
				// and height and the flash toggle calls into it.
				setPreviewLayout();
			}
			catch (Exception e)
			{
				handleGeneralExceptionError(e);
			}

		}
		// With no usable camera and manual entry turned off, there is nothing to show, so the
		// screen ends at once with result code 111.
		if (manualEntryFallbackOrForced && suppressManualEntry)
		{
			LogUtil.d("card.io", "Camera not available and manual entry suppressed.");
			setResultAndFinish(111, null);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Drops the scanner's reference to its last detected bitmap while the screen is in the
		// background.
		mCardScanner.detectedBitmap = null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		LogUtil.d(TAG, "onDestroy()");
		overlayView = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		LogUtil.d(TAG, "CommonPassengerCardScanActivity.onBackPressed()");
		// If the overlay says the preview can restart, for example after a card is shown, Back
		// resumes scanning instead of leaving. Otherwise the screen closes only when a scanner was
		// created.
		if (!manualEntryFallbackOrForced && overlayView.canRestartPreview())
		{
			try
			{
				restartPreview();
			}
			catch (RuntimeException e)
			{
				LogUtil.e(TAG, "*** could not return to preview: " + e);
			}
		}
		else
		{
			if (mCardScanner != null)
			{
				super.onBackPressed();
			}
		}
	}

	//==========================================================================

	protected void onFirstFrame(int temFrameOrientation)
	{
		LogUtil.d(TAG, "mFirstPreviewFrame");
		SurfaceView surfaceView = previewView.getSurfaceView();
		if (overlayView != null)
		{
			overlayView.setGuideRect(new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom()));
		}
		mFrameOrientation = 3;
		setDeviceDegrees(270);
		if (temFrameOrientation != mFrameOrientation)
		{
			LogUtil.e("card.io", "the orientation of the scanner doesn't match the orientation of the activity");
		}
		// Hands the overlay a newly built DetectionInfo, so it starts from that detection state.
		onEdgeUpdate(new DetectionInfo());
	}

	protected void onEdgeUpdate(DetectionInfo detectionInfo)
	{
		// Show outline of card
		overlayView.updateDetection(detectionInfo);
	}

	/**
	 * card.io's own detection path: it vibrates, pauses scanning and shows the card. If a bitmap
	 * came with it, the bitmap is shrunk toward 80 KB and saved as card.jpg in the CardScan
	 * folder.
	 */
	protected void onCardDetected(Bitmap detectedBitmap, DetectionInfo detectionInfo)
	{
		LogUtil.d(TAG, "processDetections");
		if (statusText != null)
		{
			statusText.setVisibility(View.GONE);
		}
		try
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(vibratePattern, -1);
		}
		catch(SecurityException e)
		{
			LogUtil.e("card.io", "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
		}
		catch (Exception e)
		{
			LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
		}
		mCardScanner.pauseScanning();
		mDetectedCard = detectionInfo.creditCard();
		overlayView.showDetectedCard(mDetectedCard);
		if (detectedBitmap != null)
		{
			Bitmap bmp = compressBitmap(detectedBitmap, 80.0);
			File folder = getCardScanFolder();
			CTUtil.trimShareFile(folder);
			File file = new File(folder, "card.jpg");
			String imagePath = file.getAbsolutePath();
			CTUtil.saveMyBitmap(imagePath, bmp);
			overlayView.showCapturedImage(bmp);
		}
	}

	/**
	 * Clears the detected card and resumes scanning on the preview surface. The return value is
	 * whatever the scanner reports.
	 */
	protected boolean restartPreview()
	{
		LogUtil.d(TAG, "restartPreview()");
		mDetectedCard = null;
		assert previewView != null;
		return mCardScanner.resumeScanning(previewView.getSurfaceHolder());
	}
	
	//==========================================================================

	protected void setDeviceDegrees(int temFrameOrientation)
	{
		float heightRatio;
		if(cardType == 1)
		{
			heightRatio = 0.70f;
			tipsText.setText("请将护照个人资料页底部条码置于上方框内， 且证件表面无反光");
		}
		else
		{
			heightRatio = 0.64f;
			tipsText.setText("请将身份证置于框内并尝试对齐边缘");
		}
		if (previewView.getSurfaceView() == null)
		{
			LogUtil.e("card.io", "surface view is null.. recovering... rotation might be weird.");
			return;
		}
		else
		{
			// The width ratio stays 0.625 for both card types; only the height ratio differs, so
			// switching type changes the guide's height.
			mGuideFrame = guideHelper.getGuideRect(guideWidthRatio, heightRatio);
			if (mGuideFrame != null)
			{
				overlayView.setGuideRect(mGuideFrame, temFrameOrientation);
				overlayView.invalidate();
				// Places the tips panel 20 pixels below the guide's bottom edge, since setY takes
				// pixels, and shows it only once a guide exists.
				tipsLayout.setY(mGuideFrame.bottom+20);
				tipsLayout.setVisibility(View.VISIBLE);
				tipsLayout.invalidate();
				startTime = System.currentTimeMillis();
			}
		}
	}

	void autoFocus()
	{
		mCardScanner.triggerAutoFocus(true);
	}

	//==========================================================================

	protected void setPreviewLayout()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int iconSize = Util.getPixelFromDip(dm, 50);

		// Root layout.
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootParams);

		// Scan and preview layout.
		FrameLayout scanLayout = new FrameLayout(this);
		RelativeLayout.LayoutParams scanParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
		scanParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The preview view is created with the scanner's preview size, so this can only run after
		// the scanner is prepared.
		previewView = new CameraPreviewView(this, null, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
		FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
				android.widget.FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
		previewView.setLayoutParams(previewParams);
		scanLayout.addView(previewView);
		// The overlay is given whether the device supports a torch; it sits above the preview
		// inside the same FrameLayout.
		overlayView = new PassengerOverlayView(this, null, Util.deviceSupportsTorch(this));
		scanLayout.addView(overlayView);

		controlsLayout = new RelativeLayout(this);
		controlsLayout.setId(R.id.bar_layout_id);
		RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		controlsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		controlsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		controlsLayout.setLayoutParams(controlsParams);
		// Back button.
		ImageView cancelButton = new ImageView(this);
		cancelButton.setId(R.id.btnBackCard);
		cancelButton.setBackgroundResource(R.drawable.card_scan_ico_back);
		RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		cancelParams.setMargins(Util.getPixelFromDip(dm, 10), 0, 0, 0);

		cancelButton.setLayoutParams(cancelParams);
		cancelButton.setClickable(true);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();

			}
		});

		CheckBox lightCheck = new CheckBox(this);
		lightCheck.setId(R.id.btnFlashCard);
		lightCheck.setButtonDrawable(R.drawable.card_flashlight_ico_selector);
		RelativeLayout.LayoutParams lightParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		lightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lightParams.setMargins(0, 0, Util.getPixelFromDip(dm, 10), 0);
		lightCheck.setLayoutParams(lightParams);
		lightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					mCardScanner.setFlashOn(true);
				}
				else
				{
					mCardScanner.setFlashOn(false);

				}

			}
		});

		ImageView imgSel = new ImageView(this);
		imgSel.setId(R.id.add_from_library);
		imgSel.setBackgroundResource(R.drawable.myctrip_card_scan_ico_photo);
		RelativeLayout.LayoutParams imgSelParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the gallery icon to the left of the flash checkbox, so the checkbox needs its id
		// before this rule is built.
		imgSelParams.addRule(RelativeLayout.LEFT_OF, lightCheck.getId());
		imgSelParams.setMargins(0, 0, Util.getPixelFromDip(dm, 10), 0);
		imgSel.setLayoutParams(imgSelParams);
		imgSel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (cardType == 0)
				{
					CtripActionLogUtil.logCode("c_album_click_idcard");
				}
				else
				{
					CtripActionLogUtil.logCode("c_album_click_passport");
				}

				// Request code 10 links this check to pickImageFromGallery, reached either through
				// permissionListener or through onRequestPermissionsResult.
				PermissionsDispatcher.checkPermissions(CommonPassengerCardScanActivity.this, 10, permissionListener, Manifest.permission.READ_EXTERNAL_STORAGE);
			}
		});

		LinearLayout cardTypeSel = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.myctrip_card_type_sel_layout, null);
		idCardText = (TextView) cardTypeSel.findViewById(R.id.scan_idcard_text);
		passportText = (TextView) cardTypeSel.findViewById(R.id.scan_passport_text);
		idCardImage = (ImageView) cardTypeSel.findViewById(R.id.scan_idcard_img);
		passportImage = (ImageView) cardTypeSel.findViewById(R.id.scan_passport_img);
		// The selector starts with the passport option highlighted and its indicator image shown.
		idCardText.setTextColor(Color.parseColor("#30FFFFFF"));
		passportText.setTextColor(Color.parseColor("#099FDE"));
		passportImage.setVisibility(View.VISIBLE);
		idCardImage.setVisibility(View.GONE);
		RelativeLayout idcardLayout = (RelativeLayout) cardTypeSel.findViewById(R.id.scan_idcard_sel);
		RelativeLayout passportLayout = (RelativeLayout) cardTypeSel.findViewById(R.id.scan_passport_sel);
		if (idCardShow)
		{
			idcardLayout.setVisibility(View.GONE);
		}
		else
		{
			idcardLayout.setVisibility(View.VISIBLE);
		}
		idcardLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Switching type also runs setDeviceDegrees, so the guide height, tip text and
				// tips position follow the new card type at once.
				cardType = 0;
				idCardText.setTextColor(Color.parseColor("#099FDE"));
				passportText.setTextColor(Color.parseColor("#30FFFFFF"));
				passportImage.setVisibility(View.GONE);
				idCardImage.setVisibility(View.VISIBLE);
				setDeviceDegrees(270);
			}  
		});
		passportLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cardType = 1;
				idCardText.setTextColor(Color.parseColor("#30FFFFFF"));
				passportText.setTextColor(Color.parseColor("#099FDE"));
				passportImage.setVisibility(View.VISIBLE);
				idCardImage.setVisibility(View.GONE);
				setDeviceDegrees(270);
			}
		});
		RelativeLayout.LayoutParams cardTypeSelParams = new RelativeLayout.LayoutParams(
				Util.getPixelFromDip(dm, 240), android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		cardTypeSelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		cardTypeSelParams.setMargins(0, Util.getPixelFromDip(dm, 40), 0, 0);
		cardTypeSel.setLayoutParams(cardTypeSelParams);

		controlsLayout.addView(cancelButton);
		controlsLayout.addView(lightCheck);
		controlsLayout.addView(imgSel);
		controlsLayout.addView(cardTypeSel);

		tipsLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.myctrip_local_image_tips_layout, null);
		RelativeLayout.LayoutParams tipsLparam = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		tipsLparam.addRule(RelativeLayout.RIGHT_OF);
		tipsLayout.setLayoutParams(tipsLparam);
		tipsText = (TextView) tipsLayout.findViewById(R.id.cp_tip_tv1);
		ImageView queImg = (ImageView) tipsLayout.findViewById(R.id.cp_bind_que_btn);
		// Runs once per process thanks to the static flag. An empty tip keeps the dialog layout's
		// own message.
		if (tipsShown)
		{
			showTipDialog("");
			tipsShown = false;
		}
		// Kept hidden until setDeviceDegrees has a guide rectangle to place it under.
		tipsLayout.setVisibility(View.GONE);
		queImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showTipDialog("");
			}
		});

		// add scan & preview to root layout.
		rootLayout.addView(scanLayout, scanParams);
		rootLayout.addView(controlsLayout);
		rootLayout.addView(tipsLayout);

		setContentView(rootLayout);
	}

	/**
	 * A null or empty tip leaves the layout's default message in place. The dialog is sized to the
	 * full display metrics by changing its window attributes before show.
	 */
	public void showTipDialog(String tip)
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final Dialog dialog = new Dialog(this, R.style.upload_photo_dialog_style);
		dialog.setContentView(R.layout.myctrip_local_image_tips_dialog);
		TextView cp_bind_tips_okButton = (TextView) dialog.findViewById(R.id.cp_bind_tips_okButton);
		TextView cp_bind_tips_msgTV = (TextView) dialog.findViewById(R.id.cp_bind_tips_msgTV);
		if (!StringUtil.emptyOrNull(tip))
		{
			cp_bind_tips_msgTV.setText(tip);
		}
		cp_bind_tips_okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.getWindow().getAttributes().width = dm.widthPixels;
		dialog.getWindow().getAttributes().height = dm.heightPixels;
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A two-step chain. Code 100 is the gallery pick, whose URI is turned into a file path and
		// handed to CardScanLocalSelActivity under code 101. Code 101 returns the recognized
		// string and the image path, which go to onScanResult. Exceptions from the second step are
		// printed and the screen stays open.
		if (requestCode == 100 && resultCode == RESULT_OK && null != data)
		{
			String imgPath = UriPathUtil.getPath(this, data.getData());

			Intent intent = new Intent(this, CardScanLocalSelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("CardType", cardType);
			bundle.putString("ImagePath", imgPath);
			intent.putExtras(bundle);
			startActivityForResult(intent, 101);
		}
		else if (requestCode == 101 && resultCode == RESULT_OK && data != null)
		{
			try
			{
				Bundle bundle = data.getExtras();
				onScanResult(bundle.getString("ResultStr"), bundle.getString("LocalUrl"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (permissions != null && permissions.length > 0) {
			for (int i = 0; i < permissions.length; i++) {
				// Only a granted storage permission for request 10 opens the gallery and returns
				// early. Every other result falls through to the superclass.
				if (requestCode == 10 && (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE))) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						pickImageFromGallery();
						return;
					}
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Encodes the image as a quality-100 JPEG only to measure its size. If it exceeds maxSize
	 * kilobytes, both sides shrink by the square root of the excess. A null image, or one already
	 * within the limit, is returned as it is.
	 */
	private Bitmap compressBitmap(Bitmap image, Double maxSize)
	{
		if (image != null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			// The int division happens before the widening to double, so 81,919 bytes counts as 79
			// KB, not 79.99.
			double thisSize = baos.toByteArray().length / 1024;
			if (thisSize > maxSize)
			{
				// For example, 320 KB against a limit of 80 gives scale 4 and a root of 2. Each
				// side is halved, so the pixel count drops to a quarter, in line with the size
				// ratio.
				double scale = thisSize / maxSize;
				Double scaleRoot = Math.sqrt(scale);
				image = scaleBitmap(image, image.getWidth() / scaleRoot, image.getHeight() / scaleRoot);
			}
		}
		return image;
	}

	/**
	 * targetWidth and targetHeight are target sizes in pixels, not factors: the matrix scales by
	 * target over original. For example, 1000 px wide with a target of 500 gives 0.5. Width and
	 * height scale independently, so the aspect ratio can change.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double targetWidth, double targetHeight)
	{
		float targetWidthFloat = (float) targetWidth;
		float targetHeightFloat = (float) targetHeight;
		float origWidth = origin.getWidth();
		float origHeight = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(targetWidthFloat / origWidth, targetHeightFloat / origHeight);// 长和宽放大缩小的比例
		// Using the whole source rectangle with the matrix gives a bitmap of the target size. The
		// last argument turns on filtering when scaling.
		return Bitmap.createBitmap(origin, 0, 0, (int) origWidth, (int) origHeight, matrix, true);
	}

	/**
	 * A null info gives an empty bundle. Otherwise the ID number is stored under both "ScanResult"
	 * and "IDCardNo".
	 */
	private Bundle buildIdCardBundle(IdCardInfo info)
	{
		Bundle bundle = new Bundle();
		if (info != null)
		{
			bundle.putStringArrayList("ImageList", info.picturePaths);
			bundle.putInt("CardType", cardType);
			bundle.putString("ScanResult", info.idCardNumber);
			bundle.putBoolean("IsFromScan", true);
			bundle.putString("Birthdate", info.birthDate);
			bundle.putString("IDCardNo", info.idCardNumber);
		}
		return bundle;
	}

	private Bundle buildPassportBundle(PassportInfo info)
	{
		Bundle bundle = new Bundle();
		if (info != null)
		{
			bundle.putStringArrayList("ImageList", info.picturePaths);
			bundle.putInt("CardType", cardType);
			bundle.putString("ScanResult", info.mrz);
			bundle.putBoolean("IsFromScan", true);
			bundle.putString("Gender", info.sex);
			bundle.putString("Birthdate", info.birthDate);
			// The full name is split on "/": "AAA/BBB" gives surname "AAA" and given name "BBB".
			// With no slash the whole string becomes the surname and the given name stays empty.
			String[] names = info.fullName.split("/");
			String sn = "";
			String gn = "";
			int length = names.length;
			if (length > 0)
			{
				sn = names[0];
				if (length > 1)
				{
					gn = names[1];
				}
			}
			bundle.putString("Surname", sn);
			bundle.putString("Givename", gn);
			bundle.putString("PassportNo", info.passportNumber);
		}
		return bundle;
	}

	/**
	 * Crops the region, then scales it evenly so its height becomes 30 dp in pixels, and saves it
	 * as name.jpg in the CardScan folder. It returns the absolute path, or an empty string when bm
	 * is null.
	 */
	private String saveCroppedBitmap(Bitmap bm, String name, int x, int y, int width, int height)
	{
		String path = "";
		if (bm != null)
		{
			Bitmap bmp = Bitmap.createBitmap(bm, x, y, width, height);

			// Example: a 40-pixel-high crop on a screen where 30 dp equals 90 pixels scales by
			// 2.25 in both directions, keeping the crop's shape.
			float scaleHeight = ((float) DeviceInfoUtil.getPixelFromDip(30.0f)) / height;

			Matrix m = new Matrix();
			m.postScale(scaleHeight, scaleHeight);
			Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);

			File folder = getCardScanFolder();
			CTUtil.trimShareFile(folder);
			File file = new File(folder, name + ".jpg");
			path = file.getAbsolutePath();
			CTUtil.saveMyBitmap(path, newbmp);
		}
		return path;
	}

	private File getCardScanFolder()
	{
		// Lives under the app's private files directory and is created when first needed.
		File folder = new File(getFilesDir(), "CardScan");
		if (!folder.exists())
		{
			folder.mkdirs();
		}
		return folder;
	}

	/**
	 * Stretches the image to a fixed OCR size, 407×100 for ID cards and 700×131 for passports,
	 * scaling each axis on its own. Any other cardType reuses the last values. The source is
	 * recycled, so callers must use only the returned bitmap afterwards.
	 */
	public Bitmap resizeForOcr(Bitmap srcBm)
	{
		int width = srcBm.getWidth();
		int height = srcBm.getHeight();

		if(cardType == 0)
		{
			guideWidth = 407;
			guideHeight = 100;
		}
		else if (cardType == 1)
		{
			guideWidth = 700;
			guideHeight = 131;
		}
		// Example: an 814×200 ID-card crop gives factors 0.5 and 0.5, so it becomes 407×100.
		float scaleWidth = ((float) guideWidth) / width;
		float scaleHeight = ((float) guideHeight) / height;

		Matrix m = new Matrix();
		m.postScale(scaleWidth, scaleHeight);
		Bitmap newBm = Bitmap.createBitmap(srcBm, 0, 0, width, height, m, true);
		srcBm.recycle();
		return newBm;
	}

	/**
	 * Handles a result from the gallery path with the same steps the camera callback uses. The
	 * image at LocalUrl is decoded, resized and written back over the same file. Strings of the
	 * wrong length, or details that fail isValid, leave the screen open without a result.
	 */
	public void onScanResult(String ResultStr, String LocalUrl)
	{
		Bitmap bitmap = BitmapFactory.decodeFile(LocalUrl);
		if (cardType == 0)//身份证
		{
			// Only an 18-character result is accepted for ID cards; anything else, including null,
			// is ignored.
			if (ResultStr != null && ResultStr.length() == 18)
			{
				IdCardInfo info = guideHelper.parseIdCard(ResultStr);
				info.idCardNumber = ResultStr;
				
				Bitmap resizeIdCard = resizeForOcr(bitmap);
				CTUtil.saveMyBitmap(LocalUrl, resizeIdCard);
				int width = resizeIdCard.getWidth();
				int height = resizeIdCard.getHeight();
				
				LogUtil.d("scan left : " , info.numberRegion.left + "");
				LogUtil.d("scan top : " , info.numberRegion.top + "");
				LogUtil.d("scan right : " , info.numberRegion.right + "");
				LogUtil.d("scan bottom : " , info.numberRegion.bottom + "");
				LogUtil.d("scan width :", width + "");
				LogUtil.d("scan height :", height + "");
				if (info.isValid())
				{
					frameCount = 0;
					if (mCardScanner != null)
					{
						mCardScanner.pauseScanning();
					}
					try
					{
						Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(vibratePattern, -1);
					}
					catch(SecurityException e)
					{
						LogUtil.e("card.io", "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
					}
					catch (Exception e)
					{
						LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
					}
					
					// Inclusive crop bounds, kept inside the bitmap.
					int left = info.numberRegion.left - 12 < 0 ? 0 : info.numberRegion.left - 12;
					int top = info.numberRegion.top - 8 < 0 ? 0 : info.numberRegion.top - 8;
					int right = info.numberRegion.right + 12 > width - 1 ? width - 1 : info.numberRegion.right + 12;
					int bottom = info.numberRegion.bottom + 8 > height - 1 ? height - 1 : info.numberRegion.bottom + 8;
					// Example: with a 407-pixel-wide image and numberRegion left 5, right 400, the
					// padded bounds become 0 and 406. That gives a crop width of 406 − 0 + 1 =
					// 407, which fits the bitmap exactly.
					String idCardPathNo = saveCroppedBitmap(resizeIdCard, "idcard_no", left, top, right - left + 1, bottom - top + 1);
					
                    ArrayList<String> imageList = new ArrayList<String>();
                    imageList.add(idCardPathNo);
                    info.picturePaths = imageList;
                    Bundle bundle = buildIdCardBundle(info);
					// The raw recognized string is added next to the parsed fields so the receiver
					// has both.
					bundle.putString("OriginalIDNo", ResultStr);
					Intent data = new Intent();
					data.putExtras(bundle);
					setResultAndFinish(RESULT_OK, data);
					
					// take_time counts from when the guide was last placed, and scan_take_time
					// counts from the first frame after frameCount was last reset.
					long endTime = System.currentTimeMillis();
					HashMap<String, String> customLogMaps = new HashMap<String, String>();
					customLogMaps.put("take_time", (endTime - startTime) + "毫秒"); 
					customLogMaps.put("scan_take_time", (endTime - scanStartTime) + "毫秒"); 
					CtripActionLogUtil.logTrace("o_idcard_scan_take_time", customLogMaps);
					LogUtil.d("card_scan", "耗费:" + (endTime - startTime) + "毫秒"); 
				}
			}
		}
		else//护照
		{
			try
			{
				// A passport result must be exactly 88 characters: two 44-character
				// machine-readable lines joined together.
				if (ResultStr != null && ResultStr.length() == 88)
				{
					
					PassportInfo passportInfo = guideHelper.parsePassport(ResultStr);
					passportInfo.mrz = ResultStr;
					
					Bitmap resizeBitmap = resizeForOcr(bitmap);
					CTUtil.saveMyBitmap(LocalUrl, resizeBitmap);
					
					// Field crops come straight from the parsed regions, with inclusive bounds and
					// no padding or clamping, unlike the ID-card number crop.
					String surnamepath = saveCroppedBitmap(resizeBitmap, "surname", passportInfo.surnameRegion.left, passportInfo.surnameRegion.top, passportInfo.surnameRegion.right - passportInfo.surnameRegion.left + 1, passportInfo.surnameRegion.bottom - passportInfo.surnameRegion.top + 1);
					String nemepath = saveCroppedBitmap(resizeBitmap, "given_name", passportInfo.givenNamesRegion.left, passportInfo.givenNamesRegion.top, passportInfo.givenNamesRegion.right - passportInfo.givenNamesRegion.left + 1, passportInfo.givenNamesRegion.bottom - passportInfo.givenNamesRegion.top + 1);
					String cardnumpath = saveCroppedBitmap(resizeBitmap, "passport_no", passportInfo.numberRegion.left, passportInfo.numberRegion.top, passportInfo.numberRegion.right - passportInfo.numberRegion.left + 1, passportInfo.numberRegion.bottom - passportInfo.numberRegion.top + 1);
					
					ArrayList<String> imageList = new ArrayList<String>();
                    imageList.add(surnamepath);
                    imageList.add(nemepath);
                    imageList.add(cardnumpath);
                    passportInfo.picturePaths = imageList;
					
					if (passportInfo.isValid())
					{
						frameCount = 0;
						if (mCardScanner != null)
						{
							mCardScanner.pauseScanning();
						}
						try
						{
							Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
							vibrator.vibrate(vibratePattern, -1);
						}
						catch(SecurityException e)
						{
							LogUtil.e("card.io", "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
						}
						catch (Exception e)
						{
							LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
						}
						// Per the passport MRZ layout, the first line starts with the document
						// type and a three-letter issuing code, which substring(5) drops. Surname
						// and given names are separated by "<<". For "P<XXXAAA<<BBB<CCC<<<…",
						// surName is "AAA" and giveName is "BBB<CCC". The first nine characters of
						// the second line are the passport number.
						String firstLine = ResultStr.substring(0, 44);
						String thirdLine = ResultStr.substring(44);
						String[] names = firstLine.split("<<");
						String surName = names[0].substring(5);
						String giveName = names[1];
						String passportNO = thirdLine.substring(0, 9);
						
						Bundle bundle = buildPassportBundle(passportInfo);
						bundle.putString("OriginalSN", surName);
						bundle.putString("OriginalGN", giveName);
						bundle.putString("OriginalPNo", passportNO);
						Intent data = new Intent();
						data.putExtras(bundle);
						setResultAndFinish(RESULT_OK, data);
						
						long endTime = System.currentTimeMillis();
						HashMap<String, String> customLogMaps = new HashMap<String, String>();
						customLogMaps.put("take_time", (endTime - startTime) + "毫秒"); 
						customLogMaps.put("scan_take_time", (endTime - scanStartTime) + "毫秒"); 
						CtripActionLogUtil.logTrace("o_card_scan_take_time", customLogMaps);
						LogUtil.d("card_scan", "耗费:" + (endTime - startTime) + "毫秒"); 
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pauses the camera before leaving for the picker. Request code 100 starts the chain handled
	 * in onActivityResult.
	 */
	private void pickImageFromGallery()
	{
		if (mCardScanner != null)
		{
			mCardScanner.pauseScanning();
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 100);
	}

	/**
	 * Runs for camera preview frames. The NV21 bytes are turned into a bitmap only to crop and
	 * save a picture, while the native recognizer reads the original bytes with the same
	 * rectangle. The ID-card and passport branches then follow the same steps as onScanResult.
	 */
	private class ScanPreviewCallback implements Camera.PreviewCallback {
        public ScanPreviewCallback() {
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera)
        {
        	// A zero count marks the first frame of a new scanning attempt, which starts the scan
        	// timer.
        	if(frameCount ==0)
        	{
        		scanStartTime = System.currentTimeMillis(); 
        	}
        	frameCount++;
        	
        	// NV21 cannot be decoded directly into a Bitmap, so the frame is compressed to a
        	// full-size quality-100 JPEG and then decoded.
        	YuvImage yuv = new YuvImage(data, ImageFormat.NV21, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, null);
	        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
	        if(yuv.compressToJpeg(new Rect(0, 0, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight), 100, out)) 
	        {
	            byte[] bytes = out.toByteArray();
	            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

	            if (data.length != 0) 
	            {
	            	if(cardType==0)
	            	{
		            	// The crop rectangle comes from guideHelper for the current card type, in
		            	// preview-frame coordinates, since it is cut from a bitmap of preview
		            	// size.
		            	Rect rect = guideHelper.getFramingRect(cardType);
				    	Bitmap bm = Bitmap.createBitmap(bmp, rect.left, rect.top, rect.width(), rect.height());
				    						    	
				    	//图片存储位置
						File folder = getCardScanFolder();
						CTUtil.trimShareFile(folder);
						File file = new File(folder, "idcard.jpg");
						String imagePath = file.getAbsolutePath();
				    	CTUtil.saveMyBitmap(imagePath, bm);
				    	// The full frame bitmap is recycled once the crop exists; only bm is used
				    	// after this.
				    	bmp.recycle();
				    						    	
				    	// The recognizer gets the raw NV21 frame, its size and the crop rectangle.
				    	// A null or wrong-length result just lets the next frame try again.
				    	String ResultStr = LibScanIDCard.scanByteIDCard(data, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, rect.left,rect.top,rect.width(),rect.height(), 0);
				    	LogUtil.d("cardscan idcard resultStr:" + ResultStr); 
				    	if (ResultStr != null && ResultStr.length() == 18)
						{
				    		IdCardInfo info = guideHelper.parseIdCard(ResultStr);
			    			info.idCardNumber = ResultStr;
			    			
			    			// resizeForOcr recycles bm, so from here on only resizeIdCard is
			    			// valid. It also overwrites idcard.jpg with the resized version.
			    			Bitmap resizeIdCard = resizeForOcr(bm);
			    			CTUtil.saveMyBitmap(imagePath, resizeIdCard);
			    			int width = resizeIdCard.getWidth();
			    			int height = resizeIdCard.getHeight();
			    			
			    			LogUtil.d("scan left : " , info.numberRegion.left + "");
							LogUtil.d("scan top : " , info.numberRegion.top + "");
							LogUtil.d("scan right : " , info.numberRegion.right + "");
							LogUtil.d("scan bottom : " , info.numberRegion.bottom + "");
							LogUtil.d("scan width :", width + "");
							LogUtil.d("scan height :", height + "");
							if (info.isValid())
			    			{
				    			// Resetting the count makes any later frame start a fresh timing
				    			// window.
				    			frameCount = 0;
					    		if (mCardScanner != null)
								{
									mCardScanner.pauseScanning();
								}
					    		try
								{
									Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
									vibrator.vibrate(vibratePattern, -1);
								}
								catch(SecurityException e)
								{
									LogUtil.e("card.io", "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
								}
								catch (Exception e)
								{
									LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
								}
								
								// Inclusive crop bounds, kept inside the bitmap.
								int left = info.numberRegion.left - 12 < 0 ? 0 : info.numberRegion.left - 12;
								int top = info.numberRegion.top - 8 < 0 ? 0 : info.numberRegion.top - 8;
								int right = info.numberRegion.right + 12 > width - 1 ? width - 1 : info.numberRegion.right + 12;
								int bottom = info.numberRegion.bottom + 8 > height - 1 ? height - 1 : info.numberRegion.bottom + 8;
								String idCardPathNo = saveCroppedBitmap(resizeIdCard, "idcard_no", left, top, right - left + 1, bottom - top + 1);
								
			                    ArrayList<String> imageList = new ArrayList<String>();
			                    imageList.add(idCardPathNo);
			                    info.picturePaths = imageList;
			                    Bundle bundle = buildIdCardBundle(info);
								bundle.putString("OriginalIDNo", ResultStr);
								Intent intent = new Intent();
								intent.putExtras(bundle);
								setResultAndFinish(RESULT_OK, intent);
			    			
				    			long endTime = System.currentTimeMillis();
				    			HashMap<String, String> customLogMaps = new HashMap<String, String>();
								customLogMaps.put("take_time", (endTime - startTime) + "毫秒"); 
								customLogMaps.put("scan_take_time", (endTime - scanStartTime) + "毫秒"); 
				    			CtripActionLogUtil.logTrace("o_idcard_scan_take_time", customLogMaps);
				    			LogUtil.d("card_scan", "耗费:" + (endTime - startTime) + "毫秒"); 
			    			}
						}
	            	}
	            	else if(cardType==1)
	            	{
	            		Rect rect = guideHelper.getFramingRect(cardType);
	            		// Only the passport branch checks for a missing framing rectangle; with
	            		// none, this frame is skipped.
	            		if(rect!=null)
	            		{
		            		Bitmap bm = Bitmap.createBitmap(bmp, rect.left, rect.top, rect.width(), rect.height());
	
		            		//图片存储途径
							File folder = getCardScanFolder();
							CTUtil.trimShareFile(folder);
							// The same file name is used for every frame, so passport.jpg always
							// holds the latest crop.
							File file = new File(folder, "passport.jpg");
							String imagePath = file.getAbsolutePath();
	
					    	CTUtil.saveMyBitmap(imagePath, bm);
					    	bmp.recycle();
					    	
					    	// Same inputs as the ID-card recognizer, without the extra final
					    	// argument.
					    	String ResultStr = LibScanPassport.scanByte(data, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight, rect.left,rect.top,rect.width(),rect.height());
					    	LogUtil.d("cardscan passport resultStr:" + ResultStr); 
					    	try 
					    	{
								if (ResultStr != null && ResultStr.length() == 88)
								{
									PassportInfo passportInfo = guideHelper.parsePassport(ResultStr);
									passportInfo.mrz = ResultStr;
									
									// Resized to the fixed passport size before the field regions
									// are cut out. resizeForOcr recycles bm.
									Bitmap resizeBitmap = resizeForOcr(bm);
									CTUtil.saveMyBitmap(imagePath, resizeBitmap);
									
									String surnamepath = saveCroppedBitmap(resizeBitmap, "surname", passportInfo.surnameRegion.left, passportInfo.surnameRegion.top, passportInfo.surnameRegion.right - passportInfo.surnameRegion.left + 1, passportInfo.surnameRegion.bottom - passportInfo.surnameRegion.top + 1);
									String nemepath = saveCroppedBitmap(resizeBitmap, "given_name", passportInfo.givenNamesRegion.left, passportInfo.givenNamesRegion.top, passportInfo.givenNamesRegion.right - passportInfo.givenNamesRegion.left + 1, passportInfo.givenNamesRegion.bottom - passportInfo.givenNamesRegion.top + 1);
									String cardnumpath = saveCroppedBitmap(resizeBitmap, "passport_no", passportInfo.numberRegion.left, passportInfo.numberRegion.top, passportInfo.numberRegion.right - passportInfo.numberRegion.left + 1, passportInfo.numberRegion.bottom - passportInfo.numberRegion.top + 1);
									
									ArrayList<String> imageList = new ArrayList<String>();
				                    imageList.add(surnamepath);
				                    imageList.add(nemepath);
				                    imageList.add(cardnumpath);
				                    passportInfo.picturePaths = imageList;
									
									// The three field images are saved before validation, so they
									// are written even when isValid rejects the result.
									if (passportInfo.isValid())
									{
										frameCount = 0;
										if (mCardScanner != null)
										{
											mCardScanner.pauseScanning();
										}
										try
										{
											Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
											vibrator.vibrate(vibratePattern, -1);
										}
										catch(SecurityException e)
										{
											LogUtil.e("card.io", "Could not activate vibration feedback. Please add <uses-permission android:name=\"android.permission.VIBRATE\" /> to your application's manifest.");
										}
										catch (Exception e)
										{
											LogUtil.e("card.io", "Exception while attempting to vibrate: ", e);
										}
										String firstLine = ResultStr.substring(0, 44);
										String thirdLine = ResultStr.substring(44);
										String[] names = firstLine.split("<<");
										String surName = names[0].substring(5);
										String giveName = names[1];
										String passportNO = thirdLine.substring(0, 9);
										
										Bundle bundle = buildPassportBundle(passportInfo);
										bundle.putString("OriginalSN", surName);
										bundle.putString("OriginalGN", giveName);
										bundle.putString("OriginalPNo", passportNO);
										Intent intent = new Intent();
										intent.putExtras(bundle);
										setResultAndFinish(RESULT_OK, intent);
										
										long endTime = System.currentTimeMillis();
										HashMap<String, String> customLogMaps = new HashMap<String, String>();
										customLogMaps.put("take_time", (endTime - startTime) + "毫秒"); 
										customLogMaps.put("scan_take_time", (endTime - scanStartTime) + "毫秒"); 
										CtripActionLogUtil.logTrace("o_card_scan_take_time", customLogMaps);
										LogUtil.d("card_scan", "耗费:" + (endTime - startTime) + "毫秒"); 
									}
								}
							} 
					    	catch (Exception e) 
					    	{
								// Catches parsing failures for this frame only; the callback
								// returns and the next frame is tried.
								e.printStackTrace();
							}
	            		}
	            	}
	            }
	        }
        }
    }
}
