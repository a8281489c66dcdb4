// Stand-in for the host's invoice-title page data: the titles of the last load.
package ctrip.android.personinfo.invoice.model;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.business.userinfo.CustomerUserInvoiceModel;

import java.util.ArrayList;

public class InvoiceTitleManagerCacheBean extends CacheBean {
    public ArrayList<CustomerUserInvoiceModel> invoiceTitleList = new ArrayList<CustomerUserInvoiceModel>();
}
