/*
 * Reports internet as available only when the system has an active network and a DNS lookup of a
 * well-known host succeeds.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.InetAddress;

public class ConnectionDetector {

    Context context;
    public ConnectionDetector(Context context){
        this.context = context;
    }
    public boolean startDetection(){
        if (isNetworkConnected()&&isInternetAvailable()){
            return true;
        }
        return false;
    }
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    private boolean isInternetAvailable() {
        try {
            // An InetAddress never equals a String, so any resolved address gives true; a failed
            // lookup, or one made on Android's main thread, throws and gives false.
            return !InetAddress.getByName("google.com").equals("");
        } catch (Exception e) {
            return false;
        }
    }
}
