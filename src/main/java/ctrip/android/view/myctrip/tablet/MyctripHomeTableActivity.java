/*
 * Tablet host activity for the My Ctrip home. On creation it installs MyctripHomeTabletFragment
 * under its TAG. When an intent arrives again carrying a member grade-up page model, it hands that
 * model to the fragment, which opens the account page. Key presses go to the base class unless a
 * patch handles them.
 */
package ctrip.android.view.myctrip.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.business.userinfo.MemberGradeUpCacheBean;
import ctrip.foundation.util.LogUtil;

public class MyctripHomeTableActivity extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hotfix patch dispatch: a loaded patch replaces the method body
        if (ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 1) != null) {
            ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment is registered under TAG so onNewIntent can find it with findFragmentByTag.
        CtripFragmentExchangeController.initFragment(this.getSupportFragmentManager(),
                new MyctripHomeTabletFragment(),
                MyctripHomeTabletFragment.TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 2) != null) {
            ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 2).accessFunc(2, new Object[]{intent}, this);
            return;
        }
        LogUtil.d("ddd", "MyctripHomeTableActivity.onNewIntent()");
        // The intent is ignored if it has no extras, no exchange model, view data that is not a
        // MemberGradeUpCacheBean, or no matching fragment.
        if (intent.getExtras() != null) {
            CtripPageExchangeModel exchangeModel = (CtripPageExchangeModel) intent.getExtras().getParcelable("CtripBaseExchangeModel");
            if (exchangeModel != null) {
                CacheBean cacheBean = exchangeModel.getViewData();
                if (cacheBean != null && cacheBean instanceof MemberGradeUpCacheBean) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(MyctripHomeTabletFragment.TAG);
                    if (fragment != null && fragment instanceof MyctripHomeTabletFragment) {
                        ((MyctripHomeTabletFragment)fragment).gotoMyAccount(
                                exchangeModel,
                                "myctriphome".equals(intent.getStringExtra("from")));
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 3) != null) {
            return ((Boolean) ASMUtils.getInterface("1ee9fc4911ed918cecaf46c66137e77b", 3)
                    .accessFunc(3, new Object[]{Integer.valueOf(keyCode), event}, this)).booleanValue();
        }
        return super.onKeyDown(keyCode, event);
    }
}
