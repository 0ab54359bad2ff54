/*
 * Keeps the user's profile, push token, attendance status, badge count and reference number in a
 * private preferences file named LoginPref, written through one editor made in the constructor. A
 * second preferences file, named by LOGIN_SESSION, holds a user ID and session key; the static
 * saveuserIDAndSessionKey writes it, and only getUserID(Context) and getSessionKey(Context) read
 * it. markUserLoggedIn fills the profile and sets the logged-in flag, and deleteAll empties
 * LoginPref alone.
 */
package com.welriro.dev6.apl_sales_support.sessions;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginSessionManager {

    /**
     * Name of the instance's preferences file; LOGIN_SESSION names a different file, so keys
     * written to one are not visible through the other.
     */
    private static final String PREF_NAME = "LoginPref";
    private static final String SENT_TOKEN_TO_SERVER = "token_sent";
    private static final String KEY_LOGIN = "isLoggedIn";
    private static final String KEY_ATTENDANCE = "KEY_ATTENDANCE";
    private static final String ATTENDANCE_STATUS_KEY = "STATUS_KEY";
    private static final String ATTENDANCE_DAY_KEY = "STATUS_DAY";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_USER_DESIGNATION = "user_designation";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASS = "pass";
    private static final String NO_OF_BADGE = "BADGE";
    private static final String KEY_URL = "image_url";
    private static final String KEY_REFERENCE_NO = "ref_no";
    private static final String KEY_VERSION_NAME = "version";

    //email SMTP stuff
    private static final String KEY_REPORTING_EMAIL = "reporting_email";
    private static final String KEY_EMAIL_SIGNATURE = "email_signature";

    private static final String TAG_TOKEN = "tagtoken";

    private static final String KEY_SESSION_KEY = "sesskey";
    private static final String KEY_USERNAME = "username";

    public final static String LOGIN_SESSION = "com.welriro.dev6.apl_sales_support.LOGIN_SESSION";
    /**
     * Used as a key inside the LOGIN_SESSION file, not as a file name.
     */
    public final static String USER_ID = "com.welriro.dev6.apl_sales_support.USER_ID";
    SharedPreferences preferences;
    /**
     * Shared by every setter, so puts accumulate on this one editor and any put not yet applied is
     * written by whichever later call applies or commits first.
     */
    SharedPreferences.Editor editor;
    Context context;

    public LoginSessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Opens its own editor on the LOGIN_SESSION file and commits synchronously, so the values are
     * on disk before it returns; markUserLoggedIn stores its session key in LoginPref instead,
     * which getSessionKey(Context) does not read.
     */
    public static void saveuserIDAndSessionKey(Context mContext, String userID, String sessionKey) {
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(LoginSessionManager.LOGIN_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(LoginSessionManager.USER_ID, userID);
        editor.putString(KEY_SESSION_KEY, sessionKey);
        editor.commit();
    }

    /**
     * Always returns true, because apply queues the write in the background and reports no result.
     */
    public boolean saveDeviceToken(String token) {
        editor.putString(TAG_TOKEN, token);
        editor.apply();
        return true;
    }

    public String getDeviceToken() {
        return preferences.getString(TAG_TOKEN, null);
    }

    public void setVersionName(String version) {
        editor.putString(KEY_VERSION_NAME, version);
        editor.commit();
    }

    /**
     * Returns the username stored by markUserLoggedIn, not the full name that getFullName and
     * getUserName both read.
     */
    public String getUser_profile() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String getKeyVersionName() {
        return preferences.getString(KEY_VERSION_NAME, null);
    }

    public boolean isSentTokenToServer() {
        return preferences.getBoolean(SENT_TOKEN_TO_SERVER, false);
    }

    public void setSentTokenToServer(boolean value) {
        editor.putBoolean(SENT_TOKEN_TO_SERVER, value);
        editor.apply();
    }

    /**
     * Queues every profile field and the logged-in flag for one apply, so they are written
     * together; a null string argument removes its key, and that getter then returns its default.
     */
    public void markUserLoggedIn(String id, String fullName, String userDesignation, String email, String password, String imageUrl, String reportingEmail, String emailSignature, String sessionKey, String userName) {
        // mark that he's logged in
        editor.putString(KEY_ID, id);
        editor.putString(KEY_NAME, fullName);
        editor.putString(KEY_USER_DESIGNATION, userDesignation);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_PASS, password);
        editor.putBoolean(KEY_LOGIN, true);
        editor.putString(KEY_URL, imageUrl);
        editor.putString(KEY_REPORTING_EMAIL, reportingEmail);
        editor.putString(KEY_EMAIL_SIGNATURE, emailSignature);
        editor.putString(KEY_SESSION_KEY, sessionKey);
        editor.putString(KEY_USERNAME, userName);
        editor.apply();
    }

    /**
     * marks that the attendance has been logged
     */
    public void saveAttendanceSession() {
        editor.putBoolean(KEY_ATTENDANCE, true);
        editor.apply();
    }

    /**
     * Stamps the status with today's date so isAttStatusOfToday can tell a status saved today from
     * one left from an earlier day.
     */
    public void saveAttStatus(String att_status) {
        editor.putString(ATTENDANCE_STATUS_KEY, att_status);
        editor.putString(ATTENDANCE_DAY_KEY, today());
        editor.apply();
    }

    public boolean isAttStatusOfToday() {
        // Returns false when no day was ever saved, since today's string never equals the default
        // null.
        return today().equals(preferences.getString(ATTENDANCE_DAY_KEY, null));
    }

    /**
     * Uses the device's default time zone, so the day boundary follows the current zone setting.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public String getAttendanceStatus() {
        return preferences.getString(ATTENDANCE_STATUS_KEY, null);
    }

    public void saveNoOfNotifications(int num) {
        editor.putInt(NO_OF_BADGE, num);
        editor.apply();
    }

    /////  clear
    public void clearNotification() {
        editor.remove(NO_OF_BADGE);
        editor.commit();
    }

    public void clearAttendanceLog() {
        editor.remove(KEY_ATTENDANCE);
        editor.commit();
    }

    public void clearAttStatus() {
        editor.remove(ATTENDANCE_STATUS_KEY);
        editor.commit();
    }


    /**
     * Reads the LOGIN_SESSION file, returning what saveuserIDAndSessionKey stored or null if it
     * was never called; getUserId reads a different key in LoginPref.
     */
    public String getUserID(Context mContext) {

        SharedPreferences sharedpreferences = mContext.getSharedPreferences(LoginSessionManager.LOGIN_SESSION, Context.MODE_PRIVATE);
        return sharedpreferences.getString(LoginSessionManager.USER_ID, null);
    }

    public String getSessionKey(Context mContext) {

        SharedPreferences sharedpreferences = mContext.getSharedPreferences(LoginSessionManager.LOGIN_SESSION, Context.MODE_PRIVATE);
        return sharedpreferences.getString(KEY_SESSION_KEY, null);
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    public String getUserId() {
        return preferences.getString(KEY_ID, null);
    }

    public String getUserName() {
        return preferences.getString(KEY_NAME, null);
    }

    /**
     * Returns 0 until setReferenceNumber has stored a value.
     */
    public int getReferenceNumber() {
        return preferences.getInt(KEY_REFERENCE_NO, 0);
    }

    /**
     * Parses before storing, so "42" is kept as the int 42, while a non-numeric or null string
     * throws NumberFormatException and nothing is queued.
     */
    public void setReferenceNumber(String referenceNumber) {
        editor.putInt(KEY_REFERENCE_NO, Integer.parseInt(referenceNumber));
        editor.apply();
    }

    /**
     * Clears LoginPref only; the user ID and session key in the LOGIN_SESSION file remain.
     */
    public void deleteAll() {
        editor.clear();
        editor.apply();
    }

    public String getImageUrl() {
        return preferences.getString(KEY_URL, null);
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, null);
    }

    public String getPassword() {
        return preferences.getString(KEY_PASS, null);
    }

    public String getFullName() {
        return preferences.getString(KEY_NAME, null);
    }

    public String getReportingEmails() {
        // Defaults to an empty string, so trim always has a string and the result is never null.
        return preferences.getString(KEY_REPORTING_EMAIL, "").trim();
    }

    public String getEmailSignature() {
        return preferences.getString(KEY_EMAIL_SIGNATURE, null);
    }

    public String getUserDesignation() {
        return preferences.getString(KEY_USER_DESIGNATION, null);
    }
}
