/*
 * Wraps one SQLite connection from SQLiteHelper and provides insert, query, update and delete
 * operations over three tables: user rows, notification rows and notification_reader mute rows. A
 * caller constructs it with a Context, calls open() to fill the shared `database` field, runs the
 * data methods, then calls close(). Every data method dereferences `database`. Before open() the
 * insert methods catch the resulting exception and return 0, while the other methods throw it.
 * Entities become ContentValues on the way in and are rebuilt from Cursor columns on the way out,
 * keyed by SQLiteHelper's column constants. Rows are picked mostly by uid, either bound as a "?"
 * argument or appended as an int to raw SQL.
 */
package com.db.nascorp.demo.MyDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationVoice;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;

import java.util.ArrayList;
import java.util.List;

public class MyDataSource {
    /**
     * Null until open() runs. After close() it still points at the closed connection, so open()
     * must run again before any further data call.
     */
    protected SQLiteDatabase database;
    /**
     * Created once per instance. It owns the database file and its schema, and close() goes
     * through it rather than through `database`.
     */
    private final SQLiteHelper mSqLiteHelper;

    public MyDataSource(Context pContext) {
        mSqLiteHelper = new SQLiteHelper(pContext);
    }

    // open database
    public void open() throws Exception {
        // getWritableDatabase creates the file and runs onCreate, or runs onUpgrade when the
        // stored version is below the helper's version, before it returns the connection.
        database = mSqLiteHelper.getWritableDatabase();
    }

    // close database
    public void close() throws Exception {
        // Closing the helper also closes the connection that getWritableDatabase handed out.
        mSqLiteHelper.close();
    }

    /*  Insert Value into the TABLE_USER_DETAILS */
    public long insertUserDetailsData(UserDetails userDetails) {
        // Three outcomes reach the caller: 0 when an exception is caught (for example when open()
        // was never called), -1 when SQLiteDatabase.insert reports an SQL error, and otherwise the
        // new row id.
        long insert = 0;
        try {
            ContentValues contentValues = new ContentValues();
            // The id column is never put, so the AUTOINCREMENT key assigns it, and that value is
            // what insert returns.
            contentValues.put(SQLiteHelper.USERNAME, userDetails.getUsername());
            contentValues.put(SQLiteHelper.PASSWORD, userDetails.getPassword());
            contentValues.put(SQLiteHelper.NAME, userDetails.getName());
            contentValues.put(SQLiteHelper.IMAGE_URL, userDetails.getImage_URL());
            contentValues.put(SQLiteHelper.SID, userDetails.getSid());
            contentValues.put(SQLiteHelper.PID, userDetails.getPid());
            contentValues.put(SQLiteHelper.EID, userDetails.getEid());
            contentValues.put(SQLiteHelper.UID, userDetails.getUid());
            contentValues.put(SQLiteHelper.USER_TYPE, userDetails.getUser_type());
            contentValues.put(SQLiteHelper.IS_ACTIVE, userDetails.getIs_active());
            contentValues.put(SQLiteHelper.CREATED_ON, userDetails.getCreated_on());
            contentValues.put(SQLiteHelper.UPGRADE_ON, userDetails.getUpgrade_on());
            contentValues.put(SQLiteHelper.CLASS_SECTION, userDetails.getClass_section());
            contentValues.put(SQLiteHelper.POST, userDetails.getPost());
            contentValues.put(SQLiteHelper.LOGIN_IMAGE_URL, userDetails.getLogin_image_url());
            contentValues.put(SQLiteHelper.BASE_URL, userDetails.getBase_url());
            contentValues.put(SQLiteHelper.SCHOOL_NAME, userDetails.getSchool_name());
            contentValues.put(SQLiteHelper.TOWN, userDetails.getTown());
            // A null nullColumnHack is fine here because the values always hold 18 keys and are
            // never empty.
            insert = database.insert(SQLiteHelper.TABLE_NAME, null,
                    contentValues);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return insert;
    }

    /*  Get All Data from the database */
    public List<UserDetails> getAllUserDetailsData() {
        List<UserDetails> userDetailsList = new ArrayList<>();

        String selectAllQuery = "select * from " + SQLiteHelper.TABLE_NAME;

        Cursor cursor;
        cursor = database.rawQuery(selectAllQuery, null);

        // moveToNext starts before the first row and visits each row once. On an empty table the
        // loop body never runs and an empty list is returned.
        while (cursor.moveToNext())
        {
            UserDetails userDetails = new UserDetails();
            // Integer columns are read as strings and parsed, so a stored 42 arrives as "42" and
            // becomes 42. An SQL NULL in any parsed column makes getString return null, and
            // parseInt then throws, which ends the whole read.
            userDetails.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.ID))));
            userDetails.setUsername(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USERNAME)));
            userDetails.setPassword(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PASSWORD)));
            userDetails.setName(cursor.getString(cursor.getColumnIndex(SQLiteHelper.NAME)));
            userDetails.setImage_URL(cursor.getString(cursor.getColumnIndex(SQLiteHelper.IMAGE_URL)));
            userDetails.setSid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.SID))));
            userDetails.setPid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PID))));
            userDetails.setEid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.EID))));
            userDetails.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UID))));
            userDetails.setUser_type(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_TYPE)));
            userDetails.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.IS_ACTIVE))));
            userDetails.setCreated_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.CREATED_ON)));
            userDetails.setUpgrade_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UPGRADE_ON)));
            userDetails.setClass_section(cursor.getString(cursor.getColumnIndex(SQLiteHelper.CLASS_SECTION)));
            userDetails.setPost(cursor.getString(cursor.getColumnIndex(SQLiteHelper.POST)));
            userDetails.setLogin_image_url(cursor.getString(cursor.getColumnIndex(SQLiteHelper.LOGIN_IMAGE_URL)));
            userDetails.setBase_url(cursor.getString(cursor.getColumnIndex(SQLiteHelper.BASE_URL)));
            userDetails.setSchool_name(cursor.getString(cursor.getColumnIndex(SQLiteHelper.SCHOOL_NAME)));
            userDetails.setTown(cursor.getString(cursor.getColumnIndex(SQLiteHelper.TOWN)));
            userDetailsList.add(userDetails);
        }
        return userDetailsList;
    }

    /*  Get all user rows with the given uid */
    public List<UserDetails> getAllUserDetailsDataByUID(int mUID) {
        List<UserDetails> userDetailsList = new ArrayList<>();

        // mUID is an int, so the text is fixed in form; for example, 7 gives "select * from
        // user_details where uid =7".
        String selectAllQuery = "select * from " + SQLiteHelper.TABLE_NAME+" where uid ="+mUID;

        Cursor cursor;
        cursor = database.rawQuery(selectAllQuery, null);

        while (cursor.moveToNext())
        {
            // The mapping repeats getAllUserDetailsData column for column, so a column change has
            // to be made in both loops.
            UserDetails userDetails = new UserDetails();
            userDetails.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.ID))));
            userDetails.setUsername(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USERNAME)));
            userDetails.setPassword(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PASSWORD)));
            userDetails.setName(cursor.getString(cursor.getColumnIndex(SQLiteHelper.NAME)));
            userDetails.setImage_URL(cursor.getString(cursor.getColumnIndex(SQLiteHelper.IMAGE_URL)));
            userDetails.setSid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.SID))));
            userDetails.setPid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PID))));
            userDetails.setEid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.EID))));
            userDetails.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UID))));
            userDetails.setUser_type(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_TYPE)));
            userDetails.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.IS_ACTIVE))));
            userDetails.setCreated_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.CREATED_ON)));
            userDetails.setUpgrade_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UPGRADE_ON)));
            userDetails.setClass_section(cursor.getString(cursor.getColumnIndex(SQLiteHelper.CLASS_SECTION)));
            userDetails.setPost(cursor.getString(cursor.getColumnIndex(SQLiteHelper.POST)));
            userDetails.setLogin_image_url(cursor.getString(cursor.getColumnIndex(SQLiteHelper.LOGIN_IMAGE_URL)));
            userDetails.setBase_url(cursor.getString(cursor.getColumnIndex(SQLiteHelper.BASE_URL)));
            userDetails.setSchool_name(cursor.getString(cursor.getColumnIndex(SQLiteHelper.SCHOOL_NAME)));
            userDetails.setTown(cursor.getString(cursor.getColumnIndex(SQLiteHelper.TOWN)));
            userDetailsList.add(userDetails);
        }
        return userDetailsList;
    }

    /**
     * Only the id column is fetched and Username must match exactly as a bound argument. A count
     * above zero means at least one matching row, and the cursor is closed before the result is
     * returned.
     */
    public boolean isUserExists(String username) {
        String selection = SQLiteHelper.USERNAME + "= ?";
        String[] selectionArgs = {username};
        Cursor cursor = database.query(SQLiteHelper.TABLE_NAME, new String[]{SQLiteHelper.ID}, selection, selectionArgs, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    //Delete the rows that have the given uid
    public void deleteRowByUid(String uid) {
        // uid arrives as text, but the uid column has INTEGER affinity, so SQLite converts "7" to
        // 7 before comparing. The number of deleted rows is discarded.
        database.delete(
                SQLiteHelper.TABLE_NAME,
                SQLiteHelper.UID + " = ?",
                new String[]{uid}
        );
    }

    //Delete the rows that have the given username
    public void deleteRowByUsername(String username) {
        // delete returns the number of rows removed, which is 0 when no Username matched. The
        // count only chooses the log line and is not returned.
        int rowsAffected =  database.delete(
                SQLiteHelper.TABLE_NAME,
                SQLiteHelper.USERNAME + " = ?",
                new String[]{username}
        );
        if (rowsAffected > 0) {
            // Deletion was successful
            Log.d("DeleteByUserName", "Success...............!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        } else {
            // Deletion failed or no rows matched the criteria
            Log.d("DeleteByUserName", "Failed...............!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }

    }

    //To Delete All The records
    public void deleteTableUserDetails() {
        // A null where clause removes every row but keeps the table. AUTOINCREMENT remembers the
        // highest id ever used, so new rows continue numbering after it.
        database.delete(SQLiteHelper.TABLE_NAME, null, null);
    }

    /**
     * Overwrites every column except id and is_active on all rows whose uid equals the argument,
     * and returns how many rows changed (0 when none match).
     */
    public int mUpdateTableUserDetailsByUid(String uid, UserDetails userDetails) {
        String whereClause = SQLiteHelper.UID + " = ?";
        String[] whereArgs = new String[]{uid};
        ContentValues cValues = new ContentValues();
        cValues.put(SQLiteHelper.USERNAME, userDetails.getUsername());
        cValues.put(SQLiteHelper.PASSWORD, userDetails.getPassword());
        cValues.put(SQLiteHelper.NAME, userDetails.getName());
        cValues.put(SQLiteHelper.IMAGE_URL, userDetails.getImage_URL());
        cValues.put(SQLiteHelper.SID, userDetails.getSid());
        cValues.put(SQLiteHelper.PID, userDetails.getPid());
        cValues.put(SQLiteHelper.EID, userDetails.getEid());
        // uid is rewritten from the entity, so when userDetails.getUid() differs from the uid
        // argument, the matched rows afterwards carry the entity's uid.
        cValues.put(SQLiteHelper.UID, userDetails.getUid());
        cValues.put(SQLiteHelper.USER_TYPE, userDetails.getUser_type());
        // is_active is left out here, so the stored flag survives this update and changes only
        // through the is_active methods below.
        cValues.put(SQLiteHelper.CREATED_ON, userDetails.getCreated_on());
        cValues.put(SQLiteHelper.UPGRADE_ON, userDetails.getUpgrade_on());
        cValues.put(SQLiteHelper.CLASS_SECTION, userDetails.getClass_section());
        cValues.put(SQLiteHelper.POST, userDetails.getPost());
        cValues.put(SQLiteHelper.LOGIN_IMAGE_URL, userDetails.getLogin_image_url());
        cValues.put(SQLiteHelper.BASE_URL, userDetails.getBase_url());
        cValues.put(SQLiteHelper.SCHOOL_NAME, userDetails.getSchool_name());
        cValues.put(SQLiteHelper.TOWN, userDetails.getTown());
        return database.update(SQLiteHelper.TABLE_NAME, cValues, whereClause, whereArgs);
    }

    //To update particular table Entry using uid
    public int mUpdateIsActiveByUid(String uid,int is_active) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.IS_ACTIVE, is_active);
        String selection = SQLiteHelper.UID + " = ?";
        String[] selectionArgs = { uid };
        // Returns the number of rows changed. For example, uid "7" with is_active 1 sets the flag
        // on every row whose uid is 7.
        return database.update(SQLiteHelper.TABLE_NAME,values,selection,selectionArgs);
    }

    //To set is_active to 0 for all entries
    public int mUpdateIsActiveZero() {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.IS_ACTIVE, 0);
        // A null where clause reaches every row. Calling this and then mUpdateIsActiveByUid(uid,
        // 1) leaves only that uid's rows at 1.
        return database.update(SQLiteHelper.TABLE_NAME,values,null,null);
    }

    // For Notification database starts here................................................!

    /*  Insert Value into the TABLE_NAME_NOTIFICATION */
    public long insertNotificationsData(NotificationDetails nDetails) {
        // Follows the same 0 / -1 / row-id return convention as insertUserDetailsData.
        long insert = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(SQLiteHelper.UID, nDetails.getUid());
            contentValues.put(SQLiteHelper.TITLE, nDetails.getTitle());
            contentValues.put(SQLiteHelper.MESSAGE, nDetails.getMessage());
            contentValues.put(SQLiteHelper.TYPE, nDetails.getType());
            contentValues.put(SQLiteHelper.USERNAME, nDetails.getUsername());
            contentValues.put(SQLiteHelper.PASSWORD, nDetails.getPassword());
            contentValues.put(SQLiteHelper.NAME, nDetails.getName());
            contentValues.put(SQLiteHelper.USER_TYPE, nDetails.getUser_type());
            contentValues.put(SQLiteHelper.IS_ACTIVE, nDetails.getIs_active());
            contentValues.put(SQLiteHelper.CREATED_ON, nDetails.getCreated_on());
            contentValues.put(SQLiteHelper.UPGRADE_ON, nDetails.getUpgrade_on());
            // json_obj_data exists on older files only after onUpgrade has added it with ALTER
            // TABLE. The text from getMsgObj is stored unchanged.
            contentValues.put(SQLiteHelper.JSON_OBJ_DATA, nDetails.getMsgObj());
            insert = database.insert(SQLiteHelper.TABLE_NAME_NOTIFICATION, null,
                    contentValues);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return insert;
    }

    /*  Get All Notification Data from the database */
    public List<NotificationDetails> getAllNotificationData(int mUID) {
        List<NotificationDetails> nDetailsList = new ArrayList<>();

        // Only the given uid's notifications are read; for example, 7 gives "select * from
        // notifications where uid =7".
        String selectAllQuery = "select * from " + SQLiteHelper.TABLE_NAME_NOTIFICATION+" where uid ="+mUID;

        Cursor cursor;
        cursor = database.rawQuery(selectAllQuery, null);

        while (cursor.moveToNext())
        {
            NotificationDetails nDetails = new NotificationDetails();
            nDetails.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.ID))));
            nDetails.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UID))));
            nDetails.setTitle(cursor.getString(cursor.getColumnIndex(SQLiteHelper.TITLE)));
            nDetails.setMessage(cursor.getString(cursor.getColumnIndex(SQLiteHelper.MESSAGE)));
            nDetails.setType(cursor.getString(cursor.getColumnIndex(SQLiteHelper.TYPE)));
            nDetails.setUsername(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USERNAME)));
            nDetails.setPassword(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PASSWORD)));
            nDetails.setName(cursor.getString(cursor.getColumnIndex(SQLiteHelper.NAME)));
            nDetails.setUser_type(cursor.getString(cursor.getColumnIndex(SQLiteHelper.USER_TYPE)));
            // A NULL is_active makes parseInt throw and ends the read, just as in the user
            // readers.
            nDetails.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SQLiteHelper.IS_ACTIVE))));
            nDetails.setCreated_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.CREATED_ON)));
            nDetails.setUpgrade_on(cursor.getString(cursor.getColumnIndex(SQLiteHelper.UPGRADE_ON)));
            nDetails.setMsgObj(cursor.getString(cursor.getColumnIndex(SQLiteHelper.JSON_OBJ_DATA)));
            nDetailsList.add(nDetails);
        }
        return nDetailsList;
    }

    // Deletes the notifications whose is_active column equals the given value
    public void deleteNotificationBymNotificationID(String mNID) {
        // The argument is matched against is_active rather than id or uid, so passing "0" removes
        // every notification whose is_active is 0, whatever its uid.
        database.delete(
                SQLiteHelper.TABLE_NAME_NOTIFICATION,
                SQLiteHelper.IS_ACTIVE + " = ?",
                new String[]{mNID}
        );
    }

    //To Delete All The records
    public void deleteTableNotificationDetails() {
        database.delete(SQLiteHelper.TABLE_NAME_NOTIFICATION, null, null);
    }


    //To Delete using particular uid
    public void deleteNotificationRowByUid(String uid) {
        // Text "7" matches the INTEGER uid 7 through column affinity, the same as in
        // deleteRowByUid.
        database.delete(
                SQLiteHelper.TABLE_NAME_NOTIFICATION,
                SQLiteHelper.UID + " = ?",
                new String[]{uid}
        );
    }

    /*==================================================================================*/
    //This  for notification_reader table
    public long insertNotificationVoiceData(NotificationVoice nVoice) {
        long insert = 0;
        try {
            ContentValues contentValues = new ContentValues();
            // Only four columns are written. id comes from AUTOINCREMENT, and the entity's
            // updated_on is stored in the Upgrade_on column.
            contentValues.put(SQLiteHelper.UID, nVoice.getUid());
            contentValues.put(SQLiteHelper.IS_MUTE, nVoice.getIs_mute());
            contentValues.put(SQLiteHelper.CREATED_ON, nVoice.getCreated_on());
            contentValues.put(SQLiteHelper.UPGRADE_ON, nVoice.getUpdated_on());
            insert = database.insert(SQLiteHelper.TABLE_NAME_NOTIFICATION_READER, null,
                    contentValues);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return insert;
    }

    /**
     * Changes only existing reader rows and returns their count. It returns 0 for a uid that never
     * had insertNotificationVoiceData called, because update never creates a row.
     */
    public int updateIsMuteByUid(String uid, String isMute) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.IS_MUTE, isMute); // Update the value of IS_MUTE
        String selection = SQLiteHelper.UID + " = ?"; // Specify the selection criteria
        String[] selectionArgs = { uid }; // Provide the uid value as a selection argument
        return database.update(SQLiteHelper.TABLE_NAME_NOTIFICATION_READER, values, selection, selectionArgs);
    }

    public List<NotificationVoice> getNotificationVoiceByUid(int uid) {
        List<NotificationVoice> notificationVoiceList = new ArrayList<>();
        // For uid 7 the text is "SELECT * FROM notification_reader WHERE uid = 7".
        String query = "SELECT * FROM " + SQLiteHelper.TABLE_NAME_NOTIFICATION_READER + " WHERE " + SQLiteHelper.UID + " = " + uid;
        // try-with-resources closes the cursor even when an exception is caught. After an
        // exception, the rows collected so far are still returned.
        try (Cursor cursor = database.rawQuery(query, null)) {
            // moveToFirst returns false on an empty result, giving an empty list. The do-while is
            // used because moveToFirst has already placed the cursor on the first row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    NotificationVoice nVoice = new NotificationVoice();
                    // Column indexes are looked up for each row. A missing column yields -1, which
                    // leaves that entity field at its default instead of throwing as the other
                    // readers do.
                    int idColumnIndex = cursor.getColumnIndex(SQLiteHelper.ID);
                    int uidColumnIndex = cursor.getColumnIndex(SQLiteHelper.UID);
                    int isMuteColumnIndex = cursor.getColumnIndex(SQLiteHelper.IS_MUTE);
                    int createdOnColumnIndex = cursor.getColumnIndex(SQLiteHelper.CREATED_ON);
                    int updatedOnColumnIndex = cursor.getColumnIndex(SQLiteHelper.UPGRADE_ON);

                    if (idColumnIndex != -1) {
                        // getInt reads the numeric value directly, so no string parsing happens
                        // here.
                        nVoice.setId(cursor.getInt(idColumnIndex));
                    }
                    if (uidColumnIndex != -1) {
                        nVoice.setUid(cursor.getInt(uidColumnIndex));
                    }
                    if (isMuteColumnIndex != -1) {
                        nVoice.setIs_mute(cursor.getString(isMuteColumnIndex));
                    }
                    if (createdOnColumnIndex != -1) {
                        nVoice.setCreated_on(cursor.getString(createdOnColumnIndex));
                    }
                    if (updatedOnColumnIndex != -1) {
                        nVoice.setUpdated_on(cursor.getString(updatedOnColumnIndex));
                    }

                    notificationVoiceList.add(nVoice);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationVoiceList;
    }
    //To Delete All The records
    public void mDeleteTableNotificationReader() {
        // A null where clause empties notification_reader but keeps the table.
        database.delete(SQLiteHelper.TABLE_NAME_NOTIFICATION_READER, null, null);
    }
}
