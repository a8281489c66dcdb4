package ctrip.android.view.myctrip.QRCode.fragment;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ctrip.android.view.myctrip.QRCode.util.QRScanHistoryHelper;

class QRScanDialogFragment$1 extends WebChromeClient {
        final QRScanDialogFragment fragment;

        QRScanDialogFragment$1(QRScanDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            this.fragment.titleView.setText(TextUtils.isEmpty(title) ? "暂无内容" : title);
            if (!TextUtils.isEmpty(title)) {
                QRScanHistoryHelper.getInstance().updatePageTitle(this.fragment.qrCode, title);
            }
        }
    }
