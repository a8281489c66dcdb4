// Stand-in for the host app's main activity: asks the bus for the My tab's fragment class and shows it.
package ctrip.android.host;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;

public class HostActivity extends CtripBaseActivity {
    public static final String MY_TAB_TAG = "my_tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Class<?> myTab = (Class<?>) Bus.callData(this, "myctrip/getMyCtripHomeFragmentV2Class");
            if (myTab != null) {
                Fragment fragment = Fragment.instantiate(this, myTab.getName());
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment, MY_TAB_TAG)
                        .commitNow();
            }
        }
    }
}
