package com.rm.adsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class with common database methods.
 */
final class DbHelper extends SQLiteOpenHelper {

    public static final String LOG_TAG = "DbHelper";

    private static final String DATABASE_NAME = "rakutenmarketing_adsdk";
    /**
     * Raising this runs onUpgrade, which drops both tables, so stored and unsent events are lost.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Process-wide singleton created by getInstance.
     */
    private static DbHelper instance;
    private static Storage storage;

    /**
     * Constructor should take the context to allow the database to be created.
     * @param context app context
     */
    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void doCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused after deletes; insert returns this id.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS events" +      //Table Events
                        " (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " + // Id
                        "status INTEGER, " + // event status
                        "type TEXT, " + // event type
                        "data TEXT, " + // json
                        "created_date INTEGER, " +
                        "send_attempts INTEGER, " +
                        "http_status_code INTEGER, " +
                        "http_error_message TEXT);"
        );
        // type is the primary key, so each event type has one row; inserting a known type again
        // fails and insert returns -1.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS event_type" +      //Table Event types
                        " (" +
                        "type TEXT PRIMARY KEY," + // event_type
                        "created_date INTEGER);"
        );
    }

    private void doDrop(SQLiteDatabase db) {
        db.execSQL(
                "DROP TABLE IF EXISTS events;"
        );
        db.execSQL(
                "DROP TABLE IF EXISTS event_type;"
        );

    }

    /**
     * Get DbHelper instance.
     * @param context app context
     * @return instance
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // Holds the context from the first call for the process lifetime; contexts passed
            // later are ignored.
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * Delete row from the table.
     * @param model model
     * @param <T> type of the model
     * @return true if some rows are deleted
     */
    <T extends DbModel> boolean delete(T model) {
        SQLiteDatabase db = getWritableDatabase();
        int rows = db.delete(
                model.getTableName(),
                model.getIdColumnName() + " = ?",
                new String[] {
                        String.valueOf(model.getId())
                });
        return rows > 0;
    }

    /**
     * Insert row to the table.
     * @param model model
     * @param <T> type of the model
     * @return inserted row id
     */
    <T extends DbModel> long insert(T model) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns -1 when the row could not be inserted.
        return db.insert(
                model.getTableName(),
                null,
                model.getContentValues());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Failures are only logged; reads against a missing table then return empty lists through
        // readRows' catch.
        try {
            doCreate(db);
        } catch (SQLiteException e) {
            Log.e("Storage", "Create error " + e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Drop then create, so any older version ends on the current schema without migration.
            doDrop(db);
            doCreate(db);
        } catch (SQLiteException e) {
            Log.e("Storage", "Upgrade error " + e.getMessage(), e);
        }
    }

    /**
     * Read first row. Returns null if nothing found.
     * @param model model
     * @param selectQuery query
     * @return model
     */
    @SuppressWarnings("unchecked")
    <T extends DbModel> T readRow(T model, String selectQuery, String... params) {
        List<T> result = readRows(model, selectQuery, params);
        // Returns null when there are no rows, and also when the query failed.
        return !result.isEmpty() ? result.get(0) : null;
    }

    /**
     * Read all rows. Returns empty list if nothing found.
     * @param model model
     * @param selectQuery query
     * @param <T> type of the model
     * @return events as a list
     */
    @SuppressWarnings("unchecked")
    <T extends DbModel> List<T> readRows(T model, String selectQuery, String... params) {
        List<T> result = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // params bind to the ? placeholders in selectQuery, in order.
            c = db.rawQuery(selectQuery, params);
            if (c.moveToFirst()) {
                do {
                    // The cast is unchecked, so a createModel returning another type fails later
                    // at the caller. Only SQLiteException is caught, and the cursor is closed
                    // either way.
                    result.add((T) model.createModel(c));
                } while (c.moveToNext());
            }
        } catch (SQLiteException e) {
            Log.e("Storage", "Error reading event from database " + e.getMessage(), e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Update row except its id and creation date.
     * @param model model
     * @param <T> type of the model
     * @return true if some rows are updated
     */
    <T extends DbModel> boolean update(T model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = model.getContentValues();
        // Id and created date are removed so updates never rewrite them; the id still selects the
        // row.
        contentValues.remove(model.getIdColumnName());
        contentValues.remove(model.getCreatedDateColumnName());
        int rows = db.update(
                model.getTableName(),
                contentValues,
                model.getIdColumnName() + " = ?",
                new String[]{String.valueOf(model.getId())});
        return rows > 0;
    }

}
