/*
 * Shows a dialog that asks the user to verify their account, with a close button and a start
 * button. Both buttons log an action code and dismiss the dialog. The start button first opens the
 * wallet H5 page through MyCtripAccountManager. Like the lifecycle methods, getInstance and each
 * listener first hand off to an ASMUtils handler when one is returned.
 */
package ctrip.android.view.myctrip.fragment;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.manager.MyCtripAccountManager;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.business.ubt.CtripActionLogUtil;

public class UserVerifyFragment extends CtripBaseDialogFragmentV2 {
	
	public final static String TAG = UserVerifyFragment.class.getName();
	
	public UserVerifyFragment() {
	}
	
	public static UserVerifyFragment getInstance(){
		if (ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 1) != null) {
			return (UserVerifyFragment)ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 1).accessFunc(1, new Object[0], null);
		}

		// Returns a new instance on each call, with no arguments set.
		return new UserVerifyFragment();
	}
	

	@Override
	public void onCreate(Bundle savedInstaceState) {
		if (ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 2) != null) {
			ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 2).accessFunc(2, new Object[]{savedInstaceState}, this);
		} else {
			super.onCreate(savedInstaceState);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		if (ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 3) != null) {
			return (View)ASMUtils.getInterface("848eda45e1eaecb0cf55b3b109ddf9c0", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
		}
		
		// Both listeners are set on views looked up in this layout, so it must contain
		// verify_close_btn and verify_begin_btn.
		View contentView = inflater.inflate(R.layout.myctrip_business_verified, container, false);
		
		contentView.findViewById(R.id.verify_close_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (ASMUtils.getInterface("3b4ea4db9c1f631d3a4441f880f3c236", 1) != null) {
					 ASMUtils.getInterface("3b4ea4db9c1f631d3a4441f880f3c236", 1).accessFunc(1, new Object[]{v}, this);
				} else {
					// Logs the close action before dismissing.
					CtripActionLogUtil.logCode("c_myctrip_close_accountverified");
					dismissSelf();
				}
				
			}
		});
		
		contentView.findViewById(R.id.verify_begin_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (ASMUtils.getInterface("d088c2e3b574b39b54deca3d33897ac3", 1) != null) {
					 ASMUtils.getInterface("d088c2e3b574b39b54deca3d33897ac3", 1).accessFunc(1, new Object[]{v}, this);
				} else {
					// Passes the activity and the query string ?origin=myctrippop; logging and
					// dismissal happen only after this call returns.
					MyCtripAccountManager.openWalletH5(getActivity(), "?origin=myctrippop");
					CtripActionLogUtil.logCode("c_myctrip_go_accountverified");
					dismissSelf();
				}
			
			}
		});
		
		return contentView;
	
	}

}
