/*
 * Static helpers that open the passenger list screen or the passenger edit screen as fragments.
 * Each packs its arguments into a bundle, builds the fragment through its factory, and hands it
 * the operate callback. It then takes the fragment manager from the calling fragment if one is
 * given, else from the activity. With neither, nothing is shown. The list path adds through the
 * shared exchange controller, while the edit path builds its own transaction with slide animations
 * and a back stack entry.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.personinfo.passenger.OnPassengerOperateInterface;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.view.R;

import java.util.ArrayList;

public class CTCommonPassenger {
	public static void goToCommonPassengerList(Fragment fragment,CtripBaseActivity activity, OnPassengerOperateInterface operateInterface, int businessType, ArrayList<CtripPassengerModel> selectPassengerList){
		Bundle bundle = new Bundle();
		bundle.putSerializable("SelectPassengerList", selectPassengerList);
		bundle.putInt("BusinessType", businessType);
		CommonPassengerListBaseFragment baseFragment = CommonPassengerListBaseFragment.getNewInstance(bundle);
		baseFragment.setOnPassengerOperateInterface(operateInterface);

		FragmentManager fragmentManager = null;
		// A calling fragment wins over the activity and also becomes the new fragment's target,
		// with request code 0, so the new screen can reach it.
		if(fragment != null){
			fragmentManager = fragment.getFragmentManager();
			baseFragment.setTargetFragment(fragment, 0);
		}
		else if(activity != null){
			fragmentManager = activity.getSupportFragmentManager();
		}
		
		if(fragmentManager != null){
			CtripFragmentExchangeController.addFragment(fragmentManager, baseFragment, baseFragment.getTagName());
		}
	}
	

	/**
	 * 跳转到常用乘机人页面编辑。
	 */
	public static void goToCommonPassengerEdit(Fragment fragment,CtripBaseActivity activity, OnPassengerOperateInterface operateInterface, int businessType, CtripPassengerModel ctripPassengerModel,boolean isAdd){
		Bundle bundle = new Bundle();
		bundle.putSerializable("PassengerModel", ctripPassengerModel);
		bundle.putBoolean("isAdd", isAdd);
		bundle.putInt("BusinessType", businessType);
		CommonPassengerEditBaseFragment editFragment = CommonPassengerEditBaseFragment.getNewInstance(bundle);
		editFragment.setOnPassengerOperateInterface(operateInterface);

		FragmentManager fragmentManager = null;
		// Same choice as in the list helper: the fragment's manager and target first, the
		// activity's manager only when no fragment is passed.
		if(fragment != null){
			fragmentManager = fragment.getFragmentManager();
			editFragment.setTargetFragment(fragment, 0);
		}
		else if(activity != null){
			fragmentManager = activity.getSupportFragmentManager();
		}
		
		
		if(fragmentManager != null){
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// The four animations are, in order: enter and exit for this transaction, then enter
			// and exit used when the entry is popped.
			fragmentTransaction.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out,
					R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
			// Only a calling fragment is hidden. On the activity path the edit screen is simply
			// added over the content.
			if(fragment != null)
			fragmentTransaction.hide(fragment);
			// The screen is added into the activity's content root. Its tag name also names the
			// back stack entry, so popping it removes the screen and reverses the hide.
			fragmentTransaction.add(android.R.id.content, editFragment, editFragment.getTagName());
			fragmentTransaction.addToBackStack(editFragment.getTagName());
			// commitAllowingStateLoss lets the commit run even after the activity has saved its
			// state, accepting that the change may be lost on restore.
			fragmentTransaction.commitAllowingStateLoss();
		}
		


	}
}
