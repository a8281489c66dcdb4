// Stand-in for the host's album: there is no album here, so starting it serves one still image (see ImagePicker.writeStillImage).
package ctrip.business.pic.album;

import android.app.Activity;

import java.util.ArrayList;

import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.picupload.ImagePicker;

public class AlbumCore {
    private final AlbumConfig config;

    private AlbumCore(AlbumConfig config) {
        this.config = config;
    }

    public static AlbumCore create(AlbumConfig config) {
        return new AlbumCore(config);
    }

    public void start(Activity activity, AlbumCallback callback) {
        String path = ImagePicker.writeStillImage(activity);
        if (path == null) {
            callback.imageSelectedCancel();
            return;
        }
        ImagePickerImageInfo info = new ImagePickerImageInfo();
        info.imagePath = path;
        ArrayList<ImagePickerImageInfo> images = new ArrayList<ImagePickerImageInfo>();
        images.add(info);
        callback.imageSelected(images);
    }
}
