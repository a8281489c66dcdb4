// Stand-in for the host's web container entry: keeps every URL it was asked to open, in order; the host's own ctrip://wireless/ URLs also go to the module's router.
package ctrip.android.view.h5;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.bus.Bus;

public class CtripH5Manager {
    private static final List<String> openedUrls = new ArrayList<>();
    public static final ArrayList<ctrip.base.logical.model.exchangeModel.H5JumpModel> openedModels = new ArrayList<ctrip.base.logical.model.exchangeModel.H5JumpModel>();

    public static void openUrl(Context context, String url, String title) {
        openedUrls.add(url);
        // the host routes its scheme to the module that owns the page; this module's router opens its own pages
        if (url != null && url.startsWith("ctrip://wireless/")) {
            Bus.callData(context, "myctrip/handleURL", Uri.parse(url));
        }
    }

    public static void goToH5Container(Context context, String url, String title) {
        openedUrls.add(url);
    }

    /** Keeps the jump model it was asked to open. */
    public static void goToH5Container(android.app.Activity activity, ctrip.base.logical.model.exchangeModel.H5JumpModel model) {
        openedModels.add(model);
    }

    public static void goToH5AdvContainer(Context context, String url) {
        openedUrls.add(url);
    }

    public static void goToH5AdvContainer(Context context, String url, String title, boolean hideTitle) {
        openedUrls.add(url);
    }

    /** The URLs opened so far, oldest first. */
    public static List<String> getOpenedUrls() {
        return openedUrls;
    }

    public static String getLastOpenedUrl() {
        return openedUrls.isEmpty() ? null : openedUrls.get(openedUrls.size() - 1);
    }

    /** The remote switch for the newer about page; no remote config here, so it is off. */
    public static boolean getAboutHy3SwitchConfig() {
        return false;
    }
}
