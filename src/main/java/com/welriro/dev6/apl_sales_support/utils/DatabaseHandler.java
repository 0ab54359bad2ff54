/*
 * Keeps the app's local SQLite database, named sales, and moves rows between its tables and the
 * pojos classes: products and a master product list, field visit entries, order and quotation
 * records, complaints, product queries, daily expenses, notifications, an email outbox and address
 * list, and image or document blobs. SQLiteOpenHelper calls onCreate to build every table on a
 * fresh install and onUpgrade on a version bump; onUpgrade rebuilds only some tables. Writers fill
 * ContentValues under the column-name constants and insert. Readers run SELECT * and copy each
 * column back through setters, and most of them reverse the list before returning it. Booleans and
 * most numbers are stored as text.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.pojos.DigitalLocker;
import com.welriro.dev6.apl_sales_support.pojos.Email;
import com.welriro.dev6.apl_sales_support.pojos.Notifications;
import com.welriro.dev6.apl_sales_support.pojos.OrderBookingEntity;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.pojos.Products;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Callers create an instance with a Context. SQLiteOpenHelper opens or creates the database file
 * on the first getReadableDatabase or getWritableDatabase call. It runs onCreate when the file is
 * new and onUpgrade when the stored version is lower than DATABASE_VERSION. Most methods close the
 * database object when they finish, so each public method gets the database itself and does not
 * rely on an earlier call.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * File name given to SQLiteOpenHelper. If this changes, the app opens a separate new file
     * built by onCreate, and rows in the old file are no longer read.
     */
    private static final String DATABASE_NAME = "sales";

    /**
     * If this number goes up, existing installs run onUpgrade. That drops and recreates the
     * complaints, query, daily expense and notification tables, so their rows are lost. Every
     * other table keeps its rows and its old columns, so a column added to one of those tables in
     * onCreate will not exist on upgraded devices.
     */
    private static final int DATABASE_VERSION = 14;

    /**
     * Public names of the two ImagesTable columns. The id is an autoincrement key, so a larger id
     * means a later insert. retrieveImageFromDB and getImagesFromDB sort on it in descending order
     * to read the newest rows first.
     */
    public static final String IMAGE = "image";

    public static final String IMAGE_ID = "id";

    /**
     * Columns of query_table. Some share their text with complaint columns (action_taken,
     * attachment, update_date, priority). Each table is queried on its own, so using the same text
     * in two tables causes no clash.
     */
    private static final String KEY_QUERY_ACTION_TAKEN = "action_taken";

    private static final String KEY_QUERY_ATTACHMENT = "attachment";

    private static final String KEY_QUERY_DATE = "query_date";

    private static final String KEY_QUERY_DETAILS = "query_details";

    private static final String KEY_QUERY_ID = "query_id";

    private static final String KEY_QUERY_PRIORITY = "priority";

    private static final String KEY_QUERY_REMARK = "query_remark";

    private static final String KEY_QUERY_STATUS = "query_status";

    private static final String KEY_QUERY_UPDATE_DATE = "update_date";

    /**
     * These three columns exist only in query_table. insertQueryToLocalDB fills them from the
     * requirement, present_supplier_name and product_application map keys, and both query readers
     * copy them back as strings.
     */
    private static final String KEY_REQUIREMENT = "requirement";

    private static final String KEY_PRESENT_SUPPLIER = "present_supplier";

    private static final String KEY_PRODUCT_APPLICATION = "product_application";

    /**
     * Table names. Each one is used both in the CREATE statements and in every query. If one is
     * renamed here, existing installs still hold the table under the old name, because onUpgrade
     * recreates only four tables, so queries against the new name would fail there.
     */
    private final String TABLE_PRODUCTS = "ss_products";

    private final String TABLE_OUTDOOR_ENTRY = "ss_outdoor_entry";

    private final String TABLE_PRODUCT_QUERY = "query_table";

    private final String TABLE_DAILY_EXPENSES = "daily_expenses_table";

    private final String TABLE_ORDER_ENTRY = "ss_order_entry";

    private final String TABLE_PRODUCT_ATTRIBUTES = "ss_product_attributes";

    private final String TABLE_COMPANY_DOCUMENT = "company_document";

    private final String TABLE_FAIL_ORDER_BOOKING = "ss_fail_order_booking";

    private final String TABLE_EMAILS = "emails";

    private final String TABLE_PRODUCT_MASTER = "product_master";

    private final String TABLE_ORDER_ENTRY_PRODUCTS = "order_entry_products";

    /**
     * Columns of ss_products. insertProducts writes them; getProductsByType and
     * getDefaultSubjectAndBody read them. KEY_PRODUCT_NAME has the same text as
     * KEY_PRODUCT_MASTER_NAME but names a column in a different table.
     */
    private final String KEY_PRODUCT_TYPE = "product_type";

    private final String KEY_PRODUCT_NAME = "product_name";

    /**
     * This column is created in ss_products, but insertProducts does not set it, so rows inserted
     * there hold NULL in it.
     */
    private final String KEY_IS_VERSION_UPDATED = "isUpdated";

    private final String KEY_PRODUCT_RATE = "product_rate";

    private final String KEY_PRODUCT_QUANTITY = "product_quantity";

    private final String KEY_PRODUCT_DESCRIPTION = "product_description";

    private final String KEY_PRODUCT_SUBJECT = "quotation_subject";

    private final String KEY_PRODUCT_ID = "product_id";

    private final String KEY_DEFAULT_EMAIL_SUBJECT = "default_email_subject";

    private final String KEY_DEFAULT_EMAIL_BODY = "default_email_body";

    /**
     * Columns of ss_product_attributes, which holds quotation and order documents. KEY_TO_NAME and
     * KEY_FILE_PATH are also used by ss_fail_order_booking, and KEY_FILE_PATH also by
     * ss_outdoor_entry.
     */
    private final String KEY_REF_ID = "reference_id";

    private final String KEY_LAST_SYNC_DATE_TIME = "lastSync";

    private final String KEY_TO_NAME = "to_name";

    /**
     * The text "date" is shared by KEY_PA_DATE, KEY_DATE and KEY_EXPENSES_DATE. Each names the
     * date column of a different table, so they never meet in one statement.
     */
    private final String KEY_PA_DATE = "date";

    private final String KEY_FILE_PATH = "file_path";

    private final String KEY_EMAIL = "email";

    private final String TABLE_COMPLAINTS = "complaints";

    private final String TABLE_NOTIFICATION = "notification";

    /**
     * Columns shared by the complaints table and query_table. KEY_CUSTOMER_ID is an INTEGER
     * column, read back with getInt. The inserters store 0 there when the incoming id is missing
     * or the text "null".
     */
    private final String KEY_CUSTOMER_EMAIL = "customer_email";

    private final String KEY_CUSTOMER_PHONE = "customer_phone";

    private final String KEY_CUSTOMER_NAME = "customer_name";

    private final String KEY_COMPLAINT_ID = "complaint_id";

    private final String KEY_CUSTOMER_ID = "customer_id";

    /**
     * Holds image URL text for complaints and queries, not image bytes. Byte data is kept only in
     * ImagesTable and in the img column of company_document.
     */
    private final String KEY_IMAGES_UPLOADED = "images";

    /**
     * batch_date is declared DATE, but insertComplaintToLocalDB puts the raw product_batch_date
     * string into it. convertToComplaintPOJO parses that string as dd-MM-yyyy, day first.
     */
    private final String KEY_BATCH_NUMBER = "batch_no";

    private final String KEY_BATCH_DATE = "batch_date";

    private final String KEY_NATURE_OF_COMPLAINT = "nature_of_complaint";

    private final String KEY_COMPLAINT_DETAILS = "complaint_details";

    /**
     * sample_collected, complaint_status and query_status are INTEGER DEFAULT 0 columns. The
     * inserters always name these columns, so a null sample_collected from the map is stored as
     * NULL rather than the default 0.
     */
    private final String KEY_SAMPLE_COLLECTED = "sample_collected";

    private final String KEY_RECOMMENDED_ACTION = "recommended_action";

    private final String KEY_COMPLAINT_PRIORITY = "priority";

    private final String KEY_COMPLAINT_REMARKS = "remarks";

    /**
     * complaint_date and update_date hold the incoming date_created and date_updated strings
     * unchanged. When reading, only their leading yyyy-MM-dd part is parsed.
     */
    private final String KEY_COMPLAINT_DATE = "complaint_date";

    private final String KEY_COMPLAINT_STATUS = "complaint_status";

    private final String KEY_COMPLAINT_UPDATE_DATE = "update_date";

    private final String KEY_COMPLAINT_ACTION_TAKEN = "action_taken";

    private final String KEY_COMPLAINT_ATTACHMENT = "attachment";

    /**
     * Columns of the outbox table. addEmail fills one row per queued message, getAllEmails reads
     * them all back, and deleteOutbox empties the table.
     */
    private final String TABLE_OUTBOX = "outbox";

    private final String KEY_BODY = "body";

    private final String KEY_SUBJECT = "subject";

    private final String KEY_TO = "to_recipients";

    private final String KEY_CC = "cc_recipients";

    private final String KEY_ATTACHMENT_PATH = "attachment_path";

    private final String KEY_FILE_NAME = "fileName";

    private final String KEY_QUOTATION_ID = "quotation_id";

    /**
     * Columns of product_master. KEY_PRODUCT_MASTER_NAME and KEY_PRODUCT_STATUS must keep the
     * texts product_name and status, because getProductsMaster writes those names literally in its
     * SQL instead of using these constants.
     */
    private final String KEY_PRODUCT_MASTER_ID = "master_id";

    private final String KEY_PRODUCT_MASTER_NAME = "product_name";

    private final String KEY_PRODUCT_MASTER_DATE = "date_created";

    private final String KEY_PRODUCT_STATUS = "status";

    /**
     * Columns of ss_outdoor_entry, written by insertOutdoorEntry and read by the outdoor entry
     * readers. KEY_ENTRY_ID is also the first column of ss_order_entry, where insertOrderEntry
     * leaves it NULL.
     */
    private final String KEY_ENTRY_ID = "entry_id";

    private final String KEY_COMPANY_NAME = "company_name";

    private final String KEY_LOCATION = "location";

    private final String KEY_CONTACT_PERSON = "contact_person";

    private final String KEY_CP_EMAIL = "cp_email";

    private final String KEY_DESIGNATION = "designation";

    private final String KEY_CP_NUMBER = "cp_number";

    private final String KEY_PRODUCT = "product_recommended";

    private final String KEY_E_VOLUME = "expected_volume";

    private final String KEY_P_VOLUME = "potential_volume";

    private final String KEY_MOM = "mom";

    private final String KEY_CATEGORY = "category";

    private final String KEY_PAYMENT_CATEGORY = "payment_category";

    private final String KEY_TYPE = "type_of_business";

    private final String KEY_DATE = "date";

    private final String KEY_ENTRY_STATUS = "entry_status";

    /**
     * Columns of ss_order_entry. insertOrderEntry writes them from a ProductAttributes, and
     * getClientsNameByType matches on client_name.
     */
    private final String KEY_CLIENT_NAME = "client_name";

    private final String KEY_BILLING_ADDRESS = "billing_address";

    private final String KEY_DELIVERY_ADDRESS = "delivery_address";

    private final String KEY_ITEM_NAME = "item_name";

    private final String KEY_PACKATE_SIZE = "packate_size";

    private final String KEY_DELIVERY_MODE = "delivery_mode";

    private final String KEY_DELIVERY_SCHEDULE = "delivery_schedule";

    /**
     * Columns of order_entry_products, one row per product line. Rows are added by
     * insertorderentryProducts and removed by product name or all at once.
     */
    private final String KEY_ORDER_PRODUCT_TYPE = "order_product_type";

    private final String KEY_ORDER_PRODUCT_NAME = "order_product_name";

    private final String KEY_ORDER_PACKET_SIZE = "order_packet_size";

    private final String KEY_ORDER_QUANTITY = "order_quantity";

    private final String KEY_ORDER_CONTAINER = "order_container";

    private final String KEY_ORDER_RATE = "order_rate";

    private final String KEY_ORDER_DESCRIPTION = "order_description";

    private final String KEY_IS_EXCIES = "is_excies";

    private final String KEY_EXCIES = "excies";

    private final String KEY_IS_VAT = "is_vat";

    private final String KEY_IS_CST = "is_cst";

    private final String KEY_NOTE = "note";

    /**
     * Columns of daily_expenses_table, all text except the DATE column. Each *_poe column holds
     * "true" or "false", written with String.valueOf and read with Boolean.parseBoolean, so any
     * other stored text, or NULL, reads back as false.
     */
    private final String KEY_SERIAL_NUMBER = "sr_no";

    private final String KEY_USER_ID = "user_id";

    private final String KEY_USER_NAME = "user_name";

    private final String KEY_VISITED_LOCATION = "visited_locaion";

    private final String KEY_EXPENSES_DATE = "date";

    private final String KEY_CONVEYANCE_AMOUNT = "conveyance_amount";

    private final String KEY_CONVEYANCE_AMOUNT2 = "conveyance2_amount";

    private final String KEY_CONVEYANCE_POE = "conveyance_poe";

    private final String KEY_TRAVELLING_AMOUNT = "travelling_amount";

    private final String KEY_TRAVELLING_POE = "travelling_poe";

    private final String KEY_PETROL_AMOUNT = "petrol_amount";

    private final String KEY_PETROL_POE = "petrol_poe";

    private final String KEY_LB_AMOUNT = "lb_amount";

    private final String KEY_LB_POE = "lb_poe";

    private final String KEY_MOBILE_AMOUNT = "mobile_amount";

    private final String KEY_MOBILE_POE = "mobile_poe";

    private final String KEY_FOOD_AMOUNT = "food_amount";

    private final String KEY_FOOD_POE = "food_poe";

    private final String KEY_MISC_AMOUNT = "misc_amount";

    private final String KEY_MISC_POE = "misc_poe";

    private final String KEY_OTHER_AMOUNT = "other_amount";

    private final String KEY_OTHER_POE = "other_poe";

    private final String KEY_OTHER_EXPENSES = "other_expense";

    private final String KEY_ADVANCE = "advance";

    private final String KEY_TOTAL = "total";

    private final String KEY_REMARK = "remark";

    private final String KEY_TIMESTAMP = "timestamp";

    /**
     * ImagesTable holds blobs under an autoincrement id. In company_document, insertDocument
     * stores a path and insertBitmap stores a PNG blob. LocationTable has three plain text
     * columns.
     */
    private static final String IMAGES_TABLE = "ImagesTable";

    private static final String LOCATION_TABLE = "LocationTable";

    private final String KEY_DOCUMENT_PATH = "path";

    /**
     * Text columns of LocationTable. key has no uniqueness constraint, so repeated keys become
     * separate rows.
     */
    private static final String KEY_LOCATION_ID = "key";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    public static DatabaseHandler db;

    // Table Columns names
    private final String KEY_ID = "ID";
    private final String KEY_TITLE = "TITLE";
    private final String KEY_MESSAGE = "MESSAGE";
    private final String KEY_PAYLOAD = "PAYLOAD";
    private final String KEY_IMAGE_URL = "IMAGE_URL";
    private final String KEY_NOTIFICATION_TIMESTAMP = "NOTIFICATION_TIMESTAMP";
    /**
     * insertNotifications sets this to UnRead. updateIsRead replaces it with whatever text the
     * caller passes, and getCountOfUnReadStatus counts rows by exact match on that text.
     */
    private final String KEY_IS_READ = "IS_READ";
    private final String KEY_ACTIVITY = "ACTIVITY";


    /**
     * Passing a null CursorFactory tells SQLite to use its default cursor class. No database is
     * opened here; opening waits for the first get*Database call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not exist yet. SQLite does not enforce VARCHAR(n)
        // lengths, so longer strings are stored whole. Only ImagesTable has a primary key, so
        // every other table accepts duplicate rows.
        String CREATE_PRODUCTS_TABLE = "CREATE TABLE " + TABLE_PRODUCTS +
                " (" + KEY_PRODUCT_TYPE + " VARCHAR(100)," +
                KEY_PRODUCT_NAME + " VARCHAR(100)," +
                KEY_PRODUCT_RATE + " VARCHAR(100)," +
                KEY_PRODUCT_QUANTITY + " VARCHAR(100)," +
                KEY_PRODUCT_DESCRIPTION + " VARCHAR(100)," +
                KEY_PRODUCT_SUBJECT + " VARCHAR(300)," +
                KEY_DEFAULT_EMAIL_SUBJECT + " VARCHAR(200)," +
                KEY_DEFAULT_EMAIL_BODY + " VARCHAR(300)," +
                KEY_LAST_SYNC_DATE_TIME + " VARCHAR(300)," +
                KEY_IS_VERSION_UPDATED + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_PRODUCTS_TABLE);

        String CREATE_OUTDOOR_ENTRY_TABLE = "CREATE TABLE " + TABLE_OUTDOOR_ENTRY +
                " (" + KEY_ENTRY_ID + " VARCHAR(200)," +
                KEY_COMPANY_NAME + " VARCHAR(200)," +
                KEY_LOCATION + " VARCHAR(200)," +
                KEY_CONTACT_PERSON + " VARCHAR(200)," +
                KEY_CP_EMAIL + " VARCHAR(200)," +
                KEY_DESIGNATION + " VARCHAR(200)," +
                KEY_CP_NUMBER + " VARCHAR(200)," +
                KEY_PRODUCT + " VARCHAR(200)," +
                KEY_E_VOLUME + " VARCHAR(200)," +
                KEY_P_VOLUME + " VARCHAR(200)," +
                KEY_MOM + " VARCHAR(300)," +
                KEY_CATEGORY + " VARCHAR(200)," +
                KEY_PAYMENT_CATEGORY + " VARCHAR(200)," +
                KEY_TYPE + " VARCHAR(200)," +
                KEY_DATE + " VARCHAR(200)," +
                KEY_FILE_PATH + " VARCHAR(200)," +
                KEY_ENTRY_STATUS + " VARCHAR(200)" +
                ")";
        db.execSQL(CREATE_OUTDOOR_ENTRY_TABLE);


        String CREATE_ORDER_ENTRY_TABLE = "CREATE TABLE " + TABLE_ORDER_ENTRY +
                " (" + KEY_ENTRY_ID + " VARCHAR(200)," +
                KEY_CLIENT_NAME + " VARCHAR(200)," +
                KEY_BILLING_ADDRESS + " VARCHAR(200)," +
                KEY_DELIVERY_ADDRESS + " VARCHAR(200)," +
                KEY_ITEM_NAME + " VARCHAR(200)," +
                KEY_PACKATE_SIZE + " VARCHAR(200)," +
                KEY_DELIVERY_MODE + " VARCHAR(200)," +
                KEY_DELIVERY_SCHEDULE + " VARCHAR(200)," +
                KEY_IS_EXCIES + " VARCHAR(200)," +
                KEY_EXCIES + " VARCHAR(200)," +
                KEY_IS_VAT + " VARCHAR(200)," +
                KEY_IS_CST + " VARCHAR(300)," +
                KEY_NOTE + " VARCHAR(200)" +
                ")";
        db.execSQL(CREATE_ORDER_ENTRY_TABLE);

        // One row per saved quotation or order document. getAllProductAttributes and
        // getRecentOrders read these rows, and getSizeOrderBooking counts them.
        String CREATE_QUOTATION_ATTRIBUTE_TABLE = "CREATE TABLE " + TABLE_PRODUCT_ATTRIBUTES +
                " (" + KEY_REF_ID + " VARCHAR(50)," +
                KEY_TO_NAME + " VARCHAR(100)," +
                KEY_PA_DATE + " VARCHAR(50)," +
                KEY_FILE_PATH + " VARCHAR(200)" +
                ")";
        db.execSQL(CREATE_QUOTATION_ATTRIBUTE_TABLE);

        // insertFailOutDoorEntries fills this table and selectFailOrderEntries reads it.
        // deleteFailOrderEntries removes rows by matching file_path, so the path acts as the row's
        // key even though nothing makes it unique.
        String CREATE_FAIL_ORDER_BOOKING_TABLE = "CREATE TABLE " + TABLE_FAIL_ORDER_BOOKING +
                " (" + KEY_TO_NAME + " VARCHAR(100)," +
                KEY_FILE_PATH + " VARCHAR(200)," +
                KEY_PRODUCT + " VARCHAR(200)" +
                ")";
        db.execSQL(CREATE_FAIL_ORDER_BOOKING_TABLE);

        // A single column with no uniqueness constraint. addEmails can store the same address many
        // times; getEmails returns each one once using DISTINCT.
        String CREATE_EMAILS_TABLE = "CREATE TABLE " + TABLE_EMAILS +
                " (" + KEY_EMAIL + " VARCHAR(50)" +
                ")";
        db.execSQL(CREATE_EMAILS_TABLE);

        String CREATE_COMPLAINTS_TABLE = "CREATE TABLE " + TABLE_COMPLAINTS +
                " (" + KEY_COMPLAINT_ID + " VARCHAR(100)," +
                KEY_CUSTOMER_NAME + " VARCHAR(100)," +
                KEY_CUSTOMER_ID + " INTEGER," +
                KEY_PRODUCT_ID + " INTEGER," +
                KEY_PRODUCT_NAME + " VARCHAR(100)," +
                KEY_BATCH_NUMBER + " VARCHAR(100)," +
                KEY_BATCH_DATE + " DATE," +
                KEY_NATURE_OF_COMPLAINT + " VARCHAR(100)," +
                KEY_COMPLAINT_DETAILS + " VARCHAR(100)," +
                KEY_SAMPLE_COLLECTED + " INTEGER DEFAULT 0," +
                KEY_IMAGES_UPLOADED + " VARCHAR(100)," +
                KEY_RECOMMENDED_ACTION + " VARCHAR(100)," +
                KEY_COMPLAINT_PRIORITY + " VARCHAR(100)," +
                KEY_COMPLAINT_REMARKS + " VARCHAR(100)," +
                KEY_COMPLAINT_STATUS + " INTEGER DEFAULT 0," +
                KEY_COMPLAINT_ACTION_TAKEN + " VARCHAR(100)," +
                KEY_COMPLAINT_ATTACHMENT + " VARCHAR(100)," +
                KEY_COMPLAINT_DATE + " VARCHAR(100)," +
                KEY_COMPLAINT_UPDATE_DATE + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_COMPLAINTS_TABLE);

        String CREATE_OUTBOX_TABLE = "CREATE TABLE " + TABLE_OUTBOX +
                " (" + KEY_BODY + " VARCHAR(500)," +
                KEY_SUBJECT + " VARCHAR(100)," +
                KEY_TO + " VARCHAR(200)," +
                KEY_CC + " VARCHAR(200)," +
                KEY_ATTACHMENT_PATH + " VARCHAR(500)," +
                KEY_FILE_NAME + " VARCHAR(100)," +
                KEY_QUOTATION_ID + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_OUTBOX_TABLE);


        String CREATE_PRODUCT_MASTER_TABLE = "CREATE TABLE " + TABLE_PRODUCT_MASTER +
                " (" + KEY_PRODUCT_MASTER_ID + " INTEGER," +
                KEY_PRODUCT_MASTER_NAME + " VARCHAR(100)," +
                KEY_PRODUCT_MASTER_DATE + " VARCHAR(50)," +
                KEY_PRODUCT_STATUS + " VARCHAR(50)" +
                ")";
        db.execSQL(CREATE_PRODUCT_MASTER_TABLE);

        String CREATE_ORDER_ENTRY_PRODUCTS_TABLE = "CREATE TABLE " + TABLE_ORDER_ENTRY_PRODUCTS +
                " (" + KEY_ORDER_PRODUCT_TYPE + " text ," +
                KEY_ORDER_PRODUCT_NAME + " text ," +
                KEY_ORDER_PACKET_SIZE + " text ," +
                KEY_ORDER_CONTAINER + " text ," +
                KEY_ORDER_QUANTITY + " text ," +
                KEY_ORDER_RATE + " text ," +
                KEY_ORDER_DESCRIPTION + " text " +
                ")";
        db.execSQL(CREATE_ORDER_ENTRY_PRODUCTS_TABLE);


        String CREATE_PRODUCT_QUERY_TABLE = "CREATE TABLE " + TABLE_PRODUCT_QUERY +
                " (" + KEY_QUERY_ID + " VARCHAR(100)," +
                KEY_CUSTOMER_NAME + " VARCHAR(100)," +
                KEY_CUSTOMER_EMAIL + " VARCHAR(100)," +
                KEY_CUSTOMER_PHONE + " VARCHAR(100)," +
                KEY_CUSTOMER_ID + " INTEGER," +
                KEY_QUERY_DETAILS + " VARCHAR(2000)," +
                KEY_QUERY_DATE + " VARCHAR(100)," +
                KEY_PRODUCT_APPLICATION + " VARCHAR(2000)," +
                KEY_IMAGES_UPLOADED + " VARCHAR(100)," +
                KEY_SAMPLE_COLLECTED + " INTEGER DEFAULT 0," +
                KEY_REQUIREMENT + " INTEGER DEFAULT 0," +
                KEY_PRESENT_SUPPLIER + " VARCHAR(100)," +
                KEY_QUERY_REMARK + " VARCHAR(2000)," +
                KEY_RECOMMENDED_ACTION + " VARCHAR(100)," +
                KEY_QUERY_PRIORITY + " VARCHAR(100)," +
                KEY_QUERY_STATUS + " INTEGER DEFAULT 0," +
                KEY_QUERY_ACTION_TAKEN + " VARCHAR(100)," +
                KEY_QUERY_ATTACHMENT + " VARCHAR(100)," +
                KEY_QUERY_UPDATE_DATE + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_PRODUCT_QUERY_TABLE);


        String CREATE_DAILY_EXPENSES_TABLE = "CREATE TABLE " + TABLE_DAILY_EXPENSES +
                " ( " + KEY_SERIAL_NUMBER + " text ," +
                KEY_USER_ID + " text ," +
                KEY_USER_NAME + " text ," +
                KEY_VISITED_LOCATION + " text ," +
                KEY_EXPENSES_DATE + " DATE," +
                KEY_CONVEYANCE_AMOUNT + " text ," +
                KEY_CONVEYANCE_AMOUNT2 + " text ," +
                KEY_CONVEYANCE_POE + " text ," +
                KEY_TRAVELLING_AMOUNT + " text ," +
                KEY_TRAVELLING_POE + " text ," +
                KEY_PETROL_AMOUNT + " text ," +
                KEY_PETROL_POE + " text ," +
                KEY_LB_AMOUNT + " text ," +
                KEY_LB_POE + " text ," +
                KEY_MOBILE_AMOUNT + " text ," +
                KEY_MOBILE_POE + " text ," +
                KEY_FOOD_AMOUNT + " text ," +
                KEY_FOOD_POE + " text ," +
                KEY_MISC_AMOUNT + " text ," +
                KEY_MISC_POE + " text ," +
                KEY_OTHER_AMOUNT + " text ," +
                KEY_OTHER_POE + " text ," +
                KEY_OTHER_EXPENSES + " text ," +
                KEY_ADVANCE + " text ," +
                KEY_TOTAL + " text ," +
                KEY_REMARK + " text ," +
                KEY_TIMESTAMP + " text " +
                ")";
        db.execSQL(CREATE_DAILY_EXPENSES_TABLE);


        // company_document pairs a path with an img BLOB that has no declared type. insertDocument
        // fills only the path and insertBitmap fills only img, so each row has one of the two set.
        String CREATE_DOCUMENT_TABLE = "CREATE TABLE " + TABLE_COMPANY_DOCUMENT +
                " (" + KEY_DOCUMENT_PATH + " VARCHAR(50), img BLOB" +
                ")";

        // AUTOINCREMENT makes ids only grow; ids are not reused after deleteImage removes rows, so
        // the descending id order always matches insert order. Because image is NOT NULL,
        // inserting a null array makes db.insert return -1.
        String CREATE_IMAGES_TABLE = "CREATE TABLE " + IMAGES_TABLE + " (" + IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + IMAGE + " BLOB NOT NULL" + " );";
        String CREATE_LOCATION_TABLE = "CREATE TABLE " + LOCATION_TABLE + " (" + KEY_LOCATION_ID + " text ,"
                + KEY_LATITUDE + " text ," + KEY_LONGITUDE + " text " + ")";
        db.execSQL(CREATE_DOCUMENT_TABLE);
        db.execSQL(CREATE_IMAGES_TABLE);
        db.execSQL(CREATE_LOCATION_TABLE);
        // Every notification column is text, including ID and IS_READ. The same statement is
        // repeated in onUpgrade, and the two must be kept identical so fresh and upgraded installs
        // have the same columns.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION +
                " ("
                + KEY_ID + " text ,"
                + KEY_TITLE + " text ,"
                + KEY_MESSAGE + " text ,"
                + KEY_PAYLOAD + " text ,"
                + KEY_IMAGE_URL + " text ,"
                + KEY_IS_READ + " text ,"
                + KEY_ACTIVITY + " text ,"
                + KEY_NOTIFICATION_TIMESTAMP + " text "
                + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    /**
     * Reads only the image column of the row with the highest id (ORDER BY id DESC, limit "1"),
     * which is the most recently inserted image. Returns null when ImagesTable is empty. It is
     * static and works on the handler passed in.
     */
    public static byte[] retrieveImageFromDB(DatabaseHandler databaseHandler) {
        SQLiteDatabase db = databaseHandler.getWritableDatabase();
        Cursor cur = db.query(true, IMAGES_TABLE, new String[]{IMAGE}, null, null, null, null, IMAGE_ID + " DESC", "1");
        if (cur.moveToFirst()) {
            byte[] blob = cur.getBlob(cur.getColumnIndex(IMAGE));
            cur.close();
            return blob;
        }
        cur.close();
        return null;
    }

    /**
     * The distinct flag is set, so rows with identical bytes, such as the same Uri inserted twice,
     * come back once. An exception during the loop stops reading, but the Uris collected up to
     * that point are still returned.
     */
    public static ArrayList<Uri> getImagesFromDB(DatabaseHandler databaseHandler) {
        ArrayList<Uri> imageList = new ArrayList<Uri>();
        SQLiteDatabase db = databaseHandler.getWritableDatabase();
        // Each row holds the Uri of one image kept in the locker, as bytes; newest first.
        Cursor cursor = db.query(true, IMAGES_TABLE, new String[]{IMAGE}, null, null, null, null, IMAGE_ID + " DESC", null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    imageList.add(Uri.parse(new String(cursor.getBlob(cursor.getColumnIndex(IMAGE)))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }

        return imageList;
    }


    /**
     * Runs when an existing file has a lower version than DATABASE_VERSION, whatever the two
     * numbers are. It drops and recreates only the complaints, query, daily expense and
     * notification tables, so their rows are lost. The CREATE statements below must match those in
     * onCreate column for column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
// Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPLAINTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_QUERY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DAILY_EXPENSES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
// Create tables again
        String CREATE_PRODUCT_QUERY_TABLE = "CREATE TABLE " + TABLE_PRODUCT_QUERY +
                " (" + KEY_QUERY_ID + " VARCHAR(100)," +
                KEY_CUSTOMER_NAME + " VARCHAR(100)," +
                KEY_CUSTOMER_EMAIL + " VARCHAR(100)," +
                KEY_CUSTOMER_PHONE + " VARCHAR(100)," +
                KEY_CUSTOMER_ID + " INTEGER," +
                KEY_QUERY_DETAILS + " VARCHAR(2000)," +
                KEY_QUERY_DATE + " VARCHAR(100)," +
                KEY_PRODUCT_APPLICATION + " VARCHAR(2000)," +
                KEY_IMAGES_UPLOADED + " VARCHAR(100)," +
                KEY_SAMPLE_COLLECTED + " INTEGER DEFAULT 0," +
                KEY_REQUIREMENT + " INTEGER DEFAULT 0," +
                KEY_PRESENT_SUPPLIER + " VARCHAR(100)," +
                KEY_QUERY_REMARK + " VARCHAR(2000)," +
                KEY_RECOMMENDED_ACTION + " VARCHAR(100)," +
                KEY_QUERY_PRIORITY + " VARCHAR(100)," +
                KEY_QUERY_STATUS + " INTEGER DEFAULT 0," +
                KEY_QUERY_ACTION_TAKEN + " VARCHAR(100)," +
                KEY_QUERY_ATTACHMENT + " VARCHAR(100)," +
                KEY_QUERY_UPDATE_DATE + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_PRODUCT_QUERY_TABLE);
        String CREATE_COMPLAINTS_TABLE = "CREATE TABLE " + TABLE_COMPLAINTS +
                " (" + KEY_COMPLAINT_ID + " VARCHAR(100)," +
                KEY_CUSTOMER_NAME + " VARCHAR(100)," +
                KEY_CUSTOMER_ID + " INTEGER," +
                KEY_PRODUCT_ID + " INTEGER," +
                KEY_PRODUCT_NAME + " VARCHAR(100)," +
                KEY_BATCH_NUMBER + " VARCHAR(100)," +
                KEY_BATCH_DATE + " DATE," +
                KEY_NATURE_OF_COMPLAINT + " VARCHAR(100)," +
                KEY_COMPLAINT_DETAILS + " VARCHAR(100)," +
                KEY_SAMPLE_COLLECTED + " INTEGER DEFAULT 0," +
                KEY_IMAGES_UPLOADED + " VARCHAR(100)," +
                KEY_RECOMMENDED_ACTION + " VARCHAR(100)," +
                KEY_COMPLAINT_PRIORITY + " VARCHAR(100)," +
                KEY_COMPLAINT_REMARKS + " VARCHAR(100)," +
                KEY_COMPLAINT_STATUS + " INTEGER DEFAULT 0," +
                KEY_COMPLAINT_ACTION_TAKEN + " VARCHAR(100)," +
                KEY_COMPLAINT_ATTACHMENT + " VARCHAR(100)," +
                KEY_COMPLAINT_DATE + " VARCHAR(100)," +
                KEY_COMPLAINT_UPDATE_DATE + " VARCHAR(100)" +
                ")";
        db.execSQL(CREATE_COMPLAINTS_TABLE);
        String CREATE_DAILY_EXPENSES_TABLE = "CREATE TABLE " + TABLE_DAILY_EXPENSES +
                " ( " + KEY_SERIAL_NUMBER + " text ," +
                KEY_USER_ID + " text ," +
                KEY_USER_NAME + " text ," +
                KEY_VISITED_LOCATION + " text ," +
                KEY_EXPENSES_DATE + " DATE," +
                KEY_CONVEYANCE_AMOUNT + " text ," +
                KEY_CONVEYANCE_AMOUNT2 + " text ," +
                KEY_CONVEYANCE_POE + " text ," +
                KEY_TRAVELLING_AMOUNT + " text ," +
                KEY_TRAVELLING_POE + " text ," +
                KEY_PETROL_AMOUNT + " text ," +
                KEY_PETROL_POE + " text ," +
                KEY_LB_AMOUNT + " text ," +
                KEY_LB_POE + " text ," +
                KEY_MOBILE_AMOUNT + " text ," +
                KEY_MOBILE_POE + " text ," +
                KEY_FOOD_AMOUNT + " text ," +
                KEY_FOOD_POE + " text ," +
                KEY_MISC_AMOUNT + " text ," +
                KEY_MISC_POE + " text ," +
                KEY_OTHER_AMOUNT + " text ," +
                KEY_OTHER_POE + " text ," +
                KEY_OTHER_EXPENSES + " text ," +
                KEY_ADVANCE + " text ," +
                KEY_TOTAL + " text ," +
                KEY_REMARK + " text ," +
                KEY_TIMESTAMP + " text " +
                ")";
        db.execSQL(CREATE_DAILY_EXPENSES_TABLE);
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION +
                " ("
                + KEY_ID + " text ,"
                + KEY_TITLE + " text ,"
                + KEY_MESSAGE + " text ,"
                + KEY_PAYLOAD + " text ,"
                + KEY_IMAGE_URL + " text ,"
                + KEY_IS_READ + " text ,"
                + KEY_ACTIVITY + " text ,"
                + KEY_NOTIFICATION_TIMESTAMP + " text "
                + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    //Inserting Products
    public void insertProducts(ArrayList<Products> products) {
        // Inserts each product as its own row without a transaction, so rows commit one by one. If
        // one product throws, the error is printed and the loop goes on to the next. Existing rows
        // are kept, so inserting the same list twice stores every product twice;
        // deleteProductsDatabase empties the table first.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < products.size(); i++) {
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_PRODUCT_TYPE, products.get(i).getProductType());
                values.put(KEY_PRODUCT_NAME, products.get(i).getProductName());
                values.put(KEY_PRODUCT_RATE, products.get(i).getProductRate());
                values.put(KEY_PRODUCT_QUANTITY, products.get(i).getProductQuantity());
                values.put(KEY_PRODUCT_DESCRIPTION, products.get(i).getProductDescription());
                values.put(KEY_PRODUCT_SUBJECT, products.get(i).getProductSubject());
                values.put(KEY_DEFAULT_EMAIL_SUBJECT, products.get(i).getDefaultEmailSubject());
                values.put(KEY_DEFAULT_EMAIL_BODY, products.get(i).getDefaultEmailBody());
                values.put(KEY_LAST_SYNC_DATE_TIME, products.get(i).getLastUpdatedDatetime());
// Inserting Row
                db.insert(TABLE_PRODUCTS, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Appends one blob under a new id. Unlike most writers in this class, it leaves the database
     * open. If imageData is null, the NOT NULL column makes the insert return -1 without throwing.
     */
    public void insertImage(byte[] imageData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMAGE, imageData);
        db.insert(IMAGES_TABLE, null, values);
    }

    /** Deletes the locker image kept under this Uri (stored as bytes, so compared as text). */
    public void deleteImage(String uri) {
        SQLiteDatabase db = this.getWritableDatabase();
        // CAST turns the stored bytes back into text for the comparison, so uri must match the
        // stored text exactly. Every row that matches is removed; a Uri differing by a single
        // character removes nothing.
        db.delete(IMAGES_TABLE, "CAST(" + IMAGE + " AS TEXT)=?", new String[]{uri});
    }

    //Inserting Order Booking Products
    public void insertorderentryProducts(ArrayList<OrderBookingEntity> products) {
        // Each list item becomes one row of order_entry_products, with all values stored as text.
        // If one item throws, it is skipped and the remaining items are still inserted before the
        // database is closed.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < products.size(); i++) {
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_ORDER_PRODUCT_TYPE, products.get(i).getProducttype());
                values.put(KEY_ORDER_PRODUCT_NAME, products.get(i).getProductname());
                values.put(KEY_ORDER_RATE, products.get(i).getRate());
                values.put(KEY_ORDER_QUANTITY, products.get(i).getQuantity());
                values.put(KEY_ORDER_DESCRIPTION, products.get(i).getDescription());
                values.put(KEY_ORDER_PACKET_SIZE, products.get(i).getPacketsize());
                values.put(KEY_ORDER_CONTAINER, products.get(i).getContainer());
// Inserting Row
                db.insert(TABLE_ORDER_ENTRY_PRODUCTS, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
    }


    //Inserting Master Products
    public void insertMasterProducts(ArrayList<Products> products) {
        // Appends master products without clearing earlier ones. The status text written here is
        // what getProductsMaster compares against Active, case-sensitively, when the caller does
        // not ask for readonly.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < products.size(); i++) {
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_PRODUCT_MASTER_ID, products.get(i).getMasterProductId());
                values.put(KEY_PRODUCT_MASTER_NAME, products.get(i).getMasterProductName());
                values.put(KEY_PRODUCT_MASTER_DATE, products.get(i).getMasterProductDate());
                values.put(KEY_PRODUCT_STATUS, products.get(i).getStatus());
// Inserting Row
                db.insert(TABLE_PRODUCT_MASTER, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
    }

    //Getting Products from DB
    public Cursor getProductsByType(String productType) {
        // LIKE with no wildcard in the pattern matches the whole value and ignores ASCII case, so
        // electrical matches Electrical; a % or _ inside productType acts as a wildcard. The
        // cursor comes back already on its first row, so read the current row before calling
        // moveToNext, and close the cursor afterwards. A null productType throws on trim.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PRODUCTS + " WHERE " + KEY_PRODUCT_TYPE + " like ?", new String[]{productType.trim()});
        cursor.moveToFirst();
        return cursor;
    }

    //Getting Clients Name from DB
    public Cursor getClientsNameByType(String clientName) {
        // Matches client_name in ss_order_entry the same way getProductsByType matches types. The
        // cursor is already on the first match, or past the end when there is none, and the caller
        // must close it.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ORDER_ENTRY + " WHERE " + KEY_CLIENT_NAME + " like ?", new String[]{clientName.trim()});
        cursor.moveToFirst();
        return cursor;
    }

    //Getting OrderBooking Products from DB
    public Cursor getorderbookingproducts() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Null columns and a null selection return every column of every order_entry_products row.
        // The cursor is already on its first row, and the caller reads from there and closes it.
        Cursor cursor = db.query(TABLE_ORDER_ENTRY_PRODUCTS, null, null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }


    //Getting Default Email Subject and email body from DB
    public Products getDefaultSubjectAndBody(String productType) {
        // Takes the subject and body from the first ss_products row whose type matches, using the
        // same LIKE rule as getProductsByType. If nothing matches, moveToFirst leaves no current
        // row and the next getString throws, so the type passed in must exist in the table.
        SQLiteDatabase db = this.getReadableDatabase();
        Products products = new Products();
        Cursor cursor = db.rawQuery("SELECT " + KEY_DEFAULT_EMAIL_SUBJECT + "," + KEY_DEFAULT_EMAIL_BODY + " FROM " + TABLE_PRODUCTS + " WHERE " + KEY_PRODUCT_TYPE + " like ?", new String[]{productType.trim()});
        cursor.moveToFirst();
        products.setDefaultEmailSubject(cursor.getString(cursor.getColumnIndex(KEY_DEFAULT_EMAIL_SUBJECT)));
        products.setDefaultEmailBody(cursor.getString(cursor.getColumnIndex(KEY_DEFAULT_EMAIL_BODY)));
        return products;
    }

    //Getting products from DB
    public ArrayList<String> getProductsMaster(String parameter) {
        // Only the exact text readonly lists every master product. Any other parameter lists only
        // rows whose status is exactly Active. Names are returned in read order, and a name stored
        // more than once is returned more than once.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        if (parameter.equals("readonly")) {
            selectQuery = "SELECT product_name FROM product_master";
        } else {
            selectQuery = "SELECT product_name FROM product_master WHERE status='Active'";
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<String> masterProducts = new ArrayList<String>();
        while (cursor.moveToNext()) {
            masterProducts.add(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_MASTER_NAME)));
        }
        cursor.close();
        return masterProducts;
    }

    //Deleting Products
    public void deleteProductsDatabase() {
        // Empties ss_products and product_master together, so both the quotation product list and
        // the master name list must be inserted again afterwards. No other table is touched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCT_MASTER, null, null);
        db.close();
    }

    public void deleteDatabase() {
        // Empties nine tables but leaves outbox, emails, ss_fail_order_booking,
        // order_entry_products, company_document, ImagesTable and LocationTable with their rows.
        // The tables themselves remain, so onCreate does not run again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRODUCTS, null, null);
        db.delete(TABLE_PRODUCT_MASTER, null, null);
        db.delete(TABLE_PRODUCT_ATTRIBUTES, null, null);
        db.delete(TABLE_OUTDOOR_ENTRY, null, null);
        db.delete(TABLE_ORDER_ENTRY, null, null);
        db.delete(TABLE_COMPLAINTS, null, null);
        db.delete(TABLE_DAILY_EXPENSES, null, null);
        db.delete(TABLE_PRODUCT_QUERY, null, null);
        db.delete(TABLE_NOTIFICATION, null, null);
        db.close();
    }

    //Deleting Outbox
    public void deleteOutbox() {
        // Removes every queued outbox message at once; no method here deletes a single outbox
        // message.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_OUTBOX, null, null);
        db.close();
    }


    //Deleting Daily Expenses
    public void deleteAllExpenses() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DAILY_EXPENSES, null, null);
        db.close();
    }

    //Deleting Quotations
    public void deleteAllQuotations() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears ss_product_attributes, the table read by getAllProductAttributes, getRecentOrders
        // and getSizeOrderBooking.
        db.delete(TABLE_PRODUCT_ATTRIBUTES, null, null);
        db.close();
    }

    //Deleting Complaints
    public void deleteAllComplaints() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COMPLAINTS, null, null);
        db.close();
    }


    //Deleting Queries
    public void deleteAllQueries() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRODUCT_QUERY, null, null);
        db.close();
    }

    /**
     * Deletes by product name, so every line with that name is removed, not just one. A name that
     * matches nothing deletes nothing.
     */
    public void deleteOrderbookingproduct(String entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ORDER_ENTRY_PRODUCTS, "order_product_name=?", new String[]{entry});
        db.close();
    }

    public void deleteorderbookingproducts() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ORDER_ENTRY_PRODUCTS, null, null);
        db.close();
    }

    //Inserting Outdoor Entry
    public void insertOutdoorEntry(OutdoorEntry entry) {
        // Maps each OutdoorEntry getter to one column; a null value is stored as NULL. If anything
        // throws, the error is printed and no row is inserted, and the database is closed in both
        // cases.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_ENTRY_ID, entry.getEntryId());
            values.put(KEY_COMPANY_NAME, entry.getCustomerCompanyName());
            values.put(KEY_LOCATION, entry.getLocation());
            values.put(KEY_CONTACT_PERSON, entry.getContactPerson());
            values.put(KEY_CP_EMAIL, entry.getEmailId());
            values.put(KEY_DESIGNATION, entry.getDesignation());
            values.put(KEY_CP_NUMBER, entry.getContactNumber());
            values.put(KEY_PRODUCT, entry.getProduct());
            values.put(KEY_E_VOLUME, entry.getVolume());
            values.put(KEY_P_VOLUME, entry.getPotentialVolume());
            values.put(KEY_MOM, entry.getMom());
            values.put(KEY_CATEGORY, entry.getQuantityCategory());
            values.put(KEY_TYPE, entry.getTypeOfBusiness());
            values.put(KEY_DATE, entry.getDate());
            values.put(KEY_ENTRY_STATUS, entry.getEntryStatus());
            values.put(KEY_PAYMENT_CATEGORY, entry.getPaymentCategory());
            values.put(KEY_FILE_PATH, entry.getFilePath());
// Inserting Row
            db.insert(TABLE_OUTDOOR_ENTRY, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    //Deleting Outdoor Entries
    public void clearOutDoorEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_OUTDOOR_ENTRY, null, null);
        db.close();
    }

    /**
     * Converts each row's date with stringToDate and returns the Dates in reverse of the order
     * they were read. A NULL date, or one not in yyyy-MM-dd form, throws inside the try, so only
     * that row is left out.
     */
    public ArrayList<Date> getAllOutdoorEntriesDatesOnly() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_OUTDOOR_ENTRY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<Date> entries = new ArrayList<Date>();
        while (cursor.moveToNext()) {
            try {
                if (!entries.contains(cursor.getString(cursor.getColumnIndex(KEY_DATE)))) {
                    entries.add(stringToDate(cursor.getString(cursor.getColumnIndex(KEY_DATE))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;

    }

    // Parses a "yyyy-MM-dd" string; Date counts years from 1900 and months from 0
    public static Date stringToDate(String string) {
        String year = string.substring(0, 4);
        // Makes the two month digits zero-based by subtracting 1, so 03 becomes 2. The result is
        // turned into text here and parsed back to an int on the setMonth line.
        String month = Integer.valueOf(Integer.valueOf(string.substring(5, 7)) - 1).toString();
        // substring(8) takes everything from index 8 to the end, so the string must end right
        // after the two day digits. A trailing time such as " 10:00" makes Integer.valueOf throw
        // NumberFormatException.
        String day = string.substring(8);
        // Starting from new Date() keeps the current time of day in the result, because only year,
        // month and day are replaced below.
        Date date = new Date();
        // setYear takes the four-digit year minus 1900, so this subtraction turns the parsed year
        // into that offset.
        date.setYear(Integer.valueOf(year) - 1900);
        date.setMonth(Integer.valueOf(month));
        date.setDate(Integer.valueOf(day));
        return date;
    }

    //Checking if Outdoor Entry is empty
    public boolean checkIfEmpty() {
        // Counts rows of ss_outdoor_entry and returns false for any count above zero. Both results
        // are logged at error level under the tag "table".
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM " + TABLE_OUTDOOR_ENTRY;
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        if (cursor.getInt(0) > 0) {
            Log.e("table", "table not empty");
            return false;
        }
        Log.e("table", "table empty");
        return true;
    }

    //Inserting Order Entry
    public void insertOrderEntry(ProductAttributes attributes) {
        // Stores one order header built from a ProductAttributes. entry_id is not put, so it is
        // stored as NULL. getToName fills client_name, the column getClientsNameByType searches.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_CLIENT_NAME, attributes.getToName());
            values.put(KEY_BILLING_ADDRESS, attributes.getAddress());
            values.put(KEY_DELIVERY_ADDRESS, attributes.getDeliveryAddress());
            values.put(KEY_ITEM_NAME, attributes.getItem());
            values.put(KEY_PACKATE_SIZE, attributes.getPackateSize());
            values.put(KEY_DELIVERY_MODE, attributes.getDeliveryMode());
            values.put(KEY_DELIVERY_SCHEDULE, attributes.getDeliveryOn());
            values.put(KEY_IS_EXCIES, attributes.getIsExcise());
            values.put(KEY_EXCIES, attributes.getExcise());
            values.put(KEY_IS_VAT, attributes.getVat());
            values.put(KEY_IS_CST, attributes.getCst());
            values.put(KEY_NOTE, attributes.getNote());
// Inserting Row
            db.insert(TABLE_ORDER_ENTRY, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    /**
     * Writes one quotation's reference number, date, recipient name and file path as a single row.
     * Calling again with the same reference adds a second row, since nothing is unique.
     */
    public void insertQuotationAttributes(ProductAttributes attributes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_REF_ID, attributes.getReferenceNumber());
            values.put(KEY_PA_DATE, attributes.getDate());
            values.put(KEY_TO_NAME, attributes.getToName());
            values.put(KEY_FILE_PATH, attributes.getFilePath());
// Inserting Row
            db.insert(TABLE_PRODUCT_ATTRIBUTES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    /**
     * Every new notification starts with IS_READ set to UnRead, whatever the Notifications object
     * holds. ID is not unique, so the same id inserted twice gives two rows, and updateIsRead
     * changes both. The database is left open.
     */
    public void insertNotifications(Notifications notification) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_ID, notification.getId());
            values.put(KEY_TITLE, notification.getTitle());
            values.put(KEY_MESSAGE, notification.getMessage());
            values.put(KEY_PAYLOAD, notification.getPayload());
            values.put(KEY_IMAGE_URL, notification.getImageUrl());
            values.put(KEY_ACTIVITY, notification.getActivity());
            values.put(KEY_IS_READ, "UnRead");
            values.put(KEY_NOTIFICATION_TIMESTAMP, notification.getTimestamp());
// Inserting Row
            db.insert(TABLE_NOTIFICATION, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets IS_READ on every row whose ID equals id and closes the database in finally, even if the
     * update throws. The count of updated rows is not returned.
     */
    public void updateIsRead(String id, String updatedValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IS_READ, updatedValue);

        try {

            db.update(TABLE_NOTIFICATION, values, KEY_ID + " = ?", new String[]{String.valueOf(id)});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
    }


    /**
     * Copies every notification row and reverses the list, so the last row read comes first.
     * IS_READ comes back as the stored text: UnRead, or whatever updateIsRead last wrote.
     */
    public ArrayList<Notifications> getAllNotification() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NOTIFICATION;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<Notifications> entries = new ArrayList<Notifications>();
        while (cursor.moveToNext()) {
            Notifications notifications = new Notifications();
            notifications.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
            notifications.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
            notifications.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
            notifications.setImageUrl(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL)));
            notifications.setPayload(cursor.getString(cursor.getColumnIndex(KEY_PAYLOAD)));
            notifications.setTimestamp(cursor.getString(cursor.getColumnIndex(KEY_NOTIFICATION_TIMESTAMP)));
            notifications.setRead(cursor.getString(cursor.getColumnIndex(KEY_IS_READ)));
            notifications.setActivity(cursor.getString(cursor.getColumnIndex(KEY_ACTIVITY)));
            entries.add(notifications);
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;
    }


    /**
     * Counts rows whose IS_READ equals status exactly; passing UnRead gives the rows inserted and
     * not yet updated. COUNT always returns one row, so the result is 0 when nothing matches. The
     * database is not closed here.
     */
    public int getCountOfUnReadStatus(String status) {


        String countQuery = "SELECT COUNT (*) FROM " + TABLE_NOTIFICATION + " WHERE " + KEY_IS_READ + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(status)});

        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }

    /**
     * PNG is lossless, so the quality argument of 100 does not change the bytes.
     * setTransactionSuccessful commits the insert when endTransaction runs. db.insert returns -1
     * instead of throwing for most failures, and that row id is only logged. The row's path column
     * stays NULL.
     */
    public void insertBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] img = baos.toByteArray();
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("img", img);
            long row = db.insert(TABLE_COMPANY_DOCUMENT, null, values);
            Log.i("Insert", row + "");
            db.setTransactionSuccessful();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * The transaction on the readable database only wraps the read; nothing is written. If no row
     * has an img blob, bmp stays null and null is returned. decodeByteArray returns null for bytes
     * it cannot decode, so such a row read later replaces an earlier bitmap with null.
     */
    public Bitmap getBitmap() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        Bitmap bmp = null;
        try {
            String query = "SELECT * FROM " + TABLE_COMPANY_DOCUMENT;
            Cursor c = db.rawQuery(query, null);
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    byte[] encodeByte = c.getBlob(c.getColumnIndex("img"));
                    // Each row with an image overwrites bmp, so the bitmap from the last such row
                    // read is the one returned; rows kept by insertDocument hold a path only.
                    if (encodeByte != null) {
                        bmp = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return bmp;
    }

    /**
     * Returns the quotation rows in read order. getRecentOrders builds the same list and then
     * reverses it.
     */
    public ArrayList<ProductAttributes> getAllProductAttributes() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_PRODUCT_ATTRIBUTES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ProductAttributes> entries = new ArrayList<ProductAttributes>();
        while (cursor.moveToNext()) {
            ProductAttributes productAttributes = new ProductAttributes();
            productAttributes.setReferenceNumber(cursor.getString(cursor.getColumnIndex(KEY_REF_ID)));
            productAttributes.setDate(cursor.getString(cursor.getColumnIndex(KEY_PA_DATE)));
            productAttributes.setToName(cursor.getString(cursor.getColumnIndex(KEY_TO_NAME)));
            productAttributes.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
            entries.add(productAttributes);
        }
        cursor.close();
        db.close();
        return entries;
    }

    /**
     * Keeps the first occurrence of each date text, then reverses. Rows A(d1), B(d2), C(d1) give
     * [d1, d2] while reading, C being skipped, and [d2, d1] after the reversal. Dates are compared
     * as text, so one day written two ways appears twice.
     */
    public ArrayList<String> getAllOutdoorEntriesDates() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_OUTDOOR_ENTRY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<String> entries = new ArrayList<String>();
        while (cursor.moveToNext()) {
            if (!entries.contains(cursor.getString(cursor.getColumnIndex(KEY_DATE)))) {
                entries.add(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            }
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;
    }

    /**
     * Rebuilds an OutdoorEntry from each row and returns the list reversed. getRecentEntry builds
     * an identical list, so the two return the same order.
     */
    public ArrayList<OutdoorEntry> getAllOutdoorEntries() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_OUTDOOR_ENTRY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<OutdoorEntry> entries = new ArrayList<OutdoorEntry>();
        while (cursor.moveToNext()) {
            OutdoorEntry outdoorEntry = new OutdoorEntry();
            outdoorEntry.setEntryId(cursor.getString(cursor.getColumnIndex(KEY_ENTRY_ID)));
            outdoorEntry.setCustomerCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANY_NAME)));
            outdoorEntry.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
            outdoorEntry.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            outdoorEntry.setContactPerson(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_PERSON)));
            outdoorEntry.setContactNumber(cursor.getString(cursor.getColumnIndex(KEY_CP_NUMBER)));
            outdoorEntry.setEmailId(cursor.getString(cursor.getColumnIndex(KEY_CP_EMAIL)));
            outdoorEntry.setDesignation(cursor.getString(cursor.getColumnIndex(KEY_DESIGNATION)));
            outdoorEntry.setVolume(cursor.getString(cursor.getColumnIndex(KEY_E_VOLUME)));
            outdoorEntry.setPotentialVolume(cursor.getString(cursor.getColumnIndex(KEY_P_VOLUME)));
            outdoorEntry.setProduct(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
            outdoorEntry.setMom(cursor.getString(cursor.getColumnIndex(KEY_MOM)));
            outdoorEntry.setQuantityCategory(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY)));
            outdoorEntry.setTypeOfBusiness(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
            outdoorEntry.setEntryStatus(cursor.getString(cursor.getColumnIndex(KEY_ENTRY_STATUS)));
            outdoorEntry.setPaymentCategory(cursor.getString(cursor.getColumnIndex(KEY_PAYMENT_CATEGORY)));
            outdoorEntry.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
            entries.add(outdoorEntry);
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;
    }

    /**
     * The count comes from building the full list of objects, so the cost grows with the table.
     * The database is opened and closed inside getAllOutdoorEntries.
     */
    public int getSizeOfOutdoorEntry() {
        return getAllOutdoorEntries().size();
    }

    /**
     * Counts the complaints getAllComplaints returns. That method stops at the first row that
     * throws while reading, so the count can fall short of the table's rows.
     */
    public int getSizeOfComplaints() {
        return getAllComplaints().size();
    }

    /**
     * getAllQueries stops at the first row whose query_date or update_date is NULL, so this count
     * can be lower than the number of rows in query_table.
     */
    public int getSizeOfQuery() {
        return getAllQueries().size();
    }

    /**
     * Counts ss_product_attributes rows, the quotation table, by building the list in
     * getAllProductAttributes.
     */
    public int getSizeOrderBooking() {
        return getAllProductAttributes().size();
    }

    /**
     * Counts daily expense rows by building every DailyExpense through getAllExpenses.
     */
    public int getSizeOfDailyExpenses() {
        return getAllExpenses().size();
    }

    /**
     * Same rows and mapping as getAllProductAttributes, reversed, so the last row read comes
     * first.
     */
    public ArrayList<ProductAttributes> getRecentOrders() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_PRODUCT_ATTRIBUTES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ProductAttributes> entries = new ArrayList<ProductAttributes>();
        while (cursor.moveToNext()) {
            ProductAttributes productAttributes = new ProductAttributes();
            productAttributes.setReferenceNumber(cursor.getString(cursor.getColumnIndex(KEY_REF_ID)));
            productAttributes.setDate(cursor.getString(cursor.getColumnIndex(KEY_PA_DATE)));
            productAttributes.setToName(cursor.getString(cursor.getColumnIndex(KEY_TO_NAME)));
            productAttributes.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
            entries.add(productAttributes);
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;
    }

    /**
     * Builds the same DailyExpense list as getAllExpenses, also reversed. A POE column holding
     * true in any letter case reads as true; any other text or NULL reads as false.
     */
    public ArrayList<DailyExpense> getRecentExpense() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_DAILY_EXPENSES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<DailyExpense> expenses = new ArrayList<DailyExpense>();
        while (cursor.moveToNext()) {
            DailyExpense dailyExpense = new DailyExpense();
            dailyExpense.setSerialNumber(cursor.getString(cursor.getColumnIndex(KEY_SERIAL_NUMBER)));
            dailyExpense.setUserId(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
            dailyExpense.setUserName(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
            dailyExpense.setVisitedLocation(cursor.getString(cursor.getColumnIndex(KEY_VISITED_LOCATION)));
            dailyExpense.setDate(cursor.getString(cursor.getColumnIndex(KEY_EXPENSES_DATE)));
            dailyExpense.setConveyanceAmount(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_AMOUNT)));
            dailyExpense.setConveyanceAmount2(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_AMOUNT2)));
            dailyExpense.setConveyancePoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_POE))));
            dailyExpense.setTravellingAmount(cursor.getString(cursor.getColumnIndex(KEY_TRAVELLING_AMOUNT)));
            dailyExpense.setTravellingPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_TRAVELLING_POE))));
            dailyExpense.setPetrolAmount(cursor.getString(cursor.getColumnIndex(KEY_PETROL_AMOUNT)));
            dailyExpense.setPetrolPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_PETROL_POE))));
            dailyExpense.setLbAmount(cursor.getString(cursor.getColumnIndex(KEY_LB_AMOUNT)));
            dailyExpense.setLbPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_LB_POE))));
            dailyExpense.setMobileAmount(cursor.getString(cursor.getColumnIndex(KEY_MOBILE_AMOUNT)));
            dailyExpense.setMobilePoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_MOBILE_POE))));
            dailyExpense.setFoodAmount(cursor.getString(cursor.getColumnIndex(KEY_FOOD_AMOUNT)));
            dailyExpense.setFoodPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_FOOD_POE))));
            dailyExpense.setMiscAmount(cursor.getString(cursor.getColumnIndex(KEY_MISC_AMOUNT)));
            dailyExpense.setMiscPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_MISC_POE))));
            dailyExpense.setOtherAmount(cursor.getString(cursor.getColumnIndex(KEY_OTHER_AMOUNT)));
            dailyExpense.setOtherPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_OTHER_POE))));
            dailyExpense.setOtherExpenses(cursor.getString(cursor.getColumnIndex(KEY_OTHER_EXPENSES)));
            dailyExpense.setAdvanced(cursor.getString(cursor.getColumnIndex(KEY_ADVANCE)));
            dailyExpense.setTotal(cursor.getString(cursor.getColumnIndex(KEY_TOTAL)));
            dailyExpense.setRemark(cursor.getString(cursor.getColumnIndex(KEY_REMARK)));
            dailyExpense.setTimeStamp(cursor.getString(cursor.getColumnIndex(KEY_TIMESTAMP)));
            expenses.add(dailyExpense);
        }
        cursor.close();
        db.close();
        Collections.reverse(expenses);
        return expenses;
    }


    /**
     * Same mapping and reversed order as getAllOutdoorEntries, so callers of either method see
     * identical lists.
     */
    public ArrayList<OutdoorEntry> getRecentEntry() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_OUTDOOR_ENTRY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<OutdoorEntry> entries = new ArrayList<OutdoorEntry>();
        while (cursor.moveToNext()) {
            OutdoorEntry outdoorEntry = new OutdoorEntry();
            outdoorEntry.setEntryId(cursor.getString(cursor.getColumnIndex(KEY_ENTRY_ID)));
            outdoorEntry.setCustomerCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANY_NAME)));
            outdoorEntry.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
            outdoorEntry.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            outdoorEntry.setContactPerson(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_PERSON)));
            outdoorEntry.setContactNumber(cursor.getString(cursor.getColumnIndex(KEY_CP_NUMBER)));
            outdoorEntry.setEmailId(cursor.getString(cursor.getColumnIndex(KEY_CP_EMAIL)));
            outdoorEntry.setDesignation(cursor.getString(cursor.getColumnIndex(KEY_DESIGNATION)));
            outdoorEntry.setVolume(cursor.getString(cursor.getColumnIndex(KEY_E_VOLUME)));
            outdoorEntry.setPotentialVolume(cursor.getString(cursor.getColumnIndex(KEY_P_VOLUME)));
            outdoorEntry.setProduct(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT)));
            outdoorEntry.setMom(cursor.getString(cursor.getColumnIndex(KEY_MOM)));
            outdoorEntry.setQuantityCategory(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY)));
            outdoorEntry.setTypeOfBusiness(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
            outdoorEntry.setEntryStatus(cursor.getString(cursor.getColumnIndex(KEY_ENTRY_STATUS)));
            outdoorEntry.setPaymentCategory(cursor.getString(cursor.getColumnIndex(KEY_PAYMENT_CATEGORY)));
            outdoorEntry.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
            entries.add(outdoorEntry);
        }
        cursor.close();
        db.close();
        Collections.reverse(entries);
        return entries;
    }

    /**
     * Each row is handed to convertToComplaintPOJO, which handles its own date errors. Any other
     * exception ends the loop, and the complaints built so far are returned reversed.
     */
    public ArrayList<Complaint> getRecentComplaint() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Complaint> complaints = new ArrayList<Complaint>();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_COMPLAINTS;
            Cursor cursor = db.rawQuery(selectQuery, null);
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            while (cursor.moveToNext()) {
                complaints.add(convertToComplaintPOJO(cursor));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(complaints);
        return complaints;
    }


    /**
     * Works like getAllQueries. A row with a NULL query_date or update_date throws out of
     * convertToQueryPOJO, ending the loop, and the queries gathered before it are returned
     * reversed.
     */
    public ArrayList<ProductQuery> getRecentQuery() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ProductQuery> productQueries = new ArrayList<ProductQuery>();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_PRODUCT_QUERY;
            Cursor cursor = db.rawQuery(selectQuery, null);
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            while (cursor.moveToNext()) {
                productQueries.add(convertToQueryPOJO(cursor));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(productQueries);
        return productQueries;
    }


    //Inserting Daily Expenses
    public void insertDailyExpenses(DailyExpense expense) {
        // Each POE flag is written as the text true or false using String.valueOf, and the readers
        // turn it back with Boolean.parseBoolean. Amounts, totals and the timestamp go in exactly
        // as the strings the DailyExpense holds.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_SERIAL_NUMBER, expense.getSerialNumber());
            values.put(KEY_USER_ID, expense.getUserId());
            values.put(KEY_USER_NAME, expense.getUserName());
            values.put(KEY_VISITED_LOCATION, expense.getVisitedLocation());
            values.put(KEY_EXPENSES_DATE, expense.getDate());
            values.put(KEY_CONVEYANCE_AMOUNT, expense.getConveyanceAmount());
            values.put(KEY_CONVEYANCE_AMOUNT2, expense.getConveyanceAmount2());
            values.put(KEY_CONVEYANCE_POE, String.valueOf(expense.isConveyancePoe()));
            values.put(KEY_TRAVELLING_AMOUNT, expense.getTravellingAmount());
            values.put(KEY_TRAVELLING_POE, String.valueOf(expense.isTravellingPoe()));
            values.put(KEY_PETROL_AMOUNT, expense.getPetrolAmount());
            values.put(KEY_PETROL_POE, String.valueOf(expense.isPetrolPoe()));
            values.put(KEY_LB_AMOUNT, expense.getLbAmount());
            values.put(KEY_LB_POE, String.valueOf(expense.isLbPoe()));
            values.put(KEY_MOBILE_AMOUNT, expense.getMobileAmount());
            values.put(KEY_MOBILE_POE, String.valueOf(expense.isMobilePoe()));
            values.put(KEY_FOOD_AMOUNT, expense.getFoodAmount());
            values.put(KEY_FOOD_POE, String.valueOf(expense.isFoodPoe()));
            values.put(KEY_MISC_AMOUNT, expense.getMiscAmount());
            values.put(KEY_MISC_POE, String.valueOf(expense.isMiscPoe()));
            values.put(KEY_OTHER_AMOUNT, expense.getOtherAmount());
            values.put(KEY_OTHER_POE, String.valueOf(expense.isOtherPoe()));
            values.put(KEY_OTHER_EXPENSES, expense.getOtherExpenses());
            values.put(KEY_ADVANCE, expense.getAdvanced());
            values.put(KEY_TOTAL, expense.getTotal());
            values.put(KEY_REMARK, expense.getRemark());
            values.put(KEY_TIMESTAMP, expense.getTimeStamp());
// Inserting Row
            db.insert(TABLE_DAILY_EXPENSES, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    /**
     * Stores only the image URL, in the path column, and leaves img NULL, so getBitmap skips these
     * rows. The database is left open.
     */
    public void insertDocument(DigitalLocker documents) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_DOCUMENT_PATH, documents.getImgUrl());
// Inserting Row
            db.insert(TABLE_COMPANY_DOCUMENT, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the path of every company_document row in read order, not reversed. Rows written by
     * insertBitmap have no path and come back with a null image URL.
     */
    public ArrayList<DigitalLocker> getAllDocuments() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_COMPANY_DOCUMENT;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<DigitalLocker> list = new ArrayList<DigitalLocker>();
        while (cursor.moveToNext()) {
            DigitalLocker digitalLocker = new DigitalLocker();
            digitalLocker.setImgUrl(cursor.getString(cursor.getColumnIndex(KEY_DOCUMENT_PATH)));
            list.add(digitalLocker);
        }
        cursor.close();
        db.close();
        return list;
    }

    //Getting Daily Expenses
    public ArrayList<DailyExpense> getAllExpenses() {
        // Maps every daily expense row back to a DailyExpense and reverses the list.
        // getSizeOfDailyExpenses counts through this method.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_DAILY_EXPENSES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<DailyExpense> expenses = new ArrayList<DailyExpense>();
        while (cursor.moveToNext()) {
            DailyExpense dailyExpense = new DailyExpense();
            dailyExpense.setSerialNumber(cursor.getString(cursor.getColumnIndex(KEY_SERIAL_NUMBER)));
            dailyExpense.setUserId(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
            dailyExpense.setUserName(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
            dailyExpense.setVisitedLocation(cursor.getString(cursor.getColumnIndex(KEY_VISITED_LOCATION)));
            dailyExpense.setDate(cursor.getString(cursor.getColumnIndex(KEY_EXPENSES_DATE)));
            dailyExpense.setConveyanceAmount(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_AMOUNT)));
            dailyExpense.setConveyanceAmount2(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_AMOUNT2)));
            dailyExpense.setConveyancePoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_CONVEYANCE_POE))));
            dailyExpense.setTravellingAmount(cursor.getString(cursor.getColumnIndex(KEY_TRAVELLING_AMOUNT)));
            dailyExpense.setTravellingPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_TRAVELLING_POE))));
            dailyExpense.setPetrolAmount(cursor.getString(cursor.getColumnIndex(KEY_PETROL_AMOUNT)));
            dailyExpense.setPetrolPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_PETROL_POE))));
            dailyExpense.setLbAmount(cursor.getString(cursor.getColumnIndex(KEY_LB_AMOUNT)));
            dailyExpense.setLbPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_LB_POE))));
            dailyExpense.setMobileAmount(cursor.getString(cursor.getColumnIndex(KEY_MOBILE_AMOUNT)));
            dailyExpense.setMobilePoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_MOBILE_POE))));
            dailyExpense.setFoodAmount(cursor.getString(cursor.getColumnIndex(KEY_FOOD_AMOUNT)));
            dailyExpense.setFoodPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_FOOD_POE))));
            dailyExpense.setMiscAmount(cursor.getString(cursor.getColumnIndex(KEY_MISC_AMOUNT)));
            dailyExpense.setMiscPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_MISC_POE))));
            dailyExpense.setOtherAmount(cursor.getString(cursor.getColumnIndex(KEY_OTHER_AMOUNT)));
            dailyExpense.setOtherPoe(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_OTHER_POE))));
            dailyExpense.setOtherExpenses(cursor.getString(cursor.getColumnIndex(KEY_OTHER_EXPENSES)));
            dailyExpense.setAdvanced(cursor.getString(cursor.getColumnIndex(KEY_ADVANCE)));
            dailyExpense.setTotal(cursor.getString(cursor.getColumnIndex(KEY_TOTAL)));
            dailyExpense.setRemark(cursor.getString(cursor.getColumnIndex(KEY_REMARK)));
            dailyExpense.setTimeStamp(cursor.getString(cursor.getColumnIndex(KEY_TIMESTAMP)));
            expenses.add(dailyExpense);
        }
        cursor.close();
        db.close();
        Collections.reverse(expenses);
        return expenses;
    }

    //Inserting Emails
    public void addEmails(ArrayList<String> emails) {
        // The try surrounds the whole loop, so an exception on one address stops the rest, while
        // those already inserted stay; there is no transaction. Repeated addresses are stored, and
        // getEmails hides them.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            for (String email : emails) {
                ContentValues values = new ContentValues();
                values.put(KEY_EMAIL, email);
                db.insert(TABLE_EMAILS, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    //Getting Emails
    public ArrayList<String> getEmails() {
        // DISTINCT returns each stored address once. Index 0 is the only selected column, so no
        // column lookup is needed.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + KEY_EMAIL + " FROM " + TABLE_EMAILS, null);
        ArrayList<String> emails = new ArrayList<String>();
        while (cursor.moveToNext()) {
            emails.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return emails;
    }

    /**
     * Queues one outbox message with its body, subject, recipients, attachment path, file name and
     * quotation id. getAllEmails reads these rows back.
     */
    public void addEmail(Email email) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_BODY, email.getBody());
            values.put(KEY_SUBJECT, email.getSubject());
            values.put(KEY_TO, email.getTo());
            values.put(KEY_CC, email.getCc());
            values.put(KEY_ATTACHMENT_PATH, email.getAttachmentPath());
            values.put(KEY_FILE_NAME, email.getFileName());
            values.put(KEY_QUOTATION_ID, email.getQuotationId());
// Inserting Row
            db.insert(TABLE_OUTBOX, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }

    /**
     * Shared by the complaint and query methods. The converters assign a new yyyy-MM-dd format to
     * it just before parsing, replacing the yyyy-MM-dd HH:mm:ss format the callers assigned.
     */
    DateFormat iso8601Format;

    //Getting All Complaints
    public ArrayList<Complaint> getAllComplaints() {
        // Returns every complaint reversed. An exception while reading stops the loop and keeps
        // the complaints built so far. convertToComplaintPOJO catches its own date errors, so a
        // bad date leaves that complaint's dates unset instead of ending the read.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Complaint> complaints = new ArrayList<Complaint>();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_COMPLAINTS;
            Cursor cursor = db.rawQuery(selectQuery, null);
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            while (cursor.moveToNext()) {
                complaints.add(convertToComplaintPOJO(cursor));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(complaints);
        return complaints;
    }

    /**
     * Reads the current row without moving the cursor. Integer columns use getInt. product_id is
     * in the table but is not copied into the Complaint.
     */
    private Complaint convertToComplaintPOJO(Cursor cursor) {
        Complaint complaint = new Complaint();
        complaint.setActionTaken(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_ACTION_TAKEN)));
        complaint.setAttachment(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_ATTACHMENT)));
        complaint.setComplaintId(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_ID)));
        complaint.setComplaintDetails(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_DETAILS)));
        complaint.setRecommendedAction(cursor.getString(cursor.getColumnIndex(KEY_RECOMMENDED_ACTION)));
        complaint.setCustId(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOMER_ID)));
        complaint.setCustName(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_NAME)));
        complaint.setProductName(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
        complaint.setProductBatchNo(cursor.getString(cursor.getColumnIndex(KEY_BATCH_NUMBER)));
        complaint.setComplaintNature(cursor.getString(cursor.getColumnIndex(KEY_NATURE_OF_COMPLAINT)));
        complaint.setImageUrl(cursor.getString(cursor.getColumnIndex(KEY_IMAGES_UPLOADED)));
        complaint.setSampleCollected(cursor.getInt(cursor.getColumnIndex(KEY_SAMPLE_COLLECTED)));
        complaint.setPriority(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_PRIORITY)));
        complaint.setRemarks(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_REMARKS)));
        complaint.setComplaintStatus(cursor.getInt(cursor.getColumnIndex(KEY_COMPLAINT_STATUS)));
        // The three dates parse in order inside one try, so if date_created is NULL or fails to
        // parse, the update and batch dates are left unset too. DateFormat.parse reads from the
        // start and ignores trailing text, so a stored value with a time after the day still
        // parses to that day.
        try {
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
            complaint.setDateCreated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_DATE))));
            complaint.setDateUpdated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_COMPLAINT_UPDATE_DATE))));
            // Batch dates are day first, dd-MM-yyyy, unlike the two yyyy-MM-dd dates above.
            SimpleDateFormat batchDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            complaint.setProductBatchDate(batchDateFormat.parse(cursor.getString(cursor.getColumnIndex(KEY_BATCH_DATE))));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return complaint;
    }

    //Getting Particular Complaint
    public Complaint getParticularComplaint(String complaintId) {
        // Returns the complaint built from the first row whose complaint_id equals complaintId.
        // Returns null when no row matches or reading throws.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Complaint> complaints = new ArrayList<Complaint>();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_COMPLAINTS + " where " + KEY_COMPLAINT_ID + " = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(complaintId)});
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            while (cursor.moveToNext()) {
                return convertToComplaintPOJO(cursor);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //Getting Particular Query
    public ProductQuery getParticularQuery(String queryId) {
        // Maps each row like convertToQueryPOJO, except that customer_id is read as text and
        // parsed with Integer.valueOf. A NULL there throws, and the outer catch returns an object
        // holding only the query id. If several rows share the id, the loop overwrites
        // productQuery and the last row read is returned; with no match the result is null.
        String selectQuery = "SELECT * FROM " + TABLE_PRODUCT_QUERY + " WHERE " + KEY_QUERY_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        ProductQuery productQuery = null;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(queryId)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    productQuery = new ProductQuery();
                    productQuery.setQueryId(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ID)));
                    productQuery.setCustomerId(Integer.valueOf(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_ID))));
                    productQuery.setCustomerName(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_NAME)));
                    productQuery.setCustomerEmail(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_EMAIL)));
                    productQuery.setCustomerPhone(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_PHONE)));
                    productQuery.setQueryDetails(cursor.getString(cursor.getColumnIndex(KEY_QUERY_DETAILS)));
                    productQuery.setProductApplication(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_APPLICATION)));
                    productQuery.setRequirement(cursor.getString(cursor.getColumnIndex(KEY_REQUIREMENT)));
                    productQuery.setPresentSupplier(cursor.getString(cursor.getColumnIndex(KEY_PRESENT_SUPPLIER)));
                    productQuery.setImageUrl(cursor.getString(cursor.getColumnIndex(KEY_IMAGES_UPLOADED)));
                    productQuery.setSampleCollected(cursor.getInt(cursor.getColumnIndex(KEY_SAMPLE_COLLECTED)));
                    productQuery.setRecommendedAction(cursor.getString(cursor.getColumnIndex(KEY_RECOMMENDED_ACTION)));
                    productQuery.setPriority(cursor.getString(cursor.getColumnIndex(KEY_QUERY_PRIORITY)));
                    productQuery.setRemarks(cursor.getString(cursor.getColumnIndex(KEY_QUERY_REMARK)));
                    productQuery.setQueryStatus(cursor.getInt(cursor.getColumnIndex(KEY_QUERY_STATUS)));
                    productQuery.setActionTaken(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ACTION_TAKEN)));
                    productQuery.setAttachment(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ATTACHMENT)));
                    try {
                        iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
                        productQuery.setDateCreated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_QUERY_DATE))));
                        productQuery.setDateUpdated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_QUERY_UPDATE_DATE))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null)
                db.close();
        }
        return productQuery;
    }

    //Getting All Outbox Emails
    public ArrayList<Email> getAllEmails() {
        // Reads every outbox row back into an Email in read order, not reversed. If anything
        // throws, the error is printed and the emails gathered so far are returned.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Email> emails = new ArrayList<Email>();
        try {
            Cursor cursor = db.query(TABLE_OUTBOX, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                Email email = new Email();
                email.setBody(cursor.getString(cursor.getColumnIndex(KEY_BODY)));
                email.setSubject(cursor.getString(cursor.getColumnIndex(KEY_SUBJECT)));
                email.setTo(cursor.getString(cursor.getColumnIndex(KEY_TO)));
                email.setCc(cursor.getString(cursor.getColumnIndex(KEY_CC)));
                email.setAttachmentPath(cursor.getString(cursor.getColumnIndex(KEY_ATTACHMENT_PATH)));
                email.setFileName(cursor.getString(cursor.getColumnIndex(KEY_FILE_NAME)));
                email.setQuotationId(cursor.getString(cursor.getColumnIndex(KEY_QUOTATION_ID)));
                emails.add(email);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emails;
    }

    //Getting All Fail Order entries
    public Cursor selectFailOrderEntries() {
        // Returns a cursor over all ss_fail_order_booking rows that has not been moved yet, or
        // null if the query throws. The caller moves and closes it. The database stays open
        // because the cursor still reads from it.
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.query(TABLE_FAIL_ORDER_BOOKING, null, null, null, null, null, null);
            return cursor;
        } catch (Exception e) {
            return null;
        }
    }

    //Deleting a particular  Fail Order entry
    public void deleteFailOrderEntries(String filePath) {
        // Removes every row whose file_path equals filePath. The path is bound as a parameter, so
        // quotes inside it need no escaping.
        String query = "delete from " + TABLE_FAIL_ORDER_BOOKING + " where " + KEY_FILE_PATH + " = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query, new Object[]{String.valueOf(filePath)});
        db.close();
    }

    //Inserting fail OutDoor Entries
    public void insertFailOutDoorEntries(String filePath, String referenceNumber, String toName, String product) {
        // Adds one row to ss_fail_order_booking with to_name, file_path and product_recommended.
        // The filePath stored here is what deleteFailOrderEntries matches later.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(KEY_TO_NAME, toName);
            values.put(KEY_FILE_PATH, filePath);
            values.put(KEY_PRODUCT, product);
// Inserting Row
            db.insert(TABLE_FAIL_ORDER_BOOKING, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close(); // Closing database connection
    }


    //Inserting Complaint
    public void insertComplaintToLocalDB(HashMap<String, Object> map) {
        // Copies a complaint map into one row. Each value is cast to the type its column needs, so
        // a value of another type throws ClassCastException and the whole row is skipped, as
        // happens with a missing or non-numeric status.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            values.put(KEY_COMPLAINT_ID, (String) map.get("complaint_id"));
            values.put(KEY_COMPLAINT_DETAILS, (String) map.get("complaint_details"));
            values.put(KEY_RECOMMENDED_ACTION, (String) map.get("recommended_action"));
            values.put(KEY_CUSTOMER_NAME, (String) map.get("customer_name"));
            values.put(KEY_PRODUCT_NAME, (String) map.get("product_name"));
            values.put(KEY_BATCH_NUMBER, (String) map.get("product_batch_no"));
            values.put(KEY_NATURE_OF_COMPLAINT, (String) map.get("complaint_nature"));
            values.put(KEY_IMAGES_UPLOADED, (String) map.get("image_url"));
            values.put(KEY_SAMPLE_COLLECTED, (Integer) map.get("sample_collected"));
            values.put(KEY_COMPLAINT_PRIORITY, (String) map.get("priority"));
            values.put(KEY_COMPLAINT_REMARKS, (String) map.get("remarks"));
            // product_batch_date is stored as given; convertToComplaintPOJO expects it in
            // dd-MM-yyyy form.
            values.put(KEY_BATCH_DATE, (String) map.get("product_batch_date"));
            // A missing id or the string "null" is stored as customer id 0. Any other value must parse as an int,
            // or the whole row is skipped by the catch.
            values.put(KEY_CUSTOMER_ID, (!"null".equals(String.valueOf(map.get("customer_id"))) ? Integer.parseInt((String) map.get("customer_id")) : 0));
            // date_created and date_updated are stored as the incoming strings; the readers parse
            // only their leading yyyy-MM-dd part.
            values.put(KEY_COMPLAINT_DATE, (String) map.get("date_created"));
            values.put(KEY_COMPLAINT_UPDATE_DATE, (String) map.get("date_updated"));
            // status must be numeric text. A null or non-numeric value makes parseInt throw, and
            // no row is inserted.
            values.put(KEY_COMPLAINT_STATUS, Integer.parseInt((String) map.get("status")));
            values.put(KEY_COMPLAINT_ACTION_TAKEN, (String) map.get("action_taken"));
            values.put(KEY_COMPLAINT_ATTACHMENT, (String) map.get("attachment"));
            db.insert(TABLE_COMPLAINTS, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

    //Inserting Query
    public void insertQueryToLocalDB(HashMap<String, Object> map) {
        // Copies a query map into one row of query_table. entry_date goes to query_date and
        // customer_number to customer_phone. As in insertComplaintToLocalDB, a value of the wrong
        // type or a non-numeric status skips the row.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            values.put(KEY_QUERY_ID, (String) map.get("query_id"));
            values.put(KEY_CUSTOMER_NAME, (String) map.get("customer_name"));
            values.put(KEY_CUSTOMER_EMAIL, (String) map.get("customer_email"));
            values.put(KEY_CUSTOMER_PHONE, (String) map.get("customer_number"));
            // A missing id or the string "null" is stored as customer id 0. Any other value must parse as an int,
            // or the row is not inserted.
            values.put(KEY_CUSTOMER_ID, (!"null".equals(String.valueOf(map.get("customer_id"))) ? Integer.parseInt((String) map.get("customer_id")) : 0));
            values.put(KEY_QUERY_DETAILS, (String) map.get("query_details"));
            values.put(KEY_QUERY_DATE, (String) map.get("entry_date"));
            values.put(KEY_PRODUCT_APPLICATION, (String) map.get("product_application"));
            // A missing image_url is stored as an empty string rather than NULL, so readers get ""
            // for queries without images.
            values.put(KEY_IMAGES_UPLOADED, (map.get("image_url") != null) ? ((String) map.get("image_url")) : "");
            values.put(KEY_SAMPLE_COLLECTED, (Integer) map.get("sample_collected"));
            values.put(KEY_REQUIREMENT, (String) map.get("requirement"));
            values.put(KEY_PRESENT_SUPPLIER, (String) map.get("present_supplier_name"));
            values.put(KEY_QUERY_REMARK, (String) map.get("remarks"));
            values.put(KEY_RECOMMENDED_ACTION, (String) map.get("recommended_action"));
            values.put(KEY_QUERY_PRIORITY, (String) map.get("priority"));
            values.put(KEY_QUERY_STATUS, Integer.parseInt((String) map.get("status")));
            values.put(KEY_QUERY_ACTION_TAKEN, (String) map.get("action_taken"));
            values.put(KEY_QUERY_UPDATE_DATE, (String) map.get("date_updated"));
            values.put(KEY_QUERY_ATTACHMENT, (String) map.get("attachment"));
            db.insert(TABLE_PRODUCT_QUERY, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
    }

    /**
     * Returns every query reversed. A NULL query_date or update_date in any row throws out of
     * convertToQueryPOJO and ends the loop, so only the rows read before it are returned.
     */
    public ArrayList<ProductQuery> getAllQueries() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ProductQuery> productQueries = new ArrayList<ProductQuery>();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_PRODUCT_QUERY;
            Cursor cursor = db.rawQuery(selectQuery, null);
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            while (cursor.moveToNext()) {
                productQueries.add(convertToQueryPOJO(cursor));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(productQueries);
        return productQueries;
    }

    /**
     * Reads the current row without moving the cursor. customer_id is read with getInt, so a
     * stored 0 stands for a missing customer. requirement comes back as text even though its
     * column is INTEGER.
     */
    private ProductQuery convertToQueryPOJO(Cursor cursor) {
        ProductQuery productQuery = new ProductQuery();
        productQuery.setQueryId(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ID)));
        productQuery.setCustomerName(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_NAME)));
        productQuery.setCustomerEmail(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_EMAIL)));
        productQuery.setCustomerPhone(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_PHONE)));
        productQuery.setCustomerId(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOMER_ID)));
        productQuery.setQueryDetails(cursor.getString(cursor.getColumnIndex(KEY_QUERY_DETAILS)));
        productQuery.setProductApplication(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_APPLICATION)));
        productQuery.setRequirement(cursor.getString(cursor.getColumnIndex(KEY_REQUIREMENT)));
        productQuery.setPresentSupplier(cursor.getString(cursor.getColumnIndex(KEY_PRESENT_SUPPLIER)));
        productQuery.setImageUrl(cursor.getString(cursor.getColumnIndex(KEY_IMAGES_UPLOADED)));
        productQuery.setSampleCollected(cursor.getInt(cursor.getColumnIndex(KEY_SAMPLE_COLLECTED)));
        productQuery.setRecommendedAction(cursor.getString(cursor.getColumnIndex(KEY_RECOMMENDED_ACTION)));
        productQuery.setPriority(cursor.getString(cursor.getColumnIndex(KEY_QUERY_PRIORITY)));
        productQuery.setRemarks(cursor.getString(cursor.getColumnIndex(KEY_QUERY_REMARK)));
        productQuery.setQueryStatus(cursor.getInt(cursor.getColumnIndex(KEY_QUERY_STATUS)));
        productQuery.setActionTaken(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ACTION_TAKEN)));
        productQuery.setAttachment(cursor.getString(cursor.getColumnIndex(KEY_QUERY_ATTACHMENT)));
        // Only ParseException is caught. A NULL date makes parse throw NullPointerException, which
        // leaves this method. If the creation date fails to parse, the update date is left unset.
        try {
            iso8601Format = new SimpleDateFormat("yyyy-MM-dd");
            productQuery.setDateCreated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_QUERY_DATE))));
            productQuery.setDateUpdated(iso8601Format.parse(cursor.getString(cursor.getColumnIndex(KEY_QUERY_UPDATE_DATE))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return productQuery;
    }

}
