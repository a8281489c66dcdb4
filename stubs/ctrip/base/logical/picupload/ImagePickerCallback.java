// Stand-in for the host's picture-picker callback: the pictures picked, or cancel.
package ctrip.base.logical.picupload;

import java.util.ArrayList;

public interface ImagePickerCallback {
    void onPickSuccess(ArrayList<ImagePicker.ImageInfo> imageInfos);

    void onPickCancel();
}
