/*
 * Shows a one-button dialog fragment whose layout comes from a fixed resource and which closes
 * itself when the confirm view is tapped. Each method first asks ASMUtils for a handler registered
 * under its class key and method index. When one exists, the call is forwarded to that handler and
 * the local body is skipped.
 */
package ctrip.android.view.myctrip.fragment.view;

import ctrip.android.view.myctrip.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;

public class RemindFirstCloseDialog extends CtripBaseDialogFragmentV2 {

    /**
     * Factory with no arguments. When no handler is registered it returns a new instance each
     * time, so callers never get a shared or cached dialog.
     */
    public static RemindFirstCloseDialog getInstance() {
        if (ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 1) != null) {
            return (RemindFirstCloseDialog) ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 1).accessFunc(1, new Object[0], null);
        }
        return new RemindFirstCloseDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a handler takes this call, super.onCreate is not reached here, so the handler has
        // to take over that base-class setup.
        if (ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 2) != null) {
            ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 3) != null) {
            return (View) ASMUtils.getInterface("e2824efafbe94d102faca92e48f38821", 3).accessFunc(3, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // attachToRoot is false, so the inflated tree is returned for the fragment to attach
        // rather than being added to container directly.
        View view = inflater.inflate(R.layout.ctrip_fragment_remind_first_close_dialog, container, false);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("f29f9383b37ffbcbd4bb19992cf40e76", 1) != null) {
                    ASMUtils.getInterface("f29f9383b37ffbcbd4bb19992cf40e76", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    // The confirm tap only calls dismissSelf from the base class; no result is
                    // handed back to whoever opened the dialog.
                    dismissSelf();
                }
            }
        });
        return view;
    }
}
