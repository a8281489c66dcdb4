// Stand-in for the host's repackaged universal image loader: shows a loaded bitmap as it is.
package com.ctrip.android.asyncimageloader.core.display;

/**
 * There is no display method here, unlike Universal Image Loader.
 */
public class SimpleBitmapDisplayer {
}
