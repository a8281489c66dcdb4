/*
 * Hosts the scan-history screen by installing a new QRScanHistoryFragment, keyed by its className,
 * into the support fragment manager right after the base activity's onCreate has run.
 */
package ctrip.android.view.myctrip.QRCode;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.QRCode.fragment.QRScanHistoryFragment;

public class QRScanHistoryActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), new QRScanHistoryFragment(), QRScanHistoryFragment.className);
        }
    }
}
