/*
 * Shows a scanned code in a frameless dialog and lets the user open, copy or dismiss it. The
 * ScanInfo in the arguments supplies the text and its kind. dialogType, set before the view is
 * built, picks between two modes. Link mode loads the text in a WebView to show the page title and
 * record it in scan history; plain mode shows the text alone. Copy and cancel send decode_failed
 * to the scan fragment's handler so scanning resumes, while open does not. show and dismiss add
 * and remove the dialog by TAG in a fragment transaction.
 */
package ctrip.android.view.myctrip.QRCode.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.myctrip.R;
import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;
import ctrip.android.view.myctrip.QRCode.util.UriUtis;

public class QRScanDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Tag under which show adds this dialog and dismiss removes it.
     */
    static final String TAG = QRScanDialogFragment.class.getName();
    private static final String DIALOG_TYPE_URI = "dialog_type_uri";
    private static final String DIALOG_TYPE_PLAIN = "dialog_type_plain";

    Bundle arguments;
    String qrCode;
    /**
     * Defaults to link mode; a value matching neither constant leaves both mode setups skipped and
     * only the content text set.
     */
    String dialogType = DIALOG_TYPE_URI;
    TextView titleBar;
    TextView titleView;
    TextView contentView;
    Button jumpButton;
    Button copyButton;
    Button cancelButton;
    WebView webView;
    QRScanHistoryHelper.ScanInfo scanInfo;

    public QRScanDialogFragment() {

    }

    /**
     * Arguments given here are stored through setArguments so that getArguments returns them in
     * onCreate.
     */
    public QRScanDialogFragment(Bundle arguments) {
        if (arguments != null) {
            setArguments(arguments);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.myctrip_qrscan_dialog_theme);
        arguments = getArguments();
        // The arguments must hold a QRScanHistoryHelper.ScanInfo under "extra_qrcode_content".
        scanInfo = (QRScanHistoryHelper.ScanInfo) arguments.getSerializable("extra_qrcode_content");
        qrCode = scanInfo.qrCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.myctrip_qrscan_jump_dialog, null);

        webView = (WebView) dialogView.findViewById(R.id.webview);
        titleBar = (TextView) dialogView.findViewById(R.id.title_bar);
        titleView = (TextView) dialogView.findViewById(R.id.title_tv);
        contentView = (TextView) dialogView.findViewById(R.id.content_tv);
        jumpButton = (Button) dialogView.findViewById(R.id.jump_btn);
        copyButton = (Button) dialogView.findViewById(R.id.copy_btn);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);

        jumpButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Type 1 gets the barcode label in the title bar; every other type gets the QR-code label.
        if (scanInfo.type == 1) {
            titleBar.setText(String.format(getString(R.string.qr_bar_title), "条形码"));
        } else {
            titleBar.setText(String.format(getString(R.string.qr_bar_title), "二维码"));
        }

        // dialogType is read here, so setDialogType only takes effect if it is called before the
        // view is created.
        if (DIALOG_TYPE_URI.equals(dialogType)) {
            titleView.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
            copyButton.setText("复制链接");
            loadWebPage();
        } else if (DIALOG_TYPE_PLAIN.equals(dialogType)) {
            titleView.setVisibility(View.GONE);
            jumpButton.setVisibility(View.GONE);
            copyButton.setText("复制内容");
            // Plain text may run long, so it is allowed two lines and cut with an ellipsis.
            contentView.setSingleLine(false);
            contentView.setMaxLines(2);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        contentView.setText(qrCode);
        return dialogView;
    }

    @Override
    public void onClick(View v) {
        if (v == jumpButton) {//打开网页链接
            // Opening the link does not send decode_failed, so the scanner stays paused after the
            // dialog closes.
            UriUtis.openH5Page((Context) getActivity(), qrCode);
        } else if (v == copyButton) {//复制链接
            copyToClipboard();
            // decode_failed makes the scan handler return to PREVIEW and request the next camera
            // frame.
            notifyDecodeFailed();
        } else if (v == cancelButton) {//取消
            notifyDecodeFailed();
        }
        // Every button closes the dialog after its action.
        dismiss();
    }

    /**
     * 关闭dialog
     */
    @Override
    public void dismiss() {
        // Removal goes through the controller by TAG instead of the default DialogFragment
        // dismissal.
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), TAG);
    }

    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, TAG);
        // State loss is allowed so the dialog can still be added after the host has saved its
        // state.
        ft.commitAllowingStateLoss();
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * 复制内容到剪切板
     */
    @SuppressWarnings("deprecation")
    private void copyToClipboard() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(qrCode);
    }

    /**
     * 通知扫描失败
     */
    private void notifyDecodeFailed() {
        FragmentManager manager = getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(QRScanFragment.TAG);
        // The scan fragment is looked up by its tag in the same fragment manager; if it is absent,
        // nothing is sent.
        if (fragment != null && fragment instanceof QRScanFragment) {
            QRScanFragment qrScanFragment = (QRScanFragment) fragment;
            Handler handler = qrScanFragment.getDecodeHandler();
            Message message = Message.obtain(handler, R.id.decode_failed);
            message.sendToTarget();
        }
    }

    /**
     * 通过WebView加载网页，获取标题
     */
    private void loadWebPage() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title shows a placeholder and is not stored in history.
                titleView.setText(TextUtils.isEmpty(title) ? "暂无内容" : title);
                if (!TextUtils.isEmpty(title)) {
                    QRScanHistoryHelper.getInstance().updatePageTitle(qrCode, title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets redirects load inside this WebView, so the title comes from
                // the final page.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                titleView.setText("链接内容读取中...");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                titleView.setText("链接内容读取失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                titleView.setText("链接内容读取失败");
            }
        });
        // Only http or https text is loaded; anything else is shown as a read failure without a
        // network request.
        if (URLUtil.isNetworkUrl(qrCode)) {
            webView.loadUrl(qrCode);
        } else {
            titleView.setText("链接内容读取失败");
        }
    }
}
