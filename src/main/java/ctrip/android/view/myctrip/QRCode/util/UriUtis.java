/*
 * Classifies scanned text into kinds of link and opens the matching destination, logging each jump
 * as a page event carrying the URL.
 */
package ctrip.android.view.myctrip.QRCode.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.ubt.CtripActionLogUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class UriUtis {

    private static final String TAG = UriUtis.class.getName();

    public static UriType getUriType(String text) {
        UriType uriType = UriType.ILLEGAL;
        if (!TextUtils.isEmpty(text)) {
            if (text.startsWith("ctrip://")) {
                uriType = UriType.INNER;
            } else {
                String urlBase64 = CtripURLUtil.getValueMap(Uri.parse(text)).get("app_open_url");
                if (!TextUtils.isEmpty(urlBase64)) {
                    try {
                        byte[] data = Base64.decode(urlBase64, Base64.DEFAULT);
                        if (data != null) {
                            String schemeType = new String(data, "UTF-8");
                            if (schemeType.startsWith("ctrip://")) {
                                return UriType.INNER;
                            }
                        }
                    } catch (Throwable e) {
                        // A value that is present but fails to decode makes the whole text
                        // ILLEGAL, even when it is an ordinary web link.
                        return UriType.ILLEGAL;
                    }
                }

                text = text.toLowerCase();
                boolean isHTTP = text.startsWith("http://") || text.startsWith("https://");
                Uri uri = isHTTP ? Uri.parse(text) : null;
                uriType = !isHTTP || TextUtils.isEmpty(uri.getHost()) ? UriType.ILLEGAL
                        : (StringUtil.isCtripURL(text) ? UriType.INNER_HTTP : UriType.EXTERNAL_HTTP);
            }
        }

        return uriType;
    }

    public static void jumpToInnerUri(String innerUri) {
        logJumpPage(innerUri);
        IntentHandlerUtil.isJumpByUrl(innerUri);
    }

    public static void openH5Page(Activity activity, String httpUrl) {
        logJumpPage(httpUrl);
        // Registers the history helper to receive the page title. The Context overload below skips
        // this, so only callers typed as Activity get title tracking.
        H5Fragment.setH5ContainerTitleInterface(QRScanHistoryHelper.getInstance());
        CtripH5Manager.goToH5AdvContainer(activity, httpUrl, null, false);
    }

    public static void openH5Page(Context context, String httpUrl) {
        logJumpPage(httpUrl);
        CtripH5Manager.goToH5AdvContainer(context, httpUrl, null, false);
    }

    private static void logJumpPage(String url) { // URI 跳转 Log日志上传
        HashMap logMap = new HashMap();
        logMap.put("url", url);
        CtripActionLogUtil.logPage("myctrip_qrcode_jump_page", logMap);
    }

    private UriUtis() {
    }

    public enum UriType {

        INNER, // ctrip protocol
        INNER_HTTP, // http or https protocol && it is ctrip webview URL
        EXTERNAL_HTTP, // http or https protocol && it is not ctrip webview URL
        ILLEGAL;
    }
}
