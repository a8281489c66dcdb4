// Stand-in for the host's legacy order item model (MyCtripFlightOrderItemModel): one product line of a legacy order entity.
package ctrip.business.system.model;

import ctrip.business.CtripBusinessBean;

public class MyCtripFlightOrderItemModel extends CtripBusinessBean {
}
