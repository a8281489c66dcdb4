// Stand-in for the host album's settings: theme, button text, how many images, crop and view mode.
package ctrip.business.pic.album.core;

public class AlbumConfig {
    public enum AlbumTheme { BLUE, WHITE }

    public enum ViewMode { IMG, VIDEO, IMG_VIDEO }

    public AlbumTheme theme;
    public String nextText;
    public int maxCount = 1;
    public AlbumCutConfig cutConfig;
    public ViewMode viewMode = ViewMode.IMG;

    public void setAlbumTheme(AlbumTheme theme) { this.theme = theme; }
    public void setNextText(String text) { this.nextText = text; }
    public void setMaxCount(int count) { this.maxCount = count; }
    public void setCutConfig(AlbumCutConfig config) { this.cutConfig = config; }
    public void showViewMode(ViewMode mode) { this.viewMode = mode; }
}
