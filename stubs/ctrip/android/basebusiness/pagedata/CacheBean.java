// Stand-in for the host's page cache bean: the base of the view data that pages hand each other.
package ctrip.android.basebusiness.pagedata;

import java.io.Serializable;

public class CacheBean implements Serializable {
}
