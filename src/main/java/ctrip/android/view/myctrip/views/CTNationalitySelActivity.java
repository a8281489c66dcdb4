/*
 * Opens a nationality picker and reports the chosen nation back through a callback. start stores
 * the callback in a static field, puts the business type, current nation name and title in the
 * Intent, and launches with no animation. onCreate builds a NationalityView from those extras and
 * installs it as a fragment. On selection the callback gets "success" and the nation as JSON, and
 * the activity finishes. onDestroy clears the static callback.
 */
package ctrip.android.view.myctrip.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.bus.BusObject;
import ctrip.base.ui.nation.NationalityView;
import ctrip.business.citylist.model.OtherNationDataSynchronizeModel;
import ctrip.foundation.util.JsonUtils;

/**
 * select the citizenship.
 */
public class CTNationalitySelActivity extends CtripBaseActivity {

    /**
     * Static, so one listener is shared by all instances; each call to start replaces it with the
     * newest listener.
     */
    private static BusObject.AsyncCallResultListener resultListener;

    public static void start(Activity activity, int businessType, String currentNationName, String title, BusObject.AsyncCallResultListener listener) {
        if (ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 1) != null) {
            ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 1).accessFunc(1, new Object[]{activity, new Integer(businessType), currentNationName, title, listener}, (Object) null);
            return;
        }
        Intent intent = new Intent(activity, CTNationalitySelActivity.class);
        // The listener is stored before the activity launches, so it is in place by the time a
        // selection can happen.
        resultListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", businessType);
        bundle.putString("currentNationName", currentNationName);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero animation resources open the picker with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 2) != null) {
            ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The extras are read without a null check, so this activity expects to be launched
        // through start.
        String mCurrentNationName = bundle.getString("currentNationName");
        int mBusinessType = bundle.getInt("businessType");
        String title = bundle.getString("title");
        NationalityView listView = new NationalityView(mCurrentNationName, mBusinessType);
        listView.setTitle(title);
        // The view is registered as a fragment under the tag "NationList".
        CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), listView, "NationList");
        listView.setNationSelectListener(new NationalityView.OnNationSelectListener() {
            @Override
            public void OnNationSelected(OtherNationDataSynchronizeModel nation) {
                if (ASMUtils.getInterface("5a5836697ba42e64be84763590e3bd42", 1) != null) {
                    ASMUtils.getInterface("5a5836697ba42e64be84763590e3bd42", 1).accessFunc(1, new Object[]{nation}, this);
                    return;
                }
                // A null listener is skipped, so a selection made after onDestroy has cleared it
                // still finishes the activity without a callback.
                if (resultListener != null) {
                    // The result array holds one element, the selected model serialized to a JSON
                    // string.
                    resultListener.asyncCallResult("success", new Object[]{JsonUtils.toJson(nation)});
                }
                CTNationalitySelActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 3) != null) {
            ASMUtils.getInterface("001d5a07e93b69769c6988e63514a1db", 3).accessFunc(3, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Clearing the static listener drops the reference to the caller once this activity is
        // destroyed.
        resultListener = null;
    }

}
