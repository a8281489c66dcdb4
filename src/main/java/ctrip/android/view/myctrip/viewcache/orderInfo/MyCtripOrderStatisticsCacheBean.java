/*
 * Sorts order-count items into five lists by their orderGroupType flag: unread, unpaid, not yet
 * gone out, not yet commented, and all. Items are appended one at a time and stay until removeAll
 * clears them. Count methods sum orderCount over a list, and has methods test that sum for
 * non-zero.
 */
package ctrip.android.view.myctrip.viewcache.orderInfo;

import ctrip.android.view.myctrip.model.model.MyCtripOrderCountGroupItemModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class MyCtripOrderStatisticsCacheBean extends PageCacheBean
{

	private ArrayList<MyCtripOrderCountGroupItemModel> unreadList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	private ArrayList<MyCtripOrderCountGroupItemModel> unpayList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	private ArrayList<MyCtripOrderCountGroupItemModel> noGooutList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	private ArrayList<MyCtripOrderCountGroupItemModel> unCommentList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	private ArrayList<MyCtripOrderCountGroupItemModel> allList = new ArrayList<MyCtripOrderCountGroupItemModel>();
	
	// Sorts the item into a list by its group type flag
	public void addCtripOrderCountGroupItem(MyCtripOrderCountGroupItemModel item)
	{
		// Only the exact values 1, 2, 4, 8 and 16 match, so a combined value such as 0x3 falls to
		// default and the item is silently dropped.
		switch (item.orderGroupType)
		{
		case 0x1:
			unreadList.add(item);
			break;
		case 0x2:
			unpayList.add(item);
			break;
		case 0x4:
			noGooutList.add(item);
			break;
		case 0x8:
			unCommentList.add(item);
			break;
		case 0x10:
			allList.add(item);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Adding only appends, so without this a repeated load would add the same items again and
	 * inflate every sum.
	 */
	public void removeAll()
	{
		unreadList.clear();
		unpayList.clear();
		noGooutList.clear();
		unCommentList.clear();
		allList.clear();
	}
	
	
	public boolean hasUnreaderOrderCountGroupList()
	{
		return countUnreaderOrderCountGroupList()!=0;
	}

	public boolean hasUnpayOrderCountGroupList()
	{
		return countUnpayOrderCountGroupList()!=0;
	}
	public boolean hasNoGooutOrderCountGroupList()
	{
		return countNoGooutOrderCountGroupList()!=0;
	}

	public boolean hasUnCommentOrderCountGroupList()
	{
		return countUnCommentOrderCountGroupList()!=0;
	}

	public boolean hasAllOrderCountGroupList()
	{	
		return countAllOrderCountGroupList()!=0;
	}
	
	
	public int countUnreaderOrderCountGroupList()
	{	
		return sumOrderCount(unreadList);	
	}

	
	public int countUnpayOrderCountGroupList()
	{		
		return sumOrderCount(unpayList);
	}
	
	public int countNoGooutOrderCountGroupList()
	{
		return sumOrderCount(noGooutList);		
	}

	
	public int countUnCommentOrderCountGroupList()
	{	
		return sumOrderCount(unCommentList);
	}
	
	
	public int countAllOrderCountGroupList()
	{		
		return sumOrderCount(allList);
	}
	
	/**
	 * Leaves out allList: unread 2, unpaid 1, no-go-out 0 and uncommented 3 give 6, whatever
	 * allList holds.
	 */
	public int countTotalOrderCountGroupList()
	{
		return countNoGooutOrderCountGroupList()+countUnCommentOrderCountGroupList()
				+countUnpayOrderCountGroupList()+countUnreaderOrderCountGroupList();
	}
	
	
	/**
	 * Sums orderCount instead of counting items, so items with counts 3 and 4 give 7, and an empty
	 * list gives 0.
	 */
	private int sumOrderCount(ArrayList<MyCtripOrderCountGroupItemModel> list)
	{
		int count = 0;
		for(MyCtripOrderCountGroupItemModel item : list)
		{
			count += item.orderCount;
		}
		
		return count;
	}
	
}
