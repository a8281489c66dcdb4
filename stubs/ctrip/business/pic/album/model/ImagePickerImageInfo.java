// Stand-in for the host album's picked image: its file path.
package ctrip.business.pic.album.model;

public class ImagePickerImageInfo {
    public String imagePath;
}
