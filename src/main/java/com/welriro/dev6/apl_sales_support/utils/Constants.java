/*
 * Holds the server endpoint URLs and push topic names the app uses as compile-time string
 * constants. Most endpoints are built by appending a webservice script path to IMAGE_INITIAL_URL,
 * so changing that base moves them together. A few are written out in full and do not follow it.
 */
package com.welriro.dev6.apl_sales_support.utils;

public class Constants {
    /**
     * Base for image paths and for every endpoint that concatenates onto it; it ends with a slash,
     * so each appended path starts without one.
     */
    public static final String IMAGE_INITIAL_URL = "https://sales-portal.example/admin/salesclient/";

    //for Quotations
    public static final String TECHNICAL_USERS = "https://sales-portal.example/admin/salesclient_test/webservice/TechnicalUsers.php";
    /**
     * Like TECHNICAL_USERS above, written in full with directories unlike the base, so neither
     * changes when IMAGE_INITIAL_URL does.
     */
    public static final String GET_QUOTATIONS_URL = "https://sales-portal.example/salesclient/vendor/webservice/getQuotations.php";

    public  static final String UPDATE_REFERENCE = IMAGE_INITIAL_URL+"webservice/updateReference.php";
    public static final String REFERENCE_URL = IMAGE_INITIAL_URL+"webservice/getReferenceID.php";
    public static final String GET_SMTP_EMAIL_URL = IMAGE_INITIAL_URL+"webservice/getSettings.php";
    public static final String TRACK_URL = IMAGE_INITIAL_URL+"webservice/FileWriterHelper.php";
    //for company documents
    public static final String GET_ALL_DOCUMENTS_FROM_COMPANY = IMAGE_INITIAL_URL+"webservice/getFiles.php";

    //push notification url's
    public static final String TOKEN_INSERT_URL = IMAGE_INITIAL_URL+"webservice/insert_token.php";
    public static final String TOKEN_UPDATE_URL = IMAGE_INITIAL_URL+"webservice/updateToken.php";
    public static final String TOKEN_DELETE_URL = IMAGE_INITIAL_URL+"webservice/deleteToken.php";


    public static final String GET_ALL_QUERIES_URL = IMAGE_INITIAL_URL + "webservice/getProductQuery.php";
    public static final String NEW_COMPLAINTS_URL = IMAGE_INITIAL_URL + "webservice/insert_complaint.php";
    public static final String GET_ALL_COMPLAINTS_URL = IMAGE_INITIAL_URL + "webservice/getComplaints.php";
    public static final String QUERY_ID_URL = IMAGE_INITIAL_URL + "webservice/getProductQueryID.php";
    public static final String COMPLAINTS_ID_URL = IMAGE_INITIAL_URL + "webservice/getComplaintId.php";
    public static final String NEW_QUERY_URL = IMAGE_INITIAL_URL + "webservice/insert_productQuery.php";
    public static final String PRODUCTS_URL = IMAGE_INITIAL_URL + "webservice/getProducts.php";
    public static final String PRODUCTS_MASTER_URL = IMAGE_INITIAL_URL + "webservice/getProductsMaster.php";
    public static final String UPLOAD_PDF_URL = IMAGE_INITIAL_URL + "webservice/upload_pdf_email.php";

    public static final String UPLOAD_LOCATION_TO_SERVER = IMAGE_INITIAL_URL + "webservice/insert_lat_long_tracking.php";
    //sync call for daily expenses
    public static final String GET_ALL_DAILY_EXPENSES = IMAGE_INITIAL_URL + "webservice/getExpenses.php";
    //for user info
    public static final String USER_INFO_URL = IMAGE_INITIAL_URL + "webservice/getUserDetails.php";
    //for outdoor entry
    public static final String GET_OUTDOOR_ENTRY_ID_URL = IMAGE_INITIAL_URL + "webservice/getEntryId.php";
    public static final String OUTDOOR_ENTRY_URL = IMAGE_INITIAL_URL + "webservice/insert_outdoor_entry.php";
    public static final String GET_OUTDOOR_ENTRY_URL = IMAGE_INITIAL_URL + "webservice/getEntry.php";
    public static final String URL_VERIFY_APP_VERSION = IMAGE_INITIAL_URL + "webservice/version.php";
    //log attendance related

    public static final String INSERT_ATTENDANCE_API = "https://sales-portal.example/admin/salesClient/webservice/insert_log_attendance.php";
    /**
     * Like INSERT_ATTENDANCE_API above, spelled out in full with a path segment cased differently
     * from the base, so both attendance endpoints stay fixed if the base changes.
     */
    public static final String UPDATE_ATTENDANCE_API = "https://sales-portal.example/admin/salesClient/webservice/attendance_status.php";

    public static final String LOGOUT_URL = IMAGE_INITIAL_URL + "webservice/logout_app.php";

    public static final String LOGIN_URL = IMAGE_INITIAL_URL + "webservice/doLogin.php";
    public static final String GET_CUSTOMER_NAME_URL = IMAGE_INITIAL_URL + "webservice/get_customer_names.php";
    public static final String GET_CUSTOMER_DETAILS_URL = IMAGE_INITIAL_URL + "webservice/get_customer_details.php";

    //for expenses
    public static final String INSERT_DAILY_EXPENSES = IMAGE_INITIAL_URL + "webservice/insert_daily_expense_v2.php";

    public static final String API_ALLOWED_BACKDATED = IMAGE_INITIAL_URL+"webservice/AllowedBackdatedDays.php";

    //push notification topics
    public static final String TOPIC_LIVE = "LIVE_APL";
    /**
     * Topic names for push messaging; InstallReferrerReceiver subscribes to TOPIC_LIVE.
     */
    public static final String TOPIC_TEST = "TEST_APL";
}
