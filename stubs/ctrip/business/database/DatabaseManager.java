// Stand-in for the host's database manager: cache cleaning deletes the app's cached database files.
package ctrip.business.database;

import android.content.Context;

import java.io.File;

public class DatabaseManager {
    public static void doDatabaseCacheClean(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith(".db")) {
                f.delete();
            }
        }
    }
}
