/*
 * Tracks in the DBSync preferences file whether the user is still on a first login, reading true
 * by default.
 */
package com.welriro.dev6.apl_sales_support.sessions;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncSessionManager {
    private static final String PREF_NAME = "DBSync";
    private static final String KEY_FIRST_LOGIN = "isFirstLogin";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    public SyncSessionManager(Context context){
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Stores false despite its name: isFirstLogin turns false only after this call, and delete
     * brings back the default true.
     */
    public void markFirstLogin(){
        editor.putBoolean(KEY_FIRST_LOGIN,false);
        editor.apply();
    }
    public boolean isFirstLogin(){
        return preferences.getBoolean(KEY_FIRST_LOGIN, true);
    }
    public void delete(){
        editor.clear();
        editor.apply();
    }

}
