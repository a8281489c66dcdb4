/*
 * Tracks one download state and a list of BusinessDataCallback listeners for loading the signed-in
 * member's profile. startDownload reads the state through accessState, sends a GetUserInfo request
 * through CTHTTPClient, records isLoadingSuccess or isLoadingFail and then calls notifyListeners.
 * addListener, removeListener and notifyListeners all go through the synchronized dispatch, the
 * only method that reads or changes the list. A notify pass empties the list, so a listener hears
 * one result and must be added again to hear the next. Most methods first ask
 * ASMUtils.getInterface for a handler under their index and hand the call to its accessFunc when
 * one exists.
 */
package ctrip.android.view.myctrip.sender;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.personinfo.DownloaderStateEnum;
import ctrip.android.personinfo.OperateStateEnum;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.myctrip.BusinessDataCallback;
import ctrip.android.view.myctrip.network.GetUserInfo;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;

import java.util.ArrayList;

public class SenderManager {

    /**
     * Created lazily by getInstance; the public constructor still allows separate instances, each
     * with its own state and listener list.
     */
    private static SenderManager instance;

    private Long lastRequestTime = 0L;

    /**
     * Outside the constructor, this is read and written only through accessState, which shares the
     * instance lock with dispatch.
     */
    private DownloaderStateEnum state = DownloaderStateEnum.init;

    /**
     * Callbacks waiting for the next result; dispatch recreates the list if it is ever null.
     */
    private ArrayList<BusinessDataCallback> listeners = new ArrayList<>();

    // 构造函数
    public SenderManager() {
        state = DownloaderStateEnum.init;
        lastRequestTime = 0L;
    }

    /**
     * 获取本类单例
     *
     * @return 本类单例
     */
    public static SenderManager getInstance() {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 1) != null) {
            return (SenderManager) ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 1).accessFunc(1, new Object[0], null);
        }
        // Created on the first call that finds no handler.
        if (instance == null) {
            instance = new SenderManager();
        }
        return instance;
    }

    /**
     * 重置SenderManager清理当前的状态
     */
    public void reset() {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 2) != null) {
            ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 2).accessFunc(2, new Object[0], this);
        } else {
            this.lastRequestTime = 0L;
        }
    }

    /**
     * 添加请求监听者: notified at once when the data is already loaded or nobody is signed in
     */
    public void addListener(BusinessDataCallback listener) {
        // For ADD_LISTENER only the listener argument matters, so isSuccess and response are
        // passed as false and null.
        dispatch(Action.ADD_LISTENER, false, null, listener);
    }

    /**
     * 开始下载: a member's profile not yet loaded (or force) is fetched (GetUserInfo: nickname into the
     * signed-in user), the state becomes isLoadingSuccess or isLoadingFail and every listener hears
     * the result; loaded data, a guest or a download already running is answered from the state.
     */
    public void startDownload(boolean force) {
        // The state is read once, so both checks below see the same value. For example,
        // force=false with state isLoadingSuccess notifies true and returns, while force=true in
        // the same state falls through and reloads.
        DownloaderStateEnum current = accessState(OperateStateEnum.Read, null);
        if (!CtripLoginManager.isMemberLogin() || (!force && current == DownloaderStateEnum.isLoadingSuccess)) {
            notifyListeners(true, null);
            return;
        }
        // A running download returns without notifying; waiting listeners stay in the list and
        // hear that request's result.
        if (current == DownloaderStateEnum.isLoading) {
            return;
        }
        // Marked isLoading before sending, so a second startDownload during the request takes the
        // return above.
        accessState(OperateStateEnum.Update, DownloaderStateEnum.isLoading);
        GetUserInfo.GetUserInfoRequest request = new GetUserInfo.GetUserInfoRequest();
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetUserInfo.GetUserInfoResponse.class),
                new CTHTTPCallback<GetUserInfo.GetUserInfoResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<GetUserInfo.GetUserInfoResponse> response) {
                        GetUserInfo.GetUserInfoResponse bean = response.responseBean;
                        // The nickname is copied only when userInfos has at least one entry and a
                        // user model exists. An empty list still counts as success below, because
                        // the state depends only on bean being non-null.
                        if (bean != null && bean.userInfos != null && bean.userInfos.size() > 0 && CtripLoginManager.getUserModel() != null) {
                            CtripLoginManager.getUserModel().nickName = bean.userInfos.get(0).nickName;
                        }
                        accessState(OperateStateEnum.Update, bean != null ? DownloaderStateEnum.isLoadingSuccess : DownloaderStateEnum.isLoadingFail);
                        notifyListeners(bean != null, null);
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        // A transport error always ends as isLoadingFail, and every waiting
                        // listener hears false.
                        accessState(OperateStateEnum.Update, DownloaderStateEnum.isLoadingFail);
                        notifyListeners(false, null);
                    }
                });
    }

    /**
     * 删除请求监听者
     *
     * @param listener 请求监听者
     */
    public void removeListener(BusinessDataCallback listener) {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 5) != null) {
            ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 5).accessFunc(5, new Object[]{listener}, this);
        } else {
            dispatch(Action.REMOVE_LISTENER, false, null, listener);
        }
    }

    /**
     * 通知请求监听者请求数据的事件
     *
     * @param isSuccess 是否通知成功
     * @param response  响应
     */
    public void notifyListeners(boolean isSuccess, BusinessResponseEntity response) {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 6) != null) {
            // isSuccess travels in the argument array as a Byte holding 1 or 0.
            ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 6).accessFunc(6, new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), response}, this);
        } else {
            dispatch(Action.NOTIFY_LISTENER, isSuccess, response, null);
        }
    }

    /**
     * 请求监听者事件分发
     *
     * @param action    事件
     * @param isSuccess 是否通知成功
     * @param response  响应
     * @param listener  请求监听者
     */
    private synchronized void dispatch(int action, boolean isSuccess, BusinessResponseEntity response, BusinessDataCallback listener) {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 7) != null) {
            ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 7).accessFunc(7, new Object[]{new Integer(action), new Byte(isSuccess ? (byte) 1 : (byte) 0), response, listener}, this);
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        switch (action) {
            case Action.ADD_LISTENER: {
                listeners.add(listener);
                // 已加载成功或未登录时立即通知
                if (accessState(OperateStateEnum.Read, null) == DownloaderStateEnum.isLoadingSuccess || !CtripLoginManager.isMemberLogin()) {
                    notifyListeners(true, null);
                }
            }
            break;

            case Action.REMOVE_LISTENER: {
                // A null listener clears the whole list; otherwise ArrayList.remove drops only the
                // first equal entry.
                if (listener != null) {
                    listeners.remove(listener);
                } else {
                    listeners.clear();
                }
            }
            break;

            case Action.NOTIFY_LISTENER: {
                // Every waiting callback gets the same isSuccess and response. The list is then
                // emptied, so the next result reaches only listeners added afterwards.
                for (BusinessDataCallback callback : listeners) {
                    callback.GetDataFinished(isSuccess, response);
                }
                listeners.clear();
            }
            break;
        }
    }

    /**
     * 处理请求状态
     *
     * @param operate 读/写
     * @param state   待写入状态
     * @return 读操作返回当前状态
     */
    public synchronized DownloaderStateEnum accessState(OperateStateEnum operate, DownloaderStateEnum state) {
        if (ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 8) != null) {
            return (DownloaderStateEnum) ASMUtils.getInterface("18306fadf90caeb131cd7b8144eb4bb2", 8).accessFunc(8, new Object[]{operate, state}, this);
        }
        // Any operate other than Read is treated as a write, and a write returns the newly stored
        // state.
        if (operate == OperateStateEnum.Read) {
            return this.state;
        } else {
            this.state = state;
            return this.state;
        }
    }

    /**
     * 请求监听者操作
     */
    class Action {
        /**
         * 添加请求监听者
         */
        final static int ADD_LISTENER = 1;

        /**
         * 删除请求监听者
         */
        final static int REMOVE_LISTENER = 2;

        /**
         * 通知请求监听者
         */
        final static int NOTIFY_LISTENER = 3;
    }

}
