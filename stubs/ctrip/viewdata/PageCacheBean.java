// Stand-in for the host's legacy page cache bean: the base of the view data a legacy sender fills.
package ctrip.viewdata;

import java.io.Serializable;

public class PageCacheBean implements Serializable {
    public void clean() {
    }
}
