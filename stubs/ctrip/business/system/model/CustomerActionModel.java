// Stand-in for the host's legacy order action model: one button of a legacy order (code and name).
package ctrip.business.system.model;

import ctrip.business.CtripBusinessBean;

public class CustomerActionModel extends CtripBusinessBean {
    public String actionCode = "";
    public String actionName = "";

    @Override
    public CustomerActionModel clone() {
        return (CustomerActionModel) super.clone();
    }
}
