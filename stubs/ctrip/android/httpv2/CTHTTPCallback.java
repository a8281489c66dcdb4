// Stand-in for the host's HTTP callback: one of the two is called on the main thread.
package ctrip.android.httpv2;

public interface CTHTTPCallback<T> {
    void onResponse(CTHTTPResponse<T> response);

    void onError(CTHTTPError error);
}
