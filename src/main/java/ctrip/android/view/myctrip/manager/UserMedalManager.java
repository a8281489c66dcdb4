/*
 * Fetches a user medal count and a jump URL through one asynchronous JSON POST and hands them to a
 * MedalCountCallback. A lazily created singleton gives access; requestUserMedalCount builds a body
 * holding only a request head, and the HTTP client calls back into onFailure or onResponse. Build
 * errors, network failures and parse errors fall back to 0 and an empty string.
 */
package ctrip.android.view.myctrip.manager;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import ctrip.business.commhttpclient.CtripHTTPCallback;
import ctrip.business.commhttpclient.CtripHTTPClient;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 我的携程个人信息等
 *
 */
public class UserMedalManager {
	private static UserMedalManager instance = null;

	public static UserMedalManager getInstance() {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (UserMedalManager.class) {
				if (instance == null)
					instance = new UserMedalManager();
			}
		}
		return instance;
	}
	
	public void requestUserMedalCount(final MedalCountCallback callback) {
		JSONObject rootObject = new JSONObject();
		try {
			rootObject.put("head", CtripHTTPClient.buildRequestHead(null));
			CtripHTTPClient.getNewClient().asyncPost("https://m.travelapp.example/restapi/soa2/10356/getusermedalcount.json", rootObject.toString(), new CtripHTTPCallback(){

				@Override
				public void onFailure(Request request, IOException responseFailureExcepiton) {
					// The callback may be null; a network failure reports count 0 and an empty
					// URL.
					if (callback != null)
						callback.onMedalCount(0, "");
				}

				@Override
				public void onResponse(Response response) throws IOException {
					int count = 0;
					String jumpUrl = "";
					ResponseBody body = response.body();
					String respStr = new String(body.bytes(), "utf-8");
					LogUtil.d("sendGetUserMedalCount & respStr = " + respStr);
					try {
						JSONObject rootObject = new JSONObject(respStr);
						// Count and URL are filled only when ResultStatus is 0. A missing
						// ResultStatus reads as -1, so a reply like {"UserMedalCount":3} still
						// yields 0 and "".
						if (rootObject.optInt("ResultStatus", -1) == 0) {
							count = rootObject.optInt("UserMedalCount", 0);
							jumpUrl = rootObject.optString("JumpUrl", "");
						}
						if (callback != null)
							callback.onMedalCount(count, jumpUrl);
					} catch (Exception e) {
						// A parse failure still reports whatever was set before the throw,
						// normally 0 and "".
						e.printStackTrace();
						if (callback != null)
							callback.onMedalCount(count, jumpUrl);
					}
				}
			});
		} catch (JSONException e) {
			// A failure while building the head still reports 0 and "" so the caller gets a
			// result.
			e.printStackTrace();
			if (callback != null)
				callback.onMedalCount(0, "");
		}
	}
	
	public interface MedalCountCallback {
		public void onMedalCount(int count, String jumpUrl);
	}
}
