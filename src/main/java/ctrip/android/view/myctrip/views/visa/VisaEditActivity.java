/*
 * Hosts the visa edit screen: onCreate reads the "visa_data" bundle from the launching intent,
 * builds a VisaEditForUserInfo fragment from it, gives that fragment the listener held in the
 * static visaOperateListener field, and installs it under the tag "visa_edit". The launcher must
 * set that static field before starting the activity, as VisaListForUserInfo.goToVisaEdit does.
 */
package ctrip.android.view.myctrip.views.visa;

import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.personinfo.visa.OnVisaOperateInterface;

/**
 * 个人中心－签证信息编辑Activity
 */
public class VisaEditActivity extends CtripBaseActivity {

    /**
     * Static, so it is shared by every instance; onCreate reads whatever value it holds at that
     * moment.
     */
    public static OnVisaOperateInterface visaOperateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ASMUtils returns a handler for this method index, the call is handed to it and the
        // normal body below is skipped.
        if (ASMUtils.getInterface("f8167fa4d8b683b35232b24010dc9a07", 1) != null) {
            ASMUtils.getInterface("f8167fa4d8b683b35232b24010dc9a07", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        VisaEditForUserInfo activityFragment = VisaEditForUserInfo.getNewInstance(getIntent().getBundleExtra("visa_data"));
        activityFragment.setOnVisaOperateInterface(visaOperateListener);
        if (getFragmentManager() != null)
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), activityFragment, "visa_edit");

    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("f8167fa4d8b683b35232b24010dc9a07", 2) != null) {
            ASMUtils.getInterface("f8167fa4d8b683b35232b24010dc9a07", 2).accessFunc(2, new Object[0], this);
            return;
        }
        super.onDestroy();
    }
}
