/*
 * Hosts the settings fragment and forwards login results back to it. onCreate builds
 * SettingFragmentV2 from the saved state and installs it under SettingFragmentV2.TAG.
 * onActivityResult later looks the fragment up by that same tag, so the two must stay in
 * agreement.
 */
package ctrip.android.view.myctrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.fragment.SettingFragmentV2;
import ctrip.foundation.util.LogUtil;

public class SettingActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (ASMUtils.getInterface("4aed21e141f6ce92ba044eab87ea8f9b", 1) != null) {
			ASMUtils.getInterface("4aed21e141f6ce92ba044eab87ea8f9b", 1).accessFunc(1, new Object[] { savedInstanceState }, this);
		} else {
			super.onCreate(savedInstanceState);
			// A new fragment is built on every onCreate, including after recreation, with
			// savedInstanceState passed to its factory.
			SettingFragmentV2 uiFregment = SettingFragmentV2.newInstance(savedInstanceState);
			if (null!=getSupportFragmentManager()) {
				CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), uiFregment, SettingFragmentV2.TAG);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ASMUtils.getInterface("4aed21e141f6ce92ba044eab87ea8f9b", 2) != null) {
			ASMUtils.getInterface("4aed21e141f6ce92ba044eab87ea8f9b", 2).accessFunc(2, new Object[] { new Integer(requestCode), new Integer(resultCode), data }, this);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			LogUtil.d("zhiji_set","onActivityResult  requestCode = "+requestCode+"  resultCode = "+resultCode);
			// Only RESULT_OK with request code 16385 is acted on; any other code or a canceled
			// result only reaches super and the log.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 16385:
					if (null!=getSupportFragmentManager()) {
						Fragment fragment = getSupportFragmentManager().findFragmentByTag(SettingFragmentV2.TAG);
						// If no fragment with the tag is found, the login result is dropped.
						if (fragment != null && fragment instanceof SettingFragmentV2) {
							// Reads the callback type, which defaults to -1 when missing, and the
							// fragment tag string from the result intent, then passes both to
							// getLoginBack.
							int type = data.getIntExtra("login callback tag",-1);
							String flag = data.getStringExtra("login fragment tag");
							LogUtil.d("zhiji_set","onActivityResult  type = "+type+"  flag = "+flag);
							((SettingFragmentV2) fragment).getLoginBack(type, flag);
						}	
					}
					break;
				}
			}
		}

	}
}
