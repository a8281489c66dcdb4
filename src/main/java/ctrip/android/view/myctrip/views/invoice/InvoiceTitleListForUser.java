/*
 * Supplies the list and item layouts that the base invoice title list fragment inflates, and a
 * factory that attaches the caller's arguments to a new instance. Each method first asks ASMUtils
 * for a replacement under this class's key and returns that result when one exists.
 */
package ctrip.android.view.myctrip.views.invoice;

import ctrip.android.view.myctrip.R;

import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

public class InvoiceTitleListForUser extends InvoiceTitleListBaseFragment {

    @Override
    protected int getLayout() {
        // The replacement's boxed Integer is unwrapped; otherwise the list layout resource is
        // returned.
        return ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 2) != null ? ((Integer) ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 2).accessFunc(2, new Object[0], this)).intValue() : R.layout.invoice_title_list;
    }

    @Override
    protected int getItemLayout() {
        return ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 3) != null ? ((Integer) ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 3).accessFunc(3, new Object[0], this)).intValue() : R.layout.invoice_title_item;
    }

    public static InvoiceTitleListForUser getNewInstance(Bundle bundle) {
        if (ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 1) != null) {
            // The factory is static, so the replacement receives null as its receiver.
            return (InvoiceTitleListForUser) ASMUtils.getInterface("a8bda75f35685453d7d641b849c31c10", 1).accessFunc(1, new Object[]{bundle}, null);
        }
        InvoiceTitleListForUser fragment = new InvoiceTitleListForUser();
        fragment.setArguments(bundle);
        return fragment;
    }
}
