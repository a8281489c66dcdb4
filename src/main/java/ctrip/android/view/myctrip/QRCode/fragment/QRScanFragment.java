/*
 * Runs a QR and barcode scanning screen. The camera opens once the preview surface exists, and a
 * QRScanHandler then drives decoding and passes results back through handleDecodeResult. Album
 * images are instead decoded in-process with ZXing after downsampling. A non-empty result from
 * either source is saved to scan history by saveScanRecord and routed by handleScanInfo: it is
 * handed to resultCallback, jumped to as an inner URI, opened as a web page, or shown in a
 * confirmation dialog. The camera follows the lifecycle: onResume opens it, directly or via
 * surfaceCreated, and onPause stops the decode handler and closes the driver.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.QRScanHistoryActivity;
import ctrip.android.view.myctrip.QRCode.camera.CameraManager;
import ctrip.android.view.myctrip.QRCode.decoding.ActivityScanHelper;
import ctrip.android.view.myctrip.QRCode.decoding.BarcodeFormatUtil;
import ctrip.android.view.myctrip.QRCode.decoding.BitmapLuminanceSource;
import ctrip.android.view.myctrip.QRCode.decoding.QRScanHandler;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper.ScanInfo;
import ctrip.android.view.myctrip.QRCode.util.UriUtis;
import ctrip.android.view.myctrip.QRCode.util.UriUtis.UriType;
import ctrip.android.view.myctrip.QRCode.util.Utils;
import ctrip.android.view.myctrip.QRCode.util.Utils.NetworkState;
import ctrip.android.view.myctrip.QRCode.widget.QRFinderView;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.business.pic.picupload.ImagePickerCallback;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the surface callback to learn when the preview can receive frames, the click listener
 * for the album and history buttons, and both dialog callbacks so button taps come back with the
 * dialog's tag.
 */
public class QRScanFragment extends CtripBaseFragmentV2 implements SurfaceHolder.Callback,
        View.OnClickListener,
        CtripExcuteDialogFragmentCallBack,
        CtripSingleDialogFragmentCallBack {

    public static final String TAG = QRScanFragment.class.getSimpleName();
    private Context context;
    private SurfaceView previewSurface;
    /**
     * Public field; when non-null, a scan result is passed to it instead of being opened and the
     * screen dismisses itself, and the close button and notifyCancel report null to it.
     */
    public ScanCallback resultCallback;
    // ui
    private QRFinderView finderView;
    private Button albumButton;
    private Button historyButton;
    private Button closeButton;
    private CheckBox flashlightCheckBox;
    // handler
    private QRScanHandler decodeHandler;
    private ActivityScanHelper decodeHelper;
    // beep
    private boolean hasSurface = false;
    /**
     * Stays null when the ringer was not in normal mode at creation or when preparing the sound
     * failed; playBeep then does nothing.
     */
    private MediaPlayer beepPlayer;
    // album
    private ImagePicker imagePicker;

    private ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onPickSuccess(ArrayList<ImagePicker.ImageInfo> imageInfos) {
            Result scanResult = null;
            String scanText = null;
            BarcodeFormat barcodeFormat = null;
            // Only a single picked image is decoded; zero or several images, an empty path or a
            // failed decode all leave scanText null, which leads to the not-found dialog below.
            if (imageInfos != null && imageInfos.size() == 1) {
                ImagePicker.ImageInfo imgInfo = imageInfos.get(0);
                if (!TextUtils.isEmpty(imgInfo.originImagePath)) {
                    scanResult = decodeImageFile(imgInfo.originImagePath);
                    if (scanResult != null) {
                        scanText = scanResult.getText();
                        barcodeFormat = scanResult.getBarcodeFormat();
                    }
                }
            }
            final String resultText = scanText;
            // Same encoding as handleDecodeResult: 1 when BarcodeFormatUtil classes the format as
            // a linear barcode, else 0.
            final int codeType = BarcodeFormatUtil.isBarcodeFormat(barcodeFormat) ? 1 : 0;
            // Posting to the main looper puts the dialog and navigation on the UI thread whatever
            // thread the picker calls back on; the activity check drops the result if the screen
            // went away during the 1500 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(resultText)) {
                        showSingleDialog(
                                "qrscan_qrcode_error_dialog",
                                "",
                                "未发现二维码/条形码，\n请重新选择图片或扫一扫",
                                "知道了"
                        );
                    } else {
                        ScanInfo scanInfo = saveScanRecord(resultText, codeType);
                        handleScanInfo(scanInfo);
                    }
                }
            }, 1500);
        }

        @Override
        public void onPickCancel() {
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "myctrip_qrcode_scan";
        context = getActivity();
        // Must run before any CameraManager.get() call made later in onResume, onPause or the
        // flashlight listener.
        CameraManager.init(context);
        initBeep();
        decodeHelper = new ActivityScanHelper((Activity) context);
        NetworkState networkState = Utils.getNetworkState(context);
        // With no connection, or an unknown state, a notice is shown and removed by its tag 2000
        // ms later; scanning itself still goes ahead.
        if (networkState == NetworkState.NOTHING || networkState == NetworkState.UNKNOW) {
            showSingleDialog("qrscan_network_error_dialog", "",
                    "未连接到互联网，请检查网络配置", "知道了");
            // A Handler built with no argument binds to the current thread's looper, here the UI
            // thread that runs onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(),
                            "qrscan_network_error_dialog");
                }
            }, 2000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myctrip_qr_scan_layout, container, false);
        previewSurface = (SurfaceView) findView(view, R.id.preview_surfaceview);
        finderView = (QRFinderView) findView(view, R.id.qrfinder_view);
        closeButton = (Button) findView(view, R.id.qrscan_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a null result, then clears the callback before simulating the back key
                // so that a later notifyCancel does not report a second time; with no callback the
                // activity is simply finished.
                if (resultCallback != null) {
                    resultCallback.onScanResult(null);
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    resultCallback = null;
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, event);
                } else {
                    getActivity().finish();
                }
            }
        });
        flashlightCheckBox = (CheckBox) findView(view, R.id.flashlight_ckbox);
        flashlightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CameraManager cameraManager = CameraManager.get();
                // Turns the flashlight on or off to match the box and logs the change.
                if (isChecked) {
                    cameraManager.openFlashlight();
                } else {
                    cameraManager.closeFlashlight();
                }
                CtripActionLogUtil.logCode(isChecked ? "c_qr_flashlight_on" : "c_qr_flashlight_off");
            }
        });
        albumButton = (Button) findView(view, R.id.album_btn);
        albumButton.setOnClickListener(this);
        historyButton = (Button) findView(view, R.id.histroy_btn);
        historyButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = previewSurface.getHolder();
        // After a pause the surface may still exist, in which case surfaceCreated will not fire
        // again, so the camera is opened here.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraManager cameraManager = CameraManager.get();
        // If the box was checked, unchecking it fires the listener above, which turns the
        // flashlight off and logs it before the driver is closed.
        flashlightCheckBox.setChecked(false);
        if (decodeHandler != null) {
            // Stops the decode handler before the driver closes and drops it so the next
            // initCamera creates a fresh one.
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        cameraManager.closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imagePicker != null) {
            imagePicker.cleanUp();
            imagePicker = null;
        }
        // decodeHelper was created in onCreate, so it exists for the whole life of the fragment.
        decodeHelper.shutdown();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the surface is reported created again while
        // already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback again and wait for a new surface.
        hasSurface = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.histroy_btn) {// 扫描历史
            CtripActionLogUtil.logCode("c_goto_history");
            openHistory();
        } else if (id == R.id.album_btn) {// 打开相册
            CtripActionLogUtil.logCode("c_goto_album");
            openAlbum();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Acts only for the URL jump dialog and only when jumpUrl holds a non-empty value.
        if ("qrscan_url_jump_dialog".equals(tag)) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                UriUtis.openH5Page((Context) getActivity(), jumpUrl);
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if ("qrscan_url_jump_dialog".equals(tag)) {
            // Posts decode_failed to the current decode handler.
            Message.obtain(decodeHandler, R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
    }

    /**
     * Public entry for a decoded Result: closes any network, not-found or scan dialog still
     * showing, beeps, notifies decodeHelper, then saves and routes non-empty text exactly as the
     * album path does.
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(),
                "qrscan_network_error_dialog");
        CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(),
                "qrscan_qrcode_error_dialog");
        CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(),
                QRScanDialogFragment.TAG);
        playBeep();
        decodeHelper.onActivity();
        String qrContent = rawResult.getText();
        int type = 0;
        if (BarcodeFormatUtil.isBarcodeFormat(rawResult.getBarcodeFormat())) {
            // 条形码
            type = 1;
        }
        if (!TextUtils.isEmpty(qrContent)) {
            ScanInfo scanInfo = saveScanRecord(qrContent, type);
            handleScanInfo(scanInfo);
        }
    }

    public QRFinderView getFinderView() {
        return finderView;
    }

    public Handler getDecodeHandler() {
        return decodeHandler;
    }

    public void refreshFinder() {
        finderView.refreshView();
    }

    private String jumpUrl;

    /**
     * With resultCallback set, the raw text goes to the caller and no URI handling happens;
     * otherwise UriUtis classifies the text and each type gets its own action, and other types are
     * ignored.
     */
    private void handleScanInfo(ScanInfo scanInfo) {
        String qrContent = scanInfo.qrCode;
        if (resultCallback != null) {
            resultCallback.onScanResult(qrContent);
            dismissSelf();
        } else {
            UriUtis.UriType uriType = UriUtis.getUriType(qrContent);
            switch (uriType) {
                case INNER:
                    // An inner URI not in scheme form carries its real target as Base64 in the
                    // app_open_url query parameter, decoded as UTF-8 text; for example a value of
                    // YWJj becomes abc.
                    if (!qrContent.startsWith("ctrip://")) {
                        Uri qrUri = Uri.parse(qrContent);
                        Map queryParams = CtripURLUtil.getValueMap(qrUri);
                        String longStr = (String) queryParams.get("app_open_url");
                        try {
                            // UTF-8 is a charset every Java platform must support, so the empty
                            // catch is not expected to run.
                            qrContent = new String(Base64.decode(longStr, Base64.DEFAULT), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                        }
                    }
                    LogUtil.d(TAG, "INNER:" + qrContent);
                    UriUtis.jumpToInnerUri(qrContent);
                    break;
                case EXTERNAL_HTTP:
                    // External web addresses and plain text are not opened directly; the dialog
                    // shows them first, with the type string selecting the dialog form.
                    showScanDialog(scanInfo, "dialog_type_uri");
                    break;
                case ILLEGAL:
                    showScanDialog(scanInfo, "dialog_type_plain");
                    break;
                case INNER_HTTP:
                    LogUtil.d(TAG, "INNER_HTTP:" + qrContent);
                    UriUtis.openH5Page(getActivity(), qrContent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The id comes from wall-clock milliseconds and datetime from CtripTime; an IOException from
     * the history store is swallowed so the scan is still routed.
     */
    private ScanInfo saveScanRecord(String qrContent, int type) {
        ScanInfo scanInfo = new ScanInfo();
        scanInfo.type = type;
        scanInfo.id = String.valueOf(System.currentTimeMillis());
        scanInfo.qrCode = qrContent;
        scanInfo.datetime = CtripTime.getCurrentCalendar().getTimeInMillis();
        try {
            QRScanHistoryHelper.getInstance().addScanInfo(scanInfo);
        } catch (IOException e) {
        }
        return scanInfo;
    }

    private Result decodeImageFile(String path) {
        final int MAX_PIXEL_WIDTH = 480;
        final int MAX_PIXEL_HEIGHT = 800;
        // 获取图片的宽和高，并不把图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real load.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = calculateSampleSize(options, MAX_PIXEL_WIDTH, MAX_PIXEL_HEIGHT);
        options.inSampleSize = sampleSize;
        // calculateSampleSize can return 0: for a 100 wide by 1000 high image the ratios are
        // round(1000/800)=1 and round(100/480)=0, the smaller wins, and 0 is clamped to 1 here.
        if (sampleSize <= 0) {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap decodeBitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the file could not be read as an image, which the caller treats the
        // same as finding no code.
        if (decodeBitmap == null) {
            return null;
        }
        BitmapLuminanceSource bitmapLuminanceSource = new BitmapLuminanceSource(decodeBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(bitmapLuminanceSource));
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Result qrResult = null;
        try {
            // Hints limit the reader to the union of the barcode, QR and Data Matrix format lists
            // and set UTF-8 for text decoding.
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            Vector<BarcodeFormat> formats = new Vector<BarcodeFormat>();
            formats.addAll(BarcodeFormatUtil.BARCODE_FORMATS);
            formats.addAll(BarcodeFormatUtil.QR_CODE_FORMATS);
            formats.addAll(BarcodeFormatUtil.DATA_MATRIX_FORMATS);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

            multiFormatReader.setHints(hints);
            // ZXing throws a NotFoundException when no code is found; the catch below leaves
            // qrResult null in that case.
            qrResult = multiFormatReader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
        }
        // The pixels are no longer needed once the reader has produced its Result, so the bitmap
        // is recycled before returning.
        if (decodeBitmap != null) {
            if (!decodeBitmap.isRecycled()) {
                decodeBitmap.recycle();
            }
        }
        return qrResult;
    }

    /**
     * Reports a null result without clearing the callback or closing the screen.
     */
    public void notifyCancel() {
        if (resultCallback != null) {
            resultCallback.onScanResult(null);
        }
    }

    /**
     * Uses the smaller of the two rounded ratios so the image shrinks only as far as its less
     * oversized side allows: width 3000 and height 4000 give round(6.25)=6 and round(5.0)=5, so 5.
     * Images within both limits keep 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private void playBeep() {
        if (beepPlayer != null) {
            beepPlayer.start();
        }
    }

    /**
     * If opening the driver throws an IOException or RuntimeException the method returns before a
     * decode handler is created, so no decoding starts.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager cameraManager = CameraManager.get();
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (decodeHandler == null) {
            decodeHandler = new QRScanHandler(this, null, null);
        }
    }

    private void initBeep() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The beep is set up only in normal ringer mode; silent and vibrate leave beepPlayer null,
        // and a second call returns early once a player exists.
        if (manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (beepPlayer != null) {
                return;
            }
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_SYSTEM);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            beepPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinding on completion lets the next start() play the sound from the
                    // beginning.
                    mp.seekTo(0);
                }
            });
            try {
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + context.getPackageName() + "/" + R.raw.beep);
                beepPlayer.setDataSource(context, uri);
                beepPlayer.setVolume(1.0F, 1.0F);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }

        }
    }

    private void openHistory() {
        Intent intent = new Intent(context, QRScanHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * One picker is reused across taps and cleaned up in onDestroy; its results arrive through
     * imagePickerCallback.
     */
    private void openAlbum() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker(getActivity());
        }
        imagePicker.openImagePicker(1, 204800, false, false,
                "", imagePickerCallback);
    }

    /**
     * Builds a centered single-button dialog under the given tag, which lets other code remove it
     * later with removeFragment; its button tap comes back to onSingleBtnClick, which ignores it.
     */
    final void showSingleDialog(String tag, String title, String content, String confirmText) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder;
        builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.SINGLE, tag);
        builder.setBackable(true).setSpaceable(true);
        builder.setDialogTitle(title).setDialogContext(content);
        builder.setSingleText(confirmText);
        builder.setGravity(Gravity.CENTER);
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(),
                builder.creat(), QRScanFragment.this, null);
    }

    /**
     * The ScanInfo travels to the dialog serialized under extra_qrcode_content; the dialog is
     * later removed by its TAG in handleDecodeResult.
     */
    private void showScanDialog(ScanInfo scanInfo, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_qrcode_content", scanInfo);
        QRScanDialogFragment dialog = new QRScanDialogFragment(bundle);
        dialog.setDialogType(type);
        dialog.show(getFragmentManager());
    }

    private View findView(View view, int id) {
        return view.findViewById(id);
    }

}
