/*
 * Hosts the user info fragment and closes once that fragment reports a user status change.
 * onCreate copies the "myctrip_user_info" bundle from the launching intent into the fragment's
 * arguments. It registers a listener whose release callback sends a local "user.status.changed"
 * broadcast and finishes the activity. It then installs the fragment under the tag "my_account".
 */
package ctrip.android.view.myctrip;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.myctrip.fragment.UserInfoFragmentV2;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

public class MyCtripUserInfoActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		if (ASMUtils.getInterface("1b345248e9b97a3132339cf1cf002464", 1) != null) {
			ASMUtils.getInterface("1b345248e9b97a3132339cf1cf002464", 1)
					.accessFunc(1, new Object[] { bundle }, this);
		} else {
			super.onCreate(bundle);
			Intent intent = getIntent();
			// getBundleExtra returns null when the extra is absent, and the fragment then receives
			// null arguments.
			Bundle extras = intent.getBundleExtra("myctrip_user_info");
			UserInfoFragmentV2 userInfoFragment = new UserInfoFragmentV2();
			userInfoFragment.setArguments(extras);
			userInfoFragment
					.registerUserStatusChangeListener(new UserInfoFragmentV2.UserStatusListener() {

						@Override
						public void release() {
							// The anonymous listener has its own ASMUtils key, separate from the
							// activity's key, so it can be replaced on its own.
							if (ASMUtils.getInterface("babeb350981d4adbc9d69ba7d4f911ae", 1) != null) {
								ASMUtils.getInterface("babeb350981d4adbc9d69ba7d4f911ae", 1).accessFunc(1, new Object[0], this);
							} else {
								LogUtil.e("MyCtripUserInfoActivity.userStatusChanged", "userStatusChanged");
								Intent intent = new Intent(
										"user.status.changed");
								Application application = FoundationContextHolder
										.getApplication();
								// The broadcast is skipped when no Application is held, but finish
								// still runs below.
								if (application != null) {
									LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
								}

								// Finish comes after the broadcast, so local receivers are
								// notified before this screen closes.
								MyCtripUserInfoActivity.this.finish();

							}
						}
					});
			if (null!=getFragmentManager()) {
				CtripFragmentExchangeController.initFragment(
						getSupportFragmentManager(), userInfoFragment,
						"my_account");
			}
		}

	}

	@Override
	protected void onDestroy() {
		if (ASMUtils.getInterface("1b345248e9b97a3132339cf1cf002464", 2) != null) {
			ASMUtils.getInterface("1b345248e9b97a3132339cf1cf002464", 2)
					.accessFunc(2, new Object[0], this);
		} else {
			super.onDestroy();
			LogUtil.e("MyCtripUserInfoActivity.onDestroy", "userStatusChanged");
		}
	}

}
