/*
 * Keeps one SQLite table of md5, id and path records, keyed by md5, opened and versioned through
 * SQLiteOpenHelper. Callers add, update, delete or clear records by md5, and look them up by md5
 * or id; the rest of the readers load every row. Most write methods close the shared connection
 * when done, and the next getWritableDatabase or getReadableDatabase call opens it again. The id
 * is stored in a TEXT column and parsed back to int on every read, so each reader expects ids that
 * are plain integers.
 */
package com.drarotro.mobile.dmi.dmicore.utils.sqlLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private final static int DATABASE_VERSION = 1;

    // Database Name
    private final static String DATABASE_NAME = "backupDatasManager";

    // Backup datas table name
    private static final String TABLE_BACKUP_DATAS = "datas";

    // Backup datas table columns names
    private static final String KEY_MD5 = "md5";
    private static final String KEY_ID = "id";
    private static final String KEY_PATH = "path";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The md5 primary key allows at most
        // one row per md5 value.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_BACKUP_DATAS + "("
                + KEY_MD5 + " TEXT PRIMARY KEY," + KEY_ID + " TEXT,"
                + KEY_PATH + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Runs when DATABASE_VERSION rises above the stored version; dropping the table discards every
     * saved row before the empty table is recreated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BACKUP_DATAS);

        // Create tables again
        onCreate(db);
    }


    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    /**
     * Adding new backup data
     */
    public void addBackupData(BackupData data) {
        SQLiteDatabase db = this.getWritableDatabase();

        // SQLiteDatabase.insert does not replace on a key conflict: it returns -1 and adds nothing
        // when the md5 already exists, so changing an existing record goes through updateData.
        ContentValues values = new ContentValues();
        values.put(KEY_MD5, data.getMd5());
        values.put(KEY_ID, data.getId());
        values.put(KEY_PATH, data.getPath());

        // Inserting Row
        db.insert(TABLE_BACKUP_DATAS, null, values);
        db.close(); // Closing database connection
    }

    public void clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(TABLE_BACKUP_DATAS, null, null);

        // Closing database connection
        db.close();
    }

    /**
     * Getting single backup data
     */
    BackupData getDataByMd5(String md5) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Exact match on md5; when no row matches, the method returns null instead of a record.
        Cursor cursor = db.query(TABLE_BACKUP_DATAS, new String[]{KEY_MD5,
                        KEY_ID, KEY_PATH}, KEY_MD5 + "=?",
                new String[]{String.valueOf(md5)}, null, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }

        // Indices follow the projection order md5, id, path; an id text that is not a plain
        // integer makes Integer.parseInt throw NumberFormatException.
        BackupData contact = new BackupData(cursor.getString(0),
                Integer.parseInt(cursor.getString(1)), cursor.getString(2));
        // return contact
        return contact;
    }

    public BackupData getDataById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The int id is passed as a string; because the column has TEXT affinity, an id stored as
        // 7 is kept as "7" and matches.
        Cursor cursor = db.query(TABLE_BACKUP_DATAS, new String[]{KEY_MD5,
                        KEY_ID, KEY_PATH}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return null;
        }

        BackupData contact = new BackupData(cursor.getString(0),
                Integer.parseInt(cursor.getString(1)), cursor.getString(2));
        // return contact
        return contact;
    }

    /**
     * Getting All Datas
     */
    public List<BackupData> getAllDatas() {
        List<BackupData> contactList = new ArrayList<BackupData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BACKUP_DATAS;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order md5, id, path, so indices 0 to 2 line up with
        // the setters; an empty table yields an empty list.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BackupData contact = new BackupData();
                contact.setMd5(cursor.getString(0));
                contact.setId(Integer.parseInt(cursor.getString(1)));
                contact.setPath(cursor.getString(2));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        // return contact list
        return contactList;
    }

    /**
     * Updating single backup data
     */
    public int updateData(BackupData contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The md5 is the match key and is not changed; the return value is the number of rows
        // updated, 0 when the md5 is absent and at most 1 because md5 is the primary key.
        values.put(KEY_ID, contact.getId());
        values.put(KEY_PATH, contact.getPath());

        // updating row
        return db.update(TABLE_BACKUP_DATAS, values, KEY_MD5 + " = ?",
                new String[]{String.valueOf(contact.getMd5())});
    }

    /**
     * Deleting single backup data
     */
    public void deleteBackupData(BackupData contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BACKUP_DATAS, KEY_MD5 + " = ?",
                new String[]{String.valueOf(contact.getMd5())});
        db.close();
    }


    /**
     * Getting backup datas count
     */
    public int getBackupDatasCount() {
        // Counts by fetching every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_BACKUP_DATAS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    public boolean checkIfExist(String md5) {
        // Loads and logs the whole table on each call, then searches the list linearly, so the
        // cost grows with the number of rows.
        List<String> allMd5 = getAllMD5();
        return allMd5.contains(md5);
    }

    public List<String> getAllMD5() {
        List<String> md5Lidt = new ArrayList<>();
        List<BackupData> datasList = getAllDatas();
        for (int i = 0; i < datasList.size(); i++) {
            Log.d("datas_sql_list", "path= " + datasList.get(i).getPath() + " , md5= " + datasList.get(i).getMd5());
            md5Lidt.add(datasList.get(i).getMd5());
        }
        return md5Lidt;
    }
}
