// Stand-in for the host gallery's options: the images and the gallery number.
package ctrip.base.ui.gallery;

import java.util.ArrayList;

public class GalleryDetailOption {
    public int galleryIndex;
    public ArrayList<ImageItem> images;
}
