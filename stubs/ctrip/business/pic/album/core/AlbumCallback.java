// Stand-in for the host album's result callback.
package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

public interface AlbumCallback {
    void imageSelected(ArrayList<ImagePickerImageInfo> images);

    void imageFilterSelected(ImagePickerImageInfo oldImage, ImagePickerImageInfo newImage);

    void imageSelectedCancel();

    void videoSelectedRecord();

    void videoSelected(VideoInfo videoInfo);

    void videoSelectedCancel();
}
