/*
 * Caches four statistics models for invoices, favorites, promo codes and group tickets, plus a
 * status code and request token from one response. setResponseValues stores copies of all four
 * together. Each count method reads that model's totalCount and treats a missing model as zero,
 * and each has method reports whether that count is non-zero.
 */
package ctrip.android.view.myctrip.viewcache.orderInfo;

import ctrip.android.view.myctrip.model.model.MyFavoriteTypeModel;
import ctrip.android.view.myctrip.model.model.MyGroupTicketCountTypeModel;
import ctrip.android.view.myctrip.model.model.MyInvoiceTypeModel;
import ctrip.android.view.myctrip.model.model.MyPromocodeTypeModel;
import ctrip.viewdata.PageCacheBean;

public class MyCtripNonOrderStatisticsCacheBean extends PageCacheBean
{
	int statusCode = 0;

	String requestToken = "";

	MyInvoiceTypeModel    invoiceInfo    = null;

	MyFavoriteTypeModel   favoriteInfo   = null;

	MyPromocodeTypeModel  promocodeInfo  = null;

	MyGroupTicketCountTypeModel groupTicketInfo = null;
	
	/**
	 * Every argument must be non-null, because clone is called on each model and the token is
	 * passed to the String constructor; the method always returns 0.
	 */
	public int setResponseValues(MyInvoiceTypeModel invoice,MyFavoriteTypeModel favorite,
			MyPromocodeTypeModel promocode,MyGroupTicketCountTypeModel groupTicket,
			int statusCode,String token)
	{
		invoiceInfo = invoice.clone();
		favoriteInfo = favorite.clone();
		promocodeInfo = promocode.clone();
		groupTicketInfo = groupTicket.clone();
		this.statusCode = statusCode;
		requestToken = new String(token);
		return 0;
	}
	
	
	
	public int countMyInvoice()
	{
		// Gives 0 until setResponseValues has run, since the model fields start as null.
		return (invoiceInfo==null) ? 0 : invoiceInfo.totalCount;
	}
	public int countMyFavorite()
	{
		return (favoriteInfo==null) ? 0 : favoriteInfo.totalCount;
	}
	public int countMyPromocode()
	{
		return (promocodeInfo==null) ? 0 : promocodeInfo.totalCount;
	}
	
	public int countMyGroupTicket()
	{
		return (groupTicketInfo==null) ? 0 : groupTicketInfo.totalCount;
	}
	
	public boolean hasMyInvoice()
	{
		return countMyInvoice()!=0;
	}
	public boolean hasMyFavorite()
	{
		return countMyFavorite()!=0;
	}
	public boolean hasMyPromocode()
	{
		return countMyPromocode()!=0;
	}
	public boolean hasGroupTicket()
	{
		return countMyGroupTicket()!=0;
	}
	

}
