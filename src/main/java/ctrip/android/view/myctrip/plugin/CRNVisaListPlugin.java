/*
 * Exposes a React Native bridge plugin named "VisaList" whose gotoVisaList method opens
 * CommonInfoActivity. Both methods first call ASMUtils.getInterface with their own index. When
 * that returns an object, the call goes to its accessFunc and the local body is skipped.
 */
package ctrip.android.view.myctrip.plugin;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.myctrip.views.CommonInfoActivity;

public class CRNVisaListPlugin implements CRNPlugin {
    @Override
    public String getPluginName() {
        // Without a handler for index 1, the name falls back to the literal "VisaList".
        return ASMUtils.getInterface("c48f1b156515e0f0f97532a7bd01c4cb", 1) != null ? (String) ASMUtils.getInterface("c48f1b156515e0f0f97532a7bd01c4cb", 1).accessFunc(1, new Object[0], this) : "VisaList";
    }

    @CRNPluginMethod("gotoVisaList")
    public void callFunction(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        // The early return matters: without it, a registered handler would run and this method
        // would still start the activity itself.
        if (ASMUtils.getInterface("c48f1b156515e0f0f97532a7bd01c4cb", 2) != null) {
            ASMUtils.getInterface("c48f1b156515e0f0f97532a7bd01c4cb", 2).accessFunc(2, new Object[]{activity, functionName, readableMap, callback}, this);
            return;
        }
        // Opens CommonInfoActivity with "CurrentItem" set to 4; functionName and readableMap are not
        // read, and callback is not called here.
        Intent intent = new Intent(activity, CommonInfoActivity.class);
        intent.putExtra("CurrentItem", 4);
        activity.startActivity(intent);
    }
}
