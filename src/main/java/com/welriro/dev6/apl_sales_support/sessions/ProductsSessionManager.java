/*
 * Records in its own ProductsPref file whether the first product synchronisation has happened: the
 * flag reads false until markFirstTimeSynchronized stores true, and deleteAll returns it to false.
 */
package com.welriro.dev6.apl_sales_support.sessions;

import android.content.Context;
import android.content.SharedPreferences;

public class ProductsSessionManager {
    private static final String PREF_NAME = "ProductsPref";
    private static final String KEY_SYNC = "isSynchronized";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;

    public ProductsSessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void markFirstTimeSynchronized() {
        editor.putBoolean(KEY_SYNC, true);
        editor.apply();
    }

    public boolean isFirstTimeSynchronized() {
        return preferences.getBoolean(KEY_SYNC, false);
    }

    /**
     * Uses apply, so the cleared state reaches disk in the background after this returns.
     */
    public void deleteAll() {
        editor.clear();
        editor.apply();
    }
}
