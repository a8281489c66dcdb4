// Stand-in for the host image loader's load callback.
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, ImageView imageView);

    void onLoadingFailed(String imageUri, ImageView imageView, Throwable failReason);

    void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap);
}
