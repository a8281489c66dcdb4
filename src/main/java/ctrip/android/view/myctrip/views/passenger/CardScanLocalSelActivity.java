/*
 * Lets the user line up a chosen image of an ID card or passport with an on-screen frame, then
 * reads the card with a native scanner and returns the result to the caller. The activity gets a
 * card type and image path, works out the guide and scan rectangles from the display size, and
 * layers the zoomable image, overlay, top bar and tips. Each move of the image, and each confirm
 * with no stored result, runs recognizeBitmap on a worker thread. A successful recognition stores
 * the text and saved image paths, and finishWithResult sends them back. The scans synchronize on
 * the activity and share the scanOnMoveEnabled flag.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.views.passenger.util.UriPathUtil;
import ctrip.android.view.myctrip.views.passenger.widget.CtripTouchImageView;
import ctrip.android.view.myctrip.views.passenger.widget.HandleLandscapeExcuteDialog;
import ctrip.base.component.dialog.CtripCustomerFragmentCallBack;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.share.util.CTUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Every method first asks ASMUtils for a handler under this class's key and its own index; when
 * one is returned, the call and its arguments go to it and the body below is skipped.
 */
public class CardScanLocalSelActivity
  extends FragmentActivity
  implements View.OnClickListener, CtripCustomerFragmentCallBack
{
  /**
   * Taken from the display metrics in onCreate and returned as ImgWidth and ImgHeight.
   */
  private int screenWidth;
  private int screenHeight;
  /**
   * Read from the CardType extra; missing extras give 0. recognizeBitmap treats 0 as an ID card
   * and any other value as a passport, while the guide height and tip text test for 1.
   */
  private int cardType;
  private String imagePath;
  /**
   * Frame drawn by the overlay; the tip layout is placed 15 px below its bottom edge.
   */
  private Rect guideRect;
  /**
   * Area in bitmap pixels that the scanners read and that is cropped into scan_area.jpg; it is
   * also returned as AreaRect.
   */
  private Rect scanAreaRect;
  private CtripTouchImageView touchImageView;
  private CardRectHelper cardRectHelper;
  private HandleLandscapeExcuteDialog scanFailDialog;
  /**
   * Passed to each scanner call, raised after each valid result and reset to 0 in onStop.
   */
  private int scanCount;
  /**
   * Set when a new image comes back from the picker; onResume reads it and then clears it.
   */
  private boolean imageReselected;
  private float guideWidthRatio = 0.75F;
  private final String resultKey = "resultStr";
  /**
   * The result fields stay empty until a recognition succeeds; confirm uses them to skip a new
   * scan.
   */
  private String resultStr = "";
  private String resultCode = "";
  private String localOriginalUrl = "";
  private String localUrl = "";
  /**
   * Volatile because the worker threads read it outside the lock.
   */
  private volatile boolean scanOnMoveEnabled = true;
  
  /**
   * Makes the view unclickable for 5000 ms to block repeated confirms. The Handler binds to the
   * calling thread's Looper, so this must run on a thread that has one, such as the UI thread from
   * onClick.
   */
  public static void disabledView(final View view)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 13) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 13).accessFunc(13, new Object[] { view }, null);
      return;
    }
    view.setClickable(false);
    new Handler().postDelayed(new Runnable()
    {
      public void run()
      {
        if (ASMUtils.getInterface("37d0e408e096b93239e5e7c490c81fc9", 1) != null)
        {
          ASMUtils.getInterface("37d0e408e096b93239e5e7c490c81fc9", 1).accessFunc(1, new Object[0], this);
          return;
        }
        view.setClickable(true);
      }
    }, 5000L);
  }
  
  /**
   * Synchronized on the activity, so it cannot overlap a move-triggered scan, which locks the same
   * monitor. It is called on a worker thread, and the callback runs on that same thread.
   */
  private synchronized void scanWithScales(ScanCallback callback)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 4) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 4).accessFunc(4, new Object[] { callback }, this);
      return;
    }
    Bitmap photo = this.touchImageView.creatNewPhoto();
    // Try scales from 1.10 down to 0.95 until one of them is recognized
    int i = 10;
    while (i >= -5)
    {
      // Scales run from 1.10 down to 0.95, 16 tries in all. At i = 0 the value is exactly 1.0F, so
      // the unscaled photo itself is scanned.
      Bitmap scaledBitmap = scaleBitmap(photo, 1.0F + i * 0.01F);
      if (recognizeBitmap(scaledBitmap))
      {
        callback.onScanned(true);
        return;
      }
      i -= 1;
    }
    photo.recycle();
    callback.onScanned(false);
  }
  
  /**
   * Scales around the horizontal centre and bottom edge. For a 1000x600 bitmap at 1.10, the matrix
   * gives about 1100x660, and the crop takes 1000x600 from x = 50, y = 60. At 0.95 the smaller
   * bitmap, about 950x570, is returned as it is.
   */
  private Bitmap scaleBitmap(Bitmap bitmap, float scale)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 5) != null) {
      return (Bitmap)ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 5).accessFunc(5, new Object[] { bitmap, new Float(scale) }, this);
    }
    // Returns the same instance and not a copy, so recycling the result also recycles the input.
    if (scale == 1.0F) {
      return bitmap;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.setScale(scale, scale, width / 2, height);
    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    if (scale > 1.0F) {
      // Crop the enlarged image back to the original size, centered horizontally and aligned to the bottom
      return Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() - width) / 2, scaledBitmap.getHeight() - height, width, height, null, false);
    }
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
  }
  
  /**
   * Shows a tips dialog sized to the full display metrics. Null or empty content leaves the text
   * from the layout, and the dialog closes on its button or on a touch outside.
   */
  public void showGuideDialog(String content)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 9) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 9).accessFunc(9, new Object[] { content }, this);
      return;
    }
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    final Dialog dialog = new Dialog(this, R.style.upload_photo_dialog_style);
    dialog.setContentView(R.layout.myctrip_local_image_tips_dialog);
    TextView closeView = (TextView)dialog.findViewById(R.id.cp_bind_tips_okButton);
    TextView contentView = (TextView)dialog.findViewById(R.id.cp_bind_tips_msgTV);
    if (!StringUtil.emptyOrNull(content)) {
      contentView.setText(content);
    }
    closeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (ASMUtils.getInterface("6a717253723397e7acd3bff4ab10abe7", 1) != null)
        {
          ASMUtils.getInterface("6a717253723397e7acd3bff4ab10abe7", 1).accessFunc(1, new Object[] { v }, this);
          return;
        }
        dialog.dismiss();
      }
    });
    // The attributes object is changed in place before show, so the sizes apply when the window is
    // shown.
    dialog.getWindow().getAttributes().width = metrics.widthPixels;
    dialog.getWindow().getAttributes().height = metrics.heightPixels;
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    dialog.getWindow().setGravity(Gravity.CENTER);
  }
  
  /**
   * Sends back the stored result, the saved image paths, the card type, the scan rectangle and the
   * screen size with RESULT_OK, then finishes.
   */
  public void finishWithResult()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 8) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 8).accessFunc(8, new Object[0], this);
      return;
    }
    Bundle extras = new Bundle();
    extras.putString("ResultCode", this.resultCode);
    extras.putString("ResultStr", this.resultStr);
    extras.putString("LocalOriginalUrl", this.localOriginalUrl);
    extras.putString("LocalUrl", this.localUrl);
    extras.putInt("CardType", this.cardType);
    extras.putParcelable("AreaRect", this.scanAreaRect);
    extras.putInt("ImgWidth", this.screenWidth);
    extras.putInt("ImgHeight", this.screenHeight);
    Intent data = new Intent();
    data.putExtras(extras);
    // ImgWidth and ImgHeight carry the screen size, not the size of the saved image.
    setResult(RESULT_OK, data);
    // Clearing the fields does not change the Intent, which already holds the earlier String
    // objects.
    this.resultStr = "";
    this.localOriginalUrl = "";
    this.localUrl = "";
    finish();
  }
  
  /**
   * Writes into a CardScan folder under the app's files directory, calling CTUtil.trimShareFile on
   * that folder before each write. Fixed names such as original.jpg are reused, so a later success
   * overwrites earlier files.
   */
  public String saveBitmapToFile(Bitmap bitmap, String fileName)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 7) != null) {
      return (String)ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 7).accessFunc(7, new Object[] { bitmap, fileName }, this);
    }
    File dir = new File(getFilesDir(), "CardScan");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    CTUtil.trimShareFile(dir);
    String path = new File(dir, fileName).getAbsolutePath();
    CTUtil.saveMyBitmap(path, bitmap);
    return path;
  }
  
  /**
   * Request code 100 comes only from the fail dialog's pick button. The picked URI is turned into
   * a file path and the views are rebuilt around it; the flag set here makes onResume restart the
   * activity in portrait.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 12) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 12).accessFunc(12, new Object[] { new Integer(requestCode), new Integer(resultCode), data }, this);
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 100) && (resultCode == RESULT_OK) && (data != null))
    {
      this.imagePath = UriPathUtil.getPath(this, data.getData());
      this.imageReselected = true;
      initViews();
    }
  }
  
  /**
   * Copies the bitmap's raw pixels and passes them, the row length in bytes and the scan area to
   * the scanner for the card type. The result is accepted only if it has the right length and the
   * parsed card reports valid. On success it saves the full image and the scan-area crop, recycles
   * the input bitmap, stores the result with code 2 and returns true.
   */
  public boolean recognizeBitmap(Bitmap bitmap)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 6) != null) {
      return ((Boolean)ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 6).accessFunc(6, new Object[] { bitmap }, this)).booleanValue();
    }
    // Cleared so that move-triggered scans skip while this runs. The passport branch sets it back
    // to true after the scanner returns; the ID-card branch leaves it false.
    this.scanOnMoveEnabled = false;
    long startTime = System.currentTimeMillis();
    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    byte[] pixels = buffer.array();
    // The scanners work on raw bytes with 4 bytes per pixel, so horizontal bounds are in bytes
    Rect byteRect = new Rect(this.scanAreaRect.left * 4, this.scanAreaRect.top, this.scanAreaRect.right * 4, this.scanAreaRect.bottom);
    long scanStartTime = System.currentTimeMillis();
    LogUtil.e("handle耗时 = " + (scanStartTime - startTime));
    if (this.cardType == 0)
    {
      CtripActionLogUtil.logCode("c_album_scan_idcard");
      // Width is given as width * 4, the row length in bytes, together with the byte-space
      // rectangle and the current scan count.
      String result = LibScanIDCard.scanByteIDCard(pixels, bitmap.getWidth() * 4, bitmap.getHeight(), byteRect.left, byteRect.top, byteRect.width(), byteRect.height(), this.scanCount);
      LogUtil.e("scanning耗时 = " + (System.currentTimeMillis() - scanStartTime));
      String prefix = "";
      // A result of the form "A<tab>B" gives the prefix A, stored as resultCode on the info
      // object, and the result B. Text after a second tab is dropped.
      if ((result != null) && (result.contains("\t")))
      {
        LogUtil.d("localScan_result", result);
        String[] parts = result.split("\\t");
        prefix = parts[0];
        result = parts[1];
      }
      // An ID number must be exactly 18 characters before it is parsed.
      if ((result != null) && (result.length() == 18))
      {
        IdCardInfo idCardInfo = this.cardRectHelper.parseIdCard(result);
        idCardInfo.idCardNumber = result;
        idCardInfo.resultCode = prefix;
        if (idCardInfo.isValid())
        {
          this.scanCount += 1;
          BitmapFactory.decodeFile(this.imagePath);
          String originalPath = saveBitmapToFile(bitmap, "original.jpg");
          // The crop uses the pixel-space scanAreaRect, not the byte-space rectangle.
          String areaPath = saveBitmapToFile(Bitmap.createBitmap(bitmap, this.scanAreaRect.left, this.scanAreaRect.top, this.scanAreaRect.width(), this.scanAreaRect.height()), "scan_area.jpg");
          bitmap.recycle();
          LogUtil.e("resultStr = " + result);
          this.resultCode = "2";
          this.resultStr = result;
          this.localOriginalUrl = originalPath;
          this.localUrl = areaPath;
          return true;
        }
      }
    }
    else
    {
      CtripActionLogUtil.logCode("c_album_scan_passport");
      String result = LibScanPassport.scanByte(pixels, bitmap.getWidth() * 4, bitmap.getHeight(), byteRect.left, byteRect.top, byteRect.width(), byteRect.height(), this.scanCount);
      LogUtil.e("scanning耗时 = " + (System.currentTimeMillis() - scanStartTime));
      this.scanOnMoveEnabled = true;
      String prefix = "";
      if ((result != null) && (result.contains("\t")))
      {
        LogUtil.d("localScan_result", result);
        String[] parts = result.split("\\t");
        prefix = parts[0];
        result = parts[1];
      }
      // A passport result must be exactly 88 characters before it is parsed as the MRZ.
      if ((result != null) && (result.length() == 88))
      {
        PassportInfo passportInfo = this.cardRectHelper.parsePassport(result);
        passportInfo.mrz = result;
        passportInfo.resultCode = prefix;
        if (passportInfo.isValid())
        {
          this.scanCount += 1;
          BitmapFactory.decodeFile(this.imagePath);
          String originalPath = saveBitmapToFile(bitmap, "original.jpg");
          String areaPath = saveBitmapToFile(Bitmap.createBitmap(bitmap, this.scanAreaRect.left, this.scanAreaRect.top, this.scanAreaRect.width(), this.scanAreaRect.height()), "scan_area.jpg");
          bitmap.recycle();
          LogUtil.e("resultStr = " + result);
          this.resultCode = "2";
          this.resultStr = result;
          this.localOriginalUrl = originalPath;
          this.localUrl = areaPath;
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Back finishes without calling setResult. The question button opens the guide with the layout's
   * own text. Confirm either returns a stored result at once or scans in the background.
   */
  public void onClick(View v)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 3) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 3).accessFunc(3, new Object[] { v }, this);
      return;
    }
    if (v.getId() == R.id.cp_local_sel_back)
    {
      finish();
      return;
    }
    if (v.getId() == R.id.cp_local_sel_confirm)
    {
      disabledView(v);
      // Built before any scan so that getCustomerView can return it when the fail dialog is shown
      // by tag.
      this.scanFailDialog = new HandleLandscapeExcuteDialog(this);
      this.scanFailDialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      this.scanFailDialog.setLeftBtnText("取消");
      this.scanFailDialog.setRightBtnText("重选图片");
      this.scanFailDialog.setDlgTitle("识别失败");
      this.scanFailDialog.setDlgContent("请将证件边缘与边框对齐, 并确保图片清晰无变形无倾斜");
      this.scanFailDialog.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (ASMUtils.getInterface("be333fd309cb6c74d7e0a0e5bab93551", 1) != null)
          {
            ASMUtils.getInterface("be333fd309cb6c74d7e0a0e5bab93551", 1).accessFunc(1, new Object[] { view }, this);
            return;
          }
          // The left button only closes the dialog. The right button also opens the image picker
          // with request code 100, which onActivityResult handles.
          if (view.getId() == R.id.info_left_button)
          {
            CtripFragmentExchangeController.removeFragment(CardScanLocalSelActivity.this.getSupportFragmentManager(), "scan_fail_dialog");
            return;
          }
          if (view.getId() == R.id.info_right_button)
          {
            CtripFragmentExchangeController.removeFragment(CardScanLocalSelActivity.this.getSupportFragmentManager(), "scan_fail_dialog");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            CardScanLocalSelActivity.this.startActivityForResult(intent, 100);
          }
        }
      });
      // A scan triggered by moving the image may already have filled all three fields, in which
      // case the result is returned at once.
      if ((StringUtil.emptyOrNull(this.resultStr)) || (StringUtil.emptyOrNull(this.localOriginalUrl)) || (StringUtil.emptyOrNull(this.localUrl)))
      {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "scan_process_dialog");
        // The progress dialog cannot be dismissed by back or by a touch outside, so it stays until
        // the scan callback removes it.
        builder.setBackable(false).setSpaceable(false);
        builder.setBussinessCancleable(false);
        builder.setDialogContext("识别中...");
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        TaskController.get().executeRunnableOnThread(new Runnable()
        {
          public void run()
          {
            if (ASMUtils.getInterface("104932d71ea8c5edb0772f6cae6a3d77", 1) != null)
            {
              ASMUtils.getInterface("104932d71ea8c5edb0772f6cae6a3d77", 1).accessFunc(1, new Object[0], this);
              return;
            }
            CardScanLocalSelActivity.this.scanWithScales(new CardScanLocalSelActivity.ScanCallback()
            {
              public void onScanned(final boolean recognized)
              {
                if (ASMUtils.getInterface("f4a81630ce01a8bca713b8748ac1507e", 1) != null)
                {
                  ASMUtils.getInterface("f4a81630ce01a8bca713b8748ac1507e", 1).accessFunc(1, new Object[] { new Byte(recognized ? (byte)1 : (byte)0) }, this);
                  return;
                }
                // The callback runs on the worker thread, so the dialog work moves to the UI
                // thread.
                CardScanLocalSelActivity.this.runOnUiThread(new Runnable()
                {
                  public void run()
                  {
                    if (ASMUtils.getInterface("1fad5995b9d170e411a10794a5efff1c", 1) != null)
                    {
                      ASMUtils.getInterface("1fad5995b9d170e411a10794a5efff1c", 1).accessFunc(1, new Object[0], this);
                      return;
                    }
                    CtripFragmentExchangeController.removeFragment(CardScanLocalSelActivity.this.getSupportFragmentManager(), "scan_process_dialog");
                    if (recognized)
                    {
                      CardScanLocalSelActivity.this.finishWithResult();
                      return;
                    }
                    CardScanLocalSelActivity.this.showCustomerDialog("scan_fail_dialog");
                  }
                });
              }
            });
          }
        });
        return;
      }
      finishWithResult();
      return;
    }
    if (v.getId() == R.id.cp_bind_que_btn) {
      showGuideDialog("");
    }
  }
  
  public void onConfigurationChanged(Configuration newConfig)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 17) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 17).accessFunc(17, new Object[] { newConfig }, this);
      return;
    }
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      LogUtil.d("CardScanLocalSelActivity", "当前屏幕为横屏");
      return;
    }
    LogUtil.d("CardScanLocalSelActivity", "当前屏幕为竖屏");
  }
  
  /**
   * Expects a CardType and an ImagePath extra; getExtras must not be null here. The guide and scan
   * rectangles depend on the display size, so they are computed before initViews uses them.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 1) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 1).accessFunc(1, new Object[] { savedInstanceState }, this);
      return;
    }
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    this.cardType = extras.getInt("CardType");
    this.imagePath = extras.getString("ImagePath");
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point displaySize = new Point();
    display.getSize(displaySize);
    this.cardRectHelper = new CardRectHelper();
    this.cardRectHelper.setDisplaySize(displaySize);
    // The guide frame is 0.75 of the width, and 0.7 of the height for type 1 or 0.64 for any other
    // type.
    float guideHeightRatio = this.cardType == 1 ? 0.7F : 0.64F;
    this.guideRect = this.cardRectHelper.getGuideRect(this.guideWidthRatio, guideHeightRatio);
    this.scanAreaRect = this.cardRectHelper.getScanAreaRect(this.cardType);
    initViews();
  }
  
  /**
   * Replaces the whole content view each time it runs, including after an image is picked again.
   * Views added later draw above earlier ones: the image, then the overlay, the top bar and the
   * tips.
   */
  private void initViews()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 2) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 2).accessFunc(2, new Object[0], this);
      return;
    }
    setContentView(R.layout.myctrip_local_image_sel_layout);
    Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
    this.touchImageView = new CtripTouchImageView(this);
    this.touchImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    this.touchImageView.setImageBitmap(bitmap);
    this.touchImageView.setOnMoveListener(new OnMoveListener()
    {
      // Called with the current photo each time the image is moved; the scan runs on a worker
      // thread.
      public void onMove(final Bitmap photo)
      {
        if (ASMUtils.getInterface("87389c0727e376e734080773e9bb996a", 1) != null)
        {
          ASMUtils.getInterface("87389c0727e376e734080773e9bb996a", 1).accessFunc(1, new Object[] { photo }, this);
          return;
        }
        TaskController.get().executeRunnableOnThread(new Runnable()
        {
          public void run()
          {
            if (ASMUtils.getInterface("a73fc659d46b96111ec9d71312eb3ce5", 1) != null)
            {
              ASMUtils.getInterface("a73fc659d46b96111ec9d71312eb3ce5", 1).accessFunc(1, new Object[0], this);
              return;
            }
            // Keep scanning on further moves only while nothing has been recognized; a move that
            // arrives while a running scan has cleared the flag is skipped instead of waiting for
            // the lock
            if (!CardScanLocalSelActivity.this.scanOnMoveEnabled) {
              return;
            }
            // The flag is checked again under the lock because it may have changed while this
            // thread waited. A success clears it, which stops further move scans; a failure sets
            // it back to true.
            synchronized (CardScanLocalSelActivity.this) {
              if (CardScanLocalSelActivity.this.scanOnMoveEnabled) {
                CardScanLocalSelActivity.this.scanOnMoveEnabled = CardScanLocalSelActivity.this.recognizeBitmap(photo) ? false : true;
              }
            }
          }
        });
      }
    });
    addContentView(this.touchImageView, imageParams);
    CommonPsgImageOverlayView overlayView = new CommonPsgImageOverlayView(this, null);
    ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    overlayView.setGuidesWithType(this.guideRect, this.scanAreaRect, this.cardType);
    addContentView(overlayView, overlayParams);
    RelativeLayout topLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.myctrip_local_image_top_layout, null);
    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    topLayout.findViewById(R.id.cp_local_sel_back).setOnClickListener(this);
    addContentView(topLayout, topParams);
    findViewById(R.id.cp_local_sel_confirm).setOnClickListener(this);
    RelativeLayout tipLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.myctrip_local_image_tips_layout, null);
    RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    tipParams.addRule(RelativeLayout.RIGHT_OF);
    tipLayout.setLayoutParams(tipParams);
    // Places the tips 15 px below the guide frame, in pixels.
    tipLayout.setY(this.guideRect.bottom + 15);
    tipLayout.findViewById(R.id.cp_bind_que_btn).setOnClickListener(this);
    TextView tipView = (TextView)tipLayout.findViewById(R.id.cp_tip_tv1);
    // Type 1 shows the passport tip, and any other type shows the ID-card tip.
    if (this.cardType == 1) {
      tipView.setText("\u653e\u5927/\u7f29\u5c0f\u56fe\u7247\uff0c\u5c06\u62a4\u7167\u4e2a\u4eba\u8d44\u6599\u9875\u5e95\u90e8\u6761\u7801\u7f6e\u4e8e\u4e0a\u65b9\u6846\u5185");
    } else {
      tipView.setText("\u653e\u5927/\u7f29\u5c0f\u56fe\u7247\uff0c\u5c06\u8eab\u4efd\u8bc1\u8fb9\u7f18\u4e0e\u6846\u5bf9\u9f50");
    }
    addContentView(tipLayout, tipParams);
  }
  
  /**
   * Shows a dialog without a title whose view comes from getCustomerView for the given tag, since
   * this activity is passed as the callback.
   */
  private void showCustomerDialog(String tag)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 10) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 10).accessFunc(10, new Object[] { tag }, this);
      return;
    }
    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
    builder.setHasTitle(false);
    CtripDialogExchangeModel model = builder.creat();
    CtripDialogManager.showDialogFragment(getSupportFragmentManager(), model, null, this);
  }
  
  protected void onDestroy()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 16) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 16).accessFunc(16, new Object[0], this);
      return;
    }
    super.onDestroy();
  }
  
  /**
   * Only the scan_fail_dialog tag gets a view, and only after a confirm has built it; every other
   * case returns null.
   */
  public View getCustomerView(String tag)
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 11) != null) {
      return (View)ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 11).accessFunc(11, new Object[] { tag }, this);
    }
    if (("scan_fail_dialog".equals(tag)) && (this.scanFailDialog != null)) {
      return this.scanFailDialog;
    }
    return null;
  }
  
  /**
   * After an image is picked, the first resume in portrait restarts the activity. The flag is
   * cleared either way, so a later resume does not restart it again.
   */
  protected void onResume()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 14) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 14).accessFunc(14, new Object[0], this);
      return;
    }
    super.onResume();
    if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && (this.imageReselected)) {
      restartActivity();
    }
    this.imageReselected = false;
  }
  
  protected void onStop()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 15) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 15).accessFunc(15, new Object[0], this);
      return;
    }
    super.onStop();
    // The scan count restarts at 0 each time the activity stops.
    this.scanCount = 0;
  }
  
  /**
   * Finishes this instance and starts a new one with the same card type and the current image
   * path, so onCreate computes the display-based rectangles again.
   */
  public void restartActivity()
  {
    if (ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 18) != null)
    {
      ASMUtils.getInterface("c2e5d173215c33a7077c21a98d192818", 18).accessFunc(18, new Object[0], this);
      return;
    }
    finish();
    Intent intent = new Intent(this, CardScanLocalSelActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("CardType", this.cardType);
    bundle.putString("ImagePath", this.imagePath);
    intent.putExtras(bundle);
    startActivity(intent);
  }
  
  /**
   * Passed to the touch image view, which reports the current photo after each move.
   */
  public interface OnMoveListener
  {
    void onMove(Bitmap bitmap);
  }
  
  /**
   * scanWithScales calls this once, on its worker thread, with the final outcome.
   */
  public interface ScanCallback
  {
    void onScanned(boolean recognized);
  }
}
