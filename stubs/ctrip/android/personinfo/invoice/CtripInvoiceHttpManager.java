// Stand-in for the host's invoice-title client: loads and deletes the member's titles through the in-memory
// member service and answers on the calling (main) thread.
package ctrip.android.personinfo.invoice;

import ctrip.android.personinfo.invoice.callback.InvoiceTitleCallback;
import ctrip.android.personinfo.invoice.model.InvoiceTitleManagerCacheBean;
import ctrip.android.view.myctrip.network.DoInvoiceTitle;
import ctrip.business.userinfo.CustomerUserInvoiceModel;
import ctrip.localserver.TravellerStore;

import java.util.ArrayList;

public class CtripInvoiceHttpManager {
    private static final CtripInvoiceHttpManager INSTANCE = new CtripInvoiceHttpManager();

    public static CtripInvoiceHttpManager getInstance() {
        return INSTANCE;
    }

    /** Fills bean.invoiceTitleList with the member's titles; fails (code 401) when nobody is signed in. */
    public void getInvoiceTitleList(InvoiceTitleManagerCacheBean bean, InvoiceTitleCallback.IGetListCallBack callBack) {
        ArrayList<CustomerUserInvoiceModel> titles = TravellerStore.getInstance().listInvoiceTitles();
        DoInvoiceTitle.GetInvoiceTitleListResponse response = new DoInvoiceTitle.GetInvoiceTitleListResponse();
        response.result = new DoInvoiceTitle.InvoiceTitleResult();
        if (titles == null) {
            response.result.resultCode = 401;
            response.result.resultMsg = "请先登录";
        } else if (bean != null) {
            bean.invoiceTitleList = titles;
        }
        if (callBack != null) {
            callBack.onResponse(titles != null, response);
        }
    }

    public void deleteInvoiceTitle(ArrayList<Long> inforIds, InvoiceTitleCallback.IDeleteCallBack callBack) {
        boolean done = TravellerStore.getInstance().deleteInvoiceTitles(inforIds);
        DoInvoiceTitle.DeleteInvoiceTitleListResponse response = new DoInvoiceTitle.DeleteInvoiceTitleListResponse();
        response.result = new DoInvoiceTitle.InvoiceTitleResult();
        response.result.resultCode = done ? 0 : 1;
        response.result.resultMsg = done ? "" : "删除失败";
        if (callBack != null) {
            callBack.onResponse(done, response);
        }
    }
}
