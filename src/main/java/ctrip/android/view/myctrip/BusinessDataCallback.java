package ctrip.android.view.myctrip;

import ctrip.business.BusinessResponseEntity;

/**
 * Receives the success flag and response entity when loading completes.
 */
public interface BusinessDataCallback {
	/**
	 * callback function when getting the data has finished;
	 * */
	public abstract void GetDataFinished(boolean isSuccess,BusinessResponseEntity responseData);
}
