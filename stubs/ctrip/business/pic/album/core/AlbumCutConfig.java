// Stand-in for the host album's crop settings (the still image is not cropped).
package ctrip.business.pic.album.core;

public class AlbumCutConfig {
}
