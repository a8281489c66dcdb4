// Stand-in for the host's web-package addresses: a hybrid module's local folder (file URL under the app's files) and gateway pages.
package ctrip.android.view.h5.url;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

public class H5URL {
    /** The root folder of the downloaded hybrid modules. */
    public static File getHybridRoot() {
        return new File(FoundationContextHolder.getContext().getFilesDir(), "webapp");
    }

    /** "file://<files>/webapp/<module>/": the local folder of a hybrid module, ending in a slash. */
    public static String getHybridModuleURL(String module) {
        return "file://" + new File(getHybridRoot(), module).getAbsolutePath() + "/";
    }

    /** A page of the web gateway, by its path ("webapp/myinsurance"). */
    public static String getGateWayUrl(String path) {
        return "https://m.travel.example/" + path;
    }
}
