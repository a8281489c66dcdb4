// Stand-in for the host's device/push sender: counts the device-info sends and makes a token for a badge-clear request.
package ctrip.business.sotp;

import ctrip.sender.SenderResultModel;

public class LoadSender {
    private static final LoadSender INSTANCE = new LoadSender();
    private int deviceInfoSends;

    public static LoadSender getInstance() {
        return INSTANCE;
    }

    public synchronized void sendDeviceExtInfoByHttpPipe() {
        deviceInfoSends++;
    }

    public synchronized int getDeviceInfoSends() {
        return deviceInfoSends;
    }

    public SenderResultModel sendPushMessageClear(int bizType, int msgType, Object extra, int flag) {
        SenderResultModel model = new SenderResultModel();
        model.setToken("sendPushMessageClear_" + System.nanoTime());
        return model;
    }
}
