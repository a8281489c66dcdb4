/*
 * Page cache bean holding a public list of tag info models, created empty.
 */
package ctrip.android.view.myctrip.viewcache.recommends;

import ctrip.android.view.myctrip.model.model.TagInfoModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class MyTravelTagsCacheBean extends PageCacheBean
{

	public ArrayList<TagInfoModel> tagsList = new ArrayList<TagInfoModel>();
}
