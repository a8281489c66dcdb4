package ctrip.android.view.myctrip.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.myctrip.views.passenger.CommonPassengerEditBaseFragment;

public class CommonInfoEditActivity extends CtripBaseActivity {

    public static OnPassengerOperateInterface operateListener;

    /**
     * @param isAdd 如果为false，则为编辑
     */
    public static void start(Activity activity, OnPassengerOperateInterface listener,
                             int businessType,
                             CtripPassengerModel ctripPassengerModel,
                             boolean isAdd) {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 1) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 1).accessFunc(1, new Object[]{activity, listener, businessType, ctripPassengerModel, (byte) (isAdd ? 1 : 0)}, null);
            return;
        }
        operateListener = listener;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PassengerModel", ctripPassengerModel);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putInt("BusinessType", businessType);
        Intent intent = new Intent(activity, CommonInfoEditActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 2) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        CommonPassengerEditBaseFragment fragment = CommonPassengerEditBaseFragment.getNewInstance(bundle);
        fragment.setOnPassengerOperateInterface(operateListener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            CtripFragmentExchangeController.initFragment(fragmentManager,
                    fragment, fragment.getTagName());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 3) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 3).accessFunc(3, new Object[]{intent}, this);
            return;
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 4) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 4).accessFunc(4, new Object[0], this);
            return;
        }
        super.onResume();

        if (getSupportFragmentManager().getFragments().size() <= 0) {
            finishCurrentActivity();
        }
    }

    @Override
    protected void onStart() {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 5) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 5).accessFunc(5, new Object[0], this);
            return;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 6) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 7) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 7).accessFunc(7, new Object[0], this);
            return;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 8) != null) {
            ASMUtils.getInterface("b36676c13d76fc5f9cf53f98b7478fda", 8).accessFunc(8, new Object[0], this);
            return;
        }
        super.onDestroy();
        // A screen rebuilt for a configuration change hands the listener on to its new fragment.
        if (!isChangingConfigurations()) {
            operateListener = null;
        }
    }
}
