// Stand-in for the host's business exchange model: wraps a sender result for the server manager.
package ctrip.business.sotp;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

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

    public ArrayList<BaseServerInterface> getServerInterfaces() {
        return serverInterfaces;
    }

    public static class BussinessSendModelBuilder {
        private final SenderResultModel model;
        private final ArrayList<BaseServerInterface> serverInterfaces = new ArrayList<BaseServerInterface>();

        public BussinessSendModelBuilder(SenderResultModel model) {
            this.model = model;
        }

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
