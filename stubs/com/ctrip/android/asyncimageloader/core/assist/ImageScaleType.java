// Stand-in for the host's repackaged universal image loader: how a loaded image is scaled down.
package com.ctrip.android.asyncimageloader.core.assist;

public enum ImageScaleType {
    /**
     * Universal Image Loader has more kinds.
     */
    IN_SAMPLE_INT
}
