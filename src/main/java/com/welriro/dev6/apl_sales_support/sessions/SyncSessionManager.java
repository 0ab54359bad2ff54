package com.welriro.dev6.apl_sales_support.sessions;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncSessionManager {
    private static final String PREF_NAME = "DBSync";
    private static final String isFirstLogin = "isFirstLogin";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    public SyncSessionManager(Context context){
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME,0);
        editor = preferences.edit();
    }

    public void markFirstLogin(){
        editor.putBoolean(isFirstLogin,false);
        editor.apply();
    }
    public boolean isFirstLogin(){
        return preferences.getBoolean(isFirstLogin, true);
    }
    public void delete(){
        editor.clear();
        editor.apply();
    }

}
