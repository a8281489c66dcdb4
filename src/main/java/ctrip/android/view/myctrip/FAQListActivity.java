/*
 * Shows a help or FAQ page in an in-app WebView with a header bar and a progress bar. The page and
 * the header title come from the launching intent, with a shared default URL and a string resource
 * as fallbacks. Every callback first asks ASMUtils for an interface under a fixed key and index.
 * If one is returned, the call is handed to it and the local body is skipped. When the network is
 * down at start-up, a dialog offers to call or cancel, and both choices end the activity.
 */
package ctrip.android.view.myctrip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.view.R;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

public class FAQListActivity extends CtripBaseActivity implements CtripHandleDialogFragmentEvent {

    /**
     * Static, so it is shared by every instance. onCreate overwrites it with a valid intent URL,
     * and onStop puts back this same literal, so both copies of the default must be edited
     * together.
     */
    public static String helpUrl = "http://m.travel.example/html5/market/help.html";

    private ProgressBar progressBar;
    private WebView webView;
    private String title = "";

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * The tag lets this handler tell the network dialog apart from other dialogs. An empty or null
     * tag is ignored.
     */
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 1) != null)
            ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 1).accessFunc(1, new Object[]{tag}, this);
        else if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase("FAQListActivity_NetWork_Unconnect")) {
            // The inner bus call fetches a channel number, and the outer "call/goCall" receives
            // this activity and that number plus two nulls. The activity then closes.
            Bus.callData(this, "call/goCall", new Object[]{this,
                    Bus.callData(FoundationContextHolder.context, "call/getChannelNumber", new Object[0]), null, null});
            finishCurrentActivity();
        }
    }

    /**
     * Cancelling the network dialog only closes the page; no fallback content is shown.
     */
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 2) != null)
            ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 2).accessFunc(2, new Object[]{tag}, this);
        else if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase("FAQListActivity_NetWork_Unconnect")) {
            finishCurrentActivity();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 3) != null) {
            ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faqlist_main);
        // If there is no intent, title stays "" and helpUrl keeps whatever value it holds.
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            String titleExtra = getIntent().getStringExtra("title");
            // Only http or https URLs replace helpUrl; any other extra is silently ignored and the
            // default page loads.
            if (!StringUtil.emptyOrNull(url) && isWebUrl(url)) {
                helpUrl = url;
            }

            if (!StringUtil.emptyOrNull(titleExtra)) {
                title = titleExtra;
            } else {
                if (getResources() != null) {
                    title = getResources().getString(R.string.title_common_faq);
                }
            }
        }

        View headview = findViewById(R.id.header);
        TextView titleView = (TextView) headview.findViewById(R.id.txt_headview_title);
        titleView.setText(title);
        // clickListener is a field initializer, so it already exists when onCreate runs and
        // attaches it here.
        headview.findViewById(R.id.btn_headview_rightBtn).setOnClickListener(clickListener);
        headview.findViewById(R.id.txt_headview_title_leftbtn).setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(R.id.progressBarWebView);
        // Made visible before loading; FAQWebChromeClient hides it once progress reaches 100.
        progressBar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.helpWebView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Both clients must be set before loadUrl so the first navigation and its progress reach
        // them.
        webView.setWebViewClient(new FAQWebViewClient());
        webView.setWebChromeClient(new FAQWebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(helpUrl);
        // The page load is still attempted when offline; the dialog is only shown on top of it.
        if (!NetworkStateUtil.checkNetworkState()) {
            // The dialog tag must match the string checked in onPositiveBtnClick and
            // onNegtiveBtnClick, or neither button does anything.
            final CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "FAQListActivity_NetWork_Unconnect").setDialogTitle(getResources().getString(R.string.NetWork_Unconnect))
                    .setNegativeText(getResources().getString(R.string.cancel)).setPostiveText(getResources().getString(R.string.call))
                    .setDialogContext(getResources().getString(R.string.NetWork_Unconnect_Txt)).setBackable(false)
                    .setSpaceable(false).creat();

            // The activity passes itself, as a CtripHandleDialogFragmentEvent, so button presses
            // come back to the two handlers above.
            if (getSupportFragmentManager() != null) {
                CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, this);
            }
        }
    }

    @Override
    protected void onStop() {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 4) != null) {
            ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // 每一次Stop都释放该字段
        helpUrl = "http://m.travel.example/html5/market/help.html";
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 5) != null) {
            ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("9d74d65eb852a0f6316346bb2e5275f8", 1) != null)
                ASMUtils.getInterface("9d74d65eb852a0f6316346bb2e5275f8", 1).accessFunc(1, new Object[]{v}, this);
            else if (!CheckDoubleClick.isFastDoubleClick()) {
                // Taps judged too quick by CheckDoubleClick fall through and do nothing.
                switch (v.getId()) {
                    case R.id.txt_headview_title_leftbtn:
                        // The left header button first steps back through the WebView history and
                        // closes the page only when there is nothing left to go back to.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishCurrentActivity();
                        }
                        break;
                    case R.id.btn_headview_rightBtn:
                        goHome(0);
                        break;
                    default:
                        break;
                }
            }
        }

    };

    private class FAQWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (ASMUtils.getInterface("81d85f6a463b9907bfb51210dd970d61", 1) != null)
                return (boolean) ASMUtils.getInterface("81d85f6a463b9907bfb51210dd970d61", 1).accessFunc(1, new Object[]{view, url}, this);
            // A tel: link opens the dialer only if some app can handle ACTION_DIAL; otherwise the
            // tap is dropped.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                if (DeviceInfoUtil.isIntentAvailable(FAQListActivity.this, intent)) {
                    startActivity(intent);
                }
            } else {
                // Every other scheme is loaded into this same WebView instead of an external app.
                webView.loadUrl(url);
            }
            // Returning true in both branches means the WebView never performs the navigation
            // itself.
            return true;
        }
    }

    private class FAQWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (ASMUtils.getInterface("1cefb2f03661413ff308271085426502", 1) != null) {
                ASMUtils.getInterface("1cefb2f03661413ff308271085426502", 1).accessFunc(1, new Object[]{view, progress}, this);
                return;
            }
            // Progress runs from 0 to 100, and the bar is hidden only at exactly 100.
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 6) != null)
            return (boolean) ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 6).accessFunc(6, new Object[]{keyCode, event}, this);
        // The hardware back key mirrors the left header button: it goes back in history while
        // possible, and otherwise the default handling closes the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 7) != null)
            return (boolean) ASMUtils.getInterface("1e5a600b10a6ce7f9486578a3f37cd69", 7).accessFunc(7, new Object[]{menu}, this);
        super.onPrepareOptionsMenu(menu);
        // The item with id 4100 is looked up twice: once to disable it and once to give it a
        // transparent icon. Returning true keeps the menu displayable.
        menu.findItem(4100).setEnabled(false);
        menu.findItem(4100).setIcon(R.drawable.transparent);
        return true;
    }

}
