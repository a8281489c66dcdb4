// Stand-in for the host's invoice-title callbacks: a list load and a delete ended.
package ctrip.android.personinfo.invoice.callback;

import ctrip.android.view.myctrip.network.DoInvoiceTitle;

public class InvoiceTitleCallback {
    public interface IGetListCallBack {
        void onResponse(boolean isSuccess, DoInvoiceTitle.GetInvoiceTitleListResponse response);
    }

    public interface IDeleteCallBack {
        void onResponse(boolean isSuccess, DoInvoiceTitle.DeleteInvoiceTitleListResponse response);
    }
}
