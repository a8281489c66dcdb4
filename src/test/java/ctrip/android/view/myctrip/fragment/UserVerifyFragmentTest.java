/*
 * Shows the verify dialog fragment in MyCtripMoreActivity and clicks its start button. The test
 * expects the wallet module's URL, with origin=myctrippop appended, to be the last URL handed to
 * CtripH5Manager, and the dialog to be dismissed.
 */
package ctrip.android.view.myctrip.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.myctrip.MyCtripMoreActivity;
import ctrip.android.view.myctrip.R;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The account-verify prompt: starting goes to the wallet's verify page and closes the prompt. */
@RunWith(RobolectricTestRunner.class)
public class UserVerifyFragmentTest {
    @Test
    public void startOpensTheVerifyPage() {
        FragmentManager fm = Robolectric.buildActivity(MyCtripMoreActivity.class).setup().get().getSupportFragmentManager();
        UserVerifyFragment.getInstance().show(fm, UserVerifyFragment.TAG);
        // show only commits a transaction; executing it makes the dialog's view available.
        fm.executePendingTransactions();
        View dialog = fm.findFragmentByTag(UserVerifyFragment.TAG).getView();
        dialog.findViewById(R.id.verify_begin_btn).performClick();
        // Runs the dismiss transaction so the lookup below sees the dialog gone.
        fm.executePendingTransactions();
        // The expected URL is built from the same type lookup, so it follows whatever the wallet
        // type maps to, with the fixed origin query added.
        assertEquals(H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5ModuleName_Wallet.ordinal()) + "?origin=myctrippop", CtripH5Manager.getLastOpenedUrl());
        assertNull(fm.findFragmentByTag(UserVerifyFragment.TAG));
    }
}
