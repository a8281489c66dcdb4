// Stand-in for the host gallery's image entry: its large and small URLs.
package ctrip.base.ui.gallery;

public class ImageItem {
    public String largeUrl;
    public String smallUrl;
}
