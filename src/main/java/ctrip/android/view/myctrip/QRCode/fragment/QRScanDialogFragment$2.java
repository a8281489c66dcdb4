package ctrip.android.view.myctrip.QRCode.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QRScanDialogFragment$2 extends WebViewClient {
        final QRScanDialogFragment fragment;

        QRScanDialogFragment$2(QRScanDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps redirects and link clicks inside this WebView, so the title
            // shown comes from the final page.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page load resets the text to loading until onReceivedTitle or an error replaces
            // it.
            this.fragment.titleView.setText("链接内容读取中...");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            this.fragment.titleView.setText("链接内容读取失败");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            this.fragment.titleView.setText("链接内容读取失败");
        }
    }
