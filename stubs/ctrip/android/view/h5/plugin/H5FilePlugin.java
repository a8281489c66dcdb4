// Stand-in for the host's web-bridge file plugin: where a page's file goes (its module's data folder + relativeFilePath + fileName).
package ctrip.android.view.h5.plugin;

import org.json.JSONObject;

import java.io.File;

import ctrip.android.view.h5.url.H5URL;

public class H5FilePlugin {
    /** The absolute path of the command's file, in the data folder of the hybrid module that pageUrl belongs to; "" when there is none. */
    public static String getAbsoluteFilePathWithCommand(H5URLCommand command) {
        JSONObject args = command.getArgumentsDict();
        String fileName = args.optString("fileName", "");
        String pageUrl = args.optString("pageUrl", "");
        if (fileName.isEmpty() || pageUrl.isEmpty()) {
            return "";
        }
        String root = "file://" + H5URL.getHybridRoot().getAbsolutePath() + "/";
        String module = pageUrl.startsWith(root) ? pageUrl.substring(root.length()) : "";
        int slash = module.indexOf('/');
        module = slash > 0 ? module.substring(0, slash) : "web";
        File dir = new File(new File(H5URL.getHybridRoot().getParentFile(), "webapp_data"), module);
        String relative = args.optString("relativeFilePath", "");
        if (!relative.isEmpty()) {
            dir = new File(dir, relative);
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
