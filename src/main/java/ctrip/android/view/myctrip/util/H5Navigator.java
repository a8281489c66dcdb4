/*
 * Opens a URL with accompanying data through CtripH5Manager. When an ASMUtils handler exists for
 * this method, the call goes to that handler instead.
 */
package ctrip.android.view.myctrip.util;

import android.content.Context;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.h5.CtripH5Manager;

/**
 * Title: H5Navigator
 */

public class H5Navigator {
    /**
     * 打开指定url
     */
    public static void openUrl(Context context, String url, String data) {
        if (ASMUtils.getInterface("ff890cbbad04bfb9c818f83592f4edce", 1) != null) {
            ASMUtils.getInterface("ff890cbbad04bfb9c818f83592f4edce", 1).accessFunc(1, new Object[]{context, url, data}, null);
            return;
        }
        CtripH5Manager.openUrl(context, url, data);
    }
}
