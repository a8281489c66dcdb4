/*
 * Fetches the user's medal count and jump URL with one HTTP request and passes both to a listener
 * the caller supplies. A single instance, created lazily, is reached through getInstance.
 * requestUserMedalCount builds a GetUserMedalCount request and sends it through CTHTTPClient. Its
 * anonymous callback passes the response fields on success, and a count of 0 with an empty URL on
 * failure. Each method, the callbacks included, first checks ASMUtils for a handler under its id
 * and delegates to it when one is found.
 */
package ctrip.android.view.myctrip.manager;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.view.myctrip.network.GetUserMedalCount;

public class MedalCountManager {

    public static MedalCountManager getInstance() {
        if (ASMUtils.getInterface("55711f6c38353d8cad86322b12ddc306", 1) != null)
            return (MedalCountManager) ASMUtils.getInterface("55711f6c38353d8cad86322b12ddc306", 1).accessFunc(1, new Object[0], null);
        if (instance == null) {
            // The second null check under the class lock means two threads that both passed the
            // first check still create only one instance.
            synchronized (MedalCountManager.class) {
                if (instance == null) {
                    instance = new MedalCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null until the first getInstance call that finds no ASMUtils handler.
     */
    private static MedalCountManager instance = null;

    public interface MedalCountListener {
        void onResult(int medalCount, String jumpUrl);
    }

    public void requestUserMedalCount(final MedalCountListener listener) {
        if (ASMUtils.getInterface("55711f6c38353d8cad86322b12ddc306", 2) != null) {
            ASMUtils.getInterface("55711f6c38353d8cad86322b12ddc306", 2).accessFunc(2, new Object[]{listener}, this);
            return;
        }

        GetUserMedalCount.GetUserMedalCountRequest request = new GetUserMedalCount.GetUserMedalCountRequest();
        // The endpoint path comes from the request object itself, and the response is parsed into
        // GetUserMedalCountResponse.
        CTHTTPRequest<GetUserMedalCount.GetUserMedalCountResponse> httpRequest = CTHTTPRequest.buildHTTPRequest(
                request.getPath(), request, GetUserMedalCount.GetUserMedalCountResponse.class);

        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<GetUserMedalCount.GetUserMedalCountResponse>() {
            @Override
            public void onResponse(final CTHTTPResponse<GetUserMedalCount.GetUserMedalCountResponse> response) {
                if (ASMUtils.getInterface("d2f7f64ebee1957f682fbf15b5ec7603", 1) != null) {
                    ASMUtils.getInterface("d2f7f64ebee1957f682fbf15b5ec7603", 1).accessFunc(1, new Object[]{response}, this);
                    return;
                }

                // With a null listener the request is still sent, but the result is dropped.
                if (listener != null) {
                    listener.onResult(response.responseBean.UserMedalCount, response.responseBean.JumpUrl);
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ASMUtils.getInterface("d2f7f64ebee1957f682fbf15b5ec7603", 2) != null) {
                    ASMUtils.getInterface("d2f7f64ebee1957f682fbf15b5ec7603", 2).accessFunc(2, new Object[]{error}, this);
                    return;
                }

                if (listener != null) {
                    // Failure goes through the same onResult call as success, as count 0 and an
                    // empty URL, and the listener receives no error object.
                    listener.onResult(0, "");
                }
            }
        });
    }
}
