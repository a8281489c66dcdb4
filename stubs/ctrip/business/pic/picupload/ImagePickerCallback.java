// Stand-in for the host's image picker callback.
package ctrip.business.pic.picupload;

import java.util.ArrayList;

public interface ImagePickerCallback {
    void onPickSuccess(ArrayList<ImagePicker.ImageInfo> items);

    void onPickCancel();
}
