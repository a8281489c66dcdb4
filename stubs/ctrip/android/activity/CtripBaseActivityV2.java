// Stand-in for the host's older base activity: the same base activity as ctrip.android.basebusiness.activity.CtripBaseActivity.
package ctrip.android.activity;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

public class CtripBaseActivityV2 extends CtripBaseActivity {
}
