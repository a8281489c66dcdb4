/*
 * An activity that hosts MyCtripMoreFragment. start launches it from a CtripBaseActivity, and
 * onCreate creates the fragment and installs it as the first fragment under the tag
 * "more_fragment".
 */
package ctrip.android.view.myctrip;

import android.content.Intent;
import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.fragment.MyCtripMoreFragment;

/**
 * 更多界面
 */
public class MyCtripMoreActivity extends CtripBaseActivity {

    /**
     * 打开更多界面
     */
    public static void start(CtripBaseActivity pActivity) {

        if (ASMUtils.getInterface("623a52ba20c009692663f3c66be2b34b", 1) != null) {
            // Because the method is static, null is passed to the handler as the instance.
            ASMUtils.getInterface("623a52ba20c009692663f3c66be2b34b", 1).accessFunc(1, new Object[]{pActivity}, null);
            return;
        }

        // No extras are added; the screen needs nothing from the caller except the activity that
        // starts it.
        Intent intent = new Intent(pActivity, MyCtripMoreActivity.class);
        pActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (ASMUtils.getInterface("623a52ba20c009692663f3c66be2b34b", 2) != null) {
            ASMUtils.getInterface("623a52ba20c009692663f3c66be2b34b", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }

        // super.onCreate runs first, so the base activity is set up before the fragment manager is
        // used.
        super.onCreate(savedInstanceState);

        //更多Fragment
        MyCtripMoreFragment fragment = MyCtripMoreFragment.newInstance(savedInstanceState);
        // savedInstanceState is given to newInstance, and a fresh fragment is built and installed
        // every time onCreate runs.
        CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, "more_fragment");
    }

}
