/*
 * The fragment works on a clone of the title passed in its arguments, so the caller's model is
 * untouched. Saving runs readForm, which writes the form into the clone and builds request data or
 * returns null after showing an error, then the optional duplicate check, then sendSave. Because
 * sendSave is started from inside the check's success callback, the two requests never overlap.
 * Company lookup fills the bars only; the clone changes only when readForm runs. Errors appear
 * both as inline text and as a toast.
 */
package ctrip.android.view.myctrip.views.invoice;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.android.basebusiness.ui.CtripEditableInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.personinfo.invoice.CtripInvoiceHttpManager;
import ctrip.android.personinfo.invoice.callback.InvoiceTitleCallback;
import ctrip.android.view.myctrip.network.DoInvoiceTitle;
import ctrip.android.view.myctrip.network.GetCustTaxnrByCustName;
import ctrip.android.view.myctrip.views.invoice.widget.InvoiceTaxpayerDialog;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.userinfo.CustomerUserInvoiceModel;
import ctrip.foundation.util.StringUtil;

/**
 * Add/edit page of one invoice title: type (person P, company B, other organisation G), title and,
 * for a company, the taxpayer number with the company's address, telephone, bank and account
 * (looked up by the company name). While needCheckTitle is set, a save first checks that no other
 * title of the member has the same text. Saves go to 10091/mutateInvoiceTitle, deletes to the
 * invoice manager; the listener hears of both.
 */
public class InvoiceTitleEditBaseFragment extends CtripServiceFragment implements CtripHandleDialogFragmentEvent {
    public static final String Tag = "InvoiceTitleEditBaseFragment";
    /**
     * Argument key for a Serializable CustomerUserInvoiceModel. An absent or null value means a
     * new title.
     */
    public static final String KEY_INVOICE_TITLE = "key_of_invoice_title";
    /**
     * Argument key for a boolean; true forces add mode even when a title is given.
     */
    public static final String KEY_IS_ADD_TITLE = "key_of_is_add_title";
    private static final String DELETE_DIALOG_TAG = "delete_invoice_title_edit";

    /**
     * Called only after the server succeeds. onTitleSaved gets the fragment's edited clone, and
     * onTitleDeleted gets the title text, not its id.
     */
    public interface InvoiceTitleOperateInterface {
        void onTitleSaved(CustomerUserInvoiceModel title);

        void onTitleDeleted(String title);
    }

    /** Whether a save checks the title against the member's other titles first. */
    public boolean needCheckTitle = true;

    private InvoiceTitleOperateInterface operateInterface;
    /**
     * The clone being edited. readForm writes the form into it on every save attempt, including
     * ones that fail validation.
     */
    private CustomerUserInvoiceModel title;
    private boolean isAdd;

    private TextView errorText;
    private RadioGroup typeGroup;
    private CtripEditableInfoBar nameBar;
    private View companyLayout;
    private CtripEditableInfoBar taxpayerBar;
    private CtripEditableInfoBar addressBar;
    private CtripEditableInfoBar telephoneBar;
    private CtripEditableInfoBar bankBar;
    private CtripEditableInfoBar accountBar;

    public static InvoiceTitleEditBaseFragment getNewInstance(Bundle bundle) {
        InvoiceTitleEditBaseFragment fragment = new InvoiceTitleEditBaseFragment();
        // Arguments go in through setArguments, so onCreate reads them again if the system
        // re-creates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setInvoiceTitleOperateInterface(InvoiceTitleOperateInterface listener) {
        operateInterface = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or title leaves model null, which leads to an empty new model. A given
        // title is cloned.
        CustomerUserInvoiceModel model = args == null ? null : (CustomerUserInvoiceModel) args.getSerializable(KEY_INVOICE_TITLE);
        // Example: arguments with KEY_IS_ADD_TITLE false but no KEY_INVOICE_TITLE still give add
        // mode.
        isAdd = args == null || args.getBoolean(KEY_IS_ADD_TITLE) || model == null;
        title = model == null ? new CustomerUserInvoiceModel() : model.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_title_edit_fragment, null);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(R.id.invoice_edit_title);
        titleView.setTitleText(isAdd ? "新增发票抬头" : "编辑发票抬头");
        titleView.setTitleButtonText("保存");
        titleView.setOnTitleClickListener(new CtripTitleView.SimpleTitleClickListener() {
            @Override
            public void onLogoClick(View v) {
                dismissSelf();
            }

            @Override
            public void onButtonClick(View v) {
                saveTitle();
            }
        });
        errorText = (TextView) view.findViewById(R.id.invoice_edit_error);
        // bar() labels each field and shows a null value as an empty string.
        nameBar = bar(view, R.id.invoice_edit_name, "发票抬头", title.title);
        companyLayout = view.findViewById(R.id.invoice_edit_company);
        taxpayerBar = bar(view, R.id.invoice_edit_taxpayer, "纳税人识别号", title.taxpayerNumber);
        addressBar = bar(view, R.id.invoice_edit_address, "注册地址", title.companyAddress);
        telephoneBar = bar(view, R.id.invoice_edit_telephone, "注册电话", title.companyTelephone);
        bankBar = bar(view, R.id.invoice_edit_bank, "开户银行", title.bankName);
        accountBar = bar(view, R.id.invoice_edit_account, "银行账号", title.bankAccount);
        typeGroup = (RadioGroup) view.findViewById(R.id.invoice_edit_type);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The person type hides the company block, while B and G show it.
                companyLayout.setVisibility(checkedId == R.id.invoice_edit_type_p ? View.GONE : View.VISIBLE);
            }
        });
        // titleType B or G selects its own button. Anything else, including null, falls back to
        // person.
        typeGroup.check("B".equals(title.titleType) ? R.id.invoice_edit_type_b
                : "G".equals(title.titleType) ? R.id.invoice_edit_type_g : R.id.invoice_edit_type_p);
        // Set again by hand because RadioGroup.check does not call the listener when the chosen
        // button is already checked. Without this the block would keep its layout default.
        companyLayout.setVisibility(typeGroup.getCheckedRadioButtonId() == R.id.invoice_edit_type_p ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.invoice_edit_taxpayer_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help dialog only; the form is not changed.
                InvoiceTaxpayerDialog.getInstance(new Bundle()).show(getFragmentManager(), "invoice_taxpayer_help");
            }
        });
        view.findViewById(R.id.invoice_edit_lookup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookUpCompany();
            }
        });
        View deleteView = view.findViewById(R.id.invoice_edit_delete);
        // Hidden in add mode, so a delete always targets an existing title's inforID.
        deleteView.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFragment(new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, DELETE_DIALOG_TAG)
                        .setDialogContext("确定删除该发票抬头？").setPostiveText("删除").setNegativeText("取消").creat());
            }
        });
        return view;
    }

    private static CtripEditableInfoBar bar(View root, int id, String label, String value) {
        CtripEditableInfoBar bar = (CtripEditableInfoBar) root.findViewById(id);
        bar.setTitleText(label);
        bar.setEditorText(value == null ? "" : value);
        return bar;
    }

    /**
     * Shows the message twice, inline and as a toast. This class never hides the inline text
     * again; a later error only replaces it.
     */
    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        CommonUtil.showToast(message);
    }

    /** The form into the title; null when it is incomplete (the error is shown). */
    private DoInvoiceTitle.InvoiceTitleDetailData readForm() {
        int checked = typeGroup.getCheckedRadioButtonId();
        // The type comes from the checked button, so it overrides whatever titleType the model
        // held before.
        title.titleType = checked == R.id.invoice_edit_type_b ? "B" : checked == R.id.invoice_edit_type_g ? "G" : "P";
        title.title = nameBar.getEditorText().trim();
        // B and G both count as company and keep the company fields. P clears them to empty
        // strings, so a person title never carries company data left over from an earlier type.
        boolean company = !"P".equals(title.titleType);
        // Uppercased before the format check. Example: 18 characters typed in lower case become
        // capitals and pass the 18-character pattern.
        title.taxpayerNumber = company ? taxpayerBar.getEditorText().trim().toUpperCase() : "";
        title.companyAddress = company ? addressBar.getEditorText().trim() : "";
        title.companyTelephone = company ? telephoneBar.getEditorText().trim() : "";
        title.bankName = company ? bankBar.getEditorText().trim() : "";
        title.bankAccount = company ? accountBar.getEditorText().trim() : "";
        // Checked only after every field is copied, so the clone holds the form's values even when
        // null is returned.
        if (StringUtil.emptyOrNull(title.title)) {
            showError("请填写发票抬头");
            return null;
        }
        // Only type B needs a taxpayer number, made of exactly 15, 18 or 20 digits or capital
        // letters; G accepts any text, including none. Example: 17 characters fail with the
        // correct-number message, and an empty field fails with the fill-in message.
        if ("B".equals(title.titleType) && !title.taxpayerNumber.matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) {
            showError(title.taxpayerNumber.length() == 0 ? "请填写纳税人识别号" : "请填写正确的纳税人识别号");
            return null;
        }
        DoInvoiceTitle.InvoiceTitleDetailData data = new DoInvoiceTitle.InvoiceTitleDetailData();
        // The title's inforID is cast to int to fit the request field.
        data.inId = (int) title.inforID;
        data.tle = title.title;
        data.invoiceTitleType = title.titleType;
        data.taxpayerNumber = title.taxpayerNumber;
        data.companyAddress = title.companyAddress;
        data.companyTelephone = title.companyTelephone;
        data.bankName = title.bankName;
        data.bankAccount = title.bankAccount;
        return data;
    }

    private void saveTitle() {
        final DoInvoiceTitle.InvoiceTitleDetailData data = readForm();
        // Null means validation failed and the error is already on screen.
        if (data == null) {
            return;
        }
        // With the check switched off, the save goes out at once.
        if (!needCheckTitle) {
            sendSave(data);
            return;
        }
        // Sends the title's id and text for the check.
        DoInvoiceTitle.CheckInvoiceTitleRequest check = new DoInvoiceTitle.CheckInvoiceTitleRequest(data.inId, data.tle);
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(check.getPath(), check, DoInvoiceTitle.CheckInvoiceTitleResponse.class),
                new CTHTTPCallback<DoInvoiceTitle.CheckInvoiceTitleResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<DoInvoiceTitle.CheckInvoiceTitleResponse> response) {
                        DoInvoiceTitle.CheckInvoiceTitleResponse bean = response.responseBean;
                        // Only a body whose result has resultCode 0 lets the save go ahead.
                        if (bean != null && bean.result != null && bean.result.resultCode == 0) {
                            sendSave(data);
                        } else {
                            // A non-zero code shows the server's resultMsg. A missing body or
                            // result shows the fixed check-failed text, and nothing is saved.
                            showError(bean != null && bean.result != null ? bean.result.resultMsg : "发票抬头校验失败");
                        }
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        // Transport errors show errorInfo, and the save is not sent.
                        showError(error.errorInfo);
                    }
                });
    }

    private void sendSave(DoInvoiceTitle.InvoiceTitleDetailData data) {
        // The same request is sent for both add and edit; data.inId carries the title's id.
        DoInvoiceTitle.SaveInvoiceRequest save = new DoInvoiceTitle.SaveInvoiceRequest(data);
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(save.getPath(), save, DoInvoiceTitle.SaveInvoiceResponse.class),
                new CTHTTPCallback<DoInvoiceTitle.SaveInvoiceResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<DoInvoiceTitle.SaveInvoiceResponse> response) {
                        DoInvoiceTitle.SaveInvoiceResponse bean = response.responseBean;
                        // Success needs a body with a result whose resultCode is 0. Otherwise the
                        // server's message is shown, or the add or edit failure text when there is
                        // none, and the page stays open.
                        if (bean == null || bean.result == null || bean.result.resultCode != 0) {
                            showError(bean != null && bean.result != null ? bean.result.resultMsg : (isAdd ? "新增失败！请重试。" : "编辑失败！请重试。"));
                            return;
                        }
                        if (operateInterface != null) {
                            // Passes the local clone as readForm left it, not anything taken from
                            // the response.
                            operateInterface.onTitleSaved(title);
                        }
                        dismissSelf();
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        showError(error.errorInfo);
                    }
                });
    }

    /** Fills the company's taxpayer data from the first company found under the title's name. */
    private void lookUpCompany() {
        // Uses the name currently typed, trimmed. An empty name stops before any request is sent.
        String name = nameBar.getEditorText().trim();
        if (name.length() == 0) {
            showError("请填写发票抬头");
            return;
        }
        GetCustTaxnrByCustName.CustNameInfo info = new GetCustTaxnrByCustName.CustNameInfo();
        info.custName = name;
        ArrayList<GetCustTaxnrByCustName.CustNameInfo> names = new ArrayList<GetCustTaxnrByCustName.CustNameInfo>();
        names.add(info);
        GetCustTaxnrByCustName.GetCustTaxnrByCustNameRequest request = new GetCustTaxnrByCustName.GetCustTaxnrByCustNameRequest(0, names);
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetCustTaxnrByCustName.GetCustTaxnrByCustNameResponse.class),
                new CTHTTPCallback<GetCustTaxnrByCustName.GetCustTaxnrByCustNameResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetCustTaxnrByCustName.GetCustTaxnrByCustNameResponse> response) {
                        GetCustTaxnrByCustName.GetCustTaxnrByCustNameResponse bean = response.responseBean;
                        // A missing or empty level anywhere in the response counts as not found
                        // and only shows a toast.
                        if (bean == null || bean.resultList == null || bean.resultList.isEmpty() || bean.resultList.get(0).custInfoList == null
                                || bean.resultList.get(0).custInfoList.isEmpty()) {
                            CommonUtil.showToast("未查询到该企业的开票信息");
                            return;
                        }
                        // Only the first company of the first result is used, even when more
                        // match.
                        GetCustTaxnrByCustName.CustInfo cust = bean.resultList.get(0).custInfoList.get(0);
                        // Replaces the typed name with the company name as returned and fills the
                        // company bars. If the person type is checked they stay hidden, and
                        // readForm later drops them.
                        nameBar.setEditorText(cust.custName);
                        taxpayerBar.setEditorText(cust.custTaxNr);
                        addressBar.setEditorText(cust.custAddr);
                        telephoneBar.setEditorText(cust.custTel);
                        bankBar.setEditorText(cust.custBank);
                        accountBar.setEditorText(cust.custAcct);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        // Lookup errors only show a toast; the inline error text is left as it
                        // was.
                        CommonUtil.showToast(error.errorInfo);
                    }
                });
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Ignores every dialog except the delete confirmation.
        if (!DELETE_DIALOG_TAG.equals(tag)) {
            return;
        }
        ArrayList<Long> ids = new ArrayList<Long>();
        // The manager takes a list; here it holds only this title's inforID.
        ids.add(title.inforID);
        CtripInvoiceHttpManager.getInstance().deleteInvoiceTitle(ids, new InvoiceTitleCallback.IDeleteCallBack() {
            @Override
            public void onResponse(boolean isSuccess, DoInvoiceTitle.DeleteInvoiceTitleListResponse response) {
                if (!isSuccess) {
                    // On failure the server message is shown when present, otherwise the fixed
                    // text, and the page stays open.
                    showError(response != null && response.result != null ? response.result.resultMsg : "删除失败！请重试。");
                    return;
                }
                if (operateInterface != null) {
                    // The listener is told only after the server confirms, and the page then
                    // closes.
                    operateInterface.onTitleDeleted(title.title);
                }
                dismissSelf();
            }
        });
    }

    /**
     * Cancelling the delete dialog leaves the title untouched.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    }
}
