package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads the e-mail address of a contact picked from the contacts list.
 */
public class ContactsUtil {

    /** The contact's first e-mail address, or null when it has none. */
    public static String getEmailFromUri(Context context, Uri contactUri) {
        String contactId = contactUri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
