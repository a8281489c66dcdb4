// Stand-in for the host image loader: there is no network, so a view gets its placeholder (the empty-URI image for an empty URL, else the loading image) and a bitmap load of a remote URL fails; a local file, an app drawable ("drawable://id"), or an image the uploader stand-in holds, loads.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.FileNotFoundException;

import ctrip.business.imageloader.listener.ImageLoadListener;

public class CtripImageLoader {
    private static final CtripImageLoader INSTANCE = new CtripImageLoader();

    public static CtripImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null) {
            return;
        }
        if (options != null) {
            int placeholder = TextUtils.isEmpty(url) ? options.imageForEmptyUri : options.imageOnLoading;
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        }
        imageView.setTag(url);
        // a local or uploaded image is shown itself
        String local = url != null && url.startsWith("file://") ? url.substring(7) : null;
        java.io.File file = local != null ? new java.io.File(local) : uploadedFile(url);
        Bitmap bitmap = file != null && file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (url != null && url.startsWith("drawable://")) {
            // an app drawable, named by its resource id
            try {
                imageView.setImageResource(Integer.parseInt(url.substring("drawable://".length())));
            } catch (NumberFormatException e) {
                // not an id: the placeholder stays
            }
        }
    }

    public void loadBitmap(String url, DisplayImageOptions options, ImageLoadListener listener) {
        loadBitmap(url, listener);
    }

    public void loadBitmap(String url, ImageLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onLoadingStarted(url, null);
        String path = url != null && url.startsWith("file://") ? url.substring(7) : url;
        Bitmap bitmap = path != null && path.startsWith("/") ? BitmapFactory.decodeFile(path) : null;
        java.io.File uploaded = uploadedFile(url);
        if (bitmap == null && uploaded != null) {
            bitmap = BitmapFactory.decodeFile(uploaded.getAbsolutePath());
        }
        if (bitmap != null) {
            listener.onLoadingComplete(url, null, bitmap);
        } else {
            listener.onLoadingFailed(url, null, new FileNotFoundException("not loadable without network: " + url));
        }
    }

    /**
     * The image server here is the uploader stand-in's folder: a URL whose path ends in a file it
     * holds (a "_C_w_h" size tag read as the original) is that file; null for any other URL.
     */
    private static java.io.File uploadedFile(String url) {
        if (url == null || url.startsWith("drawable://")) {
            return null;
        }
        String path = android.net.Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        path = path.replaceAll("_C_\\d+_\\d+", "");
        java.io.File root = ctrip.business.pic.picupload.CtripFileUploader.getUploadRoot();
        for (String rest = path; rest.contains("/"); rest = rest.substring(rest.indexOf('/') + 1)) {
            java.io.File file = new java.io.File(root, rest);
            if (rest.length() > 0 && file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
