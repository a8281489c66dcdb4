// Stand-in for the host's business exchange model: a sent request (its sender result), how to show it, and who hears its outcome.
package ctrip.business.sotp;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

public class CtripBussinessExchangeModel {
    private final SenderResultModel senderResultModel;
    private final ArrayList<BaseServerInterface> serverInterfaces = new ArrayList<BaseServerInterface>();

    CtripBussinessExchangeModel(SenderResultModel model) {
        this.senderResultModel = model;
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
        private final SenderResultModel model;
        private final ArrayList<BaseServerInterface> serverInterfaces = new ArrayList<BaseServerInterface>();
        public String processText = "";

        public BussinessSendModelBuilder(SenderResultModel model) {
            this.model = model;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean v) { return this; }
        public BussinessSendModelBuilder setbShowCover(boolean v) { return this; }
        public BussinessSendModelBuilder setbShowProcess(boolean v) { return this; }
        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean v) { return this; }
        public BussinessSendModelBuilder setProcessText(String v) { processText = v; return this; }

        public BussinessSendModelBuilder addServerInterface(BaseServerInterface serverInterface) {
            serverInterfaces.add(serverInterface);
            return this;
        }

        public CtripBussinessExchangeModel create() {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel(model);
            exchangeModel.serverInterfaces.addAll(serverInterfaces);
            return exchangeModel;
        }
    }
}
