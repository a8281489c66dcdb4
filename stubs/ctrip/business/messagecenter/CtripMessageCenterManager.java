// Stand-in for the host's message center: keeps the last message list opening and the last in-app notice shown.
package ctrip.business.messagecenter;

import android.content.Context;

public class CtripMessageCenterManager {
    private static final CtripMessageCenterManager instance = new CtripMessageCenterManager();

    /** how many times the message list was asked to open */
    public int openedCount;
    /** the last message shown as an in-app notice */
    public GetNewMsgCount.Message lastNotified;
    /** the unread count last set (the badge) */
    private long latestBadgeNum;

    public interface MessageCenterReqCallBack {
        void msgDelegate(long redNumber);
    }

    public String getLatestBadgeNum() {
        return String.valueOf(latestBadgeNum);
    }

    public void setLatestBadgeNum(long number) {
        latestBadgeNum = number;
    }

    /** Answers with the unread count it keeps. */
    public void sendGetMessageCount(Object extra, MessageCenterReqCallBack callBack) {
        if (callBack != null) {
            callBack.msgDelegate(latestBadgeNum);
        }
    }

    public static CtripMessageCenterManager getInstance() {
        return instance;
    }

    public void gotoIMMessage(Context context) {
        openedCount++;
    }

    public void showMessageInnerNotify(GetNewMsgCount.Message message) {
        lastNotified = message;
    }
}
