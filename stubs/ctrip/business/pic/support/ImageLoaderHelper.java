// Stand-in for the host's image helper: hands the URL to the stand-in image loader.
package ctrip.business.pic.support;

import android.widget.ImageView;

import ctrip.business.imageloader.CtripImageLoader;

public class ImageLoaderHelper {
    public static void displayImage(String url, ImageView imageView) {
        CtripImageLoader.getInstance().displayImage(url, imageView);
    }
}
