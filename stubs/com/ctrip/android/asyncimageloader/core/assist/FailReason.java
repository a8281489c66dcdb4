// Stand-in for the host's repackaged universal image loader: why a load failed.
package com.ctrip.android.asyncimageloader.core.assist;

/**
 * No FailType is kept here, unlike Universal Image Loader.
 */
public class FailReason {
    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
