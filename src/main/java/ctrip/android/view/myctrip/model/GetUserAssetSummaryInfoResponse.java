/*
 * Carries the reply for service code 95007404. It holds a resultCode and resultMessage, several
 * PriceType amounts and an int experienceAmount. It also holds the flags isInWhiteList, isToOpen
 * and isOverdue, and the strings prefix, availableAmt, overdueAmt, descInfo and url. Every field
 * has an initializer, so any field left unset reads as 0, false, an empty string or a new
 * PriceType. availableAmt is the exception: it defaults to a fixed non-empty label. clone() lets
 * an ASMUtils interface provide the copy when one is present and otherwise returns super.clone()
 * alone.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * SerializeField indexes run from 0 to 14 without gaps, one per field in declaration order. Some
 * fields are marked require = true and others require = false, independent of their type.
 */
public class GetUserAssetSummaryInfoResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * resultCode
	 * 0:成功;其他:失败;
	 */
	@SerializeField(format = "0:成功;其他:失败;", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int resultCode = 0;
	
	/**
	 * resultMessage
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessage = "";
	
	/**
	 * travelTicketAmount
	 * 返现金额
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Price)
	public PriceType travelTicketAmount = new PriceType();
	
	/**
	 * merchantBalance
	 * 礼品卡金额
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Price)
	public PriceType merchantBalance = new PriceType();
	
	/**
	 * cashAmount
	 * 钱包账户金额
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Price)
	public PriceType cashAmount = new PriceType();
	
	/**
	 * experienceAmount
	 * 体验币金额
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int experienceAmount = 0;
	
	/**
	 * isInWhiteList
	 * true在白名单
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isInWhiteList = false;
	
	/**
	 * prefix
	 * 前缀
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String prefix = "";
	
	/**
	 * consumeLoan
	 * 消费白条金额
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Price)
	public PriceType consumeLoan = new PriceType();
	
	/**
	 * isToOpen
	 * true为去开通
	 */
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isToOpen = false;
	
	/**
	 * availableAmt
	 * 可用额度
	 */
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String availableAmt = "旅行白条";
	
	/**
	 * overdueAmt
	 * 逾期时，逾期金额
	 */
	@SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String overdueAmt = "";
	
	/**
	 * descInfo
	 */
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String descInfo = "";
	
	/**
	 * isOverdue
	 * 是否逾期
	 */
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isOverdue = false;
	
	/**
	 * url
	 * 跳转链接
	 */
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String url = "";
	
	/**
	 * Uses the same realServiceCode as GetUserAssetSummaryInfoRequest.
	 */
	public GetUserAssetSummaryInfoResponse() {
		this.realServiceCode = "95007404";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetUserAssetSummaryInfoResponse clone() {
		// A non-null ASMUtils interface for this key supplies the result through accessFunc and
		// skips super.clone().
		if (ASMUtils.getInterface("122cc841901ee0c0988929d9170a5a48", 1) != null) {
			return (GetUserAssetSummaryInfoResponse) ASMUtils.getInterface("122cc841901ee0c0988929d9170a5a48", 1).accessFunc(1, new Object[0], this);
		}
		GetUserAssetSummaryInfoResponse tmp = null;
		try {
			// No field is reassigned after super.clone(), and the four PriceType fields are not
			// cloned here. Whether the copy shares those objects with this one therefore rests on
			// super.clone(). On failure the trace is printed and null is returned.
			tmp = (GetUserAssetSummaryInfoResponse) super.clone();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
