// Stand-in for the host's older base fragment: the same base fragment as ctrip.base.component.CtripBaseFragment.
package ctrip.android.fragment;

import ctrip.base.component.CtripBaseFragment;

public class CtripBaseFragmentV2 extends CtripBaseFragment {
}
