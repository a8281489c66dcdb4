// Stand-in for the host's repackaged universal image loader: no network, so a view gets its placeholder (empty-URI image for an empty URL, else the loading image).
package com.ctrip.android.asyncimageloader.core;

import android.text.TextUtils;
import android.widget.ImageView;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // A null view returns quietly here, where Universal Image Loader throws
        // IllegalArgumentException.
        if (imageView == null) {
            return;
        }
        if (options != null) {
            // Only the placeholder is set and nothing is fetched, unlike Universal Image Loader,
            // which goes on to load and show the image.
            int placeholder = TextUtils.isEmpty(uri) ? options.imageForEmptyUri : options.imageOnLoading;
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        }
        imageView.setTag(uri);
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    /** No network: the load starts and fails, so the listener keeps what it shows. */
    public void loadImage(String uri, com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
            listener.onLoadingFailed(uri, null, new com.ctrip.android.asyncimageloader.core.assist.FailReason(null));
        }
    }

    /** Nothing loads in the background here, so there is no task to cancel. */
    public void cancelDisplayTask(ImageView imageView) {
    }

    /** As displayImage above; the listener hears the start and, there being no network, a failed load. */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener listener) {
        displayImage(uri, imageView, options);
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
            listener.onLoadingFailed(uri, imageView, new com.ctrip.android.asyncimageloader.core.assist.FailReason(null));
        }
    }
}
