/*
 * Runs a camera scan for an ID card (cardType 0) or a passport (cardType 1), or takes a gallery
 * picture, and turns the recognised text into a result model that is handed back through the
 * CTScanner found by scanManagerId. Live frames enter scanFromData, which crops the framing rect,
 * calls the native recogniser and saves images; buildIdCardResult or buildPassportResult then
 * validates the text, crops field images and sets scanResultStatus to COMPLETE. Result delivery
 * happens in setupWindow, the only place that calls the scanner. For result code "2" it first
 * posts the image to a server OCR request and finishes in that request's callback; for code "3" it
 * finishes at once. The fields resultParams, cardRect, scaleX/scaleY, timingList and successCount
 * carry data between these steps, so scanFromData or onActivityResult must fill them before the
 * build and setupWindow calls that read them.
 */
package ctrip.android.view.myctrip.views.passenger.scan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.myctrip.network.DoOCR;
import ctrip.android.view.myctrip.network.DoOCRPassport;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.views.passenger.CardScanLocalSelActivity;
import ctrip.android.view.myctrip.views.passenger.IdCardInfo;
import ctrip.android.view.myctrip.views.passenger.LibScanIDCard;
import ctrip.android.view.myctrip.views.passenger.LibScanPassport;
import ctrip.android.view.myctrip.views.passenger.PassportInfo;
import ctrip.android.view.myctrip.views.passenger.scan.util.ScanBitmapUtil;
import ctrip.android.view.myctrip.views.passenger.util.UriPathUtil;
import ctrip.android.view.scan.CTScanIDCardResultModel;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.android.view.scan.CTScanner;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.share.util.CTUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * Capture screen without a drawn card frame. Every method first asks ASMUtils.getInterface for a
 * handler under this class key and the method's index; when one exists, the arguments are
 * forwarded to it, and its return value (if any) replaces the body, which is then skipped.
 */
public class ScanNoFrameActivity extends CaptureActivity {
    /**
     * Tag used for the lifecycle and permission error logs.
     */
    private String logTag = "ScanNoFrameActivity";
    /**
     * Trace parameters for the cancel path only; setupWindow adds "result"="cancel" before
     * logging.
     */
    private HashMap actionLogParams = new HashMap();
    /**
     * Per-scan metadata (image size, card rect, ID position, names, base64 images) that becomes
     * both the OCR request fields and the trace log payload. scanFromData replaces it with a new
     * map on every frame, and logScanResult removes keys from it in place.
     */
    private HashMap resultParams;
    /**
     * One entry per native recogniser call, formatted frameCount_firstField_elapsed毫秒; recreated
     * in onResume and logged as each_tace_time when a scan completes.
     */
    private ArrayList timingList;
    /**
     * Ratio from the cropped scan area to a 407 by 100 target, for example a crop 814 px wide
     * gives scaleX 0.5; buildIdCardResult divides by it to map recogniser coordinates back to crop
     * pixels.
     */
    private float scaleX, scaleY;
    /**
     * Framing rectangle in preview-frame pixels; filled per frame in scanFromData or from the
     * picture result in onActivityResult, and used as the offset for all reported positions.
     */
    private Rect cardRect = null;
    /**
     * 识别成功次数，扫描时传给识别库，onStop 时清零
     */
    private int successCount;
    /**
     * Count of frames handed to scanFromData; it is only ever incremented here and serves as the
     * first part of each timingList entry.
     */
    private int frameCount;

    /**
     * Builds the screen, then asks for camera and storage permission; the scan loop itself is
     * started later from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 1) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // A new TimeoutTimer of 30000 ms with a 1000 ms step is made on every create; onStop
        // cancels it.
        timeoutTimer = new TimeoutTimer(30000L, 1000L);
        setContentView(R.layout.myctrip_card_scan_capture);

        // If no scanner is registered for this id, setupWindow later skips delivery of both
        // results and cancels, though it still resets the status.
        scanner = CTScanner.findInstance(scanManagerId);

        // The permission result arrives asynchronously, so preview and scanning may already have
        // started before this callback runs.
        CTPermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (ASMUtils.getInterface("48a932d3a2b2759b2b2eca53ff7c4c50", 1) != null) {
                    ASMUtils.getInterface("48a932d3a2b2759b2b2eca53ff7c4c50", 1).accessFunc(1, new Object[]{permissions, permissionResults}, this);
                    return;
                }
                // An empty or null callback is ignored without checking grants, so the activity
                // stays open in that case.
                if ( permissions == null || permissions.length <= 0
                        || permissionResults  == null || permissionResults.length <= 0) {
                    return;
                }

                // Both permissions must be granted; if either is missing the activity finishes and
                // shows a toast asking for permission.
                if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !checkPermission(Manifest.permission.CAMERA)) {
                    finish();
                    CommonUtil.showToast("请打开权限");
                }
            }

            // Permission errors are only logged; the activity is not closed here.
            @Override
            public void onPermissionsError(String message, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResult) {
                if (ASMUtils.getInterface("48a932d3a2b2759b2b2eca53ff7c4c50", 2) != null) {
                    ASMUtils.getInterface("48a932d3a2b2759b2b2eca53ff7c4c50", 2).accessFunc(2, new Object[]{message, permissions, permissionResult}, this);
                    return;
                }
                LogUtil.e(logTag, "requestPermissionsByFragment error. " + message);
            }
        });

    }

    /**
     * Called with a finished result model; it is stored and setupWindow decides from
     * scanResultStatus whether to deliver it.
     */
    @Override
    public void onScanSuccess(CTScanResultModel scanResult) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 2) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 2).accessFunc(2, new Object[]{scanResult}, this);
            return;
        }
        this.scanResult = scanResult;

        setupWindow();
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 3) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 3).accessFunc(3, new Object[0], this);
            return;
        }
        Log.d(logTag, "onDestroy");
        super.onDestroy();
    }

    /**
     * Each resume starts a fresh timing list, wires the top image as a cancel button and restarts
     * the preview with no delay.
     */
    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 4) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 4).accessFunc(4, new Object[0], this);
            return;
        }
        super.onResume();
        timingList = new ArrayList();

        // The view is looked up only once; later resumes reuse the same reference and just reset
        // its listener.
        if (topImage == null) {
            topImage = (ImageView) findViewById(R.id.top_image);
        }

        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("d2da20e27e96084d0bb2084f0bd7e676", 1) != null) {
                    ASMUtils.getInterface("d2da20e27e96084d0bb2084f0bd7e676", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Tapping the top image stops the preview and reports a cancel through
                // setupWindow, which also finishes the activity.
                scanResultStatus = CTScanResultStatus.CANCEL;
                cameraManager.stopPreview();
                setupWindow();
            }
        });

        restartPreviewDelayed(0L);
    }

    @Override
    protected void onPause() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 5) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.onPause();
    }

    /**
     * Clears recogniser state so a later return to this screen starts counting successes from
     * zero.
     */
    @Override
    protected void onStop() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 6) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onStop();

        // successCount is passed into every native scan call, so resetting it here and calling
        // LibScanPassport.clear() below both reset recogniser progress.
        successCount = 0;
        LibScanPassport.clear();

        timeoutTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 7) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 7).accessFunc(7, new Object[0], this);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Any key, not only Back, marks the scan cancelled and calls setupWindow before the default
     * key handling runs; setupWindow resets the status to NONE, so a second key press finds no
     * status to act on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isSuper;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 8) != null) {
            isSuper = (Boolean) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 8).accessFunc(8, new Object[]{new Integer(keyCode), event}, this);
        } else {
            scanResultStatus = CTScanResultStatus.CANCEL;
            setupWindow();

            isSuper = super.onKeyDown(keyCode, event);
        }
        return isSuper;
    }

    /**
     * Processes one preview frame (NV21-style byte array as decoded by ScanBitmapUtil) and returns
     * a result model only when the recogniser produced a valid, accepted string; every other case
     * returns null so the caller keeps scanning.
     */
    public CTScanResultModel scanFromData(byte[] data, int width, int height) {
        CTScanResultModel scanResultModel;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 9) != null) {
            scanResultModel = (CTScanResultModel) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 9).accessFunc(9, new Object[]{data, new Integer(width), new Integer(height)}, this);
        } else if (scanResult != null && "fromPic".equalsIgnoreCase(scanResult.getScanSource())) {
            scanResultModel = null;
        } else {
            CTScanResultModel result = null;

            // Metadata is rebuilt for each frame, so only the frame that succeeds leaves its
            // values behind for setupWindow.
            resultParams = new HashMap();

            // The full frame bitmap is decoded once and reused for cropping and, on success, saved
            // as original.jpg.
            Bitmap bmp = ScanBitmapUtil.decodePreviewFrame(data, width, height);

            ArrayList<String> bmpPathList = new ArrayList<String>();

            resultParams.put("imgWidth", width);
            resultParams.put("imgHeight", height);

            // Counted before the data check, so empty frames still advance the frame number.
            frameCount += 1;
            if (data.length == 0)    // 非法数据
            {
                result = null;
            } else if (cardType == 0)           // 身份证
            {
                // 扫描框Rect
                cardRect = getCardScanHelper().getFramingRect(cardType);
                // 框内截图
                long cropStart = System.currentTimeMillis();
                // Crops the framing rect out of the frame; cardRect is given in frame pixels.
                Bitmap bmpcut = Bitmap.createBitmap(bmp, cardRect.left, cardRect.top, cardRect.width(),
                        cardRect.height());
                // Scale factors are stored in fields because buildIdCardResult reads them later to
                // convert recogniser coordinates.
                scaleX = 407.0F / (float)bmpcut.getWidth();
                scaleY = 100.0F / (float)bmpcut.getHeight();
                Bitmap scanBitmap = ScanBitmapUtil.toScanBitmap(cardType, bmpcut);
                LogUtil.e("scanFromData_HandTime=" + (System.currentTimeMillis() - cropStart));
                //识别过程
                long scanStart = System.currentTimeMillis();
                // The native call receives the raw frame plus the rect rather than the cropped
                // bitmap, together with successCount.
                String resultStr = LibScanIDCard.scanByteIDCard(data, width, height, cardRect.left, cardRect.top,
                        cardRect.width(), cardRect.height(), successCount);
                // The recogniser may return "field\tvalue"; the part before the tab is stored as
                // the timing label here and reused as the result code further down.
                String time = "0";
                if(resultStr!=null && resultStr.contains("\t")){
                    String[] temp = resultStr.split("\\t");
                    time = temp[0];
                }
                timingList.add(frameCount+"_" + time + "_" + (System.currentTimeMillis() - scanStart)+"毫秒");
                // The length test below applies to the whole string including any prefix, for
                // example "2\t" plus 18 characters has length 20 and passes.
                LogUtil.e("scanFromData_ScanTime=" + (System.currentTimeMillis() - scanStart));
                // 识别结果和截图
                if (!StringUtil.emptyOrNull(resultStr) && resultStr.length() >= 18) {
                    long saveStart = System.currentTimeMillis();
                    // 保存全景大图
                    String filePath = getFilesDir() + File.separator + "CardScan" + File.separator;
                    // Images go to a CardScan folder inside the app's private files directory,
                    // created on first use.
                    File path = new File(filePath);
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    //原图
                    CTUtil.trimShareFile(path);
                    // Fixed file names mean each successful frame overwrites the previous
                    // original.jpg and scan_area.jpg; later lookups find these files by name.
                    File picfile = new File(path, "original.jpg");
                    String oroginalPicPath = picfile.getAbsolutePath();
                    CTUtil.saveMyBitmap(oroginalPicPath, bmp);
                    LogUtil.e("scanFromData_SaveTime=" + (System.currentTimeMillis() - saveStart));
                    bmpPathList.add(oroginalPicPath);
                    //框内
                    filePath = getFilesDir() + File.separator + "CardScan" + File.separator;
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    CTUtil.trimShareFile(file);
                    File scanAreaFile = new File(file, "scan_area.jpg");
                    String scanAreaPicPath = scanAreaFile.getAbsolutePath();
                    CTUtil.saveMyBitmap(scanAreaPicPath, scanBitmap);
                    bmpPathList.add(scanAreaPicPath);

                    // The full-frame bitmap is released after it is saved; only scanBitmap is
                    // passed on to the result builder.
                    bmp.recycle();
                    String resultCode = "";
                    LogUtil.d("scanResult:", successCount + "||" + resultStr);
                    // Splits "code\tvalue" into resultCode and the bare recognised text; without a
                    // tab, resultCode stays empty and buildIdCardResult then produces no model.
                    if(resultStr!=null && resultStr.contains("\t")){
                        String[] temp = resultStr.split("\\t");
                        resultCode = temp[0];
                        resultStr = temp[1];
                    }
                    // Card rect values are stored as Integer; setupWindow casts them back with
                    // (Integer) when filling the OCR request.
                    resultParams.put("cardX", cardRect.left);
                    resultParams.put("cardY", cardRect.top);
                    resultParams.put("cardW", cardRect.width());
                    resultParams.put("cardH", cardRect.height());
                    LogUtil.d("cardscan idcard resultStr:" + resultStr);
                    // bmpPathList holds [original.jpg, scan_area.jpg] at this point; the builder
                    // appends further crops.
                    result = buildIdCardResult(resultCode, resultStr, scanBitmap, bmpPathList);
                } else {
                    result = null;
                }
            } else if (cardType == 1)    // 护照
            {
                // 扫描框Rect
                cardRect = getCardScanHelper().getFramingRect(cardType);
                // Unlike the ID card branch, a missing framing rect is checked here and yields no
                // result.
                if (cardRect == null) {
                    result = null;
                } else {
                    // 框内截图
                    Bitmap bmpcut = Bitmap.createBitmap(bmp, cardRect.left, cardRect.top, cardRect.width(),
                            cardRect.height());
                    // Passport frames do not update scaleX and scaleY; only the ID card path reads
                    // them.
                    Bitmap scanBitmap = ScanBitmapUtil.toScanBitmap(cardType, bmpcut);
                    //识别过程
                    long scanStart = System.currentTimeMillis();
                    // Same tab-prefixed output format as the ID card recogniser, with successCount
                    // passed in as well.
                    String resultStr = LibScanPassport.scanByte(data, width, height, cardRect.left,
                            cardRect.top, cardRect.width(), cardRect.height(), successCount);

                    String time = "0";
                    if(resultStr!=null && resultStr.contains("\t")){
                        String[] temp = resultStr.split("\\t");
                        time = temp[0];
                    }
                    timingList.add(frameCount+ "_" + time + "_" + (System.currentTimeMillis() - scanStart)+"毫秒");
                    // 识别结果和截图
                    if (!StringUtil.emptyOrNull(resultStr) && resultStr.length() >= 88) {
                        long saveStart = System.currentTimeMillis();
                        // 保存全景大图
                        String filePath = getFilesDir() + File.separator + "CardScan" + File.separator;
                        File path = new File(filePath);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        CTUtil.trimShareFile(path);
                        File picfile = new File(path, "original.jpg");
                        String oroginalPicPath = picfile.getAbsolutePath();
                        CTUtil.saveMyBitmap(oroginalPicPath, bmp);
                        LogUtil.e("scanFromData_SaveTime=" + (System.currentTimeMillis() - saveStart));
                        bmpPathList.add(oroginalPicPath);
                        //框内
                        filePath = getFilesDir() + File.separator + "CardScan" + File.separator;
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        CTUtil.trimShareFile(file);
                        File scanAreaFile = new File(file, "scan_area.jpg");
                        String scanAreaPicPath = scanAreaFile.getAbsolutePath();
                        CTUtil.saveMyBitmap(scanAreaPicPath, scanBitmap);
                        bmpPathList.add(scanAreaPicPath);

                        // Frame bitmap released after saving, as in the ID card branch.
                        bmp.recycle();

                        String resultCode = "";
                        LogUtil.d("scanResult:", successCount + "||" + resultStr);
                        if(resultStr!=null && resultStr.contains("\t")){
                            String[] temp = resultStr.split("\\t");
                            resultCode = temp[0];
                            resultStr = temp[1];
                        }

                        resultParams.put("cardX", cardRect.left);
                        resultParams.put("cardY", cardRect.top);
                        resultParams.put("cardW", cardRect.width());
                        resultParams.put("cardH", cardRect.height());
                        LogUtil.d("cardscan passport resultStr:" + resultStr);
                        // Crops and field parsing happen in buildPassportResult, on scanBitmap.
                        result = buildPassportResult(resultCode, resultStr, scanBitmap, bmpPathList);
                    } else {
                        result = null;
                    }
                }
            }
            scanResultModel = result;
        }
        return scanResultModel;
    }

    /**
     * Validates an 18-character ID string, and for result codes "2" or "3" crops the number image,
     * records the number position and converts to a result model; any other case returns null.
     * Shared by the live path and the picture path.
     */
    private CTScanResultModel buildIdCardResult(String resultCode,
                                                        String resultStr, Bitmap bmp, ArrayList bmpPathList) {
        CTScanResultModel result;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 10) != null) {
            result = (CTScanResultModel) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 10).accessFunc(10, new Object[]{resultCode, resultStr, bmp, bmpPathList}, this);
        } else {
            result = null;

            // Exactly 18 characters are required after the tab prefix has been removed.
            if (resultStr != null && resultStr.length() == 18)        // 身份证号合法性检查
            {
                // parseIdCard fills numberRegion in scanBitmap coordinates, which the padding and
                // scaling below rely on.
                IdCardInfo idCardInfo = getCardScanHelper().parseIdCard(resultStr);
                idCardInfo.idCardNumber = resultStr;
                idCardInfo.resultCode = resultCode;
                int mPicWidth = bmp.getWidth();
                int mPicHeight = bmp.getHeight();
                LogUtil.d("scan left : ", "" + idCardInfo.numberRegion.left);
                LogUtil.d("scan top : ", "" + idCardInfo.numberRegion.top);
                LogUtil.d("scan right : ", "" + idCardInfo.numberRegion.right);
                LogUtil.d("scan bottom : ", "" + idCardInfo.numberRegion.bottom);
                LogUtil.d("scan width :", "" + mPicWidth);
                LogUtil.d("scan height :", "" + mPicHeight);
                if (idCardInfo.isValid()) {
                    // Counted for every valid parse, even when the result code is not "2" or "3"
                    // and null is returned; the higher count goes into the next native scan call.
                    successCount += 1;
                    // Only codes "2" and "3" finish the scan; setupWindow later sends "2" to the
                    // server OCR and delivers "3" directly.
                    if ("2".equals(resultCode) || "3".equals(resultCode)) {
                        scanCount = 0;
                        // Pads the number region by 12 px left and right and 8 px top and bottom,
                        // clamped to the bitmap; for region (5,20)-(300,40) in a 320x60 bitmap
                        // this gives left 0, top 12, right 305 capped at 312 for +12, bottom 48.
                        int left = 0;
                        if ((idCardInfo.numberRegion.left - 12) < 0) {
                            left = 0;
                        } else {
                            left = (idCardInfo.numberRegion.left - 12);
                        }
                        int top = 0;
                        if ((idCardInfo.numberRegion.top - 8) < 0) {
                            top = 0;
                        } else {
                            top = (idCardInfo.numberRegion.top - 8);
                        }
                        // right and bottom are inclusive coordinates, which is why the crop call
                        // below adds 1 to each span.
                        int right = (idCardInfo.numberRegion.right + 12) <= mPicWidth ? (idCardInfo.numberRegion.right + 12) : mPicWidth;
                        int bottom = (idCardInfo.numberRegion.bottom + 8) > mPicHeight ? mPicHeight : (idCardInfo.numberRegion.bottom + 8);
                        // Vertical extent of the number comes from the first and last character
                        // boxes: the smaller top and the larger bottom of the two.
                        float topY = LibScanIDCard.getCharPosition(0).top > LibScanIDCard.getCharPosition(resultStr.length() - 1).top ? LibScanIDCard.getCharPosition(resultStr.length() - 1).top : LibScanIDCard.getCharPosition(0).top;
                        float bottomY = LibScanIDCard.getCharPosition(0).bottom > LibScanIDCard.getCharPosition(resultStr.length() - 1).bottom ? LibScanIDCard.getCharPosition(0).bottom : LibScanIDCard.getCharPosition(resultStr.length() - 1).bottom;
                        // Converts from scaled-bitmap units back to crop pixels; with scaleX 0.5,
                        // a left of 100 becomes 200.
                        float idNoLeftX = idCardInfo.numberRegion.left / scaleX;
                        float idNoTopY = topY / scaleY;
                        float idNoRightX = idCardInfo.numberRegion.right / scaleX;
                        float idNoBottomY = bottomY / scaleY;

                        // Adding cardRect turns crop pixels into full-frame pixels, for example
                        // cardRect.left 50 and 200 above give position_id_x 250.0; these are
                        // stored as Float and read back with (Float) casts in setupWindow.
                        resultParams.put("position_id_x", cardRect.left + idNoLeftX);
                        resultParams.put("position_id_y", cardRect.top + idNoTopY);
                        resultParams.put("position_id_width", idNoRightX - idNoLeftX);
                        resultParams.put("position_id_height", idNoBottomY - idNoTopY);

                        // Crop size is the padded span plus one, for example 312 - 0 + 1 = 313
                        // wide and 48 - 12 + 1 = 37 high.
                        String bmpIdPathName = ScanBitmapUtil.cropAndSave(bmp, "idcard_no.jpg", left, top, (right - left) + 1,
                                (bottom - top) + 1);
                        if(bmpPathList != null) {
                            bmpPathList.add(bmpIdPathName);
                        }
                        idCardInfo.picturePaths = bmpPathList;
                        // take_time is measured from the inherited startTime, buforeFocus_time
                        // from LibScanPassport's first focus time even for ID cards, and both go
                        // to the same trace event as the passport path.
                        long stopTime = System.currentTimeMillis();
                        HashMap params = new HashMap();
                        params.put("take_time", (stopTime - startTime)  + "毫秒");
                        params.put("buforeFocus_time", (stopTime - LibScanPassport.getFirstFocusTime())  + "毫秒");
                        params.put("each_tace_time", Arrays.toString(timingList.toArray()));
                        CtripActionLogUtil.logTrace("o_idcard_scan_take_time",params);
                        LogUtil.d("card_scan","耗费:"+(stopTime - startTime)+"毫秒");
                        LogUtil.d("card_scan","实际耗费:"+(stopTime - LibScanPassport.getFirstFocusTime())+"毫秒");
                        LogUtil.d("card_scan_each", Arrays.toString(timingList.toArray()));
                        // Status COMPLETE is set only together with a non-null model, which is
                        // what setupWindow expects.
                        result = toIdCardModel(idCardInfo);

                        scanResultStatus = CTScanResultStatus.COMPLETE;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将IDCardInfo转换为CTScanIDCardResultModel
     */
    private CTScanIDCardResultModel toIdCardModel(IdCardInfo idCardInfo) {
        // Copies the parsed fields into the public result model; a null input yields an empty
        // model rather than null.
        CTScanIDCardResultModel result;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 11) != null) {
            result = (CTScanIDCardResultModel) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 11).accessFunc(11, new Object[]{idCardInfo}, this);
        } else {
            result = new CTScanIDCardResultModel();

            // The same number fills the scan result string, the ID number and the original number;
            // the server OCR response may later overwrite only the ID number.
            if (idCardInfo != null) {
                result.setScanResultStr(idCardInfo.idCardNumber);
                result.setBmpPathList(idCardInfo.picturePaths);
                result.setCardType(CTScanParamsModel.CTScanCardType.IDCARD);
                result.setBirthday(idCardInfo.birthDate);
                result.setIdCardNo(idCardInfo.idCardNumber);
                result.setOriginalIDCardNo(idCardInfo.idCardNumber);
                result.setResultCode(idCardInfo.resultCode);
            }
        }
        return result;
    }

    /**
     * Passport counterpart of buildIdCardResult: an 88-character string that parses as valid, or
     * any parse when scannerUi is FOR_CRUISE, counts as a success, and result codes "2" or "3"
     * produce the model.
     */
    private CTScanResultModel buildPassportResult(String resultCode, String resultStr,
                                                      Bitmap bmp, ArrayList bmpPathList) {
        CTScanResultModel result;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 12) != null) {
            result = (CTScanResultModel) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 12).accessFunc(12, new Object[]{resultCode, resultStr, bmp, bmpPathList}, this);
        } else {
            result = null;
            // Exactly 88 characters after removing the tab prefix; toPassportModel later splits
            // this at 44.
            if (resultStr != null && resultStr.length() == 88) {
                PassportInfo passportInfo = getCardScanHelper().parsePassport(resultStr);
                passportInfo.mrz = resultStr;
                passportInfo.resultCode = resultCode;
                if (passportInfo.isValid() || scannerUi == CTScanParamsModel.CTScannerUI.FOR_CRUISE) {
                    // 识别成功
                    // 叠加识别次数统计
                    successCount += 1;
                    // Other codes only raise successCount and return null, so scanning continues
                    // with the higher count.
                    if ("2".equals(resultCode) || "3".equals(resultCode)) {
                        scanCount = 0;
                        // 提取各字段截图
                        String surnamePicPath = ScanBitmapUtil.cropAndSave(bmp, "surname.jpg", passportInfo.surnameRegion.left, passportInfo.surnameRegion.top, (passportInfo.surnameRegion.right - passportInfo.surnameRegion.left) + 1, (passportInfo.surnameRegion.bottom - passportInfo.surnameRegion.top) + 1);
                        // Each field region is cropped with an inclusive width and height, for
                        // example left 10 and right 109 give a width of 100.
                        String givenNamePicPath = ScanBitmapUtil.cropAndSave(bmp, "given_name.jpg", passportInfo.givenNamesRegion.left, passportInfo.givenNamesRegion.top, (passportInfo.givenNamesRegion.right - passportInfo.givenNamesRegion.left) + 1, (passportInfo.givenNamesRegion.bottom - passportInfo.givenNamesRegion.top) + 1);
                        String passportNoPicPath = ScanBitmapUtil.cropAndSave(bmp, "passport_no.jpg", passportInfo.numberRegion.left, passportInfo.numberRegion.top, (passportInfo.numberRegion.right - passportInfo.numberRegion.left) + 1, (passportInfo.numberRegion.bottom - passportInfo.numberRegion.top) + 1);
                        String genderPicPath = ScanBitmapUtil.cropAndSave(bmp, "gender.jpg", passportInfo.sexRegion.left, passportInfo.sexRegion.top, (passportInfo.sexRegion.right - passportInfo.sexRegion.left) + 1, (passportInfo.sexRegion.bottom - passportInfo.sexRegion.top) + 1);
                        String birthdayPicPath = ScanBitmapUtil.cropAndSave(bmp, "birthday.jpg", passportInfo.birthDateRegion.left, passportInfo.birthDateRegion.top, (passportInfo.birthDateRegion.right - passportInfo.birthDateRegion.left) + 1, (passportInfo.birthDateRegion.bottom - passportInfo.birthDateRegion.top) + 1);
                        String countryPicPath = ScanBitmapUtil.cropAndSave(bmp, "country.jpg", passportInfo.countryRegion.left, passportInfo.countryRegion.top, (passportInfo.countryRegion.right - passportInfo.countryRegion.left) + 1, (passportInfo.countryRegion.bottom - passportInfo.countryRegion.top) + 1);
                        String expiredPicPath = ScanBitmapUtil.cropAndSave(bmp, "expired.jpg", passportInfo.expiryDateRegion.left, passportInfo.expiryDateRegion.top, (passportInfo.expiryDateRegion.right - passportInfo.expiryDateRegion.left) + 1, (passportInfo.expiryDateRegion.bottom - passportInfo.expiryDateRegion.top) + 1);

                        // After these adds the list order is original, scan_area, then surname,
                        // given name, number, gender, birthday, country and expiry crops.
                        if(bmpPathList!=null) {
                            bmpPathList.add(surnamePicPath);
                            bmpPathList.add(givenNamePicPath);
                            bmpPathList.add(passportNoPicPath);
                            bmpPathList.add(genderPicPath);
                            bmpPathList.add(birthdayPicPath);
                            bmpPathList.add(countryPicPath);
                            bmpPathList.add(expiredPicPath);
                        }
                        passportInfo.picturePaths = bmpPathList;

                        // Same timing trace as the ID card path, including the shared event name.
                        long stopTime = System.currentTimeMillis();
                        HashMap params = new HashMap();
                        params.put("take_time", (stopTime - this.startTime) + "毫秒");
                        params.put("buforeFocus_time", (stopTime - LibScanPassport.getFirstFocusTime()) + "毫秒");
                        params.put("each_tace_time", Arrays.toString(timingList.toArray()));
                        CtripActionLogUtil.logTrace("o_idcard_scan_take_time", params);
                        LogUtil.d("card_scan", "耗费:" + (stopTime - this.startTime) + "毫秒");
                        LogUtil.d("card_scan", "实际耗费:" + (stopTime - LibScanPassport.getFirstFocusTime()) + "毫秒");
                        LogUtil.d("card_scan_each", Arrays.toString(timingList.toArray()));

                        result = toPassportModel(passportInfo);

                        // 设置结束状态
                        scanResultStatus = CTScanResultStatus.COMPLETE;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 将PassportInfo转换为CTScanPassportResultModel
     */
    private CTScanPassportResultModel toPassportModel(PassportInfo passportInfo) {
        CTScanPassportResultModel result;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 13) != null) {
            result = (CTScanPassportResultModel) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 13).accessFunc(13, new Object[]{passportInfo}, this);
        } else {
            // Builds the model; beyond the path list, type, raw string and code, fields are filled
            // only for issuing country CHN.
            result = new CTScanPassportResultModel();

            if (passportInfo != null) {
                result.setBmpPathList(passportInfo.picturePaths);
                result.setCardType(CTScanParamsModel.CTScanCardType.PASSPORT);
                result.setScanResultStr(passportInfo.mrz);
                result.setResultCode(passportInfo.resultCode);


                if (!StringUtil.emptyOrNull(passportInfo.issuingCountry)
                        && "CHN".equalsIgnoreCase(passportInfo.issuingCountry)) {
                    result.setGender(passportInfo.sex);
                    result.setBirthday(passportInfo.birthDate);

                    // The full name is split on "/" into surname and given names; a name without
                    // "/" leaves given names empty.
                    String sNames = passportInfo.fullName;
                    if (!StringUtil.emptyOrNull(sNames)) {
                        String surName = "";
                        String givenNames = "";
                        String names[] = sNames.split("/");
                        if (names.length > 0) {
                            surName = names[0];
                            if (names.length > 1) {
                                givenNames = names[1];
                            }
                        }
                        result.setSurname(surName);
                        result.setGivenname(givenNames);
                    }
                    result.setPassportNO(passportInfo.passportNumber);
                    result.setCountry3Code(passportInfo.issuingCountry);

                    // The 88-character string is treated as two 44-character lines.
                    String originalInfo = passportInfo.mrz;
                    String line1 = originalInfo.substring(0, 44);
                    String line2 = originalInfo.substring(44);

                    // From a first line such as "P<CHNAAA<<BBB<<<…", splitting on "<<" gives
                    // "P<CHNAAA" and "BBB"; dropping five characters leaves surname "AAA" and
                    // given name "BBB".
                    String nameInfo[] = line1.split("<<");
                    String originalSN = nameInfo[0].substring(5);
                    String originalGN = nameInfo[1];
                    // The first nine characters of the second line are taken as the raw passport
                    // number.
                    String passportNo = line2.substring(0, 9);
                    String validDay = passportInfo.expiryDate;

                    result.setInvalidDay(validDay);
                    result.setOriginalSN(originalSN);
                    result.setOriginalGN(originalGN);
                    result.setOriginalPNo(passportNo);
                }
            }
        }
        return result;
    }

    /**
     * Handles two steps of the gallery flow: request 100 returns the picked image, request 101
     * returns the recogniser output for that image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 14) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 14).accessFunc(14, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image is passed with the card type to CardScanLocalSelActivity, whose result
        // comes back as request 101.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            //对选择的图片进行页面跳转
            Uri uri = data.getData();
            String imgPath = UriPathUtil.getPath(this, uri);

            Intent intent = new Intent(this, CardScanLocalSelActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("CardType", cardType);
            mBundle.putString("ImagePath", imgPath);
            intent.putExtras(mBundle);
            startActivityForResult(intent, 101);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                //填入数据
                Bundle mBundle = data.getExtras();
                String strResultCode = mBundle.getString("ResultCode");
                String strResultStr = mBundle.getString("ResultStr");
                String strOriginalImgPath = mBundle.getString("LocalOriginalUrl");
                String strImgPath = mBundle.getString("LocalUrl");
                // cardType is overwritten with the value reported by the selection screen.
                cardType = mBundle.getInt("CardType");
                cardRect = (Rect) mBundle.getParcelable("AreaRect");
                int nWidth = mBundle.getInt("ImgWidth");
                int nHeight = mBundle.getInt("ImgHeight");
                // resultParams is created only when missing; an existing map from earlier frames
                // keeps its other keys.
                if (resultParams == null) {
                    resultParams = new HashMap();
                }
                resultParams.put("imgWidth", nWidth);
                resultParams.put("imgHeight", nHeight);
                resultParams.put("cardX", cardRect.left);
                resultParams.put("cardY", cardRect.top);
                resultParams.put("cardW", cardRect.width());
                resultParams.put("cardH", cardRect.height());

                // Path list order matches the live path: original first, then the scan area image.
                ArrayList<String> bmpPathList = new ArrayList<String>();
                bmpPathList.add(strOriginalImgPath);
                bmpPathList.add(strImgPath);
                //提取框内截图
                Bitmap bmp = BitmapFactory.decodeFile(strImgPath);
                // Here the scale comes from the decoded area image itself, which plays the role of
                // the live crop.
                scaleX = 407.0F / (float)bmp.getWidth();
                scaleY = 100.0F / (float)bmp.getHeight();
                Bitmap scanBitmap = ScanBitmapUtil.toScanBitmap(cardType, bmp);
                if (cardType == 0) {
                    scanResult = buildIdCardResult(strResultCode, strResultStr, scanBitmap, bmpPathList);
                } else if (cardType == 1) {
                    scanResult = buildPassportResult(strResultCode, strResultStr, scanBitmap, bmpPathList);
                }
                // Marking the source "fromPic" makes scanFromData ignore any later preview frames.
                scanResult.setPhotoOriginalPath(strOriginalImgPath);
                scanResult.setScanSource("fromPic");

                setupWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single exit point for results and cancels; reads scanResultStatus and scanResult, and always
     * resets the status to NONE at the end so the same event is not handled twice.
     */
    protected void setupWindow() {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 15) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 15).accessFunc(15, new Object[0], this);
            return;
        }
        if (scanner != null) {
            // Any status other than COMPLETE or CANCEL does nothing.
            switch (scanResultStatus) {
                case COMPLETE:
                    // A fresh UUID per delivery ties the trace log to the OCR request.
                    String uuid = UUID.randomUUID().toString();
                    if (scanResult != null) {
                        scanResult.setUuid(uuid);
                        // Images are read back as base64 by file name, so the fixed names written
                        // in scanFromData and the builders must match these strings.
                        String originalBase64 = scanResult.getBase64FromPath("original.jpg");
                        resultParams.put("UUID", scanResult.getUuid());
                        resultParams.put("scanSource", scanResult.getScanSource());
                        resultParams.put("img_area",  scanResult.getBase64FromPath("scan_area.jpg"));
                        resultParams.put("img_original", originalBase64);

                        // ID card results: code "2" goes to the server OCR and finishes in its
                        // callback; code "3" is delivered at once with isRejected true; other
                        // codes fall through without finishing.
                        if (scanResult instanceof CTScanIDCardResultModel) {
                            CTScanIDCardResultModel idCardModel = (CTScanIDCardResultModel) scanResult;
                            resultParams.put("ID", idCardModel.getIdCardNo());
                            resultParams.put("img_idcardno", idCardModel.getBase64FromPath("idcard_no.jpg"));

                            if ("2".equalsIgnoreCase(scanResult.getResultCode())) {
                                resultParams.put("isRejected", Boolean.valueOf(false));
                                // The request reuses values from resultParams, so the casts below
                                // need cardX, imgWidth and position_id_* to have been stored by
                                // scanFromData, onActivityResult or buildIdCardResult.
                                DoOCR.RequestParamModel paramModel = new DoOCR.RequestParamModel();
                                ArrayList<DoOCR.ParameterItem> parameterItems = new ArrayList<>();
                                DoOCR.ParameterItem scanSourceParam = new DoOCR.ParameterItem();
                                scanSourceParam.key = "ScanSource";
                                scanSourceParam.value = scanResult.getScanSource();
                                parameterItems.add(scanSourceParam);
                                paramModel.parameterList = parameterItems;
                                paramModel.uuid = scanResult.getUuid();
                                paramModel.image = originalBase64;
                                paramModel.cardX = (Integer) resultParams.get("cardX");
                                paramModel.cardY = (Integer) resultParams.get("cardY");
                                paramModel.cardWidth = (Integer) resultParams.get("cardW");
                                paramModel.cardHeight = (Integer) resultParams.get("cardH");
                                paramModel.width = (Integer) resultParams.get("imgWidth");
                                paramModel.height = (Integer) resultParams.get("imgHeight");
                                paramModel.positionIdX = ((Float) resultParams.get("position_id_x")).floatValue();
                                paramModel.positionIdY = ((Float) resultParams.get("position_id_y")).floatValue();
                                paramModel.positionIdWidth = ((Float) resultParams.get("position_id_width")).floatValue();
                                paramModel.positionIdHeight = ((Float) resultParams.get("position_id_height")).floatValue();
                                paramModel.cardNo = ((CTScanIDCardResultModel)scanResult).getIdCardNo();
                                // Asynchronous; the activity is finished from the response or
                                // error callback, not here.
                                requestIdCardOcr(paramModel);
                            } else if ("3".equalsIgnoreCase(scanResult.getResultCode())) {
                                resultParams.put("isRejected", Boolean.valueOf(true));
                                // logScanResult removes the image and personal keys from
                                // resultParams, so they are gone for every later use of the map.
                                logScanResult(scanResult.getCardType(), "o_scan_idcard_success", resultParams);

                                // With the confirm view, the result goes to ScanConfirmActivity
                                // and this activity does not call finishComplete.
                                if (shouldShowConfirmView) {
                                    startConfirmActivity(scanResult);
                                } else {
                                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                                    scanner.finishComplete(scanResult);
                                }

                                finish();
                            }
                        } else if (scanResult instanceof CTScanPassportResultModel) {
                            CTScanPassportResultModel passportModel = (CTScanPassportResultModel) scanResult;
                            resultParams.put("familyName", passportModel.getSurname());
                            resultParams.put("givenName", passportModel.getGivenname());
                            resultParams.put("ID", passportModel.getPassportNO());
                            resultParams.put("birthday", passportModel.getBirthday());
                            resultParams.put("country", passportModel.getCountry3Code());
                            resultParams.put("expDate", passportModel.getInvalidDay());
                            resultParams.put("gender", passportModel.getGender());

                            resultParams.put("img_surname", passportModel.getBase64FromPath("surname.jpg"));
                            resultParams.put("img_givenname", passportModel.getBase64FromPath("given_name.jpg"));
                            resultParams.put("img_passportNo", passportModel.getBase64FromPath("passport_no.jpg"));

                            // Character positions from the passport recogniser, rescaled for
                            // picture results by initState.
                            resultParams.put("letterPosition", initState());

                            if ("2".equalsIgnoreCase(scanResult.getResultCode())) {
                                resultParams.put("isRejected", Boolean.valueOf(false));
                                ArrayList<DoOCRPassport.ParameterItem> parameterItems = new ArrayList<>();
                                DoOCRPassport.ParameterItem scanSourceParam = new DoOCRPassport.ParameterItem();
                                scanSourceParam.key = "ScanSource";
                                scanSourceParam.value = scanResult.getScanSource();
                                parameterItems.add(scanSourceParam);

                                // The passport request also carries businessCode as BizType, and
                                // the full recognised string.
                                DoOCRPassport.ParameterItem bizTypeParam = new DoOCRPassport.ParameterItem();
                                bizTypeParam.key = "BizType";
                                bizTypeParam.value = businessCode;
                                parameterItems.add(bizTypeParam);

                                DoOCRPassport.RequestParamModel paramModel = new DoOCRPassport.RequestParamModel();
                                paramModel.parameterList = parameterItems;
                                paramModel.uuid = scanResult.getUuid();
                                paramModel.image = originalBase64;
                                paramModel.fullCardNo = scanResult.getScanResultStr();

                                paramModel.cardX = (Integer) resultParams.get("cardX");
                                paramModel.cardY = (Integer) resultParams.get("cardY");
                                paramModel.cardWidth = (Integer) resultParams.get("cardW");
                                paramModel.cardHeight = (Integer) resultParams.get("cardH");
                                paramModel.width = (Integer) resultParams.get("imgWidth");
                                paramModel.height = (Integer) resultParams.get("imgHeight");
                                paramModel.letterPosition = (String) resultParams.get("letterPosition");

                                requestPassportOcr(paramModel);
                            } else if ("3".equalsIgnoreCase(scanResult.getResultCode())) {
                                resultParams.put("isRejected", Boolean.valueOf(true));
                                logScanResult(scanResult.getCardType(), "o_scan_passport_success", resultParams);

                                if (shouldShowConfirmView) {
                                    startConfirmActivity(scanResult);
                                } else {
                                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                                    scanner.finishComplete(scanResult);
                                }

                                finish();
                            }
                        } else {
                            // Any other result model type is delivered directly without OCR.
                            logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                            scanner.finishComplete(scanResult);
                            finish();
                        }
                    }
                    break;
                // Cancel is logged with its own parameter map and reported to the scanner before
                // finishing.
                case CANCEL:
                    actionLogParams.put("result", "cancel");
                    CtripActionLogUtil.logTrace("o_scan_callback", actionLogParams);
                    scanner.finishCancel();
                    finish();
                    break;
                default:
                    break;
            }
        }
        scanResultStatus = CTScanResultStatus.NONE;
    }

    /**
     * Returns the recogniser's position string for the passport request, or "" when there is none.
     * For picture results each group's even-index values are divided by 4.
     */
    private String initState() {
        String positionToH5;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 16) != null) {
            positionToH5 = (String) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 16).accessFunc(16, new Object[0], this);
        } else {
            positionToH5 = LibScanPassport.getPositionsStr();
            if (StringUtil.emptyOrNull(positionToH5)) {
                positionToH5 = "";
            } else if ("fromPic".equalsIgnoreCase(scanResult.getScanSource())) {
                // 选图识别时，每组坐标的偶数位除以4
                StringBuilder positions = new StringBuilder();
                // Groups are separated by ";" and values by ","; each group is expected to hold
                // four values, since index 3 is where the ";" is written.
                String[] listis = positionToH5.split(";");

                for (String is : listis) {
                    String[] pic = is.split(",");
                    int index = 0;

                    // Example: "8,12,16,20;4,4,8,8" becomes "2.0,12.0,4.0,20.0;1.0,4.0,2.0,8.0"
                    // with the final ";" removed below.
                    for (String i : pic) {
                        double d = StringUtil.toDouble(i);
                        if (index % 2 == 0) {
                            positions.append(d / 4.0);
                        } else {
                            positions.append(d);
                        }

                        if (index == 3) {
                            positions.append(";");
                        } else {
                            positions.append(",");
                        }
                        ++index;
                    }
                }
                // Drops the trailing separator appended after the last value.
                positionToH5 = positions.substring(0, positions.length() - 1);
            }
        }
        return positionToH5;
    }

    /**
     * Shows a non-cancelable progress dialog, sends the ID card OCR request and completes the scan
     * in both callbacks, so the user always leaves this screen once a reply or error arrives.
     */
    private void requestIdCardOcr(final DoOCR.RequestParamModel paramModel) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 17) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 17).accessFunc(17, new Object[]{paramModel}, this);
            return;
        }
        // The dialog tag "scan_process_dialog" is what both callbacks use to remove it.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "scan_process_dialog");
        builder.setBackable(false).setSpaceable(false);
        builder.setDialogContext("识别中...");
        builder.setBussinessCancleable(false);
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);

        DoOCR.DoOCRRequest request = new DoOCR.DoOCRRequest(paramModel);
        CTHTTPRequest<DoOCR.DoOCRResponse> httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, DoOCR.DoOCRResponse.class);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<DoOCR.DoOCRResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<DoOCR.DoOCRResponse> response) {
                if (ASMUtils.getInterface("99575175a6d796a6b416a3085f611493", 1) != null) {
                    ASMUtils.getInterface("99575175a6d796a6b416a3085f611493", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                // The dialog is removed first so it does not remain over the confirm screen or the
                // caller.
                CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "scan_process_dialog");
                // The whole response is stored as JSON on the model, and the name fills both the
                // original and the editable name.
                scanResult.setResultJson(JsonUtils.toJson(response));
                ((CTScanIDCardResultModel) scanResult).setOriginalFullName(response.responseBean.name);
                ((CTScanIDCardResultModel) scanResult).setFullName(response.responseBean.name);
                resultParams.put("fullName", response.responseBean.name);
                // The server's ID number replaces the local one only when non-empty; the original
                // number set earlier stays unchanged.
                if (!StringUtil.emptyOrNull(response.responseBean.idCardNo)) {
                    ((CTScanIDCardResultModel) scanResult).setIdCardNo(response.responseBean.idCardNo);
                }
                // 提取姓名截图
                ArrayList pathList = scanResult.getBmpPathList();
                // namePosition must be four comma-separated numbers, for example "30,40,200,50",
                // to crop the name image.
                if (!StringUtil.emptyOrNull(response.responseBean.namePosition) && pathList != null && pathList.size() > 0) {
                    String namePosition[] = response.responseBean.namePosition.split(",");
                    if (namePosition.length == 4) {
                        Iterator iterator = pathList.iterator();
                        while (iterator.hasNext()) {
                            String originPath = (String) iterator.next();
                            // The crop is taken from the saved original.jpg, and the new path is
                            // appended to the model's own path list.
                            if (originPath.endsWith("original.jpg")) {
                                Bitmap bmp = BitmapFactory.decodeFile(originPath);
                                // Values three and four are passed in the slots other calls use
                                // for width and height.
                                String namePicPath = ScanBitmapUtil.cropAndSave(bmp, "idcard_name.jpg", StringUtil.toInt(namePosition[0]),
                                        StringUtil.toInt(namePosition[1]), StringUtil.toInt(namePosition[2]), StringUtil.toInt(namePosition[3]));
                                pathList.add(namePicPath);
                                break;
                            }
                        }
                    }
                }
                // Same completion as the local "3" path, but with the server name included before
                // logScanResult strips it.
                logScanResult(scanResult.getCardType(), "o_scan_idcard_success", resultParams);

                if (shouldShowConfirmView) {
                    startConfirmActivity(scanResult);
                } else {
                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                    scanner.finishComplete(scanResult);
                }

                finish();
            }

            // On error the scan still completes with the locally recognised number only.
            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("99575175a6d796a6b416a3085f611493", 2) != null) {
                    ASMUtils.getInterface("99575175a6d796a6b416a3085f611493", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }

                CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "scan_process_dialog");
                logScanResult(scanResult.getCardType(), "o_scan_idcard_success", resultParams);

                if (shouldShowConfirmView) {
                    startConfirmActivity(scanResult);
                } else {
                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                    scanner.finishComplete(scanResult);
                }

                finish();
            }
        });
    }

    /**
     * Passport version of requestIdCardOcr: same dialog, same completion on success and on error.
     */
    private void requestPassportOcr(final DoOCRPassport.RequestParamModel paramModel) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 18) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 18).accessFunc(18, new Object[]{paramModel}, this);
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "scan_process_dialog");
        builder.setBackable(false).setSpaceable(false);
        builder.setDialogContext("识别中...");
        builder.setBussinessCancleable(false);
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        DoOCRPassport.DoOCRPassportRequest request = new DoOCRPassport.DoOCRPassportRequest(paramModel);
        CTHTTPRequest<DoOCRPassport.DoOCRPassportResponse> httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, DoOCRPassport.DoOCRPassportResponse.class);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<DoOCRPassport.DoOCRPassportResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<DoOCRPassport.DoOCRPassportResponse> response) {
                if (ASMUtils.getInterface("52208ba109668542261b1b5a11e1eedc", 1) != null) {
                    ASMUtils.getInterface("52208ba109668542261b1b5a11e1eedc", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }
                CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "scan_process_dialog");
                // The Chinese name is built by concatenating last name and first name from the
                // response.
                scanResult.setResultJson(JsonUtils.toJson(response));
                ((CTScanPassportResultModel) scanResult).setOriginalName(response.responseBean.cnLastName + response.responseBean.cnFirstName);
                ((CTScanPassportResultModel) scanResult).setName(response.responseBean.cnLastName + response.responseBean.cnFirstName);
                // These keys are added and then removed again by logScanResult before the trace is
                // written.
                resultParams.put("cnFirstName", response.responseBean.cnFirstName);
                resultParams.put("cnLastName", response.responseBean.cnLastName);
                logScanResult(scanResult.getCardType(), "o_scan_passport_success", resultParams);

                if (shouldShowConfirmView) {
                    startConfirmActivity(scanResult);
                } else {
                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                    // This direct trace call gets resultParams already stripped by the two
                    // logScanResult calls above.
                    CtripActionLogUtil.logTrace("o_scan_callback", resultParams);
                    scanner.finishComplete(scanResult);
                }

                finish();
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("52208ba109668542261b1b5a11e1eedc", 2) != null) {
                    ASMUtils.getInterface("52208ba109668542261b1b5a11e1eedc", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }

                // Error path mirrors the ID card one: the local passport result is delivered
                // unchanged.
                CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "scan_process_dialog");

                logScanResult(scanResult.getCardType(), "o_scan_passport_success", resultParams);

                if (shouldShowConfirmView) {
                    startConfirmActivity(scanResult);
                } else {
                    logScanResult(scanResult.getCardType(), "o_scan_callback", resultParams);
                    scanner.finishComplete(scanResult);
                }

                finish();
            }
        });
    }

    /**
     * Passes the result model and the scanner id from onCreate to ScanConfirmActivity, which takes
     * over delivery; this activity finishes right after in every caller.
     */
    private void startConfirmActivity(CTScanResultModel scanResult) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 19) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 19).accessFunc(19, new Object[]{scanResult}, this);
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ScanConfirmActivity.class);
        intent.putExtra("ResultModel", scanResult);
        intent.putExtra("ScanManagerID", scanManagerId);
        startActivity(intent);
    }

    /**
     * Writes a trace event after deleting image and personal fields from the given map in place;
     * callers pass resultParams itself, so later readers of that map no longer see these keys.
     */
    private void logScanResult(CTScanParamsModel.CTScanCardType cardType, String name, HashMap params) {
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 20) != null) {
            ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 20).accessFunc(20, new Object[]{cardType, name, params}, this);
            return;
        }
        if (params != null) {
            // Image keys are removed per card type; the personal keys below are removed for every
            // type.
            if (cardType == CTScanParamsModel.CTScanCardType.IDCARD) {
                params.remove("img_area");
                params.remove("img_original");
                params.remove("img_idcardno");
            } else if (cardType == CTScanParamsModel.CTScanCardType.PASSPORT) {
                params.remove("img_area");
                params.remove("img_original");
                params.remove("img_surname");
                params.remove("img_givenname");
                params.remove("img_passportNo");
                params.remove("letterPosition");
            }
            // ID numbers, names and birth dates stay out of the trace log, like the images
            params.remove("ID");
            params.remove("fullName");
            params.remove("familyName");
            params.remove("givenName");
            params.remove("cnFirstName");
            params.remove("cnLastName");
            params.remove("birthday");
            params.remove("expDate");

            // Nothing is logged when params is null.
            CtripActionLogUtil.logTrace(name, params);
        }
    }

    /**
     * 检查权限是否已授予
     */
    private boolean checkPermission(String permission){
        // True unless PermissionChecker reports the permission as not granted.
        boolean result;
        if (ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 21) != null) {
            result = (Boolean) ASMUtils.getInterface("853b2024fde19e1d9d1d46ba71b985da", 21).accessFunc(21, new Object[]{permission}, this);
        } else {
            result = true;
            if (PermissionChecker.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }
}
