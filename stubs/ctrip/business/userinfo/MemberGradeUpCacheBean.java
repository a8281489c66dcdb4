// Stand-in for the host's member grade-up cache bean: the view data of the "my account" page.
package ctrip.business.userinfo;

import ctrip.android.basebusiness.pagedata.CacheBean;

public class MemberGradeUpCacheBean extends CacheBean {
    public boolean needLoginOut = false;
    public String gradeUpRemark = "";
}
