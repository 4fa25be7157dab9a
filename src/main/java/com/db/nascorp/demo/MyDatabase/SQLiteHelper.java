/*
 * Holds the database file name, schema version, column names and CREATE TABLE statements for three
 * tables, and lets SQLiteOpenHelper decide when to run them. A new file gets all three tables from
 * onCreate. An older file goes through onUpgrade, which retries each CREATE and each ADD COLUMN in
 * its own try block, so an existing table or column only prints an exception and later steps still
 * run. The public column constants are shared with MyDataSource, so renaming one changes both the
 * schema and every query built from it.
 */
package com.db.nascorp.demo.MyDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SQLiteHelper extends SQLiteOpenHelper {
    private Context context;
    private static final String DATABASE_NAME = "ncp_android.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files. onCreate runs
     * only for new files, so every new schema step has to be added to onUpgrade as well.
     */
    private static final int DATABASE_Version = 6;
    public static final String TABLE_NAME = "user_details";
    public static final String ID = "id";
    /**
     * SQLite column names are case-insensitive, so the mixed-case names such as "Username" and
     * "Upgrade_on" match however a query spells them.
     */
    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String NAME = "Name";
    public static final String CLASS_SECTION = "class_section";
    public static final String POST = "post";
    public static final String IMAGE_URL = "Image_URL";
    public static final String SID = "sid";
    public static final String PID = "pid";
    public static final String EID = "eid";
    public static final String UID = "uid";
    public static final String USER_TYPE = "user_type";
    public static final String IS_ACTIVE = "is_active";
    public static final String CREATED_ON = "created_on";
    public static final String UPGRADE_ON = "Upgrade_on";
    public static final String LOGIN_IMAGE_URL = "login_image_url";
    public static final String BASE_URL = "base_url";
    public static final String SCHOOL_NAME = "school_name";
    public static final String TOWN = "town";


    public static final String TABLE_NAME_NOTIFICATION = "notifications";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String TYPE = "type";
    public static final String JSON_OBJ_DATA = "json_obj_data";

    public static final String TABLE_NAME_NOTIFICATION_READER = "notification_reader";
    public static final String IS_MUTE = "is_mute";

    /**
     * uid has no UNIQUE constraint, so repeated inserts for one uid give several rows, and
     * updateIsMuteByUid changes all of them.
     */
    private static final String CREATE_TABLE_NOTIFICATION_READER =
            "CREATE TABLE " + TABLE_NAME_NOTIFICATION_READER + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    UID + " INTEGER ," +
                    IS_MUTE + " TEXT ," +
                    CREATED_ON + " TEXT ," +
                    UPGRADE_ON + " TEXT);";

    private static final String CREATE_TABLE_NOTIFICATION =
            "CREATE TABLE " + TABLE_NAME_NOTIFICATION + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    UID + " INTEGER ," +
                    USERNAME + " TEXT ," +
                    PASSWORD + " TEXT ," +
                    NAME + " TEXT ," +
                    TITLE + " TEXT ," +
                    MESSAGE + " TEXT ," +
                    TYPE + " TEXT ," +
                    USER_TYPE + " TEXT ," +
                    JSON_OBJ_DATA + " TEXT ," +
                    IS_ACTIVE + " INTEGER ," +
                    CREATED_ON + " TEXT ," +
                    UPGRADE_ON + " TEXT);";

    /**
     * Column order here does not need to match the insert code, because ContentValues binds values
     * by name.
     */
    private static final String CREATE_TABLE_USER_DETAILS =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    USERNAME + " TEXT ," +
                    PASSWORD + " TEXT ," +
                    NAME + " TEXT ," +
                    CLASS_SECTION + " TEXT ," +
                    POST + " TEXT ," +
                    IMAGE_URL + " TEXT ," +
                    SID + " INTEGER ," +
                    PID + " INTEGER ," +
                    UID + " INTEGER ," +
                    EID + " INTEGER ," +
                    USER_TYPE + " TEXT ," +
                    LOGIN_IMAGE_URL + " TEXT ," +
                    BASE_URL + " TEXT ," +
                    SCHOOL_NAME + " TEXT ," +
                    TOWN + " TEXT ," +
                    IS_ACTIVE + " INTEGER ," +
                    CREATED_ON + " TEXT ," +
                    UPGRADE_ON + " TEXT);";

    public SQLiteHelper(Context context) {
        // A null CursorFactory gives default cursors. The version passed here is compared with the
        // stored version to choose onCreate or onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_Version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try
        {
            // One try covers all three statements, so an exception in an earlier one skips the
            // ones after it.
            database.execSQL(CREATE_TABLE_USER_DETAILS);
            database.execSQL(CREATE_TABLE_NOTIFICATION);
            database.execSQL(CREATE_TABLE_NOTIFICATION_READER);
            Log.e("StatusCheck", "Table notification_reader created in onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // SQLiteOpenHelper calls this only when the stored version is lower, for example 5 to 6,
        // so the guard holds on every such call.
        if (oldVersion < newVersion) {

            // Each step fails harmlessly when the table or column already exists
            try {
                // CREATE TABLE has no IF NOT EXISTS, so it throws on an existing table. For a
                // version-5 file that has both older tables but no notification_reader, the first
                // two steps throw and the third creates the table.
                db.execSQL(CREATE_TABLE_USER_DETAILS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL(CREATE_TABLE_NOTIFICATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL(CREATE_TABLE_NOTIFICATION_READER);
                Log.e("StatusCheck", "Table notification_reader created in onUpgrade");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // ADD COLUMN throws on a duplicate column. A table that the CREATE above has just
                // built already contains login_image_url, so this step fails and is caught.
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + LOGIN_IMAGE_URL + " TEXT;");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BASE_URL + " TEXT;");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + SCHOOL_NAME + " TEXT;");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + TOWN + " TEXT;");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Adds json_obj_data to a notifications table built before that column existed.
                // The call throws and is caught when the column is already present.
                db.execSQL("ALTER TABLE " + TABLE_NAME_NOTIFICATION + " ADD COLUMN " + JSON_OBJ_DATA + " TEXT;");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
