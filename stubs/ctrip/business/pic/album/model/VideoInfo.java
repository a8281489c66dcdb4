// Stand-in for the host album's picked video (none is picked here).
package ctrip.business.pic.album.model;

public class VideoInfo {
    public String videoPath;
}
