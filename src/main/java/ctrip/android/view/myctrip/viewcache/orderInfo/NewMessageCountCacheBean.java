/*
 * Page cache bean holding a single public new-message count, starting at zero.
 */
package ctrip.android.view.myctrip.viewcache.orderInfo;

import ctrip.viewdata.PageCacheBean;

public class NewMessageCountCacheBean extends PageCacheBean
{
	public int newMessageCount = 0;

}
