/*
 * Accumulates recommended products across addAll calls and compares the list size with a
 * separately set total to tell whether more remain to load.
 */
package ctrip.android.view.myctrip.viewcache.recommends;

import ctrip.android.view.myctrip.model.model.ProductInfoModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class RecommendProductCacheBean extends PageCacheBean
{

	private ArrayList<ProductInfoModel> recommendProducts = new ArrayList<ProductInfoModel>();
	private int totalCount = 0;

	public ArrayList<ProductInfoModel> getRecommendProducts()
	{
		return recommendProducts;
	}
	
	public boolean hasMore()
	{
		// With 20 products held and a total of 50 this is true; while totalCount is still 0 it
		// stays false.
		return recommendProducts.size() < totalCount;
	}
	
	public void addAll(ArrayList<ProductInfoModel> recommendProducts)
	{
		this.recommendProducts.addAll(recommendProducts);
	}

	public int getTotalCount()
	{
		return totalCount;
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

}
