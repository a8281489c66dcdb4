/*
 * Resolves a picture Uri to a file path: file Uris and Uris without a scheme give their path
 * directly, others are queried for the media store's DATA column, and every failure returns null.
 */
package ctrip.android.view.myctrip.views.passenger.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri: a file Uri's path, or the media store's DATA column.
 */
public class UriPathUtil {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // No cursor, no row, a missing column or a provider error all end in null, and the
            // cursor is closed on every path.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // no such column or provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
