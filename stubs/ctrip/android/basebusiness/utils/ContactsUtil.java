// Stand-in for the host's phone-book reader: a picked phone row's ids, and a contact's name, e-mail and number.
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsUtil {
    /** {phone row id, contact id} of a picked phone row, -1 where unknown. */
    public static long[] getCurrentContacterIdV2(Context activity, Uri uri) {
        long[] ids = {-1L, -1L};
        if (activity == null || uri == null) {
            return ids;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ids[0] = cursor.getLong(0);
                ids[1] = cursor.getLong(1);
            }
        } catch (RuntimeException e) {
            return ids;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    public static String getContacterName(Context activity, long contactId) {
        return first(activity, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID + "=?", String.valueOf(contactId));
    }

    public static String getContacterPrimaryEmail(Context activity, long contactId) {
        return first(activity, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", String.valueOf(contactId));
    }

    public static String getContactPhoneNumberV2(Context activity, String phoneId) {
        return first(activity, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID + "=?", phoneId);
    }

    private static String first(Context activity, Uri uri, String column, String selection, String arg) {
        if (activity == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{column}, selection, new String[]{arg}, null);
            return cursor != null && cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } catch (RuntimeException e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
