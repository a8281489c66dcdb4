/*
 * Describes the medal count call: getPath returns the dispatcher's result when
 * ASMUtils.getInterface gives one, or 10356/GetUserMedalNewCount.json otherwise. The response
 * fields keep capitalized names: ResultStatus, UserMedalCount, JumpUrl.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

public class GetUserMedalCount {

	@ProguardKeep
	public static class GetUserMedalCountRequest {
		public String getPath() {
			if (ASMUtils.getInterface("f15e5bacc8e90cc0c0da683313a5e9a9", 1) != null) {
				return (String) ASMUtils.getInterface("f15e5bacc8e90cc0c0da683313a5e9a9", 1).accessFunc(1,
						new Object[0], this);
			}

			return "10356/GetUserMedalNewCount.json";

		}
	}

	@ProguardKeep
	public static class GetUserMedalCountResponse {
		public int ResultStatus;
		public int UserMedalCount;
		public String JumpUrl;
	}

}
