// Stand-in for the host's older web container entry: keeps the jump models it was asked to open.
package ctrip.android.activity.manager;

import android.app.Activity;

import java.util.ArrayList;

import ctrip.base.logical.model.exchangeModel.H5JumpModel;

public class CtripH5Manager {
    public static final ArrayList<H5JumpModel> openedModels = new ArrayList<H5JumpModel>();

    public static void goToH5Container(Activity activity, H5JumpModel model) {
        openedModels.add(model);
    }

    /** Hands on to the web container stand-in, which keeps the URL. */
    public static void openUrl(android.content.Context context, String url, String title) {
        ctrip.android.view.h5.CtripH5Manager.openUrl(context, url, title);
    }
}
