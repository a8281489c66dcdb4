/*
 * Carries the reply for service code 95007301: four sub-models for invoices, favorites, promo
 * codes and group tickets, plus a returnCode and returnMsg status pair. Each sub-model starts as a
 * fresh instance, but its SerializeField type is NullableClass with require = false, so a
 * filled-in response may hold null in any of them. clone() first offers the work to an ASMUtils
 * interface. Otherwise it copies the object and clones each sub-model that is not null.
 */
package ctrip.android.view.myctrip.model;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.model.MyFavoriteTypeModel;
import ctrip.android.view.myctrip.model.model.MyGroupTicketCountTypeModel;
import ctrip.android.view.myctrip.model.model.MyInvoiceTypeModel;
import ctrip.android.view.myctrip.model.model.MyPromocodeTypeModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GetMyCtripNonOrderStatisticsResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * myInvoiceModel
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "MyInvoiceType", type = SerializeType.NullableClass)
	public MyInvoiceTypeModel myInvoiceModel = new MyInvoiceTypeModel();
	
	/**
	 * myFavoriteModel
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "MyFavoriteType", type = SerializeType.NullableClass)
	public MyFavoriteTypeModel myFavoriteModel = new MyFavoriteTypeModel();
	
	/**
	 * myPromocodeModel
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "MyPromocodeType", type = SerializeType.NullableClass)
	public MyPromocodeTypeModel myPromocodeModel = new MyPromocodeTypeModel();
	
	/**
	 * myGroupTicketModel
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "MyGroupTicketCountType", type = SerializeType.NullableClass)
	public MyGroupTicketCountTypeModel myGroupTicketModel = new MyGroupTicketCountTypeModel();
	
	/**
	 * returnCode
	 * 错误码：-1:传入的实参错误;-2:服务异常;0:成功;1：有部分SOA服务调用失败，默认0。
	 */
	@SerializeField(format = "-1:\u4f20\u5165\u7684\u5b9e\u53c2\u9519\u8bef;-2:\u670d\u52a1\u5f02\u5e38;0:\u6210\u529f;1\uff1a\u6709\u90e8\u5206SOA\u670d\u52a1\u8c03\u7528\u5931\u8d25", index = 4, length = 0, require = true, serverType = "Int32", type = SerializeType.Int10)
	public int returnCode = 0;
	
	/**
	 * returnMsg
	 * 错误信息返回
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
	public String returnMsg = "";
	
	/**
	 * Uses the same realServiceCode as GetMyCtripNonOrderStatisticsRequest.
	 */
	public GetMyCtripNonOrderStatisticsResponse() {
		this.realServiceCode = "95007301";
	}
	
	/**
	 * 增加对浅复制属性的克隆方法
	 */
	@Override
	public GetMyCtripNonOrderStatisticsResponse clone() {
		// If ASMUtils has an interface for this key, it takes over: its accessFunc result is
		// returned directly and the copy below is skipped.
		if (ASMUtils.getInterface("c133bf45fe8eedaeded58f2797c5b659", 1) != null) {
			return (GetMyCtripNonOrderStatisticsResponse) ASMUtils.getInterface("c133bf45fe8eedaeded58f2797c5b659", 1).accessFunc(1, new Object[0], this);
		}
		GetMyCtripNonOrderStatisticsResponse tmp = null;
		try {
			tmp = (GetMyCtripNonOrderStatisticsResponse) super.clone();
			// Each sub-model gets its own null check because these NullableClass fields may be
			// null. Calling clone() on a null field would throw NullPointerException, the catch
			// would print it, and a half-built tmp would be returned.
			if (this.myInvoiceModel != null) {
				tmp.myInvoiceModel = this.myInvoiceModel.clone();
			}
			if (this.myFavoriteModel != null) {
				tmp.myFavoriteModel = this.myFavoriteModel.clone();
			}
			if (this.myPromocodeModel != null) {
				tmp.myPromocodeModel = this.myPromocodeModel.clone();
			}
			if (this.myGroupTicketModel != null) {
				tmp.myGroupTicketModel = this.myGroupTicketModel.clone();
			}
		} 
		catch (Exception e) {
			// A failure here is only printed. The method returns null if super.clone() threw. If a
			// sub-model clone threw, it returns a copy whose later sub-models were never replaced.
			e.printStackTrace();
		}
		return tmp;
	}
}
