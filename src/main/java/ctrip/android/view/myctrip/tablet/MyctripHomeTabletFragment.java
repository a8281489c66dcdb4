/*
 * H5 fragment that shows the My Ctrip home web page on tablets. It reloads the page on every
 * resume, each time it is shown again, and whenever a "myctrip.home.reload" broadcast arrives. The
 * constructor stores the home URL in its arguments, and reloadHomePage loads the fragment's
 * current load URL. The inner receiver is registered with the host activity in onCreateView and
 * unregistered in onDestroy. gotoMyAccount stacks an account fragment on top, but only for a
 * logged-in member.
 */
package ctrip.android.view.myctrip.tablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.myctrip.fragment.UserInfoFragmentV2;
import ctrip.android.view.myctrip.h5.url.H5MyCtripURL;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.util.LogUtil;

public class MyctripHomeTabletFragment extends H5Fragment {
    /**
     * Also used by MyctripHomeTableActivity to install this fragment and find it again.
     */
    public static final String TAG = "MyctripHomeTabletFragment";
    private ReloadReceiver receiver = new ReloadReceiver();

    /**
     * A null or empty home URL is stored as an empty string, so the argument is never null.
     */
    public MyctripHomeTabletFragment() {
        String url = buildHomeUrl();
        Bundle bundle = new Bundle();
        bundle.putString("load url", TextUtils.isEmpty(url) ? "" : url);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hotfix patch dispatch: a loaded patch replaces the method body
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 1) != null) {
            return (View) ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 1)
                    .accessFunc(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // register calls getActivity(), so it must run while the fragment is attached.
        receiver.register();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 2) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        // Set before super.onCreate so the base class already sees the page code during its own
        // onCreate.
        PageCode = "myctrip_home_tablet";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 3) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 3)
                    .accessFunc(3, new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.onHiddenChanged(hidden);
        // The page reloads only when the fragment is shown; hiding it leaves the page as it is.
        if (!hidden) {
            reloadHomePage();
        }
    }

    @Override
    public void onResume() {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 4) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 4).accessFunc(4, new Object[0], this);
            return;
        }
        super.onResume();
        // Runs on every resume, including the first, so returning from another screen refreshes
        // the page.
        reloadHomePage();
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 5) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // unregister swallows the failure if the receiver was never registered.
        receiver.unregister();
        super.onDestroy();
    }

    public void gotoMyAccount(CtripPageExchangeModel exchangeModel, boolean isFromMyhome) {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 6) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 6)
                    .accessFunc(6, new Object[]{exchangeModel, Byte.valueOf(isFromMyhome ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        LogUtil.d("ddd", "MyctripHomeTableFragment.gotoMyAccount()");
        // For a guest nothing happens.
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoFragmentV2 subFragment = new UserInfoFragmentV2();
            // With a null model the sub-fragment gets no arguments at all, so the from flag is
            // dropped too.
            if (exchangeModel != null) {
                Bundle bundle = new Bundle();
                if (isFromMyhome) {
                    bundle.putString("from", "myctriphome");
                }
                bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
                subFragment.setArguments(bundle);
            }
            // Added through this fragment's own manager, not a child manager, under the tag
            // "my_account_tablet".
            CtripFragmentExchangeController.addFragment(this.getFragmentManager(),
                    subFragment,
                    "my_account_tablet");
        }
    }

    private String buildHomeUrl() {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 7) != null) {
            return (String) ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 7)
                    .accessFunc(7, new Object[0], this);
        }
        return H5MyCtripURL.getUrlByType(H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MYCtrip_HomePage.ordinal());
    }

    private void reloadHomePage() {
        if (ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 8) != null) {
            ASMUtils.getInterface("b93912c8794ddcca791806e1e2293fca", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // Reloads getLoadURL() from the base fragment rather than rebuilding the home URL.
        loadURLWithCustomHeaderIfCan(getLoadURL());
    }

    private class ReloadReceiver extends BroadcastReceiver {
        /**
         * Any broadcast with this action, sent to the host activity's receiver, triggers a reload.
         */
        private static final String RELOAD_MYCTRIP_HOME = "myctrip.home.reload";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 1) != null) {
                ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 1)
                        .accessFunc(1, new Object[]{context, intent}, this);
                return;
            }
            // Calls the enclosing fragment's reloadHomePage.
            reloadHomePage();
        }

        public void register() {
            if (ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 2) != null) {
                ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 2).accessFunc(2, new Object[0], this);
                return;
            }
            // The filter matches only the reload action.
            IntentFilter filter = new IntentFilter();
            filter.addAction(RELOAD_MYCTRIP_HOME);
            getActivity().registerReceiver(this, filter);
        }

        public void unregister() {
            if (ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 3) != null) {
                ASMUtils.getInterface("53b013a4db1c700bffe920d4d56a8954", 3).accessFunc(3, new Object[0], this);
                return;
            }
            try {
                getActivity().unregisterReceiver(this);
            } catch (Exception e) {
                // receiver may not be registered
            }
        }
    }
}
