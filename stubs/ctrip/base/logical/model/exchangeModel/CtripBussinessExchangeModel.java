// Stand-in for the host's older business exchange model: a sent request (its sender result), how to show it, and who hears its outcome.
package ctrip.base.logical.model.exchangeModel;

import java.util.ArrayList;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.sender.SenderResultModel;

public class CtripBussinessExchangeModel {
    private final SenderResultModel senderResultModel;
    private final ArrayList<BaseServerInterface> serverInterfaces = new ArrayList<BaseServerInterface>();

    CtripBussinessExchangeModel(SenderResultModel senderResultModel) {
        this.senderResultModel = senderResultModel;
    }

    public SenderResultModel getSenderResultModel() {
        return senderResultModel;
    }

    public void addServerInterface(BaseServerInterface serverInterface) {
        serverInterfaces.add(serverInterface);
    }

    public ArrayList<BaseServerInterface> getServerInterfaces() {
        return serverInterfaces;
    }

    public static class BussinessSendModelBuilder {
        private final SenderResultModel senderResultModel;
        public String processText = "";

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            this.senderResultModel = senderResultModel;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean v) { return this; }
        public BussinessSendModelBuilder setbShowCover(boolean v) { return this; }
        public BussinessSendModelBuilder setbShowProcess(boolean v) { return this; }
        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean v) { return this; }
        public BussinessSendModelBuilder setProcessText(String v) { processText = v; return this; }

        public CtripBussinessExchangeModel create() {
            return new CtripBussinessExchangeModel(senderResultModel);
        }
    }
}
