// Stand-in for the host's file helpers: read, write, look up and delete files, and the external files folder.
package ctrip.business.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }

    /** The file's text (UTF-8), "" when it cannot be read. */
    public static String file2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes text (UTF-8) to path, making its folders; false when it fails. */
    public static boolean string2File(String text, String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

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
        File dir = ctrip.foundation.FoundationContextHolder.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = ctrip.foundation.FoundationContextHolder.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
