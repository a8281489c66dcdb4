/*
 * Describes the favorites statistics call. The request asks for BizType and ProductType "ALL" with
 * StatType "BIZTYPE", and getPath falls back to 10108/MyFavoritesStat.json when
 * ASMUtils.getInterface gives null. The response lists StatList entries with ID, Count and Name.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;

public class MyFavoriteStat {

	@ProguardKeep
	public static class MyFavoriteStatResquest {
		public String BizType = "ALL";
		public String ProductType = "ALL";
		public String StatType = "BIZTYPE";

		public String getPath() {
			if (ASMUtils.getInterface("247fe00d7bc84af2cb8f169a425b414d", 1) != null) {
				return (String) ASMUtils.getInterface("247fe00d7bc84af2cb8f169a425b414d", 1).accessFunc(1,
						new Object[0], this);
			}

			return "10108/MyFavoritesStat.json";
		}
	}

	@ProguardKeep
	public static class MyFavoriteStatResponse {
		public int ResultCode;
		public String ResultMessage;
		public ArrayList<StatList> StatList;
	}
	
	public static class StatList {
		public int ID;
		public int Count;
		public String Name;
	}
}
