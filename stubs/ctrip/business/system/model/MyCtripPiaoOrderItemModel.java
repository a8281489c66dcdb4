// Stand-in for the host's legacy order item model (MyCtripPiaoOrderItemModel): one product line of a legacy order entity.
package ctrip.business.system.model;

import ctrip.business.CtripBusinessBean;

public class MyCtripPiaoOrderItemModel extends CtripBusinessBean {
}
