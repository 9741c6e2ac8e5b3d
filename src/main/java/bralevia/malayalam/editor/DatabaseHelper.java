/*
 * Keeps the editor's saved texts in one SQLite table of id, text and timestamp, built from the
 * column names that Editor defines. Each read method opens a readable database and walks a cursor
 * into Editor objects or a single number, then closes both the cursor and the database. The write
 * methods open a writable database and leave it open. Saving and updating both stamp the row with
 * the current local time as "yyyy-MM-dd HH:mm:ss" text, which the newest-first queries sort on and
 * which Editor parses back for display.
 */
package bralevia.malayalam.editor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String TAG = "DB";

    // Database Name
    private static final String DB_NAME = "editor_db";

    // Database Version
    private static final int DB_VERSION = 1;

    /**
     * SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade when
     * DB_VERSION is higher than the version stored in the file.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Table Create Statements
        StringBuffer CREATE_EDITOR = new StringBuffer();
        // Columns are declared in the order id, text, timestamp, and the readers below fetch them
        // by index 0, 1 and 2, so reordering them here changes what those reads return.
        CREATE_EDITOR.append("CREATE TABLE " + Editor.TABLE_NAME + "(")
                .append(Editor.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(Editor.DATA + " TEXT, ")
                .append(Editor.DATE_TIME + " DATETIME ")
                .append(")");

        Log.d(TAG, Editor.TABLE_NAME + " => " + CREATE_EDITOR.toString());

        // creating required tables
        db.execSQL(CREATE_EDITOR.toString());
    }

    /**
     * The table is dropped and created again empty, so saved texts do not survive a version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + Editor.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Fields are zero-padded and run from year down to second, so comparing two of these strings
     * as text gives the same order as comparing the times themselves.
     */
    private String getDateTime() {
        // Locale.US keeps ASCII digits whatever the device language, as the Locale.US parser in
        // Editor and the text ordering expect.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /*
     * get all saved list
     */
    public ArrayList<Editor> getAllSavedData() {
        SQLiteDatabase db = this.getReadableDatabase();
        String tableName = Editor.TABLE_NAME;
        ArrayList<Editor> dataList = new ArrayList<>();
        String selectQuery = "";

        // DATE_TIME holds getDateTime strings, so sorting the text in descending order puts the
        // most recently saved or edited row first.
        selectQuery = "SELECT * FROM " + tableName + " ORDER BY " +
                Editor.DATE_TIME + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list, not
        // null, is returned.
        if (cursor.moveToFirst()) {
            do {
                Editor data = new Editor();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setData(cursor.getString(1));
                data.setDateTime(cursor.getString(2));

                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return dataList;
    }

    /*
     * get single data
     */
    public Editor getSavedData(int data_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String tableName = Editor.TABLE_NAME;
        String selectQuery = "SELECT * FROM " + tableName + " WHERE " +
                Editor.ID + "=" + data_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        Editor data = new Editor();

        // The id is the primary key, so at most one row can match and only the first row is read.
        if (cursor.moveToFirst()) {
            data.setId(Integer.parseInt(cursor.getString(0)));
            data.setData(cursor.getString(1));
            data.setDateTime(cursor.getString(2));
        } else {
            // Returns null when no row matches.
            data = null;
        }
        cursor.close();
        db.close();

        return data;
    }

    /*
     * get saved data count
     */
    public int getSavedDataCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String tableName = Editor.TABLE_NAME;
        String selectQuery = "";
        int countSavedData = 0;

        // Counts by running the full newest-first query and taking the cursor's row count, so an
        // empty table gives 0; the ordering does not change the count.
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM " + tableName);
        sb.append(" ORDER BY " + Editor.DATE_TIME + " DESC");

        selectQuery = sb.toString();

        Cursor countCursor = db.rawQuery(selectQuery, null);
        countSavedData = countCursor.getCount();
        countCursor.close();

        db.close();

        return countSavedData;
    }

    /*
     * get saved data data_id from data
     */
    public int getSavedDataFromData(String data) {
        SQLiteDatabase db = this.getReadableDatabase();
        String tableName = Editor.TABLE_NAME;
        String[] whereArgs = {data};
        // Stays 0 when no row holds exactly this text; ids assigned by AUTOINCREMENT start at 1,
        // so 0 does not name a stored row.
        int dataId = 0;

        // The ? placeholder binds the text as a value, so quotes in the text match literally; with
        // several identical texts, the first row the query yields supplies the id.
        String selectQuery = "SELECT " + Editor.ID + " FROM " + tableName + " WHERE " +
                Editor.DATA + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, whereArgs);

        if (cursor.moveToFirst()) {
            dataId = Integer.parseInt(cursor.getString(0));
        }
        cursor.close();
        db.close();

        return dataId;
    }

    /*
     * save data
     * will return the id of the new row, or -1 on error
     */
    public int saveData(Editor data) {
        SQLiteDatabase db = this.getWritableDatabase();
        String tableName = Editor.TABLE_NAME;

        // The id column is left out so SQLite assigns the next id; the long rowid from insert is
        // then narrowed to int.
        ContentValues values = new ContentValues();
        values.put(Editor.DATA, data.getData());
        values.put(Editor.DATE_TIME, getDateTime());

        return (int) db.insert(tableName, null, values);
    }

    /*
     * update saved data
     */
    public int updateData(Editor data) {
        SQLiteDatabase db = this.getWritableDatabase();
        String tableName = Editor.TABLE_NAME;

        ContentValues values = new ContentValues();
        values.put(Editor.ID, data.getId());
        values.put(Editor.DATA, data.getData());
        // Editing refreshes the timestamp, so an updated text moves to the top of the newest-first
        // list.
        values.put(Editor.DATE_TIME, getDateTime());

        // updating row
        String whereClause = Editor.ID + " = ?";
        String[] whereArgs = {String.valueOf(data.getId())};

        // Returns the number of rows changed: 1 when the id exists, 0 otherwise.
        return db.update(tableName, values, whereClause, whereArgs);
    }

    /*
     * delete saved data
     */
    public void deleteData(int data_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String tableName = Editor.TABLE_NAME;

        String whereClause = Editor.ID + " = ?";
        String[] whereArgs = {String.valueOf(data_id)};

        db.delete(tableName, whereClause, whereArgs);
    }

}
