// Stand-in for the host's dialog description: kind, tag, title, text, button texts and flags, made by its builder.
package ctrip.base.component.dialog;

import java.io.Serializable;

public class CtripDialogExchangeModel implements Serializable {
    private final CtripDialogExchangeModelBuilder builder;

    CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
        this.builder = builder;
    }

    public CtripDialogType getDialogType() { return builder.dialogType; }
    public String getTag() { return builder.tag; }
    public String getDialogTitle() { return builder.dialogTitle; }
    public String getDialogContext() { return builder.dialogContext; }
    public String getPostiveText() { return builder.postiveText; }
    public String getNegativeText() { return builder.negativeText; }
    public String getSingleText() { return builder.singleText; }
    public int getGravity() { return builder.gravity; }
    public boolean isBackable() { return builder.backable; }
    public boolean isSpaceable() { return builder.spaceable; }
    public boolean isBussinessCancleable() { return builder.bussinessCancleable; }
    public boolean isHasTitle() { return builder.hasTitle; }

    public static class CtripDialogExchangeModelBuilder implements Serializable {
        CtripDialogType dialogType;
        String tag;
        String dialogTitle = "";
        String dialogContext = "";
        String postiveText = "";
        String negativeText = "";
        String singleText = "";
        int gravity = 17;
        boolean backable = true;
        boolean spaceable = true;
        boolean bussinessCancleable = true;
        boolean hasTitle = true;

        public CtripDialogExchangeModelBuilder(CtripDialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String v) { dialogTitle = v; return this; }
        public CtripDialogExchangeModelBuilder setDialogContext(String v) { dialogContext = v; return this; }
        public CtripDialogExchangeModelBuilder setPostiveText(String v) { postiveText = v; return this; }
        public CtripDialogExchangeModelBuilder setNegativeText(String v) { negativeText = v; return this; }
        public CtripDialogExchangeModelBuilder setSingleText(String v) { singleText = v; return this; }
        public CtripDialogExchangeModelBuilder setGravity(int v) { gravity = v; return this; }
        public CtripDialogExchangeModelBuilder setBackable(boolean v) { backable = v; return this; }
        public CtripDialogExchangeModelBuilder setSpaceable(boolean v) { spaceable = v; return this; }
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean v) { bussinessCancleable = v; return this; }
        public CtripDialogExchangeModelBuilder setHasTitle(boolean v) { hasTitle = v; return this; }

        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
