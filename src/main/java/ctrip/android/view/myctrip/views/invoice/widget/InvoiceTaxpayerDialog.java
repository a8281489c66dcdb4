/*
 * Shows a dialog explaining how to find the taxpayer identification number, with a close button
 * that dismisses it. Callers get an instance from getInstance with their arguments attached.
 * onCreateView inflates the layout, hides the dialog title and wires the close button. As
 * elsewhere, each method first asks ASMUtils for a replacement under its key and index and skips
 * its own body when one is returned.
 */
package ctrip.android.view.myctrip.views.invoice.widget;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.component.dialog.CtripBaseDialogFragment;

/**
 * 如何获取纳税人识别号dialog
 */
public class InvoiceTaxpayerDialog extends CtripBaseDialogFragment {
    /**
     * Kept from onCreateView together with the inflated root view.
     */
    private LayoutInflater inflater;
    private View rootView;

    /**
     * Callers use getInstance, which attaches the arguments; the fragment manager re-creates the
     * dialog through this constructor.
     */
    public InvoiceTaxpayerDialog() {

    }

    public static InvoiceTaxpayerDialog getInstance(Bundle bundle) {
        if (ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 1) != null) {
            return (InvoiceTaxpayerDialog) ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        InvoiceTaxpayerDialog taxpayerDialog = new InvoiceTaxpayerDialog();
        taxpayerDialog.setArguments(bundle);
        return taxpayerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 2) != null) {

            ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            // The early return means super.onCreate is skipped when a replacement handles the
            // call.
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 3) != null) {
            return (View) ASMUtils.getInterface("b9e8c9f793509a1a74795b4aa7439cf2", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        this.inflater = inflater;
        // Inflated without a parent, so the root takes no layout parameters from the container;
        // the dialog window sizes it.
        rootView = inflater.inflate(R.layout.invoice_taxpayer_dialog, null);
        // A window feature must be requested before the window's content is set, which the dialog
        // does only after this view is returned.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        rootView.findViewById(R.id.invoice_taxpayer_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the anonymous listener, this is the listener, so the replacement receives
                // the listener rather than the dialog.
                if (ASMUtils.getInterface("b625b44926889adcf2633192dbd6a03e", 1) != null) {
                    ASMUtils.getInterface("b625b44926889adcf2633192dbd6a03e", 1).accessFunc(1, new Object[]{view}, this);
                } else {
                    // Calls the enclosing dialog's dismiss.
                    dismiss();
                }
            }
        });
        return rootView;
    }
}
