// Stand-in for the host's app-URL router: keeps each ctrip:// URL it was asked to open; true when it is one.
package ctrip.android.view.urihandle;

import java.util.ArrayList;
import java.util.List;

public class IntentHandlerUtil {
    private static final List<String> openedUrls = new ArrayList<>();

    public static boolean isJumpByUrl(String url) {
        if (url == null || !url.startsWith("ctrip://")) {
            return false;
        }
        openedUrls.add(url);
        return true;
    }

    public static List<String> getOpenedUrls() {
        return openedUrls;
    }
}
