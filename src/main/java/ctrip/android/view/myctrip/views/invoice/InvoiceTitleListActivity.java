/*
 * Shows the invoice title list by hosting a single list fragment that is opened in its look-only
 * mode. onCreate calls initFragment, which builds the fragment and adds it to the support fragment
 * manager. The back key closes that fragment and then the activity. Every method first asks
 * ASMUtils for a replacement under this class's key and its own index. When one is returned, the
 * method forwards to it and skips its own body.
 */
package ctrip.android.view.myctrip.views.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;

/**
 * 发票抬头列表
 */
public class InvoiceTitleListActivity extends CtripBaseActivity {
    /**
     * Set only by initFragment; it stays null if a replacement handles onCreate or initFragment,
     * and then the back key falls through to the base handling.
     */
    private InvoiceTitleListBaseFragment fragment;

    private static final String fragmentClassName = InvoiceTitleListBaseFragment.class.getName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is boxed into the Object array, and the replacement's Boolean result
        // becomes this method's result.
        if (ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 1) != null) {
            return ((Boolean) ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 1).accessFunc(1, new Object[]{new Integer(keyCode), event}, this)).booleanValue();
        }
        boolean result;
        // With a hosted fragment, back dismisses the fragment before finishing and returns false
        // instead of running the base key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            fragment.dismissSelf();
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void finish() {
        if (ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 2) != null) {
            ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 2).accessFunc(2, new Object[0], this);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 3) != null) {
            ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
            initFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 4) != null) {
            ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 4).accessFunc(4, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFragment() {
        if (ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 5) != null) {
            ASMUtils.getInterface("99c60aaaaaf456ff47445e1577deab33", 5).accessFunc(5, new Object[0], this);
            return;
        }
        Bundle bundle = new Bundle();
        // The show type travels as an enum ordinal, so reordering the ShowType constants would
        // change which mode the fragment opens in.
        bundle.putInt(InvoiceTitleListBaseFragment.KEY_OF_SHOW_TYPE, InvoiceTitleListBaseFragment.ShowType.LOOK.ordinal());
        fragment = InvoiceTitleListBaseFragment.getNewInstance(bundle);
        // Adds the fragment under the tag it reports, which the exchange controller can use to
        // find it again.
        if (getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
