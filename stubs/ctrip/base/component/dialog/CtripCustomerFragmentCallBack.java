// Stand-in for the host's custom-dialog callback: supplies the body view of a CUSTOMER dialog by its tag.
package ctrip.base.component.dialog;

import android.view.View;

public interface CtripCustomerFragmentCallBack {
    View getCustomerView(String tag);
}
