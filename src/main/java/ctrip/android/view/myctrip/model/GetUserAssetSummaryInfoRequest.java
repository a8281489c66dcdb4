/*
 * Defines the request for service code 95007404 with two ints: serviceVersion, and searchType,
 * whose SerializeField format lists the asset kinds it can name. With no object fields, clone()
 * does nothing after the ASMUtils check except call super.clone().
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The listed searchType values 1, 2, 4, 8, 16 and 32 are distinct single bits, so values joined
 * with bitwise OR stay separable. For example, 1 | 4 = 5, and 5 & 4 = 4 recovers the second one.
 */
public class GetUserAssetSummaryInfoRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * serviceVersion
	 * 服务版本号，默认为0
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * searchType
	 * 1 = 返现
	 * 2 = 礼品卡
	 * 4 = 积分
	 * 8 = 钱包账户
	 * 16 = 拿去花
	 * 32 = 拿去花V2
	 */
	@SerializeField(format = "1 = 返现;2 = 礼品卡;4 = 积分;8 = 钱包账户;16 = 拿去花;32 = 拿去花V2", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int searchType = 0;
	
	/**
	 * Uses the same realServiceCode as GetUserAssetSummaryInfoResponse.
	 */
	public GetUserAssetSummaryInfoRequest() {
		this.realServiceCode = "95007404";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetUserAssetSummaryInfoRequest clone() {
		// When ASMUtils returns an interface for this key, its accessFunc result is returned and
		// super.clone() is not called.
		if (ASMUtils.getInterface("a3a1a9d92786401c685d3f7ac74e5698", 1) != null) {
			return (GetUserAssetSummaryInfoRequest) ASMUtils.getInterface("a3a1a9d92786401c685d3f7ac74e5698", 1).accessFunc(1, new Object[0], this);
		}
		GetUserAssetSummaryInfoRequest tmp = null;
		try {
			// Both fields are ints, so nothing past super.clone() is needed. If it throws, the
			// trace is printed and null is returned.
			tmp = (GetUserAssetSummaryInfoRequest) super.clone();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
