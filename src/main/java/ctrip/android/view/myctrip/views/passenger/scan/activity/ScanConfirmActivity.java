/*
 * Hosts the scan confirm fragment: onCreate builds it from this screen's intent extras and adds it
 * under its TAG, leaving display and result handling to the fragment.
 */
package ctrip.android.view.myctrip.views.passenger.scan.activity;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.views.passenger.widget.CTCardScanConfirmV2Fragment;

/**
 * The confirm screen after a card scan: shows CTCardScanConfirmV2Fragment with this screen's
 * extras ("ResultModel", "ScanManagerID"); the fragment reports the result and finishes it.
 */
public class ScanConfirmActivity extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(),
                    CTCardScanConfirmV2Fragment.getNewInstance(getIntent().getExtras()), CTCardScanConfirmV2Fragment.TAG);
        }
    }
}
