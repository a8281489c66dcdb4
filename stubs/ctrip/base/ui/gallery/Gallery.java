// Stand-in for the host's large-image gallery: keeps the last images it was asked to show.
package ctrip.base.ui.gallery;

import android.app.Activity;

public class Gallery {
    public static GalleryDetailOption lastShown;

    public static void showLargeImages(Activity activity, GalleryDetailOption option) {
        lastShown = option;
    }
}
