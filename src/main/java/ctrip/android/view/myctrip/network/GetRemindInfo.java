/*
 * Defines the request and response shapes for the remind calls: flat reminds, grouped reminds,
 * saving on/off configs per biztype, tips, and ignoring a card remind. Each request gets its
 * endpoint from getPath. That method asks ASMUtils.getInterface for a dispatcher under a fixed key
 * and returns its accessFunc(1, ...) result if one comes back. Otherwise it returns a literal
 * path. Responses only hold public fields, and the flat and grouped shapes share
 * RemindResultStatus and ExtData.
 */
package ctrip.android.view.myctrip.network;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.sp.SharedPreferenceUtil;

import java.util.ArrayList;

public class GetRemindInfo {
	@ProguardKeep
	public static class GetRemindInfoRequest {
		public String getPath() {
			// The dispatcher is looked up twice, once to test it and once to call it, and the
			// literal path below is used only when the lookup gives null.
			if (ASMUtils.getInterface("8b7262604a632b5892a3331d64fb0925", 1) != null) {
				return (String) ASMUtils.getInterface("8b7262604a632b5892a3331d64fb0925", 1).accessFunc(1,
						new Object[0], this);
			}

			return "13671/getRemind.json";
		}
	}

	@ProguardKeep
	public static class GetRemindInfoResponse {
		public RemindResultStatus resultStatus;// 状态码
		public ArrayList<RemindInfos> remindInfos;// 提醒小条
	}

	public static class RemindInfos {
		public String biztype;// 类型
		public String headline;// 提醒标题
		public ExtData extdata;
		public ArrayList<RemindDetails> details;// 提醒数据
		public String link;// 更多跳转链接
		public String linkname;// 跳转链接文案
	}

	public static class RemindDetails {
		public String icon;// icon
		public String subtitle;// 次级标题
		public String title;// 标题
		public String link;// 跳转
		public String linkname;// 跳转文案
		public String summary;// 提醒详细
		public ExtData extData;
	}

	public static class ExtData {
		public String cardtype;
		public String pid;
		public String vipicon;
	}

	public static class RemindResultStatus {
		public int code;// 状态码
		public String msg;// 状态描述
	}

	@ProguardKeep
	public static class GetRemindGroupRequest {
		public String getPath() {
			if (ASMUtils.getInterface("748120a7c1e831fa54d6fe184aee7177", 1) != null) {
				return (String) ASMUtils.getInterface("748120a7c1e831fa54d6fe184aee7177", 1).accessFunc(1,
						new Object[0], this);
			}

			return "13671/getRemindGroup.json";
		}
	}

	@ProguardKeep
	public static class GetRemindGroupResponse {
		public RemindResultStatus resultStatus;// 状态码
		public ArrayList<RemindGroupInfos> remindGroupInfos;// 提醒小条
	}

	/**
	 * In the grouped shape each group has its own list of RemindNewInfos. These match RemindInfos
	 * but use camel-case names (headLine, linkName, extData), and their details also carry a list
	 * of RemindOperations.
	 */
	public static class RemindGroupInfos {
		public String biztype;// 类型
		public String headLine;// 提醒标题
		public ArrayList<RemindNewInfos> remindInfos;// 提醒新信息
	}

	public static class RemindNewInfos {
		public String biztype;// 类型
		public String headLine;// 提醒标题
		public ExtData extData;
		public ArrayList<RemindNewDetails> details;// 提醒数据
		public String link;// 更多跳转链接
		public String linkName;// 跳转链接文案
	}

	public static class RemindNewDetails {
		public String icon;// icon
		public String subTitle;// 次级标题
		public String title;// 标题
		public String link;// 跳转
		public String linkName;// 跳转文案
		public String summary;// 提醒详细
		public ArrayList<RemindOperations> remindOperations;
		public ExtData extData;
	}

	public static class RemindOperations {
		public String name;
		public String link;
	}


	@ProguardKeep
	public static class SaveRemindConfigRequest {
		/**
		 * The constructor replaces this empty list with the list the caller passes. That list is
		 * stored as it is, so later changes to it show up in the request, and a null argument
		 * leaves configs null.
		 */
		public ArrayList<RemindConfig> configs = new ArrayList<RemindConfig>();

		public SaveRemindConfigRequest(ArrayList<RemindConfig> configs) {
			this.configs = configs;
		}

		public String getPath() {
			if (ASMUtils.getInterface("537996be629e2e7bb9a9fdab9feec48d", 1) != null) {
				return (String) ASMUtils.getInterface("537996be629e2e7bb9a9fdab9feec48d", 1).accessFunc(1,
						new Object[0], this);
			}

			return "13671/saveremindconfig.json";
		}
	}

	public static class RemindConfig {
		public String biztype;
		public boolean isOpen;
	}

	@ProguardKeep
	public static class SaveRemindConfigResponse {
		public RemindResultStatus resultStatus;
	}

	@ProguardKeep
	public static class GetTipsRequest {
		/**
		 * channel is always "App", and visitList starts empty until the constructor fills it.
		 */
		String channel = "App";
		ArrayList<VisitItem> visitList = new ArrayList<GetRemindInfo.VisitItem>();

		public GetTipsRequest() {
			// Both values fall back to "" when nothing is stored. Only one code and one time are
			// kept, so at most one visit item can get a non-empty time.
			String redCode = SharedPreferenceUtil.getString("redCode", "");
			String redLastTime = SharedPreferenceUtil.getString("redLastTime", "");

			// Five items are added in a fixed order: ious, cash, credit, financing, checkin. An
			// item gets redLastTime only when its code equals redCode, ignoring case, and gets ""
			// otherwise. Example: redCode "CASH" with redLastTime "T" gives cash "T" and the other
			// four "". An empty redCode matches none of them.
			VisitItem visitItem = new VisitItem();
			visitItem.code = "ious";
			visitItem.lastVisitTime = visitItem.code.equalsIgnoreCase(redCode) ? redLastTime : "";
			visitList.add(visitItem);

			visitItem = new VisitItem();
			visitItem.code = "cash";
			visitItem.lastVisitTime = visitItem.code.equalsIgnoreCase(redCode) ? redLastTime : "";
			visitList.add(visitItem);

			visitItem = new VisitItem();
			visitItem.code = "credit";
			visitItem.lastVisitTime = visitItem.code.equalsIgnoreCase(redCode) ? redLastTime : "";
			visitList.add(visitItem);

			visitItem = new VisitItem();
			visitItem.code = "financing";
			visitItem.lastVisitTime = visitItem.code.equalsIgnoreCase(redCode) ? redLastTime : "";
			visitList.add(visitItem);

			visitItem = new VisitItem();
			visitItem.code = "checkin";
			visitItem.lastVisitTime = visitItem.code.equalsIgnoreCase(redCode) ? redLastTime : "";
			visitList.add(visitItem);
		}

		public String getPath() {
			if (ASMUtils.getInterface("e5eeddbe0e6dd4d39dfc51dab9a949b8", 1) != null) {
				return (String) ASMUtils.getInterface("e5eeddbe0e6dd4d39dfc51dab9a949b8", 1).accessFunc(1,
						new Object[0], this);
			}

			return "13671/getTips.json";
		}
	}

	public static class VisitItem {
		public String code;
		public String lastVisitTime;
	}

	@ProguardKeep
	public static class GetTipsResponse {
		/**
		 * This reply holds tipList and resultMsg and has no RemindResultStatus, unlike the other
		 * remind responses in this file.
		 */
		public ArrayList<TipItem> tipList;
		public String resultMsg;
	}

	public static class TipItem {
		public String code;
		public String name;
		public String icon;
		public String link;
		public boolean isTip;
		public String subtitle;
		public String title;
	}

	@ProguardKeep
	public static class IgnoreCardRemindRequest {
		public IgnoreCardRemindRequest(int passengerId, String cardType) {
			this.passengerId = passengerId;
			this.cardtype = cardType;
		}

		public int passengerId;

		public String cardtype;

		public String getPath() {
			if (ASMUtils.getInterface("dcc69a9b32f505e90cb9ef5d14927bf8", 1) != null) {
				return (String) ASMUtils.getInterface("dcc69a9b32f505e90cb9ef5d14927bf8", 1).accessFunc(1,
						new Object[0], this);
			}

			// This path uses the 13867 prefix, while every other request here uses 13671.
			return "13867/ignoreCardRemind.json";
		}
	}

	@ProguardKeep
	public static class IgnoreCardRemindResponse {
		public RemindResultStatus resultStatus;
	}
}
