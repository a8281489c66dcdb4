/*
 * Hosts the scanning screen: once the base activity is created, it installs a new QRScanFragment
 * under that fragment's TAG. QRScanDialogFragment later finds the scanner by that same tag to
 * resume decoding.
 */
package ctrip.android.view.myctrip.QRCode;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.QRCode.fragment.QRScanFragment;

public class QRScanActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), new QRScanFragment(), QRScanFragment.TAG);
        }
    }
}
