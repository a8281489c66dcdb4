// Stand-in for the host's file helpers: delete a file or folder tree, and the external files folder.
package ctrip.foundation.util;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

public class FileUtil {
    public static boolean delFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    public static boolean delDir(String path) {
        return delFile(path);
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return f.delete();
    }

    /** The app's external files folder (its internal files folder when there is none). */
    public static String getExternalDirPath() {
        File dir = FoundationContextHolder.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = FoundationContextHolder.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
