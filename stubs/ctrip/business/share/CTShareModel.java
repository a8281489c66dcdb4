// Stand-in for the host's share content: title, text, link, icon and the mini-program target.
package ctrip.business.share;

import android.graphics.Bitmap;

public class CTShareModel {
    public final String title;
    public final String text;
    public final String webpageUrl;
    public final Bitmap image;
    public String miniProgramPath = "";
    public String miniProgramID = "";
    public String miniprogramType = "";

    public CTShareModel(String title, String text, String webpageUrl, Bitmap image) {
        this.title = title;
        this.text = text;
        this.webpageUrl = webpageUrl;
        this.image = image;
    }

    public void setMiniProgramPath(String path, String id) {
        miniProgramPath = path;
        miniProgramID = id;
    }

    public void setMiniprogramType(String type) {
        miniprogramType = type;
    }
}
