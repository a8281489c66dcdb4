/*
 * Routes server requests for the user account screens and gives every response the same error
 * shape. dispatchRequest parses the request's real service code and hands the request to one of
 * seven senders. Each sender calls CtripBusiness.sendServer with the response class to decode
 * into. Five of the senders then inspect the decoded bean: when transport succeeded (state "0")
 * but the bean's own result field is nonzero, they set state "1" and copy an error code and
 * message onto the entity, so callers only need to test the entity. Every public method first asks
 * ASMUtils for a replacement under its own index and, if one exists, returns that result instead.
 */
package ctrip.android.view.myctrip;

import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.view.myctrip.model.GetMyCtripNonOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.GetMyCtripOrderStatisticsResponse;
import ctrip.android.view.myctrip.model.GetMyTravelTagsResponse;
import ctrip.android.view.myctrip.model.GetRecommendsResponse;
import ctrip.android.view.myctrip.model.GetUserAssetSummaryInfoResponse;
import ctrip.android.view.myctrip.model.OtherPasswordChangeResponse;
import ctrip.android.view.myctrip.model.OtherUserModifyResponse;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.sotp.CtripBusiness;

public class MyCtripBusinessRequester {
	/**
	 * Created lazily by the first getInstance call that finds no replacement registered;
	 * getInstance is the only place that assigns it.
	 */
	private static MyCtripBusinessRequester instance;

	private MyCtripBusinessRequester() {
	}

	public static MyCtripBusinessRequester getInstance() {
		// When ASMUtils returns an interface for this class key and index 1, its accessFunc result
		// is returned and the local singleton is never created.
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 1) != null) {
			return (MyCtripBusinessRequester) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 1).accessFunc(1, new Object[0], null);
		} else {
			if (instance == null) {
				instance = new MyCtripBusinessRequester();
			}
			return instance;
		}
	}

	/**
	 * 按服务码分发请求
	 */
	public BusinessResponseEntity dispatchRequest(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 2) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 2).accessFunc(2, new Object[] { requestEntity }, this);
		} else {
			BusinessResponseEntity responseEntity;
			// The service code arrives as a string, and parseInt throws NumberFormatException for
			// a non-numeric value, so such a request never reaches the default branch. Example:
			// "95007402" parses to 95007402 and goes to getTravelTags.
			switch (Integer
					.parseInt(requestEntity.getRequestBean().getRealServiceCode())) {
			case 95003201:
				responseEntity = instance.modifyOtherUser(requestEntity);
				break;

			case 95003301:
				responseEntity = instance.changeOtherPassword(requestEntity);
				break;

			case 95007101:
				responseEntity = instance.getOrderStatistics(requestEntity);
				break;
			case 95007301:
				responseEntity = instance.getNonOrderStatistics(requestEntity);
				break;

			case 95007402:
				responseEntity = instance.getTravelTags(requestEntity);
				break;
			case 95007403:
				responseEntity = instance.getRecommends(requestEntity);
				break;
			case 95007404:
				responseEntity = instance.getUserAssetSummary(requestEntity);
				break;
			default:
				// Unknown codes never reach the network; they get a state "1" entity with error
				// 91002 and the message ServerExceptionDefine maps to that code.
				responseEntity = BusinessResponseEntity.getInstance();
				responseEntity.setResponseState("1");
				responseEntity.setErrorCode(91002);
				responseEntity.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
				break;
			}
			return responseEntity;
		}
	}

	/**
	 * 请求订单统计信息的接口
	 */
	public BusinessResponseEntity getOrderStatistics(BusinessRequestEntity req) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 3) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 3).accessFunc(3, new Object[] { req }, this);
		} else {
			// There is no bean check here: the entity from sendServer is returned as is, so a
			// nonzero result inside the bean is left for the caller to handle.
			return CtripBusiness.sendServer(req, GetMyCtripOrderStatisticsResponse.class);
		}
	}

	/**
	 * 请求非 订单统计信息的接口
	 */
	public BusinessResponseEntity getNonOrderStatistics(
			BusinessRequestEntity req) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 4) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 4).accessFunc(4, new Object[] { req }, this);
		} else {
			// Same pass-through as getOrderStatistics; only the bean class used for decoding
			// differs.
			return CtripBusiness.sendServer(req, GetMyCtripNonOrderStatisticsResponse.class);
		}
	}

	public BusinessResponseEntity getTravelTags(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 5) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 5).accessFunc(5, new Object[] { requestEntity }, this);
		} else {
			BusinessResponseEntity responseEntity = CtripBusiness.sendServer(
					requestEntity, GetMyTravelTagsResponse.class);
			GetMyTravelTagsResponse bean = (GetMyTravelTagsResponse) responseEntity
					.getResponseBean();
			// Only a transport success ("0") is inspected; an entity that has already failed keeps
			// its own code and info. A nonzero bean.resultCode, for example 5, becomes state "1",
			// error code 10001, and the server's resultMessage as the error info.
			if (responseEntity.getResponseState().equals("0")) {
				if (bean.resultCode != 0) {
					responseEntity.setResponseState("1");
					responseEntity.setErrorCode(10001);
					responseEntity.setErrorInfo(bean.resultMessage);
				}
			}
			return responseEntity;
		}
	}

	public BusinessResponseEntity getRecommends(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 6) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 6).accessFunc(6, new Object[] { requestEntity }, this);
		} else {
			BusinessResponseEntity responseEntity = CtripBusiness.sendServer(
					requestEntity, GetRecommendsResponse.class);
			GetRecommendsResponse bean = (GetRecommendsResponse) responseEntity
					.getResponseBean();
			// Same mapping as getTravelTags: a bean-level failure becomes state "1" and code
			// 10001, carrying the bean's message.
			if (responseEntity.getResponseState().equals("0")) {
				if (bean.resultCode != 0) {
					responseEntity.setResponseState("1");
					responseEntity.setErrorCode(10001);
					responseEntity.setErrorInfo(bean.resultMessage);
				}
			}
			return responseEntity;
		}
	}

	/**
	 * 获取用户资产汇总信息
	 */
	public BusinessResponseEntity getUserAssetSummary(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 7) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 7).accessFunc(7, new Object[] { requestEntity }, this);
		} else {

			BusinessResponseEntity responseEntity = CtripBusiness.sendServer(
					requestEntity, GetUserAssetSummaryInfoResponse.class);
			GetUserAssetSummaryInfoResponse bean = (GetUserAssetSummaryInfoResponse) responseEntity
					.getResponseBean();
			// Same mapping again, applied to the asset summary bean's resultCode and
			// resultMessage.
			if (responseEntity.getResponseState().equals("0")) {
				if (bean.resultCode != 0) {
					responseEntity.setResponseState("1");
					responseEntity.setErrorCode(10001);
					responseEntity.setErrorInfo(bean.resultMessage);
				}
			}
			return responseEntity;
		}
	}

	/**
	 * 修改其它用户信息
	 */
	public BusinessResponseEntity modifyOtherUser(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 8) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 8).accessFunc(8, new Object[] { requestEntity }, this);
		} else {

			BusinessResponseEntity responseEntity = CtripBusiness.sendServer(
					requestEntity, OtherUserModifyResponse.class);
			OtherUserModifyResponse bean = (OtherUserModifyResponse) responseEntity
					.getResponseBean();
			if (responseEntity.getResponseState().equals("0")) {
				Log.e("responseBean.resultCode","" + bean.resultCode);
				if (bean.resultCode != 0) {
					// Codes -101 and -102 keep their own values so callers can tell them apart.
					// -103 also keeps its value, but its message is replaced. Any other nonzero
					// code, for example -1, collapses to 10001. State and info are set after the
					// code in every case.
					if (bean.resultCode == -101 || bean.resultCode == -102) {
						responseEntity.setErrorCode(bean.resultCode);
					} else if (bean.resultCode == -103) {
						responseEntity.setErrorCode(bean.resultCode);
						// Overwrites the bean's own message before setErrorInfo copies it, so the
						// entity and anyone reading the bean both see this fixed nickname-in-use
						// text.
						bean.resultMessage = "此昵称已被使用，请另选一个";
					} else {
						responseEntity.setErrorCode(10001);
					}
					responseEntity.setResponseState("1");
					responseEntity.setErrorInfo(bean.resultMessage);
				}
			}
			return responseEntity;
		}
	}

	/**
	 * 修改其它用户密码
	 */
	public BusinessResponseEntity changeOtherPassword(
			BusinessRequestEntity requestEntity) {
		if (ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 9) != null) {
			return (BusinessResponseEntity) ASMUtils.getInterface("c256a6ac05b88636d708f79b447c6d4d", 9).accessFunc(9, new Object[] { requestEntity }, this);
		} else {
			BusinessResponseEntity responseEntity = CtripBusiness.sendServer(
					requestEntity, OtherPasswordChangeResponse.class);
			OtherPasswordChangeResponse bean = (OtherPasswordChangeResponse) responseEntity
					.getResponseBean();
			if (responseEntity.getResponseState().equals("0")) {
				// This bean reports its outcome in result rather than resultCode; a nonzero value
				// maps to state "1" and code 10001 with the bean's message.
				if (bean.result != 0) {
					responseEntity.setResponseState("1");
					responseEntity.setErrorCode(10001);
					responseEntity.setErrorInfo(bean.resultMessage);
				}
			}
			return responseEntity;
		}
	}

}
