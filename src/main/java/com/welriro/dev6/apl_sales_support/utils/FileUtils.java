/*
 * Resolves an image Uri to a filesystem path in one of three ways. A file Uri gives its own path,
 * a Uri from the app's own provider is mapped under external storage, and any other Uri is looked
 * up through the content resolver's DATA column.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * Turns a picked or captured image's Uri into a file path.
 */
public class FileUtils {

    /** The app's FileProvider, whose one root is the external storage (res/xml/provider_paths.xml). */
    private static final String PROVIDER_ROOT = "external_files";

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ((context.getPackageName() + ".my.package.name.provider").equals(uri.getAuthority())) {
            // Drops the leading slash, the root name and the next slash:
            // "/external_files/DCIM/a.jpg" loses 14 + 2 = 16 characters and becomes "DCIM/a.jpg".
            String path = uri.getPath().substring(PROVIDER_ROOT.length() + 2);
            return Environment.getExternalStorageDirectory() + "/" + path;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // No provider answered, or below no row came back: either way the caller gets null.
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
